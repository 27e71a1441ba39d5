/*
 * Feeds an expandable list of food groups. Group headers come from groupList. Each child row shows
 * the "foodname" of childList[group][child], with a checkmark read from the parallel
 * childSelectedList. Tapping a row flips that entry's "clicked" value in place and redraws. The
 * caller therefore reads the selection straight from the list it passed in, which is also a public
 * field.
 */
package com.bradenix.robbotapp.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按分组显示食材的勾选列表; 点击食材切换它的 "clicked"
 */
public class ExpAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<String> groupList;
	/**
	 * Each child map must hold a String under "foodname", and childList.get(i) must be as long as
	 * childSelectedList.get(i).
	 */
	private List<List<HashMap<String, Object>>> childList;

	/** 与childList同形: [i][j] 的 "clicked" 表示第i组第j个食材是否选中 */
	public List<List<Map<String, Boolean>>> childSelectedList;

	public ExpAdapter(Context context, List<String> groupList, List<List<HashMap<String, Object>>> childList,
			List<List<Map<String, Boolean>>> childSelectedList) {
		this.context = context;
		this.groupList = groupList;
		this.childList = childList;
		this.childSelectedList = childSelectedList;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids repeat across groups (child 0 of every group gets 0), and hasStableIds reports
		// false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shicai_group_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.shicai_group_name)).setText(groupList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shicai_child_item, parent, false);
		}
		CheckedTextView name = (CheckedTextView) convertView.findViewById(R.id.shicai_child_name);
		name.setText((String) childList.get(groupPosition).get(childPosition).get("foodname"));
		// The "clicked" value is unboxed, so every entry must hold a non-null Boolean or binding
		// throws NullPointerException.
		name.setChecked(childSelectedList.get(groupPosition).get(childPosition).get("clicked"));
		// The listener sits on the whole row view, so the row handles its own tap.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, Boolean> map = childSelectedList.get(groupPosition).get(childPosition);
				map.put("clicked", !map.get("clicked"));
				// Rebinds the visible rows so the new check state shows.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
