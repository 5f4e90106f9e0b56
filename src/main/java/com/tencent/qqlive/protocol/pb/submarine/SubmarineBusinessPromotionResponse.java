/*
 * Holds a protobuf message with no declared fields. Its only content is the unknown bytes, which
 * decode collects and encode writes back unchanged. Equality, hashing and size all depend on those
 * bytes alone.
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

public final class SubmarineBusinessPromotionResponse extends Message<SubmarineBusinessPromotionResponse, SubmarineBusinessPromotionResponse.Builder> {
  public static final ProtoAdapter<SubmarineBusinessPromotionResponse> ADAPTER = new ProtoAdapter_SubmarineBusinessPromotionResponse();

  private static final long serialVersionUID = 0L;

  public SubmarineBusinessPromotionResponse() {
    this(ByteString.EMPTY);
  }

  /**
   * Every tag decoded for this type ends up in these unknown bytes, since no tag is declared.
   */
  public SubmarineBusinessPromotionResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the unknown bytes so a rebuilt message encodes to the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineBusinessPromotionResponse)) return false;
    // Two instances are equal exactly when their unknown bytes are equal.
    return unknownFields().equals(((SubmarineBusinessPromotionResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Cached in the base class; 0 means not yet computed.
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
    // Nothing is ever appended, so replace on the empty builder inserts the prefix and the result
    // is always "SubmarineBusinessPromotionResponse{}".
    return builder.replace(0, 2, "SubmarineBusinessPromotionResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineBusinessPromotionResponse, Builder> {
    public Builder() {
    }

    @Override
    public SubmarineBusinessPromotionResponse build() {
      return new SubmarineBusinessPromotionResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineBusinessPromotionResponse extends ProtoAdapter<SubmarineBusinessPromotionResponse> {
    ProtoAdapter_SubmarineBusinessPromotionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineBusinessPromotionResponse.class);
    }

    @Override
    public int encodedSize(SubmarineBusinessPromotionResponse value) {
      // The encoded size is just the length of the unknown bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineBusinessPromotionResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineBusinessPromotionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no case labels, every tag goes to default and is kept as an unknown field.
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
    public SubmarineBusinessPromotionResponse redact(SubmarineBusinessPromotionResponse value) {
      // Clearing the unknown fields removes the only data this type holds, so the redacted message
      // carries nothing.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
