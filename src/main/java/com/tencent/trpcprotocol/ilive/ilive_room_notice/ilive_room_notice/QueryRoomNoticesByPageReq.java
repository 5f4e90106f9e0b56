/*
 * Holds an optional start and offset, both protobuf uint32 fields with tags 1 and 2, as an
 * immutable Wire message. newBuilder copies both values and the unknown bytes into a
 * NoticesByPageReqBuilder, whose setters can be chained before build creates a new message.
 * NoticesByPageReqAdapter decodes by filling a builder per tag, encodes each non-null field
 * followed by the stored unknown bytes, and sizes the output the same way. Unknown tags read from
 * the wire are preserved across decode and encode.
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
public final class QueryRoomNoticesByPageReq extends Message<QueryRoomNoticesByPageReq, QueryRoomNoticesByPageReq.NoticesByPageReqBuilder> {
  public static final ProtoAdapter<QueryRoomNoticesByPageReq> ADAPTER = new NoticesByPageReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by the constructors or decode; absent fields remain null.
   */
  public static final Integer DEFAULT_START = 0;

  /**
   * Refers to the same boxed zero as DEFAULT_START.
   */
  public static final Integer DEFAULT_OFFSET = DEFAULT_START;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer start;

  /**
   * Decoded through UINT32 into a Java Integer, so a wire value above Integer.MAX_VALUE reads back
   * as a negative Integer.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer offset;

  public QueryRoomNoticesByPageReq(Integer start, Integer offset) {
    this(start, offset, ByteString.EMPTY);
  }

  public QueryRoomNoticesByPageReq(Integer start, Integer offset, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start = start;
    this.offset = offset;
  }

  @Override
  public NoticesByPageReqBuilder newBuilder() {
    NoticesByPageReqBuilder builder = new NoticesByPageReqBuilder();
    // Both values and the unknown bytes are carried into the builder so that build reproduces an
    // equal message.
    builder.start = start;
    builder.offset = offset;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryRoomNoticesByPageReq)) return false;
    QueryRoomNoticesByPageReq o = (QueryRoomNoticesByPageReq) other;
    // The two fields are compared with null-aware Internal.equals, and unknown bytes must match as
    // well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start, o.start)
        && Internal.equals(offset, o.offset);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (start != null ? start.hashCode() : 0);
      // Each field folds in with the multiplier 37, and null counts as 0; the result is cached in
      // the inherited hashCode field, with 0 meaning not yet computed.
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (start != null) builder.append(", start=").append(start);
    if (offset != null) builder.append(", offset=").append(offset);
    // With start=0 and offset=10 this gives QueryRoomNoticesByPageReq{start=0, offset=10}; if both
    // are null it gives QueryRoomNoticesByPageReq{}.
    return builder.replace(0, 2, "QueryRoomNoticesByPageReq{").append('}').toString();
  }

  public static final class NoticesByPageReqBuilder extends Message.Builder<QueryRoomNoticesByPageReq, NoticesByPageReqBuilder> {
    public Integer start;

    public Integer offset;

    /**
     * The setters return the builder, so calls chain, for example
     * setStart(0).setOffset(10).build().
     */
    public NoticesByPageReqBuilder setStart(Integer start) {
      this.start = start;
      return this;
    }

    public NoticesByPageReqBuilder setOffset(Integer offset) {
      this.offset = offset;
      return this;
    }

    @Override
    public QueryRoomNoticesByPageReq build() {
      return new QueryRoomNoticesByPageReq(start, offset, super.buildUnknownFields());
    }
  }

  public static final class NoticesByPageReqAdapter extends ProtoAdapter<QueryRoomNoticesByPageReq> {
    public NoticesByPageReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryRoomNoticesByPageReq.class);
    }

    @Override
    public QueryRoomNoticesByPageReq decode(ProtoReader reader) throws IOException {
      NoticesByPageReqBuilder builder = new NoticesByPageReqBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tags overwrite each other, so the last occurrence of tag 1 or tag 2 wins.
          case 1: builder.setStart(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.setOffset(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are kept as unknown fields, using the wire encoding peeked
            // for that tag.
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
    public void encode(ProtoWriter writer, QueryRoomNoticesByPageReq value) throws IOException {
      // Only null is skipped, so an explicit start of 0 is still written as a tag byte and a
      // one-byte varint.
      if (value.start != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.start);
      if (value.offset != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.offset);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(QueryRoomNoticesByPageReq value) {
      int size = 0;
      // Matches encode: start=5 costs 1 tag byte + 1 varint byte = 2, offset=300 costs 1 + 2 = 3,
      // for 5 bytes plus the unknown fields.
      if (value.start != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.start);
      if (value.offset != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.offset);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public QueryRoomNoticesByPageReq redact(QueryRoomNoticesByPageReq value) {
      // Redaction keeps start and offset and drops only the unknown fields.
      NoticesByPageReqBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
