/*
 * Wire enum of favorite states, each constant bound to its protobuf number 0 to 3; the adapter
 * converts between constants and those numbers.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineFavoriteState implements WireEnum {
  SUBMARINE_FAVORITE_STATE_UNDEFINE(0),

  SUBMARINE_FAVORITE_STATE_INVALID(1),

  SUBMARINE_FAVORITE_STATE_ON(2),

  SUBMARINE_FAVORITE_STATE_OFF(3);

  public static final ProtoAdapter<SubmarineFavoriteState> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineFavoriteState.class);

  private final int value;

  private SubmarineFavoriteState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SubmarineFavoriteState fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_FAVORITE_STATE_UNDEFINE;
      case 1: return SUBMARINE_FAVORITE_STATE_INVALID;
      case 2: return SUBMARINE_FAVORITE_STATE_ON;
      case 3: return SUBMARINE_FAVORITE_STATE_OFF;
      // Any other number gives null, so a decoder meets an unknown enum constant instead of
      // receiving a state.
      default: return null;
    }
  }
}
