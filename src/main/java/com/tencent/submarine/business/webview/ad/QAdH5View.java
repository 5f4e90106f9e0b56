/*
 * Ad H5 view that extends H5ScrollView with a QADSpaJsApi bridge: getJsApiImpl creates it with no
 * data handler, and setDataHandler supplies one later through the inherited jsApi field. Every
 * constructor also records the context weakly and looks up the QAdSpaDownloadService from
 * QADServiceManager.
 */
package com.tencent.submarine.business.webview.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.service.QADDownloadServiceBase;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.qadcore.js.handler.IQADSpaJsApiDataHandler;
import com.tencent.qqlive.qadcore.js.jsapi.QADSpaJsApi;
import com.tencent.submarine.business.webview.widget.H5ScrollView;

import java.lang.ref.WeakReference;

public class QAdH5View extends H5ScrollView {

    private WeakReference<Context> mWkContext;
    private QADDownloadServiceBase mDownloadService;
    public QAdH5View(Context context) {
        super(context);
        initDownloadService(context);
    }

    public QAdH5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDownloadService(context);
    }

    public QAdH5View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDownloadService(context);
    }

    private void initDownloadService(Context context) {
        mWkContext = new WeakReference<>(context);
        mDownloadService = QADServiceManager.shareInstance().getService(QAdSpaDownloadService.class);
    }

    @Override
    public String getJSAPIRootName() {
        return "TenvideoJSBridge";
    }

    @Override
    public BaseJsApi getJsApiImpl() {
        // A new QADSpaJsApi on each call, starting with a null handler.
        return new QADSpaJsApi(null);
    }

    public void setDataHandler(IQADSpaJsApiDataHandler dataHandler){
        // The cast assumes jsApi came from getJsApiImpl; while jsApi is still null the handler is
        // dropped.
        QADSpaJsApi js = (QADSpaJsApi) jsApi;
        if (js != null){
            js.updateDataHandler(dataHandler);
        }
    }
}
