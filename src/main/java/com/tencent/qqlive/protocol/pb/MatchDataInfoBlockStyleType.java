/*
 * Block style values carried on the wire as ints 0 to 2; ADAPTER maps between those ints and the
 * constants through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MatchDataInfoBlockStyleType implements WireEnum {
  MATCH_DATA_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  MATCH_DATA_INFO_BLOCK_STYLE_TYPE_DEFAULT(1),

  MATCH_DATA_INFO_BLOCK_STYLE_TYPE_SHORT(2);

  public static final ProtoAdapter<MatchDataInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(MatchDataInfoBlockStyleType.class);

  private final int value;

  private MatchDataInfoBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MatchDataInfoBlockStyleType fromValue(int value) {
    // Any number other than 0, 1 or 2 returns null, for example 3, so callers must handle a null
    // result.
    switch (value) {
      case 0: return MATCH_DATA_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return MATCH_DATA_INFO_BLOCK_STYLE_TYPE_DEFAULT;
      case 2: return MATCH_DATA_INFO_BLOCK_STYLE_TYPE_SHORT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
