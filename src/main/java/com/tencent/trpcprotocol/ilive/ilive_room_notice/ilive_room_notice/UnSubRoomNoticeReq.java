/*
 * Holds a protobuf request message with two optional strings, program_id at tag 1 and business_uid
 * at tag 2, as an immutable Wire message. Instances come from the Builder's build() or from
 * newBuilder() on an existing message, and both routes end in the three-argument constructor. The
 * nested adapter encodes and decodes the message, and it keeps bytes under tags it does not know
 * as unknown fields so a round trip through decode and encode preserves them.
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

public final class UnSubRoomNoticeReq extends Message<UnSubRoomNoticeReq, UnSubRoomNoticeReq.Builder> {
  public static final ProtoAdapter<UnSubRoomNoticeReq> ADAPTER = new ProtoAdapter_UnSubRoomNoticeReq();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PROGRAM_ID = "";

  public static final String DEFAULT_BUSINESS_UID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  /**
   * 业务id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String business_uid;

  /**
   * Builds a message with no unknown fields. A null string means that field is not written.
   */
  public UnSubRoomNoticeReq(String program_id, String business_uid) {
    this(program_id, business_uid, ByteString.EMPTY);
  }

  public UnSubRoomNoticeReq(String program_id, String business_uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
    this.business_uid = business_uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.programId = program_id;
    builder.businessUid = business_uid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UnSubRoomNoticeReq)) return false;
    UnSubRoomNoticeReq o = (UnSubRoomNoticeReq) other;
    // Unrecognised bytes take part in equality, so equal strings alone are not enough.
    // Internal.equals treats two nulls as equal and null against a value as unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id)
        && Internal.equals(business_uid, o.business_uid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the Message base, where 0 means uncomputed, so a result of exactly 0
    // is recalculated on each call. With both strings null, the result is the unknown-fields hash
    // times 1369.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
      result = result * 37 + (business_uid != null ? business_uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (program_id != null) builder.append(", program_id=").append(program_id);
    if (business_uid != null) builder.append(", business_uid=").append(business_uid);
    // Every present field is written with a leading ", ", and replacing the first two characters
    // turns that separator into the class name. If both fields are null the buffer is empty and
    // the output is UnSubRoomNoticeReq{}.
    return builder.replace(0, 2, "UnSubRoomNoticeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UnSubRoomNoticeReq, Builder> {
    public String programId;

    public String businessUid;

    public Builder() {
    }

    public Builder setProgramId(String programId) {
      this.programId = programId;
      return this;
    }

    /**
     * 业务id
     */
    public Builder setBusinessUid(String businessUid) {
      this.businessUid = businessUid;
      return this;
    }

    @Override
    public UnSubRoomNoticeReq build() {
      return new UnSubRoomNoticeReq(programId, businessUid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UnSubRoomNoticeReq extends ProtoAdapter<UnSubRoomNoticeReq> {
    public ProtoAdapter_UnSubRoomNoticeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, UnSubRoomNoticeReq.class);
    }

    @Override
    public int encodedSize(UnSubRoomNoticeReq value) {
      // Must match encode byte for byte. Example: business_uid "xy" alone takes 1 key byte, 1
      // length byte and 2 data bytes, 4 in total, plus any unknown-field bytes.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + (value.business_uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.business_uid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UnSubRoomNoticeReq value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      if (value.business_uid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.business_uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UnSubRoomNoticeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must pair up, with endMessage called after nextTag reports -1
      // at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the last value read is kept. An absent tag leaves the
          // field null, not the empty-string default.
          case 1: builder.setProgramId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setBusinessUid(ProtoAdapter.STRING.decode(reader)); break;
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
    public UnSubRoomNoticeReq redact(UnSubRoomNoticeReq value) {
      // Neither field is marked redacted, so the copy keeps both strings and loses only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
