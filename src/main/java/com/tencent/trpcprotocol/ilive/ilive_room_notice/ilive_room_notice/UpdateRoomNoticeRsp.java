/*
 * A protobuf response message with no declared fields, built on the Wire library, whose only state
 * is the bytes of unknown fields it keeps. Decoding routes every tag into the builder's
 * unknown-field buffer. Encoding writes those bytes back unchanged. Equality and hashing rest on
 * those bytes alone.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UpdateRoomNoticeRsp extends Message<UpdateRoomNoticeRsp, UpdateRoomNoticeRsp.UpdateRoomNoticeRspBuilder> {
  /**
   * A single shared adapter is handed to every instance through the constructor, and all encoding
   * and decoding below goes through it.
   */
  public static final ProtoAdapter<UpdateRoomNoticeRsp> ADAPTER = new UpdateRoomNoticeRspAdapter();

  private static final long serialVersionUID = 0L;

  public UpdateRoomNoticeRsp() {
    this(ByteString.EMPTY);
  }

  public UpdateRoomNoticeRsp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public UpdateRoomNoticeRspBuilder newBuilder() {
    UpdateRoomNoticeRspBuilder builder = new UpdateRoomNoticeRspBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateRoomNoticeRsp)) return false;
    // Unknown fields are the only state, so two responses are equal exactly when their kept bytes
    // match.
    return unknownFields().equals(((UpdateRoomNoticeRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On the empty builder, replace clamps its end of 2 to the length 0, so the result is always
    // "UpdateRoomNoticeRsp{}".
    return builder.replace(0, 2, "UpdateRoomNoticeRsp{").append('}').toString();
  }

  public static final class UpdateRoomNoticeRspBuilder extends Message.Builder<UpdateRoomNoticeRsp, UpdateRoomNoticeRspBuilder> {
    @Override
    public UpdateRoomNoticeRsp build() {
      return new UpdateRoomNoticeRsp(super.buildUnknownFields());
    }
  }

  public static final class UpdateRoomNoticeRspAdapter extends ProtoAdapter<UpdateRoomNoticeRsp> {
    public UpdateRoomNoticeRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateRoomNoticeRsp.class);
    }

    @Override
    public int encodedSize(UpdateRoomNoticeRsp value) {
      // Must agree with encode, which writes these raw bytes with no tag or length prefix of its
      // own.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateRoomNoticeRsp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateRoomNoticeRsp decode(ProtoReader reader) throws IOException {
      UpdateRoomNoticeRspBuilder builder = new UpdateRoomNoticeRspBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the span opened by beginMessage; each tag falls to
      // default because no field is declared.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public UpdateRoomNoticeRsp redact(UpdateRoomNoticeRsp value) {
      UpdateRoomNoticeRspBuilder builder = value.newBuilder();
      // Clearing the unknown fields leaves an empty response, since nothing else can hold data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
