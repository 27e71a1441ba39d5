/*
 * Shows an invite screen whose buttons pass a fixed invitation text to the SMS app, to QQ or to
 * WeChat. SMS and WeChat are reached by starting activity intents directly. QQ goes through the
 * Tencent SDK instance made in onCreate, and the share runs on a worker thread that reads the
 * shareParams field set just before the thread starts. The back and confirm buttons both just
 * close the screen.
 */
package com.bradenix.robbotapp.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbotapp.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 通知成员界面
 */
public class TongzhiChengyuanActivity extends BaseActivity {
	ImageView left_menu, btn_duanxin, btn_qq, btn_weixin;
	TextView btn_sure;
	/**
	 * Passed both to the WeChat API factory and to registerApp in onCreate.
	 */
	private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
	/**
	 * Id the Tencent instance is created with for QQ sharing.
	 */
	private static final String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";

	/**
	 * Created in onCreate for this screen.
	 */
	private IWXAPI api;

	private Tencent mTencent;

	/**
	 * Created in onCreate on the main thread, so runnables that showResult posts run there.
	 */
	private Handler mHandler;

	/**
	 * Written by onClickShareToQQ before the worker thread starts and read by shareThread; each
	 * new click overwrites it.
	 */
	Bundle shareParams = null;
	Handler shareHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				break;

			}
		}
	};

	/**
	 * Runs off the main thread; after the share call it sends an empty message (what 0) to
	 * shareHandler.
	 */
	Runnable shareThread = new Runnable() {
		@Override
		public void run() {
			doShareToQQ(shareParams);
			Message msg = shareHandler.obtainMessage();
			shareHandler.sendMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tongzhichengyuan);

		mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());

		mHandler = new Handler();

		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.registerApp(APP_ID);

		left_menu = (ImageView) findViewById(R.id.left_menu);

		btn_duanxin = (ImageView) findViewById(R.id.image_btn_duanxin);
		btn_qq = (ImageView) findViewById(R.id.image_btn_qq);
		btn_weixin = (ImageView) findViewById(R.id.image_btn_weixin);
		btn_sure = (TextView) findViewById(R.id.btn_sure);
		// Listeners are attached only after every view above has been looked up.
		initEvent();
	}

	private void initEvent() {
		left_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		btn_duanxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With type vnd.android-dir/mms-sms this opens the messaging app with sms_body
				// prefilled and no recipient, leaving the user to pick one.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.putExtra("sms_body", "我在萝卜特上添加了你为伙伴，快去萝卜特注册吧。http://www.app.example/");
				intent.setType("vnd.android-dir/mms-sms");
				startActivity(intent);
			}
		});

		btn_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickShareToQQ();
			}
		});

		btn_weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// The explicit component sends the text straight to that WeChat activity, so no
				// chooser is shown.
				ComponentName comp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.tools.ShareImgUI");
				intent.setComponent(comp);
				intent.setAction("android.intent.action.SEND");
				intent.setType("text/*");
				intent.putExtra(Intent.EXTRA_TEXT,
						"我在萝卜特上添加了你为伙伴，快去萝卜特注册吧。http://www.app.example/");
				startActivity(intent);
			}
		});

		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	private void onClickShareToQQ() {
		Bundle b = getShareBundle();
		// getShareBundle always returns a bundle, so this check always passes.
		if (b != null) {
			shareParams = b;
			Thread thread = new Thread(shareThread);
			thread.start();
		}
	}

	private Bundle getShareBundle() {
		Bundle bundle = new Bundle();
		// Keys are the names read by the QQ share call; appLogo holds a drawable resource id, not
		// image data.
		bundle.putString("title", "萝卜特来啦！");

		bundle.putString("targetUrl",
				"我在萝卜特上添加了你为伙伴，快去萝卜特注册吧。http://www.app.example/");
		bundle.putString("summary",
				"我在萝卜特上添加了你为伙伴，快去萝卜特注册吧。http://www.app.example/");
		bundle.putString("site", "2222");
		bundle.putString("appName", "萝卜特");
		bundle.putInt("appLogo", R.drawable.logo);

		return bundle;
	}

	@SuppressWarnings("unused")
	private void doShareToQQ(Bundle params) {
		// The listener overrides onError and onCancel with empty bodies, so the base class's
		// showResult calls do not run for this share.
		mTencent.shareToQQ(this, params, new BaseUiListener() {
			@Override
			protected void doComplete(JSONObject values) {
			}

			@Override
			public void onError(UiError e) {
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * Default QQ callback: onError formats code, message and detail into one string and, like
	 * onCancel, hands it to showResult.
	 */
	private class BaseUiListener implements IUiListener {
		protected void doComplete(JSONObject values) {
		}

		@SuppressWarnings("unused")
		public void onComplete(Object response) {
		}

		@Override
		public void onComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError e) {
			showResult("onError:", "code:" + e.errorCode + ", msg:"
					+ e.errorMessage + ", detail:" + e.errorDetail);
		}

		@Override
		public void onCancel() {
			showResult("onCancel", "");

		}
	}

	private void showResult(String base, String msg) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	/**
	 * Starts WeChat's text-share activity directly with a fixed text.
	 */
	private void shareToFriend(File file) {
		Intent intent = new Intent();
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareTextUI");
		intent.setComponent(comp);
		intent.setAction("android.intent.action.SEND");
		intent.setType("text/*");
		intent.putExtra(Intent.EXTRA_TEXT, "bulabulabula");

		startActivity(intent);
	}

	/**
	 * Launches the first ACTION_MAIN activity the package manager lists for the named package; an
	 * unknown package is caught and only logged.
	 */
	private void runApp(String packagename) {
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(packagename, 0);
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.setPackage(pi.packageName);
			List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
					resolveIntent, 0);

			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				String packageName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;

				Intent intent = new Intent(Intent.ACTION_MAIN);
				ComponentName cn = new ComponentName(packageName, className);

				intent.setComponent(cn);
				startActivity(intent);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享到微信
	 * 
	 * @param flag
	 */
	private void share2weixin(int flag) {

		// Checks for the WeChat client first and shows a toast instead of sending when it is
		// missing.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(TongzhiChengyuanActivity.this, "您还未安装微信客户端",
					Toast.LENGTH_SHORT).show();
		} else {

			// 初始化一个WXTextObject对象
			WXTextObject webtext = new WXTextObject();
			webtext.text = "我已经邀请了你为伙伴，快来下载萝卜特客户端体验吧！";

			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(webtext);
			msg.title = "title";
			msg.description = "我已经邀请了你为伙伴，快来下载萝卜特客户端体验吧！";
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.logo);
			msg.setThumbImage(thumb);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction id identifying this
			// request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// flag is passed through as the request's scene, choosing where WeChat posts the
			// message.
			req.scene = flag;
			api.sendReq(req);
		}
	}

}
