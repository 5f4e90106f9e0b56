/*
 * Abstract constraint-based control layout that routes hideView and showView to
 * ViewVisibilityHelper with itself as the owner, and leaves the remaining IBaseControlLayout
 * methods to subclasses.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.view.common.NoForceLayoutConstraintLayout;

public abstract class BaseControlLayout extends NoForceLayoutConstraintLayout implements IBaseControlLayout {

    public BaseControlLayout(@NonNull Context context) {
        // Constructors chain with null attributes and a zero style attribute; there is no
        // style-resource form here.
        this(context, null);
    }

    public BaseControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
