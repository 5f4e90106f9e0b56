/*
 * Checks how WebElementChecker treats URLs loaded in a WebView. A URL starting with the JS bridge
 * scheme is answered with true, and a plain page URL with false. A bridge URL carrying checkResult
 * passes an error code to the callback's onCheckResult. The callback shared by the tests records
 * those codes, so each test reads exactly what reached it.
 */
package com.tencent.qmethod.monitor.ext.download.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.tencent.qmethod.monitor.ext.download.Reporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebElementCheckerTest {

    /**
     * Holds each error code passed to onCheckResult, in call order. JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private final List<Integer> results = new ArrayList<>();

    /**
     * Reports a download button and an APK URL but no page capture, so the checker gets a null
     * bitmap.
     */
    private final WebElementCheckCallback callback = new WebElementCheckCallback() {
        @Override
        public boolean hasDownloadBtn() {
            return true;
        }

        @Override
        public Bitmap getWebCapture() {
            return null;
        }

        @Override
        public String getApkDownloadUrl() {
            return "https://dl.example/app.apk";
        }

        @Override
        public void onCheckResult(int errorCode) {
            results.add(errorCode);
        }
    };

    @Test
    public void aPageMissingAppDetailsIsIllegalAndReportedOnce() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // A bridge URL whose payload is checkResult=1.
        String bridgeUrl = WebElementCheckConstants.JS_BRIDGE_SCHEME + "checkResult=1";

        // True for the bridge URL, and the check reaches the callback exactly once, as the size
        // assert shows.
        assertTrue(WebElementChecker.checkAndHandlePrivacyJsb(webView, bridgeUrl, callback));

        assertEquals(1, results.size());
        assertEquals(WebElementCheckResultErrorCode.ILLEGAL, (int) results.get(0));
        // the page and link were reported by the check above
        assertFalse(Reporter.canReport(String.valueOf(webView.getUrl()), bridgeUrl));
    }

    @Test
    public void otherUrlsAndEmptyResultsAreNotChecks() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        // A plain page URL is not a bridge call: the result is false and no code is recorded.
        assertFalse(WebElementChecker.checkAndHandlePrivacyJsb(webView, "https://page.example/", callback));
        // A bridge URL with an empty resultJson and no checkResult still returns true but gives no
        // error code.
        assertTrue(WebElementChecker.checkAndHandlePrivacyJsb(webView,
                WebElementCheckConstants.JS_BRIDGE_SCHEME + "resultJson={}", callback));
        assertTrue(results.isEmpty());
    }

    @Test
    public void aNonNumericResultIsIllegal() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // A checkResult that is not a number still yields ILLEGAL instead of an exception reaching
        // the test.
        assertTrue(WebElementChecker.checkAndHandlePrivacyJsb(webView,
                WebElementCheckConstants.JS_BRIDGE_SCHEME + "checkResult=abc", callback));
        assertEquals(WebElementCheckResultErrorCode.ILLEGAL, (int) results.get(0));
    }
}
