/*
 * Declares the settings an ad web view is built from, handed over in one piece to
 * IQAdWebView.onCreate: cache and reuse switches, the web view environment, the hosting activity,
 * the report handler, JS API and factory, the user agent, overscroll and track-thumb flags, the
 * core type, extra config and parameters for H5 publishing, plus a generic factory for the tip
 * view.
 */
package com.tencent.qqlive.qadcore.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebTipView;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebViewEnv;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewType;

import java.util.Map;

import com.tencent.qqlive.module.jsapi.api.IJsCallJavaFactory;

import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;

public interface IQAdWebInitConfig {
    boolean isUseCache();
    IVBWebViewEnv getWebAbsExtension();
    Activity getActivity();

    IQAdWebReportDataHandler getIQAdWebReportDataHandler();

    BaseJsApi getJsApi();

    String getUserAgent();

    boolean isWebReuse();

    IJsCallJavaFactory getJsCallJavaFactory();

    boolean isShowTrackThumb();

    boolean isNeedOverScroll();

    IQAdWebExtraConfig getIQAdWebExtraConfig();

    <T extends View & IVBWebTipView> T getIVBWebTipView(Context context, View.OnClickListener onClickListener);

    VBWebViewType getWebViewCoreType();

    /**
     * Receives the agent to append, the default agent and the settings object in one call, so an
     * implementation can write its result into those settings.
     */
    void appendUserAgent(String userAgent, String defaultUserAgent, WebSettingsApi defaultSetting);

    Map<String, Object> getH5PublishParams();
}
