/*
 * Abstract frame-based control layout that covers the hide and show part of IBaseControlLayout by
 * passing itself and the given views to ViewVisibilityHelper. Release, live data wiring, UI type
 * and margin are left to subclasses.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.view.common.NoForceLayoutFrameLayout;

public abstract class BaseControlFrameLayout extends NoForceLayoutFrameLayout implements IBaseControlLayout {

    public BaseControlFrameLayout(@NonNull Context context) {
        // Each shorter constructor passes null attributes and zero style values down the chain, so
        // only the four-argument form reaches the superclass.
        this(context, null);
    }

    public BaseControlFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControlFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseControlFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void hideView(View... views) {
        ViewVisibilityHelper.hide(this, views);
    }

    @Override
    public void showView(View... views) {
        ViewVisibilityHelper.show(this, views);
    }
}
