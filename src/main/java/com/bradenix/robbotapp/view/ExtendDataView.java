/*
 * A FrameLayout that inflates its own layout into itself and keeps references to the title text,
 * an image, a chat layout, two public image views and a left button. Callers set the title text,
 * the button text and the button's click listener through the setters, and reach the image and the
 * layout through the getters.
 */
package com.bradenix.robbotapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenix.robbotapp.R;

public class ExtendDataView extends FrameLayout {
	private ImageView mimageview;
	private LinearLayout extra_chatlayout;

	public ImageView extra_touxiang;
	public ImageView extrap_chatmessage;
	
	public Button leftButton;
	
	private TextView titleText;
	public ExtendDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// lookups below search them.
		LayoutInflater.from(context).inflate(R.layout.miandata_extenddate_layout, this);
		titleText = (TextView) findViewById(R.id.title_text);

		mimageview = (ImageView)this.findViewById(R.id.extendkdata_img);
		extra_chatlayout = (LinearLayout)this.findViewById(R.id.extradata_layout);
		
		extra_touxiang = (ImageView)this.findViewById(R.id.image_extra_touxiang);
		extrap_chatmessage = (ImageView)this.findViewById(R.id.image_extradata_chatmsg);
		leftButton = (Button)this.findViewById(R.id.button_left);
	}

	/**
	 * 设置标题内容
	 * 
	 * @param text
	 */
	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}

	public void setLeftButtonListener(View.OnClickListener l) {
		leftButton.setOnClickListener(l);
	}
	
	public ImageView getImageview() {
		return mimageview;
	}
	public LinearLayout getLinearLayout() {
		return extra_chatlayout;
	}
}
