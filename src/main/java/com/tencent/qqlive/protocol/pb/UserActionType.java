/*
 * Enumerates the kinds of action that UserAction records, codes 0 to 3. ADAPTER encodes each
 * constant by its number as a protobuf varint.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserActionType implements WireEnum {
  /**
   * <pre>
   * 未指定
   * </pre>
   */
  USER_ACTION_UNKNOWN(0),

  /**
   * <pre>
   * 仅曝光不执行行为
   * </pre>
   */
  USER_ACTION_EXPOURSE_ONLY(1),

  /**
   * <pre>
   * !打开
   * </pre>
   */
  USER_ACTION_OPEN(2),

  /**
   * <pre>
   * !关闭
   * </pre>
   */
  USER_ACTION_CLOSE(3);

  public static final ProtoAdapter<UserActionType> ADAPTER = ProtoAdapter.newEnumAdapter(UserActionType.class);

  private final int value;

  UserActionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Inverse of getValue: 3 yields USER_ACTION_CLOSE. Unlisted numbers return null, which the enum
   * adapter reports as a missing constant.
   */
  public static UserActionType fromValue(int value) {
    switch (value) {
      case 0: return USER_ACTION_UNKNOWN;
      case 1: return USER_ACTION_EXPOURSE_ONLY;
      case 2: return USER_ACTION_OPEN;
      case 3: return USER_ACTION_CLOSE;
      default: return null;
    }
  }
}
