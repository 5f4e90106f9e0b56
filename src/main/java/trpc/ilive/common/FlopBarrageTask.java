/*
 * Holds an immutable Wire protobuf message with ten optional fields: string ids, a room id, a
 * UserID, start and stop times, a duration, an EFlopStatus, a nested FlopBarrage and a version.
 * Decode feeds each recognised tag into a FlopBarrageTaskBuilder setter and calls build at the end
 * of the message. Encode and encodedSize walk the same fields in tag order and append unrecognised
 * bytes last. Nested UserID, EFlopStatus and FlopBarrage values go through their own adapters,
 * which define how those parts look on the wire.
 */
package trpc.ilive.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FlopBarrageTask extends Message<FlopBarrageTask, FlopBarrageTask.FlopBarrageTaskBuilder> {
   public static final ProtoAdapter<FlopBarrageTask> ADAPTER = new FlopBarrageTaskAdapter();
   /**
    * Neither the constructors nor the decoder here substitute these defaults, so any absent field
    * stays null and a reader of room_id, duration or version must handle null itself instead of
    * expecting 0.
    */
   public static final Long DEFAULT_ROOM_ID = 0L;
   public static final String DEFAULT_PROGRAM_ID = "";
   public static final Long DEFAULT_START_TIME = 0L;
   public static final Integer DEFAULT_DURATION = 0;
   /**
    * Even so, a message with no tag 7 decodes with flop_status null, not FLOP_BEGIN.
    */
   public static final EFlopStatus DEFAULT_FLOP_STATUS = EFlopStatus.FLOP_BEGIN;
   public static final Long DEFAULT_STOP_TIME = 0L;
   public static final String DEFAULT_FLOP_TASK_ID = "";
   public static final Long DEFAULT_VERSION = 0L;
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String flop_task_id;
   /**
    * UINT64 treats the Long's 64 bits as unsigned, so room ids of 2^63 or more appear in Java as
    * negative values while the encoded bytes round-trip unchanged.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
   )
   public final Long room_id;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
   )
   public final String program_id;
   @WireField(
      adapter = "trpc.ilive.common.UserID#ADAPTER",
      tag = 4
   )
   public final UserID flop_user;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
   )
   public final Long start_time;
   /**
    * As INT32, a negative duration is sign-extended to a ten-byte varint; 30 costs 1 tag byte plus
    * 1 data byte, while -1 costs 1 plus 10.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
   )
   public final Integer duration;
   @WireField(
      adapter = "trpc.ilive.common.EFlopStatus#ADAPTER",
      tag = 7
   )
   public final EFlopStatus flop_status;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 8
   )
   public final Long stop_time;
   @WireField(
      adapter = "trpc.ilive.common.FlopBarrage#ADAPTER",
      tag = 9
   )
   public final FlopBarrage barrage;
   /**
    * Tag 10 still fits in a one-byte key, because 10 shifted left by 3 is 80, which is below 128.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 10
   )
   public final Long version;

   /**
    * This convenience form has no unknown fields. Arguments follow tag order 1 to 10, so swapping
    * the two String arguments or two of the Long arguments still compiles but stores the values in
    * the wrong fields.
    */
   public FlopBarrageTask(String flop_task_id, Long room_id, String program_id, UserID flop_user, Long start_time, Integer duration, EFlopStatus flop_status, Long stop_time, FlopBarrage barrage, Long version) {
      this(flop_task_id, room_id, program_id, flop_user, start_time, duration, flop_status, stop_time, barrage, version, ByteString.EMPTY);
   }

   /**
    * unknownFields keeps unrecognised bytes, including unknown status numbers, for re-encoding.
    */
   public FlopBarrageTask(String flop_task_id, Long room_id, String program_id, UserID flop_user, Long start_time, Integer duration, EFlopStatus flop_status, Long stop_time, FlopBarrage barrage, Long version, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.flop_task_id = flop_task_id;
      this.room_id = room_id;
      this.program_id = program_id;
      this.flop_user = flop_user;
      this.start_time = start_time;
      this.duration = duration;
      this.flop_status = flop_status;
      this.stop_time = stop_time;
      this.barrage = barrage;
      this.version = version;
   }

   /**
    * Copies all ten fields and the unknown fields into a fresh builder, so changing one field and
    * rebuilding keeps everything else, which redact relies on.
    */
   public FlopBarrageTaskBuilder newBuilder() {
      FlopBarrageTaskBuilder builder = new FlopBarrageTaskBuilder();
      builder.flopTaskId = this.flop_task_id;
      builder.roomId = this.room_id;
      builder.programId = this.program_id;
      builder.flopUser = this.flop_user;
      builder.startTime = this.start_time;
      builder.duration = this.duration;
      builder.flopStatus = this.flop_status;
      builder.stopTime = this.stop_time;
      builder.barrage = this.barrage;
      builder.version = this.version;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof FlopBarrageTask)) {
         return false;
      } else {
         FlopBarrageTask o = (FlopBarrageTask)other;
         // Unknown fields are compared first and count toward equality, so a message whose
         // unrecognised status number was kept under tag 7 differs from one with the same fields
         // and flop_status null.
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.flop_task_id, o.flop_task_id) && Internal.equals(this.room_id, o.room_id) && Internal.equals(this.program_id, o.program_id) && Internal.equals(this.flop_user, o.flop_user) && Internal.equals(this.start_time, o.start_time) && Internal.equals(this.duration, o.duration) && Internal.equals(this.flop_status, o.flop_status) && Internal.equals(this.stop_time, o.stop_time) && Internal.equals(this.barrage, o.barrage) && Internal.equals(this.version, o.version);
      }
   }

   public int hashCode() {
      // The hash is cached in the hashCode field inherited from Message; 0 means not computed, so
      // a hash that happens to be 0 is recomputed on each call. Each step multiplies by 37 and
      // adds the next field's hash, using 0 for null.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.flop_task_id != null ? this.flop_task_id.hashCode() : 0);
         result = result * 37 + (this.room_id != null ? this.room_id.hashCode() : 0);
         result = result * 37 + (this.program_id != null ? this.program_id.hashCode() : 0);
         result = result * 37 + (this.flop_user != null ? this.flop_user.hashCode() : 0);
         result = result * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
         result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
         result = result * 37 + (this.flop_status != null ? this.flop_status.hashCode() : 0);
         result = result * 37 + (this.stop_time != null ? this.stop_time.hashCode() : 0);
         result = result * 37 + (this.barrage != null ? this.barrage.hashCode() : 0);
         result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.flop_task_id != null) {
         builder.append(", flop_task_id=");
         builder.append(this.flop_task_id);
      }

      if (this.room_id != null) {
         builder.append(", room_id=");
         builder.append(this.room_id);
      }

      if (this.program_id != null) {
         builder.append(", program_id=");
         builder.append(this.program_id);
      }

      if (this.flop_user != null) {
         builder.append(", flop_user=");
         builder.append(this.flop_user);
      }

      if (this.start_time != null) {
         builder.append(", start_time=");
         builder.append(this.start_time);
      }

      if (this.duration != null) {
         builder.append(", duration=");
         builder.append(this.duration);
      }

      if (this.flop_status != null) {
         builder.append(", flop_status=");
         builder.append(this.flop_status);
      }

      if (this.stop_time != null) {
         builder.append(", stop_time=");
         builder.append(this.stop_time);
      }

      if (this.barrage != null) {
         builder.append(", barrage=");
         builder.append(this.barrage);
      }

      if (this.version != null) {
         builder.append(", version=");
         builder.append(this.version);
      }

      // Each appended part starts with ", "; replacing the first two characters turns that
      // separator into the type name, and with all fields null the result is "FlopBarrageTask{}".
      return builder.replace(0, 2, "FlopBarrageTask{").append('}').toString();
   }

   public static final class FlopBarrageTaskBuilder extends Builder<FlopBarrageTask, FlopBarrageTaskBuilder> {
      public String flopTaskId;
      public Long roomId;
      public String programId;
      public UserID flopUser;
      public Long startTime;
      public Integer duration;
      public EFlopStatus flopStatus;
      public Long stopTime;
      public FlopBarrage barrage;
      public Long version;

      /**
       * Setters return the builder for chaining and accept null, which clears the field.
       */
      public FlopBarrageTaskBuilder setFlopTaskId(String flopTaskId) {
         this.flopTaskId = flopTaskId;
         return this;
      }

      public FlopBarrageTaskBuilder setRoomId(Long roomId) {
         this.roomId = roomId;
         return this;
      }

      public FlopBarrageTaskBuilder setProgramId(String programId) {
         this.programId = programId;
         return this;
      }

      public FlopBarrageTaskBuilder setFlopUser(UserID flopUser) {
         this.flopUser = flopUser;
         return this;
      }

      public FlopBarrageTaskBuilder setStartTime(Long startTime) {
         this.startTime = startTime;
         return this;
      }

      public FlopBarrageTaskBuilder setDuration(Integer duration) {
         this.duration = duration;
         return this;
      }

      public FlopBarrageTaskBuilder setFlopStatus(EFlopStatus flopStatus) {
         this.flopStatus = flopStatus;
         return this;
      }

      public FlopBarrageTaskBuilder setStopTime(Long stopTime) {
         this.stopTime = stopTime;
         return this;
      }

      public FlopBarrageTaskBuilder setBarrage(FlopBarrage barrage) {
         this.barrage = barrage;
         return this;
      }

      public FlopBarrageTaskBuilder setVersion(Long version) {
         this.version = version;
         return this;
      }

      /**
       * No validation happens here; any of the ten fields may be null in the built message.
       */
      public FlopBarrageTask build() {
         return new FlopBarrageTask(this.flopTaskId, this.roomId, this.programId, this.flopUser, this.startTime, this.duration, this.flopStatus, this.stopTime, this.barrage, this.version, super.buildUnknownFields());
      }
   }

   public static final class FlopBarrageTaskAdapter extends ProtoAdapter<FlopBarrageTask> {
      public FlopBarrageTaskAdapter() {
         // LENGTH_DELIMITED means this message is length-prefixed when embedded in another
         // message, and the FlopBarrage at tag 9 is written the same way inside it.
         super(FieldEncoding.LENGTH_DELIMITED, FlopBarrageTask.class);
      }

      public int encodedSize(FlopBarrageTask value) {
         // Must equal the byte count encode produces, using the same null checks, because an
         // enclosing writer relies on it for the length prefix. For example, with only
         // flop_task_id "t1" and duration 30 set, the size is 1+1+2 plus 1+1, which is 6 bytes,
         // plus any unknown fields.
         return (value.flop_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.flop_task_id) : 0) + (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.room_id) : 0) + (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.program_id) : 0) + (value.flop_user != null ? UserID.ADAPTER.encodedSizeWithTag(4, value.flop_user) : 0) + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0) + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.duration) : 0) + (value.flop_status != null ? EFlopStatus.ADAPTER.encodedSizeWithTag(7, value.flop_status) : 0) + (value.stop_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.stop_time) : 0) + (value.barrage != null ? FlopBarrage.ADAPTER.encodedSizeWithTag(9, value.barrage) : 0) + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.version) : 0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, FlopBarrageTask value) throws IOException {
         if (value.flop_task_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.flop_task_id);
         }

         if (value.room_id != null) {
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.room_id);
         }

         if (value.program_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.program_id);
         }

         if (value.flop_user != null) {
            UserID.ADAPTER.encodeWithTag(writer, 4, value.flop_user);
         }

         if (value.start_time != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
         }

         if (value.duration != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.duration);
         }

         if (value.flop_status != null) {
            EFlopStatus.ADAPTER.encodeWithTag(writer, 7, value.flop_status);
         }

         if (value.stop_time != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.stop_time);
         }

         if (value.barrage != null) {
            FlopBarrage.ADAPTER.encodeWithTag(writer, 9, value.barrage);
         }

         if (value.version != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 10, value.version);
         }

         // Unknown fields go out after every known tag, so re-encoding may reorder bytes: an
         // unrecognised status number read under tag 7 is written after tag 10.
         writer.writeBytes(value.unknownFields());
      }

      public FlopBarrageTask decode(ProtoReader reader) throws IOException {
         FlopBarrageTaskBuilder builder = new FlopBarrageTaskBuilder();
         // endMessage must receive this token once nextTag returns -1 at the end of this message's
         // bytes; FlopBarrage's decode, called for tag 9, opens and closes its own bounds the same
         // way inside this loop.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.setFlopTaskId(ProtoAdapter.STRING.decode(reader));
               // break only leaves the switch; the loop keeps reading tags, and a repeated tag
               // overwrites the earlier value.
               break;
            case 2:
               builder.setRoomId(ProtoAdapter.UINT64.decode(reader));
               break;
            case 3:
               builder.setProgramId(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.setFlopUser(UserID.ADAPTER.decode(reader));
               break;
            case 5:
               builder.setStartTime(ProtoAdapter.INT64.decode(reader));
               break;
            case 6:
               builder.setDuration(ProtoAdapter.INT32.decode(reader));
               break;
            case 7:
               // EFlopStatus.ADAPTER throws EnumConstantNotFoundException for a number with no
               // matching constant. The catch stores that number under tag 7 so that encode
               // re-emits it, and it leaves flop_status as it was: null unless an earlier tag 7
               // set it.
               try {
                  builder.setFlopStatus(EFlopStatus.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // unknown enum values are kept as raw varints
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            case 8:
               builder.setStopTime(ProtoAdapter.INT64.decode(reader));
               break;
            case 9:
               builder.setBarrage(FlopBarrage.ADAPTER.decode(reader));
               break;
            case 10:
               builder.setVersion(ProtoAdapter.INT64.decode(reader));
               break;
            default:
               // Other tags are read with the raw adapter for their wire type and kept as unknown
               // fields rather than rejected.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Redacts the nested UserID and FlopBarrage through their own adapters and clears unknown
       * fields, which also drops any unrecognised status number kept by decode. The ids, times,
       * duration, status and version pass through unchanged.
       */
      public FlopBarrageTask redact(FlopBarrageTask value) {
         FlopBarrageTaskBuilder builder = value.newBuilder();
         if (builder.flopUser != null) {
            builder.flopUser = UserID.ADAPTER.redact(builder.flopUser);
         }

         if (builder.barrage != null) {
            builder.barrage = FlopBarrage.ADAPTER.redact(builder.barrage);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
