/*
 * Drives WebActivity under Robolectric with a shadow WebView. Each test opens the activity with a
 * url extra and drains the main looper so posted startup work runs. The tests then read back what
 * the WebView was last told to load, call its WebViewClient and WebChromeClient directly, send a
 * login broadcast, or change what ActivityManager reports before opening.
 */
package com.tencent.webview.Web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.tencent.commoninterface.login.LoginData;
import com.tencent.commoninterface.login.LoginType;
import com.tencent.webview.Web.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseWebActivityTest {

    /**
     * The url extra is the page the activity is expected to load. Every test starts from this one
     * helper.
     */
    private WebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://web.live.example/room?_wv=1");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Runs the work posted during startup; the loaded-URL checks read the state only after
        // that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void webActivity_loadsItsUrlOnceTheCookiesAreReady() {
        WebActivity activity = open();
        assertEquals("https://web.live.example/room?_wv=1", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void jsbridgeCall_answersThePageCallback() {
        WebActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        // A true return means the client consumed the jsbridge URL instead of letting the WebView
        // navigate to it.
        boolean handled = web.getWebViewClient().shouldOverrideUrlLoading(activity.webView,
                "jsbridge://misc/isAppInstalled?pkgname=com.example.none&callback=onInstalled");
        assertTrue(handled);
        // The answer goes back as a javascript: URL that calls the callback named in the query.
        // The package "com.example.none" is not installed, so installed is 0.
        assertEquals("javascript:onInstalled({\"code\":0,\"installed\":0})", web.getLastLoadedUrl());
    }

    @Test
    public void fullScreenVideo_showsItsViewAndRestoresTheOrientationWhenHidden() {
        WebActivity activity = open();
        // The orientation is saved before the video view is shown so the test can check it is
        // restored afterwards.
        int before = activity.getRequestedOrientation();
        View video = new View(activity);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        chrome.onShowCustomView(video, () -> { });
        // A non-null parent shows the activity put the custom view into its hierarchy; after
        // hiding it is detached again.
        assertNotNull(video.getParent());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(before, activity.getRequestedOrientation());
    }

    @Test
    public void loginBroadcast_withoutALiveRoomAccount_retriesThenAsksToSignIn() {
        WebActivity activity = open();
        // the host's broadcast login, as the plug-in SDK hands it over
        LoginData login = new LoginData();
        // ReflectionHelpers writes the LoginData fields directly, so the login object is built
        // without any public setter.
        ReflectionHelpers.setField(login, "loginType", LoginType.WXBind);
        ReflectionHelpers.setField(login, "key", "token".getBytes());
        // The action string and the "logindata" extra key must match what the activity listens
        // for, or the broadcast is ignored.
        activity.sendBroadcast(new Intent("action.now.logindata.ready").putExtra("logindata", login));
        // Idling runs the retries queued on the main looper until the activity gives up and shows
        // its error view.
        shadowOf(Looper.getMainLooper()).idle();
        View error = activity.findViewById(com.tencent.videolite.android.R.id.mr);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("请登录", ((TextView) error.findViewById(com.tencent.videolite.android.R.id.g_)).getText().toString());
    }

    @Test
    public void webActivity_opensWhenTheSystemListsNoRunningProcesses() {
        // With no processes set, the system answers getRunningAppProcesses with null.
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // Opening must still load the page with the empty process list set above.
        WebActivity activity = open();
        assertEquals("https://web.live.example/room?_wv=1", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
