/*
 * Wire protobuf enum of image sizes keyed by wire integer, with ADAPTER and fromValue converting
 * between constants and numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DmImageSize implements WireEnum {
  X18(0),

  X24(1),

  X16(2),

  X26_A(3);

  public static final ProtoAdapter<DmImageSize> ADAPTER = ProtoAdapter.newEnumAdapter(DmImageSize.class);

  private final int value;

  DmImageSize(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DmImageSize fromValue(int value) {
    switch (value) {
      case 0: return X18;
      case 1: return X24;
      case 2: return X16;
      case 3: return X26_A;
      // Numbers outside 0 to 3 give null, so a caller must check before use.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
