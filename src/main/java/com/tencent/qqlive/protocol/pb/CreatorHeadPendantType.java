/*
 * Lists the pendant kinds with their wire numbers 0 to 2. fromValue returns null for any other
 * number, and the enum adapter then raises the EnumConstantNotFoundException that
 * CreatorHeadPendant's decoder catches.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorHeadPendantType implements WireEnum {
  CREATOR_HEAD_PENDANT_TYPE_UNSPECIFIED(0),

  CREATOR_HEAD_PENDANT_TYPE_IMAGE(1),

  CREATOR_HEAD_PENDANT_TYPE_LOTTIE(2);

  public static final ProtoAdapter<CreatorHeadPendantType> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorHeadPendantType.class);

  private final int value;

  CreatorHeadPendantType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number to its constant. For example, 2 gives LOTTIE and 5 gives null.
   */
  public static CreatorHeadPendantType fromValue(int value) {
    switch (value) {
      case 0: return CREATOR_HEAD_PENDANT_TYPE_UNSPECIFIED;
      case 1: return CREATOR_HEAD_PENDANT_TYPE_IMAGE;
      case 2: return CREATOR_HEAD_PENDANT_TYPE_LOTTIE;
      default: return null;
    }
  }
}
