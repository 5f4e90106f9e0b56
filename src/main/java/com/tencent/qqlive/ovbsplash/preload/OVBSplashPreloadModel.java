/*
 * Sends a splash preload request through the protobuf common model and reports the outcome to a
 * listener. The constructor builds the request once, tagging it with a fresh UUID and the
 * construction time, so every call to sendPbRequest resends that same request. The overridden
 * success and failure hooks both funnel into onResponse with a result code in place of the
 * transport request id. That code is 0 for a usable body, the error code on failure, or -827 when
 * the body is missing or carries an error.
 */
package com.tencent.qqlive.ovbsplash.preload;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.ovbsplash.util.OVBSplashOrderRequestUtil;
import com.tencent.qqlive.protocol.pb.SplashAdLaunchType;
import com.tencent.qqlive.protocol.pb.SplashAdPreloadRequest;
import com.tencent.qqlive.protocol.pb.SplashAdPreloadRequestParam;
import com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class OVBSplashPreloadModel extends AdPbCommonModel<SplashAdPreloadRequest, SplashAdPreloadResponse> {

    private static final String TAG = "[OVBSplash]OVBSplashPreloadModel";

    private final SplashAdPreloadRequest mRequest;
    private final String mRequestId;
    private final OVBSplashPreloadListener mListener;

    /**
     * launchType 1 selects a cold launch; any other value, such as 0 or 2, is sent as hot. The
     * same mRequestId goes into the request context and is later returned by getRequestId.
     */
    public OVBSplashPreloadModel(OVBSplashPreloadListener mListener, int launchType) {
        this.mListener = mListener;
        this.mRequestId = AdCoreUtils.getUUID();

        SplashAdPreloadRequestParam requestParam = new SplashAdPreloadRequestParam.Builder().
                timestamp(System.currentTimeMillis()).
                launch_type(launchType == 1 ? SplashAdLaunchType.SPLASH_AD_LAUNCH_TYPE_COLD : SplashAdLaunchType.SPLASH_AD_LAUNCH_TYPE_HOT).
                build();

        this.mRequest = new SplashAdPreloadRequest.Builder().
                request_context_info(OVBSplashOrderRequestUtil.getAdRequestContextInfo(mRequestId)).
                request_param(requestParam).
                build();
    }

    /**
     * reqId here is a result code chosen by the hooks below, not the id returned by sendPbRequest;
     * a null listener silently drops the result.
     */
    private void onResponse(final int reqId, final SplashAdPreloadRequest request, final SplashAdPreloadResponse response) {
        if (mListener != null) {
            mListener.onResponse(reqId, request, response);
        }
    }

    @Override
    public ProtoAdapter<SplashAdPreloadResponse> getProtoAdapter() {
        return SplashAdPreloadResponse.ADAPTER;
    }

    @Override
    public String getCallee() {
        return "trpc.business_splash.ad_ssp_splash.splashService";
    }

    @Override
    public String getFunc() {
        return "/trpc.business_splash.ad_ssp_splash.splashService/GetSplashPreload";
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Returns the id assigned by the base model; the listener callback does not receive it.
     */
    public int sendPbRequest() {
        int sendPbRequestId = super.sendPbRequest(mRequest, null);
        QAdLog.i(TAG, "sendPbRequestId = " + sendPbRequestId);
        return sendPbRequestId;
    }

    @Override
    public void onPbResponseFail(int requestId, SplashAdPreloadRequest request, SplashAdPreloadResponse response, int errCode) {
        QAdLog.i(TAG, "onPbResponseFail() requestId: " + requestId + ", errorCode: " + errCode);
        // The error code, not requestId, becomes the listener's first argument.
        onResponse(errCode, request, response);
    }

    @Override
    public void onPbResponseSucc(int requestId, SplashAdPreloadRequest request, SplashAdPreloadResponse response) {
        QAdLog.i(TAG, "onPbResponseSucc() requestId: " + requestId + ", response.error_code: " + (response != null ? response.error_code : "null"));
        // Success requires error_code to be null and info to be non-null; a response with any
        // error_code, even 0, falls through to the -827 path.
        if (response != null && response.error_code == null && response.info != null) {
            if (response.info.common_info != null) {
                // The GET to ip_server_url is fired before the listener hears of success, and only
                // when common_info is present.
                QAdResponseUtil.sendGetRequest(response.info.common_info.ip_server_url);
            }

            onResponse(0, request, response);
            return;
        }

        // Missing or erroneous response body is reported with code -827
        onResponse(-827, request, response);
    }

}
