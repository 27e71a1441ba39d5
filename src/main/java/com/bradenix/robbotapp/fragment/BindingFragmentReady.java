/*
 * First page of the binding flow. Creating its view sets BindingActivity's isInbegin and clears
 * showErrorFragment. The next button clears isInbegin and replaces this page with
 * BindingFragmentConfigWifi.
 */
package com.bradenix.robbotapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.activity.BindingActivity;

/**
 * 绑定-准备设备页面（绑定的第一页）
 *
 */
public class BindingFragmentReady extends Fragment implements View.OnClickListener {

	public static final String TAG = BindingFragmentReady.class.getSimpleName();

	private View contentView;

	private BindingActivity mActivity;
	private TextView btn_next;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = (BindingActivity) getActivity();
		// Set each time the view is created, so coming back here through back or retry marks the
		// flow as at its start again.
		mActivity.isInbegin = true;
		mActivity.showErrorFragment = false;
		contentView = inflater.inflate(R.layout.fragment_binding_ready, container, false);
		btn_next = (TextView) contentView.findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			mActivity.isInbegin = false;
			FragmentManager fm = getFragmentManager();
			//下一步：配置wifi
			FragmentTransaction ft = fm.beginTransaction();
			Fragment f = fm.findFragmentByTag(BindingFragmentConfigWifi.TAG);
			if (f == null)
				f = new BindingFragmentConfigWifi();
			ft.replace(R.id.container, f, BindingFragmentConfigWifi.TAG);
			// Added to the back stack, so back from the Wi-Fi page returns here; the error page's
			// retry does not use the back stack.
			ft.addToBackStack(null);
			ft.commit();
			break;
		}
	}
}
