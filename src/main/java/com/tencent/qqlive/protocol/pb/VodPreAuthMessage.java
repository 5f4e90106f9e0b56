/*
 * Holds nine optional fields, seven of them nested messages and two of them int32 numbers, and
 * converts them to and from the protobuf wire format. A message is immutable. The nested Builder
 * collects field values and build() makes a message, while newBuilder() copies a message back into
 * a Builder for changes. ProtoAdapter_VodPreAuthMessage, kept in the static ADAPTER, writes the
 * present fields in tag order 1 to 9 and reads them back through a Builder. It keeps tags it does
 * not recognise as unknown fields, so they survive a decode followed by an encode. equals and
 * hashCode cover the nine fields plus the unknown-field bytes, while toString covers the nine
 * fields only.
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

/**
 * Every field may be null, and null means "absent on the wire", which is different from a field
 * that was sent with value 0.
 */
public final class VodPreAuthMessage extends Message<VodPreAuthMessage, VodPreAuthMessage.Builder> {
    /**
     * This is the single codec for this type. The constructor hands it to the Message superclass,
     * so every instance encodes through it.
     */
    public static final ProtoAdapter<VodPreAuthMessage> ADAPTER;
    /**
     * Both defaults are 0, but encode never puts them in place of a null field, so a null field is
     * left out of the output instead of being written as 0.
     */
    public static final Integer DEFAULT_NO_IAP_PAY;
    public static final Integer DEFAULT_REASON_CODE;
    private static final long serialVersionUID = 0;
    /**
     * Declaration order is not wire order: the tag number alone decides where each value goes in
     * encode, decode, encodedSize and redact, so a tag must stay the same in all four places.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AudioPlayerInnerInfo#ADAPTER", tag = 9)
    public final AudioPlayerInnerInfo audio_player_inner_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PlayerPayData#ADAPTER", tag = 8)
    public final PlayerPayData audio_player_pay_data;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.BuyPresentInfo#ADAPTER", tag = 6)
    public final BuyPresentInfo buy_present_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PlayerPayData#ADAPTER", tag = 7)
    public final PlayerPayData default_player_pay_data;
    /**
     * no_iap_pay (tag 4) and reason_code (tag 5) are int32 values written as varints, and redact
     * leaves them unchanged.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer no_iap_pay;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PlayerInnerInfo#ADAPTER", tag = 1)
    public final PlayerInnerInfo player_inner_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PlayerOuterInfo#ADAPTER", tag = 2)
    public final PlayerOuterInfo player_outer_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer reason_code;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RewardInfo#ADAPTER", tag = 3)
    public final RewardInfo reward_info;

    static {
        ADAPTER = new ProtoAdapter_VodPreAuthMessage();
        DEFAULT_NO_IAP_PAY = Integer.valueOf(0);
        // This reuses the same boxed 0 object for both defaults, so DEFAULT_REASON_CODE ==
        // DEFAULT_NO_IAP_PAY holds, as well as equals.
        DEFAULT_REASON_CODE = DEFAULT_NO_IAP_PAY;
    }

    /**
     * This convenience form passes ByteString.EMPTY for the unknown fields, so a message built
     * here adds nothing beyond its nine fields when encoded.
     */
    public VodPreAuthMessage(PlayerInnerInfo player_inner_info, PlayerOuterInfo player_outer_info, RewardInfo reward_info, Integer no_iap_pay, Integer reason_code, BuyPresentInfo buy_present_info, PlayerPayData default_player_pay_data, PlayerPayData audio_player_pay_data, AudioPlayerInnerInfo audio_player_inner_info) {
        this(player_inner_info, player_outer_info, reward_info, no_iap_pay, reason_code, buy_present_info, default_player_pay_data, audio_player_pay_data, audio_player_inner_info, ByteString.EMPTY);
    }

    public VodPreAuthMessage(PlayerInnerInfo player_inner_info, PlayerOuterInfo player_outer_info, RewardInfo reward_info, Integer no_iap_pay, Integer reason_code, BuyPresentInfo buy_present_info, PlayerPayData default_player_pay_data, PlayerPayData audio_player_pay_data, AudioPlayerInnerInfo audio_player_inner_info, ByteString unknownFields) {
        // super stores the adapter and the unknown bytes. The fields below are plain reference
        // assignments, so nested messages are shared with the caller, not copied.
        super(ADAPTER, unknownFields);
        this.player_inner_info = player_inner_info;
        this.player_outer_info = player_outer_info;
        this.reward_info = reward_info;
        this.no_iap_pay = no_iap_pay;
        this.reason_code = reason_code;
        this.buy_present_info = buy_present_info;
        this.default_player_pay_data = default_player_pay_data;
        this.audio_player_pay_data = audio_player_pay_data;
        this.audio_player_inner_info = audio_player_inner_info;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.player_inner_info = this.player_inner_info;
        builder.player_outer_info = this.player_outer_info;
        builder.reward_info = this.reward_info;
        builder.no_iap_pay = this.no_iap_pay;
        builder.reason_code = this.reason_code;
        builder.buy_present_info = this.buy_present_info;
        builder.default_player_pay_data = this.default_player_pay_data;
        builder.audio_player_pay_data = this.audio_player_pay_data;
        builder.audio_player_inner_info = this.audio_player_inner_info;
        // Without this step, a message that is edited and rebuilt would silently lose the tags
        // that decode could not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The fields are public and can be set directly, as redact does, or through the chained
     * setters, each of which returns this builder.
     */
    public static final class Builder extends Message.Builder<VodPreAuthMessage, Builder> {
        public AudioPlayerInnerInfo audio_player_inner_info;
        public PlayerPayData audio_player_pay_data;
        public BuyPresentInfo buy_present_info;
        public PlayerPayData default_player_pay_data;
        public Integer no_iap_pay;
        public PlayerInnerInfo player_inner_info;
        public PlayerOuterInfo player_outer_info;
        public Integer reason_code;
        public RewardInfo reward_info;

        public Builder player_inner_info(PlayerInnerInfo player_inner_info) {
            this.player_inner_info = player_inner_info;
            return this;
        }

        public Builder player_outer_info(PlayerOuterInfo player_outer_info) {
            this.player_outer_info = player_outer_info;
            return this;
        }

        public Builder reward_info(RewardInfo reward_info) {
            this.reward_info = reward_info;
            return this;
        }

        public Builder no_iap_pay(Integer no_iap_pay) {
            this.no_iap_pay = no_iap_pay;
            return this;
        }

        public Builder reason_code(Integer reason_code) {
            this.reason_code = reason_code;
            return this;
        }

        public Builder buy_present_info(BuyPresentInfo buy_present_info) {
            this.buy_present_info = buy_present_info;
            return this;
        }

        public Builder default_player_pay_data(PlayerPayData default_player_pay_data) {
            this.default_player_pay_data = default_player_pay_data;
            return this;
        }

        public Builder audio_player_pay_data(PlayerPayData audio_player_pay_data) {
            this.audio_player_pay_data = audio_player_pay_data;
            return this;
        }

        public Builder audio_player_inner_info(AudioPlayerInnerInfo audio_player_inner_info) {
            this.audio_player_inner_info = audio_player_inner_info;
            return this;
        }

        /**
         * build() does no checks: any field may be null. The unknown fields gathered by
         * addUnknownField during decode, or copied in by newBuilder, are attached here.
         */
        public VodPreAuthMessage build() {
            return new VodPreAuthMessage(this.player_inner_info, this.player_outer_info, this.reward_info, this.no_iap_pay, this.reason_code, this.buy_present_info, this.default_player_pay_data, this.audio_player_pay_data, this.audio_player_inner_info, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED means that when this message is nested inside another, it is written as a
     * length prefix followed by the bytes that encodedSize counts.
     */
    public static final class ProtoAdapter_VodPreAuthMessage extends ProtoAdapter<VodPreAuthMessage> {
        public ProtoAdapter_VodPreAuthMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, VodPreAuthMessage.class);
        }

        /**
         * The size must match encode byte for byte, because a writer uses it as the length prefix.
         * A field added to one method must be added to the other. Example: a message with only
         * no_iap_pay = 1 costs one key byte for tag 4 plus one value byte, 2 bytes in total. A
         * negative int32 takes ten value bytes instead of one.
         */
        public int encodedSize(VodPreAuthMessage value) {
            int i;
            int i2 = 0;
            if (value.player_inner_info != null) {
                i = PlayerInnerInfo.ADAPTER.encodedSizeWithTag(1, value.player_inner_info);
            } else {
                i = 0;
            }
            // Each null field adds 0. Tags 2 to 8 are summed here, and tag 1 and tag 9 are handled
            // in their own branches around this line.
            int encodedSizeWithTag = i + (value.player_outer_info != null ? PlayerOuterInfo.ADAPTER.encodedSizeWithTag(2, value.player_outer_info) : 0) + (value.reward_info != null ? RewardInfo.ADAPTER.encodedSizeWithTag(3, value.reward_info) : 0) + (value.no_iap_pay != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.no_iap_pay) : 0) + (value.reason_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.reason_code) : 0) + (value.buy_present_info != null ? BuyPresentInfo.ADAPTER.encodedSizeWithTag(6, value.buy_present_info) : 0) + (value.default_player_pay_data != null ? PlayerPayData.ADAPTER.encodedSizeWithTag(7, value.default_player_pay_data) : 0) + (value.audio_player_pay_data != null ? PlayerPayData.ADAPTER.encodedSizeWithTag(8, value.audio_player_pay_data) : 0);
            if (value.audio_player_inner_info != null) {
                i2 = AudioPlayerInnerInfo.ADAPTER.encodedSizeWithTag(9, value.audio_player_inner_info);
            }
            // Unknown fields are counted by their raw stored length, which matches the writeBytes
            // call at the end of encode.
            return encodedSizeWithTag + i2 + value.unknownFields().size();
        }

        /**
         * Present fields are written in rising tag order and null fields are skipped entirely. A
         * decoded copy therefore has null, not 0, for anything that was null here.
         */
        public void encode(ProtoWriter writer, VodPreAuthMessage value) throws IOException {
            if (value.player_inner_info != null) {
                PlayerInnerInfo.ADAPTER.encodeWithTag(writer, 1, value.player_inner_info);
            }
            if (value.player_outer_info != null) {
                PlayerOuterInfo.ADAPTER.encodeWithTag(writer, 2, value.player_outer_info);
            }
            if (value.reward_info != null) {
                RewardInfo.ADAPTER.encodeWithTag(writer, 3, value.reward_info);
            }
            if (value.no_iap_pay != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.no_iap_pay);
            }
            if (value.reason_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.reason_code);
            }
            if (value.buy_present_info != null) {
                BuyPresentInfo.ADAPTER.encodeWithTag(writer, 6, value.buy_present_info);
            }
            if (value.default_player_pay_data != null) {
                PlayerPayData.ADAPTER.encodeWithTag(writer, 7, value.default_player_pay_data);
            }
            if (value.audio_player_pay_data != null) {
                PlayerPayData.ADAPTER.encodeWithTag(writer, 8, value.audio_player_pay_data);
            }
            if (value.audio_player_inner_info != null) {
                AudioPlayerInnerInfo.ADAPTER.encodeWithTag(writer, 9, value.audio_player_inner_info);
            }
            // Unknown bytes always come last, even if those tags came before known tags in the
            // input that was decoded.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Fields are read one tag at a time into a fresh Builder. beginMessage and endMessage must
         * form a pair, with the token from the first passed to the second.
         */
        public VodPreAuthMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the bytes of this message are used up, which is the only
                // way the loop ends.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // If a tag appears more than once, its setter runs again and the later
                        // value replaces the earlier one. For nested messages this replaces the
                        // whole value; the two are not merged.
                        builder.player_inner_info(PlayerInnerInfo.ADAPTER.decode(reader));
                        continue;
                    case 2:
                        builder.player_outer_info(PlayerOuterInfo.ADAPTER.decode(reader));
                        continue;
                    case 3:
                        builder.reward_info(RewardInfo.ADAPTER.decode(reader));
                        continue;
                    case 4:
                        builder.no_iap_pay(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 5:
                        builder.reason_code(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 6:
                        builder.buy_present_info(BuyPresentInfo.ADAPTER.decode(reader));
                        continue;
                    case 7:
                        builder.default_player_pay_data(PlayerPayData.ADAPTER.decode(reader));
                        continue;
                    case 8:
                        builder.audio_player_pay_data(PlayerPayData.ADAPTER.decode(reader));
                        continue;
                    case 9:
                        builder.audio_player_inner_info(AudioPlayerInnerInfo.ADAPTER.decode(reader));
                        continue;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored with that tag and encoding, so encoding the message again writes
                        // it back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        continue;
                }
            }
        }

        /**
         * redact returns a copy in which each present nested message is passed through its own
         * adapter's redact. The two int32 fields are copied unchanged, and all unknown fields are
         * dropped.
         */
        public VodPreAuthMessage redact(VodPreAuthMessage value) {
            Builder builder = value.newBuilder();
            if (builder.player_inner_info != null) {
                builder.player_inner_info = PlayerInnerInfo.ADAPTER.redact(builder.player_inner_info);
            }
            if (builder.player_outer_info != null) {
                builder.player_outer_info = PlayerOuterInfo.ADAPTER.redact(builder.player_outer_info);
            }
            if (builder.reward_info != null) {
                builder.reward_info = RewardInfo.ADAPTER.redact(builder.reward_info);
            }
            if (builder.buy_present_info != null) {
                builder.buy_present_info = BuyPresentInfo.ADAPTER.redact(builder.buy_present_info);
            }
            if (builder.default_player_pay_data != null) {
                builder.default_player_pay_data = PlayerPayData.ADAPTER.redact(builder.default_player_pay_data);
            }
            if (builder.audio_player_pay_data != null) {
                builder.audio_player_pay_data = PlayerPayData.ADAPTER.redact(builder.audio_player_pay_data);
            }
            if (builder.audio_player_inner_info != null) {
                builder.audio_player_inner_info = AudioPlayerInnerInfo.ADAPTER.redact(builder.audio_player_inner_info);
            }
            // Unknown bytes are removed here because their content cannot be checked for fields
            // that redact would have to hide.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Unknown bytes are compared first, then each field with Internal.equals, which counts two
     * nulls as equal. Two messages with the same fields but different unknown bytes are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VodPreAuthMessage)) {
            return false;
        }
        VodPreAuthMessage o = (VodPreAuthMessage) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.player_inner_info, o.player_inner_info) && Internal.equals(this.player_outer_info, o.player_outer_info) && Internal.equals(this.reward_info, o.reward_info) && Internal.equals(this.no_iap_pay, o.no_iap_pay) && Internal.equals(this.reason_code, o.reason_code) && Internal.equals(this.buy_present_info, o.buy_present_info) && Internal.equals(this.default_player_pay_data, o.default_player_pay_data) && Internal.equals(this.audio_player_pay_data, o.audio_player_pay_data) && Internal.equals(this.audio_player_inner_info, o.audio_player_inner_info)) {
            return true;
        }
        return false;
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means "not yet computed". This
     * works because every field is final. A message whose hash really is 0 is recomputed on each
     * call.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // To reach this line, i must be 0, so if audio_player_inner_info is null the last term
        // added stays 0. Each step multiplies the running value by 37 and then adds the next
        // field's hash, with a null field adding 0.
        int i2 = ((((((((((((((((unknownFields().hashCode() * 37) + (this.player_inner_info != null ? this.player_inner_info.hashCode() : 0)) * 37) + (this.player_outer_info != null ? this.player_outer_info.hashCode() : 0)) * 37) + (this.reward_info != null ? this.reward_info.hashCode() : 0)) * 37) + (this.no_iap_pay != null ? this.no_iap_pay.hashCode() : 0)) * 37) + (this.reason_code != null ? this.reason_code.hashCode() : 0)) * 37) + (this.buy_present_info != null ? this.buy_present_info.hashCode() : 0)) * 37) + (this.default_player_pay_data != null ? this.default_player_pay_data.hashCode() : 0)) * 37) + (this.audio_player_pay_data != null ? this.audio_player_pay_data.hashCode() : 0)) * 37;
        if (this.audio_player_inner_info != null) {
            i = this.audio_player_inner_info.hashCode();
        }
        int result = i2 + i;
        this.hashCode = result;
        return result;
    }

    /**
     * Each present field appends ", name=value". After that, the leading ", " is replaced by the
     * type name and an opening brace. Unknown fields are never printed. Example: with only
     * reason_code = 3 set, the result is VodPreAuthMessage{reason_code=3}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.player_inner_info != null) {
            builder.append(", player_inner_info=");
            builder.append(this.player_inner_info);
        }
        if (this.player_outer_info != null) {
            builder.append(", player_outer_info=");
            builder.append(this.player_outer_info);
        }
        if (this.reward_info != null) {
            builder.append(", reward_info=");
            builder.append(this.reward_info);
        }
        if (this.no_iap_pay != null) {
            builder.append(", no_iap_pay=");
            builder.append(this.no_iap_pay);
        }
        if (this.reason_code != null) {
            builder.append(", reason_code=");
            builder.append(this.reason_code);
        }
        if (this.buy_present_info != null) {
            builder.append(", buy_present_info=");
            builder.append(this.buy_present_info);
        }
        if (this.default_player_pay_data != null) {
            builder.append(", default_player_pay_data=");
            builder.append(this.default_player_pay_data);
        }
        if (this.audio_player_pay_data != null) {
            builder.append(", audio_player_pay_data=");
            builder.append(this.audio_player_pay_data);
        }
        if (this.audio_player_inner_info != null) {
            builder.append(", audio_player_inner_info=");
            builder.append(this.audio_player_inner_info);
        }
        // If no field is set, the builder is empty. StringBuilder.replace then cuts the end index
        // down to the length, so the result is VodPreAuthMessage{} instead of an exception.
        StringBuilder replace = builder.replace(0, 2, "VodPreAuthMessage{");
        replace.append('}');
        return replace.toString();
    }
}
