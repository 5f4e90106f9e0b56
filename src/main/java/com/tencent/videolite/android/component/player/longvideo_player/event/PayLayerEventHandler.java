/*
 * Connects the PayLayerRequest events that PayEventMgr posts after a pay check or a permission
 * reply to the LayerSwitchMgr base, which carries out the switch to LayerType.PAY; the class keeps
 * no fields of its own beyond the base.
 */
package com.tencent.videolite.android.component.player.longvideo_player.event;

import com.tencent.videolite.android.component.player.common.event.LayerSwitchMgr;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayLayerRequest;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

public class PayLayerEventHandler extends LayerSwitchMgr {

    public PayLayerEventHandler(PlayerContext playerContext) {
        super(playerContext);
    }

    /**
     * Any PayLayerRequest switches to the PAY layer. Nothing in the event is read.
     */
    @Subscribe
    public void onShowPayLayerEvent(PayLayerRequest event) {
        switchLayer(LayerType.PAY);
    }

}
