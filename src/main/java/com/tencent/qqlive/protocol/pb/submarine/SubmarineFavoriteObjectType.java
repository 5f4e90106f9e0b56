/*
 * Wire enum of the kinds of object a favorite can refer to, each constant carrying its protobuf
 * number 0 to 3. The adapter encodes a constant as its number and decodes a number back to a
 * constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineFavoriteObjectType implements WireEnum {
  SUBMARINE_FAVORITE_OBJECT_TYPE_UNDEFINE(0),

  SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO(1),

  SUBMARINE_FAVORITE_OBJECT_TYPE_CREATOR(2),

  SUBMARINE_FAVORITE_OBJECT_TYPE_TRAILER(3);

  public static final ProtoAdapter<SubmarineFavoriteObjectType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineFavoriteObjectType.class);

  private final int value;

  private SubmarineFavoriteObjectType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SubmarineFavoriteObjectType fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_FAVORITE_OBJECT_TYPE_UNDEFINE;
      case 1: return SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO;
      case 2: return SUBMARINE_FAVORITE_OBJECT_TYPE_CREATOR;
      case 3: return SUBMARINE_FAVORITE_OBJECT_TYPE_TRAILER;
      // Numbers outside 0 to 3 give null, which the adapter reports as an unknown enum constant
      // rather than returning a value.
      default: return null;
    }
  }
}
