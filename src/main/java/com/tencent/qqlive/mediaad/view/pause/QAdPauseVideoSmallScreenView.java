/*
 * Small-screen pause video ad view. It inflates the small-screen layout into the base class's view
 * fields and narrows the width proportion on regular screens that are not pads. Clicks are routed
 * by view id to the pause-view event listener. After a size change it posts a check and notifies
 * the listener when the device is in landscape with window focus, and its action button uses a 10
 * dp corner radius.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeHelper;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 负责处理小屏暂停广告的UI
 */
public class QAdPauseVideoSmallScreenView extends QAdPauseVideoBaseView {

    private static final String TAG = "QAdPauseVideoSmallScreenView";

    // 小窗场景下行动按钮圆角半径
    private static final int ACTION_BTN_RADIUS = 10;

    /**
     * Width proportion used for regular screens on phones; pads and other screen types fall back
     * to the base proportion.
     */
    private static final double VIEW_WIDTH_REGULAR_PROPORTION = 0.52;


    public QAdPauseVideoSmallScreenView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        if (mContext == null) {
            return;
        }

        LayoutInflater.from(mContext).inflate(R.layout.pause_video_ad_smallscreen_view, this);
        mVideoRootLayout = findViewById(R.id.pause_ad_video_layout_root);
        mPosterView = findViewById(R.id.pause_video_ad_image_bg);
        mPlayerContainer = findViewById(R.id.pause_video_ad_player);
        mMuteView = findViewById(R.id.pause_video_ad_mute_view);
        mErrorView = findViewById(R.id.pause_video_ad_error_rl);
        mRetryView = findViewById(R.id.pause_video_ad_retry_tv);
        mTrafficBackgroundView = findViewById(R.id.pause_video_ad_traffic_bg);
        mTrafficView = findViewById(R.id.pause_video_ad_traffic_tv);
        mCloseView = findViewById(R.id.pause_ad_close);
        mProgressBar = findViewById(R.id.player_progress_bar);
        mActionButton = findViewById(R.id.pause_video_ad_action_button);

    }

    @Override
    public double getProportion(int screenType) {
        // For example, a regular screen on a phone returns 0.52, while the same screen type on a
        // pad returns whatever the base computes.
        if (isRegularScreen(screenType) && !QAdUISizeHelper.isPad(mContext)) {
            return VIEW_WIDTH_REGULAR_PROPORTION;
        }
        return super.getProportion(screenType);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        QAdLog.d(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        // view尺寸发生变化时，横屏且有焦点则通知外部
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mContext == null) {
                        return;
                    }
                    // Unlike the full-screen view, landscape with focus is what triggers
                    // onScreenVertical here, and picture-in-picture is not considered. The check
                    // runs later through HandlerUtils.post, and any throwable is logged instead of
                    // propagated.
                    if (PauseAdUtils.isLandscape(mContext) && mHasWindowFocus) {
                        QAdLog.d(TAG, "onSizeChanged, is landscape");
                        if (mQAdPauseViewEventListener != null) {
                            mQAdPauseViewEventListener.onScreenVertical();
                        }
                    }
                } catch (Throwable t) {
                    QAdLog.e(TAG, t);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // EventCollector is told before and after handling, even when nothing is dispatched. Only
        // the action button itself opens the landing page here, and mute flips mIsMute first so
        // that onMuteClick receives the new value.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (mQAdPauseViewEventListener != null && view != null) {
            int id = view.getId();
            if (id == R.id.pause_video_ad_player) {
                mQAdPauseViewEventListener.onPosterClick(mClickExtraInfo);
            } else if (id == R.id.pause_video_ad_action_button) { // 跳落地页
                mQAdPauseViewEventListener.onActionButtonClick(mClickExtraInfo);
            } else if (id == R.id.pause_video_ad_mute_view) { // 切换静音
                mIsMute = !mIsMute;
                setMuteViewImageResource();
                mQAdPauseViewEventListener.onMuteClick(mIsMute);
            } else if (id == R.id.pause_video_ad_retry_tv) { // 重试
                mQAdPauseViewEventListener.onErrorRetryClick();
            } else if (id == R.id.pause_video_ad_traffic_tv) { // 继续播放
                mQAdPauseViewEventListener.onTrafficPlayClick();
            } else if (id == R.id.pause_ad_close) { // 关闭广告
                mQAdPauseViewEventListener.onCloseClick();
            } else if (id == R.id.pause_ad_tips) {
                mQAdPauseViewEventListener.onTipsClick();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public int getActionButtonRadiusDp() {
        // The radius is in dp, not pixels, and applies to this view's action button.
        return ACTION_BTN_RADIUS;
    }
}
