/*
 * Carries a paged query request made of two optional unsigned 32-bit numbers, start and offset,
 * and converts it to and from protobuf bytes through the Wire runtime. The immutable message, its
 * builder and its adapter form one cycle. newBuilder copies both fields and the unknown fields
 * out, and build() makes a fresh message. decode fills a builder tag by tag, and encode writes
 * only the non-null fields followed by the unknown bytes. Missing fields stay null rather than
 * taking DEFAULT_START or DEFAULT_OFFSET.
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

public final class QueryHistoryRoomNoiticesByPageReq extends Message<QueryHistoryRoomNoiticesByPageReq, QueryHistoryRoomNoiticesByPageReq.QueryHistoryRoomNoiticesByPageReqBuilder> {
  public static final ProtoAdapter<QueryHistoryRoomNoiticesByPageReq> ADAPTER = new QueryHistoryRoomNoiticesByPageReqAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_START = 0;

  public static final Integer DEFAULT_OFFSET = 0;

  /**
   * Here start is tag 1, while the other paging request in this package puts start under tag 2, so
   * the two messages cannot be read as each other.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer start;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer offset;

  /**
   * Convenience constructor with no unknown fields, for messages built in code rather than
   * decoded.
   */
  public QueryHistoryRoomNoiticesByPageReq(Integer start, Integer offset) {
    this(start, offset, ByteString.EMPTY);
  }

  public QueryHistoryRoomNoiticesByPageReq(Integer start, Integer offset, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start = start;
    this.offset = offset;
  }

  @Override
  public QueryHistoryRoomNoiticesByPageReqBuilder newBuilder() {
    QueryHistoryRoomNoiticesByPageReqBuilder builder = new QueryHistoryRoomNoiticesByPageReqBuilder();
    builder.start = start;
    builder.offset = offset;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryHistoryRoomNoiticesByPageReq)) return false;
    QueryHistoryRoomNoiticesByPageReq o = (QueryHistoryRoomNoiticesByPageReq) other;
    // Equality covers the unknown fields as well as both numbers, which matches the inputs
    // hashCode uses below.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start, o.start)
        && Internal.equals(offset, o.offset);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed. For start=2, offset=10
    // and no unknown fields the result is (h*37+2)*37+10, where h is the empty ByteString hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (start != null ? start.hashCode() : 0);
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
    // The leading ", " of the first present field is replaced by the class name, so start=0,
    // offset=20 prints as "QueryHistoryRoomNoiticesByPageReq{start=0, offset=20}".
    return builder.replace(0, 2, "QueryHistoryRoomNoiticesByPageReq{").append('}').toString();
  }

  public static final class QueryHistoryRoomNoiticesByPageReqBuilder extends Message.Builder<QueryHistoryRoomNoiticesByPageReq, QueryHistoryRoomNoiticesByPageReqBuilder> {
    /**
     * Public and unchecked; build() passes along whatever values are here, null included.
     */
    public Integer start;

    public Integer offset;

    public QueryHistoryRoomNoiticesByPageReqBuilder() {
    }

    /**
     * 拉取起始位置
     */
    public QueryHistoryRoomNoiticesByPageReqBuilder setStart(Integer start) {
      this.start = start;
      return this;
    }

    /**
     * Sets the value written under tag 2; null leaves the field off the wire.
     */
    public QueryHistoryRoomNoiticesByPageReqBuilder setOffset(Integer offset) {
      this.offset = offset;
      return this;
    }

    @Override
    public QueryHistoryRoomNoiticesByPageReq build() {
      return new QueryHistoryRoomNoiticesByPageReq(start, offset, super.buildUnknownFields());
    }
  }

  public static final class QueryHistoryRoomNoiticesByPageReqAdapter extends ProtoAdapter<QueryHistoryRoomNoiticesByPageReq> {
    public QueryHistoryRoomNoiticesByPageReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryHistoryRoomNoiticesByPageReq.class);
    }

    @Override
    public int encodedSize(QueryHistoryRoomNoiticesByPageReq value) {
      // A UINT32 value is sent as an unsigned varint of its 32 bits, so a negative Integer costs 5
      // bytes. For example, start=300 alone costs 1 tag byte plus 2 varint bytes, 3 in total.
      return (value.start != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.start) : 0)
          + (value.offset != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.offset) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryHistoryRoomNoiticesByPageReq value) throws IOException {
      if (value.start != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.start);
      if (value.offset != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.offset);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryHistoryRoomNoiticesByPageReq decode(ProtoReader reader) throws IOException {
      QueryHistoryRoomNoiticesByPageReqBuilder builder = new QueryHistoryRoomNoiticesByPageReqBuilder();
      // beginMessage and endMessage bracket the read with the same token, and nextTag gives -1
      // when the message ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setStart(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.setOffset(ProtoAdapter.UINT32.decode(reader)); break;
          // Unrecognized tags are kept with their wire encoding, so re-encoding writes them back
          // after tags 1 and 2.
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
    public QueryHistoryRoomNoiticesByPageReq redact(QueryHistoryRoomNoiticesByPageReq value) {
      // Redaction drops only the unknown fields; start and offset are kept.
      QueryHistoryRoomNoiticesByPageReqBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
