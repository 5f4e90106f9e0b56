/*
 * Lists the style types for a navigation item block as a Wire enum, each constant carrying its
 * protobuf number, 0 to 15 in declaration order. ADAPTER reads and writes these numbers, getValue
 * gives a constant's number, and fromValue maps a number back, returning null for any number
 * outside the list.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 导航栏 itemBlock 的样式类型
 */
public enum NavigationItemBlockStyleType implements WireEnum {
  /**
   * 花式模板
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_FANCY(0),

  /**
   * 普通模板
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY(1),

  /**
   * 文本（不带框）
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITHOUT_FRAME(2),

  /**
   * 文本（带框）
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_FRAME(3),

  /**
   * 上线标签
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TAB_ONLINE(4),

  /**
   * 普通标签
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TAB_ORDINARY(5),

  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_RADIUS(6),

  /**
   * 文本，带右箭头
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_RIGHT_ICON(7),

  /**
   * nba - 普通模板
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY_NBA(8),

  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_DOKI_GROUP_HOT_LIST(9),

  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_NAV_WATCHING_FOCUS(10),

  /**
   * 更新时间线
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_UPDATING_TIME_LINE(11),

  /**
   * 青少年模式-文字条目，横向
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEEN_HORIZONTAL_TEXT(12),

  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_BIND_TEXT_WITH_RADIUS(13),

  /**
   * 兴趣点tab
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_POINT_OF_INTEREST(14),

  /**
   * 详情页瀑布流
   */
  NAVIGATION_ITEM_BLOCK_STYLE_TYPE_VIDEO_DETAIL_WATER_FALL(15);

  /**
   * Enum adapter built from this class, which Wire uses to turn constants into their numbers and
   * back.
   */
  public static final ProtoAdapter<NavigationItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemBlockStyleType.class);

  /**
   * The protobuf number written on the wire, passed in by each constant; here it happens to equal
   * the declaration position.
   */
  private final int value;

  NavigationItemBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Inverse of getValue; for example, fromValue(6) returns
   * NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_RADIUS. A new constant needs its own case here as
   * well, or its number maps to null.
   */
  public static NavigationItemBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_FANCY;
      case 1: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY;
      case 2: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITHOUT_FRAME;
      case 3: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_FRAME;
      case 4: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TAB_ONLINE;
      case 5: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TAB_ORDINARY;
      case 6: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_RADIUS;
      case 7: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEXT_WITH_RIGHT_ICON;
      case 8: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_ORDINARY_NBA;
      case 9: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_DOKI_GROUP_HOT_LIST;
      case 10: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_NAV_WATCHING_FOCUS;
      case 11: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_UPDATING_TIME_LINE;
      case 12: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_TEEN_HORIZONTAL_TEXT;
      case 13: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_BIND_TEXT_WITH_RADIUS;
      case 14: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_POINT_OF_INTEREST;
      case 15: return NAVIGATION_ITEM_BLOCK_STYLE_TYPE_VIDEO_DETAIL_WATER_FALL;
      // Numbers outside 0 to 15, such as 16 or -1, give null rather than an exception, so callers
      // must check for it.
      default: return null;
    }
  }
}
