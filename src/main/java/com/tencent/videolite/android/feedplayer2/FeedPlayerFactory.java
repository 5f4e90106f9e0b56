/*
 * Builds the playback controller for a play request: whatever the request's type, it returns a new
 * FeedPlayerProxy that wraps a host player built from that same request.
 */
package com.tencent.videolite.android.feedplayer2;

import com.tencent.videolite.android.feedplayer.player.PlaybackController;
import com.tencent.videolite.android.feedplayer.player.PlayerFactory;
import com.tencent.videolite.android.feedplayer.player.PlayerRequestBuilder;

public class FeedPlayerFactory implements PlayerFactory {
    @Override
    public PlaybackController createPlayer(PlayerRequestBuilder builder) {
        if (builder.getType() != 0) {
            return new FeedPlayerProxy(builder);
        }
        return new FeedPlayerProxy(builder);
    }
}
