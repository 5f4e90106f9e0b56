/*
 * Encodes a request holding one optional int32, index, under tag 1 in protobuf form. The message
 * is immutable: newBuilder copies index and the unknown bytes into a Builder, build makes a new
 * instance, and the adapter converts to and from bytes. A null index means the field is absent,
 * and encode, encodedSize and toString all skip it.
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

public final class AdvertisingWelfareRequest extends Message<AdvertisingWelfareRequest, AdvertisingWelfareRequest.Builder> {
  public static final ProtoAdapter<AdvertisingWelfareRequest> ADAPTER = new ProtoAdapter_AdvertisingWelfareRequest();

  private static final long serialVersionUID = 0L;

  /**
   * An advertised default only; the constructor keeps a null index as null.
   */
  public static final Integer DEFAULT_INDEX = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer index;

  public AdvertisingWelfareRequest(Integer index) {
    this(index, ByteString.EMPTY);
  }

  public AdvertisingWelfareRequest(Integer index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given with no range check, so negative values pass through and are encoded.
    this.index = index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.index = index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdvertisingWelfareRequest)) return false;
    AdvertisingWelfareRequest o = (AdvertisingWelfareRequest) other;
    // An index of 0 and a null index differ, so those two messages compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(index, o.index);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With index 4 and unknown hash h, the cached value is h*37+4; a null index adds 0.
      result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (index != null) builder.append(", index=").append(index);
    // Index 2 prints as AdvertisingWelfareRequest{index=2}.
    return builder.replace(0, 2, "AdvertisingWelfareRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdvertisingWelfareRequest, Builder> {
    public Integer index;

    public Builder() {
    }

    public Builder index(Integer index) {
      // Any Integer is accepted, including null.
      this.index = index;
      return this;
    }

    @Override
    public AdvertisingWelfareRequest build() {
      return new AdvertisingWelfareRequest(index, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdvertisingWelfareRequest extends ProtoAdapter<AdvertisingWelfareRequest> {
    ProtoAdapter_AdvertisingWelfareRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AdvertisingWelfareRequest.class);
    }

    @Override
    public int encodedSize(AdvertisingWelfareRequest value) {
      // An index of -1 is sign-extended to a 10-byte varint, so with its 1-byte tag it adds 11
      // bytes, while 0 adds 2.
      return (value.index != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.index) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdvertisingWelfareRequest value) throws IOException {
      if (value.index != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdvertisingWelfareRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag signals the end of this message's bytes by returning -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.index(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Kept so encode can append these bytes unchanged after index.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdvertisingWelfareRequest redact(AdvertisingWelfareRequest value) {
      Builder builder = value.newBuilder();
      // index is not marked redacted, so the result differs from the input only in losing the
      // unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
