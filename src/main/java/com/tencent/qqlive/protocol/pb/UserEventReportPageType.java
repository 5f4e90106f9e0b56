/*
 * Enum of page type codes 0 to 5, used by UserEventReportPageInfo at tag 1. getValue returns a
 * constant's wire number, and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 页面类型
 */
public enum UserEventReportPageType implements WireEnum {
  /**
   * 未知类型
   */
  USER_EVENT_REPORT_PAGE_TYPE_UNSPECIFIED(0),

  USER_EVENT_REPORT_PAGE_TYPE_CID(1),

  USER_EVENT_REPORT_PAGE_TYPE_VID(2),

  USER_EVENT_REPORT_PAGE_TYPE_LID(3),

  USER_EVENT_REPORT_PAGE_TYPE_PID(4),

  USER_EVENT_REPORT_PAGE_TYPE_CP(5);

  /**
   * ADAPTER encodes a constant by its number. The decoders in UserEventReportPageInfo catch
   * EnumConstantNotFoundException for numbers with no constant.
   */
  public static final ProtoAdapter<UserEventReportPageType> ADAPTER = ProtoAdapter.newEnumAdapter(UserEventReportPageType.class);

  private final int value;

  private UserEventReportPageType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserEventReportPageType fromValue(int value) {
    switch (value) {
      case 0: return USER_EVENT_REPORT_PAGE_TYPE_UNSPECIFIED;
      case 1: return USER_EVENT_REPORT_PAGE_TYPE_CID;
      case 2: return USER_EVENT_REPORT_PAGE_TYPE_VID;
      case 3: return USER_EVENT_REPORT_PAGE_TYPE_LID;
      case 4: return USER_EVENT_REPORT_PAGE_TYPE_PID;
      case 5: return USER_EVENT_REPORT_PAGE_TYPE_CP;
      // Any number outside 0 to 5, such as 6 or -1, has no constant, and the method returns null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
