/*
 * A Wire enum of six kinds numbered 0 to 5, from PURE_TEXT to EXCLUSIVE_PUNCHLINE; getValue gives
 * the number written to the wire and fromValue reads it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DanmakuType
    implements WireEnum {
  PURE_TEXT(0),

  OPERATION(1),

  ROLE(2),

  PUNCHLINE(3),

  VOICE(4),

  EXCLUSIVE_PUNCHLINE(5);

  public static final ProtoAdapter<DanmakuType> ADAPTER = ProtoAdapter.newEnumAdapter(DanmakuType.class);

  private final int value;

  private DanmakuType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DanmakuType fromValue(int value) {
    switch (value) {
      case 0: return PURE_TEXT;
      case 1: return OPERATION;
      case 2: return ROLE;
      case 3: return PUNCHLINE;
      case 4: return VOICE;
      case 5: return EXCLUSIVE_PUNCHLINE;
      // Any number outside 0 to 5, for example 6, returns null, and the enum adapter then throws
      // EnumConstantNotFoundException.
      default: return null;
    }
  }
}
