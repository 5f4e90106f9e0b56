package com.tencent.qqlive.qadcore.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.JsApiInterface;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebTipView;
import com.tencent.qqlive.modules.vb.webview.output.IVBWebViewEnv;
import com.tencent.qqlive.modules.vb.webview.output.VBWebViewType;

import java.util.Map;

import jsbridge.JsCallJavaFactory;

import websetting.WebSettingsAdapter;

public interface IQAdWebInitConfig {
    boolean isUseCache();
    IVBWebViewEnv getWebAbsExtension();
    Activity getActivity();

    IQAdWebReportDataHandler getIQAdWebReportDataHandler();

    JsApiInterface getJsApi();

    String getUserAgent();

    boolean isWebReuse();

    JsCallJavaFactory getJsCallJavaFactory();

    boolean isShowTrackThumb();

    boolean isNeedOverScroll();

    IQAdWebExtraConfig getIQAdWebExtraConfig();

    <T extends View & IVBWebTipView> T getIVBWebTipView(Context context, View.OnClickListener onClickListener);

    VBWebViewType getWebViewCoreType();

    void appendUserAgent(String userAgent, String defaultUserAgent, WebSettingsAdapter defaultSetting);

    Map<String, Object> getH5PublishParams();
}
