package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Wire enum giving three constants the wire numbers 0, 1 and 2, encoded as varints by ADAPTER.
 */
public enum CoverItemBlockStyleType implements WireEnum {
  COVER_ITEM_BLOCK_STYLE_TYPE_TOP_PIC(0),

  COVER_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC(1),

  /**
   * 排行样式
   */
  COVER_ITEM_BLOCK_STYLE_TYPE_RANK(2);

  public static final ProtoAdapter<CoverItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CoverItemBlockStyleType.class);

  private final int value;

  CoverItemBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CoverItemBlockStyleType fromValue(int value) {
    // A new constant needs a matching case here. Example: 1 gives
    // COVER_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC, while 3 gives null.
    switch (value) {
      case 0: return COVER_ITEM_BLOCK_STYLE_TYPE_TOP_PIC;
      case 1: return COVER_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC;
      case 2: return COVER_ITEM_BLOCK_STYLE_TYPE_RANK;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
