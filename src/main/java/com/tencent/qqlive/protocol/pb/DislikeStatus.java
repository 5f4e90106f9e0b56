/*
 * Wire enum for dislike states, with 0 as the unset value and 1 and 2 as the two explicit states.
 * ADAPTER writes getValue, and fromValue returns null for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DislikeStatus implements WireEnum {
  /**
   * 未设置
   */
  DISLIKE_STATUS_UNSPECIFIED(0),

  DISLIKE_STATUS_DISLIKE(1),

  DISLIKE_STATUS_UN_DISLIKE(2);

  public static final ProtoAdapter<DislikeStatus> ADAPTER = ProtoAdapter.newEnumAdapter(DislikeStatus.class);

  private final int value;

  DislikeStatus(int value) {
    this.value = value;
  }

  public static DislikeStatus fromValue(int value) {
    switch (value) {
      case 0: return DISLIKE_STATUS_UNSPECIFIED;
      case 1: return DISLIKE_STATUS_DISLIKE;
      case 2: return DISLIKE_STATUS_UN_DISLIKE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
