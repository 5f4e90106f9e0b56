/*
 * Callback base class with empty methods, so callers override only the animation events they need.
 */
package com.tencent.qqlive.qadfocus.controller;

public class QAdFocusAnimListener {
    public void onAnimationStart() {
    }

    public void onAnimationRepeat() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationCancel(boolean isActiveCanceled) {
    }
}
