/*
 * Protobuf enum with three constants, each bound to the wire number given to its constructor.
 * ADAPTER writes a constant as getValue and reads numbers back into constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HeaderPageHeadType implements WireEnum {
   HEADER_PAGE_TYPE_UNSPECIFIED(0),
   HEADER_PAGE_TYPE_CREATOR_INFO(1),
   HEADER_PAGE_TYPE_CPUSER_INFO(2);

   public static final ProtoAdapter<HeaderPageHeadType> ADAPTER = ProtoAdapter.newEnumAdapter(HeaderPageHeadType.class);
   private final int value;

   private HeaderPageHeadType(int value) {
      this.value = value;
   }

   /**
    * Maps a wire number back to its constant. Any number other than 0, 1 or 2 returns null rather
    * than throwing.
    */
   public static HeaderPageHeadType fromValue(int value) {
      switch(value) {
      case 0:
         return HEADER_PAGE_TYPE_UNSPECIFIED;
      case 1:
         return HEADER_PAGE_TYPE_CREATOR_INFO;
      case 2:
         return HEADER_PAGE_TYPE_CPUSER_INFO;
      default:
         return null;
      }
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
