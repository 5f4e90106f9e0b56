/*
 * Holds a view that broke a detect rule and the kind of that rule, both fixed when it is built;
 * QAdUIDetectReporter reads both to build its event.
 */
package com.tencent.qqlive.uidetect.data;

import android.view.View;

/**
 * A view that broke a detect rule, and the kind of rule (QAdUIDetectDefine.UIDetectType).
 */
public class UIDetectResult {
    private final View mTargetView;
    @QAdUIDetectDefine.UIDetectType
    private final int mDetectType;

    public UIDetectResult(View targetView, @QAdUIDetectDefine.UIDetectType int detectType) {
        mTargetView = targetView;
        mDetectType = detectType;
    }

    public View getTargetView() {
        return mTargetView;
    }

    public int getDetectType() {
        return mDetectType;
    }

    @Override
    public String toString() {
        // Prints only the view's class name, or null when there is no view.
        return "UIDetectResult{detectType=" + mDetectType + ", targetView="
                + (mTargetView == null ? null : mTargetView.getClass().getName()) + "}";
    }
}
