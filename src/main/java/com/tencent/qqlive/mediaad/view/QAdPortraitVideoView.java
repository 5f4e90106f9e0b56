/*
 * Portrait version of the submarine video ad view that uses its own layout. When the ad item is
 * flagged for portrait optimization, it swaps in optimized volume icons and overrides the
 * bottom-right layout margins. Setting the ad item also refreshes the mute icon.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;

/**
 * 贴片竖屏广告UI。
 */
public class QAdPortraitVideoView extends QAdSubmarineVideoView {
    /**
     * Margins are converted from dp to pixels once, when the class loads.
     */
    private static final int BOTTOM_LAYOUT_MARGIN_RIGHT_FOR_OPTIMIZE = QAdUIUtils.dip2px(37);
    private static final int BOTTOM_LAYOUT_MARGIN_BOTTOM_FOR_OPTIMIZE = QAdUIUtils.dip2px(24);

    public QAdPortraitVideoView(Context context) {
        super(context);
    }

    public QAdPortraitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.submarine_ad_banner_tile_match_top_countdown_layout;
    }

    @Override
    public int getVolumeDrawable(float volume) {
        // A volume of zero or below shows the muted icon; items without the portrait-optimize flag
        // use the parent's icons.
        if (QADInsideDataHelper.isSubmarineForPortraitOptimize(mAdItem)) {
            return volume <= 0 ?
                    R.drawable.ad_sound_mute_submarine_for_optimize : R.drawable.ad_sound_submarine_for_optimize;
        }
        return super.getVolumeDrawable(volume);
    }

    @Override
    public void refreshRightBottomLayoutParams(int orientation, ViewGroup.MarginLayoutParams layoutParams) {
        // The parent sets the margins first and the optimized values then replace them; with null
        // params only the parent's handling runs.
        super.refreshRightBottomLayoutParams(orientation, layoutParams);
        if (layoutParams == null) {
            return;
        }
        if (QADInsideDataHelper.isSubmarineForPortraitOptimize(mAdItem)) {
            layoutParams.bottomMargin = BOTTOM_LAYOUT_MARGIN_BOTTOM_FOR_OPTIMIZE;
            layoutParams.rightMargin = BOTTOM_LAYOUT_MARGIN_RIGHT_FOR_OPTIMIZE;
        }
    }

    @Override
    public void setAdItem(AdInsideVideoItem adItem) {
        super.setAdItem(adItem);
        // The mute icon is refreshed with the new item after the parent has handled it.
        updateMuteIcon(adItem);
    }
}
