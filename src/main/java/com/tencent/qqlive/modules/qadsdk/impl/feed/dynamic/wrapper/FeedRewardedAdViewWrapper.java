/*
 * Wraps a DK rewarded-ad wormhole view so that a feed card can drive it through the DKViewWrapper
 * calls. The constructor builds the view, gives it a fixed id and attaches one
 * WormholeViewListener to both the view-creation and the show-status callbacks, so the load and
 * show reports come from the same listener. setData hands the feed info to that listener first. It
 * then builds RewardedAdData from the feed info, the card extras and the reward status looked up
 * by the feed's penetrate info, and pushes the result into the view. Most other calls pass
 * straight through to the view, and the two gold callbacks do nothing.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper;

import android.content.Context;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.wormhole.DKWormholeView;
import com.tencent.ams.xsad.rewarded.RewardedAdData;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.ams.xsad.rewarded.dynamic.DKRewardedAdWormholeView;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.listener.QAdDynamicExtraListener;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.utils.QAdDynamicDataHelper;
import com.tencent.qqlive.modules.vb.qadfeedsdk.R;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.rewardad.controller.QAdRewardStatusManager;

/**
 * Feed容器DK外链的激励广告
 *
 */
public class FeedRewardedAdViewWrapper extends DKViewWrapper {

    private static final String TAG = "FeedRewardedAdViewWrapper";
    /**
     * Holds the data last built in setData and stays null until setData first runs.
     */
    private RewardedAdData mRewardedAdData;
    private DKRewardedAdWormholeView mFeedRewordedAdView;
    /**
     * The same instance fills both listener slots of the view, and its "reward-wormhole" module id
     * tags each report it sends.
     */
    private final WormholeViewListener mWormholeViewListener;

    public FeedRewardedAdViewWrapper(Context context) {
        mFeedRewordedAdView = new DKRewardedAdWormholeView(context);
        mFeedRewordedAdView.setId(R.id.feed_video_dynamic_view);
        mWormholeViewListener = new WormholeViewListener("reward-wormhole");
        // 设置视图创建监听器
        mFeedRewordedAdView.setOnViewCreateListener(mWormholeViewListener);
        // 设置曝光监听器
        mFeedRewordedAdView.setOnShowStatusChangedListener(mWormholeViewListener);
    }

    @Override
    public void destroy() {
        // Destroys the view but keeps the reference, so getView still returns the same object
        // afterwards.
        mFeedRewordedAdView.destroy();
    }

    @Override
    public DKWormholeView getView() {
        return mFeedRewordedAdView;
    }

    @Override
    public void notifyVisibleChanged(boolean visible) {
        if (mFeedRewordedAdView != null) {
            mFeedRewordedAdView.notifyVisibleChanged(visible);
        }
    }

    @Override
    public void onGainGold() {
        // Do nothing,没有该回调
    }

    @Override
    public void replaceGoldHint() {
        // Do nothing,没有该回调
    }

    @Override
    public void setData(AdFeedInfo adFeedInfo, QAdCardExtraData qAdCardExtraData) {
        QAdLog.i(TAG, "setData");
        // The listener must get the feed info before the view loads or shows, because its load and
        // show reports read the stored value; this call also sends the data-received report.
        mWormholeViewListener.updateData(adFeedInfo);
        // 转化rewardedAdData
        mRewardedAdData = QAdDynamicDataHelper.convertRewardedAdData(adFeedInfo,
                qAdCardExtraData, QAdRewardStatusManager.queryRewardStatus(
                        QAdDynamicDataHelper.getPenetrateInfo(adFeedInfo)));
        // 设置rewardedAdData
        mFeedRewordedAdView.setRewardData(mRewardedAdData);
    }

    /**
     * Only the rewarded listener reaches the view; this wrapper ignores the dynamic extra
     * listener.
     */
    @Override
    public void setListener(RewardedAdListener rewardedAdListener, QAdDynamicExtraListener dynamicExtraListener) {
        // 设置rewardedAdListener
        mFeedRewordedAdView.setRewardedAdListener(rewardedAdListener);
    }

    @Override
    public void showCloseDialog(final DKEngine.BackPressHandler backPressHandler) {
        // Lets the view handle the back press and logs the value it returns. The caller's handler
        // is wrapped so that a null handler is skipped instead of called.
        QAdLog.d(TAG, "showCloseDialog:" +
                mFeedRewordedAdView.onBackPressed(new DKEngine.BackPressHandler() {
            @Override
            public void onBackPressed() {
                QAdLog.d(TAG, "onBackPressed");
                if (backPressHandler != null) {
                    backPressHandler.onBackPressed();
                }
            }
        }));
    }

    @Override
    public void updateActBtnText(String text) {
        mFeedRewordedAdView.updateActionButtonText(text);
    }
}
