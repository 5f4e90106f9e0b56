/*
 * Enum of result codes for claiming a present (unknown, success, failure, or already claimed),
 * each paired with its wire integer.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PresentStatus implements WireEnum {
  /**
   * 未知
   */
  PRESENT_STATUS_UNKNOWN(0),

  /**
   * 领取成功
   */
  PRESENT_STATUS_SUCCESS(1),

  /**
   * 领取失败
   */
  PRESENT_STATUS_FAILED(2),

  /**
   * 已领取
   */
  PRESENT_STATUS_REPEAT(3);

  public static final ProtoAdapter<PresentStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PresentStatus.class);

  private final int value;

  PresentStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PresentStatus fromValue(int value) {
    // Only 0 to 3 map to constants, and an unlisted number such as 7 returns null.
    switch (value) {
      case 0: return PRESENT_STATUS_UNKNOWN;
      case 1: return PRESENT_STATUS_SUCCESS;
      case 2: return PRESENT_STATUS_FAILED;
      case 3: return PRESENT_STATUS_REPEAT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
