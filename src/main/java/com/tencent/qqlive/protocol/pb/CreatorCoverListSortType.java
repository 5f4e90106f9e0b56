/*
 * Enumerates the sort modes for a creator cover list, each tied to a fixed protobuf number that
 * getValue returns and fromValue maps back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 排序类型
 */
public enum CreatorCoverListSortType implements WireEnum {
  /**
   * 默认不排序
   */
  CREATOR_COVER_LIST_SORT_TYPE_UNSPECIFIED(0),

  /**
   * 全部排序
   */
  CREATOR_COVER_LIST_SORT_TYPE_ALL_IN(1),

  /**
   * 部分排序
   */
  CREATOR_COVER_LIST_SORT_TYPE_PART_SORT(2);

  public static final ProtoAdapter<CreatorCoverListSortType> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorCoverListSortType.class);

  private final int value;

  CreatorCoverListSortType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0, 1 or 2 yields null instead of throwing.
   */
  public static CreatorCoverListSortType fromValue(int value) {
    switch (value) {
      case 0: return CREATOR_COVER_LIST_SORT_TYPE_UNSPECIFIED;
      case 1: return CREATOR_COVER_LIST_SORT_TYPE_ALL_IN;
      case 2: return CREATOR_COVER_LIST_SORT_TYPE_PART_SORT;
      default: return null;
    }
  }
}
