/*
 * Handles the result of an anchor ad request. It logs the response, then either reports a failure
 * with derived error info or saves, processes and handles the response before reporting success.
 */
package com.tencent.qqlive.mediaad.cache.anchor;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.AdLog;

import adutils.CollectionUtils;

class AnchorRequestMaker$1 implements anchorrequest.AnchorRequestModel.OnRequestFinishListener {

    /**
     * request and source are only used to build the request info passed to both reporters.
     */
    public AdInsideAnchorRequest request;
    public String source;
    public String vid;
    public String cid;

    @Override
    public void onRequestFinish(final int retCode, final boolean isCache, final AdInsideAnchorResponse response, final boolean isCacheResponse) {
        AdLog.i("[QAd][Anchor]AnchorRequestMaker", "requestAnchorAdInfo, vid=" + this.vid + "; cid=" + this.cid + "; response=" + QADUtil.toJson(response));
        // Any of these counts as failure, including a successful code with an empty anchor list.
        if (retCode != 0 || response == null || response.errCode != 0 || CollectionUtils.isEmpty(response.anchorItemList)) {
            // When response is null the error code falls back to 0, so only retCode describes the
            // failure.
            anchorresponse.AnchorFailReporter.report(AnchorRequestMaker.toRequestInfo(this.request, this.source), retCode, errorinfo.ErrorInfoUtils.getErrorInfo(retCode, response != null ? response.errCode : 0));
            return;
        }
        LightInteractiveView.saveResponse(this.vid, this.cid, response);
        LightInteractiveView.processResponse(response, null, null);
        AnchorRequestMaker.handleResponse(response, isCacheResponse);
        anchorreport.AnchorSuccessReporter.report(response, AnchorRequestMaker.toRequestInfo(this.request, this.source));
    }
}
