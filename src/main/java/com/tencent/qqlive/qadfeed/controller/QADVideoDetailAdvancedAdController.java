/*
 * Extends the titbits feed controller so that a replacement item can temporarily take over an
 * out-roll feed view. Event 25 with a QAdReplaceOutRollItem queues a swap that stores the item and
 * sets isReplaced. Event 26 queues the reverse, restoring the view and rechecking exposure when
 * the window was last reported visible. While the view is replaced, clicks on certain field types
 * open the stored item's click URL instead of using the inherited handling.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.qadexposure.QAdExposure;
import com.tencent.qqlive.qadfeed.model.QAdFeedVrClickInfo;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedOutRollView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 描述：详情页进阶广告控制器
 */

public class QADVideoDetailAdvancedAdController extends QAdFeedDetailTitbitsController {
    private static final String TAG = "QADVideoDetailAdvancedAdController";
    /**
     * Set and cleared only inside posted runnables but read by doClick, hence volatile.
     */
    private volatile boolean isReplaced;
    /**
     * Updated by onWindowVisibilityChanged and read when the view is restored, to decide whether
     * exposure must be rechecked.
     */
    private volatile boolean isVisible;
    private volatile QAdReplaceOutRollItem mQAdReplaceOutRollItem;


    public QADVideoDetailAdvancedAdController(Context context, int type, boolean hasChangeVisible) {
        super(context, type, hasChangeVisible);
    }

    private QAdReplaceOutRollItem getQAdReplaceOutRollItem() {
        return mQAdReplaceOutRollItem;
    }

    /**
     * 开始播放纯净版广告
     */
    private void onPureAdStart(QAdReplaceOutRollItem pureAdInfo) {
        // The work is queued through HandlerUtils.post, so the state checks below reflect the
        // moment the runnable runs, not the moment of the call.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "[PureAd]onPureAdStart, hashcode = " + hashCode());
                // 重置曝光状态
                QAdExposure.needCancelValidExposure(getFeedView(), true);
                // 是否已替换
                if (isReplaced) {
                    // Exposure reset above still runs on every start, even when a swap is already
                    // in place.
                    QAdLog.i(TAG, "[PureAd]has replaced pureAd");
                    return;
                }
                if (pureAdInfo == null) {
                    QAdLog.i(TAG, "[PureAd]shouldReplace is false");
                    return;
                }

                // If the view is not an out-roll view, nothing is stored and isReplaced stays
                // false, so later clicks fall through to the inherited handling.
                if (mQAdFeedBaseView instanceof QAdFeedOutRollView) {
                    // Stored before the swap so that doClick can read the click URL as soon as
                    // isReplaced becomes true.
                    mQAdReplaceOutRollItem = pureAdInfo;
                    ((QAdFeedOutRollView) mQAdFeedBaseView).replaceOutRollView(pureAdInfo, getIFeedLayoutConfig());
                    QAdLog.i(TAG, "[PureAd]start replaceOutsideView");
                    isReplaced = true;
                }
            }
        });
    }

    /**
     * 广告播放结束恢复界面
     */
    private void onPureAdStop() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "[PureAd]onPureAdStop, hashcode = " + hashCode());
                // 重置曝光状态
                QAdExposure.needCancelValidExposure(getFeedView(), false);
                // A stop without an earlier successful swap only resets exposure.
                if (!isReplaced) {
                    QAdLog.i(TAG, "[PureAd]no need reset Ad");
                    return;
                }

                if (mQAdFeedBaseView instanceof QAdFeedOutRollView) {
                    QAdLog.i(TAG, "[PureAd]resetOutRollView");
                    ((QAdFeedOutRollView) mQAdFeedBaseView).resetOutRollView();
                    mQAdReplaceOutRollItem = null;
                    isReplaced = false;
                    // Exposure is rechecked only if the last visibility report was View.VISIBLE.
                    if (isVisible) {
                        checkValidExposure();
                    }

                }
            }
        });
    }

    @Override
    public void doClick(View view, int qAdClickFieldType) {
        // Both conditions are needed; other field types keep the inherited click behaviour even
        // while the view is replaced.
        if (isReplaced && isPureAdClickField(qAdClickFieldType)) {
            QAdReplaceOutRollItem qAdReplaceOutRollItem = getQAdReplaceOutRollItem();
            // The item can be cleared by a stop that runs between the flag check and this read, in
            // which case the click is dropped.
            if (qAdReplaceOutRollItem == null) {
                return;
            }

            QAdLog.i(TAG, "[PureAd]doClick, clickUrl = " + qAdReplaceOutRollItem.mClickUrl);
            QADLandPageServiceAdapter.handleIntentUri(view.getContext(), qAdReplaceOutRollItem.mClickUrl, false);
        } else {
            super.doClick(view, qAdClickFieldType);
        }
    }

    @Override
    public AdClickActionInfo getAdClickActionInfo(int sourceType) {
        // The detail-advanced click info takes precedence, and the inherited lookup is used only
        // when it returns null.
        AdClickActionInfo pureAdInfo = QAdFeedVrClickInfo.getDetailAdvancedInfo(sourceType);
        if (pureAdInfo != null) {
            return pureAdInfo;
        }
        return super.getAdClickActionInfo(sourceType);
    }

    @Override
    public void initClickActionInfo() {
        super.initClickActionInfo();
        mVrHelper.initDetailAdvancedClickInfo();
    }

    @Override
    public boolean isNeedDownloadDirect(int qAdClickFieldType) {
        return qAdClickFieldType == 1021
                || qAdClickFieldType == 1035
                || qAdClickFieldType == 1034
                || qAdClickFieldType == 1037;
    }

    @Override
    public void notifyEvent(int event, Object... objs) {
        // The inherited handling runs first for every event; only codes 25 and 26 add extra work
        // here.
        super.notifyEvent(event, objs);
        switch (event) {
            case 25:
                QAdLog.i(TAG, "[PureAd], notifyEvent, startAd");
                // The item must be the first argument; any other payload is ignored silently.
                if (objs != null && objs.length >= 1 && objs[0] instanceof QAdReplaceOutRollItem) {
                    QAdReplaceOutRollItem qAdReplaceOutRollItem = (QAdReplaceOutRollItem) objs[0];
                    onPureAdStart(qAdReplaceOutRollItem);
                }
                break;

            case 26:
                QAdLog.i(TAG, "[PureAd], notifyEvent, stopAd");
                onPureAdStop();
                break;

            default:
                break;
        }
    }

    @Override
    public void onWindowVisibilityChanged(Object... objs) {
        super.onWindowVisibilityChanged(objs);
        // Null or empty arguments leave isVisible unchanged.
        if (objs == null || objs.length == 0) {
            return;
        }
        if (objs[0] instanceof Integer) {
            int visibility = (int) objs[0];
            isVisible = visibility == View.VISIBLE;
        }
    }

    /**
     * 纯净版广告点击区域
     */
    private boolean isPureAdClickField(int qAdClickFieldType) {
        // Field types that are routed to the replacement item's click URL while isReplaced is
        // true.
        return qAdClickFieldType == 31
                || qAdClickFieldType == 32
                || qAdClickFieldType == 25;
    }
}
