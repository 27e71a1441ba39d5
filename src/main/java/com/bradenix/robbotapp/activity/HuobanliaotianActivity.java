/*
 * Shows the chat history with one partner and sends emoji messages to that partner. The partner
 * comes from the "username" and "nickname" intent extras. GetLiaotianjilvTask fetches the history
 * on create. Picking an emoji in EmojiFragment calls deletehuoban, which runs SendChatImageTask.
 * Both tasks report back by posting numbered messages to handlershuaxin, which runs on the main
 * thread: it swaps in the fetched rows and attaches the adapter (1), refetches after a successful
 * send (2), or handles the two error codes (3, 4). messagelist is the state shared between the
 * handler and DataListAdapter.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.clcus.EmojiFragment;
import com.bradenix.robbot.bean.HuobanLiaotianJiluBean;
import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.request.FasongXiaoxiRequest;
import com.bradenix.robbot.bean.request.HuobanLiaotianJiluRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.interfaces.DeleteHuoban;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class HuobanliaotianActivity extends BaseActivity implements DeleteHuoban {
	private String username;
	private String nickname;
	ImageView img_back;
	private ListView mylistview;
	private DataListAdapter madapter;
	TextView nowdata_title;
	/**
	 * Registered with this activity as its DeleteHuoban callback, so an emoji choice comes back
	 * through deletehuoban with an index.
	 */
	private EmojiFragment fragment;
	ImageView dakaibiaoqingbuju;
	RelativeLayout relative_biaoqingliebiaoj;
	/**
	 * Written by deletehuoban on the main thread and read by SendChatImageTask on its worker
	 * thread as the emoji id to send.
	 */
	private int position;
	private LoadingDialog ld;
	public static String IMAGE_CACHE_PATH = "imageloader/Cache";
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huobanliaotian);
		mImageLoader = ImageLoader.getInstance();
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so a 100x100 avatar
		// takes about 20 KB in the memory cache rather than 40 KB.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
		// The singleton must be configured before the adapter's first displayImage call, which can
		// only happen after the fetch below completes.
		initImageLoader();
		fragment = (EmojiFragment) getSupportFragmentManager().findFragmentById(R.id.emoji_fragment);
		dakaibiaoqingbuju = (ImageView) findViewById(R.id.dakaibiaoqingbuju);
		relative_biaoqingliebiaoj = (RelativeLayout) findViewById(R.id.relative_biaoqingliebiao);
		fragment.setInterface(this);
		fragment.setEditTextHolder();
		Intent intent = getIntent();
		// Both extras are required. If the launching intent carries no extras, getExtras returns
		// null and this line throws.
		nickname = intent.getExtras().getString("nickname");
		username = intent.getExtras().getString("username");
		nowdata_title = (TextView) findViewById(R.id.nowdata_title);
		nowdata_title.setText(nickname);
		mylistview = (ListView) findViewById(R.id.qushishuju_listview);
		mylistview.setDividerHeight(0);
		mylistview.setClickable(false);
		img_back = (ImageView) findViewById(R.id.left_menu);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ld = new LoadingDialog(this);
		ld.setCancelable(false);
		ld.setLoadingMessage(getString(R.string.loading_login));
		// toggles the emoji panel
		dakaibiaoqingbuju.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (relative_biaoqingliebiaoj.getVisibility() == View.GONE) {
					relative_biaoqingliebiaoj.setVisibility(View.VISIBLE);
					// The edit-text holder is set again each time the panel is reopened.
					fragment.setEditTextHolder();
				} else {
					relative_biaoqingliebiaoj.setVisibility(View.GONE);
				}
			}
		});
		// Starts the first history fetch. The list stays empty until message 1 arrives.
		new GetLiaotianjilvTask(this, username).execute();
	}

	// 1: show the loaded chat list, 2: reload the chat history, 3: session expired, 4: unknown device
	Handler handlershuaxin = new Handler() {
		// The no-argument Handler binds to the looper of the thread that creates the activity, so
		// every branch here runs on the main thread even when the message was posted from
		// doInBackground.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// The adapter is built on the background thread, but the fetched rows are taken
				// and the adapter attached here on the main thread, where views may be touched.
				messagelist = (ArrayList<HashMap<String, Object>>) msg.obj;
				mylistview.setAdapter(madapter);
			}
			if (msg.what == 2) {
				// After a successful send the whole history is fetched again rather than appending
				// one row.
				new GetLiaotianjilvTask(HuobanliaotianActivity.this, username).execute();
			}
			if (msg.what == 3) {
				tokenOutofData();
			}
			if (msg.what == 4) {
				Toast.makeText(HuobanliaotianActivity.this, "没有此设备，请反馈情况给客服，我们将尽快为您处理。", 1000).show();
			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass, so the activity's own key
		// handling is skipped; the back image is the on-screen way out.
		return false;
	}

	/**
	 * Replaced wholesale by message 1. The adapter reads this outer field on every call, so it
	 * sees the newest list without holding its own copy.
	 */
	ArrayList<HashMap<String, Object>> messagelist = new ArrayList<HashMap<String, Object>>();

	/**
	 * A new row is inflated on every getView call, with no reuse of convertView. Each row map is
	 * expected to hold "msgtype" and "robbotmessageid", and received rows also need
	 * "receiverpath".
	 */
	class DataListAdapter extends BaseAdapter {
		private Context mContext = null;
		private LayoutInflater mInflater;

		public DataListAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return messagelist.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// msgtype "1" uses the received layout with the partner's avatar from receiverpath.
			// Any other value uses the sent layout with the logged-in user's avatar. Both layouts
			// expose the emoji view under the same id.
			if (messagelist.get(position).get("msgtype").equals("1")) {
				view = mInflater.inflate(R.layout.huobanliaotian_receive, null);
				ImageView image_othertouxiang = (ImageView) view.findViewById(R.id.image_touxiang);
				ImageView receive_biaoqing = (ImageView) view.findViewById(R.id.receive_biaoqing);
				setimagefromdrawable(receive_biaoqing, messagelist.get(position).get("robbotmessageid").toString());
				mImageLoader.displayImage(messagelist.get(position).get("receiverpath").toString(), image_othertouxiang, options);
			} else {
				view = mInflater.inflate(R.layout.huobanliaotian_send, null);
				ImageView image_minetouxiang = (ImageView) view.findViewById(R.id.image_touxiang);
				ImageView send_biaoqing = (ImageView) view.findViewById(R.id.receive_biaoqing);
				setimagefromdrawable(send_biaoqing, messagelist.get(position).get("robbotmessageid").toString());
				mImageLoader.displayImage(LuoboApplication.userinfo.filepath, image_minetouxiang, options);

			}
			return view;
		}

		/**
		 * Independent exact-string checks, so at most one can match. For example, "10" sets n_ok2.
		 * An id outside "1" to "15" leaves the image the layout inflated with.
		 */
		private void setimagefromdrawable(ImageView receive_biaoqing, String item) {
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

	}

	/**
	 * The history request is built from the outer username field read on the worker thread.
	 */
	class GetLiaotianjilvTask extends HaierIceAsyncTask1<String, String, HuobanLiaotianJiluBean> {

		public GetLiaotianjilvTask(Activity activity, String username) {
			super(activity);
		}

		protected HuobanLiaotianJiluBean doInBackground(String... params) {
			HuobanLiaotianJiluBean downLaodInfo = null;
			try {
				LuoboApplication.getCurrentDevicebean();
				HuobanLiaotianJiluRequest jiluRequest = new HuobanLiaotianJiluRequest(username);
				String json = jiluRequest.getJson();
				downLaodInfo = HaierIceNetLib.getInstance(HuobanliaotianActivity.this).getDownLoadLiaotianInfo(json);
				// Code "10000" and any code not listed below post nothing. For those, only
				// onPostExecute reacts, and only if the result is null or an exception was
				// recorded.
				if (!downLaodInfo.retCode.equals("10000")) {
					if (downLaodInfo.retCode.equals("00000")) {
						// The adapter is created here, but the rows are taken and the adapter
						// attached only when message 1 reaches the handler.
						madapter = new DataListAdapter(HuobanliaotianActivity.this);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = downLaodInfo.messagelist;
						// The rows travel in msg.obj so the list field is assigned on the main
						// thread, not here.
						handlershuaxin.sendMessage(msg);
					} else if ("00001".equals(downLaodInfo.retCode)) {
						handlershuaxin.sendEmptyMessage(3);
					} else if (downLaodInfo.retCode.equals("00011")) {
						handlershuaxin.sendEmptyMessage(4);
					}
				}
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return downLaodInfo;
		}

		@Override
		protected void onPostExecute(HuobanLiaotianJiluBean result) {
			super.onPostExecute(result);
			if (exception != null) {
				Toast.makeText(HuobanliaotianActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			} else {
				if (result == null) {
					Toast.makeText(HuobanliaotianActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void deletehuoban(int position) {
		this.position = position;
		new SendChatImageTask(this, username).execute();
	}

	class SendChatImageTask extends HaierIceAsyncTask1<String, String, StatusBean> {

		public SendChatImageTask(Activity activity, String username) {
			super(activity);
		}

		/**
		 * Sends the emoji index and the partner username. On "00000" it posts message 2 so the
		 * handler starts a fresh history fetch. Codes "00001" and "00011" map to messages 3 and 4,
		 * and caught exceptions leave a null result.
		 */
		protected StatusBean doInBackground(String... params) {
			StatusBean downLaodInfo = null;
			try {
				FasongXiaoxiRequest fasongRequest = new FasongXiaoxiRequest(position + "", username);
				String json = fasongRequest.getJson();
				downLaodInfo = HaierIceNetLib.getInstance(HuobanliaotianActivity.this).sendLiaotianXiaoxi(json);
				if (!downLaodInfo.retCode.equals("10000")) {
					if (downLaodInfo.retCode.equals("00000")) {
						madapter = new DataListAdapter(HuobanliaotianActivity.this);
						Message msg = new Message();
						msg.what = 2;
						handlershuaxin.sendMessage(msg);
					} else if ("00001".equals(downLaodInfo.retCode)) {
						handlershuaxin.sendEmptyMessage(3);
					} else if (downLaodInfo.retCode.equals("00011")) {
						handlershuaxin.sendEmptyMessage(4);
					}
				}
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
				Toast.makeText(HuobanliaotianActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			} else {
				if (result == null) {
					Toast.makeText(HuobanliaotianActivity.this, getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Configures the shared loader for the whole process. LIFO order loads the most recently
	 * requested images first, which favours rows just scrolled into view. The thread priority
	 * works out to 5 - 2 = 3, below normal, so image decoding yields to the UI thread.
	 */
	private void initImageLoader() {
		StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), IMAGE_CACHE_PATH);
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).threadPriority(Thread.NORM_PRIORITY - 2).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
}
