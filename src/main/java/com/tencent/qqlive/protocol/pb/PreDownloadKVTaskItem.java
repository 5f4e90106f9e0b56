/*
 * A Wire protobuf message for one pre-download task record: a nested RecDownloadKVItem, positions,
 * a stage, timestamps, progress, sizes, play and strategy codes, a repeated list of
 * PlayVideoDuration entries, flags and an Any payload. Values are gathered in the mutable Builder,
 * and build() passes them, with any buffered unknown-field bytes, to the full constructor, which
 * freezes the list. ADAPTER moves instances to and from the wire. decode fills a Builder tag by
 * tag, and encode writes non-null fields in tag order. encodedSize must mirror encode byte for
 * byte, and redact strips nested content through a builder copy. equals and hashCode cover every
 * field plus the unknown-field bytes, and the hash is cached in a field inherited from Message.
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

import okio.ByteString;

public final class PreDownloadKVTaskItem extends Message<PreDownloadKVTaskItem, PreDownloadKVTaskItem.Builder> {
   /**
    * Single shared codec; each constructor hands it to Message, so an instance's own encode or
    * toByteArray call goes through the nested adapter class below.
    */
   public static final ProtoAdapter<PreDownloadKVTaskItem> ADAPTER = new PreDownloadKVTaskItem.ProtoAdapter_PreDownloadKVTaskItem();
   /**
    * Zero or false defaults for the scalar fields, one per field; the decode path below does not
    * read them, and a field absent from the input stays null in the built message.
    */
   public static final Long DEFAULT_END_POSITION = 0L;
   public static final Integer DEFAULT_CURRENT_DOWNLOAD_STAGE = 0;
   public static final Long DEFAULT_ADD_TASK_TIMESTAMP = 0L;
   public static final Long DEFAULT_START_DOWNLOAD_TIMESTAMP = 0L;
   public static final Long DEFAULT_FINISH_DOWNLOAD_TIMESTAMP = 0L;
   public static final Float DEFAULT_CURRENT_DOWNLOAD_PROGRESS = 0.0F;
   public static final Long DEFAULT_DOWNLOAD_SOURCE_SIZE = 0L;
   public static final Integer DEFAULT_PLAY_STATE = 0;
   public static final Integer DEFAULT_STRATEGY_TYPE = 0;
   public static final Boolean DEFAULT_IS_VALID_TASK = false;
   public static final Boolean DEFAULT_IS_PENDING_DELETE = false;
   public static final Integer DEFAULT_DELETE_TYPE = 0;
   public static final Long DEFAULT_DELETE_TASK_TIMESTAMP = 0L;
   public static final Long DEFAULT_PLAY_END_POSITION = 0L;
   public static final Integer DEFAULT_VIDEO_TYPE = 0;
   /**
    * Message is Serializable, and this fixes the stream id so serialized forms stay compatible
    * across builds.
    */
   private static final long serialVersionUID = 0L;
   /**
    * Fields are declared in alphabetical order, but only the tag numbers fix the wire layout;
    * encode writes tags 1 through 18 in ascending order, whatever the declaration order.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER",
      tag = 13
   )
   public final Any any_app_extra_info;
   /**
    * Encoded with the FLOAT adapter, which uses the fixed 32-bit wire type, so it always costs 4
    * bytes plus a 1-byte key (tag 7 gives key 57).
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 7
   )
   public final Float current_download_progress;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
   )
   public final Integer current_download_stage;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 15
   )
   public final Integer delete_type;
   /**
    * Tags 16, 17 and 18 shift to keys of 128 or more, so each of these fields needs a 2-byte key,
    * one byte more than tags 1 to 15.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 16
   )
   public final Long delete_task_timestamp;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 8
   )
   public final Long download_source_size;
   /**
    * INT64 is a plain varint: 300 encodes as key 0x10 then 0xAC 0x02, which is 3 bytes, while any
    * negative value takes 10 value bytes.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 2
   )
   public final Long end_position;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
   )
   public final Long finish_download_timestamp;
   /**
    * BOOL is a 1-byte varint, so with the 1-byte key for tag 14 a set flag costs 2 bytes whether
    * it is true or false; null writes nothing.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 14
   )
   public final Boolean is_pending_delete;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
   )
   public final Boolean is_valid_task;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 17
   )
   public final Long play_end_position;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
   )
   public final Integer play_state;
   /**
    * Repeated message field: each element is written as its own tag-10 record. It is never null
    * after construction, and an empty list means the field is absent.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.PlayVideoDuration#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 10
   )
   public final List<PlayVideoDuration> play_durations;
   /**
    * Nested message at tag 1; decode replaces it whole if the tag repeats, and redact swaps in the
    * nested adapter's redacted copy.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.RecDownloadKVItem#ADAPTER",
      tag = 1
   )
   public final RecDownloadKVItem rec_download_item;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
   )
   public final Long add_task_timestamp;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
   )
   public final Long start_download_timestamp;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 11
   )
   public final Integer strategy_type;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 18
   )
   public final Integer video_type;

   /**
    * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY, so
    * the message re-encodes only its known fields.
    */
   public PreDownloadKVTaskItem(RecDownloadKVItem rec_download_item, Long end_position, Integer current_download_stage, Long add_task_timestamp, Long start_download_timestamp, Long finish_download_timestamp, Float current_download_progress, Long download_source_size, Integer play_state, List<PlayVideoDuration> play_durations, Integer strategy_type, Boolean is_valid_task, Any any_app_extra_info, Boolean is_pending_delete, Integer delete_type, Long delete_task_timestamp, Long play_end_position, Integer video_type) {
      this(rec_download_item, end_position, current_download_stage, add_task_timestamp, start_download_timestamp, finish_download_timestamp, current_download_progress, download_source_size, play_state, play_durations, strategy_type, is_valid_task, any_app_extra_info, is_pending_delete, delete_type, delete_task_timestamp, play_end_position, video_type, ByteString.EMPTY);
   }

   /**
    * Full constructor used by the Builder; every field is stored as given, nulls included, and
    * only play_durations is transformed.
    */
   public PreDownloadKVTaskItem(RecDownloadKVItem rec_download_item, Long end_position, Integer current_download_stage, Long add_task_timestamp, Long start_download_timestamp, Long finish_download_timestamp, Float current_download_progress, Long download_source_size, Integer play_state, List<PlayVideoDuration> play_durations, Integer strategy_type, Boolean is_valid_task, Any any_app_extra_info, Boolean is_pending_delete, Integer delete_type, Long delete_task_timestamp, Long play_end_position, Integer video_type, ByteString unknownFields) {
      // Message keeps the adapter and the raw unknown-field bytes; unknownFields() later returns
      // them for equals, hashCode, encode and encodedSize.
      super(ADAPTER, unknownFields);
      this.rec_download_item = rec_download_item;
      this.end_position = end_position;
      this.current_download_stage = current_download_stage;
      this.add_task_timestamp = add_task_timestamp;
      this.start_download_timestamp = start_download_timestamp;
      this.finish_download_timestamp = finish_download_timestamp;
      this.current_download_progress = current_download_progress;
      this.download_source_size = download_source_size;
      this.play_state = play_state;
      // Wire's immutableCopyOf rejects a null list and stores an unmodifiable copy, which is why
      // equals, hashCode, toString and encode call methods on play_durations with no null check.
      this.play_durations = Internal.immutableCopyOf("play_durations", play_durations);
      this.strategy_type = strategy_type;
      this.is_valid_task = is_valid_task;
      this.any_app_extra_info = any_app_extra_info;
      this.is_pending_delete = is_pending_delete;
      this.delete_type = delete_type;
      this.delete_task_timestamp = delete_task_timestamp;
      this.play_end_position = play_end_position;
      this.video_type = video_type;
   }

   /**
    * Value equality across all 18 fields and the unknown-field bytes; two messages decoded from
    * the same bytes compare equal.
    */
   public boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else {
         if (other instanceof PreDownloadKVTaskItem) {
            PreDownloadKVTaskItem item = (PreDownloadKVTaskItem)other;
            // unknownFields is compared first. Internal.equals treats two nulls as equal, and
            // play_durations uses List.equals, so element order matters. The float goes through
            // Float.equals, so NaN equals NaN, but 0.0 and -0.0 differ.
            if (this.unknownFields().equals(item.unknownFields()) && Internal.equals(this.rec_download_item, item.rec_download_item) && Internal.equals(this.end_position, item.end_position) && Internal.equals(this.current_download_stage, item.current_download_stage) && Internal.equals(this.add_task_timestamp, item.add_task_timestamp) && Internal.equals(this.start_download_timestamp, item.start_download_timestamp) && Internal.equals(this.finish_download_timestamp, item.finish_download_timestamp) && Internal.equals(this.current_download_progress, item.current_download_progress) && Internal.equals(this.download_source_size, item.download_source_size) && Internal.equals(this.play_state, item.play_state) && this.play_durations.equals(item.play_durations) && Internal.equals(this.strategy_type, item.strategy_type) && Internal.equals(this.is_valid_task, item.is_valid_task) && Internal.equals(this.any_app_extra_info, item.any_app_extra_info) && Internal.equals(this.is_pending_delete, item.is_pending_delete) && Internal.equals(this.delete_type, item.delete_type) && Internal.equals(this.delete_task_timestamp, item.delete_task_timestamp) && Internal.equals(this.play_end_position, item.play_end_position) && Internal.equals(this.video_type, item.video_type)) {
               result = true;
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Lazily computes and caches the hash in the inherited hashCode field, where 0 means not yet
    * computed; a message whose real hash is 0 is recomputed on every call, with the same result.
    */
   public int hashCode() {
      int result = this.hashCode;
      int cachedHash = result;
      if (result == 0) {
         byte defaultHash = 0;
         // Seeds with the unknown-field hash times 37. Each later field i (1 to 18) adds hash
         // times 37 to the power 18 minus i, with int overflow wrapping. For example, video_type =
         // 2 adds exactly 2, and play_end_position adds its hash times 37.
         result = this.unknownFields().hashCode() * 37;
         int fieldHash;
         if (this.rec_download_item != null) {
            fieldHash = this.rec_download_item.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.end_position != null) {
            fieldHash = this.end_position.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.current_download_stage != null) {
            fieldHash = this.current_download_stage.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.add_task_timestamp != null) {
            fieldHash = this.add_task_timestamp.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.start_download_timestamp != null) {
            fieldHash = this.start_download_timestamp.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.finish_download_timestamp != null) {
            fieldHash = this.finish_download_timestamp.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.current_download_progress != null) {
            fieldHash = this.current_download_progress.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.download_source_size != null) {
            fieldHash = this.download_source_size.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.play_state != null) {
            fieldHash = this.play_state.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37 + this.play_durations.hashCode();
         result *= 37;
         if (this.strategy_type != null) {
            fieldHash = this.strategy_type.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.is_valid_task != null) {
            fieldHash = this.is_valid_task.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.any_app_extra_info != null) {
            fieldHash = this.any_app_extra_info.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.is_pending_delete != null) {
            fieldHash = this.is_pending_delete.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.delete_type != null) {
            fieldHash = this.delete_type.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.delete_task_timestamp != null) {
            fieldHash = this.delete_task_timestamp.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         if (this.play_end_position != null) {
            fieldHash = this.play_end_position.hashCode();
         } else {
            fieldHash = 0;
         }

         result = (result + fieldHash) * 37;
         // video_type is the last term, so it is added without a trailing multiply; a null
         // contributes 0 through defaultHash.
         fieldHash = defaultHash;
         if (this.video_type != null) {
            fieldHash = this.video_type.hashCode();
         }

         result += fieldHash;
         this.hashCode = result;
         cachedHash = result;
      }

      return cachedHash;
   }

   /**
    * Returns a fresh Builder preset with this message's values, so a caller can change a few
    * fields and build a new message while this one stays immutable.
    */
   public PreDownloadKVTaskItem.Builder newBuilder() {
      PreDownloadKVTaskItem.Builder builder = new PreDownloadKVTaskItem.Builder();
      builder.rec_download_item = this.rec_download_item;
      builder.end_position = this.end_position;
      builder.current_download_stage = this.current_download_stage;
      builder.add_task_timestamp = this.add_task_timestamp;
      builder.start_download_timestamp = this.start_download_timestamp;
      builder.finish_download_timestamp = this.finish_download_timestamp;
      builder.current_download_progress = this.current_download_progress;
      builder.download_source_size = this.download_source_size;
      builder.play_state = this.play_state;
      // Internal.copyOf gives the builder its own mutable list, so adding to
      // builder.play_durations does not touch this message's unmodifiable list.
      builder.play_durations = Internal.copyOf("play_durations", this.play_durations);
      builder.strategy_type = this.strategy_type;
      builder.is_valid_task = this.is_valid_task;
      builder.any_app_extra_info = this.any_app_extra_info;
      builder.is_pending_delete = this.is_pending_delete;
      builder.delete_type = this.delete_type;
      builder.delete_task_timestamp = this.delete_task_timestamp;
      builder.play_end_position = this.play_end_position;
      builder.video_type = this.video_type;
      // Carries the unknown-field bytes over, so a modify-and-rebuild cycle still re-emits fields
      // this class does not know.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Lists only non-null fields (and the list only when non-empty) in tag order; unknown fields
    * are never shown.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.rec_download_item != null) {
         builder.append(", rec_download_item=").append(this.rec_download_item);
      }

      if (this.end_position != null) {
         builder.append(", end_position=").append(this.end_position);
      }

      if (this.current_download_stage != null) {
         builder.append(", current_download_stage=").append(this.current_download_stage);
      }

      if (this.add_task_timestamp != null) {
         builder.append(", add_task_timestamp=").append(this.add_task_timestamp);
      }

      if (this.start_download_timestamp != null) {
         builder.append(", start_download_timestamp=").append(this.start_download_timestamp);
      }

      if (this.finish_download_timestamp != null) {
         builder.append(", finish_download_timestamp=").append(this.finish_download_timestamp);
      }

      if (this.current_download_progress != null) {
         builder.append(", current_download_progress=").append(this.current_download_progress);
      }

      if (this.download_source_size != null) {
         builder.append(", download_source_size=").append(this.download_source_size);
      }

      if (this.play_state != null) {
         builder.append(", play_state=").append(this.play_state);
      }

      if (!this.play_durations.isEmpty()) {
         builder.append(", play_durations=").append(this.play_durations);
      }

      if (this.strategy_type != null) {
         builder.append(", strategy_type=").append(this.strategy_type);
      }

      if (this.is_valid_task != null) {
         builder.append(", is_valid_task=").append(this.is_valid_task);
      }

      if (this.any_app_extra_info != null) {
         builder.append(", any_app_extra_info=").append(this.any_app_extra_info);
      }

      if (this.is_pending_delete != null) {
         builder.append(", is_pending_delete=").append(this.is_pending_delete);
      }

      if (this.delete_type != null) {
         builder.append(", delete_type=").append(this.delete_type);
      }

      if (this.delete_task_timestamp != null) {
         builder.append(", delete_task_timestamp=").append(this.delete_task_timestamp);
      }

      if (this.play_end_position != null) {
         builder.append(", play_end_position=").append(this.play_end_position);
      }

      if (this.video_type != null) {
         builder.append(", video_type=").append(this.video_type);
      }

      // Each entry begins with ", ", so replacing the first two characters swaps that separator
      // for the class prefix: ", end_position=5" becomes "PreDownloadKVTaskItem{end_position=5}".
      // With nothing set, the empty buffer becomes "PreDownloadKVTaskItem{}", because
      // StringBuilder.replace clamps the end index.
      return builder.replace(0, 2, "PreDownloadKVTaskItem{").append('}').toString();
   }

   /**
    * Codec for this message. LENGTH_DELIMITED marks it as a message type, so a parent message
    * embeds it as a length-prefixed record.
    */
   public static final class ProtoAdapter_PreDownloadKVTaskItem extends ProtoAdapter<PreDownloadKVTaskItem> {
      public ProtoAdapter_PreDownloadKVTaskItem() {
         // The class argument lets Wire report and reflect on the message type this adapter
         // serves.
         super(FieldEncoding.LENGTH_DELIMITED, PreDownloadKVTaskItem.class);
      }

      /**
       * Reads fields in any order into a fresh Builder until the reader signals the end, then
       * builds. A scalar tag seen twice keeps its last value, and tag 10 appends an element each
       * time.
       */
      public PreDownloadKVTaskItem decode(ProtoReader reader) throws IOException {
         PreDownloadKVTaskItem.Builder builder = new PreDownloadKVTaskItem.Builder();

         long token;
         for(token = reader.beginMessage(); true; ) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // A repeated tag 1 replaces the earlier nested item rather than merging with it.
               builder.rec_download_item(RecDownloadKVItem.ADAPTER.decode(reader));
               break;
            case 2:
               builder.end_position(ProtoAdapter.INT64.decode(reader));
               break;
            case 3:
               builder.current_download_stage(ProtoAdapter.INT32.decode(reader));
               break;
            case 4:
               builder.add_task_timestamp(ProtoAdapter.INT64.decode(reader));
               break;
            case 5:
               builder.start_download_timestamp(ProtoAdapter.INT64.decode(reader));
               break;
            case 6:
               builder.finish_download_timestamp(ProtoAdapter.INT64.decode(reader));
               break;
            case 7:
               builder.current_download_progress(ProtoAdapter.FLOAT.decode(reader));
               break;
            case 8:
               builder.download_source_size(ProtoAdapter.INT64.decode(reader));
               break;
            case 9:
               builder.play_state(ProtoAdapter.INT32.decode(reader));
               break;
            case 10:
               // Appends directly to the builder's list, which the Builder constructor creates as
               // an empty mutable list before decoding starts.
               builder.play_durations.add(PlayVideoDuration.ADAPTER.decode(reader));
               break;
            case 11:
               builder.strategy_type(ProtoAdapter.INT32.decode(reader));
               break;
            case 12:
               builder.is_valid_task(ProtoAdapter.BOOL.decode(reader));
               break;
            case 13:
               builder.any_app_extra_info(Any.ADAPTER.decode(reader));
               break;
            case 14:
               builder.is_pending_delete(ProtoAdapter.BOOL.decode(reader));
               break;
            case 15:
               builder.delete_type(ProtoAdapter.INT32.decode(reader));
               break;
            case 16:
               builder.delete_task_timestamp(ProtoAdapter.INT64.decode(reader));
               break;
            case 17:
               builder.play_end_position(ProtoAdapter.INT64.decode(reader));
               break;
            case 18:
               builder.video_type(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               // An unrecognised tag is read with the raw adapter for its wire type and kept as
               // unknown bytes in the builder, so build() passes it on and encode writes it back
               // later.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Writes each non-null field with its tag in ascending tag order, skipping nulls entirely. A
       * null and an explicit default are therefore different on the wire.
       */
      public void encode(ProtoWriter writer, PreDownloadKVTaskItem item) throws IOException {
         if (item.rec_download_item != null) {
            RecDownloadKVItem.ADAPTER.encodeWithTag(writer, 1, item.rec_download_item);
         }

         if (item.end_position != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 2, item.end_position);
         }

         if (item.current_download_stage != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, item.current_download_stage);
         }

         if (item.add_task_timestamp != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 4, item.add_task_timestamp);
         }

         if (item.start_download_timestamp != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 5, item.start_download_timestamp);
         }

         if (item.finish_download_timestamp != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 6, item.finish_download_timestamp);
         }

         if (item.current_download_progress != null) {
            ProtoAdapter.FLOAT.encodeWithTag(writer, 7, item.current_download_progress);
         }

         if (item.download_source_size != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 8, item.download_source_size);
         }

         if (item.play_state != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 9, item.play_state);
         }

         // asRepeated writes one tag-10 record per element and nothing for an empty list, which is
         // why it needs no null or empty guard.
         PlayVideoDuration.ADAPTER.asRepeated().encodeWithTag(writer, 10, item.play_durations);
         if (item.strategy_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 11, item.strategy_type);
         }

         if (item.is_valid_task != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 12, item.is_valid_task);
         }

         if (item.any_app_extra_info != null) {
            Any.ADAPTER.encodeWithTag(writer, 13, item.any_app_extra_info);
         }

         if (item.is_pending_delete != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 14, item.is_pending_delete);
         }

         if (item.delete_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 15, item.delete_type);
         }

         if (item.delete_task_timestamp != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 16, item.delete_task_timestamp);
         }

         if (item.play_end_position != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 17, item.play_end_position);
         }

         if (item.video_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 18, item.video_type);
         }

         // Unknown fields are appended after all known ones, so a decode and re-encode can move
         // them to the end compared with the input bytes.
         writer.writeBytes(item.unknownFields());
      }

      /**
       * Must return exactly the byte count encode will write, since a parent's writer uses it as
       * this message's length prefix; each branch mirrors the matching null check in encode.
       */
      public int encodedSize(PreDownloadKVTaskItem item) {
         int recDownloadItemSize;
         if (item.rec_download_item != null) {
            recDownloadItemSize = RecDownloadKVItem.ADAPTER.encodedSizeWithTag(1, item.rec_download_item);
         } else {
            recDownloadItemSize = 0;
         }

         int endPositionSize;
         if (item.end_position != null) {
            // For example, end_position = 300 alone gives 3 (1 key byte plus 2 varint bytes),
            // matching what encode writes for it.
            endPositionSize = ProtoAdapter.INT64.encodedSizeWithTag(2, item.end_position);
         } else {
            endPositionSize = 0;
         }

         int currentDownloadStageSize;
         if (item.current_download_stage != null) {
            currentDownloadStageSize = ProtoAdapter.INT32.encodedSizeWithTag(3, item.current_download_stage);
         } else {
            currentDownloadStageSize = 0;
         }

         int addTaskTimestampSize;
         if (item.add_task_timestamp != null) {
            addTaskTimestampSize = ProtoAdapter.INT64.encodedSizeWithTag(4, item.add_task_timestamp);
         } else {
            addTaskTimestampSize = 0;
         }

         int startDownloadTimestampSize;
         if (item.start_download_timestamp != null) {
            startDownloadTimestampSize = ProtoAdapter.INT64.encodedSizeWithTag(5, item.start_download_timestamp);
         } else {
            startDownloadTimestampSize = 0;
         }

         int finishDownloadTimestampSize;
         if (item.finish_download_timestamp != null) {
            finishDownloadTimestampSize = ProtoAdapter.INT64.encodedSizeWithTag(6, item.finish_download_timestamp);
         } else {
            finishDownloadTimestampSize = 0;
         }

         int currentDownloadProgressSize;
         if (item.current_download_progress != null) {
            currentDownloadProgressSize = ProtoAdapter.FLOAT.encodedSizeWithTag(7, item.current_download_progress);
         } else {
            currentDownloadProgressSize = 0;
         }

         int downloadSourceSizeSize;
         if (item.download_source_size != null) {
            downloadSourceSizeSize = ProtoAdapter.INT64.encodedSizeWithTag(8, item.download_source_size);
         } else {
            downloadSourceSizeSize = 0;
         }

         int playStateSize;
         if (item.play_state != null) {
            playStateSize = ProtoAdapter.INT32.encodedSizeWithTag(9, item.play_state);
         } else {
            playStateSize = 0;
         }

         // The sum is split into two statements only for length; the addition order does not
         // matter, but every field from encode must appear exactly once.
         int size = recDownloadItemSize + endPositionSize + currentDownloadStageSize + addTaskTimestampSize + startDownloadTimestampSize + finishDownloadTimestampSize + currentDownloadProgressSize + downloadSourceSizeSize + playStateSize + PlayVideoDuration.ADAPTER.asRepeated().encodedSizeWithTag(10, item.play_durations);

         int strategyTypeSize;
         if (item.strategy_type != null) {
            strategyTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(11, item.strategy_type);
         } else {
            strategyTypeSize = 0;
         }

         int isValidTaskSize;
         if (item.is_valid_task != null) {
            isValidTaskSize = ProtoAdapter.BOOL.encodedSizeWithTag(12, item.is_valid_task);
         } else {
            isValidTaskSize = 0;
         }

         int anyAppExtraInfoSize;
         if (item.any_app_extra_info != null) {
            anyAppExtraInfoSize = Any.ADAPTER.encodedSizeWithTag(13, item.any_app_extra_info);
         } else {
            anyAppExtraInfoSize = 0;
         }

         int isPendingDeleteSize;
         if (item.is_pending_delete != null) {
            isPendingDeleteSize = ProtoAdapter.BOOL.encodedSizeWithTag(14, item.is_pending_delete);
         } else {
            isPendingDeleteSize = 0;
         }

         int deleteTypeSize;
         if (item.delete_type != null) {
            deleteTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(15, item.delete_type);
         } else {
            deleteTypeSize = 0;
         }

         int deleteTaskTimestampSize;
         if (item.delete_task_timestamp != null) {
            deleteTaskTimestampSize = ProtoAdapter.INT64.encodedSizeWithTag(16, item.delete_task_timestamp);
         } else {
            deleteTaskTimestampSize = 0;
         }

         int playEndPositionSize;
         if (item.play_end_position != null) {
            playEndPositionSize = ProtoAdapter.INT64.encodedSizeWithTag(17, item.play_end_position);
         } else {
            playEndPositionSize = 0;
         }

         int videoTypeSize;
         if (item.video_type != null) {
            videoTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(18, item.video_type);
         } else {
            videoTypeSize = 0;
         }

         return size + strategyTypeSize + isValidTaskSize + anyAppExtraInfoSize + isPendingDeleteSize + deleteTypeSize + deleteTaskTimestampSize + playEndPositionSize + videoTypeSize + item.unknownFields().size();
      }

      /**
       * Produces a copy with nested messages redacted by their own adapters and all unknown fields
       * dropped; none of this message's scalar fields are redacted, so they pass through
       * unchanged.
       */
      public PreDownloadKVTaskItem redact(PreDownloadKVTaskItem item) {
         PreDownloadKVTaskItem.Builder builder = item.newBuilder();
         if (builder.rec_download_item != null) {
            builder.rec_download_item = RecDownloadKVItem.ADAPTER.redact(builder.rec_download_item);
         }

         // Replaces each list element in the builder's list with its redacted form through
         // PlayVideoDuration.ADAPTER.
         Internal.redactElements(builder.play_durations, PlayVideoDuration.ADAPTER);
         if (builder.any_app_extra_info != null) {
            builder.any_app_extra_info = Any.ADAPTER.redact(builder.any_app_extra_info);
         }

         // Unknown bytes cannot be inspected for sensitive content, so they are removed rather
         // than passed through.
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable assembly point with public fields and chainable setters. No field is required, so
    * build() accepts any combination, including all nulls.
    */
   public static final class Builder extends Message.Builder<PreDownloadKVTaskItem, PreDownloadKVTaskItem.Builder> {
      public Long add_task_timestamp;
      public Any any_app_extra_info;
      public Float current_download_progress;
      public Integer current_download_stage;
      public Long delete_task_timestamp;
      public Integer delete_type;
      public Long download_source_size;
      public Long end_position;
      public Long finish_download_timestamp;
      public Boolean is_pending_delete;
      public Boolean is_valid_task;
      public Long play_end_position;
      public List<PlayVideoDuration> play_durations;
      public Integer play_state;
      public RecDownloadKVItem rec_download_item;
      public Long start_download_timestamp;
      public Integer strategy_type;
      public Integer video_type;

      public Builder() {
         // Starts with an empty mutable list so decode can add to play_durations at once, and
         // build() never sees a null list unless a caller assigns one.
         this.play_durations = Internal.newMutableList();
      }

      public PreDownloadKVTaskItem.Builder add_task_timestamp(Long add_task_timestamp) {
         this.add_task_timestamp = add_task_timestamp;
         return this;
      }

      public PreDownloadKVTaskItem.Builder any_app_extra_info(Any any_app_extra_info) {
         this.any_app_extra_info = any_app_extra_info;
         return this;
      }

      /**
       * Passes every field to the full constructor with the unknown bytes buffered by decode or
       * addUnknownFields; it may be called repeatedly, each time yielding a new message.
       */
      public PreDownloadKVTaskItem build() {
         return new PreDownloadKVTaskItem(this.rec_download_item, this.end_position, this.current_download_stage, this.add_task_timestamp, this.start_download_timestamp, this.finish_download_timestamp, this.current_download_progress, this.download_source_size, this.play_state, this.play_durations, this.strategy_type, this.is_valid_task, this.any_app_extra_info, this.is_pending_delete, this.delete_type, this.delete_task_timestamp, this.play_end_position, this.video_type, super.buildUnknownFields());
      }

      public PreDownloadKVTaskItem.Builder current_download_progress(Float current_download_progress) {
         this.current_download_progress = current_download_progress;
         return this;
      }

      public PreDownloadKVTaskItem.Builder current_download_stage(Integer current_download_stage) {
         this.current_download_stage = current_download_stage;
         return this;
      }

      public PreDownloadKVTaskItem.Builder delete_task_timestamp(Long delete_task_timestamp) {
         this.delete_task_timestamp = delete_task_timestamp;
         return this;
      }

      public PreDownloadKVTaskItem.Builder delete_type(Integer delete_type) {
         this.delete_type = delete_type;
         return this;
      }

      public PreDownloadKVTaskItem.Builder download_source_size(Long download_source_size) {
         this.download_source_size = download_source_size;
         return this;
      }

      public PreDownloadKVTaskItem.Builder end_position(Long end_position) {
         this.end_position = end_position;
         return this;
      }

      public PreDownloadKVTaskItem.Builder finish_download_timestamp(Long finish_download_timestamp) {
         this.finish_download_timestamp = finish_download_timestamp;
         return this;
      }

      public PreDownloadKVTaskItem.Builder is_pending_delete(Boolean is_pending_delete) {
         this.is_pending_delete = is_pending_delete;
         return this;
      }

      public PreDownloadKVTaskItem.Builder is_valid_task(Boolean is_valid_task) {
         this.is_valid_task = is_valid_task;
         return this;
      }

      /**
       * checkElementsNotNull rejects a list containing null. The caller's list itself is stored,
       * so edits to it before build() still take effect, and build() then takes its own immutable
       * copy.
       */
      public PreDownloadKVTaskItem.Builder play_durations(List<PlayVideoDuration> play_durations) {
         Internal.checkElementsNotNull(play_durations);
         this.play_durations = play_durations;
         return this;
      }

      public PreDownloadKVTaskItem.Builder play_end_position(Long play_end_position) {
         this.play_end_position = play_end_position;
         return this;
      }

      public PreDownloadKVTaskItem.Builder play_state(Integer play_state) {
         this.play_state = play_state;
         return this;
      }

      public PreDownloadKVTaskItem.Builder rec_download_item(RecDownloadKVItem rec_download_item) {
         this.rec_download_item = rec_download_item;
         return this;
      }

      public PreDownloadKVTaskItem.Builder start_download_timestamp(Long start_download_timestamp) {
         this.start_download_timestamp = start_download_timestamp;
         return this;
      }

      public PreDownloadKVTaskItem.Builder strategy_type(Integer strategy_type) {
         this.strategy_type = strategy_type;
         return this;
      }

      public PreDownloadKVTaskItem.Builder video_type(Integer video_type) {
         this.video_type = video_type;
         return this;
      }
   }
}
