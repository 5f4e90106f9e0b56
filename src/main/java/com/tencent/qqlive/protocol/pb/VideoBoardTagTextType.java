/*
 * Content categories numbered 0 to 24 for a tag, used as content_type in VideoBoardTagText. Each
 * constant carries its wire number, getValue exposes it, ADAPTER handles it as a protobuf enum,
 * and fromValue maps a number back to a constant or to null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 区分不同的类型
 */
public enum VideoBoardTagTextType implements WireEnum {
  /**
   * Number 0 is the constant that VideoBoardTagText.DEFAULT_CONTENT_TYPE points to.
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_DEFAULT(0),

  /**
   * 视频分类
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_VIDEO(1),

  /**
   * 信件分类
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_LETTER(2),

  /**
   * 动漫分类
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_CARTOON(3),

  /**
   * 游戏分类
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_GEME(4),

  /**
   * 营销分类
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_MARKET(5),

  /**
   * Doki的投放
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_DOKI(6),

  /**
   * 频道的投放
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_CHANNEL(7),

  /**
   * 关联业务-拉新
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_PULL(8),

  /**
   * 关联业务-用户信息
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_USER(9),

  /**
   * 关联业务-UGC时热点好评
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_GOOD(10),

  /**
   * 关联业务-UGC时的好评教程（圆形）
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_HOWTOSUBJECT(11),

  /**
   * 关联业务-UGC时的好评教程（矩形）
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_HOWTOFEED(12),

  /**
   * 关联业务-入选文件推荐
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_ELEMENT(13),

  /**
   * 关联业务-游戏活动
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_GAME_ACTIVITY(14),

  /**
   * 关联业务-游戏小号
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_GAME_MINI(15),

  /**
   * 关联业务-游戏引流下载
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_GAME_DOWNLOAD(16),

  /**
   * 关联业务-游戏预约引导
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_GAME_BOOK(17),

  /**
   * 关联业务-票务
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_TICKET(18),

  /**
   * 关联业务-胶囊
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_CP_AD_PENDANT(19),

  /**
   * 关联业务-抱礼清单
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_SHOPPING(20),

  /**
   * 关联业务-排位赛预约组件
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_ORDER(21),

  /**
   * 榜单悬浮标
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_HOT_LIST(22),

  /**
   * 客户端福利相关的业务，例如会员领取、权益领取
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_WELFARE(23),

  /**
   * 二创的入口
   */
  VIDEO_BOARD_TAG_TEXT_TYPE_SECOND_CREATE(24);

  /**
   * When this adapter meets a number it does not know, it throws EnumConstantNotFoundException;
   * VideoBoardTagText's decode catches that and keeps the number as an unknown field.
   */
  public static final ProtoAdapter<VideoBoardTagTextType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoBoardTagTextType.class);

  /**
   * The explicit number is what goes on the wire and is separate from the declaration order; here
   * the two match, but reordering constants must not change these numbers.
   */
  private final int value;

  VideoBoardTagTextType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Each constant needs its own case here; a number without a case, for example 25, returns null.
   */
  public static VideoBoardTagTextType fromValue(int value) {
    switch (value) {
      case 0: return VIDEO_BOARD_TAG_TEXT_TYPE_DEFAULT;
      case 1: return VIDEO_BOARD_TAG_TEXT_TYPE_VIDEO;
      case 2: return VIDEO_BOARD_TAG_TEXT_TYPE_LETTER;
      case 3: return VIDEO_BOARD_TAG_TEXT_TYPE_CARTOON;
      case 4: return VIDEO_BOARD_TAG_TEXT_TYPE_GEME;
      case 5: return VIDEO_BOARD_TAG_TEXT_TYPE_MARKET;
      case 6: return VIDEO_BOARD_TAG_TEXT_TYPE_DOKI;
      case 7: return VIDEO_BOARD_TAG_TEXT_TYPE_CHANNEL;
      case 8: return VIDEO_BOARD_TAG_TEXT_TYPE_PULL;
      case 9: return VIDEO_BOARD_TAG_TEXT_TYPE_USER;
      case 10: return VIDEO_BOARD_TAG_TEXT_TYPE_GOOD;
      case 11: return VIDEO_BOARD_TAG_TEXT_TYPE_HOWTOSUBJECT;
      case 12: return VIDEO_BOARD_TAG_TEXT_TYPE_HOWTOFEED;
      case 13: return VIDEO_BOARD_TAG_TEXT_TYPE_ELEMENT;
      case 14: return VIDEO_BOARD_TAG_TEXT_TYPE_GAME_ACTIVITY;
      case 15: return VIDEO_BOARD_TAG_TEXT_TYPE_GAME_MINI;
      case 16: return VIDEO_BOARD_TAG_TEXT_TYPE_GAME_DOWNLOAD;
      case 17: return VIDEO_BOARD_TAG_TEXT_TYPE_GAME_BOOK;
      case 18: return VIDEO_BOARD_TAG_TEXT_TYPE_TICKET;
      case 19: return VIDEO_BOARD_TAG_TEXT_TYPE_CP_AD_PENDANT;
      case 20: return VIDEO_BOARD_TAG_TEXT_TYPE_SHOPPING;
      case 21: return VIDEO_BOARD_TAG_TEXT_TYPE_ORDER;
      case 22: return VIDEO_BOARD_TAG_TEXT_TYPE_HOT_LIST;
      case 23: return VIDEO_BOARD_TAG_TEXT_TYPE_WELFARE;
      case 24: return VIDEO_BOARD_TAG_TEXT_TYPE_SECOND_CREATE;
      default: return null;
    }
  }
}
