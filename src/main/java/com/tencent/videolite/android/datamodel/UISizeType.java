/*
 * Lists UI size levels with their wire numbers 0 to 4. ADAPTER reads and writes them as protobuf
 * enum values.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UISizeType implements WireEnum {
  UISizeType_UNKNOWN(0),

  UISizeType_REGULAR(1),

  UISizeType_LARGE(2),

  UISizeType_HUGE(3),

  UISizeType_MAXIMIZE(4);

  public static final ProtoAdapter<UISizeType> ADAPTER = ProtoAdapter.newEnumAdapter(UISizeType.class);

  private final int value;

  UISizeType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UISizeType fromValue(int value) {
    // Maps a wire number back to its constant. Any number outside 0–4 gives null, so callers must
    // handle null.
    switch (value) {
      case 0: return UISizeType_UNKNOWN;
      case 1: return UISizeType_REGULAR;
      case 2: return UISizeType_LARGE;
      case 3: return UISizeType_HUGE;
      case 4: return UISizeType_MAXIMIZE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
