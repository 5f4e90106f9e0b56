/*
 * Immutable Wire protobuf message with seven optional fields on tags 1 to 7, five strings and two
 * INT32 numbers, where null means absent. The nested adapter decodes bytes into a Builder one tag
 * at a time and builds the message; encode walks the fields back out in tag order, and newBuilder
 * turns a message into a Builder for edits. Unrecognized fields survive as raw bytes through
 * decode, equals, hashCode and encode, so unknown data round-trips.
 */
package com.tencent.qqlive.protocol.vb.pb;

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
  /**
   * Handed to Message in both constructors; it is the codec every instance serializes with.
   */
  public static final ProtoAdapter<VersionInfo> ADAPTER = new ProtoAdapter_VersionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These constants are not substituted on decode. An absent field reads as null, and callers must
   * fall back to them themselves.
   */
  public static final String DEFAULT_APP_NAME = "";

  public static final String DEFAULT_VERSION_CODE = "";

  public static final Integer DEFAULT_BUILD_TYPE = 0;

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_SDK_VERSION = "";

  public static final String DEFAULT_PROTOCOL_VERSION = "";

  public static final Integer DEFAULT_BUILD_NUMBER = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_code;

  /**
   * INT32 encoding writes a negative build_type as a ten-byte varint, compared with one byte for
   * values 0 to 127.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer build_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String protocol_version;

  /**
   * Tag 7 with the varint wire type gives key byte 56, a single byte like every tag below 16.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer build_number;

  /**
   * Starts with no unknown fields.
   */
  public VersionInfo(String app_name, String version_code, Integer build_type, String channel, String sdk_version, String protocol_version, Integer build_number) {
    this(app_name, version_code, build_type, channel, sdk_version, protocol_version, build_number, ByteString.EMPTY);
  }

  /**
   * Message receives the adapter and the unknown bytes before the seven fields are assigned.
   */
  public VersionInfo(String app_name, String version_code, Integer build_type, String channel, String sdk_version, String protocol_version, Integer build_number, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_name = app_name;
    this.version_code = version_code;
    this.build_type = build_type;
    this.channel = channel;
    this.sdk_version = sdk_version;
    this.protocol_version = protocol_version;
    this.build_number = build_number;
  }

  /**
   * Copies all seven fields and the unknown bytes, so a builder built unchanged gives an equal
   * message; redact relies on this.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_name = app_name;
    builder.version_code = version_code;
    builder.build_type = build_type;
    builder.channel = channel;
    builder.sdk_version = sdk_version;
    builder.protocol_version = protocol_version;
    builder.build_number = build_number;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VersionInfo)) return false;
    VersionInfo o = (VersionInfo) other;
    // Unknown bytes are compared first, then each field in tag order. Internal.equals lets two
    // nulls match, so a message with only app_name set equals another with the same app_name and
    // no other data.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_name, o.app_name)
        && Internal.equals(version_code, o.version_code)
        && Internal.equals(build_type, o.build_type)
        && Internal.equals(channel, o.channel)
        && Internal.equals(sdk_version, o.sdk_version)
        && Internal.equals(protocol_version, o.protocol_version)
        && Internal.equals(build_number, o.build_number);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in Message's cached hashCode, with 0 standing for not yet computed.
    // The fold is result*37 plus each field's hash, taking 0 for null, across all seven fields.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.app_name != null ? this.app_name.hashCode() : 0);
      result = result * 37 + (this.version_code != null ? this.version_code.hashCode() : 0);
      result = result * 37 + (this.build_type != null ? this.build_type.hashCode() : 0);
      result = result * 37 + (this.channel != null ? this.channel.hashCode() : 0);
      result = result * 37 + (this.sdk_version != null ? this.sdk_version.hashCode() : 0);
      result = result * 37 + (this.protocol_version != null ? this.protocol_version.hashCode() : 0);
      result = result * 37 + (this.build_number != null ? this.build_number.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_name != null) builder.append(", app_name=").append(app_name);
    if (version_code != null) builder.append(", version_code=").append(version_code);
    if (build_type != null) builder.append(", build_type=").append(build_type);
    if (channel != null) builder.append(", channel=").append(channel);
    if (sdk_version != null) builder.append(", sdk_version=").append(sdk_version);
    if (protocol_version != null) builder.append(", protocol_version=").append(protocol_version);
    if (build_number != null) builder.append(", build_number=").append(build_number);
    // Each present field appends ", name=value", and replace turns the first two characters into
    // the prefix, so app_name=demo plus build_number=7 yields VersionInfo{app_name=demo,
    // build_number=7}; with nothing set the result is VersionInfo{}.
    return builder.replace(0, 2, "VersionInfo{").append('}').toString();
  }

  /**
   * Every setter stores its argument and returns this so calls chain; Message.Builder holds any
   * unknown fields gathered during decode.
   */
  public static final class Builder extends Message.Builder<VersionInfo, Builder> {
    public String app_name;

    public String version_code;

    public Integer build_type;

    public String channel;

    public String sdk_version;

    public String protocol_version;

    public Integer build_number;

    public Builder() {
    }

    public Builder setAppName(String app_name) {
      this.app_name = app_name;
      return this;
    }

    public Builder setVersionCode(String version_code) {
      this.version_code = version_code;
      return this;
    }

    public Builder setBuildType(Integer build_type) {
      this.build_type = build_type;
      return this;
    }

    public Builder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder setSdkVersion(String sdk_version) {
      this.sdk_version = sdk_version;
      return this;
    }

    public Builder setProtocolVersion(String protocol_version) {
      this.protocol_version = protocol_version;
      return this;
    }

    public Builder setBuildNumber(Integer build_number) {
      this.build_number = build_number;
      return this;
    }

    public VersionInfo buildVersionInfo() {
      // No checks are made, so any mix of null fields builds; build delegates here.
      return new VersionInfo(app_name, version_code, build_type, channel, sdk_version, protocol_version, build_number, super.buildUnknownFields());
    }

    @Override
    public VersionInfo build() {
      return buildVersionInfo();
    }
  }

  private static final class ProtoAdapter_VersionInfo extends ProtoAdapter<VersionInfo> {
    ProtoAdapter_VersionInfo() {
      // Declared LENGTH_DELIMITED, since a nested message is written as a byte length followed by
      // its content.
      super(FieldEncoding.LENGTH_DELIMITED, VersionInfo.class);
    }

    @Override
    public int encodedSize(VersionInfo value) {
      // Sums the tag and value sizes of non-null fields and adds the length of the unknown bytes,
      // matching what encode writes. For example, build_type 300 adds one key byte and a two-byte
      // varint, 3 in all.
      return (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_name) : 0)
          + (value.version_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_code) : 0)
          + (value.build_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.build_type) : 0)
          + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channel) : 0)
          + (value.sdk_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sdk_version) : 0)
          + (value.protocol_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.protocol_version) : 0)
          + (value.build_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.build_number) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VersionInfo value) throws IOException {
      // Known fields go out in tag order with nulls skipped, and the unknown bytes are written
      // last, unchanged.
      if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_name);
      if (value.version_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_code);
      if (value.build_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.build_type);
      if (value.channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel);
      if (value.sdk_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sdk_version);
      if (value.protocol_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.protocol_version);
      if (value.build_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.build_number);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VersionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this read to the endMessage call at the end, and nextTag yields -1 when the
      // message's bytes are exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // If a tag repeats, the later value wins, because each setter replaces the earlier one.
        switch (tag) {
          case 1: builder.setAppName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setVersionCode(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setBuildType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setChannel(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setSdkVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setProtocolVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setBuildNumber(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any tag other than 1 to 7 is decoded with the raw adapter for its wire encoding and
            // stored on the builder, so it is written again on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VersionInfo redact(VersionInfo value) {
      // Nothing in this message is marked redacted, so redaction strips only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
