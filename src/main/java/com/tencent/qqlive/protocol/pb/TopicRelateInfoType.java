/*
 * Ties each constant to the integer used on the wire. getValue gives that number, and fromValue
 * maps it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TopicRelateInfoType implements WireEnum {
  TOPIC_RELATE_TYPE_UNDEFINE(0),

  TOPIC_RELATE_TYPE_VIDEO(1),

  TOPIC_RELATE_TYPE_DOKI(2),

  TOPIC_RELATE_TYPE_WEB(3),

  TOPIC_RELATE_TYPE_TAG(4),

  TOPIC_RELATE_TYPE_DRAFT_ACTIVITY(5);

  public static final ProtoAdapter<TopicRelateInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(TopicRelateInfoType.class);

  private final int value;

  private TopicRelateInfoType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 0 to 5, such as 6, return null rather than throwing.
   */
  public static TopicRelateInfoType fromValue(int value) {
    switch (value) {
      case 0: return TOPIC_RELATE_TYPE_UNDEFINE;
      case 1: return TOPIC_RELATE_TYPE_VIDEO;
      case 2: return TOPIC_RELATE_TYPE_DOKI;
      case 3: return TOPIC_RELATE_TYPE_WEB;
      case 4: return TOPIC_RELATE_TYPE_TAG;
      case 5: return TOPIC_RELATE_TYPE_DRAFT_ACTIVITY;
      default: return null;
    }
  }
}
