/*
 * Defines the request message for a publish-page configuration call, carrying one optional int32
 * field, from, under tag 1, plus any unrecognized bytes kept as unknown fields. Instances are
 * immutable and are made through the Builder or by decoding. The nested adapter writes and reads
 * the protobuf wire form: encode writes from, then the unknown bytes; decode fills a Builder tag
 * by tag and builds. Equality and the cached hash both cover from and the unknown fields.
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

public final class PublishPageConfigRequest extends Message<PublishPageConfigRequest, PublishPageConfigRequest.Builder> {
  public static final ProtoAdapter<PublishPageConfigRequest> ADAPTER = new ProtoAdapter_PublishPageConfigRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "doPublishPageConfigAction";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "PublishService";

  public static final Integer DEFAULT_FROM = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer from;

  public PublishPageConfigRequest(Integer from) {
    this(from, ByteString.EMPTY);
  }

  public PublishPageConfigRequest(Integer from, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from = from;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from = from;
    // Copying the unknown fields too means that build() on an untouched builder gives a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishPageConfigRequest)) return false;
    PublishPageConfigRequest o = (PublishPageConfigRequest) other;
    // Two requests with the same from but different unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(from, o.from);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash is not yet computed, so a hash that really is 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from != null ? from.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (from != null) builder.append(", from=").append(from);
    // Each field is appended with a leading ", ", and the first two characters are swapped for the
    // prefix. For example, from=3 gives "PublishPageConfigRequest{from=3}", and a null from gives
    // "PublishPageConfigRequest{}".
    return builder.replace(0, 2, "PublishPageConfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PublishPageConfigRequest, Builder> {
    public Integer from;

    public Builder() {
    }

    public Builder from(Integer from) {
      this.from = from;
      return this;
    }

    @Override
    public PublishPageConfigRequest build() {
      return new PublishPageConfigRequest(from, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PublishPageConfigRequest extends ProtoAdapter<PublishPageConfigRequest> {
    public ProtoAdapter_PublishPageConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishPageConfigRequest.class);
    }

    @Override
    public int encodedSize(PublishPageConfigRequest value) {
      // A null from adds no bytes. from=5 costs 2 bytes: one key byte (tag 1, varint) and one
      // value byte. A negative from costs 11.
      return (value.from != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.from) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishPageConfigRequest value) throws IOException {
      if (value.from != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.from);
      // Unknown bytes are written back after from, so fields this class does not know survive a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishPageConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message that beginMessage opened.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.from(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read raw and kept on the builder instead of being dropped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PublishPageConfigRequest redact(PublishPageConfigRequest value) {
      // Only the unknown fields are removed; from is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
