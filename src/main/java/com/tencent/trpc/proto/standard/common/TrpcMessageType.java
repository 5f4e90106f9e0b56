/*
 * Wire protobuf enum listing the kinds of pass-through information; ADAPTER writes each constant
 * as its getValue number and fromValue maps a number back to its constant.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * trpc透传信息类型定义
 */
public enum TrpcMessageType implements WireEnum {
  /**
   * 无透传信息
   */
  TRPC_DEFAULT(0),

  /**
   * 染色通道透传信息
   */
  TRPC_DYEING_MESSAGE(1),

  /**
   * 全链路通道透传信息
   */
  TRPC_TRACE_MESSAGE(2),

  /**
   * 多环境路由通道透传信息
   */
  TRPC_MULTI_ENV_MESSAGE(4),

  /**
   * 灰度路由通道透传信息
   */
  TRPC_GRID_MESSAGE(8),

  /**
   * 集群透传信息
   */
  TRPC_SETNAME_MESSAGE(16)
  ;

  public static final ProtoAdapter<TrpcMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcMessageType.class);

  private final int value;

  private TrpcMessageType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrpcMessageType fromValue(int value) {
    // Each nonzero value is a distinct power of two, and only exact single values match: a
    // combined number such as 1 | 2 = 3 falls to the default and returns null.
    switch (value) {
      case 0: return TRPC_DEFAULT;
      case 1: return TRPC_DYEING_MESSAGE;
      case 2: return TRPC_TRACE_MESSAGE;
      case 4: return TRPC_MULTI_ENV_MESSAGE;
      case 8: return TRPC_GRID_MESSAGE;
      case 16: return TRPC_SETNAME_MESSAGE;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
