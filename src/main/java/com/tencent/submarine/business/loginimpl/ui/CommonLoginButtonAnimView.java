/*
 * Login button that plays an animated WebP drawable. It builds on BaseWebpAnimationView by
 * supplying its resources and options.
 */
package com.tencent.submarine.business.loginimpl.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.submarine.basic.component.ui.BaseWebpAnimationView;
import com.tencent.submarine.business.loginimpl.R;

public class CommonLoginButtonAnimView extends BaseWebpAnimationView {

    public CommonLoginButtonAnimView(Context context) {
        this(context, null);
    }

    public CommonLoginButtonAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false keeps the animation from starting by itself, so the code that uses the view
     * has to start playback.
     */
    @Override
    public boolean autoStartAnim() {
        return false;
    }

    @Override
    public int getDrawableWebpResource() {
        return R.drawable.common_login_button;
    }

    @Override
    public int[] getOptionSize() {
        return new int[]{257, 51};
    }

    /**
     * Static counterpart of common_login_button, supplied to the base view as its default
     * drawable.
     */
    @Override
    public int getDrawableDefaultResource() {
        return R.drawable.common_login_button_static;
    }

    @Override
    public void initDrawable(Context context, AttributeSet attrs) {
        super.initDrawable(context, attrs);
    }
}
