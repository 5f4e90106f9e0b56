/*
 * Standard player control layer. It reports CONTROL_LAYER and keeps the base class's default
 * layout and init hook.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import android.view.View;

import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;

/**
 * 通用的控制层。
 * 主要布局在 controller_layout.xml
 */
public class CommonPlayerControlUI extends BaseActionPlayerControlUI {

    public CommonPlayerControlUI() {
        super();
    }

    /**
     * The given view is reused as the controller layout instead of being inflated.
     */
    public CommonPlayerControlUI(View layoutView) {
        super(layoutView);
    }

    @Override
    public PlayerLayerType getPlayerLayerType() {
        return PlayerLayerType.CONTROL_LAYER;
    }

    @Override
    public void onLayerInit() {
        super.onLayerInit();
    }
}
