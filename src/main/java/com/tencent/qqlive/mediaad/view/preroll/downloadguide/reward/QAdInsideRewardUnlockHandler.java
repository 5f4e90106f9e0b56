/*
 * Manages the coin reward tied to a reward-guide ad. While the reward is locked, it adds lock tips
 * to the ad's description. On a card tap it checks login, then asks a reward provider from the
 * registry to grant coins using the guide's penetrate info. The provider's callback either marks
 * the reward unlocked or retries once before reporting failure. mIsCardClicked blocks re-entry
 * while a request is in flight, and the description and unlock paths both read the ad item set
 * through updateAdItem.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide.reward;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.QAdBannerAdHelper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRewardGuideInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;
import com.tencent.qqlive.protocol.pb.RewardAdReportType;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.QADInsideDataHelper;

import ads.provider.AdProvider;
import ads.provider.AdProviderRegistry;
import ads.provider.TencentRewardAdapter;

/**
 * 金币解锁handler
 */
public class QAdInsideRewardUnlockHandler {

    public static final String TAG = "[QAd]QAdInsideRewardUnlockHandler";
    /**
     * One extra request is allowed after the first failure, so a single tap makes at most two
     * gainGold calls.
     */
    private static final int MAX_RETRY_UNLOCK_COUNT = 1;
    private static final String REWARD_GAIN_SUCCESS = "奖励领取成功";
    private static final String RETRY_UNLOCK_FAILED_TIPS = "金币发放失败，请重试";
    private final IRewardUnlockCallback mIRewardUnlockCallback;
    /**
     * Volatile, so an item written by updateAdItem is visible to reads on other threads, such as
     * the provider callback.
     */
    public volatile AdInsideVideoItem mAdInsideVideoItem;
    /**
     * 是否已解锁金币
     */
    private boolean mIsUnlocked = false;
    /**
     * Stays true from a tap until a request is abandoned or finally fails; it also hides the lock
     * tips for download ads.
     */
    private boolean mIsCardClicked = false;
    /**
     * Reset on each tap, so retries are counted per tap and not across taps.
     */
    private int mRetryGainGoldCount = 0;

    public QAdInsideRewardUnlockHandler(IRewardUnlockCallback iRewardUnlockCallback) {
        mIRewardUnlockCallback = iRewardUnlockCallback;
    }

    public void detach() {
        // Only the click flag is cleared; mIsUnlocked survives, so an unlocked reward is never
        // requested again.
        mIsCardClicked = false;
    }

    public void updateAdItem(AdInsideVideoItem adInsideVideoItem) {
        mAdInsideVideoItem = adInsideVideoItem;
    }

    /**
     * 获取激励锁定重新文案
     */
    public String getRewardGuideDescText(String desText) {
        QAdLog.i(TAG, "updateRewardGuideDescText");
        // desc文案拼接激励文案后返回
        String rewardLockTips = getRewardLockTips();
        if (TextUtils.isEmpty(rewardLockTips)) {
            return desText;
        }
        AdOrderItem adOrderItem = mAdInsideVideoItem.orderItem;
        // Example: not unlocked and tapped on a download ad gives the plain description; the same
        // state on a non-download ad gives "desc tips".
        boolean needSetRewardTips = !mIsUnlocked && (!mIsCardClicked || !QADInsideDataHelper.isDownloadAd(adOrderItem));
        return needSetRewardTips ? desText + " " + rewardLockTips : desText;
    }

    /**
     * 获取激励锁定文案
     * @return 激励锁定文案
     */
    public String getRewardLockTips() {
        QAdLog.i(TAG, "getRewardLockTips");
        AdRewardGuideInfo adRewardGuideInfo = QAdBannerAdHelper.getRewardGuideInfo(mAdInsideVideoItem);
        if (adRewardGuideInfo == null) {
            return null;
        }
        return adRewardGuideInfo.lockTips;
    }

    /**
     * 发放金币
     */
    public void doUnlockCoins() {
        if (mIsCardClicked || mIsUnlocked) {
            // 已点击过或已解锁过
            return;
        }
        // The flag is set before the login check and the request, so repeated taps return early
        // instead of starting parallel unlock requests. If login is required, the flag is cleared
        // so the card can be tapped again after login.
        mIsCardClicked = true;
        mRetryGainGoldCount = 0;
        if (checkAndLogin()) {
            ToastUtil.showToastShort("需要登录");
            mIsCardClicked = false;
            return;
        }
        unlockCoinsInner();
    }


    /**
     * 检查登录态，如果没登录，弹出登录面板
     *
     * @return true描述没登录
     */
    private boolean checkAndLogin() {
        boolean isLogin = "un_login".equals(QADConfigServiceAdapter.getLoginStatus());
        if (isLogin) {
            // The login panel is only shown when a top activity exists, but the not-logged-in
            // result is returned either way.
            FragmentActivity activity = QADUtilsConfig.getServiceHandler().getTopActivity();
            if (activity != null) {
                QADUtilsConfig.getServiceHandler().showLoginPanel(activity, "pause_ad", "");
            }
        }
        return isLogin;
    }

    /**
     * 发放金币内部实现
     */
    private void unlockCoinsInner() {
        AdRewardGuideInfo rewardGuideInfo = QAdBannerAdHelper.getRewardGuideInfo(mAdInsideVideoItem);
        // 引导金币任务为空，则取消
        boolean needUnlockGold = !mIsUnlocked && rewardGuideInfo != null && !TextUtils.isEmpty(rewardGuideInfo.penetrateInfo);
        if (!needUnlockGold) {
            QAdLog.i(TAG, "unlockCoins, abandon , mIsUnlocked = " + mIsUnlocked + ", rewardGuideInfo = " + QADUtil.toJson(rewardGuideInfo));
            // Each abandon path clears the click flag so the card can be tapped again; none of
            // them calls the result callback.
            mIsCardClicked = false;
            return;
        }
        TencentRewardAdapter rewardModuleProvider = getRewardModuleProvider();
        // 奖励模块没注入
        if (rewardModuleProvider == null) {
            QAdLog.e(TAG, "unlockCoins, abandon, reward module not injected");
            ToastUtil.showToastShort(RETRY_UNLOCK_FAILED_TIPS);
            mIsCardClicked = false;
            return;
        }
        ads.model.GainGoldParams params = new ads.model.GainGoldParams();
        params.setPenetrateInfo(rewardGuideInfo.penetrateInfo);
        params.setSceneType(RewardAdSceneType.REWARD_AD_SCENE_TYPE_MID_AD_REWARD_GUIDE);
        params.setReportType(RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK);
        // The request is not awaited; mIsCardClicked stays true until handleUnlockCoinResult runs.
        rewardModuleProvider.gainGold(params, (isSucc, rewardUnlockInfo) -> handleUnlockCoinResult(isSucc, rewardUnlockInfo));
        QAdLog.i(TAG, "unlockCoins, send unlock request successful, rewardGuideInfo = " + QADUtil.toJson(rewardGuideInfo));
    }

    private TencentRewardAdapter getRewardModuleProvider() {
        // Any provider under this name that is not a TencentRewardAdapter is treated as not
        // injected.
        AdProvider provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name");
        if (provider instanceof TencentRewardAdapter) {
            return (TencentRewardAdapter) provider;
        }
        return null;
    }

    /**
     * 处理发放金币返回
     *
     * @param response 处理结果
     */
    private synchronized void handleUnlockCoinResult(boolean isSucc, RewardAdNewUnlockInfo response) {
        if (isSucc) {
            // The click flag is left set, and mIsUnlocked now blocks later taps as well as the
            // lock tips.
            mIsUnlocked = true;
            AdRewardGuideInfo rewardGuideInfo = QAdBannerAdHelper.getRewardGuideInfo(mAdInsideVideoItem);
            String toastText = (rewardGuideInfo == null || TextUtils.isEmpty(rewardGuideInfo.unLockTips)) ? REWARD_GAIN_SUCCESS : rewardGuideInfo.unLockTips;
            ToastUtil.showToastShort(toastText);
            doUnlockCallback(true);
        } else {
            QAdLog.i(TAG, "handleUnlockCoinResult, unlock failed, reason = " + (response != null ? response.unlock_tips : "unknown"));
            // Trace: first failure, count 0, gives no toast, then count becomes 1 and a retry is
            // sent. Second failure, count 1, shows the toast, then count becomes 2, so the flag is
            // cleared and false is reported.
            if (mRetryGainGoldCount >= MAX_RETRY_UNLOCK_COUNT) {
                // 已经重试达到最大次数，仍然失败，才弹出重试失败提示
                ToastUtil.showToastShort(RETRY_UNLOCK_FAILED_TIPS);
            }
            if (++mRetryGainGoldCount <= MAX_RETRY_UNLOCK_COUNT) {
                unlockCoinsInner();
            } else {
                mIsCardClicked = false;
                doUnlockCallback(false);
            }
        }

    }

    private void doUnlockCallback(boolean isSucc) {
        // The callback may be null; results are then only shown as toasts.
        if (mIRewardUnlockCallback != null) {
            mIRewardUnlockCallback.onUnlockResult(isSucc);
        }
    }

    /**
     * Receives true once on success, or false once after the retry also fails.
     */
    public interface IRewardUnlockCallback {
        /**
         * 解锁结果
         * @param isSucc 是否解锁成功
         */
        void onUnlockResult(boolean isSucc);
    }
}
