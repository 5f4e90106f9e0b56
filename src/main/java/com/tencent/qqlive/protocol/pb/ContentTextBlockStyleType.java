/*
 * Wire enum mapping ten constants to the wire numbers 0 through 9, which ADAPTER reads and writes
 * as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ContentTextBlockStyleType implements WireEnum {
  CONTENT_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_INTRODUCTION(1),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION(2),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_MULTI_LINE_TITLE(3),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_PUGC_DESCRIPTION(4),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION_PURE(5),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_TIPS_DESCRIPTION(6),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_FLOAT_INTRODUCTION(7),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_FEED_DETAIL_INTRODUCTION(8),

  CONTENT_TEXT_BLOCK_STYLE_TYPE_TITLE_FLOAT_INTRODUCTION(9);

  public static final ProtoAdapter<ContentTextBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ContentTextBlockStyleType.class);

  private final int value;

  ContentTextBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ContentTextBlockStyleType fromValue(int value) {
    // The cases must be kept in step with the constructor arguments above, or a constant's number
    // decodes as null. Example: 7 gives CONTENT_TEXT_BLOCK_STYLE_TYPE_FLOAT_INTRODUCTION, while 10
    // or -1 give null.
    switch (value) {
      case 0: return CONTENT_TEXT_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return CONTENT_TEXT_BLOCK_STYLE_TYPE_INTRODUCTION;
      case 2: return CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION;
      case 3: return CONTENT_TEXT_BLOCK_STYLE_TYPE_MULTI_LINE_TITLE;
      case 4: return CONTENT_TEXT_BLOCK_STYLE_TYPE_PUGC_DESCRIPTION;
      case 5: return CONTENT_TEXT_BLOCK_STYLE_TYPE_STAR_INTRODUCTION_PURE;
      case 6: return CONTENT_TEXT_BLOCK_STYLE_TYPE_TIPS_DESCRIPTION;
      case 7: return CONTENT_TEXT_BLOCK_STYLE_TYPE_FLOAT_INTRODUCTION;
      case 8: return CONTENT_TEXT_BLOCK_STYLE_TYPE_FEED_DETAIL_INTRODUCTION;
      case 9: return CONTENT_TEXT_BLOCK_STYLE_TYPE_TITLE_FLOAT_INTRODUCTION;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // This is the number passed to the constructor, and it is what gets encoded. It happens to
    // equal each constant's declaration position here, but encoding relies only on this value.
    return value;
  }
}
