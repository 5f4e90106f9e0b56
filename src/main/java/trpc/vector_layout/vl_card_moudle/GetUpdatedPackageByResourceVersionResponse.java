/*
 * Defines an immutable Wire protobuf reply that holds a numeric code, a message string and two
 * maps from string keys to UpdatedBundleCard records. The nested builder collects fields, and its
 * build() hands them to the full constructor, which freezes both maps; newBuilder copies a message
 * back into a builder. The nested adapter writes tags 1 to 4 in order and then the unknown bytes.
 * It decodes by filling a new builder until the reader reports the end of the message, merging map
 * entries as each record arrives.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetUpdatedPackageByResourceVersionResponse extends Message<GetUpdatedPackageByResourceVersionResponse, GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder> {
   public static final ProtoAdapter<GetUpdatedPackageByResourceVersionResponse> ADAPTER = new GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * Not applied on decode: a missing ret_code arrives as null, so null and this 0 remain distinct
    * values on a decoded reply.
    */
   public static final Integer DEFAULT_RET_CODE = 0;
   public static final String DEFAULT_ERR_MSG = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer ret_code;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String err_msg;
   /**
    * Never null after construction. On the wire the map is a run of tag-3 records, one per
    * key/value entry, and an empty map writes none.
    */
   @WireField(
      tag = 3,
      adapter = "trpc.vector_layout.vl_card_moudle.UpdatedBundleCard#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final Map<String, UpdatedBundleCard> succ_update_cards;
   @WireField(
      tag = 4,
      adapter = "trpc.vector_layout.vl_card_moudle.UpdatedBundleCard#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final Map<String, UpdatedBundleCard> fail_update_cards;

   public GetUpdatedPackageByResourceVersionResponse(Integer ret_code, String err_msg, Map<String, UpdatedBundleCard> succ_update_cards, Map<String, UpdatedBundleCard> fail_update_cards) {
      this(ret_code, err_msg, succ_update_cards, fail_update_cards, ByteString.EMPTY);
   }

   /**
    * Both maps are copied into read-only maps, so the caller's maps or a reused builder can change
    * later without affecting this message. unknownFields keeps unrecognised bytes for re-encoding.
    */
   public GetUpdatedPackageByResourceVersionResponse(Integer ret_code, String err_msg, Map<String, UpdatedBundleCard> succ_update_cards, Map<String, UpdatedBundleCard> fail_update_cards, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ret_code = ret_code;
      this.err_msg = err_msg;
      this.succ_update_cards = Internal.immutableCopyOf("succ_update_cards", succ_update_cards);
      this.fail_update_cards = Internal.immutableCopyOf("fail_update_cards", fail_update_cards);
   }

   public GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder newBuilder() {
      GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder builder = new GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder();
      builder.retCode = this.ret_code;
      builder.errMsg = this.err_msg;
      // Builders get mutable copies, so putting entries through the builder leaves this message's
      // maps untouched.
      builder.succUpdateCards = Internal.copyOf("succ_update_cards", this.succ_update_cards);
      builder.failUpdateCards = Internal.copyOf("fail_update_cards", this.fail_update_cards);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetUpdatedPackageByResourceVersionResponse)) {
         return false;
      } else {
         GetUpdatedPackageByResourceVersionResponse o = (GetUpdatedPackageByResourceVersionResponse)other;
         // Unknown bytes are compared first, so equal fields with different unrecognised data
         // still make the replies unequal. Maps compare by their entries, whatever their order.
         return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.ret_code, o.ret_code) || !Internal.equals(this.err_msg, o.err_msg) || !this.succ_update_cards.equals(o.succ_update_cards) || !this.fail_update_cards.equals(o.fail_update_cards));
      }
   }

   public int hashCode() {
      // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
      // hash that really is 0 is recomputed on each call.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.ret_code != null ? this.ret_code.hashCode() : 0);
         result = result * 37 + (this.err_msg != null ? this.err_msg.hashCode() : 0);
         result = result * 37 + this.succ_update_cards.hashCode();
         result = result * 37 + this.fail_update_cards.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      // Each present field adds a leading ", name=value" that the final replace turns into the
      // class name and brace. Example: ret_code=0 and an empty err_msg give ", ret_code=0,
      // err_msg=" and then "GetUpdatedPackageByResourceVersionResponse{ret_code=0, err_msg=}".
      // Empty maps are left out.
      StringBuilder builder = new StringBuilder();
      if (this.ret_code != null) {
         builder.append(", ret_code=").append(this.ret_code);
      }

      if (this.err_msg != null) {
         builder.append(", err_msg=").append(this.err_msg);
      }

      if (!this.succ_update_cards.isEmpty()) {
         builder.append(", succ_update_cards=").append(this.succ_update_cards);
      }

      if (!this.fail_update_cards.isEmpty()) {
         builder.append(", fail_update_cards=").append(this.fail_update_cards);
      }

      return builder.replace(0, 2, "GetUpdatedPackageByResourceVersionResponse{").append('}').toString();
   }

   public static final class GetUpdatedPackageByResourceVersionResponseAdapter extends ProtoAdapter<GetUpdatedPackageByResourceVersionResponse> {
      /**
       * Created once per adapter instance and shared by encodedSize, encode and decode; each one
       * reads or writes a single key/value entry record.
       */
      public final ProtoAdapter<Map<String, UpdatedBundleCard>> succUpdateCardsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UpdatedBundleCard.ADAPTER);
      public final ProtoAdapter<Map<String, UpdatedBundleCard>> failUpdateCardsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UpdatedBundleCard.ADAPTER);

      public GetUpdatedPackageByResourceVersionResponseAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, GetUpdatedPackageByResourceVersionResponse.class);
      }

      public int encodedSize(GetUpdatedPackageByResourceVersionResponse value) {
         // Must match encode byte for byte, so both change together. Null scalars and empty maps
         // add 0.
         return (value.ret_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret_code) : 0) + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0) + this.succUpdateCardsAdapter.encodedSizeWithTag(3, value.succ_update_cards) + this.failUpdateCardsAdapter.encodedSizeWithTag(4, value.fail_update_cards) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, GetUpdatedPackageByResourceVersionResponse value) throws IOException {
         if (value.ret_code != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret_code);
         }

         if (value.err_msg != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
         }

         // No null check is needed because the constructor guarantees both maps exist; an empty
         // map adds no bytes.
         this.succUpdateCardsAdapter.encodeWithTag(writer, 3, value.succ_update_cards);
         this.failUpdateCardsAdapter.encodeWithTag(writer, 4, value.fail_update_cards);
         writer.writeBytes(value.unknownFields());
      }

      public GetUpdatedPackageByResourceVersionResponse decode(ProtoReader reader) throws IOException {
         GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder builder = new GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder();
         long token = reader.beginMessage();

         while(true) {
            // A tag of -1 marks the end of this message's bytes. endMessage, given the token from
            // beginMessage, closes that scope before the build.
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.setRetCode(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.setErrMsg(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               // Each tag-3 record decodes to one entry, which putAll merges in, so a repeated key
               // keeps the later value. Example: ("a", X) followed by ("a", Y) leaves only "a"
               // mapped to Y.
               builder.succUpdateCards.putAll(this.succUpdateCardsAdapter.decode(reader));
               break;
            case 4:
               builder.failUpdateCards.putAll(this.failUpdateCardsAdapter.decode(reader));
               break;
            default:
               // An unrecognised tag is read using the encoding the reader reports and kept raw,
               // so it is re-emitted on encode.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public GetUpdatedPackageByResourceVersionResponse redact(GetUpdatedPackageByResourceVersionResponse value) {
         // Works on a copy: it replaces every card in both maps with its redacted form and drops
         // the unknown bytes. ret_code and err_msg pass through unchanged.
         GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder builder = value.newBuilder();
         Internal.redactElements(builder.succUpdateCards, UpdatedBundleCard.ADAPTER);
         Internal.redactElements(builder.failUpdateCards, UpdatedBundleCard.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class GetUpdatedPackageByResourceVersionResponseBuilder extends com.squareup.wire.Message.Builder<GetUpdatedPackageByResourceVersionResponse, GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder> {
      public Integer retCode;
      public String errMsg;
      /**
       * These maps have no setters; decode and callers put entries into them directly. build()
       * copies them, so the builder can be reused.
       */
      public Map<String, UpdatedBundleCard> succUpdateCards = Internal.newMutableMap();
      public Map<String, UpdatedBundleCard> failUpdateCards = Internal.newMutableMap();

      public GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder setRetCode(Integer retCode) {
         this.retCode = retCode;
         return this;
      }

      public GetUpdatedPackageByResourceVersionResponse.GetUpdatedPackageByResourceVersionResponseBuilder setErrMsg(String errMsg) {
         this.errMsg = errMsg;
         return this;
      }

      /**
       * Fields that were never set stay null; no DEFAULT_ value is filled in here.
       */
      public GetUpdatedPackageByResourceVersionResponse build() {
         return new GetUpdatedPackageByResourceVersionResponse(this.retCode, this.errMsg, this.succUpdateCards, this.failUpdateCards, this.buildUnknownFields());
      }
   }
}
