/*
 * Builds the share card for an ad landing page and injects a share script into that page. A share
 * request passes the bridge's share JSON to getAdShareInfo, which overlays it on defaults taken
 * from the page URL and the caller's title. When a page finishes loading with no share info yet,
 * the bridge's script is Base64-wrapped, injected into the page, and the listener is told to
 * refresh if the bridge reports it is ready. Each public method has one overload for
 * AdCoreJsBridge and one for QADJsBridge with the same logic.
 */
package com.tencent.qqlive.qadcore.utility;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdShareInfoHelper {
    private static final String TAG = "AdShareInfoHelper";

    /**
     * Defaults come first and the JSON overrides them field by field: title starts as
     * defShareTitle (null becomes empty), link as the page URL, and desc as that URL's host. If
     * shareData is not valid JSON, the constructor throws and every field keeps its default.
     */
    private static AdShareInfo getAdShareInfo(
            String defShareTitle, AdWebViewWrapper webViewWrapper, String shareData) {
        String imgUrl = "";
        String desc = "";
        String title = defShareTitle != null ? defShareTitle : "";
        String link = "";

        if (webViewWrapper != null && !TextUtils.isEmpty(webViewWrapper.getUrl())) {
            link = webViewWrapper.getUrl();
            try {
                // A URL that cannot be parsed is only logged, so desc stays empty while link keeps
                // the raw URL.
                desc = new URL(link).getHost();
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
        }

        if (!TextUtils.isEmpty(shareData)) {
            try {
                JSONObject jsonObject = new JSONObject(shareData);
                // img_url has no page-derived fallback, so it is empty unless the JSON supplies a
                // non-empty value.
                imgUrl = parserJsonString(jsonObject, "img_url", "");
                title = parserJsonString(jsonObject, "title", title);
                desc = parserJsonString(jsonObject, "desc", desc);
                link = parserJsonString(jsonObject, "link", link);
            } catch (JSONException e) {
                QAdLog.e(TAG, e);
            }
        }

        return new AdShareInfo(imgUrl, title, desc, link);
    }

    /**
     * Returns null when there is no bridge, so callers must handle a null share info.
     */
    public static AdShareInfo getShareInfo(AdCoreJsBridge jsBridge, String defShareTitle, AdWebViewWrapper webViewWrapper) {
        if (jsBridge != null) {
            return getAdShareInfo(defShareTitle, webViewWrapper, jsBridge.getShareData());
        }
        return null;
    }

    /**
     * A key that is missing or maps to an empty string both yield defaultValue, so an empty JSON
     * field never blanks out a default.
     */
    private static String parserJsonString(JSONObject jsonObject, String key, String defaultValue) throws JSONException {
        if (jsonObject.has(key) && !TextUtils.isEmpty(jsonObject.getString(key))) {
            return jsonObject.getString(key);
        }
        return defaultValue;
    }

    public static void processShareInfoOnPageFinished(AdShareInfo adShareInfo, AdCoreJsBridge adJsBridge, AdWebViewWrapper webViewWrapper, AdShareInfoListener listener) {
        // Injection runs only when no share info exists yet, a bridge is present, and the config
        // flag is on; otherwise nothing happens.
        if (adShareInfo == null && adJsBridge != null && QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewAllShare) {
            QAdLog.d(TAG, "onPageFinished, inject shareInfo.");
            String shareDataJson = adJsBridge.getInjectShareScript();
            String injectCmd = null;
            try {
                // The script text is Base64-encoded so its quotes and line breaks cannot end the
                // JavaScript string literal; window.atob decodes it in the page before it is set
                // as the new script element's body.
                injectCmd = new StringBuilder()
                        .append("var script = document.createElement('script'); ")
                        .append("script.setAttribute('type','text/javascript'); ")
                        .append("script.innerHTML = window.atob('")
                        .append(Base64.encodeToString(shareDataJson.getBytes("UTF-8"), Base64.NO_WRAP))
                        .append("'); ")
                        .append("document.body.appendChild(script);")
                        .toString();
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
            // If building the command threw, for example when the bridge returned a null script,
            // nothing is injected, but the listener check below still runs.
            if (injectCmd != null) {
                AdWebViewHelper.injectJavaScript(webViewWrapper, injectCmd);
            }
            // The UI is refreshed only when the bridge reports the page ready and its share type
            // is above -1.
            if (adJsBridge.isPageReady() && adJsBridge.getShareType() > -1 && listener != null) {
                listener.onUpdateUI();
            }
        }
    }

    /**
     * Same as the AdCoreJsBridge overload, but it reads the share data from a QADJsBridge.
     */
    public static AdShareInfo getShareInfo(QADJsBridge jsBridge, String defShareTitle, AdWebViewWrapper webViewWrapper) {
        if (jsBridge != null) {
            return getAdShareInfo(defShareTitle, webViewWrapper, jsBridge.getShareData());
        }
        return null;
    }

    /**
     * Mirrors the AdCoreJsBridge overload step for step, including the same config gate and
     * listener condition.
     */
    public static void processShareInfoOnPageFinished(AdShareInfo adShareInfo, QADJsBridge adJsBridge, AdWebViewWrapper webViewWrapper, AdShareInfoListener listener) {
        if (adShareInfo == null && adJsBridge != null && QAdCommonConfigManager.shareInstance().getLoadingViewConfig().enableLandingViewAllShare) {
            QAdLog.d(TAG, "onPageFinished, inject shareInfo.");
            String shareDataJson = adJsBridge.getInjectShareScript();
            String injectCmd = null;
            try {
                injectCmd = new StringBuilder()
                        .append("var script = document.createElement('script'); ")
                        .append("script.setAttribute('type','text/javascript'); ")
                        .append("script.innerHTML = window.atob('")
                        .append(Base64.encodeToString(shareDataJson.getBytes("UTF-8"), Base64.NO_WRAP))
                        .append("'); ")
                        .append("document.body.appendChild(script);")
                        .toString();
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
            if (injectCmd != null) {
                AdWebViewHelper.injectJavaScript(webViewWrapper, injectCmd);
            }
            if (adJsBridge.isPageReady() && adJsBridge.getShareType() > -1 && listener != null) {
                listener.onUpdateUI();
            }
        }
    }

    /**
     * Implemented by the caller to redraw its share controls once the injected page reports share
     * data.
     */
    public interface AdShareInfoListener {
        void onUpdateUI();
    }
}
