/*
 * Shows a web page in a WebView under a title bar with a back button. onCreate runs initView,
 * initData and setListener in that order, because the later two use the views found by the first.
 * initData loads a URL from string resources with the cache cleared. webViewLoadUrl turns on
 * JavaScript and zoom, keeps link clicks inside the WebView, shows the progress bar while a page
 * loads, and offers a retry dialog on load errors. The three setup methods are protected, so
 * subclasses can supply a different title and URL.
 */
package com.bradenix.robbotapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradenix.robbotapp.R;

public class PublicWebViewActivity extends BaseActivity{
	protected TextView mTitle;
	private ImageView mBack;
	private WebView webview;
	private ProgressBar webview_progressbar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_webview);
		initView();
		initData();
		setListener();
	}
	protected void webViewLoadUrl(String url, boolean isClearCache)
	{
		//初始化webview
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Clearing runs before the cache mode is set; the first load is then fetched fresh, even
		// though LOAD_CACHE_ELSE_NETWORK prefers cached copies afterwards.
		if (isClearCache)webview.clearCache(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webview.getSettings().setSupportZoom(true);    
		webview.getSettings().setBuiltInZoomControls(true);
		webview.setVerticalScrollBarEnabled(false); //垂直不显示
		webview.setVerticalScrollbarOverlay(false);
		webview.setHorizontalScrollBarEnabled(false);//水平不显示    
		webview.setHorizontalScrollbarOverlay(false);

		webview.setWebViewClient(new WebViewClient() {         
			@Override        
			public boolean shouldOverrideUrlLoading(WebView view, String path) { 
				view.loadUrl(path);                
				return true;
				}

			@Override 
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				webview_progressbar.setVisibility(View.VISIBLE);
			}

			@Override 
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// No progress-bar change happens here; the dialog only offers to reload the
				// failing URL.
				openRetryDialog(failingUrl);
			}

			@Override 
			public void onPageFinished(WebView view, String url) {                
				super.onPageFinished(view, url);                
				webview_progressbar.setVisibility(View.GONE);  //加载完毕进度条消失
				}      

			});
		webview.loadUrl(url);

		}

	/**
	 * Holds the most recent dialog so its button handlers can dismiss it; each load error builds a
	 * new dialog and replaces this reference.
	 */
	private AlertDialog errorDialog;
	private void openRetryDialog(final String failingUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.str_accountsetting_prompt))
			   .setMessage(getString(R.string.string_webview_error_hint))
			   .setPositiveButton(getString(R.string.str_mainaddequipments_help_yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							// Retries the URL that failed, which after a followed link may differ
							// from the URL first loaded.
							webview.loadUrl(failingUrl);
							errorDialog.dismiss();
					}
					})
					.setNegativeButton(getString(R.string.str_usersetting_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						errorDialog.dismiss();
					}
					});
		errorDialog = builder.create();
		errorDialog.show();
		}
	protected void initView() {
		mTitle = (TextView) findViewById(R.id.title_text);
		mBack = (ImageView) findViewById(R.id.title_back);
		webview = (WebView) findViewById(R.id.mwebview);
		webview_progressbar = (ProgressBar) findViewById(R.id.webview_progressbar);
		}

	protected void initData() {
		// The title and URL both come from string resources, so they can be changed without
		// touching this code.
		mTitle.setText(getString(R.string.str_forgetpasswordphone_title));
		String url = getString(R.string.string_forgetpassword_url);
		webViewLoadUrl(url, true);
		}

	protected void setListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
				});
		}
	}
