/*
 * Represents an optional int32 banned_type (tag 1) and an optional string remark (tag 2) as an
 * immutable Wire protobuf message. A Builder collects both, build freezes them with any unknown
 * fields, and newBuilder reverses that. The adapter writes present fields in tag order followed by
 * unknown bytes. Decode dispatches tags 1 and 2 to the builder and keeps every other tag as an
 * unknown field.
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

public final class SubmarineAccountBanned extends Message<SubmarineAccountBanned, SubmarineAccountBanned.Builder> {
  public static final ProtoAdapter<SubmarineAccountBanned> ADAPTER = new ProtoAdapter_SubmarineAccountBanned();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by decode; fields missing on the wire stay null.
   */
  public static final Integer DEFAULT_BANNED_TYPE = 0;

  public static final String DEFAULT_REMARK = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer banned_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;

  public SubmarineAccountBanned(Integer banned_type, String remark) {
    this(banned_type, remark, ByteString.EMPTY);
  }

  public SubmarineAccountBanned(Integer banned_type, String remark, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.banned_type = banned_type;
    this.remark = remark;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.banned_type = banned_type;
    builder.remark = remark;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineAccountBanned)) return false;
    SubmarineAccountBanned o = (SubmarineAccountBanned) other;
    // Both fields are compared null-aware, and unknown bytes must also match, so two messages with
    // equal fields but different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(banned_type, o.banned_type)
        && Internal.equals(remark, o.remark);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.banned_type != null ? this.banned_type.hashCode() : 0);
      // Fields fold in tag order: starting from the unknown-field hash h, banned_type 2 and remark
      // null give (h * 37 + 2) * 37 + 0.
      result = result * 37 + (this.remark != null ? this.remark.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (banned_type != null) builder.append(", banned_type=").append(banned_type);
    if (remark != null) builder.append(", remark=").append(remark);
    // Example: banned_type 2 and remark null build ", banned_type=2", and stripping the first two
    // characters gives "SubmarineAccountBanned{banned_type=2}".
    return builder.replace(0, 2, "SubmarineAccountBanned{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineAccountBanned, Builder> {
    public Integer banned_type;

    public String remark;

    public Builder() {
    }

    public Builder banned_type(Integer banned_type) {
      this.banned_type = banned_type;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    @Override
    public SubmarineAccountBanned build() {
      return new SubmarineAccountBanned(banned_type, remark, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineAccountBanned extends ProtoAdapter<SubmarineAccountBanned> {
    ProtoAdapter_SubmarineAccountBanned() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineAccountBanned.class);
    }

    @Override
    public int encodedSize(SubmarineAccountBanned value) {
      // Each term is zero when the field is null, mirroring the null checks in encode; banned_type
      // 1 and remark "ab" total (1 + 1) + (1 + 1 + 2) = 6 bytes plus unknown fields.
      return (value.banned_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.banned_type) : 0)
          + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.remark) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineAccountBanned value) throws IOException {
      if (value.banned_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.banned_type);
      if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remark);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineAccountBanned decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tags may arrive in any order; each case sets its builder field, and a repeated tag
          // overwrites the earlier value.
          case 1: builder.banned_type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading the value through the raw adapter for its wire encoding consumes exactly
            // that field, so the loop stays aligned on the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineAccountBanned redact(SubmarineAccountBanned value) {
      // Both declared fields are kept; only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
