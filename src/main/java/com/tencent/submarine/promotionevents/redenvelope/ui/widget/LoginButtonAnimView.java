/*
 * Supplies the login button animation used by the red envelope login content. It builds on the
 * shared WebP animation base, naming a still drawable, an animated WebP drawable and a two-value
 * size, and it turns off automatic start.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.submarine.basic.component.ui.BaseWebpAnimationView;

import com.tencent.submarine.promotionevents.R;

public class LoginButtonAnimView extends BaseWebpAnimationView {
    public LoginButtonAnimView(Context context) {
        this(context, null);
    }

    public LoginButtonAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * It never starts by itself. RedEnvelopeRightView starts and resets it with startAnim and
     * resetAndStopAnim as the agreement state changes.
     */
    @Override
    public boolean autoStartAnim() {
        return false;
    }

    @Override
    public int getDrawableDefaultResource() {
        return R.drawable.red_envelope_login_button;
    }

    @Override
    public int getDrawableWebpResource() {
        return R.drawable.red_envelope_login_button_anim;
    }

    @Override
    public void initDrawable(Context context, AttributeSet attrs) {
        super.initDrawable(context, attrs);
    }

    @Override
    public int[] getOptionSize() {
        // A new array is built on every call, so a caller that changes the returned values does
        // not affect later calls.
        return new int[] { 235, 60 };
    }
}
