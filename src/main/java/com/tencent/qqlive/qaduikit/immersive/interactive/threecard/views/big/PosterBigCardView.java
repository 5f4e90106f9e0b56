/*
 * Shows a pop-up big card made only of a clickable poster, an ad icon and a close button.
 * initViews inflates the layout, binds the views and animator, and starts fully transparent.
 * onPopReset parks the card one card-width left of its parent, aligned to the bottom, invisible
 * but opaque, ready for the pop animator. setData loads the poster and switches icon visibility,
 * backgrounds and corner radius on the optimization-theme flag, then updates the animation. Views
 * are only assigned in initViews, so it must run before initFeedClickListener or setData use them.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.BigCardViewPopAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 沉浸式挂件-大弹层-贴片样式
 * 挂件展示海报，可点击
 */

public class PosterBigCardView extends AbstractQAdImmersiveEntityPopView implements IBigCardView {

    /**
     * Corner radius of the poster and card outside the optimization theme, which uses 5 dp
     * instead.
     */
    public static final int ICON_RADIUS = AppUIUtils.dip2px(8);

    /**
     * Fixed card width, also used negated as the left margin in onPopReset.
     */
    private static final int POSTER_CARD_WIDTH = AppUIUtils.dip2px(270);
    private ImageView mInteractiveImmersiveAdIcon;
    private TXImageView mInteractiveImmersivePoster;
    private ImageView mInteractiveImmersiveClose;
    private View mInteractiveImmersiveCloseBg;
    private RoundRelativeLayout mFloatCard;
    /**
     * Set through setBigCardCloseListener and notified when the close button is clicked.
     */
    public IBigCardView.OnBigCardCloseListener mOnBigCardCloseListener;

    public PosterBigCardView(Context context) {
        super(context);
    }

    /**
     * This card has no action button, so the progress, icon and text updates from IBigCardView do
     * nothing.
     */
    @Override
    public void updateBtnProgress(float progress) {

    }

    @Override
    public void updateActBtnIcon(String url, int id) {

    }

    @Override
    public void updateActBtnText(String str) {

    }

    @Override
    public IBigCardView.OnBigCardCloseListener getBigCardCloseListener() {
        return mOnBigCardCloseListener;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        // Poster and ad icon get the shared click handling and report binding; the close button
        // gets its own listener instead.
        super.initFeedClickListener(feedClickListener);
        setViewOnClickListener(mInteractiveImmersivePoster);
        setViewOnClickListener(mInteractiveImmersiveAdIcon);
        if (feedClickListener != null) {
            feedClickListener.onBindReport(mInteractiveImmersivePoster);
            feedClickListener.onBindReport(mInteractiveImmersiveAdIcon);
        }
        mInteractiveImmersiveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close callback sits between the collector's before-click and clicked calls.
                EventCollector.getInstance().onViewClickedBefore(v);
                // 关闭浮层
                if (mOnBigCardCloseListener != null) {
                    mOnBigCardCloseListener.onBigCardClose();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_big_card_poster, this);
        mInteractiveImmersivePoster = findViewById(R.id.immersive_float_card_poster);
        mInteractiveImmersivePoster.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mInteractiveImmersivePoster.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        mInteractiveImmersiveClose = findViewById(R.id.immersion_float_card_close);
        mInteractiveImmersiveCloseBg = findViewById(R.id.immersion_float_card_close_bg);
        mInteractiveImmersiveAdIcon = findViewById(R.id.immersive_ad_icon);
        mFloatCard = findViewById(R.id.float_card);
        // This animator drives the pop in from the off-screen position set in onPopReset.
        mMainCardViewPopAnimator = new BigCardViewPopAnimator(this);
        // Hidden until onPopReset switches to INVISIBLE with alpha 1.
        setAlpha(0);
    }

    @Override
    public void onPopReset() {
        super.onPopReset();
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.width = POSTER_CARD_WIDTH;
            // A negative margin equal to the width puts the card fully outside its parent's left
            // edge.
            layoutParams.leftMargin = -POSTER_CARD_WIDTH;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        setVisibility(INVISIBLE);
        setAlpha(1);
    }

    @Override
    public void setBigCardCloseListener(IBigCardView.OnBigCardCloseListener bigCardCloseListener) {
        mOnBigCardCloseListener = bigCardCloseListener;
    }

    @Override
    public void setData(@Nullable QAdImmersiveItem interactiveConfig, @Nullable AdFloatCardEntity floatCardEntity) {
        // With either argument null, nothing is updated and the views keep their previous content.
        if (interactiveConfig == null || floatCardEntity == null) {
            return;
        }
        mInteractiveImmersivePoster.updateImageView(floatCardEntity.card_poster_url, ScalingUtils.ScaleType.FIT_XY, 0);
        // The optimization flag picks the ad icon visibility, card background, corner radius and
        // close background together.
        mInteractiveImmersiveAdIcon.setVisibility(interactiveConfig.shouldUseOptimizationThemeStyle() ? VISIBLE : GONE);
        mFloatCard.setBackgroundResource(interactiveConfig.shouldUseOptimizationThemeStyle() ?
                R.drawable.qad_interactive_immersive_optimize_float_card_bg : R.drawable.qad_interactive_immersive_post_card_bg);
        int radius = interactiveConfig.shouldUseOptimizationThemeStyle() ? AppUIUtils.dip2px(5) : ICON_RADIUS;
        // Poster and card share one radius so their corners line up.
        mInteractiveImmersivePoster.setCornersRadius(radius);
        mFloatCard.setRadius(radius);
        mInteractiveImmersiveCloseBg.setBackgroundResource(interactiveConfig.shouldUseOptimizationThemeStyle() ?
                R.drawable.qad_interactive_immersive_post_card_optimize_close_bg :
                R.drawable.qad_interactive_immersive_post_card_close_bg);
        // Runs after the views are styled, passing the entity on to the parent's animation setup.
        updateAnimation(floatCardEntity);
    }
}
