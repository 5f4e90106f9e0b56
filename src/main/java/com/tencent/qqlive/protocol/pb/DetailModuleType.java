/*
 * Lists the detail module types with fixed protobuf numbers 0 to 2, in the same shape as
 * DetailFlowPageType: ADAPTER writes getValue().
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 详情页模块化类型
 */
public enum DetailModuleType implements WireEnum {
  /**
   * 默认枚举值
   */
  DETAIL_MODULE_TYPE_UNSPECIFIED(0),

  /**
   * 多tab漂浮模块
   */
  DETAIL_MODULE_TYPE_MULTI_TAB_FLOAT_PANEL(1),

  /**
   * 评论写入模块
   */
  DETAIL_MODULE_TYPE_COMMENT_WRITE(2);

  public static final ProtoAdapter<DetailModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailModuleType.class);

  private final int value;

  DetailModuleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Callers must handle null: for example, fromValue(3) or fromValue(-1) has no matching constant.
   */
  public static DetailModuleType fromValue(int value) {
    switch (value) {
      case 0: return DETAIL_MODULE_TYPE_UNSPECIFIED;
      case 1: return DETAIL_MODULE_TYPE_MULTI_TAB_FLOAT_PANEL;
      case 2: return DETAIL_MODULE_TYPE_COMMENT_WRITE;
      default: return null;
    }
  }
}
