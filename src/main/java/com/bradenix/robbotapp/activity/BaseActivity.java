/*
 * Base for the app's screens. Each screen adds itself to ActivityOperAteUtil in onCreate and
 * removes itself in onDestroy. The static context field points at the screen most recently created
 * or resumed. tokenOutofData lets any subclass send the user back to login after a toast.
 */
package com.bradenix.robbotapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.oldversionutil.ActivityOperAteUtil;

/**
 * 所有界面的基类: 记录当前界面, 登录失效时回到登录界面
 */
public class BaseActivity extends FragmentActivity {

	public static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityOperAteUtil.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		context = this;
	}

	@Override
	protected void onDestroy() {
		ActivityOperAteUtil.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 登录过期, 跳转到登陆界面
	 */
	public void tokenOutofData() {
		Toast.makeText(this, getResources().getString(R.string.token_outof_data), 1000).show();
		Intent intent = new Intent(this, LoginActivity.class);
		// LoginActivity receives type "chongxindenglv" and is reused if it is already on top.
		intent.putExtra("type", "chongxindenglv");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// Closes the screen whose request failed, so back does not return to it.
		finish();
	}
}
