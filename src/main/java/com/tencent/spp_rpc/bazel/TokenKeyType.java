/*
 * Defines the token key kinds as protobuf enum values for the Wire runtime. Each constant carries
 * a wire number from 0 to 5. ADAPTER encodes and decodes constants by that number, and fromValue
 * maps a decoded number back to its constant.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TokenKeyType implements WireEnum {
  TOKEN_KEY_TYPE_QQ_CODE(0),

  TOKEN_KEY_TYPE_QQ_HULIAN(1),

  TOKEN_KEY_TYPE_VIDEO_SERVER_TOKEN(2),

  TOKEN_KEY_TYPE_VUID(3),

  TOKEN_KEY_TYPE_WX_CODE(4),

  TOKEN_KEY_TYPE_WX_TOKEN(5);

  public static final ProtoAdapter<TokenKeyType> ADAPTER = ProtoAdapter.newEnumAdapter(TokenKeyType.class);

  private final int value;

  TokenKeyType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TokenKeyType fromValue(int value) {
    // Any number outside 0 to 5, such as 6 or -1, falls to default and gives null, so a caller
    // must handle null.
    switch (value) {
      case 0: return TOKEN_KEY_TYPE_QQ_CODE;
      case 1: return TOKEN_KEY_TYPE_QQ_HULIAN;
      case 2: return TOKEN_KEY_TYPE_VIDEO_SERVER_TOKEN;
      case 3: return TOKEN_KEY_TYPE_VUID;
      case 4: return TOKEN_KEY_TYPE_WX_CODE;
      case 5: return TOKEN_KEY_TYPE_WX_TOKEN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
