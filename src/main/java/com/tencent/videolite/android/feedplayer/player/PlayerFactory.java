/*
 * Creates a PlaybackController from the values collected in a PlayerRequestBuilder.
 */
package com.tencent.videolite.android.feedplayer.player;

public interface PlayerFactory {
    PlaybackController createPlayer(PlayerRequestBuilder builder);
}
