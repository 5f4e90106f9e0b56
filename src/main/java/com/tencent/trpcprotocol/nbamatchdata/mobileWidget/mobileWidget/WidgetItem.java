/*
 * Defines one widget item with four optional text fields and one optional boolean, plus a Wire
 * adapter that converts it to and from protobuf bytes. Each field is nullable, and null means
 * "absent": it is left out of encoding, size, `toString` and the hash. The builder uses camel-case
 * names for two fields, and `newBuilder` and `build` map these to and from the message's
 * underscore names. Decoding reads tags 1 to 5 into the builder through its setters and keeps any
 * other tags as unknown fields.
 */
package com.tencent.trpcprotocol.nbamatchdata.mobileWidget.mobileWidget;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WidgetItem extends Message<WidgetItem, WidgetItem.WidgetItemBuilder> {
  public static final ProtoAdapter<WidgetItem> ADAPTER = new WidgetItemAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The default constants are not applied anywhere in this class: an absent field stays null after
   * construction and after decoding.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_COVER = "";

  public static final String DEFAULT_DURATION = "";

  public static final String DEFAULT_SCHEMA_URL = "";

  public static final Boolean DEFAULT_IS_LIVE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String duration;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String schema_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_live;

  public WidgetItem(String title, String cover, String duration, String schema_url, Boolean is_live) {
    this(title, cover, duration, schema_url, is_live, ByteString.EMPTY);
  }

  /**
   * Values are stored exactly as given, including null, and nothing is checked or trimmed.
   */
  public WidgetItem(String title, String cover, String duration, String schema_url, Boolean is_live, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.cover = cover;
    this.duration = duration;
    this.schema_url = schema_url;
    this.is_live = is_live;
  }

  @Override
  public WidgetItemBuilder newBuilder() {
    WidgetItemBuilder builder = new WidgetItemBuilder();
    builder.title = title;
    builder.cover = cover;
    builder.duration = duration;
    // The builder's field names differ from the message's (`schemaUrl` and `isLive` here), so a
    // new field needs to be mapped in both `newBuilder` and `build`.
    builder.schemaUrl = schema_url;
    builder.isLive = is_live;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WidgetItem)) return false;
    WidgetItem o = (WidgetItem) other;
    // The comparison is null-aware for each field, and unknown fields are compared too. Two items
    // that differ only in unrecognised bytes are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(cover, o.cover)
        && Internal.equals(duration, o.duration)
        && Internal.equals(schema_url, o.schema_url)
        && Internal.equals(is_live, o.is_live);
  }

  @Override
  public int hashCode() {
    // Null fields add 0 before the next multiply. For example, with only `title` set, the result
    // is (unknownHash*37 + title.hashCode()) multiplied by 37 four more times. The value is cached
    // unless it comes out to 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (cover != null ? cover.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (schema_url != null ? schema_url.hashCode() : 0);
      result = result * 37 + (is_live != null ? is_live.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (cover != null) builder.append(", cover=").append(cover);
    if (duration != null) builder.append(", duration=").append(duration);
    if (schema_url != null) builder.append(", schema_url=").append(schema_url);
    if (is_live != null) builder.append(", is_live=").append(is_live);
    // Only non-null fields appear. With only `title` "A" set, ", title=A" becomes
    // "WidgetItem{title=A}", and with no fields set the result is "WidgetItem{}".
    return builder.replace(0, 2, "WidgetItem{").append('}').toString();
  }

  public static final class WidgetItemBuilder extends Message.Builder<WidgetItem, WidgetItemBuilder> {
    public String title;

    public String cover;

    public String duration;

    public String schemaUrl;

    public Boolean isLive;

    /**
     * Each setter returns the builder so that calls can be chained; `decode` uses these setters
     * for every known tag.
     */
    public WidgetItemBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public WidgetItemBuilder setCover(String cover) {
      this.cover = cover;
      return this;
    }

    public WidgetItemBuilder setDuration(String duration) {
      this.duration = duration;
      return this;
    }

    public WidgetItemBuilder setSchemaUrl(String schemaUrl) {
      this.schemaUrl = schemaUrl;
      return this;
    }

    public WidgetItemBuilder setIsLive(Boolean isLive) {
      this.isLive = isLive;
      return this;
    }

    @Override
    public WidgetItem build() {
      // Builder fields still null here become null fields on the item.
      return new WidgetItem(title, cover, duration, schemaUrl, isLive, super.buildUnknownFields());
    }
  }

  public static final class WidgetItemAdapter extends ProtoAdapter<WidgetItem> {
    public WidgetItemAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, WidgetItem.class);
    }

    @Override
    public int encodedSize(WidgetItem value) {
      // This must match `encode` exactly. A null field adds 0 bytes, just as `encode` skips it,
      // and the unknown bytes are counted as they are.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover) : 0)
          + (value.duration != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.duration) : 0)
          + (value.schema_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.schema_url) : 0)
          + (value.is_live != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_live) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WidgetItem value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover);
      if (value.duration != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.duration);
      if (value.schema_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.schema_url);
      if (value.is_live != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_live);
      // Retained unknown fields are written after the five known ones, which keeps them across a
      // decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WidgetItem decode(ProtoReader reader) throws IOException {
      WidgetItemBuilder builder = new WidgetItemBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter call overwrites the previous one, so the
          // last value on the wire wins.
          case 1: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setCover(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setDuration(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setSchemaUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setIsLive(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with their raw wire encoding and saved on the builder
            // instead of being skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the length-delimited scope opened by `beginMessage`, and the token must be the
      // one that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WidgetItem redact(WidgetItem value) {
      WidgetItemBuilder builder = value.newBuilder();
      // Redaction only drops unknown fields; all five declared values are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
