/*
 * Full-screen Pangle video ad view that lays out a 16:9 player area with corner overlays, a detail
 * bar and a countdown view, and hands data work to a QAdPangolinViewPresenter built on itself.
 * Callers push data through initAdCountDownData, updateAdCountDownTime, updateAdDetail and
 * updateAdTagImage. The view forwards each of these to the presenter, which computes display
 * values and calls back this view's event methods, such as onAdCountDownDataUpdate and
 * onAdCountDownTimeUpdate, to drive the countdown widget. updateAdDetail also registers the view
 * with the Pangle ad so that SDK clicks and impressions reach mVideoUIListener. The banner
 * callbacks are left empty in this view.
 */
package com.tencent.qqlive.mediaad.panglead.view;

import ads.pangle.PangleVideoAd2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.PangleInteractionListener;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.mediaad.panglead.player.QAdPangolinPlayManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲全屏视频广告落地页。可包含多个素材
 */
public class QAdPangolinVideoView extends QAdPangolinBaseVideoView {

    /**
     * Built with this view as its event sink, so every value the presenter computes comes straight
     * back into this view's on... callbacks.
     */
    private final QAdPangolinViewPresenter mPangolinPresenter;

    /**
     * Corner overlay containers looked up in initView; showComponent makes all three visible.
     */
    private ViewGroup mLeftTopLayout;
    private ViewGroup mLeftBottomLayout;
    private ViewGroup mRightBottomLayout;


    public QAdPangolinVideoView(@NonNull Context context) {
        this(context, null);
    }

    public QAdPangolinVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdPangolinVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPangolinPresenter = new QAdPangolinViewPresenter(this);
    }

    /**
     * The whole view is the click area and the detail bar is the creative area. Both kinds of
     * click are reported as the same onClicked, and the SDK's show event becomes onAdShow. The
     * callbacks use mVideoUIListener directly, so it must be set before the ad can report events.
     */
    private void registerViewForInteraction(@NonNull PangleVideoAd2 pangleFeedAd) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(this);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mDetailLayout);
        pangleFeedAd.registerViewForInteraction(this, clickViewList, creativeViewList, new PangleInteractionListener() {
            @Override
            public void onAdClicked(View view, PangleVideoAd2 pangleFeedAd) {
                QAdLog.i(TAG, "onAdClicked");
                mVideoUIListener.onClicked();
            }

            @Override
            public void onAdCreativeClick(View view, PangleVideoAd2 pangleFeedAd) {
                QAdLog.i(TAG, "onAdCreativeClick");
                mVideoUIListener.onClicked();
            }

            @Override
            public void onAdShow(PangleVideoAd2 pangleFeedAd) {
                QAdLog.i(TAG, "onAdShow");
                mVideoUIListener.onAdShow();
            }
        });
    }

    @Override
    public void initAdCountDownData(@NonNull QAdPangolinInfo pangolinInfo) {
        mPangolinPresenter.initAdCountDownData(pangolinInfo);
    }

    @Override
    public void initPangolinLayoutParams() {
        super.initPangolinLayoutParams();
        // Width is 16:9 of the screen height so the player fills the full height. For example, a
        // screen height of 1080 gives (int)(1.7777778 × 1080) = 1920, and the result is centered
        // in this frame.
        int width = (int) (1.7777778F * AppUIUtils.getScreenHeight());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mPlayerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Left empty: this view shows no download banner, and because updateBannerInfo is empty too,
     * the presenter never holds a current video item for it.
     */
    @Override
    public void onShowBanner(@NonNull AdInsideVideoItem adInsideVideoItem) {
        // no need
    }

    @Override
    public void initView(Context context) {
        setId(R.id.qad_video_view);

        // Inflates into this view itself, so the ids below resolve among its own children.
        LayoutInflater.from(context).inflate(R.layout.pangle_ad_view, this);

        mPlayerLayout = findViewById(R.id.ad_pangolin_layout);
        mLeftTopLayout = findViewById(R.id.left_top_layout);
        mLeftBottomLayout = findViewById(R.id.left_bottom_layout);
        mRightBottomLayout = findViewById(R.id.right_bottom_layout);
        mDetailTextView = findViewById(R.id.ad_detail_text);
        mDetailIconView = findViewById(R.id.ad_detail_img);
        mDetailLayout = findViewById(R.id.ad_detail_layout);
        mCountDownView = findViewById(R.id.ad_countdown);
        mAdTagImgView = findViewById(R.id.ad_tag_img);

        // Called only after every child field is assigned, because initPangolinLayoutParams sets
        // params on mPlayerLayout and would hit a null field otherwise. super.initView runs last,
        // after this view's own setup.
        initPangolinLayoutParams();
        initClickListener();
        super.initView(context);
    }

    /**
     * Callback from the presenter's initAdCountDownData. The poster carries the skip seconds and
     * titles, and adNumber is the feed list size, or 0 when that list is null or empty.
     */
    @Override
    public void onAdCountDownDataUpdate(AdInsideVideoPoster adInsideVideoPoster, int countDownDurationMs, boolean isSkipEnabled, boolean hasSingleCountDown, int adNumber) {
        QAdLog.d(TAG, "onAdCountDownDataUpdate: " + QADUtil.toJson(adInsideVideoPoster));
        QAdLog.d(TAG, "onAdCountDownDataUpdate: " + countDownDurationMs + " " + isSkipEnabled + " " + hasSingleCountDown + " " + adNumber);
        mCountDownView.updateData(adInsideVideoPoster, countDownDurationMs, isSkipEnabled, hasSingleCountDown);
        mCountDownView.updateAdNumber(adNumber);
    }

    /**
     * Called by the presenter on each updateAdCountDownTime with whole seconds. The single-ad
     * value is already clamped to at least 0, and isSkipEnabled always arrives as true.
     */
    @Override
    public void onAdCountDownTimeUpdate(boolean isSkipEnabled, int skipCountDownValue, int singleCountDownValue) {
        mCountDownView.updateSkipCountDownValue(isSkipEnabled, skipCountDownValue);
        mCountDownView.updateSingleCountdownValue(singleCountDownValue);
    }

    @Override
    public void showComponent() {
        mLeftTopLayout.setVisibility(VISIBLE);
        mLeftBottomLayout.setVisibility(VISIBLE);
        mRightBottomLayout.setVisibility(VISIBLE);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void updateAdCountDownTime(@NonNull QAdPangolinPlayManager pangolinVideoView) {
        mPangolinPresenter.updateAdCountDownTime(pangolinVideoView);
    }

    @Override
    public void updateAdDetail(@Nullable PangleVideoAd2 pangleVideoAd, @NonNull QAdPangolinInfo pangleBid) {
        // Without the ad or its video info, nothing is updated or registered, so the detail bar
        // keeps its previous content and no click tracking is attached.
        if (pangleVideoAd == null || pangleBid.getPangolinVideoInfo() == null) {
            return;
        }
        int interactionType = pangleVideoAd.getInteractionType();
        mPangolinPresenter.updateAdDetail(interactionType, pangleBid.getPangolinVideoInfo());
        // Runs on every successful call, registering this view again with the given ad.
        registerViewForInteraction(pangleVideoAd);
    }

    /**
     * A null ad or a missing logo leaves the current tag image unchanged, since the presenter then
     * sends no callback.
     */
    @Override
    public void updateAdTagImage(@Nullable PangleVideoAd2 feedAd) {
        mPangolinPresenter.updateAdTagImage(feedAd);
    }

    @Override
    public void updateBannerInfo(@NonNull QAdPangolinInfo bid, int index) {
        // no need
    }


    @Override
    public void updateIndexAdShow(int index) {
        // 更新当前广告序号
        mCountDownView.updateAdIndex(index);
        /* 重置跳过时间的统计数值 */
        mCountDownView.resetLastSkipDuration();
    }

}
