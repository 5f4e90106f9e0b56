/*
 * Keys numbered 0 to 3 that tell which kind of entry an extension structure holds. ADAPTER reads
 * and writes them as protobuf enum numbers, and fromValue turns a number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 扩展结构的KEY的类型
 */
public enum VideoBoardTagTextExtraDataKey implements WireEnum {
  /**
   * 默认值
   */
  VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_UNSPECIFIED(0),

  /**
   * 用户数据
   */
  VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_USER_INFO(1),

  /**
   * 预览用到的链接
   */
  VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_PREVIEW_URL(2),

  /**
   * pendantAd的数据
   */
  VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_PENDANT_AD(3);

  public static final ProtoAdapter<VideoBoardTagTextExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(VideoBoardTagTextExtraDataKey.class);

  private final int value;

  VideoBoardTagTextExtraDataKey(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 0 to 3 return null, not an exception, so callers must check for null.
   */
  public static VideoBoardTagTextExtraDataKey fromValue(int value) {
    switch (value) {
      case 0: return VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_UNSPECIFIED;
      case 1: return VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_USER_INFO;
      case 2: return VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_PREVIEW_URL;
      case 3: return VIDEO_BOARD_TAG_TEXT_EXTRA_DATA_KEY_PENDANT_AD;
      default: return null;
    }
  }
}
