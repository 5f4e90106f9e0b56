/*
 * Holds an empty protobuf response message with no declared fields, as an immutable Wire message
 * whose only content is whatever unknown fields arrived on the wire. The Builder, constructors and
 * nested adapter follow the usual Wire path. Every decoded tag lands in the unknown fields, so
 * bytes from a sender with more fields are kept and re-encoded unchanged.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SubRoomNoticeRsp extends Message<SubRoomNoticeRsp, SubRoomNoticeRsp.Builder> {
  public static final ProtoAdapter<SubRoomNoticeRsp> ADAPTER = new ProtoAdapter_SubRoomNoticeRsp();

  private static final long serialVersionUID = 0L;

  public SubRoomNoticeRsp() {
    this(ByteString.EMPTY);
  }

  public SubRoomNoticeRsp(ByteString unknownFields) {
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
    if (!(other instanceof SubRoomNoticeRsp)) return false;
    // With no declared fields, equality and hashing depend only on the unknown-field bytes, so any
    // two responses decoded from empty input are equal.
    return unknownFields().equals(((SubRoomNoticeRsp) other).unknownFields());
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
    // The buffer is always empty here, so the replace only inserts the class name and the result
    // is always SubRoomNoticeRsp{}.
    return builder.replace(0, 2, "SubRoomNoticeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubRoomNoticeRsp, Builder> {
    public Builder() {
    }

    @Override
    public SubRoomNoticeRsp build() {
      return new SubRoomNoticeRsp(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubRoomNoticeRsp extends ProtoAdapter<SubRoomNoticeRsp> {
    public ProtoAdapter_SubRoomNoticeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, SubRoomNoticeRsp.class);
    }

    @Override
    public int encodedSize(SubRoomNoticeRsp value) {
      // Size and output are just the stored unknown bytes, so an instance made with the
      // no-argument constructor encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubRoomNoticeRsp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubRoomNoticeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // No tag is known here, so each tag is read by its wire type and stored as an unknown
          // field.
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
    public SubRoomNoticeRsp redact(SubRoomNoticeRsp value) {
      // Clearing the unknown fields removes all content, so the redacted copy equals new
      // SubRoomNoticeRsp().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
