/*
 * Base for overlays on the player that show an ad tag and a countdown close button. Subclasses
 * assign mCloseBtn and mAdTagView. setData stores the player, request and order info, then
 * configures both views from the player info: whether the arc is shown, its duration, the button's
 * visibility, a click handler, and whether the tag is shown. A close click goes to the registered
 * listener and is then reported.
 */
package com.tencent.qqlive.mediaad.view.anchor.maskview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.view.anchor.customview.CountDownCloseButton;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.supercorner.QAdSuperCornerVRReport;

/**
 * 播放器遮罩View 基类
 */
public abstract class QAdMaskBaseView extends FrameLayout implements IQAdMaskView {
    private static final String TAG = "MarkView";

    public QAdCornerPlayerInfo mPlayerInfo; //广告的倒计时，是否显示角标,是否显示closeBtn等的信息
    public AdOrderItem mAdOrderItem; //广告信息
    public QAdRequestInfo mQAdRequestInfo;


    /**
     * Must be assigned by the subclass before setData, or fillDataToCloseBtn logs a warning and
     * leaves the button unconfigured.
     */
    public CountDownCloseButton mCloseBtn; //关闭广告按钮
    public View mAdTagView; // 广告标签

    public QAdCornerMarkClickListener mQAdCornerMarkClickListener;

    public interface QAdCornerMarkClickListener {
        void onCloseClick();
    }

    public void setQAdCornerMarkClickListener(QAdCornerMarkClickListener QAdCornerMarkClickListener) {
        this.mQAdCornerMarkClickListener = QAdCornerMarkClickListener;
    }

    public QAdMaskBaseView(@NonNull Context context) {
        super(context);
    }

    public abstract void setCloseBtnLayoutParams(RelativeLayout.LayoutParams layoutParams);

    @Override
    public void setData(QAdCornerPlayerInfo adCornerPlayerInfo, QAdRequestInfo QAdRequestInfo, AdOrderItem adOrderItem) {
        this.mPlayerInfo = adCornerPlayerInfo;
        this.mQAdRequestInfo = QAdRequestInfo;
        this.mAdOrderItem = adOrderItem;
        fillDataToCloseBtn();
        fillDataToAdTagView();
    }

    private void fillDataToCloseBtn(){
        if (mCloseBtn == null || mPlayerInfo == null) {
            QAdLog.w(TAG, "closeBtn or markinfo is null");
            return;
        }
        mCloseBtn.setShowCountDownAnim(mPlayerInfo.isShowCloseBtnCountDownAnim());
        // The countdown covers only what remains after the seek start, e.g. a duration of 15000
        // and a seek start of 5000 give 10000; the button applies this only when its animator is
        // first created.
        mCloseBtn.setAnimationDuration(mPlayerInfo.getDuration() - mPlayerInfo.getSeekBeginPos());
        mCloseBtn.setVisibility(mPlayerInfo.isShowCloseBtn() ? VISIBLE : GONE);
        // Each setData call installs a new handler, replacing the previous one.
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The before and after collector calls bracket the click handling on both paths.
                EventCollector.getInstance().onViewClickedBefore(view);
                // Without a listener the click neither closes nor reports; only the collector
                // calls run.
                if (mQAdCornerMarkClickListener != null) {
                    QAdLog.i(TAG, "closeBtn is click");

                    mQAdCornerMarkClickListener.onCloseClick();
                    // Reported after the close callback, using the same button and the stored
                    // order item.
                    doCloseClickVrreport();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private void fillDataToAdTagView() {
        // Skipped when the subclass has not set a tag view or no player info was given.
        if (mAdTagView == null || mPlayerInfo == null) {
            QAdLog.w(TAG, "mTagText or markinfo is null");
            return;
        }
        mAdTagView.setVisibility(mPlayerInfo.isShowAdMark() ? VISIBLE : GONE);
    }

    /**
     * Empty in this class.
     */
    public void reset() {

    }

    public CountDownCloseButton getCloseBtn() {
        return mCloseBtn;
    }

    private void doCloseClickVrreport() {
        final VideoReportInfo videoReportInfo = QAdSuperCornerVRReport.getCloseClickReportInfo(
                getContext(), mCloseBtn, mAdOrderItem);
        QAdSuperCornerVRReport.doClickVrReport(mCloseBtn, videoReportInfo);
    }
}
