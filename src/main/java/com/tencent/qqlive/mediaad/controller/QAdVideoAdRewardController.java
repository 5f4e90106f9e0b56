package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.RewardAdCallback;

import ads.provider.AdProvider;
import ads.provider.AdProviderRegistry;
import ads.provider.TencentRewardAdapter;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.RewardSkipVideoAdInfo;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;

import java.util.HashMap;

/**
 * Loads a reward ad that lets the user skip the current video ad. On unlock it closes the ad and
 * shows a toast.
 */
public class QAdVideoAdRewardController {

    private static final String TAG = "QAdVideoAdRewardController";
    private static final String LOAD_REWARD_FAIL_TEXT = "获取激励广告失败";
    private static final String UNLOCK_SUCCESS_TEXT = "恭喜提前进入内容";
    private static final String UNLOCK_FAIL_TEXT = "激励广告解锁失败";
    private final Context mContext;
    private final int mSkipAdType;
    private final QAdRewardControllerListener mListener;
    private String mUnlockSuccessToast;

    public QAdVideoAdRewardController(@Nullable Context context, @Nullable AdInsideVideoItem adItem,
                                      @NonNull QAdRewardControllerListener listener) {
        mContext = context;
        mListener = listener;
        // Defaults to skip type 1 when the reward info is missing. Only type 2 also closes dynamic
        // mid ads.
        if (adItem != null && adItem.videoPoster != null && adItem.videoPoster.rewardSkipVideoAdInfo != null) {
            mSkipAdType = adItem.videoPoster.rewardSkipVideoAdInfo.skipVideoAdType;
        } else {
            mSkipAdType = 1;
        }
    }

    @Nullable
    private TencentRewardAdapter getRewardModuleProvider() {
        // Looks up the provider by name. Anything that is not a TencentRewardAdapter is treated as
        // absent.
        AdProvider provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name");
        if (provider instanceof TencentRewardAdapter) {
            return (TencentRewardAdapter) provider;
        }
        return null;
    }

    public void onRewardBtnClick(@Nullable String unlockSuccessToast) {
        // loadRewardAd takes an Activity, so a non-Activity context is replaced by the top
        // activity.
        Context context = mContext instanceof Activity ? mContext : QADActivityServiceAdapter.getTopActivity();
        if (context == null) {
            QAdLog.i(TAG, "onRewardBtnClick: Context is null or is not instance of Activity");
            return;
        }
        TencentRewardAdapter rewardAdProvider = getRewardModuleProvider();
        if (rewardAdProvider != null) {
            // The toast text is stored only when a provider exists. unlockSuccess reads it later.
            mUnlockSuccessToast = unlockSuccessToast;
            HashMap<String, Object> extraParams = new HashMap<>();
            extraParams.put("eid", "ad_ahead_of_time");
            rewardAdProvider.loadRewardAd((Activity) context,
                    RewardAdSceneType.REWARD_AD_SCENE_TYPE_VIDEO_SKIP_MEDIA_AD, "rewardVideoAd", extraParams, mRewardAdLoadCallback);
        } else {
            QAdLog.i(TAG, "onRewardBtnClick: rewardProvider is NULL");
        }
    }

    private final RewardAdCallback mRewardAdLoadCallback = new RewardAdCallback() {
        @Override
        public void onFailed() {
            QAdLog.i(TAG, "loadRewardAd: " + LOAD_REWARD_FAIL_TEXT);
            ToastUtil.showToastShort(LOAD_REWARD_FAIL_TEXT);
        }

        @Override
        public void onSuccess() {
            QAdLog.i(TAG, "loadRewardAd: 获取激励广告成功");
        }

        @Override
        public void unlockSuccess() {
            QAdLog.i(TAG, "loadRewardAd: 解锁成功");
            // Type 2 closes every dynamic mid ad before closing this one.
            if (mSkipAdType == 2) {
                QAdLog.i(TAG, "loadRewardAd: 需要关闭所有中贴");
                mListener.closeAllDynamicMidAd();
            }
            mListener.closeAd(0);
            // A null or empty custom text falls back to UNLOCK_SUCCESS_TEXT.
            if (TextUtils.isEmpty(mUnlockSuccessToast)) {
                ToastUtil.showToastShort(UNLOCK_SUCCESS_TEXT);
            } else {
                ToastUtil.showToastShort(mUnlockSuccessToast);
            }
        }

        @Override
        public void unlockFailed() {
            QAdLog.i(TAG, "loadRewardAd: 解锁失败");
            ToastUtil.showToastShort(UNLOCK_FAIL_TEXT);
        }
    };

    public interface QAdRewardControllerListener {
        void closeAd(int closeType);
        void closeAllDynamicMidAd();
    }
}
