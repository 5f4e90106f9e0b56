/*
 * Exposes rich-media ad actions to page JavaScript. Each annotated method passes its JSON
 * parameters and callback unchanged to the handler given at construction. Any result or reply
 * through the callback comes from that handler. The class adds no logic of its own, and the
 * handler must be non-null because every method calls it directly.
 */
package com.tencent.qqlive.qadcore.js.unionjsapi;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.qadcore.js.handler.IUnionRichMediaJsHandler;

import org.json.JSONObject;

import com.tencent.qqlive.module.jsapi.api.JsApiMethod;

/**
 * 混合UI玩法富媒体相关jsApi
 */
public class QAdUnionRichMediaJsApi extends QAdUnionBaseJsApi implements IUnionRichMediaJsHandler
{
    /**
     * Set once in the constructor and never reassigned; it is the only place the six methods
     * delegate to.
     */
    private final IUnionRichMediaJsHandler mRichMediaHandler;

    public QAdUnionRichMediaJsApi(IUnionRichMediaJsHandler handler)
    {
        // Replaces the TAG value inherited from the base class with this class's name, then stores
        // the handler.
        TAG = "QAdUnionRichMediaJsApi";
        mRichMediaHandler = handler;
    }

    /**
     * Each method below has the same shape: mark it callable from JavaScript, then forward the
     * call to the handler.
     */
    @Override
    @JsApiMethod
    public void qAdCloseAd(JSONObject jsParam, JsCallback jsCall)
    {
        mRichMediaHandler.qAdCloseAd(jsParam, jsCall);
    }

    @Override
    @JsApiMethod
    public void qAdGetAdInfo(JSONObject jsParam, JsCallback jsCall)
    {
        mRichMediaHandler.qAdGetAdInfo(jsParam, jsCall);
    }

    @Override
    @JsApiMethod
    public void qAdGetPlayedPosition(JSONObject jsParam, JsCallback jsCall)
    {
        mRichMediaHandler.qAdGetPlayedPosition(jsParam, jsCall);
    }

    @Override
    @JsApiMethod
    public void qAdGetTickerInfo(JSONObject jsParam, JsCallback jsCall)
    {
        mRichMediaHandler.qAdGetTickerInfo(jsParam, jsCall);
    }

    @Override
    @JsApiMethod
    public void qAdSetInteractArea(JSONObject jsParam, JsCallback jsCall)
    {
        mRichMediaHandler.qAdSetInteractArea(jsParam, jsCall);
    }

    @Override
    @JsApiMethod
    public void qAdReportThirdClickReport(JSONObject jsParam, JsCallback jsCall)
    {
        mRichMediaHandler.qAdReportThirdClickReport(jsParam, jsCall);
    }
}
