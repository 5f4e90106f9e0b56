/*
 * Wire enum with one constant for wire number 0. Its adapter encodes constants by the number from
 * getValue.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RoomNoticeStatusEnum implements WireEnum {
  ROOM_NOTICE_STATUS_DEFAULT(0);

  public static final ProtoAdapter<RoomNoticeStatusEnum> ADAPTER = ProtoAdapter.newEnumAdapter(RoomNoticeStatusEnum.class);

  private final int value;

  RoomNoticeStatusEnum(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static RoomNoticeStatusEnum fromValue(int value) {
    switch (value) {
      case 0: return ROOM_NOTICE_STATUS_DEFAULT;
      // Every nonzero input, e.g. 5 or -1, maps to null, so callers must handle a missing
      // constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
