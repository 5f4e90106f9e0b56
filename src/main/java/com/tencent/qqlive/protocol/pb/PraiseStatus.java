/*
 * Lists three praise states as protobuf enum values 0 to 2. ADAPTER writes getValue() as a varint,
 * and fromValue maps a wire number back to a constant, or to null for anything outside 0 to 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PraiseStatus implements WireEnum {
  PRAISE_STATUS_UNSPECIFIED(0),

  PRAISE_STATUS_PRAISED(1),

  PRAISE_STATUS_UN_PRAISED(2);

  public static final ProtoAdapter<PraiseStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PraiseStatus.class);

  private final int value;

  PraiseStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PraiseStatus fromValue(int value) {
    switch (value) {
      case 0: return PRAISE_STATUS_UNSPECIFIED;
      case 1: return PRAISE_STATUS_PRAISED;
      case 2: return PRAISE_STATUS_UN_PRAISED;
      default: return null;
    }
  }
}
