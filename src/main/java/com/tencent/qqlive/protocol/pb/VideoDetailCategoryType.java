/*
 * Lists four video category constants with wire numbers 0 to 3; ADAPTER writes a constant as its
 * getValue number, and fromValue turns a number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 视频播放类型枚举
 */
public enum VideoDetailCategoryType implements WireEnum {
  /**
   * 未明确类型（0）
   */
  VIDEO_DETAIL_CATEGORY_TYPE_UNSPECIFIED(0),

  /**
   * 长视频
   */
  VIDEO_DETAIL_CATEGORY_TYPE_LONG(1),

  /**
   * 短视频
   */
  VIDEO_DETAIL_CATEGORY_TYPE_SHORT(2),

  /**
   * 中视频
   */
  VIDEO_DETAIL_CATEGORY_TYPE_MIDDLE(3);

  public static final ProtoAdapter<VideoDetailCategoryType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoDetailCategoryType.class);

  private final int value;

  VideoDetailCategoryType(int value) {
    this.value = value;
  }

  /**
   * 将整数值转换为枚举
   */
  public static VideoDetailCategoryType fromValue(int value) {
    switch (value) {
      case 0:
        return VIDEO_DETAIL_CATEGORY_TYPE_UNSPECIFIED;
      case 1:
        return VIDEO_DETAIL_CATEGORY_TYPE_LONG;
      case 2:
        return VIDEO_DETAIL_CATEGORY_TYPE_SHORT;
      case 3:
        return VIDEO_DETAIL_CATEGORY_TYPE_MIDDLE;
      default:
        // Numbers outside 0–3 give null, not an exception, so callers must check the result.
        return null;
    }
  }

  /**
   * 返回枚举的值
   */
  @Override
  public int getValue() {
    return value;
  }
}
