/*
 * Page calls of a mixed-UI rich-media ad: close the ad, read ad info, played position and ticker
 * info, set the interactive area and report a third-party click; each gets the call's JSON
 * arguments and its JsCallback.
 */
package com.tencent.qqlive.qadcore.js.handler;

import com.tencent.qqlive.module.jsapi.api.JsCallback;

import org.json.JSONObject;

/**
 * 混合 UI 富媒体广告处理的 js 调用。
 */
public interface IUnionRichMediaJsHandler {
    void qAdCloseAd(JSONObject jsParam, JsCallback jsCall);

    void qAdGetAdInfo(JSONObject jsParam, JsCallback jsCall);

    void qAdGetPlayedPosition(JSONObject jsParam, JsCallback jsCall);

    void qAdGetTickerInfo(JSONObject jsParam, JsCallback jsCall);

    void qAdSetInteractArea(JSONObject jsParam, JsCallback jsCall);

    void qAdReportThirdClickReport(JSONObject jsParam, JsCallback jsCall);
}
