/*
 * Abstract FrameLayout that inflates the subclass's layout resource into itself at the end of
 * every constructor, so child views exist once construction finishes.
 */
package com.tencent.submarine.basic.mvvm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MagicFrameLayout extends FrameLayout {
    public MagicFrameLayout(@NonNull Context context) {
        super(context);
        createLayout();
    }

    public MagicFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createLayout();
    }

    public MagicFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createLayout();
    }

    /**
     * This runs inside the base constructor, before the subclass's own fields are initialised, so
     * getLayoutId must return a value that does not depend on them. A result of 0 throws;
     * otherwise the layout is inflated and attached to this view.
     */
    private void createLayout() {
        if (getLayoutId() == 0) {
            throw new NullPointerException("you should specify layout id");
        } else {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        }
    }

    public abstract int getLayoutId();
}
