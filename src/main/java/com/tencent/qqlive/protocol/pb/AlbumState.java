/*
 * Enum of album states carried on the wire by number: unspecified 0, open 1, private 2. fromValue
 * maps a number back to its constant and returns null for any other number, and ADAPTER encodes
 * and decodes these numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 播单状态
 */
public enum AlbumState implements WireEnum {
  ALBUM_STATE_UNSPECIFIED(0),

  /**
   * 开放
   */
  ALBUM_STATE_OPEN(1),

  /**
   * 私有
   */
  ALBUM_STATE_IN_PRIVATE(2);

  public static final ProtoAdapter<AlbumState> ADAPTER = ProtoAdapter.newEnumAdapter(AlbumState.class);

  private final int value;

  private AlbumState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AlbumState fromValue(int value) {
    switch (value) {
      case 0: return ALBUM_STATE_UNSPECIFIED;
      case 1: return ALBUM_STATE_OPEN;
      case 2: return ALBUM_STATE_IN_PRIVATE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
