/*
 * Wire enum naming how an effect is matched against keywords, each constant bound to its protobuf
 * number.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DMDisplayMatchRule implements WireEnum {
  /**
   * -- Unspecified
   */
  MATCH_RULE_UNSPECIFIED(0),

  /**
   * -- Keyword contains
   */
  MATCH_RULE_KEYWORD_CONTAIN(1),

  /**
   * -- Keyword full match
   */
  MATCH_RULE_KEYWORD_FULL_MATCH(2);

  /**
   * Used by DMDisplayEffect for tag 2, where numbers outside 0 to 2 are kept as unknown fields.
   */
  public static final ProtoAdapter<DMDisplayMatchRule> ADAPTER = ProtoAdapter.newEnumAdapter(DMDisplayMatchRule.class);

  private final int value;

  DMDisplayMatchRule(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DMDisplayMatchRule fromValue(int value) {
    switch (value) {
      case 0: return MATCH_RULE_UNSPECIFIED;
      case 1: return MATCH_RULE_KEYWORD_CONTAIN;
      case 2: return MATCH_RULE_KEYWORD_FULL_MATCH;
      // Any number above 2 or below 0 returns null, so callers must handle a missing rule.
      default: return null;
    }
  }
}
