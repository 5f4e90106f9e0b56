/*
 * A Wire protobuf enum with one constant, wire number 0; getValue gives that number, ADAPTER
 * encodes by it, and fromValue turns a number back into the constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineFavoriteItemExtraDataKey implements WireEnum {
  SUBMARINE_FAVORITE_ITEM_EXTRA_DATA_KEY_IS_AUTOMATICALLY_ADD(0);

  public static final ProtoAdapter<SubmarineFavoriteItemExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineFavoriteItemExtraDataKey.class);

  private final int value;

  SubmarineFavoriteItemExtraDataKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineFavoriteItemExtraDataKey fromValue(int value) {
    // Only 0 is known; every other number, for example 1, returns null.
    switch (value) {
      case 0: return SUBMARINE_FAVORITE_ITEM_EXTRA_DATA_KEY_IS_AUTOMATICALLY_ADD;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
