/*
 * Hosts the device binding flow: it loads BindingFragmentReady into the container and registers
 * itself with ActivityOperAteUtil on create, then removes itself on destroy. Leaving is guarded by
 * confirmation dialogs that share one listener. On the exit button, that listener sends a user who
 * came from login back to LoginActivity before finishing. onBackPressed picks a dialog by state.
 * It shows a leave dialog while showErrorFragment is set, and a two-press exit window when the
 * screen was started from login and is still at the beginning. Otherwise it shows the plain
 * confirm dialog, which onKeyDown also shows for the back key.
 */
package com.bradenix.robbotapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.fragment.BindingFragmentReady;
import com.bradenix.robbotapp.oldversionutil.ActivityOperAteUtil;

import java.util.Timer;
import java.util.TimerTask;

public class BindingActivity extends FragmentActivity{


	public static final String TAG = BindingActivity.class.getSimpleName();

	Context mContext;

	Button btn_confirm;

	ImageButton btn_title_left;

	ImageButton btn_title_right;

	/**
	 * wifi SSID
	 */
	TextView tv_wifi_ssid;

	/**
	 * wifi passwd
	 */
	EditText et_passwd;

	TextView tv_display;

	TextView tv_title;

	TextView tv_change_wifi;
	/*
	 * 两次提示退出程序
	 */
	private Timer timer = null;
	private TimerTask timeTask = null;
	private boolean isExit = false;
	Dialog leaveBindingDialog;
	private String from;
	/**
	 * Public flags that onBackPressed reads to choose which dialog to show.
	 */
	public boolean showErrorFragment = false;
	public boolean isInbegin = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		setContentView(R.layout.activity_binding);
		timer = new Timer();
		// The "type" extra. "login" enables the two-press exit in onBackPressed and the return to
		// LoginActivity in the listener.
		from = getIntent().getStringExtra("type");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.container, new BindingFragmentReady() , BindingFragmentReady.TAG);
		ft.commit();
		
		ActivityOperAteUtil.getInstance().addActivity(BindingActivity.this);
	}

	

	
	


	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		ActivityOperAteUtil.getInstance().removeActivity(BindingActivity.this);
	}




	@Override
	public void onBackPressed() {
		if(showErrorFragment){
			leaveBindingDialog = DialogHelper
					.showLeaveBindingDialog(mContext, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.tv_no:
								leaveBindingDialog.dismiss();
								break;

							case R.id.tv_yes:
								// This falls through to default, which only breaks, so "yes"
								// simply finishes the activity.
								finish();
							default:
								break;
							}

						}
					});
		}else if(isInbegin && from!=null&&from.equals("login")){
			// A second press within 2000 ms finishes at once. The first press sets isExit, shows
			// the toast and the dialog, and schedules the reset.
			if (isExit) {
				finish();
			} else {
				isExit = true;
				Toast.makeText(BindingActivity.this,
						R.string.main_press_back_again, Toast.LENGTH_SHORT).show();
				// 弹出对话框
				AlertDialog exitDialog = new AlertDialog.Builder(
						BindingActivity.this).create();
				exitDialog.setTitle("放弃配置");
				// 设置对话框消息
				exitDialog.setMessage("退出会导致配置失败");
				// 添加选择按钮并注册监听
				exitDialog.setButton("退出", listener);
				exitDialog.setButton2("取消", listener);
				// 显示对话框
				exitDialog.show();
				timeTask = new TimerTask() {
					public void run() {
						BindingActivity.this.isExit = false;
					}
				};
				timer.schedule(timeTask, 2000);
			}
		}else{
			// 弹出对话框
			AlertDialog exitDialog = new AlertDialog.Builder(
					BindingActivity.this).create();
			exitDialog.setTitle("放弃配置");
			// 设置对话框消息
			exitDialog.setMessage("退出会导致配置失败");
			// 添加选择按钮并注册监听
			exitDialog.setButton("退出", listener);
			exitDialog.setButton2("取消", listener);
			// 显示对话框
			exitDialog.show();
		}
		
	}

	// 对话框监听器的使用
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// 退出配置
			case DialogInterface.BUTTON_POSITIVE:
				// From a login origin, the CLEAR_TOP flag brings back LoginActivity with type
				// "chongxindenglv" before this screen finishes. Any other origin just finishes.
				if(getIntent().getExtras().getString("type").equals("login")){
					Intent intent = new Intent(BindingActivity.this,
							LoginActivity.class);
					intent.putExtra("type", "chongxindenglv");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				finish();
				break;
			// 取消，继续配置
			case DialogInterface.BUTTON_NEGATIVE:
				// Nothing to do here; the dialog closes itself after the button is pressed.
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 弹出对话框
			AlertDialog exitDialog = new AlertDialog.Builder(
					BindingActivity.this).create();
			exitDialog.setTitle("放弃配置");
			// 设置对话框消息
			exitDialog.setMessage("退出会导致配置失败");
			// 添加选择按钮并注册监听
			exitDialog.setButton("退出", listener);
			exitDialog.setButton2("取消", listener);
			// 显示对话框
			exitDialog.show();

		}
		// Returns false after the back key shows the dialog. super is not called for any key, back
		// or not.
		return false;
	}

}
