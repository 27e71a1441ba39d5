/*
 * Draws the current device's voc readings over the last one or three days. setDays records the
 * span and selects the matching tab. When a network is available, it starts a GetTrendTask with
 * the day count as timetype. On retCode "00000" the task gives retList and days to QuxianView and
 * shows the last entry's voc as the latest value.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.DeviceTrendDataBean;
import com.bradenix.robbot.bean.request.DeviceTrendDataRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.util.DensityUtil;
import com.bradenix.robbotapp.util.RobbotTimeUtils;
import com.iss.httpclient.core.HttpRequestException;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 曲线图: 当前设备一天/三天内空气指数(voc)随时间(runtime)的变化
 */
public class QuxiantuActivity extends BaseActivity {
	ImageView img_back;
	TextView nowdata_title;
	TextView tv_yitian; // 一天
	TextView tv_santian; // 三天
	TextView tv_voc; // 最近的空气指数
	QuxianView quxianView;
	private int days = 1; // 显示的天数, 也是请求的timetype

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quxiantu);
		nowdata_title = (TextView) findViewById(R.id.nowdata_title);
		nowdata_title.setText("空气质量曲线");
		img_back = (ImageView) findViewById(R.id.left_menu);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuxiantuActivity.this.finish();
			}
		});
		tv_yitian = (TextView) findViewById(R.id.quxian_yitian);
		tv_santian = (TextView) findViewById(R.id.quxian_santian);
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
		tv_voc = (TextView) findViewById(R.id.quxian_voc_tv);
		quxianView = (QuxianView) findViewById(R.id.quxian_view);
		// Loads the one-day view when the screen opens. Data is fetched again only when a tab is
		// tapped, not on resume.
		setDays(1);
	}

	private void setDays(int days) {
		// onPostExecute passes this field, not the task's timetype, to the chart, so the span
		// drawn is the one selected when the reply arrives.
		this.days = days;
		tv_yitian.setSelected(days == 1);
		tv_santian.setSelected(days == 3);
		if (!NetWorkUtils.isNetworkAvailable(this)) {
			NetWorkUtils.MessageBox(this);
		} else {
			new GetTrendTask(this, String.valueOf(days)).execute();
		}
	}

	/**
	 * Requests trend data for current_deviceid and timetype. doInBackground returns null when the
	 * call throws, and onPostExecute reports that with the generic failure toast.
	 */
	class GetTrendTask extends HaierIceAsyncTask1<String, String, DeviceTrendDataBean> {
		String timetype;

		public GetTrendTask(Activity context, String timetype) {
			super(context);
			this.timetype = timetype;
		}

		@Override
		protected DeviceTrendDataBean doInBackground(String... params) {
			DeviceTrendDataBean trendInfo = null;
			try {
				DeviceTrendDataRequest request = new DeviceTrendDataRequest(
						LuoboApplication.current_deviceid, timetype);
				trendInfo = HaierIceNetLib.getInstance(QuxiantuActivity.this).getdiviceTrendIFnfo(
						request.getJson());
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return trendInfo;
		}

		@Override
		protected void onPostExecute(DeviceTrendDataBean result) {
			super.onPostExecute(result);
			if (result == null) {
				Toast.makeText(QuxiantuActivity.this, getString(R.string.str_common_exception_faile),
						Toast.LENGTH_SHORT).show();
			} else if ("00000".equals(result.retCode)) {
				quxianView.setData(result.retList, days);
				// retList is used in server order: the last entry is taken as the latest reading,
				// and QuxianView joins its points in this same order.
				if (result.retList.size() > 0) {
					tv_voc.setText("最近空气指数: " + result.retList.get(result.retList.size() - 1).get("voc"));
				} else {
					tv_voc.setText("暂无数据");
				}
			} else if ("00001".equals(result.retCode)) {
				// Any retCode other than "00000" and "00001" leaves the chart and the text
				// unchanged.
				tokenOutofData();
			}
		}
	}

	/**
	 * 折线: 横轴为到现在为止的一天或三天, 纵轴为voc(0到100, 超过时取最大值)
	 */
	public static class QuxianView extends View {
		/**
		 * Starts empty, so an onDraw before setData draws only the axes.
		 */
		private ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
		private int days = 1;
		private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public QuxianView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * Keeps the caller's list itself and schedules a redraw through invalidate.
		 */
		public void setData(ArrayList<HashMap<String, Object>> datalist, int days) {
			this.datalist = datalist;
			this.days = days;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// bianju is a 24dp margin on every side; width and height are the plot area inside it.
			int bianju = DensityUtil.dip2px(getContext(), 24);
			int width = getWidth() - bianju * 2;
			int height = getHeight() - bianju * 2;
			paint.setColor(Color.GRAY);
			paint.setStrokeWidth(2);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(bianju, bianju + height, bianju + width, bianju + height, paint);
			canvas.drawLine(bianju, bianju, bianju, bianju + height, paint);
			// The vertical scale is at least 100 and grows to the largest voc, so no point lies
			// above the plot top. With voc values 40 and 150, max is 150 and 150 maps to the top
			// edge.
			int max = 100;
			for (HashMap<String, Object> map : datalist) {
				max = Math.max(max, (Integer) map.get("voc"));
			}
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The horizontal axis ends at the time of drawing, not at the newest reading, and
			// reaches days times 86400000 ms back. For one day, a reading 6 hours old gets x =
			// bianju + width - 0.25 * width, three quarters of the way across.
			long now = System.currentTimeMillis();
			long span = 86400000L * days;
			Path path = new Path();
			for (int i = 0; i < datalist.size(); i++) {
				long time;
				try {
					// runtime must match "yyyy-MM-dd HH:mm:ss"; entries that fail to parse are
					// left out. Readings older than the span fall left of the margin but are still
					// added to the path.
					time = df.parse(datalist.get(i).get("runtime").toString()).getTime();
				} catch (ParseException e) {
					continue;
				}
				float x = bianju + width - (float) (now - time) * width / span;
				float y = bianju + height - (float) ((Integer) datalist.get(i).get("voc")) * height / max;
				// The first parsed point starts the path and later ones are joined in list order,
				// so the list must be sorted by time to give a left-to-right line.
				if (path.isEmpty()) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			paint.setColor(getResources().getColor(R.color.yuanhuanlvse));
			paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));
			canvas.drawPath(path, paint);
			// 横轴两端的时间
			if (datalist.size() > 0) {
				paint.setColor(Color.DKGRAY);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(DensityUtil.dip2px(getContext(), 11));
				String first = df.format(new Date(now - span));
				String last = df.format(new Date(now));
				// Each label sits a third of the margin above the view's bottom edge, below the
				// horizontal axis.
				canvas.drawText(label(first), bianju, getHeight() - bianju / 3, paint);
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(label(last), bianju + width, getHeight() - bianju / 3, paint);
				// Resets the alignment because the same paint is reused by the next onDraw.
				paint.setTextAlign(Paint.Align.LEFT);
			}
		}

		/**
		 * A one-day chart labels hours and minutes; a longer one labels month and day, both
		 * through RobbotTimeUtils on the formatted time string.
		 */
		private String label(String runtime) {
			return days == 1 ? RobbotTimeUtils.getHourAndMinute(runtime) : RobbotTimeUtils
					.getMonthAndDay(runtime);
		}
	}
}
