/*
 * Wire enum of media categories that UserMedia uses as field 1, where ALL (0) is the declared
 * default. getValue gives the wire number, and fromValue maps a number back, returning null for
 * anything outside 0 to 3.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserMediaType implements WireEnum {
  /**
   * 全部
   */
  ALL(0),

  /**
   * 电影
   */
  MOVIE(1),

  /**
   * 电视剧
   */
  TVSERIES(2),

  /**
   * 综艺
   */
  VARIETY(3);

  public static final ProtoAdapter<UserMediaType> ADAPTER = ProtoAdapter.newEnumAdapter(UserMediaType.class);

  private final int value;

  UserMediaType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static UserMediaType fromValue(int value) {
    switch (value) {
      case 0: return ALL;
      case 1: return MOVIE;
      case 2: return TVSERIES;
      case 3: return VARIETY;
      default: return null;
    }
  }
}
