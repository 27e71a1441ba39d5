/*
 * Lets the user pick a volume range on a wheel and save it for the current device. onCreate builds
 * the six-option wheel, preselects the device's stored volume and mirrors the selection into a
 * result label. It keeps the confirm text unclickable until GetDownLoadUserDeviceTask has
 * refreshed the global device list. Confirm sends the 1-based wheel index through
 * ShezhiBingxiangRongjiTask. On success, that task stores the index in the current device bean and
 * then either returns a result to the caller or moves on to HelpActivity or MainDataActivity,
 * depending on the launch type and the device count.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.DownLoadUserDevice;
import com.bradenix.robbot.bean.ShezhiBingxiangRongjiBean;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import org.json.JSONException;

public class ShezhiBingxiangRongjiActivity extends BaseActivity{
    TextView nowdata_title;
	TextView quedingrongjishezhi_tv;
	TextView quxiaorongjishezhi_tv;
	WheelView selectbingxiangrongji;
	ImageView img_back;
	private boolean wheelScrolled = false;
	private boolean wheelChanged = false;
	TextView  bingxiangrongji_tv;
	private RongjiAdapter rongjiAdapter;
	private LoadingDialog ld;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 setContentView(R.layout.activity_shezhibingxiangrongji);
    	 // ld cannot be cancelled by the user; it is dismissed from
    	 // ShezhiBingxiangRongjiTask.onPostExecute.
    	 ld = new LoadingDialog(this);
         ld.setCancelable(false);
         ld.setLoadingMessage(getString(R.string.loading_login));
    	 nowdata_title = (TextView)findViewById(R.id.nowdata_title);
    	 nowdata_title.setText("设置冰箱容积");
    	 img_back = (ImageView)findViewById(R.id.left_menu);
    	 img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShezhiBingxiangRongjiActivity.this.finish();
			}
		});
    	 rongjiAdapter = new RongjiAdapter(this);
         rongjiAdapter.setTextColor(Color.BLACK);
    	 selectbingxiangrongji = (WheelView)findViewById(R.id.baoxiantianshu_select);
    	 selectbingxiangrongji.setVisibleItems(6);  //样式
    	 selectbingxiangrongji.setWheelBackground(R.color.white);  //样式
    	 selectbingxiangrongji.setWheelForeground(R.drawable.wheel_val_holo);  //样式 
    	 selectbingxiangrongji.setShadowColor(0xFFFFFFFF, 0xCCFFFFFF, 0x00FFFFFF);  //样式
    	 // The adapter has to be set before setCurrentItem and getItemText below, since both
    	 // depend on its six items.
    	 selectbingxiangrongji.setViewAdapter(rongjiAdapter);
    	 if( LuoboApplication.getCurrentDevicebean() != null ){
    		 if(!TextUtils.isEmpty(LuoboApplication.getCurrentDevicebean().volume)){
    			 // The stored volume is a 1-based option number, so "3" selects index 2, which is
    			 // "211-230L". With no current device or an empty value, the wheel keeps its
    			 // initial item.
    			 selectbingxiangrongji.setCurrentItem(Integer.parseInt(LuoboApplication.getCurrentDevicebean().volume)-1,false);
        	 }
    	 }
    	 bingxiangrongji_tv= (TextView)findViewById(R.id.shezhijieguo_tv);
    	 // The label starts from whatever item the wheel ended up on, so it matches the
    	 // preselection.
    	 bingxiangrongji_tv.setText(rongjiAdapter.getItemText(selectbingxiangrongji.getCurrentItem()));
    	 quxiaorongjishezhi_tv= (TextView)findViewById(R.id.quxiaorongjishezhi_tv);
    	 quxiaorongjishezhi_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShezhiBingxiangRongjiActivity.this.finish();
			}
		});
    	 quedingrongjishezhi_tv= (TextView)findViewById(R.id.quedingrongjishezhi_tv); 
    	 quedingrongjishezhi_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends index + 1 as a string, the inverse of the preselection: the first option
				// "150L" is sent as "1" and the sixth as "6".
				new ShezhiBingxiangRongjiTask(ShezhiBingxiangRongjiActivity.this, (selectbingxiangrongji.getCurrentItem()+1)+"").execute();
			}
		});
    	 OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
             public void onChanged(WheelView wheel, int oldValue, int newValue) {
                 // Changes during a drag are skipped here and onScrollingFinished updates the
                 // label once the wheel settles; changes outside a scroll update it immediately.
                 if (!wheelScrolled) {
                     wheelChanged = true;
                     bingxiangrongji_tv.setText(rongjiAdapter.getItemText(selectbingxiangrongji.getCurrentItem()));
                     wheelChanged = false;
                 }
             }
         };
         selectbingxiangrongji.addChangingListener(wheelListener);
         
         OnWheelClickedListener click = new OnWheelClickedListener() {
             public void onItemClicked(WheelView wheel, int itemIndex) {

                 // Moves to the tapped item with animation; the label follows through the changed
                 // or scroll listeners.
                 wheel.setCurrentItem(itemIndex, true);
             }
         };
         selectbingxiangrongji.addClickingListener(click);
         
         OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
             @Override
			public void onScrollingStarted(WheelView wheel) {
                 wheelScrolled = true;
             }
             @Override
             public void onScrollingFinished(WheelView wheel) {
                 wheelScrolled = false;
                 wheelChanged = true;
                 bingxiangrongji_tv.setText(rongjiAdapter.getItemText(selectbingxiangrongji.getCurrentItem()));
                 wheelChanged = false;
             }
         };
         selectbingxiangrongji.addScrollingListener(scrollListener);
         // Confirm stays disabled until GetDownLoadUserDeviceTask returns a result, because the
         // save task's success path reads LuoboApplication.downLoadDevice.devicelist. This call
         // must follow setOnClickListener, which makes the view clickable again.
         quedingrongjishezhi_tv.setClickable(false);
         new GetDownLoadUserDeviceTask(this).execute();
     }  
    
    private class RongjiAdapter extends AbstractWheelTextAdapter {
        // 冰箱容积选项
        final String rongji[] = new String[] {"150L", "151-210L", "211-230L", "231-280L","281-500L","500L以上" };

        protected RongjiAdapter(Context context) {
            super(context, R.layout.city_holo_layout, NO_RESOURCE);
            setItemTextResource(R.id.city_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return rongji.length;
        }
        
        @Override
        protected CharSequence getItemText(int index) {
            return rongji[index];
        }
    }		 
	class ShezhiBingxiangRongjiTask extends
    HaierIceAsyncTask1<String, String, ShezhiBingxiangRongjiBean> {
		/**
		 * The value to send, already converted to the 1-based option number.
		 */
		public String volume;
		
		public ShezhiBingxiangRongjiTask(Activity activity, String volume) {
			super(activity);
			this.volume = volume;
		}
		@Override
		protected ShezhiBingxiangRongjiBean doInBackground(String... params) {
			ShezhiBingxiangRongjiBean rongjiResult = null;
			// Both caught exceptions are stored in the inherited exception string, which
			// onPostExecute checks first.
			try {
				rongjiResult =
						HaierIceNetLib.getInstance(ShezhiBingxiangRongjiActivity.this).shezhibingxiangrongji(volume);
			} catch (HttpRequestException e) {
				e.printStackTrace();
				exception = e.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				exception = e.toString();
			}
			return rongjiResult;
		}

		@Override
		protected void onPostExecute(ShezhiBingxiangRongjiBean result) {
			super.onPostExecute(result);
			if (exception != null) {
				Toast.makeText(ShezhiBingxiangRongjiActivity.this,
						getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
				ld.dismiss();
			} else if (result != null) {
				if ("00000".equals(result.retCode)) {
					// The local device is updated only after the server confirms, with the volume
					// that was sent.
					LuoboApplication.getCurrentDevicebean().volume=volume;
					ld.dismiss();
			    	Toast.makeText(ShezhiBingxiangRongjiActivity.context, getString(R.string.setting_success), Toast.LENGTH_SHORT).show();
			    	Intent intent = new Intent();
			    	// The launching intent must carry a "type" extra. "maindata" returns result
			    	// code 10000 to the caller; any other type continues into the bind flow, where
			    	// exactly one device in the list goes to HelpActivity and two or more go to
			    	// MainDataActivity.
			    	if(ShezhiBingxiangRongjiActivity.this.getIntent().getExtras().getString("type").equals("maindata")) {
						setResult(10000, intent);
					} else {
						if(LuoboApplication.downLoadDevice.devicelist.size()==1){
							intent.setClass(ShezhiBingxiangRongjiActivity.this,HelpActivity.class);
							intent.putExtra("type", "bindbox");
							startActivity(intent);
						}else{
							intent.setClass(ShezhiBingxiangRongjiActivity.this,MainDataActivity.class);
							intent.putExtra("type", "bindbox");
							startActivity(intent);
						}
					}
			    	ShezhiBingxiangRongjiActivity.this.finish();
				} else if("00001".equals(result.retCode)){
					// Here retCode "00001" is treated as an expired token, unlike the feedback
					// screen, where that code shows a missing-task-id toast.
					tokenOutofData();
				}else {
					ld.dismiss();
					Toast.makeText(ShezhiBingxiangRongjiActivity.this, getString(R.string.str_login_fail), Toast.LENGTH_SHORT).show();
				}

			}
		}
	}
    
	
	class GetDownLoadUserDeviceTask
    extends
    HaierIceAsyncTask1<String, String, DownLoadUserDevice> {

		public GetDownLoadUserDeviceTask(Activity activity) {
			super(activity);
		}

		@Override
		protected DownLoadUserDevice doInBackground(String... params) {

			DownLoadUserDevice info = null;
			try {
				// The request passes userkey, an empty second argument, a fixed hex string and a
				// fresh sequence id.
				info = HaierIceNetLib.getInstance(ShezhiBingxiangRongjiActivity.context)
						.getDownLoadUserDeviceInfo(
								LuoboApplication.userkey,
								"",
								"111c220220908110140e00618003110000000000000000000000000000000000",
								NetWorkUtils.getSequenceId());

				// The global is replaced only when the call returns. If the call throws, the
				// assignment is skipped, the previous device list stays in place, and null is
				// returned.
				LuoboApplication.downLoadDevice = info;
			} catch (HttpRequestException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return info;
		}

		@Override
		protected void onPostExecute(DownLoadUserDevice result) {
			super.onPostExecute(result);
			if (result != null) {
				// Confirm is enabled whenever the request returned without an exception, even if
				// retCode reports an error.
				quedingrongjishezhi_tv.setClickable(true);
				if ("00001".equals(result.retCode)) {
					tokenOutofData();
				}
			} else {
				Toast.makeText(ShezhiBingxiangRongjiActivity.this,
						getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			}
		}
	}
    
}
