package com.tencent.submarine.promotionevents.redenvelope.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.submarine.basic.component.ui.BaseWebpAnimationView;

import promotionres.DrawableIds;

/**
 * Used as loginButton in RedEnvelopeRightView, where a click either starts login or shows the
 * agreement bubble.
 */
public class LoginButtonAnimView extends BaseWebpAnimationView {
    public LoginButtonAnimView(Context context) {
        this(context, null);
    }

    public LoginButtonAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * It never starts by itself. RedEnvelopeRightView starts and resets it with playAnimation and
     * resetAnimation as the agreement state changes.
     */
    @Override
    public boolean isAutoStart() {
        return false;
    }

    @Override
    public int getDrawableDefaultResource() {
        return DrawableIds.defaultResource;
    }

    @Override
    public int getDrawableWebpResource() {
        return DrawableIds.webpResource;
    }

    @Override
    public void initImage(Context context, AttributeSet attrs) {
        super.initImage(context, attrs);
    }

    @Override
    public int[] getOptionSize() {
        return new int[] { 235, 60 };
    }
}
