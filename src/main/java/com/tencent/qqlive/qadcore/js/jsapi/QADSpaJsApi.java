/*
 * Js api object that keeps the current SPA data handler for the landing page.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;

/**
 * 落地页 SPA js 接口：持有承载页面提供的广告数据，页面可随时更换数据来源。
 */
public class QADSpaJsApi extends BaseJsApi {
    /**
     * volatile so a handler swapped by updateDataHandler on one thread is seen by reads on other
     * threads.
     */
    private volatile IQADSpaJsApiDataHandler mDataHandler;

    public QADSpaJsApi(IQADSpaJsApiDataHandler dataHandler) {
        mDataHandler = dataHandler;
    }

    public void updateDataHandler(IQADSpaJsApiDataHandler dataHandler) {
        mDataHandler = dataHandler;
    }
}
