/*
 * A protobuf message with an optional int32 at tag 1 and a repeated string list at tag 2, which
 * also keeps any fields it does not recognise. Instances are read-only: the nested builder
 * collects values in mutable fields and build() makes a new message from them. The nested adapter
 * computes the encoded size, writes the wire form and reads it back. Decoding fills a builder
 * field by field and builds once the end of the message is reached.
 */
package com.tencent.trpcprotocol.videoAppLive.liveCommodityComponPush.liveCommodityComponPush;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CouponInfo extends Message<CouponInfo, CouponInfo.CouponInfoBuilder> {
  public static final ProtoAdapter<CouponInfo> ADAPTER = new CouponInfoAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SAAS_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer saas_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> coupon_batch_ids;

  public CouponInfo(Integer saas_type, List<String> coupon_batch_ids) {
    this(saas_type, coupon_batch_ids, ByteString.EMPTY);
  }

  public CouponInfo(Integer saas_type, List<String> coupon_batch_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.saas_type = saas_type;
    this.coupon_batch_ids = Internal.immutableCopyOf("coupon_batch_ids", coupon_batch_ids);
  }

  @Override
  public CouponInfoBuilder newBuilder() {
    CouponInfoBuilder builder = new CouponInfoBuilder();
    builder.saasType = saas_type;
    builder.couponBatchIds = Internal.copyOf("coupon_batch_ids", coupon_batch_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CouponInfo)) return false;
    CouponInfo o = (CouponInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(saas_type, o.saas_type)
        && coupon_batch_ids.equals(o.coupon_batch_ids);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet. A message whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null saas_type adds 0, so an absent value hashes the same as a missing field.
      result = result * 37 + (saas_type != null ? saas_type.hashCode() : 0);
      result = result * 37 + coupon_batch_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (saas_type != null) builder.append(", saas_type=").append(saas_type);
    if (!coupon_batch_ids.isEmpty()) builder.append(", coupon_batch_ids=").append(coupon_batch_ids);
    // Each present part starts with ", ", and replacing the first two characters turns that
    // separator into the prefix. For example, saas_type=3 with an empty list gives ", saas_type=3"
    // and then "CouponInfo{saas_type=3}". With nothing present the builder is empty, and the
    // result is "CouponInfo{}".
    return builder.replace(0, 2, "CouponInfo{").append('}').toString();
  }

  public static final class CouponInfoBuilder extends Message.Builder<CouponInfo, CouponInfoBuilder> {
    public Integer saasType;

    public List<String> couponBatchIds;

    public CouponInfoBuilder() {
      // The list starts empty so that decode can append each tag 2 entry to it directly.
      couponBatchIds = Internal.newMutableList();
    }

    public CouponInfoBuilder setSaasType(Integer saasType) {
      this.saasType = saasType;
      return this;
    }

    @Override
    public CouponInfo build() {
      return new CouponInfo(saasType, couponBatchIds, super.buildUnknownFields());
    }
  }

  public static final class CouponInfoAdapter extends ProtoAdapter<CouponInfo> {
    public CouponInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CouponInfo.class);
    }

    @Override
    public int encodedSize(CouponInfo value) {
      int result = 0;
      // A null saas_type adds no bytes, matching encode, which skips writing it; the two methods
      // must stay in step.
      result += value.saas_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.saas_type) : 0;
      result += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.coupon_batch_ids);
      result += value.unknownFields().size();
      return result;
    }

    @Override
    public void encode(ProtoWriter writer, CouponInfo value) throws IOException {
      if (value.saas_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.saas_type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.coupon_batch_ids);
      // Unrecognised fields are written back as raw bytes after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CouponInfo decode(ProtoReader reader) throws IOException {
      CouponInfoBuilder builder = new CouponInfoBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag 1 keeps the last value read,
      // while each tag 2 occurrence is appended in order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setSaasType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.couponBatchIds.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read according to its own wire encoding and stored on the builder,
            // so re-encoding the message keeps it.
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
    public CouponInfo redact(CouponInfo value) {
      // Redaction keeps both declared fields and clears only the unknown fields.
      Builder<CouponInfo, CouponInfoBuilder> builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
