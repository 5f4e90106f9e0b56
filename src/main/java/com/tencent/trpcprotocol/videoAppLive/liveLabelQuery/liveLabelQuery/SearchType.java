/*
 * Wire enum with one constant, HotMode, carried on the wire as 0. ADAPTER encodes a constant
 * through getValue.
 */
package com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SearchType implements WireEnum {
  HotMode(0);

  public static final ProtoAdapter<SearchType> ADAPTER = ProtoAdapter.newEnumAdapter(SearchType.class);

  private final int value;

  SearchType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SearchType fromValue(int value) {
    switch (value) {
      case 0: return HotMode;
      // Any number other than 0 yields null, so callers must be ready for values they do not know.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
