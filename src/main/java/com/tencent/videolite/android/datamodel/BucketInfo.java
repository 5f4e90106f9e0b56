/*
 * Holds a small protobuf message, an int32 bucket_id under tag 1 and a string extra under tag 2,
 * on the Wire library's Message base. Instances are immutable and come from the constructors, from
 * Builder.build() or from ADAPTER.decode, while newBuilder() copies one back into a mutable
 * Builder. ADAPTER writes only non-null fields and then any unknown fields kept from decoding, so
 * tags this class does not know are written back on re-encode.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BucketInfo extends Message<BucketInfo, BucketInfo.Builder> {
  public static final ProtoAdapter<BucketInfo> ADAPTER = new ProtoAdapter_BucketInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply these defaults: a field absent from the wire stays
   * null.
   */
  public static final Integer DEFAULT_BUCKET_ID = 0;

  public static final String DEFAULT_EXTRA = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer bucket_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extra;

  public BucketInfo(Integer bucket_id, String extra) {
    this(bucket_id, extra, ByteString.EMPTY);
  }

  public BucketInfo(Integer bucket_id, String extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bucket_id = bucket_id;
    this.extra = extra;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bucket_id = bucket_id;
    builder.extra = extra;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BucketInfo)) return false;
    BucketInfo o = (BucketInfo) other;
    // Unknown fields are compared too, so equal known fields with different unknown bytes are
    // unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bucket_id, o.bucket_id)
        && Internal.equals(extra, o.extra);
  }

  @Override
  public int hashCode() {
    // Message caches the hash in a field where 0 means not yet computed, so the work runs once per
    // instance unless the real hash is 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.bucket_id != null ? this.bucket_id.hashCode() : 0);
      result = result * 37 + (this.extra != null ? this.extra.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (bucket_id != null) builder.append(", bucket_id=").append(bucket_id);
    if (extra != null) builder.append(", extra=").append(extra);
    // Each present field is appended with a leading ", " and the first two characters are replaced
    // by the prefix: bucket_id=5 with extra null gives "BucketInfo{bucket_id=5}"; with both null
    // the builder is empty and the result is "BucketInfo{}".
    return builder.replace(0, 2, "BucketInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BucketInfo, Builder> {
    public Integer bucket_id;

    public String extra;

    public Builder() {
    }

    public Builder setBucketId(Integer bucket_id) {
      this.bucket_id = bucket_id;
      return this;
    }

    public Builder setExtra(String extra) {
      this.extra = extra;
      return this;
    }

    @Override
    public BucketInfo build() {
      return new BucketInfo(bucket_id, extra, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BucketInfo extends ProtoAdapter<BucketInfo> {
    ProtoAdapter_BucketInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BucketInfo.class);
    }

    @Override
    public int encodedSize(BucketInfo value) {
      // bucket_id=5 costs one key byte plus one varint byte, extra "ab" costs key, length and two
      // bytes, so the size is 6 plus the unknown bytes.
      return (value.bucket_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.bucket_id) : 0)
          + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BucketInfo value) throws IOException {
      if (value.bucket_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.bucket_id);
      if (value.extra != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BucketInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag calls the setter again, so
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setBucketId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setExtra(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read raw by its wire encoding and kept, so encode writes it back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BucketInfo redact(BucketInfo value) {
      // No field is marked for redaction, so the copy differs only by dropping the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
