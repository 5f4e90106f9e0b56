/*
 * Reward corner view that follows an APK download tied to the reward ad. setRewardAdInfo stores
 * the ad info and extracts the download package name. startShowRewardCorner registers a download
 * listener, and that listener drops events for any other package. State changes are handled in a
 * posted Runnable that updates the detail text, the close button, the hide countdown and the
 * download flags. While downloading, a click pauses or resumes the APK instead of doing the base
 * click. If a download was ever started, closing the reward ad does not hide the corner. Instead,
 * a foreground-switch listener is registered; it shows the unlock toast and hides the corner once
 * the app returns to the front after installation. removeCornerView unregisters both listeners and
 * clears the corner view from the dynamic ad manager.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdRewardConerItem;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.RewardAdInfo;
import com.tencent.qqlive.protocol.pb.RewardAdItem;
import com.tencent.qqlive.protocol.pb.RewardAdPoster;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.QADDownloadHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.Map;

/*
 * 下载任务及状态处理
 * */
public class QAdRewardCornerDownloadView extends QAdRewardCornerView {
    private static final String TAG = "QAdRewardCornerDownloadView";
    /**
     * Null until setRewardAdInfo finds a download action on the action button. While null, no
     * download event matches, so all are ignored.
     */
    private String mPackageName;
    /**
     * Last reported download state. onClick passes it to startOrPauseApk so the helper knows which
     * way to toggle.
     */
    private int mUiState;
    /**
     * True from download start until install completes, and decides which click path onClick
     * takes.
     */
    private boolean mIsApkDownloading = false;
    /**
     * Set on download start and cleared only after the reward toast on a foreground switch. It
     * makes onRewardAdClose defer hiding the corner.
     */
    private boolean mIsApkDownloadAction = false;
    private boolean mIsApkInstall = false;
    private RewardAdInfo mRewardAdInfo;

    public QAdRewardCornerDownloadView(@NonNull Context context, AdRewardConerItem rewardCornerItem,
                                       @NonNull IRewardAnchorCornerListener listener) {
        super(context, rewardCornerItem, listener);
    }

    /**
     * Registered in startShowRewardCorner and unregistered in removeCornerView.
     */
    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskProgressChanged(String downloadKey, String packageName, float progress) {
            // Progress is handled inline on the thread that delivers it, unlike state changes,
            // which are posted.
            onDownloadProgressChanged(packageName, progress);
        }

        @Override
        public void onDownloadTaskStateChanged(String taskId, String packageName, final int uiState, int fallbackUrlType, String url,
                                               String errorMsg) {
            // Events for any other package are dropped before anything is posted.
            if (!packageName.equals(mPackageName)) {
                return;
            }
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    QAdLog.i(TAG, "onDownloadTaskStateChanged uiState=" + uiState);
                    // 下载状态码：10 已安装，11/15 下载完成，13/16/18 下载中，14 已暂停
                    switch (uiState) {
                        case 13:
                        case 16:
                        case 18:
                            onDownloadStart(uiState);
                            break;
                        case 14:
                            onDownloadPause(uiState);
                            break;
                        case 11:
                        case 15:
                            onDownloadFinish(uiState);
                            break;
                        case 10:
                            onDownloadInstall(uiState);
                            break;
                    }
                }
            });
        }
    };

    private void onDownloadProgressChanged(String packageName, float progress) {
        if (!packageName.equals(mPackageName)) {
            return;
        }
        // Below 100, progress is truncated to an int; for example 42.7 shows 42%. At 100 or more
        // the text is left for the finish state to replace.
        if (progress < 100) {
            updateDetailText(String.format(StringUtils.getString(R.string.ad_download_percentage_downloading), (int) (progress)));
        }
    }

    private void onDownloadStart(int uiState) {
        QAdLog.d(TAG, "SDK DownloadState: 正在下载");
        mIsApkDownloading = true;
        mIsApkInstall = false;
        mIsApkDownloadAction = true;
        mUiState = uiState;
        // While downloading, the close button is hidden and the hide countdown is cancelled, so
        // the corner stays visible.
        hideCloseButton();
        if (mRewardAnchorCornerListener != null) {
            mRewardAnchorCornerListener.removeHideCountDown();
        }
    }

    private void onDownloadPause(int uiState) {
        QAdLog.d(TAG, "SDK DownloadState: 用户暂停 继续下载");
        updateDetailText(StringUtils.getString(R.string.ad_download_resume));
        mUiState = uiState;
        if (mRewardAnchorCornerListener != null) {
            // Pausing restarts the hide countdown using the item's noActionTime.
            mRewardAnchorCornerListener.startHideCountDown(mAdRewardCornerItem.noActionTime);
        }
    }

    private void onDownloadFinish(int uiState) {
        QAdLog.d(TAG, "SDK DownloadState: 下载完成");
        updateDetailText(StringUtils.getString(R.string.ad_install_app_now));
        mUiState = uiState;
        // On completion the close button returns and the hide countdown restarts, mirroring the
        // pause case.
        showCloseButton();
        if (mRewardAnchorCornerListener != null) {
            mRewardAnchorCornerListener.startHideCountDown(mAdRewardCornerItem.noActionTime);
        }
    }

    private void onDownloadInstall(int uiState) {
        QAdLog.d(TAG, "SDK DownloadState: 安装完成");
        // Clicks go back to the base handler. mIsApkDownloadAction stays true, so a later ad close
        // still waits for the foreground switch.
        mIsApkDownloading = false;
        mIsApkInstall = true;
        mUiState = uiState;
    }

    private void parsePackageName(RewardAdInfo rewardAdInfo) {
        // Only a download-type action under the action-button key sets the name. Otherwise any
        // previously parsed name is kept.
        if (rewardAdInfo != null && rewardAdInfo.action_dict != null && rewardAdInfo.action_dict.size() != 0) {
            AdAction action = rewardAdInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue());
            if (action != null && action.action_type == AdActionType.AD_ACTION_TYPE_DOWNLOAD) {
                AdDownloadAction downloadAction = (AdDownloadAction) QAdUNDataHelper.parseAdAction(action);
                if (downloadAction != null) {
                    mPackageName = downloadAction.package_name;
                    QAdLog.i(TAG, "packageName:" + mPackageName);
                }
            }
        }
    }

    @Override
    public void hideRewardCorner() {
        super.hideRewardCorner();
    }

    @Override
    public void startShowRewardCorner() {
        super.startShowRewardCorner();
        // 注册下载监听
        QADUtilsConfig.getServiceHandler().registerApkDownloadListener(mApkDownloadListener);
        QAdInsideDynamicAdManager.getInstance().setRewardCornerView(this);
    }

    @Override
    public void removeCornerView() {
        super.removeCornerView();
        //注销下载监听
        QADUtilsConfig.getServiceHandler().unregisterApkDownloadListener(mApkDownloadListener);
        // 注销前后台切换监听
        QADActivityServiceAdapter.unregister(listener);
        QAdInsideDynamicAdManager.getInstance().setRewardCornerView(null);
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        QAdLog.i(TAG, "onClick" + " isApkDownloading:" + mIsApkDownloading);
        // mUiState holds the last posted state, which the helper uses to choose between start and
        // pause.
        if (mIsApkDownloading) {
            QADDownloadHelper.startOrPauseApk(mUiState, mPackageName);
        } else {
            super.onClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onRewardAdClose() {
        // Hiding is deferred whenever a download ever started, even if it was later paused or
        // finished without install.
        if (mIsApkDownloadAction) {
            // 有下载行为时不立即隐藏角标，而是监听前后台切换，回到前台且已安装时弹出奖励提示并隐藏角标。
            QADActivityServiceAdapter.register(listener);
        } else {
            hideRewardCorner();
        }
    }

    public QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener = new QAdAppSwitchObserver.IFrontBackgroundSwitchListener() {
        @Override
        public void onSwitchBackground() {
            QAdLog.i(TAG, "onAdSwitchBackground");
        }

        @Override
        public void onSwitchFront() {
            QAdLog.i(TAG, "onAdSwitchFront");
            // If the app returns to the front before install is reported, nothing happens and the
            // listener stays registered for the next switch.
            if (mIsApkInstall) {
                showRewardDialog();
                hideRewardCorner();
                mIsApkDownloadAction = false;
                mIsApkInstall = false;
            }
        }

        @Override
        public void onReSwitchFont() {
            QAdLog.i(TAG, "onReSwitchFont");
        }
    };

    private void showRewardDialog() {
        // The toast appears only when the whole chain down to unlock_tips is non-null. Otherwise
        // the corner is still hidden by the caller.
        if (mRewardAdInfo != null && mRewardAdInfo.ad_reward_item != null) {
            RewardAdItem rewardAdItem = mRewardAdInfo.ad_reward_item;
            if (rewardAdItem.reward_poster != null) {
                RewardAdPoster rewardAdPoster = rewardAdItem.reward_poster;
                if (rewardAdPoster.unlock_tips != null) {
                    ToastUtil.showToastShort(rewardAdPoster.unlock_tips);
                }
            }
        }
    }

    public boolean isApkDownloadAction() {
        return mIsApkDownloadAction;
    }

    public void setRewardAdInfo(RewardAdInfo rewardAdInfo) {
        QAdLog.i(TAG, "receiveRewardAdInfo");
        // Must run before download events arrive, since the package name it parses is what lets
        // those events through the filter.
        mRewardAdInfo = rewardAdInfo;
        parsePackageName(rewardAdInfo);
    }

}
