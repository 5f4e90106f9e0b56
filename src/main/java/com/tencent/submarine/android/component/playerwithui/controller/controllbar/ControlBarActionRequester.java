/*
 * Lists requests for allowing or blocking auto-hide, hiding all controls, resetting the hide timer
 * and shutting down.
 */
package com.tencent.submarine.android.component.playerwithui.controller.controllbar;

public interface ControlBarActionRequester {
    void requestAllowAutoHide();

    void requestDisallowAutoHide();

    void requestHideAllControls();

    void requestResetHideTimer();

    void shutDown();
}
