/*
 * Enumerates the scene kinds a watch-history record can belong to, each tied to the integer sent
 * on the wire. ADAPTER is built from the enum class, and fromValue turns a wire integer back into
 * a constant.
 */
package com.tencent.qqlive.protocol.pb.watchhistory;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RecordSceneType implements WireEnum {
  /**
   * 视频长片
   */
  SCENE_VIDEO_LONG(0),

  /**
   * 短视频
   */
  SCENE_VIDEO_SHORT(1),

  /**
   * 综合
   */
  SCENE_ALL(2);

  public static final ProtoAdapter<RecordSceneType> ADAPTER = ProtoAdapter.newEnumAdapter(RecordSceneType.class);

  private final int value;

  RecordSceneType(int value) {
    this.value = value;
  }

  /**
   * Numbers outside 0–2, such as 3, return null, so callers must handle a missing constant.
   */
  public static RecordSceneType fromValue(int value) {
    switch (value) {
      case 0: return SCENE_VIDEO_LONG;
      case 1: return SCENE_VIDEO_SHORT;
      case 2: return SCENE_ALL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
