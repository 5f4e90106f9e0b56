/*
 * Maps the learning card block style codes 0, 1 and 2 to enum constants and back again through
 * getValue. ADAPTER encodes and decodes these constants as protobuf enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PugcLearningCardBlockStyleType implements WireEnum {
  /**
   * 历史
   */
  PUGC_LEARNING_CARD_BLOCK_STYLE_TYPE_HISTORY(0),

  PUGC_LEARNING_CARD_BLOCK_STYLE_TYPE_BEFORE(1),

  /**
   * 定制化UI
   */
  PUGC_LEARNING_CARD_BLOCK_STYLE_TYPE_CUSTOMIZED(2);

  public static final ProtoAdapter<PugcLearningCardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(PugcLearningCardBlockStyleType.class);

  private final int value;

  private PugcLearningCardBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Any code other than 0, 1 or 2 returns null, so callers must handle null.
   */
  public static PugcLearningCardBlockStyleType fromValue(int value) {
    switch(value) {
      case 0: return PUGC_LEARNING_CARD_BLOCK_STYLE_TYPE_HISTORY;
      case 1: return PUGC_LEARNING_CARD_BLOCK_STYLE_TYPE_BEFORE;
      case 2: return PUGC_LEARNING_CARD_BLOCK_STYLE_TYPE_CUSTOMIZED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
