/*
 * Enumerates the share types a published feed can carry, each bound to a fixed protobuf number
 * that getValue returns, with a Wire adapter for the enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 发布feed分享类型
 */
public enum PublishShareType implements WireEnum {
  /**
   * 未指定
   */
  PUBLISH_SHARE_TYPE_UNSPECIFIED(0),

  /**
   * 分享视频
   */
  PUBLISH_SHARE_TYPE_VIDEO(1),

  /**
   * 分享网页
   */
  PUBLISH_SHARE_TYPE_WEB(2);

  public static final ProtoAdapter<PublishShareType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishShareType.class);

  private final int value;

  PublishShareType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any other number, such as 3, yields null, so callers
   * must handle a missing match.
   */
  public static PublishShareType fromValue(int value) {
    switch (value) {
      case 0: return PUBLISH_SHARE_TYPE_UNSPECIFIED;
      case 1: return PUBLISH_SHARE_TYPE_VIDEO;
      case 2: return PUBLISH_SHARE_TYPE_WEB;
      default: return null;
    }
  }
}
