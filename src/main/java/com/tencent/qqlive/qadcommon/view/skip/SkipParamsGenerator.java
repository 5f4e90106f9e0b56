package com.tencent.qqlive.qadcommon.view.skip;

import android.widget.FrameLayout;

/**
 * Builds the layout params of the "skip" button of one style.
 */
public interface SkipParamsGenerator {
    /**
     * @param offset an offset whose use depends on the style
     */
    FrameLayout.LayoutParams newLayoutParams(int offset);
}
