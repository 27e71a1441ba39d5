/*
 * A list adapter that also supplies a header view and a header id for each position.
 */
package com.bradenix.robbotapp.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

	public View getHeaderView(int position, View convertView, ViewGroup parent);


	public long getHeaderId(int position);

}
