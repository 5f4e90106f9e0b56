/*
 * Contract for setting and reading the single close listener that a big card notifies.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big;

public interface IBigCardView {
    interface OnBigCardCloseListener {
        void onBigCardClose();
    }
    void setBigCardCloseListener(OnBigCardCloseListener listener);
    OnBigCardCloseListener getBigCardCloseListener();
}
