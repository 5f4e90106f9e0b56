/*
 * Component layer that binds the first id to a LockView and shows or hides that view together with
 * the base layer state; exiting always hides it.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controller.panel;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.common.ui.panel_view.LockView;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class LockViewLayer extends ComponentLayer {
    private LockView lockView;

    public LockViewLayer(PlayerContext playerContext, int... ids) {
        super(playerContext, ids);
    }

    @Override
    public void initViews(LayerHost host, int... ids) {
        // Only ids[0] is read, so the constructor must receive at least one id.
        lockView = (LockView) host.findView(ids[0]);
    }

    @Override
    public void show() {
        DensityUtils.setVisible(lockView, true);
        super.show();
    }

    @Override
    public void hide() {
        DensityUtils.setVisible(lockView, false);
        super.hide();
    }

    @Override
    public void onExit() {
        hide();
    }
}
