/*
 * The hash is the view's identity hash taken at construction, so it stays stable after the view is
 * collected.
 */
package com.tencent.qqlive.module.videoreport.component;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 弱引用一个 view；两个 WeakView 指向同一个 view 时相等.
 */
public class WeakView {
    private final WeakReference<View> viewRef;
    private final int hash;

    public WeakView(View view) {
        viewRef = new WeakReference<>(view);
        hash = System.identityHashCode(view);
    }

    public View getView() {
        return viewRef.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeakView)) {
            return false;
        }
        // Once the view is collected, equals is true only against the same WeakView object. A dead
        // entry in a set then never matches a new one.
        View view = getView();
        return view != null && view == ((WeakView) o).getView();
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
