/*
 * Lists four play states as protobuf enum values 0 to 3. ADAPTER writes getValue() as a varint,
 * and fromValue maps a wire number back, returning null for anything outside 0 to 3, so each new
 * constant also needs its own case.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PreDownVideoPlayState implements WireEnum {
  PLAY_NOT_START(0),

  PLAY_SEGMENT(1),

  PLAY_DOWNLOAD_FINISHED(2),

  PLAY_ALL_FINISHED(3);

  public static final ProtoAdapter<PreDownVideoPlayState> ADAPTER = ProtoAdapter.newEnumAdapter(PreDownVideoPlayState.class);

  private final int value;

  PreDownVideoPlayState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PreDownVideoPlayState fromValue(int value) {
    switch (value) {
      case 0: return PLAY_NOT_START;
      case 1: return PLAY_SEGMENT;
      case 2: return PLAY_DOWNLOAD_FINISHED;
      case 3: return PLAY_ALL_FINISHED;
      default: return null;
    }
  }
}
