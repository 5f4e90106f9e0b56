/*
 * An immutable Wire protobuf message with a single optional string at tag 1. The nested adapter
 * sizes, writes and reads it and keeps unrecognised tags as unknown bytes, which equals, hashCode
 * and re-encoding all take into account.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineInvalidVideoInfo extends Message<SubmarineInvalidVideoInfo, SubmarineInvalidVideoInfo.Builder> {
  public static final ProtoAdapter<SubmarineInvalidVideoInfo> ADAPTER = new ProtoAdapter_SubmarineInvalidVideoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Empty-string default for text; a null text is stored as null and is not replaced by this
   * value.
   */
  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  public SubmarineInvalidVideoInfo(String text) {
    this(text, ByteString.EMPTY);
  }

  /**
   * text is stored as given; null means the field is absent and is skipped when encoding and
   * printing.
   */
  public SubmarineInvalidVideoInfo(String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineInvalidVideoInfo)) return false;
    SubmarineInvalidVideoInfo o = (SubmarineInvalidVideoInfo) other;
    // Internal.equals treats two null texts as equal, and the unknown bytes must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    // Hash cached with 0 as the not-computed marker. With unknown-field hash 1 and text "a"
    // (String hash 97): 1*37+97 = 134.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With text null the buffer stays empty and replace yields SubmarineInvalidVideoInfo{}; with
    // text "x" it yields SubmarineInvalidVideoInfo{text=x}.
    StringBuilder builder = new StringBuilder();
    if (text != null) builder.append(", text=").append(text);
    return builder.replace(0, 2, "SubmarineInvalidVideoInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineInvalidVideoInfo, Builder> {
    public String text;

    public Builder() {
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public SubmarineInvalidVideoInfo build() {
      return new SubmarineInvalidVideoInfo(text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineInvalidVideoInfo extends ProtoAdapter<SubmarineInvalidVideoInfo> {
    ProtoAdapter_SubmarineInvalidVideoInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineInvalidVideoInfo.class);
    }

    @Override
    public int encodedSize(SubmarineInvalidVideoInfo value) {
      // For text "abc": tag byte (1<<3)|2 = 10, one length byte 3, then 3 UTF-8 bytes, 5 in all,
      // plus the size of any unknown bytes.
      return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineInvalidVideoInfo value) throws IOException {
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineInvalidVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 overwrites the earlier text, so the last one wins; other tags are kept as
      // unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must use the token returned by beginMessage so the reader closes this message's range.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineInvalidVideoInfo redact(SubmarineInvalidVideoInfo value) {
      // text is kept; redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
