/*
 * Builds and configures a web view wrapper for MRAID ads and loads HTML into it. create makes the
 * wrapper and attaches a JavaScript chrome client bound to the bridge. It also makes the view
 * transparent and non-scrolling and enables multiple windows, plugins and media playback without a
 * gesture. Last, it attaches a web view client chosen by the wrapper's isX5 flag, and each kind of
 * client receives the bridge and this helper. loadFragment works only after create has stored a
 * wrapper.
 */
package com.tencent.qqlive.qadcore.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADMraidWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppMraidWebViewClient;
import com.tencent.qqlive.qadcore.view.AdCoreWebViewHelper;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdCoreMraidWebViewHelper {

	private final static String TAG = "AdCoreMraidWebViewHelper";

	/**
	 * Callbacks for page start, page finish, load errors and URL overrides. In this code the
	 * helper only stores the handler in the public field below.
	 */
	public interface Handler {
		public void webViewPageStarted(AdWebViewWrapper webView);

		public void webViewPageFinished(AdWebViewWrapper webView);

		public void webViewReceivedError(AdWebViewWrapper adWebView, int errorCode, String description, String failingUrl);

		public boolean webViewShouldOverrideUrlLoading(AdWebViewWrapper adWebView, String url);
	}

	public Handler handler = null;
	public boolean loaded = false;

	public AdWebViewWrapper mAdWebViewWrapper;

	/**
	 * Returns null when the bridge is null or the constructor throws, and create still passes that
	 * null to setWebViewClient.
	 */
	private Object createAdCoreMraidWebViewClient(final AdCoreJsBridge coreJsBridge, final boolean bArticleJump) {
		Object mraidWebViewClient = null;
		// The do/while(false) lets break jump straight to the single return.
		do {
			if (coreJsBridge == null) {
				mraidWebViewClient = null;
				break;
			}
			try {
				QADMraidWebViewClient bridgeMraidWebViewClient = new QADMraidWebViewClient(coreJsBridge, AdCoreMraidWebViewHelper.this, bArticleJump);
				mraidWebViewClient = bridgeMraidWebViewClient;
			} catch (Throwable th) {
				QAdLog.e(TAG, "createAdCoreMraidWebViewClient error." + th.getMessage());
			}
		} while (false);
		return mraidWebViewClient;
	}
	/**
	 * Same as createAdCoreMraidWebViewClient, but for X5 wrappers.
	 */
	private Object createAppMraidWebViewClient(final AdCoreJsBridge coreJsBridge, final boolean bArticleJump) {
		Object mraidWebViewClient = null;
		do {
			if (coreJsBridge == null) {
				mraidWebViewClient = null;
				break;
			}
			try {
				QADAppMraidWebViewClient appMraidWebViewClient = new QADAppMraidWebViewClient(coreJsBridge, AdCoreMraidWebViewHelper.this, bArticleJump);
				mraidWebViewClient = appMraidWebViewClient;
			} catch (Throwable th) {
				QAdLog.e(TAG, "AppMraidWebViewClient error." + th.getMessage());
			}
		} while (false);
		return mraidWebViewClient;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public AdWebViewWrapper create(Context context, final boolean bArticleJump, final AdCoreJsBridge coreJsBridge, int from) {
		// Always false, so the view gets no scroll container and no scroll bars, and media
		// playback needs no user gesture.
		boolean brightScreenMode = false;
		// Stored before the checks run, so an early break returns, and keeps, a null or partly
		// configured wrapper.
		mAdWebViewWrapper = AdWebViewWrapper.create(context, brightScreenMode, from);
		do {
			if (mAdWebViewWrapper == null) {
				QAdLog.e(TAG, "create, mAdWebViewWrapper == null.");
				break;
			}
			final View innerWebView = mAdWebViewWrapper.getWebview();
			if (innerWebView == null) {
				QAdLog.e(TAG, "create, innerWebView == null.");
				break;
			}
			AdCoreWebViewHelper.setJsWebChromeClient(mAdWebViewWrapper, coreJsBridge, null);

			innerWebView.setScrollContainer(brightScreenMode);
			innerWebView.setVerticalScrollBarEnabled(brightScreenMode);
			innerWebView.setHorizontalScrollBarEnabled(brightScreenMode);

			innerWebView.setBackgroundColor(0x00000000);
			mAdWebViewWrapper.setSupportMultipleWindows(true);
			mAdWebViewWrapper.setPluginState(AdWebViewWrapper.AdPluginState.ON);

			int sdkVersion = Build.VERSION.SDK_INT;
			// On API 11 to 15, layer type 1 (LAYER_TYPE_SOFTWARE) switches the view to software
			// rendering.
			if (sdkVersion < 16 && sdkVersion >= 11) {
				innerWebView.setLayerType(1, null);
			}
			// setMediaPlaybackRequiresUserGesture is only available from API 17.
			if (sdkVersion >= 17) {
				mAdWebViewWrapper.setMediaPlaybackRequiresUserGesture(brightScreenMode);
			}
			boolean X5 = mAdWebViewWrapper.isX5();
			Object webViewClient = null;
			if (X5) {
				webViewClient = createAppMraidWebViewClient(coreJsBridge, bArticleJump);
			} else {
				webViewClient = createAdCoreMraidWebViewClient(coreJsBridge, bArticleJump);
			}
			mAdWebViewWrapper.setWebViewClient(webViewClient);

		} while (false);
		return mAdWebViewWrapper;
	}

	/**
	 * Does nothing until create has succeeded. strFragment is loaded as UTF-8 HTML, relative links
	 * resolve against strBaseUrl, and no history URL is given.
	 */
	public void loadFragment(final String strBaseUrl, final String strFragment) {
		if (mAdWebViewWrapper != null) {
			mAdWebViewWrapper.loadDataWithBaseURL(strBaseUrl, strFragment, "text/html", "UTF-8", null);
		}
	}
}
