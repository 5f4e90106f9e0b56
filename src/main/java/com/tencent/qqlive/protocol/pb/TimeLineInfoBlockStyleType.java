/*
 * Lists the numbered layout styles a timeline info block can take, and its Wire enum adapter
 * converts each constant to and from its protobuf integer.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 信息块样式类型
 */
public enum TimeLineInfoBlockStyleType implements WireEnum {
  TIMELINE_INFO_BLOCK_STYLE_TYPE_DEFAULT(0),

  /**
   * 竖版图文
   */
  TIMELINE_INFO_BLOCK_STYLE_TYPE_VERTICAL_IMAGE_TEXT(1),

  /**
   * 视频信息
   */
  TIMELINE_INFO_BLOCK_STYLE_TYPE_VIDEO_INFO(2),

  /**
   * 横版图文
   */
  TIMELINE_INFO_BLOCK_STYLE_TYPE_HORIZONTAL_IMAGE_TEXT(3),

  /**
   * 直播卡片样式
   */
  TIMELINE_INFO_BLOCK_STYLE_TYPE_LIVE(4);

  public static final ProtoAdapter<TimeLineInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TimeLineInfoBlockStyleType.class);

  private final int value;

  TimeLineInfoBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant. Numbers outside 0 to 4, such as 9, return null, so
   * callers must handle a style they do not recognise.
   */
  public static TimeLineInfoBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return TIMELINE_INFO_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return TIMELINE_INFO_BLOCK_STYLE_TYPE_VERTICAL_IMAGE_TEXT;
      case 2: return TIMELINE_INFO_BLOCK_STYLE_TYPE_VIDEO_INFO;
      case 3: return TIMELINE_INFO_BLOCK_STYLE_TYPE_HORIZONTAL_IMAGE_TEXT;
      case 4: return TIMELINE_INFO_BLOCK_STYLE_TYPE_LIVE;
      default: return null;
    }
  }
}
