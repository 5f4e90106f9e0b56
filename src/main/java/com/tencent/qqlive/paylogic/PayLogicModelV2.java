/*
 * Decides whether a video can play or must be paid for, and reports through a PayModelListener
 * that must be set before checking. checkPayState detaches and releases any earlier
 * VideoPayInfoManager, builds a fresh PayStateInfo and then either finishes at once for empty ids
 * or both pay types 8, or asks the manager for pay info. The answer comes back in
 * onVideoPayInfoLoadFinish as onFinish or onShouldPay. A PayStatusDispatcher listener repeats the
 * request with the stored cid, vid and product type after a refresh event or a successful payment.
 */
package com.tencent.qqlive.paylogic;

import android.text.TextUtils;

import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoResponse;
import com.tencent.qqlive.paylogic.support.PayLog;
import com.tencent.qqlive.paylogic.support.PayStatusDispatcher;

public class PayLogicModelV2 implements VideoPayInfoManager.VideoPayInfoCallback, PayModel {
    private VideoPayInfoManager videoPayInfoManager;
    /**
     * Rebuilt on every check; the same object goes to the listener in every later dispatch,
     * including those after refreshes.
     */
    private PayStateInfo payStateInfo;

    private PayModelListener listener;
    private String cid;
    private String vid;
    /**
     * Stored so refreshPayInfo can repeat the last request; it is also the requestType passed to
     * the manager.
     */
    private int productType;

    @Override
    public void setListener(PayModelListener listener) {
        this.listener = listener;
    }

    @Override
    public void checkPayState(String cid, String vid, int vidPayType, int cidPayType, int productType) {
        PayLog.info("PayLogicModelV2", "checkPayState:cid" + cid + ",vid:" + vid + ",vidPayType:" + vidPayType
                + ",cidPayType:" + cidPayType + ",productType:" + productType);
        // Returning here leaves any earlier manager and its callback in place.
        if (listener == null) {
            PayLog.info("PayLogicModelV2", "listener null!");
            return;
        }
        VideoPayInfoManager videoPayInfoManager = this.videoPayInfoManager;
        if (videoPayInfoManager != null) {
            // The callback is cleared before release so a late answer to the previous request
            // cannot reach this model.
            videoPayInfoManager.setCallback(null);
            videoPayInfoManager.release();
        }
        payStateInfo = new PayStateInfo();
        payStateInfo.cid = cid;
        payStateInfo.vid = vid;
        payStateInfo.vidPayType = vidPayType;
        payStateInfo.cidPayType = cidPayType;

        // Both ids empty finishes with the network error code; the manager is nulled and
        // vipListener is not registered, so later refreshes do nothing.
        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(vid)) {
            PayLog.info("PayLogicModelV2", "checkPayState:cid:null,vid:null,null finished");
            this.videoPayInfoManager = null;
            dispatchFinish(PayLogicConfig.getLogicConstProxy().getNetworkErrorCode());
            return;
        }

        PayStatusDispatcher.getInstance().addListener(vipListener);

        this.cid = cid;
        this.vid = vid;
        this.productType = productType;
        this.videoPayInfoManager = new VideoPayInfoManager();
        this.videoPayInfoManager.setCallback(this);
        // When both pay types are 8 the check succeeds without a request, but the manager is still
        // created, so a later refresh or successful payment does send a request.
        if (vidPayType == 8 && cidPayType == 8) {
            PayLog.info("PayLogicModelV2", "checkPayState:free to play");
            dispatchFinish(PayLogicConfig.getSuccessCode());
        } else {
            this.videoPayInfoManager.requestPayInfo(cid, vid, productType);
        }
    }

    /**
     * Uses the values of the last non-empty check; it does nothing when that check had empty ids.
     */
    private void refreshPayInfo() {
        VideoPayInfoManager videoPayInfoManager = this.videoPayInfoManager;
        if (videoPayInfoManager != null) {
            videoPayInfoManager.requestPayInfo(cid, vid, productType);
        }
    }

    private PayStatusDispatcher.PayStatusListener vipListener = new PayStatusDispatcher.PayStatusListener() {
        @Override
        public void onRefresh() {
            PayLog.debug("PayLogicModelV2", "onVipInfoRefresh");
            refreshPayInfo();
        }

        @Override
        public void onLoginState(boolean login, String account, String areaName) {

        }

        @Override
        public void onPayResult(int errCode, String cid, String vid, String payType, String from) {
            PayLog.debug("PayLogicModelV2", "onVideoPayFinish errCode=" + errCode + " cid=" + cid + " vid=" + vid + " type=" + payType + " from=" + from);
            // Only a payment that ends with the success code triggers a new request; failures
            // change nothing.
            if (errCode == PayLogicConfig.getSuccessCode()) {
                refreshPayInfo();
            }
        }
    };

    private void dispatchFinish(int errCode) {
        if (listener != null) {
            listener.onFinish(errCode, payStateInfo);
        }
    }

    private void dispatchShouldPay() {
        if (listener != null) {
            listener.onShouldPay(payStateInfo);
        }
    }

    /**
     * payInfo is stored even on error, so the listener sees whatever response arrived. With the
     * success code and payInfo.payState true the result is onFinish(success); with payState false
     * it is onShouldPay; any other code or a null payInfo gives onFinish(errCode).
     */
    @Override
    public void onVideoPayInfoLoadFinish(int requestType, int errCode, NewGetVideoPayInfoResponse payInfo) {
        PayLog.info("PayLogicModelV2", "onVideoPayInfoLoadFinish:" + requestType + ":errCode=" + errCode);
        if (listener == null) {
            return;
        }
        if (payStateInfo != null) {
            payStateInfo.payInfo = payInfo;
        }
        if (errCode != PayLogicConfig.getSuccessCode() || payInfo == null) {
            PayLog.info("PayLogicModelV2", "onVideoPayInfoLoadFinish:error");
            dispatchFinish(errCode);
        } else {
            PayLog.info("PayLogicModelV2", "onVideoPayInfoLoadFinish:" + requestType + ":errCode=" + errCode + ";payState=" + payInfo.payState);
            if (payInfo.payState) {
                PayLog.info("PayLogicModelV2", "onVideoPayInfoLoadFinish:success");
                dispatchFinish(PayLogicConfig.getSuccessCode());
            } else {
                PayLog.info("PayLogicModelV2", "onVideoPayInfoLoadFinish, dispatchCheckPayStateFinishShouldPay");
                dispatchShouldPay();
            }
        }
    }
}
