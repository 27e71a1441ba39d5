/*
 * A ProgressDialog that swaps the stock layout for a custom one holding a message text and an
 * image, with no dim behind the window. The static show helpers construct it with the message,
 * disable cancelling on an outside touch and show it. onCreate then sets the layout, fills the
 * text only when a message is present, and registers a show listener. That listener starts an
 * endless one-second rotation of the image.
 */
package com.bradenix.robbotapp.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;

public class CustomProgressDialog extends ProgressDialog {
	
	private CharSequence cMessage;
	private TextView tv_message;
	private android.widget.ImageView image;

	/**
	 * The title is passed on but showMessage ignores it.
	 */
	public static ProgressDialog show(Context context, CharSequence title,
			CharSequence message) {
		return showMessage(context, title, message);
	}

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomProgressDialog(Context context) {
		super(context);
	}
	/**
	 * Only this constructor stores a message; dialogs built with the other two leave cMessage
	 * null, so onCreate leaves the text view untouched.
	 */
	public CustomProgressDialog(Context context, CharSequence message) {
		super(context);
		cMessage = message;
	}
	public static CustomProgressDialog showMessage(Context context,
			CharSequence title, CharSequence message) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, message);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
		return dialog;
	}

	public static CustomProgressDialog show(Context context,
			CharSequence message, boolean cancelable,
			OnCancelListener cancelListener) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_custom_progress_dialog);
		
		removeDimBehind();  
		tv_message = (TextView) findViewById(R.id.loading_tv);
		image = (ImageView) findViewById(R.id.loading_img);
		// The text view is made visible only when a message exists, so in the empty case its
		// visibility comes from the layout file.
		if (!TextUtils.isEmpty(cMessage)) {
			tv_message.setVisibility(View.VISIBLE);
			tv_message.setText(cMessage);
		}
		// Dialog.show() runs onCreate before it dispatches the show event, so this listener is
		// registered in time for the first showing.
		this.setOnShowListener(new DialogInterface.OnShowListener(){
			@Override
			public void onShow(DialogInterface dialog) {
				// Pivoting at half the width and half the height turns the image about its own
				// centre. One full turn per 1000 ms with a linear interpolator gives a steady
				// spin, repeated without end.
				RotateAnimation rotation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
						Animation.RELATIVE_TO_SELF, 0.5F);
				rotation.setRepeatCount(Animation.INFINITE);
				rotation.setDuration(1000L);
				rotation.setInterpolator(new LinearInterpolator());
				rotation.setStartOffset(0L);
				image.startAnimation(rotation);
				rotation.startNow();
			} 
		});
	}
	
	/**
	 * 去掉对话框背后的暗色遮罩
	 */
	private void removeDimBehind(){
		Window window = getWindow(); // 得到对话框窗口
		// Writing the params back with setAttributes is what makes the window apply the zero dim
		// amount.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.dimAmount = 0.0f;// 设置对话框透明，如果为1的话，那么背景就是黑色了
		window.setAttributes(wl);//以上设置结合。
		getWindow();
	}
}
