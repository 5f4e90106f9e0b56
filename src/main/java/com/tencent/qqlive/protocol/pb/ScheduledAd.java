/*
 * Holds one immutable protobuf message with three optional fields, an enum type, a 64-bit interval
 * and a nested reward message, plus unknown field bytes kept from the wire. Builder collects
 * values and build creates the message; newBuilder copies a message back into a Builder.
 * ProtoAdapter_ScheduledAd encodes non-null fields in tag order with the unknown bytes last, and
 * decodes by filling a Builder tag by tag before calling build.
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

public final class ScheduledAd extends Message<ScheduledAd, ScheduledAd.Builder> {
  public static final ProtoAdapter<ScheduledAd> ADAPTER = new ProtoAdapter_ScheduledAd();

  private static final long serialVersionUID = 0L;

  /**
   * Like the other DEFAULT_ constant, this is never put into a null field; a message with no type
   * set has scheduled_ad_type null and writes nothing for tag 1.
   */
  public static final ScheduledAdType DEFAULT_SCHEDULED_AD_TYPE = ScheduledAdType.SCHEDULED_AD_TYPE_COMMODITY_VOUCHER_REWARD;

  public static final Long DEFAULT_NEXT_REQUEST_INTERVAL = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ScheduledAdType#ADAPTER"
  )
  public final ScheduledAdType scheduled_ad_type;

  /**
   * Boxed so null means absent; a set value of 0 is still written, taking two bytes, one for the
   * tag-2 key and one varint byte.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_request_interval;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.CommodityVoucherReward#ADAPTER"
  )
  public final CommodityVoucherReward commodity_voucher_reward;

  public ScheduledAd(ScheduledAdType scheduled_ad_type, Long next_request_interval,
      CommodityVoucherReward commodity_voucher_reward) {
    this(scheduled_ad_type, next_request_interval, commodity_voucher_reward, ByteString.EMPTY);
  }

  public ScheduledAd(ScheduledAdType scheduled_ad_type, Long next_request_interval,
      CommodityVoucherReward commodity_voucher_reward, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scheduled_ad_type = scheduled_ad_type;
    this.next_request_interval = next_request_interval;
    this.commodity_voucher_reward = commodity_voucher_reward;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scheduled_ad_type = scheduled_ad_type;
    builder.next_request_interval = next_request_interval;
    builder.commodity_voucher_reward = commodity_voucher_reward;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScheduledAd)) return false;
    ScheduledAd o = (ScheduledAd) other;
    // Unknown bytes are compared first, so messages that differ only there are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scheduled_ad_type, o.scheduled_ad_type)
        && Internal.equals(next_request_interval, o.next_request_interval)
        && Internal.equals(commodity_voucher_reward, o.commodity_voucher_reward);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed; it combines the unknown
    // bytes' hash and each field's hash by multiplying by 37, null fields adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (scheduled_ad_type != null ? scheduled_ad_type.hashCode() : 0);
      result = result * 37 + (next_request_interval != null ? next_request_interval.hashCode() : 0);
      result = result * 37 + (commodity_voucher_reward != null ? commodity_voucher_reward.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scheduled_ad_type != null) builder.append(", scheduled_ad_type=").append(scheduled_ad_type);
    if (next_request_interval != null) builder.append(", next_request_interval=").append(next_request_interval);
    if (commodity_voucher_reward != null) builder.append(", commodity_voucher_reward=").append(commodity_voucher_reward);
    // Drops the leading ", " of the first present field; if none is set the empty buffer becomes
    // ScheduledAd{}.
    return builder.replace(0, 2, "ScheduledAd{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScheduledAd, Builder> {
    public ScheduledAdType scheduled_ad_type;

    public Long next_request_interval;

    public CommodityVoucherReward commodity_voucher_reward;

    /**
     * No collection field, so nothing needs setting up; every field starts null.
     */
    public Builder() {
    }

    public Builder scheduled_ad_type(ScheduledAdType scheduled_ad_type) {
      this.scheduled_ad_type = scheduled_ad_type;
      return this;
    }

    public Builder next_request_interval(Long next_request_interval) {
      this.next_request_interval = next_request_interval;
      return this;
    }

    public Builder commodity_voucher_reward(CommodityVoucherReward commodity_voucher_reward) {
      this.commodity_voucher_reward = commodity_voucher_reward;
      return this;
    }

    @Override
    public ScheduledAd build() {
      return new ScheduledAd(scheduled_ad_type, next_request_interval, commodity_voucher_reward, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ScheduledAd extends ProtoAdapter<ScheduledAd> {
    public ProtoAdapter_ScheduledAd() {
      super(FieldEncoding.LENGTH_DELIMITED, ScheduledAd.class);
    }

    @Override
    public int encodedSize(ScheduledAd value) {
      // Must match encode byte for byte with the same null checks, since Wire uses this size when
      // this message is nested inside another.
      return (value.scheduled_ad_type != null ? ScheduledAdType.ADAPTER.encodedSizeWithTag(1, value.scheduled_ad_type) : 0)
          + (value.next_request_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.next_request_interval) : 0)
          + (value.commodity_voucher_reward != null ? CommodityVoucherReward.ADAPTER.encodedSizeWithTag(3, value.commodity_voucher_reward) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScheduledAd value) throws IOException {
      if (value.scheduled_ad_type != null) ScheduledAdType.ADAPTER.encodeWithTag(writer, 1, value.scheduled_ad_type);
      if (value.next_request_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.next_request_interval);
      if (value.commodity_voucher_reward != null) CommodityVoucherReward.ADAPTER.encodeWithTag(writer, 3, value.commodity_voucher_reward);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScheduledAd decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message's bytes; a tag seen twice keeps
      // its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number with no ScheduledAdType constant is kept as an unknown varint under
              // tag 1 instead of failing the decode, so re-encoding still writes it.
              builder.scheduled_ad_type(ScheduledAdType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.next_request_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.commodity_voucher_reward(CommodityVoucherReward.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with their own wire encoding and kept as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the beginMessage call above, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ScheduledAd redact(ScheduledAd value) {
      Builder builder = value.newBuilder();
      // Only the nested reward message goes through its own redact; the other two fields are kept,
      // and unknown fields are cleared.
      if (builder.commodity_voucher_reward != null) builder.commodity_voucher_reward = CommodityVoucherReward.ADAPTER.redact(builder.commodity_voucher_reward);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
