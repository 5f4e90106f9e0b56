/*
 * Defines four protobuf enum constants numbered 0 to 3, with a generated ADAPTER. fromValue and
 * getValue convert between a constant and its wire number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageLabelStyle implements WireEnum {
  IMAGE_LABEL_STYLE_UNSPECIFIED(0),

  /**
   * 播放器右上角标
   */
  IMAGE_LABEL_STYLE_PLAYER_RIGHT_TOP(1),

  /**
   * 标题右侧文字标签
   */
  IMAGE_LABEL_STYLE_TITLE_RIGHT_PLAIN(2),

  /**
   * 标题右侧带 icon 文字标签
   */
  IMAGE_LABEL_STYLE_TITLE_RIGHT_WITH_ICON(3);

  public static final ProtoAdapter<ImageLabelStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ImageLabelStyle.class);

  private final int value;

  ImageLabelStyle(int value) {
    this.value = value;
  }

  /**
   * Numbers outside 0 to 3 return null, e.g. fromValue(4). The adapter then reports the value as
   * unknown rather than choosing a style.
   */
  public static ImageLabelStyle fromValue(int value) {
    switch (value) {
      case 0: return IMAGE_LABEL_STYLE_UNSPECIFIED;
      case 1: return IMAGE_LABEL_STYLE_PLAYER_RIGHT_TOP;
      case 2: return IMAGE_LABEL_STYLE_TITLE_RIGHT_PLAIN;
      case 3: return IMAGE_LABEL_STYLE_TITLE_RIGHT_WITH_ICON;
      default: return null;
    }
  }

  /**
   * The stored number, not the ordinal, is what gets encoded, so reordering the constants does not
   * change the wire format.
   */
  @Override
  public int getValue() {
    return value;
  }
}
