/*
 * Tile variant of the submarine count-down view: it keeps the parent's view binding and text
 * updates and only changes which layout initView inflates, by overriding getLayout.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import res.LayoutIds;

public class QAdSubmarineBannerTileCountDownView extends QAdSubmarineCountDownView {
    public QAdSubmarineBannerTileCountDownView(Context context) {
        super(context);
    }

    public QAdSubmarineBannerTileCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return LayoutIds.submarine_banner_tile_count_down_view;
    }
}
