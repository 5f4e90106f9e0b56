/*
 * Defines the immutable GetPromotion request message and its protobuf wire form on the Wire
 * runtime. A Builder collects field values, set either by callers or by the nested adapter's
 * decode loop, and build() turns them into an instance whose map and list are wrapped by
 * Internal.immutableCopyOf. The adapter's encodedSize and encode both skip null string fields and
 * handle tags 1 to 8 in order, followed by any preserved unknown fields, so the two must stay in
 * step. equals, hashCode and toString all cover the same eight fields, and equals and hashCode
 * also cover the unknown-field bytes.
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

public final class GetPromotionRequest extends Message<GetPromotionRequest, GetPromotionRequest.Builder> {
   /**
    * Service, method and package names exposed as constants; the encoding below does not write
    * them into the message bytes.
    */
   public static final String PB_SERVICE_NAME = "FlowPoolActivity";
   public static final String PB_METHOD_NAME = "GetPromotion";
   public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
   /**
    * Single shared adapter, passed to the superclass constructor so every instance encodes and
    * decodes through it.
    */
   public static final ProtoAdapter<GetPromotionRequest> ADAPTER = new GetPromotionRequest.ProtoAdapter_GetPromotionRequest();
   private static final long serialVersionUID = 0L;
   /**
    * Empty-string defaults are declared, but the constructors do not substitute them, so an unset
    * field stays null and is left out of encoding, equality checks and toString.
    */
   public static final String DEFAULT_PAGETYPE = "";
   public static final String DEFAULT_UNIQUEID = "";
   public static final String DEFAULT_LID = "";
   public static final String DEFAULT_CID = "";
   public static final String DEFAULT_CALLFROM = "";
   public static final String DEFAULT_REFER = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String pageType;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String uniqueId;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String lid;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String cid;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String callFrom;
   /**
    * String-to-string map under tag 6; on the wire each entry is its own tag-6 record, which is
    * why decode merges entries with putAll.
    */
   @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final Map<String, String> requestContext;
   /**
    * Repeated field: each UserAction is written as a separate tag-7 record, and decode appends one
    * element per record.
    */
   @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.UserAction#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<UserAction> userActions;
   @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String refer;

   /**
    * Convenience constructor with no unknown fields, equivalent to passing ByteString.EMPTY.
    */
   public GetPromotionRequest(String pageType, String uniqueId, String lid, String cid, String callFrom, Map<String, String> requestContext, List<UserAction> userActions, String refer) {
      this(pageType, uniqueId, lid, cid, callFrom, requestContext, userActions, refer, ByteString.EMPTY);
   }

   public GetPromotionRequest(String pageType, String uniqueId, String lid, String cid, String callFrom, Map<String, String> requestContext, List<UserAction> userActions, String refer, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.pageType = pageType;
      this.uniqueId = uniqueId;
      this.lid = lid;
      this.cid = cid;
      this.callFrom = callFrom;
      // Collections are wrapped with Internal.immutableCopyOf under their field names; the string
      // fields are stored as given, including null.
      this.requestContext = Internal.immutableCopyOf("requestContext", requestContext);
      this.userActions = Internal.immutableCopyOf("userActions", userActions);
      this.refer = refer;
   }

   @Override
   public Builder newBuilder() {
      // Pre-fills every field and the unknown bytes, so calling build() on an untouched builder
      // yields a message equal to this one.
      Builder builder = new Builder();
      builder.pageType = this.pageType;
      builder.uniqueId = this.uniqueId;
      builder.lid = this.lid;
      builder.cid = this.cid;
      builder.callFrom = this.callFrom;
      builder.requestContext = Internal.copyOf("requestContext", this.requestContext);
      builder.userActions = Internal.copyOf("userActions", this.userActions);
      builder.refer = this.refer;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetPromotionRequest)) {
         return false;
      } else {
         GetPromotionRequest o = (GetPromotionRequest)other;
         // Equal only when the unknown-field bytes and all eight fields match; strings go through
         // Internal.equals, the map comparison ignores entry order, and the list comparison
         // depends on order.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.pageType, o.pageType) || !Internal.equals(this.uniqueId, o.uniqueId) || !Internal.equals(this.lid, o.lid) || !Internal.equals(this.cid, o.cid) || !Internal.equals(this.callFrom, o.callFrom) || !this.requestContext.equals(o.requestContext) || !this.userActions.equals(o.userActions) || !Internal.equals(this.refer, o.refer)?false:true;
      }
   }

   @Override
   public int hashCode() {
      // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
      // message whose hash really is 0 is recomputed on each call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Each field folds in as result*37 + fieldHash, with null counting as 0; if result is h
         // and pageType hashes to p, the next value is 37h+p.
         result = result * 37 + (this.pageType != null?this.pageType.hashCode():0);
         result = result * 37 + (this.uniqueId != null?this.uniqueId.hashCode():0);
         result = result * 37 + (this.lid != null?this.lid.hashCode():0);
         result = result * 37 + (this.cid != null?this.cid.hashCode():0);
         result = result * 37 + (this.callFrom != null?this.callFrom.hashCode():0);
         result = result * 37 + this.requestContext.hashCode();
         result = result * 37 + this.userActions.hashCode();
         result = result * 37 + (this.refer != null?this.refer.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Each non-null string field, and each non-empty collection, is appended with a leading ",
      // ".
      if(this.pageType != null) {
         builder.append(", pageType=");
         builder.append(this.pageType);
      }

      if(this.uniqueId != null) {
         builder.append(", uniqueId=");
         builder.append(this.uniqueId);
      }

      if(this.lid != null) {
         builder.append(", lid=");
         builder.append(this.lid);
      }

      if(this.cid != null) {
         builder.append(", cid=");
         builder.append(this.cid);
      }

      if(this.callFrom != null) {
         builder.append(", callFrom=");
         builder.append(this.callFrom);
      }

      if(!this.requestContext.isEmpty()) {
         builder.append(", requestContext=");
         builder.append(this.requestContext);
      }

      if(!this.userActions.isEmpty()) {
         builder.append(", userActions=");
         builder.append(this.userActions);
      }

      if(this.refer != null) {
         builder.append(", refer=");
         builder.append(this.refer);
      }

      // replace(0, 2, ...) swaps the first ", " for the class prefix: with only pageType="home"
      // the text ", pageType=home" becomes "GetPromotionRequest{pageType=home}", and with nothing
      // set the empty buffer becomes "GetPromotionRequest{}".
      return builder.replace(0, 2, "GetPromotionRequest{").append('}').toString();
   }

   /**
    * Mutable holder used both by callers and by decode; its fields are public so decode can add to
    * the collections directly.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<GetPromotionRequest, GetPromotionRequest.Builder> {
      public String pageType;
      public String uniqueId;
      public String lid;
      public String cid;
      public String callFrom;
      /**
       * Starts with empty mutable collections so decode can add entries without a null check.
       */
      public Map<String, String> requestContext = Internal.newMutableMap();
      public List<UserAction> userActions = Internal.newMutableList();
      public String refer;

      public GetPromotionRequest.Builder pageType(String pageType) {
         this.pageType = pageType;
         return this;
      }

      public GetPromotionRequest.Builder uniqueId(String uniqueId) {
         this.uniqueId = uniqueId;
         return this;
      }

      public GetPromotionRequest.Builder lid(String lid) {
         this.lid = lid;
         return this;
      }

      public GetPromotionRequest.Builder cid(String cid) {
         this.cid = cid;
         return this;
      }

      public GetPromotionRequest.Builder callFrom(String callFrom) {
         this.callFrom = callFrom;
         return this;
      }

      /**
       * Rejects null entries up front, then keeps the caller's map object itself, so later changes
       * the caller makes to it are seen at build().
       */
      public GetPromotionRequest.Builder requestContext(Map<String, String> requestContext) {
         Internal.checkElementsNotNull(requestContext);
         this.requestContext = requestContext;
         return this;
      }

      /**
       * Same rule as requestContext: null elements are rejected and the caller's list object is
       * kept as-is.
       */
      public GetPromotionRequest.Builder userActions(List<UserAction> userActions) {
         Internal.checkElementsNotNull(userActions);
         this.userActions = userActions;
         return this;
      }

      public GetPromotionRequest.Builder refer(String refer) {
         this.refer = refer;
         return this;
      }

      @Override
      public GetPromotionRequest build() {
         // super.buildUnknownFields() supplies the bytes collected through addUnknownField and
         // addUnknownFields.
         return new GetPromotionRequest(this.pageType, this.uniqueId, this.lid, this.cid, this.callFrom, this.requestContext, this.userActions, this.refer, super.buildUnknownFields());
      }
   }

   public static final class ProtoAdapter_GetPromotionRequest extends ProtoAdapter<GetPromotionRequest> {
      /**
       * Map adapter built once and reused; it reads or writes one key/value entry per tag-6
       * record.
       */
      private final ProtoAdapter<Map<String, String>> requestContext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

      public ProtoAdapter_GetPromotionRequest() {
         // LENGTH_DELIMITED because a nested message is written as a length-prefixed block of
         // bytes.
         super(FieldEncoding.LENGTH_DELIMITED, GetPromotionRequest.class);
      }

      @Override
      public int encodedSize(GetPromotionRequest value) {
         // Must equal the byte count encode produces: null strings add 0 because encode skips
         // them, empty collections add nothing, and the unknown-field bytes are counted at their
         // raw size.
         return (value.pageType != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.pageType):0) + (value.uniqueId != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.uniqueId):0) + (value.lid != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.lid):0) + (value.cid != null?ProtoAdapter.STRING.encodedSizeWithTag(4, value.cid):0) + (value.callFrom != null?ProtoAdapter.STRING.encodedSizeWithTag(5, value.callFrom):0) + this.requestContext.encodedSizeWithTag(6, value.requestContext) + UserAction.ADAPTER.asRepeated().encodedSizeWithTag(7, value.userActions) + (value.refer != null?ProtoAdapter.STRING.encodedSizeWithTag(8, value.refer):0) + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, GetPromotionRequest value) throws IOException {
         if(value.pageType != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pageType);
         }

         if(value.uniqueId != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uniqueId);
         }

         if(value.lid != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lid);
         }

         if(value.cid != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cid);
         }

         if(value.callFrom != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.callFrom);
         }

         // Map and repeated fields are always handed to their adapters; an empty collection writes
         // nothing.
         this.requestContext.encodeWithTag(writer, 6, value.requestContext);
         UserAction.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.userActions);
         if(value.refer != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.refer);
         }

         // Unknown fields read earlier are written back after the known tags so they survive a
         // decode/encode round trip.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetPromotionRequest decode(ProtoReader reader) throws IOException {
         GetPromotionRequest.Builder builder = new GetPromotionRequest.Builder();
         // beginMessage and endMessage bracket the read, and the token returned here must be
         // handed back to endMessage.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 at the end of this message's bytes, which is the only exit from
            // the loop.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // If a scalar tag appears more than once, each setter call overwrites the last, so
               // the final occurrence wins.
               builder.pageType(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.uniqueId(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.lid(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.cid(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.callFrom(ProtoAdapter.STRING.decode(reader));
               break;
            case 6:
               // Each record decodes to a single entry; putAll merges it, so a repeated key keeps
               // the last value read.
               builder.requestContext.putAll(this.requestContext.decode(reader));
               break;
            case 7:
               builder.userActions.add(UserAction.ADAPTER.decode(reader));
               break;
            case 8:
               builder.refer(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Unrecognised tags are read according to their wire encoding and kept in the
               // builder so encode can re-emit them.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      @Override
      public GetPromotionRequest redact(GetPromotionRequest value) {
         // Redaction keeps the string fields and requestContext unchanged, passes each UserAction
         // through its own adapter's redact, and drops the unknown fields.
         GetPromotionRequest.Builder builder = value.newBuilder();
         Internal.redactElements(builder.userActions, UserAction.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
