/*
 * Wire enum with a single constant, GroupTypeCustom, at wire number 0, encoded by the adapter
 * through getValue.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DMGroupType implements WireEnum {
  GroupTypeCustom(0);

  public static final ProtoAdapter<DMGroupType> ADAPTER = ProtoAdapter.newEnumAdapter(DMGroupType.class);

  private final int value;

  DMGroupType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DMGroupType fromValue(int value) {
    switch (value) {
      case 0: return GroupTypeCustom;
      // Numbers other than 0 return null, e.g. fromValue(2), so a null check is needed.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
