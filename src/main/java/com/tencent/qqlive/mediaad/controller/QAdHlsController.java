/*
 * Runs one in-video HLS ad at a playback anchor. It decodes the anchor's template into an HLS
 * video item and, depending on the item's click type, sets up tap handling over the whole player
 * or over hot-area rectangles. Taps flow from onTouchEvent through the gesture detector to
 * handleSingleTapUp, then doClick, handleClick, makeQADCoreActionInfo and actionHandlerDoClick,
 * which builds the click report and runs the action handler. Separately, doReportStartAd, the seek
 * events in onEvent and closeAd share position fields to total the played time for the
 * exposure-end report. handlerAdResponse must run first, since it fills the item and click type
 * that every later step reads.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.data.QAdSeekParams;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerClickHotArea;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideHlsVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdRangeReport;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.videoad.QAdVideoFunnelReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the video-insert controller with click handling and played-duration tracking for the HLS
 * ad format.
 */
public class QAdHlsController extends QAdVideoInsertController {

    private static final String TAG = "QAdHlsController";

    /**
     * Minimum gap in ms between accepted clicks in handleClick. With the last accepted click at
     * 1000, a tap at 1400 is dropped, while a tap at 1500 passes because 1500 - 1000 is not below
     * 500.
     */
    private static final int CLICK_INTERVAL_TIME = 500;
    //0-不可点击，1-热区点击, 2-全屏点击.
    private int mClickType = 0;
    private AdInsideHlsVideoItem mAdInsideHlsVideoItem; // 内嵌广告的视频广告业务返回物料

    /**
     * Set from mAdInsideHlsVideoItem.orderItem whenever a video response parses; the report and
     * action builders null-check it before use.
     */
    private AdOrderItem mAdOrderItem; // 内嵌广告通用物料数据

    /**
     * Translucent overlay over the first hot area, created only in debug builds while inside the
     * click range.
     */
    private View mDebugClickHotView;
    /**
     * The listener and detector are built on the UI thread only when the click type is non-zero,
     * so they stay null for non-clickable ads.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener;
    private GestureDetector mGestureDetector;
    /**
     * Wall-clock time of the last click that passed the debounce in handleClick.
     */
    private long mLastClickTime;

    /**
     * Hot-area rectangles in player-view pixels, derived from the item's margin rates and the
     * letterboxed video box.
     */
    private List<RectF> mClickHotAreas;
    /**
     * Rectangle hit by the latest tap. handleClickHotArea resets it, and doClick reads its size.
     */
    private RectF mHitClickHotArea;
    /**
     * Player width at the time mClickHotAreas was last computed; a different current width
     * triggers a recomputation.
     */
    private int mPlayerWidth;
    /**
     * Tap coordinates from onSingleTapUp, used for both the down and the up point in the click
     * report.
     */
    private float mDownX;
    private float mDownY;

    /**
     * Play position where the current uninterrupted stretch of playback began, or -1 before start
     * and during a seek. Start-seek and closeAd add (end position - this) to mTotalPlayedDuration.
     */
    private long mLastStartPosition = -1;
    /**
     * Played milliseconds summed over closed stretches, excluding jumps made by seeking.
     */
    private long mTotalPlayedDuration = 0;
    /**
     * Last play position seen inside the anchor range by onInAnchorRange, or -1 if none; passed to
     * the exposure-end report.
     */
    private long mLastInRangePos = -1;
    /**
     * Wall-clock start set by doReportStartAd. closeAd reports now minus this as elapsed real
     * time.
     */
    private long mFirstPlayedTime = -1;

    /**
     * True between onInClickRange and onOutClickRange for a clickable ad; onTouchEvent ignores
     * touches while it is false.
     */
    private boolean mHasInClickRange;

    public QAdHlsController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    /**
     * Builds and sends the click report. Play report params are merged with the request's common
     * params, and the order item is wrapped in a fresh AdInsideVideoItem because the helper takes
     * that type. The handler's doClick runs only when an order item exists and the helper returns
     * a report.
     */
    private void actionHandlerDoClick(int reportActionType, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, @NonNull QADCoreActionInfo actionInfo, @NonNull QAdActionHandler actionHandler) {
        if (mAdOrderItem != null) {
            Map<String, String> reqParams = getPlayReportParams();
            if (mQAdRequestInfo != null) {
                reqParams.putAll(QAdVideoFunnelReport.getCommonReportParams(mQAdRequestInfo));
            }

            AdInsideVideoItem adInsideVideoItem = new AdInsideVideoItem();
            adInsideVideoItem.orderItem = mAdOrderItem;
            final QAdReportBaseInfo adReportBaseInfo = QADInsideDataHelper.makeInsidePlayClickReportInfo(
                    adInsideVideoItem, mRequestId, clickExtraInfo,
                    isNeedParse(actionInfo, actionHandler, reportActionType),
                    reportActionType,
                    reqParams);
            if (adReportBaseInfo != null) {
                // The retry flag comes from the item's extra report data (see needRetryReport),
                // and the dp3 scenario is fixed to 0 for this ad.
                adReportBaseInfo.setNeedRetry(needRetryReport());
                adReportBaseInfo.setDp3Scenario(0);
                actionHandler.doClick(adReportBaseInfo, null);
                QAdLog.d(TAG, "[CLICK] 执行点击事件");
            }
        }
    }

    /**
     * Adds the debug overlay only in debug builds, with a player view and computed hot areas. The
     * view work is posted to the UI thread.
     */
    private void addDebugClickView() {
        if (!QQLiveDebug.isDebug()) {
            return;
        }

        if (mPlayerView == null) {
            return;
        }

        if (Utils.isEmpty(mClickHotAreas)) {
            return;
        }

        // An attached overlay means it is already showing, so repeated onInClickRange calls do not
        // stack views.
        if (mDebugClickHotView != null && mDebugClickHotView.getParent() != null) {
            return;
        }

        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            mDebugClickHotView = new FrameLayout(mContext);
            mDebugClickHotView.setBackgroundColor(Color.YELLOW);
            mDebugClickHotView.setAlpha(0.5f);
            // Only the first hot area is drawn, even when the item defines several.
            RectF clickHotArea = mClickHotAreas.get(0);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) clickHotArea.width(), (int) clickHotArea.height());
            layoutParams.topMargin = (int) clickHotArea.top;
            layoutParams.leftMargin = (int) clickHotArea.left;
            mPlayerView.addView(mDebugClickHotView, layoutParams);
        });

    }

    /**
     * Fits the video's displayRatio (width / height) inside the player and places the hot areas in
     * that box. A player of 1920x1080 (rate 1.78) with ratio 1.33 is wider, so the content is
     * 1440x1080 with widthOffset 240. A player of 1080x1920 with ratio 1.78 gives 1080x607.5 with
     * heightOffset 656.25.
     */
    private void calculateClickHotAreaList() {
        QAdLog.i(TAG, "calculatedHotAreaList");
        // Invalid params leave mClickHotAreas as it was rather than clearing it.
        if (!checkClickHotAreaParamsValid()) {
            return;
        }
        float widthHeightRate = (float)mPlayerView.getWidth() / mPlayerView.getHeight();
        float contentWidth = 0f;
        float contentHeight = 0f;
        float widthOffset = 0f;
        float heightOffset = 0f;
        if (widthHeightRate > mAdInsideHlsVideoItem.displayRatio) {
            contentHeight = mPlayerView.getHeight();
            contentWidth  = contentHeight * mAdInsideHlsVideoItem.displayRatio;
            widthOffset = (mPlayerView.getWidth() - contentWidth) / 2;
        } else {
            contentWidth = mPlayerView.getWidth();
            contentHeight = contentWidth / mAdInsideHlsVideoItem.displayRatio;
            heightOffset = (mPlayerView.getHeight() - contentHeight) / 2;
        }

        mClickHotAreas = getClickHotAreaRectList(contentHeight, contentWidth, widthOffset, heightOffset);
    }

    /**
     * Expects mAdInsideHlsVideoItem to be set, since it is dereferenced without a check. The ratio
     * must be positive because it divides contentWidth in the taller-player branch.
     */
    private boolean checkClickHotAreaParamsValid () {
        if (mPlayerView == null) {
            QAdLog.e(TAG, "mPlayerView is null");
            return false;
        }

        if (Utils.isEmpty(mAdInsideHlsVideoItem.adClickHotAreaList)) {
            QAdLog.e(TAG, "adClickHotAreaList is empty");
            return false;
        }

        if (mAdInsideHlsVideoItem.displayRatio <= 0) {
            QAdLog.e(TAG, "hls displayRatio is wrong : "+ mAdInsideHlsVideoItem.displayRatio);
            return  false;
        }
        return true;
    }

    @NonNull
    private QAdAnchorClickHandler createQAdRichMediaUIListener() {
        // Pauses the anchor ad while a dialog opened by the action is showing and resumes it when
        // the dialog closes, both through the anchor listener keyed by mAnchorId. The other
        // callbacks do nothing.
        QAdAnchorClickHandler.QAdRichMediaUIListener listener = new QAdAnchorClickHandler.QAdRichMediaUIListener() {
            @Override
            public void onDialogPresent() {
                QAdAnchorBaseController.IAnchorAdListener adListener = getIAnchorAdListener();
                if(adListener != null) {
                    adListener.onPauseAdApplied(mAnchorId);
                }
            }

            @Override
            public void onDialogDisappear() {
                QAdAnchorBaseController.IAnchorAdListener adListener = getIAnchorAdListener();
                if(adListener != null) {
                    adListener.onResumeAdApplied(mAnchorId);
                }
            }

            @Override
            public void onJumpLandingPageSuccess() {
                // nothing
            }

            @Override
            public void onLandingPageWillPresent() {
                // nothing
            }

            @Override
            public void onLandingPageClose() {
                // nothing
            }

            @Override
            public void onHalfLandingPageOpen(boolean isOpen) {
                // nothing
            }

            @Override
            public void onWisdomReport(String s) {
                // nothing
            }

            @Override
            public void onSplitScreenHalfPageClose() {
                // nothing
            }
        };
        // setActionHandlerEventListener calls this only when the request info, order item and
        // extraReportItem are all non-null, so the dereference here is covered.
        return new QAdAnchorClickHandler(listener, mQAdRequestInfo, mAdOrderItem, mAdInsideHlsVideoItem.extraReportItem);
    }

    /**
     * A tap is a single point, so the down and up coordinates are the same. The reported size is
     * the hit rectangle in hot-area mode or the measured player size in full-screen mode.
     * Otherwise it keeps the ClickExtraInfo defaults.
     */
    private void doClick() {
        QAdLog.i(TAG, "doClick");
        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        clickExtraInfo.downX = (int)mDownX;
        clickExtraInfo.upX = (int)mDownX;

        clickExtraInfo.downY = (int)mDownY;
        clickExtraInfo.upY = (int)mDownY;

        if (mClickType == 1 && mHitClickHotArea != null) {
            clickExtraInfo.height = (int) mHitClickHotArea.height();
            clickExtraInfo.width = (int) mHitClickHotArea.width();
        }

        if (mClickType == 2 && mPlayerView != null) {
            clickExtraInfo.height =  mPlayerView.getMeasuredHeight();
            clickExtraInfo.width =  mPlayerView.getMeasuredWidth();
        }
        // With 1014, makeQADCoreActionInfo keeps isNeedShowDialogWhenNeedParse true, because only
        // 1021 turns it off.
        int reportActionType = 1014;
        handleClick(mAdOrderItem.adAction,
                reportActionType, clickExtraInfo);
    }
    /**
     * Margin rates are fractions of the content box: left and right from their own edges, bottom
     * from the bottom, height upward. With contentWidth 1440, widthOffset 240, left 0.1 and right
     * 0.2, the rect spans 384 to 1392. With contentHeight 1080, bottom 0.05 and height 0.1, it
     * spans 918 to 1026.
     */
    private List<RectF> getClickHotAreaRectList (float contentHeight, float contentWidth, float widthOffset, float heightOffset) {
        List<RectF> rectFList = new ArrayList<>();
        for (AdCornerClickHotArea adCornerClickHotArea : mAdInsideHlsVideoItem.adClickHotAreaList) {
            float left = adCornerClickHotArea.marginLeftRate * contentWidth;
            float right = adCornerClickHotArea.marginRightRate * contentWidth;
            float bottom = adCornerClickHotArea.marginBottomRate * contentHeight;
            float cornerHeight = adCornerClickHotArea.heightRate * contentHeight;

            RectF rectF = new RectF();
            rectF.left = left + widthOffset;
            rectF.right  = contentWidth + widthOffset - right;
            float correctBottom = contentHeight + heightOffset - bottom;
            rectF.top = correctBottom - cornerHeight;
            rectF.bottom = correctBottom;

            rectFList.add(rectF);
        }

        return rectFList;
    }

    /**
     * Returns a new mutable map, since actionHandlerDoClick adds more entries to it; the map is
     * empty when there is no order item. Report fields become "" only when the whole exposure item
     * is absent.
     */
    private HashMap<String, String> getPlayReportParams() {
        final HashMap<String, String> reqParams = new HashMap<>();
        if (mAdOrderItem != null) {
            AdInSideVideoExposureItem exposureItem = mAdOrderItem.exposureItem;

            String adReportParams = exposureItem != null ? exposureItem.adReportParams : "";
            String adReportKey = exposureItem != null ? exposureItem.adReportKey : "";

            reqParams.put("adReportParams", adReportParams);
            reqParams.put("adReportKey", adReportKey);

            String adId = mAdOrderItem.orderId != null ? mAdOrderItem.orderId : "";

            reqParams.put("adId", adId);
        }
        return reqParams;
    }

    /**
     * Wraps each AdRangeReport of the exposure item in a RangeReportInfo. It returns null when the
     * item, the order item or the exposure item is missing, and handlerAdRangeReportInfos turns
     * that into false.
     */
    private ArrayList<RangeReportInfo> getRangeReportInfo(AdInsideHlsVideoItem itemInfo) {
        if (itemInfo != null && itemInfo.orderItem != null
                && itemInfo.orderItem.exposureItem != null) {
            ArrayList<RangeReportInfo> rangeReportInfos = new ArrayList<>();
            for (AdRangeReport rangeReport : itemInfo.orderItem.exposureItem.rangeReportList) {
                RangeReportInfo rangeReportInfo = new RangeReportInfo(rangeReport);
                rangeReportInfos.add(rangeReportInfo);
            }
            return rangeReportInfos;

        }
        return null;
    }


    /**
     * Needs a top activity, because the action handler is built against it. The timestamp is
     * updated before the action info is built, so a tap that produces no handler still blocks taps
     * for the next 500 ms.
     */
    private void handleClick(AdAction adAction, int reportActionType, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo) {
        Activity topActivity = QADActivityServiceAdapter.getTopActivity();
        if (topActivity == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime < CLICK_INTERVAL_TIME) {
            QAdLog.d(TAG, "return due to click-wait");
            return;
        }
        mLastClickTime = currentTime;
        QADCoreActionInfo actionInfo = makeQADCoreActionInfo(adAction, reportActionType);
        if (actionInfo != null) {
            QAdActionHandler actionHandler =
                    QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, topActivity);
            if (actionHandler != null) {
                // The UI listener is attached before doClick so dialog callbacks fired by the
                // click can pause and resume the ad.
                setActionHandlerEventListener(actionHandler);
                actionHandlerDoClick(reportActionType, clickExtraInfo, actionInfo, actionHandler);
            }
        }
    }


    /**
     * The hot areas are recomputed when the player width has changed since they were last
     * computed, for example on a resize. The first rectangle containing the tap wins, so one tap
     * produces at most one click.
     */
    private void handleClickHotArea() {
        mHitClickHotArea = null;

        if (mPlayerView != null && mPlayerWidth != mPlayerView.getWidth()) {
            calculateClickHotAreaList();
            // The width is recorded even when the calculation bailed out, so it is not retried
            // until the width changes again.
            mPlayerWidth = mPlayerView.getWidth();
        }

        if (Utils.isEmpty(mClickHotAreas)) {
            return;
        }

        for (RectF clickHotArea : mClickHotAreas) {
            QAdLog.i(TAG, "clickHotArea : "+clickHotArea.toString()+ ",mDownX = "+mDownX +",mDownY = "+mDownY);
            if (clickHotArea.contains(mDownX, mDownY)) {
                mHitClickHotArea = clickHotArea;
                doClick();
                break;
            }
        }
    }

    /**
     * In hot-area mode a click fires only on a hit, while full-screen mode clicks on any tap.
     * Returning false means this listener does not mark the tap as consumed.
     */
    private boolean handleSingleTapUp(MotionEvent e) {
        QAdLog.i(TAG, "onSingleTapUp");
        mDownX = e.getX();
        mDownY = e.getY();

        if (mClickType == 1) {
            handleClickHotArea();
        } else if (mClickType == 2) {
            doClick();
        }
        return false;
    }

    /**
     * Decodes the template bytes into a new item. Any exception is logged and gives null, which
     * handlerAdResponse treats as an exposure failure.
     */
    private AdInsideHlsVideoItem handleVideoInsertAdResponse(AdTempletItem templetItem) {
        try {
            return com.tencent.qqlive.qadutils.Utils.bytesToJce(templetItem.data, new AdInsideHlsVideoItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return null;
    }

    /**
     * Stores the current width as the baseline so the first tap does not recompute needlessly.
     * Areas are built only in hot-area mode.
     */
    private void initClickHotAreas() {
        if (mPlayerView != null) {
            mPlayerWidth = mPlayerView.getWidth();
        }

        if (mClickType == 1) {
            calculateClickHotAreaList();
        }
    }

    /**
     * Only single-tap-up is overridden, so drags, long presses and flings never click.
     */
    private void initGestureDetector() {
        if (mClickType == 0) {
            return;
        }
        mGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return handleSingleTapUp(e);
            }
        };
        mGestureDetector = new GestureDetector(mContext, mGestureListener);
    }

    /**
     * Parsing is requested only when the action is flagged for it and the handler is either
     * downloadable on an action-button report type or an open-app or hap-app handler.
     */
    private boolean isNeedParse(@NonNull QADCoreActionInfo actionInfo, @NonNull QAdActionHandler actionHandler, int reportActionType) {
        return actionInfo.isNeedParse && ((QADInsideDataHelper.isDownloadable(actionHandler) && QADInsideDataHelper.isActionButton(reportActionType))
                  || actionHandler instanceof QAdOpenAppActionHandler
                  || actionHandler instanceof QAdOpenHapAppActionHandler);
    }

    /**
     * Returns null without an order item or action. isNeedParse holds when parseType is 1, and the
     * dialog flag is cleared only when parsing with report type 1021. adid and oid both take
     * orderId, and the experiment map is replaced only when the order item carries one.
     */
    private QADCoreActionInfo makeQADCoreActionInfo(AdAction adAction, int reportActionType) {
        if (mAdOrderItem != null && adAction != null){
            QADCoreActionInfo actionInfo = new QADCoreActionInfo();
            actionInfo.adActionItem = adAction.actionItem;
            actionInfo.eAdActionType = adAction.actionType;
            actionInfo.pageType = adAction.pageType;
            actionInfo.adHalfPageItem = adAction.adHalfPageItem;
            if (mAdInsideHlsVideoItem != null) {
                actionInfo.adShareItem = mAdInsideHlsVideoItem.shareItem;
            }
            actionInfo.adType = mAdOrderItem.adType;
            actionInfo.adid = actionInfo.oid = mAdOrderItem.orderId;
            actionInfo.requestId = mRequestId;
            actionInfo.isNeedParse = adAction.actionItem != null &&
                                    adAction.actionItem.parseType == 1;
            actionInfo.effectReport = (adAction.actionReport != null) ? adAction.actionReport.effectReport : null;
            actionInfo.useOpenFailedAction = true;
            if (actionInfo.isNeedParse && reportActionType == 1021) {
                actionInfo.isNeedShowDialogWhenNeedParse = false;
            }
            else{
                actionInfo.isNeedShowDialogWhenNeedParse = true;
            }
            actionInfo.reportActionType = reportActionType;
            if (mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.extraReportItem != null) {
                actionInfo.soid = mAdInsideHlsVideoItem.extraReportItem.soid;
            }
            Map<String, String> adExperimentMap = mAdOrderItem.adExperiment;
            if (adExperimentMap != null) {
                actionInfo.adExperimentMap = adExperimentMap;
            }

            if (mAdOrderItem.positionItem != null) {
                actionInfo.adPos = mAdOrderItem.positionItem.adSpace;
            }
            return actionInfo;
        }
        return null;
    }

    /**
     * False whenever the item or its extra report data is missing.
     */
    private boolean needRetryReport() {
        return mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.extraReportItem != null
                && mAdInsideHlsVideoItem.extraReportItem.needRetryReport;
    }

    /**
     * Only detaches the overlay. The reference is kept, and since it then has no parent,
     * addDebugClickView builds a new one next time.
     */
    private void removeDebugClickView() {
        if (!QQLiveDebug.isDebug()) {
            return;
        }

        if (mDebugClickHotView == null) {
            return;
        }

        QAdThreadManager.INSTANCE.execOnUiThread(() -> {

            QADUtil.safeRemoveChildView(mDebugClickHotView);

        });
    }

    /**
     * Attaches the listener only when every field createQAdRichMediaUIListener reads is present.
     */
    private void setActionHandlerEventListener(@NonNull QAdActionHandler actionHandler) {
        if (mQAdRequestInfo != null && mAdOrderItem != null
                            && mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.extraReportItem != null) {
            actionHandler.setActionHandlerEventListener(createQAdRichMediaUIListener());
        }

    }


    @Override
    public int getAdType() {
        return 18;
    }

    @Override
    public boolean checkPlayerVisible() {
        return true;
    }

    /**
     * Finishes the exposure only for an ad that entered its anchor range and has an order item.
     * Any open stretch is closed at the current position. With a range of 10000-15000, a current
     * position of 12000 gives "3". Position 16000 with a stretch started at 11000 gives "0".
     * Mid-seek (start -1) gives "2".
     */
    @Override
    public void closeAd() {

        QAdLog.d(TAG, "closeAd mTotalPlayedDuration=" + mTotalPlayedDuration + ", mLastStartPosition="
                + mLastStartPosition + ", mCurrentPlayPosition=" + mCurrentPlayPosition);
        if (mIsFirstInAnchorRange && mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.orderItem != null) {
            if (mLastStartPosition > -1) {
                mTotalPlayedDuration += mCurrentPlayPosition - mLastStartPosition;
            }
            String exposureEndType;
            if (mCurrentPlayPosition > mAnchorRangeBeginTime && mCurrentPlayPosition < mAnchorRangeEndTime) {
                // still in exposure range
                exposureEndType = "3";
            } else if (mLastStartPosition >= 0 && mLastStartPosition < mAnchorRangeEndTime){
                // started before the end of the exposure range and has left it
                exposureEndType = "0";
            } else {
                exposureEndType = "2";
            }
            QAdBaseMTAReport.doInsideExposureEndReport(mQAdRequestInfo, mAdInsideHlsVideoItem.orderItem, exposureEndType, mTotalPlayedDuration, System.currentTimeMillis() - mFirstPlayedTime,
                    mLastInRangePos, mAnchorId);
        }
        // Leaving the click range before the base close removes the overlay and stops touches from
        // being handled.
        onOutClickRange();
        super.closeAd();
    }


    @Override
    public boolean handlerAdRangeReportInfos() {
        // Rebuilds the range list from the current item. The result reports whether the item had
        // exposure data.
        mAdRangeReportInfos = getRangeReportInfo(mAdInsideHlsVideoItem);
        return mAdRangeReportInfos != null;
    }

    @Override
    public boolean handlerAdResponse(AdAnchorItem adAnchorItem) {
        QAdLog.d(TAG, "handlerAdResponse");
        // The click type is reset first, so a failed or non-video response leaves the ad
        // non-clickable. Only the first template is examined.
        mClickType = 0;
        if (adAnchorItem != null && adAnchorItem.templetItemList != null
                    && adAnchorItem.templetItemList.size() > 0
                    && adAnchorItem.templetItemList.get(0) != null) {
            AdTempletItem templetItem = adAnchorItem.templetItemList.get(0);
            int viewType = templetItem.viewType;
            switch (viewType) {
                case 3: // empty ad
                    handleEmptyAdResponse(templetItem);
                    break;
                case 13: // inside video ad
                    AdInsideHlsVideoItem adInsideHlsVideoItem = handleVideoInsertAdResponse(templetItem);
                    if (adInsideHlsVideoItem != null) {
                        mAdInsideHlsVideoItem = adInsideHlsVideoItem;
                        mAdOrderItem = mAdInsideHlsVideoItem.orderItem;
                        mClickType = adInsideHlsVideoItem.adClickType;
                        if (mClickType != 0) {
                            // Posted to the UI thread because this setup reads view sizes and
                            // builds a GestureDetector, which needs a looper thread. Until it
                            // runs, onTouchEvent ignores touches because the detector is null.
                            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                                initGestureDetector();
                                initClickHotAreas();
                            });
                        }
                        QAdLog.i(TAG, "clickType = "+ mClickType);
                        return true;
                    } else {
                        onAdExposureFail(4, 0, null);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void doExposureReport(AdReport exposureReport) {
        if (mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.orderItem != null) {
            // Tags the report with the anchor id and passes the offset into the anchor range
            // (current - begin). Afterwards it sends the VR origin exposure and tells the anchor
            // listener this anchor time has been reported.
            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put("dota_id", mAnchorId);
            final QAdStandardExposureReportInfo exposureReportInfo = QAdStandardExposureReportInfo.createExposureInfo(
                    exposureReport,
                    mAdInsideHlsVideoItem.orderItem,
                    1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()),
                    mCurrentPlayPosition - mAnchorRangeBeginTime,
                    extraParams
                    );
            exposureReportInfo.sendReport(null);

            QAdVrExposedClickUtils.doVrOriginExposureReport(mAdInsideHlsVideoItem.orderItem, mPlayerView, "whole_playbox_ad", null);
            final QAdAnchorBaseController.IAnchorAdListener adListener = getIAnchorAdListener();
            if (adListener != null) {
                adListener.recordAnchorReported(mAnchorTime);
            }
        }
    }

    @Override
    public void doReportStartAd() {
            // Starts both the wall-clock timer and the first played stretch at the current
            // position.
            mFirstPlayedTime = System.currentTimeMillis();
            mLastStartPosition = mCurrentPlayPosition;
    }

    @Override
    public String getOrderId() {
        if (mAdInsideHlsVideoItem != null && mAdInsideHlsVideoItem.orderItem != null) {
            return mAdInsideHlsVideoItem.orderItem.orderId;
        }
        return null;
    }

    @Override
    public void onEvent(int type, IQAdEventObject object) {
        super.onEvent(type, object);
        // A start-seek closes the open stretch at the seek-from point and marks it -1 so nothing
        // is counted twice. A seek-complete opens a new stretch at the seek-to point. Starting at
        // 2000, seeking from 5000 to 9000 and closing at 11000 totals 3000 + 2000 = 5000.
        switch (type) {
            case 7: // start seek
                if (object instanceof QAdSeekParams) {
                    QAdSeekParams adSeekParams = (QAdSeekParams)object;
                    if (mLastStartPosition > -1) {
                        mTotalPlayedDuration += adSeekParams.mSeekFromPosition - mLastStartPosition;
                    }
                    mLastStartPosition = -1;
                }
                QAdLog.d(TAG, "received PLAYER_State_Start_Seek mTotalPlayedDuration:" + mTotalPlayedDuration);
                break;
            case 15: // seek complete
                if (object instanceof QAdSeekParams) {
                    QAdSeekParams adSeekParams = (QAdSeekParams)object;
                    mLastStartPosition = adSeekParams.mSeekToPosition;
                }
                QAdLog.d(TAG, "received PLAYER_State_Seek_Complete mLastPlayPosition:" + mLastPlayPosition);
                break;
            default:
                    break;
        }
    }

    @Override
    public void onInAnchorRange() {
        super.onInAnchorRange();
        // The position is recorded only when it lies within the range, with both ends inclusive.
        if ( (mCurrentPlayPosition >= mAnchorRangeBeginTime)
                && (mCurrentPlayPosition <= mAnchorRangeEndTime)) {
            mLastInRangePos = mCurrentPlayPosition;
        }
        QAdLog.d(TAG, "onInAnchorRange mClickType："+mClickType);
    }

    @Override
    public void onInClickRange() {
        QAdLog.d(TAG, "onInClickRange");
        // Non-clickable ads ignore range changes, so mHasInClickRange stays false for them.
        if (mClickType != 0) {
            mHasInClickRange = true;
            addDebugClickView();
        }
    }

    @Override
    public void onOutClickRange() {
        QAdLog.d(TAG, "onOutClickRange");
        if (mClickType != 0) {
            mHasInClickRange = false;
            removeDebugClickView();
        }
    }


    @Override
    public boolean onTouchEvent(View view, MotionEvent ev) {
        // Touches are forwarded only for a clickable ad, inside the click range, after the
        // UI-thread setup has built the detector. Otherwise false leaves the event unhandled here.
        if (mClickType != 0 && mHasInClickRange  && mGestureDetector != null) {
            return mGestureDetector.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean shouldHideWholeSuperCorner() {
        return true;
    }
}
