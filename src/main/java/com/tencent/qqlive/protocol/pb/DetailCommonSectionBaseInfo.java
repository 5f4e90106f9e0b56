/*
 * Holds two optional strings and one optional int32 as an immutable protobuf message, with a
 * Builder for construction and a nested adapter for wire encoding. Decoding walks tags through the
 * adapter into a Builder, then build() freezes the values into a new instance. newBuilder() goes
 * the other way, so an instance can be copied and changed. Fields left null are skipped when
 * encoding. Tags the adapter does not recognise are carried along as unknown-field bytes, so a
 * decode followed by a re-encode keeps them.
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

public final class DetailCommonSectionBaseInfo extends Message<DetailCommonSectionBaseInfo, DetailCommonSectionBaseInfo.Builder> {
  /**
   * The superclass constructor receives this shared adapter, so encoding through the Message base
   * class routes back to ProtoAdapter_DetailCommonSectionBaseInfo.
   */
  public static final ProtoAdapter<DetailCommonSectionBaseInfo> ADAPTER = new ProtoAdapter_DetailCommonSectionBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults exist only as constants: decode leaves a missing field null instead of filling in
   * this value, so null and the default stay distinct cases.
   */
  public static final String DEFAULT_SECTION_KEY = "";

  public static final String DEFAULT_DATA_KEY = "";

  public static final Integer DEFAULT_HORIZONTAL_MAX_SHOW_SIZE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String section_key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer horizontal_max_show_size;

  /**
   * Convenience constructor for callers with no unknown fields to carry; it passes an empty byte
   * string.
   */
  public DetailCommonSectionBaseInfo(String section_key, String data_key,
      Integer horizontal_max_show_size) {
    this(section_key, data_key, horizontal_max_show_size, ByteString.EMPTY);
  }

  public DetailCommonSectionBaseInfo(String section_key, String data_key,
      Integer horizontal_max_show_size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.section_key = section_key;
    this.data_key = data_key;
    this.horizontal_max_show_size = horizontal_max_show_size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.section_key = section_key;
    builder.data_key = data_key;
    builder.horizontal_max_show_size = horizontal_max_show_size;
    // Unknown fields are copied too, so a message rebuilt from this builder re-encodes the same
    // unrecognised tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailCommonSectionBaseInfo)) return false;
    DetailCommonSectionBaseInfo o = (DetailCommonSectionBaseInfo) other;
    // Unknown fields take part in equality, so two messages with the same three values differ if
    // one carries extra unrecognised bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(section_key, o.section_key)
        && Internal.equals(data_key, o.data_key)
        && Internal.equals(horizontal_max_show_size, o.horizontal_max_show_size);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field of the Message base class, and zero means not yet computed. A
    // message whose hash truly comes out as zero is recomputed on every call, with the same
    // answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (section_key != null ? section_key.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      result = result * 37 + (horizontal_max_show_size != null ? horizontal_max_show_size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (section_key != null) builder.append(", section_key=").append(section_key);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    if (horizontal_max_show_size != null) builder.append(", horizontal_max_show_size=").append(horizontal_max_show_size);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name and brace. With no fields set the builder is empty,
    // replace clamps the range, and the result is DetailCommonSectionBaseInfo{}.
    return builder.replace(0, 2, "DetailCommonSectionBaseInfo{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields. Setters return this for chaining and validate
   * nothing, so any field may be null at build().
   */
  public static final class Builder extends Message.Builder<DetailCommonSectionBaseInfo, Builder> {
    public String section_key;

    public String data_key;

    public Integer horizontal_max_show_size;

    public Builder() {
    }

    public Builder section_key(String section_key) {
      this.section_key = section_key;
      return this;
    }

    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    public Builder horizontal_max_show_size(Integer horizontal_max_show_size) {
      this.horizontal_max_show_size = horizontal_max_show_size;
      return this;
    }

    @Override
    public DetailCommonSectionBaseInfo build() {
      // buildUnknownFields gathers the tags added through addUnknownField during decode or copied
      // in by newBuilder.
      return new DetailCommonSectionBaseInfo(section_key, data_key, horizontal_max_show_size, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DetailCommonSectionBaseInfo extends ProtoAdapter<DetailCommonSectionBaseInfo> {
    public ProtoAdapter_DetailCommonSectionBaseInfo() {
      // LENGTH_DELIMITED makes enclosing messages write this one as a length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, DetailCommonSectionBaseInfo.class);
    }

    @Override
    public int encodedSize(DetailCommonSectionBaseInfo value) {
      // Must agree with encode byte for byte, because the writer uses it for length prefixes.
      // Example: section_key "ab" costs one key byte for tag 1, one length byte and two data
      // bytes, 4 in all. horizontal_max_show_size 5 costs 2, while a negative int32 takes a
      // 10-byte varint plus its key.
      return (value.section_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.section_key) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
          + (value.horizontal_max_show_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.horizontal_max_show_size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailCommonSectionBaseInfo value) throws IOException {
      if (value.section_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_key);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
      if (value.horizontal_max_show_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.horizontal_max_show_size);
      // Unknown fields are appended after the known ones, so their original position among known
      // tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailCommonSectionBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. A tag seen twice
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.section_key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.horizontal_max_show_size(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored rather
            // than skipped, so it survives re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to restore the reader to the
      // enclosing message's limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DetailCommonSectionBaseInfo redact(DetailCommonSectionBaseInfo value) {
      Builder builder = value.newBuilder();
      // No field here is redacted by the shown code, so redaction only drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
