/*
 * Display styles numbered 0 to 9 for a tag, used as ui_type in VideoBoardTagText. The constants
 * carry explicit wire numbers, ADAPTER encodes them as protobuf enum numbers, and fromValue maps a
 * number back to a constant or to null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 用于区分样式
 */
public enum VideoBoardTagUIType implements WireEnum {
  /**
   * 各类投放的默认样式
   */
  VIDEO_BOARD_TAG_UI_TYPE_CP(0),

  /**
   * 通用的ICON，可为按钮，可为Text
   */
  VIDEO_BOARD_TAG_UI_TYPE_SHORT_ICON(1),

  /**
   * 生长的按钮
   */
  VIDEO_BOARD_TAG_UI_TYPE_YOO(2),

  /**
   * Doki的按钮样式
   */
  VIDEO_BOARD_TAG_UI_TYPE_DOKI(3),

  /**
   * 圆角矩形的样式
   */
  VIDEO_BOARD_TAG_UI_TYPE_SQUARE(4),

  /**
   * 圆形的样式
   */
  VIDEO_BOARD_TAG_UI_TYPE_CIRCULAR(5),

  /**
   * 好评教程（圆形）
   */
  VIDEO_BOARD_TAG_UI_TYPE_HOWTO(6),

  /**
   * 好评教程（矩形）
   */
  VIDEO_BOARD_TAG_UI_TYPE_HOWTO_TEXT(7),

  /**
   * 沉浸式悬浮
   */
  VIDEO_BOARD_TAG_UI_TYPE_IMMERSIVE_CENTER(8),

  /**
   * 沉浸式按钮
   */
  VIDEO_BOARD_TAG_UI_TYPE_IMMERSIVE_BOTTOM(9);

  /**
   * Unknown numbers raise EnumConstantNotFoundException from this adapter, and VideoBoardTagText's
   * decode turns them into unknown fields under tag 5.
   */
  public static final ProtoAdapter<VideoBoardTagUIType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoBoardTagUIType.class);

  private final int value;

  VideoBoardTagUIType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Number 0 maps to the constant used as VideoBoardTagText.DEFAULT_UI_TYPE; numbers above 9 or
   * below 0 return null.
   */
  public static VideoBoardTagUIType fromValue(int value) {
    switch (value) {
      case 0: return VIDEO_BOARD_TAG_UI_TYPE_CP;
      case 1: return VIDEO_BOARD_TAG_UI_TYPE_SHORT_ICON;
      case 2: return VIDEO_BOARD_TAG_UI_TYPE_YOO;
      case 3: return VIDEO_BOARD_TAG_UI_TYPE_DOKI;
      case 4: return VIDEO_BOARD_TAG_UI_TYPE_SQUARE;
      case 5: return VIDEO_BOARD_TAG_UI_TYPE_CIRCULAR;
      case 6: return VIDEO_BOARD_TAG_UI_TYPE_HOWTO;
      case 7: return VIDEO_BOARD_TAG_UI_TYPE_HOWTO_TEXT;
      case 8: return VIDEO_BOARD_TAG_UI_TYPE_IMMERSIVE_CENTER;
      case 9: return VIDEO_BOARD_TAG_UI_TYPE_IMMERSIVE_BOTTOM;
      default: return null;
    }
  }
}
