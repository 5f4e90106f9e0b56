/*
 * Enum of image shape codes 0 to 2. getValue returns the wire number, and fromValue maps numbers
 * back to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 图片形状类型
 */
public enum UserImageShapeType implements WireEnum {
  USER_IMAGE_SHAPE_TYPE_UNSPECIFIED(0),

  USER_IMAGE_SHAPE_TYPE_CIRCLE(1),

  USER_IMAGE_SHAPE_TYPE_ROUNDED_RECTANGLE(2);

  /**
   * ADAPTER encodes constants as their numbers.
   */
  public static final ProtoAdapter<UserImageShapeType> ADAPTER = ProtoAdapter.newEnumAdapter(UserImageShapeType.class);

  private final int value;

  private UserImageShapeType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserImageShapeType fromValue(int value) {
    switch (value) {
      case 0: return USER_IMAGE_SHAPE_TYPE_UNSPECIFIED;
      case 1: return USER_IMAGE_SHAPE_TYPE_CIRCLE;
      case 2: return USER_IMAGE_SHAPE_TYPE_ROUNDED_RECTANGLE;
      // Any number other than 0, 1 or 2 returns null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
