/*
 * Wire protobuf enum of call return codes for client and server; ADAPTER writes each constant as
 * its getValue number and fromValue maps a number back to its constant.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Server-side codes here are all below 100 and client-side ones run from 101 to 141, with 0 for
 * success and 999 for any other error.
 */
public enum TrpcRetCode implements WireEnum {
  /**
   * 成功
   */
  TRPC_INVOKE_SUCCESS(0),

  /**
   * 服务器decode错误
   */
  TRPC_SERVER_DECODE_ERR(1),

  /**
   * 服务器endcode错误
   */
  TRPC_SERVER_ENCODE_ERR(2),

  /**
   * 服务的service找不到
   */
  TRPC_SERVER_NOSERVICE_ERR(11),

  /**
   * 服务的接口找不到
   */
  TRPC_SERVER_NOFUNC_ERR(12),

  /**
   * 服务器处理超时
   */
  TRPC_SERVER_TIMEOUT_ERR(21),

  /**
   * 过载保护拒绝请求
   */
  TRPC_SERVER_OVERLOAD_ERR(22),

  /**
   * 服务器端框架错误
   */
  TRPC_SERVER_SYSTEM_ERR(31),

  /**
   * 客户端调用超时
   */
  TRPC_CLIENT_INVOKE_TIMEOUT_ERR(101),

  /**
   * 客户端连接失败
   */
  TRPC_CLIENT_CONNECT_ERR(111),

  /**
   * 客户端编码包错误
   */
  TRPC_CLIENT_ENCODE_ERR(121),

  /**
   * 客户端解码包错误
   */
  TRPC_CLIENT_DECODE_ERR(122),

  /**
   * 路由错误
   */
  TRPC_CLIENT_ROUTER_ERR(131),

  /**
   * 客户端网络错误
   */
  TRPC_CLINET_NETWORK_ERR(141),

  /**
   * 客户端或者服务器端错误，类型不是上述待定的
   */
  TRPC_INVOKE_UNKNOWN_ERR(999)
  ;

  public static final ProtoAdapter<TrpcRetCode> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcRetCode.class);

  /**
   * Each constant's fixed number; fromValue must list the same pairs, so a new constant needs its
   * own case added there.
   */
  private final int value;

  private TrpcRetCode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TrpcRetCode fromValue(int value) {
    // The codes are sparse, so a gap value such as 3 or 100 returns null; it is not folded into
    // TRPC_INVOKE_UNKNOWN_ERR.
    switch (value) {
      case 0: return TRPC_INVOKE_SUCCESS;
      case 1: return TRPC_SERVER_DECODE_ERR;
      case 2: return TRPC_SERVER_ENCODE_ERR;
      case 11: return TRPC_SERVER_NOSERVICE_ERR;
      case 12: return TRPC_SERVER_NOFUNC_ERR;
      case 21: return TRPC_SERVER_TIMEOUT_ERR;
      case 22: return TRPC_SERVER_OVERLOAD_ERR;
      case 31: return TRPC_SERVER_SYSTEM_ERR;
      case 101: return TRPC_CLIENT_INVOKE_TIMEOUT_ERR;
      case 111: return TRPC_CLIENT_CONNECT_ERR;
      case 121: return TRPC_CLIENT_ENCODE_ERR;
      case 122: return TRPC_CLIENT_DECODE_ERR;
      case 131: return TRPC_CLIENT_ROUTER_ERR;
      case 141: return TRPC_CLINET_NETWORK_ERR;
      case 999: return TRPC_INVOKE_UNKNOWN_ERR;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
