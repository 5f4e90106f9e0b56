/*
 * Holds a request naming a client and a service by string, and moves it to and from protobuf wire
 * bytes through the shared ADAPTER. Both strings are optional: null means the field is not
 * written, while an empty string is still encoded. Decoding reads tags into a Builder and calls
 * build, which also carries any unrecognised fields so they survive a decode and re-encode.
 * newBuilder copies everything back into a Builder for edits.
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

public final class GetUplinkContentRequest extends Message<GetUplinkContentRequest, GetUplinkContentRequest.Builder> {
  public static final ProtoAdapter<GetUplinkContentRequest> ADAPTER = new ProtoAdapter_GetUplinkContentRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This is only a constant: the constructors and the Builder leave unset strings null rather than
   * taking this value.
   */
  public static final String DEFAULT_CLIENT_ID = "";

  public static final String DEFAULT_SERVICE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String service_id;

  public GetUplinkContentRequest(String client_id, String service_id) {
    this(client_id, service_id, ByteString.EMPTY);
  }

  public GetUplinkContentRequest(String client_id, String service_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.client_id = client_id;
    this.service_id = service_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.client_id = client_id;
    builder.service_id = service_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUplinkContentRequest)) return false;
    GetUplinkContentRequest o = (GetUplinkContentRequest) other;
    // Unknown fields count toward equality, and Internal.equals lets two null strings match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(client_id, o.client_id)
        && Internal.equals(service_id, o.service_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in tag order, h * 37 + c and then that result * 37 + s, so swapping the
      // two strings changes the hash. The result is cached unless it is 0.
      result = result * 37 + (client_id != null ? client_id.hashCode() : 0);
      result = result * 37 + (service_id != null ? service_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (client_id != null) builder.append(", client_id=").append(client_id);
    if (service_id != null) builder.append(", service_id=").append(service_id);
    // The class name overwrites the leading ", " of the first present field. With both fields
    // null, the output is GetUplinkContentRequest{}.
    return builder.replace(0, 2, "GetUplinkContentRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUplinkContentRequest, Builder> {
    public String client_id;

    public String service_id;

    public Builder() {
    }

    public Builder client_id(String client_id) {
      this.client_id = client_id;
      return this;
    }

    public Builder service_id(String service_id) {
      this.service_id = service_id;
      return this;
    }

    @Override
    public GetUplinkContentRequest build() {
      return new GetUplinkContentRequest(client_id, service_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetUplinkContentRequest extends ProtoAdapter<GetUplinkContentRequest> {
    public ProtoAdapter_GetUplinkContentRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUplinkContentRequest.class);
    }

    @Override
    public int encodedSize(GetUplinkContentRequest value) {
      // Each present string costs one key byte, a length varint and its UTF-8 bytes, so a
      // client_id of "abc" adds 1 + 1 + 3 = 5 and an empty string adds 2. This total must equal
      // what encode writes.
      return (value.client_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_id) : 0)
          + (value.service_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.service_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUplinkContentRequest value) throws IOException {
      if (value.client_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_id);
      if (value.service_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.service_id);
      // Unknown bytes go last, so fields read earlier but not known here are passed on after the
      // known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUplinkContentRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag replaces the earlier value in the builder, so the last occurrence wins.
          case 1: builder.client_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.service_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with whatever encoding the wire shows and stored in the
            // builder.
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
    public GetUplinkContentRequest redact(GetUplinkContentRequest value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; both strings are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
