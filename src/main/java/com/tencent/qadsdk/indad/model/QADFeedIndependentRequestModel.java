/*
 * Network model for one feed ad request. It names the remote callee and function, decodes replies
 * with the ADFeedListIndResponse adapter, and passes results to a listener together with the
 * isRefresh flag fixed at creation. Creating a new instance per request keeps that flag matched to
 * its reply.
 */
package com.tencent.qadsdk.indad.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.ADFeedListIndRequest;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;

public class QADFeedIndependentRequestModel extends AdPbCommonModel<ADFeedListIndRequest, ADFeedListIndResponse> {

    /**
     * Callee and function path returned by getCallee and getFunc to address the request.
     */
    private static final String CALLEE = "trpc.business_feeds.video_ad_ssp_feeds.Independent";
    private static final String FUNC = "/trpc.business_feeds.video_ad_ssp_feeds.Independent/GetAds";

    private boolean isRefresh;
    private IQADFeedIndependentRequestModelListener mResponseListener;
    public QADFeedIndependentRequestModel(boolean isRefresh, IQADFeedIndependentRequestModelListener listener) {
        this.isRefresh = isRefresh;
        this.mResponseListener = listener;
    }

    @Override
    public ProtoAdapter<ADFeedListIndResponse> getProtoAdapter() {
        return ADFeedListIndResponse.ADAPTER;
    }

    @Override
    public void onPbResponseSucc(int seq, ADFeedListIndRequest request, ADFeedListIndResponse response) {
        // The success path runs the base handling first and then the listener; the failure path
        // below calls only the listener.
        super.onPbResponseSucc(seq, request, response);
        if (mResponseListener != null) {
            mResponseListener.onPbResponseSucc(seq, request, response, isRefresh);
        }
    }

    @Override
    public void onPbResponseFail(int seq, ADFeedListIndRequest request, ADFeedListIndResponse response, int error) {
        if (mResponseListener != null) {
            mResponseListener.onPbResponseFail(seq, request, response, error, isRefresh);
        }
    }

    @Override
    public int sendPbRequest(ADFeedListIndRequest requestData, PbRequestInfo requestInfo) {
        return super.sendPbRequest(requestData, requestInfo);
    }

    @Override
    public String getCallee() {
        return CALLEE;
    }

    @Override
    public String getFunc() {
        return FUNC;
    }

    /**
     * Same callbacks as the base model plus isRefresh, which lets one shared callback handle both
     * refresh and non-refresh replies.
     */
    public interface IQADFeedIndependentRequestModelListener {

        void onPbResponseSucc(int seq, ADFeedListIndRequest request, ADFeedListIndResponse response, boolean isRefresh);

        void onPbResponseFail(int seq, ADFeedListIndRequest request, ADFeedListIndResponse response, int error, boolean isRefresh);
    }
}
