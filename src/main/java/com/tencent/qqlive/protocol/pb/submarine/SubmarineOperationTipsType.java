/*
 * Wire enum of operation tip categories, each constant holding its protobuf number 0 to 2, which
 * the adapter converts to and from.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineOperationTipsType implements WireEnum {
  SUBMARINE_OPERATION_TIPS_TYPE_UNKNOWN(0),

  SUBMARINE_OPERATION_TIPS_TYPE_FAVORITE(1),

  SUBMARINE_OPERATION_TIPS_TYPE_RECOMMEND(2);

  public static final ProtoAdapter<SubmarineOperationTipsType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineOperationTipsType.class);

  private final int value;

  private SubmarineOperationTipsType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SubmarineOperationTipsType fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_OPERATION_TIPS_TYPE_UNKNOWN;
      case 1: return SUBMARINE_OPERATION_TIPS_TYPE_FAVORITE;
      case 2: return SUBMARINE_OPERATION_TIPS_TYPE_RECOMMEND;
      // Unlisted numbers give null, so the adapter flags them as unknown instead of mapping them
      // to the default.
      default: return null;
    }
  }
}
