/*
 * Defines a Wire protobuf message with one string-to-string map under tag 1, plus any unrecognised
 * fields kept as raw bytes. The Builder gathers the map and unknown fields, and build turns them
 * into an immutable message. The adapter encodes the map entries under tag 1 and then the retained
 * unknown bytes. Decoding reads tags until the end, merging each tag-1 entry into a fresh Builder
 * and storing every other tag as an unknown field.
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
import java.util.Map;

import okio.ByteString;

public final class LiveTheme extends Message<LiveTheme, LiveTheme.Builder> {
  public static final ProtoAdapter<LiveTheme> ADAPTER = new ProtoAdapter_LiveTheme();

  private static final long serialVersionUID = 0L;

  /**
   * 颜色字段map
   * key为对应字段名称
   * value为颜色值
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> color_map;

  public LiveTheme(Map<String, String> color_map) {
    this(color_map, ByteString.EMPTY);
  }

  public LiveTheme(Map<String, String> color_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is copied into an immutable one, so later edits to the Builder's map do not reach
    // this message.
    this.color_map = Internal.immutableCopyOf("color_map", color_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the Builder be edited without touching this message's immutable map.
    builder.color_map = Internal.copyOf("color_map", color_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveTheme)) return false;
    LiveTheme o = (LiveTheme) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && color_map.equals(o.color_map);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + color_map.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!color_map.isEmpty()) builder.append(", color_map=").append(color_map);
    // The leading ", " is swapped for the class name: {a=b} gives "LiveTheme{color_map={a=b}}",
    // and an empty map gives "LiveTheme{}".
    return builder.replace(0, 2, "LiveTheme{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveTheme, Builder> {
    public Map<String, String> color_map;

    public Builder() {
      color_map = Internal.newMutableMap();
    }

    /**
     * 颜色字段map
     * key为对应字段名称
     * value为颜色值
     */
    public Builder color_map(Map<String, String> color_map) {
      // The caller's map is stored as is and is only copied at build time.
      Internal.checkElementsNotNull(color_map);
      this.color_map = color_map;
      return this;
    }

    @Override
    public LiveTheme build() {
      return new LiveTheme(color_map, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveTheme extends ProtoAdapter<LiveTheme> {
    private final ProtoAdapter<Map<String, String>> color_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_LiveTheme() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveTheme.class);
    }

    @Override
    public int encodedSize(LiveTheme value) {
      // The size is the tagged map entries plus the raw unknown bytes, matching what encode
      // writes.
      return color_map.encodedSizeWithTag(1, value.color_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveTheme value) throws IOException {
      color_map.encodeWithTag(writer, 1, value.color_map);
      // Unknown fields are written back verbatim after the known field, so a decode and encode
      // round trip keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveTheme decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as its own tag-1 record, so entries are merged with putAll, and
          // a repeated key keeps the later value.
          case 1: builder.color_map.putAll(color_map.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag's value is read raw by its wire encoding, so it can be re-emitted
            // unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveTheme redact(LiveTheme value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields, because the map carries no redaction marker.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
