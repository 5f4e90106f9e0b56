/*
 * Wire enum of playback status, namely unspecified, playing, paused and stopped, numbered 0 to 3;
 * the adapter converts between constants and those numbers.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarinePlayStatus implements WireEnum {
  PLAY_STATUS_UNSPECIFIED(0),

  PLAY_STATUS_PLAYING(1),

  PLAY_STATUS_PAUSED(2),

  PLAY_STATUS_STOPPED(3);

  public static final ProtoAdapter<SubmarinePlayStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarinePlayStatus.class);

  private final int value;

  private SubmarinePlayStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SubmarinePlayStatus fromValue(int value) {
    switch (value) {
      case 0: return PLAY_STATUS_UNSPECIFIED;
      case 1: return PLAY_STATUS_PLAYING;
      case 2: return PLAY_STATUS_PAUSED;
      case 3: return PLAY_STATUS_STOPPED;
      // Unlisted numbers give null, which the adapter treats as an unknown constant.
      default: return null;
    }
  }
}
