/*
 * Holds an immutable request made of a string sig and an opaque byte payload, and converts it to
 * and from protobuf bytes. Builder collects the fields and builds an instance, and newBuilder goes
 * the other way for edits. The nested adapter writes tag 1 (sig) and tag 2 (request_data) when
 * they are non-null, followed by any retained unknown bytes. Decode reads tags in any order and
 * keeps unrecognised ones as unknown fields. request_data is carried as-is, and nothing here
 * parses it.
 */
package com.tencent.trpcprotocol.tencentVideo.pb.serviceQqMiniSendData;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SendDataReq extends Message<SendDataReq, SendDataReq.Builder> {
  public static final ProtoAdapter<SendDataReq> ADAPTER = new ProtoAdapter_SendDataReq();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere here. An unset field stays null and is left out of the
   * encoding.
   */
  public static final ByteString DEFAULT_REQUEST_DATA = ByteString.EMPTY;

  public static final String DEFAULT_SIG = "";

  /**
   * Convenience constructor that keeps no unknown fields.
   */
  public SendDataReq(String sig, ByteString request_data) {
    this(sig, request_data, ByteString.EMPTY);
  }

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sig;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString request_data;

  public SendDataReq(String sig, ByteString request_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sig = sig;
    this.request_data = request_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sig = sig;
    builder.request_data = request_data;
    // Unknown fields travel with the copy, so building an unedited builder gives a message equal
    // to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendDataReq)) return false;
    SendDataReq o = (SendDataReq) other;
    // Equality also requires identical unknown bytes, not just equal sig and payload.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sig, o.sig)
        && Internal.equals(request_data, o.request_data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches the hash in the inherited field. A computed value of 0 is indistinguishable from "not
    // yet computed", so it is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sig != null ? sig.hashCode() : 0);
      result = result * 37 + (request_data != null ? request_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sig != null) builder.append(", sig=").append(sig);
    if (request_data != null) builder.append(", request_data=").append(request_data);
    // Drops the leading ", " of the first present field. With both fields null the result is
    // "SendDataReq{}".
    return builder.replace(0, 2, "SendDataReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendDataReq, Builder> {
    public String sig;

    public ByteString request_data;

    public Builder() {
    }

    public Builder sig(String sig) {
      this.sig = sig;
      return this;
    }

    public Builder request_data(ByteString request_data) {
      this.request_data = request_data;
      return this;
    }

    @Override
    public SendDataReq build() {
      return new SendDataReq(sig, request_data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendDataReq extends ProtoAdapter<SendDataReq> {
    public ProtoAdapter_SendDataReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SendDataReq.class);
    }

    @Override
    public int encodedSize(SendDataReq value) {
      // This must equal the byte count encode produces. For example, sig "ab" costs 1 tag byte, 1
      // length byte and 2 content bytes, which is 4 in total.
      return (value.sig != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sig) : 0)
          + (value.request_data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.request_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendDataReq value) throws IOException {
      if (value.sig != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sig);
      if (value.request_data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.request_data);
      // Unknown bytes always follow the known fields, whatever their position in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendDataReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag repeats, the later value replaces the earlier one, because each setter simply
      // overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sig(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.request_data(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are read raw by wire type and kept for re-encoding.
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
    public SendDataReq redact(SendDataReq value) {
      // Only the unknown fields are removed; sig and request_data are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
