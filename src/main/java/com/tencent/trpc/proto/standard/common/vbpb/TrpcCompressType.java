/*
 * Enum mapping the wire integers 0, 1 and 2 to three compression constants. The Wire adapter
 * encodes each constant as the number returned by getValue.
 */
package com.tencent.trpc.proto.standard.common.vbpb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcCompressType implements WireEnum {
  TRPC_DEFAULT_COMPRESS(0),

  TRPC_GZIP_COMPRESS(1),

  TRPC_SNAPPY_COMPRESS(2);

  public static final ProtoAdapter<TrpcCompressType> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcCompressType.class);

  private final int value;

  TrpcCompressType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrpcCompressType fromValue(int value) {
    switch (value) {
      case 0: return TRPC_DEFAULT_COMPRESS;
      case 1: return TRPC_GZIP_COMPRESS;
      case 2: return TRPC_SNAPPY_COMPRESS;
      // Unlisted numbers such as 3 return null, so callers must check for it.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
