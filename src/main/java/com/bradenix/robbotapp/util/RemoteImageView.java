/*
 * An ImageView subclass that adds no behaviour; its one declared constructor passes straight
 * through to ImageView.
 */
package com.bradenix.robbotapp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RemoteImageView extends ImageView {

	public RemoteImageView(Context context,AttributeSet attr,int defStyle){
		super(context,attr,defStyle);
	}

}
