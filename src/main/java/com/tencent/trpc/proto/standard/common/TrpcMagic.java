/*
 * Wire protobuf enum for the frame's magic field; ADAPTER writes each constant as its getValue
 * number and fromValue maps it back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcMagic implements WireEnum {
  /**
   * 默认
   */
  TRPC_DEFAULT_NONE(0),

  /**
   * tRPC protocol;
   */
  TRPC_MAGIC_VALUE(2352)
  ;

  public static final ProtoAdapter<TrpcMagic> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcMagic.class);

  private final int value;

  private TrpcMagic(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrpcMagic fromValue(int value) {
    switch (value) {
      case 0: return TRPC_DEFAULT_NONE;
      case 2352: return TRPC_MAGIC_VALUE;
      // Only 0 and 2352 match; every other number, including a near miss like 2351, returns null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
