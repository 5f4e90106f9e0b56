/*
 * A FrameLayout that inflates its subclass's layout into itself from the constructor.
 */
package com.tencent.videolite.android.component.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseLayoutView extends FrameLayout {

    public BaseLayoutView(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * Runs inside the base constructor, before subclass fields are set, so getLayoutId must not
     * rely on them. A value of 0 throws.
     */
    private void inflateLayout() {
        if (getLayoutId() == 0) {
            throw new NullPointerException("you should specify layout id");
        }
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    protected abstract int getLayoutId();
}
