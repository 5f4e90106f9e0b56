/*
 * Holds the settings of a live danmaku input box as an immutable Wire protobuf message, with a
 * mutable Builder for assembling it and a nested ProtoAdapter that converts it to and from the
 * wire format. Decoding runs through the adapter into a Builder, and build() then passes every
 * field to the full constructor, which freezes the map and list into unmodifiable copies.
 * newBuilder() goes the other way and hands out mutable copies of the collections, so a message
 * can be edited or redacted without changing the original. Scalar and nested-message fields are
 * nullable, with null meaning absent, while the map and list are never null once a message exists.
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

public final class LiveDanmakuInputBoxInfo extends Message<LiveDanmakuInputBoxInfo, LiveDanmakuInputBoxInfo.Builder> {
   /**
    * Single shared adapter; it is passed to the Message superclass, so encoding and decoding an
    * instance route through ProtoAdapter_LiveDanmakuInputBoxInfo below.
    */
   public static final ProtoAdapter<LiveDanmakuInputBoxInfo> ADAPTER = new LiveDanmakuInputBoxInfo.ProtoAdapter_LiveDanmakuInputBoxInfo();
   /**
    * Zero values for the scalar fields. The constructor stores its arguments as given and never
    * substitutes these, so an unset field stays null rather than taking its default.
    */
   public static final Integer DEFAULT_MAX_TEXT_COUNT = 0;
   public static final Boolean DEFAULT_DANMAKU_SWITCH_STATUS = false;
   public static final Boolean DEFAULT_SUPPORT_CUSTOM_INPUT = false;
   public static final String DEFAULT_FAST_DM_HINT_SINGLE = "";
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_HINT = "";
   public static final Integer DEFAULT_FAST_DM_NEXT_APPEAR_TIME = 0;
   public static final String DEFAULT_FAST_DM_HINT = "";
   /**
    * Each tag number here must match the numbers used in encodedSize, encode and the decode
    * switch; messages already encoded with a tag can only be read back if it stays the same.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuContext#ADAPTER",
      tag = 5
   )
   public final LiveDanmakuContext danmaku_context;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
   )
   public final Integer max_text_count;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
   )
   public final String hint;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 8
   )
   public final Boolean danmaku_switch_status;
   /**
    * Each map entry travels as its own tag-9 record with an INT32 key and a LiveDanmakuSceneValue
    * value.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuSceneValue#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
   )
   public final Map<Integer, LiveDanmakuSceneValue> scene_value_map;
   /**
    * Order is preserved, and each element is written as a separate tag-10 record.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuFastDm#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 10
   )
   public final List<LiveDanmakuFastDm> fast_dm_list;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
   )
   public final String fast_dm_hint_single;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 12
   )
   public final String fast_dm_hint;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 13
   )
   public final Boolean support_custom_input;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 14
   )
   public final Integer fast_dm_next_appear_time;

   /**
    * Convenience form for code-built messages, with no unknown fields to carry.
    */
   public LiveDanmakuInputBoxInfo(LiveDanmakuContext danmaku_context, Integer max_text_count, String hint, Boolean danmaku_switch_status, Map<Integer, LiveDanmakuSceneValue> scene_value_map, List<LiveDanmakuFastDm> fast_dm_list, String fast_dm_hint_single, String fast_dm_hint, Boolean support_custom_input, Integer fast_dm_next_appear_time) {
      this(danmaku_context, max_text_count, hint, danmaku_switch_status, scene_value_map, fast_dm_list, fast_dm_hint_single, fast_dm_hint, support_custom_input, fast_dm_next_appear_time, ByteString.EMPTY);
   }

   public LiveDanmakuInputBoxInfo(LiveDanmakuContext danmaku_context, Integer max_text_count, String hint, Boolean danmaku_switch_status, Map<Integer, LiveDanmakuSceneValue> scene_value_map, List<LiveDanmakuFastDm> fast_dm_list, String fast_dm_hint_single, String fast_dm_hint, Boolean support_custom_input, Integer fast_dm_next_appear_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.danmaku_context = danmaku_context;
      this.max_text_count = max_text_count;
      this.hint = hint;
      this.danmaku_switch_status = danmaku_switch_status;
      // Internal.immutableCopyOf throws on a null collection and stores an unmodifiable copy, so
      // later changes to the caller's map or list do not reach this message.
      this.scene_value_map = Internal.immutableCopyOf("scene_value_map", scene_value_map);
      this.fast_dm_list = Internal.immutableCopyOf("fast_dm_list", fast_dm_list);
      this.fast_dm_hint_single = fast_dm_hint_single;
      this.fast_dm_hint = fast_dm_hint;
      this.support_custom_input = support_custom_input;
      this.fast_dm_next_appear_time = fast_dm_next_appear_time;
   }

   /**
    * Returns a builder preloaded with this message's values so callers can derive a changed copy.
    */
   public LiveDanmakuInputBoxInfo.Builder newBuilder() {
      LiveDanmakuInputBoxInfo.Builder builder = new LiveDanmakuInputBoxInfo.Builder();
      builder.danmaku_context = this.danmaku_context;
      builder.max_text_count = this.max_text_count;
      builder.hint = this.hint;
      builder.danmaku_switch_status = this.danmaku_switch_status;
      // Internal.copyOf gives mutable copies, so adding to or redacting the builder's collections
      // leaves this immutable message untouched.
      builder.scene_value_map = Internal.copyOf("scene_value_map", this.scene_value_map);
      builder.fast_dm_list = Internal.copyOf("fast_dm_list", this.fast_dm_list);
      builder.fast_dm_hint_single = this.fast_dm_hint_single;
      builder.fast_dm_hint = this.fast_dm_hint;
      builder.support_custom_input = this.support_custom_input;
      builder.fast_dm_next_appear_time = this.fast_dm_next_appear_time;
      // Carrying the unknown fields over means a message rebuilt from this builder still
      // re-encodes tags this class does not recognise.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Unknown fields take part in equality, so two messages with identical known fields but
    * different unrecognised bytes are unequal; the list comparison is order-sensitive.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof LiveDanmakuInputBoxInfo)) {
         return false;
      } else {
         LiveDanmakuInputBoxInfo info = (LiveDanmakuInputBoxInfo)other;
         return this.unknownFields().equals(info.unknownFields()) && Internal.equals(this.danmaku_context, info.danmaku_context) && Internal.equals(this.max_text_count, info.max_text_count) && Internal.equals(this.hint, info.hint) && Internal.equals(this.danmaku_switch_status, info.danmaku_switch_status) && this.scene_value_map.equals(info.scene_value_map) && this.fast_dm_list.equals(info.fast_dm_list) && Internal.equals(this.fast_dm_hint_single, info.fast_dm_hint_single) && Internal.equals(this.fast_dm_hint, info.fast_dm_hint) && Internal.equals(this.support_custom_input, info.support_custom_input) && Internal.equals(this.fast_dm_next_appear_time, info.fast_dm_next_appear_time);
      }
   }

   public int hashCode() {
      // The result is cached in the superclass's hashCode field, which is safe because every field
      // is final; 0 means not yet computed, so a message whose real hash is 0 is recomputed on
      // every call.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Each step is result * 37 plus the field's hash (0 for null), in declaration order; int
         // overflow simply wraps.
         result = result * 37 + (this.danmaku_context != null ? this.danmaku_context.hashCode() : 0);
         result = result * 37 + (this.max_text_count != null ? this.max_text_count.hashCode() : 0);
         result = result * 37 + (this.hint != null ? this.hint.hashCode() : 0);
         result = result * 37 + (this.danmaku_switch_status != null ? this.danmaku_switch_status.hashCode() : 0);
         result = result * 37 + this.scene_value_map.hashCode();
         result = result * 37 + this.fast_dm_list.hashCode();
         result = result * 37 + (this.fast_dm_hint_single != null ? this.fast_dm_hint_single.hashCode() : 0);
         result = result * 37 + (this.fast_dm_hint != null ? this.fast_dm_hint.hashCode() : 0);
         result = result * 37 + (this.support_custom_input != null ? this.support_custom_input.hashCode() : 0);
         result = result * 37 + (this.fast_dm_next_appear_time != null ? this.fast_dm_next_appear_time.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Only present fields are printed, each with a leading ", ". For example, with just hint = "hi"
    * the buffer is ", hint=hi" and the final text is "LiveDanmakuInputBoxInfo{hint=hi}".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.danmaku_context != null) {
         builder.append(", danmaku_context=");
         builder.append(this.danmaku_context);
      }

      if(this.max_text_count != null) {
         builder.append(", max_text_count=");
         builder.append(this.max_text_count);
      }

      if(this.hint != null) {
         builder.append(", hint=");
         builder.append(this.hint);
      }

      if(this.danmaku_switch_status != null) {
         builder.append(", danmaku_switch_status=");
         builder.append(this.danmaku_switch_status);
      }

      if(!this.scene_value_map.isEmpty()) {
         builder.append(", scene_value_map=");
         builder.append(this.scene_value_map);
      }

      if(!this.fast_dm_list.isEmpty()) {
         builder.append(", fast_dm_list=");
         builder.append(this.fast_dm_list);
      }

      if(this.fast_dm_hint_single != null) {
         builder.append(", fast_dm_hint_single=");
         builder.append(this.fast_dm_hint_single);
      }

      if(this.fast_dm_hint != null) {
         builder.append(", fast_dm_hint=");
         builder.append(this.fast_dm_hint);
      }

      if(this.support_custom_input != null) {
         builder.append(", support_custom_input=");
         builder.append(this.support_custom_input);
      }

      if(this.fast_dm_next_appear_time != null) {
         builder.append(", fast_dm_next_appear_time=");
         builder.append(this.fast_dm_next_appear_time);
      }

      // Replaces the first ", " with the class name. With no fields set the buffer is empty,
      // replace clamps its end to the length, and the output is "LiveDanmakuInputBoxInfo{}".
      StringBuilder result = builder.replace(0, 2, "LiveDanmakuInputBoxInfo{");
      result.append('}');
      return result.toString();
   }

   /**
    * Fields are public and may be assigned directly, which skips the null checks in the setters;
    * the decoder relies on this to add to the map and list in place.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<LiveDanmakuInputBoxInfo, LiveDanmakuInputBoxInfo.Builder> {
      public Map<Integer, LiveDanmakuSceneValue> scene_value_map;
      public List<LiveDanmakuFastDm> fast_dm_list;
      public String fast_dm_hint_single;
      public String fast_dm_hint;
      public Boolean support_custom_input;
      public Integer fast_dm_next_appear_time;
      public LiveDanmakuContext danmaku_context;
      public Integer max_text_count;
      public String hint;
      public Boolean danmaku_switch_status;

      /**
       * Starts with empty mutable collections so the decoder can add map entries and list elements
       * one record at a time.
       */
      public Builder() {
         this.scene_value_map = Internal.newMutableMap();
         this.fast_dm_list = Internal.newMutableList();
      }

      public LiveDanmakuInputBoxInfo.Builder danmaku_context(LiveDanmakuContext danmaku_context) {
         this.danmaku_context = danmaku_context;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder danmaku_switch_status(Boolean danmaku_switch_status) {
         this.danmaku_switch_status = danmaku_switch_status;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder fast_dm_hint(String fast_dm_hint) {
         this.fast_dm_hint = fast_dm_hint;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder fast_dm_hint_single(String fast_dm_hint_single) {
         this.fast_dm_hint_single = fast_dm_hint_single;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder fast_dm_list(List<LiveDanmakuFastDm> fast_dm_list) {
         // Rejects a null list or any null element; the list is then kept by reference, not
         // copied, until build() copies it.
         Internal.checkElementsNotNull(fast_dm_list);
         this.fast_dm_list = fast_dm_list;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder fast_dm_next_appear_time(Integer fast_dm_next_appear_time) {
         this.fast_dm_next_appear_time = fast_dm_next_appear_time;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder hint(String hint) {
         this.hint = hint;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder max_text_count(Integer max_text_count) {
         this.max_text_count = max_text_count;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder scene_value_map(Map<Integer, LiveDanmakuSceneValue> scene_value_map) {
         // Rejects a null map or any null key or value; as with the list, the map is only copied
         // when build() runs.
         Internal.checkElementsNotNull(scene_value_map);
         this.scene_value_map = scene_value_map;
         return this;
      }

      public LiveDanmakuInputBoxInfo.Builder support_custom_input(Boolean support_custom_input) {
         this.support_custom_input = support_custom_input;
         return this;
      }

      /**
       * Each call makes a new message; because the constructor copies the collections, reusing the
       * builder afterwards does not alter messages already built.
       */
      public LiveDanmakuInputBoxInfo build() {
         return new LiveDanmakuInputBoxInfo(this.danmaku_context, this.max_text_count, this.hint, this.danmaku_switch_status, this.scene_value_map, this.fast_dm_list, this.fast_dm_hint_single, this.fast_dm_hint, this.support_custom_input, this.fast_dm_next_appear_time, this.buildUnknownFields());
      }
   }

   /**
    * Message-level codec: it computes sizes, writes fields in tag order, reads them back into a
    * Builder and produces redacted copies.
    */
   public static final class ProtoAdapter_LiveDanmakuInputBoxInfo extends ProtoAdapter<LiveDanmakuInputBoxInfo> {
      /**
       * Built once per adapter and reused for size, encode and decode of the tag-9 map.
       */
      private final ProtoAdapter<Map<Integer, LiveDanmakuSceneValue>> scene_value_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, LiveDanmakuSceneValue.ADAPTER);

      public ProtoAdapter_LiveDanmakuInputBoxInfo() {
         // LENGTH_DELIMITED because a message nested in another is written as a length-prefixed
         // byte block.
         super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuInputBoxInfo.class);
      }

      /**
       * Must equal the number of bytes encode writes, because that size becomes the length prefix
       * when this message is nested. A null field adds 0. For example, max_text_count = 20 costs 2
       * bytes (one key byte, one varint byte), while a negative int32 costs 11 (one key byte plus
       * a 10-byte varint).
       */
      public int encodedSize(LiveDanmakuInputBoxInfo info) {
         int contextSize;
         if(info.danmaku_context != null) {
            contextSize = LiveDanmakuContext.ADAPTER.encodedSizeWithTag(5, info.danmaku_context);
         } else {
            contextSize = 0;
         }

         int maxTextCountSize;
         if(info.max_text_count != null) {
            maxTextCountSize = ProtoAdapter.INT32.encodedSizeWithTag(6, info.max_text_count);
         } else {
            maxTextCountSize = 0;
         }

         int hintSize;
         if(info.hint != null) {
            hintSize = ProtoAdapter.STRING.encodedSizeWithTag(7, info.hint);
         } else {
            hintSize = 0;
         }

         int switchStatusSize;
         if(info.danmaku_switch_status != null) {
            switchStatusSize = ProtoAdapter.BOOL.encodedSizeWithTag(8, info.danmaku_switch_status);
         } else {
            switchStatusSize = 0;
         }

         int hintSingleSize;
         if(info.fast_dm_hint_single != null) {
            hintSingleSize = ProtoAdapter.STRING.encodedSizeWithTag(11, info.fast_dm_hint_single);
         } else {
            hintSingleSize = 0;
         }

         int fastDmHintSize;
         if(info.fast_dm_hint != null) {
            fastDmHintSize = ProtoAdapter.STRING.encodedSizeWithTag(12, info.fast_dm_hint);
         } else {
            fastDmHintSize = 0;
         }

         int customInputSize;
         if(info.support_custom_input != null) {
            customInputSize = ProtoAdapter.BOOL.encodedSizeWithTag(13, info.support_custom_input);
         } else {
            customInputSize = 0;
         }

         int appearTimeSize;
         if(info.fast_dm_next_appear_time != null) {
            appearTimeSize = ProtoAdapter.INT32.encodedSizeWithTag(14, info.fast_dm_next_appear_time);
         } else {
            appearTimeSize = 0;
         }

         // An empty map or list contributes 0 bytes; unknown fields are counted at their raw
         // stored length.
         return contextSize + maxTextCountSize + hintSize + switchStatusSize + this.scene_value_map.encodedSizeWithTag(9, info.scene_value_map) + LiveDanmakuFastDm.ADAPTER.asRepeated().encodedSizeWithTag(10, info.fast_dm_list) + hintSingleSize + fastDmHintSize + customInputSize + appearTimeSize + info.unknownFields().size();
      }

      /**
       * Writes tags 5 through 14 in ascending order. A non-null value equal to its default, such
       * as false or 0, is still written, so presence survives a round trip.
       */
      public void encode(ProtoWriter writer, LiveDanmakuInputBoxInfo info) throws IOException {
         if(info.danmaku_context != null) {
            LiveDanmakuContext.ADAPTER.encodeWithTag(writer, 5, info.danmaku_context);
         }

         if(info.max_text_count != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 6, info.max_text_count);
         }

         if(info.hint != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, info.hint);
         }

         if(info.danmaku_switch_status != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, info.danmaku_switch_status);
         }

         // The map and list adapters write nothing for empty collections, so no null check is
         // needed here.
         this.scene_value_map.encodeWithTag(writer, 9, info.scene_value_map);
         LiveDanmakuFastDm.ADAPTER.asRepeated().encodeWithTag(writer, 10, info.fast_dm_list);
         if(info.fast_dm_hint_single != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 11, info.fast_dm_hint_single);
         }

         if(info.fast_dm_hint != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 12, info.fast_dm_hint);
         }

         if(info.support_custom_input != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 13, info.support_custom_input);
         }

         if(info.fast_dm_next_appear_time != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 14, info.fast_dm_next_appear_time);
         }

         // Unknown fields go after all known ones, so re-encoding can place them in a different
         // position than in the input bytes.
         writer.writeBytes(info.unknownFields());
      }

      /**
       * Reads tags until the end of this message, collecting values in a fresh Builder and ending
       * with build().
       */
      public LiveDanmakuInputBoxInfo decode(ProtoReader reader) throws IOException {
         LiveDanmakuInputBoxInfo.Builder builder = new LiveDanmakuInputBoxInfo.Builder();
         // The token marks this message's bounds; it must be passed to endMessage, which is done
         // only once nextTag reports -1.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // -1 signals the end of this message's bytes rather than a real tag.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            // For the single-valued cases, a tag that appears more than once ends up holding its
            // last value.
            case 5:
               builder.danmaku_context(LiveDanmakuContext.ADAPTER.decode(reader));
               break;
            case 6:
               builder.max_text_count(ProtoAdapter.INT32.decode(reader));
               break;
            case 7:
               builder.hint(ProtoAdapter.STRING.decode(reader));
               break;
            case 8:
               builder.danmaku_switch_status(ProtoAdapter.BOOL.decode(reader));
               break;
            case 9:
               // Each tag-9 record decodes to a one-entry map that is merged in, so a repeated key
               // keeps the value read last.
               builder.scene_value_map.putAll(this.scene_value_map.decode(reader));
               break;
            case 10:
               // Every tag-10 record appends one element, keeping wire order.
               builder.fast_dm_list.add(LiveDanmakuFastDm.ADAPTER.decode(reader));
               break;
            case 11:
               builder.fast_dm_hint_single(ProtoAdapter.STRING.decode(reader));
               break;
            case 12:
               builder.fast_dm_hint(ProtoAdapter.STRING.decode(reader));
               break;
            case 13:
               builder.support_custom_input(ProtoAdapter.BOOL.decode(reader));
               break;
            case 14:
               builder.fast_dm_next_appear_time(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               // Unrecognised tags are kept with their wire encoding as unknown fields, so encode
               // can write them back out.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Starts from newBuilder's copies so the input message is unchanged. The nested context and
       * every map value and list element go through their own adapters' redact, scalar fields are
       * kept as they are, and unknown fields are dropped.
       */
      public LiveDanmakuInputBoxInfo redact(LiveDanmakuInputBoxInfo info) {
         LiveDanmakuInputBoxInfo.Builder builder = info.newBuilder();
         if(builder.danmaku_context != null) {
            builder.danmaku_context = LiveDanmakuContext.ADAPTER.redact(builder.danmaku_context);
         }

         Internal.redactElements(builder.scene_value_map, LiveDanmakuSceneValue.ADAPTER);
         Internal.redactElements(builder.fast_dm_list, LiveDanmakuFastDm.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
