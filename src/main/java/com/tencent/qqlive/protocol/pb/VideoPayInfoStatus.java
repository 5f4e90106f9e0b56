/*
 * Wire enum for a video's pay-permission status, each constant tied to its integer wire number,
 * which getValue returns. fromValue maps numbers back to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoPayInfoStatus implements WireEnum {
  Video_PAYINFO_STATUS_UNSPECIFIED(0),

  /**
   * 有权限
   */
  Video_PAYINFO_STATUS_HAS_PERMISSION(1),

  /**
   * 无权限
   */
  Video_PAYINFO_STATUS_NO_PERMISSION(2);

  public static final ProtoAdapter<VideoPayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPayInfoStatus.class);

  private final int value;

  VideoPayInfoStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VideoPayInfoStatus fromValue(int value) {
    // Only 0, 1 and 2 map to a constant; any other number, such as 3, gives null.
    switch (value) {
      case 0: return Video_PAYINFO_STATUS_UNSPECIFIED;
      case 1: return Video_PAYINFO_STATUS_HAS_PERMISSION;
      case 2: return Video_PAYINFO_STATUS_NO_PERMISSION;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
