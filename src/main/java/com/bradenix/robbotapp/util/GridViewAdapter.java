/*
 * Shows one cell per map in list, with its "foodname" text. A cell is marked activated when the
 * entry at the same position in selectList has "clicked" set to true. Both lists are read by
 * position, so selectList needs at least as many entries as list.
 */
package com.bradenix.robbotapp.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradenix.robbotapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已选食材的表格: 每格显示 "foodname", "clicked" 为 true 时显示为选中
 */
public class GridViewAdapter extends BaseAdapter {
	private Context context;
	private List<HashMap<String, Object>> list;
	private List<Map<String, Boolean>> selectList;

	public GridViewAdapter(Context context, List<HashMap<String, Object>> list, List<Map<String, Boolean>> selectList) {
		this.context = context;
		this.list = list;
		this.selectList = selectList;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shicai_grid_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.shicai_name);
		name.setText((String) list.get(position).get("foodname"));
		// Boolean.TRUE.equals treats a missing or null "clicked" as false, so only an explicit
		// true activates the cell.
		name.setActivated(Boolean.TRUE.equals(selectList.get(position).get("clicked")));
		return convertView;
	}
}
