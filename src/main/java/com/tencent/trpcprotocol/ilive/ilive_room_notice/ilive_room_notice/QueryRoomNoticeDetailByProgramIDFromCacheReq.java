/*
 * Wraps a single optional string, program_id, in a Wire protobuf message with field tag 1, with
 * the same shape and wire format as the other program-id request in this package. The message is
 * immutable. newBuilder copies its state into a DetailByProgramIdFromCacheReqBuilder, and build
 * creates a fresh message from the builder fields plus buffered unknown fields.
 * DetailByProgramIdFromCacheReqAdapter drives the byte form: decode fills a builder tag by tag,
 * encode writes program_id and then the kept unknown bytes, and encodedSize mirrors encode.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 请求结构
 */
public final class QueryRoomNoticeDetailByProgramIDFromCacheReq extends Message<QueryRoomNoticeDetailByProgramIDFromCacheReq, QueryRoomNoticeDetailByProgramIDFromCacheReq.DetailByProgramIdFromCacheReqBuilder> {
  /**
   * Every instance passes this one adapter to the superclass, which uses it for serialization.
   */
  public static final ProtoAdapter<QueryRoomNoticeDetailByProgramIDFromCacheReq> ADAPTER = new DetailByProgramIdFromCacheReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Only a published default: a message decoded without tag 1 holds null, not this value.
   */
  public static final String DEFAULT_PROGRAM_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  /**
   * Creates a message with no unknown fields.
   */
  public QueryRoomNoticeDetailByProgramIDFromCacheReq(String program_id) {
    this(program_id, ByteString.EMPTY);
  }

  public QueryRoomNoticeDetailByProgramIDFromCacheReq(String program_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
  }

  @Override
  public DetailByProgramIdFromCacheReqBuilder newBuilder() {
    DetailByProgramIdFromCacheReqBuilder builder = new DetailByProgramIdFromCacheReqBuilder();
    builder.programId = program_id;
    // Unknown fields carried over here are what let a message be rebuilt without losing tags it
    // did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryRoomNoticeDetailByProgramIDFromCacheReq)) return false;
    QueryRoomNoticeDetailByProgramIDFromCacheReq o = (QueryRoomNoticeDetailByProgramIDFromCacheReq) other;
    // Internal.equals treats two null program_ids as equal, and unknown bytes must also match for
    // the messages to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id);
  }

  @Override
  public int hashCode() {
    // The hash is computed lazily and stored in the inherited hashCode field; a stored 0 triggers
    // recomputation.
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
    // For program_id "p1" this produces
    // QueryRoomNoticeDetailByProgramIDFromCacheReq{program_id=p1}; the replace removes the leading
    // ", " written by the field append.
    return builder.replace(0, 2, "QueryRoomNoticeDetailByProgramIDFromCacheReq{").append('}').toString();
  }

  /**
   * The programId field is public and unvalidated, so build accepts null or any string.
   */
  public static final class DetailByProgramIdFromCacheReqBuilder extends Message.Builder<QueryRoomNoticeDetailByProgramIDFromCacheReq, DetailByProgramIdFromCacheReqBuilder> {
    public String programId;

    public DetailByProgramIdFromCacheReqBuilder setProgramId(String programId) {
      this.programId = programId;
      return this;
    }

    @Override
    public QueryRoomNoticeDetailByProgramIDFromCacheReq build() {
      return new QueryRoomNoticeDetailByProgramIDFromCacheReq(programId, super.buildUnknownFields());
    }
  }

  public static final class DetailByProgramIdFromCacheReqAdapter extends ProtoAdapter<QueryRoomNoticeDetailByProgramIDFromCacheReq> {
    public DetailByProgramIdFromCacheReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryRoomNoticeDetailByProgramIDFromCacheReq.class);
    }

    @Override
    public QueryRoomNoticeDetailByProgramIDFromCacheReq decode(ProtoReader reader) throws IOException {
      DetailByProgramIdFromCacheReqBuilder builder = new DetailByProgramIdFromCacheReqBuilder();
      long token = reader.beginMessage();
      // The loop ends when nextTag reports -1 at the message boundary; a repeated tag 1 replaces
      // the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setProgramId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag other than 1 is decoded with the raw adapter for its wire encoding and
            // stored, not discarded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage so the reader returns to the enclosing
      // message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, QueryRoomNoticeDetailByProgramIDFromCacheReq value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      // Unknown bytes go after the known field, so a re-encoded message keeps tags it did not
      // understand.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(QueryRoomNoticeDetailByProgramIDFromCacheReq value) {
      int size = 0;
      // A null program_id contributes 0 bytes; an empty string still costs 2 bytes (tag byte and
      // zero length), since only null is skipped.
      if (value.program_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public QueryRoomNoticeDetailByProgramIDFromCacheReq redact(QueryRoomNoticeDetailByProgramIDFromCacheReq value) {
      DetailByProgramIdFromCacheReqBuilder builder = value.newBuilder();
      // Clearing unknown fields is the only change redaction makes; program_id survives it.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
