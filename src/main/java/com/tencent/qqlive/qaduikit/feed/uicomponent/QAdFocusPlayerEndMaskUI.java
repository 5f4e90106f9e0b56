/*
 * End mask for focus images that uses its own layout. After the base views are set up, it sets the
 * half_transparent_60 colour as the background.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;

/**
 * 焦点图专用封尾
 */

public class QAdFocusPlayerEndMaskUI extends QAdFeedPlayerEndMaskUI {

    public QAdFocusPlayerEndMaskUI(Context context) {
        super(context);
    }

    public QAdFocusPlayerEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFocusPlayerEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // Set after the base initViews, so it replaces any background the base set there.
        setBackgroundResource(R.color.half_transparent_60);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_focus_mask_end_view;
    }
}
