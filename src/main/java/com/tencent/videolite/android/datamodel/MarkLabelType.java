/*
 * Lists the kinds a MarkLabel can have, ties each one to the fixed integer written on the wire for
 * it, and supplies the Wire enum adapter that MarkLabel uses for its tag-1 field.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MarkLabelType implements WireEnum {
  MARK_LABEL_TYPE_SINGLE_TEXT(0),

  MARK_LABEL_TYPE_IMAGE(1),

  MARK_LABEL_TYPE_LOTTIE(2),

  MARK_LABEL_TYPE_LEFT_POSTER_RIGHT_TEXT(3),

  MARK_LABEL_TYPE_NUMBER(4),

  MARK_LABEL_TYPE_FIRST_CAPITAL(5);

  public static final ProtoAdapter<MarkLabelType> ADAPTER = ProtoAdapter.newEnumAdapter(MarkLabelType.class);

  /**
   * The number returned by getValue and matched by fromValue; it must stay the same for a constant
   * once labels using it have been stored or sent.
   */
  private final int value;

  MarkLabelType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MarkLabelType fromValue(int value) {
    // Any number outside 0 to 5 returns null rather than throwing; 6, for example, gives null.
    switch (value) {
      case 0: return MARK_LABEL_TYPE_SINGLE_TEXT;
      case 1: return MARK_LABEL_TYPE_IMAGE;
      case 2: return MARK_LABEL_TYPE_LOTTIE;
      case 3: return MARK_LABEL_TYPE_LEFT_POSTER_RIGHT_TEXT;
      case 4: return MARK_LABEL_TYPE_NUMBER;
      case 5: return MARK_LABEL_TYPE_FIRST_CAPITAL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
