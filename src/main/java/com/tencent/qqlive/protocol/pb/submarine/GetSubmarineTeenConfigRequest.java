/*
 * Request message with a single optional enum, load_mode at tag 1, serialized with Wire. Builder
 * holds the value and any unknown fields, build() creates the message, and ADAPTER sizes, encodes,
 * decodes and redacts it. When the number on the wire matches no SubmarineTeenLoadMode constant,
 * decode keeps it as an unknown varint at tag 1 instead of failing. Re-encoding then still sends
 * it, even though load_mode reads null.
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

public final class GetSubmarineTeenConfigRequest extends Message<GetSubmarineTeenConfigRequest, GetSubmarineTeenConfigRequest.Builder> {
  public static final ProtoAdapter<GetSubmarineTeenConfigRequest> ADAPTER = new ProtoAdapter_GetSubmarineTeenConfigRequest();

  private static final long serialVersionUID = 0L;

  /**
   * build() never applies this constant, so an unset load_mode stays null and is not encoded at
   * all.
   */
  public static final SubmarineTeenLoadMode DEFAULT_LOAD_MODE = SubmarineTeenLoadMode.SUBMARINE_TEEN_LOAD_MODE_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenLoadMode#ADAPTER"
  )
  public final SubmarineTeenLoadMode load_mode;

  public GetSubmarineTeenConfigRequest(SubmarineTeenLoadMode load_mode) {
    // load_mode may be null, and a null load_mode is simply omitted on the wire.
    this(load_mode, ByteString.EMPTY);
  }

  public GetSubmarineTeenConfigRequest(SubmarineTeenLoadMode load_mode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.load_mode = load_mode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies load_mode and the unknown fields, so an unchanged builder rebuilds an equal request.
    builder.load_mode = load_mode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSubmarineTeenConfigRequest)) return false;
    GetSubmarineTeenConfigRequest o = (GetSubmarineTeenConfigRequest) other;
    // Internal.equals treats two nulls as equal; the unknown bytes must also match, so an
    // unrecognised mode kept there still affects equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(load_mode, o.load_mode);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null load_mode adds 0 after the multiply by 37; the result is cached unless it is 0.
      result = result * 37 + (this.load_mode != null ? this.load_mode.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A set mode prints as GetSubmarineTeenConfigRequest{load_mode=...}. When it is null, nothing
    // is appended, replace just inserts the prefix, and the output is
    // GetSubmarineTeenConfigRequest{}.
    if (load_mode != null) builder.append(", load_mode=").append(load_mode);
    return builder.replace(0, 2, "GetSubmarineTeenConfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSubmarineTeenConfigRequest, Builder> {
    public SubmarineTeenLoadMode load_mode;

    public Builder() {
    }

    public Builder load_mode(SubmarineTeenLoadMode load_mode) {
      this.load_mode = load_mode;
      return this;
    }

    @Override
    public GetSubmarineTeenConfigRequest build() {
      return new GetSubmarineTeenConfigRequest(load_mode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetSubmarineTeenConfigRequest extends ProtoAdapter<GetSubmarineTeenConfigRequest> {
    ProtoAdapter_GetSubmarineTeenConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSubmarineTeenConfigRequest.class);
    }

    @Override
    public int encodedSize(GetSubmarineTeenConfigRequest value) {
      // When load_mode is null, the size is only the unknown bytes, which keeps it matched with
      // encode.
      return (value.load_mode != null ? SubmarineTeenLoadMode.ADAPTER.encodedSizeWithTag(1, value.load_mode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSubmarineTeenConfigRequest value) throws IOException {
      // The known field comes first and the unknown bytes follow, the same order that encodedSize
      // counts.
      if (value.load_mode != null) SubmarineTeenLoadMode.ADAPTER.encodeWithTag(writer, 1, value.load_mode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSubmarineTeenConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // The enum adapter reads the varint before it looks up a constant. If the number, say
            // 99, has none, the exception carries 99 and the catch stores it as a tag-1 VARINT
            // unknown field, while load_mode keeps its earlier value.
            try {
              builder.load_mode(SubmarineTeenLoadMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read in their peeked wire encoding and kept as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested region started by beginMessage; the token ties the two calls together.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetSubmarineTeenConfigRequest redact(GetSubmarineTeenConfigRequest value) {
      Builder builder = value.newBuilder();
      // load_mode survives redaction; only the unknown fields, including any unrecognised mode
      // number, are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
