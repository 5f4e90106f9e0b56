/*
 * Maps the four name-update states to the numbers 0 to 3 used on the wire. The adapter encodes
 * each constant through getValue, and fromValue maps numbers back to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTUpdateNameState implements WireEnum {
  WT_UPDATENAME_STATE_INIT(0),

  WT_UPDATENAME_STATE_AUDIT(1),

  WT_UPDATENAME_STATE_FAIL(2),

  WT_UPDATENAME_STATE_SUCC(3);

  /**
   * An undeclared number makes decoding throw EnumConstantNotFoundException.
   */
  public static final ProtoAdapter<WTUpdateNameState> ADAPTER = ProtoAdapter.newEnumAdapter(WTUpdateNameState.class);

  private final int value;

  WTUpdateNameState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static WTUpdateNameState fromValue(int value) {
    switch (value) {
      case 0: return WT_UPDATENAME_STATE_INIT;
      case 1: return WT_UPDATENAME_STATE_AUDIT;
      case 2: return WT_UPDATENAME_STATE_FAIL;
      case 3: return WT_UPDATENAME_STATE_SUCC;
      // Any number outside 0 to 3 returns null rather than throwing.
      default: return null;
    }
  }
}
