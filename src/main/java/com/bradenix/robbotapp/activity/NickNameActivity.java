/*
 * Lets the signed-in user edit their nickname: the field is prefilled from the app-wide
 * LuoboApplication.userinfo, and the confirm button sends only the nickname to the server through
 * the background EditTheUserInfoTask while a blocking LoadingDialog is shown. onPostExecute reads
 * the returned retCode. On "00000" it copies the server's nickname into the global user info, sets
 * result code 10000 and closes. On "00001" it hands off to tokenOutofDataofMaindata, which reopens
 * LoginActivity. Any other code, or a caught exception, shows a toast and leaves the screen open.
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

import com.bradenix.robbot.bean.UserInfoBean;
import com.bradenix.robbot.bean.request.UserInfoEditRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

public class NickNameActivity extends BaseActivity {
	EditText nickname_edittext;
	ImageView clear_nickname_edit;
	ImageView left_menu;
	TextView btn_config_change;
	/**
	 * Shared between the click handler, which shows it before starting the task, and
	 * onPostExecute, which dismisses it in each branch that reads a result or an exception.
	 */
	private LoadingDialog ld;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_nickname);
		nickname_edittext=(EditText)findViewById(R.id.nickname_edittext);
		clear_nickname_edit=(ImageView)findViewById(R.id.clear_nickname_eidt);
		left_menu=(ImageView)findViewById(R.id.left_menu);
		// Prefills the current nickname from the global user object, which is also the object
		// updated after a successful save.
		nickname_edittext.setText(LuoboApplication.userinfo.nickname);
		btn_config_change=(TextView)findViewById(R.id.btn_config_change);
		
		ld = new LoadingDialog(NickNameActivity.this);
		// Non-cancelable, so the user cannot dismiss it by pressing back while the request is
		// running; only onPostExecute closes it.
		ld.setCancelable(false);
		ld.setLoadingMessage(getString(R.string.loading_login));
		
		clear_nickname_edit.setFocusable(true);
		
		clear_nickname_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				nickname_edittext.setText("");
				
			}
		});
		
      left_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

					finish();
			
				
			}
		});
		
      btn_config_change.setOnClickListener(new View.OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			// Only a non-empty nickname is submitted; an empty field gets a toast instead and no
  			// request is made.
  			if(nickname_edittext.getText().toString()!=null&&!nickname_edittext.getText().toString().equals("")){
  			ld.show();
  			// Every argument except the nickname is null, so the edit request carries only the
  			// nickname.
  			new EditTheUserInfoTask(NickNameActivity.this,nickname_edittext.getText().toString(),null,null,null,null,null,null).execute();}else{
  				Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
  			}
  		    	
  			  
  		  }
  		
  	});
		
	}
	
	/**
	 * Runs the profile-edit request off the UI thread and applies the outcome in onPostExecute,
	 * which works through the enclosing activity's dialog and global user info.
	 */
	class EditTheUserInfoTask extends HaierIceAsyncTask1<String, String, UserInfoBean> {
		public String nickname;
		public String filepath;
		public String gender;
		public String statusmessage;
		public String datamessage;
		public String servicemessage;
		public String usermessage;
		/**
		 * Null arguments are skipped, which leaves those fields at their default null.
		 */
		public EditTheUserInfoTask(Activity activity, String nickname, String filepath, String gender, String statusmessage, String datamessage, String servicemessage, String usermessage) {
			super(activity);
			if (nickname != null)
				this.nickname = nickname;
			if (filepath != null)
				this.filepath = filepath;
			if (gender != null)
				this.gender = gender;
			if (statusmessage != null)
				this.statusmessage = statusmessage;
			if (datamessage != null)
				this.datamessage = datamessage;
			if (servicemessage != null)
				this.servicemessage = servicemessage;
			if (usermessage != null)
				this.usermessage = usermessage;
		}
		@Override
		protected UserInfoBean doInBackground(String... params) {
			UserInfoBean userInfo = null;
			UserInfoEditRequest userInfoEditRequest;
			try {
				// Request construction and getJson can throw JSONException, and the network call
				// can throw HttpRequestException; both are caught below.
				userInfoEditRequest = new UserInfoEditRequest(nickname, filepath, gender, statusmessage, datamessage, servicemessage, usermessage);
				String json = userInfoEditRequest.getJson();
				userInfo =  HaierIceNetLib.getInstance(NickNameActivity.this).editUserInfo(json);
				
			} catch (HttpRequestException e) {
				e.printStackTrace();
				// Recording the message in the inherited exception field is what makes
				// onPostExecute show the failure toast instead of reading the result.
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
	        
			if (exception != null) {
				Toast.makeText(NickNameActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT)
						.show();
				ld.dismiss();
				return;
			}
			if (result != null) {
				// "00000" is treated as success; the nickname stored globally is the one the
				// server returned, not the text typed locally.
				if ("00000".equals(result.retCode)) {
					LuoboApplication.userinfo.nickname=result.nickname;
					ld.dismiss();
   				 Toast.makeText(context, getString(R.string.setting_success), Toast.LENGTH_SHORT).show();
   				 Intent intent = new Intent();
				 // Result code 10000 tells the calling activity that the nickname changed.
				 setResult(10000,intent);
   				 finish();
				} else if ("00001".equals(result.retCode)) {
					ld.dismiss();
					tokenOutofDataofMaindata();
				} else {
					ld.dismiss();
					Toast.makeText(NickNameActivity.this, getString(R.string.str_login_fail),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	/**
	 * Shows the token-expired message, opens LoginActivity with the extra type="chongxindenglv"
	 * and FLAG_ACTIVITY_SINGLE_TOP, then closes this screen.
	 */
	private void tokenOutofDataofMaindata() {
		 Toast.makeText(NickNameActivity.this, getResources().getString(R.string.token_outof_data), Toast.LENGTH_SHORT).show();
		 Intent intent = new Intent(NickNameActivity.this, LoginActivity.class);
		 intent.putExtra("type", "chongxindenglv");			
		 intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 startActivity(intent);
		 finish();
		}
	
}
