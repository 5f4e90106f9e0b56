/*
 * Maps protobuf enum numbers 0 through 6 to constants and back, and ADAPTER encodes each constant
 * by its getValue number.
 */
package com.tencent.trpcprotocol.backend.tipOff.tipOff;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TipoffBizType implements WireEnum {
  TipoffBizNone(0),

  /**
   * 视频
   */
  TipoffBizVideo(1),

  /**
   * 评论
   */
  TipoffBizComment(2),

  /**
   * 聊天消息
   */
  TipoffBizChat(3),

  TipoffBizCP(4),

  /**
   * 弹幕
   */
  TipoffBarrage(5),

  /**
   * 一起看
   */
  TipoffWatchTogether(6);

  public static final ProtoAdapter<TipoffBizType> ADAPTER = ProtoAdapter.newEnumAdapter(TipoffBizType.class);

  private final int value;

  TipoffBizType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse of getValue: any number outside 0–6 yields null rather than an exception, so callers
   * must handle null.
   */
  public static TipoffBizType fromValue(int value) {
    switch (value) {
      case 0: return TipoffBizNone;
      case 1: return TipoffBizVideo;
      case 2: return TipoffBizComment;
      case 3: return TipoffBizChat;
      case 4: return TipoffBizCP;
      case 5: return TipoffBarrage;
      case 6: return TipoffWatchTogether;
      default: return null;
    }
  }
}
