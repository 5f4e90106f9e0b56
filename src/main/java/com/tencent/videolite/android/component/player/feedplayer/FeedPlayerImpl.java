/*
 * Concrete ReusablePlayer that FeedPlayer builds when no reused instance exists; it adds nothing
 * to its parent.
 */
package com.tencent.videolite.android.component.player.feedplayer;

import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.reuse.ReusablePlayer;

public class FeedPlayerImpl extends ReusablePlayer {

    public FeedPlayerImpl(PlayerContext playerContext) {
        super(playerContext);
    }
}
