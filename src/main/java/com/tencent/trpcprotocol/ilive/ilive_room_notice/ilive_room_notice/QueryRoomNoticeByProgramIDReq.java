/*
 * Carries one optional string, program_id, as a Wire protobuf message under field tag 1. Instances
 * are immutable. To change one, call newBuilder, which copies the value and any unknown fields
 * into a ProgramIdReqBuilder, and then build a new message from it. ProgramIdReqAdapter reads
 * bytes into a message by filling a builder in decode and writes it back in encode. encodedSize
 * reports the same byte count that encode produces. Unknown fields read during decode are kept and
 * written out again after program_id.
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
public final class QueryRoomNoticeByProgramIDReq extends Message<QueryRoomNoticeByProgramIDReq, QueryRoomNoticeByProgramIDReq.ProgramIdReqBuilder> {
  /**
   * The superclass constructor receives this shared adapter, so every instance encodes and decodes
   * through the same ProgramIdReqAdapter.
   */
  public static final ProtoAdapter<QueryRoomNoticeByProgramIDReq> ADAPTER = new ProgramIdReqAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply this default, so an absent field stays null rather
   * than becoming this empty string.
   */
  public static final String DEFAULT_PROGRAM_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  public QueryRoomNoticeByProgramIDReq(String program_id) {
    this(program_id, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not model; the one-argument
   * constructor passes ByteString.EMPTY.
   */
  public QueryRoomNoticeByProgramIDReq(String program_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
  }

  @Override
  public ProgramIdReqBuilder newBuilder() {
    ProgramIdReqBuilder builder = new ProgramIdReqBuilder();
    builder.programId = program_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryRoomNoticeByProgramIDReq)) return false;
    QueryRoomNoticeByProgramIDReq o = (QueryRoomNoticeByProgramIDReq) other;
    // Unknown field bytes take part in equality, so two requests with the same program_id but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a result
    // that happens to be 0 is recomputed on every call.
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
    // Each present field is prefixed with ", " and replacing the first two characters swaps that
    // prefix for the class name; with program_id null the empty builder still yields
    // QueryRoomNoticeByProgramIDReq{}.
    return builder.replace(0, 2, "QueryRoomNoticeByProgramIDReq{").append('}').toString();
  }

  public static final class ProgramIdReqBuilder extends Message.Builder<QueryRoomNoticeByProgramIDReq, ProgramIdReqBuilder> {
    public String programId;

    public ProgramIdReqBuilder setProgramId(String programId) {
      this.programId = programId;
      return this;
    }

    @Override
    public QueryRoomNoticeByProgramIDReq build() {
      return new QueryRoomNoticeByProgramIDReq(programId, super.buildUnknownFields());
    }
  }

  public static final class ProgramIdReqAdapter extends ProtoAdapter<QueryRoomNoticeByProgramIDReq> {
    public ProgramIdReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryRoomNoticeByProgramIDReq.class);
    }

    @Override
    public QueryRoomNoticeByProgramIDReq decode(ProtoReader reader) throws IOException {
      ProgramIdReqBuilder builder = new ProgramIdReqBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes between beginMessage and endMessage are used up; if tag
      // 1 appears twice, the later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setProgramId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag other than 1 is read with the raw adapter for its wire type and kept on the
            // builder, so encode can write it back.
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
    public void encode(ProtoWriter writer, QueryRoomNoticeByProgramIDReq value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(QueryRoomNoticeByProgramIDReq value) {
      int size = 0;
      // This must match encode byte for byte: for program_id "abc" it is 1 tag byte + 1 length
      // byte + 3 UTF-8 bytes = 5, plus the length of the unknown fields.
      if (value.program_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public QueryRoomNoticeByProgramIDReq redact(QueryRoomNoticeByProgramIDReq value) {
      ProgramIdReqBuilder builder = value.newBuilder();
      // Redaction only drops unknown fields here; program_id is copied through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
