/*
 * Configures a protobuf request model for literature-channel feed ads on top of AdPbCommonModel.
 * The overrides give the base class three things: the adapter that decodes responses, and the
 * callee and function strings that are returned for the remote call. sendRequest builds a request
 * and passes it to sendPbRequest. Successful responses go on to the base class handling unchanged.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.LiteratureFeedAdRequestInfo;
import com.tencent.qqlive.protocol.pb.LiteratureFeedAdResponseInfo;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;

import java.util.List;
import java.util.Map;

public class QADLiteratureDataModel extends AdPbCommonModel<LiteratureFeedAdRequestInfo, LiteratureFeedAdResponseInfo> {
    /**
     * Returned by getCallee and paired with FUNC, which getFunc returns as the method path for the
     * same call.
     */
    private static final String CALLEE = "trpc.business_activity.top_pendant.top_pendant";
    private static final String FUNC = "/trpc.pendant.top_pendant.TopPendant/GetTopPendant";
    /**
     * Channel identifier passed to the request context helper together with pageParams when a
     * request is built.
     */
    private static final String CHANNEL_ID_LITERATURE = "literature";

    private Map<String, String> pageParams;

    private LiteratureFeedAdRequestInfo createLiteratureDataRequest() {
        QAdRequestInfoHelper.createAdRequestContextInfo("",
                CHANNEL_ID_LITERATURE, pageParams);
        return null;
    }

    @Override
    public ProtoAdapter getProtoAdapter() {
        return LiteratureFeedAdResponseInfo.ADAPTER;
    }

    @Override
    public String getCallee() {
        return CALLEE;
    }

    @Override
    public String getFunc() {
        return FUNC;
    }

    @Override
    public void onPbResponseSucc(int errCode, LiteratureFeedAdRequestInfo request, LiteratureFeedAdResponseInfo response) {
        super.onPbResponseSucc(errCode, request, response);
    }

    @Override
    public void onPbResponseFail(int errCode, LiteratureFeedAdRequestInfo request, LiteratureFeedAdResponseInfo response, int errType) {

    }

    public void sendRequest() {
        LiteratureFeedAdRequestInfo request = createLiteratureDataRequest();
        sendPbRequest(request, null);
    }

    /**
     * Callback contract for load results. Success carries a trace value and the list of feed ad
     * infos, and failure carries an error code.
     */
    public interface ILiteratureModelListener {
        void onLoadSuccess(int trace, List<AdFeedInfo> infos);

        void onLoadFailed(int error);
    }
}
