/*
 * Lets the user pick foods from a three-group expandable list and saves the picks as the device's
 * food setting. On create, a background task fetches the food list. init() copies it into
 * groupList and childList and posts message 291. On that message the UI thread builds a selection
 * flag for each child from the globally saved LuoboApplication.mNowDeviceShezhi.foodmList and sets
 * the adapter. Pressing back gathers the flagged food keys and sends them in a settings request;
 * on success the saved food list is rebuilt from those keys and the screen closes.
 */
package com.bradenix.robbotapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bradenix.robbot.bean.DeviceMoshiDataBean;
import com.bradenix.robbot.bean.DownLoadShicaiList;
import com.bradenix.robbot.bean.request.DeviceMoshiDataRequest;
import com.bradenix.robbot.bean.request.ShicailiebiaoRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.util.ExpAdapter;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.iss.httpclient.core.HttpRequestException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 食材选择界面
 */
public class ShicaiXuanzeActivity extends BaseActivity {
	ExpandableListView shicaiListView;
	ExpAdapter adapter;
	ImageView img_back;

	/**
	 * Parallel to childList: entry [i][j] is a one-key map whose "clicked" value says whether
	 * child j of group i is selected; resetadapter() passes it to the adapter.
	 */
	public List<List<Map<String, Boolean>>> childSelectedList;

	/**
	 * Group titles in a fixed order (fruit, vegetables, other) that must match the order in which
	 * init() appends the child lists.
	 */
	private List<String> groupList;
	/**
	 * Children per group; each map holds "foodname", "foodkey" and "foodtype" as strings.
	 */
	private List<List<HashMap<String, Object>>> childList;
	/**
	 * Holds the last successfully fetched list; the download task replaces it just before init()
	 * reads it.
	 */
	private DownLoadShicaiList downloadshicai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shicaixuanze);
		MobclickAgent.onEvent(context, "食材选择统计");

		childSelectedList = new ArrayList<List<Map<String, Boolean>>>();

		downloadshicai = new DownLoadShicaiList();

		shicaiListView = (ExpandableListView) findViewById(R.id.list);

		// Without a network nothing is fetched, adapter stays null, and pressing back simply
		// closes the screen.
		if (!NetWorkUtils.isNetworkAvailable(this)) {
			NetWorkUtils.MessageBox(this);
		} else {
			new GetDownLoadShicaiListTask(ShicaiXuanzeActivity.this).execute();
			// Returning true consumes group clicks, so tapping a header neither collapses nor
			// expands it; groups stay expanded as resetadapter() left them.
			shicaiListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					return true;
				}
			});
		}

		img_back = (ImageView) findViewById(R.id.left_menu);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// adapter is only set once a list has loaded, so a non-null adapter means there
				// are selections to send.
				if (adapter != null) {
					ArrayList<String> listSelect = new ArrayList<String>();
					int groupcount = adapter.childSelectedList.size();
					int childcount;

					for (int i = 0; i < groupcount; i++) {
						childcount = adapter.childSelectedList.get(i).size();
						for (int j = 0; j < childcount; j++) {
							// Indices i and j address both the adapter's flags and childList,
							// which relies on both having the same shape; for example flags
							// [[true,false],[true]] yield the keys of child (0,0) and child (1,0).
							boolean isclicked = adapter.childSelectedList.get(i).get(j).get("clicked");
							if (isclicked) {
								listSelect.add((String) childList.get(i).get(j).get("foodkey"));
							}
						}
					}
					String[] selectarray = new String[listSelect.size()];
					for (int i = 0; i < listSelect.size(); i++) {
						selectarray[i] = listSelect.get(i).toString();
					}

					// 更新设备设置
					if (!NetWorkUtils.isNetworkAvailable(ShicaiXuanzeActivity.this)) {
						// In this case the screen stays open, so the user can press back again
						// once connected.
						NetWorkUtils.MessageBox(ShicaiXuanzeActivity.this);
					} else {
						// Only the food-key array is sent; every other setting is null. The
						// request itself takes current_deviceid, not the deviceid passed here.
						new GetDeviceShezhiDataTask(ShicaiXuanzeActivity.this, "", null, null, null, selectarray, null, null, null, null, null)
								.execute();
					}
				} else {
					// No list was loaded, so there is nothing to save.
					finish();
				}
			}
		});
	}

	// Builds the list on the UI thread once the food list has been loaded
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// The handler is created with the activity on the main thread, so these cases run there
		// even when a background task sends the message.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Sent by init() after childList is filled.
			case 291:
				resetadapter();
				break;
			// the food list request found the session expired
			case 1:
				tokenOutofData();
				break;
			}
		}
	};

	/**
	 * Derives each selection flag by comparing the child's foodkey with every entry of the saved
	 * foodmList; for example, if fruits have keys A and B and the saved list holds only B, group 0
	 * gets [false, true]. It then sets the adapter and expands every group.
	 */
	private void resetadapter() {
		for (int i = 0; i < childList.size(); i++) {
			int childcount = childList.get(i).size();
			List<Map<String, Boolean>> tempList = new ArrayList<Map<String, Boolean>>();
			for (int j = 0; j < childcount; j++) {
				boolean isclicked = false;
				for (int k = 0; k < LuoboApplication.mNowDeviceShezhi.foodmList.size(); k++) {
					if (LuoboApplication.mNowDeviceShezhi.foodmList.get(k).get("foodkey")
							.equals(childList.get(i).get(j).get("foodkey"))) {
						isclicked = true;
					}
				}
				Map<String, Boolean> map = new HashMap<String, Boolean>();
				map.put("clicked", isclicked);
				tempList.add(map);
			}
			// Rows are appended, so childSelectedList gains one row per group each time this runs.
			childSelectedList.add(tempList);
		}
		adapter = new ExpAdapter(getApplicationContext(), groupList, childList, childSelectedList);
		shicaiListView.setAdapter(adapter);
		for (int i = 0; i < groupList.size(); i++) {
			shicaiListView.expandGroup(i);
		}
	}

	/**
	 * Runs on the download task's background thread; it only fills the lists and leaves view work
	 * to the handler through message 291.
	 */
	private void init() {
		groupList = new ArrayList<String>();
		groupList.add("水果");
		groupList.add("蔬菜");
		groupList.add("其他");

		childList = new ArrayList<List<HashMap<String, Object>>>();
		List<HashMap<String, Object>> childA = new ArrayList<HashMap<String, Object>>();
		// Each downloaded entry must carry foodname, foodkey and foodtype; a missing one makes
		// toString() throw.
		for(int i = 0;i < downloadshicai.fruitList.size();i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("foodname", downloadshicai.fruitList.get(i).get("foodname").toString());
			map.put("foodkey", downloadshicai.fruitList.get(i).get("foodkey").toString());
			map.put("foodtype", downloadshicai.fruitList.get(i).get("foodtype").toString());
			childA.add(map);
		}
		childList.add(childA);

		List<HashMap<String, Object>> childB = new ArrayList<HashMap<String, Object>>();
		for(int i = 0;i < downloadshicai.vegetablesList.size();i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("foodname", downloadshicai.vegetablesList.get(i).get("foodname").toString());
			map.put("foodkey", downloadshicai.vegetablesList.get(i).get("foodkey").toString());
			map.put("foodtype", downloadshicai.vegetablesList.get(i).get("foodtype").toString());
			childB.add(map);
		}
		childList.add(childB);
		
		List<HashMap<String, Object>> childC = new ArrayList<HashMap<String, Object>>();
		for(int i = 0;i < downloadshicai.otherList.size();i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("foodname", downloadshicai.otherList.get(i).get("foodname").toString());
			map.put("foodkey", downloadshicai.otherList.get(i).get("foodkey").toString());
			map.put("foodtype", downloadshicai.otherList.get(i).get("foodtype").toString());
			childC.add(map);
		}
		childList.add(childC);
		handler.sendEmptyMessage(291);
	}

	/**
	 * Fetches the food list; on success its doInBackground calls init(), which triggers the list
	 * build.
	 */
	class GetDownLoadShicaiListTask extends HaierIceAsyncTask1<String, String, DownLoadShicaiList> {

		public GetDownLoadShicaiListTask(Activity activity) {
			super(activity);
		}

		@Override
		protected DownLoadShicaiList doInBackground(String... params) {
			DownLoadShicaiList downLaodInfo = null;
			try {
				ShicailiebiaoRequest request = new ShicailiebiaoRequest();
				String requeststr = request.getJson();

				downLaodInfo = HaierIceNetLib.getInstance(ShicaiXuanzeActivity.this).getDownLoadShicailiebiaoInfo(requeststr);
				// The result is stored globally before its return code is checked, whatever that
				// code is.
				LuoboApplication.downLoadShicaiList = downLaodInfo;

				// "00000" marks success and "00001" an expired session; any other code leaves the
				// list empty without a message.
				if (downLaodInfo.retCode.equals("00000")) {
					downloadshicai=downLaodInfo;
					init();
				} else if ("00001".equals(downLaodInfo.retCode)) {
					handler.sendEmptyMessage(1);
				}

			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Null only if the request threw; onPostExecute then shows the failure toast.
			return downLaodInfo;
		}

		/**
		 * The list is shown through the handler message sent by init(); here only a failed load is
		 * reported.
		 */
		@Override
		protected void onPostExecute(DownLoadShicaiList result) {
			if (result == null) {
				Toast.makeText(ShicaiXuanzeActivity.this, ShicaiXuanzeActivity.this.getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			}
		}
		
	}

	/**
	 * Reads or updates the device settings; this screen uses only the 11-argument constructor,
	 * with just the food keys filled in.
	 */
	class GetDeviceShezhiDataTask extends HaierIceAsyncTask1<String, String, DeviceMoshiDataBean> {
		public String deviceid;
		/**
		 * Set by the constructor used: 0 for a plain query, 1 for an update carrying the settings
		 * fields.
		 */
		public int taskType = 0;

		public String autooptimize;
		public String degermingmode;
		public String extendfreshnessmode;
		public String[] foodkey;
		public String frequency;
		public String freshdays;
		public String sensitivity;
		public String starttime;

		public GetDeviceShezhiDataTask(Activity activity, String deviceid) {
			super(activity);
			this.deviceid = deviceid;
			taskType = 0;
		}

		public GetDeviceShezhiDataTask(Activity activity, String deviceid, String autooptimize, String degermingmode, String extendfreshnessmode,
		        String[] foodkey, String frequency, String freshdays, String mode, String sensitivity, String starttime) {
			super(activity);
			this.deviceid = deviceid;
			// taskType 1 selects the full settings request in doInBackground; 0 selects the
			// query-only request.
			taskType = 1;
			this.autooptimize = autooptimize;
			this.degermingmode = degermingmode;
			this.extendfreshnessmode = extendfreshnessmode;
			this.foodkey = foodkey;
			this.frequency = frequency;
			this.freshdays = freshdays;
			this.sensitivity = sensitivity;
			this.starttime = starttime;
		}

		@Override
		protected DeviceMoshiDataBean doInBackground(String... params) {
			DeviceMoshiDataBean moshidata = null;
			try {
				DeviceMoshiDataRequest deviceInfoRequest;

				// Both request kinds target LuoboApplication.current_deviceid; the deviceid field
				// is not read here.
				if (taskType == 0) {
					deviceInfoRequest = new DeviceMoshiDataRequest(LuoboApplication.current_deviceid, 0);
				} else {
					deviceInfoRequest = new DeviceMoshiDataRequest(LuoboApplication.current_deviceid, autooptimize,
					        degermingmode, extendfreshnessmode, foodkey, frequency, freshdays, sensitivity, starttime, 1);
				}

				String json = deviceInfoRequest.getJson();
				moshidata = HaierIceNetLib.getInstance(ShicaiXuanzeActivity.this).getdiviceShezhiInfo(json);
			} catch (HttpRequestException e) {
				e.printStackTrace();
				// Recording the text in exception makes onPostExecute show the failure toast
				// instead of handling a result.
				exception = e.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				exception = e.toString();
			}
			return moshidata;
		}

		@Override
		protected void onPostExecute(DeviceMoshiDataBean result) {
			super.onPostExecute(result);
			if (exception != null) {
				Toast.makeText(ShicaiXuanzeActivity.this, ShicaiXuanzeActivity.this.getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			} else if (result != null) {
				if ("00000".equals(result.retCode)) {
					// On success the saved list is rebuilt from the sent keys, so resetadapter()
					// shows these picks next time. Entries come out in group-then-child order,
					// with name and type copied from childList.
					LuoboApplication.mNowDeviceShezhi.foodmList.clear();
					for (int i = 0; i < childList.size(); i++) {
						int childcount = childList.get(i).size();
						List<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();
						for (int j = 0; j < childcount; j++) {
							// foodkey is only set by the update constructor, so this loop relies
							// on the task having been built that way.
							for (int k = 0; k < foodkey.length; k++) {
								if (foodkey[k].equals(childList.get(i).get(j).get("foodkey"))) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									map.put("foodkey", foodkey[k]);
									map.put("foodname", childList.get(i).get(j).get("foodname"));
									map.put("foodtype", childList.get(i).get(j).get("foodtype"));
									LuoboApplication.mNowDeviceShezhi.foodmList.add(map);
								}
							}
						}
					}

					// The screen closes once the save is confirmed or answered with any code other
					// than "00001"; an expired session goes to tokenOutofData() instead.
					finish();

				} else if ("00001".equals(result.retCode)) {
					tokenOutofData();
				} else {
					finish();
				}
			} else {
				// A null result without an exception gets the login-failure message rather than
				// the general one.
				Toast.makeText(ShicaiXuanzeActivity.this, ShicaiXuanzeActivity.this.getString(R.string.str_login_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
