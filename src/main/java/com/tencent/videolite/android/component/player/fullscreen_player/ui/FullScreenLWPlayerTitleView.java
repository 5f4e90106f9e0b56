/*
 * A RelativeLayout that inflates its title-bar layout into itself during construction. On a wide
 * screen, as reported by FullScreenLayoutHelper, it pads one inflated child inward by the shared
 * side margin.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.util.FullScreenLayoutHelper;

public class FullScreenLWPlayerTitleView extends RelativeLayout {

    public FullScreenLWPlayerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenLWPlayerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.h6, this);
        // The flag is read before applyPadding could compute metrics lazily, so no padding is
        // added unless updateScreenMetrics has already run.
        if (FullScreenLayoutHelper.isWideScreen()) {
            FullScreenLayoutHelper.applyPadding(findViewById(R.id.m3));
        }
    }
}
