/*
 * Maps the wire integers 0 to 12 to AssetType constants for Wire encoding. getValue gives the
 * stored number for writing, and fromValue turns a number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AssetType implements WireEnum {
  ASSET_TYPE_HOLDER(0),

  ASSET_TYPE_VIDEO(1),

  ASSET_TYPE_COVER(2),

  ASSET_TYPE_COLUMN(3),

  ASSET_TYPE_LIVE(4),

  ASSET_TYPE_WX(5),

  ASSET_TYPE_STAR(6),

  ASSET_TYPE_TEAM(7),

  ASSET_TYPE_PIDSET(8),

  ASSET_TYPE_FILM(9),

  ASSET_TYPE_ALBUM(10),

  ASSET_TYPE_TOPIC(11),

  ASSET_TYPE_EMOTION(12);

  public static final ProtoAdapter<AssetType> ADAPTER = ProtoAdapter.newEnumAdapter(AssetType.class);

  /**
   * Holds the number written on the wire. It is set explicitly, so reordering the constants does
   * not change the encoding.
   */
  private final int value;

  private AssetType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Covers every number from 0 to 12. Any other number, such as 13 or a negative value, returns
   * null rather than throwing, so callers must check the result.
   */
  public static AssetType fromValue(int value) {
    switch (value) {
      case 0: return ASSET_TYPE_HOLDER;
      case 1: return ASSET_TYPE_VIDEO;
      case 2: return ASSET_TYPE_COVER;
      case 3: return ASSET_TYPE_COLUMN;
      case 4: return ASSET_TYPE_LIVE;
      case 5: return ASSET_TYPE_WX;
      case 6: return ASSET_TYPE_STAR;
      case 7: return ASSET_TYPE_TEAM;
      case 8: return ASSET_TYPE_PIDSET;
      case 9: return ASSET_TYPE_FILM;
      case 10: return ASSET_TYPE_ALBUM;
      case 11: return ASSET_TYPE_TOPIC;
      case 12: return ASSET_TYPE_EMOTION;
      default: return null;
    }
  }
}
