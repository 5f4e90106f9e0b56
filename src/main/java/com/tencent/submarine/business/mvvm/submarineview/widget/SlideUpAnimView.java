/*
 * Animated WebP view that plays the slide-up drawable in a fixed 104 by 14 dp box and does not
 * start on its own.
 */
package com.tencent.submarine.business.mvvm.submarineview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.component.ui.BaseWebpAnimationView;
import com.tencent.submarine.business.mvvm.R;

public class SlideUpAnimView extends BaseWebpAnimationView {

    public SlideUpAnimView(Context context) {
        this(context, null);
    }

    public SlideUpAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean autoStartAnim() {
        // Returning false opts out of automatic start, so playback is left to callers.
        return false;
    }

    @Override
    public int getDrawableWebpResource() {
        return R.drawable.icon_up_to_new;
    }

    @Override
    public int getDrawableDefaultResource() {
        // Zero supplies no default drawable resource.
        return 0;
    }

    @Override
    public int[] getOptionSize() {
        // Width comes first, then height, each converted from dp to pixels.
        return new int[] {AppUIUtils.dip2px(104.0f), AppUIUtils.dip2px(14.0f)};
    }

    @Override
    public void initDrawable(Context context, AttributeSet attrs) {
        super.initDrawable(context, attrs);
    }
}
