/*
 * Defines an immutable protobuf message holding one optional INT64, server_rsp_time under tag 1,
 * with its Builder and the Wire adapter that sizes, writes, reads and redacts it. decode fills a
 * Builder and build calls the two-argument constructor; any other tag is kept as unknown-field
 * bytes and written back after tag 1 by encode.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ServerReportInfo extends Message<ServerReportInfo, ServerReportInfo.Builder> {
  public static final ProtoAdapter<ServerReportInfo> ADAPTER = new ProtoAdapter_ServerReportInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors, the Builder or decode; a missing server_rsp_time stays null,
   * and equals tells null apart from 0.
   */
  public static final Long DEFAULT_SERVER_RSP_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_rsp_time;

  public ServerReportInfo(Long server_rsp_time) {
    this(server_rsp_time, ByteString.EMPTY);
  }

  public ServerReportInfo(Long server_rsp_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.server_rsp_time = server_rsp_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.server_rsp_time = server_rsp_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ServerReportInfo)) return false;
    ServerReportInfo o = (ServerReportInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(server_rsp_time, o.server_rsp_time);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not yet computed; a null field adds 0 after the
    // multiply by 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.server_rsp_time != null ? this.server_rsp_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (server_rsp_time != null) builder.append(", server_rsp_time=").append(server_rsp_time);
    // With the field null the buffer is empty, and the clamped replace yields ServerReportInfo{}.
    return builder.replace(0, 2, "ServerReportInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ServerReportInfo, Builder> {
    public Long server_rsp_time;

    public Builder() {
    }

    public Builder server_rsp_time(Long server_rsp_time) {
      this.server_rsp_time = server_rsp_time;
      return this;
    }

    @Override
    public ServerReportInfo build() {
      return new ServerReportInfo(server_rsp_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ServerReportInfo extends ProtoAdapter<ServerReportInfo> {
    ProtoAdapter_ServerReportInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ServerReportInfo.class);
    }

    @Override
    public int encodedSize(ServerReportInfo value) {
      // A set value costs a one-byte key plus its varint: 300 needs two varint bytes, 3 in all,
      // and any negative value needs 10, 11 in all. Null costs nothing beyond the unknown bytes.
      return (value.server_rsp_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.server_rsp_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ServerReportInfo value) throws IOException {
      if (value.server_rsp_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.server_rsp_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ServerReportInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the later value replaces the earlier one.
          case 1: builder.server_rsp_time(ProtoAdapter.INT64.decode(reader)); break;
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
    public ServerReportInfo redact(ServerReportInfo value) {
      // Keeps server_rsp_time unchanged and only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
