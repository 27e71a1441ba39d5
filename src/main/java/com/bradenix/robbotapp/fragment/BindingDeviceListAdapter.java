/*
 * Adapts a list of maps to rows of the platform's two-line list layout, with the "name" entry on
 * the first line and "mac" on the second. The adapter keeps the caller's list, so changes to it
 * show after notifyDataSetChanged.
 */
package com.bradenix.robbotapp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 待绑定设备列表：每行显示设备名称和mac
 */
public class BindingDeviceListAdapter extends BaseAdapter {

	private Activity mActivity;
	private ArrayList<HashMap<String, String>> list;

	public BindingDeviceListAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
		this.mActivity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and only their texts are reset.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		HashMap<String, String> map = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(map.get("name"));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(map.get("mac"));
		return convertView;
	}
}
