/*
 * Represents a request with no declared fields, so anything it carries lives only in its unknown
 * fields. Decode keeps every tag as an unknown field and encode writes those bytes back. A freshly
 * built request therefore encodes to zero bytes, and round trips leave any extra fields intact.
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

public final class HomeCategoryListRequest extends Message<HomeCategoryListRequest, HomeCategoryListRequest.Builder> {
  public static final ProtoAdapter<HomeCategoryListRequest> ADAPTER = new ProtoAdapter_HomeCategoryListRequest();

  private static final long serialVersionUID = 0L;

  public HomeCategoryListRequest() {
    this(ByteString.EMPTY);
  }

  public HomeCategoryListRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeCategoryListRequest)) return false;
    // With no declared fields, equality and the hash below depend only on the unknown-field bytes.
    return unknownFields().equals(((HomeCategoryListRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Once the cached value in the base class is non-zero it is reused. A hash that works out to 0
    // is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // replace on the empty buffer simply inserts the prefix, so the result is always
    // HomeCategoryListRequest{}, even when unknown fields are present.
    return builder.replace(0, 2, "HomeCategoryListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HomeCategoryListRequest, Builder> {
    public Builder() {
    }

    @Override
    public HomeCategoryListRequest build() {
      return new HomeCategoryListRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HomeCategoryListRequest extends ProtoAdapter<HomeCategoryListRequest> {
    ProtoAdapter_HomeCategoryListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, HomeCategoryListRequest.class);
    }

    @Override
    public int encodedSize(HomeCategoryListRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeCategoryListRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeCategoryListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch, so every tag read is stored with its peeked wire
      // type. The loop ends when nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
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
    public HomeCategoryListRequest redact(HomeCategoryListRequest value) {
      Builder builder = value.newBuilder();
      // Redaction therefore always yields an empty request.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
