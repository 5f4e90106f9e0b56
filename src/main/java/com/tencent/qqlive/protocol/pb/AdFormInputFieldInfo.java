/*
 * Describes a single form input with five string settings and one integer limit, as an immutable
 * Wire protobuf message. Values come in through the Builder or from ADAPTER.decode, and go out
 * through the adapter's encodedSize and encode pair. The adapter keeps unrecognised tags as raw
 * bytes that encode writes back. The value methods compare and print the same six fields together
 * with those bytes.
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

import okio.ByteString;

public final class AdFormInputFieldInfo extends Message<AdFormInputFieldInfo, AdFormInputFieldInfo.Builder> {
   /**
    * Shared codec instance used by the super constructor in every message and by any enclosing
    * message that embeds this type.
    */
   public static final ProtoAdapter<AdFormInputFieldInfo> ADAPTER = new AdFormInputFieldInfo.AdFormInputFieldInfoAdapter();
   /**
    * Only this default needs the static block, because it is boxed. None of the DEFAULT_ constants
    * are applied automatically to null fields.
    */
   public static final Integer DEFAULT_MAX_LENGTH;
   public static final String DEFAULT_HINT = "";
   public static final String DEFAULT_KEY_BOARD_HINT = "";
   public static final String DEFAULT_ERROR_HINT = "";
   public static final String DEFAULT_REGULAR = "";
   public static final String DEFAULT_INPUT_ID = "";
   private static final long serialVersionUID = 0L;
   /**
    * Tags 1 to 6 are fixed on the wire, and each annotation names the adapter used for that field.
    */
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String hint;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String key_board_hint;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String error_hint;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String regular;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer max_length;
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String input_id;

   public AdFormInputFieldInfo(String hint, String key_board_hint, String error_hint, String regular, Integer max_length, String input_id) {
      // Code-built instances start with no unknown bytes.
      this(hint, key_board_hint, error_hint, regular, max_length, input_id, ByteString.EMPTY);
   }

   public AdFormInputFieldInfo(String hint, String key_board_hint, String error_hint, String regular, Integer max_length, String input_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.hint = hint;
      this.key_board_hint = key_board_hint;
      this.error_hint = error_hint;
      this.regular = regular;
      this.max_length = max_length;
      this.input_id = input_id;
   }

   /**
    * Gives a builder pre-filled from this message. Edits to it produce a new message and never
    * alter this one.
    */
   public AdFormInputFieldInfo.Builder newBuilder() {
      AdFormInputFieldInfo.Builder builder = new AdFormInputFieldInfo.Builder();
      builder.hint = this.hint;
      builder.key_board_hint = this.key_board_hint;
      builder.error_hint = this.error_hint;
      builder.regular = this.regular;
      builder.max_length = this.max_length;
      builder.input_id = this.input_id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof AdFormInputFieldInfo)) {
         return false;
      } else {
         AdFormInputFieldInfo o = (AdFormInputFieldInfo)other;
         // Unknown bytes take part in equality, so a decoded message with extra tags does not
         // equal one built from the same six values.
         return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.hint, o.hint)?false:(!Internal.equals(this.key_board_hint, o.key_board_hint)?false:(!Internal.equals(this.error_hint, o.error_hint)?false:(!Internal.equals(this.regular, o.regular)?false:(!Internal.equals(this.max_length, o.max_length)?false:Internal.equals(this.input_id, o.input_id))))));
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // Zero means not computed yet, so the hash is cached lazily without locking. Concurrent
      // first calls just compute the same value.
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.hint != null?this.hint.hashCode():0);
         result = result * 37 + (this.key_board_hint != null?this.key_board_hint.hashCode():0);
         result = result * 37 + (this.error_hint != null?this.error_hint.hashCode():0);
         result = result * 37 + (this.regular != null?this.regular.hashCode():0);
         result = result * 37 + (this.max_length != null?this.max_length.hashCode():0);
         result = result * 37 + (this.input_id != null?this.input_id.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.hint != null) {
         builder.append(", hint=");
         builder.append(this.hint);
      }

      if(this.key_board_hint != null) {
         builder.append(", key_board_hint=");
         builder.append(this.key_board_hint);
      }

      if(this.error_hint != null) {
         builder.append(", error_hint=");
         builder.append(this.error_hint);
      }

      if(this.regular != null) {
         builder.append(", regular=");
         builder.append(this.regular);
      }

      if(this.max_length != null) {
         builder.append(", max_length=");
         builder.append(this.max_length);
      }

      if(this.input_id != null) {
         builder.append(", input_id=");
         builder.append(this.input_id);
      }

      // The first ", " is replaced with the class name and brace, so set hint="abc" and
      // max_length=8 print as "AdFormInputFieldInfo{hint=abc, max_length=8}".
      return builder.replace(0, 2, "AdFormInputFieldInfo{").append('}').toString();
   }

   static {
      DEFAULT_MAX_LENGTH = Integer.valueOf(0);
   }

   private static final class AdFormInputFieldInfoAdapter extends ProtoAdapter<AdFormInputFieldInfo> {
      AdFormInputFieldInfoAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, AdFormInputFieldInfo.class);
      }

      public int encodedSize(AdFormInputFieldInfo value) {
         // String fields cost key plus length varint plus UTF-8 bytes, so hint "abc" is 1+1+3=5
         // bytes. An INT32 takes more bytes as it grows: max_length 100 costs 2 bytes and 300
         // costs 3. A negative value is sign-extended to a 10-byte varint, for 11 in total.
         return (value.hint != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.hint):0) + (value.key_board_hint != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.key_board_hint):0) + (value.error_hint != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_hint):0) + (value.regular != null?ProtoAdapter.STRING.encodedSizeWithTag(4, value.regular):0) + (value.max_length != null?ProtoAdapter.INT32.encodedSizeWithTag(5, value.max_length):0) + (value.input_id != null?ProtoAdapter.STRING.encodedSizeWithTag(6, value.input_id):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, AdFormInputFieldInfo value) throws IOException {
         if(value.hint != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hint);
         }

         if(value.key_board_hint != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key_board_hint);
         }

         if(value.error_hint != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_hint);
         }

         if(value.regular != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.regular);
         }

         if(value.max_length != null) {
            // Written as a plain varint, not zigzag, which is why negative limits take the full
            // width.
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_length);
         }

         if(value.input_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.input_id);
         }

         // Any tags kept from decoding follow all known fields.
         writer.writeBytes(value.unknownFields());
      }

      public AdFormInputFieldInfo decode(ProtoReader reader) throws IOException {
         AdFormInputFieldInfo.Builder builder = new AdFormInputFieldInfo.Builder();
         // beginMessage and endMessage bracket this message's length so the loop stops at its own
         // end.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.setHint(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.setKeyBoardHint(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.setErrorHint(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.setRegular(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               // A later occurrence of any tag replaces an earlier one.
               builder.setMaxLength(ProtoAdapter.INT32.decode(reader));
               break;
            case 6:
               builder.setInputId(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               // The declared encoding decides how many bytes to read for a tag not listed above,
               // and those bytes are kept as-is.
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public AdFormInputFieldInfo redact(AdFormInputFieldInfo value) {
         // No field here is treated as sensitive, so redaction only strips the unknown bytes.
         AdFormInputFieldInfo.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Fields may be set directly or through chaining setters. None are required, and build()
    * accepts all nulls.
    */
   public static final class Builder extends Message.Builder<AdFormInputFieldInfo, AdFormInputFieldInfo.Builder> {
      public String hint;
      public String key_board_hint;
      public String error_hint;
      public String regular;
      public Integer max_length;
      public String input_id;

      public AdFormInputFieldInfo.Builder setHint(String hint) {
         this.hint = hint;
         return this;
      }

      public AdFormInputFieldInfo.Builder setKeyBoardHint(String key_board_hint) {
         this.key_board_hint = key_board_hint;
         return this;
      }

      public AdFormInputFieldInfo.Builder setErrorHint(String error_hint) {
         this.error_hint = error_hint;
         return this;
      }

      public AdFormInputFieldInfo.Builder setRegular(String regular) {
         this.regular = regular;
         return this;
      }

      public AdFormInputFieldInfo.Builder setMaxLength(Integer max_length) {
         this.max_length = max_length;
         return this;
      }

      public AdFormInputFieldInfo.Builder setInputId(String input_id) {
         this.input_id = input_id;
         return this;
      }

      public AdFormInputFieldInfo build() {
         // Passes the collected unknown bytes, which are empty unless the builder came from decode
         // or newBuilder.
         return new AdFormInputFieldInfo(this.hint, this.key_board_hint, this.error_hint, this.regular, this.max_length, this.input_id, super.buildUnknownFields());
      }
   }
}
