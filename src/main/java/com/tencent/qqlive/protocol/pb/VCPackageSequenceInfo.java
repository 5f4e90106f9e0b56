/*
 * An immutable protobuf message holding two optional strings, text at tag 1 and data_key at tag 2,
 * plus unrecognized fields kept as raw bytes. ADAPTER decodes bytes into a Builder and then into
 * an instance through build(), and encodes an instance back to bytes. newBuilder() goes the other
 * way so a copy can be edited. A null string is omitted from encoding, size, hash and toString,
 * while an empty string is still written as a field.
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

public final class VCPackageSequenceInfo extends Message<VCPackageSequenceInfo, VCPackageSequenceInfo.Builder> {
  public static final ProtoAdapter<VCPackageSequenceInfo> ADAPTER = new ProtoAdapter_VCPackageSequenceInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructors nor decode apply these DEFAULT_ constants, so an absent field stays null
   * rather than taking this value.
   */
  public static final String DEFAULT_DATA_KEY = "";

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  public VCPackageSequenceInfo(String text, String data_key) {
    this(text, data_key, ByteString.EMPTY);
  }

  /**
   * The strings are stored as given, and null is allowed for both.
   */
  public VCPackageSequenceInfo(String text, String data_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.text = text;
    this.data_key = data_key;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.data_key = data_key;
    // Keeps unread tags, so editing a decoded message and re-encoding it does not lose them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VCPackageSequenceInfo)) return false;
    VCPackageSequenceInfo o = (VCPackageSequenceInfo) other;
    // Unknown fields are compared first, and Internal.equals treats two null strings as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text)
        && Internal.equals(data_key, o.data_key);
  }

  @Override
  public int hashCode() {
    // The hash is cached, with 0 meaning not computed. For example, text "a" with no data_key
    // gives (h*37 + 97)*37, where h is the unknown-field hash and 97 is "a".hashCode().
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (text != null) builder.append(", text=").append(text);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    // Strings are appended without quotes. If both fields are null the output is
    // VCPackageSequenceInfo{}.
    return builder.replace(0, 2, "VCPackageSequenceInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VCPackageSequenceInfo, Builder> {
    public String text;

    public String data_key;

    public Builder() {
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    @Override
    public VCPackageSequenceInfo build() {
      return new VCPackageSequenceInfo(text, data_key, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VCPackageSequenceInfo extends ProtoAdapter<VCPackageSequenceInfo> {
    public ProtoAdapter_VCPackageSequenceInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VCPackageSequenceInfo.class);
    }

    @Override
    public int encodedSize(VCPackageSequenceInfo value) {
      // Each present string costs a one-byte key, a varint length and its UTF-8 bytes. For
      // example, text "abc" adds 1 + 1 + 3 = 5 bytes.
      return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCPackageSequenceInfo value) throws IOException {
      // Fields are written in tag order, and encodedSize above counts the same bytes.
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCPackageSequenceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's bytes. A second tag 1
      // or tag 2 overwrites the earlier string.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are kept raw under their own wire type, so they round-trip through
            // encode.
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
    public VCPackageSequenceInfo redact(VCPackageSequenceInfo value) {
      // Neither string is redacted, so the only change is the loss of unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
