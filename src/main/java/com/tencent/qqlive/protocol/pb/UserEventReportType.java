/*
 * Enum of report type codes 0 to 4 for protobuf use. getValue gives the wire number, and fromValue
 * maps a number back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 上报类型
 */
public enum UserEventReportType implements WireEnum {
  /**
   * 未知类型
   */
  USER_EVENT_REPORT_TYPE_UNSPECIFIED(0),

  USER_EVENT_REPORT_TYPE_SHARE(1),

  USER_EVENT_REPORT_TYPE_DOWNLOAD(2),

  USER_EVENT_REPORT_TYPE_PLAY(3),

  USER_EVENT_REPORT_TYPE_FOLLOW(4);

  /**
   * ADAPTER writes each constant as its number.
   */
  public static final ProtoAdapter<UserEventReportType> ADAPTER = ProtoAdapter.newEnumAdapter(UserEventReportType.class);

  private final int value;

  private UserEventReportType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserEventReportType fromValue(int value) {
    switch (value) {
      case 0: return USER_EVENT_REPORT_TYPE_UNSPECIFIED;
      case 1: return USER_EVENT_REPORT_TYPE_SHARE;
      case 2: return USER_EVENT_REPORT_TYPE_DOWNLOAD;
      case 3: return USER_EVENT_REPORT_TYPE_PLAY;
      case 4: return USER_EVENT_REPORT_TYPE_FOLLOW;
      // Anything outside 0 to 4, such as 5, returns null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
