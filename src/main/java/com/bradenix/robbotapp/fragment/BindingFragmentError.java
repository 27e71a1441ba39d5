/*
 * Failure page of the binding flow in BindingActivity's container. Creating its view sets the
 * activity's showErrorFragment flag. The retry button replaces this page with
 * BindingFragmentReady, which clears that flag again.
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
 * 绑定-配置失败页面
 *
 */
public class BindingFragmentError extends Fragment implements View.OnClickListener {

	public static final String TAG = BindingFragmentError.class.getSimpleName();

	private View contentView;

	private BindingActivity mActivity;
	private TextView btn_retry;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requires a BindingActivity host; the cast fails with any other activity.
		mActivity = (BindingActivity) getActivity();
		mActivity.showErrorFragment = true;
		contentView = inflater.inflate(R.layout.fragment_binding_error, container, false);
		btn_retry = (TextView) contentView.findViewById(R.id.btn_retry);
		btn_retry.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_retry:
			//重试：回到准备页面
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Reuses a ready page the fragment manager still holds under its tag and creates a new
			// one only when none is found. This replace is not added to the back stack.
			Fragment f = fm.findFragmentByTag(BindingFragmentReady.TAG);
			if (f == null)
				f = new BindingFragmentReady();
			ft.replace(R.id.container, f, BindingFragmentReady.TAG);
			ft.commit();
			break;
		}
	}
}
