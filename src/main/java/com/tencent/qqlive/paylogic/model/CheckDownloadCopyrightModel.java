/*
 * Asks the server whether a video may be downloaded and caches the answer for listeners.
 * checkCopyright cancels any request still tracked, builds a request carrying type, lid, cid, vid
 * and the account aid, and sends it through the config proxy with this model as callback. When the
 * reply for the latest request id arrives, every cached field is reset, refilled only if both the
 * transport code and the response's own errCode succeed, and listeners are notified on the main
 * thread through ObserverModel. Before any reply the getters return -1, -1, null, false and null.
 */
package com.tencent.qqlive.paylogic.model;

import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.pay.metadata.Action;
import com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightRequest;
import com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightResponse;
import com.tencent.qqlive.paylogic.support.PayLog;

public class CheckDownloadCopyrightModel extends ObserverModel implements ProtocolListener {

    /**
     * Id of the latest request sent, or -1 before the first one; replies carrying any other id are
     * ignored.
     */
    private int requestId = -1;
    private int downloadState = -1;
    private int detailCode= -1;
    private String detailTips = null;
    private boolean cacheCheckVip = false;

    private Action payAction;

    public void checkCopyright(int type, String lid, String cid, String vid) {

        // Only the newest check matters, so an earlier request still tracked is cancelled before
        // its id is replaced.
        if(requestId != -1) {
            PayLogicConfig.getConfigProxy().cancelRequest(requestId);
        }

        CheckDownloadCopyrightRequest payRequest = new CheckDownloadCopyrightRequest();
        payRequest.type = type;
        payRequest.lid = lid;
        payRequest.cid = cid;
        payRequest.vid = vid;
        payRequest.aid =  getAid();

        requestId = PayLogicConfig.getConfigProxy().sendRequest(payRequest, this);
    }

    /**
     * Example: a text of "aid=123" becomes "123"; text without the prefix, or null, is returned
     * unchanged.
     */
    private String getAid(){
        String aid = PayLogicConfig.getVipProxy().getTextByCode(PayLogicConfig.getVipProxy().getAidCode());
        // the aid text may carry an "aid=" prefix that the request does not expect
        if(aid!=null&&aid.startsWith("aid=")) {
            aid = aid.substring("aid=".length());
        }
        return aid;
    }

    @Override
    public void onProtocolRequestFinish(int requestID, final int errorCode,
                                        Object request, Object responseObject){
        // Replies for superseded requests are dropped, so a late answer cannot overwrite the state
        // of a newer check.
        if (requestID == requestId) {
            // All cached results are cleared first, so a failed reply leaves the defaults rather
            // than data from the previous check.
            downloadState = -1;
            detailCode = -1;
            detailTips = null;
            cacheCheckVip = false;
            payAction = null;
            // Starts as the transport code; when the transport succeeded with a body, the server's
            // errCode replaces it, so listeners see either kind of failure through one code.
            int realErrorCode = errorCode;
            if(errorCode == PayLogicConfig.getSuccessCode() && responseObject != null){
                CheckDownloadCopyrightResponse checkDownloadCopyrightResponse = (CheckDownloadCopyrightResponse) responseObject;
                realErrorCode = checkDownloadCopyrightResponse.errCode;
                if(realErrorCode == 0) {
                    downloadState = checkDownloadCopyrightResponse.downloadState;
                    detailCode = checkDownloadCopyrightResponse.detailCode;
                    detailTips = checkDownloadCopyrightResponse.detailTips;
                    payAction = checkDownloadCopyrightResponse.payAction;
                    // cacheCheckVip is only taken when downloadState is 1; for any other state it
                    // stays false.
                    if(downloadState == 1) {
                        cacheCheckVip = checkDownloadCopyrightResponse.cacheCheckVip;
                    }
                }
            }
            PayLog.info("CheckDownloadCopyrightModel", "errCode:" + realErrorCode + "  downloadState:" + downloadState + " detailCode:" + detailCode + " detailTips:" + detailTips + " cacheCheckVip：" + cacheCheckVip);
            // dataChanged is true and comeFromCache is false on every reply, success or not.
            notifyListeners(this, realErrorCode, true,false);
        }
    }

    public int getDownloadState() {
        return downloadState;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public String getDetailTips() {
        return detailTips;
    }

    public boolean isCacheCheckVip() {
        return cacheCheckVip;
    }

    public Action getPayAction(){
        return payAction;
    }
}
