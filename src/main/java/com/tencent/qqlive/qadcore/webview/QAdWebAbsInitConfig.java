/*
 * Base configuration for ad web views. It supplies default answers for IQAdWebInitConfig: X5 core,
 * cache on, no reuse, over-scroll and track thumb on, empty publish params, and the default JS
 * bridge factory. The cookie, login and report-handler answers are left to subclasses. A
 * DefaultQAdWebAbsExtension is created lazily and forwards cookie and login queries back to this
 * config; its app version also builds the user-agent suffix.
 */
package com.tencent.qqlive.qadcore.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.IJsCallJavaFactory;
import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;
import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebTipView;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebViewEnv;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewType;

import java.util.HashMap;
import java.util.Map;

public abstract class QAdWebAbsInitConfig implements IQAdWebInitConfig {
    /**
     * The leading space lets the value be appended to an existing UA; with version "8.1.0" the
     * suffix is " QQLiveBrowser/8.1.0".
     */
    private static final String UA_QQLIVE = " QQLiveBrowser/";
    private QAdWebAbsExtension mWebExtension;

    @Override
    public String getUserAgent() {
        // Goes through getWebAbsExtension, so the first UA request also creates the extension.
        return UA_QQLIVE + getWebAbsExtension().getAppVersionName();
    }

    @Override
    public IVBWebViewEnv getWebAbsExtension() {
        // Created on the first call and reused on later calls; the extension keeps a reference
        // back to this config.
        if (null == mWebExtension) {
            mWebExtension = new QAdWebAbsInitConfig.DefaultQAdWebAbsExtension(this);
        }
        return mWebExtension;
    }

    @Override
    public <T extends View & IVBWebTipView> T getIVBWebTipView(Context context, View.OnClickListener retryListener) {
        QAdWebTipContentView adWebTipContentView = new QAdWebTipContentView(context);
        adWebTipContentView.addOnRetryClickListener(retryListener);
        // The cast is unchecked; if the caller's T is not satisfied by QAdWebTipContentView, the
        // failure shows up at the caller's assignment.
        return (T) adWebTipContentView;
    }

    public abstract String getCookieString(boolean isFinal);

    @Override
    public abstract IQAdWebReportDataHandler getIQAdWebReportDataHandler();

    @Override
    public boolean isUseCache() {
        return true;//默认使用
    }

    @Override
    public VBWebViewType getWebViewCoreType() {
        return VBWebViewType.WEB_VIEW_X5_CORE;
    }

    @Override
    public IJsCallJavaFactory getJsCallJavaFactory() {
        return JSApiUtils.sDefaultJsCallJavaFactory;
    }

    public abstract boolean isLogined();

    @Override
    public boolean isWebReuse() {
        return false;
    }

    @Override
    public Map<String, Object> getH5PublishParams() {
        // A new map on each call, so a caller that fills it does not affect later calls.
        return new HashMap<>();
    }

    @Override
    public boolean isNeedOverScroll() {
        return true;
    }

    @Override
    public void appendUserAgent(String defaultUaStr, String ua, WebSettingsApi webSetting) {
        if (null != webSetting && !TextUtils.isEmpty(ua)) {
            webSetting.setUserAgentString(ua);
        }
    }

    @Override
    public boolean isShowTrackThumb() {
        return true;
    }


    /**
     * Adapter that answers cookie and login queries by calling the owning config's abstract
     * methods.
     */
    public static class DefaultQAdWebAbsExtension extends QAdWebAbsExtension {
        private QAdWebAbsInitConfig mConfig;

        public DefaultQAdWebAbsExtension(QAdWebAbsInitConfig config) {
            mConfig = config;
        }

        @Override
        public String getCookieString(boolean isFinal) {
            String s = mConfig.getCookieString(isFinal);
            return s;
        }

        @Override
        public boolean isLogined() {
            return mConfig.isLogined();
        }
    }

}
