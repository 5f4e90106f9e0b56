/*
 * Sizes and positions the video root and the label of the horizontal interactive immersive card
 * inside a RelativeLayout, and shows or hides its top title. The video root always gets a 16:9
 * height derived from the window width. The inherited flags mIsUI9, mScene and
 * mShouldUseOptimizationThemeStyle decide which view the video root sits below and whether the
 * label is anchored under it, so their setters must run before these layout methods. The right and
 * title layouts are left untouched.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.config;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedConfigDefine;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 可交互沉浸式横版样式布局配置
 */
public class QAdInteractiveImmersiveHorizontalLayoutHelper extends QAdInteractiveImmersiveLayoutHelper {

    /**
     * Left and right label margin, converted from 16dp once when the class loads.
     */
    public static final int LABEL_LEFT_MARGIN = QAdUIUtils.dip2px(16.0f);

    public QAdInteractiveImmersiveHorizontalLayoutHelper(Context context, boolean isSecondImmersive) {
        super(context, isSecondImmersive);
    }

    @Override
    public void setVideoRootLayoutParams(RoundRelativeLayout videoRoot) {
        // In the channel scene with UI9, the video root takes a fixed top margin from d240 and no
        // anchor rule, instead of the path below.
        if (mIsUI9 && mScene == QAdFeedConfigDefine.AdImmersiveScene.AD_IMMERSIVE_CHANNEL) {
            adjustVideoRootInUi9(videoRoot);
            return;
        }

        RelativeLayout.LayoutParams params = getLayoutParam(videoRoot);
        // Height of a full-width 16:9 frame, using integer division; for example, a 1080 px window
        // width gives 1080*9/16 = 607.
        int roothHeight = QAdUIUtils.getWindowScreenWidth(context) * 9 / 16;
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, roothHeight);
        }
        params.height = roothHeight;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.topMargin = AppUIUtils.getDimen(R.dimen.d16);
        // addRule with the same verb replaces the earlier anchor, so calling this again after the
        // flag changes switches the anchor instead of adding a second one.
        if (mShouldUseOptimizationThemeStyle){
            params.addRule(RelativeLayout.BELOW, R.id.immersive_top_layout);
        }else {
            params.addRule(RelativeLayout.BELOW, R.id.immersive_user_name);
        }
        videoRoot.setLayoutParams(params);
    }

    @Override
    public void setRightLayoutParams(View rightLayout) {}

    @Override
    public void setTitleLayoutParams(View titleView) {}

    @Override
    public void setTopTitleLayoutParams(View topTitleLayout) {
        if (topTitleLayout == null) {
            return;
        }

        if(mShouldUseOptimizationThemeStyle) {
            topTitleLayout.setVisibility(View.VISIBLE);
        } else {
            topTitleLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setLabelLayoutParams(View labelLayout) {
        RelativeLayout.LayoutParams params = getLayoutParam(labelLayout);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.leftMargin = LABEL_LEFT_MARGIN;
        params.rightMargin = params.leftMargin;
        // With the optimization theme the label keeps the vertical position it already had;
        // otherwise it sits margin pixels below the video root.
        if(!mShouldUseOptimizationThemeStyle){
            params.topMargin = margin;
            params.addRule(RelativeLayout.BELOW, R.id.immersive_video_root);
        }
        labelLayout.setLayoutParams(params);
    }

    private void adjustVideoRootInUi9(RoundRelativeLayout videoRoot) {
        RelativeLayout.LayoutParams params = getLayoutParam(videoRoot);
        int roothHeight = QAdUIUtils.getWindowScreenWidth(context) * 9 / 16;
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, roothHeight);
        }
        params.height = roothHeight;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.topMargin = AppUIUtils.getDimen(R.dimen.d240);
        videoRoot.setLayoutParams(params);
    }

}
