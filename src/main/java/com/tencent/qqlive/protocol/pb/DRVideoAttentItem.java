/*
 * Defines an immutable Wire protobuf message with twelve optional fields, each bound to a numeric
 * wire tag, plus its builder and its binary adapter. A null field means the value is absent:
 * encode skips it, encodedSize counts zero for it, and toString leaves it out. Values flow into
 * the builder through chained setters or through ADAPTER.decode, then into the constructor through
 * build(); newBuilder() copies them back for changes. Tags the adapter does not recognize are kept
 * as unknown fields, re-emitted on encode, counted in equals and hashCode, and dropped only by
 * redact. The poster and calendar_item fields are nested messages handled by their own adapters.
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

public final class DRVideoAttentItem extends Message<DRVideoAttentItem, DRVideoAttentItem.Builder> {
   /**
    * The constructor hands this adapter to the Message superclass, so it is declared before any
    * instance can be built; encoding, decoding and size queries all go through it.
    */
   public static final ProtoAdapter<DRVideoAttentItem> ADAPTER = new ProtoAdapter_DRVideoAttentItem();

   public static final Integer DEFAULT_ATTENT_STATE = 0;

   public static final Long DEFAULT_UPDATE_TIME = 0L;

   public static final Integer DEFAULT_ATTENT_TIME_CONFIG_TYPE = 0;

   public static final String DEFAULT_LID = "";

   public static final String DEFAULT_CID = "";

   public static final String DEFAULT_VID = "";

   public static final String DEFAULT_SHORT_TIME = "";

   public static final String DEFAULT_ATTENT_FROM = "";

   public static final String DEFAULT_BUTTON_TITLE = "";

   public static final String DEFAULT_ATTENT_KEY = "";

   private static final long serialVersionUID = 0L;

   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer attent_state;

   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String attent_key;

   @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DRPoster#ADAPTER"
   )
   public final DRPoster poster;

   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String lid;

   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String cid;

   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String vid;

   @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
   )
   public final Long update_time;

   @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String short_time;

   @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String attent_from;

   @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.DRCalendarItem#ADAPTER"
   )
   public final DRCalendarItem calendar_item;

   @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String button_title;

   @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer attent_time_config_type;

   /**
    * Convenience form for building an instance in code: it supplies ByteString.EMPTY, so the
    * message carries no unknown fields.
    */
   public DRVideoAttentItem(Integer attent_state, String attent_key, DRPoster poster, String lid, String cid, String vid, Long update_time, String short_time, String attent_from, DRCalendarItem calendar_item, String button_title, Integer attent_time_config_type) {
      this(attent_state, attent_key, poster, lid, cid, vid, update_time, short_time, attent_from, calendar_item, button_title, attent_time_config_type, ByteString.EMPTY);
   }

   /**
    * Stores every argument as given with no null checks or defaults, so any field may be null and
    * is then treated as absent on the wire; unknownFields holds raw bytes for tags this class does
    * not model.
    */
   public DRVideoAttentItem(Integer attent_state, String attent_key, DRPoster poster, String lid, String cid, String vid, Long update_time, String short_time, String attent_from, DRCalendarItem calendar_item, String button_title, Integer attent_time_config_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.attent_state = attent_state;
      this.attent_key = attent_key;
      this.poster = poster;
      this.lid = lid;
      this.cid = cid;
      this.vid = vid;
      this.update_time = update_time;
      this.short_time = short_time;
      this.attent_from = attent_from;
      this.calendar_item = calendar_item;
      this.button_title = button_title;
      this.attent_time_config_type = attent_time_config_type;
   }

   @Override
   public DRVideoAttentItem.Builder newBuilder() {
      // Copies field references, not contents, so the builder shares the same poster and
      // calendar_item objects as this message; unknown fields are carried over, so the rebuilt
      // message re-encodes them.
      DRVideoAttentItem.Builder builder = new DRVideoAttentItem.Builder();
      builder.attent_state = this.attent_state;
      builder.attent_key = this.attent_key;
      builder.poster = this.poster;
      builder.lid = this.lid;
      builder.cid = this.cid;
      builder.vid = this.vid;
      builder.update_time = this.update_time;
      builder.short_time = this.short_time;
      builder.attent_from = this.attent_from;
      builder.calendar_item = this.calendar_item;
      builder.button_title = this.button_title;
      builder.attent_time_config_type = this.attent_time_config_type;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof DRVideoAttentItem)) {
         return false;
      } else {
         DRVideoAttentItem item = (DRVideoAttentItem)other;
         // True only when the unknown-field bytes and all twelve fields match; Internal.equals
         // counts two nulls as equal, so an absent field matches only another absent field, not an
         // empty string or zero.
         return !this.unknownFields().equals(item.unknownFields()) || !Internal.equals(this.attent_state, item.attent_state) || !Internal.equals(this.attent_key, item.attent_key) || !Internal.equals(this.poster, item.poster) || !Internal.equals(this.lid, item.lid) || !Internal.equals(this.cid, item.cid) || !Internal.equals(this.vid, item.vid) || !Internal.equals(this.update_time, item.update_time) || !Internal.equals(this.short_time, item.short_time) || !Internal.equals(this.attent_from, item.attent_from) || !Internal.equals(this.calendar_item, item.calendar_item) || !Internal.equals(this.button_title, item.button_title) || !Internal.equals(this.attent_time_config_type, item.attent_time_config_type)?false:true;
      }
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
      // message whose hash really is 0 recomputes it on each call; this is sound only because
      // every field is final.
      int hash = this.hashCode;
      int result = hash;
      if(hash == 0) {
         // The three locals swap roles from step to step, but the result is the usual fold h = h *
         // 37 + fieldHash. It starts from the unknown-fields hash and adds fields in tag order 1
         // to 12, with 0 for null, and int overflow wraps silently. Example: with unknown-field
         // hash U and only attent_state = 5 set, the result is U*37^12 + 5*37^11.
         int acc = this.unknownFields().hashCode() * 37;
         int term;
         if(this.attent_state != null) {
            term = this.attent_state.hashCode();
         } else {
            term = 0;
         }

         term = (acc + term) * 37;
         if(this.attent_key != null) {
            acc = this.attent_key.hashCode();
         } else {
            acc = 0;
         }

         hash = (term + acc) * 37;
         if(this.poster != null) {
            acc = this.poster.hashCode();
         } else {
            acc = 0;
         }

         hash = (hash + acc) * 37;
         if(this.lid != null) {
            term = this.lid.hashCode();
         } else {
            term = 0;
         }

         acc = (hash + term) * 37;
         if(this.cid != null) {
            hash = this.cid.hashCode();
         } else {
            hash = 0;
         }

         term = (acc + hash) * 37;
         if(this.vid != null) {
            acc = this.vid.hashCode();
         } else {
            acc = 0;
         }

         hash = (term + acc) * 37;
         if(this.update_time != null) {
            term = this.update_time.hashCode();
         } else {
            term = 0;
         }

         acc = (hash + term) * 37;
         if(this.short_time != null) {
            hash = this.short_time.hashCode();
         } else {
            hash = 0;
         }

         term = (acc + hash) * 37;
         if(this.attent_from != null) {
            acc = this.attent_from.hashCode();
         } else {
            acc = 0;
         }

         hash = (term + acc) * 37;
         if(this.calendar_item != null) {
            term = this.calendar_item.hashCode();
         } else {
            term = 0;
         }

         acc = (hash + term) * 37;
         if(this.button_title != null) {
            hash = this.button_title.hashCode();
         } else {
            hash = 0;
         }

         term = (acc + hash) * 37;
         if(this.attent_time_config_type != null) {
            hash = this.attent_time_config_type.hashCode();
         } else {
            hash = 0;
         }

         result = term + hash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      // Each present field is appended with a leading ", ", so the first two characters are always
      // a separator or the buffer is empty.
      StringBuilder builder = new StringBuilder();
      if(this.attent_state != null) {
         builder.append(", attent_state=").append(this.attent_state);
      }

      if(this.attent_key != null) {
         builder.append(", attent_key=").append(this.attent_key);
      }

      if(this.poster != null) {
         builder.append(", poster=").append(this.poster);
      }

      if(this.lid != null) {
         builder.append(", lid=").append(this.lid);
      }

      if(this.cid != null) {
         builder.append(", cid=").append(this.cid);
      }

      if(this.vid != null) {
         builder.append(", vid=").append(this.vid);
      }

      if(this.update_time != null) {
         builder.append(", update_time=").append(this.update_time);
      }

      if(this.short_time != null) {
         builder.append(", short_time=").append(this.short_time);
      }

      if(this.attent_from != null) {
         builder.append(", attent_from=").append(this.attent_from);
      }

      if(this.calendar_item != null) {
         builder.append(", calendar_item=").append(this.calendar_item);
      }

      if(this.button_title != null) {
         builder.append(", button_title=").append(this.button_title);
      }

      if(this.attent_time_config_type != null) {
         builder.append(", attent_time_config_type=").append(this.attent_time_config_type);
      }

      // replace(0, 2, ...) swaps the leading ", " for the class header. Example: only attent_state
      // = 1 gives "DRVideoAttentItem{attent_state=1}". With every field null the buffer is empty,
      // StringBuilder clips the end index to the length, and the result is "DRVideoAttentItem{}".
      return builder.replace(0, 2, "DRVideoAttentItem{").append('}').toString();
   }

   public static final class ProtoAdapter_DRVideoAttentItem extends ProtoAdapter<DRVideoAttentItem> {
      public ProtoAdapter_DRVideoAttentItem() {
         // LENGTH_DELIMITED is the wire type under which this message is framed when it is
         // embedded as a field of another message.
         super(FieldEncoding.LENGTH_DELIMITED, DRVideoAttentItem.class);
      }

      @Override
      public DRVideoAttentItem decode(ProtoReader reader) throws IOException {
         DRVideoAttentItem.Builder builder = new DRVideoAttentItem.Builder();

         // beginMessage returns a token that endMessage must receive once the loop has consumed
         // every tag; the pair bounds this message inside a larger stream, and nested decodes
         // below open their own pairs.
         long token = reader.beginMessage();
         int tag;
         // nextTag returns -1 when this message's bytes are used up. If a tag appears more than
         // once, the setter keeps the last value decoded.
         while((tag = reader.nextTag()) != -1) {
            switch(tag) {
            case 1:
               builder.attent_state(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.attent_key(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               // Decodes the nested message recursively through DRPoster's own adapter;
               // calendar_item in case 10 works the same way.
               builder.poster(DRPoster.ADAPTER.decode(reader));
               break;
            case 4:
               builder.lid(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.cid(ProtoAdapter.STRING.decode(reader));
               break;
            case 6:
               builder.vid(ProtoAdapter.STRING.decode(reader));
               break;
            case 7:
               builder.update_time(ProtoAdapter.INT64.decode(reader));
               break;
            case 8:
               builder.short_time(ProtoAdapter.STRING.decode(reader));
               break;
            case 9:
               builder.attent_from(ProtoAdapter.STRING.decode(reader));
               break;
            case 10:
               builder.calendar_item(DRCalendarItem.ADAPTER.decode(reader));
               break;
            case 11:
               builder.button_title(ProtoAdapter.STRING.decode(reader));
               break;
            case 12:
               builder.attent_time_config_type(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               // An unrecognized tag is read with the raw adapter for its wire encoding and stored
               // in the builder. The bytes survive a decode and encode round trip even though no
               // field exposes them.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         // Tags missing from the input leave their builder fields null; the DEFAULT_ constants are
         // not filled in here.
         return builder.build();
      }

      @Override
      public void encode(ProtoWriter writer, DRVideoAttentItem item) throws IOException {
         // Writes present fields in ascending tag order; null fields produce no bytes at all, not
         // a default value.
         if(item.attent_state != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, item.attent_state);
         }

         if(item.attent_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, item.attent_key);
         }

         if(item.poster != null) {
            DRPoster.ADAPTER.encodeWithTag(writer, 3, item.poster);
         }

         if(item.lid != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, item.lid);
         }

         if(item.cid != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, item.cid);
         }

         if(item.vid != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, item.vid);
         }

         if(item.update_time != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 7, item.update_time);
         }

         if(item.short_time != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 8, item.short_time);
         }

         if(item.attent_from != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 9, item.attent_from);
         }

         if(item.calendar_item != null) {
            DRCalendarItem.ADAPTER.encodeWithTag(writer, 10, item.calendar_item);
         }

         if(item.button_title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 11, item.button_title);
         }

         if(item.attent_time_config_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 12, item.attent_time_config_type);
         }

         // Unknown fields are written last, exactly as stored, so their bytes keep their own tags.
         writer.writeBytes(item.unknownFields());
      }

      @Override
      public int encodedSize(DRVideoAttentItem item) {
         byte zero = 0;
         int attentStateSize;
         if(item.attent_state != null) {
            attentStateSize = ProtoAdapter.INT32.encodedSizeWithTag(1, item.attent_state);
         } else {
            attentStateSize = 0;
         }

         int attentKeySize;
         if(item.attent_key != null) {
            attentKeySize = ProtoAdapter.STRING.encodedSizeWithTag(2, item.attent_key);
         } else {
            attentKeySize = 0;
         }

         int posterSize;
         if(item.poster != null) {
            posterSize = DRPoster.ADAPTER.encodedSizeWithTag(3, item.poster);
         } else {
            posterSize = 0;
         }

         int lidSize;
         if(item.lid != null) {
            lidSize = ProtoAdapter.STRING.encodedSizeWithTag(4, item.lid);
         } else {
            lidSize = 0;
         }

         int cidSize;
         if(item.cid != null) {
            cidSize = ProtoAdapter.STRING.encodedSizeWithTag(5, item.cid);
         } else {
            cidSize = 0;
         }

         int vidSize;
         if(item.vid != null) {
            vidSize = ProtoAdapter.STRING.encodedSizeWithTag(6, item.vid);
         } else {
            vidSize = 0;
         }

         int updateTimeSize;
         if(item.update_time != null) {
            updateTimeSize = ProtoAdapter.INT64.encodedSizeWithTag(7, item.update_time);
         } else {
            updateTimeSize = 0;
         }

         int shortTimeSize;
         if(item.short_time != null) {
            shortTimeSize = ProtoAdapter.STRING.encodedSizeWithTag(8, item.short_time);
         } else {
            shortTimeSize = 0;
         }

         int attentFromSize;
         if(item.attent_from != null) {
            attentFromSize = ProtoAdapter.STRING.encodedSizeWithTag(9, item.attent_from);
         } else {
            attentFromSize = 0;
         }

         int calendarItemSize;
         if(item.calendar_item != null) {
            calendarItemSize = DRCalendarItem.ADAPTER.encodedSizeWithTag(10, item.calendar_item);
         } else {
            calendarItemSize = 0;
         }

         int buttonTitleSize;
         if(item.button_title != null) {
            buttonTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(11, item.button_title);
         } else {
            buttonTitleSize = 0;
         }

         // Starts from the byte constant 0 widened to int, so an absent attent_time_config_type
         // contributes nothing, just as the null branches above do.
         int configTypeSize = zero;
         if(item.attent_time_config_type != null) {
            configTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(12, item.attent_time_config_type);
         }

         return attentStateSize + attentKeySize + posterSize + lidSize + cidSize + vidSize + updateTimeSize + shortTimeSize + attentFromSize + calendarItemSize + buttonTitleSize + configTypeSize + item.unknownFields().size();
      }

      @Override
      public DRVideoAttentItem redact(DRVideoAttentItem item) {
         // Works on a copy taken through newBuilder, so the original message is not changed.
         DRVideoAttentItem.Builder builder = item.newBuilder();
         // Only the two nested messages are passed through their adapters' redact; the string and
         // number fields of this message are kept unchanged.
         if(builder.poster != null) {
            builder.poster = DRPoster.ADAPTER.redact(builder.poster);
         }

         if(builder.calendar_item != null) {
            builder.calendar_item = DRCalendarItem.ADAPTER.redact(builder.calendar_item);
         }

         // Unknown fields are discarded because their contents cannot be inspected, so a redacted
         // message may encode to fewer bytes than the original.
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * A mutable collector with public fields that newBuilder and the adapter may set directly; each
    * setter stores its argument as given, null included, which clears the field, and returns this
    * so calls can be chained.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<DRVideoAttentItem, DRVideoAttentItem.Builder> {
      public String attent_from;
      public String attent_key;
      public Integer attent_state;
      public Integer attent_time_config_type;
      public String button_title;
      public DRCalendarItem calendar_item;
      public String cid;
      public String lid;
      public DRPoster poster;
      public String short_time;
      public Long update_time;
      public String vid;

      public DRVideoAttentItem.Builder attent_from(String attent_from) {
         this.attent_from = attent_from;
         return this;
      }

      public DRVideoAttentItem.Builder attent_key(String attent_key) {
         this.attent_key = attent_key;
         return this;
      }

      public DRVideoAttentItem.Builder attent_state(Integer attent_state) {
         this.attent_state = attent_state;
         return this;
      }

      public DRVideoAttentItem.Builder attent_time_config_type(Integer attent_time_config_type) {
         this.attent_time_config_type = attent_time_config_type;
         return this;
      }

      @Override
      public DRVideoAttentItem build() {
         // Passes the fields in constructor order, not in the alphabetical order of the
         // declarations above, together with any unknown fields added to this builder. Reusing a
         // builder after build() affects only later messages, since the message keeps its own
         // references.
         return new DRVideoAttentItem(this.attent_state, this.attent_key, this.poster, this.lid, this.cid, this.vid, this.update_time, this.short_time, this.attent_from, this.calendar_item, this.button_title, this.attent_time_config_type, this.buildUnknownFields());
      }

      public DRVideoAttentItem.Builder button_title(String button_title) {
         this.button_title = button_title;
         return this;
      }

      /**
       * The nested message is stored by reference; build() and encode use it as it is at that
       * time.
       */
      public DRVideoAttentItem.Builder calendar_item(DRCalendarItem calendar_item) {
         this.calendar_item = calendar_item;
         return this;
      }

      public DRVideoAttentItem.Builder cid(String cid) {
         this.cid = cid;
         return this;
      }

      public DRVideoAttentItem.Builder lid(String lid) {
         this.lid = lid;
         return this;
      }

      /**
       * Stored by reference like calendar_item; redact replaces it with a redacted copy instead of
       * changing it in place.
       */
      public DRVideoAttentItem.Builder poster(DRPoster poster) {
         this.poster = poster;
         return this;
      }

      public DRVideoAttentItem.Builder short_time(String short_time) {
         this.short_time = short_time;
         return this;
      }

      /**
       * Holds a 64-bit value, written under tag 7 as INT64, unlike the INT32 fields attent_state
       * and attent_time_config_type.
       */
      public DRVideoAttentItem.Builder update_time(Long update_time) {
         this.update_time = update_time;
         return this;
      }

      public DRVideoAttentItem.Builder vid(String vid) {
         this.vid = vid;
         return this;
      }
   }
}
