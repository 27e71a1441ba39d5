/*
 * Shows a title-less dialog holding a horizontal row with a progress spinner followed by one line
 * of text, which setLoadingMessage can change at any time after construction.
 */
package com.nordavex.haier.haierinterneticebox.net;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: 转圈和一行提示文字
 */
public class LoadingDialog extends Dialog {

	private final TextView mMessage;

	public LoadingDialog(Context context) {
		super(context);
		// The window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(40, 30, 40, 30);
		layout.addView(new ProgressBar(context));
		mMessage = new TextView(context);
		mMessage.setPadding(30, 0, 0, 0);
		layout.addView(mMessage);
		setContentView(layout);
	}

	public void setLoadingMessage(String message) {
		mMessage.setText(message);
	}
}
