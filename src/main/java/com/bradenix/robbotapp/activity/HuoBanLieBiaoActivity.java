/*
 * Shows the partners of the current device in a slide list and lets the user remove one. Each
 * onResume fetches the list again with GetHuobanLiebiaoTask. Its result reaches the views through
 * the handler messages: 1110 shows the empty view and 291 shows the list. The DeleteHuoban
 * callback deletehuoban records a row position and posts 1911, which asks for confirmation.
 * Confirming runs DeleHuobanTask for that row. On success, message 1929 removes the row from list
 * and switches between the list and the empty view.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bradenix.robbot.bean.DownLoadUserHuoBan;
import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.request.DeleteHuobanRequest;
import com.bradenix.robbot.bean.request.GetHuobanLieBiaoRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.interfaces.DeleteHuoban;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.slideListView.Info;
import com.bradenix.robbotapp.slideListView.SlideAdapter;
import com.bradenix.robbotapp.slideListView.SlideListView;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 伙伴列表显示，进行解除伙伴关系控制
 *删除伙伴后，需要即时刷新自建侧滑控件列表       
 *错误码错误信息：00000 成功
 *错误码错误信息：00001 登录令牌失效
 *错误码错误信息：00011 没有此设备
 *错误码错误信息：10000 特定信息错误，详见错误信息
 */
public class HuoBanLieBiaoActivity extends BaseActivity implements
		DeleteHuoban {
	/**
	 * 返回键
	 */
	private ImageView leftmenu;
	/**
	 * 添加伙伴
	 */
	private ImageView rightmenu;
	/**
	 * 缺省页
	 */
	private LinearLayout meiyoushuju;
	/**
	 * 好友列表页
	 */
	private LinearLayout haoyouliebiao_layout;
	/**
	 * list stays null until a fetch returns 00000, and each such fetch replaces it. The adapter
	 * shows it, and deleteposition indexes into it.
	 */
	private SlideListView slideListView;
	private SlideAdapter adapter;
	private List<Info> list;
	/***
	 * 被删除的用户信息在普通列表中的位置,仅仅用于解绑用户
	 */
	private int deleteposition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huobanliebiao);
		haoyouliebiao_layout = (LinearLayout) findViewById(R.id.haoyouliebiao_layout);
		meiyoushuju = (LinearLayout) findViewById(R.id.nodate_view);
		slideListView = (SlideListView) findViewById(R.id.sListView);
		adapter = new SlideAdapter(this, this);
		leftmenu = (ImageView) findViewById(R.id.left_menu);
		rightmenu = (ImageView) findViewById(R.id.right_menu02);
		leftmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HuoBanLieBiaoActivity.this,
						HuobanTianjiaActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onResume() {
		// The fetch runs on every resume, so returning from HuobanTianjiaActivity shows any
		// partner just added.
		new GetHuobanLiebiaoTask(HuoBanLieBiaoActivity.this)
				.execute(new String[] {});
		super.onResume();

	}

	/**
	 * 获取伙伴列表
	 *
	 */
	class GetHuobanLiebiaoTask extends
			HaierIceAsyncTask1<String, String, DownLoadUserHuoBan> {
		public GetHuobanLiebiaoTask(Activity activity) {
			super(activity);
		}

		@Override
		protected DownLoadUserHuoBan doInBackground(String... params) {
			DownLoadUserHuoBan downLaodInfo = null;
			try {
				LuoboApplication.getCurrentDevicebean();
				GetHuobanLieBiaoRequest huobanliebiaoRequest = new GetHuobanLieBiaoRequest(
						LuoboApplication.current_deviceid);
				String json = huobanliebiaoRequest.getJson();
				downLaodInfo = HaierIceNetLib
						.getInstance(HuoBanLieBiaoActivity.this)
						.getDownLoadUserHuobanInfo(json);

			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return downLaodInfo;
		}

		@Override
		protected void onPostExecute(DownLoadUserHuoBan result) {
			super.onPostExecute(result);
			// The fetch task never sets exception itself, so a caught error comes back as a null
			// result and reaches the final else toast.
			if (exception != null) {
				Toast.makeText(HuoBanLieBiaoActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if (result != null) {
				// 10000 and 00011 both show the empty view, and 00011 adds a toast. Any code not
				// listed here changes nothing.
				if (result.retCode.equals("10000")) {
					handler.sendEmptyMessageDelayed(1110, 40L);
				} else if (result.retCode.equals("00000")) {
					// 291 is posted only after the adapter has the new list, so the handler finds
					// list set.
					addInfo(result);
					adapter.setInfoList(list);
					handler.sendEmptyMessageDelayed(291, 40L);
				} else if ("00001".equals(result.retCode)) {
					tokenOutofData();
				} else if (result.retCode.equals("00011")) {
					Toast.makeText(HuoBanLieBiaoActivity.this, "没有此设备，请反馈情况给客服，我们将尽快为您处理。",
							1000).show();
					handler.sendEmptyMessageDelayed(1110, 40L);
				}
			} else {
				Toast.makeText(HuoBanLieBiaoActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Copies filepath, nickname and username of each entry, in order, into a new list. An empty
	 * huobanlist gives an empty list.
	 */
	public void addInfo(DownLoadUserHuoBan downloaduserhuoban) {
		list = new ArrayList<Info>();
		for (int i = 0; i < downloaduserhuoban.huobanlist.size(); i++) {
			Info info = new Info(downloaduserhuoban.huobanlist.get(i).filepath,
					downloaduserhuoban.huobanlist.get(i).nickname,
					downloaduserhuoban.huobanlist.get(i).username);
			list.add(info);
		}
	}

	/**
	 * Built on the thread that creates the activity, so each message runs on the UI thread 40 ms
	 * after it is posted.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1110:
				haoyouliebiao_layout.setVisibility(View.GONE);
				meiyoushuju.setVisibility(View.VISIBLE);
				break;
			case 291:
				// An empty list leaves the views unchanged, so an empty 00000 answer does not show
				// the empty view.
				if (list.size() > 0) {
					slideListView.setVisibility(View.VISIBLE);
					meiyoushuju.setVisibility(View.GONE);
					slideListView.setAdapter(adapter);
				}
				break;
			case 1911: // 删除好友代码块
				// The positive button, labelled "取消", only closes the dialog. The negative button,
				// labelled "确定", starts the delete task.
				new AlertDialog.Builder(HuoBanLieBiaoActivity.this)
						.setTitle("解除伙伴")
						.setMessage("您确定要解除当前伙伴吗？")
						.setPositiveButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();

									}
								})
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										new DeleHuobanTask(
												HuoBanLieBiaoActivity.this)
												.execute(new String[] {});
									}
								}).show();

				break;
			case 1929:
				// Removes by the index recorded in deletehuoban. The list view and the empty view
				// then swap once the last partner is gone, for example when a one-item list
				// becomes empty.
				list.remove(deleteposition);
				adapter.setInfoList(list);
				adapter.notifyDataSetChanged();
				if (list.size() > 0) {
					slideListView.setVisibility(View.VISIBLE);
					meiyoushuju.setVisibility(View.GONE);
				} else {
					slideListView.setVisibility(View.GONE);
					meiyoushuju.setVisibility(View.VISIBLE);
				}
				break;
			}

		}
	};

	/***
	 * 解除绑定关系
	 *
	 */
	class DeleHuobanTask extends HaierIceAsyncTask1<String, String, StatusBean> {

		public DeleHuobanTask(Activity activity) {
			super(activity);
		}

		@Override
		protected StatusBean doInBackground(String... params) {
			StatusBean downLaodInfo = null;
			try {
				// The username is read from list at deleteposition when the task runs, and the
				// device id comes from the current device bean.
				DeleteHuobanRequest deleteRequest = new DeleteHuobanRequest(
						list.get(deleteposition).username,
						LuoboApplication.getCurrentDevicebean().deviceid);
				String json = deleteRequest.getJson();
				downLaodInfo = HaierIceNetLib
						.getInstance(HuoBanLieBiaoActivity.this).deleteHuoban(
								json);
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return downLaodInfo;
		}

		@Override
		protected void onPostExecute(StatusBean result) {
			super.onPostExecute(result);
			if (exception != null) {
				Toast.makeText(HuoBanLieBiaoActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if (result != null) {
				// Only 00000 removes the row. Every other code leaves the list unchanged, and any
				// code not listed gets the same message as 00001.
				if (result.retCode.equals("00000")) {
					handler.sendEmptyMessageDelayed(1929, 40L);
				} else if (result.retCode.equals("10000")) {
					Toast.makeText(HuoBanLieBiaoActivity.this, "解绑失败,不存在绑定关系",
							2000).show();
				} else if (result.retCode.equals("00004")) {
					Toast.makeText(HuoBanLieBiaoActivity.this, "不是主控，无解绑权限",
							2000).show();
				} else if (result.retCode.equals("00001")) {
					Toast.makeText(HuoBanLieBiaoActivity.this, "登录令牌已经失效",
							2000).show();
				} else {
					Toast.makeText(HuoBanLieBiaoActivity.this, "登录令牌已经失效",
							2000).show();
				}
			} else {
				Toast.makeText(HuoBanLieBiaoActivity.this,
						getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen. The method returns false for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	public void deletehuoban(int downPosition) {
		// Called with the position of the row chosen for removal. The index is kept for
		// DeleHuobanTask and message 1929, and the confirmation dialog follows 40 ms later.
		deleteposition = downPosition;
		handler.sendEmptyMessageDelayed(1911, 40L);
	}
}
