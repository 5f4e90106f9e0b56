/*
 * Protobuf enum whose three constants carry wire numbers 0, 1 and 2. getValue gives the number for
 * a constant, and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailDetailCommentWriteBlockStyleType implements WireEnum {
  DETAIL_DETAIL_COMMENT_WRITE_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  DETAIL_DETAIL_COMMENT_WRITE_BLOCK_STYLE_TYPE_DEFAULT(1),

  DETAIL_DETAIL_COMMENT_WRITE_BLOCK_STYLE_TYPE_SHORT_VIDEO(2);

  /**
   * Encodes each constant by its getValue number.
   */
  public static final ProtoAdapter<DetailDetailCommentWriteBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailDetailCommentWriteBlockStyleType.class);

  private final int value;

  DetailDetailCommentWriteBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DetailDetailCommentWriteBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return DETAIL_DETAIL_COMMENT_WRITE_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return DETAIL_DETAIL_COMMENT_WRITE_BLOCK_STYLE_TYPE_DEFAULT;
      case 2: return DETAIL_DETAIL_COMMENT_WRITE_BLOCK_STYLE_TYPE_SHORT_VIDEO;
      // A number outside 0 to 2, such as 3, gives null, so callers must check before use.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
