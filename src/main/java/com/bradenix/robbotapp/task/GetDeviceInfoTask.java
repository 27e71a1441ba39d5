/*
 * Background task that fetches information for one device id. doInBackground builds a
 * DeviceInfoRequest, sends its JSON through the HaierIceNetLib instance for the activity, and
 * returns the resulting DeviceInfoDataBean. The id comes from the constructor, not from the
 * execute parameters, and onPostExecute only defers to the superclass.
 */
package com.bradenix.robbotapp.task;

import android.app.Activity;

import com.bradenix.robbot.bean.DeviceInfoDataBean;
import com.bradenix.robbot.bean.request.DeviceInfoRequest;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

class GetDeviceInfoTask extends HaierIceAsyncTask1<String, String, DeviceInfoDataBean> {
	Activity activity;
	String deviceid;
	public GetDeviceInfoTask(Activity activity_,String deviceid_) {
		super(activity_);
		activity = activity_;
		deviceid = deviceid_;
	}

	@Override
	protected DeviceInfoDataBean doInBackground(String... params) {
		DeviceInfoDataBean deviceinfobean = null;
		// HTTP and JSON failures are printed and swallowed, so in those cases the result passed on
		// is null.
		try {
			DeviceInfoRequest deviceinforequest = new DeviceInfoRequest(deviceid);
			deviceinfobean = HaierIceNetLib.getInstance(activity).getdiviceInfo(deviceinforequest.getJson());
		} catch (HttpRequestException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deviceinfobean;
	}

	@Override
	protected void onPostExecute(DeviceInfoDataBean result) {
		super.onPostExecute(result);
	}
}
