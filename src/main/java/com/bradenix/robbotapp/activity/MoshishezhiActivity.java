/*
 * Shows and edits one device's mode settings: three on/off switches, three wheel pickers, a
 * sensitivity seek bar and a grid of food names. On create it starts a read task that stores the
 * server's settings in the shared LuoboApplication.mNowDeviceShezhi and fills the controls from
 * them. Each switch sends a write at once carrying only its own field. Wheel and seek bar values
 * are sent together only when the screen is left, by the back image or the back key. That exit
 * path also copies the switch flags into the shared settings object and sets result 10011. Every
 * request first checks the network and shows a message box instead when it is down.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bradenix.robbot.bean.DeviceMoshiDataBean;
import com.bradenix.robbot.bean.request.DeviceMoshiDataRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.util.GridViewAdapter;
import com.bradenix.robbotapp.util.SortGridView;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import org.json.JSONException;

/**
 * The seek bar callbacks below are empty, so the bar's position is read only when the screen is
 * left.
 */
public class MoshishezhiActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

	/**
	 * The three switch buttons keep their on/off state in the View selected flag; the three *_btn
	 * buttons only swap between up and down arrow backgrounds as their wheel opens and closes.
	 */
	Button btn_yanchangbaoxian, btn_shajunjiankang, btn_zidongyouhua, baoxiantianshu_btn, shajunpinlv_btn, shajunshijian_btn;

	LinearLayout baoxiantianshu, shajunpinlv, shajunshijian, shezhibingxiangshicai_btn;
	ImageView left_back_img;
	
	/**
	 * Text flags "0" or "1" that mirror the switch selection; they are sent as-is to the device
	 * and copied into the shared settings on exit.
	 */
	String isyanchangbaoxian = "0", isshajunjiankang = "0", iszidongyouhua = "0";

	WheelView selectbaoxiantianshu, selectshaujunpinlv;
	WheelView selectshajunshijian;
	/**
	 * Blank spacer views that are shown and hidden together with their wheel.
	 */
	View selectbaoxiankongbai, selectshajunkongbai, selectshajunshijiankongbai;

	BaoxiantianshuAdapter baoxianadapter;
	ShajunpinlvAdapter shajunpinlvadapter;
	ShajunshijianAdapter shajunshijianadapter;

	/**
	 * Zero-based wheel index; it is sent as index+1, so index 2 goes out as "3".
	 */
	int current_baoxiantianshu;
	/**
	 * Zero-based wheel index, also sent as index+1.
	 */
	int current_shajunpinlv;
	/**
	 * Unlike the two fields above, this is sent as the raw index, so index 3 goes out as "3" and
	 * is shown as "03:00".
	 */
	int current_kaiqishijian;
	
	String [] foodkey;

	/**
	 * Not cancelable; each outcome in onPostExecute dismisses it except the token-expired branch,
	 * which leaves the screen.
	 */
	private LoadingDialog ld;
	
	SeekBar lingmindu_seekbar;
	
	SortGridView gv;
	GridViewAdapter adapter;
	
	/**
	 * Panels shown only while the matching switch is on.
	 */
	LinearLayout yanchangbaoxian_linearlayout,shajunjiankang_linearlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moshishezhi);

		gv = (SortGridView) findViewById(R.id.gridview);
		// The adapters must exist before the wheels below are bound to them.
		baoxianadapter = new BaoxiantianshuAdapter(this);
		shajunpinlvadapter = new ShajunpinlvAdapter(this);
		shajunshijianadapter = new ShajunshijianAdapter(this);

		ld = new LoadingDialog(this);
		ld.setCancelable(false);
		ld.setLoadingMessage(getString(R.string.loading_login));

		left_back_img = (ImageView) findViewById(R.id.left_menu);
		// Back image listener; it runs the same save-and-leave sequence as the back key in
		// onKeyDown.
		left_back_img.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With no network the screen stays open and nothing is saved.
				if (!NetWorkUtils.isNetworkAvailable(MoshishezhiActivity.this)) {
					NetWorkUtils.MessageBox(MoshishezhiActivity.this);
				} else {

					// An open wheel's position has not yet been copied to its field (that happens
					// only when its row is tapped closed), so it is read here.
					if (selectshaujunpinlv.getVisibility() == View.VISIBLE) {
						current_shajunpinlv = selectshaujunpinlv.getCurrentItem();
					}
					if (selectbaoxiantianshu.getVisibility() == View.VISIBLE) {
						current_baoxiantianshu = selectbaoxiantianshu.getCurrentItem();
					}
					if (selectshajunshijian.getVisibility() == View.VISIBLE) {
						current_kaiqishijian = selectshajunshijian.getCurrentItem();
					}

					// One write carries frequency, freshdays, sensitivity and starttime; the null
					// arguments leave the switches out. The request is started before finish() and
					// completes in the background.
					new GetDeviceShezhiDataTask(MoshishezhiActivity.this, "", null, null, null, null,
							current_shajunpinlv + 1+"", current_baoxiantianshu + 1+"", null, (100 - lingmindu_seekbar.getProgress())+"", current_kaiqishijian+"").execute();
					
					// These switch flags come from local state, not from a server reply, so the
					// calling screen sees them at once.
					LuoboApplication.mNowDeviceShezhi.autooptimize=iszidongyouhua;
					LuoboApplication.mNowDeviceShezhi.extendfreshnessmode=isyanchangbaoxian;
					LuoboApplication.mNowDeviceShezhi.degermingmode=isshajunjiankang;
					
					Intent intent = new Intent();
					// Result code 10011 with an empty intent tells the caller that settings may
					// have changed.
					setResult(10011, intent);
					finish();
				}
			}
		});

		btn_yanchangbaoxian = (Button) findViewById(R.id.moshi_yanchangbaoxian);

		btn_yanchangbaoxian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Selection, flag and panel visibility are flipped together so they stay
				// consistent.
				if (btn_yanchangbaoxian.isSelected()) {
					btn_yanchangbaoxian.setSelected(false);
					isyanchangbaoxian="0";
					yanchangbaoxian_linearlayout.setVisibility(View.GONE);
				} else {
					btn_yanchangbaoxian.setSelected(true);
					isyanchangbaoxian="1";
					yanchangbaoxian_linearlayout.setVisibility(View.VISIBLE);
				}

				// The switch has already flipped locally at this point; when offline it stays
				// flipped but no write is sent.
				if (!NetWorkUtils.isNetworkAvailable(MoshishezhiActivity.this)) {
					NetWorkUtils.MessageBox(MoshishezhiActivity.this);
				} else {
					// Only the third settings argument (extendfreshnessmode) is non-null. The
					// argument order is autooptimize, degermingmode, extendfreshnessmode, foodkey,
					// frequency, freshdays, mode, sensitivity, starttime.
					new GetDeviceShezhiDataTask(MoshishezhiActivity.this, "", null, null, isyanchangbaoxian, null, null, null,
							null, null, null).execute();
				}
			}
		});

		btn_shajunjiankang = (Button) findViewById(R.id.moshishezhi_shajunjiankang);

		btn_shajunjiankang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btn_shajunjiankang.isSelected()) {
					btn_shajunjiankang.setSelected(false);
					isshajunjiankang="0";
					shajunjiankang_linearlayout.setVisibility(View.GONE);
				} else {
					btn_shajunjiankang.setSelected(true);
					isshajunjiankang="1";
					shajunjiankang_linearlayout.setVisibility(View.VISIBLE);
				}

				if (!NetWorkUtils.isNetworkAvailable(MoshishezhiActivity.this)) {
					NetWorkUtils.MessageBox(MoshishezhiActivity.this);
				} else {
					// degermingmode is the second settings argument.
					new GetDeviceShezhiDataTask(MoshishezhiActivity.this, "", null, isshajunjiankang, null, null, null, null,
							null, null, null).execute();
				}
			}
		});

		btn_zidongyouhua = (Button) findViewById(R.id.moshishezhi_zidongyouhua);

		btn_zidongyouhua.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This switch has no panel to show or hide.
				if (btn_zidongyouhua.isSelected()) {
					btn_zidongyouhua.setSelected(false);
					iszidongyouhua="0";
				} else {
					btn_zidongyouhua.setSelected(true);
					iszidongyouhua="1";
				}

				if (!NetWorkUtils.isNetworkAvailable(MoshishezhiActivity.this)) {
					NetWorkUtils.MessageBox(MoshishezhiActivity.this);
				} else {
					// autooptimize is the first settings argument.
					new GetDeviceShezhiDataTask(MoshishezhiActivity.this, "", iszidongyouhua, null, null, null, null, null,
							null, null, null).execute();
				}
			}
		});

		selectbaoxiankongbai = findViewById(R.id.baoxiantianshu_kongbai);
		selectshajunkongbai = findViewById(R.id.shajunpinlv_kongbai);
		selectshajunshijiankongbai = findViewById(R.id.shajunkaiqishijian_kongbai);

		baoxiantianshu_btn = (Button) findViewById(R.id.btn_baoxiantianshu);
		selectbaoxiantianshu = (WheelView) findViewById(R.id.baoxiantianshu_select);
		// Seven visible rows match the seven entries in BaoxiantianshuAdapter.
		selectbaoxiantianshu.setVisibleItems(7);
		selectbaoxiantianshu.setWheelBackground(R.color.white);
		selectbaoxiantianshu.setWheelForeground(R.drawable.wheel_val_holo);
		selectbaoxiantianshu.setShadowColor(0xFFFFFFFF, 0xCCFFFFFF, 0x00FFFFFF);
		selectbaoxiantianshu.setViewAdapter(baoxianadapter);

		shajunpinlv_btn = (Button) findViewById(R.id.shajunpinlv_btn);
		selectshaujunpinlv = (WheelView) findViewById(R.id.shajunpinlv_select);
		selectshaujunpinlv.setVisibleItems(7);
		selectshaujunpinlv.setWheelBackground(R.color.white);
		selectshaujunpinlv.setWheelForeground(R.drawable.wheel_val_holo);
		selectshaujunpinlv.setShadowColor(0xFFFFFFFF, 0xCCFFFFFF, 0x00FFFFFF);
		selectshaujunpinlv.setViewAdapter(shajunpinlvadapter);

		shajunshijian_btn = (Button) findViewById(R.id.shajunshijian_btn);
		selectshajunshijian = (WheelView) findViewById(R.id.shajunkaiqishijian_select);
		// Five visible rows match the five hour entries in ShajunshijianAdapter.
		selectshajunshijian.setVisibleItems(5);
		selectshajunshijian.setWheelBackground(R.color.white);
		selectshajunshijian.setWheelForeground(R.drawable.wheel_val_holo);
		selectshajunshijian.setShadowColor(0xFFFFFFFF, 0xCCFFFFFF, 0x00FFFFFF);
		selectshajunshijian.setViewAdapter(shajunshijianadapter);

		baoxiantianshu = (LinearLayout) findViewById(R.id.baoxiantianshu);
		baoxiantianshu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the row toggles its wheel. Opening restores the saved index; closing
				// stores the wheel's position.
				if (selectbaoxiantianshu.getVisibility() == View.GONE) {

					selectbaoxiantianshu.setVisibility(View.VISIBLE);
					selectbaoxiankongbai.setVisibility(View.VISIBLE);
					baoxiantianshu_btn.setBackgroundResource(R.drawable.icon_up);
					selectbaoxiantianshu.setCurrentItem(current_baoxiantianshu);
				} else {
					// Closing is where a wheel choice is committed to the field that is later
					// sent.
					current_baoxiantianshu = selectbaoxiantianshu.getCurrentItem();

					baoxiantianshu_btn.setBackgroundResource(R.drawable.icon_down);
					selectbaoxiantianshu.setVisibility(View.GONE);
					selectbaoxiankongbai.setVisibility(View.GONE);
				}
			}
		});

		shajunpinlv = (LinearLayout) findViewById(R.id.shajunpinlv);
		shajunpinlv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectshaujunpinlv.getVisibility() == View.GONE) {
					selectshaujunpinlv.setVisibility(View.VISIBLE);
					selectshajunkongbai.setVisibility(View.VISIBLE);
					selectshaujunpinlv.setCurrentItem(current_shajunpinlv);
					shajunpinlv_btn.setBackgroundResource(R.drawable.icon_up);
				} else {
					current_shajunpinlv = selectshaujunpinlv.getCurrentItem();
					selectshaujunpinlv.setVisibility(View.GONE);
					selectshajunkongbai.setVisibility(View.GONE);
					shajunpinlv_btn.setBackgroundResource(R.drawable.icon_down);
				}
			}
		});

		shajunshijian = (LinearLayout) findViewById(R.id.shajunkaiqishijian);
		shajunshijian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectshajunshijian.getVisibility() == View.GONE) {
					selectshajunshijian.setVisibility(View.VISIBLE);
					selectshajunshijiankongbai.setVisibility(View.VISIBLE);
					selectshajunshijian.setCurrentItem(current_kaiqishijian);
					shajunshijian_btn.setBackgroundResource(R.drawable.icon_up);
				} else {
					current_kaiqishijian = selectshajunshijian.getCurrentItem();
					selectshajunshijian.setVisibility(View.GONE);
					selectshajunshijiankongbai.setVisibility(View.GONE);
					shajunshijian_btn.setBackgroundResource(R.drawable.icon_down);
				}
			}
		});

		
		shezhibingxiangshicai_btn = (LinearLayout) findViewById(R.id.shezhibingxiangshicai_btn);
		shezhibingxiangshicai_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoshishezhiActivity.this, ShicaiXuanzeActivity.class);
				// Opens food selection with request code 10000. onResume later rebuilds the grid
				// from the shared food list when this screen comes back to the front.
				startActivityForResult(intent, 10000);
			}
		});
		
		
		
		// Progress is the inverse of the device's sensitivity: progress = 100 - sensitivity.
		lingmindu_seekbar=(SeekBar)findViewById(R.id.lingmindu_seekbar);
		lingmindu_seekbar.setOnSeekBarChangeListener(this);
		
		yanchangbaoxian_linearlayout=(LinearLayout)findViewById(R.id.yanchangbaoxian_linearlayout);
		shajunjiankang_linearlayout=(LinearLayout)findViewById(R.id.shajunjiankang_linearlayout);

		// Initial read; the controls keep their defaults until its result arrives.
		getShezhiData();

	}

	/**
	 * Starts a read-only task (taskType 0); a missing network just shows the message box.
	 */
	private void getShezhiData() {
		if (!NetWorkUtils.isNetworkAvailable(this)) {
			NetWorkUtils.MessageBox(MoshishezhiActivity.this);
		} else {
			new GetDeviceShezhiDataTask(MoshishezhiActivity.this, "").execute();
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		
	}
	
	/**
	 * Rebuilds the grid from the shared foodmList. It makes one map per food holding only
	 * "foodname", plus a parallel list that marks every entry "clicked" true. For example, 3 foods
	 * give 3 name maps and 3 true flags.
	 */
	private void sheZhiShicailiebiao(){
		List<HashMap<String, Object>> childList = new ArrayList<HashMap<String, Object>>();
		List<Map<String, Boolean>> selectlist = new ArrayList<Map<String, Boolean>>();
		
		for (int i = 0; i < LuoboApplication.mNowDeviceShezhi.foodmList.size(); i++) {
			HashMap<String, Object> mapchild = new HashMap<String, Object>();
			mapchild.put("foodname", LuoboApplication.mNowDeviceShezhi.foodmList.get(i).get("foodname"));
			childList.add(mapchild);

			HashMap<String, Boolean> mapselect = new HashMap<String, Boolean>();
			mapselect.put("clicked", true);
			selectlist.add(mapselect);
		}

		adapter = new GridViewAdapter(context, childList, selectlist);
		gv.setAdapter(adapter);
	}
	
	/**
	 * taskType 0 reads the current settings (two-argument constructor). taskType 1 writes the
	 * values given to the long constructor; callers pass null for every field they are not
	 * changing.
	 */
	class GetDeviceShezhiDataTask extends HaierIceAsyncTask1<String, String, DeviceMoshiDataBean> {
		public String deviceid, autooptimize, degermingmode, extendfreshnessmode, frequency, freshdays, sensitivity, starttime;

		public String [] foodkey;

		/**
		 * 0 means a read and 1 means a write; each constructor sets it.
		 */
		public int taskType = 0;

		public GetDeviceShezhiDataTask(Activity context, String deviceid) {
			super(context);
			this.deviceid = deviceid;
			taskType = 0;
		}

		/**
		 * Used for writes. Null fields are passed through unchanged to the request.
		 */
		public GetDeviceShezhiDataTask(Activity context, String deviceid, String autooptimize, String degermingmode,
				String extendfreshnessmode,String [] foodkey, String frequency, String freshdays, String mode, String sensitivity,
				String starttime) {
			super(context);
			this.deviceid = deviceid;
			taskType = 1;
			this.autooptimize = autooptimize;
			this.degermingmode = degermingmode;
			this.extendfreshnessmode = extendfreshnessmode;
			
			this.foodkey=foodkey;
			
			this.frequency = frequency;
			this.freshdays = freshdays;
			this.sensitivity = sensitivity;
			this.starttime = starttime;
		}

		@Override
		protected DeviceMoshiDataBean doInBackground(String... params) {
			DeviceMoshiDataRequest deviceInfoRequest = null;
			String json = null;

			DeviceMoshiDataBean moshidata = null;
			try {
				if (taskType == 0) {
					deviceInfoRequest = new DeviceMoshiDataRequest(LuoboApplication.current_deviceid, 0);
				} else {
					deviceInfoRequest = new DeviceMoshiDataRequest(LuoboApplication.current_deviceid, autooptimize, degermingmode, extendfreshnessmode,foodkey, frequency, freshdays, sensitivity,
							starttime, 1);
				}
				json = deviceInfoRequest.getJson();
				moshidata = HaierIceNetLib.getInstance(MoshishezhiActivity.this).getdiviceShezhiInfo(json);
				if(taskType==0){
					LuoboApplication.mNowDeviceShezhi=moshidata;
				}
			} catch (HttpRequestException e) {
				e.printStackTrace();
				exception = e.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				exception = e.toString();
			}
			return moshidata;
		}

		@Override
		protected void onPostExecute(final DeviceMoshiDataBean result) {
			super.onPostExecute(result);
			// Any recorded exception shows a generic failure toast, whether the task was a read or
			// a write.
			if (exception != null) {
				Toast.makeText(MoshishezhiActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT)
						.show();
				ld.dismiss();
			} else {

				if (result != null) {
					// "00000" means success; "00001" is handled as an expired token.
					if ("00000".equals(result.retCode)) {
						ld.dismiss();
						if (taskType == 0) {

							// A flag of "1" selects the switch and sets its field. Otherwise the
							// switch is deselected and the field keeps its prior value, which is
							// "0" unless changed earlier.
							if (result.extendfreshnessmode.equals("1")) {
								btn_yanchangbaoxian.setSelected(true);
								isyanchangbaoxian="1";
								yanchangbaoxian_linearlayout.setVisibility(View.VISIBLE);
							} else {
								btn_yanchangbaoxian.setSelected(false);
								yanchangbaoxian_linearlayout.setVisibility(View.GONE);
							}

							if (result.degermingmode.equals("1")) {
								btn_shajunjiankang.setSelected(true);
								isshajunjiankang="1";
								shajunjiankang_linearlayout.setVisibility(View.VISIBLE);
							} else {
								btn_shajunjiankang.setSelected(false);
								shajunjiankang_linearlayout.setVisibility(View.GONE);
							}

							if (result.autooptimize.equals("1")) {
								btn_zidongyouhua.setSelected(true);
								iszidongyouhua="1";
							} else {
								btn_zidongyouhua.setSelected(false);
							}

							// Server values are 1-based: freshdays "3" becomes index 2. Values of
							// 0 or less leave the index unchanged. The wheel is not moved here;
							// the index is applied when its row is opened.
							if (result.freshdays != null) {
								if (Integer.parseInt(result.freshdays) > 0) {
									current_baoxiantianshu = Integer.parseInt(result.freshdays) - 1;
								}
							}

							if (result.frequency != null) {
								if (Integer.parseInt(result.frequency) > 0) {
									current_shajunpinlv = Integer.parseInt(result.frequency) - 1;
								}
							}

							// starttime is used directly as the index: "2" becomes index 2, shown
							// as "02:00".
							if (result.starttime != null) {
								if (Integer.parseInt(result.starttime) > 0) {
									current_kaiqishijian =Integer.parseInt( result.starttime);
								}
							}
							
							if(result.sensitivity!=null){
								// Sensitivity "30" gives progress 70; on exit 100 - 70 sends "30"
								// back.
								lingmindu_seekbar.setProgress(100-Integer.parseInt(result.sensitivity));
							}
							
							// Fills the grid from the settings just stored by doInBackground.
							sheZhiShicailiebiao();

						} else {
							
							// After a write, only the switch values this task carried are copied
							// into the shared object. autooptimize is copied only on exit.
							if(degermingmode!=null){
								LuoboApplication.mNowDeviceShezhi.degermingmode = degermingmode;
							}
							if(extendfreshnessmode!=null){
								LuoboApplication.mNowDeviceShezhi.extendfreshnessmode = extendfreshnessmode;
							}
						}

					} else if ("00001".equals(result.retCode)) {
						tokenOutofDataofMaindata();
					}
				} else {
					// A null reply dismisses the dialog with no message.
					ld.dismiss();
				}
			}
		}
	}

	/**
	 * Rebuilds the grid whenever the shared food list is non-empty, such as on return from food
	 * selection.
	 */
	@Override
	protected void onResume() {

		if (LuoboApplication.mNowDeviceShezhi.foodmList != null) {
			if (LuoboApplication.mNowDeviceShezhi.foodmList.size() > 0) {
				sheZhiShicailiebiao();
			}
		}

		super.onResume();
	}

	/**
	 * Five hour labels; the chosen index is sent directly as starttime.
	 */
	private class ShajunshijianAdapter extends AbstractWheelTextAdapter {
		protected ShajunshijianAdapter(Context context) {
			super(context, R.layout.kaiqishijian_holo_layout, 0);
			setItemTextResource(R.id.kaiqishijian_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return shijian.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return shijian[index];
		}

		final String[] shijian = new String[] { "00:00", "01:00", "02:00", "03:00", "04:00" };
	}

	/**
	 * Seven frequency labels; index i is sent as i+1.
	 */
	private class ShajunpinlvAdapter extends AbstractWheelTextAdapter {
		protected ShajunpinlvAdapter(Context context) {
			super(context, R.layout.shajunpinlv_holo_layout, 0);
			setItemTextResource(R.id.shajunpinlv_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return pinlv.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return pinlv[index];
		}

		final String[] pinlv = new String[] { "1 天/次", "2 天/次", "3 天/次", "4 天/次", "5 天/次", "6 天/次", "7 天/次" };
	}

	/**
	 * Seven day-count labels; index i is sent as freshdays i+1. It reuses the city row layout and
	 * text id.
	 */
	private class BaoxiantianshuAdapter extends AbstractWheelTextAdapter {
		protected BaoxiantianshuAdapter(Context context) {
			super(context, R.layout.city_holo_layout, 0);
			setItemTextResource(R.id.city_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return tianshu.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return tianshu[index];
		}

		final String[] tianshu = new String[] { "1 天", "2 天", "3 天", "4 天", "5 天", "6 天", "7 天" };
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs the same save-and-leave sequence as the back image.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (!NetWorkUtils.isNetworkAvailable(MoshishezhiActivity.this)) {
				NetWorkUtils.MessageBox(MoshishezhiActivity.this);
				// Returning true when offline consumes the key, so the screen stays open.
				return true;
			} else {

				if (selectshaujunpinlv.getVisibility() == View.VISIBLE) {
					current_shajunpinlv = selectshaujunpinlv.getCurrentItem();
				}
				if (selectbaoxiantianshu.getVisibility() == View.VISIBLE) {
					current_baoxiantianshu = selectbaoxiantianshu.getCurrentItem();
				}
				if (selectshajunshijian.getVisibility() == View.VISIBLE) {
					current_kaiqishijian = selectshajunshijian.getCurrentItem();
				}

				new GetDeviceShezhiDataTask(MoshishezhiActivity.this, "", null, null, null, null,
						current_shajunpinlv + 1+"", current_baoxiantianshu + 1+"", null, (100 - lingmindu_seekbar.getProgress())+"", current_kaiqishijian+"").execute();
				LuoboApplication.mNowDeviceShezhi.autooptimize=iszidongyouhua;
				LuoboApplication.mNowDeviceShezhi.extendfreshnessmode=isyanchangbaoxian;
				LuoboApplication.mNowDeviceShezhi.degermingmode=isshajunjiankang;
				Intent intent = new Intent();
				setResult(10011, intent);
				finish();
			}
		}
		// Other keys, and the back key after finish(), return false.
		return false;
	}

	/**
	 * Expired-token handling: shows a toast, opens LoginActivity with the "type" extra set to
	 * "chongxindenglv" and FLAG_ACTIVITY_SINGLE_TOP, then closes this screen.
	 */
	private void tokenOutofDataofMaindata() {
		Toast.makeText(this, getResources().getString(R.string.token_outof_data), Toast.LENGTH_SHORT).show();

		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("type", "chongxindenglv");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

}
