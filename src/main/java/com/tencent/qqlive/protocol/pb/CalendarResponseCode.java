/*
 * Numeric result codes for a calendar operation, converted between constant and wire number
 * through getValue() and fromValue().
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CalendarResponseCode implements WireEnum {
  /**
   * Default value
   */
  CALENDAR_RESPONSE_CODE_UNSPECIFIED(0),

  /**
   * All success
   */
  CALENDAR_RESPONSE_CODE_ALL_SUCCESS(1),

  /**
   * Partially successful
   */
  CALENDAR_RESPONSE_CODE_PARTIAL_SUCCESS(2),

  /**
   * All failed
   */
  CALENDAR_RESPONSE_CODE_NONE_SUCCESS(3),

  /**
   * No calendar permissions
   */
  CALENDAR_RESPONSE_CODE_NO_ACCESS(4);

  /**
   * Enum codec used by CalendarNotifyResponse; a number with no constant makes it throw
   * EnumConstantNotFoundException, which that decoder catches.
   */
  public static final ProtoAdapter<CalendarResponseCode> ADAPTER = ProtoAdapter.newEnumAdapter(CalendarResponseCode.class);

  private final int value;

  CalendarResponseCode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CalendarResponseCode fromValue(int value) {
    // Any number outside 0 to 4, e.g. 5, returns null rather than throwing.
    switch (value) {
      case 0: return CALENDAR_RESPONSE_CODE_UNSPECIFIED;
      case 1: return CALENDAR_RESPONSE_CODE_ALL_SUCCESS;
      case 2: return CALENDAR_RESPONSE_CODE_PARTIAL_SUCCESS;
      case 3: return CALENDAR_RESPONSE_CODE_NONE_SUCCESS;
      case 4: return CALENDAR_RESPONSE_CODE_NO_ACCESS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
