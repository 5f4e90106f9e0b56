/*
 * Wire enum giving three constants the wire numbers 0, 1 and 2. The request messages above read
 * and write it through ADAPTER in their tag 1.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CounterRequestCounterType implements WireEnum {
  COUNTER_REQUEST_COUNTER_TYPE_UNSPECIFIC(0),

  COUNTER_REQUEST_COUNTER_TYPE_SHARE(1),

  COUNTER_REQUEST_COUNTER_TYPE_DOWNLOAD(2);

  public static final ProtoAdapter<CounterRequestCounterType> ADAPTER = ProtoAdapter.newEnumAdapter(CounterRequestCounterType.class);

  private final int value;

  CounterRequestCounterType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static CounterRequestCounterType fromValue(int value) {
    // Any number other than 0 to 2 returns null. Example: 3 gives null, while 2 gives
    // COUNTER_REQUEST_COUNTER_TYPE_DOWNLOAD.
    switch (value) {
      case 0: return COUNTER_REQUEST_COUNTER_TYPE_UNSPECIFIC;
      case 1: return COUNTER_REQUEST_COUNTER_TYPE_SHARE;
      case 2: return COUNTER_REQUEST_COUNTER_TYPE_DOWNLOAD;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
