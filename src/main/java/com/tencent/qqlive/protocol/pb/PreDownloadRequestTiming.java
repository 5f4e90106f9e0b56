/*
 * Enum of request timing codes carried on the wire as integers, covering cases such as app
 * startup, following a card or detail page, going to the background, and a scheduled time slot.
 * PreDownloadInfo stores request_timing as a plain Integer, and fromValue turns that number back
 * into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 请求定时器的时机
 */
public enum PreDownloadRequestTiming implements WireEnum {
  /**
   * 未定义
   */
  REQUEST_TIMING_NONE(0),

  /**
   * app 启动时
   */
  REQUEST_TIMING_APP_STARTUP(1),

  /**
   * 小卡跟随
   */
  REQUEST_TIMING_CARD_FOLLOW(2),

  /**
   * 详情页跟随
   */
  REQUEST_TIMING_DETAIL_FOLLOW(3),

  /**
   * 切换前后台
   */
  REQUEST_TIMING_APP_BACKGROUND(4),

  /**
   * 定时请求
   */
  REQUEST_TIMING_SPECIAL_TIMESLOT(5),

  /**
   * 详情页有效播放率
   */
  REQUEST_TIMING_DETAIL_VALID_PLAY_PROPORTION(6),

  /**
   * 详情页有效播放数
   */
  REQUEST_TIMING_DETAIL_VALID_PLAY_NUM(7),

  /**
   * 关闭当前播放视频
   */
  REQUEST_TIMING_EXIT_CURRENT_PLAY_VIDEO(8);

  /**
   * Wire enum adapter that writes each constant as its getValue number.
   */
  public static final ProtoAdapter<PreDownloadRequestTiming> ADAPTER = ProtoAdapter.newEnumAdapter(PreDownloadRequestTiming.class);

  private final int value;

  PreDownloadRequestTiming(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PreDownloadRequestTiming fromValue(int value) {
    // fromValue(5) returns REQUEST_TIMING_SPECIAL_TIMESLOT, while any number outside 0 to 8, such
    // as 9 or -1, returns null, so callers must handle null.
    switch (value) {
      case 0: return REQUEST_TIMING_NONE;
      case 1: return REQUEST_TIMING_APP_STARTUP;
      case 2: return REQUEST_TIMING_CARD_FOLLOW;
      case 3: return REQUEST_TIMING_DETAIL_FOLLOW;
      case 4: return REQUEST_TIMING_APP_BACKGROUND;
      case 5: return REQUEST_TIMING_SPECIAL_TIMESLOT;
      case 6: return REQUEST_TIMING_DETAIL_VALID_PLAY_PROPORTION;
      case 7: return REQUEST_TIMING_DETAIL_VALID_PLAY_NUM;
      case 8: return REQUEST_TIMING_EXIT_CURRENT_PLAY_VIDEO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
