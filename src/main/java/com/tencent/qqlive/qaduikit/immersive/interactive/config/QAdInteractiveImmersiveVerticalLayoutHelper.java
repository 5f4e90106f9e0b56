/*
 * Lays out the vertical interactive immersive card: the video root fills its parent, the top title
 * is taken out of layout with GONE, and the right, title and label views are left as they are.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.config;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 可交互沉浸式竖版版样式布局配置
 */
public class QAdInteractiveImmersiveVerticalLayoutHelper extends QAdInteractiveImmersiveLayoutHelper {

    public QAdInteractiveImmersiveVerticalLayoutHelper(Context context, boolean isSecondImmersive) {
        super(context, isSecondImmersive);
    }

    @Override
    public void setVideoRootLayoutParams(RoundRelativeLayout videoRoot) {
        RelativeLayout.LayoutParams params = getLayoutParam(videoRoot);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Only a second-immersive card outside the optimization theme is anchored under the title
        // layout, with rounded top corners and a d16 top margin.
        if (mIsSecondImmersive && !mShouldUseOptimizationThemeStyle) {
            // 圆角仅作用于顶部两个角
            videoRoot.setRadius(VIDEO_RADIUS_SIZE, 3);
            params.addRule(RelativeLayout.BELOW, R.id.immersive_title_layout);
            params.topMargin = AppUIUtils.getDimen(R.dimen.d16);
        } else {
            // The params are reused from the view, so the BELOW rule and top margin from an
            // earlier call must be cleared here, or the root would stay pushed down.
            params.topMargin = 0;
            params.removeRule(RelativeLayout.BELOW);
        }
        videoRoot.setLayoutParams(params);
    }

    @Override
    public void setTopTitleLayoutParams(View topTitleLayout) {
        if (topTitleLayout == null) {
            return;
        }
        topTitleLayout.setVisibility(View.GONE);
    }

    @Override
    public void setRightLayoutParams(View rightLayout) {
    }

    @Override
    public void setTitleLayoutParams(View titleView) {
    }

    @Override
    public void setLabelLayoutParams(View labelLayout) {
    }
}
