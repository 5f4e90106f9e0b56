/*
 * Enum of voice data storage policies, numbered 0 to 2 on the protobuf wire with 0 as the
 * unspecified value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ApolloVoiceDataStoragePolicy implements WireEnum {
  APOLLO_VOICE_DATA_STORAGE_POLICY_UNSPECIFIED(0),
  APOLLO_VOICE_DATA_STORAGE_POLICY_SEVEN_DAYS(1),
  APOLLO_VOICE_DATA_STORAGE_POLICY_FOREVER(2);

  /**
   * Protobuf codec built from the constants' getValue numbers; code decoding with it must handle
   * numbers that have no constant.
   */
  public static final ProtoAdapter<ApolloVoiceDataStoragePolicy> ADAPTER = ProtoAdapter.newEnumAdapter(ApolloVoiceDataStoragePolicy.class);

  private final int value;

  private ApolloVoiceDataStoragePolicy(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ApolloVoiceDataStoragePolicy fromValue(int value) {
    switch (value) {
      case 0: return APOLLO_VOICE_DATA_STORAGE_POLICY_UNSPECIFIED;
      case 1: return APOLLO_VOICE_DATA_STORAGE_POLICY_SEVEN_DAYS;
      case 2: return APOLLO_VOICE_DATA_STORAGE_POLICY_FOREVER;
      // Any other number returns null rather than throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
