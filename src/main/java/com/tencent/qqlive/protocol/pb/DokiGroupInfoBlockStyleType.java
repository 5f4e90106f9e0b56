/*
 * Lists the block style types as a protobuf enum, each constant carrying a fixed wire number from
 * 0 through 6.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 块的样式类型
 */
public enum DokiGroupInfoBlockStyleType implements WireEnum {
  /**
   * 默认样式
   */
  DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_DEFAULT(0),

  /**
   * 抠图样式
   */
  DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_CUTOUT(1),

  /**
   * 背景样式
   */
  DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_BACKGROUND(2),

  /**
   * 正常样式
   */
  DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_NORMAL(3),

  /**
   * 发布样式
   */
  DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_PUBLISH(4),

  /**
   * 推荐样式
   */
  DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_RECOMMEND(5),

  /**
   * 我的样式
   */
  DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_MINE(6);

  /**
   * Adapter built from the enum class; it encodes each constant as its getValue number.
   */
  public static final ProtoAdapter<DokiGroupInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiGroupInfoBlockStyleType.class);

  /**
   * The number written on the wire, fixed for each constant by the constructor.
   */
  private final int value;

  private DokiGroupInfoBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DokiGroupInfoBlockStyleType fromValue(int value) {
    // Maps a wire number back to its constant; any number outside 0 to 6, including negatives,
    // gives null, which callers must handle.
    switch (value) {
      case 0: return DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_CUTOUT;
      case 2: return DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_BACKGROUND;
      case 3: return DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_NORMAL;
      case 4: return DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_PUBLISH;
      case 5: return DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_RECOMMEND;
      case 6: return DOKI_GROUP_INFO_BLOCK_STYLE_TYPE_MINE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
