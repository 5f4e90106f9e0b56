/*
 * Lists six stream qualities with protobuf numbers 0 to 5, giving each number through getValue and
 * mapping numbers back to constants with fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 视频流清晰度
 */
public enum StreamQuality implements WireEnum {
  STREAM_QUALITY_ORIGINAL(0),

  STREAM_QUALITY_270(1),

  STREAM_QUALITY_480(2),

  STREAM_QUALITY_720(3),

  STREAM_QUALITY_4M(4),

  STREAM_QUALITY_10M(5);

  public static final ProtoAdapter<StreamQuality> ADAPTER = ProtoAdapter.newEnumAdapter(StreamQuality.class);

  private final int value;

  StreamQuality(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 0 to 5, such as 6 or -1, gives null rather than an exception.
   */
  public static StreamQuality fromValue(int value) {
    if (value == 0) return STREAM_QUALITY_ORIGINAL;
    if (value == 1) return STREAM_QUALITY_270;
    if (value == 2) return STREAM_QUALITY_480;
    if (value == 3) return STREAM_QUALITY_720;
    if (value == 4) return STREAM_QUALITY_4M;
    if (value == 5) return STREAM_QUALITY_10M;
    return null;
  }
}
