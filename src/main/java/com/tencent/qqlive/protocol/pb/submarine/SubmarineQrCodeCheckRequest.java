/*
 * Immutable protobuf message, built on the Wire runtime, with one optional string content on tag 1
 * plus any unrecognized fields. Values flow into a Builder, either from callers or from the
 * adapter's decode loop, and build fixes them together with the collected unknown fields. Encoding
 * writes content only when it is non-null and then the unknown bytes, and encodedSize adds up the
 * same two parts.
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

public final class SubmarineQrCodeCheckRequest extends Message<SubmarineQrCodeCheckRequest, SubmarineQrCodeCheckRequest.Builder> {
  public static final ProtoAdapter<SubmarineQrCodeCheckRequest> ADAPTER = new ProtoAdapter_SubmarineQrCodeCheckRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Default for an absent content; nothing here applies it, so an absent field stays null.
   */
  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public SubmarineQrCodeCheckRequest(String content) {
    this(content, ByteString.EMPTY);
  }

  public SubmarineQrCodeCheckRequest(String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    // newBuilder carries over the field and the unknown data, so build on an unchanged builder
    // gives an equal message.
    Builder builder = new Builder();
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineQrCodeCheckRequest)) return false;
    SubmarineQrCodeCheckRequest o = (SubmarineQrCodeCheckRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is the unknown-fields hash times 37 plus the content hash, or plus 0 when content
      // is null; it is cached in the inherited field unless it comes out as 0.
      result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    // With content null the buffer is empty and the result is SubmarineQrCodeCheckRequest{}.
    return builder.replace(0, 2, "SubmarineQrCodeCheckRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineQrCodeCheckRequest, Builder> {
    public String content;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public SubmarineQrCodeCheckRequest build() {
      return new SubmarineQrCodeCheckRequest(content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineQrCodeCheckRequest extends ProtoAdapter<SubmarineQrCodeCheckRequest> {
    ProtoAdapter_SubmarineQrCodeCheckRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineQrCodeCheckRequest.class);
    }

    @Override
    public int encodedSize(SubmarineQrCodeCheckRequest value) {
      // Example: content "abc" takes 1 key byte, 1 length byte and 3 UTF-8 bytes, 5 in all;
      // non-ASCII characters take more than one byte each.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineQrCodeCheckRequest value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineQrCodeCheckRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value.
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read by wire type and kept, so a later encode writes them
            // back.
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
    public SubmarineQrCodeCheckRequest redact(SubmarineQrCodeCheckRequest value) {
      // Content is kept; only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
