/*
 * Holds an empty protobuf response message with no declared fields, as an immutable Wire message
 * whose entire content is its unknown fields. The Builder, constructors and nested adapter follow
 * the standard Wire route. Because no tag is recognised on decode, everything received is stored
 * as unknown fields and written back unchanged on encode.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UnSubRoomNoticeRsp extends Message<UnSubRoomNoticeRsp, UnSubRoomNoticeRsp.Builder> {
  public static final ProtoAdapter<UnSubRoomNoticeRsp> ADAPTER = new ProtoAdapter_UnSubRoomNoticeRsp();

  private static final long serialVersionUID = 0L;

  public UnSubRoomNoticeRsp() {
    this(ByteString.EMPTY);
  }

  public UnSubRoomNoticeRsp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UnSubRoomNoticeRsp)) return false;
    // Equality and the cached hash look only at the unknown-field bytes, so any two responses
    // decoded from empty input are equal.
    return unknownFields().equals(((UnSubRoomNoticeRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is ever appended, so the replace just inserts the class name and the result is
    // always UnSubRoomNoticeRsp{}.
    return builder.replace(0, 2, "UnSubRoomNoticeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UnSubRoomNoticeRsp, Builder> {
    public Builder() {
    }

    @Override
    public UnSubRoomNoticeRsp build() {
      return new UnSubRoomNoticeRsp(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UnSubRoomNoticeRsp extends ProtoAdapter<UnSubRoomNoticeRsp> {
    public ProtoAdapter_UnSubRoomNoticeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, UnSubRoomNoticeRsp.class);
    }

    @Override
    public int encodedSize(UnSubRoomNoticeRsp value) {
      // Size equals the stored unknown bytes, so an instance from the no-argument constructor
      // encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UnSubRoomNoticeRsp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UnSubRoomNoticeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag falls through to here, where it is read by its wire type and kept as an
          // unknown field.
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
    public UnSubRoomNoticeRsp redact(UnSubRoomNoticeRsp value) {
      // Clearing the unknown fields removes all content, so the redacted copy equals new
      // UnSubRoomNoticeRsp().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
