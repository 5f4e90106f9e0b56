/*
 * Gives every player UI layer a priority of 0, and shows a layer by calling its show method.
 */
package com.tencent.submarine.android.component.playerwithui.api;

import androidx.annotation.Nullable;

import java.util.Map;

public final class PlayerLayerHelper {

    public static int getLayerPriority(PlayerUiLayer playerUiLayer) {

        return 0;
    }

    public static void showLayer(PlayerUiLayer playerUiLayer, @Nullable Map<String, Object> params) {
        playerUiLayer.show();
    }
}
