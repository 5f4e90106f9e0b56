/*
 * Pairs a View with a visibility flag in an immutable holder; getRootView returns the stored view
 * as given and does not look up its root.
 */
package com.tencent.qqlive.uidetect.data;

import android.view.View;

public class UIDetectRequestParam {

    public final View view;
    public final boolean visible;

    public UIDetectRequestParam(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    public View getRootView() {
        return view;
    }

    public boolean getVisible() {
        return visible;
    }
}
