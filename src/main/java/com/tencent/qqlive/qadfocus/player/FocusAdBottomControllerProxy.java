/*
 * Default proxy that forwards hide, show and force-fullscreen calls unchanged to the wrapped
 * bottom-bar controller. The portrait subclass overrides them for its open type.
 */
package com.tencent.qqlive.qadfocus.player;

import androidx.annotation.NonNull;

public class FocusAdBottomControllerProxy {

    public FocusAdPlayerBottomUIController controller;

    public FocusAdBottomControllerProxy(@NonNull FocusAdPlayerBottomUIController controller) {

        this.controller = controller;
    }

    public void hide() {
        controller.hide();
    }

    public void onPlayerForceFullscreen(boolean isFullscreen) {
        controller.onPlayerForceFullscreen(isFullscreen);
    }

    public void show() {
        controller.show();
    }
}
