/*
 * Runs the Wi-Fi provisioning step of device binding: the user enters the password for the phone's
 * current network, which is saved per SSID and multicast to the device through FTC_Service while a
 * 120-second countdown dialog runs. When the device answers, its JSON report is stored in the
 * shared EasyLinkConstants maps and MyHandler moves the work to the UI thread. There a background
 * thread replies on the device's socket with the security code, and BindDeviceTask then registers
 * the device with the server. Sending state (isSending and the static multicast lock) is begun by
 * toggleSending and ended by stopSending. A timeout or a user abort reaches BindingFragmentError
 * through resultHandler.
 */
package com.bradenix.robbotapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.UserBindDevice;
import com.bradenix.robbot.bean.request.BindDeviceRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.activity.BindingActivity;
import com.bradenix.robbotapp.activity.DialogHelper;
import com.bradenix.robbotapp.activity.LoginActivity;
import com.bradenix.robbotapp.activity.ShezhiBingxiangRongjiActivity;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.easylink_2.android.bean.DeviceContant;
import com.bradenix.robbotapp.easylink_2.android.bean.DeviceInfo;
import com.bradenix.robbotapp.easylink_2.android.utils.EasyLinkConstants;
import com.bradenix.robbotapp.easylink_2.android.utils.EasyLinkDialogManager;
import com.bradenix.robbotapp.easylink_2.android.utils.EasyLinkWifiManager;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask;
import com.bradenix.robbotapp.oldversionutil.HaierIceNetLib;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.LogUtil;
import com.mxchip.ftc_service.FTC_Listener;
import com.mxchip.ftc_service.FTC_Service;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the password form and every callback of the provisioning step; onStart casts the host to
 * BindingActivity, so it must run inside that activity.
 */
public class BindingFragmentConfigWifi extends Fragment implements
		View.OnClickListener {
	public static final String TAG = BindingFragmentConfigWifi.class
			.getSimpleName();
	private View contentView;
	String wifi_ssid;
	private static final int NO_NETWORK_DIALOG_ID = 2;
	public static boolean sIsNetworkAlertVisible = false;
	/**
	 * Static, so one lock serves every instance; it is created once in onStart, acquired in
	 * toggleSending and released in stopSending, with isSending keeping those two calls paired.
	 */
	static WifiManager.MulticastLock multicastLock;
	EditText et_passwd;
	TextView btn_confirm;
	/**
	 * Static address of the phone on the current network, set by setWifiSsidText and passed to
	 * transmitSettings; it keeps its previous value when the SSID is unknown.
	 */
	public static int ipAddr;
	private TextView wifi_name;
	private Context ctx = null;
	private SharedPreferences sp = null;
	private SharedPreferences.Editor editor = null;
	private EasyLinkDialogManager mDialogManager = null;

	private FTC_Service ftcService = null;
	
	/**
	 * Created in toggleSending on the clicking (UI) thread, so a message sent from the FTC
	 * callback runs initDeviceListView on that thread.
	 */
	private MyHandler myHandler = null;
	private EasyLinkWifiManager mWifiManager = null;
	private BindingActivity mActivity;

	/**
	 * 成功收到设值包
	 */
	private FTC_Listener ftc_Listener = new FTC_Listener() {

		// Receives the device's socket and JSON report, stores both under the report's "N" value,
		// then reads the device id from C[0].C[0].C into LuoboApplication.bindDeviceid before
		// signalling myHandler. If any of these keys is missing the error is only logged, no
		// message is sent, and the countdown later ends the attempt.
		@Override
		public void onFTCfinished(Socket s, String data) {
			Log.e("====", "onFTCfinished()");
			if (!"".equals(data)) {
				try {
					JSONObject jsonObj = new JSONObject(data);
					String deviceName = jsonObj.getString("N");
					EasyLinkConstants.findedDevicesList.put(
							deviceName.toString(), data.toString());
					EasyLinkConstants.findedDevicesSocketList.put(
							deviceName.toString(), s);

					String deviceid = jsonObj.getJSONArray("C")
							.getJSONObject(0).getJSONArray("C").getJSONObject(0)
							.getString("C");
					LuoboApplication.bindDeviceid = deviceid;
					Log.e(TAG, "搜到了mac地址为" + deviceid + "的设备");
					// Message 1 is the only case MyHandler handles.
					myHandler.sendEmptyMessage(1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void isSmallMTU(int MTU) {

		}

	};

	TextView tv_count;

	ImageView left_menu;
	/**
	 * Shared by both buttons of the abort dialog; only the positive ("退出") button is acted on, the
	 * other simply closes the dialog.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		/** This is the OnClickListener that will be used for the custom alert. */
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				// Abort order: close the progress dialog, queue the failure path to the error
				// fragment, and stop multicasting before the activity is left.
				mProgressDialog.dismiss();
				resultHandler.sendEmptyMessage(DeviceContant.DEVICE_BIND_FAILED);
				stopSending();

				// Only a binding started with the extra type "login" goes back to LoginActivity;
				// either way the activity finishes.
				if (mActivity.getIntent().getExtras().getString("type")
						.equals("login")) {
					Intent intent = new Intent(mActivity, LoginActivity.class);
					intent.putExtra("type", "chongxindenglv");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mActivity.startActivity(intent);
				}
				mActivity.finish();
				break;
			}
		}
	};
	Dialog mProgressDialog;
	/**
	 * True from toggleSending until stopSending; it keeps the multicast lock from being acquired
	 * or released twice.
	 */
	public boolean isSending = false;
	public boolean isCalled = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_binding_config_wifi,
				container, false);

		et_passwd = (EditText) contentView.findViewById(R.id.et_passwd);
		btn_confirm = (TextView) contentView.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);

		wifi_name = (TextView) contentView.findViewById(R.id.wifi_name);

		// The transmitter comes from FTC_Service's singleton accessor.
		ftcService = FTC_Service.getInstence();
		return contentView;
	}

	@Override
	public void onStart() {
		// The activity, preferences and editor are set here, before any click can reach
		// btnConfirm.
		mActivity = (BindingActivity) getActivity();
		ctx = mActivity;
		sp = ctx.getSharedPreferences("SSID_PASSWORD", Context.MODE_PRIVATE);
		editor = sp.edit();
		if (multicastLock == null) {
			multicastLock = ((WifiManager) mActivity
					.getSystemService(Context.WIFI_SERVICE))
					.createMulticastLock("multicast.test");
		}
		WifiManager wifiMgr = (WifiManager) mActivity
				.getSystemService(Context.WIFI_SERVICE);
		wifiMgr.getWifiState();
		WifiInfo info = wifiMgr.getConnectionInfo();
		String s = null;
		if (null != info) {
			s = info.getSSID();
		}
		// Strips the quotes that getSSID puts around a name, so "\"HomeNet\"" is shown as HomeNet.
		wifi_name.setText(s.replace("\"", ""));
		super.onStart();
		// onStop cancelled the countdown, so it is restarted here if it was running;
		// CountDownTimer.start begins again from the full 120 s.
		if (timerCountDown != null && timerCountDown.isTimeCountRun) {
			timerCountDown.start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// 离开页面时停止倒计时：停止后到时会在已保存状态的页面上提交 fragment 事务而崩溃（回到页面时重新开始）
		if (timerCountDown != null) {
			timerCountDown.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Refreshes wifi_ssid and ipAddr on every return, so the values sent match the network the
		// phone is on now.
		setWifiSsidText();
		getWiFiManagerInstance().getGatewayIpAddress();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_display:
				et_passwd.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
			case R.id.btn_confirm:
				btnConfirm();
				break;
			// Pops the top back-stack entry of this fragment manager.
			case R.id.btn_title_left:
				FragmentManager fm = getFragmentManager();
				fm.popBackStack();
				break;
		}
	}

	/**
	 * Saves the password, checks Wi-Fi, starts sending, then opens the countdown dialog; without
	 * Wi-Fi it returns before any dialog or timer starts.
	 */
	void btnConfirm() {
		et_passwd.getText().toString();
		if (null != editor) {
			// The password is stored under the SSID in the "SSID_PASSWORD" preferences, e.g. SSID
			// HomeNet with input " abc " stores HomeNet -> "abc"; with an unknown SSID the key is
			// the placeholder text.
			editor.putString(this.wifi_ssid, et_passwd.getText().toString()
					.trim());
			editor.commit();
		}

			//检测网络状态
			if (checkNetwork("bUTTON")) {

				// 开始发包了....
				try {

					this.toggleSending();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				return;
			}
			try {
				// The dialog layout must contain tv_count, imageview_01 and left_menu, which the
				// timer, the animation and the abort button use.
				mProgressDialog = DialogHelper.showRoundProcessDialogWithCount(
						mActivity,
						getString(R.string.binding_connect_wifi_searching),
						false);
				tv_count = (TextView) mProgressDialog
						.findViewById(R.id.tv_count);
				imageview_01 = (ImageView) mProgressDialog
						.findViewById(R.id.imageview_01);
				left_menu = (ImageView) mProgressDialog
						.findViewById(R.id.left_menu);
				// The timer is created once and reused; start restarts it from 120 s.
				if (timerCountDown == null) {
					timerCountDown = new TimeCount(CODE_TIME, CODE_DELAY);
				}
				timerCountDown.start();
				animation_01(100);
				// Set after start so onStart knows to restart the countdown after the page
				// returns.
				timerCountDown.isTimeCountRun = true;
				// The dialog's back arrow asks for confirmation, and the shared listener handles
				// the answer.
				left_menu.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog exitDialog = new AlertDialog.Builder(mActivity)
								.create();
						// 设置对话框标题
						exitDialog.setTitle("放弃配置");
						// 设置对话框消息
						exitDialog.setMessage("退出会导致配置失败");
						// 添加选择按钮并注册监听
						exitDialog.setButton("退出", listener);
						exitDialog.setButton2("取消", listener);
						// 显示对话框
						exitDialog.show();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Acts as a toggle: when idle it starts transmitting wifi_ssid, the password and ipAddr with
	 * ftc_Listener as the reply callback; when already sending it stops.
	 */
	private void toggleSending() throws Exception {
		if (!isSending) {
			this.isSending = true;
			myHandler = new MyHandler();
			// The lock is taken before transmitting and released only in stopSending.
			multicastLock.acquire();
			// 发送路由的ssid和密码，设值包返回时回调ftc_Listener
			ftcService.transmitSettings(wifi_ssid, et_passwd.getText()
					.toString(), null, ipAddr, ftc_Listener);
			btn_confirm.setVisibility(View.VISIBLE);
		} else {
			this.stopSending();
		}
	}
	
	/**
	 * An empty SSID or one containing "unknown" is treated as no network: placeholder text is used
	 * and ipAddr is left unchanged.
	 */
	private void setWifiSsidText() {
		String ssid = getWiFiManagerInstance().getCurrentSSID();
		LogUtil.d(TAG, ssid);
		if (ssid != null && ssid.length() > 0) {
			if (ssid.indexOf("unknown") != -1) {

				wifi_ssid = getString(R.string.str_net_Noncharacterizable);
			} else {
				wifi_ssid = ssid;
				ipAddr = this.mWifiManager.getCurrentIpAddressConnectedInt();
			}
		} else {
			wifi_ssid = getString(R.string.str_net_Noncharacterizable);
		}
	}


	/**
	 * Returns false and asks the activity to show dialog NO_NETWORK_DIALOG_ID when Wi-Fi is not
	 * connected; the action argument is not read.
	 */
	private boolean checkNetwork(String action) {
		boolean connected = true;
		if (!getWiFiManagerInstance().isWifiConnected()) {
			sIsNetworkAlertVisible = true;
			mDialogManager = new EasyLinkDialogManager(mActivity);
			mActivity.showDialog(NO_NETWORK_DIALOG_ID);
			connected = false;
		}
		return connected;
	}



	/**
	 * Runs on the UI thread through MyHandler; it takes the first name in the iteration order of
	 * findedDevicesList, closes the progress dialog and removes that device's entries from both
	 * maps.
	 */
	private void initDeviceListView() {
		list = new ArrayList<Map<String, String>>();
		list = getData();
		String device_name = list.get(0).get("device_name");

		mProgressDialog.dismiss();
		final Socket socket = EasyLinkConstants.findedDevicesSocketList
				.get(device_name);
		// With no socket stored under that name nothing more happens here, and the still-running
		// countdown ends the attempt when it finishes.
		if (socket != null) {
			EasyLinkConstants.findedDevicesSocketList.remove(device_name);
			EasyLinkConstants.findedDevicesList.remove(device_name);
			// 回复设备要走网络，不能在主线程（myHandler 所在线程）上写：在后台线程写，写完回主线程绑定
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The reply is a hand-built HTTP 200 response whose body is the
						// security-code JSON.
						String configString = getConfigResultString();
						int contentLength = configString.length();
						OutputStream oStream = socket.getOutputStream();

						String outString = "HTTP/1.1 200 OK\r\n" + "Content-Type: "
								+ "application/json\r\n" + "Content-Length: "
								+ contentLength + "\r\n" + "Connection: keep-alive"
								+ "\r\n" + "\r\n" + configString + "z";
						oStream.write(outString.getBytes());

						oStream.close();
						// Binding starts only after the reply was written without an IOException;
						// the follow-up is posted back to the UI thread for the Toasts and
						// activity calls.
						mActivity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								stopSending();

								if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
									NetWorkUtils.MessageBox(mActivity);
								} else {
									new BindDeviceTask(mActivity, LuoboApplication.bindDeviceid)
											.execute();

								}
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// The socket is closed in every case; after a write failure no bind is
						// made and the countdown ends the attempt.
						try {
							socket.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}

	}

	/**
	 * Used for server code "00001": shows the expiry toast, opens LoginActivity with type
	 * "chongxindenglv" as single-top and finishes this activity.
	 */
	private void tokenOutofDataofMaindata() {
		Toast.makeText(mActivity,
				getResources().getString(R.string.token_outof_data), 1000)
				.show();

		Intent intent = new Intent(mActivity, LoginActivity.class);
		intent.putExtra("type", "chongxindenglv");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mActivity.startActivity(intent);
		mActivity.finish();
	}

	/**
	 * Builds {"Security Code": vericode}; Android's JSONObject.put drops a key whose value is
	 * null, so a null code yields "{}".
	 */
	private String getConfigResultString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Security Code", LuoboApplication.vericode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	private List<Map<String, String>> list;

	/**
	 * Turns the found device names into one-entry maps keyed "device_name", in the map's iteration
	 * order.
	 */
	private List<Map<String, String>> getData() {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, String> entry : EasyLinkConstants.findedDevicesList
				.entrySet()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("device_name", entry.getKey());
			data.add(map);
		}
		return data;
	}

	/**
	 * Created lazily from mActivity, so it is usable only after onStart has set the activity.
	 */
	public EasyLinkWifiManager getWiFiManagerInstance() {
		if (null == mWifiManager) {
			mWifiManager = new EasyLinkWifiManager(mActivity);
		}
		return mWifiManager;
	}

	private void stopPacketData() {
		if (isCalled) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						isCalled = false;

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * Clears the flag first, then stops transmitting and releases the lock; errors are only
	 * logged, and a second call does nothing.
	 */
	private void stopSending() {
		if (isSending) {
			try {
				isSending = false;
				ftcService.stopTransmitting();
				multicastLock.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Display Connection timedout Dialog
	 */
	private void showConnectionTimedOut(int dialogId) {
		// Each dialog helper creates the dialog manager on first use and differs from the others
		// only in the id it passes.
		if (null == mDialogManager) {
			mDialogManager = new EasyLinkDialogManager(mActivity);
		}
		mDialogManager.showCustomAlertDialog(dialogId);
	}

	/**
	 * Display failure Dialog
	 */
	private void showFailureAlert(int dialogId) {
		if (null == mDialogManager) {
			mDialogManager = new EasyLinkDialogManager(mActivity);
		}
		mDialogManager.showCustomAlertDialog(dialogId);
	}

	/**
	 * When device profile is found, show popup window
	 */
	private void showConnectionSuccess(int dialogId) {
		if (null == mDialogManager) {
			mDialogManager = new EasyLinkDialogManager(mActivity);
		}
		mDialogManager.showCustomAlertDialog(dialogId);
	}

	AnimationSet animationSet;

	ImageView imageview_01;

	/**
	 * Scales from 1 to animation_size (100 from btnConfirm) about the image centre while fading
	 * from opaque to clear, both over 3000 ms with acceleration.
	 */
	private void animation_01(float animation_size) {
		animationSet = new AnimationSet(true);
		// ScaleAnimation (float fromX, float toX, float fromY, float toY, int
		// pivotXType, float pivotXValue, int pivotYType, float pivotYValue)
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, animation_size,
				1f, animation_size, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(3000);
		animationSet.addAnimation(scaleAnimation);
		// AlphaAnimation (float fromAlpha, float toAlpha)
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		alphaAnimation.setDuration(3000);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(true);
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Restarting on end loops the ripple for as long as the dialog is shown.
				imageview_01.startAnimation(animationSet);
			}
		});
		imageview_01.startAnimation(animationSet);
	}

	private TimeCount timerCountDown;
	/**
	 * Total countdown in milliseconds: 120000 ms is 120 s.
	 */
	private final int CODE_TIME = 120000;
	/**
	 * Tick interval passed to CountDownTimer, in milliseconds.
	 */
	private final int CODE_DELAY = 127;

	/**
	 * 倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		/**
		 * Set true by btnConfirm after start and false in onFinish; onStart reads it to decide on
		 * a restart.
		 */
		public boolean isTimeCountRun = false;

		@Override
		public void onFinish() {// 计时完毕时触发
			// On timeout while still sending it stops transmitting and posts a result;
			// resultHandler acts only on DEVICE_BIND_FAILED.
			isTimeCountRun = false;
			if (isSending) {
				stopSending();
				if (null != deviceInfo) {
					resultHandler
							.sendEmptyMessage(DeviceContant.DEVICE_BIND_SUCCESS);

				} else {
					resultHandler
							.sendEmptyMessage(DeviceContant.DEVICE_BIND_FAILED);
				}
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Whole seconds left, truncated by integer division: 119873 ms shows "119 S".
			if (null != tv_count) {
				tv_count.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append(" S").toString());// 设置TextView显示倒计时
			}
		}
	}

	DeviceInfo deviceInfo = null;

	/**
	 * Runs on the UI thread. Every message closes the progress dialog, but only DEVICE_BIND_FAILED
	 * clears the whole back stack and shows BindingFragmentError in R.id.container, reusing an
	 * existing instance found by tag.
	 */
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			mProgressDialog.dismiss();
			switch (msg.what) {
				case DeviceContant.DEVICE_BIND_FAILED:
					Log.e(TAG, "设备绑定失败");
					LogUtil.d(TAG, "deviceInfo == null");
					FragmentManager fm = getFragmentManager();
					int count = fm.getBackStackEntryCount();
					for (int i = 0; i < count; i++) {
						fm.popBackStack();
					}
					FragmentTransaction ft = fm.beginTransaction();
					Fragment f = fm.findFragmentByTag(BindingFragmentError.TAG);
					if (f == null) {
						f = new BindingFragmentError();
					}
					ft.replace(R.id.container, f, BindingFragmentError.TAG);
					ft.commit();
					isCalled = false;
					// The abort path stops the timer here; on a timeout the flag is already false,
					// so nothing is cancelled.
					if (timerCountDown.isTimeCountRun) {
						LogUtil.d(TAG, "DeviceContant.DEVICE_BIND_FAILED");
						timerCountDown.cancel();
					}
					break;
				default:
					break;

			}
		};
	};

	/**
	 * Sends userkey, the device id and vericode to the server in the background, then handles the
	 * reply code on the UI thread.
	 */
	class BindDeviceTask
			extends
			HaierIceAsyncTask<String, String, UserBindDevice> {

		String device_id;

		public BindDeviceTask(Activity activity, String deviceid) {
			super(activity);
			this.device_id = deviceid;
		}

		@Override
		protected UserBindDevice doInBackground(String... params) {
			UserBindDevice bean = null;
			try {
				BindDeviceRequest binddeviceRequest = new BindDeviceRequest(
						LuoboApplication.userkey, device_id,
						LuoboApplication.vericode);

				String json = binddeviceRequest.getJson();
				bean = HaierIceNetLib.getInstance(mActivity)
						.getUserBindDeviceInfo(json);
			} catch (HttpRequestException e) {
				// HTTP and JSON errors are logged and null is returned, which onPostExecute
				// reports as a generic failure.
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;
		}

		@Override
		protected void onPostExecute(UserBindDevice result) {
			super.onPostExecute(result);

			// exception is a field of the base task class.
			if (exception != null) {
				// 异常
				Toast.makeText(mActivity,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else {
				if (result != null) {
					LogUtil.e("bind_result", result.toString());
					// When MessageTokenBox returns true, nothing more is done here.
					if (!NetWorkUtils.MessageTokenBox(mActivity,
							result.retCode)) {
						// 非token过期
						if ("00000".equals(result.retCode)) {
							// 绑定成功
							Toast.makeText(mActivity, "绑定成功", 5000)
									.show();
							// On "00000": stop the countdown, record the device as current, open
							// ShezhiBingxiangRongjiActivity with the device id and the original
							// type, and finish.
							timerCountDown.cancel();
							LuoboApplication.current_deviceid=device_id;
							String typefrom = mActivity.getIntent().getExtras()
									.getString("type");
							Intent intent = new Intent(mActivity,
									ShezhiBingxiangRongjiActivity.class);
							intent.putExtra("deviceid", device_id);
							intent.putExtra("type", typefrom);
							mActivity.startActivity(intent);
							mActivity.finish();

						} else {
							// Any other code stops the countdown: "00001" leads to login again,
							// "10000" reports the device as already bound (with the phone number
							// when given), "00011" shows the server's info text, and anything else
							// shows the raw code.
							timerCountDown.cancel();
							// 此服务错误或者未登录
							if ("00001".equals(result.retCode)) {

								tokenOutofDataofMaindata();
							} else {
								if ("10000".equals(result.retCode)) {
									if (TextUtils.isEmpty(result.mobile)) {
										Toast.makeText(mActivity,
												"此设备已经被绑定过", 5000).show();
									} else {
										Toast.makeText(mActivity,
												"此设备已经被手机号：" + result.mobile
														+ "绑定过", 5000).show();
									}
								} else {

									if ("00011".equals(result.retCode)) {
										Toast.makeText(mActivity, result.info,
												5000).show();
									} else {
										Toast.makeText(mActivity,
												"错误码：" + result.retCode,
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					}
				} else {
					Toast.makeText(mActivity,
							getString(R.string.str_common_exception_faile),
							Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

	/**
	 * Only message 1 is handled; the no-argument constructor binds to the Looper of the creating
	 * thread.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
			super();
		}

		public MyHandler(Looper loop) {
			super(loop);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					initDeviceListView();
					break;
			}
		}
	}
}
