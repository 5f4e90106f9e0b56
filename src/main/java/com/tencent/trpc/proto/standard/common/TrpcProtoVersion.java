/*
 * Wire protobuf enum for the protocol version; its one constant, TRPC_PROTO_V1, has number 0,
 * which ADAPTER writes via getValue and fromValue maps back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcProtoVersion implements WireEnum {
  /**
   * 版本0
   */
  TRPC_PROTO_V1(0)
  ;

  public static final ProtoAdapter<TrpcProtoVersion> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcProtoVersion.class);

  private final int value;

  private TrpcProtoVersion(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrpcProtoVersion fromValue(int value) {
    switch (value) {
      case 0: return TRPC_PROTO_V1;
      // Any version number but 0 returns null.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
