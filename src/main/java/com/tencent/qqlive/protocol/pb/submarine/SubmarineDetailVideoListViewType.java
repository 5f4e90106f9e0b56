/*
 * Lists the view styles of the video list reply with wire numbers 0 to 2, and gives Wire the
 * adapter and number lookups it needs to encode and decode them.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 潜艇分集视频列表视图样式
 */
public enum SubmarineDetailVideoListViewType implements WireEnum {
  /**
   * 视图格式-未知
   */
  SUBMARINE_DETAIL_VIDEO_LIST_VIEW_TYPE_UNKOWN(0),

  /**
   * 普通
   */
  SUBMARINE_DETAIL_VIDEO_LIST_VIEW_TYPE_NORMAL(1),

  /**
   * 网格
   */
  SUBMARINE_DETAIL_VIDEO_LIST_VIEW_TYPE_GRID(2);

  public static final ProtoAdapter<SubmarineDetailVideoListViewType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineDetailVideoListViewType.class);

  private final int value;

  SubmarineDetailVideoListViewType(int value) {
    this.value = value;
  }

  /**
   * Maps a wire number back to its constant. Any number other than 0, 1 or 2 gives null; for
   * example, 5 returns null.
   */
  public static SubmarineDetailVideoListViewType fromValue(int value) {
    switch(value) {
      case 0: return SUBMARINE_DETAIL_VIDEO_LIST_VIEW_TYPE_UNKOWN;
      case 1: return SUBMARINE_DETAIL_VIDEO_LIST_VIEW_TYPE_NORMAL;
      case 2: return SUBMARINE_DETAIL_VIDEO_LIST_VIEW_TYPE_GRID;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
