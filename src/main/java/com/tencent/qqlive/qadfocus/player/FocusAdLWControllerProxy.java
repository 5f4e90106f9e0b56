/*
 * Default proxy that forwards hide, show, force-fullscreen and root-click calls unchanged to the
 * wrapped controller. The portrait subclass overrides them for the immersive-portrait open type.
 */
package com.tencent.qqlive.qadfocus.player;

import androidx.annotation.NonNull;

public class FocusAdLWControllerProxy {

    public FocusAdLWControllerProxy(@NonNull FocusAdPlayerLWController controller) {
        this.controller = controller;
    }

    public FocusAdPlayerLWController controller;

    public void hide() {
        controller.hide();
    }

    public void onPlayerForceFullscreen(boolean isFullScreen) {
        controller.onPlayerForceFullscreen(isFullScreen);
    }

    public void onRootViewClick() {
        controller.onRootViewClick();
    }

    public void show() {
        controller.show();
    }
}
