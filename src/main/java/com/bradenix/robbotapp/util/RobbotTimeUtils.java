/*
 * Turns "yyyy-MM-dd HH:mm:ss" timestamps into Chinese display strings. The output is either a
 * relative age such as minutes or days ago, or fields cut out of the text by splitting on space,
 * hyphen and colon. getTimeDiffFromString parses the text, then delegates to getTimeDiff, which
 * compares the result against the current time.
 */
package com.bradenix.robbotapp.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RobbotTimeUtils {

	@SuppressLint("SimpleDateFormat") 
	public static String getTimeDiffFromString(String data) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stays null when the text fails to parse.
		String rtnTime = null;
		try {
			Date date = format.parse(data);
			rtnTime = getTimeDiff(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return rtnTime;
	}
	public static String getTimeDiff(Date date) {
		Date now = Calendar.getInstance().getTime();
		long diff = now.getTime() - date.getTime();
		String rtnTime = "";
		//很明显，是构造需要被格式化的日期字符串
		if (diff > 2592000000L) {
			rtnTime = "1个月前";
		} else if (diff > 1814400000L) {
			rtnTime = "3周前";
		} else if (diff > 1209600000L) {
			rtnTime = "2周前";
		} else if (diff > 604800000L) {
			rtnTime = "1周前";
		} else if (diff > 86400000L) {
			rtnTime = (int) Math.floor(diff / (float) 86400000L)
					+ "天前";
		} else if (diff > 3600000L) {
			rtnTime = (int) Math.floor(diff / (float) 3600000L)
					+ "小时前";
		} else if (diff > 60000L) {
			rtnTime = (int) Math.floor(diff / 60000L)
					+ "分钟前";
		} else {
			// A future date gives a negative diff, falls through to this branch and yields a
			// negative seconds count.
			rtnTime = (int) Math.floor(diff / 1000L)
					+ "秒前";
		}		
		return rtnTime;
	}



	@SuppressLint("SimpleDateFormat") 
	public static String getHourAndMinute(String string) {
		SimpleDateFormat smat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Takes the second space-separated token and keeps its first two colon parts, so a time
		// part of 08:30:15 gives 08:30. Input without a space throws
		// ArrayIndexOutOfBoundsException.
		String[] dateAndTime = string.split(" ");
		String[] timeParts = dateAndTime[1].split(":");
		return timeParts[0] + ":" + timeParts[1];
	}
	/**
	 * 从"yyyy-MM-dd HH:mm:ss"格式的字符串中取出"MM月dd日"
	 * @param date
	 * @return
	 */
	@SuppressLint("SimpleDateFormat") 
	public static String getMonthAndDay(String date) {
		SimpleDateFormat smat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Keeps the month and day fields of the date part as written, leading zeros included, and
		// joins them with the month and day characters.
		String dateParts[] = date.split(" ")[0].split("-");
		return dateParts[1] +"月"+ dateParts[2] + "日";
	}
	/**
	 * 从"yyyy-MM-dd HH:mm:ss"格式的字符串中取出"MM月dd日 HH:mm:ss"
	 * @param date
	 * @return
	 */
	@SuppressLint("SimpleDateFormat") 
	public static String getMonthAndDayAndHourminutesecond(String date) {
		SimpleDateFormat smat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateAndTime[] = date.split(" ");
		String dateParts[] = dateAndTime[0].split("-");
		// The time part is appended unchanged, seconds included.
		return dateParts[1] +"月"+ dateParts[2] + "日" + " " + dateAndTime[1];
	}
}
