/*
 * Plain mutable holder: each getter returns what its setter last stored, with null for objects
 * never set and false for the login flag.
 */
package com.tencent.qqlive.qadcore.data;

import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadcore.service.IQAdRewardListener;

/**
 * What an ad part asks the host's reward service to load (QADServiceHandler.loadRewardAd).
 */
public class AdLoadRewardParams {

    private RewardAdSceneType mAdSceneType;
    /**
     * Held strongly, so anything the listener references stays reachable as long as these params
     * are.
     */
    private IQAdRewardListener mAdRewardListener;
    private String mActionUrl;
    private String mEid;
    private boolean mNeedLogin;

    /**
     * No setter validates input; a null scene type passes through as null.
     */
    public RewardAdSceneType getAdSceneType() {
        return mAdSceneType;
    }

    public void setAdSceneType(RewardAdSceneType adSceneType) {
        mAdSceneType = adSceneType;
    }

    public IQAdRewardListener getAdRewardListener() {
        return mAdRewardListener;
    }

    public void setAdRewardListener(IQAdRewardListener adRewardListener) {
        mAdRewardListener = adRewardListener;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public void setActionUrl(String actionUrl) {
        mActionUrl = actionUrl;
    }

    public String getEid() {
        return mEid;
    }

    public boolean isNeedLogin() {
        return mNeedLogin;
    }
}
