/*
 * Lists the client platforms a widget request can name, each tied to the integer written on the
 * wire, with ADAPTER converting between the constant and that number.
 */
package com.tencent.trpcprotocol.nbamatchdata.mobileWidget.mobileWidget;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Platform implements WireEnum {
  /**
   * 没有设置
   */
  PLATFORM_UNSPECIFIED(0),

  /**
   * ios
   */
  PLATFORM_IOS(1),

  /**
   * Android
   */
  PLATFORM_ANDROID(2);

  public static final ProtoAdapter<Platform> ADAPTER = ProtoAdapter.newEnumAdapter(Platform.class);

  private final int value;

  Platform(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Platform fromValue(int value) {
    switch(value) {
      case 0: return PLATFORM_UNSPECIFIED;
      case 1: return PLATFORM_IOS;
      case 2: return PLATFORM_ANDROID;
      // Any number other than 0, 1 or 2, negatives included, has no constant here.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
