/*
 * Lets the user add a partner to the current device by phone number. The confirm button first
 * checks the typed text locally, then AddHuobanTask sends it together with
 * LuoboApplication.current_deviceid and acts on the returned retCode. On "00000" the screen opens
 * TongzhiChengyuanActivity and closes itself, and "00001" goes to tokenOutofData. Any other code,
 * an exception or a null result only shows a toast.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.AddPartnerInfo;
import com.bradenix.robbot.bean.request.TianjiaHuobanRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class HuobanTianjiaActivity extends BaseActivity {
	ImageView img_back;
	TextView btn_sure;
	/**
	 * Non-cancelable progress dialog. Every branch of onPostExecute dismisses it except the
	 * "00001" branch, which hands off to tokenOutofData instead.
	 */
	private LoadingDialog ld;
	private EditText huobantianjia_edittext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_huobantianjia);
		super.onCreate(savedInstanceState);
		ld = new LoadingDialog(this);
		ld.setCancelable(false);
		ld.setLoadingMessage(getString(R.string.loading_login));
		initView();
		initEvent();
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.left_menu);
		btn_sure = (TextView) findViewById(R.id.btn_addhuoban_sure);
		huobantianjia_edittext = (EditText) findViewById(R.id.huobantianjia_edittext);

	}

	private void initEvent() {
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// a phone number must have 11 digits
				if (huobantianjia_edittext.getText().toString().length() != 11) {
					Toast.makeText(HuobanTianjiaActivity.this, "手机号错误或未注册，请重新输入！", Toast.LENGTH_SHORT).show();
				} else {
					// Only reached for 11-character input. The text must equal the stored username
					// exactly, character for character, to trigger the self-add toast.
					if (huobantianjia_edittext.getText().toString().equals(LuoboApplication.userinfo.username)) {
						Toast.makeText(HuobanTianjiaActivity.this, "您不能添加自己为伙伴", Toast.LENGTH_SHORT).show();
					} else {
						// The analytics event is logged only for input that passed both checks,
						// just before the request task starts.
						MobclickAgent.onEvent(context, "伙伴添加");
						new AddHuobanTask(HuobanTianjiaActivity.this).execute();
					}
				}
			}
		});
	}

	class AddHuobanTask extends HaierIceAsyncTask1<String, String, AddPartnerInfo> {
		public AddHuobanTask(Activity activity) {
			super(activity);
		}

		/**
		 * The edit text is read on the worker thread, so the number sent is whatever the field
		 * holds when the task runs. Both caught exceptions are printed and swallowed, which leaves
		 * a null result that onPostExecute reports with the login-failure string.
		 */
		protected AddPartnerInfo doInBackground(String... params) {
			AddPartnerInfo downLaodInfo = null;
			try {
				TianjiaHuobanRequest tianjiaRequest = new TianjiaHuobanRequest(huobantianjia_edittext.getText().toString(), LuoboApplication.current_deviceid);
				String json = tianjiaRequest.getJson();
				downLaodInfo = HaierIceNetLib.getInstance(HuobanTianjiaActivity.this).addHuoban(json);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return downLaodInfo;
		}

		protected void onPostExecute(AddPartnerInfo result) {
			super.onPostExecute(result);
			if (exception != null) {
				Toast.makeText(HuobanTianjiaActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
				ld.dismiss();
			} else {
				if (result != null) {
					// The success path calls finish after startActivity, so going back from
					// TongzhiChengyuanActivity skips this form.
					if ("00000".equals(result.retCode)) {
						ld.dismiss();
						Toast.makeText(HuobanTianjiaActivity.this, "恭喜您，添加伙伴成功！", 1000).show();
						Intent intent = new Intent();
						intent.setClass(HuobanTianjiaActivity.this, TongzhiChengyuanActivity.class);
						startActivity(intent);
						finish();
					} else if ("00001".equals(result.retCode)) {
						tokenOutofData();
					} else {
						ld.dismiss();
						Toast.makeText(HuobanTianjiaActivity.this, "添加失败，已经添加过", 1000).show();
					}
				} else {
					ld.dismiss();
					Toast.makeText(HuobanTianjiaActivity.this, getString(R.string.str_login_fail), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

}
