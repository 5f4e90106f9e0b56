/*
 * Fetches linkage ad orders for a splash. sendRequest builds a JCE request from the
 * SplashAdLinkInfo given at construction and sends it with this model as the callback.
 * onProtocolRequestFinish then handles the reply. A non-empty cookie in the reply is persisted on
 * the IO thread. A non-empty order list is passed on the UI thread to QAdLinkageSplashManager,
 * which stores it and tells listeners that focus data has arrived; any other reply is only logged.
 */
package com.tencent.qqlive.qadsplash.splash.linkage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkAdRequest;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkAdResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.util.ArrayList;

public class FocusAdLinkSplashModel extends AdCommonModel<SplashAdLinkAdResponse> {

    private static final String TAG ="FocusAdLinkSplashModel_LINKAGE";
    /**
     * Link info for the request; when it is null, sendRequest returns null without sending
     * anything.
     */
    private SplashAdLinkInfo adLinkInfo;

    public FocusAdLinkSplashModel(SplashAdLinkInfo adLinkInfo) {
        this.adLinkInfo = adLinkInfo;
    }

    /**
     * Runs on the UI thread. setLinkFocusData appends to the stored orders before tryInsertData
     * broadcasts STATE_GET_FOCUS_DATA, so listeners reacting to that event can already read the
     * new orders.
     */
    private void insertData(@NonNull final ArrayList<SplashAdLinkAdOrderInfo> list) {
        QAdLog.i(TAG, "insertData, size=" + list.size());
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLinkageSplashManager.INSTANCE.setLinkFocusData(list);
                QAdLinkageSplashManager.INSTANCE.tryInsertData();
            }
        });
    }

    /**
     * The select id from QADSplashHelper is used both for the platform info and as the request id,
     * so one request carries one id.
     */
    private SplashAdLinkAdRequest newRequest() {
        SplashAdLinkAdRequest request = new SplashAdLinkAdRequest();
        request.adRequestInfo = AdRequestParamUtils.getAdRequestInfo();
        request.adLinkInfo = adLinkInfo;
        // Both values come from the same getSelectId call site pattern, keeping the platform info
        // and sdkRequestInfo.requestid consistent within one request.
        request.platformInfo = AdRequestParamUtils.getAdVideoPlatformInfo(QADSplashHelper.getSelectId());
        request.sdkRequestInfo = new AdSdkRequestInfo();
        request.sdkRequestInfo.appversion = QAdDeviceUtils.getSdkVersion();
        request.sdkRequestInfo.sdkversion = QAdDeviceUtils.getGPAppVersionName();
        request.sdkRequestInfo.requestid = QADSplashHelper.getSelectId();
        request.sdkRequestInfo.requestCookie = SplashUtils.getSplashAdCookie();
        return request;
    }

    /**
     * Writes the cookie from an IO-thread task, so the network callback does not wait on storage.
     */
    private void saveCookie(@NonNull final String cookie) {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QADCoreCookie.getInstance().saveCookiePersistent(cookie);
            }
        });
    }

    /**
     * errType and errCode are only logged; the outcome depends on the response type and its
     * contents. The cookie is saved even when the order list is empty. The success path returns
     * early, so "failed" is logged only for a non-response or an empty list.
     */
    @Override
    public void onProtocolRequestFinish(int errType, int errCode, JceStruct jceReq, JceStruct jceRsp) {
        QAdLog.i(TAG, "onProtocolRequestFinish，errorCode：" + errCode);
        SplashAdLinkAdResponse response = null;
        if (jceRsp instanceof SplashAdLinkAdResponse) {
            response = (SplashAdLinkAdResponse) jceRsp;
            if (!TextUtils.isEmpty(response.adCookie)) {
                QAdLog.i(TAG, "save cookie");
                saveCookie(response.adCookie);
            }
            if (!AdCoreUtils.isEmpty(response.linkAdOrderInfoList)) {
                QAdLog.i(TAG, "linkage request success!");
                insertData(response.linkAdOrderInfoList);
                return;
            }
        }
        QAdLog.i(TAG, "linkage request failed!");
    }

    @Override
    public Object sendRequest() {
        // Guard: with no link info there is nothing to send, and the caller receives null instead
        // of a request handle.
        if (adLinkInfo == null) {
            return null;
        }
        QAdLog.i(TAG,"sendRequest");
        return QAdRequestHelper.sendJceRequestNoContext(newRequest(), this);
    }
}
