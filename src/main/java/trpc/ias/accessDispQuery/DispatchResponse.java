/*
 * Carries a dispatch reply as an immutable protobuf message that the Wire runtime encodes and
 * decodes. It holds an int32 code (tag 1), a string-keyed map of DispatchUnitResult values (tag
 * 2), a string ipInfo (tag 3) and a string-to-string extra map (tag 4). Decoding runs through
 * ADAPTER's readFrom, which fills a DispatchResponseBuilder tag by tag and then builds the
 * message. Encoding runs through sizeOf and writeTo, whose byte counts must agree. Fields are
 * final and the maps are immutable copies, so a change means newBuilder, edit, then build; unit
 * result values are handled by DispatchUnitResult.ADAPTER.
 */
package trpc.ias.accessDispQuery;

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

public final class DispatchResponse extends Message<trpc.ias.accessDispQuery.DispatchResponse, trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder> {
   /**
    * A single codec instance that holds its two map adapters, built once. It is passed to the
    * superclass by every constructor, so each message can encode itself.
    */
   public static final ProtoAdapter<trpc.ias.accessDispQuery.DispatchResponse> ADAPTER = new DispatchResponse.DispatchResponseAdapter();
   public static final Integer DEFAULT_CODE = 0;
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_IPINFO = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer code;
   @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.ias.accessDispQuery.DispatchUnitResult#ADAPTER"
   )
   public final Map<String, DispatchUnitResult> unitResults;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String ipInfo;
   @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final Map<String, String> extra;

   /**
    * Builds a message with no unknown fields.
    */
   public DispatchResponse(Integer code, Map<String, DispatchUnitResult> unitResults, String ipInfo, Map<String, String> extra) {
      this(code, unitResults, ipInfo, extra, ByteString.EMPTY);
   }

   public DispatchResponse(Integer code, Map<String, DispatchUnitResult> unitResults, String ipInfo, Map<String, String> extra, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.code = code;
      // Both maps are stored as immutable copies, so the message cannot be changed through the
      // maps passed in. Code and ipInfo stay null when not set.
      this.unitResults = Internal.immutableCopyOf("unitResults", unitResults);
      this.ipInfo = ipInfo;
      this.extra = Internal.immutableCopyOf("extra", extra);
   }

   /**
    * Gives the builder mutable copies of both maps, so editing the builder leaves this message
    * untouched. Unknown fields are carried over, so a rebuild keeps them.
    */
   @Override
   public DispatchResponse.DispatchResponseBuilder newBuilder() {
      trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder builder = new trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder();
      builder.code = this.code;
      builder.unitResults = Internal.copyOf("unitResults", this.unitResults);
      builder.ipInfo = this.ipInfo;
      builder.extra = Internal.copyOf("extra", this.extra);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      // After the identity check, the labelled blocks set equal to true only when other is a
      // DispatchResponse whose unknown fields and all four fields match. Code and ipInfo are
      // compared in a null-tolerant way.
      if (other == this) {
         equal = true;
      } else {
         checked: {
            matched: {
               if (other instanceof trpc.ias.accessDispQuery.DispatchResponse) {
                  trpc.ias.accessDispQuery.DispatchResponse o = (trpc.ias.accessDispQuery.DispatchResponse)other;
                  if (this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.code, o.code) && this.unitResults.equals(o.unitResults) && Internal.equals(this.ipInfo, o.ipInfo) && this.extra.equals(o.extra)) {
                     break matched;
                  }
               }

               equal = false;
               break checked;
            }

            equal = true;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
      // message whose hash works out to 0 is recomputed on each call and gives the same value,
      // because the fields are final.
      int result = this.hashCode;
      if (result == 0) {
         byte multiplier = 37;
         result = this.unknownFields().hashCode() * multiplier;
         Integer code = this.code;
         if (code != null) {
            result += code.hashCode();
         }

         // Forms h = (((u*37 + c)*37 + m)*37 + i)*37 + e, and a null code c or ipInfo i adds 0.
         // For example, with u = 1 and every other term 0, the result is 37^4 = 1874161.
         result = (result * multiplier + this.unitResults.hashCode()) * multiplier;
         String ipInfo = this.ipInfo;
         if (ipInfo != null) {
            result += ipInfo.hashCode();
         }

         result = result * multiplier + this.extra.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Each present field is appended behind ", ", and null scalars and empty maps are skipped.
      if (this.code != null) {
         builder.append(", code=");
         builder.append(this.code);
      }

      if (!this.unitResults.isEmpty()) {
         builder.append(", unitResults=");
         builder.append(this.unitResults);
      }

      if (this.ipInfo != null) {
         builder.append(", ipInfo=");
         builder.append(this.ipInfo);
      }

      if (!this.extra.isEmpty()) {
         builder.append(", extra=");
         builder.append(this.extra);
      }

      // Swaps the leading ", " for the type name, so code 5 and ipInfo a give
      // "DispatchResponse{code=5, ipInfo=a}". With nothing present the buffer is empty, the
      // replace end is clamped to 0, and the result is "DispatchResponse{}".
      StringBuilder result = builder.replace(0, 2, "DispatchResponse{");
      result.append('}');
      return result.toString();
   }

   /**
    * A Wire codec written against the raw ProtoAdapter type. The four overrides at the end cast
    * and delegate to the typed methods.
    */
   private static final class DispatchResponseAdapter extends ProtoAdapter {
      private final ProtoAdapter<Map<String, String>> extraAdapter;
      private final ProtoAdapter<Map<String, DispatchUnitResult>> unitResultsAdapter;

      DispatchResponseAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, trpc.ias.accessDispQuery.DispatchResponse.class);
         this.unitResultsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, DispatchUnitResult.ADAPTER);
         this.extraAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      }

      /**
       * The count must equal the bytes writeTo emits for the same message. A null code or ipInfo
       * adds 0, but a non-null one counts even when it is 0 or empty. Preserved unknown bytes are
       * added as they are.
       */
      public int sizeOf(trpc.ias.accessDispQuery.DispatchResponse value) {
         int codeSize;
         if (value.code != null) {
            codeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.code);
         } else {
            codeSize = 0;
         }

         int unitResultsSize = this.unitResultsAdapter.encodedSizeWithTag(2, value.unitResults);
         int ipInfoSize;
         if (value.ipInfo != null) {
            ipInfoSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.ipInfo);
         } else {
            ipInfoSize = 0;
         }

         return codeSize + unitResultsSize + ipInfoSize + this.extraAdapter.encodedSizeWithTag(4, value.extra) + value.unknownFields().size();
      }

      /**
       * Writes tags 1 to 4 in order, then the unknown fields captured on decode, so fields this
       * class does not know survive a read-write round trip.
       */
      public void writeTo(ProtoWriter writer, trpc.ias.accessDispQuery.DispatchResponse value) throws IOException {
         if (value.code != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
         }

         this.unitResultsAdapter.encodeWithTag(writer, 2, value.unitResults);
         if (value.ipInfo != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ipInfo);
         }

         this.extraAdapter.encodeWithTag(writer, 4, value.extra);
         writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads tags until nextTag returns -1, and the loop must sit between a beginMessage and an
       * endMessage that use the same token.
       */
      public trpc.ias.accessDispQuery.DispatchResponse readFrom(ProtoReader reader) throws IOException {
         trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder builder = new trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder();

         long token = reader.beginMessage();
         int tag;
         while ((tag = reader.nextTag()) != -1) {
            switch(tag) {
            case 1:
               // If tag 1 or tag 3 repeats, the later value overwrites the earlier one, so the
               // last one read wins.
               builder.setCode(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               // Each tag 2 occurrence decodes to a map that is merged in with putAll, so a key
               // seen twice keeps the later value.
               builder.unitResults.putAll((Map)this.unitResultsAdapter.decode(reader));
               break;
            case 3:
               builder.setIpInfo(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.extra.putAll((Map)this.extraAdapter.decode(reader));
               break;
            // Any other tag is decoded by its raw wire encoding and kept as an unknown field,
            // which writeTo appends after the known fields.
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object fieldValue = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, fieldValue);
            }
         }

         reader.endMessage(token);
         return builder.buildDispatchResponse();
      }

      /**
       * Each unit result is replaced by its redacted form from DispatchUnitResult.ADAPTER, and
       * unknown fields are dropped. Code, ipInfo and extra pass through unchanged.
       */
      public trpc.ias.accessDispQuery.DispatchResponse redactCopy(trpc.ias.accessDispQuery.DispatchResponse value) {
         trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder builder = value.newBuilder();
         Internal.redactElements(builder.unitResults, DispatchUnitResult.ADAPTER);
         builder.clearUnknownFields();
         return builder.buildDispatchResponse();
      }

      @Override
      public int encodedSize(Object value) {
         return this.sizeOf((trpc.ias.accessDispQuery.DispatchResponse)value);
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.writeTo(writer, (trpc.ias.accessDispQuery.DispatchResponse)value);
      }

      @Override
      public Object decode(ProtoReader reader) throws IOException {
         return this.readFrom(reader);
      }

      @Override
      public Object redact(Object value) {
         return this.redactCopy((trpc.ias.accessDispQuery.DispatchResponse)value);
      }
   }

   /**
    * A mutable staging area filled by readFrom and newBuilder. Its public maps start empty rather
    * than null, so readFrom can merge into them directly.
    */
   public static final class DispatchResponseBuilder extends Message.Builder<trpc.ias.accessDispQuery.DispatchResponse, trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder> {
      public Integer code;
      public Map<String, DispatchUnitResult> unitResults = Internal.newMutableMap();
      public String ipInfo;
      public Map<String, String> extra = Internal.newMutableMap();

      /**
       * Returns this for chaining. A null argument leaves code unset, so it is left out when
       * encoding.
       */
      public trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder setCode(Integer code) {
         this.code = code;
         return this;
      }

      public trpc.ias.accessDispQuery.DispatchResponse.DispatchResponseBuilder setIpInfo(String ipInfo) {
         this.ipInfo = ipInfo;
         return this;
      }

      /**
       * The constructor copies the maps, so the builder can still be edited after a build without
       * changing messages already built.
       */
      public trpc.ias.accessDispQuery.DispatchResponse buildDispatchResponse() {
         return new trpc.ias.accessDispQuery.DispatchResponse(this.code, this.unitResults, this.ipInfo, this.extra, super.buildUnknownFields());
      }

      @Override
      public trpc.ias.accessDispQuery.DispatchResponse build() {
         return this.buildDispatchResponse();
      }
   }
}
