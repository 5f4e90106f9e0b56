/*
 * Carries twelve optional string fields, tags 1 to 12 in declaration order, as an immutable
 * protobuf message, with a Wire adapter for the wire format and a mutable builder for assembly.
 * The adapter's decode walks the tags into builder setters and builds once the message ends.
 * encode and encodedSize both visit the same fields in tag order, skipping nulls, then add the
 * unknown-field bytes. newBuilder and build convert in both directions and carry every field and
 * the unknown bytes over, and equals, hashCode and toString all handle each field as nullable. No
 * field is validated or parsed: every value stays an opaque string.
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

public final class GenerateCaidParams extends Message<GenerateCaidParams, GenerateCaidParams.GenerateCaidParamsBuilder> {
   /**
    * The constructor passes this single shared adapter to Message, so the inherited Message
    * encoding methods use it for this type.
    */
   public static final ProtoAdapter<GenerateCaidParams> ADAPTER = new GenerateCaidParams.GenerateCaidParamsAdapter();
   private static final long serialVersionUID = 0L;
   /**
    * Like the other DEFAULT_ constants, this is never applied. The builder starts with every field
    * null and decode only sets fields whose tag appears, so a message missing tag 1 has boot_time
    * null rather than "".
    */
   public static final String DEFAULT_BOOT_TIME = "";
   public static final String DEFAULT_COUNTRY_CODE = "";
   public static final String DEFAULT_LANGUAGE = "";
   public static final String DEFAULT_DEVICE_NAME = "";
   public static final String DEFAULT_SYSTEM_VERSION = "";
   public static final String DEFAULT_DEVICE_MACHINE = "";
   public static final String DEFAULT_CARRIER_INFO = "";
   public static final String DEFAULT_MEMORY_CAPACITY = "";
   public static final String DEFAULT_DISK_CAPACITY = "";
   public static final String DEFAULT_SYSTEM_UPDATE_TIME = "";
   public static final String DEFAULT_DEVICE_MODEL = "";
   public static final String DEFAULT_TIME_ZONE = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String boot_time;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String country_code;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String language;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String device_name;
   @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String system_version;
   @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String device_machine;
   @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String carrier_info;
   @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String memory_capacity;
   @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String disk_capacity;
   @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String system_update_time;
   @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String device_model;
   @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String time_zone;

   /**
    * Builds a message with no unknown fields. Callers must pass all twelve strings in tag order,
    * and because they share one type, a swapped pair of arguments still compiles.
    */
   public GenerateCaidParams(String boot_time, String country_code, String language, String device_name, String system_version, String device_machine, String carrier_info, String memory_capacity, String disk_capacity, String system_update_time, String device_model, String time_zone) {
      this(boot_time, country_code, language, device_name, system_version, device_machine, carrier_info, memory_capacity, disk_capacity, system_update_time, device_model, time_zone, ByteString.EMPTY);
   }

   /**
    * The builder's build reaches this constructor; the unknown bytes there come from decoded tags
    * outside 1 to 12.
    */
   public GenerateCaidParams(String boot_time, String country_code, String language, String device_name, String system_version, String device_machine, String carrier_info, String memory_capacity, String disk_capacity, String system_update_time, String device_model, String time_zone, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.boot_time = boot_time;
      this.country_code = country_code;
      this.language = language;
      this.device_name = device_name;
      this.system_version = system_version;
      this.device_machine = device_machine;
      this.carrier_info = carrier_info;
      this.memory_capacity = memory_capacity;
      this.disk_capacity = disk_capacity;
      this.system_update_time = system_update_time;
      this.device_model = device_model;
      this.time_zone = time_zone;
   }

   /**
    * Copies every field and the unknown bytes, so newBuilder().build() equals this message.
    * Changing a setter on the copy leaves this instance untouched, because the message's fields
    * are final.
    */
   public GenerateCaidParams.GenerateCaidParamsBuilder newBuilder() {
      GenerateCaidParams.GenerateCaidParamsBuilder builder = new GenerateCaidParams.GenerateCaidParamsBuilder();
      builder.boot_time = this.boot_time;
      builder.country_code = this.country_code;
      builder.language = this.language;
      builder.device_name = this.device_name;
      builder.system_version = this.system_version;
      builder.device_machine = this.device_machine;
      builder.carrier_info = this.carrier_info;
      builder.memory_capacity = this.memory_capacity;
      builder.disk_capacity = this.disk_capacity;
      builder.system_update_time = this.system_update_time;
      builder.device_model = this.device_model;
      builder.time_zone = this.time_zone;
      // Carrying the unknown bytes over means a message that is edited and re-encoded keeps the
      // fields this class does not declare.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GenerateCaidParams)) {
         return false;
      } else {
         GenerateCaidParams o = (GenerateCaidParams)other;
         // Compares the unknown fields first, then the twelve fields in tag order, and stops at
         // the first mismatch. Internal.equals treats two nulls as equal, so a field absent on
         // both sides matches, while null against "" does not.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.boot_time, o.boot_time) || !Internal.equals(this.country_code, o.country_code) || !Internal.equals(this.language, o.language) || !Internal.equals(this.device_name, o.device_name) || !Internal.equals(this.system_version, o.system_version) || !Internal.equals(this.device_machine, o.device_machine) || !Internal.equals(this.carrier_info, o.carrier_info) || !Internal.equals(this.memory_capacity, o.memory_capacity) || !Internal.equals(this.disk_capacity, o.disk_capacity) || !Internal.equals(this.system_update_time, o.system_update_time) || !Internal.equals(this.device_model, o.device_model) || !Internal.equals(this.time_zone, o.time_zone) ? false : true;
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited field, with 0 meaning not computed, so a message whose
      // hash works out to exactly 0 is rehashed on each call. Starting from the unknown-field hash
      // h, each field folds in as result*37 + hash, with null adding 0. With only time_zone set,
      // to hash t, the result is h*37^12 + t in int arithmetic that wraps on overflow.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.boot_time != null ? this.boot_time.hashCode() : 0);
         result = result * 37 + (this.country_code != null ? this.country_code.hashCode() : 0);
         result = result * 37 + (this.language != null ? this.language.hashCode() : 0);
         result = result * 37 + (this.device_name != null ? this.device_name.hashCode() : 0);
         result = result * 37 + (this.system_version != null ? this.system_version.hashCode() : 0);
         result = result * 37 + (this.device_machine != null ? this.device_machine.hashCode() : 0);
         result = result * 37 + (this.carrier_info != null ? this.carrier_info.hashCode() : 0);
         result = result * 37 + (this.memory_capacity != null ? this.memory_capacity.hashCode() : 0);
         result = result * 37 + (this.disk_capacity != null ? this.disk_capacity.hashCode() : 0);
         result = result * 37 + (this.system_update_time != null ? this.system_update_time.hashCode() : 0);
         result = result * 37 + (this.device_model != null ? this.device_model.hashCode() : 0);
         result = result * 37 + (this.time_zone != null ? this.time_zone.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Only non-null fields are printed, each prefixed with ", ", and unknown fields are never
    * shown.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.boot_time != null) {
         builder.append(", boot_time=");
         builder.append(this.boot_time);
      }

      if (this.country_code != null) {
         builder.append(", country_code=");
         builder.append(this.country_code);
      }

      if (this.language != null) {
         builder.append(", language=");
         builder.append(this.language);
      }

      if (this.device_name != null) {
         builder.append(", device_name=");
         builder.append(this.device_name);
      }

      if (this.system_version != null) {
         builder.append(", system_version=");
         builder.append(this.system_version);
      }

      if (this.device_machine != null) {
         builder.append(", device_machine=");
         builder.append(this.device_machine);
      }

      if (this.carrier_info != null) {
         builder.append(", carrier_info=");
         builder.append(this.carrier_info);
      }

      if (this.memory_capacity != null) {
         builder.append(", memory_capacity=");
         builder.append(this.memory_capacity);
      }

      if (this.disk_capacity != null) {
         builder.append(", disk_capacity=");
         builder.append(this.disk_capacity);
      }

      if (this.system_update_time != null) {
         builder.append(", system_update_time=");
         builder.append(this.system_update_time);
      }

      if (this.device_model != null) {
         builder.append(", device_model=");
         builder.append(this.device_model);
      }

      if (this.time_zone != null) {
         builder.append(", time_zone=");
         builder.append(this.time_zone);
      }

      // Replacing characters 0 to 2 turns the first ", " into the class prefix. With only language
      // "en" and time_zone "UTC" set, ", language=en, time_zone=UTC" becomes
      // "GenerateCaidParams{language=en, time_zone=UTC}". If every field is null the builder is
      // empty, replace clamps its end to 0, and the result is "GenerateCaidParams{}".
      return builder.replace(0, 2, "GenerateCaidParams{").append('}').toString();
   }

   public static final class GenerateCaidParamsAdapter extends ProtoAdapter<GenerateCaidParams> {
      public GenerateCaidParamsAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, GenerateCaidParams.class);
      }

      /**
       * Sums the same per-field sizes that encode writes, and the two must stay in step, since
       * this size becomes the length prefix when the message is nested. Each non-null field costs
       * a one-byte key (every tag up to 15 fits in one byte), a varint length and its UTF-8 bytes.
       * boot_time "12345" costs 1 + 1 + 5 = 7, and a 200-byte device_name costs 1 + 2 + 200 = 203.
       * Unknown fields add their raw size.
       */
      public int encodedSize(GenerateCaidParams value) {
         return (value.boot_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.boot_time) : 0) + (value.country_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.country_code) : 0) + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.language) : 0) + (value.device_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.device_name) : 0) + (value.system_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.system_version) : 0) + (value.device_machine != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_machine) : 0) + (value.carrier_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.carrier_info) : 0) + (value.memory_capacity != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.memory_capacity) : 0) + (value.disk_capacity != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.disk_capacity) : 0) + (value.system_update_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.system_update_time) : 0) + (value.device_model != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.device_model) : 0) + (value.time_zone != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.time_zone) : 0) + value.unknownFields().size();
      }

      /**
       * Fields go out in ascending tag order with nulls skipped, so an empty string is written as
       * a key with zero length, while a null leaves no trace.
       */
      public void encode(ProtoWriter writer, GenerateCaidParams value) throws IOException {
         if (value.boot_time != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.boot_time);
         }

         if (value.country_code != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.country_code);
         }

         if (value.language != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.language);
         }

         if (value.device_name != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.device_name);
         }

         if (value.system_version != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.system_version);
         }

         if (value.device_machine != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_machine);
         }

         if (value.carrier_info != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.carrier_info);
         }

         if (value.memory_capacity != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.memory_capacity);
         }

         if (value.disk_capacity != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.disk_capacity);
         }

         if (value.system_update_time != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.system_update_time);
         }

         if (value.device_model != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.device_model);
         }

         if (value.time_zone != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.time_zone);
         }

         // Unknown bytes always follow the known fields, so a decode and encode round trip moves
         // them to the end, wherever they sat in the input.
         writer.writeBytes(value.unknownFields());
      }

      /**
       * Fields may arrive in any order and may repeat; the builder absorbs each one as it comes,
       * and the message is built only after the whole input is consumed.
       */
      public GenerateCaidParams decode(ProtoReader reader) throws IOException {
         GenerateCaidParams.GenerateCaidParamsBuilder builder = new GenerateCaidParams.GenerateCaidParamsBuilder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // -1 means this message's bytes are exhausted. endMessage must receive the token from
            // beginMessage so the reader returns to the enclosing scope before build runs.
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Each case overwrites the builder field, so if tag 1 appears twice, the later
               // boot_time replaces the earlier one.
               builder.setBootTime(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.setCountryCode(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.setLanguage(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               builder.setDeviceName(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.setSystemVersion(ProtoAdapter.STRING.decode(reader));
               break;
            case 6:
               builder.setDeviceMachine(ProtoAdapter.STRING.decode(reader));
               break;
            case 7:
               builder.setCarrierInfo(ProtoAdapter.STRING.decode(reader));
               break;
            case 8:
               builder.setMemoryCapacity(ProtoAdapter.STRING.decode(reader));
               break;
            case 9:
               builder.setDiskCapacity(ProtoAdapter.STRING.decode(reader));
               break;
            case 10:
               builder.setSystemUpdateTime(ProtoAdapter.STRING.decode(reader));
               break;
            case 11:
               builder.setDeviceModel(ProtoAdapter.STRING.decode(reader));
               break;
            case 12:
               builder.setTimeZone(ProtoAdapter.STRING.decode(reader));
               break;
            // Any tag outside 1 to 12 is read with the raw adapter for its wire encoding and
            // recorded on the builder. Such fields survive decoding and are re-emitted by encode.
            default:
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * None of the twelve fields carries a redaction marker, so the result differs from the input
       * only by having no unknown fields.
       */
      public GenerateCaidParams redact(GenerateCaidParams value) {
         GenerateCaidParams.GenerateCaidParamsBuilder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable counterpart of the message with public fields. Fields can be assigned directly or
    * through the chaining setters, and unset ones reach the message as null.
    */
   public static final class GenerateCaidParamsBuilder extends com.squareup.wire.Message.Builder<GenerateCaidParams, GenerateCaidParams.GenerateCaidParamsBuilder> {
      public String boot_time;
      public String country_code;
      public String language;
      public String device_name;
      public String system_version;
      public String device_machine;
      public String carrier_info;
      public String memory_capacity;
      public String disk_capacity;
      public String system_update_time;
      public String device_model;
      public String time_zone;

      /**
       * Each call creates a new message from the current field values, so the builder can be
       * reused and changed without affecting messages already built.
       */
      public GenerateCaidParams build() {
         return new GenerateCaidParams(this.boot_time, this.country_code, this.language, this.device_name, this.system_version, this.device_machine, this.carrier_info, this.memory_capacity, this.disk_capacity, this.system_update_time, this.device_model, this.time_zone, super.buildUnknownFields());
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setBootTime(String boot_time) {
         this.boot_time = boot_time;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setCountryCode(String country_code) {
         this.country_code = country_code;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setLanguage(String language) {
         this.language = language;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setDeviceName(String device_name) {
         this.device_name = device_name;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setSystemVersion(String system_version) {
         this.system_version = system_version;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setDeviceMachine(String device_machine) {
         this.device_machine = device_machine;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setCarrierInfo(String carrier_info) {
         this.carrier_info = carrier_info;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setMemoryCapacity(String memory_capacity) {
         this.memory_capacity = memory_capacity;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setDiskCapacity(String disk_capacity) {
         this.disk_capacity = disk_capacity;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setSystemUpdateTime(String system_update_time) {
         this.system_update_time = system_update_time;
         return this;
      }

      public GenerateCaidParams.GenerateCaidParamsBuilder setDeviceModel(String device_model) {
         this.device_model = device_model;
         return this;
      }

      /**
       * Setter for tag 12; like the others, it stores the value as given, null included, with no
       * checks.
       */
      public GenerateCaidParams.GenerateCaidParamsBuilder setTimeZone(String time_zone) {
         this.time_zone = time_zone;
         return this;
      }
   }
}
