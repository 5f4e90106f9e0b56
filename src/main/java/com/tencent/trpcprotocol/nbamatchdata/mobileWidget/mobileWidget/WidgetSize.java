/*
 * Lists the widget sizes, from unset up to large, each paired with the integer protobuf writes on
 * the wire. ADAPTER converts by that number, and fromValue maps a number back to its constant.
 */
package com.tencent.trpcprotocol.nbamatchdata.mobileWidget.mobileWidget;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 组件的尺寸
 */
public enum WidgetSize implements WireEnum {
  /**
   * 没有设置
   */
  SIZE_UNSPECIFIED(0),

  /**
   * 小号
   */
  SIZE_SMALL(1),

  /**
   * 中号
   */
  SIZE_MEDIUM(2),

  /**
   * 大号
   */
  SIZE_LARGER(3);

  public static final ProtoAdapter<WidgetSize> ADAPTER = ProtoAdapter.newEnumAdapter(WidgetSize.class);

  private final int value;

  WidgetSize(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static WidgetSize fromValue(int value) {
    switch(value) {
      case 0: return SIZE_UNSPECIFIED;
      case 1: return SIZE_SMALL;
      case 2: return SIZE_MEDIUM;
      case 3: return SIZE_LARGER;
      // Numbers below 0 or above 3 have no constant and give null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
