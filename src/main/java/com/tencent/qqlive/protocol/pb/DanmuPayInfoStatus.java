/*
 * A Wire enum for a three-state permission status, unspecified (0), has permission (1) and no
 * permission (2), carried in tag 1 of DanmuPayInfoResponse.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DanmuPayInfoStatus
    implements WireEnum {
  DANMU_PAYINFO_STATUS_UNSPECIFIED(0),

  DANMU_PAYINFO_STATUS_HAS_PERMISSION(1),

  DANMU_PAYINFO_STATUS_NO_PERMISSION(2);

  public static final ProtoAdapter<DanmuPayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(DanmuPayInfoStatus.class);

  private final int value;

  private DanmuPayInfoStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DanmuPayInfoStatus fromValue(int value) {
    switch (value) {
      case 0: return DANMU_PAYINFO_STATUS_UNSPECIFIED;
      case 1: return DANMU_PAYINFO_STATUS_HAS_PERMISSION;
      case 2: return DANMU_PAYINFO_STATUS_NO_PERMISSION;
      // Numbers other than 0, 1 or 2 return null; DanmuPayInfoResponse.decode catches the
      // resulting adapter exception and keeps the raw number as an unknown field.
      default: return null;
    }
  }
}
