/*
 * Holds two optional strings, version at tag 1 and value at tag 2, as an immutable protobuf
 * message with a Wire adapter and a builder. The adapter decodes by filling a builder tag by tag
 * and calling build. It encodes each non-null field in tag order, followed by any unknown-field
 * bytes kept from decoding. Null means absent throughout, and the empty-string defaults are never
 * substituted for it.
 */
package trpc.video_channel_hunter.video_attribution_svr;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CaidInfo extends Message<CaidInfo, CaidInfo.CaidInfoBuilder> {
   public static final ProtoAdapter<CaidInfo> ADAPTER = new CaidInfo.CaidInfoAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * Not read by this class: a field missing from the input stays null, not "".
    */
   public static final String DEFAULT_VERSION = "";
   public static final String DEFAULT_VALUE = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String version;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String value;

   public CaidInfo(String version, String value) {
      this(version, value, ByteString.EMPTY);
   }

   public CaidInfo(String version, String value, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.version = version;
      this.value = value;
   }

   public CaidInfo.CaidInfoBuilder newBuilder() {
      CaidInfo.CaidInfoBuilder builder = new CaidInfo.CaidInfoBuilder();
      builder.version = this.version;
      builder.value = this.value;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof CaidInfo)) {
         return false;
      } else {
         CaidInfo o = (CaidInfo)other;
         // Unknown fields count toward equality, so two messages with matching version and value
         // but different unrecognised bytes are unequal; null and "" also differ.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.version, o.version) || !Internal.equals(this.value, o.value) ? false : true;
      }
   }

   public int hashCode() {
      // A cached 0 means the hash has not been computed yet.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
         result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.version != null) {
         builder.append(", version=");
         builder.append(this.version);
      }

      if (this.value != null) {
         builder.append(", value=");
         builder.append(this.value);
      }

      // The first ", " separator is swapped for the prefix: version "1" and value "ab" give
      // "CaidInfo{version=1, value=ab}". With both null the builder is empty, the end index is
      // clamped, and the result is "CaidInfo{}".
      return builder.replace(0, 2, "CaidInfo{").append('}').toString();
   }

   public static final class CaidInfoAdapter extends ProtoAdapter<CaidInfo> {
      public CaidInfoAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, CaidInfo.class);
      }

      public int encodedSize(CaidInfo value) {
         // Each present field costs a one-byte key, a varint length and its UTF-8 bytes, so
         // version "abc" adds 1 + 1 + 3 = 5; this sum must match what encode writes.
         return (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.version) : 0) + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, CaidInfo value) throws IOException {
         if (value.version != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version);
         }

         if (value.value != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
         }

         writer.writeBytes(value.unknownFields());
      }

      public CaidInfo decode(ProtoReader reader) throws IOException {
         CaidInfo.CaidInfoBuilder builder = new CaidInfo.CaidInfoBuilder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 at the end of this message, which is then closed with the token
            // from beginMessage.
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.setVersion(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.setValue(ProtoAdapter.STRING.decode(reader));
               break;
            // Unrecognised tags are read with their wire encoding's raw adapter and stored on the
            // builder, so re-encoding keeps them.
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      public CaidInfo redact(CaidInfo value) {
         CaidInfo.CaidInfoBuilder builder = value.newBuilder();
         // No field is marked redacted, so redaction only drops unknown fields and keeps both
         // strings.
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class CaidInfoBuilder extends com.squareup.wire.Message.Builder<CaidInfo, CaidInfo.CaidInfoBuilder> {
      public String version;
      public String value;

      public CaidInfo build() {
         return new CaidInfo(this.version, this.value, super.buildUnknownFields());
      }

      public CaidInfo.CaidInfoBuilder setVersion(String version) {
         this.version = version;
         return this;
      }

      public CaidInfo.CaidInfoBuilder setValue(String value) {
         this.value = value;
         return this;
      }
   }
}
