/*
 * Builds the submarine ad video view by inflating the layout from getLayout() into itself and
 * binding the countdown, detail, volume and download-guide views to inherited fields before the
 * base class initializes. Most display hooks are no-ops or return null or false, so the base class
 * gets no free-flow icon, DSP text, volume drag view, max-view behaviour or corner layout changes
 * from this view. After the base download five-element check, it may build one of three
 * five-element controllers from the current ad item and show it. The player-positioning helpers
 * post their layout work to the UI thread.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVideoAdDetailView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdUIParam;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.qadcommon.fiveelement.SubmarineFiveElementController;
import com.tencent.qqlive.qadcommon.fiveelement.SubmarineFiveElementLandscapeVideoControllerOptimize;
import com.tencent.qqlive.qadcommon.fiveelement.SubmarineFiveElementPortraitVideoControllerOptimize;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdUIUtils;

public class QAdSubmarineVideoView extends QAdBaseVideoView {

    private static final String TAG = "QAdSubmarineVideoView";

    public QAdSubmarineVideoView(Context context) {
        super(context);
    }

    public QAdSubmarineVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化右上角倒计时布局
     */
    private void initCountDownView() {
        // These are inherited fields; each lookup returns null if the inflated layout lacks that
        // id.
        mRightToplayout = findViewById(R.id.right_top_layout);
        mCountDownUI = (QAdBaseCountDownView) findViewById(R.id.ad_countdown);
    }

    /** 初始化右下角布局 */
    private void initRightBottomView() {
        mDetailLayout = (FrameLayout) findViewById(R.id.detail_layout);
        mDetailView = (QAdBaseVideoAdDetailView) findViewById(R.id.ad_detailview);

        mRightBottomLayout = findViewById(R.id.bottom_right_layout);
        mVolumeLayout = findViewById(R.id.volume_layout);
        mImgVolume = (ImageView) findViewById(R.id.ad_volume_img);
    }

    @Override
    public ImageView getFreeFlowIV() {
        return null;
    }

    @Override
    public boolean isMuteControl() {
        return false;
    }

    @Override
    public void initView(Context context) {
        setId(R.id.qad_video_view);

        // Inflation must come before the init helpers, because findViewById only finds children
        // added here; getLayout() is overridable, so a subclass's layout is bound with the same
        // ids.
        inflate(context, getLayout(), this);

        // Set before super.initView so the base initialization has the context.
        this.mContext = context;
        initRightBottomView(); // 右下角布局：静音控件、广告详情按钮
        initCountDownView(); // 倒计时布局初始化
        initDownloadGuideView(); // 下载引导布局

        // Runs last, so any base code that reads the fields bound above sees the found views.
        super.initView(context);
    }

    /**
     * The max-view hooks are left empty, so this view ignores countdown, show and scale events for
     * it.
     */
    @Override
    public void handlerMaxViewCountDownUpdate(int countDownSec) {

    }

    @Override
    public void handlerMaxViewShow(IQAdVideoView.QAdVideoViewForMaxViewListener qAdVideoViewForMaxViewListener) {

    }

    @Override
    public void handlerMaxViewScaleAnim(long totalTime) {

    }

    @Override
    public void onClickListener(View v) {
    }

    @Override
    public void updateCountDownUI() {
        super.updateCountDownUI();
    }

    public int getLayout() {
        return R.layout.submarine_ad_view;
    }

    @Override
    public TextView getDspTxView() {
        return null;
    }

    @Override
    public void refreshRightTopLayoutParams(int height, ViewGroup.MarginLayoutParams marginLayoutParams) {
    }

    @Override
    public void refreshRightBottomLayoutParams(int height, ViewGroup.MarginLayoutParams marginLayoutParams) {
    }

    @Override
    public QAdBaseVolumeDragView getQAdVolumeDragView() {
        return null;
    }

    @Override
    public int getVolumeDrawable(float volume) {
        // Zero or negative volume selects the mute icon; for example 0 gives the mute drawable and
        // 0.4 gives the normal sound drawable.
        if (volume <= 0) {
            return R.drawable.ad_sound_mute_submarine;
        }
        return R.drawable.ad_sound_submarine;
    }

    /** 初始化底部下载引导布局 */
    public void initDownloadGuideView() {
        mAdGuideLayout = (ViewGroup) findViewById(R.id.ad_download_guide_layout);
    }

    @Override
    public void checkShowDownloadFiveElement() {
        super.checkShowDownloadFiveElement();
        // If the item, poster or channel info is null, nothing is built and mFiveElementController
        // is not replaced.
        if (mAdItem != null && mAdItem.videoPoster != null && mAdItem.videoPoster.downloadChannelInfo != null) {
            final AppDownloadChannelInfo channelInfo = mAdItem.videoPoster.downloadChannelInfo;
            // Without a privacy agreement URL (null or empty), no controller is created.
            if (TextUtils.isEmpty(channelInfo.privacyAgreementUrl)) {
                return;
            }

            // The portrait check comes first, so an item that meets both optimize checks gets the
            // portrait controller; items meeting neither get the plain controller.
            if (QADInsideDataHelper.isSubmarineForPortraitOptimize(mAdItem)) {
                mFiveElementController = new SubmarineFiveElementPortraitVideoControllerOptimize(this, channelInfo);
            } else if (QADInsideDataHelper.isSubmarineForLandscapeOptimize(mAdItem)) {
                mFiveElementController = new SubmarineFiveElementLandscapeVideoControllerOptimize(this, channelInfo);
            } else {
                mFiveElementController = new SubmarineFiveElementController(this, channelInfo);
            }

            // Only a controller built in this call is shown.
            mFiveElementController.show();
        }
    }

    /**
     * 竖屏优化样式下恢复播放器居中，否则在UI线程设置播放器右边距
     */
    public void resetPlayerMarginRight(ViewGroup insideSafeBottomLayout) {
        // With the portrait optimize style, the player is centred instead of given a right margin.
        if (QADInsideDataHelper.isUseOptimizeStyleForPortrait()) {
            resetToOriginLayout(insideSafeBottomLayout);
            return;
        }
        // The player lookup happens inside the posted task, so it uses the layout as it is when
        // the task runs; a missing player view ends the task.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            View playerView = getPlayerView(insideSafeBottomLayout);
            if (playerView == null) {
                return;
            }
            int marginRight = BannerAdUIParam.PORTRAIT_BANNER_MARGIN_RIGHT;
            QAdLog.i(TAG, "resetPlayerLeftIfNeed, marginRight + " + marginRight);
            QAdUIUtils.refreshViewRightMargin(playerView, marginRight);
        });
    }

    /**
     * Also used by resetPlayerMarginRight; centres the player horizontally on the UI thread and
     * does nothing if no player view is found.
     */
    public void resetToOriginLayout(ViewGroup insideSafeBottomLayout) {
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            View playerView = getPlayerView(insideSafeBottomLayout);
            if (playerView == null) {
                return;
            }
            QAdLog.i(TAG, "resetToOriginLayout real");
            QAdUIUtils.refreshViewToCenterHorizontal(playerView);
        });
    }
}
