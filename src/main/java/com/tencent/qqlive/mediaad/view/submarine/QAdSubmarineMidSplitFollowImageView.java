/*
 * Shows a mid-roll "split follow" ad as a small view whose volume control is hidden and whose
 * click and max-view hooks do nothing. It inflates its own layout and binds the volume, countdown
 * and guide views onto fields inherited from QAdBaseVideoView. updateUI stamps the first-show time
 * and captures page report params. close then uses both to send a close report with the elapsed
 * display time, and resets the timer. initVRReportMap links the "close" report element to the
 * countdown's skip layout when the countdown is the split-follow type.
 */
package com.tencent.qqlive.mediaad.view.submarine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.IQAdVideoView;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videoad.QAdVideoVRReport;
import com.tencent.qqlive.util.AdLayerUtils;

/**
 * 中插跟随
 */
public class QAdSubmarineMidSplitFollowImageView extends QAdBaseVideoView {
    private static final String TAG = "QAdSubmarineMidSplitFollowImageView";

    public QAdSubmarineMidSplitFollowImageView(Context context) {
        super(context);
    }
    public QAdSubmarineMidSplitFollowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero means "not yet shown". updateUI sets it once, and close puts it back to zero after
     * reporting.
     */
    public long mViewShowTime;
    /**
     * Captured in updateUI and merged into the close report, so a close report carries the page
     * params from the last update.
     */
    public QAdVrReportParams mPageVrParams;

    @Override
    public ImageView getFreeFlowIV() {
        return null;
    }

    public int getLayout() {
        return R.layout.qad_submarine_mid_split_follow;
    }

    @Override
    public void initView(Context context) {
        // Child views are inflated and bound before the base initView runs, not after.
        initViews(context);
        super.initView(context);
    }

    public void initViews(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout directly under this view.
        FrameLayout.inflate(mContext, getLayout(), this);

        mVolumeLayout = findViewById(R.id.volume_layout);
        mImgVolume = (ImageView) findViewById(R.id.ad_volume_img);

        mCountDownUI = (QAdBaseCountDownView) findViewById(R.id.ad_countdown);
        mAdGuideLayout = (ViewGroup) findViewById(R.id.ad_download_guide_layout);

        // Hidden here for the image variant. The video subclass makes it visible again after
        // calling this method.
        mVolumeLayout.setVisibility(View.GONE);
    }

    @Override
    public int getVolumeDrawable(float videoVolume) {
        // No volume icon for this variant, because the volume layout stays hidden.
        return 0;
    }

    @Override
    public void onClickListener(View view) {

    }

    @Override
    public void handlerMaxViewShow(IQAdVideoView.QAdVideoViewForMaxViewListener qAdVideoViewForMaxViewListener) {

    }

    @Override
    public void handlerMaxViewScaleAnim(long time) {

    }

    @Override
    public void handlerMaxViewCountDownUpdate(int updateTime) {

    }

    @Override
    public void refreshRightTopLayoutParams(int height, ViewGroup.MarginLayoutParams layoutParams) {

    }

    @Override
    public void refreshRightBottomLayoutParams(int height, ViewGroup.MarginLayoutParams layoutParams) {

    }

    @Override
    public void updateUI() {
        super.updateUI();
        QAdLog.i(TAG,"updateUI");
        // Only the first updateUI after a reset records the time, so later refreshes do not
        // shorten the measured display duration.
        if (mViewShowTime == 0L) {
            mViewShowTime = System.currentTimeMillis();
        }

        if (mAdItem != null) {
            // Recomputed on every update while an ad item is present, so close uses the most
            // recent params.
            mPageVrParams = QAdVideoVRReport.getVrReportParamsWithView(mAdItem.orderItem, this);
        }
    }

    @Override
    public void close() {
        if (mAdItem != null) {
            // Report params combine the view's VR info, the page params from updateUI and the ad
            // action layer for this item.
            QAdVrReportParams vrReportParams = new QAdVrReportParams().newBuilder()
                    .addParams(getVRReportViewInfo())
                    .addParams(mPageVrParams)
                    .addAdActionLayer(AdLayerUtils.getAdLayer(mContext, mAdItem, false))
                    .build();
            // The duration is the current time minus the first-show stamp. For example, shown at
            // 10000 ms and closed at 25000 ms gives 15000 ms.
            QAdVideoVRReport.doSplitFollowCloseReport(mAdItem.orderItem,
                    this, System.currentTimeMillis() - mViewShowTime, vrReportParams.getReportParams());
            // Reset so a later showing starts a new timing window.
            mViewShowTime = 0L;
        }
        // The base close runs after the report, and it runs whether or not an ad item was present.
        super.close();
        QAdLog.i(TAG, "close");
    }

    @Override
    public void initVRReportMap() {
        super.initVRReportMap();
        // Only the split-follow countdown exposes its skip layout. With any other countdown type,
        // "close" is left unmapped.
        if (mCountDownUI instanceof QAdSubmarineSplitFollowCountDownView) {
            mVrReportMap.put("close", ((QAdSubmarineSplitFollowCountDownView) mCountDownUI).getSkipTrueViewButtonLayout());
        }
    }

    @Override
    public QAdBaseVolumeDragView getQAdVolumeDragView() {
        return null;
    }

    @Override
    public boolean isMuteControl() {
        return true;
    }

    @Override
    public TextView getDspTxView() {
        return null;
    }
}
