/*
 * Lets the user submit written feedback for one task. onCreate reads the task id and description
 * from the launching intent's extras, shows the description, and wires a back image and a submit
 * button. Submit checks for non-empty text and a network connection, then runs RenwufankuiTask.
 * That task sends the task id and text in the background, then on the UI thread maps the server's
 * retCode to closing the screen, a token handler or a toast.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.StatusBean;
import com.bradenix.robbot.bean.request.RenwufankuiRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask;
import com.bradenix.robbotapp.oldversionutil.HaierIceNetLib;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.iss.httpclient.core.HttpRequestException;

import org.json.JSONException;

public class RenwufankuiActivity extends BaseActivity {
	ImageView img_back;
	EditText fankui_edittext;
	Button btn_sure;
	private String fankui_renwuid; //反馈需要使用的taskid
	String renwu_info; //当前任务显示简介
    private TextView renwushuoming_tv;	//任务说明textview
	TextView nowdata_title; //当前数据标题
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 setContentView(R.layout.activity_renwufankui);
    	 nowdata_title = (TextView)findViewById(R.id.nowdata_title);
    	 nowdata_title.setText("任务反馈");
    	 // The launching intent must carry extras because getExtras() is dereferenced directly; a
    	 // missing key only yields null from getString.
    	 fankui_renwuid= getIntent().getExtras().getString("taskid");
    	 renwu_info = getIntent().getExtras().getString("hint");
    	 fankui_edittext = (EditText)findViewById(R.id.fankuineirong);
    	 renwushuoming_tv = (TextView)findViewById(R.id.fankuirenwumiaoshu_tv);
    	 renwushuoming_tv.setText(renwu_info);
    	 img_back = (ImageView)findViewById(R.id.left_menu);
    	 img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RenwufankuiActivity.this.finish();
			}
		});
     	btn_sure = (Button)findViewById(R.id.jiebangshebei_btn);
     	btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty rejects only zero-length text, so input made of spaces passes
				// and is sent unchanged.
				if(TextUtils.isEmpty(fankui_edittext.getText().toString())){
					Toast.makeText(RenwufankuiActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
				}else{
					if(!NetWorkUtils.isNetworkAvailable(RenwufankuiActivity.this)){
						NetWorkUtils.MessageBox(RenwufankuiActivity.this);
					}else{
						// The text is read again here and paired with the task id captured in
						// onCreate.
						new RenwufankuiTask(RenwufankuiActivity.this, fankui_edittext.getText().toString(),fankui_renwuid).execute();
					}
				}
			}
		});
    }

    /**
     * 
     * 描述：反馈上传到服务器的task
     */
    class RenwufankuiTask extends HaierIceAsyncTask<String, String, StatusBean> {
    	String fankuineirong;  
    	String taskid;
    	Activity activity;
    	
    	public RenwufankuiTask(Activity activity, String fankuineirong,String taskid) {
    		super(activity);
    		this.taskid = taskid;
    		this.fankuineirong = fankuineirong;
    		this.activity = activity;
    	}
    	
    	@Override
    	protected StatusBean doInBackground(String... params) {
    		// An HttpRequestException or JSONException is only logged, so a failed request reaches
    		// onPostExecute as a null result.
    		StatusBean result = null;
    		try {
    			RenwufankuiRequest request = new RenwufankuiRequest(taskid,
    					fankuineirong);
    			String jsonStr = request.getJson();
    			result = HaierIceNetLib.getInstance(activity).renwufankui(jsonStr);
    		} catch (HttpRequestException e) {
    			e.printStackTrace();
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		return result;
    	}

    	@Override
    	protected void onPostExecute(StatusBean result) {
    		super.onPostExecute(result);
    		// exception is inherited from the base task; when it is set, the generic failure toast
    		// is shown whatever the result holds.
    		if (exception != null) {
    			Toast.makeText(activity,
    					getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
    		} 
    		else if (result != null) {
    			// If MessageTokenBox returns true for this retCode, it has handled the response
    			// and none of the checks below run.
    			if(NetWorkUtils.MessageTokenBox(activity, result.retCode)){
					return;
				}
    			// Success closes the screen without a toast. Any other code, for example "00001",
    			// shows a toast and leaves the screen open.
    			if ("00000".equals(result.retCode)) { 
    				activity.finish();
    			} else if("00004".equals(result.retCode)){//token有误
    				tokenOutofData();
    			}else if("00001".equals(result.retCode)){
    				Toast.makeText(activity, "任务id为空", Toast.LENGTH_SHORT).show();
    			}else if("10000".equals(result.retCode)){
    				Toast.makeText(activity, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
    			} else {
    				Toast.makeText(activity, "解绑失败，错误码：" + result.retCode,
    						Toast.LENGTH_SHORT).show();
    			}
    		}
    		else{
				Toast.makeText(activity,
						getString(R.string.str_common_exception_faile), Toast.LENGTH_SHORT).show();
			}
    	}
    }


}
