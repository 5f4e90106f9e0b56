/*
 * Names the push message types with protobuf numbers 0 to 2 and provides the Wire adapter that
 * converts them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 腾讯视频推送消息类型
 */
public enum LiveTencentVideoPushMsgType implements WireEnum {
  /**
   * 默认
   */
  LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_UNKNOWN(0),

  /**
   * 连麦
   */
  LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_LINK_MIC(1),

  /**
   * 连线 PK
   */
  LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_LINK_PK(2);

  public static final ProtoAdapter<LiveTencentVideoPushMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveTencentVideoPushMsgType.class);

  /**
   * This is the protobuf number carried on the wire, which is the constant's own value rather than
   * its position.
   */
  private final int value;

  LiveTencentVideoPushMsgType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Only 0, 1 and 2 map to constants, and every other number returns null.
   */
  public static LiveTencentVideoPushMsgType fromValue(int value) {
    switch (value) {
      case 0: return LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_UNKNOWN;
      case 1: return LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_LINK_MIC;
      case 2: return LIVE_TENCENT_VIDEO_PUSH_MSG_TYPE_LINK_PK;
      default: return null;
    }
  }
}
