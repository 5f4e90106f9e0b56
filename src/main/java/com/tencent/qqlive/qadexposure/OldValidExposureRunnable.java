/*
 * On-screen check that always passes, only filling the rect with the view's global visible rect
 * when global mode is asked for; the remaining checks are inherited from ExposureRunnable.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;

public class OldValidExposureRunnable extends ExposureRunnable {

    public OldValidExposureRunnable(float ratio, boolean isOrigin, boolean isValid, ExposureRunnableListener listener) {
        super(ratio, isOrigin, isValid, listener);
    }

    @Override
    public boolean onCheckViewInScreen(View view, Rect rect, boolean isGlobalRect) {
        if (isGlobalRect && view != null && rect != null) {
            view.getGlobalVisibleRect(rect);
        }
        return true;
    }
}
