package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The wire number comes from the constructor argument. Reordering the constants is harmless, but
 * renumbering one changes its meaning on the wire.
 */
public enum CalendarType implements WireEnum {
  /**
   * default value
   */
  CALENDAR_TYPE_UNSPECIFIED(0),

  /**
   * add calendar
   */
  CALENDAR_TYPE_ADD(1),

  /**
   * delete calendar
   */
  CALENDAR_TYPE_DELETE(2),

  /**
   * Check the calendar
   */
  CALENDAR_TYPE_CHECK(3),

  /**
   * Delete calendar and no tip
   */
  CALENDAR_TYPE_MUTE_DELETE(4);

  public static final ProtoAdapter<CalendarType> ADAPTER = ProtoAdapter.newEnumAdapter(CalendarType.class);

  private final int value;

  CalendarType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CalendarType fromValue(int value) {
    // Numbers outside 0 to 4 yield null, so callers must handle a missing constant.
    switch (value) {
      case 0: return CALENDAR_TYPE_UNSPECIFIED;
      case 1: return CALENDAR_TYPE_ADD;
      case 2: return CALENDAR_TYPE_DELETE;
      case 3: return CALENDAR_TYPE_CHECK;
      case 4: return CALENDAR_TYPE_MUTE_DELETE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
