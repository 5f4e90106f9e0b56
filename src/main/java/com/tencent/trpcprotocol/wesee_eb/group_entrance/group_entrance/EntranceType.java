/*
 * Enumerates the entrance kinds a request can ask for, each tied to a fixed protobuf wire number;
 * the Wire enum adapter writes constants through getValue and reads numbers back through
 * fromValue.
 */
package com.tencent.trpcprotocol.wesee_eb.group_entrance.group_entrance;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EntranceType implements WireEnum {
  /**
   * 未知
   */
  NONE(0),

  /**
   * 直播间
   */
  LIVE_ROOM(1),

  /**
   * 直播购物
   */
  LIVE_SHOPPING(2),

  /**
   * 主播
   */
  ANCHOR(3),

  /**
   * 短评
   */
  COMMENT(4);

  public static final ProtoAdapter<EntranceType> ADAPTER = ProtoAdapter.newEnumAdapter(EntranceType.class);

  private final int value;

  EntranceType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static EntranceType fromValue(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return LIVE_ROOM;
      case 2: return LIVE_SHOPPING;
      case 3: return ANCHOR;
      case 4: return COMMENT;
      // Numbers outside 0 to 4 give null rather than throwing, which the Wire enum adapter reports
      // as EnumConstantNotFoundException.
      default: return null;
    }
  }
}
