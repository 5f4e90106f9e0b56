/*
 * Carries one optional 64-bit vuid as a Wire protobuf message under tag 1. Instances are immutable
 * and are made through Builder. ProtoAdapter_CreatorStatusRequest sizes, encodes, decodes and
 * redacts them. Decode goes through a fresh Builder, so tags it does not recognise are kept as
 * unknown fields and written back out on encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CreatorStatusRequest extends Message<CreatorStatusRequest, CreatorStatusRequest.Builder> {
  public static final ProtoAdapter<CreatorStatusRequest> ADAPTER = new ProtoAdapter_CreatorStatusRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Default for vuid; the constructors do not apply it, so an unset vuid stays null.
   */
  public static final Long DEFAULT_VUID = 0L;

  /**
   * 申请创作的vuid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long vuid;

  public CreatorStatusRequest(Long vuid) {
    this(vuid, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not know, so a decode followed by an
   * encode round-trips them.
   */
  public CreatorStatusRequest(Long vuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vuid = vuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vuid = vuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreatorStatusRequest)) return false;
    CreatorStatusRequest o = (CreatorStatusRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vuid, o.vuid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vuid != null) builder.append(", vuid=").append(vuid);
    // Each present field is prefixed with a comma and space, and those first two characters are
    // replaced by the class name. So vuid 5 prints as CreatorStatusRequest{vuid=5}, and with no
    // vuid the empty builder yields CreatorStatusRequest{}.
    return builder.replace(0, 2, "CreatorStatusRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreatorStatusRequest, Builder> {
    public Long vuid;

    public Builder() {
    }

    /**
     * 申请创作的vuid
     */
    public Builder vuid(Long vuid) {
      this.vuid = vuid;
      return this;
    }

    @Override
    public CreatorStatusRequest build() {
      return new CreatorStatusRequest(vuid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreatorStatusRequest extends ProtoAdapter<CreatorStatusRequest> {
    public ProtoAdapter_CreatorStatusRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CreatorStatusRequest.class);
    }

    @Override
    public int encodedSize(CreatorStatusRequest value) {
      // Must stay in step with encode: a vuid of 1 costs one tag byte and one varint byte, two
      // bytes in all, plus the raw size of any unknown fields.
      return (value.vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vuid) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreatorStatusRequest value) throws IOException {
      if (value.vuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreatorStatusRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if tag 1 appears twice, the later vuid
      // overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vuid(ProtoAdapter.INT64.decode(reader)); break;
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
    public CreatorStatusRequest redact(CreatorStatusRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; vuid is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
