/*
 * Defines three protobuf enum constants numbered 0 to 2, with an ADAPTER built from this class.
 * fromValue and getValue convert in each direction.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageInfoExtraKey implements WireEnum {
  IMAGE_INFO_EXTRA_KEY_UNSPECIFIED(0),

  /**
   * extra_data中 保存FeedInfo 结构体
   */
  IMAGE_INFO_EXTRA_KEY_FEED_INFO(1),

  /**
   * extra_data中 保存SourceInfo 结构体
   */
  IMAGE_INFO_EXTRA_KEY_SOURCE_INFO(2);

  public static final ProtoAdapter<ImageInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(ImageInfoExtraKey.class);

  private final int value;

  ImageInfoExtraKey(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number other than 0, 1 or 2, e.g. 3. The ADAPTER relies on that null to
   * flag a value it cannot map.
   */
  public static ImageInfoExtraKey fromValue(int value) {
    switch (value) {
      case 0: return IMAGE_INFO_EXTRA_KEY_UNSPECIFIED;
      case 1: return IMAGE_INFO_EXTRA_KEY_FEED_INFO;
      case 2: return IMAGE_INFO_EXTRA_KEY_SOURCE_INFO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
