/*
 * Holds an immutable protobuf record of eight optional fields about a client's version, platform
 * and channel, and converts it to and from the wire format. Instances come from the public
 * constructors or from the nested Builder. decode fills a Builder field by field, and newBuilder
 * seeds one from an existing instance for copy-and-modify. The nested adapter reads and writes
 * tags 1–4 and 6–9, skipping null fields, and keeps any other tag as unknown bytes that travel
 * with the message and are written back on encode. encodedSize, encode and decode must list the
 * same fields with the same tags and adapters to stay consistent.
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

public final class VersionInfo extends Message<VersionInfo, VersionInfo.Builder> {
  /**
   * Shared adapter that each constructor passes to the superclass; callers use it to encode,
   * decode and size instances of this message.
   */
  public static final ProtoAdapter<VersionInfo> ADAPTER = new ProtoAdapter_VersionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants record the protobuf default of each field, but the constructors and
   * Builder here never substitute them, so an unset field stays null rather than taking this
   * value.
   */
  public static final String DEFAULT_VERSION_NAME = "";

  public static final String DEFAULT_VERSION_CODE = "";

  public static final Integer DEFAULT_PLATFORM = 0;

  public static final String DEFAULT_PLATFORM_VERSION = "";

  public static final String DEFAULT_CHANNEL_ID = "";

  public static final String DEFAULT_APP_ID = "";

  public static final Integer DEFAULT_VNVIEW_PKG_VERSION = 0;

  public static final Integer DEFAULT_APP_NAME_ID = 0;

  /**
   * 版本
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String version_name;

  /**
   * 版本号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String version_code;

  /**
   * Tag 3, varint-encoded through INT32; like every field here, null means absent, so encode,
   * encodedSize and toString skip it and it adds 0 to the hash.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer platform;

  /**
   * 操作系统版本
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String platform_version;

  /**
   * 渠道号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String channel_id;

  /**
   * Tag 7, a length-delimited UTF-8 string.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String app_id;

  /**
   * Tag 8, varint-encoded through INT32, so a negative value takes ten bytes on the wire, which
   * encodedSize accounts for.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer vnview_pkg_version;

  /**
   * Tag 9 is the highest tag this message maps; higher tags are kept only as unknown bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer app_name_id;

  /**
   * Convenience form for a message with no unknown fields, delegating with an empty ByteString.
   */
  public VersionInfo(String version_name, String version_code, Integer platform, String platform_version, String channel_id, String app_id, Integer vnview_pkg_version, Integer app_name_id) {
    this(version_name, version_code, platform, platform_version, channel_id, app_id, vnview_pkg_version, app_name_id, ByteString.EMPTY);
  }

  /**
   * Stores the references as given, with no null checks or defaults; unknownFields holds the
   * already-encoded bytes of tags this class does not recognize.
   */
  public VersionInfo(String version_name, String version_code, Integer platform, String platform_version, String channel_id, String app_id, Integer vnview_pkg_version, Integer app_name_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version_name = version_name;
    this.version_code = version_code;
    this.platform = platform;
    this.platform_version = platform_version;
    this.channel_id = channel_id;
    this.app_id = app_id;
    this.vnview_pkg_version = vnview_pkg_version;
    this.app_name_id = app_name_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder, so calling build() on it
    // unchanged yields a message equal to this one.
    Builder builder = new Builder();
    builder.version_name = version_name;
    builder.version_code = version_code;
    builder.platform = platform;
    builder.platform_version = platform_version;
    builder.channel_id = channel_id;
    builder.app_id = app_id;
    builder.vnview_pkg_version = vnview_pkg_version;
    builder.app_name_id = app_name_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VersionInfo)) return false;
    VersionInfo o = (VersionInfo) other;
    // Unknown fields are compared first, so two messages with identical known fields still differ
    // if one carries extra unrecognized tags; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version_name, o.version_name)
        && Internal.equals(version_code, o.version_code)
        && Internal.equals(platform, o.platform)
        && Internal.equals(platform_version, o.platform_version)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(vnview_pkg_version, o.vnview_pkg_version)
        && Internal.equals(app_name_id, o.app_name_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache held by the Message base, and 0 means not yet computed, so a message
    // whose hash really comes out as 0 is recomputed on each call; the cache is valid only because
    // every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
      result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (platform_version != null ? platform_version.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + (vnview_pkg_version != null ? vnview_pkg_version.hashCode() : 0);
      result = result * 37 + (app_name_id != null ? app_name_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (version_name != null) builder.append(", version_name=").append(version_name);
    if (version_code != null) builder.append(", version_code=").append(version_code);
    if (platform != null) builder.append(", platform=").append(platform);
    if (platform_version != null) builder.append(", platform_version=").append(platform_version);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (vnview_pkg_version != null) builder.append(", vnview_pkg_version=").append(vnview_pkg_version);
    if (app_name_id != null) builder.append(", app_name_id=").append(app_name_id);
    // Each present field is prefixed with ", " and replace swaps the first two characters for the
    // class name. For example, version_name "8.1" and platform 3 give ", version_name=8.1,
    // platform=3" and then "VersionInfo{version_name=8.1, platform=3}". With nothing set, replace
    // on the empty builder gives "VersionInfo{}".
    return builder.replace(0, 2, "VersionInfo{").append('}').toString();
  }

  /**
   * Mutable holder with no validation: setters return this for chaining, and build() accepts any
   * field left null.
   */
  public static final class Builder extends Message.Builder<VersionInfo, Builder> {
    public String version_name;

    public String version_code;

    public Integer platform;

    public String platform_version;

    public String channel_id;

    public String app_id;

    public Integer vnview_pkg_version;

    public Integer app_name_id;

    public Builder() {
    }

    /**
     * 版本
     */
    public Builder version_name(String version_name) {
      this.version_name = version_name;
      return this;
    }

    /**
     * 版本号
     */
    public Builder version_code(String version_code) {
      this.version_code = version_code;
      return this;
    }

    public Builder platform(Integer platform) {
      this.platform = platform;
      return this;
    }

    /**
     * 操作系统版本
     */
    public Builder platform_version(String platform_version) {
      this.platform_version = platform_version;
      return this;
    }

    /**
     * 渠道号
     */
    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder vnview_pkg_version(Integer vnview_pkg_version) {
      this.vnview_pkg_version = vnview_pkg_version;
      return this;
    }

    public Builder app_name_id(Integer app_name_id) {
      this.app_name_id = app_name_id;
      return this;
    }

    @Override
    public VersionInfo build() {
      // buildUnknownFields gathers the bytes added through addUnknownField or addUnknownFields;
      // each call creates a new immutable message.
      return new VersionInfo(version_name, version_code, platform, platform_version, channel_id, app_id, vnview_pkg_version, app_name_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VersionInfo extends ProtoAdapter<VersionInfo> {
    public ProtoAdapter_VersionInfo() {
      // LENGTH_DELIMITED because a message nested inside another is written as a length prefix
      // followed by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, VersionInfo.class);
    }

    @Override
    public int encodedSize(VersionInfo value) {
      // Sums the tag-plus-value size of each non-null field and the raw length of the unknown
      // bytes; this must equal exactly what encode writes, because the size is used as the length
      // prefix when the message is nested.
      return (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.version_name) : 0)
          + (value.version_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_code) : 0)
          + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.platform) : 0)
          + (value.platform_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.platform_version) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.channel_id) : 0)
          + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.app_id) : 0)
          + (value.vnview_pkg_version != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.vnview_pkg_version) : 0)
          + (value.app_name_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.app_name_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VersionInfo value) throws IOException {
      // Writes the known fields in ascending tag order and then the unknown bytes verbatim, so
      // unrecognized tags survive a decode/encode round trip, though they move after the known
      // ones.
      if (value.version_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version_name);
      if (value.version_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_code);
      if (value.platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.platform);
      if (value.platform_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.platform_version);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.channel_id);
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.app_id);
      if (value.vnview_pkg_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.vnview_pkg_version);
      if (value.app_name_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.app_name_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VersionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive to close this message's scope;
      // nextTag returns -1 once its bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag goes through the setter again, so the last occurrence wins.
          case 1: builder.version_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.version_code(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.platform(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.platform_version(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.vnview_pkg_version(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.app_name_id(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unmatched tags, including 5 and anything above 9, are read raw by their wire type
            // and added back as unknown fields, so they are kept rather than dropped.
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
      // No field here is marked for redaction, so known values are copied unchanged and only the
      // unknown bytes are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
