/*
 * Shared base for the immersive layout helpers. It holds the context, a 12dp margin, the
 * second-immersive flag and the style flags that subclasses read, and it sizes the bottom card.
 * Subclasses implement the per-view layout methods. Each of these reads the view's current
 * LayoutParams, creates them when absent, edits them and sets them back.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.config;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedConfigDefine;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 可交互沉浸式样式父类布局
 */
public abstract class QAdInteractiveImmersiveLayoutHelper {
    public static final int PROGRESS_BAR_HEIGHT = 3;

    public static final int VIDEO_RADIUS_SIZE = QAdUIUtils.dip2px(12f);

    public static final int IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT = AppUIUtils.dip2px(16);

    public Context context;
    public int margin;
    public boolean mIsSecondImmersive;
    /**
     * 最大长度占全屏宽度比例
     */
    public static final float MAX_BOTTOM_WIDTH_SCALE = 0.75f;
    public static final int MARGIN = 12;
    public boolean mShouldUseOptimizationThemeStyle;

    public boolean mIsUI9;

    public QAdFeedConfigDefine.AdImmersiveScene mScene;
    public QAdInteractiveImmersiveLayoutHelper(Context context, boolean isSecondImmersive) {
        this.context = context;
        // MARGIN is in dp; margin holds the pixel value that subclasses use, for example as the
        // label's top margin.
        this.margin = QAdUIUtils.dip2px(MARGIN);
        mIsSecondImmersive = isSecondImmersive;
    }

    /**
     * 下三级小卡片布局样式
     */
    public void setBottomLayoutParams(View bottomLayout) {
        // The returned params are reused and changed in place, so any earlier settings other than
        // width stay.
        ViewGroup.LayoutParams params = getLayoutParam(bottomLayout);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        params.width = getWidth(bottomLayout.getContext());
        bottomLayout.setLayoutParams(params);
    }

    /**
     * 右侧按钮布局
     */
    public abstract void setRightLayoutParams(View rightLayout);

    /**
     * 主标题布局
     */
    public abstract void setTitleLayoutParams(View titleView);

    /**
     * 右上角头部
     */
    public void setTopTitleLayoutParams(View topTitleLayout) {
    }

    /**
     * 标签布局
     */
    public abstract void setLabelLayoutParams(View labelLayout);

    /**
     * 视频根布局
     */
    public abstract void setVideoRootLayoutParams(RoundRelativeLayout videoRoot);

    /**
     * Casts without a check, so the view's current params must be RelativeLayout params or null;
     * null means the view has none yet, and callers create them.
     */
    public RelativeLayout.LayoutParams getLayoutParam(View view) {
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    /**
     * 获取底部布局宽
     */
    public int getWidth(Context context) {
        int width = 0;
        // Portrait uses the window width, any other orientation the window height; for example, a
        // 1080 px portrait width gives (int)(1080*0.75) = 810 plus
        // IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT.
        if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            width = (int) (QAdUIUtils.getWindowScreenWidth(context) * MAX_BOTTOM_WIDTH_SCALE)+IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT;
        } else {
            // 横屏
            width = (int) (QAdUIUtils.getWindowScreenHeight(context) * MAX_BOTTOM_WIDTH_SCALE)+IMMERSIVE_FLOAT_VIEW_MARGIN_LEFT;
        }
        return width;
    }

    /**
     * These three setters only store flags; the flags take effect on the next call of a layout
     * method, not on views already laid out.
     */
    public void setIsUI9(boolean isUI9) {
        this.mIsUI9 = isUI9;
    }

    public void setScene(QAdFeedConfigDefine.AdImmersiveScene scene) {
        this.mScene = scene;
    }

    public void setShouldUseOptimizationThemeStyle(boolean shouldUseOptimizationThemeStyle) {
        mShouldUseOptimizationThemeStyle = shouldUseOptimizationThemeStyle;
    }
}
