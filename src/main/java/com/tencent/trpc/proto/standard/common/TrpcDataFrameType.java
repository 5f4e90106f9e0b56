/*
 * Wire protobuf enum naming a data frame's kind, unary or stream; ADAPTER writes each constant as
 * its getValue number, and fromValue turns 0 or 1 back into a constant.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcDataFrameType implements WireEnum {
  /**
   * 一般是一元协议的帧格式
   */
  TRPC_UNARY_FRAME(0),

  /**
   * 一般用于流式协议
   */
  TRPC_STREAM_FRAME(1)
  ;

  public static final ProtoAdapter<TrpcDataFrameType> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcDataFrameType.class);

  private final int value;

  private TrpcDataFrameType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrpcDataFrameType fromValue(int value) {
    switch (value) {
      case 0: return TRPC_UNARY_FRAME;
      case 1: return TRPC_STREAM_FRAME;
      // Numbers outside 0 and 1 return null instead of throwing.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
