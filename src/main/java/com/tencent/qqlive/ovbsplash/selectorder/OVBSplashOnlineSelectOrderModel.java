/*
 * Builds one realtime splash poll request at construction, sends it through the AdPbCommonModel
 * base, and funnels both the failure and success callbacks into a single listener call that
 * carries an error code, the request and the response. A success callback is still reported with
 * the fixed code -827 instead of 0 when its response is null, carries an error_code or lacks info.
 * As a result, the listener sees 0 only for a response with usable info. getCallee and getFunc
 * name the remote service and method that the base class targets.
 */
package com.tencent.qqlive.ovbsplash.selectorder;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.ovbsplash.util.OVBSplashOrderRequestUtil;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimePollRequest;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimePollRequestParam;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimePollResponse;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class OVBSplashOnlineSelectOrderModel extends AdPbCommonModel<SplashAdRealtimePollRequest, SplashAdRealtimePollResponse> {
    private static final String TAG = "[OVBSplash]OVBSplashOnlineSelectOrderModel";

    private final SplashAdRealtimePollRequest mRequest;
    private final String mRequestId;
    private final OVBSplashOnlineSelectOrderListener mListener;

    public OVBSplashOnlineSelectOrderModel(SplashAdRealtimePollRequestParam requestParam, OVBSplashOnlineSelectOrderListener listener) {
        mListener = listener;
        // The UUID is generated once per model and embedded in the request context, so every
        // sendPbRequest call on the same instance resends the identical request with the same id.
        mRequestId = AdCoreUtils.getUUID();

        mRequest = new SplashAdRealtimePollRequest.Builder()
                .request_context_info(OVBSplashOrderRequestUtil.getAdRequestContextInfo(mRequestId))
                .request_param(requestParam)
                .build();
    }

    private void onResponse(int errCode, SplashAdRealtimePollRequest request, SplashAdRealtimePollResponse response) {
        // A null listener is allowed; results are then dropped after logging.
        if (mListener != null) {
            mListener.onResponse(errCode, request, response);
        }
    }

    @Override
    public ProtoAdapter<SplashAdRealtimePollResponse> getProtoAdapter() {
        return SplashAdRealtimePollResponse.ADAPTER;
    }

    public int sendPbRequest() {
        // The second argument is passed as null; the id returned by the base class is only logged
        // and handed back to the caller.
        int sendPbRequestId = super.sendPbRequest(mRequest, null);
        QAdLog.i(TAG, "sendPbRequestId = " + sendPbRequestId);
        return sendPbRequestId;
    }

    @Override
    public void onPbResponseFail(int requestId, SplashAdRealtimePollRequest request, SplashAdRealtimePollResponse response, int errCode) {
        QAdLog.i(TAG, "onPbResponseFail() requestId: " + requestId + ", errorCode: " + errCode);

        onResponse(errCode, request, response);
    }

    @Override
    public void onPbResponseSucc(int requestId, SplashAdRealtimePollRequest request, SplashAdRealtimePollResponse response) {
        QAdLog.i(TAG, "onPbResponseSucc() requestId: " + requestId + ", response.error_code: " + (response != null ? response.error_code : "null"));

        if (response == null || response.error_code != null || response.info == null) {
            // response data exception
            onResponse(-827, request, response);
            return;
        }

        // The ip_server_url is requested only when common_info exists, and before the listener is
        // told of success.
        if (response.info.common_info != null) {
            QAdResponseUtil.sendGetRequest(response.info.common_info.ip_server_url);
        }

        onResponse(0, request, response);
    }

    @Override
    public String getCallee() {
        return "trpc.business_splash.ad_ssp_splash.splashService";
    }

    @Override
    public String getFunc() {
        return "/trpc.business_splash.ad_ssp_splash.splashService/GetSplashRealtimePoll";
    }
}
