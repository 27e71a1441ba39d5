/*
 * Draws a timeline bar chart. For each record in datalist it draws a filled rectangle whose left
 * edge is the record's start time and whose width is its duration. The horizontal scale covers
 * yitianORsantian days ending at 23:59:59 today. The bar colour comes from the record's o3mode,
 * the plot is the screen width minus a 40 dp margin on each side, and every bar fills the same
 * vertical band from 90 dp to 113 dp.
 */
package com.bradenix.robbotapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.util.DensityUtil;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class DrawView extends View{
	ArrayList<HashMap<String, Object>> datalist;
	int yitianORsantian;
	int bianju;
	int shangxiabianju;
	int xiabianju;
	public DrawView(Context context,ArrayList<HashMap<String, Object>> datalist,int yitianORsantian) {
		super(context);
		this.datalist = datalist;
		this.yitianORsantian = yitianORsantian;
		bianju = DensityUtil.dip2px(context, 40);
		shangxiabianju = DensityUtil.dip2px(context, 90);
		xiabianju = DensityUtil.dip2px(context, 113);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The width comes from the application's stored display metrics, not from the view's own
		// measured size.
		int width = LuoboApplication.dm.widthPixels - bianju*2;
		int heightPixels = LuoboApplication.dm.heightPixels;
		
		Date datenow = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = df.format (datenow);
		String[] now= time.split(" ");
		// Builds today's date with the last second of the day; parsing it back gives the right end
		// of the axis in milliseconds.
		String time_24shi = now[0] + " " + "23:59:59";
		java.util.Date dt_today = null;
		try {
			dt_today = df.parse(time_24shi);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long tonight = dt_today.getTime();
		
		Paint paint = new Paint();	
		for(int i=0;i<datalist.size();i++){
			int o3mode = Integer.parseInt(datalist.get(i).get("o3mode").toString());
			// Modes 1 and 2 share one colour. Any other value keeps the previous record's colour,
			// or the Paint default for the first record.
			switch (o3mode) {
			case 1:
				paint.setColor(getResources().getColor(R.color.circle_point_chuwei));
				break;
			case 2:
				paint.setColor(getResources().getColor(R.color.circle_point_chuwei));
				break;
			case 3:
				paint.setColor(getResources().getColor(R.color.circle_point_baoxian));
				break;
			case 4:
				paint.setColor(getResources().getColor(R.color.circle_point_shajun));
				break;
			default:
				break;
			}
			String kaishishijian = datalist.get(i).get("tasktime").toString();
			java.util.Date dt = null;
			try {
				dt = df.parse(kaishishijian);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long time_run = dt.getTime();
			
			// Start x is the width minus the fraction of the window between the start and tonight.
			// For example, with 2 days and width 1000, a start 43,200,000 ms before tonight gives
			// 1000 - 43200000*1000/172800000 = 750. Starts older than the window give a negative
			// x.
			int kaishizuobiao = (int)(width-(double)(tonight-time_run)*width/(86400*yitianORsantian*1000));
			int chixushijian = Integer.parseInt(datalist.get(i).get("duration").toString());
			double chixushijianlong = chixushijian;
			// duration is read as seconds against the same window; for example, 3600 s over one
			// day at width 1000 gives a bar 41 px wide.
			int jieshuzuobiao = (int)(width*chixushijianlong/(86400*yitianORsantian));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(bianju+kaishizuobiao, shangxiabianju, kaishizuobiao+jieshuzuobiao+bianju, xiabianju, paint);
		}
	}
}
