/*
 * Lists the four unit shapes with protobuf numbers 0 to 3, and fromValue maps a number back to its
 * constant, returning null for any other number; the Wire enum adapter below is built from this
 * class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * item的形状
 */
public enum DmUnitShape implements WireEnum {
  /**
   * 半圆
   */
  HALF_CIRCLE(0),

  /**
   * 矩形
   */
  RECTANGLE(1),

  /**
   * 圆角矩形
   */
  ROUND_RECTANGLE(2),

  /**
   * 圆形
   */
  CIRCLE(3),
  ;

  public static final ProtoAdapter<DmUnitShape> ADAPTER = ProtoAdapter.newEnumAdapter(DmUnitShape.class);

  private final int value;

  DmUnitShape(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DmUnitShape fromValue(int value) {
    switch (value) {
      case 0: return HALF_CIRCLE;
      case 1: return RECTANGLE;
      case 2: return ROUND_RECTANGLE;
      case 3: return CIRCLE;
      default: return null;
    }
  }
}
