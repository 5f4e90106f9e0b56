/*
 * Lists the styles a split-line block can use and maps each to its protobuf number; ADAPTER reads
 * and writes the enum through those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 间隔线block样式
 */
public enum SplitLineBlockStyleType implements WireEnum {
  /**
   * 默认值
   */
  SPLIT_LINE_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  /**
   * 不设置
   */
  SPLIT_LINE_BLOCK_STYLE_TYPE_UN(1),

  /**
   * 设置社区分割样式
   */
  SPLIT_LINE_BLOCK_STYLE_TYPE_COMUNITY(2),

  /**
   * 使用社区IP的小分割线样式
   */
  SPLIT_LINE_BLOCK_STYLE_TYPE_COMUNITY_IP_SMALL(3),

  /**
   * 使用社区评论的小分割线样式
   */
  SPLIT_LINE_BLOCK_STYLE_TYPE_COMUNITY_COMMENT(4);

  public static final ProtoAdapter<SplitLineBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(SplitLineBlockStyleType.class);

  private final int value;

  private SplitLineBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Inverse of getValue; a number outside 0 to 4, such as 5 sent by a newer peer, returns null
   * rather than throwing.
   */
  public static SplitLineBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return SPLIT_LINE_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return SPLIT_LINE_BLOCK_STYLE_TYPE_UN;
      case 2: return SPLIT_LINE_BLOCK_STYLE_TYPE_COMUNITY;
      case 3: return SPLIT_LINE_BLOCK_STYLE_TYPE_COMUNITY_IP_SMALL;
      case 4: return SPLIT_LINE_BLOCK_STYLE_TYPE_COMUNITY_COMMENT;
      default: return null;
    }
  }
}
