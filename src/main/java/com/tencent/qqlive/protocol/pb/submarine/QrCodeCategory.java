/*
 * Protobuf enum whose constants carry their wire numbers 0 to 3; fromValue maps a number back to
 * its constant and getValue gives the number for encoding.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum QrCodeCategory implements WireEnum {
  QR_CODE_CATEGORY_UNKNOWN(0),

  QR_CODE_CATEGORY_NORMAL(1),

  QR_CODE_CATEGORY_INVITE(2),

  QR_CODE_CATEGORY_GROUND(3);

  public static final ProtoAdapter<QrCodeCategory> ADAPTER = ProtoAdapter.newEnumAdapter(QrCodeCategory.class);

  private final int value;

  QrCodeCategory(int value) {
    this.value = value;
  }

  public static QrCodeCategory fromValue(int value) {
    switch (value) {
      case 0: return QR_CODE_CATEGORY_UNKNOWN;
      case 1: return QR_CODE_CATEGORY_NORMAL;
      case 2: return QR_CODE_CATEGORY_INVITE;
      case 3: return QR_CODE_CATEGORY_GROUND;
      // Any number outside 0 to 3 gives null rather than throwing, so any code calling fromValue
      // directly must check for null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
