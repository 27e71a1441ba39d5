/*
 * Shows the first page of the binding flow. Building its view sets the hosting BindingActivity's
 * isInbegin flag to true. Tapping the binding button clears that flag and replaces the container
 * with a BindingFragmentReady, reusing one the manager already holds under that tag.
 */
package com.bradenix.robbotapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.activity.BindingActivity;

/**
 * 绑定-准备开始绑定页面
 *
 */
public class BindingFragmentBegin extends Fragment implements View.OnClickListener {

	public static final String TAG = BindingFragmentBegin.class.getSimpleName();

	private View contentView;

	private BindingActivity mActivity;
	private RelativeLayout btn_binding;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v(TAG, "onCreateView");
		mActivity = (BindingActivity)getActivity();
		// This runs on every view creation, including when Back returns here and the view is
		// rebuilt, so the flag is true whenever this page is showing.
		mActivity.isInbegin = true;
		contentView = inflater.inflate(R.layout.fragment_binding_begin, container, false);
		btn_binding = (RelativeLayout)contentView.findViewById(R.id.btn_binding);
		btn_binding.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_binding:
			// The flag is cleared before the transaction so the activity no longer treats this
			// page as current once the ready page takes the container.
			mActivity.isInbegin = false;
			FragmentManager fm = getFragmentManager();
			 //开启Fragment事务  
	        FragmentTransaction ft = fm.beginTransaction();
	        Fragment f = fm.findFragmentByTag(BindingFragmentReady.TAG);
	        if(f == null )
	        	f = new BindingFragmentReady();
	        ft.replace(R.id.container, f, BindingFragmentReady.TAG); 
	        // Keeping the transaction on the back stack lets Back return to this page, which runs
	        // onCreateView again and sets isInbegin back to true.
	        ft.addToBackStack(null);
	        ft.commit();
	        break;
		}
	}
}
