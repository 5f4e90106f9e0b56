/*
 * Builds an AppUpdateRequest from VBUpdateRequestInfo, sends it through UpgradeJCEService, and
 * hands the outcome to registered IModelListener objects. Both success and failure go through
 * sendMessageToUI, which posts the notification to a main-looper handler, so listeners run on the
 * UI thread. Replies are not matched against a stored request id, so every reply this model's
 * listener receives is passed on.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateRequest;
import com.tencent.qqlive.ona.protocol.jce.AppUpdateResponse;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * @Description 请求类
 */

public class VBUpdateByJCEModel {
    /**
     * Request type codes: auto checks send 1 and manual checks send 2.
     */
    private static final int TYPE_AUTO = 1;
    private static final int TYPE_MANUAL = 2;
    private ListenerMgr<VBUpdateByJCEModel.IModelListener> mListenerMgr;
    private static final String TAG = "VBUpdateByJCEModel";

    public Handler mUiHandler;
    {
        // The instance initializer runs before the constructor, so the handler is bound to the
        // main looper before any request can be sent.
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /*
     * 请求任务的回调接口
     */
    private final IVBJCEListener<AppUpdateRequest, AppUpdateResponse> mUpdateListener = new
            IVBJCEListener<AppUpdateRequest, AppUpdateResponse>() {
                @Override
                public void onFailure(int requestId, int errorCode, VBJCERequest<AppUpdateRequest> request, Throwable error) {
                    UpgradeLog.i(TAG, "onFailure: request=" + request + "， errorCode=" + errorCode +
                            "， requestId=" + requestId);
                    // A failure carries no response, only the transport error code.
                    sendMessageToUI(null, errorCode, 0);
                }

                @Override
                public void onSuccess(int requestId, VBJCERequest<AppUpdateRequest> request,
                                      AppUpdateResponse appUpdateResponse) {
                    UpgradeLog.i(TAG, "onSuccess: request=" + request + "， response=" + appUpdateResponse +
                            "， requestId=" + requestId);
                    // A success with an empty body becomes -1 so listeners treat it as a failure;
                    // otherwise the server's own errCode is passed on, so a nonzero value still
                    // fails.
                    int errCode = -1;
                    if (null != appUpdateResponse) {
                        errCode = appUpdateResponse.errCode;
                    }
                    sendMessageToUI(appUpdateResponse , errCode, 0);
                }
            };

    public VBUpdateByJCEModel() {
        mListenerMgr = new ListenerMgr<>();
    }

    public interface IModelListener {
        /*
         * 加载完成
         *
         * @param updateInfo 数据
         * @param errCode    错误码，0时代表请求成功
         */
        void onLoadFinish(AppUpdateResponse updateInfo, int errCode);
    }

    /*
     * 注册监听器
     */
    public void register(IModelListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(IModelListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * gatTime is the post delay in milliseconds; both callers pass 0, which queues the
     * notification on the main thread at once. response and errCode are final so the posted
     * Runnable can capture them.
     */
    public void sendMessageToUI(final AppUpdateResponse response, final int errCode, int gatTime) {
        synchronized (this) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<VBUpdateByJCEModel.IModelListener>() {
                        @Override
                        public void onNotify(VBUpdateByJCEModel.IModelListener listener) {
                            listener.onLoadFinish(response, errCode);
                        }
                    });
                }
            }, gatTime);
        }
    }

    /**
     * request must be non-null because its getters are called directly. Returns the id from
     * UpgradeJCEService.
     */
    public int sendRequest(VBUpdateRequestInfo request) {
        AppUpdateRequest appUpdateRequest = new AppUpdateRequest();
        appUpdateRequest.iType = request.getIsAutoMode() ? TYPE_AUTO : TYPE_MANUAL;
        appUpdateRequest.lUnixTime = request.getUnixTime();
        appUpdateRequest.iOs = request.getOs();
        appUpdateRequest.strOsVersion = request.getStrOsVersion();
        appUpdateRequest.strDeviceType = request.getStrDeviceType();
        appUpdateRequest.strDeviceId = request.getStrDeviceId();
        appUpdateRequest.iPlatform = request.getPlatform();
        appUpdateRequest.iAppPlatform = request.getAppPlatform();
        appUpdateRequest.strAppVersionName = request.getStrAppVersionName();
        appUpdateRequest.iAppVerionBuild = request.getAppVersionBuild();
        appUpdateRequest.strMarketId = request.getStrMarketId();
        appUpdateRequest.strQq = request.getStrQq();
        appUpdateRequest.strCpu = request.getStrCpu();
        appUpdateRequest.strGuid = request.getStrGuid();
        // Server-debug mode marks the request as internal and sets a fixed origin IP string.
        if (request.getIsServerDebug()) {
            appUpdateRequest.iInnerReq = 1;
            appUpdateRequest.strOriIp = "203.0.113.10";
        }
        VBJCERequest vbjceRequest = new VBJCERequest.Builder().setRequest(appUpdateRequest).build();
        int requestId = UpgradeJCEService.send(vbjceRequest, mUpdateListener);
        return requestId;
    }

}
