/*
 * Gives background tasks a common AsyncTask parent with several constructor shapes, all of which
 * funnel into the five-argument constructor. The lifecycle hooks only call through to AsyncTask,
 * and doInBackground returns null, so a subclass supplies the real work by overriding it.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * AsyncTask基类
 */
public abstract class HaierIceAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	/**
	 * Starts as null; being protected, subclasses can read or set it.
	 */
	protected String exception = null;
	/**
	 * Starts as true, and no code shown here reassigns it.
	 */
	private boolean showDialog = true;

	/**
	 * @param activity
	 * @param listener
	 * @param cancel
	 * @param loadingMsg
	 * @param showDialog
	 */
	public HaierIceAsyncTask(Activity activity, DialogInterface.OnCancelListener listener, boolean cancel, String loadingMsg, boolean showDialog) {

	}

	/**
	 * @param activity
	 */
	public HaierIceAsyncTask(Activity activity) {
		// With null and true, this call resolves to the (Activity, String, boolean) constructor,
		// so loadingMsg is null and showDialog is true. That constructor then passes cancel as
		// true.
		this(activity, null, true);
	}

	/**
	 * @param activity
	 * @param loadingMsg
	 * @param showDialog
	 */
	public HaierIceAsyncTask(Activity activity, String loadingMsg, boolean showDialog) {
		this(activity, null, true, loadingMsg, showDialog);
	}

	/**
	 * @param activity
	 */
	public HaierIceAsyncTask(Activity activity, boolean cancel, String loadingMsg) {
		this(activity, null, cancel, loadingMsg, true);
	}
	public HaierIceAsyncTask(Activity activity, DialogInterface.OnCancelListener cancelListener, String loadingMsg) {
		this(activity, cancelListener, true, loadingMsg, true);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
	}

	@Override
	protected Result doInBackground(Params... params) {
		// Returns null unless a subclass overrides it, and onPostExecute then receives that null.
		return null;
	}

}
