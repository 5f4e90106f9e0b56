/*
 * Enum of share target codes 0 to 7, each constant carrying the wire number that getValue returns.
 * fromValue performs the reverse lookup.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserEventReportShareType implements WireEnum {
  /**
   * 未知类型
   */
  USER_EVENT_REPORT_SHARE_UNSPECIFIED(0),

  USER_EVENT_REPORT_SHARE_WX(1),

  USER_EVENT_REPORT_SHARE_WX_TIMELINE(2),

  USER_EVENT_REPORT_SHARE_QQ(3),

  USER_EVENT_REPORT_SHARE_QZONE(4),

  USER_EVENT_REPORT_SHARE_DOKI(5),

  USER_EVENT_REPORT_SHARE_WEIBO(6),

  USER_EVENT_REPORT_SHARE_COPY_LINK(7);

  /**
   * ADAPTER serializes a constant by its number. Decoding a number that has no constant throws
   * EnumConstantNotFoundException.
   */
  public static final ProtoAdapter<UserEventReportShareType> ADAPTER = ProtoAdapter.newEnumAdapter(UserEventReportShareType.class);

  private final int value;

  private UserEventReportShareType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserEventReportShareType fromValue(int value) {
    switch (value) {
      case 0: return USER_EVENT_REPORT_SHARE_UNSPECIFIED;
      case 1: return USER_EVENT_REPORT_SHARE_WX;
      case 2: return USER_EVENT_REPORT_SHARE_WX_TIMELINE;
      case 3: return USER_EVENT_REPORT_SHARE_QQ;
      case 4: return USER_EVENT_REPORT_SHARE_QZONE;
      case 5: return USER_EVENT_REPORT_SHARE_DOKI;
      case 6: return USER_EVENT_REPORT_SHARE_WEIBO;
      case 7: return USER_EVENT_REPORT_SHARE_COPY_LINK;
      // Numbers outside 0 to 7, for example 8, have no constant and return null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
