// Stand-in for the emoji panel library's EmojiFragment: a grid of the app's 15 emoji; a tap on emoji i
// reports i (1..15) to the interface it was given.
package com.clcus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.interfaces.DeleteHuoban;

public class EmojiFragment extends Fragment {

	/** In message id order: the emoji at index i is message id i + 1. */
	private static final int[] EMOJI = new int[] { R.drawable.n_tired, R.drawable.n_angry,
			R.drawable.n_depress, R.drawable.n_bye, R.drawable.n_cry2, R.drawable.n_boring,
			R.drawable.n_happy2, R.drawable.n_hello, R.drawable.n_lowpower, R.drawable.n_ok2,
			R.drawable.n_sad2, R.drawable.n_silly, R.drawable.n_smell, R.drawable.n_stoppage,
			R.drawable.n_door };

	private DeleteHuoban callback;

	public EmojiFragment() {
	}

	public void setInterface(DeleteHuoban callback) {
		this.callback = callback;
	}

	/** There is no text box here: a chosen emoji goes straight to the interface. */
	public void setEditTextHolder() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = inflater.getContext();
		float density = context.getResources().getDisplayMetrics().density;
		final int size = (int) (48 * density);
		int spacing = (int) (8 * density);

		GridView grid = new GridView(context);
		grid.setNumColumns(5);
		grid.setGravity(Gravity.CENTER);
		grid.setVerticalSpacing(spacing);
		grid.setPadding(spacing, spacing, spacing, spacing);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return EMOJI.length;
			}

			@Override
			public Object getItem(int position) {
				return EMOJI[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView
						: new ImageView(context);
				image.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, size));
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setImageResource(EMOJI[position]);
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (callback != null) {
					callback.deletehuoban(position + 1);
				}
			}
		});
		return grid;
	}
}
