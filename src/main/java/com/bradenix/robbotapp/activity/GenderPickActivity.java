/*
 * Lets the user set their gender, stored in LuoboApplication.userinfo.gender as 1 for man and 0
 * for woman. onCreate marks the stored choice. Tapping the other option moves the mark and starts
 * an EditTheUserInfoTask that sends only the new gender to the server. If the change is saved,
 * onPostExecute copies the returned gender and userkey into LuoboApplication, sets result 20000
 * and closes the screen. Otherwise the screen stays open and the marks go back to the stored
 * value.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bradenix.robbot.bean.UserInfoBean;
import com.bradenix.robbot.bean.request.UserInfoEditRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

public class GenderPickActivity extends BaseActivity {
	/**
	 * 返回按钮
	 */
	ImageView left_menu;
	/**
	 * 男图像容器
	 */
	RelativeLayout man_relative;
	/**
	 * 女图像容器
	 */
	RelativeLayout woman_relative;
	/**
	 * 男图像控件
	 */
	ImageView man_img_select;
	/**
	 * 女图像控件
	 */
	ImageView woman_img_select;
	/**
	 * Loading dialog that the user cannot cancel. onPostExecute dismisses it in the exception
	 * branch and in every result branch except 00001.
	 */
	private LoadingDialog ld=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_genderpick);
		left_menu = (ImageView) findViewById(R.id.left_menu);
		left_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ld = new LoadingDialog(this);
	    ld.setCancelable(false);
	     ld.setLoadingMessage(getString(R.string.loading_login));
		man_relative = (RelativeLayout) findViewById(R.id.gender_pick_man);
		woman_relative = (RelativeLayout) findViewById(R.id.gender_pick_woman);
		man_img_select = (ImageView) findViewById(R.id.man_selected);
		woman_img_select = (ImageView) findViewById(R.id.woman_selected);
		
		
		// Any stored value other than 0 or 1 leaves both marks as the layout sets them. A tap then
		// sends a request only if the tapped option's mark is GONE.
		if (LuoboApplication.userinfo.gender == 0) {
			woman_img_select.setVisibility(View.VISIBLE);
		} else if (LuoboApplication.userinfo.gender == 1) {
			man_img_select.setVisibility(View.VISIBLE);
		}
		man_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A request is sent only when the choice changes, so tapping the option already
				// marked does nothing. The marks move before the server answers, and go back when
				// the change is not saved.
				if (man_img_select.getVisibility() == View.GONE) {
					man_img_select.setVisibility(View.VISIBLE);
					woman_img_select.setVisibility(View.GONE);
					// 发送设置请求
					new EditTheUserInfoTask(GenderPickActivity.this, null,
							null, "1", null, null, null, null)
							.execute(new String[] {});
				}
			}
		});
		woman_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as the man option, with the roles swapped, sending "0".
				if (woman_img_select.getVisibility() == View.GONE) {
					man_img_select.setVisibility(View.GONE);
					woman_img_select.setVisibility(View.VISIBLE);
					new EditTheUserInfoTask(GenderPickActivity.this, null,
							null, "0", null, null, null, null)
							.execute(new String[] {});
				}
			}
		});
	}
	/**
	 * 设置用户信息任务
	 */
	class EditTheUserInfoTask extends
	HaierIceAsyncTask1<String, String, UserInfoBean> {
      /**
       * Each field feeds one field of the edit request. This screen fills only gender, as "1" or
       * "0", and passes null for the other six.
       */
      public String nickname;
      public String filepath;
      public String gender;
      public String statusmessage;
      public String datamessage;
      public String servicemessage;
      public String usermessage;
	public EditTheUserInfoTask(Activity activity, String nickname,
			String filepath, String gender, String statusmessage,
			String datamessage, String servicemessage, String usermessage) {
		super(activity);
		this.nickname = nickname;
		this.filepath = filepath;
		this.gender = gender;
		this.statusmessage = statusmessage;
		this.datamessage = datamessage;
		this.servicemessage = servicemessage;
		this.usermessage = usermessage;
	}
	@Override
	protected UserInfoBean doInBackground(String... params) {
		// Stays null when a caught exception is thrown; the exception text is then kept for
		// onPostExecute.
		UserInfoBean userInfo = null;
		try {
			UserInfoEditRequest userInfoEditRequest = new UserInfoEditRequest(
					nickname, filepath, gender, statusmessage, datamessage,
					servicemessage, usermessage);
			// The request object builds the JSON body from the seven fields. A JSONException here
			// or from editUserInfo leaves userInfo null and sets exception.
			String json = userInfoEditRequest.getJson();
			userInfo = HaierIceNetLib.getInstance(GenderPickActivity.this)
					.editUserInfo(json);
		} catch (HttpRequestException e) {
			e.printStackTrace();
			exception = e.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			exception = e.toString();
		}
		return userInfo;
	}
	@Override
	protected void onPostExecute(UserInfoBean result) {
		super.onPostExecute(result);
		// A caught exception takes priority over any result. If there is no exception and the
		// result is null, no branch runs and only the mark reset below applies.
		if (exception!=null) {
			Toast.makeText(GenderPickActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			ld.dismiss();
		} else if (result != null) {
			if ("00000".equals(result.retCode)) {
				// The server's gender string becomes the stored gender, so it must be a whole
				// number or parseInt throws. Result code 20000 tells the caller the change was
				// saved.
				LuoboApplication.userinfo.gender = Integer
						.parseInt(result.gender);
				LuoboApplication.userkey = result.userkey;
				ld.dismiss();
				Toast.makeText(GenderPickActivity.context, getString(R.string.setting_success),
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				GenderPickActivity.this.setResult(20000, intent);
				finish();
			} else if ("00001".equals(result.retCode)) {
				tokenOutofData();
			} else if ("".equals(result.retCode)) {
				ld.dismiss();
				Intent intent = new Intent();
				GenderPickActivity.this.setResult(20000, intent);
				finish();
			} else {
				ld.dismiss();
				Toast.makeText(GenderPickActivity.this, getString(R.string.str_login_fail), Toast.LENGTH_SHORT).show();
			}
		}
		// isFinishing() is true after finish(), so this reset runs only on paths that leave the
		// screen open.
		if (!isFinishing()) {
			// Not saved: the marks go back to the stored gender.
			man_img_select.setVisibility(LuoboApplication.userinfo.gender == 1 ? View.VISIBLE : View.GONE);
			woman_img_select.setVisibility(LuoboApplication.userinfo.gender == 0 ? View.VISIBLE : View.GONE);
		}
	}
}
}
