/*
 * Variant of the banner tile video view that inflates a match-top countdown layout. After the
 * parent fills in the right-bottom layout params, it replaces the bottom and right margins with
 * fixed values when the ad item passes the portrait-optimization check. Its reset only logs.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

public class QAdBannerTileVideoMatchTopCountDownView extends QAdBannerTileVideoView {
    private static final String TAG = "QAdBannerTileVideoMatchTopCountDownView";
    /**
     * Converted from dp to px once, when the class is initialized.
     */
    private static final int BOTTOM_LAYOUT_MARGIN_RIGHT_FOR_OPTIMIZE = QAdUIUtils.dip2px(37.0f);
    private static final int BOTTOM_LAYOUT_MARGIN_BOTTOM_FOR_OPTIMIZE = QAdUIUtils.dip2px(24.0f);

    public QAdBannerTileVideoMatchTopCountDownView(@NonNull Context context) {
        super(context);
    }

    public QAdBannerTileVideoMatchTopCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.submarine_ad_banner_tile_match_top_countdown_layout;
    }

    @Override
    public void refreshRightBottomLayoutParams(int videoUIType, ViewGroup.MarginLayoutParams layoutParams) {
        super.refreshRightBottomLayoutParams(videoUIType, layoutParams);
        // The null check comes after the parent call, so the parent still runs when no params are
        // given.
        if (layoutParams == null) {
            return;
        }
        // 潜投竖图优化时使用专用的右下角边距
        if (QADInsideDataHelper.isSubmarineForPortraitOptimize(mAdItem)) {
            layoutParams.bottomMargin = BOTTOM_LAYOUT_MARGIN_BOTTOM_FOR_OPTIMIZE;
            layoutParams.rightMargin = BOTTOM_LAYOUT_MARGIN_RIGHT_FOR_OPTIMIZE;
        }
    }

    @Override
    public void resetView() {
        QAdLog.i(TAG, "resetView");
    }
}
