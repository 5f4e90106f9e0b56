/*
 * Wire enum of tab module types numbered 0 to 8, with 0 as the unspecified default. getValue
 * supplies the wire number for each constant, and fromValue is its inverse.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserTabModType implements WireEnum {
  /**
   * 默认值
   */
  USER_TAB_MOD_TYPE_UNSPECIFIED(0),

  /**
   * 全部
   */
  USER_TAB_MOD_TYPE_ALL(1),

  /**
   * 视频
   */
  USER_TAB_MOD_TYPE_VIDEO(2),

  /**
   * 图文
   */
  USER_TAB_MOD_TYPE_GRAPHIC(3),

  /**
   * 关注
   */
  USER_TAB_MOD_TYPE_FOLLOW(4),

  USER_TAB_MOD_TYPE_DOKI(5),

  /**
   * 排行榜
   */
  USER_TAB_MOD_TYPE_RANK_TYPE(6),

  /**
   * 作品
   */
  USER_TAB_MOD_TYPE_WORKS(7),

  USER_TAB_MOD_TYPE_FLOP_CARD(8);

  /**
   * Reads and writes these constants by their getValue numbers.
   */
  public static final ProtoAdapter<UserTabModType> ADAPTER = ProtoAdapter.newEnumAdapter(UserTabModType.class);

  private final int value;

  UserTabModType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Each constant needs its own case here; any number outside 0 to 8, or a constant added above
   * without a case, maps to null and so stays unrecognized.
   */
  public static UserTabModType fromValue(int value) {
    switch (value) {
      case 0: return USER_TAB_MOD_TYPE_UNSPECIFIED;
      case 1: return USER_TAB_MOD_TYPE_ALL;
      case 2: return USER_TAB_MOD_TYPE_VIDEO;
      case 3: return USER_TAB_MOD_TYPE_GRAPHIC;
      case 4: return USER_TAB_MOD_TYPE_FOLLOW;
      case 5: return USER_TAB_MOD_TYPE_DOKI;
      case 6: return USER_TAB_MOD_TYPE_RANK_TYPE;
      case 7: return USER_TAB_MOD_TYPE_WORKS;
      case 8: return USER_TAB_MOD_TYPE_FLOP_CARD;
      default: return null;
    }
  }
}
