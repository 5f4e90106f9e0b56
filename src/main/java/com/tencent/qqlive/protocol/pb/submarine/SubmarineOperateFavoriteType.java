/*
 * Wire enum of operations on favorites, from add to delete-all, each constant carrying its
 * protobuf number 0 to 4. The adapter maps constants to and from these numbers during encoding and
 * decoding.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineOperateFavoriteType implements WireEnum {
  SUBMARINE_OPERATE_TYPE_UNDEFINE(0),

  SUBMARINE_OPERATE_TYPE_ADD(1),

  SUBMARINE_OPERATE_TYPE_DELETE(2),

  SUBMARINE_OPERATE_TYPE_DELETE_OTHERS(3),

  SUBMARINE_OPERATE_TYPE_DELETE_ALL(4);

  public static final ProtoAdapter<SubmarineOperateFavoriteType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineOperateFavoriteType.class);

  private final int value;

  private SubmarineOperateFavoriteType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SubmarineOperateFavoriteType fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_OPERATE_TYPE_UNDEFINE;
      case 1: return SUBMARINE_OPERATE_TYPE_ADD;
      case 2: return SUBMARINE_OPERATE_TYPE_DELETE;
      case 3: return SUBMARINE_OPERATE_TYPE_DELETE_OTHERS;
      case 4: return SUBMARINE_OPERATE_TYPE_DELETE_ALL;
      // A number above 4 or below 0 gives null, which the adapter treats as an unknown constant.
      default: return null;
    }
  }
}
