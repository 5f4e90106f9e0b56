/*
 * Enumerates six creator tab modules numbered 0 to 5, with ADAPTER converting them to and from
 * those wire numbers through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorTabModType implements WireEnum {
  CREATOR_TAB_MODE_TYPE_UNSPECIFIED(0),

  /**
   * 主页
   */
  CREATOR_TAB_MODE_TYPE_HOME(1),

  /**
   * 作品
   */
  CREATOR_TAB_MODE_TYPE_WORKS(2),

  /**
   * 合辑
   */
  CREATOR_TAB_MODE_TYPE_COLLECTION(3),

  /**
   * 个人信息
   */
  CREATOR_TAB_MODE_TYPE_PERSONAL(4),

  /**
   * 主页顶部封面
   */
  CREATOR_TAB_MODE_TYPE_COVER(5);

  public static final ProtoAdapter<CreatorTabModType> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorTabModType.class);

  private final int value;

  private CreatorTabModType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CreatorTabModType fromValue(int value) {
    // Any number outside 0 to 5 yields null instead of an exception, so callers must check;
    // fromValue(6) returns null.
    switch (value) {
      case 0: return CREATOR_TAB_MODE_TYPE_UNSPECIFIED;
      case 1: return CREATOR_TAB_MODE_TYPE_HOME;
      case 2: return CREATOR_TAB_MODE_TYPE_WORKS;
      case 3: return CREATOR_TAB_MODE_TYPE_COLLECTION;
      case 4: return CREATOR_TAB_MODE_TYPE_PERSONAL;
      case 5: return CREATOR_TAB_MODE_TYPE_COVER;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
