/*
 * Shows the live state of one selected device from the app-wide device list: temperature,
 * humidity, air-quality grade, an animated progress ring, mode icons, battery and Wi-Fi levels,
 * and a swipeable extension area. It also hosts a left user menu and a right device menu, which
 * holds the device switcher. Data comes from async tasks: GetDeviceInfoNowTask and
 * GetMoreDataTask, started through getData, and GetDownLoadUserDeviceTask. Each reads or replaces
 * static state on LuoboApplication, mainly current_deviceid and downLoadDevice. If the network is
 * up when content is set, a HandlerThread runs refreshLoop. Every 200 s it messages a main-thread
 * handler, which re-fetches. onStop, onResume and the no-network dialog toggle mRunning to end or
 * restart that loop.
 */
package com.bradenix.robbotapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bradenix.robbot.bean.DeviceNewestStateDataBean;
import com.bradenix.robbot.bean.DevicesBean;
import com.bradenix.robbot.bean.DianzanBean;
import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.MoreDataBean;
import com.bradenix.robbot.bean.request.DeviceNewestInfoRequest;
import com.bradenix.robbot.bean.request.DianzanRequest;
import com.bradenix.robbot.bean.request.GetMoreDataInfoRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.oldversionutil.SharedPreferencesUtil;
import com.bradenix.robbotapp.util.RobbotTimeUtils;
import com.bradenix.robbotapp.util.ScreenShot;
import com.bradenix.robbotapp.view.AdDomain;
import com.bradenix.robbotapp.view.ExtendDataView;
import com.bradenix.robbotapp.view.ListViewForScrollView;
import com.bradenix.robbotapp.view.MyCircleProgress;
import com.bradenix.robbotapp.view.SlideMenu;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.iss.httpclient.core.HttpRequestException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Of the listener interfaces implemented here, only the seek-bar progress callback and the
 * CompoundButton check callback have bodies; the click, radio-group and item-selection callbacks
 * are empty.
 */
public class MainDataActivity extends BaseSlideMenuActivity implements SeekBar.OnSeekBarChangeListener,
		CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	public static final String TAG = "MainDataActivity";
	/**
	 * Subdirectory name handed to StorageUtils.getOwnCacheDirectory each time initImageLoader
	 * runs.
	 */
	public static String IMAGE_CACHE_PATH = "imageloader/Cache"; // cache路径
	private SlideMenu mSlideMenu;
	private SeekBar mPrimaryShadowWidth;
	private SeekBar mSecondaryShadowWidth;
	private SeekBar mEdgeSlideWidth;
	private TextView mPrimaryShadowWidthLabel;
	private TextView mSecondaryShadowWidthLabel;
	private TextView mEdgeSlideWidthLabel;
	private ToggleButton mSlideLeft;
	private ToggleButton mSlideRight;
	private ToggleButton mEdgeSlide;
	private ImageView btn_left_menu;
	private FrameLayout btn_right_menu;
	/**
	 * Index of the charging frame shown by setDianliangAnimation, advanced by what==2 messages in
	 * handlershuaxin.
	 */
	private int dianchichongdianPosition = 0;
	private int dianchichongdiansum = 6;
	TextView tv_latesttime;
	LinearLayout dianjiquyu;
	private TextView description_Tv;
	private ImageView btn_share;
	private TextView wendu_Tv;
	private TextView shidu_Tv;
	private TextView kongqizhiliang_Tv;
	private Button btn_renwu;
	private Button btn_moshi;
	private FrameLayout kongqizhiliang_progress;
	private ImageView maindata_chuwei_image;
	private ImageView maindata_shajun_image;
	private ImageView maindata_baoxian_image;
	/**
	 * One animation instance, loaded from R.anim.tip with a linear interpolator, is shared by the
	 * chuwei, shajun and baoxian icons.
	 */
	Animation operatingAnim;
	private LinearLayout linelay_mydata;
	private LinearLayout linelay_service;
	private LinearLayout linelay_partners;
	private LinearLayout linelay_support;
	TextView username_tv;
	ImageView xingbie_icon;
	ImageView touxiang_icon;
	private ViewPager adViewPager;
	private List<ExtendDataView> extenddatasViews;
	private List<View> dots;
	private List<AdDomain> adList;
	private View dot0;
	private View dot1;
	private View dot2;
	/**
	 * Index of the dot that currently has the focused background; onPageSelected resets this dot
	 * before focusing the new one, and initAdData opens the pager at this index.
	 */
	private int oldPosition = 0;
	private List<View> dotList;
	TextView tv_bingxiangrongji;
	TextView gujianshengji;
	/**
	 * Background thread whose looper backs mHandler; created only when the network is available as
	 * content is set up.
	 */
	HandlerThread thread;

	ImageView wifi_img;
	TextView wifiqiangdu;
	TextView dianliang;
	/**
	 * Value the ring currently shows. addProgress moves it one step at a time toward progressNow,
	 * and the ring's onComplete callback sets it back to 0.
	 */
	private int progress = 90;
	// 启动用户图片下载参数
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;

	private LinearLayout linelay_bingxiangheziname;
	private LinearLayout linelay_bingxiangrongji;
	private LinearLayout linelay_shengji;
	private LinearLayout linelay_bangzhu;
	private LinearLayout linelay_jiebangshebei;
	private LinearLayout linelay_qiehuanshebei;
	private LinearLayout linelay_tianjiashebei;
	private ListViewForScrollView slideListView;
	/**
	 * Rows of the right-menu device switcher, each a map with "devicename" and "deviceid" keys;
	 * the current device is left out. It is rebuilt in place after a switch and after a
	 * device-list download, and then madapter is notified.
	 */
	private ArrayList<HashMap<String, String>> list;
	TextView heziname;
	SimpleAdapter madapter;
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to refresh only
	 * the part of the screen the child screen could have changed.
	 */
	public static final int BINGXIANG_RONGJI = 10000;
	public static final int USERINFO_TOUXIANG = 10001;
	public static final int HEZINAME_EDIT = 10010;
	public static final int MOSHI_SHEZHI = 10011;
	public static final int SHENGJI_GUJIAN = 10100;
	private MyCircleProgress myCircleProgress;
	/**
	 * Assigned only by startAd, which schedules ScrollTask on this single-thread executor.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	BadgeView badge; // 任务标记气泡
	BadgeView gujianlevel_badge; // 固件标记气泡
	ImageView chang_name_img;
	ImageView dianliang_img;
	/**
	 * Read by GetDownLoadUserDeviceTask to restore userkey when the app-wide value is empty.
	 */
	private SharedPreferencesUtil	spUtil;
	/**
	 * Charging animation taken from dianliang_img after it is set to R.drawable.animation1 for
	 * status "5".
	 */
	private AnimationDrawable animationDrawable;
	ImageView zhujiemian_yichangicon; // 主界面异常图标， 包括wifi异常，电量过低！

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Must be assigned before any GetDownLoadUserDeviceTask runs, because that task reads
		// userkey through it.
		spUtil = SharedPreferencesUtil.getInstance(MainDataActivity.this);
		setSlideRole(R.layout.layout_slidemenu_main);
		setSlideRole(R.layout.layout_left_slidingmenu);
		setSlideRole(R.layout.layout_right_slidingmenu);

		mSlideMenu = getSlideMenu();
		dianjiquyu = (LinearLayout) findViewById(R.id.dianjiquyu);
		zhujiemian_yichangicon = (ImageView)findViewById(R.id.zhujiemian_yichangicon);
		btn_left_menu = (ImageView) findViewById(R.id.left_menu);
		btn_right_menu = (FrameLayout) findViewById(R.id.right_menu02);
		btn_share = (ImageView) findViewById(R.id.right_menu01);
		wendu_Tv = (TextView) findViewById(R.id.tv_wendu_maindata);
		shidu_Tv = (TextView) findViewById(R.id.tv_shidu_maindata);
		kongqizhiliang_Tv = (TextView) findViewById(R.id.kongqizhiliang_maindata);
		description_Tv = (TextView) findViewById(R.id.description_Tv);
		btn_renwu = (Button) findViewById(R.id.maindata_renwu_btn);
		btn_moshi = (Button) findViewById(R.id.maindata_moshi_btn);
		maindata_chuwei_image = (ImageView) findViewById(R.id.maindata_chuwei_image);
		maindata_shajun_image = (ImageView) findViewById(R.id.maindata_shajun_image);
		maindata_baoxian_image = (ImageView) findViewById(R.id.maindata_baoxian_image);
		// The chuwei icon starts animating at once; the shajun and baoxian icons animate only once
		// a mode reply or the mode screen marks them active.
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
		operatingAnim.setInterpolator(new LinearInterpolator());
		if (operatingAnim != null) {
			maindata_chuwei_image.startAnimation(operatingAnim);
		}

		// 任务按钮
		btn_renwu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						RenwuActivity.class);
				MainDataActivity.this.startActivity(intent);
			}
		});
		// Task-count bubble on the task button; GetDeviceInfoNowTask sets its text and shows or
		// hides it.
		badge = new BadgeView(this, btn_renwu);

		btn_moshi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						MoshishezhiActivity.class);
				// Returning from the mode screen hits the MOSHI_SHEZHI case, which re-reads
				// mNowDeviceShezhi to update the mode icons.
				startActivityForResult(intent, MOSHI_SHEZHI);
			}
		});

		kongqizhiliang_progress = (FrameLayout) findViewById(R.id.kongqizhiliang_progress);
		btn_left_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The left button passes false as the first argument and the right button passes
				// true; the two buttons differ only in that flag.
				mSlideMenu.open(false, true);
			}
		});
		btn_right_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Statuses "3", "4" and "7" open the offline screen instead of the right menu;
				// setDianliangAndWifiImage shows the Wi-Fi reminder icon for the same three
				// statuses.
				if (LuoboApplication.getCurrentDevicebean().status.equals("3")
						|| LuoboApplication.getCurrentDevicebean().status
								.equals("4")
						|| LuoboApplication.getCurrentDevicebean().status
								.equals("7")) {
					Intent intent = new Intent(MainDataActivity.this,
							ShebeiLixianActivity.class);
					MainDataActivity.this.startActivity(intent);
				} else {					
					// With status "2" and battery at or below 10, opening the right menu hides the
					// low-battery reminder that setDianliangAndWifiImage showed on the main view.
					String status = LuoboApplication.getCurrentDevicebean().status;
					if (!TextUtils.isEmpty(status)) {
						if (status.equals("2")) {
							if (Integer.parseInt(LuoboApplication.getCurrentDevicebean().battary) <= 10) {
							    zhujiemian_yichangicon.setVisibility(View.GONE);
							}
						}
					}
					mSlideMenu.open(true, true);
				}
			}
		});
		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The screenshot is taken first, then a fixed file URI is attached as
				// EXTRA_STREAM. The explicit ComponentName sends the intent to one named external
				// share activity and no chooser is shown.
				ScreenShot.shoot(MainDataActivity.this);
				// Records an analytics event before the share intent is built.
				MobclickAgent.onEvent(context, "分享");
				Uri mUri = Uri.parse("file:///sdcard/luobotejietu.png");
				// 组件名，包名+类名
				Intent intent = new Intent();
				ComponentName comp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.tools.ShareToTimeLineUI");
				intent.setComponent(comp);
				intent.setAction("android.intent.action.SEND");
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_TEXT, "文字内容");
				intent.putExtra(Intent.EXTRA_STREAM, mUri);
				MainDataActivity.this.startActivity(intent);
			}
		});
		dianjiquyu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						QuxiantuActivity.class);
				MainDataActivity.this.startActivity(intent);
			}
		});

		myCircleProgress = (MyCircleProgress) findViewById(R.id.circle_progress);
		// ProgressChange does nothing; onComplete zeroes the stored progress and resets the ring,
		// so the next addProgress climbs from 0.
		myCircleProgress
				.setProgressChangeListener(new MyCircleProgress.ProgressChangeListener() {
					@Override
					public void ProgressChange(int progressNow) {
					}

					@Override
					public void onComplete(int progressNow) {
						progress = 0;
						myCircleProgress.reset();
					}
				});
		adViewPager = (ViewPager) findViewById(R.id.vp);
		// The pager is one third of the screen width high, e.g. 1080 px wide gives 360 px.
		// setLayoutHeight changes nothing if the parent is not a Frame, Relative or Linear layout.
		this.setLayoutHeight(adViewPager, LuoboApplication.dm.widthPixels / 3);

		linelay_mydata = (LinearLayout) findViewById(R.id.left_menu_my_data);
		linelay_service = (LinearLayout) findViewById(R.id.left_menu_service);
		linelay_partners = (LinearLayout) findViewById(R.id.left_menu_partners);
		linelay_support = (LinearLayout) findViewById(R.id.left_menu_support);
		username_tv = (TextView) findViewById(R.id.user_name_tv);
		xingbie_icon = (ImageView) findViewById(R.id.xingbie_icon);
		touxiang_icon = (ImageView) findViewById(R.id.touxiang_icon);
		if (LuoboApplication.userinfo.nickname != null) {
			username_tv.setText(LuoboApplication.userinfo.nickname);
		}
		// Gender 0 shows the woman icon; any other value shows the man icon. onActivityResult
		// repeats this choice after the user-info screen returns.
		if (LuoboApplication.userinfo.gender == 0) {
			xingbie_icon.setImageResource(R.drawable.icon_woman);
		} else {
			xingbie_icon.setImageResource(R.drawable.icon_man);
		}

		touxiang_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainDataActivity.this, UserInfoActivity.class);
				startActivityForResult(intent, USERINFO_TOUXIANG);
			}
		});
		linelay_mydata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlideMenu.close(true);
			}
		});
		linelay_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainDataActivity.this,
						FuwuActivity.class);
				MainDataActivity.this.startActivity(intent);
			}
		});
		linelay_partners.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainDataActivity.this,
						HuoBanLieBiaoActivity.class);
				MainDataActivity.this.startActivity(intent);
			}
		});
		linelay_support.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainDataActivity.this,
						ZhichiActivity.class);
				MainDataActivity.this.startActivity(intent);
			}
		});

		// These options, with memory and disk caching, RGB_565 bitmaps and EXACTLY scaling, are
		// reused for the avatar, extension images and sender avatars. initImageLoader configures
		// the shared loader before the first displayImage.
		mImageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		initImageLoader();
		// The avatar loads only for a non-null, non-empty path; otherwise the layout's default
		// image stays.
		if (LuoboApplication.userinfo.filepath != null
				&& !LuoboApplication.userinfo.filepath.equals("")) {
			mImageLoader.displayImage(LuoboApplication.userinfo.filepath,
					touxiang_icon, options);
		}

		linelay_bingxiangheziname = (LinearLayout) findViewById(R.id.bingxianhezi_name);
		linelay_bingxiangrongji = (LinearLayout) findViewById(R.id.right_slidingmenu_bingxiangrongji);
		linelay_shengji = (LinearLayout) findViewById(R.id.right_slidingmenu_shengji);
		linelay_bangzhu = (LinearLayout) findViewById(R.id.right_slidingmenu_help);
		linelay_jiebangshebei = (LinearLayout) findViewById(R.id.right_slidingmenu_jiebangshebei);
		linelay_qiehuanshebei = (LinearLayout) findViewById(R.id.right_slidingmenu_yuxianji);
		linelay_tianjiashebei = (LinearLayout) findViewById(R.id.right_slidingmenu_tianjiashebei);

		linelay_bingxiangheziname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						DeviceNameActivity.class);
				startActivityForResult(intent, HEZINAME_EDIT);
			}
		});
		linelay_bingxiangrongji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						ShezhiBingxiangRongjiActivity.class);
				// The "type" extra set to "maindata" tags this launch for the capacity screen; the
				// result is handled under BINGXIANG_RONGJI.
				intent.putExtra("type", "maindata");
				startActivityForResult(intent, BINGXIANG_RONGJI);
			}
		});
		linelay_shengji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						ShengjiGujianActivity.class);
				startActivityForResult(intent, SHENGJI_GUJIAN);
			}
		});
		linelay_bangzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						BangzhuActivity.class);
				MainDataActivity.this.startActivity(intent);
			}
		});

		linelay_jiebangshebei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "解绑设备");
				Intent intent = new Intent(MainDataActivity.this,
						UnbindShebeiliebiaoActivity.class);
				MainDataActivity.this.startActivity(intent);
			}
		});
		linelay_qiehuanshebei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainDataActivity.this,
						ShebeiliebiaoActivity.class);
				MainDataActivity.this.startActivity(intent);
				// Finishing here removes this screen from the back stack once the device list
				// opens.
				MainDataActivity.this.finish();
			}
		});

		linelay_tianjiashebei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "添加设备");
				Intent intent = new Intent(MainDataActivity.this,
						BindingActivity.class);
				intent.putExtra("type", "maindata");
				MainDataActivity.this.startActivity(intent);
			}
		});
		heziname = (TextView) findViewById(R.id.bingxianghezi_name_tv);
		wifiqiangdu = (TextView) findViewById(R.id.second_sliding_wifiqiangdu_tv);
		dianliang = (TextView) findViewById(R.id.second_sliding_dianliang_tv);
		dianliang_img = (ImageView) findViewById(R.id.second_sliding_dianliang_img);
		wifi_img = (ImageView) findViewById(R.id.second_sliding_wifi_img);
		tv_bingxiangrongji = (TextView) findViewById(R.id.second_sliding_tij_tv);
		gujianshengji = (TextView) findViewById(R.id.gujianshengji);
		gujianlevel_badge = new BadgeView(this, gujianshengji);
		slideListView=(ListViewForScrollView)findViewById(R.id.sListView);//可切换的其他设备列表
		
		// Fills the switcher with every device whose id differs from current_deviceid; e.g.
		// devices A, B, C with B current gives rows A and C.
		list=new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < LuoboApplication.downLoadDevice.devicelist.size(); i++) {	
			//添加不是当前展示设备以外的所有设备
			if(!LuoboApplication.downLoadDevice.devicelist.get(i).deviceid.equals(LuoboApplication.current_deviceid)){							
				HashMap<String,String> map=new HashMap<String,String>();
				map.put("devicename",LuoboApplication.downLoadDevice.devicelist.get(i).name);
				map.put("deviceid", LuoboApplication.downLoadDevice.devicelist.get(i).deviceid);
				list.add(map);		
			}		
		}

		//simpleadapter：参数(上下文，数据，item的布局，map的键对应，item中对应的控件)
		madapter=new SimpleAdapter(this,list,R.layout.item,new String[]{"devicename"},new int[]{R.id.id1});
		slideListView.setAdapter(madapter);
		slideListView.setDividerHeight(0);
		slideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Writes the chosen id to the app-wide current_deviceid before reading
				// getCurrentDevicebean, so the header values below come from the chosen device.
				LuoboApplication.current_deviceid = list.get(position).get("deviceid");
				DevicesBean device_now_bean = LuoboApplication.getCurrentDevicebean();
				heziname.setText(device_now_bean.name);
				setDianliangAndWifiImage(device_now_bean.battary,
						device_now_bean.wifisignal);
				// Status "5" replaces the battery icon with R.drawable.animation1 and starts it;
				// the cast requires that resource to be an AnimationDrawable.
				if(device_now_bean.status.equals("5")){
					dianliang_img.setImageResource(R.drawable.animation1);
					dianliang.setText("充电中");
					animationDrawable = (AnimationDrawable) dianliang_img
							.getDrawable();
					animationDrawable.start();
				}
				setBingxiangRongji(device_now_bean.volume);
				tv_latesttime.setText(RobbotTimeUtils
						.getTimeDiffFromString(device_now_bean.latesttime));
				gujianshengji.setText("v"
						+ LuoboApplication.getCurrentDevicebean().fwver);
				// The list is rebuilt only when online. Then the new device drops out and the old
				// one returns: current A with rows B, C, picking C leaves current C with rows A,
				// B.
				if (NetWorkUtils.isNetworkAvailable(MainDataActivity.this)) {
					getData();
					list.clear();
					for (int i = 0; i < LuoboApplication.downLoadDevice.devicelist.size(); i++) {					
						//添加不是当前展示设备以外的所有设备
						if(!LuoboApplication.downLoadDevice.devicelist.get(i).deviceid.equals(LuoboApplication.current_deviceid)){									
							HashMap<String,String> map=new HashMap<String,String>();
							map.put("devicename",LuoboApplication.downLoadDevice.devicelist.get(i).name);
							map.put("deviceid", LuoboApplication.downLoadDevice.devicelist.get(i).deviceid);
							list.add(map);		
						}		
					}				
					madapter.notifyDataSetChanged();	
					Toast.makeText(context, "切换当前设备\n" + device_now_bean.name, Toast.LENGTH_SHORT).show();
				} else {
					NetWorkUtils.MessageBox(MainDataActivity.this);
				}				
			}
			
		});

		// When the activity starts offline, the HandlerThread and mHandler are never created, so
		// later uses check mHandler for null. chang_name_img is also assigned only in the online
		// branch below; the device switcher above needs tv_latesttime either way.
		tv_latesttime = (TextView) findViewById(R.id.second_sliding_synctime_tv);
		// Offline, only the dialog is shown: no HandlerThread, no mHandler, no first fetch, and
		// chang_name_img is not looked up.
		if (!NetWorkUtils.isNetworkAvailable(MainDataActivity.this)) {
			NetWorkUtils.MessageBox(MainDataActivity.this);
		} else {
			getData();
			// refreshLoop runs on this background looper, so its long sleeps never block the UI
			// thread.
			thread = new HandlerThread("MyHandlerThread");
			thread.start();
			mHandler = new Handler(thread.getLooper());
			mHandler.post(refreshLoop);
			chang_name_img = (ImageView) findViewById(R.id.second_sliding_editname_btn);
			// The right-menu header is filled from the current device only when the downloaded
			// list exists and has at least one entry.
			if (LuoboApplication.downLoadDevice.devicelist != null) {
				if (LuoboApplication.downLoadDevice.devicelist.size() > 0) {
					DevicesBean device_now_bean = LuoboApplication
							.getCurrentDevicebean();					
					heziname.setText(device_now_bean.name);				
					setDianliangAndWifiImage(device_now_bean.battary,
							device_now_bean.wifisignal);	
					if(device_now_bean.status.equals("5")){
						dianliang_img.setImageResource(R.drawable.animation1);
						dianliang.setText("充电中");
						animationDrawable = (AnimationDrawable) dianliang_img
								.getDrawable();
						animationDrawable.start();
					}
					setBingxiangRongji(device_now_bean.volume);
					tv_latesttime.setText(RobbotTimeUtils
							.getTimeDiffFromString(device_now_bean.latesttime));
					gujianshengji.setText("v"
							+ LuoboApplication.getCurrentDevicebean().fwver);
				}
			}

			chang_name_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
	
	/**
	 * Maps capacity codes 1 to 6 to range labels, e.g. "3" gives "211-230L". An empty string
	 * leaves the label unchanged, and a number outside 1 to 6 sets an empty label.
	 */
	private void setBingxiangRongji(String volume) {
		if (!volume.equals("")) {
			int vol = Integer.parseInt(volume);
			String showtext = "";
			switch (vol) {

			case 1:
				showtext = "150L";
				break;
			case 2:
				showtext = "151-210L";
				break;
			case 3:
				showtext = "211-230L";
				break;
			case 4:
				showtext = "231-280L";
				break;
			case 5:
				showtext = "281-500L";
				break;
			case 6:
				showtext = "500L以上";
				break;
			}
			tv_bingxiangrongji.setText(showtext);
		}
	}

	/**
	 * Offline, this shows the local no-network dialog and clears mRunning, so refreshLoop ends
	 * after its current sleep. Online, it starts both the state task and the extension-data task
	 * for current_deviceid.
	 */
	private void getData() {
		if (!NetWorkUtils.isNetworkAvailable(MainDataActivity.this)) {
			MessageBox();
			mRunning = false;
		} else {
			new GetDeviceInfoNowTask(MainDataActivity.this,
					LuoboApplication.current_deviceid).execute();
			new GetMoreDataTask(MainDataActivity.this,
					LuoboApplication.current_deviceid).execute();
		}
	}

	/**
	 * Picks a battery icon by bands: ≤5, 6–10, 11–20, 21–30, 31–50, 51–70, 71–90, 91–100. E.g. "8"
	 * gives icon_power5 and "45" gives icon_power40. A value above 100 keeps the icon_power_0
	 * default.
	 */
	private void setDianliangAndWifiImage(String strdianliang, String wifistr) {
		if (strdianliang != null && !strdianliang.equals("")) {
			int resourceid = R.drawable.icon_power_0;
			int battary = Integer.parseInt(strdianliang);
			if (battary <= 10) {
				if (battary <= 5) {
					resourceid = R.drawable.icon_power0;
				} else {
					resourceid = R.drawable.icon_power5;
				}
			} else if (battary > 10 && battary <= 20) {
				resourceid = R.drawable.icon_power10;
			} else if (battary > 20 && battary <= 30) {
				resourceid = R.drawable.icon_power20;
			} else if (battary > 30 && battary <= 50) {
				resourceid = R.drawable.icon_power40;
			} else if (battary > 50 && battary <= 70) {
				resourceid = R.drawable.icon_power60;
			} else if (battary > 70 && battary <= 90) {
				resourceid = R.drawable.icon_power80;
			} else if (battary > 90 && battary <= 100) {
				resourceid = R.drawable.icon_power100;
			}
			dianliang_img.setImageResource(resourceid);
			dianliang.setText(strdianliang + "%");
		} else {
			dianliang_img.setImageResource(R.drawable.icon_power_0);
			dianliang.setText("0%");
		}
		// Any positive Wi-Fi value counts as connected and shows its percentage; empty, zero or
		// negative shows the not-connected icon and "0%".
		if (!TextUtils.isEmpty(wifistr) && Integer.parseInt(wifistr) > 0) {
			wifi_img.setImageResource(R.drawable.icon_wifi_connect);
			wifiqiangdu.setText(wifistr + "%");
		} else {
			wifi_img.setImageResource(R.drawable.icon_wifi_not_connect);
			wifiqiangdu.setText("0%");
		}
		
		// The reminder icon follows the current device's status. Status "2" with battery ≤10 shows
		// the power reminder, "3", "4" or "7" show the Wi-Fi reminder, and other statuses or an
		// empty battery hide it. An empty status leaves the icon untouched.
		String status = LuoboApplication.getCurrentDevicebean().status;
		if (!TextUtils.isEmpty(status)) {
			if (TextUtils.isEmpty(strdianliang)) {
				zhujiemian_yichangicon.setVisibility(View.GONE);
			} else {
				if (status.equals("2")) {
					if (Integer.parseInt(strdianliang) <= 10) {
						zhujiemian_yichangicon.setVisibility(View.VISIBLE);
						zhujiemian_yichangicon.setImageResource(R.drawable.power_tixing);
					} else {
						zhujiemian_yichangicon.setVisibility(View.GONE);
					}
				} else if (status.equals("3") || status.equals("4") || status.equals("7")) {
					zhujiemian_yichangicon.setVisibility(View.VISIBLE);
					zhujiemian_yichangicon.setImageResource(R.drawable.wifi_tixing);
				} else {
					zhujiemian_yichangicon.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Frames 0 to 5 map to rising battery icons, from icon_power0 to icon_power100. Any other
	 * frame keeps icon_power0. The label shows the current device's real battery value next to the
	 * charging text.
	 */
	private void setDianliangAnimation(int frame) {
		int resourceid = R.drawable.icon_power0;
		switch (frame) {
		case 0:
			resourceid = R.drawable.icon_power0;
			break;
		case 1:
			resourceid = R.drawable.icon_power20;
			break;
		case 2:
			resourceid = R.drawable.icon_power40;
			break;
		case 3:
			resourceid = R.drawable.icon_power60;
			break;
		case 4:
			resourceid = R.drawable.icon_power80;
			break;
		case 5:
			resourceid = R.drawable.icon_power100;			
			break;
		}
		dianliang_img.setImageResource(resourceid);
		dianliang.setText("充电中 "+LuoboApplication.getCurrentDevicebean().battary + "%");
	}

	// 管理线程
	Runnable refreshLoop = new Runnable() {
		public void run() {
			// This loop blocks the HandlerThread for as long as it runs. Another post of
			// refreshLoop, from onResume or MessageBox, queues behind it and starts only after this
			// loop has exited.
			while (mRunning) {
				try {
					// 200000 ms is 200 s. The loop sleeps before its first message, so the first
					// periodic refresh comes 200 s after the loop starts, and a cleared mRunning
					// is seen only after the current sleep ends.
					Thread.sleep(200000);
					Message msg = new Message();
					msg.what = 1;
					// The sleeping happens on the background thread; the actual fetch is handed to
					// handlershuaxin so the tasks start from the main thread.
					handlershuaxin.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views. Message 1 re-fetches screen data and the device list, unless offline.
	 */
	Handler handlershuaxin = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (!NetWorkUtils.isNetworkAvailable(MainDataActivity.this)) {
					NetWorkUtils.MessageBox(MainDataActivity.this);
				} else {
					getData(); // 获取界面数据
					new GetDownLoadUserDeviceTask(MainDataActivity.this).execute(); // 获取设备列表及第一个设备数据
				}
			}
			
			if(msg.what == 2){
				// Cycles the charging frame 0,1,...,5,0 with dianchichongdiansum = 6. This must
				// stay equal to the number of cases in setDianliangAnimation.
				if(dianchichongdianPosition < dianchichongdiansum - 1){
					dianchichongdianPosition ++;
				}else{
					dianchichongdianPosition = 0;
				}
				setDianliangAnimation(dianchichongdianPosition);	
			}
		}
	};

	/**
	 * Starts true. It is cleared by onStop and by an offline getData, and set again by onResume
	 * and by the no-network dialog's positive button.
	 */
	private boolean mRunning = true;

	public int temperature;
	public int rh;
	/**
	 * Target value for the ring, written by GetDeviceInfoNowTask and read by the 0x123 handler on
	 * each animation step.
	 */
	public int progressNow;
	public String remarks;
	public int mode_1 = 0;
	public int mode_2 = 0;
	public int mode_3 = 0;
	private String o3workflag;
	private int o3mode;

	/**
	 * Each seek bar drives one slide-menu width and shows the value through a formatted string
	 * resource.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (mPrimaryShadowWidth == seekBar) {
			mPrimaryShadowWidthLabel.setText(getString(
					R.string.primary_shadow_width, progress));
			mSlideMenu.setPrimaryShadowWidth(progress);
		} else if (mSecondaryShadowWidth == seekBar) {
			mSecondaryShadowWidthLabel.setText(getString(
					R.string.secondary_shadow_width, progress));
			mSlideMenu.setSecondaryShadowWidth(progress);
		} else if (mEdgeSlideWidth == seekBar) {
			mEdgeSlideWidthLabel.setText(getString(
					R.string.edge_slide_width, progress));
			mSlideMenu.setEdgetSlideWidth(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 1为左侧滑动标志位，2为右侧滑动标志位
		int slideDirectionFlag = mSlideMenu.getSlideDirection();
		if (mSlideLeft == buttonView) {
			if (isChecked) {
				slideDirectionFlag |= 1;
			} else {
				slideDirectionFlag &= ~1;
			}
		} else if (mSlideRight == buttonView) {
			if (isChecked) {
				slideDirectionFlag |= 2;
			} else {
				slideDirectionFlag &= ~2;
			}
		} else if (mEdgeSlide == buttonView) {
			// The edge toggle returns early so the direction flag is not rewritten.
			mSlideMenu.setEdgeSlideEnable(isChecked);
			return;
		}
		mSlideMenu.setSlideDirection(slideDirectionFlag);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	/**
	 * Message 0x123 is the ring-animation tick; it passes the progressNow field, so each tick aims
	 * at the latest target.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0x123:
				addProgress(progressNow);
				break;
			}
		}
	};

	/**
	 * Moves the ring one unit per 40 ms toward the target. Each step re-posts 0x123 in place of a
	 * pending one, and the handler reads the progressNow field, so a newer target set mid-animation
	 * redirects the one running animation. From the starting 90 down to 44 takes 46 steps, about
	 * 1.8 s. The animation stops once progress equals the target.
	 */
	public void addProgress(int progressNow) {
		// Removing any queued tick first keeps at most one pending tick, even when addProgress is
		// also called directly from a task.
		handler.removeMessages(0x123);
		if (progress < progressNow) {
			progress++;
			myCircleProgress.setProgress(progress);
			handler.sendEmptyMessageDelayed(0x123, 40);
		} else if (progress > progressNow) {
			progress--;
			myCircleProgress.setProgress(progress);
			handler.sendEmptyMessageDelayed(0x123, 40);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only USERINFO_TOUXIANG checks resultCode; the other cases refresh whatever the child
		// screen returned.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case BINGXIANG_RONGJI:
			setBingxiangRongji(LuoboApplication.getCurrentDevicebean().volume);
			if (!NetWorkUtils.isNetworkAvailable(MainDataActivity.this)) {
				NetWorkUtils.MessageBox(MainDataActivity.this);
			} else {
				getData(); // 获取界面数据
			}

			break;
		case USERINFO_TOUXIANG:
			// A result code of 1 means the avatar may have changed, so the image is reloaded; name
			// and gender are refreshed in either case.
			if (resultCode == 1) {
				initImageLoader();
				if (LuoboApplication.userinfo.filepath != null) {
					mImageLoader.displayImage(
							LuoboApplication.userinfo.filepath, touxiang_icon,
							options);
				}
			}
			if (LuoboApplication.userinfo.nickname != null) {
				username_tv.setText(LuoboApplication.userinfo.nickname);
			}
			if (LuoboApplication.userinfo.gender == 0) {
				xingbie_icon.setImageResource(R.drawable.icon_woman);
			} else {
				xingbie_icon.setImageResource(R.drawable.icon_man);
			}
			break;
		case HEZINAME_EDIT:
			heziname.setText(LuoboApplication.getCurrentDevicebean().name);
			break;
		case MOSHI_SHEZHI:
			// The chuwei icon is marked selected. Shajun and baoxian are selected and animated
			// only when their settings flag is "1"; otherwise their animation is cleared.
			maindata_chuwei_image.setSelected(true);
			if (!TextUtils.isEmpty(LuoboApplication.mNowDeviceShezhi.degermingmode)
					&&LuoboApplication.mNowDeviceShezhi.degermingmode.equals("1")) {
				maindata_shajun_image.setSelected(true);
				if (operatingAnim != null) {
					maindata_shajun_image.startAnimation(operatingAnim);
				}
			} else {
				maindata_shajun_image.setSelected(false);
				maindata_shajun_image.clearAnimation();
			}
			if (!TextUtils.isEmpty(LuoboApplication.mNowDeviceShezhi.extendfreshnessmode)
					&&LuoboApplication.mNowDeviceShezhi.extendfreshnessmode.equals("1")) {
				maindata_baoxian_image.setSelected(true);
				if (operatingAnim != null) {
					maindata_baoxian_image.startAnimation(operatingAnim);
				}
			} else {
				maindata_baoxian_image.setSelected(false);
				maindata_baoxian_image.clearAnimation();
			}
			break;

		default:

			break;
		}
	}

	/**
	 * Fetches the newest state of one device. doInBackground stores any HTTP or JSON failure as
	 * text in the inherited exception field, and onPostExecute then shows the common failure toast
	 * instead of updating views.
	 */
	class GetDeviceInfoNowTask extends
			HaierIceAsyncTask1<String, String, DeviceNewestStateDataBean> {

		String deviceid = "";

		public GetDeviceInfoNowTask(Activity context, String deviceid) {
			super(context);
			this.deviceid = deviceid;
		}

		@Override
		protected DeviceNewestStateDataBean doInBackground(String... params) {
			DeviceNewestStateDataBean deviceInfo = null;
			try {
				DeviceNewestInfoRequest deviceInfoRequest = new DeviceNewestInfoRequest(
						deviceid);
				String json = deviceInfoRequest.getJson();
				deviceInfo = HaierIceNetLib.getInstance(MainDataActivity.this)
						.getdiviceNewestData(json);

			} catch (HttpRequestException e) {
				e.printStackTrace();
				exception = e.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				exception = e.toString();
			}

			return deviceInfo;
		}

		@Override
		protected void onPostExecute(DeviceNewestStateDataBean result) {
			super.onPostExecute(result);
			if (this.exception != null) {
				Toast.makeText(MainDataActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if (result != null) {
				// Reply "00000" updates the readings, "00001" sends the user to log in again, and
				// other codes change nothing.
				if ("00000".equals(result.retCode)) {
					wendu_Tv.setText(result.temperature + "℃");
					shidu_Tv.setText(result.rh + "%");

					// 将设备上报的进度换算为圆环进度
					if (result.progressNow >= 95) {
						progressNow = 100 - result.progressNow;
					} else if (result.progressNow > 0
							&& result.progressNow < 95) {
						progressNow = 100 - result.progressNow - 6;
					} else {
						progressNow = 94;
					}
					addProgress(progressNow);
					// Levels 1 to 4 map to the four air-quality grades; other levels keep the
					// previous text.
					switch (result.voclevel) {
					case 1:
						kongqizhiliang_Tv.setText("优");
						break;
					case 2:
						kongqizhiliang_Tv.setText("良");
						break;
					case 3:
						kongqizhiliang_Tv.setText("中");
						break;
					case 4:
						kongqizhiliang_Tv.setText("差");
						break;
					}
					maindata_chuwei_image.setSelected(true);
					// The icon changes only when the selected state flips, so a refresh does not
					// restart an animation that is already running.
					if (result.degermingmode==1) {
						if (!maindata_shajun_image.isSelected()) {
							maindata_shajun_image.setSelected(true);
							if (operatingAnim != null) {
								maindata_shajun_image.startAnimation(operatingAnim);
							}
						}
					} else {
						if (maindata_shajun_image.isSelected()) {
							maindata_shajun_image.setSelected(false);
							maindata_shajun_image.clearAnimation();
						}
					}
					if (result.extendfreshnessmode==1) {
						if (!maindata_baoxian_image.isSelected()) {
							maindata_baoxian_image.setSelected(true);
							if (operatingAnim != null) {
								maindata_baoxian_image.startAnimation(operatingAnim);
							}
						}
					} else {
						if (maindata_baoxian_image.isSelected()) {
							maindata_baoxian_image.setSelected(false);
							maindata_baoxian_image.clearAnimation();
						}
					}
					description_Tv.setText(result.description);

					// An empty taskCount leaves the badge as it was. "0" hides it; any other text
					// is shown in a 12-size bubble at position 2.
					if (!TextUtils.isEmpty(result.taskCount)) {
						badge.setTextSize(12);
						badge.setBadgePosition(2);
						badge.setText(result.taskCount);
						if (!result.taskCount.equals("0")) {
							badge.show();
						} else {
							badge.hide();
						}
					}
				} else if ("00001".equals(result.retCode)) {
					tokenOutofDataofMaindata();
				}
			}
		}
	}

	/**
	 * Fetches the extension-area items for one device. Its catch blocks only print and do not set
	 * exception, so a failure arrives as a null result and onPostExecute changes nothing.
	 */
	class GetMoreDataTask extends
			HaierIceAsyncTask1<String, String, MoreDataBean> {

		String deviceid = "";

		public GetMoreDataTask(Activity context, String deviceid) {
			super(context);
			this.deviceid = deviceid;
		}

		@Override
		protected MoreDataBean doInBackground(String... params) {
			MoreDataBean moreData = null;
			try {
				GetMoreDataInfoRequest moreDataRequest = new GetMoreDataInfoRequest(
						deviceid);
				String json = moreDataRequest.getJson();
				moreData = HaierIceNetLib.getInstance(MainDataActivity.this)
						.getMoreDataList(json);

			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return moreData;
		}

		@Override
		protected void onPostExecute(MoreDataBean result) {
			super.onPostExecute(result);
			if (this.exception != null) {
				Toast.makeText(MainDataActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if (result != null) {
				if ("00000".equals(result.retCode)) {
					// The loader is configured before initAdData, because addDynamicView calls
					// displayImage for each item.
					initImageLoader();
					initAdData(result.moredatalist);
				} else if ("00001".equals(result.retCode)) {
					tokenOutofDataofMaindata();
				} else if ("10000".equals(result.retCode)) {
				}
			}
		}
	}

	/**
	 * Downloads the user's device list and stores it in LuoboApplication.downLoadDevice from the
	 * background thread, so the switcher and getCurrentDevicebean see it. A missing userkey is
	 * first restored from SharedPreferences through spUtil.
	 */
	class GetDownLoadUserDeviceTask extends
			HaierIceAsyncTask1<String, String, DownLoadUserDevice> {

		public GetDownLoadUserDeviceTask(Activity context) {
			super(context);
		}

		@Override
		protected DownLoadUserDevice doInBackground(String... params) {
			DownLoadUserDevice downLaodInfo = null;
			try {
				if (TextUtils.isEmpty(LuoboApplication.userkey)) { // 若没有userkey，去SharedPreferences获取
					LuoboApplication.userkey = spUtil.getUserkey("");
				}
				downLaodInfo = HaierIceNetLib.getInstance(MainDataActivity.this)
						.getDownLoadUserDeviceInfo(
								LuoboApplication.userkey, "",
								"111c220220908110140e00618003110000000000000000000000000000000000",
								NetWorkUtils.getSequenceId());
				LuoboApplication.downLoadDevice = downLaodInfo;
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return downLaodInfo;
		}

		@Override
		protected void onPostExecute(DownLoadUserDevice result) {
			super.onPostExecute(result);
			if (this.exception != null) {
				Toast.makeText(MainDataActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else {
				// Any exception while refreshing, including from a null result, is caught and
				// ignored, leaving the screen as it was.
				try {
					if ("00001".equals(result.retCode)) {
						tokenOutofDataofMaindata();
					} else if ("00000".equals(result.retCode)) {
						DevicesBean device_now_bean = LuoboApplication
								.getCurrentDevicebean();
						heziname.setText(device_now_bean.name);
						setDianliangAndWifiImage(device_now_bean.battary,
								device_now_bean.wifisignal);
						if(device_now_bean.status.equals("5")){
							dianliang_img.setImageResource(R.drawable.animation1);
							dianliang.setText("充电中");
							animationDrawable = (AnimationDrawable) dianliang_img
									.getDrawable();
							animationDrawable.start();
						}
						setBingxiangRongji(device_now_bean.volume);
						tv_latesttime.setText(RobbotTimeUtils
								.getTimeDiffFromString(device_now_bean.latesttime));
						gujianshengji.setText("v"
								+ LuoboApplication.getCurrentDevicebean().fwver);
						
						// Same rebuild as after a manual switch: every downloaded device except
						// the current one, followed by an adapter refresh.
						list.clear();
						for (int i = 0; i < LuoboApplication.downLoadDevice.devicelist.size(); i++) {					
							//添加不是当前展示设备以外的所有设备
							if(!LuoboApplication.downLoadDevice.devicelist.get(i).deviceid.equals(LuoboApplication.current_deviceid)){									
								HashMap<String,String> map=new HashMap<String,String>();
								map.put("devicename",LuoboApplication.downLoadDevice.devicelist.get(i).name);
								map.put("deviceid", LuoboApplication.downLoadDevice.devicelist.get(i).deviceid);
								list.add(map);		
							}		
						}
					    madapter.notifyDataSetChanged();	
					}
				} catch (Exception e) {

				}
			}
		}
	}

	/* 扩展区域实现 */
	// 初始化Imageloader工具
	private void initImageLoader() {
		// Sets up the shared image loader. LIFO order loads the newest request first, and worker
		// threads run at NORM_PRIORITY − 2, that is priority 3.
		StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), IMAGE_CACHE_PATH);
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(defaultOptions)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Rebuilds the page views and dot lists from scratch each time new data arrives, then sets a
	 * new adapter and reopens the pager at oldPosition.
	 */
	private void initAdData(ArrayList<HashMap<String, Object>> datalist) {
		adList = getBannerAd(datalist);
		extenddatasViews = new ArrayList<ExtendDataView>();
		dots = new ArrayList<View>();
		dotList = new ArrayList<View>();

		// Only three dot views exist in the layout; each built page makes the dot at its index
		// visible.
		dot0 = findViewById(R.id.v_dot0);
		dot1 = findViewById(R.id.v_dot1);
		dot2 = findViewById(R.id.v_dot2);

		dots.add(dot0);
		dots.add(dot1);
		dots.add(dot2);
		addDynamicView();
		adViewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器、设置一个监听器，当ViewPager中的页面改变时会调用
		adViewPager.setOnPageChangeListener(new MyPageChangeListener());
		adViewPager.setCurrentItem(oldPosition);
	}

	/**
	 * Builds one page per item. The image comes from its URL, or for an item with no URL from a
	 * fixed drawable chosen by index 0, 1 or 2. Type "3" shows the sender row, and type "1" with
	 * an ornot value shows the like button.
	 */
	private void addDynamicView() {
		for (int i = 0; i < adList.size(); i++) {

			ExtendDataView extenddataview = new ExtendDataView(this, null);

			if (adList.get(i).getImgUrl() != null) {
				mImageLoader.displayImage(adList.get(i).getImgUrl(),
						extenddataview.getImageview(), options);
			}
			if (adList.get(i).getImgUrl() == null) {
				if (i == 0) {
					extenddataview.getImageview().setImageResource(
							R.drawable.bg_guanggao);
				} else if (i == 1) {
					extenddataview.getImageview().setImageResource(
							R.drawable.bg_xiaotieshi);
				} else if (i == 2) {
					extenddataview.getImageview().setImageResource(
							R.drawable.bg_huoban);
				}
			}

			if (adList.get(i).type.equals("3")) {
				extenddataview.getLinearLayout().setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(adList.get(i).touxiang_url)) {
					mImageLoader.displayImage(adList.get(i).touxiang_url,
							extenddataview.extra_touxiang, options);
				}
				// For type "3" items the img value is passed as a code to setchatmessageImage
				// rather than used only as a URL.
				setchatmessageImage(extenddataview.extrap_chatmessage,
						adList.get(i).getImgUrl());
			} else {
				extenddataview.getLinearLayout().setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(adList.get(i).ornot) && adList.get(i).type.equals("1")) {
				extenddataview.leftButton.setVisibility(View.VISIBLE);
				if (adList.get(i).ornot.equals("true")) {
					extenddataview.leftButton.setBackgroundResource(R.drawable.btn_zan_selected);
				} else {
					extenddataview.leftButton.setBackgroundResource(R.drawable.btn_zan_default);
				}
				// Copied into finals so each like button's listener keeps its own service key and
				// page index.
				final String serviceKey = adList.get(i).servicekey;
				final int positionSend = i;
				extenddataview.leftButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new DianzanTask(MainDataActivity.this, serviceKey, positionSend).execute();
					}
				});
			} else {
				extenddataview.leftButton.setVisibility(View.GONE);
			}

			extenddataview.setTitleText(adList.get(i).getText());

			extenddatasViews.add(extenddataview);
			dots.get(i).setVisibility(View.VISIBLE);
			dotList.add(dots.get(i));
		}
	}
	/**
	 * Codes "1" to "15" each set one face drawable, e.g. "9" gives n_lowpower; any other string
	 * leaves the image unchanged.
	 */
	public void setchatmessageImage(ImageView receive_biaoqing, String item) {
		if (item.equals("1")) {
			receive_biaoqing.setImageResource(R.drawable.n_tired);
		}
		if (item.equals("2")) {
			receive_biaoqing.setImageResource(R.drawable.n_angry);
		}
		if (item.equals("3")) {
			receive_biaoqing.setImageResource(R.drawable.n_depress);
		}
		if (item.equals("4")) {
			receive_biaoqing.setImageResource(R.drawable.n_bye);
		}
		if (item.equals("5")) {
			receive_biaoqing.setImageResource(R.drawable.n_cry2);
		}
		if (item.equals("6")) {
			receive_biaoqing.setImageResource(R.drawable.n_boring);
		}
		if (item.equals("7")) {
			receive_biaoqing.setImageResource(R.drawable.n_happy2);
		}
		if (item.equals("8")) {
			receive_biaoqing.setImageResource(R.drawable.n_hello);
		}
		if (item.equals("9")) {
			receive_biaoqing.setImageResource(R.drawable.n_lowpower);
		}
		if (item.equals("10")) {
			receive_biaoqing.setImageResource(R.drawable.n_ok2);
		}
		if (item.equals("11")) {
			receive_biaoqing.setImageResource(R.drawable.n_sad2);
		}
		if (item.equals("12")) {
			receive_biaoqing.setImageResource(R.drawable.n_silly);
		}
		if (item.equals("13")) {
			receive_biaoqing.setImageResource(R.drawable.n_smell);
		}
		if (item.equals("14")) {
			receive_biaoqing.setImageResource(R.drawable.n_stoppage);
		}
		if (item.equals("15")) {
			receive_biaoqing.setImageResource(R.drawable.n_door);
		}
	}

	/**
	 * Serves the prebuilt pages in extenddatasViews. Each page view is its own key, which is why
	 * isViewFromObject compares identity and destroyItem removes the object itself.
	 */
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return adList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means no pager state is saved.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			ExtendDataView iv = extenddatasViews.get(position);

			((ViewPager) container).addView(iv);
			final AdDomain adDomain = adList.get(position);
			// 在每个滑动的图片添加点击事件
			if (iv != null) {
				iv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						MobclickAgent.onEvent(context, "扩展区域点击");
						// A type "3" page opens the partner list. Any other page opens its link
						// with ACTION_VIEW only when the link is non-empty.
						if (adDomain.type.equals("3")) {
							Intent intent = new Intent(MainDataActivity.this,
									HuoBanLieBiaoActivity.class);
							MainDataActivity.this.startActivity(intent);
						} else if (!TextUtils.isEmpty(adDomain.getTargetUrl())) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(adDomain.getTargetUrl());
							intent.setData(content_url);
							startActivity(intent);
						}
					}
				});
			}

			return iv;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Storing the index here lets the auto-scroll continue from the page the user swiped
			// to.
			currentItem = position;
			AdDomain adDomain = adList.get(position);
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;

		}
	}

	// 定时循环扩展区域图片
	private int currentItem = 0; // 当前图片的索引号

	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the refresh loop and fetches both the device list and screen data at once,
		// rather than waiting 200 s.
		mRunning = true;
		if (mHandler != null) {
			mHandler.post(refreshLoop);
		}
		new GetDownLoadUserDeviceTask(MainDataActivity.this).execute(); // 获取设备列表及第一个设备数据
		getData(); // 获取界面数据
	}

	// 启动Handler scheduleAtFixedRate
	private void startAd() {
		// The first scroll comes 1 s after start and then one every 2 s, on the executor's own
		// thread.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2,
				TimeUnit.SECONDS);
	}

	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (adViewPager) {
				// Wraps around the page count: with 3 pages the index runs 1, 2, 0, 1…
				currentItem = (currentItem + 1) % extenddatasViews.size();
				handler_slideimage.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	/**
	 * Created on the main thread, so setCurrentItem runs there even though ScrollTask posts from
	 * the executor thread.
	 */
	private Handler handler_slideimage = new Handler() {
		public void handleMessage(android.os.Message msg) {
			adViewPager.setCurrentItem(currentItem);
		};
	};

	// 获得数据：放在ad_domain中
	public static List<AdDomain> getBannerAd(
			ArrayList<HashMap<String, Object>> datalist) {
		List<AdDomain> adList = new ArrayList<AdDomain>();
		for (int i = 0; i < datalist.size(); i++) {
			AdDomain adDomain = new AdDomain();
			adDomain.type = datalist.get(i).get("type").toString();
			if (datalist.get(i).containsKey("img")) {
				adDomain.setImgUrl(datalist.get(i).get("img").toString()); // 主图片url
			}
			if (datalist.get(i).containsKey("text")){
				adDomain.setText(datalist.get(i).get("text").toString()); // 文字
			}
			if(datalist.get(i).containsKey("ornot")){
				adDomain.ornot = datalist.get(i).get("ornot").toString(); // 是否已点赞
			}
			if(datalist.get(i).containsKey("servicekey")){
				adDomain.servicekey = datalist.get(i).get("servicekey").toString();//点赞服务key
			}
			if(datalist.get(i).containsKey("link")){
				adDomain.setTargetUrl(datalist.get(i).get("link").toString()); // 放跳转的连接 
			}
			if (datalist.get(i).containsKey("senderpath")) {
				adDomain.touxiang_url = datalist.get(i).get("senderpath").toString();
			}
			adDomain.setAd(false);
			adList.add(adDomain);
		}
		return adList;
	}
	
	// 管理线程
	private Handler mHandler;

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the flag lets refreshLoop exit after its current sleep while the screen is
		// hidden; onResume sets it again.
		mRunning = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// removeCallbacks removes only a queued refreshLoop, not one already sleeping in its loop;
		// the thread ends once that loop has ended (onStop cleared mRunning).
		if (mHandler != null) {
			mHandler.removeCallbacks(refreshLoop);
			thread.quit();
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows an exit confirmation; both dialog buttons share listener. The method returns
		// false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog exitDialog = new AlertDialog.Builder(this).create();
			exitDialog.setTitle("系统提示");
			exitDialog.setMessage("确定要退出吗");
			exitDialog.setButton("确定", listener);
			exitDialog.setButton2("取消", listener);
			exitDialog.show();
		}
		return false;

	}

	/** 监听对话框里面的button点击事件 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// Confirming exit kills the app's own process instead of just finishing this screen;
			// the negative button only lets the dialog close.
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				break;

			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Android中用于分享文字
	 * 
	 * @param context
	 * @param subject
	 *            分享的主题
	 * @param title
	 *            分享对话框的标题
	 * @param text
	 *            分享的内容
	 */
	public void shareText(Context context, String subject, String title,
			String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_TITLE, title);
		// NEW_TASK lets this start from a non-Activity context; the chooser is titled with the
		// given text.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, "请选择"));
	}

	/**
	 * Android中用于分享图文信息
	 * 
	 * @param context
	 *            上下文
	 * @param subject
	 *            要发送消息的标题
	 * @param title
	 *            对话框的标题
	 * @param text
	 *            分享的内容
	 * @param imageUri
	 *            分享的图片的Uri
	 */
	public static void shareTextWithImage(Context context, String subject,
			String title, String text, Uri imageUri) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_TITLE, title);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		context.startActivity(Intent.createChooser(intent, "请选择"));
	}

	/**
	 * Shows the expired-login message, opens the login screen with type "chongxindenglv" and
	 * SINGLE_TOP, then finishes this screen. A "00001" reply from any of the four tasks ends up
	 * here.
	 */
	private void tokenOutofDataofMaindata() {
		Toast.makeText(MainDataActivity.this,
				getResources().getString(R.string.token_outof_data), 1000)
				.show();
		// 跳转到登陆界面
		Intent intent = new Intent(MainDataActivity.this, LoginActivity.class);
		intent.putExtra("type", "chongxindenglv");
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * The positive button re-queues refreshLoop and sets mRunning, so periodic refresh resumes
	 * after getData stopped it; the negative button opens the system settings in a new task.
	 */
	public void MessageBox() {
		new AlertDialog.Builder(MainDataActivity.this)
				.setMessage(R.string.str_no_network)
				.setPositiveButton(R.string.str_usersetting_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// removeCallbacks drops only a queued copy of refreshLoop, not one
								// already looping. Re-posting and setting mRunning restarts
								// periodic refresh after the loop ended.
								if (mHandler != null) {
									mHandler.removeCallbacks(refreshLoop);
									mHandler.post(refreshLoop);
								}
								mRunning = true;
							}
						})
				.setNegativeButton(R.string.str_set_network,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent(
										Settings.ACTION_SETTINGS);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);
							}
						}).show();
	}

	/**
	 * Casts the layout params to the parent's own type before setting the height; for any other
	 * parent type the view is left unchanged.
	 */
	public static void setLayoutHeight(View view, int height) {
		ViewGroup.LayoutParams lp;
		if (view.getParent() instanceof FrameLayout) {
			lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			lp.height = height;
			view.setLayoutParams(lp);
			view.requestLayout(); // 请求布局更新
		} else if (view.getParent() instanceof RelativeLayout) {
			lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			lp.height = height;
			view.setLayoutParams(lp);
			view.requestLayout(); // 请求布局更新
		} else if (view.getParent() instanceof LinearLayout) {
			lp = (LinearLayout.LayoutParams) view.getLayoutParams();
			lp.height = height;
			view.setLayoutParams(lp);
			view.requestLayout(); // 请求布局更新
		}
	}
	
	/**
	 * Sends a like for one extension item and recolours that item's like button by the reply code.
	 * Failures in doInBackground only print.
	 */
	class DianzanTask extends
			HaierIceAsyncTask1<String, String, DianzanBean> {
		String servicekey;
		int position;

		public DianzanTask(Activity context, String servicekey, int position) {
			super(context);
			this.servicekey = servicekey;
			this.position = position;
		}

		@Override
		protected DianzanBean doInBackground(String... params) {
			DianzanBean dianzan = null;
			try {
				// The request is built from the service key captured when the page was created.
				DianzanRequest dianzanRequest = new DianzanRequest(servicekey);
				String json = dianzanRequest.getJson();
				dianzan = HaierIceNetLib.getInstance(MainDataActivity.this)
						.dianzan(json);

			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return dianzan;
		}

		@Override
		protected void onPostExecute(DianzanBean result) {
			super.onPostExecute(result);
			if (this.exception != null) {
				Toast.makeText(MainDataActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if (result != null) {
				// "00000" and "10000" show the liked state, "00002" shows not-liked, and "00001"
				// sends the user to log in again. position indexes the extenddatasViews list
				// current at completion.
				if ("00000".equals(result.retCode)) {
					extenddatasViews.get(
							position).leftButton.setBackgroundResource(R.drawable.btn_zan_selected);
				} else if ("00002".equals(result.retCode)) {
					extenddatasViews.get(
							position).leftButton.setBackgroundResource(R.drawable.btn_zan_default);
				} else if ("10000".equals(result.retCode)) {
					extenddatasViews.get(
							position).leftButton.setBackgroundResource(R.drawable.btn_zan_selected);
				} else if ("00001".equals(result.retCode)) {
					tokenOutofDataofMaindata();                 
				} else if ("10000".equals(result.retCode)) {
					
				}
			}
		}
	}
}
