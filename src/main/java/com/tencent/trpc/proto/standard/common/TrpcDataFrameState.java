/*
 * Wire protobuf enum for a data frame's state; ADAPTER writes each constant as its getValue number
 * and fromValue maps a number back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcDataFrameState implements WireEnum {
  /**
   * 未知
   */
  TRPC_NO_STATE(0),

  /**
   * 流式结束状态
   */
  TRPC_STREAM_FINISH(1)
  ;

  public static final ProtoAdapter<TrpcDataFrameState> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcDataFrameState.class);

  private final int value;

  private TrpcDataFrameState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrpcDataFrameState fromValue(int value) {
    switch (value) {
      case 0: return TRPC_NO_STATE;
      case 1: return TRPC_STREAM_FINISH;
      // Any other number, e.g. 2, yields null, so callers must check before use.
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
