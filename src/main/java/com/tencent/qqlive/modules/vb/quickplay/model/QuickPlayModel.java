/*
 * Fetches batch video info for a list of vids: loadData registers the listener, reports the start
 * to an optional request callback and records the id of the sent request. Replies come back
 * through onPbResponseSucc or onPbResponseFail, which inform the callback, drop replies whose id
 * no longer matches the latest request, store a successful response and post the result code to
 * listeners on the main thread.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayParamsUtils;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoRequest;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickPlayModel extends BaseModel<TVKPlayGetBatchVInfoRequest, TVKPlayGetBatchVInfoResponse> {
    private static final int DEFAULT_REQUEST_ID = -1;
    /**
     * Id of the latest request; -1 until loadData runs. Replies carrying any other id are treated
     * as stale.
     */
    private int mRequestId = DEFAULT_REQUEST_ID;
    private TVKPlayGetBatchVInfoResponse mTVKInfoResponse;
    private QuickPlayModelListener mQuickPlayModelListener;
    private IModelRequestCallback mRequestCallback;

    public QuickPlayModel() {
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers = new HashMap<>();
        parsers.put(TVKPlayGetBatchVInfoRequest.class, getProtoAdapter());
        // Hands the adapter map to the PB service before any request is sent through it.
        getPBService().init(parsers);
    }

    @Override
    public ProtoAdapter<TVKPlayGetBatchVInfoResponse> getProtoAdapter() {
        return TVKPlayGetBatchVInfoResponse.ADAPTER;
    }

    public TVKPlayGetBatchVInfoResponse getTVKInfoResponse() {
        return mTVKInfoResponse;
    }

    public void loadData(QuickPlayModelListener listener, String definition, List<String> vidList) {
        if (mRequestCallback != null) {
            mRequestCallback.onRequestStart(this);
        }
        mQuickPlayModelListener = listener;
        register(mQuickPlayModelListener);
        // Overwrites the previous id, so a reply to an earlier loadData call on this model is
        // ignored.
        mRequestId = sendRequest(QuickPlayParamsUtils.buildTVKVInfoRequest(definition, vidList));
    }

    public void setRequestCallback(IModelRequestCallback requestCallback) {
        mRequestCallback = requestCallback;
    }

    @Override
    public void onPbResponseFail(int requestId, TVKPlayGetBatchVInfoRequest request, TVKPlayGetBatchVInfoResponse response, int errorCode) {
        if (mRequestCallback != null) {
            // Runs before the stale check, so the callback hears about every reply, stale or not.
            mRequestCallback.onRequestFail(this);
        }
        QuickPlayLogHelper.log("onPbResponseFail: request=" + request + "，errorCode=" + errorCode + ", mRequestId=" + mRequestId + ", requestId=" + requestId);
        //忽略过期信息
        if (requestId != mRequestId) {
            return;
        }
        sendMessageToUI(this, errorCode);
    }

    @Override
    public void onPbResponseSucc(int requestId, TVKPlayGetBatchVInfoRequest request, TVKPlayGetBatchVInfoResponse response) {
        if(mRequestCallback != null){
           mRequestCallback.onRequestSuccess(this);
        }
        QuickPlayLogHelper.log("onPbResponseSucc: request=" + request + "，response=" + response + "， requestId=" + requestId + "，mRequestId=" + mRequestId);
        //忽略过期信息
        if(requestId != mRequestId){
            return;
        }
        if(response == null){
            // A null body counts as failure with error code -1; the callback then gets
            // onRequestSuccess followed by onRequestFail for the same model.
            onPbResponseFail(requestId, request, response, -1);
            return;
        }
        mTVKInfoResponse = response;
        sendMessageToUI(this, 0);
    }
}
