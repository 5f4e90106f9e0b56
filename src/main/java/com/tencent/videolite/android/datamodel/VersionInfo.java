/*
 * Carries a device's version details (OS version, device model, platform type, device name,
 * channel text and a type string) as a Wire protobuf message with six optional fields, tags 1 to
 * 6. ADAPTER decodes bytes tag by tag into a Builder, whose build makes the immutable instance. It
 * encodes an instance back in tag order, followed by any unknown fields kept from decoding.
 * newBuilder copies an instance into a Builder for edited copies. Any field may be null, meaning
 * absent, and every method here skips or null-checks it.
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

public final class VersionInfo extends Message<VersionInfo, VersionInfo.Builder> {
  public static final ProtoAdapter<VersionInfo> ADAPTER = new ProtoAdapter_VersionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are not filled in by the constructors or by decode here; a field missing
   * from the bytes stays null.
   */
  public static final String DEFAULT_OS_VERSION = "";

  public static final String DEFAULT_DEVICE_MODEL = "";

  public static final Integer DEFAULT_PLATFORM_TYPE = 0;

  public static final String DEFAULT_DEVICE_NAME = "";

  public static final String DEFAULT_CHANNEL_ID_TEXT = "";

  public static final String DEFAULT_TYPE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String os_version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_model;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer platform_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id_text;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  /**
   * Builds an instance with no unknown fields.
   */
  public VersionInfo(String os_version, String device_model, Integer platform_type, String device_name, String channel_id_text, String type) {
    this(os_version, device_model, platform_type, device_name, channel_id_text, type, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given, nulls included. The unknownFields bytes go to Message and are
   * written after the known fields on encode.
   */
  public VersionInfo(String os_version, String device_model, Integer platform_type, String device_name, String channel_id_text, String type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.os_version = os_version;
    this.device_model = device_model;
    this.platform_type = platform_type;
    this.device_name = device_name;
    this.channel_id_text = channel_id_text;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown fields, so build on an unchanged builder gives an equal
    // instance.
    Builder builder = new Builder();
    builder.os_version = os_version;
    builder.device_model = device_model;
    builder.platform_type = platform_type;
    builder.device_name = device_name;
    builder.channel_id_text = channel_id_text;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VersionInfo)) return false;
    VersionInfo o = (VersionInfo) other;
    // Null-safe, field-by-field comparison. Unknown fields are compared first, so instances that
    // differ only in unrecognised bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(device_model, o.device_model)
        && Internal.equals(platform_type, o.platform_type)
        && Internal.equals(device_name, o.device_name)
        && Internal.equals(channel_id_text, o.channel_id_text)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The result is cached in Message's hashCode field. A hash that happens to be 0 is recomputed
    // on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields fold in tag order with multiplier 37, and a null field counts as 0. Changing the
      // order changes every hash but not equality.
      result = result * 37 + (this.os_version != null ? this.os_version.hashCode() : 0);
      result = result * 37 + (this.device_model != null ? this.device_model.hashCode() : 0);
      result = result * 37 + (this.platform_type != null ? this.platform_type.hashCode() : 0);
      result = result * 37 + (this.device_name != null ? this.device_name.hashCode() : 0);
      result = result * 37 + (this.channel_id_text != null ? this.channel_id_text.hashCode() : 0);
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (device_model != null) builder.append(", device_model=").append(device_model);
    if (platform_type != null) builder.append(", platform_type=").append(platform_type);
    if (device_name != null) builder.append(", device_name=").append(device_name);
    if (channel_id_text != null) builder.append(", channel_id_text=").append(channel_id_text);
    if (type != null) builder.append(", type=").append(type);
    // Each present field adds a ", name=value" pair, and replace swaps the first ", " for
    // "VersionInfo{". Example: only type="a" gives "VersionInfo{type=a}", and all fields null
    // gives "VersionInfo{}".
    return builder.replace(0, 2, "VersionInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VersionInfo, Builder> {
    public String os_version;

    public String device_model;

    public Integer platform_type;

    public String device_name;

    public String channel_id_text;

    public String type;

    public Builder() {
    }

    /**
     * Setters return the builder for chaining and accept null to mark a field absent.
     */
    public Builder setOsVersion(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder setDeviceModel(String device_model) {
      this.device_model = device_model;
      return this;
    }

    public Builder setPlatformType(Integer platform_type) {
      this.platform_type = platform_type;
      return this;
    }

    public Builder setDeviceName(String device_name) {
      this.device_name = device_name;
      return this;
    }

    public Builder setChannelIdText(String channel_id_text) {
      this.channel_id_text = channel_id_text;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    @Override
    public VersionInfo build() {
      // Unknown fields added to the builder are packed into bytes here and attached to the new
      // instance.
      return new VersionInfo(os_version, device_model, platform_type, device_name, channel_id_text, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VersionInfo extends ProtoAdapter<VersionInfo> {
    ProtoAdapter_VersionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VersionInfo.class);
    }

    @Override
    public int encodedSize(VersionInfo value) {
      // Must equal the bytes encode writes. Example: os_version "10" costs 1 key byte, 1 length
      // byte and 2 data bytes, so 4 in all. platform_type 3 costs 2. A negative platform_type
      // costs 11, because INT32 sign-extends it to a 10-byte varint.
      return (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.os_version) : 0)
          + (value.device_model != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_model) : 0)
          + (value.platform_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.platform_type) : 0)
          + (value.device_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.device_name) : 0)
          + (value.channel_id_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.channel_id_text) : 0)
          + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VersionInfo value) throws IOException {
      // Fields go out in ascending tag order, null ones are skipped entirely, and unknown bytes
      // come last.
      if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.os_version);
      if (value.device_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_model);
      if (value.platform_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.platform_type);
      if (value.device_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.device_name);
      if (value.channel_id_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channel_id_text);
      if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VersionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. Tags may arrive in any order, and a repeated tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setOsVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setDeviceModel(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setPlatformType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setDeviceName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setChannelIdText(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setType(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1–6 are read with the raw adapter for their wire type and kept, so
            // re-encoding passes them through.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must get the token from beginMessage to close this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VersionInfo redact(VersionInfo value) {
      // Drops only the unknown fields; all six known fields are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
