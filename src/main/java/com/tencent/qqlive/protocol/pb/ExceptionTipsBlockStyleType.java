/*
 * Lists the style types of a placeholder block as a protobuf enum, mapping each constant to its
 * wire integer and back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 占位图样式类型
 */
public enum ExceptionTipsBlockStyleType implements WireEnum {
  EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DEFAULT(0),

  EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DOKI_PROFILE(1),

  EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DOKI_GROUP_LOGIN(2);

  /**
   * Encodes each constant as the int from getValue().
   */
  public static final ProtoAdapter<ExceptionTipsBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ExceptionTipsBlockStyleType.class);

  private final int value;

  private ExceptionTipsBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ExceptionTipsBlockStyleType fromValue(int value) {
    // Any value outside 0 to 2 returns null rather than throwing, so callers must handle null for
    // unknown wire values.
    switch (value) {
      case 0: return EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DOKI_PROFILE;
      case 2: return EXCEPTION_TIPS_BLOCK_STYLE_TYPE_DOKI_GROUP_LOGIN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
