package cn.ralrotra.client3235644.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3235644.BaseActivity;

import java.util.Stack;

import unnamed.ActivityResultListener;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebViewClient;

/**
 * A web page inside the app's screen (BaseActivity): its uploads go through a picker (the file
 * chosen comes back as the screen's result, request code 1), its downloads ask first.
 */
public final class InnerWebView extends WebView implements ActivityResultListener {
	public BaseActivity context;
	public Handler mHandler = new Handler();
	/** The pages visited, newest last. */
	public Stack historyback = new Stack();
	/** The page's own title, once loaded. */
	public String OrgTitle = "";
	/** The page's pending upload, until a file is chosen. */
	public ValueCallback mUploadMessage;

	public InnerWebView(BaseActivity activity) {
		super(activity);
		this.context = activity;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new InnerWebDownloadListener(this));
		activity.resultListener = this;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && mUploadMessage != null) {
			mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
			mUploadMessage = null;
		}
	}
}
