package com.tencent.qqlive.qadcore.webview;

import com.tencent.qqlive.qadcore.union.QADUnionPageController;
import com.tencent.qqlive.qadcore.union.QADUnionWebViewWrapper;

/**
 * Runs the union landing page in an ad web view, as the app's landing page screen does: a union
 * page controller on the view's web view, given each URL with the view's system clients and
 * following the page's pause, resume and destroy; the report handler and share info go to the
 * controller.
 */
public class QAdWebUnionPageManager {
    private final QAdWebView mWebView;
    private final QADUnionPageController mController;

    public QAdWebUnionPageManager(QAdWebView webView, IQAdWebExtraConfig config, IQAdWebReportDataHandler reportDataHandler) {
        mWebView = webView;
        mController = new QADUnionPageController(webView.getContext(), new QADUnionWebViewWrapper(webView.getWebView()),
                config.isUseUnionPage(), true, config.getQADUnionPageListener(), config.enableMTAAndVRReport());
        mController.setFromSplash(config.isFromSplash());
        mController.setIsNeedInjectSaveImg(config.isNeedInjectSaveImg());
        mController.setPageView(webView);
        if (config.getShareInfo() != null) {
            mController.setNeedShareInfo(true);
            mController.setAdShareInfo(config.getShareInfo());
        }
        if (reportDataHandler != null) {
            mController.updateDataHandler(reportDataHandler);
        }
    }

    public void loadUrl(String url) {
        mController.loadUrl(url);
        mController.injectWebViewClient(mWebView.getSysWebViewClient());
        mController.injectWebChromeClient(mWebView.getSysWebChromeClient());
    }

    public void onPause() {
        mController.onActivityPause();
    }

    public void onResume() {
        mController.onActivityResume();
    }

    public void onDestroy() {
        mController.onActivityDestroy();
    }
}
