/*
 * Hides the difference between two WebView implementations, CustomSysWebView over android.webkit
 * and CustomMttWebView over the smtt SDK, behind static helpers that take a plain View. Each
 * helper tests the system type first, then the smtt type, and gives null or 0 for any other view,
 * including null.
 */
package com.tencent.submarine.business.webview;

import android.graphics.Point;
import android.view.View;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;

public class WebviewHelper {
    /**
     * Returns the cast view, or null when it is not a CustomSysWebView; the hit-test helpers use
     * that null to move on to the smtt type.
     */
    public static CustomSysWebView getCustomSysWebView(View webView){
        if (webView instanceof CustomSysWebView){
            return ((CustomSysWebView) webView);
        }
        return null;
    }

    public static CustomMttWebView getCustomMttWebView(View webView){
        if (webView instanceof CustomMttWebView){
            return ((CustomMttWebView) webView);
        }
        return null;
    }

    /**
     * Touch point as tracked by the custom view itself, or null for any other view type.
     */
    public static Point getTouchPoint(View webView){
        if (webView instanceof CustomSysWebView){
            return ((CustomSysWebView) webView).getTouchPoint();
        }
        if (webView instanceof CustomMttWebView){
            return ((CustomMttWebView) webView).getTouchPoint();
        }
        return null;
    }

    /**
     * The two HitTestResult classes are unrelated types, so each branch reads getExtra separately;
     * null when the view has no hit-test result.
     */
    public static String getHitTestResultExtra(View webview){
        CustomSysWebView customSysWebView = getCustomSysWebView(webview);
        if (customSysWebView != null){
            WebView.HitTestResult hitTestResult = customSysWebView.getHitTestResult();
            if (hitTestResult != null){
                return hitTestResult.getExtra();
            }
            return null;
        }
        CustomMttWebView customMttWebView = getCustomMttWebView(webview);
        if (customMttWebView != null){
            com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult = customMttWebView.getHitTestResult();
            if (hitTestResult != null){
                return hitTestResult.getExtra();
            }
        }
        return null;
    }

    /**
     * The fallback 0 matches the platform's HitTestResult.UNKNOWN_TYPE, so callers see an unknown
     * hit for unsupported views or missing results.
     */
    public static int getHitTestResultType(View webview){
        CustomSysWebView customSysWebView = getCustomSysWebView(webview);
        if (customSysWebView != null){
            WebView.HitTestResult hitTestResult = customSysWebView.getHitTestResult();
            if (hitTestResult != null){
                return hitTestResult.getType();
            }
            return 0;
        }
        CustomMttWebView customMttWebView = getCustomMttWebView(webview);
        if (customMttWebView != null){
            com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult = customMttWebView.getHitTestResult();
            if (hitTestResult != null){
                return hitTestResult.getType();
            }
        }
        return 0;
    }

}
