/*
 * Lazily created single registry of open screens; BaseActivity adds each screen on create and
 * removes it on destroy.
 */
package com.bradenix.robbotapp.oldversionutil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面
 */
public class ActivityOperAteUtil {

	private static ActivityOperAteUtil instance;
	private final List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * synchronized, so two first calls cannot create two instances.
	 */
	public static synchronized ActivityOperAteUtil getInstance() {
		if (instance == null) {
			instance = new ActivityOperAteUtil();
		}
		return instance;
	}

	/** 返回副本, 调用者可在遍历时关闭界面 */
	public List<Activity> getActivityList() {
		return new ArrayList<Activity>(activityList);
	}

	public void addActivity(Activity activity) {
		// Duplicates are ignored, so each screen is listed once.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}
}
