/*
 * Abstract linear control layout that routes hide and show through ViewVisibilityHelper in the
 * same way as the other control base classes. Subclasses supply release, live data, UI type and
 * expected margin.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.view.common.NoForceLayoutLinearLayout;

public abstract class BaseControlLinearLayout extends NoForceLayoutLinearLayout implements IBaseControlLayout {

    public BaseControlLinearLayout(@NonNull Context context) {
        // Each constructor hands its arguments straight to the matching superclass constructor
        // instead of chaining, so default attribute and style handling is whatever the superclass
        // does.
        super(context);
    }

    public BaseControlLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseControlLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseControlLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
