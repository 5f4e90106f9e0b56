/*
 * Defines an immutable protobuf response message carrying one optional string field, tag 1, plus
 * any unrecognized fields. Instances are created through the Builder or by the nested adapter's
 * decode, which fills a Builder from the wire. The adapter also measures, writes and redacts
 * instances, and all these paths carry the unknown fields along unchanged.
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

public final class CreateRoomNoticeRsp extends Message<CreateRoomNoticeRsp, CreateRoomNoticeRsp.Builder> {
  /**
   * Shared adapter passed to every instance through the superclass constructor; the Message base
   * class relies on it for serialization.
   */
  public static final ProtoAdapter<CreateRoomNoticeRsp> ADAPTER = new ProtoAdapter_CreateRoomNoticeRsp();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PROGRAM_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  public CreateRoomNoticeRsp(String program_id) {
    this(program_id, ByteString.EMPTY);
  }

  /**
   * Keeping the raw unknown fields lets a decode-then-encode round trip preserve tags this class
   * does not model.
   */
  public CreateRoomNoticeRsp(String program_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.program_id = program_id;
    // Copying the unknown fields means a build() from this builder yields an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateRoomNoticeRsp)) return false;
    CreateRoomNoticeRsp o = (CreateRoomNoticeRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id);
  }

  @Override
  public int hashCode() {
    // Zero marks the cached hash as not yet computed; a real hash of zero is simply recomputed on
    // each call.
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
    // Overwrites the leading ", " with the class name; with a null program_id the buffer is empty,
    // so the result is "CreateRoomNoticeRsp{}".
    return builder.replace(0, 2, "CreateRoomNoticeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateRoomNoticeRsp, Builder> {
    public String program_id;

    public Builder setProgramId(String program_id) {
      this.program_id = program_id;
      return this;
    }

    @Override
    public CreateRoomNoticeRsp build() {
      return new CreateRoomNoticeRsp(program_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreateRoomNoticeRsp extends ProtoAdapter<CreateRoomNoticeRsp> {
    public ProtoAdapter_CreateRoomNoticeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateRoomNoticeRsp.class);
    }

    @Override
    public int encodedSize(CreateRoomNoticeRsp value) {
      // A null field adds nothing. For "ab" the size is one tag byte, one length byte and two
      // UTF-8 bytes, giving 4, plus the raw unknown bytes.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateRoomNoticeRsp value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      // Unknown fields are already tagged bytes, so they are appended verbatim after the known
      // field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateRoomNoticeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are exhausted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setProgramId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and kept, so they survive re-encoding.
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
    public CreateRoomNoticeRsp redact(CreateRoomNoticeRsp value) {
      Builder builder = value.newBuilder();
      // Redaction strips only unknown fields; program_id is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
