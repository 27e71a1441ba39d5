/*
 * Shows the service items of the current device. GetFuwuTask fetches the extra data for
 * LuoboApplication.current_deviceid, and MainDataActivity.getBannerAd turns it into AdDomain
 * items. showFuwu then builds one row per item whose type is "1". Each row's like button starts a
 * DianzanTask for that item's servicekey, and the reply repaints only that button through setZan.
 * Tapping a row opens its target URL with an ACTION_VIEW intent. retCode "00001" from either
 * request calls tokenOutofData.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.DianzanBean;
import com.bradenix.robbot.bean.MoreDataBean;
import com.bradenix.robbot.bean.request.DianzanRequest;
import com.bradenix.robbot.bean.request.GetMoreDataInfoRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.view.AdDomain;
import com.iss.httpclient.core.HttpRequestException;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;

import java.util.List;

import org.json.JSONException;

/**
 * 服务: 当前设备扩展数据中的服务项(type为"1"), 可以点赞或取消点赞, 点击打开服务链接
 */
public class FuwuActivity extends BaseActivity {
	ImageView img_back;
	TextView nowdata_title;
	LinearLayout fuwu_list;
	TextView fuwu_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwu);
		nowdata_title = (TextView) findViewById(R.id.nowdata_title);
		nowdata_title.setText("服务");
		img_back = (ImageView) findViewById(R.id.left_menu);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FuwuActivity.this.finish();
			}
		});
		fuwu_list = (LinearLayout) findViewById(R.id.fuwu_list);
		fuwu_empty = (TextView) findViewById(R.id.fuwu_empty);
		// Without a network only the message box appears, and the empty hint is not shown, since
		// only showFuwu and onPostExecute change it.
		if (!NetWorkUtils.isNetworkAvailable(this)) {
			NetWorkUtils.MessageBox(this);
		} else {
			new GetFuwuTask(this).execute();
		}
	}

	/**
	 * Rebuilds the list from scratch: old rows are removed first, so a second call does not add
	 * duplicate rows. Items of any other type are skipped, so the empty hint can appear even when
	 * adList is not empty.
	 */
	private void showFuwu(List<AdDomain> adList) {
		fuwu_list.removeAllViews();
		for (final AdDomain adDomain : adList) {
			if (!adDomain.type.equals("1")) {
				continue;
			}
			View item = getLayoutInflater().inflate(R.layout.item_fuwu, fuwu_list, false);
			((TextView) item.findViewById(R.id.fuwu_text)).setText(adDomain.getText());
			final Button zan = (Button) item.findViewById(R.id.fuwu_zan);
			// Only the exact string "true" in ornot shows the liked state; any other value,
			// including null, shows the default state.
			setZan(zan, "true".equals(adDomain.ornot));
			zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes this row's own button, so the reply updates only this row.
					new DianzanTask(FuwuActivity.this, adDomain.servicekey, zan).execute();
				}
			});
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rows with an empty or null target URL ignore taps.
					if (!TextUtils.isEmpty(adDomain.getTargetUrl())) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adDomain.getTargetUrl()));
						startActivity(intent);
					}
				}
			});
			fuwu_list.addView(item);
		}
		// Checked after the loop, so it covers both an empty list and a list with no type "1"
		// items.
		fuwu_empty.setVisibility(fuwu_list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
	}

	private void setZan(Button zan, boolean yizan) {
		zan.setBackgroundResource(yizan ? R.drawable.btn_zan_selected : R.drawable.btn_zan_default);
		zan.setText(yizan ? "已赞" : "赞");
	}

	/**
	 * Loads the extra data of the current device. doInBackground returns null when the call throws
	 * HttpRequestException or JSONException, and onPostExecute then shows the generic failure
	 * toast.
	 */
	class GetFuwuTask extends HaierIceAsyncTask1<String, String, MoreDataBean> {

		public GetFuwuTask(Activity context) {
			super(context);
		}

		@Override
		protected MoreDataBean doInBackground(String... params) {
			MoreDataBean moreData = null;
			try {
				GetMoreDataInfoRequest request = new GetMoreDataInfoRequest(
						LuoboApplication.current_deviceid);
				moreData = HaierIceNetLib.getInstance(FuwuActivity.this).getMoreDataList(
						request.getJson());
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
			if (result == null) {
				Toast.makeText(FuwuActivity.this, getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if ("00000".equals(result.retCode)) {
				showFuwu(MainDataActivity.getBannerAd(result.moredatalist));
			} else if ("00001".equals(result.retCode)) {
				tokenOutofData();
			} else {
				// Any other retCode shows the empty hint and leaves existing rows in place.
				fuwu_empty.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 点赞: "00000"/"10000" 已赞, "00002" 已取消
	 */
	class DianzanTask extends HaierIceAsyncTask1<String, String, DianzanBean> {
		/**
		 * servicekey identifies the item sent in the request; zan is the row button that the reply
		 * repaints.
		 */
		String servicekey;
		Button zan;

		public DianzanTask(Activity context, String servicekey, Button zan) {
			super(context);
			this.servicekey = servicekey;
			this.zan = zan;
		}

		@Override
		protected DianzanBean doInBackground(String... params) {
			DianzanBean dianzan = null;
			try {
				DianzanRequest request = new DianzanRequest(servicekey);
				dianzan = HaierIceNetLib.getInstance(FuwuActivity.this).dianzan(request.getJson());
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
			if (result == null) {
				Toast.makeText(FuwuActivity.this, getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if ("00000".equals(result.retCode) || "10000".equals(result.retCode)) {
				// The button is not changed before the reply arrives; its new look comes only from
				// retCode. "00000" or "10000" sets liked, "00002" sets unliked, and any other code
				// leaves it as it was.
				setZan(zan, true);
			} else if ("00002".equals(result.retCode)) {
				setZan(zan, false);
			} else if ("00001".equals(result.retCode)) {
				tokenOutofData();
			}
		}
	}
}
