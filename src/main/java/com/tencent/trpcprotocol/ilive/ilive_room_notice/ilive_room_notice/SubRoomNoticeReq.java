/*
 * Holds a protobuf request message with two optional strings, program_id at tag 1 and business_uid
 * at tag 2, as an immutable Wire message. Callers fill the Builder and call build(), or call
 * newBuilder() to copy an existing instance and change it. Both routes end in the three-argument
 * constructor. The nested adapter converts instances to bytes and back, and it keeps bytes under
 * unrecognised tags as unknown fields so that a decode followed by an encode writes them out
 * again.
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

public final class SubRoomNoticeReq extends Message<SubRoomNoticeReq, SubRoomNoticeReq.Builder> {
  public static final ProtoAdapter<SubRoomNoticeReq> ADAPTER = new ProtoAdapter_SubRoomNoticeReq();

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
   * Builds a message with no unknown fields. Either string may be null, and a null field is left
   * off the wire.
   */
  public SubRoomNoticeReq(String program_id, String business_uid) {
    this(program_id, business_uid, ByteString.EMPTY);
  }

  public SubRoomNoticeReq(String program_id, String business_uid, ByteString unknownFields) {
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
    if (!(other instanceof SubRoomNoticeReq)) return false;
    SubRoomNoticeReq o = (SubRoomNoticeReq) other;
    // Unknown fields count toward equality, so two messages with the same strings but different
    // unrecognised bytes are not equal. Internal.equals lets null match only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id)
        && Internal.equals(business_uid, o.business_uid);
  }

  @Override
  public int hashCode() {
    // The Message base holds hashCode as a cache, with 0 meaning not yet computed, so a hash that
    // works out to 0 is recomputed on every call. With both strings null, the result is the
    // unknown-fields hash times 1369.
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
    // Each present field starts with ", ", and the replace swaps that first separator for the
    // class name. With both fields null the buffer is empty, so the replace only inserts the
    // prefix, giving SubRoomNoticeReq{}.
    return builder.replace(0, 2, "SubRoomNoticeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubRoomNoticeReq, Builder> {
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
    public SubRoomNoticeReq build() {
      return new SubRoomNoticeReq(programId, businessUid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubRoomNoticeReq extends ProtoAdapter<SubRoomNoticeReq> {
    public ProtoAdapter_SubRoomNoticeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SubRoomNoticeReq.class);
    }

    @Override
    public int encodedSize(SubRoomNoticeReq value) {
      // Must equal what encode writes. Example: program_id "abc" alone costs 1 key byte, 1 length
      // byte and 3 data bytes, 5 in all, plus the size of any unknown fields.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + (value.business_uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.business_uid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubRoomNoticeReq value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      if (value.business_uid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.business_uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubRoomNoticeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1, which
      // marks the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag runs its setter again, so the later value wins. A missing tag leaves
          // its field null rather than the empty-string default.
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
    public SubRoomNoticeReq redact(SubRoomNoticeReq value) {
      // No field is marked for redaction, so the copy keeps both strings and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
