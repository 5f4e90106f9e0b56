/*
 * Wraps one optional enum field, tag 1 of type TeenUserType, in an immutable Wire message and
 * converts it to and from protobuf bytes. The nested Builder collects values, and build() fixes
 * them in a new instance. The nested adapter, held in ADAPTER, sizes, writes, reads and redacts
 * instances. Bytes under tags the decoder does not know travel in unknownFields, so decoding and
 * then encoding keeps them.
 */
package com.tencent.qqlive.protocol.pb.submarine;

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
 * 青少年用户状态
 */
public final class SubmarineTeenUserTypeResponse extends Message<SubmarineTeenUserTypeResponse, SubmarineTeenUserTypeResponse.Builder> {
  public static final ProtoAdapter<SubmarineTeenUserTypeResponse> ADAPTER = new ProtoAdapter_SubmarineTeenUserTypeResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Decoding bytes that lack tag 1 leaves type null, and no shown method substitutes this
   * constant.
   */
  public static final TeenUserType DEFAULT_TYPE = TeenUserType.TEEN_USER_TYPE_UNKNOWN;

  /**
   * 青少年用户状态
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.TeenUserType#ADAPTER"
  )
  public final TeenUserType type;

  public SubmarineTeenUserTypeResponse(TeenUserType type) {
    this(type, ByteString.EMPTY);
  }

  public SubmarineTeenUserTypeResponse(TeenUserType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTeenUserTypeResponse)) return false;
    SubmarineTeenUserTypeResponse o = (SubmarineTeenUserTypeResponse) other;
    // Unknown fields count toward equality, so the same type with different leftover bytes
    // compares unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where zero means not yet computed. A
    // real hash of zero is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // Each present field is prefixed with ", ", and replace(0, 2, ...) turns the first prefix into
    // the class name. With type null the buffer is empty, and the result is
    // SubmarineTeenUserTypeResponse{}.
    return builder.replace(0, 2, "SubmarineTeenUserTypeResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTeenUserTypeResponse, Builder> {
    public TeenUserType type;

    public Builder() {
    }

    /**
     * 青少年用户状态
     */
    public Builder type(TeenUserType type) {
      this.type = type;
      return this;
    }

    @Override
    public SubmarineTeenUserTypeResponse build() {
      return new SubmarineTeenUserTypeResponse(type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineTeenUserTypeResponse extends ProtoAdapter<SubmarineTeenUserTypeResponse> {
    public ProtoAdapter_SubmarineTeenUserTypeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTeenUserTypeResponse.class);
    }

    @Override
    public int encodedSize(SubmarineTeenUserTypeResponse value) {
      // This must match encode, so tag 1 counts only when type is non-null. A varint enum number
      // below 128 costs one key byte plus one value byte, 2 in all.
      return (value.type != null ? TeenUserType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTeenUserTypeResponse value) throws IOException {
      if (value.type != null) TeenUserType.ADAPTER.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTeenUserTypeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(TeenUserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that TeenUserType cannot map lands here. Keeping it as an unknown
              // VARINT field under tag 1 lets it survive re-encoding, while type keeps its prior
              // value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public SubmarineTeenUserTypeResponse redact(SubmarineTeenUserTypeResponse value) {
      Builder builder = value.newBuilder();
      // Redaction only strips unknown fields, and type has no redaction marker, so it is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
