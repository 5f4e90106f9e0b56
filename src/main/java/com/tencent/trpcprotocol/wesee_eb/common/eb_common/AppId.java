/*
 * Wire enum with the single constant NONEID, whose wire number is 0 as returned by getValue.
 */
package com.tencent.trpcprotocol.wesee_eb.common.eb_common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AppId implements WireEnum {
  NONEID(0);

  public static final ProtoAdapter<AppId> ADAPTER = ProtoAdapter.newEnumAdapter(AppId.class);

  private final int value;

  AppId(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AppId fromValue(int value) {
    switch (value) {
      case 0: return NONEID;
      // Every number except 0 maps to null rather than throwing an exception.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
