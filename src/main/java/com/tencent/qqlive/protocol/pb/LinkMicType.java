/*
 * Wire enum mapping four link types to protobuf numbers 0 to 3, with ADAPTER for encoding and
 * decoding them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LinkMicType implements WireEnum {
  /**
   * 默认
   */
  LINK_TYPE_DEFAULT(0),

  /**
   * 视频
   */
  LINK_TYPE_VIDEO(1),

  /**
   * pk
   */
  LINK_TYPE_PK(2),

  /**
   * 音频
   */
  LINK_TYPE_AUDIO(3);

  public static final ProtoAdapter<LinkMicType> ADAPTER = ProtoAdapter.newEnumAdapter(LinkMicType.class);

  private final int value;

  LinkMicType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LinkMicType fromValue(int value) {
    switch (value) {
      case 0: return LINK_TYPE_DEFAULT;
      case 1: return LINK_TYPE_VIDEO;
      case 2: return LINK_TYPE_PK;
      case 3: return LINK_TYPE_AUDIO;
      // Any other number returns null rather than LINK_TYPE_DEFAULT, so 0 and an unrecognized
      // value stay distinct.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
