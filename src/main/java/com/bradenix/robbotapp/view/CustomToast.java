/*
 * A Toast whose view is a custom layout with a text view inside a linear layout; by default it is
 * centred with a short duration. The static makeText helpers build one and set its text and
 * duration. The black-background variants also swap in a drawable background, and makeTextBottom
 * also moves it to the bottom with a 50 px offset. Callers must still call show() on the returned
 * Toast.
 */
package com.bradenix.robbotapp.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbotapp.R;

public class CustomToast extends Toast {
	
	private View view;
	private TextView tv;
	private LinearLayout toastLayout;

	public CustomToast(Context context) {
		super(context);
		// Inflated with a null parent, so layout parameters on the root element are not applied.
		view = View.inflate(context, R.layout.view_toast_custom, null);
		toastLayout = (LinearLayout) view.findViewById(R.id.toast_layout);
		tv = (TextView) view.findViewById(R.id.toast_tv);
		setGravity(Gravity.CENTER,0,0);//设置位置
		//Gravity.CENTER,x轴偏移量,y轴偏移量

		setDuration(LENGTH_SHORT);
		
		// The overridden setView below also stores the view in the field, so this call writes the
		// same inflated view again before handing it to Toast.
		setView(view);
	}

	/**
	 * Paints a fixed opaque colour on the inner layout, replacing any drawable background.
	 */
	private void setBackground() {
		toastLayout.setBackgroundColor(0xFF778899);
	}
	private void setBackground(Drawable background) {
		toastLayout.setBackgroundDrawable(background);
	}

	@Override
	public void setView(View view) {
		this.view = view;
		super.setView(view);
	}

	@Override
	public void setText(CharSequence s) {
		// Writes straight into the custom layout's text view instead of calling the Toast
		// implementation.
		tv.setText(s);
	}

	@Override
	public void setDuration(int duration) {
		super.setDuration(duration);
	}
	
	@Override
	public void setGravity(int gravity, int xOffset, int yOffset) {
		super.setGravity(gravity, xOffset, yOffset);
	}

	/**
	 * The duration argument replaces the LENGTH_SHORT set in the constructor.
	 */
	public static Toast makeText(Context context, CharSequence text, int duration) {
		CustomToast result = new CustomToast(context);

		result.setText(text);
		result.setDuration(duration);

		return result;
	}

	public static Toast makeText(Context context, int resId, int duration)
			throws Resources.NotFoundException {
		// Resolves the string resource first; an unknown id throws Resources.NotFoundException.
		return makeText(context, context.getResources().getText(resId), duration);
	}
	//居中显示、黑色背景的Toast
	public static Toast makeTextBlackBackground(Context context, CharSequence text, int duration) {
		CustomToast result = new CustomToast(context);

		// The drawable replaces the layout's background, and the gravity stays centred from the
		// constructor.
		result.setBackground(context.getResources().getDrawable(R.drawable.bg_black_customtoast));
		result.setText(text);
		result.setDuration(duration);

		return result;
	}


	public static Toast makeTextBlackBackground(Context context, int resId, int duration)
			throws Resources.NotFoundException {
		return makeTextBlackBackground(context, context.getResources().getText(resId), duration);
	}
	
	//底部显示、黑色背景的Toast
	public static Toast makeTextBottom(Context context, CharSequence text, int duration) {
		CustomToast result = new CustomToast(context);

		result.setBackground(context.getResources().getDrawable(R.drawable.bg_black_customtoast));
		// Bottom gravity with a 50 pixel vertical offset raises the toast above the screen edge.
		result.setGravity(Gravity.BOTTOM,0,50);
		result.setText(text);
		result.setDuration(duration);

		return result;
	}


	public static Toast makeTextBottom(Context context, int resId, int duration)
			throws Resources.NotFoundException {
		return makeTextBottom(context, context.getResources().getText(resId), duration);
	}
}
