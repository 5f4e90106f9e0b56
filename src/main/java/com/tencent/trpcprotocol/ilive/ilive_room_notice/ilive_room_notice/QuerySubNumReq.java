/*
 * Defines an immutable Wire protobuf message holding one optional string, program_id, at tag 1,
 * with a Builder for assembling it and an adapter that converts it to and from bytes. Callers
 * build it through the Builder or a constructor, and ADAPTER encodes and decodes it. Tags this
 * class does not define are kept as unknown fields on decode and written back on encode, so a
 * round trip does not lose them.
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

public final class QuerySubNumReq extends Message<QuerySubNumReq, QuerySubNumReq.Builder> {
  public static final ProtoAdapter<QuerySubNumReq> ADAPTER = new ProtoAdapter_QuerySubNumReq();

  private static final long serialVersionUID = 0L;

  /**
   * Default for program_id. The constructors and decode leave an absent field null and do not
   * store this value.
   */
  public static final String DEFAULT_PROGRAM_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  public QuerySubNumReq(String program_id) {
    this(program_id, ByteString.EMPTY);
  }

  public QuerySubNumReq(String program_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.program_id = program_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuerySubNumReq)) return false;
    QuerySubNumReq o = (QuerySubNumReq) other;
    // Unknown fields count toward equality, so two requests with the same program_id but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id);
  }

  @Override
  public int hashCode() {
    // The computed hash is cached in the inherited hashCode field, where 0 means not yet computed.
    // A hash that really comes out as 0 is recomputed on every call.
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
    // Each present field is appended after a ", " separator, and replace(0, 2, ...) turns the
    // first separator into the class prefix. With program_id null the builder is empty, replace
    // clamps its end to the length, and the result is QuerySubNumReq{}.
    return builder.replace(0, 2, "QuerySubNumReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QuerySubNumReq, Builder> {
    public String program_id;

    public Builder() {
    }

    public Builder setProgramId(String program_id) {
      this.program_id = program_id;
      return this;
    }

    @Override
    public QuerySubNumReq build() {
      return new QuerySubNumReq(program_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_QuerySubNumReq extends ProtoAdapter<QuerySubNumReq> {
    public ProtoAdapter_QuerySubNumReq() {
      super(FieldEncoding.LENGTH_DELIMITED, QuerySubNumReq.class);
    }

    @Override
    public int encodedSize(QuerySubNumReq value) {
      // Must match what encode writes. For program_id "abc" that is 1 key byte, 1 length byte and
      // 3 data bytes, 5 in all, plus the size of any unknown fields.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuerySubNumReq value) throws IOException {
      if (value.program_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuerySubNumReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes are used up. If tag 1 appears twice, the
      // later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setProgramId(ProtoAdapter.STRING.decode(reader)); break;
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
    public QuerySubNumReq redact(QuerySubNumReq value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; program_id passes through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
