/*
 * Lists the kinds of tab module content with their protobuf numbers and supplies a Wire adapter
 * for them. The numbers are not contiguous: 4 and 5 are skipped, so the defined values are 0 to 3
 * and 6 to 13.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveTabModType implements WireEnum {
  /**
   * 默认值
   */
  LIVE_TAB_MODE_TYPE_UNSPECIFIED(0),

  /**
   * 解说
   */
  LIVE_TAB_MODE_TYPE_COMMENTARY(1),

  /**
   * 聊群
   */
  LIVE_TAB_MODE_TYPE_CHATROOM(2),

  /**
   * H5 页
   */
  LIVE_TAB_MODE_TYPE_H5(3),

  /**
   * 数据
   */
  LIVE_TAB_MODE_TYPE_SCORESTATS(6),

  /**
   * 原生页
   */
  LIVE_TAB_MODE_TYPE_NATIVE(7),

  /**
   * 赛况
   */
  LIVE_TAB_MODE_TYPE_MATCH_STATUS(8),

  /**
   * 赛况详情
   */
  LIVE_TAB_MODE_TYPE_MATCH_DETAIL(9),

  /**
   * 合集
   */
  LIVE_TAB_MODE_TYPE_MATCH_COLLECTION(10),

  /**
   * 比赛数据
   */
  LIVE_TAB_MODE_TYPE_MATCH_DATA(11),

  /**
   * 问答聊群
   */
  LIVE_TAB_MODE_TYPE_MATCH_ASKROOM(12),

  /**
   * Doki 话题流
   */
  LIVE_TAB_MODE_TYPE_DOKI_TOPIC_FEED(13);

  /**
   * Fields of this type are written with each constant's value, not its position, so
   * LIVE_TAB_MODE_TYPE_SCORESTATS is the fifth constant but goes out as 6.
   */
  public static final ProtoAdapter<LiveTabModType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveTabModType.class);

  private final int value;

  LiveTabModType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * The explicit cases keep the gap, so fromValue(4), fromValue(5) and any number below 0 or above
   * 13 return null.
   */
  public static LiveTabModType fromValue(int value) {
    switch (value) {
      case 0: return LIVE_TAB_MODE_TYPE_UNSPECIFIED;
      case 1: return LIVE_TAB_MODE_TYPE_COMMENTARY;
      case 2: return LIVE_TAB_MODE_TYPE_CHATROOM;
      case 3: return LIVE_TAB_MODE_TYPE_H5;
      case 6: return LIVE_TAB_MODE_TYPE_SCORESTATS;
      case 7: return LIVE_TAB_MODE_TYPE_NATIVE;
      case 8: return LIVE_TAB_MODE_TYPE_MATCH_STATUS;
      case 9: return LIVE_TAB_MODE_TYPE_MATCH_DETAIL;
      case 10: return LIVE_TAB_MODE_TYPE_MATCH_COLLECTION;
      case 11: return LIVE_TAB_MODE_TYPE_MATCH_DATA;
      case 12: return LIVE_TAB_MODE_TYPE_MATCH_ASKROOM;
      case 13: return LIVE_TAB_MODE_TYPE_DOKI_TOPIC_FEED;
      default: return null;
    }
  }
}
