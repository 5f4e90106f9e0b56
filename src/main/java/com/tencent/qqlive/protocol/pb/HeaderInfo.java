/*
 * Immutable protobuf message with nine optional fields: a cover type enum, two nested messages
 * (actor and operation) and six strings. It also carries any unrecognized wire fields as raw
 * bytes. Instances come from the constructors or from Builder, whose build() passes its fields and
 * collected unknown fields to the full constructor. ProtoAdapter_HeaderInfo converts between
 * instances and the protobuf wire format and hands nested fields to their own types' adapters. Any
 * field may be null, meaning absent, and encode, encodedSize, toString and hashCode each skip or
 * zero null fields.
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

public final class HeaderInfo extends Message<HeaderInfo, HeaderInfo.Builder> {
   /**
    * Declared before the static block, so it is set by the time any instance is built. Every
    * constructor passes it to Message, which uses it to serialize the instance.
    */
   public static final ProtoAdapter<HeaderInfo> ADAPTER = new ProtoAdapter_HeaderInfo();
   /**
    * Assigned in the static block below. The constructors and the decoder leave absent fields null
    * and do not substitute this value or the string defaults.
    */
   public static final CoverType DEFAULT_COVER_TYPE;
   public static final String DEFAULT_ACTION_BAR_TITLE = "";
   public static final String DEFAULT_BG_COLOR = "";
   public static final String DEFAULT_IMAGE_URL = "";
   public static final String DEFAULT_INTRODUCTION = "";
   public static final String DEFAULT_TITLE_COLOR_END = "";
   public static final String DEFAULT_TITLE_COLOR_START = "";
   private static final long serialVersionUID = 0L;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
   public final String action_bar_title;
   @WireField(adapter = "com.tencent.qqlive.protocol.pb.DokiActorInfo#ADAPTER", tag = 2)
   public final DokiActorInfo actor;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
   public final String bg_color;
   @WireField(adapter = "com.tencent.qqlive.protocol.pb.CoverType#ADAPTER", tag = 1)
   public final CoverType cover_type;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
   public final String image_url;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
   public final String introduction;
   @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 5)
   public final Operation operation;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
   public final String title_color_end;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
   public final String title_color_start;

   static {
      DEFAULT_COVER_TYPE = CoverType.COVER_TYPE_UNSPECIFIED;
   }

   public HeaderInfo(CoverType cover_type, DokiActorInfo actor, String image_url, String bg_color, Operation operation, String title_color_start, String title_color_end, String action_bar_title, String introduction) {
      // Convenience form for messages built in code: no unknown fields are attached, so the result
      // encodes only the nine declared fields.
      this(cover_type, actor, image_url, bg_color, operation, title_color_start, title_color_end, action_bar_title, introduction, ByteString.EMPTY);
   }

   public HeaderInfo(CoverType cover_type, DokiActorInfo actor, String image_url, String bg_color, Operation operation, String title_color_start, String title_color_end, String action_bar_title, String introduction, ByteString unknownFields) {
      // Message keeps the adapter and the unknown-field bytes; the fields below are final and are
      // never reassigned after this.
      super(ADAPTER, unknownFields);
      this.cover_type = cover_type;
      this.actor = actor;
      this.image_url = image_url;
      this.bg_color = bg_color;
      this.operation = operation;
      this.title_color_start = title_color_start;
      this.title_color_end = title_color_end;
      this.action_bar_title = action_bar_title;
      this.introduction = introduction;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      // Same reference short-circuits before any field comparison.
      if(other == this) {
         return true;
      } else {
         boolean equal;
         if(!(other instanceof HeaderInfo)) {
            equal = false;
         } else {
            HeaderInfo that = (HeaderInfo)other;
            // Unknown fields are compared first, so a decoded message carrying an unrecognized tag
            // never equals one built without it, even if all nine fields match. Internal.equals
            // treats two nulls as equal, so two messages with the same fields absent still compare
            // equal.
            if(!this.unknownFields().equals(that.unknownFields()) || !Internal.equals(this.cover_type, that.cover_type) || !Internal.equals(this.actor, that.actor) || !Internal.equals(this.image_url, that.image_url) || !Internal.equals(this.bg_color, that.bg_color) || !Internal.equals(this.operation, that.operation) || !Internal.equals(this.title_color_start, that.title_color_start) || !Internal.equals(this.title_color_end, that.title_color_end) || !Internal.equals(this.action_bar_title, that.action_bar_title) || !Internal.equals(this.introduction, that.introduction)) {
               result = false;
            }

            equal = result;
         }

         return equal;
      }
   }

   @Override
   public int hashCode() {
      // Uses the hashCode field inherited from Message as a cache, where 0 means not yet computed.
      // A message whose real hash is 0 is recomputed on every call but still returns the same
      // value.
      int accumulator = this.hashCode;
      int result = accumulator;
      if(accumulator == 0) {
         // Builds h = h*37 + fieldHash over the unknown-field hash and then the fields in tag
         // order 1 to 9, with 0 for a null field. For example, if every field is null and the
         // unknown-field hash is u, the result is u*37^9, with int overflow wrapping.
         int partial = this.unknownFields().hashCode() * 37;
         if(this.cover_type != null) {
            result = this.cover_type.hashCode();
         } else {
            result = 0;
         }

         accumulator = (partial + result) * 37;
         if(this.actor != null) {
            result = this.actor.hashCode();
         } else {
            result = 0;
         }

         partial = (accumulator + result) * 37;
         if(this.image_url != null) {
            result = this.image_url.hashCode();
         } else {
            result = 0;
         }

         accumulator = (partial + result) * 37;
         if(this.bg_color != null) {
            result = this.bg_color.hashCode();
         } else {
            result = 0;
         }

         partial = (accumulator + result) * 37;
         if(this.operation != null) {
            result = this.operation.hashCode();
         } else {
            result = 0;
         }

         accumulator = (partial + result) * 37;
         if(this.title_color_start != null) {
            result = this.title_color_start.hashCode();
         } else {
            result = 0;
         }

         partial = (accumulator + result) * 37;
         if(this.title_color_end != null) {
            result = this.title_color_end.hashCode();
         } else {
            result = 0;
         }

         accumulator = (partial + result) * 37;
         if(this.action_bar_title != null) {
            result = this.action_bar_title.hashCode();
         } else {
            result = 0;
         }

         partial = (accumulator + result) * 37;
         if(this.introduction != null) {
            result = this.introduction.hashCode();
         } else {
            result = 0;
         }

         result = partial + result;
         // Cached only after the full chain is computed, which is valid because every field is
         // final.
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public HeaderInfo.Builder newBuilder() {
      // Assigns the same references for all nine fields and appends this message's unknown fields,
      // so build() on an unmodified builder yields a message equal to this one.
      HeaderInfo.Builder builder = new HeaderInfo.Builder();
      builder.cover_type = this.cover_type;
      builder.actor = this.actor;
      builder.image_url = this.image_url;
      builder.bg_color = this.bg_color;
      builder.operation = this.operation;
      builder.title_color_start = this.title_color_start;
      builder.title_color_end = this.title_color_end;
      builder.action_bar_title = this.action_bar_title;
      builder.introduction = this.introduction;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Each present field adds a leading ", " separator; the first two characters are replaced at
      // the end instead of tracking whether a field was already written.
      if(this.cover_type != null) {
         builder.append(", cover_type=");
         builder.append(this.cover_type);
      }

      if(this.actor != null) {
         builder.append(", actor=");
         builder.append(this.actor);
      }

      if(this.image_url != null) {
         builder.append(", image_url=");
         builder.append(this.image_url);
      }

      if(this.bg_color != null) {
         builder.append(", bg_color=");
         builder.append(this.bg_color);
      }

      if(this.operation != null) {
         builder.append(", operation=");
         builder.append(this.operation);
      }

      if(this.title_color_start != null) {
         builder.append(", title_color_start=");
         builder.append(this.title_color_start);
      }

      if(this.title_color_end != null) {
         builder.append(", title_color_end=");
         builder.append(this.title_color_end);
      }

      if(this.action_bar_title != null) {
         builder.append(", action_bar_title=");
         builder.append(this.action_bar_title);
      }

      if(this.introduction != null) {
         builder.append(", introduction=");
         builder.append(this.introduction);
      }

      // Swaps the first ", " for the prefix. For example, ", cover_type=X" becomes
      // "HeaderInfo{cover_type=X}". With no fields set the buffer is empty, replace clamps the end
      // to length 0, and the result is "HeaderInfo{}".
      StringBuilder result = builder.replace(0, 2, "HeaderInfo{");
      result.append('}');
      return result.toString();
   }

   /**
    * Mutable staging object with public fields. Setters do no validation, accept null and return
    * this for chaining. The decoder fills it field by field, and newBuilder fills it from an
    * existing message.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<HeaderInfo, HeaderInfo.Builder> {
      public String action_bar_title;
      public DokiActorInfo actor;
      public String bg_color;
      public CoverType cover_type;
      public String image_url;
      public String introduction;
      public Operation operation;
      public String title_color_end;
      public String title_color_start;

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder action_bar_title(String action_bar_title) {
         this.action_bar_title = action_bar_title;
         return this;
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder actor(DokiActorInfo actor) {
         this.actor = actor;
         return this;
      }

      @Override
      public HeaderInfo build() {
         // Unknown fields gathered via addUnknownField (by the decoder or newBuilder) are packaged
         // by buildUnknownFields and become part of the new message.
         return new HeaderInfo(this.cover_type, this.actor, this.image_url, this.bg_color, this.operation, this.title_color_start, this.title_color_end, this.action_bar_title, this.introduction, super.buildUnknownFields());
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder bg_color(String bg_color) {
         this.bg_color = bg_color;
         return this;
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder cover_type(CoverType cover_type) {
         this.cover_type = cover_type;
         return this;
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder image_url(String image_url) {
         this.image_url = image_url;
         return this;
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder introduction(String introduction) {
         this.introduction = introduction;
         return this;
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder operation(Operation operation) {
         this.operation = operation;
         return this;
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder title_color_end(String title_color_end) {
         this.title_color_end = title_color_end;
         return this;
      }

      public com.tencent.qqlive.protocol.pb.HeaderInfo.Builder title_color_start(String title_color_start) {
         this.title_color_start = title_color_start;
         return this;
      }
   }

   /**
    * LENGTH_DELIMITED because a HeaderInfo nested in another message is written as a length prefix
    * followed by its bytes. That prefix comes from encodedSize.
    */
   public static final class ProtoAdapter_HeaderInfo extends ProtoAdapter<HeaderInfo> {
      public ProtoAdapter_HeaderInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, HeaderInfo.class);
      }

      @Override
      public HeaderInfo decode(ProtoReader reader) throws IOException {
         HeaderInfo.Builder builder = new HeaderInfo.Builder();
         // The token from beginMessage must be given back to endMessage once the message's last
         // tag is read.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // The reader reports -1 once this message's bytes are used up; only then is the
            // builder turned into a message.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            // A tag that appears more than once is not rejected: each later occurrence calls the
            // setter again and overwrites the earlier value.
            switch(tag) {
            case 1:
               try {
                  builder.cover_type(CoverType.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // A cover type number with no matching constant is kept as an unknown varint
                  // field instead of failing the decode. It is written back out on re-encode, and
                  // cover_type keeps any earlier value or stays null.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            case 2:
               builder.actor(DokiActorInfo.ADAPTER.decode(reader));
               break;
            case 3:
               builder.image_url(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.bg_color(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.operation(Operation.ADAPTER.decode(reader));
               break;
            case 6:
               builder.title_color_start(ProtoAdapter.STRING.decode(reader));
               break;
            case 7:
               builder.title_color_end(ProtoAdapter.STRING.decode(reader));
               break;
            case 8:
               builder.action_bar_title(ProtoAdapter.STRING.decode(reader));
               break;
            case 9:
               builder.introduction(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Tags outside 1 to 9 are read in their own wire encoding and kept verbatim, so
               // fields added to the schema later survive a decode and re-encode.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, HeaderInfo value) throws IOException {
         // Fields are written in tag order, and null fields produce no bytes at all, so absence is
         // preserved rather than turned into defaults.
         if(value.cover_type != null) {
            CoverType.ADAPTER.encodeWithTag(writer, 1, value.cover_type);
         }

         if(value.actor != null) {
            DokiActorInfo.ADAPTER.encodeWithTag(writer, 2, value.actor);
         }

         if(value.image_url != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url);
         }

         if(value.bg_color != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg_color);
         }

         if(value.operation != null) {
            Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
         }

         if(value.title_color_start != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.title_color_start);
         }

         if(value.title_color_end != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title_color_end);
         }

         if(value.action_bar_title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.action_bar_title);
         }

         if(value.introduction != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.introduction);
         }

         // Unknown fields are appended after all known ones as raw bytes. After a round trip, a
         // field whose tag was not recognized moves to the end of the encoding.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(HeaderInfo value) {
         // Must equal exactly the number of bytes encode writes, because it supplies the length
         // prefix when this message is nested. For example, image_url "ab" alone costs 1 key byte,
         // 1 length byte and 2 data bytes, for a total of 4.
         int introductionSize = 0;
         int coverTypeSize;
         if(value.cover_type != null) {
            coverTypeSize = CoverType.ADAPTER.encodedSizeWithTag(1, value.cover_type);
         } else {
            coverTypeSize = 0;
         }

         int actorSize;
         if(value.actor != null) {
            actorSize = DokiActorInfo.ADAPTER.encodedSizeWithTag(2, value.actor);
         } else {
            actorSize = 0;
         }

         int imageUrlSize;
         if(value.image_url != null) {
            imageUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_url);
         } else {
            imageUrlSize = 0;
         }

         int bgColorSize;
         if(value.bg_color != null) {
            bgColorSize = ProtoAdapter.STRING.encodedSizeWithTag(4, value.bg_color);
         } else {
            bgColorSize = 0;
         }

         int operationSize;
         if(value.operation != null) {
            operationSize = Operation.ADAPTER.encodedSizeWithTag(5, value.operation);
         } else {
            operationSize = 0;
         }

         int titleColorStartSize;
         if(value.title_color_start != null) {
            titleColorStartSize = ProtoAdapter.STRING.encodedSizeWithTag(6, value.title_color_start);
         } else {
            titleColorStartSize = 0;
         }

         int titleColorEndSize;
         if(value.title_color_end != null) {
            titleColorEndSize = ProtoAdapter.STRING.encodedSizeWithTag(7, value.title_color_end);
         } else {
            titleColorEndSize = 0;
         }

         int actionBarTitleSize;
         if(value.action_bar_title != null) {
            actionBarTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(8, value.action_bar_title);
         } else {
            actionBarTitleSize = 0;
         }

         if(value.introduction != null) {
            introductionSize = ProtoAdapter.STRING.encodedSizeWithTag(9, value.introduction);
         }

         // Adds the raw unknown-field byte count to match the writeBytes call at the end of
         // encode.
         return coverTypeSize + actorSize + imageUrlSize + bgColorSize + operationSize + titleColorStartSize + titleColorEndSize + actionBarTitleSize + introductionSize + value.unknownFields().size();
      }

      @Override
      public HeaderInfo redact(HeaderInfo value) {
         // Starts from a builder copy so the input message is left as it is. Strings and the enum
         // are kept, and only the nested messages are passed to their own adapters' redact.
         com.tencent.qqlive.protocol.pb.HeaderInfo.Builder builder = value.newBuilder();
         if(builder.actor != null) {
            builder.actor = DokiActorInfo.ADAPTER.redact(builder.actor);
         }

         if(builder.operation != null) {
            builder.operation = Operation.ADAPTER.redact(builder.operation);
         }

         // Unknown fields are dropped entirely, since their contents cannot be inspected for
         // redaction.
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
