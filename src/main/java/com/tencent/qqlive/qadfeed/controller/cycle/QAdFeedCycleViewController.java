/*
 * Drives a feed ad card that rotates through several poster items, building on the video feed
 * controller. When ad data arrives, it adds the item count to the VR report params and takes its
 * image poster from the first item. As the cycle view reports selections and exposures, it points
 * mAdOrderItem at the item now shown and sends event and VR reports; once-per-item flags live in
 * the data holder. Clicks read the clicked item's action dict and sequence from view tags before
 * the parent handles them.
 */
package com.tencent.qqlive.qadfeed.controller.cycle;

import android.content.Context;
import android.view.View;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qadexposure.FocusExposureRunnable;
import com.tencent.qqlive.qadfeed.controller.QAdFeedVideoController;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadfeed.report.QAdFeedCycleCardStyleVrHelper;
import com.tencent.qqlive.qadfeed.utils.AdUIUtils;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardItemView;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardView;
import com.tencent.qqlive.qaduikit.feed.model.QAdCycleCardFeedDataInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

/**
 * 轮播图样式控制器
 */
public class QAdFeedCycleViewController extends QAdFeedVideoController implements ICycleCardView.OnCycleCardItemListener {

    private static final String TAG = "QAdFeedCycleViewControl";

    public IQADPlayer mPlayer;
    public ICycleCardView mCycleCardView;
    public Map<Integer, AdAction> mActionDict;
    /**
     * Stays -1 until a clicked view carries a sequence tag; it is sent with the "2" interactive
     * report.
     */
    private int mClickSequence = -1;
    public QAdFeedCycleCardStyleVrHelper mQAdFeedCycleCardStyleVrHelper;

    public QAdFeedCycleViewController(final Context context) {
        super(context, 0);
        // The same helper is also stored in the parent's mVrHelper, so parent VR reporting uses
        // the cycle-card helper.
        mQAdFeedCycleCardStyleVrHelper = new QAdFeedCycleCardStyleVrHelper(this);
        mVrHelper = mQAdFeedCycleCardStyleVrHelper;
    }

    @Override
    public void initFeedAdView() {
        super.initFeedAdView();
        // Binds only when the base view implements ICycleCardView; otherwise mCycleCardView stays
        // null and the null checks below skip it.
        if (mQAdFeedBaseView instanceof ICycleCardView) {
            mCycleCardView = (ICycleCardView) mQAdFeedBaseView;
            mCycleCardView.setOnCycleCardItemListener(this);
            // Passes a player that was set before the view existed; setPlayer covers the reverse
            // order.
            mCycleCardView.setPlayer(mPlayer);
        }
    }

    @Override
    public void setPlayer(IQADPlayer player) {
        super.setPlayer(player);
        mPlayer = player;
        if (mCycleCardView != null) {
            mCycleCardView.setPlayer(player);
        }
    }

    /**
     * Returns null when the list is missing or too short, e.g. with 3 items, index 3 gives null.
     */
    private AdOrderItem getCycleCardItem(int index) {
        if (mAdFeedCycleCardPoster != null
                && mAdFeedCycleCardPoster.card_item_list != null
                && mAdFeedCycleCardPoster.card_item_list.size() > index) {
            return mAdFeedCycleCardPoster.card_item_list.get(index).order_item;
        }
        return null;
    }

    @Override
    public void handlerAdData(AdFeedInfo adFeedInfo, int position) {
        super.handlerAdData(adFeedInfo, position);
        // Runs after the parent has handled the data, so it can use the holder and params the
        // parent may have set.
        if (mQAdFeedInfo instanceof QAdCycleCardFeedDataInfo) {
            initVrExtraParams((QAdCycleCardFeedDataInfo)mQAdFeedInfo);
        }
        if (mAdFeedCycleCardPoster != null && mAdFeedCycleCardPoster.card_item_list != null
                && mAdFeedCycleCardPoster.card_item_list.size() > 0) {
            // The first item's image poster becomes the card's image poster.
            AdFeedCycleCardPosterItemInfo posterItemInfo = mAdFeedCycleCardPoster.card_item_list.get(0);
            if (posterItemInfo != null) {
                mAdFeedImagePoster = posterItemInfo.image_poster;
            }
        }
    }


    @Override
    public AdShareItem getShareItem() {
        return null;
    }

    @Override
    public boolean isShowRemarktingAd() {
        return false;
    }

    /**
     * Left empty; valid exposure is instead tried per item in onViewExposure.
     */
    @Override
    public void handlerValidExposure() {
    }

    @Override
    public long getPlayTime() {
        return 0L;
    }

    @Override
    public AdExposureType getExposureType() {
        return null;
    }

    @Override
    public void doClick(int position, final AdActionField actionField, boolean isClick, int interactionType, int pos) {
        super.doClick(position, actionField, isClick, interactionType, pos);
        // Uses the sequence saved by the last doClick(View, int), or -1 if no tag was ever read.
        FeedAdReport.reportCycleCardInteractive(mAdOrderItem, "2", mClickSequence);
    }

    /**
     * 正常点击事件上报
     *
     * @param v 点击的View
     * @param position 位置
     */
    @Override
    public void doClick(View v, int position) {
        // This must happen before super.doClick so the parent sees the clicked item's actions
        // rather than the previous item's.
        if (v.getTag(ICycleCardItemView.TAG_ACTION_MAP) instanceof AdFeedCycleCardPosterItemInfo) {
            final AdFeedCycleCardPosterItemInfo itemInfo = (AdFeedCycleCardPosterItemInfo) v.getTag(ICycleCardItemView.TAG_ACTION_MAP);
            mActionDict = itemInfo.action_dict;
            mAdActionMap = QAdFeedDataHelper.convertActionMap(mActionDict);
        }
        if (v.getTag(ICycleCardItemView.TAG_AD_SEQUENCE) instanceof Integer) {
            mClickSequence = (int) v.getTag(ICycleCardItemView.TAG_AD_SEQUENCE);
        }
        super.doClick(v, position);
    }

    /**
     * 创建按钮控制器
     */
    @Override
    public QAdHighLightBtnController createHighLightBtnController(final AdActionButton data) {
        return null;
    }

    @Override
    public void onPlayerStart(Object... pString) {
        super.onPlayerStart(pString);
        // Reports "5" with the index of the item currently shown, or 0 when there is no cycle
        // view.
        FeedAdReport.reportCycleCardInteractive(mAdOrderItem, "5", getCardIndex());
    }

    @Override
    public void onCycleCardItemSelect(int lastIndex, int newIndex, boolean isLoop) {
        // Switches the current order item to the selected one, which may be null if newIndex is
        // past the list end, and clears the completion flag for it.
        mAdOrderItem = getCycleCardItem(newIndex);
        mComplete = false;
        if (mQAdFeedCycleCardStyleVrHelper != null) {
            mQAdFeedCycleCardStyleVrHelper.reportCycleCardItemSelect(lastIndex, newIndex, isLoop);
        }

        // This handler is registered in initFeedAdView only after mCycleCardView is set, so the
        // unchecked getView calls here have a view.
        FeedAdReport.onEventReport(mAdFeedInfo, 7, 0l, 0, 0, mAdOrderItem);
        FeedAdReport.reportCycleCardItemWhenSelect(mCycleCardView.getView(), newIndex, isLoop, mAdOrderItem, mVrParams);
        doVrCycleCardItemReport(mCycleCardView.getView(), mVrParams, newIndex);
        // Saves the index so getVid returns the video of the item now selected.
        if (mQAdFeedInfo instanceof QAdCycleCardFeedDataInfo) {
            ((QAdCycleCardFeedDataInfo) mQAdFeedInfo).setCycleCardPosition(newIndex);
        }
    }

    @Override
    public void onViewExposure() {
        super.onViewExposure();
        QAdLog.i(TAG, hashCode() + ":onViewExposure");
        mAdOrderItem = getCycleCardItem(getCardIndex());
        final boolean needReportCycleCardItemValidExposure = mCycleCardView != null && mCycleCardView.needReportCycleCardItemValidExposure();
        if (needReportCycleCardItemValidExposure) {
            // Tries the valid exposure for the shown item.
            final boolean result = FeedAdReport.tryReportCycleCardItemValidExposure(mAdOrderItem, mCycleCardView.getView(), mVrParams, mCycleCardView.getCurrentShowItemCardIndex());
            // The flag is cleared only if the report succeeded, so a failed attempt is retried on
            // the next exposure.
            mCycleCardView.setNeedReportCycleCardItemValidExposure(!result);
            QAdLog.i(TAG, hashCode() + ",tryReportCycleCardItemValidExposure:" + result);
        }
        // Event and VR item reports need a resolved order item; an index past the list skips them.
        if (mAdOrderItem != null) {
            FeedAdReport.onEventReport(mAdFeedInfo, 7, 0l, 0, 0, mAdOrderItem);
            if (mCycleCardView != null) {
                doVrCycleCardItemReport(mCycleCardView.getView(), mVrParams, getCardIndex());
            }
        }
    }

    /**
     * Falls back to the first item when no cycle view is bound.
     */
    private int getCardIndex() {
        if (mCycleCardView != null) {
            return mCycleCardView.getCurrentShowItemCardIndex();
        }
        return 0;
    }

    public void doVrCycleCardItemReport(View view, QAdVrReportParams vrReportParams, int position) {
        if (getDataHolder() == null || vrReportParams == null) {
            return;
        }
        // Turns the 0-based index into a 1-based sequence: index 0 is sent as ad_sequence "1", and
        // the data-holder flags use the same 1-based key.
        position++;
        vrReportParams = vrReportParams.newBuilder().build();
        vrReportParams.addParam("ad_sequence", position + "");
        // Original exposure is sent at most once per item; the flag is set right after the report.
        if (!getDataHolder().isDoCycleCardItemVrOriginalExposure(position)) {
            QAdLog.i(TAG, "vr reportOriginExposure");
            QAdVrReport.reportOriginExposure(view, vrReportParams, "poster");
            getDataHolder().setCycleCardItemVrOriginalExposure(position, true);
        } else {
            QAdLog.i(TAG, "vr has reportOriginExposure");
        }
        if (!getDataHolder().isDoCycleCardItemVrEffectiveExposure(position)) {
            QAdLog.i(TAG, "vr reportEffectExposureWithId");
            // Effective exposure needs the view on screen and passing the 0.5 check; if not, the
            // flag stays unset, so a later selection or exposure retries it.
            if (AdUIUtils.isVisibleInScreen(view)
                    && FocusExposureRunnable.isValidExposure(view, 0.5F)) {
                QAdVrReport.reportEffectExposureWithId(view, vrReportParams, "poster");
                getDataHolder().setCycleCardItemVrEffectiveExposure(position, true);
            }
        } else {
            QAdLog.i(TAG, "vr has reportEffectExposureWithId");
        }
    }

    public void initVrExtraParams(QAdCycleCardFeedDataInfo adCycleCardFeedDataInfo) {
        if (mVrHelper != null && mDataHolder != null) {
            mVrHelper.checkInitVrReportParams(mDataHolder);
        }
        // all_card_num is added only if absent, so the first count recorded stays.
        if (mVrParams != null && adCycleCardFeedDataInfo != null && !mVrParams.getReportParams().containsKey("all_card_num")) {
            mVrParams.addParam("all_card_num", getItemCount(adCycleCardFeedDataInfo));
        }
    }

    /**
     * Returns 0 if the info, its poster or the item list is missing; otherwise it returns the list
     * size.
     */
    public int getItemCount(QAdCycleCardFeedDataInfo adCycleCardFeedDataInfo) {
        if (adCycleCardFeedDataInfo == null || adCycleCardFeedDataInfo.getAdFeedCycleCardPoster() == null
                || adCycleCardFeedDataInfo.getAdFeedCycleCardPoster().card_item_list == null) {
            return 0;
        }
        return adCycleCardFeedDataInfo.getAdFeedCycleCardPoster().card_item_list.size();
    }

    @Override
    public String getVid(AdActionField actionField) {
        if (mAdFeedCycleCardPoster != null && mAdFeedCycleCardPoster.card_item_list != null && mAdFeedCycleCardPoster.card_item_list.size() != 0) {
            int position = 0;
            // Uses the position saved on selection, or 0 when the info is not cycle-card data.
            if (mQAdFeedInfo instanceof QAdCycleCardFeedDataInfo) {
                position = ((QAdCycleCardFeedDataInfo) mQAdFeedInfo).getCycleCardPosition();
            }
            AdFeedCycleCardPosterItemInfo adFeedCycleCardPosterItemInfo = mAdFeedCycleCardPoster.card_item_list.get(position);
            // Returns null when the item or its video info is missing.
            if (adFeedCycleCardPosterItemInfo != null && adFeedCycleCardPosterItemInfo.video_info != null) {
                return adFeedCycleCardPosterItemInfo.video_info.vid;
            }
        }
        return null;
    }
}
