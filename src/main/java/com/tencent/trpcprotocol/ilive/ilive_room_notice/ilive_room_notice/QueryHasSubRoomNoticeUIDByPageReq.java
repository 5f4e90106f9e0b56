/*
 * Carries a paged query request holding a string program id and two unsigned 32-bit paging
 * numbers, start and offset, and converts it to and from protobuf bytes through the Wire runtime.
 * Instances are immutable, and changes go through newBuilder. It copies all three fields and any
 * unknown fields into a mutable builder, whose build() makes a new message. ADAPTER does the byte
 * work: encode writes tags 1 to 3 only for non-null fields and then replays the unknown bytes,
 * while decode fills a builder tag by tag before calling build(). Fields absent from the wire stay
 * null rather than taking the DEFAULT_ values.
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

public final class QueryHasSubRoomNoticeUIDByPageReq extends Message<QueryHasSubRoomNoticeUIDByPageReq, QueryHasSubRoomNoticeUIDByPageReq.QueryHasSubRoomNoticeUIDByPageReqBuilder> {
  /**
   * Single codec instance; both constructors end by passing it to Message, so serializing any
   * instance routes back to the adapter class below.
   */
  public static final ProtoAdapter<QueryHasSubRoomNoticeUIDByPageReq> ADAPTER = new QueryHasSubRoomNoticeUIDByPageReqAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PROGRAM_ID = "";

  /**
   * Zero value for start; neither the constructors nor decode apply it, so a missing start stays
   * null.
   */
  public static final Integer DEFAULT_START = 0;

  public static final Integer DEFAULT_OFFSET = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer start;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer offset;

  public QueryHasSubRoomNoticeUIDByPageReq(String program_id, Integer start, Integer offset) {
    this(program_id, start, offset, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build() and so by decode; unknownFields holds the bytes of tags this
   * class does not know, so they survive a decode then encode round trip.
   */
  public QueryHasSubRoomNoticeUIDByPageReq(String program_id, Integer start, Integer offset,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
    this.start = start;
    this.offset = offset;
  }

  @Override
  public QueryHasSubRoomNoticeUIDByPageReqBuilder newBuilder() {
    QueryHasSubRoomNoticeUIDByPageReqBuilder builder = new QueryHasSubRoomNoticeUIDByPageReqBuilder();
    builder.programId = program_id;
    builder.start = start;
    builder.offset = offset;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryHasSubRoomNoticeUIDByPageReq)) return false;
    QueryHasSubRoomNoticeUIDByPageReq o = (QueryHasSubRoomNoticeUIDByPageReq) other;
    // Unknown fields take part in equality, so two requests with the same three values but
    // different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id)
        && Internal.equals(start, o.start)
        && Internal.equals(offset, o.offset);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, with 0 meaning not yet computed, so a
    // message whose hash truly works out to 0 is recomputed on every call. Mixing follows
    // result*37+field with 0 for null fields; start=1 alone gives ((h*37+0)*37+1)*37+0, where h is
    // the hash of the unknown bytes.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (program_id != null) builder.append(", program_id=").append(program_id);
    if (start != null) builder.append(", start=").append(start);
    if (offset != null) builder.append(", offset=").append(offset);
    // Each present field is appended with a leading comma and space, and replace(0, 2, ...) swaps
    // the first separator for the class name and brace. With only start=5, ", start=5" becomes
    // "QueryHasSubRoomNoticeUIDByPageReq{start=5}"; with nothing set, the empty buffer still
    // yields "QueryHasSubRoomNoticeUIDByPageReq{}".
    return builder.replace(0, 2, "QueryHasSubRoomNoticeUIDByPageReq{").append('}').toString();
  }

  public static final class QueryHasSubRoomNoticeUIDByPageReqBuilder extends Message.Builder<QueryHasSubRoomNoticeUIDByPageReq, QueryHasSubRoomNoticeUIDByPageReqBuilder> {
    /**
     * Builder fields are public and mutable; build() reads them as they stand without checks, so
     * any of them may be null.
     */
    public String programId;

    public Integer start;

    public Integer offset;

    public QueryHasSubRoomNoticeUIDByPageReqBuilder() {
    }

    /**
     * 节目id
     */
    public QueryHasSubRoomNoticeUIDByPageReqBuilder setProgramId(String program_id) {
      this.programId = program_id;
      return this;
    }

    /**
     * 分页起始偏移量
     */
    public QueryHasSubRoomNoticeUIDByPageReqBuilder setStart(Integer start) {
      this.start = start;
      return this;
    }

    /**
     * 分页偏移量
     */
    public QueryHasSubRoomNoticeUIDByPageReqBuilder setOffset(Integer offset) {
      this.offset = offset;
      return this;
    }

    @Override
    public QueryHasSubRoomNoticeUIDByPageReq build() {
      return new QueryHasSubRoomNoticeUIDByPageReq(programId, start, offset, super.buildUnknownFields());
    }
  }

  public static final class QueryHasSubRoomNoticeUIDByPageReqAdapter extends ProtoAdapter<QueryHasSubRoomNoticeUIDByPageReq> {
    public QueryHasSubRoomNoticeUIDByPageReqAdapter() {
      // LENGTH_DELIMITED tells Wire that this message is written as a length-prefixed value when
      // it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, QueryHasSubRoomNoticeUIDByPageReq.class);
    }

    @Override
    public int encodedSize(QueryHasSubRoomNoticeUIDByPageReq value) {
      // Must match what encode writes byte for byte: each non-null field counts its tag plus its
      // value, and unknown bytes count at their raw length. For example, start=5 alone is one tag
      // byte plus one varint byte, 2 in total.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + (value.start != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.start) : 0)
          + (value.offset != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.offset) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryHasSubRoomNoticeUIDByPageReq value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      if (value.start != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.start);
      if (value.offset != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.offset);
      // Unknown fields go last, after the known tags, as the raw bytes kept at decode time.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryHasSubRoomNoticeUIDByPageReq decode(ProtoReader reader) throws IOException {
      QueryHasSubRoomNoticeUIDByPageReqBuilder builder = new QueryHasSubRoomNoticeUIDByPageReqBuilder();
      // The token from beginMessage marks this message's bounds; nextTag returns -1 at its end,
      // and endMessage must receive the same token to close it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setProgramId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setStart(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.setOffset(ProtoAdapter.UINT32.decode(reader)); break;
          // Tags other than 1 to 3 are read with their own wire encoding and kept, so encoding
          // this message again writes them back.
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
    public QueryHasSubRoomNoticeUIDByPageReq redact(QueryHasSubRoomNoticeUIDByPageReq value) {
      // Redaction keeps all three known fields, since none is marked redacted, and drops only the
      // unknown fields.
      QueryHasSubRoomNoticeUIDByPageReqBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
