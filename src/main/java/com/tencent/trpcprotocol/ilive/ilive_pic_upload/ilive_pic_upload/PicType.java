/*
 * Maps each picture type constant to its protobuf wire number (0 to 3) and back, and provides the
 * Wire adapter that encodes and decodes it inside messages.
 */
package com.tencent.trpcprotocol.ilive.ilive_pic_upload.ilive_pic_upload;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PicType implements WireEnum {
  BEGIN(0),

  JPG(1),

  PNG(2),

  GIF(3);

  public static final ProtoAdapter<PicType> ADAPTER = ProtoAdapter.newEnumAdapter(PicType.class);

  private final int value;

  PicType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PicType fromValue(int value) {
    switch (value) {
      case 0: return BEGIN;
      case 1: return JPG;
      case 2: return PNG;
      case 3: return GIF;
      // Numbers outside 0 to 3 give null instead of an exception.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
