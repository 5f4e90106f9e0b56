/*
 * Exposes half-screen page actions to page JavaScript by forwarding each call, with its JSON
 * parameters and callback, to the handler given at construction.
 */
package com.tencent.qqlive.qadcore.js.unionjsapi;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.qadcore.js.handler.IUnionSplitPageJsHandler;

import org.json.JSONObject;

import com.tencent.qqlive.module.jsapi.api.JsApiMethod;

/**
 * 混合UI玩法半屏页相关jsApi
 */
public class QAdUnionSplitPageJsApi extends QAdUnionBaseJsApi implements IUnionSplitPageJsHandler
{
    private final IUnionSplitPageJsHandler mHandler;

    public QAdUnionSplitPageJsApi(IUnionSplitPageJsHandler handler)
    {
        TAG = "QAdUnionSplitPageJsApi";
        mHandler = handler;
    }

    @JsApiMethod
    @Override
    public void qAdCloseHalfPage(JSONObject jsParam, JsCallback jsCall)
    {
        // With a null handler the call is silently dropped and the callback is never invoked, so
        // the script gets no reply.
        if (null != mHandler)
        {
            mHandler.qAdCloseHalfPage(jsParam, jsCall);
        }
    }

    @JsApiMethod
    @Override
    public void qAdEnableInterceptClickEvent(JSONObject jsParam, JsCallback jsCall)
    {
        if (null != mHandler)
        {
            mHandler.qAdEnableInterceptClickEvent(jsParam, jsCall);
        }
    }
}
