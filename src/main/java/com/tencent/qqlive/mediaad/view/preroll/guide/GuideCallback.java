/*
 * Receives banner events: collapse after close, action clicks with source, show, hide.
 */
package com.tencent.qqlive.mediaad.view.preroll.guide;

public interface GuideCallback {
    void onCollapsed();

    void onActionClicked(int source);

    void onShown();

    void onHidden();
}
