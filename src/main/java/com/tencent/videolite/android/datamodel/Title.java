/*
 * Defines an immutable Wire protobuf message with a title at tag 1 and a subtitle at tag 2, both
 * strings. The nested builder collects values, by hand or during decode, and the nested adapter
 * sizes, writes, reads and redacts the message, keeping unknown tags and writing them after the
 * known ones.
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

public final class Title extends Message<Title, Title.TitleBuilder> {
   public static final ProtoAdapter<Title> ADAPTER = new Title.TitleAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * Neither default is applied by decode or the builder; a missing title or subtitle stays null.
    */
   public static final String DEFAULT_TITLE = "";
   public static final String DEFAULT_SUB_TITLE = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String title;
   /**
    * Null means absent, while an empty string is present and still written, costing 2 bytes: the
    * key byte and a zero length byte.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String sub_title;

   public Title(String title, String sub_title) {
      this(title, sub_title, ByteString.EMPTY);
   }

   /**
    * unknownFields keeps tags this class does not model, so a decode-then-encode round trip
    * preserves them.
    */
   public Title(String title, String sub_title, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.title = title;
      this.sub_title = sub_title;
   }

   public Title.TitleBuilder newBuilder() {
      Title.TitleBuilder builder = new Title.TitleBuilder();
      builder.title = this.title;
      builder.subTitle = this.sub_title;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof Title)) {
         return false;
      } else {
         Title o = (Title)other;
         // Equal only when unknown fields, title and subtitle all match; Internal.equals treats
         // two nulls as equal.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.title, o.title) || !Internal.equals(this.sub_title, o.sub_title)?false:true;
      }
   }

   public int hashCode() {
      // Cached in the inherited hashCode field, 0 meaning not yet computed; a null member adds 0
      // to result * 37.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.title != null?this.title.hashCode():0);
         result = result * 37 + (this.sub_title != null?this.sub_title.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.title != null) {
         builder.append(", title=");
         builder.append(this.title);
      }

      if(this.sub_title != null) {
         builder.append(", sub_title=");
         builder.append(this.sub_title);
      }

      // The first member's leading ", " becomes "Title{"; with both null the output is "Title{}".
      return builder.replace(0, 2, "Title{").append('}').toString();
   }

   private static final class TitleAdapter extends ProtoAdapter<Title> {
      TitleAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, Title.class);
      }

      public int encodedSize(Title value) {
         // For example title "Hi" costs 4 bytes: one key byte, one length byte and two bytes of
         // UTF-8.
         int titleSize = value.title != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.title):0;
         int subTitleSize;
         if(value.sub_title != null) {
            subTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title);
         } else {
            subTitleSize = 0;
         }

         return titleSize + subTitleSize + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, Title value) throws IOException {
         if(value.title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
         }

         if(value.sub_title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
         }

         // Unknown bytes go after the two known tags, matching the last term in encodedSize.
         writer.writeBytes(value.unknownFields());
      }

      public Title decode(ProtoReader reader) throws IOException {
         Title.TitleBuilder builder = new Title.TitleBuilder();
         long token = reader.beginMessage();

         while(true) {
            // -1 from nextTag marks the end of this message's bytes, and the token is handed back
            // to endMessage there.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.buildMessage();
            }

            switch (tag ) {
               case 1:
                  builder.setTitle(ProtoAdapter.STRING.decode(reader));
                  break;
               case 2:
                  builder.setSubTitle(ProtoAdapter.STRING.decode(reader));
                  break;
               default:
                  // Unknown tags are read raw by their wire encoding and kept for re-encoding.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Title and subtitle are kept as they are; only unknown fields are removed.
       */
      public Title redact(Title value) {
         Title.TitleBuilder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.buildMessage();
      }
   }

   /**
    * No constructor, so both fields start null until set.
    */
   public static final class TitleBuilder extends Message.Builder<Title, Title.TitleBuilder> {
      public String title;
      public String subTitle;

      public Title.TitleBuilder setTitle(String title) {
         this.title = title;
         return this;
      }

      public Title.TitleBuilder setSubTitle(String subTitle) {
         this.subTitle = subTitle;
         return this;
      }

      public Title buildMessage() {
         return new Title(this.title, this.subTitle, super.buildUnknownFields());
      }

      public Title build() {
         return this.buildMessage();
      }
   }
}
