/*
 * Maps the wire numbers 0 to 3 to four poster block style constants and back; ADAPTER lets
 * messages read and write the type as a protobuf enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 视频海报区块样式类型
 */
public enum VideoPosterBlockStyleType implements WireEnum {
  /**
   * 常规聚焦样式
   */
  VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS(0),

  /**
   * feed流样式
   */
  VIDEO_POSTER_BLOCK_STYLE_TYPE_FEED(1),

  /**
   * 即将上映样式
   */
  VIDEO_POSTER_BLOCK_STYLE_TYPE_COMMING(2),

  /**
   * 直播聚焦态样式
   */
  VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS_LIVE(3);

  public static final ProtoAdapter<VideoPosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPosterBlockStyleType.class);

  private final int value;

  private VideoPosterBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 0 to 3 returns null rather than throwing, so fromValue(4) is null and
   * callers must check for it.
   */
  public static VideoPosterBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS;
      case 1: return VIDEO_POSTER_BLOCK_STYLE_TYPE_FEED;
      case 2: return VIDEO_POSTER_BLOCK_STYLE_TYPE_COMMING;
      case 3: return VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS_LIVE;
      default: return null;
    }
  }
}
