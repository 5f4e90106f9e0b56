/*
 * Protobuf enum with the single wire value 0. fromValue maps an int back to a constant and yields
 * null for any other number; for example, fromValue(3) is null.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ClipboardCategory implements WireEnum {
  CLIPBOARD_CATEGORY_UNKNOWN(0);

  public static final ProtoAdapter<ClipboardCategory> ADAPTER = ProtoAdapter.newEnumAdapter(ClipboardCategory.class);

  private final int value;

  ClipboardCategory(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ClipboardCategory fromValue(int value) {
    switch (value) {
      case 0: return CLIPBOARD_CATEGORY_UNKNOWN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
