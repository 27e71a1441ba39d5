/*
 * Provides a second AsyncTask parent whose shorter constructors chain into the three-argument
 * (Activity, OnCancelListener, boolean) one. Its hooks only defer to AsyncTask, and doInBackground
 * returns null unless overridden.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * AsyncTask基类
 */
public abstract class HaierIceAsyncTask1<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	protected String exception = null;

	/**
	 * @param activity
	 */
	public HaierIceAsyncTask1(Activity activity) {
		// Defaults cancel to true, then goes through the (Activity, boolean) constructor, which
		// adds a null listener.
		this(activity, true);
	}

	/**
	 * 构造函数
	 * @param activity
	 * @param cancelListener
	 */
	public HaierIceAsyncTask1(Activity activity,
			DialogInterface.OnCancelListener cancelListener) {
		this(activity, cancelListener, true);
	}

	public HaierIceAsyncTask1(Activity activity,
			boolean cancel) {
		// The null here matches the OnCancelListener parameter, because this is the only
		// three-argument constructor.
		this(activity, null,cancel);
	}
	/**
	 * 完整的构造函数
	 * @param activity
	 * @param cancelListener
	 * @param cancel
	 */
	public HaierIceAsyncTask1(Activity activity,
			DialogInterface.OnCancelListener cancelListener, boolean cancel) {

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
		return null;
	}

}
