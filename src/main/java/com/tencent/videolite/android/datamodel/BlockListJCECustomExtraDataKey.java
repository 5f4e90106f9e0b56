/*
 * Wire enum for a single numbered key, with its constant mapped to 0 and an adapter that encodes
 * it as a varint.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockListJCECustomExtraDataKey implements WireEnum {
  BLOCK_LIST_JCE_CUSTOM_EXTRA_DATA_KEY_DEFAULT(0);

  public static final ProtoAdapter<BlockListJCECustomExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(BlockListJCECustomExtraDataKey.class);

  private final int value;

  private BlockListJCECustomExtraDataKey(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }

  /**
   * Maps a wire number back to its constant; every number other than 0 yields null.
   */
  public static BlockListJCECustomExtraDataKey fromValue(int value) {
    switch(value) {
    case 0:
      return BLOCK_LIST_JCE_CUSTOM_EXTRA_DATA_KEY_DEFAULT;
    default:
      return null;
    }
  }
}
