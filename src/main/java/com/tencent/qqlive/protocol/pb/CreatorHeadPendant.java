/*
 * Describes a decoration attached to a creator's header as a Wire protobuf message with two
 * fields: a pendant type (tag 1) and the URL of its image or Lottie asset (tag 2). The Builder
 * collects the values and build() creates the immutable message. ADAPTER encodes and decodes it,
 * keeping unrecognised tags and unknown type numbers as unknown fields so they survive a round
 * trip. Equality and the cached hash include those unknown fields.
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

public final class CreatorHeadPendant extends Message<CreatorHeadPendant, CreatorHeadPendant.Builder> {
  public static final ProtoAdapter<CreatorHeadPendant> ADAPTER = new ProtoAdapter_CreatorHeadPendant();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default constant is applied when building or decoding; a missing field stays null.
   */
  public static final CreatorHeadPendantType DEFAULT_TYPE = CreatorHeadPendantType.CREATOR_HEAD_PENDANT_TYPE_UNSPECIFIED;

  public static final String DEFAULT_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CreatorHeadPendantType#ADAPTER"
  )
  public final CreatorHeadPendantType type;

  /**
   * 挂件对应的图片/lottie地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public CreatorHeadPendant(CreatorHeadPendantType type, String url) {
    // Creates a message with no unknown fields.
    this(type, url, ByteString.EMPTY);
  }

  public CreatorHeadPendant(CreatorHeadPendantType type, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.url = url;
    // Unknown fields are carried over, so rebuilding without changes gives an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreatorHeadPendant)) return false;
    CreatorHeadPendant o = (CreatorHeadPendant) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 stands for "not yet computed". For example,
    // unknown-fields hash 1 with type hash 2 and a null url gives (1*37+2)*37+0 = 1443.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (url != null) builder.append(", url=").append(url);
    // Removes the leading ", " of the first field. With both fields null the output is
    // "CreatorHeadPendant{}".
    return builder.replace(0, 2, "CreatorHeadPendant{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreatorHeadPendant, Builder> {
    public CreatorHeadPendantType type;

    public String url;

    public Builder() {
    }

    public Builder type(CreatorHeadPendantType type) {
      this.type = type;
      return this;
    }

    /**
     * 挂件对应的图片/lottie地址
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public CreatorHeadPendant build() {
      return new CreatorHeadPendant(type, url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreatorHeadPendant extends ProtoAdapter<CreatorHeadPendant> {
    public ProtoAdapter_CreatorHeadPendant() {
      super(FieldEncoding.LENGTH_DELIMITED, CreatorHeadPendant.class);
    }

    @Override
    public int encodedSize(CreatorHeadPendant value) {
      // Must match what encode writes byte for byte, since a parent message uses it as the length
      // prefix.
      return (value.type != null ? CreatorHeadPendantType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreatorHeadPendant value) throws IOException {
      if (value.type != null) CreatorHeadPendantType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      // Unknown fields go last as raw bytes, so tags that were not recognised still reach the next
      // reader.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreatorHeadPendant decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A type number outside the enum throws here. It is stored as a varint unknown field
              // under tag 1, leaving type null. For example, wire value 7 gives type null and
              // unknown field (1, VARINT, 7).
              builder.type(CreatorHeadPendantType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If tag 2 is repeated, the last url wins.
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bracket opened by beginMessage; the reader needs this call with the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CreatorHeadPendant redact(CreatorHeadPendant value) {
      // With no nested messages, redaction only drops the unknown fields; type and url are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
