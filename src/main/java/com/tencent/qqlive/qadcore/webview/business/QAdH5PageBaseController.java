package com.tencent.qqlive.qadcore.webview.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.webview.IQAdWebView;
import com.tencent.qqlive.qadcore.webview.QAdHtml5LoadingListener;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * H5页面的controller
 *
 */
public class QAdH5PageBaseController extends QAdHtml5LoadingListener implements DownloadListener {
    public static final String TAG = "QAdH5PageController";

    public IQAdH5Activity mActivityView;

    public QAdH5PageBaseController(IQAdH5Activity activityView) {
        mActivityView = activityView;
        // init() is called from the constructor, so a subclass override runs before that
        // subclass's own field initializers.
        init();
    }

    public Context getContext() {
        return mActivityView.getActivity();
    }

    public IQAdWebView getIQAdWebView() {
        return mActivityView.getQAdWebView();
    }

    public void init() {
        // In debug builds a missing web view throws. Otherwise the controller returns without
        // registering any listener and receives no page callbacks.
        if (getIQAdWebView() == null) {
            if (QADUtilsConfig.isDebug()) {
                throw new RuntimeException("IQAdWebView not init ! please init IQAdWebView first !");
            }
            return;
        }
        getIQAdWebView().setDownloadListener(this);
        getIQAdWebView().setHtmlLoadingListener(this);
    }

    // Downloads not handled by a subclass are opened in the browser
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // The ignore-error flag is set for every download, before the subclass sees it.
        getIQAdWebView().setIgnoreError(true);
        if (!onDownload(url, userAgent, contentDisposition, mimetype, contentLength)) {
            QAdWebBusinessUtils.openBrowser(url);
        }
    }

    @Override
    public boolean onOverrideWebUrl(Message msg) {
        // The progress bar is set to 100 before the message is read; obj is expected to hold the
        // URL string.
        updateProgress(100);

        String webUrl = (String) msg.obj;
        QAdLog.d(TAG, "onOverrideUrl webUrl = " + webUrl);
        return onOverrideWebUrl(webUrl);
    }

    @Override
    public final boolean onStartSpecialWebUrl(Message msg) {
        // Progress is set to 100 even when the message is null.
        updateProgress(100);

        if (msg == null) {
            return false;
        }

        String webUrl = (String) msg.obj;
        QAdLog.d(TAG, "onStartSpecialWebUrl : url=" + webUrl);
        return onStartSpecialWebUrl(webUrl);
    }

    @Override
    public final void onReceiveError(Message msg) {
        if (msg == null) {
            return;
        }
        int errorCode = msg.arg1;
        String failedUrl = (String) msg.obj;
        QAdLog.i(TAG, "onReceiveError errorCode = " + errorCode + ",failedUrl =" + failedUrl);
        onReceiveError(errorCode, failedUrl);
    }

    @Override
    public final void onReceivedHttpError(Message msg) {
        if (msg == null) {
            return;
        }
        int statusCode = msg.arg1;
        String url = (String) msg.obj;
        QAdLog.i(TAG, "onReceivedHttpError:statusCode=" + statusCode + ",url=" + url);
        onReceivedHttpError(statusCode, url);
    }

    @Override
    public final void onPageLoadProgress(Message msg) {
        if (msg == null) {
            return;
        }

        int newProgress = msg.arg1;
        QAdLog.d(TAG, "onPageLoadProgress:newProgress=" + newProgress);
        // The progress bar is updated first, and then the typed hook runs.
        updateProgress(newProgress);
        onPageLoadProgress(newProgress);
    }

    @Override
    public final void onReceiveTitle(Message msg) {
        if (msg == null) {
            return;
        }
        String title = (String) msg.obj;
        QAdLog.d(TAG, "onReceiveTitle:title=" + title);
        onReceiveTitle(title);
    }

    @Override
    public final void onPageRetry(Message msg) {
        QAdLog.d(TAG, "onPageRetry");
        onPageRetry();
    }

    @Override
    public final void onPageStarted(Message msg) {
        updateProgress(0);
        updateCopyRightView(getIQAdWebView().getUrl());
        if (msg == null) {
            return;
        }
        String webUrl = (String) msg.obj;
        QAdLog.d(TAG, "onPageStarted:url=" + webUrl);
        onPageStarted(webUrl);
    }

    @Override
    public final void onPageFinished(Message msg, boolean succeed) {
        updateCopyRightView(getIQAdWebView().getUrl());
        if (msg == null) {
            return;
        }
        String webUrl = (String) msg.obj;
        QAdLog.d(TAG, "onPageFinished:url=" + webUrl + ",isError=" + succeed);
        onPageFinished(webUrl, succeed);
    }

    public void updateCopyRightView(String url) {
        if (TextUtils.isEmpty(url) || mActivityView == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return;
            }

            mActivityView.updateCopyRight(getContext().getString(R.string.h5_background_copyright, host));
        } catch (Exception e) {
            e.printStackTrace();
            QAdLog.e(TAG, "updateBackCopyRightView error, msg = " + e.getLocalizedMessage());
        }
    }

    public void updateProgress(int progress) {
        // Values outside 0..100 are dropped, not clamped: -1 and 101 both leave the bar as it is.
        if (progress >= 0 && progress <= 100) {
            mActivityView.updateProgress(progress);
        }
    }

    /**
     * 标题更新
     *
     * @param title
     */
    public void onReceiveTitle(@Nullable String title) {
        // Null or empty titles are ignored, so the previous title stays visible.
        if (!TextUtils.isEmpty(title)) {
            mActivityView.updateTitle(title);
        }
    }

    public boolean onOverrideWebUrl(String webUrl) {
        // By default the URL is loaded in the same web view and true is returned.
        getIQAdWebView().loadUrl(webUrl);
        return true;
    }

    public boolean onStartSpecialWebUrl(String webUrl) {
        try {
            Uri uri = Uri.parse(webUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no app handling the URI, are only logged. The method still returns
            // true.
            QAdLog.e(TAG, e.getMessage());
        }
        return true;
    }

    public void onPageStarted(String webUrl) {
        // sub class to implement
    }

    public void onPageFinished(String webUrl, boolean isSucceed) {
        // sub class to implement
    }

    public void onReceiveError(int errorCode, String url) {
        // sub class to implement
    }

    public void onReceivedHttpError(int statusCode, String url) {
        // sub class to implement
    }

    public void onPageLoadProgress(int newProgress) {
        // sub class to implement
    }

    public void onPageRetry() {
        // sub class to implement
    }

    /**
     * Returning true means the subclass took the download; returning false sends the URL to
     * QAdWebBusinessUtils.openBrowser.
     */
    public boolean onDownload(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // sub class to implement
        return false;
    }
}
