/*
 * Protobuf enum with a single constant, RES_STATUS_SUCCESS, at wire value 0; fromValue returns
 * null for any other number, and ADAPTER maps numbers to constants.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ServerResponseStatus implements WireEnum {
  RES_STATUS_SUCCESS(0);

  public static final ProtoAdapter<ServerResponseStatus> ADAPTER = ProtoAdapter.newEnumAdapter(ServerResponseStatus.class);

  private final int value;

  ServerResponseStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ServerResponseStatus fromValue(int value) {
    switch (value) {
      case 0: return RES_STATUS_SUCCESS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
