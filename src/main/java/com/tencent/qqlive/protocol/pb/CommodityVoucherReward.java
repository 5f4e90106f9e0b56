/*
 * Defines an immutable Wire protobuf message with a top carousel card, a repeated list of carousel
 * cards, a jump target and four numeric fields, plus a nested builder and adapter. Callers
 * assemble values through Builder, whose build() hands every field and the collected unknown bytes
 * to the full constructor. ProtoAdapter_CommodityVoucherReward turns instances into tagged bytes
 * and back: decode fills a fresh Builder tag by tag and then calls build(), while encode and
 * encodedSize walk tags 1 to 7 in order and append unknown fields last. The constructor passes the
 * shared ADAPTER to super, and the static block creates it before any instance exists.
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
import java.util.List;

import okio.ByteString;

public final class CommodityVoucherReward extends Message<CommodityVoucherReward, CommodityVoucherReward.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Single shared adapter that every constructor passes to super; it is assigned in the static
     * block below.
     */
    public static final ProtoAdapter<CommodityVoucherReward> ADAPTER;
    /**
     * Defaults are declared for each scalar, but neither the constructor nor the builder
     * substitutes them, so an unset field stays null and is left out of encoding.
     */
    public static final Integer DEFAULT_RECEIVED_VOUCHER_NUM;
    public static final Long DEFAULT_SINGLE_DURATION;
    public static final Integer DEFAULT_SHOW_NUM;
    public static final Long DEFAULT_CAROUSEL_DURATION;

    /**
     * The Java fields are declared in a different order from their tags; the wire order comes from
     * the tag values, which encode writes from 1 up to 7.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer received_voucher_num;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long single_duration;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer show_num;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CarouselCard#ADAPTER", tag = 1)
    public final CarouselCard top_info;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.JumpInfo#ADAPTER", tag = 3)
    public final JumpInfo jump_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long carousel_duration;

    /**
     * The constructor always stores a copied list here, and equals, hashCode and toString call
     * methods on it without a null check.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CarouselCard#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<CarouselCard> carousel_infos;

    static {
        ADAPTER = new ProtoAdapter_CommodityVoucherReward();
        DEFAULT_SHOW_NUM = Integer.valueOf(0);
        DEFAULT_CAROUSEL_DURATION = Long.valueOf(0L);
        // The two duration defaults share one Long zero object and the two count defaults share
        // one Integer zero object.
        DEFAULT_SINGLE_DURATION = DEFAULT_CAROUSEL_DURATION;
        DEFAULT_RECEIVED_VOUCHER_NUM = DEFAULT_SHOW_NUM;
    }

    /**
     * Convenience constructor for messages with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public CommodityVoucherReward(CarouselCard top_info, List<CarouselCard> carousel_infos, JumpInfo jump_info, Integer show_num, Long carousel_duration, Long single_duration, Integer received_voucher_num) {
        this(top_info, carousel_infos, jump_info, show_num, carousel_duration, single_duration, received_voucher_num, ByteString.EMPTY);
    }

    public CommodityVoucherReward(CarouselCard top_info, List<CarouselCard> carousel_infos, JumpInfo jump_info, Integer show_num, Long carousel_duration, Long single_duration, Integer received_voucher_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.top_info = top_info;
        // Wire's immutableCopyOf stores an unmodifiable copy, so later edits to the caller's or
        // the builder's list don't reach this message.
        this.carousel_infos = Internal.immutableCopyOf("carousel_infos", carousel_infos);
        this.jump_info = jump_info;
        this.show_num = show_num;
        this.carousel_duration = carousel_duration;
        this.single_duration = single_duration;
        this.received_voucher_num = received_voucher_num;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.top_info = this.top_info;
        // Gives the builder its own mutable copy, so that adding to or rewriting
        // builder.carousel_infos, as decode and redact do, leaves this instance unchanged.
        builder.carousel_infos = Internal.copyOf("carousel_infos", this.carousel_infos);
        builder.jump_info = this.jump_info;
        builder.show_num = this.show_num;
        builder.carousel_duration = this.carousel_duration;
        builder.single_duration = this.single_duration;
        builder.received_voucher_num = this.received_voucher_num;
        // Carries unknown fields over so a message rebuilt from this builder encodes them again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CommodityVoucherReward)) {
            return false;
        }
        CommodityVoucherReward o = (CommodityVoucherReward) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognized tags are unequal; Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.top_info, o.top_info) && this.carousel_infos.equals(o.carousel_infos) && Internal.equals(this.jump_info, o.jump_info) && Internal.equals(this.show_num, o.show_num) && Internal.equals(this.carousel_duration, o.carousel_duration) && Internal.equals(this.single_duration, o.single_duration) && Internal.equals(this.received_voucher_num, o.received_voucher_num)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call, with the same result.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        // Each field folds into the running value as h*37 + fieldHash, with null counting as 0;
        // for example a running value of 2 and a top_info hash of 5 give 2*37 + 5 = 79, which is
        // multiplied by 37 before the next field is added.
        int hashCode = ((((((((((((unknownFields().hashCode() * 37) + (this.top_info != null ? this.top_info.hashCode() : 0)) * 37) + this.carousel_infos.hashCode()) * 37) + (this.jump_info != null ? this.jump_info.hashCode() : 0)) * 37) + (this.show_num != null ? this.show_num.hashCode() : 0)) * 37) + (this.carousel_duration != null ? this.carousel_duration.hashCode() : 0)) * 37) + (this.single_duration != null ? this.single_duration.hashCode() : 0)) * 37;
        if (this.received_voucher_num != null) {
            i = this.received_voucher_num.hashCode();
        } else {
            i = 0;
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.top_info != null) {
            builder.append(", top_info=").append(this.top_info);
        }
        // The list is tested for emptiness rather than null because the constructor always stores
        // a list.
        if (!this.carousel_infos.isEmpty()) {
            builder.append(", carousel_infos=").append(this.carousel_infos);
        }
        if (this.jump_info != null) {
            builder.append(", jump_info=").append(this.jump_info);
        }
        if (this.show_num != null) {
            builder.append(", show_num=").append(this.show_num);
        }
        if (this.carousel_duration != null) {
            builder.append(", carousel_duration=").append(this.carousel_duration);
        }
        if (this.single_duration != null) {
            builder.append(", single_duration=").append(this.single_duration);
        }
        if (this.received_voucher_num != null) {
            builder.append(", received_voucher_num=").append(this.received_voucher_num);
        }
        // Every pair starts with ", ", so replacing the first two characters with the prefix drops
        // the leading separator: ", show_num=3" becomes "CommodityVoucherReward{show_num=3}". With
        // nothing set the builder is empty, replace clamps the range, and the result is
        // "CommodityVoucherReward{}".
        return builder.replace(0, 2, "CommodityVoucherReward{").append('}').toString();
    }

    /**
     * Mutable accumulator whose public fields can be set directly or through the chained setters;
     * build() may be called more than once, and each call makes a new message with its own list
     * copy.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CommodityVoucherReward, Builder> {
        public List<CarouselCard> carousel_infos;
        public Long carousel_duration;
        public JumpInfo jump_info;
        public Integer received_voucher_num;
        public Integer show_num;
        public Long single_duration;
        public CarouselCard top_info;

        public Builder() {
            // Starts with an empty mutable list so decode can append repeated entries without
            // calling a setter.
            this.carousel_infos = Internal.newMutableList();
        }

        public Builder top_info(CarouselCard top_info) {
            this.top_info = top_info;
            return this;
        }

        public Builder carousel_infos(List<CarouselCard> carousel_infos) {
            // Fails on a list that holds null elements; the list itself is kept by reference until
            // build() copies it.
            Internal.checkElementsNotNull(carousel_infos);
            this.carousel_infos = carousel_infos;
            return this;
        }

        public Builder jump_info(JumpInfo jump_info) {
            this.jump_info = jump_info;
            return this;
        }

        public Builder show_num(Integer show_num) {
            this.show_num = show_num;
            return this;
        }

        public Builder carousel_duration(Long carousel_duration) {
            this.carousel_duration = carousel_duration;
            return this;
        }

        public Builder single_duration(Long single_duration) {
            this.single_duration = single_duration;
            return this;
        }

        public Builder received_voucher_num(Integer received_voucher_num) {
            this.received_voucher_num = received_voucher_num;
            return this;
        }

        @Override
        public CommodityVoucherReward build() {
            // super.buildUnknownFields() supplies the bytes gathered by addUnknownField and
            // addUnknownFields.
            return new CommodityVoucherReward(this.top_info, this.carousel_infos, this.jump_info, this.show_num, this.carousel_duration, this.single_duration, this.received_voucher_num, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CommodityVoucherReward extends ProtoAdapter<CommodityVoucherReward> {
        public ProtoAdapter_CommodityVoucherReward() {
            // LENGTH_DELIMITED is the wire type used when this message is nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, CommodityVoucherReward.class);
        }

        @Override
        public int encodedSize(CommodityVoucherReward value) {
            // Must count exactly the bytes encode writes: each optional field adds its tagged size
            // only when non-null, the repeated field adds one tagged entry per card and zero for
            // an empty list, and the unknown bytes are added as they are.
            return (value.top_info != null ? CarouselCard.ADAPTER.encodedSizeWithTag(1, value.top_info) : 0)
                    + CarouselCard.ADAPTER.asRepeated().encodedSizeWithTag(2, value.carousel_infos)
                    + (value.jump_info != null ? JumpInfo.ADAPTER.encodedSizeWithTag(3, value.jump_info) : 0)
                    + (value.show_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.show_num) : 0)
                    + (value.carousel_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.carousel_duration) : 0)
                    + (value.single_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.single_duration) : 0)
                    + (value.received_voucher_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.received_voucher_num) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommodityVoucherReward value) throws IOException {
            if (value.top_info != null) {
                CarouselCard.ADAPTER.encodeWithTag(writer, 1, value.top_info);
            }
            // Written without a null check; the repeated adapter emits one tag-2 record per card
            // and nothing for an empty list.
            CarouselCard.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.carousel_infos);
            if (value.jump_info != null) {
                JumpInfo.ADAPTER.encodeWithTag(writer, 3, value.jump_info);
            }
            if (value.show_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.show_num);
            }
            if (value.carousel_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.carousel_duration);
            }
            if (value.single_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.single_duration);
            }
            if (value.received_voucher_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.received_voucher_num);
            }
            // Unknown fields are written after the known ones, so tags this class doesn't
            // recognize survive a decode and encode round trip, though they may move after the
            // known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommodityVoucherReward decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be passed to endMessage after the loop to
            // close this message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // For a singular field, a later record with the same tag overwrites the
                        // earlier value through the setter.
                        builder.top_info(CarouselCard.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Appends straight to the builder's list, so each tag-2 record adds one
                        // card, in wire order.
                        builder.carousel_infos.add(CarouselCard.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.jump_info(JumpInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.show_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.carousel_duration(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.single_duration(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.received_voucher_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept as unknown fields rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CommodityVoucherReward redact(CommodityVoucherReward value) {
            // Nested messages and the repeated cards are redacted and unknown fields are dropped;
            // the scalar fields are copied unchanged because none is annotated as redacted.
            Builder builder = value.newBuilder();
            if (builder.top_info != null) {
                builder.top_info = CarouselCard.ADAPTER.redact(builder.top_info);
            }
            // Replaces each card in the builder's own copy of the list with its redacted form.
            Internal.redactElements(builder.carousel_infos, CarouselCard.ADAPTER);
            if (builder.jump_info != null) {
                builder.jump_info = JumpInfo.ADAPTER.redact(builder.jump_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
