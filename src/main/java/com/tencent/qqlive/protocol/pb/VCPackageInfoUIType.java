/*
 * Defines the three UI types a package can have, each tied to a fixed protobuf number, with an
 * adapter for Wire encoding and a lookup from number back to constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VCPackageInfoUIType implements WireEnum {
  PACKAGE_UI_TYPE_UN_KNOW(0),

  PACKAGE_UI_TYPE_NORMAL(1),

  PACKAGE_UI_TYPE_HUGE(2);

  public static final ProtoAdapter<VCPackageInfoUIType> ADAPTER = ProtoAdapter.newEnumAdapter(VCPackageInfoUIType.class);

  private final int value;

  private VCPackageInfoUIType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number outside 0–2 yields null rather than an
   * exception, so callers must check for null.
   */
  public static VCPackageInfoUIType fromValue(int value) {
    switch (value) {
      case 0: return PACKAGE_UI_TYPE_UN_KNOW;
      case 1: return PACKAGE_UI_TYPE_NORMAL;
      case 2: return PACKAGE_UI_TYPE_HUGE;
      default: return null;
    }
  }
}
