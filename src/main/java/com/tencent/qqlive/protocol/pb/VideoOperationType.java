/*
 * Wire enum of operation codes applied to a video, each constant tied to its integer wire number,
 * which getValue returns. fromValue maps numbers back to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoOperationType implements WireEnum {
  VIDEO_OPERATION_TYPE_UNSPECIFIED(0),

  /**
   * 热门
   */
  VIDEO_OPERATION_TYPE_HOT(1),

  /**
   * 取消热门
   */
  VIDEO_OPERATION_TYPE_UN_HOT(2),

  /**
   * 标记下发过评论信息
   */
  VIDEO_OPERATION_TYPE_MARK_COMMENT_READ(3),

  /**
   * 标记下发过点赞
   */
  VIDEO_OPERATION_TYPE_MARK_PRAISE_READ(4),

  VIDEO_OPERATION_TYPE_MANUAL_PUBLISH(5);

  public static final ProtoAdapter<VideoOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoOperationType.class);

  private final int value;

  VideoOperationType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VideoOperationType fromValue(int value) {
    // Numbers outside 0 to 5 give null, for example fromValue(6), so callers reading values from a
    // newer sender must handle null.
    switch (value) {
      case 0: return VIDEO_OPERATION_TYPE_UNSPECIFIED;
      case 1: return VIDEO_OPERATION_TYPE_HOT;
      case 2: return VIDEO_OPERATION_TYPE_UN_HOT;
      case 3: return VIDEO_OPERATION_TYPE_MARK_COMMENT_READ;
      case 4: return VIDEO_OPERATION_TYPE_MARK_PRAISE_READ;
      case 5: return VIDEO_OPERATION_TYPE_MANUAL_PUBLISH;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
