/*
 * Shows the page that binds a found device to the signed-in user. The device's mac and version
 * come from the fragment arguments and appear as at most one list entry. Tapping add checks the
 * network, then runs GetUserBindDeviceTask, which sends a Gson-serialized request built by
 * prepareBindDevData. A "00000" retCode tags push registration with the MAC, sets
 * LuoboApplication.isBinds and finishes the activity. Any other code, or a null result, goes
 * through bindFail to the error page.
 */
package com.bradenix.robbotapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.bradenix.robbot.bean.UserBindDevice;
import com.bradenix.robbot.bean.UserBindDeviceBean;
import com.bradenix.robbot.bean.request.UserBindDeviceAttrsRequest;
import com.bradenix.robbot.bean.request.UserBindDeviceRequest;
import com.bradenix.robbot.bean.request.UserBindDeviceSmartlinkRequest;
import com.bradenix.robbot.bean.request.UserBindDeviceTypeRequest;
import com.bradenix.robbot.bean.request.UserBindDeviceVisionRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.NetWorkUtils;
import com.iss.httpclient.core.HttpRequestException;
import com.iss.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * 绑定-将设备绑定到用户页面
 * 
 */
public class BindingFragmentBindUser extends Fragment implements
		View.OnClickListener {

	public static final String TAG = BindingFragmentBindUser.class
			.getSimpleName();

	private View contentView;
	private Activity mActivity;
	ListView lv_eggbox;
	ImageButton btn_title_left, btn_title_right;
	TextView tv_title;
	BindingDeviceListAdapter adapter;
	private TextView btn_add;
	/**
	 * Each entry is a map with the keys "name" and "mac" for BindingDeviceListAdapter.
	 */
	ArrayList<HashMap<String, String>> eggBoxList;

	/**
	 * Serves as the list entry, as both id and mac in the request, and as the push tag.
	 */
	private String dev_mac;
	private String dev_version;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();
		contentView = inflater.inflate(R.layout.fragment_binding_bind_user,
				container, false);
		// getArguments() must be non-null, so whoever creates this fragment has to supply a
		// Bundle, even one without these keys.
		dev_mac = getArguments().getString("mac");
		dev_version = getArguments().getString("version");
		btn_title_left = (ImageButton) contentView
				.findViewById(R.id.btn_title_left);
		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		btn_title_right = (ImageButton) contentView
				.findViewById(R.id.btn_title_right);
		lv_eggbox = (ListView) contentView.findViewById(R.id.lv_eggbox);
		btn_add = (TextView) contentView.findViewById(R.id.btn_add);
		btn_title_right.setVisibility(View.INVISIBLE);
		tv_title.setText(R.string.binding_add_device);
		tv_title.setTextColor(getResources().getColor(R.color.text_color_black));

		eggBoxList = new ArrayList<HashMap<String, String>>();
		// The device is listed only when both values are non-empty; otherwise the list stays
		// empty, but add still sends a request.
		if (!TextUtils.isEmpty(dev_mac) && !TextUtils.isEmpty(dev_version)) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The display name is the app name plus the MAC from index 6 on; for "AABBCCDDEEFF"
			// that is the app name followed by "DDEEFF". A MAC shorter than six characters makes
			// substring throw.
			map.put("name",
					mActivity.getString(R.string.str_common_app_name)
							+ dev_mac.substring(6));
			map.put("mac", dev_mac);
			eggBoxList.add(map);
		}

		adapter = new BindingDeviceListAdapter(mActivity, eggBoxList);
		lv_eggbox.setAdapter(adapter);
		btn_title_left.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			FragmentManager fm = getFragmentManager();
			fm.popBackStack();
			break;
		case R.id.btn_add:
			if (!NetWorkUtils
					.isNetworkAvailable(mActivity)) {
				NetWorkUtils.MessageBox(mActivity);
			} else {
				GetUserBindDeviceTask task = new GetUserBindDeviceTask(mActivity);
				// The argument is ignored, because doInBackground reads dev_mac and dev_version
				// from the fragment.
				task.execute("");
			}
			break;
		}
	}
	
	
	//失败
	private void bindFail(){
		FragmentManager fm = getFragmentManager();
        // The count is read once, and each pop is queued, so every entry present now is removed
        // and the flow unwinds to its base page.
        int count = fm.getBackStackEntryCount();
        for(int i = 0; i< count; i++) {
            fm.popBackStack();   //回退出栈,因为addToBackStack
        }
        // 开启Fragment事务
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm
        		.findFragmentByTag(BindingFragmentError.TAG);
        
        if (f == null){
        	f = new BindingFragmentError();
        }
        // This replace is not added to the back stack, so Back from the error page does not lead
        // into the binding pages just popped.
        ft.replace(R.id.container, f, BindingFragmentError.TAG);
        ft.commit();
	}

	/**
	 * 添加绑定设备请求参数封装
	 * @param deviceId
	 * @param deviceVersion
	 * @return
	 */
	private List<UserBindDeviceBean> prepareBindDevData(String deviceId, String deviceVersion) {
		// The returned list always holds exactly one bean. Its id and mac are both deviceId, and
		// its attrs, type and smartlink values are fixed literals.
		List<UserBindDeviceBean> devices = new ArrayList<UserBindDeviceBean>();
		UserBindDeviceBean userBindDeviceBean = new UserBindDeviceBean();

		UserBindDeviceAttrsRequest attrs = new UserBindDeviceAttrsRequest("brand", "model");
		UserBindDeviceTypeRequest type = new UserBindDeviceTypeRequest("01", "01", "0061800178","111c220220908110140e00618003110000000000000000000000000000000000");
		UserBindDeviceSmartlinkRequest smartlink = new UserBindDeviceSmartlinkRequest("e_0.0.01","Q_2.0.00", "0.0.0", "UDISCOVERY_UWT");
		
		// Only the version part of the request depends on the caller.
		UserBindDeviceVisionRequest vision = new UserBindDeviceVisionRequest(deviceVersion, smartlink);
		userBindDeviceBean.setId(deviceId);
		userBindDeviceBean.setMac(deviceId);
		userBindDeviceBean.setName("name");
		userBindDeviceBean.setType(type);
		userBindDeviceBean.setAttrs(attrs);
		userBindDeviceBean.setVision(vision);
		devices.add(userBindDeviceBean);
		return devices;
	}


	class GetUserBindDeviceTask extends
			HaierIceAsyncTask<String, String, UserBindDevice> {

		public GetUserBindDeviceTask(Activity context) {
			super(context,
					BindingFragmentBindUser.this.getString(R.string.binding_add_device_binding),
					true);
		}

		@Override
		protected UserBindDevice doInBackground(String... params) {
			// This stays null if either caught exception occurs, which sends onPostExecute into
			// its last branch and on to bindFail.
			UserBindDevice userBindDevice = null;
			try {
				
				UserBindDeviceRequest userBindDeviceRequest = new UserBindDeviceRequest();
				userBindDeviceRequest.devices = prepareBindDevData(dev_mac, dev_version);
				
				// The request is sent as JSON together with the static user key held by
				// LuoboApplication.
				userBindDevice = HaierIceNetLib.getInstance(mActivity)
						.getUserBindDeviceInfo(LuoboApplication.userkey, new Gson().toJson(userBindDeviceRequest));
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return userBindDevice;
		}

		@Override
		protected void onPostExecute(UserBindDevice result) {
			super.onPostExecute(result);
			// exception is a field inherited from the base task; when it is set, only a toast is
			// shown and the user stays on this page.
			if (exception != null) {
				Toast.makeText(mActivity, getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if (result != null) {
				LogUtil.e(TAG, result.toString());

				// When MessageTokenBox returns true for this retCode, that call handles the result
				// and nothing else runs here.
				if (NetWorkUtils.MessageTokenBox(mActivity,
						result.retCode)) {
				} else if (("00000").equals(result.retCode)) {
					// 绑定成功 极光绑定
					Log.i(TAG, "绑定极光mac="+ dev_mac);
					Set<String> tagSet = new LinkedHashSet<String>();
					// The MAC is the only tag in the set passed to setTags, and the null callback
					// means no result is reported back.
					tagSet.add(dev_mac);
					JPushInterface.setTags(mActivity, tagSet,
							null);
					LuoboApplication.isBinds = true;
					// Finishing the activity ends the whole binding flow once isBinds records the
					// success.
					mActivity.finish();
				} else {
					bindFail();
					// The raw retCode is shown as the message.
					Toast.makeText(mActivity, result.retCode, Toast.LENGTH_SHORT).show();
				}
			} else {
				// A null result without exception, such as one left by a caught
				// HttpRequestException, is treated as a failed bind.
				bindFail();
				Toast.makeText(
						mActivity,
						getResources().getString(
								R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			}
		}

	}
}
