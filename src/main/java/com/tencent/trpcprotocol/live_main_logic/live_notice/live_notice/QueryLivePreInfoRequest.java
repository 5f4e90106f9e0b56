/*
 * Models a request message with one optional string field, program_id, at protobuf tag 1. It also
 * holds a builder and the Wire adapter that sizes, writes, reads and redacts the message. Decoding
 * fills a Builder and finishes with build(), so read messages and hand-built ones go through the
 * same constructor. Bytes for unrecognised tags are kept and written back after program_id, so
 * they survive a round trip.
 */
package com.tencent.trpcprotocol.live_main_logic.live_notice.live_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class QueryLivePreInfoRequest extends Message<QueryLivePreInfoRequest, QueryLivePreInfoRequest.Builder> {
  /**
   * Single shared adapter; every instance passes it to the Message superclass.
   */
  public static final ProtoAdapter<QueryLivePreInfoRequest> ADAPTER = new ProtoAdapter_QueryLivePreInfoRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PROGRAM_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  public QueryLivePreInfoRequest(String program_id) {
    this(program_id, ByteString.EMPTY);
  }

  /**
   * All construction paths end here: the one-argument constructor, Builder.build and decode.
   * unknownFields holds the raw bytes of tags this class does not declare.
   */
  public QueryLivePreInfoRequest(String program_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.program_id = program_id;
    // Carries the retained unknown bytes across, so a rebuilt copy re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryLivePreInfoRequest)) return false;
    QueryLivePreInfoRequest o = (QueryLivePreInfoRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (program_id != null) builder.append(", program_id=").append(program_id);
    // Swaps the leading ", " for the class prefix. When program_id is null the buffer is empty,
    // replace clamps its end to 0, and the result is QueryLivePreInfoRequest{}.
    return builder.replace(0, 2, "QueryLivePreInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QueryLivePreInfoRequest, Builder> {
    public String program_id;

    public Builder() {
    }

    public Builder setProgramId(String program_id) {
      this.program_id = program_id;
      return this;
    }

    @Override
    public QueryLivePreInfoRequest build() {
      return new QueryLivePreInfoRequest(program_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_QueryLivePreInfoRequest extends ProtoAdapter<QueryLivePreInfoRequest> {
    public ProtoAdapter_QueryLivePreInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryLivePreInfoRequest.class);
    }

    @Override
    public int encodedSize(QueryLivePreInfoRequest value) {
      // A null field adds nothing. For "abc" the size is 1 tag byte + 1 length byte + 3 data bytes
      // = 5, plus the raw length of any unknown fields.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryLivePreInfoRequest value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryLivePreInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes run out. A repeated tag 1 overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.program_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; it must run before building.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public QueryLivePreInfoRequest redact(QueryLivePreInfoRequest value) {
      // Only the unknown fields are dropped; program_id has no redaction marker and is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
