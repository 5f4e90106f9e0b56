/*
 * Lists login-state moments as Wire protobuf enum constants, each tied to a fixed wire number from
 * 0 to 6 that getValue returns.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 登陆状态变化触发事件
 */
public enum SubmarineReportLoginMoment implements WireEnum {
  UNKNOWN(0),

  /**
   * 未登陆
   */
  NOT_LOGIN(1),

  /**
   * 登陆成功
   */
  LOGIN(2),

  /**
   * token刷新成功
   */
  REFRESH_TOKEN_SUC(3),

  /**
   * token刷新失败
   */
  REFRESH_TOKEN_FAILED(4),

  /**
   * token无效
   */
  TOKEN_INVALIED(5),

  /**
   * 登出
   */
  LOGOUT(6),
  ;

  public static final ProtoAdapter<SubmarineReportLoginMoment> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineReportLoginMoment.class);

  private final int value;

  SubmarineReportLoginMoment(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; numbers outside 0 to 6, such as 7 or -1, return null
   * rather than throwing, so callers must check the result.
   */
  public static SubmarineReportLoginMoment fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN;
      case 1: return NOT_LOGIN;
      case 2: return LOGIN;
      case 3: return REFRESH_TOKEN_SUC;
      case 4: return REFRESH_TOKEN_FAILED;
      case 5: return TOKEN_INVALIED;
      case 6: return LOGOUT;
      default: return null;
    }
  }
}
