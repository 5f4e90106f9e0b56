/*
 * Sends the pendant ad request and hands its result back on the UI thread. sendRequest builds a
 * fresh PendantAdRequest from the stored page params and from request context info derived from
 * pageInfoForView, then sends it with sendPbRequest from AdPbCommonModel. getFunc, getCallee and
 * getProtoAdapter supply the call's route and the PendantAdResponse decoder. The success and
 * failure callbacks are both posted to the UI thread before the listener sees them.
 */
package com.tencent.qqlive.qadpendant;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.PendantAdRequest;
import com.tencent.qqlive.protocol.pb.PendantAdRequestContextInfo;
import com.tencent.qqlive.protocol.pb.PendantAdResponse;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;

import java.util.Map;

public class QAdPendantModel extends AdPbCommonModel<PendantAdRequest, PendantAdResponse> {

    private static final String FUNC = "/trpc.pendant.top_pendant.TopPendant/GetTopPendant";
    private static final String CALLEE = "trpc.business_activity.top_pendant.top_pendant";

    /**
     * Stored by reference, so each sendRequest reads the current contents of the maps given to the
     * constructor.
     */
    private Map<String, String> pageParams;
    private Map<String, Object> pageInfoForView;
    private IPendantModelListener mListener;

    public QAdPendantModel(IPendantModelListener listener,
                           Map<String, String> pageParams,
                           Map<String, Object> pageInfoForView) {
        mListener = listener;
        this.pageParams = pageParams;
        this.pageInfoForView = pageInfoForView;
    }

    private PendantAdRequest createPendantRequest() {
        PendantAdRequestContextInfo pendantAdRequestContextInfo = QAdRequestInfoHelper.createPendantAdRequestContextInfo(pageInfoForView);
        return new PendantAdRequest.Builder().page_params(pageParams)
                .ad_request_context(pendantAdRequestContextInfo).build();
    }

    public Map<String, String> getPageParams() {
        return pageParams;
    }

    @Override
    public ProtoAdapter getProtoAdapter() {
        return PendantAdResponse.ADAPTER;
    }

    public void sendRequest() {
        PendantAdRequest pendantAdRequest = createPendantRequest();
        sendPbRequest(pendantAdRequest, null);
    }

    @Override
    public void onPbResponseFail(final int requestId, final PendantAdRequest request, PendantAdResponse response,
                                 final int errorCode) {
        // The listener is checked inside the posted runnable, so a null listener drops the result.
        // Only the error code is passed on; the request and response are not.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                mListener.onLoadFailed(errorCode);
            }
        });
    }

    @Override
    public void onPbResponseSucc(final int requestId, final PendantAdRequest request, final PendantAdResponse response) {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                // QAdPendantPresenter keeps this requestId as the request id for its click
                // actions.
                mListener.onLoadSuccess(requestId, response);
            }
        });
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
     * This model calls both methods on the UI thread.
     */
    public interface IPendantModelListener {
        void onLoadSuccess(int requestId, PendantAdResponse response);
        void onLoadFailed(int errorCode);
    }
}
