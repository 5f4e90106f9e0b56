/*
 * Two-constant enum of special-block keys, each tied to a protobuf number (0 or 1) that getValue
 * returns.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionSpecialBlocksKey implements WireEnum {
  SECTION_SPECIAL_BLOCKS_KEY_UNSPECIFIED(0),

  SECTION_SPECIAL_BLOCKS_KEY_RIGHT(1);

  public static final ProtoAdapter<SectionSpecialBlocksKey> ADAPTER = ProtoAdapter.newEnumAdapter(SectionSpecialBlocksKey.class);

  private final int value;

  SectionSpecialBlocksKey(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverses getValue; any number other than 0 or 1 returns null.
   */
  public static SectionSpecialBlocksKey fromValue(int value) {
    switch (value) {
      case 0: return SECTION_SPECIAL_BLOCKS_KEY_UNSPECIFIED;
      case 1: return SECTION_SPECIAL_BLOCKS_KEY_RIGHT;
      default: return null;
    }
  }
}
