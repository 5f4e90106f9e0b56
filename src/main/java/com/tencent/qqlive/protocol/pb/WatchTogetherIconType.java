/*
 * Enum of the icon types a WatchTogetherIconInfo can carry, each bound to its protobuf wire
 * number, with an adapter that encodes each constant as that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WatchTogetherIconType implements WireEnum {
  WATCH_TOGETHER_ICON_TYPE_UNSPECIFIED(0),

  WATCH_TOGETHER_ICON_TYPE_OWNER(1),

  WATCH_TOGETHER_ICON_TYPE_GUEST(2),

  WATCH_TOGETHER_ICON_TYPE_INVITER(3),

  WATCH_TOGETHER_ICON_TYPE_SETTING(4),

  WATCH_TOGETHER_ICON_TYPE_DOMAIN(5),

  WATCH_TOGETHER_ICON_TYPE_OMIT(6);

  /**
   * Writes each constant as its getValue number; a decoded number with no constant raises
   * EnumConstantNotFoundException, which WatchTogetherIconInfo's decoder catches.
   */
  public static final ProtoAdapter<WatchTogetherIconType> ADAPTER = ProtoAdapter.newEnumAdapter(WatchTogetherIconType.class);

  private final int value;

  private WatchTogetherIconType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 6.
   */
  public static WatchTogetherIconType fromValue(int value) {
    switch (value) {
      case 0: return WATCH_TOGETHER_ICON_TYPE_UNSPECIFIED;
      case 1: return WATCH_TOGETHER_ICON_TYPE_OWNER;
      case 2: return WATCH_TOGETHER_ICON_TYPE_GUEST;
      case 3: return WATCH_TOGETHER_ICON_TYPE_INVITER;
      case 4: return WATCH_TOGETHER_ICON_TYPE_SETTING;
      case 5: return WATCH_TOGETHER_ICON_TYPE_DOMAIN;
      case 6: return WATCH_TOGETHER_ICON_TYPE_OMIT;
      default: return null;
    }
  }
}
