/*
 * Defines a small immutable Wire protobuf message holding a text colour string at tag 1 and a bold
 * flag at tag 2. The nested builder gathers values, by hand or during decode, and buildMessage
 * turns them into an instance. The nested adapter sizes, writes, reads and redacts it, keeping
 * unknown tags and writing them back after the known ones.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TextInfo extends Message<TextInfo, TextInfo.TextInfoBuilder> {
   public static final ProtoAdapter<TextInfo> ADAPTER = new TextInfo.TextInfoAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * These defaults are not applied by decode or the builder; an absent field stays null.
    */
   public static final String DEFAULT_TEXT_COLOR = "";
   public static final Boolean DEFAULT_TEXT_STYLE_BOLD = Boolean.valueOf(false);
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String text_color;
   /**
    * Null means absent; false is still written when set, because encode tests for null and not for
    * the value.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 2
   )
   public final Boolean text_style_bold;

   public TextInfo(String text_color, Boolean text_style_bold) {
      this(text_color, text_style_bold, ByteString.EMPTY);
   }

   /**
    * unknownFields holds bytes of tags this class has no member for, so re-encoding a decoded
    * message keeps them.
    */
   public TextInfo(String text_color, Boolean text_style_bold, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text_color = text_color;
      this.text_style_bold = text_style_bold;
   }

   /**
    * Seeds a builder with both values and the unknown fields, so changing the builder leaves this
    * message untouched.
    */
   public TextInfo.TextInfoBuilder newBuilder() {
      TextInfo.TextInfoBuilder builder = new TextInfo.TextInfoBuilder();
      builder.textColor = this.text_color;
      builder.textStyleBold = this.text_style_bold;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof TextInfo)) {
         return false;
      } else {
         TextInfo o = (TextInfo)other;
         // Equal only when unknown fields, colour and bold flag all match; Internal.equals lets
         // two nulls count as equal.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.text_color, o.text_color) || !Internal.equals(this.text_style_bold, o.text_style_bold)?false:true;
      }
   }

   public int hashCode() {
      // Cached in the inherited hashCode field with 0 meaning not yet computed; each member folds
      // in as result * 37 + its hash, a null adding 0.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.text_color != null?this.text_color.hashCode():0);
         result = result * 37 + (this.text_style_bold != null?this.text_style_bold.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.text_color != null) {
         builder.append(", text_color=");
         builder.append(this.text_color);
      }

      if(this.text_style_bold != null) {
         builder.append(", text_style_bold=");
         builder.append(this.text_style_bold);
      }

      // Replaces the leading ", " of the first present member with the prefix; with both members
      // null the result is "TextInfo{}".
      return builder.replace(0, 2, "TextInfo{").append('}').toString();
   }

   private static final class TextInfoAdapter extends ProtoAdapter<TextInfo> {
      TextInfoAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, TextInfo.class);
      }

      /**
       * For example text_style_bold = true alone costs 2 bytes: one key byte for tag 2 as a varint
       * and one byte for the value.
       */
      public int encodedSize(TextInfo value) {
         int textColorSize = value.text_color != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.text_color):0;
         int textStyleBoldSize;
         if(value.text_style_bold != null) {
            textStyleBoldSize = ProtoAdapter.BOOL.encodedSizeWithTag(2, value.text_style_bold);
         } else {
            textStyleBoldSize = 0;
         }

         return textColorSize + textStyleBoldSize + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, TextInfo value) throws IOException {
         if(value.text_color != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text_color);
         }

         if(value.text_style_bold != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.text_style_bold);
         }

         // Unknown bytes follow the known tags, matching the last term of encodedSize.
         writer.writeBytes(value.unknownFields());
      }

      public TextInfo decode(ProtoReader reader) throws IOException {
         TextInfo.TextInfoBuilder builder = new TextInfo.TextInfoBuilder();
         // nextTag returns -1 at the end of this message's bytes, and the token goes back to
         // endMessage then.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.buildMessage();
            }

            switch (tag ) {
               case 1:
                  builder.setTextColor(ProtoAdapter.STRING.decode(reader));
                  break;
               case 2:
                  // If tag 2 appears twice, the later value replaces the earlier one.
                  builder.setTextStyleBold(ProtoAdapter.BOOL.decode(reader));
                  break;
               default:
                  // An unknown tag is read raw by its wire encoding and stored on the builder
                  // rather than skipped.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Both members are kept as they are; only the unknown fields are dropped.
       */
      public TextInfo redact(TextInfo value) {
         TextInfo.TextInfoBuilder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.buildMessage();
      }
   }

   /**
    * Has no constructor, so both members start null until set.
    */
   public static final class TextInfoBuilder extends Message.Builder<TextInfo, TextInfo.TextInfoBuilder> {
      public String textColor;
      public Boolean textStyleBold;

      public TextInfo.TextInfoBuilder setTextColor(String textColor) {
         this.textColor = textColor;
         return this;
      }

      public TextInfo.TextInfoBuilder setTextStyleBold(Boolean textStyleBold) {
         this.textStyleBold = textStyleBold;
         return this;
      }

      public TextInfo buildMessage() {
         return new TextInfo(this.textColor, this.textStyleBold, super.buildUnknownFields());
      }

      public TextInfo build() {
         return this.buildMessage();
      }
   }
}
