/*
 * Holds a response with a string message id and an optional nested UplinkContent, and converts it
 * to and from protobuf wire bytes through the shared ADAPTER. Encoding hands the nested field to
 * UplinkContent.ADAPTER under tag 2, and decoding does the reverse inside a Builder. Redaction
 * also recurses into that nested message. A redacted response therefore has no unknown fields at
 * this level, and the nested part is whatever UplinkContent's own redact returns.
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

public final class GetUplinkContentResponse extends Message<GetUplinkContentResponse, GetUplinkContentResponse.Builder> {
  public static final ProtoAdapter<GetUplinkContentResponse> ADAPTER = new ProtoAdapter_GetUplinkContentResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This is only a constant; a missing msg_id stays null.
   */
  public static final String DEFAULT_MSG_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg_id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.UplinkContent#ADAPTER"
  )
  public final UplinkContent url_data;

  public GetUplinkContentResponse(String msg_id, UplinkContent url_data) {
    this(msg_id, url_data, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not read, kept so they can be
   * re-encoded.
   */
  public GetUplinkContentResponse(String msg_id, UplinkContent url_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg_id = msg_id;
    this.url_data = url_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg_id = msg_id;
    builder.url_data = url_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUplinkContentResponse)) return false;
    GetUplinkContentResponse o = (GetUplinkContentResponse) other;
    // Unknown fields and the nested message's own equals both decide equality, so a difference
    // anywhere inside url_data makes two responses unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg_id, o.msg_id)
        && Internal.equals(url_data, o.url_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first computation unless it comes out 0. url_data contributes
    // its own hashCode, folded in as (h * 37 + m) * 37 + u.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
      result = result * 37 + (url_data != null ? url_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg_id != null) builder.append(", msg_id=").append(msg_id);
    if (url_data != null) builder.append(", url_data=").append(url_data);
    // Nested content prints through its own toString. With both fields null, the result is
    // GetUplinkContentResponse{}.
    return builder.replace(0, 2, "GetUplinkContentResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUplinkContentResponse, Builder> {
    public String msg_id;

    public UplinkContent url_data;

    public Builder() {
    }

    public Builder msg_id(String msg_id) {
      this.msg_id = msg_id;
      return this;
    }

    public Builder url_data(UplinkContent url_data) {
      this.url_data = url_data;
      return this;
    }

    @Override
    public GetUplinkContentResponse build() {
      return new GetUplinkContentResponse(msg_id, url_data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetUplinkContentResponse extends ProtoAdapter<GetUplinkContentResponse> {
    public ProtoAdapter_GetUplinkContentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUplinkContentResponse.class);
    }

    @Override
    public int encodedSize(GetUplinkContentResponse value) {
      // This size must match encode: null fields add nothing, and the nested size from
      // UplinkContent.ADAPTER includes its tag.
      return (value.msg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_id) : 0)
          + (value.url_data != null ? UplinkContent.ADAPTER.encodedSizeWithTag(2, value.url_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUplinkContentResponse value) throws IOException {
      if (value.msg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_id);
      if (value.url_data != null) UplinkContent.ADAPTER.encodeWithTag(writer, 2, value.url_data);
      // Unrecognised bytes are written after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUplinkContentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msg_id(ProtoAdapter.STRING.decode(reader)); break;
          // The nested message is decoded in full by its own adapter before the loop moves on. A
          // repeated tag 2 replaces the earlier value rather than merging with it, so the last
          // copy wins.
          case 2: builder.url_data(UplinkContent.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is kept as an unknown field with its on-wire encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This call must pair with the token from beginMessage so the reader leaves this message's
      // bounds correctly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetUplinkContentResponse redact(GetUplinkContentResponse value) {
      Builder builder = value.newBuilder();
      // The nested content is redacted by its own adapter, so whatever that adapter strips inside
      // it is removed too; msg_id is kept.
      if (builder.url_data != null) builder.url_data = UplinkContent.ADAPTER.redact(builder.url_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
