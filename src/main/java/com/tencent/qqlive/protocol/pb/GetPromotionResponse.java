/*
 * Defines the immutable GetPromotion response message and its protobuf encoding on the Wire
 * runtime: an error code and message, an int32-keyed map of raw byte payloads, a string context
 * map and a list of UserAction entries. A Builder gathers values from callers or from the nested
 * adapter's decode loop, and build() produces an instance with immutable collections. encodedSize
 * and encode walk tags 1 to 5 in the same order with the same null checks, then add the
 * unknown-field bytes kept from decoding. equals, hashCode and toString cover these five fields,
 * and equals and hashCode also cover the unknown bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class GetPromotionResponse extends Message<GetPromotionResponse, GetPromotionResponse.Builder> {
   /**
    * Shared adapter passed to the superclass; all instances encode and decode through it.
    */
   public static final ProtoAdapter<GetPromotionResponse> ADAPTER = new GetPromotionResponse.ProtoAdapter_GetPromotionResponse();
   private static final long serialVersionUID = 0L;
   /**
    * Defaults are declared, but the constructors keep null for an unset err_code or err_msg, so a
    * decoded response without tag 1 has err_code null rather than 0.
    */
   public static final Integer DEFAULT_ERR_CODE = Integer.valueOf(0);
   public static final String DEFAULT_ERR_MSG = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer err_code;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String err_msg;
   /**
    * Map from int32 keys to opaque byte payloads; the values stay as ByteString and are not parsed
    * here.
    */
   @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
   )
   public final Map<Integer, ByteString> promotionMap;
   @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final Map<String, String> requestContext;
   @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.UserAction#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<UserAction> userActions;

   /**
    * Same as the full constructor with no unknown fields.
    */
   public GetPromotionResponse(Integer errCode, String errMsg, Map<Integer, ByteString> promotionMap, Map<String, String> requestContext, List<UserAction> userActions) {
      this(errCode, errMsg, promotionMap, requestContext, userActions, ByteString.EMPTY);
   }

   public GetPromotionResponse(Integer errCode, String errMsg, Map<Integer, ByteString> promotionMap, Map<String, String> requestContext, List<UserAction> userActions, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.err_code = errCode;
      this.err_msg = errMsg;
      // Each collection is wrapped by Internal.immutableCopyOf under its field name; the two
      // scalars are stored as given, null included.
      this.promotionMap = Internal.immutableCopyOf("promotionMap", promotionMap);
      this.requestContext = Internal.immutableCopyOf("requestContext", requestContext);
      this.userActions = Internal.immutableCopyOf("userActions", userActions);
   }

   @Override
   public Builder newBuilder() {
      // Pre-fills every field and the unknown bytes, so building an untouched builder gives a
      // message equal to this one.
      Builder builder = new Builder();
      builder.err_code = this.err_code;
      builder.err_msg = this.err_msg;
      builder.promotionMap = Internal.copyOf("promotionMap", this.promotionMap);
      builder.requestContext = Internal.copyOf("requestContext", this.requestContext);
      builder.userActions = Internal.copyOf("userActions", this.userActions);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetPromotionResponse)) {
         return false;
      } else {
         GetPromotionResponse o = (GetPromotionResponse)other;
         // Equality needs matching unknown bytes and all five fields to match; the map comparisons
         // ignore entry order, while the list comparison is ordered.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.err_code, o.err_code) || !Internal.equals(this.err_msg, o.err_msg) || !this.promotionMap.equals(o.promotionMap) || !this.requestContext.equals(o.requestContext) || !this.userActions.equals(o.userActions)?false:true;
      }
   }

   @Override
   public int hashCode() {
      // Lazily computed and stored in the inherited hashCode field, where 0 means not yet
      // computed, so a true hash of 0 is recomputed on each call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Folds each field in as result*37 + hash, with null scalars counting as 0; from h, an
         // err_code of 5 (Integer hash 5) gives 37h+5.
         result = result * 37 + (this.err_code != null?this.err_code.hashCode():0);
         result = result * 37 + (this.err_msg != null?this.err_msg.hashCode():0);
         result = result * 37 + this.promotionMap.hashCode();
         result = result * 37 + this.requestContext.hashCode();
         result = result * 37 + this.userActions.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Each present field is prefixed with ", ", which the final replace turns into the class
      // prefix, so err_code=0 alone yields "GetPromotionResponse{err_code=0}".
      if(this.err_code != null) {
         builder.append(", err_code=");
         builder.append(this.err_code);
      }

      if(this.err_msg != null) {
         builder.append(", err_msg=");
         builder.append(this.err_msg);
      }

      if(!this.promotionMap.isEmpty()) {
         builder.append(", promotionMap=");
         builder.append(this.promotionMap);
      }

      if(!this.requestContext.isEmpty()) {
         builder.append(", requestContext=");
         builder.append(this.requestContext);
      }

      if(!this.userActions.isEmpty()) {
         builder.append(", userActions=");
         builder.append(this.userActions);
      }

      return builder.replace(0, 2, "GetPromotionResponse{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetPromotionResponse, GetPromotionResponse.Builder> {
      public Integer err_code;
      public String err_msg;
      /**
       * Collections start empty and mutable so decode can putAll or add into them directly.
       */
      public Map<Integer, ByteString> promotionMap = Internal.newMutableMap();
      public Map<String, String> requestContext = Internal.newMutableMap();
      public List<UserAction> userActions = Internal.newMutableList();

      public GetPromotionResponse.Builder err_code(Integer errCode) {
         this.err_code = errCode;
         return this;
      }

      public GetPromotionResponse.Builder err_msg(String errMsg) {
         this.err_msg = errMsg;
         return this;
      }

      /**
       * Rejects null entries, then keeps the caller's map object itself, so later changes the
       * caller makes show up at build().
       */
      public GetPromotionResponse.Builder promotionMap(Map<Integer, ByteString> promotionMap) {
         Internal.checkElementsNotNull(promotionMap);
         this.promotionMap = promotionMap;
         return this;
      }

      public GetPromotionResponse.Builder requestContext(Map<String, String> requestContext) {
         Internal.checkElementsNotNull(requestContext);
         this.requestContext = requestContext;
         return this;
      }

      /**
       * Same rule for the list: null elements are rejected and the caller's list object is stored
       * as-is.
       */
      public GetPromotionResponse.Builder userActions(List<UserAction> userActions) {
         Internal.checkElementsNotNull(userActions);
         this.userActions = userActions;
         return this;
      }

      @Override
      public GetPromotionResponse build() {
         // Unknown-field bytes gathered through addUnknownField and addUnknownFields are attached
         // via buildUnknownFields().
         return new GetPromotionResponse(this.err_code, this.err_msg, this.promotionMap, this.requestContext, this.userActions, super.buildUnknownFields());
      }
   }

   public static final class ProtoAdapter_GetPromotionResponse extends ProtoAdapter<GetPromotionResponse> {
      /**
       * Map adapters are built once per adapter and reused; each handles a single key/value entry
       * per record.
       */
      private final ProtoAdapter<Map<Integer, ByteString>> promotionMap = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.BYTES);
      private final ProtoAdapter<Map<String, String>> requestContext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

      public ProtoAdapter_GetPromotionResponse() {
         super(FieldEncoding.LENGTH_DELIMITED, GetPromotionResponse.class);
      }

      @Override
      public int encodedSize(GetPromotionResponse value) {
         // Kept in step with encode: null scalars and empty collections contribute 0, and the
         // unknown bytes count at their raw size.
         return (value.err_code != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code):0) + (value.err_msg != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg):0) + this.promotionMap.encodedSizeWithTag(3, value.promotionMap) + this.requestContext.encodedSizeWithTag(4, value.requestContext) + UserAction.ADAPTER.asRepeated().encodedSizeWithTag(5, value.userActions) + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPromotionResponse value) throws IOException {
         if(value.err_code != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
         }

         if(value.err_msg != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
         }

         // Collections are handed to their adapters unconditionally; an empty one writes nothing.
         this.promotionMap.encodeWithTag(writer, 3, value.promotionMap);
         this.requestContext.encodeWithTag(writer, 4, value.requestContext);
         UserAction.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.userActions);
         // Re-emits unknown fields after tags 1 to 5 so they survive a round trip.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetPromotionResponse decode(ProtoReader reader) throws IOException {
         GetPromotionResponse.Builder builder = new GetPromotionResponse.Builder();
         long token = reader.beginMessage();

         while(true) {
            // -1 marks the end of this message and is the only way out of the loop; endMessage
            // needs the token from beginMessage.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // A repeated scalar tag overwrites the previous value, so the last occurrence wins.
               builder.err_code(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.err_msg(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               // Each tag-3 record holds one entry; putAll merges it, so a repeated key keeps its
               // last payload.
               builder.promotionMap.putAll(this.promotionMap.decode(reader));
               break;
            case 4:
               builder.requestContext.putAll(this.requestContext.decode(reader));
               break;
            case 5:
               // One UserAction is appended per tag-5 record, in wire order.
               builder.userActions.add(UserAction.ADAPTER.decode(reader));
               break;
            default:
               // Any other tag is read by its wire encoding and stored as an unknown field rather
               // than being dropped.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      @Override
      public GetPromotionResponse redact(GetPromotionResponse value) {
         // Only the UserAction elements are redacted, through their own adapter; the error fields
         // and both maps pass through unchanged, and the unknown fields are cleared.
         GetPromotionResponse.Builder builder = value.newBuilder();
         Internal.redactElements(builder.userActions, UserAction.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
