/*
 * Feeds a ListView of partner rows from a list of Info, loading each avatar through the shared
 * Universal Image Loader singleton and showing the nickname. Every bind hides the row's delete
 * view. When that view is clicked, it hides itself and passes the row position to the DeleteHuoban
 * callback given at construction. getView also registers the adapter as its parent's item click
 * listener, so tapping a row starts the partner chat screen with that row's nickname and username.
 * setInfoList only swaps the reference and does not call notifyDataSetChanged itself.
 */
package com.bradenix.robbotapp.slideListView;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.activity.HuobanliaotianActivity;
import com.bradenix.robbotapp.interfaces.DeleteHuoban;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 伙伴列表适配器: 每行显示头像和昵称; 侧滑显示的删除按钮回调 deletehuoban(position);
 * 点击一行进入与该伙伴的表情聊天
 */
public class SlideAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	private DeleteHuoban deleteHuoban;
	/**
	 * Starts empty so getCount returns 0 before setInfoList is called; afterwards it holds the
	 * caller's list reference, not a copy.
	 */
	private List<Info> infoList = new ArrayList<Info>();
	private DisplayImageOptions options;

	public SlideAdapter(Context context, DeleteHuoban deleteHuoban) {
		this.context = context;
		this.deleteHuoban = deleteHuoban;
		// Rows with an empty URI or a failed load show the icon_man drawable, and decoded images
		// are kept in the memory cache.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_man)
				.showImageOnFail(R.drawable.icon_man).cacheInMemory(true).build();
		// The loader is a process-wide singleton, so several adapters can be built while the
		// default configuration from this context is applied only once.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	public void setInfoList(List<Info> infoList) {
		this.infoList = infoList;
	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the partner, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is fully rebound below, including its avatar, nickname and hidden delete
		// view, so it keeps nothing from the partner it showed before.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_huoban, parent, false);
		}
		ImageView touxiang = (ImageView) convertView.findViewById(R.id.huoban_touxiang);
		TextView nicheng = (TextView) convertView.findViewById(R.id.huoban_nicheng);
		TextView shanchu = (TextView) convertView.findViewById(R.id.huoban_shanchu);
		ImageLoader.getInstance().displayImage(infoList.get(position).avatarUrl, touxiang, options);
		nicheng.setText(infoList.get(position).nickname);
		// 删除按钮只在侧滑后显示
		shanchu.setVisibility(View.GONE);
		// A new listener is attached on every bind so it captures this bind's position; the
		// callback receives that index, not the Info itself.
		shanchu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				deleteHuoban.deletehuoban(position);
			}
		});
		((AdapterView<?>) parent).setOnItemClickListener(this);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// No new-task flag is added to the intent, so the context given to the constructor needs
		// to be able to start activities, as an Activity can.
		Intent intent = new Intent(context, HuobanliaotianActivity.class);
		intent.putExtra("nickname", infoList.get(position).nickname);
		intent.putExtra("username", infoList.get(position).username);
		context.startActivity(intent);
	}
}
