/*
 * Abstract base that holds the context, interaction info, order item, baseline view and a copy of
 * the baseline's layout for an ad interaction widget. Subclasses supply view creation,
 * positioning, show/close handling and report params. getInteractView creates and lays out the
 * view lazily on first request, and notifyPlayerSizeChanged refreshes the saved layout and
 * repositions it. reportInteractResult sends the result report at most once per widget instance.
 */
package com.tencent.qqlive.mediaad.view.widget.interaction;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.interaction.QAdInteractionListener;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * ao增效基类
 */
public abstract class QAdInteractionWidget<T, V extends View> {
    private static final String TAG = "QAdInteractionWidget";
    public V mInteractionView;
    public View mBaseLineView;
    public T mInteractionInfo;
    public Context mContext;
    public QAdInteractionListener mInteractionListener;
    /**
     * A copy, never the baseline's own params object; subclass layout code rewrites the baseline's
     * margins, and starting each pass from this copy stops shifts from adding up.
     */
    public FrameLayout.LayoutParams mOriginalParam;  // 基准view的布局信息
    public AdOrderItem mAdOrderItem;
    public View.OnClickListener mOnClickListener;

    // 互动结果只上报一次
    private volatile boolean mHasReportInteractResult = false;

    public IInteractionParentViewProvider mParentViewProvider;
    public boolean isPipModeOn; // 画中画模式

    public QAdInteractionWidget(Context context, T interactionInfo, AdOrderItem adOrderItem) {
        mContext = context;
        mInteractionInfo = interactionInfo;
        mAdOrderItem = adOrderItem;
    }

    /**
     * 获取互动结果上报参数
     */
    public abstract QAdVrReportParams getInteractReportParams();

    public abstract void newInteractView();
    public abstract void onClose();
    public abstract void onShow();
    public abstract void setViewParam();

    /**
     * The first call reports with the subclass's params against mInteractionView, and every later
     * call returns immediately.
     */
    public void reportInteractResult() {
        if (mHasReportInteractResult) {
            return;
        }
        mHasReportInteractResult = true;
        //点击上报
        QAdVrReportParams paramContext = getInteractReportParams();
        QAdVrReport.reportClickWithParams(mInteractionView, paramContext.getReportParams());
    }

    /**
     * Builds fresh report params on each call. A null result from the subclass leaves only the
     * page params set.
     */
    public VideoReportInfo getVideoReportInfo() {
        QAdVrReportParams interactReportParams = getInteractReportParams();

        VideoReportInfo videoReportInfo = new VideoReportInfo();
        if (interactReportParams != null) {
            videoReportInfo.setClickReportParams(interactReportParams.getReportParams());
        }
        videoReportInfo.setPageReportParams(QAdVideoReportUtils.paramsForView(mInteractionView));

        return videoReportInfo;
    }

    /**
     * 播放器大小变化时更新基准布局并重新设置控件位置
     * @param displayFrame
     */
    public void notifyPlayerSizeChanged(FrameLayout.LayoutParams displayFrame) {
        // The saved layout is replaced before setViewParam runs, so repositioning uses the new
        // player frame.
        setOriginalParam(displayFrame);
        setViewParam();
    }

    /**
     * 获得对应的view
     * @return
     */
    public V getInteractView() {
        // Creation and first layout run once, in that order. setBaseLineView and the parent view
        // provider should be set before this first call, because the shown subclass's setViewParam
        // reads them.
        if (mInteractionView == null) {
            newInteractView();
            setViewParam();
        }

        return mInteractionView;
    }

    public void setInteractionListener(QAdInteractionListener interactionListener) {
        mInteractionListener = interactionListener;
    }

    // 保存基准布局信息的副本
    private void setOriginalParam(FrameLayout.LayoutParams originalParam) {
        // A null source falls back to WRAP_CONTENT on both axes with zero margins.
        if (originalParam == null) {
            mOriginalParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            mOriginalParam = new FrameLayout.LayoutParams(originalParam);
        }
    }

    public void setBaseLineView(View baseLineView) {
        mBaseLineView = baseLineView;
        // Copies the baseline's current layout; the view must already have FrameLayout params, or
        // the cast fails.
        setOriginalParam((FrameLayout.LayoutParams) mBaseLineView.getLayoutParams());
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void onOrientationChanged(int orientation) {
        QAdLog.i(TAG, "onOrientationChanged, orientation:" + orientation);
    }

    /**
     * 分屏状态变化
     * @param isSplitScreenOpen
     */
    public void onSpiltScreenChanged(boolean isSplitScreenOpen) {
        QAdLog.i(TAG, "onSpiltScreenChanged, isSplitScreenOpen:" + isSplitScreenOpen);
    }

    public void setPipMode(boolean pipModeOn) {
        isPipModeOn = pipModeOn;
    }

    /**
     * 可见性变化
     * @param changedView
     * @param visibility
     */
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        QAdLog.i(TAG, "onVisibilityChanged"+", visibility:" + visibility);
    }

    public void setInteractionParentViewProvider(IInteractionParentViewProvider provider) {
        this.mParentViewProvider = provider;
    }
}
