/*
 * Sends one reward play request and turns the answer into an unlock result. sendRequest stores the
 * listener and a caller tag, gets a generator for the load info's scene type, lets it build the
 * request, and sends it. The response callbacks then report to the stored listener. A second
 * sendRequest on the same instance overwrites the listener and tag, so each instance follows only
 * its last call; QAdRewardPlayHandler avoids this by creating a new model for each report.
 */
package com.tencent.qqlive.rewardad.model;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.AdExtraInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest;
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayResponse;
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo;
import com.tencent.qqlive.protocol.pb.RewardAdStatus;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel;
import com.tencent.qqlive.qadcore.data.PbRequestInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.rewardad.convert.IRewardPlayDataGenerator;
import com.tencent.qqlive.rewardad.convert.QAdRewardDataGeneratorFactory;
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo;

/**
 * Sends a reward play (reach / start / unlock) report for one load info and hands the unlock
 * result to the listener. The request is built by the play data generator of the scene type.
 */
public class QAdRewardPlayModel extends AdPbCommonModel<RewardAdNewPlayRequest, RewardAdNewPlayResponse> {
    private static final String TAG = "[RewardAd]QAdRewardPlayModel";
    /**
     * getCallee and getFunc return these; the callee is the same one the update model uses, with
     * the play method instead of the update method.
     */
    private static final String CALLEE = "trpc.reward_ad_ssp.reward_ad_ssp_service.adService";
    private static final String FUNC = "/trpc.reward_ad_ssp.reward_ad_ssp_service.adService/RewardAdNewPlay";

    /**
     * Two paths call onUnlockLoadFailed: no generator for the scene, and a failed response. A
     * completed response always goes to onUnlockLoadSuccess, even when nothing was unlocked.
     */
    public interface RewardAdPlayLoadListener {
        AdExtraInfo getAdExtraInfo();

        void onUnlockLoadSuccess(boolean isUnlock, RewardAdNewUnlockInfo unlockInfo);

        void onUnlockLoadFailed();
    }

    private final RewardAdPlayLoadInfo mLoadInfo;
    /**
     * Written by sendRequest and read only by the response callbacks; mFrom appears only in log
     * lines.
     */
    private RewardAdPlayLoadListener mListener;
    private String mFrom;

    public QAdRewardPlayModel(RewardAdPlayLoadInfo loadInfo) {
        mLoadInfo = loadInfo;
    }

    /**
     * Returns the request id, or -1 when no request could be built for the scene type (the
     * listener then gets onUnlockLoadFailed).
     */
    public int sendRequest(RewardAdPlayLoadListener listener, RewardAdPlayRequestInfo requestInfo, String from) {
        mListener = listener;
        mFrom = from;
        // A null load info is treated like an unknown scene and takes the failure path below.
        IRewardPlayDataGenerator generator = mLoadInfo == null ? null
                : QAdRewardDataGeneratorFactory.INSTANCE.createPlayDataGenerator(mLoadInfo.getMSceneType());
        if (generator == null) {
            QAdLog.i(TAG, "sendRequest, no generator, from = " + from);
            if (listener != null) {
                listener.onUnlockLoadFailed();
            }
            return -1;
        }
        RewardAdNewPlayRequest request = generator.makePlayRequest(mLoadInfo, requestInfo);
        // Sent with default settings; the update model sets connect and DNS timeouts, but this one
        // does not.
        PbRequestInfo pbRequestInfo = new PbRequestInfo();
        int requestId = sendPbRequest(request, pbRequestInfo);
        QAdLog.i(TAG, "sendRequest, requestId = " + requestId + ", from = " + from);
        return requestId;
    }

    @Override
    public void onPbResponseSucc(int requestId, RewardAdNewPlayRequest request, RewardAdNewPlayResponse response) {
        super.onPbResponseSucc(requestId, request, response);
        // A null response, or any status other than REWARDABLE, gives false. For example, a
        // response with another status still reaches onUnlockLoadSuccess, with isUnlock false.
        boolean isUnlock = response != null && response.reward_status == RewardAdStatus.REWARD_AD_STATUS_REWARDABLE;
        QAdLog.i(TAG, "onPbResponseSucc, isUnlock = " + isUnlock + ", from = " + mFrom);
        if (mListener != null) {
            // unlock_info is passed as null when there is no response.
            mListener.onUnlockLoadSuccess(isUnlock, response != null ? response.unlock_info : null);
        }
    }

    @Override
    public void onPbResponseFail(int requestId, RewardAdNewPlayRequest request, RewardAdNewPlayResponse response, int errorCode) {
        QAdLog.i(TAG, "onPbResponseFail, errorCode = " + errorCode + ", from = " + mFrom);
        if (mListener != null) {
            mListener.onUnlockLoadFailed();
        }
    }

    @Override
    public ProtoAdapter<RewardAdNewPlayResponse> getProtoAdapter() {
        // Decodes the response bytes into RewardAdNewPlayResponse.
        return RewardAdNewPlayResponse.ADAPTER;
    }

    @Override
    public String getCallee() {
        return CALLEE;
    }

    @Override
    public String getFunc() {
        return FUNC;
    }
}
