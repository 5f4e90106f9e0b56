/*
 * Lists six player states, from idle through playing and parsed to complete or error.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive;

public enum PlayerStatus {
    PLAYER_STATUS_IDLE,
    PLAYER_STATUS_PREPARED,
    PLAYER_STATUS_PLAYING,
    PLAYER_STATUS_PARSED,
    PLAYER_STATUS_COMPLETE,
    PLAYER_STATUS_ERROR,
}
