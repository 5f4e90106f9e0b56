/*
 * Names six states a player can be in, including idle, playing, complete and error.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller.immersive;

public enum PlayerStatus {
  PLAYER_STATUS_IDLE,
  PLAYER_STATUS_PREPARED,
  PLAYER_STATUS_PLAYING,
  PLAYER_STATUS_PARSED,
  PLAYER_STATUS_COMPLETE,
  PLAYER_STATUS_ERROR
}
