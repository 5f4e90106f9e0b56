/*
 * Wire protobuf message with no declared fields: its only state is the unknown-field bytes. decode
 * reads each tag with the encoding the reader reports and records it through the Builder. build()
 * concatenates those records into one ByteString, and encode writes it back, so bytes received are
 * bytes sent. equals and hashCode rely on that ByteString alone, and redact clears it.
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

public final class CommonAdvertisingResponse extends Message<CommonAdvertisingResponse, CommonAdvertisingResponse.Builder> {
  /**
   * Adapter shared by all instances. The constructors pass it upward so the superclass can
   * serialise the message.
   */
  public static final ProtoAdapter<CommonAdvertisingResponse> ADAPTER = new ProtoAdapter_CommonAdvertisingResponse();

  private static final long serialVersionUID = 0L;

  public CommonAdvertisingResponse() {
    this(ByteString.EMPTY);
  }

  public CommonAdvertisingResponse(ByteString unknownFields) {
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
    if (!(other instanceof CommonAdvertisingResponse)) return false;
    // Comparison covers only the retained bytes, so any two instances holding identical bytes are
    // equal.
    return unknownFields().equals(((CommonAdvertisingResponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Reads the memoised hash. 0 means it has not been computed yet, and a real hash of 0 is
    // recomputed on each call.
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
    // StringBuilder.replace clamps end 2 to the empty length 0, so the call only inserts the
    // prefix, producing "CommonAdvertisingResponse{}".
    return builder.replace(0, 2, "CommonAdvertisingResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommonAdvertisingResponse, Builder> {
    public Builder() {
    }

    @Override
    public CommonAdvertisingResponse build() {
      // The unknown fields gathered in the builder become the message's only content.
      return new CommonAdvertisingResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommonAdvertisingResponse extends ProtoAdapter<CommonAdvertisingResponse> {
    ProtoAdapter_CommonAdvertisingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CommonAdvertisingResponse.class);
    }

    @Override
    public int encodedSize(CommonAdvertisingResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommonAdvertisingResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommonAdvertisingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. No tag is known here, so every field
      // reaches default.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            // Reading the encoding first lets the matching raw adapter consume exactly that
            // field's bytes.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back so the reader leaves this message's bounds
      // correctly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CommonAdvertisingResponse redact(CommonAdvertisingResponse value) {
      Builder builder = value.newBuilder();
      // Since no fields are declared, clearing the unknown bytes yields an empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
