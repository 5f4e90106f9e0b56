/*
 * Holds one immutable protobuf message of eight optional fields: five text fields, two URL fields
 * and a package size in bytes. Instances are built through the nested Builder. ADAPTER turns them
 * into wire bytes and back. Decoding fills a Builder tag by tag and then calls build(). Tags that
 * decode does not recognise are kept as unknown fields and written out again after the known ones.
 * The fields are declared alphabetically, but their wire tags follow a different order, so the tag
 * numbers, not the declaration order, decide the layout.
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

public final class AppDownloadChannelInfo extends Message<AppDownloadChannelInfo, AppDownloadChannelInfo.Builder> {
  /**
   * Decode and the constructors leave a missing field null, so a message never holds these
   * constants unless a caller sets them explicitly.
   */
  public static final String DEFAULT_APP_NAME = "";

  public static final String DEFAULT_AUTHOR_NAME = "";

  public static final Long DEFAULT_PACKAGE_SIZE_BYTES = 0L;

  public static final String DEFAULT_PERMISSIONS_TEXT = "";

  public static final String DEFAULT_PERMISSIONS_URL = "";

  public static final String DEFAULT_PRIVACY_AGREEMENT_TEXT = "";

  public static final String DEFAULT_PRIVACY_AGREEMENT_URL = "";

  public static final String DEFAULT_VERSION_NAME = "";

  /**
   * Keeps the serialized form stable, because the inherited Message type is Serializable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Tag numbers are the wire contract: renumbering any field makes existing encoded bytes decode
   * into the wrong field.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_name;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String author_name;

  /**
   * INT64 is written as a varint, so a negative size takes ten bytes on the wire while small
   * positive sizes take one or two.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long package_size_bytes;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String permissions_text;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String permissions_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String privacy_agreement_text;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String privacy_agreement_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version_name;

  public AppDownloadChannelInfo(String author_name, String version_name, String permissions_text, String permissions_url, String privacy_agreement_text, String privacy_agreement_url, String app_name, Long package_size_bytes) {
    // Starts with no unknown fields, which suits messages created in code rather than decoded.
    this(author_name, version_name, permissions_text, permissions_url, privacy_agreement_text, privacy_agreement_url, app_name, package_size_bytes, ByteString.EMPTY);
  }

  /**
   * The parameters run in tag order 1 to 8, not in declaration order, and Builder.build depends on
   * that order; swapping two String arguments would still compile but would silently mix up the
   * fields.
   */
  public AppDownloadChannelInfo(String author_name, String version_name, String permissions_text, String permissions_url, String privacy_agreement_text, String privacy_agreement_url, String app_name, Long package_size_bytes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.author_name = author_name;
    this.version_name = version_name;
    this.permissions_text = permissions_text;
    this.permissions_url = permissions_url;
    this.privacy_agreement_text = privacy_agreement_text;
    this.privacy_agreement_url = privacy_agreement_url;
    this.app_name = app_name;
    this.package_size_bytes = package_size_bytes;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.author_name = author_name;
    builder.version_name = version_name;
    builder.permissions_text = permissions_text;
    builder.permissions_url = permissions_url;
    builder.privacy_agreement_text = privacy_agreement_text;
    builder.privacy_agreement_url = privacy_agreement_url;
    builder.app_name = app_name;
    builder.package_size_bytes = package_size_bytes;
    // Carries the unknown bytes across, so building straight from this copy gives a message equal
    // to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppDownloadChannelInfo)) return false;
    AppDownloadChannelInfo o = (AppDownloadChannelInfo) other;
    // Unknown fields take part in equality, so two messages with identical known values but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(author_name, o.author_name)
        && Internal.equals(version_name, o.version_name)
        && Internal.equals(permissions_text, o.permissions_text)
        && Internal.equals(permissions_url, o.permissions_url)
        && Internal.equals(privacy_agreement_text, o.privacy_agreement_text)
        && Internal.equals(privacy_agreement_url, o.privacy_agreement_url)
        && Internal.equals(app_name, o.app_name)
        && Internal.equals(package_size_bytes, o.package_size_bytes);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, which is valid because every field is final;
    // a hash that really comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null field adding 0, so
      // field order changes the result.
      result = result * 37 + (author_name != null ? author_name.hashCode() : 0);
      result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
      result = result * 37 + (permissions_text != null ? permissions_text.hashCode() : 0);
      result = result * 37 + (permissions_url != null ? permissions_url.hashCode() : 0);
      result = result * 37 + (privacy_agreement_text != null ? privacy_agreement_text.hashCode() : 0);
      result = result * 37 + (privacy_agreement_url != null ? privacy_agreement_url.hashCode() : 0);
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      result = result * 37 + (package_size_bytes != null ? package_size_bytes.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are appended, each with a leading ", ".
    StringBuilder builder = new StringBuilder();
    if (author_name != null) builder.append(", author_name=").append(author_name);
    if (version_name != null) builder.append(", version_name=").append(version_name);
    if (permissions_text != null) builder.append(", permissions_text=").append(permissions_text);
    if (permissions_url != null) builder.append(", permissions_url=").append(permissions_url);
    if (privacy_agreement_text != null) builder.append(", privacy_agreement_text=").append(privacy_agreement_text);
    if (privacy_agreement_url != null) builder.append(", privacy_agreement_url=").append(privacy_agreement_url);
    if (app_name != null) builder.append(", app_name=").append(app_name);
    if (package_size_bytes != null) builder.append(", package_size_bytes=").append(package_size_bytes);
    // Replacing the first two characters removes the leading ", ". For example, with only
    // author_name "a" set, ", author_name=a" becomes "AppDownloadChannelInfo{author_name=a}". With
    // every field null the buffer is empty, replace clamps the range, and the result is
    // "AppDownloadChannelInfo{}".
    return builder.replace(0, 2, "AppDownloadChannelInfo{").append('}').toString();
  }

  public static final ProtoAdapter<AppDownloadChannelInfo> ADAPTER = new ProtoAdapter_AppDownloadChannelInfo();

  public static final class ProtoAdapter_AppDownloadChannelInfo extends ProtoAdapter<AppDownloadChannelInfo> {
    public ProtoAdapter_AppDownloadChannelInfo() {
      // LENGTH_DELIMITED is how this message is framed when it sits inside an enclosing message.
      super(FieldEncoding.LENGTH_DELIMITED, AppDownloadChannelInfo.class);
    }

    @Override
    public int encodedSize(AppDownloadChannelInfo value) {
      // Must agree byte for byte with encode. Each non-null field adds a key, a length and its
      // payload; for example, author_name "ab" adds 1 + 1 + 2 = 4 bytes. The raw unknown bytes are
      // then added as they are.
      return (value.author_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.author_name) : 0)
          + (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_name) : 0)
          + (value.permissions_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.permissions_text) : 0)
          + (value.permissions_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.permissions_url) : 0)
          + (value.privacy_agreement_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.privacy_agreement_text) : 0)
          + (value.privacy_agreement_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.privacy_agreement_url) : 0)
          + (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.app_name) : 0)
          + (value.package_size_bytes != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.package_size_bytes) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppDownloadChannelInfo value) throws IOException {
      // A null field is skipped, so null and "never set" look the same on the wire. Fields are
      // written in ascending tag order.
      if (value.author_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.author_name);
      if (value.version_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_name);
      if (value.permissions_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.permissions_text);
      if (value.permissions_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.permissions_url);
      if (value.privacy_agreement_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.privacy_agreement_text);
      if (value.privacy_agreement_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.privacy_agreement_url);
      if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.app_name);
      if (value.package_size_bytes != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.package_size_bytes);
      // Unknown fields are appended after every known field, so a decode followed by an encode
      // keeps them, though not in their first position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppDownloadChannelInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader can check that this
      // message's bytes were fully consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag appears twice, the later value wins
      // because each builder setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.author_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.version_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.permissions_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.permissions_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.privacy_agreement_text(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.privacy_agreement_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.package_size_bytes(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Records the wire type with the raw value so the field can be re-encoded without
            // knowing its schema.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AppDownloadChannelInfo redact(AppDownloadChannelInfo value) {
      // Only the unknown fields are dropped; no known field is treated as sensitive, so every
      // known value survives redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of the message. Its fields are public and can be set directly or through
   * the chained setters, and build() applies no checks, so any field may stay null.
   */
  public static final class Builder extends Message.Builder<AppDownloadChannelInfo, Builder> {
    public String app_name;

    public String author_name;

    public Long package_size_bytes;

    public String permissions_text;

    public String permissions_url;

    public String privacy_agreement_text;

    public String privacy_agreement_url;

    public String version_name;

    public Builder() {
    }

    public Builder app_name(String app_name) {
      this.app_name = app_name;
      return this;
    }

    public Builder author_name(String author_name) {
      this.author_name = author_name;
      return this;
    }

    public Builder package_size_bytes(Long package_size_bytes) {
      this.package_size_bytes = package_size_bytes;
      return this;
    }

    public Builder permissions_text(String permissions_text) {
      this.permissions_text = permissions_text;
      return this;
    }

    public Builder permissions_url(String permissions_url) {
      this.permissions_url = permissions_url;
      return this;
    }

    public Builder privacy_agreement_text(String privacy_agreement_text) {
      this.privacy_agreement_text = privacy_agreement_text;
      return this;
    }

    public Builder privacy_agreement_url(String privacy_agreement_url) {
      this.privacy_agreement_url = privacy_agreement_url;
      return this;
    }

    public Builder version_name(String version_name) {
      this.version_name = version_name;
      return this;
    }

    @Override
    public AppDownloadChannelInfo build() {
      // Arguments are given in the constructor's tag order. buildUnknownFields gathers whatever
      // addUnknownField or addUnknownFields collected, which includes the tags decode skipped and
      // the bytes copied in by newBuilder.
      return new AppDownloadChannelInfo(author_name, version_name, permissions_text, permissions_url, privacy_agreement_text, privacy_agreement_url, app_name, package_size_bytes, super.buildUnknownFields());
    }
  }
}
