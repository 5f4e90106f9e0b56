/*
 * Enum of album kinds numbered 0 through 4 for the protobuf wire, with 0 as the unspecified value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 播单类型
 */
public enum AlbumType implements WireEnum {
  ALBUM_TYPE_UNSPECIFIED(0),

  /**
   * 我追的
   */
  ALBUM_TYPE_MY_FOLLOW(1),

  /**
   * 用户自建播单
   */
  ALBUM_TYPE_SELF_CREATE(2),

  /**
   * 用户收藏的播单
   */
  ALBUM_TYPE_SELF_COLLECT(3),

  /**
   * 追播的视频片单
   */
  ALBUM_TYPE_WATCH_LIST(4);

  public static final ProtoAdapter<AlbumType> ADAPTER = ProtoAdapter.newEnumAdapter(AlbumType.class);

  /**
   * The wire number returned by getValue and matched in fromValue; the two must stay in step.
   */
  private final int value;

  private AlbumType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AlbumType fromValue(int value) {
    switch (value) {
      case 0: return ALBUM_TYPE_UNSPECIFIED;
      case 1: return ALBUM_TYPE_MY_FOLLOW;
      case 2: return ALBUM_TYPE_SELF_CREATE;
      case 3: return ALBUM_TYPE_SELF_COLLECT;
      case 4: return ALBUM_TYPE_WATCH_LIST;
      // Numbers outside 0 to 4, such as 5 or -1, give null, so callers must handle a missing
      // constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
