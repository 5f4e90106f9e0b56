/*
 * Lists the operation kinds with their protobuf numbers 0 to 4. The generated ADAPTER writes
 * getValue() and maps numbers back through fromValue.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OpType implements WireEnum {
  UNUSED_OP(0),

  ADD(1),

  DELETE(2),

  UPDATE_EXT(3),

  UPDATE_ACTION(4);

  public static final ProtoAdapter<OpType> ADAPTER = ProtoAdapter.newEnumAdapter(OpType.class);

  private final int value;

  OpType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static OpType fromValue(int value) {
    switch (value) {
      case 0: return UNUSED_OP;
      case 1: return ADD;
      case 2: return DELETE;
      case 3: return UPDATE_EXT;
      case 4: return UPDATE_ACTION;
      // A null result marks an unrecognised number; decoding reports it as
      // EnumConstantNotFoundException, which InteractMessage keeps as an unknown field.
      default: return null;
    }
  }
}
