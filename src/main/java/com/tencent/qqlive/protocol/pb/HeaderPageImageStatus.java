/*
 * Protobuf enum with four constants, each bound to the wire number passed to its constructor.
 * ADAPTER encodes a constant through getValue and decodes wire numbers back into constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HeaderPageImageStatus implements WireEnum {
   HEADER_PAGE_IMAGE_STATUS_UNSPECIFIED(0),
   HEADER_PAGE_IMAGE_STATUS_APPROVE(1),
   HEADER_PAGE_IMAGE_STATUS_EXAMING(2),
   HEADER_PAGE_IMAGE_STATUS_REJECT(3);

   public static final ProtoAdapter<HeaderPageImageStatus> ADAPTER = ProtoAdapter.newEnumAdapter(HeaderPageImageStatus.class);
   private final int value;

   private HeaderPageImageStatus(int value) {
      this.value = value;
   }

   /**
    * Reverse lookup from wire number to constant. Only 0 through 3 are recognized; any other
    * number, including negatives, yields null, so callers must handle a missing constant.
    */
   public static HeaderPageImageStatus fromValue(int value) {
      switch(value) {
      case 0:
         return HEADER_PAGE_IMAGE_STATUS_UNSPECIFIED;
      case 1:
         return HEADER_PAGE_IMAGE_STATUS_APPROVE;
      case 2:
         return HEADER_PAGE_IMAGE_STATUS_EXAMING;
      case 3:
         return HEADER_PAGE_IMAGE_STATUS_REJECT;
      default:
         return null;
      }
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
