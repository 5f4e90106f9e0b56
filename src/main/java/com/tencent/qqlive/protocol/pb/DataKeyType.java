/*
 * A Wire enum naming four key kinds numbered 0 to 3, with getValue giving the wire number and
 * fromValue mapping it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DataKeyType
    implements WireEnum {
  VID(0),

  CID(1),

  LID(2),

  TopicID(3);

  public static final ProtoAdapter<DataKeyType> ADAPTER = ProtoAdapter.newEnumAdapter(DataKeyType.class);

  private final int value;

  private DataKeyType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DataKeyType fromValue(int value) {
    switch (value) {
      case 0: return VID;
      case 1: return CID;
      case 2: return LID;
      case 3: return TopicID;
      // Any number outside 0 to 3 returns null, which the enum adapter treats as an unknown
      // constant.
      default: return null;
    }
  }
}
