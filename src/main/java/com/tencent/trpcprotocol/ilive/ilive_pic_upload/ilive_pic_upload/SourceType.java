/*
 * Single-constant Wire enum whose only wire number is 0, encoded through the adapter as getValue.
 */
package com.tencent.trpcprotocol.ilive.ilive_pic_upload.ilive_pic_upload;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SourceType implements WireEnum {
  OUTTER_REQ(0);

  public static final ProtoAdapter<SourceType> ADAPTER = ProtoAdapter.newEnumAdapter(SourceType.class);

  private final int value;

  SourceType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SourceType fromValue(int value) {
    switch (value) {
      case 0: return OUTTER_REQ;
      // Any number other than 0, such as 1, returns null rather than throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
