/*
 * Page calls of a mixed-UI half page; each gets the call's JSON arguments and its JsCallback.
 */
package com.tencent.qqlive.qadcore.js.handler;

import com.tencent.qqlive.module.jsapi.api.JsCallback;

import org.json.JSONObject;

/**
 * 混合 UI 半屏页处理的 js 调用：关闭半屏页、开关点击事件拦截。
 */
public interface IUnionSplitPageJsHandler {
    void qAdCloseHalfPage(JSONObject jsParam, JsCallback jsCall);

    void qAdEnableInterceptClickEvent(JSONObject jsParam, JsCallback jsCall);
}
