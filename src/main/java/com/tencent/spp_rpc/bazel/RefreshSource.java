/*
 * Lists the three refresh sources a token refresh request can name, each tied to a fixed protobuf
 * number that getValue reports and fromValue maps back to its constant.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RefreshSource implements WireEnum {
  SOURCE_CHECK_TOKEN_STATE(0),

  SOURCE_NORMAL(1),

  SOURCE_QUICK_LOGIN(2);

  public static final ProtoAdapter<RefreshSource> ADAPTER = ProtoAdapter.newEnumAdapter(RefreshSource.class);

  private final int value;

  RefreshSource(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static RefreshSource fromValue(int value) {
    switch (value) {
      case 0: return SOURCE_CHECK_TOKEN_STATE;
      case 1: return SOURCE_NORMAL;
      case 2: return SOURCE_QUICK_LOGIN;
      // Numbers outside 0 to 2 give null, so a new constant needs its own case here.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
