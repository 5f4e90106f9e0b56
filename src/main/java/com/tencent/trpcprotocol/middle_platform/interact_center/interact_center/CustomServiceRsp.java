/*
 * Defines an empty protobuf message with Wire: it declares no fields, so its only content is
 * whatever unknown fields arrived on the wire. The adapter's decode stores every tag as an unknown
 * field, encode writes those bytes back unchanged, and newBuilder and build carry them across, so
 * a decode and re-encode round trip keeps the same field data.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CustomServiceRsp extends Message<CustomServiceRsp, CustomServiceRsp.Builder> {
  public static final ProtoAdapter<CustomServiceRsp> ADAPTER = new ProtoAdapter_CustomServiceRsp();

  private static final long serialVersionUID = 0L;

  public CustomServiceRsp() {
    this(ByteString.EMPTY);
  }

  public CustomServiceRsp(ByteString unknownFields) {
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
    if (!(other instanceof CustomServiceRsp)) return false;
    // Two instances are equal exactly when their retained unknown-field bytes match, since there
    // are no declared fields to compare.
    return unknownFields().equals(((CustomServiceRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended first, so the replace just inserts the prefix and the result is always
    // CustomServiceRsp{}.
    return builder.replace(0, 2, "CustomServiceRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CustomServiceRsp, Builder> {
    @Override
    public CustomServiceRsp build() {
      return new CustomServiceRsp(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CustomServiceRsp extends ProtoAdapter<CustomServiceRsp> {
    public ProtoAdapter_CustomServiceRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, CustomServiceRsp.class);
    }

    @Override
    public int encodedSize(CustomServiceRsp value) {
      // Only the stored unknown bytes count because no known field exists; this must equal the
      // byte count encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CustomServiceRsp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CustomServiceRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Every tag lands here; the encoding is peeked first so the raw adapter reads the right
        // amount for a varint, fixed-width or length-delimited value.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CustomServiceRsp redact(CustomServiceRsp value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves nothing, so the redacted copy always encodes to zero
      // bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
