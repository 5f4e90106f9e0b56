/*
 * Shows a submarine-style immersive ad with a three-row card, a float card, a main and sub title,
 * an ad tag and a close button. initView, initFeedClickListener and setImmersiveType replace the
 * parent's behaviour instead of calling super, so this class inflates its own layout and wires its
 * own clicks and margins. The three-row card reports its state back through the
 * OnUIStateChangeListener callbacks: when its describe layout has hidden, the bottom ad tag
 * appears. Each time visibility changes, the title is restored, and while visible a 2-second timer
 * on a one-thread executor posts a title-hide animation to the main thread.
 */
package com.tencent.qqlive.qaduikit.immersive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.config.QAdSubmarineImmersiveHorizontalLayoutHelper;
import com.tencent.qqlive.qaduikit.immersive.submarine.QAdMainAndSubTitleView;
import com.tencent.qqlive.qaduikit.immersive.submarine.QAdSubmarineAnimManager;
import com.tencent.qqlive.qaduikit.immersive.submarine.QAdSubmarineFloatCardView;
import com.tencent.qqlive.qaduikit.immersive.submarine.QAdSubmarineThreeCardView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 潜艇样式的沉浸式视图
 */
public class QAdSubmarineImmersiveView extends QAdInteractiveImmersiveView implements QAdSubmarineThreeCardView.OnUIStateChangeListener {

    private static final String TAG = "QAdSubmarineImmersiveView";
    /**
     * 沉浸式第一个三行按钮页容器
     */
    private QAdSubmarineThreeCardView mQAdSubmarineThreeCardView;
    /**
     * 下面的浮窗按钮
     */
    private RelativeLayout mAdFloatCard;
    /**
     * 浮卡视图
     */
    private QAdSubmarineFloatCardView mSubmarineFloatCardView;
    /**
     * Built in initView around the title view, and it runs the delayed hideTitle animation.
     */
    private QAdSubmarineAnimManager mQAdSubmarineAnimManager;
    /**
     * 标题轴按钮
     */
    private QAdMainAndSubTitleView mainAndSubTitleView;
    /**
     * 底部广告标签
     */
    private TextView adTagLeftBottom;
    /**
     * 关闭按钮
     */
    private FrameLayout mFeedAdCloseBtn;
    /**
     * 延时隐藏广告内容定时器
     */
    private ScheduledFuture<?> hideTimer;
    /**
     * 是否为二次沉浸式
     */
    private boolean mIsSecondImmersive = false;
    /**
     * Set by updateSubView and not read anywhere else in this class.
     */
    private int mAdImmersiveType;

    /**
     * 2000 ms is used both as the title-hide delay and as the executor thread's keep-alive.
     */
    private static final long DELAY_EXIT_AD_INFO_TIME = 2000; // 延时隐藏广告信息的时间

    /**
     * This single worker thread only waits out the delay and then hands off to the main looper,
     * because views must not be touched from it.
     */
    @NonNull
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    {
        // The idle thread ends after the keep-alive, so a discarded view is not kept alive by it.
        executor.setKeepAliveTime(DELAY_EXIT_AD_INFO_TIME, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
    }

    public QAdSubmarineImmersiveView(Context context) {
        super(context);
    }

    public QAdSubmarineImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdSubmarineImmersiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Left empty, so play-state changes do not restyle this view.
     */
    @Override
    public void changeStyle(boolean isPlay) {
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        // There is no super call: the field is set here directly, and the end mask, float card and
        // three-row card are wired by hand. The fields are dereferenced without checks, so
        // initView must have run first.
        this.mOnFeedClickListener = onFeedClickListener;
        endMaskLayout.initFeedClickListener(this.mOnFeedClickListener);
        mSubmarineFloatCardView.initFeedClickListener(this.mOnFeedClickListener);
        mQAdSubmarineThreeCardView.setUiStateChangeListener(this);
        // The view itself, the round layout, the three-row card and the close button all share one
        // click handler.
        setViewOnClickListener(this, roundLayout, mQAdSubmarineThreeCardView, mFeedAdCloseBtn);
    }

    /**
     * 沉浸式参数更新
     *
     * @param horizontalLayoutHelper 沉浸式布局工具类
     */
    private void setImmersiveViewParams(QAdSubmarineImmersiveHorizontalLayoutHelper horizontalLayoutHelper) {
        // updateSubView always passes a new helper, so this guard matters only for other callers.
        if (horizontalLayoutHelper == null) {
            return;
        }
        // 横版沉浸式大图
        horizontalLayoutHelper.setVideoRootLayoutParams(this.mVideoRootView);
        // 底部广告标签
        horizontalLayoutHelper.setMarginLeftOrRight(this.adTagLeftBottom, true);
        // 下面的广告入口按钮
        horizontalLayoutHelper.setMarginLeftOrRight(this.mAdFloatCard, false);
        // 标题按钮
        horizontalLayoutHelper.setMarginLeftOrRight(this.mainAndSubTitleView, true);
    }

    @Override
    public void initView(Context context) {
        // The layout is inflated directly instead of through super.initView, so the parent fields
        // used elsewhere (bg, content, video, end mask, round layout) are assigned here by hand.
        inflate(context, R.layout.qad_submarine_immersive_layout, this);
        this.bgImageView = findViewById(R.id.immersive_bg_view);
        this.contentImageView = findViewById(R.id.immersive_image_view);
        this.mVideoRootView = findViewById(R.id.immersive_video_root);
        this.mVideoView = findViewById(R.id.immersive_video);
        this.endMaskLayout = findViewById(R.id.immersive_end_mask_layout);
        this.roundLayout = findViewById(R.id.submarine_immersive_round_layout);
        this.adTagLeftBottom = findViewById(R.id.immersive_ad_tag_left_bottom);
        this.mQAdSubmarineThreeCardView = findViewById(R.id.submarine_three_card_layout);
        this.mAdFloatCard = findViewById(R.id.submarine_inner_float_card);
        this.mSubmarineFloatCardView = findViewById(R.id.submarine_float_card);
        this.mainAndSubTitleView = findViewById(R.id.qad_view_title);
        // 关闭按钮
        this.mFeedAdCloseBtn = findViewById(R.id.immersive_ad_close_btn);
        // Created after the lookup because the manager holds mainAndSubTitleView.
        this.mQAdSubmarineAnimManager = new QAdSubmarineAnimManager(mainAndSubTitleView);
    }

    @Override
    public void onShowAdInfoLayout() {
    }

    @Override
    public void onHidedAdDescribeLayout() {
        QAdLog.i(TAG, "onHideAdDescribeLayout");
        // Once the three-row card's describe layout is hidden, the bottom ad tag takes over; the
        // show and start-hide callbacks do nothing.
        adTagLeftBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartHideAdDescribeLayout() {
    }

    public void onViewVisibilityChanged(boolean isVisible) {
        QAdLog.i(TAG, "onViewVisibilityChanged:" + isVisible);
        // The title's alpha, offset and visibility are reset on both true and false, which undoes
        // any earlier hide animation.
        mQAdSubmarineThreeCardView.reset(isVisible);
        // 可见时延时2秒把广告信息隐藏
        mainAndSubTitleView.setAlpha(1);
        mainAndSubTitleView.setTranslationY(0);
        mainAndSubTitleView.setVisibility(VISIBLE);
        if (this.hideTimer != null) {
            // Cancelling the previous timer stops an older 2-second countdown from hiding the
            // title that was just restored.
            this.hideTimer.cancel(true);
            this.hideTimer = null;
        }
        if (isVisible) {
            //延时隐藏
            this.hideTimer = executor.schedule(() -> new Handler(Looper.getMainLooper()).post(() -> {
                mQAdSubmarineAnimManager.hideTitle();
            }), DELAY_EXIT_AD_INFO_TIME, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void setImmersiveType(int imerType) {
        // The parent's setImmersiveType is not called, so only the steps in updateSubView apply.
        updateSubView(imerType);
    }

    private void updateSubView(int imerType) {
        this.mAdImmersiveType = imerType;
        QAdSubmarineImmersiveHorizontalLayoutHelper horizontalLayoutHelper =
                new QAdSubmarineImmersiveHorizontalLayoutHelper(getContext(), mIsSecondImmersive);
        this.roundLayout.setRadius(0);
        setImmersiveViewParams(horizontalLayoutHelper);
    }

    @Override
    public void setData(QAdImmersiveItem adData) {
        super.setData(adData);
        // If the three-row card is missing, the title is left unset, although the parent's setData
        // has already run.
        if(this.mQAdSubmarineThreeCardView == null) {
            return;
        }
        if(adData != null) {
            // The title is filled only for non-null data, but the card below is still given adData
            // and made visible even when it is null.
            this.mainAndSubTitleView.setMainAndSubTitle(adData.getFloatCardTitle(), adData.getFloatCardSubTitle());
        }

        this.mQAdSubmarineThreeCardView.setData(adData);
        this.mQAdSubmarineThreeCardView.setVisibility(View.VISIBLE);
    }
}
