/*
 * Enumerates the keys for a navigation item's extra data as a Wire enum with protobuf numbers 0 to
 * 10, where 0 is the unspecified key. getValue and fromValue convert between constants and
 * numbers, and ADAPTER reads and writes those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 导航栏区块的额外数据key
 */
public enum NavigationItemExtraKey implements WireEnum {
  NAVIGATION_ITEM_EXTRA_KEY_UNSPECIFIED(0),

  /**
   * 切换视频时是否需要刷新
   */
  NAVIGATION_ITEM_EXTRA_KEY_SWITCH_VID_NEED_REFRESH(1),

  /**
   * 页面拉取数据时请求的 callee
   */
  NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_CALLEE(2),

  /**
   * 页面拉取数据时 url 的 func
   */
  NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_FUNC(3),

  /**
   * 页面预加载的配置内容
   */
  NAVIGATION_ITEM_EXTRA_KEY_PAGE_PRELOAD_CONFIG(4),

  /**
   * web 的地址
   */
  NAVIGATION_ITEM_EXTRA_KEY_WEB_URL(5),

  NAVIGATION_ITEM_EXTRA_KEY_LOCATION_TREND(6),

  /**
   * 上报信息
   */
  NAVIGATION_ITEM_EXTRA_KEY_REPORT_MAP(7),

  /**
   * 角标是否需要隐藏
   */
  NAVIGATION_ITEM_EXTRA_KEY_FOCUS_MARK_LABEL_NEED_HIDDEN(8),

  /**
   * title 动画信息
   */
  NAVIGATION_ITEM_EXTRA_KEY_ANIMATABLE_TITLE_INFO(9),

  /**
   * 缩小播放器模式开关
   */
  NAVIGATION_ITEM_EXTRA_KEY_SWITCH_SHRINK_PLAYER(10);

  /**
   * Enum adapter built from this class's constants, shared by every message field of this type.
   */
  public static final ProtoAdapter<NavigationItemExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(NavigationItemExtraKey.class);

  private final int value;

  NavigationItemExtraKey(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * The switch mirrors the constructor arguments; for example, fromValue(7) yields
   * NAVIGATION_ITEM_EXTRA_KEY_REPORT_MAP. Keep both in step when adding a key.
   */
  public static NavigationItemExtraKey fromValue(int value) {
    switch (value) {
      case 0: return NAVIGATION_ITEM_EXTRA_KEY_UNSPECIFIED;
      case 1: return NAVIGATION_ITEM_EXTRA_KEY_SWITCH_VID_NEED_REFRESH;
      case 2: return NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_CALLEE;
      case 3: return NAVIGATION_ITEM_EXTRA_KEY_PAGE_REQUEST_FUNC;
      case 4: return NAVIGATION_ITEM_EXTRA_KEY_PAGE_PRELOAD_CONFIG;
      case 5: return NAVIGATION_ITEM_EXTRA_KEY_WEB_URL;
      case 6: return NAVIGATION_ITEM_EXTRA_KEY_LOCATION_TREND;
      case 7: return NAVIGATION_ITEM_EXTRA_KEY_REPORT_MAP;
      case 8: return NAVIGATION_ITEM_EXTRA_KEY_FOCUS_MARK_LABEL_NEED_HIDDEN;
      case 9: return NAVIGATION_ITEM_EXTRA_KEY_ANIMATABLE_TITLE_INFO;
      case 10: return NAVIGATION_ITEM_EXTRA_KEY_SWITCH_SHRINK_PLAYER;
      // Any number not listed, such as 11 or -1, returns null.
      default: return null;
    }
  }
}
