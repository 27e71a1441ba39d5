/*
 * Shows the current device's tasks for one or three days. GetTasksListTask requests them with the
 * day count as timetype. On retCode "00000", showTasks draws bardataList as a DrawView chart, sums
 * dataList into counts per mode, and fills the list from retList. Data reloads in onResume, so
 * returning from RenwufankuiActivity refreshes it, and again on each tab change. Tapping a row
 * opens RenwufankuiActivity with that row's taskid and hint.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.DeviceTasksListDataBean;
import com.bradenix.robbot.bean.request.DeviceTasksListDataRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.util.RobbotTimeUtils;
import com.bradenix.robbotapp.view.DrawView;
import com.iss.httpclient.core.HttpRequestException;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 任务: 当前设备一天/三天内的任务柱状图, 各模式的次数和任务列表; 点击任务进入任务反馈
 */
public class RenwuActivity extends BaseActivity {
	ImageView img_back;
	TextView nowdata_title;
	TextView tv_yitian; // 一天
	TextView tv_santian; // 三天
	FrameLayout renwu_chart; // 柱状图容器
	TextView tv_chuwei_count;
	TextView tv_baoxian_count;
	TextView tv_shajun_count;
	ListView renwu_list;
	private int days = 1; // 显示的天数, 也是请求的timetype
	/**
	 * Backs the adapter. showTasks clears and refills it in place, so the same adapter stays
	 * valid.
	 */
	private ArrayList<HashMap<String, Object>> renwuList = new ArrayList<HashMap<String, Object>>();
	private SimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renwu);
		nowdata_title = (TextView) findViewById(R.id.nowdata_title);
		nowdata_title.setText("任务");
		img_back = (ImageView) findViewById(R.id.left_menu);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RenwuActivity.this.finish();
			}
		});
		tv_yitian = (TextView) findViewById(R.id.renwu_yitian);
		tv_santian = (TextView) findViewById(R.id.renwu_santian);
		tv_yitian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDays(1);
			}
		});
		tv_santian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDays(3);
			}
		});
		renwu_chart = (FrameLayout) findViewById(R.id.renwu_chart);
		tv_chuwei_count = (TextView) findViewById(R.id.renwu_chuwei_count);
		tv_baoxian_count = (TextView) findViewById(R.id.renwu_baoxian_count);
		tv_shajun_count = (TextView) findViewById(R.id.renwu_shajun_count);
		renwu_list = (ListView) findViewById(R.id.renwu_list);
		// Each row binds the keys title, description and time; time does not come from the server
		// but is added in showTasks.
		adapter = new SimpleAdapter(this, renwuList, R.layout.item_renwu, new String[] { "title",
				"description", "time" }, new int[] { R.id.renwu_title, R.id.renwu_description,
				R.id.renwu_time });
		renwu_list.setAdapter(adapter);
		// 点击任务进入任务反馈
		renwu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(RenwuActivity.this, RenwufankuiActivity.class);
				// Each retList entry needs taskid and hint keys for this tap to work.
				intent.putExtra("taskid", renwuList.get(position).get("taskid").toString());
				intent.putExtra("hint", renwuList.get(position).get("hint").toString());
				startActivity(intent);
			}
		});
		// Only marks the one-day tab; loading is left to onResume, which runs after onCreate.
		tv_yitian.setSelected(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}

	private void setDays(int days) {
		this.days = days;
		tv_yitian.setSelected(days == 1);
		tv_santian.setSelected(days == 3);
		// Changing the tab reloads at once with the new span.
		getData();
	}

	private void getData() {
		if (!NetWorkUtils.isNetworkAvailable(this)) {
			NetWorkUtils.MessageBox(this);
		} else {
			new GetTasksListTask(this, String.valueOf(days)).execute();
		}
	}

	/**
	 * 显示任务数据: 柱状图, 各模式次数(除味为模式1和2, 保鲜3, 杀菌4), 任务列表
	 */
	private void showTasks(DeviceTasksListDataBean bean) {
		// The chart is rebuilt as a new DrawView on each load rather than updated.
		renwu_chart.removeAllViews();
		renwu_chart.addView(new DrawView(this, bean.bardataList, days));
		// Each dataList map is read as mode key to count string. For example
		// {"1":"2","2":"1","4":"3"} gives chuwei 3, baoxian 0 and shajun 3. Keys other than "1" to
		// "4" are ignored.
		int chuwei = 0, baoxian = 0, shajun = 0;
		for (HashMap<String, Object> map : bean.dataList) {
			for (String o3mode : map.keySet()) {
				int count = Integer.parseInt(map.get(o3mode).toString());
				if (o3mode.equals("1") || o3mode.equals("2")) {
					chuwei += count;
				} else if (o3mode.equals("3")) {
					baoxian += count;
				} else if (o3mode.equals("4")) {
					shajun += count;
				}
			}
		}
		tv_chuwei_count.setText("除味 " + chuwei + "次");
		tv_baoxian_count.setText("保鲜 " + baoxian + "次");
		tv_shajun_count.setText("杀菌 " + shajun + "次");
		renwuList.clear();
		for (HashMap<String, Object> map : bean.retList) {
			String tasktime = map.get("tasktime").toString();
			String time = RobbotTimeUtils.getHourAndMinute(tasktime);
			// For three days the month and day go in front of the time, since entries can fall on
			// different dates.
			if (days != 1) {
				time = RobbotTimeUtils.getMonthAndDay(tasktime) + " " + time;
			}
			// Writes time into the server's own map, which is then added to renwuList as it is.
			map.put("time", time);
			renwuList.add(map);
		}
		adapter.notifyDataSetChanged();
	}

	class GetTasksListTask extends HaierIceAsyncTask1<String, String, DeviceTasksListDataBean> {
		String timetype;

		public GetTasksListTask(Activity context, String timetype) {
			super(context);
			this.timetype = timetype;
		}

		@Override
		protected DeviceTasksListDataBean doInBackground(String... params) {
			DeviceTasksListDataBean tasksInfo = null;
			try {
				DeviceTasksListDataRequest request = new DeviceTasksListDataRequest(
						LuoboApplication.current_deviceid, timetype);
				tasksInfo = HaierIceNetLib.getInstance(RenwuActivity.this).getdiviceTasksList(
						request.getJson());
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return tasksInfo;
		}

		@Override
		protected void onPostExecute(DeviceTasksListDataBean result) {
			super.onPostExecute(result);
			if (result == null) {
				Toast.makeText(RenwuActivity.this, getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if ("00000".equals(result.retCode)) {
				showTasks(result);
			} else if ("00001".equals(result.retCode)) {
				tokenOutofData();
			}
		}
	}
}
