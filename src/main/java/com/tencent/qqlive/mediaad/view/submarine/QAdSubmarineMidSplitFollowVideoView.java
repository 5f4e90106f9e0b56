/*
 * Video version of the mid-roll follow view. It keeps the parent's layout, reporting and close
 * timing, but shows the volume control and picks a mute-state icon from the current volume.
 */
package com.tencent.qqlive.mediaad.view.submarine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.mediaad.R;

/**
 * 中插视频跟随小窗
 */
public class QAdSubmarineMidSplitFollowVideoView extends QAdSubmarineMidSplitFollowImageView {
    private static final String TAG = "QAdSubmarineMidSplitFollowVideoView";

    public QAdSubmarineMidSplitFollowVideoView(Context context) {
        super(context);
    }

    public QAdSubmarineMidSplitFollowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getVolumeDrawable(float videoVolume) {
        // A volume of zero or below selects the mute_off icon. Any positive volume, for example
        // 0.5, selects mute_on.
        if(videoVolume <= 0){
            return R.drawable.ad_submarine_mid_split_follow_mute_off;
        } else {
            return R.drawable.ad_submarine_mid_split_follow_mute_on;
        }
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // Runs after the parent's initViews has set the layout to GONE, so this visibility wins.
        mVolumeLayout.setVisibility(View.VISIBLE);
    }
}
