/*
 * Static factories for the app's custom dialogs. Each builds an AlertDialog, sets cancelability,
 * shows it and only then calls setContentView with its own layout, because AlertDialog installs
 * its default content when first shown. Each returns the shown dialog so the caller can dismiss
 * it.
 */
package com.bradenix.robbotapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradenix.robbotapp.R;

public class DialogHelper {
	/**
	 * The private constructor prevents instances; all members are static.
	 */
	private DialogHelper() {
	};

	/**
	 * msg goes into the layout's loading_text view; the caller must dismiss the returned dialog.
	 */
	public static Dialog showRoundProcessDialog(Context context, String msg, boolean cancelable) {
		final Dialog mDialog = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen).create();
		mDialog.setCancelable(cancelable);
		mDialog.show();
		mDialog.setContentView(R.layout.dialog_loading);
		TextView tv_progress_text = (TextView) mDialog.findViewById(R.id.loading_text);
		tv_progress_text.setText(msg);
		return mDialog;
	}

	/**
	 * Same as showRoundProcessDialog, but uses the dialog_loading_count layout.
	 */
	public static Dialog showRoundProcessDialogWithCount(Context context, String msg, boolean cancelable) {
		final Dialog mDialog = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen).create();
		mDialog.setCancelable(cancelable);
		mDialog.show();
		mDialog.setContentView(R.layout.dialog_loading_count);
		TextView tv_progress_text = (TextView) mDialog.findViewById(R.id.loading_text);
		tv_progress_text.setText(msg);
		return mDialog;
	}

	public static Dialog showNoWIFIDialog(Context context) {
		final Dialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.setCancelable(true);
		mDialog.show();
		mDialog.setContentView(R.layout.dialog_no_wifi);
		TextView tv_confirm = (TextView) mDialog.findViewById(R.id.tv_confirm);
        // The confirm button only dismisses the dialog.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mDialog.dismiss();
            }
        });
		return mDialog;
	}
	public static Dialog showLeaveBindingDialog(Context context, View.OnClickListener listener) {
		final Dialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.setCancelable(true);
		mDialog.show();
		mDialog.setContentView(R.layout.dialog_leave_binding);
		TextView tv_yes = (TextView) mDialog.findViewById(R.id.tv_yes);
		TextView tv_no = (TextView) mDialog.findViewById(R.id.tv_no);
        // Yes and No share one listener that does not dismiss the dialog, so the caller must tell
        // the views apart by id and dismiss the returned dialog.
        tv_yes.setOnClickListener(listener);
        tv_no.setOnClickListener(listener);
		return mDialog;
	}
}
