/*
 * Sport poster that styles its parent after the normal data binding. When that parent is a
 * RoundFrameLayout, it gets a 6dp radius and a fixed background color; any other parent is left as
 * it is. The styling runs again on every setData call.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedSportPosterLIRTLeftUI extends QAdFeedSportPosterUI {

    // 海报左角圆角
    private static final int RADIUS = QAdUIUtils.dip2px(6);

    public QAdFeedSportPosterLIRTLeftUI(Context context) {
        super(context);
    }

    public QAdFeedSportPosterLIRTLeftUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportPosterLIRTLeftUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(QAdFeedDataInfo feedDataInfo) {
        super.setData(feedDataInfo);
        // 设置父容器圆角和背景颜色
        final ViewParent parent = getParent();
        if (!(parent instanceof RoundFrameLayout)) {
            return;
        }
        RoundFrameLayout root = (RoundFrameLayout) parent;
        root.setRadius(RADIUS, 2);
        root.setBackgroundColor(ColorUtils.parseColor("#F6F8FA"));
    }
}
