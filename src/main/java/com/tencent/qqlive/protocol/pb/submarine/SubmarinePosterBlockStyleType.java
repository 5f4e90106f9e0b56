/*
 * Lists four poster block styles with their wire numbers 0 to 3 for Wire enum encoding. fromValue
 * translates a number back to its constant and returns null outside that range, so callers must
 * handle null for numbers they do not know; getValue is the reverse mapping.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarinePosterBlockStyleType implements WireEnum {
  SUBMARINE_POSTER_BLOCK_STYLE_TYPE_FEEDS_RECOMMEND(0),

  SUBMARINE_POSTER_BLOCK_STYLE_TYPE_LANDSCAPE_TOP_PIC_SINGLE_TITLE(1),

  SUBMARINE_POSTER_BLOCK_STYLE_TYPE_PORTRAIT_COLLECTION_TOP_PIC_SINGLE_TITLE(2),

  SUBMARINE_POSTER_BLOCK_STYLE_TYPE_PROTRAIT_TOP_PIC_SINGLE_TITLE(3);

  public static final ProtoAdapter<SubmarinePosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarinePosterBlockStyleType.class);

  private final int value;

  SubmarinePosterBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarinePosterBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_POSTER_BLOCK_STYLE_TYPE_FEEDS_RECOMMEND;
      case 1: return SUBMARINE_POSTER_BLOCK_STYLE_TYPE_LANDSCAPE_TOP_PIC_SINGLE_TITLE;
      case 2: return SUBMARINE_POSTER_BLOCK_STYLE_TYPE_PORTRAIT_COLLECTION_TOP_PIC_SINGLE_TITLE;
      case 3: return SUBMARINE_POSTER_BLOCK_STYLE_TYPE_PROTRAIT_TOP_PIC_SINGLE_TITLE;
      // Any number not listed, including negatives, falls through to null rather than throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
