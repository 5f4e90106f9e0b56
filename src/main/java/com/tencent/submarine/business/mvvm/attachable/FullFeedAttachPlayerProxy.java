/*
 * A feeds proxy that exposes the player's standard control layer, typed as CommonPlayerControlUI.
 */
package com.tencent.submarine.business.mvvm.attachable;

import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerManager;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CommonPlayerControlUI;

public class FullFeedAttachPlayerProxy extends BaseFeedsAttachPlayerProxy<CommonPlayerControlUI> {

    @Override
    public CommonPlayerControlUI getPlayerLayer() {
        // Returns null until a layer manager exists.
        if (playerLayerManager == null) {
            return null;
        }

        return (CommonPlayerControlUI) playerLayerManager.getLayer(PlayerLayerType.CONTROL_LAYER);
    }
}
