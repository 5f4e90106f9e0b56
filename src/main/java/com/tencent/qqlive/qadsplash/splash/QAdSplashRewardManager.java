/*
 * Manages the tips for a gold reward requested while a splash ad shows. tryGainGold asks the
 * registered reward provider for gold, with this object as the callback. onGainGoldResponse stores
 * the result and delivers it to the listener registered in onResume, if there is one. If the
 * response comes first, a pending flag makes the next onResume deliver it at once. onPause drops
 * the listener and decides whether unlock tips must be shown again. An unlock shows tips through
 * the listener for 5s; any other result shows a long toast.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.text.TextUtils;

import ads.callback.GainGoldCallback;

import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;
import com.tencent.qqlive.protocol.pb.RewardAdReportType;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;

import java.lang.ref.WeakReference;

import ads.provider.AdProvider;
import ads.provider.AdProviderRegistry;
import ads.provider.TencentRewardAdapter;

/**
 * 激励开屏管理，处理激励开屏提示逻辑
 */
public class QAdSplashRewardManager implements GainGoldCallback {

    private static final String TAG = "QAdSplashRewardManager";
    /**
     * 默认提示展示时长：5s
     */
    private static final long DEFAULT_TIPS_DURATION = 5 * 1000;
    /**
     * 最短提示响应时长：2s
     */
    private static final long MIN_TIPS_DURATION = 2 * 1000;

    /**
     * Set when a response arrives and cleared once delivery is attempted, so a response is
     * delivered at most once.
     */
    private boolean mIsGainGoldResponse = false;
    private boolean mIsUnlock;
    /**
     * Recomputed only in onPause and never cleared after re-delivery, so it stays set until the
     * next pause.
     */
    private boolean mNeedReTips = false;
    private RewardAdNewUnlockInfo mUnlockInfo;
    private WeakReference<IQAdSplashRewardListener> mWeakRewardListener;
    // 记录收到奖励的时间
    private long mRewardTipsTime;

    public static class InnerInstance {
        private static final QAdSplashRewardManager instance = new QAdSplashRewardManager();

        private InnerInstance() {
        }
    }

    public static QAdSplashRewardManager getInstance() {
        return InnerInstance.instance;
    }

    /**
     * 尝试领取奖励
     *
     * @param orderInfo 广告订单信息
     */
    public void tryGainGold(SplashAdOrderInfo orderInfo) {
        QAdLog.i(TAG, "tryGainGold, start");
        // No request is made for orders that are not gold reward or when login status is
        // "un_login".
        if (!OrderUtils.isGoldReward(orderInfo)) {
            QAdLog.i(TAG, "tryGainGold, not gold reward");
            return;
        }
        if ("un_login".equals(QADConfigServiceAdapter.getLoginStatus())) {
            QAdLog.i(TAG, "tryGainGold, not login");
            return;
        }
        AdProvider provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name");
        // When no TencentRewardAdapter is registered, nothing is requested and onGainGoldResponse never
        // fires.
        if (provider instanceof TencentRewardAdapter) {
            ((TencentRewardAdapter) provider).gainGold(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_SPLASH, "",
                    RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK, this, null);
        }
    }

    @Override
    public void onGainGoldResponse(boolean isUnlock, RewardAdNewUnlockInfo unlockInfo) {
        QAdLog.i(TAG, "onGainGoldResponse, isUnlock:" + isUnlock + ",unlockInfo:" + unlockInfo);
        mIsGainGoldResponse = true;
        mIsUnlock = isUnlock;
        mUnlockInfo = unlockInfo;
        notifyRewardTips();
    }

    /**
     * Activity onPause 回调
     */
    public void onPause() {
        // 当解锁成功，且展示时长小于最短提示时长时，标记 Activity 恢复时需要再次提示
        mNeedReTips = mIsUnlock && System.currentTimeMillis() - mRewardTipsTime < MIN_TIPS_DURATION;
        // 解除监听
        mWeakRewardListener = null;
        // Example: tips shown at t and pause at t+1500ms gives 1500 < 2000, so mNeedReTips is
        // true; a pause at t+3000ms gives false.
        QAdLog.i(TAG, "onPause, mNeedReTips:" + mNeedReTips);
    }

    /**
     * Activity onResume 回调
     *
     * @param rewardListener 开屏监听
     */
    public void onResume(IQAdSplashRewardListener rewardListener) {
        QAdLog.i(TAG, "registerRewardListener, mIsGainGoldResponse:" + mIsGainGoldResponse + ",mNeedReTips:" + mNeedReTips);
        // Delivers at once when a result is waiting; otherwise keeps the listener weakly until
        // onGainGoldResponse arrives.
        if (mIsGainGoldResponse || mNeedReTips) {
            onRewardTips(rewardListener);
        } else {
            mWeakRewardListener = new WeakReference<>(rewardListener);
        }
    }

    /**
     * 尝试回调 reward tips
     */
    private void notifyRewardTips() {
        WeakReference<IQAdSplashRewardListener> weakListener = mWeakRewardListener;
        if (weakListener == null) {
            QAdLog.i(TAG, "notifyRewardTips, mWeakRewardListener == null");
            return;
        }
        // The listener may have been collected, so get can return null; onRewardTips handles that.
        onRewardTips(weakListener.get());
    }

    /**
     * 回调 reward tips
     *
     * @param listener 开屏监听
     */
    private void onRewardTips(IQAdSplashRewardListener listener) {
        // 重置置位
        mIsGainGoldResponse = false;
        // 清除监听
        mWeakRewardListener = null;

        // The pending flag and listener are cleared before this check, so a response reaching a
        // collected listener is consumed without showing anything.
        if (listener == null) {
            QAdLog.i(TAG, "onRewardTips, listener == null");
            return;
        }

        String tips = null;
        // 默认提示文案
        if (QADUtilsConfig.getAppContext() != null) {
            tips = QADUtilsConfig.getAppContext().getString(R.string.splash_reward_request_error);
        }
        RewardAdNewUnlockInfo unlockInfo = mUnlockInfo;
        // Any non-null unlock info replaces the default text, even when its unlock_tips is empty,
        // and then no tips are shown.
        if (unlockInfo != null) {
            tips = unlockInfo.unlock_tips;
        }
        if (TextUtils.isEmpty(tips)) {
            QAdLog.i(TAG, "onRewardTips, tips empty");
            return;
        }
        QAdLog.i(TAG, "onRewardTips, tips:" + tips + ",mIsUnlock:" + mIsUnlock);
        // Only unlock results record mRewardTipsTime, so a toast never triggers a re-show on
        // resume.
        if (mIsUnlock) {
            // 当前展示时间
            mRewardTipsTime = System.currentTimeMillis();
            listener.onRewardTips(tips, DEFAULT_TIPS_DURATION);
        } else {
            ToastUtil.showToastLong(tips);
        }
    }

    private QAdSplashRewardManager() {
    }
}
