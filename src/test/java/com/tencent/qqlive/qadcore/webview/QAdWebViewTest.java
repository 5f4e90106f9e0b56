/*
 * Checks how QAdWebView routes links that a page opens. shouldOverrideUrlLoading on its system
 * WebViewClient sends an https URL to onOverrideWebUrl and an app scheme to onStartSpecialWebUrl
 * on the loading listener, and returns true for both. The web view is created under a set-up
 * Activity with a minimal init config. The listener records each message's obj along with which
 * path delivered it.
 */
package com.tencent.qqlive.qadcore.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QAdWebViewTest {

    /**
     * A link the page opens goes to the page's loading listener: a web URL as an override, an app
     * scheme as a special URL; both are taken from the web view.
     */
    @Test
    public void pageLinksGoToTheLoadingListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QAdWebView webView = new QAdWebView(activity);
        // The config returns null for the js api, extra config and report handler, an empty cookie
        // string, and not logged in; only the activity is real.
        webView.onCreate(new QAdWebAbsInitConfig() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public BaseJsApi getJsApi() {
                return null;
            }

            @Override
            public IQAdWebExtraConfig getIQAdWebExtraConfig() {
                return null;
            }

            @Override
            public String getCookieString(boolean isFinal) {
                return "";
            }

            @Override
            public IQAdWebReportDataHandler getIQAdWebReportDataHandler() {
                return null;
            }

            @Override
            public boolean isLogined() {
                return false;
            }
        });
        List<String> links = new ArrayList<>();
        webView.setHtmlLoadingListener(new QAdHtml5LoadingListener() {
            @Override
            public boolean onOverrideWebUrl(Message msg) {
                // msg.obj carries the URL, and the prefix tells the two paths apart within one
                // list.
                links.add("override " + msg.obj);
                return true;
            }

            @Override
            public boolean onStartSpecialWebUrl(Message msg) {
                links.add("special " + msg.obj);
                return true;
            }
        });
        // The inner view is cast to the system WebView type that the client's callback takes.
        WebView sysWebView = (WebView) webView.getWebView().getWebView();

        // A true result means the web view does not load the URL itself.
        assertTrue(webView.getSysWebViewClient().shouldOverrideUrlLoading(sysWebView, "https://example.com/a"));
        assertTrue(webView.getSysWebViewClient().shouldOverrideUrlLoading(sysWebView, "weixin://dl/business"));

        // Order and text together prove that each URL went to its own listener method exactly
        // once.
        assertEquals(Arrays.asList("override https://example.com/a", "special weixin://dl/business"), links);
    }
}
