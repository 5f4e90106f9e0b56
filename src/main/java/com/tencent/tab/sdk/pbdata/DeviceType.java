/*
 * Wire enum for the client platform, whose single constant is the default of the request's
 * platform field.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceType implements WireEnum {
  DEVICE_TYPE_ANDROID(0);

  public static final ProtoAdapter<DeviceType> ADAPTER = ProtoAdapter.newEnumAdapter(DeviceType.class);

  private final int value;

  DeviceType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DeviceType fromValue(int value) {
    // Any value but 0 gives null, which the enum adapter reports as an unknown constant.
    switch (value) {
      case 0: return DEVICE_TYPE_ANDROID;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
