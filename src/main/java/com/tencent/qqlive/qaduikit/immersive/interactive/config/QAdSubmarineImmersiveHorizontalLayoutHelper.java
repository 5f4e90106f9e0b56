/*
 * Lays out the horizontal submarine immersive card. The video root takes the full height and a
 * 16:9 width, centred horizontally. setMarginLeftOrRight moves a side view into the gap beside
 * that frame, and the right, title and label methods do nothing.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 潜航沉浸式横版样式布局配置
 */
public class QAdSubmarineImmersiveHorizontalLayoutHelper extends QAdInteractiveImmersiveLayoutHelper {

    /**
     * Cached pixel value of the 6dp default margin; 0 means it has not been computed yet.
     */
    public int viewDefaultMargin = 0;

    public QAdSubmarineImmersiveHorizontalLayoutHelper(Context context, boolean isSecondImmersive) {
        super(context, isSecondImmersive);
    }

    private int getViewDefaultMargin(){
        if(viewDefaultMargin == 0){
            viewDefaultMargin = QAdUIUtils.dpToPx(context, 6);
        }
        return viewDefaultMargin;
    }

    @Override
    public void setVideoRootLayoutParams(RoundRelativeLayout videoRoot) {
        RelativeLayout.LayoutParams params = getLayoutParam(videoRoot);
        // For example, a 1080 px window height gives a width of 1080*16/9 = 1920 px.
        int roothWidth = QAdUIUtils.getWindowScreenHeight(context) * 16 / 9;
        if (params == null) {
            params = new RelativeLayout.LayoutParams(roothWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.width = roothWidth;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        videoRoot.setLayoutParams(params);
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

    public void setMarginLeftOrRight(View labelLayout, boolean isLeft){
        if(labelLayout == null){
            return;
        }
        int videoRoothWidth = QAdUIUtils.getWindowScreenHeight(context) * 16 / 9;
        // Gap on each side of the centred video; for example, a 2400 px window width and a 1920 px
        // video give 240. When the window is narrower than the video, the gap is negative.
        int sideMargin = (QAdUIUtils.getWindowScreenWidth(context) - videoRoothWidth) / 2;
        // On a device with a notch, the status bar height is added to the gap.
        if(QAdNotchAdapter.hasNotch(labelLayout.getContext())){
            sideMargin = sideMargin + QADUtil.getStatusBarHeight();
        }
        // Views whose params carry no margins are left unchanged. Only the chosen side is set to
        // 6dp plus the gap; the other three margins keep their values.
        if(labelLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) labelLayout.getLayoutParams();
            params.setMargins((isLeft ? getViewDefaultMargin()+sideMargin : params.leftMargin),
                    params.topMargin,
                    isLeft ? params.rightMargin : getViewDefaultMargin()+sideMargin,
                    params.bottomMargin);
            labelLayout.requestLayout();
        }
    }

}
