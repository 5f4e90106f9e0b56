/*
 * Reads the hit-test type, hit-test extra and last touch point from a view that is either a
 * CustomSysWebView or an ObservableWebView. The platform kind is checked first, and the smtt kind
 * only when that fails. Other views, or a null hit-test result, give UNKNOWN_TYPE for the type and
 * null for the extra and the point.
 */
package com.tencent.videolite.android.webview;

import android.graphics.Point;
import android.view.View;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.webview.ObservableWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;

public class WebViewHitTestUtils {
    /**
     * A view matching both types would be read as the platform kind only, because the else branch
     * is skipped.
     */
    public static int getHitTestType(View view) {
        CustomSysWebView sysWebView = asSysWebView(view);
        if (null != sysWebView) {
            WebView.HitTestResult result = sysWebView.getHitTestResult();
            if (null != result) {
                return result.getType();
            }
        } else {
            ObservableWebView mttWebView = asX5WebView(view);
            if (null != mttWebView) {
                com.tencent.smtt.sdk.WebView.HitTestResult result = mttWebView.getHitTestResult();
                if (null != result) {
                    return result.getType();
                }
            }
        }
        // Reached for unsupported views and whenever the matched view returns no hit-test result.
        return WebView.HitTestResult.UNKNOWN_TYPE;
    }

    /**
     * Same dispatch as getHitTestType, returning the result's extra string, which may itself be
     * null.
     */
    public static String getHitTestExtra(View view) {
        CustomSysWebView sysWebView = asSysWebView(view);
        if (null != sysWebView) {
            WebView.HitTestResult result = sysWebView.getHitTestResult();
            if (null != result) {
                return result.getExtra();
            }
        } else {
            ObservableWebView mttWebView = asX5WebView(view);
            if (null != mttWebView) {
                com.tencent.smtt.sdk.WebView.HitTestResult result = mttWebView.getHitTestResult();
                if (null != result) {
                    return result.getExtra();
                }
            }
        }
        return null;
    }

    /**
     * Reads the touch point each view type exposes; any other view gives null.
     */
    public static Point getTouchPoint(View view) {
        if (view instanceof CustomSysWebView) {
            return ((CustomSysWebView) view).getTouchPoint();
        } else if (view instanceof ObservableWebView) {
            return ((ObservableWebView) view).getTouchPoint();
        }
        return null;
    }

    /**
     * A null-returning cast, used as a combined type check and conversion.
     */
    public static CustomSysWebView asSysWebView(View webView) {
        if (webView instanceof CustomSysWebView) {
            return (CustomSysWebView) webView;
        }
        return null;
    }

    public static ObservableWebView asX5WebView(View webView) {
        if (webView instanceof ObservableWebView) {
            return (ObservableWebView) webView;
        }
        return null;
    }
}
