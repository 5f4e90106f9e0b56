/*
 * Lists the kinds of user access event, codes 0 to 2, as a protobuf enum that Wire encodes as a
 * varint through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserAccessType implements WireEnum {
  /**
   * <pre>
   * 未指定
   * </pre>
   */
  USER_ACCESS_TYPE_UNSPECIFIED(0),

  /**
   * <pre>
   *进入行为
   * </pre>
   */
  USER_ACCESS_TYPE_APP_INSIDE(1),

  /**
   * <pre>
   * !离开行为
   * </pre>
   */
  USER_ACCESS_TYPE_APP_OUTSIDE(2);

  public static final ProtoAdapter<UserAccessType> ADAPTER = ProtoAdapter.newEnumAdapter(UserAccessType.class);

  private final int value;

  UserAccessType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Turns a wire number back into a constant. For example, 1 gives USER_ACCESS_TYPE_APP_INSIDE,
   * and any number other than 0, 1 or 2 gives null.
   */
  public static UserAccessType fromValue(int value) {
    switch (value) {
      case 0: return USER_ACCESS_TYPE_UNSPECIFIED;
      case 1: return USER_ACCESS_TYPE_APP_INSIDE;
      case 2: return USER_ACCESS_TYPE_APP_OUTSIDE;
      default: return null;
    }
  }
}
