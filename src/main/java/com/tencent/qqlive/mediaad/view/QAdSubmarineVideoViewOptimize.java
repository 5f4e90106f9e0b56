/*
 * Swaps in the optimized submarine layout and, for landscape-optimize ad items, uses separate
 * volume icons. It replaces the right-top layout parameters with a fixed 80dp height and zero
 * margins, and refreshes the mute icon whenever a new ad item is set.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;

public class QAdSubmarineVideoViewOptimize extends QAdSubmarineVideoView {

    /**
     * Converted from dp to pixels once, when the class loads.
     */
    private static final int TOP_VIEW_HEIGHT = QAdUIUtils.dip2px(80);

    public QAdSubmarineVideoViewOptimize(Context context) {
        super(context);
    }

    public QAdSubmarineVideoViewOptimize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.submarine_ad_view_optimize;
    }

    @Override
    public int getVolumeDrawable(float volume) {
        // Decided from the current mAdItem: for a landscape-optimize item, volume 0 gives the
        // optimize mute icon and 0.6 gives the optimize sound icon; other items fall back to the
        // parent's icons.
        if (QADInsideDataHelper.isSubmarineForLandscapeOptimize(mAdItem)) {
            if (volume <= 0) {
                return R.drawable.ad_sound_mute_submarine_for_optimize;
            }
            return R.drawable.ad_sound_submarine_for_optimize;
        }
        return super.getVolumeDrawable(volume);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
    }

    @Override
    public void refreshRightTopLayoutParams(int height, ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (marginLayoutParams == null) {
            return;
        }
        // The height argument is ignored; the params are changed in place, and a null params
        // object is left alone.
        marginLayoutParams.height = TOP_VIEW_HEIGHT;
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = 0;
        marginLayoutParams.topMargin = 0;
        marginLayoutParams.bottomMargin = 0;
    }

    @Override
    public void refreshRightBottomLayoutParams(int height, ViewGroup.MarginLayoutParams marginLayoutParams) {
        super.refreshRightBottomLayoutParams(height, marginLayoutParams);
    }

    @Override
    public void setAdItem(AdInsideVideoItem item) {
        super.setAdItem(item);
        // Called after the base setAdItem, so the mute icon is refreshed for each new item.
        updateMuteIcon(item);
    }
}
