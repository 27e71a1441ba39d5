/*
 * Shows a simple alert on the activity passed to the constructor.
 */
package com.bradenix.robbotapp.easylink_2.android.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.bradenix.robbotapp.easylink_2.android.bean.DeviceContant;

public class EasyLinkDialogManager
{
	private Activity mActivity;

	public EasyLinkDialogManager(Activity activity)
	{
		this.mActivity = activity;
	}

	/**
	 * 按id弹出提示框
	 */
	public void showCustomAlertDialog(int dialogId)
	{
		// Only DEVICE_BIND_SUCCESS gives the success text; every other id shows the failure text.
		String msg = dialogId == DeviceContant.DEVICE_BIND_SUCCESS ? "设备配置成功" : "设备配置失败";
		new AlertDialog.Builder(mActivity).setMessage(msg).setPositiveButton("确定", null).show();
	}
}
