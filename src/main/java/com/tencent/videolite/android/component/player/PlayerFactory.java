/*
 * Declares how a player of type T is created from a PlayerBuilder.
 */
package com.tencent.videolite.android.component.player;

public interface PlayerFactory<T extends PlayerControl> {

    T createPlayer(PlayerBuilder builder);
}
