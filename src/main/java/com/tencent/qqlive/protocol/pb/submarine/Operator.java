/*
 * Protobuf enum whose constants each carry the integer written on the wire; fromValue maps the
 * numbers 0 to 6 back to constants, and getValue returns the number for encoding.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Operator implements WireEnum {
  OPERATOR_UNDEFINED(0),

  OPERATOR_EQ(1),

  OPERATOR_NEQ(2),

  OPERATOR_GT(3),

  OPERATOR_GET(4),

  OPERATOR_LT(5),

  OPERATOR_LET(6);

  public static final ProtoAdapter<Operator> ADAPTER = ProtoAdapter.newEnumAdapter(Operator.class);

  private final int value;

  Operator(int value) {
    this.value = value;
  }

  public static Operator fromValue(int value) {
    switch (value) {
      case 0: return OPERATOR_UNDEFINED;
      case 1: return OPERATOR_EQ;
      case 2: return OPERATOR_NEQ;
      case 3: return OPERATOR_GT;
      case 4: return OPERATOR_GET;
      case 5: return OPERATOR_LT;
      case 6: return OPERATOR_LET;
      // Any number outside 0 to 6 gives null rather than an exception, so callers must check for
      // null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
