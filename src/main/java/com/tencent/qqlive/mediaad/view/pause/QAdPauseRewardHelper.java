/*
 * Tracks the reward state of a pause ad, which moves from locked to unlocked to received. The host
 * calls setAdPauseRewardInfo and setAdDuration, then feeds playback positions to onAdPlayProgress.
 * Play time adds up across loops, and once it reaches the unlock duration the state turns
 * unlocked. gainReward asks the reward provider for gold with this object as the callback, and
 * onGainGoldResponse marks the reward received and tells GainGoldListener. Retain dialogs and
 * click reports go through RetainDialogListener, which dialog and report code dereferences. It
 * must therefore be set before showRetainDialog is called.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import ads.callback.GainGoldCallback;
import ads.callback.RewardAdCallback;

import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdPauseRewardInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;
import com.tencent.qqlive.protocol.pb.RewardAdReportType;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import ads.provider.AdProvider;
import ads.provider.TencentRewardAdapter;
import ads.provider.AdProviderRegistry;

public class QAdPauseRewardHelper implements GainGoldCallback {

    private static final String TAG = "QAdPauseRewardHelper";
    /**
     * Placeholder in lockTips that is replaced by the remaining seconds before unlock.
     */
    private static final String REWARD_DES_TIME = "__TIME__";
    /**
     * Milliseconds per second as a float, so divisions by it keep fractional seconds.
     */
    private static final float SECOND = 1000f;
    /**
     * May be any Context; it is resolved to an Activity through QADUtil wherever an Activity is
     * required.
     */
    private final Context mActivity;
    /**
     * 1 maps to the image pause scene and 2 to the video pause scene. Only type 1 calls gainReward
     * from the positive button of the not-gained dialog.
     */
    private final int mPauseType;

    private RetainDialogListener mRetainDialogListener;
    private GainGoldListener mGainGoldListener;
    private long mAdDurationMs; // 广告时长
    private long mAdPlayProgressMs; // 记录广告视图播放进度
    private int mAdPlayCompleteCount = 0; // 记录广告视图播放完成次数
    @RewardAdStatus
    private int mRewardAdStatus = RewardAdStatus.REWARD_STATUS_LOCK; // 激励广告状态
    public AdPauseRewardInfo mRewardInfo; // 激励广告信息
    private String mTitle;


    public QAdPauseRewardHelper(Context rewardActivity, int pauseType) {
        mActivity = rewardActivity;
        mPauseType = pauseType;
    }


    /**
     * Returns true when the login status is "un_login", after opening the login panel if an
     * Activity can be resolved. Callers stop their action on true.
     */
    private boolean checkAndLogin() {
        boolean result = "un_login".equals(QADConfigServiceAdapter.getLoginStatus());
        if (result) {
            Activity activity = QADUtil.getActivityThoughContext(mActivity);
            if (activity != null) {
                QADUtilsConfig.getServiceHandler().showLoginPanel(activity, "pause_ad", "");
            }
        }
        return result;
    }


    /**
     * Returns null when the registry has no provider under that name or it is not a
     * TencentRewardAdapter.
     */
    private TencentRewardAdapter getRewardModuleProvider() {
        AdProvider provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name");
        if (provider instanceof TencentRewardAdapter) {
            return (TencentRewardAdapter) provider;
        }
        return null;
    }


    public long getUnLockDuration() {
        // Returns 0 when no reward info is set.
        return mRewardInfo != null ? mRewardInfo.unLockDuration : 0;
    }

    /**
     * Runs only when the reward is enabled and the user is logged in. Gold is requested only in
     * the unlocked state, so the locked and received states do nothing here.
     */
    public void gainReward() {
        QAdLog.i(TAG, "gainReward. rewardAdStatus:" + mRewardAdStatus);
        if (enableRewardAd()) {
            if (checkAndLogin()) {
                return;
            }
        } else {
            return;
        }
        if (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_UNLOCK) {
            gainGoldBean(RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK);
        }
    }


    public boolean enableRewardAd() {
        // A rewardType of 0 means the reward feature is off.
        return mRewardInfo != null && mRewardInfo.rewardType != 0;
    }

    /**
     * Returns whether a dialog was shown. It returns false when the reward is disabled, or when it
     * is already received and continuing is not allowed. Received shows the dialog offering
     * another reward ad, and any other state shows the not-gained dialog.
     */
    public boolean showRetainDialog() {
        if (!enableRewardAd()) return false;

        if (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_RECEIVED && !mRewardInfo.enableContinueRewardAd) {
            return false;
        }
        if (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_RECEIVED) {
            showRewardGainedDialog();
        } else {
            showRewardNotGainedDialog();
        }
        return true;
    }

    /**
     * Positive checks login, calls onAction, requests gold only for pause type 1, then reports
     * continue. Negative closes with isCancel true, and any other button closes with false. Every
     * path dismisses the dialog.
     */
    private void showRewardNotGainedDialog(String title) {
        if (null == mRewardInfo) {
            return;
        }

        QAdPauseRetainInfo info = new QAdPauseRetainInfo();
        info.mTitle = title;
        info.mPauseType = mPauseType;
        info.positionMsg = Utils.getString(R.string.pause_ad_retain_dialog_positive_text);
        info.negativeMsg = Utils.getString(R.string.pause_ad_retain_dialog_negative_text);
        info.mUnlocked = (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_UNLOCK);
        info.mOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (checkAndLogin()) {
                        return;
                    }
                    mRetainDialogListener.onAction();
                    if (mPauseType == 1) {
                        gainReward();
                    }
                    reportVrClickEvent(REPORT_EVENT_CONTINUE_CLICK);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (mRetainDialogListener != null) {
                        mRetainDialogListener.onDialogClose(true);
                    }
                    reportVrClickEvent(REPORT_EVENT_CLOSE_CLICK);
                } else {
                    if (mRetainDialogListener != null) {
                        mRetainDialogListener.onDialogClose(false);
                    }
                    reportVrClickEvent(REPORT_EVENT_CLOSE_CLICK);
                }
                dialog.dismiss();
            }
        };
        mRetainDialogListener.showRetainDialog(info);
        // Showing the dialog is itself reported as the popup event.
        reportVrClickEvent(REPORT_EVENT_REWARD_AD_CLICK);
    }

    private RewardAdSceneType getRewardAdSceneType() {
        // Any pause type other than 1 or 2 gives null, which is passed to the provider unchanged.
        switch (mPauseType) {
            case 2:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_PAUSE_AD;
            case 1:
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_IMAGE_PAUSE_AD;
            default:
                return null;
        }
    }

    private void gainGoldBean(@NonNull RewardAdReportType reportType) {

        TencentRewardAdapter provider = getRewardModuleProvider();
        if (provider == null) {
            return;
        }
        // penetrateInfo is null without reward info. Passing this as the callback routes the
        // result to onGainGoldResponse.
        String penetrateInfo = mRewardInfo != null ? mRewardInfo.penetrateInfo : null;
        provider.gainGold(getRewardAdSceneType(), penetrateInfo, reportType, this, null);
    }


    /**
     * The text depends on state. For example, with unLockDuration 15000, an ad duration of 10000
     * ms, one completed loop and progress 2300, the total is 12300. That gives (15000-12300)/1000
     * = 2.7, ceiled to 3, which replaces "__TIME__". Negative remainders are clamped to 0, and an
     * empty lockTips is returned untouched.
     */
    public String getRewardAdStatusDes() {
        if (mRewardInfo == null) {
            return "";
        }
        switch (mRewardAdStatus) {
            case RewardAdStatus.REWARD_STATUS_RECEIVED:
                return mRewardInfo.receivedTips;
            case RewardAdStatus.REWARD_STATUS_UNLOCK:
                return mRewardInfo.unLockTips;
            case RewardAdStatus.REWARD_STATUS_LOCK:
                String lockTips = mRewardInfo.lockTips;
                if (!TextUtils.isEmpty(lockTips)) {
                    int tempTime = (int) Math.ceil((getUnLockDuration() - getAllPlayDuration()) / SECOND);
                    int remainTime = Math.max(tempTime, 0);
                    lockTips = lockTips.replace(REWARD_DES_TIME, String.valueOf(remainTime));
                }
                return lockTips;
            default:
                return "";
        }
    }

    private void calculateAdPlayCompleteCount(long curAdPlayProgressMs, long newPlayProgressMs) {
        // A position lower than the previous one counts as a loop restart, for example 9800
        // followed by 200 adds one.
        if (curAdPlayProgressMs > newPlayProgressMs) {
            mAdPlayCompleteCount += 1;
        }
    }

    private long getAllPlayDuration() {
        // Completed loops times the duration plus the current position, for example 10000*1+2300 =
        // 12300.
        return mAdDurationMs * mAdPlayCompleteCount + mAdPlayProgressMs;
    }


    /**
     * Built like the not-gained dialog, except that its positive button loads another reward ad
     * instead of gaining gold.
     */
    private void showRewardGainedDialog() {
        if (null == mRewardInfo) {
            return;
        }

        QAdPauseRetainInfo info = new QAdPauseRetainInfo();
        info.mTitle = mRewardInfo.closeDialogTipsWithReceived;
        info.mPauseType = mPauseType;
        info.positionMsg = Utils.getString(R.string.pause_ad_retain_dialog_positive_text);
        info.negativeMsg = Utils.getString(R.string.pause_ad_retain_dialog_negative_text);
        info.mUnlocked = (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_UNLOCK);
        info.mOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    loadRewardAd();
                    reportVrClickEvent(REPORT_EVENT_CONTINUE_CLICK);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (mRetainDialogListener != null) {
                        mRetainDialogListener.onDialogClose(true);
                    }
                    reportVrClickEvent(REPORT_EVENT_CLOSE_CLICK);
                } else {
                    if (mRetainDialogListener != null) {
                        mRetainDialogListener.onDialogClose(false);
                    }
                    reportVrClickEvent(REPORT_EVENT_CLOSE_CLICK);
                }
                dialog.dismiss();
            }
        };
        mRetainDialogListener.showRetainDialog(info);
        reportVrClickEvent(REPORT_EVENT_REWARD_AD_CLICK);
    }


    /**
     * Needs both a provider and a resolvable Activity, and logs or silently returns otherwise.
     * Failure shows a toast, success closes the retain dialog as a cancel, and the remaining
     * callbacks keep their defaults or do nothing.
     */
    private void loadRewardAd() {
        TencentRewardAdapter provider = getRewardModuleProvider();
        if (provider == null) {
            return;
        }
        Activity activity = QADUtil.getActivityThoughContext(mActivity);
        if (activity == null) {
            QAdLog.i(TAG, "loadRewardAd: activity is Null");
            return;
        }
        provider.loadRewardAd(activity, getRewardAdSceneType(), new RewardAdCallback() {
            @Override
            public void onStartRequest() {
                RewardAdCallback.super.onStartRequest();
            }

            @Override
            public void onFailed() {
                Toast.makeText(mActivity, Utils.getString(R.string.pause_video_get_ad_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                if (mRetainDialogListener != null) {
                    mRetainDialogListener.onDialogClose(true);
                }
            }

            @Override
            public void unlockSuccess() {

            }

            @Override
            public void unlockFailed() {

            }

            @Override
            public void onDownloadStateChange(int stateCode) {
                RewardAdCallback.super.onDownloadStateChange(stateCode);
            }

            @Override
            public void onDownloadProgress(int progressPercent, String statusTxt) {
                RewardAdCallback.super.onDownloadProgress(progressPercent, statusTxt);
            }

            @Override
            public void onMultiAdUnlockFail(int errorCode) {
                RewardAdCallback.super.onMultiAdUnlockFail(errorCode);
            }

            @Override
            public void onMultiAdUnlockSuccess() {
                RewardAdCallback.super.onMultiAdUnlockSuccess();
            }
        });
    }

    private void showRewardNotGainedDialog() {
        // An explicit title from setTitle wins; otherwise the current status description is used.
        String title = TextUtils.isEmpty(mTitle) ? getRewardAdStatusDes() : mTitle;
        showRewardNotGainedDialog(title);
    }

    public void setRetainDialogListener(RetainDialogListener listener) {
        this.mRetainDialogListener = listener;
    }

    public void setGainGoldListener(GainGoldListener listener) {
        this.mGainGoldListener = listener;
    }


    public void setAdPauseRewardInfo(AdPauseRewardInfo rewardInfo) {
        this.mRewardInfo = rewardInfo;
    }

    public void setAdDuration(int duration) {
        // Converts seconds to milliseconds, for example 15 becomes 15000.
        this.mAdDurationMs = (long)(duration * SECOND);
    }

    /**
     * 更新广告播放进度
     * 同时判断激励广告是否解锁
     *
     * @param playProgressMs 广告视图播放ms
     * @return 本次解锁返回true，否则false
     */
    public boolean onAdPlayProgress(long playProgressMs) {
        QAdLog.d(TAG, "onAdPlayProgress. curAdPlayProgressMs:" + mAdPlayProgressMs +
                ", newPlayProgressMs:" + playProgressMs + ", mRewardAdStatus:" + mRewardAdStatus);
        // Must run before the position is overwritten, since the loop check compares the old
        // position with the new one.
        calculateAdPlayCompleteCount(mAdPlayProgressMs, playProgressMs);
        mAdPlayProgressMs = playProgressMs;

        // Only the locked state can turn unlocked here, so true is returned once, on the call that
        // crosses the threshold.
        if (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_LOCK) {
            if (getAllPlayDuration() >= getUnLockDuration()) {
                mRewardAdStatus = RewardAdStatus.REWARD_STATUS_UNLOCK;
                return true;
            }
        }
        return false;
    }

    public void updateRewardAdState(int rewardAdStatus) {
        // Replaces the state without checks; callers pass a RewardAdStatus constant.
        mRewardAdStatus = rewardAdStatus;
    }

    public boolean isRewardAdUnLock() {
        return mRewardAdStatus == RewardAdStatus.REWARD_STATUS_UNLOCK;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public void onGainGoldResponse(boolean isUnlock, RewardAdNewUnlockInfo info) {
        QAdLog.i(TAG, "onGainGoldResponse. isUnlock:" + isUnlock + ", rewardAdStatus:" + mRewardAdStatus);
        // Only a successful unlock moves the state to received, and the listener is told the
        // result either way.
        if (isUnlock) {
            mRewardAdStatus = RewardAdStatus.REWARD_STATUS_RECEIVED;
        }
        if (mGainGoldListener != null) {
            mGainGoldListener.onGainGoldRes(isUnlock);
        }
    }

    /**
     * Event keys passed to onExtraReport for the popup shown, continue and close actions.
     */
    private static final String REPORT_EVENT_REWARD_AD_CLICK = "ad_popup";
    private static final String REPORT_EVENT_CONTINUE_CLICK = "ad_popup_continue";
    private static final String REPORT_EVENT_CLOSE_CLICK = "ad_popup_close";

    private void reportVrClickEvent(String eventKey) {
        // ad_popup_statu is 1 when the state is unlocked (value 1) and 0 otherwise.
        final QAdVrReportParams qAdVrReportParams = new QAdVrReportParams().newBuilder()
                .addParam("ad_popup_statu", 1 == mRewardAdStatus ? 1 : 0)
                .addAdActionLayer(35)
                .build();
        mRetainDialogListener.onExtraReport(eventKey, qAdVrReportParams.getReportParams());
    }


    /**
     * Host-side hooks: rendering the retain dialog, closing it (isCancel tells negative from other
     * buttons), the continue action and extra reporting.
     */
    public interface RetainDialogListener {
        void showRetainDialog(QAdPauseRetainInfo info);

        void onDialogClose(boolean isCancel);

        void onAction();

        void onExtraReport(String eventKey, Map<String, Object> params);
    }

    public interface GainGoldListener {
        void onGainGoldRes(boolean isUnlock);
    }

    /**
     * Source-only int constants; the state normally moves from LOCK to UNLOCK to RECEIVED, though
     * updateRewardAdState can set any of them.
     */
    @IntDef(value = {RewardAdStatus.REWARD_STATUS_LOCK, RewardAdStatus.REWARD_STATUS_UNLOCK, RewardAdStatus.REWARD_STATUS_RECEIVED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RewardAdStatus {
        int REWARD_STATUS_LOCK = 0;
        int REWARD_STATUS_UNLOCK = 1;
        int REWARD_STATUS_RECEIVED = 2;
    }
}
