/*
 * Lists how a teen configuration is loaded, as Wire protobuf enum constants for unknown, toast or
 * config, numbered 0 to 2.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 配置的加载方式
 */
public enum SubmarineTeenLoadMode implements WireEnum {
  /**
   * 默认值
   */
  SUBMARINE_TEEN_LOAD_MODE_UNKNOWN(0),

  /**
   * 配置为 toast
   */
  SUBMARINE_TEEN_LOAD_MODE_TOAST(1),

  /**
   * 配置为 config
   */
  SUBMARINE_TEEN_LOAD_MODE_CONFIG(2),
  ;

  public static final ProtoAdapter<SubmarineTeenLoadMode> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineTeenLoadMode.class);

  private final int value;

  SubmarineTeenLoadMode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup from wire number; 2 gives SUBMARINE_TEEN_LOAD_MODE_CONFIG, and any unlisted
   * number gives null instead of an exception.
   */
  public static SubmarineTeenLoadMode fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_TEEN_LOAD_MODE_UNKNOWN;
      case 1: return SUBMARINE_TEEN_LOAD_MODE_TOAST;
      case 2: return SUBMARINE_TEEN_LOAD_MODE_CONFIG;
      default: return null;
    }
  }
}
