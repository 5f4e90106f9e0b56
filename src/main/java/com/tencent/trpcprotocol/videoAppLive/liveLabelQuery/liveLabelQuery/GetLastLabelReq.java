/*
 * Empty Wire protobuf message with no declared fields, so every tag read for it is kept as unknown
 * fields and written back as is. Its builder, equality, hash and encoded size all reduce to those
 * unknown bytes. ADAPTER is the codec used to read and write it.
 */
package com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetLastLabelReq extends Message<GetLastLabelReq, GetLastLabelReq.GetLastLabelReqBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetLastLabelReq> ADAPTER = new GetLastLabelReqAdapter();

  public GetLastLabelReq() {
    this(ByteString.EMPTY);
  }

  public GetLastLabelReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public GetLastLabelReqBuilder newBuilder() {
    GetLastLabelReqBuilder builder = new GetLastLabelReqBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetLastLabelReq)) return false;
    // With no declared fields, equality depends only on the unknown bytes, so two instances made
    // with the no-argument constructor are equal.
    return unknownFields().equals(((GetLastLabelReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached, unlike messages with fields; it is just the hash of the unknown bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, so replace(0, 2, ...) only inserts the header, because StringBuilder
    // clamps the end index to the length. The result is always "GetLastLabelReq{}" and never shows
    // unknown fields.
    return builder.replace(0, 2, "GetLastLabelReq{").append('}').toString();
  }

  public static final class GetLastLabelReqBuilder extends Message.Builder<GetLastLabelReq, GetLastLabelReqBuilder> {
    public GetLastLabelReqBuilder() {
    }

    @Override
    public GetLastLabelReq build() {
      return new GetLastLabelReq(super.buildUnknownFields());
    }
  }

  public static final class GetLastLabelReqAdapter extends ProtoAdapter<GetLastLabelReq> {
    public GetLastLabelReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetLastLabelReq.class);
    }

    @Override
    public int encodedSize(GetLastLabelReq value) {
      // The size is just the unknown bytes, so an instance from the no-argument constructor
      // encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLastLabelReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLastLabelReq decode(ProtoReader reader) throws IOException {
      GetLastLabelReqBuilder builder = new GetLastLabelReqBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag falls into this branch, so decoding returns all of the message's content as
          // unknown fields.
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
    public GetLastLabelReq redact(GetLastLabelReq value) {
      GetLastLabelReqBuilder builder = value.newBuilder();
      // Clearing the unknown fields removes the message's only content, so the redacted result
      // equals a default instance.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
