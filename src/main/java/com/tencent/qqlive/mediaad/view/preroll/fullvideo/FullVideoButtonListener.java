/*
 * Callbacks for skipping to the next ad and for button clicks.
 */
package com.tencent.qqlive.mediaad.view.preroll.fullvideo;

public interface FullVideoButtonListener {
    void onSkipToNext();
    void onButtonClick(int position);
}
