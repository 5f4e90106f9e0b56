/*
 * Immutable protobuf message with three optional fields: an embedded GrayPolicyInfo at tag 1, a
 * ToggleStatus at tag 2 and a string at tag 3. Decoding fills a Builder field by field, and
 * build() freezes it. Encoding and sizing visit the same fields in tag order, then the unknown
 * bytes. Unlike the other messages here, its decoder must handle enum numbers that have no
 * constant in ToggleStatus.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ToggleInfo extends Message<ToggleInfo, ToggleInfo.Builder> {
  public static final ProtoAdapter<ToggleInfo> ADAPTER = new ProtoAdapter_ToggleInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied on decode: a message without tag 2 yields a null status, not TOGGLE_STATUS_OFF, so
   * an absent status and an explicit off can be told apart.
   */
  public static final ToggleStatus DEFAULT_STATUS = ToggleStatus.TOGGLE_STATUS_OFF;

  public static final String DEFAULT_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.tab.sdk.pbdata.GrayPolicyInfo#ADAPTER"
  )
  public final GrayPolicyInfo exp_data;

  @WireField(
      tag = 2,
      adapter = "com.tencent.tab.sdk.pbdata.ToggleStatus#ADAPTER"
  )
  public final ToggleStatus status;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  public ToggleInfo(GrayPolicyInfo exp_data, ToggleStatus status, String key) {
    this(exp_data, status, key, ByteString.EMPTY);
  }

  public ToggleInfo(GrayPolicyInfo exp_data, ToggleStatus status, String key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.exp_data = exp_data;
    this.status = status;
    this.key = key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.exp_data = exp_data;
    builder.status = status;
    builder.key = key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ToggleInfo)) return false;
    ToggleInfo o = (ToggleInfo) other;
    // An unrecognised status number never reaches the status field; it affects equality only
    // through unknownFields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(exp_data, o.exp_data)
        && Internal.equals(status, o.status)
        && Internal.equals(key, o.key);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.exp_data != null ? this.exp_data.hashCode() : 0);
      // An enum's hashCode is identity-based, so this hash can differ from one process to the
      // next.
      result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
      result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (exp_data != null) builder.append(", exp_data=").append(exp_data);
    if (status != null) builder.append(", status=").append(status);
    if (key != null) builder.append(", key=").append(key);
    // With every field null the builder is empty, replace clamps to its length, and the text is
    // "ToggleInfo{}".
    return builder.replace(0, 2, "ToggleInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ToggleInfo, Builder> {
    public GrayPolicyInfo exp_data;

    public ToggleStatus status;

    public String key;

    public Builder() {
    }

    public Builder exp_data(GrayPolicyInfo exp_data) {
      this.exp_data = exp_data;
      return this;
    }

    public Builder status(ToggleStatus status) {
      this.status = status;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public ToggleInfo build() {
      return new ToggleInfo(exp_data, status, key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ToggleInfo extends ProtoAdapter<ToggleInfo> {
    ProtoAdapter_ToggleInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ToggleInfo.class);
    }

    @Override
    public int encodedSize(ToggleInfo value) {
      // An enum costs its tag byte plus the varint of getValue(), so TOGGLE_STATUS_ON costs 1 + 1
      // = 2 bytes.
      return (value.exp_data != null ? GrayPolicyInfo.ADAPTER.encodedSizeWithTag(1, value.exp_data) : 0)
          + (value.status != null ? ToggleStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ToggleInfo value) throws IOException {
      if (value.exp_data != null) GrayPolicyInfo.ADAPTER.encodeWithTag(writer, 1, value.exp_data);
      // Writes the constant's number; a status held only as an unknown field is written by
      // writeBytes below instead.
      if (value.status != null) ToggleStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ToggleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.exp_data(GrayPolicyInfo.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              // ToggleStatus.ADAPTER throws EnumConstantNotFoundException when the number has no
              // constant, after the varint has already been read.
              builder.status(ToggleStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps the raw number as a varint unknown field so it survives re-encoding. For
              // example, a value of 2 leaves status null and is written back as tag 2 with value
              // 2, after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag keeps its last value, since each setter overwrites.
          case 3: builder.key(ProtoAdapter.STRING.decode(reader)); break;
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
    public ToggleInfo redact(ToggleInfo value) {
      Builder builder = value.newBuilder();
      // Also redacts the nested policy, so unknown fields are cleared at both levels. A status
      // number held only as an unknown field is dropped by this clear.
      if (builder.exp_data != null) builder.exp_data = GrayPolicyInfo.ADAPTER.redact(builder.exp_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
