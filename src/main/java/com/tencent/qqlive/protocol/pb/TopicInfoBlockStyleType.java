/*
 * Lists the numbered display styles for a topic info block and maps each constant to and from its
 * protobuf wire number, which runs from 0 to 10 without gaps.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TopicInfoBlockStyleType implements WireEnum {
   TOPIC_INFO_BLOCK_STYLE_TYPE_DEFAULT(0),
   TOPIC_INFO_BLOCK_STYLE_TYPE_UNFOLD(1),
   TOPIC_INFO_BLOCK_STYLE_TYPE_FOLD(2),
   TOPIC_INFO_BLOCK_STYLE_TYPE_VERTICAL(3),
   TOPIC_INFO_BLOCK_STYLE_TYPE_HORIZONTAL(4),
   TOPIC_INFO_BLOCK_STYLE_TYPE_SINGLE_LINE_CENTER(5),
   TOPIC_INFO_BLOCK_STYLE_TYPE_SINGLE_LINE_RIGHT(6),
   TOPIC_INFO_BLOCK_STYLE_TYPE_SINGLE_LINE_ARROW(7),
   TOPIC_INFO_BLOCK_STYLE_TYPE_SQUARE_IP(8),
   TOPIC_INFO_BLOCK_STYLE_TYPE_RANK(9),
   TOPIC_INFO_BLOCK_STYLE_TYPE_SQUARE_TOPIC_RANK(10);

   /**
    * Wire codec that reads and writes these constants as their integer numbers.
    */
   public static final ProtoAdapter<TopicInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TopicInfoBlockStyleType.class);
   private final int value;

   private TopicInfoBlockStyleType(int value) {
      this.value = value;
   }

   /**
    * Inverse of getValue: 4 gives TOPIC_INFO_BLOCK_STYLE_TYPE_HORIZONTAL. Any number outside 0 to
    * 10, for example 11 or -1, falls to the default branch and yields null, so callers must check
    * the result.
    */
   public static TopicInfoBlockStyleType fromValue(int value) {
      switch(value) {
      case 0:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_DEFAULT;
      case 1:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_UNFOLD;
      case 2:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_FOLD;
      case 3:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_VERTICAL;
      case 4:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_HORIZONTAL;
      case 5:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_SINGLE_LINE_CENTER;
      case 6:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_SINGLE_LINE_RIGHT;
      case 7:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_SINGLE_LINE_ARROW;
      case 8:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_SQUARE_IP;
      case 9:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_RANK;
      case 10:
         return TOPIC_INFO_BLOCK_STYLE_TYPE_SQUARE_TOPIC_RANK;
      default:
         return null;
      }
   }

   /**
    * Wire number for this constant, for example 2 for TOPIC_INFO_BLOCK_STYLE_TYPE_FOLD; it equals
    * the argument each constant passes to the constructor.
    */
   public int getValue() {
      return this.value;
   }
}
