/*
 * Carrier icon layer for the feed player. Its visibility update hands the carrier state straight
 * to the parent class, so it behaves like CarrierIconLayer apart from taking view ids in its
 * constructor.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.component.player.longvideo_player.hierarchy.CarrierIconLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class FeedLongVideoLayer extends CarrierIconLayer {


    public FeedLongVideoLayer(PlayerContext playerContext,
            int... viewIds) {
        super(playerContext, viewIds);
    }


    @Override
    protected void updateVisibility(KcState kcState) {
        super.updateVisibility(kcState);
    }

}
