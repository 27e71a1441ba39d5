/*
 * Shows and edits the signed-in user's profile held in LuoboApplication.userinfo: nickname,
 * gender, avatar and four notification switches. A switch tap flips its button and a matching
 * "0"/"1" string field at once, then EditTheUserInfoTask sends only that value; a "00000" reply
 * copies the strings into userinfo, while other replies restore the buttons from userinfo. An
 * avatar picked through SelectPicActivity is decoded, shrunk when its JPEG encoding exceeds 20 KB,
 * and uploaded by UploadUtil, whose callbacks reach the UI through handler. When the upload
 * reports done, GetQueryUserInfoTask reloads userinfo from the server. Nickname and gender are
 * edited in other activities and redisplayed from userinfo when those return.
 */
package com.bradenix.robbotapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenix.robbot.bean.QueryUserInfo;
import com.bradenix.robbot.bean.UserInfoBean;
import com.bradenix.robbot.bean.request.UserInfoEditRequest;
import com.bradenix.robbotapp.R;
import com.bradenix.robbotapp.app.LuoboApplication;
import com.bradenix.robbotapp.oldversionutil.HaierIceAsyncTask1;
import com.bradenix.robbotapp.oldversionutil.NetWorkUtils;
import com.bradenix.robbotapp.util.UploadUtil;
import com.bradenix.robbotapp.util.UploadUtil.OnUploadProcessListener;
import com.nordavex.haier.haierinterneticebox.net.HaierIceNetLib;
import com.nordavex.haier.haierinterneticebox.net.HaierIceRequest;
import com.nordavex.haier.haierinterneticebox.net.LoadingDialog;
import com.iss.httpclient.core.HttpRequestException;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UserInfoActivity extends BaseActivity implements OnClickListener,
        OnUploadProcessListener {

    // 上传服务器路径
    private String requestURL = HaierIceRequest.url_common_pre
            + "users/upLoadImage.do?uuid=" + LuoboApplication.userkey;
    private Button selectButton, uploadButton;
    private ImageView imageView;

    // 显示上传结果
    private TextView uploadImageResult;
    private ProgressDialog progressDialog;

    // 选择图片的intent返回码
    public static final int TO_SELECT_PHOTO = 3;
    // 本地图片的地址
    private static String picPath = null;
    // 去上传文件
    protected static final int TO_UPLOAD_FILE = 1;
    // 上传文件响应
    protected static final int UPLOAD_FILE_DONE = 2;
    // 初始化上传进度
    private static final int UPLOAD_INIT_PROCESS = 4;
    // 正在上传
    private static final int UPLOAD_IN_PROCESS = 5;
    /**
     * Relative name passed to StorageUtils.getOwnCacheDirectory in initImageLoader, so the disc
     * cache lives in a subfolder under the app's storage rather than at this literal path.
     */
    public static String IMAGE_CACHE_PATH = "imageloader/Cache";

    /**
     * second_sliding_tij_tv is the ImageView that shows the avatar, both the loaded URL from
     * userinfo and the freshly picked, scaled bitmap.
     */
    ImageView back_btn, second_sliding_tij_tv;

    private LinearLayout linelay_touxiang, linelay_nicheng, linelay_xingbie,
            linelay_genggaizhanghao;
    private Button btn_zhuangtaiyichang, btn_shujuyichang, btn_fuwutongzhi,
            btn_yonghuxiaoxi;

    private TextView nickname_tv, gender_tv;
    /**
     * Shared by both tasks, which dismiss it on most result branches; it is built non-cancelable
     * in initView.
     */
    private LoadingDialog ld;
    private TextView tv_exit;
    /**
     * Its maximum is set from initUpload's file size and its progress from onUploadProcess's byte
     * count, both through handler.
     */
    private ProgressBar progressBar;

    private com.nostra13.universalimageloader.core.ImageLoader mImageLoader;
    /**
     * Display options for the avatar: cached in memory and on disc, decoded as RGB_565 (two bytes
     * per pixel) and scaled to the view's exact size.
     */
    private DisplayImageOptions options;

    /**
     * initView must run first because setdata writes into the text views and buttons it looks up,
     * and initEvent attaches listeners to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);

        initView();
        setdata();
        initEvent();
    }

    /**
     * Refreshes the screen from userinfo each time the activity comes back, so on first start
     * setdata runs twice, once here and once in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setdata();
    }

    private void initView() {
        // left_menu acts as the back button; its listener in initEvent finishes with a result code
        // that reports whether a new avatar was picked.
        back_btn = (ImageView) findViewById(R.id.left_menu);
        second_sliding_tij_tv = (ImageView) findViewById(R.id.second_sliding_tij_tv);
        linelay_touxiang = (LinearLayout) findViewById(R.id.uerinfo_touxiangshezhi);
        linelay_nicheng = (LinearLayout) findViewById(R.id.uerinfo_nichengshezhi);
        linelay_xingbie = (LinearLayout) findViewById(R.id.uerinfo_xingbieshezhi);
        linelay_genggaizhanghao = (LinearLayout) findViewById(R.id.uerinfo_genghuanzhanghao);
        btn_zhuangtaiyichang = (Button) findViewById(R.id.xitongxiaoxi_zhuangtaiyichang);
        btn_shujuyichang = (Button) findViewById(R.id.xitongxiaoxi_shujuyichang);
        btn_fuwutongzhi = (Button) findViewById(R.id.xitongxiaoxi_fuwutongzhi);
        btn_yonghuxiaoxi = (Button) findViewById(R.id.xitongxiaoxi_yonghuxiaoxi);
        nickname_tv = (TextView) findViewById(R.id.nicheng_tv_userinfo);
        gender_tv = (TextView) findViewById(R.id.xingbie_tv_userinfo);


        // Non-cancelable so the user cannot dismiss it by back press while a request is pending;
        // only the task callbacks close it.
        ld = new LoadingDialog(this);
        ld.setCancelable(false);
        ld.setLoadingMessage(getString(R.string.loading_login));
        tv_exit = (TextView) findViewById(R.id.btn_tuichudenglu);
        // Logging out starts LoginActivity with the "type" extra and finishes this screen so back
        // does not return to it.
        tv_exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "用户退出登录");
                Intent intent = new Intent(UserInfoActivity.this,
                        LoginActivity.class);
                intent.putExtra("type", "chongxindenglv");
                startActivity(intent);
                finish();
            }
        });
        // Dismissed in onUploadDone when an upload finishes.
        progressDialog = new ProgressDialog(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

    }

    /**
     * Reads userinfo straight from the application object, so it must already be filled before
     * this screen opens.
     */
    private void setdata() {

        nickname_tv.setText(LuoboApplication.userinfo.nickname);
        // Gender code 1 shows "男", 0 shows "女", and any other value leaves the label empty;
        // changeApplicationUserInfo relies on those exact strings when copying gender back.
        if (LuoboApplication.userinfo.gender == 1) {
            gender_tv.setText("男");
        } else if (LuoboApplication.userinfo.gender == 0) {
            gender_tv.setText("女");
        } else {
            gender_tv.setText("");
        }
        // Each switch is only turned on here: a value other than 1 leaves the button selection and
        // the string field as they already were, so the field initializers supply the "0" default.
        if (LuoboApplication.userinfo.statusmessage == 1) {
            btn_zhuangtaiyichang.setSelected(true);
            zhuangtaiyichang = "1";
        }
        if (LuoboApplication.userinfo.datamessage == 1) {
            btn_shujuyichang.setSelected(true);
            shujuyichang = "1";
        }
        if (LuoboApplication.userinfo.servicemessage == 1) {
            btn_fuwutongzhi.setSelected(true);
            fuwuyichang = "1";
        }
        if (LuoboApplication.userinfo.usermessage == 1) {
            btn_yonghuxiaoxi.setSelected(true);
            yonghuxiaoxi = "1";
        }
    }
    /**
     * These four strings mirror the switch buttons as "0" or "1"; they are sent to the server,
     * compared with userinfo to detect a rejected change, and parsed back into userinfo on
     * success.
     */
    String zhuangtaiyichang="0";
    String shujuyichang="0";
    String fuwuyichang="0";
    String yonghuxiaoxi="0";
    /**
     * Wires all click listeners, then sets up the image loader and shows the stored avatar; it
     * runs once per onCreate, after setdata.
     */
    private void initEvent() {

        back_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns 1 when an avatar was picked during this visit and 2 otherwise; neither
                // equals RESULT_OK (-1), so the caller must test these exact values.
                int resultcode = 0;
                if (touxiangshifoubianhua) {
                    resultcode = 1;
                } else {
                    resultcode = 2;
                }
                Intent data = new Intent();
                setResult(resultcode, data);
                finish();
            }
        });

        linelay_touxiang.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "用户设置头像");
                Intent intent = new Intent(UserInfoActivity.this,
                        SelectPicActivity.class);
                // The result comes back in onActivityResult with TO_SELECT_PHOTO, carrying the
                // chosen file in the "photo_path" extra.
                startActivityForResult(intent, TO_SELECT_PHOTO);
            }
        });
        linelay_nicheng.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UserInfoActivity.this, "用户设置昵称");
                Intent intent = new Intent(UserInfoActivity.this,
                        NickNameActivity.class);
                // Request code 10000 is matched in onActivityResult, which then rereads the
                // nickname from userinfo.
                startActivityForResult(intent, 10000);
            }
        });
        linelay_xingbie.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "用户设置性别");
                Intent intent = new Intent(UserInfoActivity.this,
                        GenderPickActivity.class);
                // Request code 20000 is matched in onActivityResult to redraw the gender label
                // from userinfo.
                startActivityForResult(intent, 20000);
            }
        });
        linelay_genggaizhanghao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "用户更改账号");
                Intent intent = new Intent(UserInfoActivity.this,
                        ChangeUserNumberActivity.class);
                startActivity(intent);
            }
        });
        btn_zhuangtaiyichang.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button and string flip before the server answers; if the request fails,
                // checkFourSystemMessageSwitch flips both back to match userinfo.
                if (btn_zhuangtaiyichang.isSelected()) {
                    btn_zhuangtaiyichang.setSelected(false);
                    zhuangtaiyichang = "0";
                } else {
                    btn_zhuangtaiyichang.setSelected(true);
                    zhuangtaiyichang = "1";
                }
                // With no network a message is shown and nothing is sent, yet the flipped button
                // and string stay as they are until setdata or a later failed request resets them.
                if (!NetWorkUtils.isNetworkAvailable(UserInfoActivity.this)) {
                    NetWorkUtils
                            .MessageBox(UserInfoActivity.this);
                } else {
                    // Constructor order is nickname, filepath, gender, then the four switches, so
                    // only the status switch is non-null in this request.
                    new EditTheUserInfoTask(UserInfoActivity.this, null, null,
                            null, zhuangtaiyichang, null, null, null).execute();
                }

            }
        });
        btn_shujuyichang.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (btn_shujuyichang.isSelected()) {
                    btn_shujuyichang.setSelected(false);
                    shujuyichang = "0";
                } else {
                    btn_shujuyichang.setSelected(true);
                    shujuyichang = "1";
                }
                if (!NetWorkUtils.isNetworkAvailable(UserInfoActivity.this)) {
                    NetWorkUtils
                            .MessageBox(UserInfoActivity.this);
                } else {
                    // Only the fifth argument, the data switch, is set; the other fields go out as
                    // null.
                    new EditTheUserInfoTask(UserInfoActivity.this, null, null,
                            null, null, shujuyichang, null, null).execute();
                }

            }
        });
        btn_fuwutongzhi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (btn_fuwutongzhi.isSelected()) {
                    btn_fuwutongzhi.setSelected(false);
                    fuwuyichang = "0";
                } else {
                    btn_fuwutongzhi.setSelected(true);
                    fuwuyichang = "1";
                }
                if (!NetWorkUtils.isNetworkAvailable(UserInfoActivity.this)) {
                    NetWorkUtils
                            .MessageBox(UserInfoActivity.this);
                } else {
                    // Only the sixth argument, the service switch, is set in this request.
                    new EditTheUserInfoTask(UserInfoActivity.this, null, null,
                            null, null, null, fuwuyichang, null).execute();
                }
            }
        });
        btn_yonghuxiaoxi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (btn_yonghuxiaoxi.isSelected()) {
                    btn_yonghuxiaoxi.setSelected(false);
                    yonghuxiaoxi = "0";
                } else {
                    btn_yonghuxiaoxi.setSelected(true);
                    yonghuxiaoxi = "1";
                }

                if (!NetWorkUtils.isNetworkAvailable(UserInfoActivity.this)) {
                    NetWorkUtils
                            .MessageBox(UserInfoActivity.this);
                } else {
                    // Only the last argument, the user-message switch, is set in this request.
                    new EditTheUserInfoTask(UserInfoActivity.this, null, null,
                            null, null, null, null, yonghuxiaoxi).execute();
                }
            }
        });
        mImageLoader = com.nostra13.universalimageloader.core.ImageLoader
                .getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();

        // The global loader has to be configured before displayImage below, or the library has no
        // configuration to load with.
        initImageLoader();

        // 头像地址不为空时，把头像显示到设置栏
        if (LuoboApplication.userinfo.filepath != null) {
            mImageLoader.displayImage(LuoboApplication.userinfo.filepath,
                    second_sliding_tij_tv, options);
        }
    }

    /**
     * 检查四个消息开关是否都正确
     */

    private void checkFourSystemMessageSwitch() {
        // Any switch whose string differs from userinfo is reset to userinfo and a failure toast
        // shown, so a single failed request can produce up to four toasts if several switches
        // differ. parseInt is only ever given "0" or "1" here.
        if (LuoboApplication.userinfo.statusmessage != Integer
                .parseInt(zhuangtaiyichang)) {
            if (LuoboApplication.userinfo.statusmessage == 1) {
                btn_zhuangtaiyichang.setSelected(true);
                zhuangtaiyichang = "1";
            } else {
                btn_zhuangtaiyichang.setSelected(false);
                zhuangtaiyichang = "0";
            }
            Toast.makeText(UserInfoActivity.this,
                    getString(R.string.set_sys_broad_fail), Toast.LENGTH_SHORT)
                    .show();
        }
        if (LuoboApplication.userinfo.datamessage != Integer
                .parseInt(shujuyichang)) {
            if (LuoboApplication.userinfo.datamessage == 1) {
                btn_shujuyichang.setSelected(true);
                shujuyichang = "1";
            } else {
                btn_shujuyichang.setSelected(false);
                shujuyichang = "0";
            }
            Toast.makeText(UserInfoActivity.this,
                    getString(R.string.set_sys_broad_fail), Toast.LENGTH_SHORT)
                    .show();
        }
        if (LuoboApplication.userinfo.servicemessage != Integer
                .parseInt(fuwuyichang)) {
            if (LuoboApplication.userinfo.servicemessage == 1) {
                btn_fuwutongzhi.setSelected(true);
                fuwuyichang = "1";
            } else {
                btn_fuwutongzhi.setSelected(false);
                fuwuyichang = "0";
            }
            Toast.makeText(UserInfoActivity.this,
                    getString(R.string.set_sys_broad_fail), Toast.LENGTH_SHORT)
                    .show();
        }
        if (LuoboApplication.userinfo.usermessage != Integer
                .parseInt(yonghuxiaoxi)) {
            if (LuoboApplication.userinfo.usermessage == 1) {
                btn_yonghuxiaoxi.setSelected(true);
                yonghuxiaoxi = "1";
            } else {
                btn_yonghuxiaoxi.setSelected(false);
                yonghuxiaoxi = "0";
            }
            Toast.makeText(UserInfoActivity.this,
                    getString(R.string.set_sys_broad_fail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Set once a photo result arrives, even when decoding failed, and read by the back button to
     * choose result code 1.
     */
    private boolean touxiangshifoubianhua = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // The photo branch needs both RESULT_OK and TO_SELECT_PHOTO; the request-code switch below
        // runs whatever the result code was.
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            // Stored in the static picPath, which toUploadFile reads later; imageZoom may
            // overwrite it with the path of a scaled copy.
            picPath = resultData.getStringExtra("photo_path");

            LuoboApplication.touxiang_pic = picPath;

            // Both caches are emptied so later displayImage calls load afresh instead of returning
            // an earlier avatar kept under the same key.
            mImageLoader.clearMemoryCache();
            mImageLoader.clearDiscCache();
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);

            // No path, or a file that is no picture, decodes to null and is not uploaded.
            if (bitmap != null) {
                // Shrinks before display; when the JPEG is over 20 KB this also writes a scaled
                // file and points picPath at it.
                Bitmap zoomedBitmap = imageZoom(bitmap);
                second_sliding_tij_tv.setImageBitmap(zoomedBitmap);
                // Upload starts through the handler, which calls toUploadFile on its own thread.
                handler.sendEmptyMessage(TO_UPLOAD_FILE);
            } else {
                Toast.makeText(UserInfoActivity.this, "上传的文件路径出错",
                        Toast.LENGTH_LONG).show();
            }
            touxiangshifoubianhua = true;

        }
        // The nickname and gender cases read userinfo instead of resultData, so they only show
        // what the other activities left in the application object.
        switch (requestCode) {
            case 10000:
                nickname_tv.setText(LuoboApplication.userinfo.nickname);
                break;

            case 20000:
                if (LuoboApplication.userinfo.gender == 1) {
                    gender_tv.setText("男");
                } else if (LuoboApplication.userinfo.gender == 0) {
                    gender_tv.setText("女");
                } else {
                    gender_tv.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after a "00000" reply to an edit: copies the four switch strings into userinfo and
     * takes nickname and gender from the labels. A gender label that is neither "男" nor "女" leaves
     * userinfo.gender unchanged.
     */
    private void changeApplicationUserInfo() {
        if (LuoboApplication.userinfo.statusmessage != Integer
                .parseInt(zhuangtaiyichang)) {
            LuoboApplication.userinfo.statusmessage = Integer
                    .parseInt(zhuangtaiyichang);
        }
        if (LuoboApplication.userinfo.datamessage != Integer
                .parseInt(shujuyichang)) {
            LuoboApplication.userinfo.datamessage = Integer
                    .parseInt(shujuyichang);
        }
        if (LuoboApplication.userinfo.servicemessage != Integer
                .parseInt(fuwuyichang)) {
            LuoboApplication.userinfo.servicemessage = Integer
                    .parseInt(fuwuyichang);
        }
        if (LuoboApplication.userinfo.usermessage != Integer
                .parseInt(yonghuxiaoxi)) {
            LuoboApplication.userinfo.usermessage = Integer
                    .parseInt(yonghuxiaoxi);
        }
        if (!LuoboApplication.userinfo.nickname
                .equals(nickname_tv.getText().toString())) {
            LuoboApplication.userinfo.nickname = nickname_tv.getText()
                    .toString();
        }

        if (gender_tv.getText().toString().equals("男")
                && LuoboApplication.userinfo.gender != 1) {
            LuoboApplication.userinfo.gender = 1;
        } else if (gender_tv.getText().toString().equals("女")
                && LuoboApplication.userinfo.gender != 0) {
            LuoboApplication.userinfo.gender = 0;
        }
    }

    // Handler处理开启线程请求
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs on the thread that created the handler, here the one constructing the activity,
            // so the progress bar and task start are handled there whichever thread UploadUtil
            // calls back on.
            switch (msg.what) {
                // 上传文件请求
                case TO_UPLOAD_FILE:
                    toUploadFile();
                    break;
                // 上传文件响应
                case UPLOAD_FILE_DONE:
                    // 上传图片接口返回的
                    String result = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj
                            + "\n" + "耗时：" + UploadUtil.getRequestTime() + "秒";

                    // Without network the message box is shown and the method returns before
                    // super.handleMessage; with network the profile is reloaded so userinfo picks
                    // up the server's new avatar path.
                    if (!NetWorkUtils.isNetworkAvailable(UserInfoActivity.this)) {
                        NetWorkUtils.MessageBox(UserInfoActivity.this);
                        return;
                    } else {
                        new GetQueryUserInfoTask(UserInfoActivity.this).execute();
                    }

                    break;
                // 正在上传
                case UPLOAD_IN_PROCESS:
                    // arg1 holds the upload size reported by onUploadProcess, measured against the
                    // maximum set from initUpload.
                    progressBar.setProgress(msg.arg1);
                    break;
                // 初始化
                case UPLOAD_INIT_PROCESS:
                    progressBar.setMax(msg.arg1);
                    break;
            }

            super.handleMessage(msg);
        }

    };

    // 执行上传
    private void toUploadFile() {

        // Form field name under which UploadUtil sends the file to requestURL, whose uuid comes
        // from LuoboApplication.userkey when the activity object was created.
        String fileKey = "files";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        // The activity receives initUpload, onUploadProcess and onUploadDone, each of which
        // forwards to handler.
        uploadUtil.setOnUploadProcessListener(this); // 设置监听器监听上传状态
        // 请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", "11111");
        // picPath is either the picker's path or, after scaling, the fixed saved copy.
        uploadUtil.uploadFile(picPath, fileKey, requestURL, null);
    }

    /**
     * Wraps the response code and message into an UPLOAD_FILE_DONE message so the follow-up work
     * runs in handleMessage.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        progressDialog.dismiss();
        Message msg = Message.obtain();
        msg.what = UPLOAD_FILE_DONE;
        msg.arg1 = responseCode;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        // Message.obtain reuses pooled Message objects instead of allocating new ones for each
        // progress report.
        Message msg = Message.obtain();
        msg.what = UPLOAD_IN_PROCESS;
        msg.arg1 = uploadSize;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int fileSize) {
        Message msg = Message.obtain();
        msg.what = UPLOAD_INIT_PROCESS;
        msg.arg1 = fileSize;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {

    }

    // ---------------对图片进行压缩----------------
    private Bitmap imageZoom(Bitmap bitMap) {
        // 图片允许最大空间 单位：KB
        double maxSize = 20.00;
        // 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 JPEG is encoded only to measure size. sizeKb is whole kilobytes because the
        // byte count is divided as an int: 20,479 bytes gives 19 and no scaling; 51,300 bytes
        // gives 50, ratio 2.5, and each side is divided by about 1.581, so 1000x800 becomes about
        // 632x506. Dividing both sides by sqrt(ratio) divides the pixel count by ratio.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // 将字节换成KB
        double sizeKb = bytes.length / 1024;
        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (sizeKb > maxSize) {
            // 获取bitmap大小 是允许最大大小的多少倍
            double ratio = sizeKb / maxSize;
            // 开始压缩 此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            // （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(ratio),
                    bitMap.getHeight() / Math.sqrt(ratio));
        }
        // Returns the original bitmap untouched when at most 20 KB; in that case nothing is saved
        // and picPath keeps the picker's path.
        return bitMap;
    }

    /**
     * Computes per-axis scale factors from the target size and applies them through a Matrix over
     * the whole source image, with filtering on, then saves the result as luobotetouxiang.jpg as a
     * side effect.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The crop rectangle is the full source (0, 0, width, height), so the output size is the
        // source size times the matrix scale.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        try {
            // A save failure is only logged; the scaled bitmap is still returned and shown.
            saveMyBitmap(bitmap, "luobotetouxiang.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a quality 100 JPEG into a fixed folder, overwriting any earlier file of
     * the same name, and points the static picPath at it.
     */
    public static void saveMyBitmap(Bitmap mBitmap, String bitName)
            throws IOException {
        File dir = new File("/sdcard/Image/");
        // mkdirs result is not checked; if the folder cannot be made, the FileOutputStream below
        // fails and the method returns.
        dir.mkdirs();
        String path = "/sdcard/Image/" + bitName;
        File file = new File(path);
        FileOutputStream fOut = null;
        try {
            // When the file cannot be opened the method returns before picPath is changed, so the
            // upload keeps using the picker's original file.
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // This static write redirects the upload. Once an image has been scaled and saved,
        // toUploadFile sends this saved copy rather than the file the picker returned.
        picPath = path;
        // picPath is already set before the data is written and flushed, so the path is changed
        // even if these writes then fail.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 初始化imgloder配置
    private void initImageLoader() {
        // Configures the library-wide loader singleton: 12 MB LRU memory cache, a disc cache in
        // the app's own directory, thread priority 3, and newest requests processed first (LIFO).
        File cacheDir = StorageUtils.getOwnCacheDirectory(
                getApplicationContext(), IMAGE_CACHE_PATH);

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new LruMemoryCache(12 * 1024 * 1024))
                .memoryCacheSize(12 * 1024 * 1024).discCacheSize(32 * 1024 * 1024)
                .discCacheFileCount(100)
                .discCache(new UnlimitedDiscCache(cacheDir)).threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Sends one profile edit in the background; each field is a string and null for values this
     * request leaves out, as the switch listeners pass only one non-null switch.
     */
    class EditTheUserInfoTask extends
            HaierIceAsyncTask1<String, String, UserInfoBean> {
        public String nickname;
        public String filepath;
        public String gender;
        public String statusmessage;
        public String datamessage;
        public String servicemessage;
        public String usermessage;

        public EditTheUserInfoTask(Activity activity, String nickname,
                                   String filepath, String gender, String statusmessage,
                                   String datamessage, String servicemessage, String usermessage) {
            super(activity);
            this.nickname = nickname;
            this.filepath = filepath;
            this.gender = gender;
            this.statusmessage = statusmessage;
            this.datamessage = datamessage;
            this.servicemessage = servicemessage;
            this.usermessage = usermessage;
        }

        @Override
        protected UserInfoBean doInBackground(String... params) {
            UserInfoBean userInfo = null;
            try {
                UserInfoEditRequest userInfoEditRequest = new UserInfoEditRequest(
                        nickname, filepath, gender, statusmessage, datamessage,
                        servicemessage, usermessage);
                String json = userInfoEditRequest.getJson();
                userInfo = HaierIceNetLib.getInstance(UserInfoActivity.this)
                        .editUserInfo(json);
            } catch (HttpRequestException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userInfo;
        }

        @Override
        protected void onPostExecute(UserInfoBean result) {
            super.onPostExecute(result);
            // exception is inherited from HaierIceAsyncTask1; a non-null value shows the generic
            // failure toast and skips all switch handling.
            if (exception != null) {
                Toast.makeText(
                        UserInfoActivity.this,
                        getString(R.string.str_common_exception_faile),
                        Toast.LENGTH_SHORT).show();
                ld.dismiss();
            } else {
                if (result != null) {
                    // "00000" means success. "00001" is handled as an expired token here, while
                    // GetQueryUserInfoTask uses "00006" for that. Any other code, or no reply,
                    // reverts the switches.
                    if ("00000".equals(result.retCode)) {
                        ld.dismiss();
                        changeApplicationUserInfo();
                    } else if ("00001".equals(result.retCode)) {
                        tokenOutofData();
                    } else {
                        ld.dismiss();
                        checkFourSystemMessageSwitch();
                    }
                } else {
                    // A null result reverts the switches like a rejected edit, but ld is left as
                    // it was.
                    checkFourSystemMessageSwitch();
                }
            }
        }
    }

    /**
     * Reloads the current user's profile, started once an avatar upload reports done.
     */
    class GetQueryUserInfoTask extends
            HaierIceAsyncTask1<String, String, QueryUserInfo> {
        public GetQueryUserInfoTask(Activity activity) {
            super(activity);

        }

        @Override
        protected QueryUserInfo doInBackground(String... params) {
            // A fresh, empty QueryUserInfo supplies the request JSON, and the server reply
            // replaces it.
            QueryUserInfo userInfo = new QueryUserInfo();
            try {
                String json = userInfo.getJson();
                userInfo = HaierIceNetLib.getInstance(UserInfoActivity.this)
                        .getQueryUserInfo(json);
                // Only a "00000" reply replaces userinfo; onPostExecute assigns it again.
                if ("00000".equals(userInfo.retCode)) {
                    LuoboApplication.userinfo = userInfo;
                }
            } catch (HttpRequestException e) {
                e.printStackTrace();
                // Storing the error text lets onPostExecute show the failure toast instead of
                // reading retCode.
                exception = e.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                exception = e.toString();
            }
            return userInfo;
        }

        @Override
        protected void onPostExecute(QueryUserInfo result) {
            super.onPostExecute(result);
            if (exception != null) {
                ld.dismiss();
                Toast.makeText(
                        UserInfoActivity.this,
                        getString(R.string.str_common_exception_faile),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (result != null) {
                    if ("00000".equals(result.retCode)) {
                        // Assigns the same object doInBackground already stored; ld is not
                        // dismissed on this success branch.
                        LuoboApplication.userinfo = result;
                    } else if ("00006".equals(result.retCode)) {
                        tokenOutofData();
                    } else {
                        // Any other code shows the server's retInfo text rather than a fixed
                        // message.
                        ld.dismiss();
                        Toast.makeText(UserInfoActivity.this, result.retInfo,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ld.dismiss();
                    Toast.makeText(
                            UserInfoActivity.this,
                            getString(R.string.str_common_exception_faile),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
