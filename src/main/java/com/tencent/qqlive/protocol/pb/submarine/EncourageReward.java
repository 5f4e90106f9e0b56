/*
 * Holds an immutable reward record (type, amount, two timestamps, a prompt text and a prompt
 * duration) and converts it to and from protobuf bytes using the Wire library. Callers fill a
 * Builder, call build(), and hand the result to ADAPTER, whose encode writes each non-null field
 * under its tag and whose decode reads tags back into a fresh Builder. Unrecognised tags and
 * unknown enum numbers are kept as unknown fields, so re-encoding keeps them. newBuilder copies a
 * record back into a Builder for edits, and redact drops only those unknown fields.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class EncourageReward extends Message<EncourageReward, EncourageReward.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<EncourageReward> ADAPTER = new ProtoAdapter_EncourageReward();

    /**
     * The DEFAULT_ constants are not applied by build or decode, so an unset field stays null and
     * is left out when encoding; readers must substitute these values themselves.
     */
    public static final EncourageRewardType DEFAULT_REWARD_TYPE = EncourageRewardType.ENCOURAGE_REWARD_TYPE_COINS;

    public static final Float DEFAULT_AMOUNT = 0.0f;

    public static final Long DEFAULT_EXPIRED_TIME = 0L;

    /**
     * Same value as DEFAULT_EXPIRED_TIME, 0L.
     */
    public static final Long DEFAULT_CHECKOUT_TIME = DEFAULT_EXPIRED_TIME;

    public static final String DEFAULT_PROMPTING_MESSAGE = "";

    public static final Integer DEFAULT_PROMPTING_DURATION_MS = 0;

    /**
     * 激励奖励种类
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageReward$EncourageRewardType#ADAPTER"
    )
    public final EncourageRewardType reward_type;

    /**
     * 奖励数量
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float amount;

    /**
     * 奖励过期时间
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long expired_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long checkout_time;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String prompting_message;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer prompting_duration_ms;

    /**
     * Convenience form that starts with no unknown fields, so equals treats it like a decoded
     * message with no extra tags.
     */
    public EncourageReward(EncourageRewardType reward_type, Float amount, Long expired_time, Long checkout_time, String prompting_message, Integer prompting_duration_ms) {
        this(reward_type, amount, expired_time, checkout_time, prompting_message, prompting_duration_ms, ByteString.EMPTY);
    }

    /**
     * Every field may be null; null means "not present" and makes encode skip that tag.
     */
    public EncourageReward(EncourageRewardType reward_type, Float amount, Long expired_time, Long checkout_time, String prompting_message, Integer prompting_duration_ms, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reward_type = reward_type;
        this.amount = amount;
        this.expired_time = expired_time;
        this.checkout_time = checkout_time;
        this.prompting_message = prompting_message;
        this.prompting_duration_ms = prompting_duration_ms;
    }

    /**
     * Copies every field and the unknown fields, so building without changes gives an equal
     * record.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reward_type = reward_type;
        builder.amount = amount;
        builder.expired_time = expired_time;
        builder.checkout_time = checkout_time;
        builder.prompting_message = prompting_message;
        builder.prompting_duration_ms = prompting_duration_ms;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields take part in equality, so two records with the same known fields but
        // different unrecognised tags are not equal.
        if (other == this) return true;
        if (!(other instanceof EncourageReward)) return false;
        EncourageReward o = (EncourageReward) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(reward_type, o.reward_type)
                && Internal.equals(amount, o.amount)
                && Internal.equals(expired_time, o.expired_time)
                && Internal.equals(checkout_time, o.checkout_time)
                && Internal.equals(prompting_message, o.prompting_message)
                && Internal.equals(prompting_duration_ms, o.prompting_duration_ms);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field with 0 meaning "not computed", so a
        // result that happens to be 0 is recomputed on every call; this relies on the fields being
        // final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reward_type != null ? reward_type.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (expired_time != null ? expired_time.hashCode() : 0);
            result = result * 37 + (checkout_time != null ? checkout_time.hashCode() : 0);
            result = result * 37 + (prompting_message != null ? prompting_message.hashCode() : 0);
            result = result * 37 + (prompting_duration_ms != null ? prompting_duration_ms.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reward_type != null) builder.append(", reward_type=").append(reward_type);
        if (amount != null) builder.append(", amount=").append(amount);
        if (expired_time != null) builder.append(", expired_time=").append(expired_time);
        if (checkout_time != null) builder.append(", checkout_time=").append(checkout_time);
        if (prompting_message != null) builder.append(", prompting_message=").append(prompting_message);
        if (prompting_duration_ms != null) builder.append(", prompting_duration_ms=").append(prompting_duration_ms);
        // Each present field is prefixed with ", ", and the first two characters are then replaced
        // by the opening brace text; with only amount=5.0 set, ", amount=5.0" becomes
        // "EncourageReward{amount=5.0}", and with nothing set the result is "EncourageReward{}".
        return builder.replace(0, 2, "EncourageReward{").append('}').toString();
    }

    /**
     * The numbers 0 and 1 are the values written on the wire; changing them breaks compatibility
     * with data already encoded.
     */
    public enum EncourageRewardType implements WireEnum {
        ENCOURAGE_REWARD_TYPE_COINS(0),
        ENCOURAGE_REWARD_TYPE_CASH(1);

        public static final ProtoAdapter<EncourageRewardType> ADAPTER = ProtoAdapter.newEnumAdapter(EncourageRewardType.class);

        private final int value;

        EncourageRewardType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static EncourageRewardType fromValue(int value) {
            // Returns null for any number not listed, for example 2.
            switch (value) {
                case 0: return ENCOURAGE_REWARD_TYPE_COINS;
                case 1: return ENCOURAGE_REWARD_TYPE_CASH;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Its public fields start as null, and setters overwrite them, so setting a field twice keeps
     * the last value.
     */
    public static final class Builder extends Message.Builder<EncourageReward, Builder> {
        public EncourageRewardType reward_type;

        public Float amount;

        public Long expired_time;

        public Long checkout_time;

        public String prompting_message;

        public Integer prompting_duration_ms;

        public Builder reward_type(EncourageRewardType reward_type) {
            this.reward_type = reward_type;
            return this;
        }

        public Builder amount(Float amount) {
            this.amount = amount;
            return this;
        }

        public Builder expired_time(Long expired_time) {
            this.expired_time = expired_time;
            return this;
        }

        public Builder checkout_time(Long checkout_time) {
            this.checkout_time = checkout_time;
            return this;
        }

        public Builder prompting_message(String prompting_message) {
            this.prompting_message = prompting_message;
            return this;
        }

        public Builder prompting_duration_ms(Integer prompting_duration_ms) {
            this.prompting_duration_ms = prompting_duration_ms;
            return this;
        }

        @Override
        public EncourageReward build() {
            // Passes fields as they are, with no defaults and no null checks, and attaches any
            // unknown fields gathered during decode.
            return new EncourageReward(reward_type, amount, expired_time, checkout_time, prompting_message, prompting_duration_ms, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_EncourageReward extends ProtoAdapter<EncourageReward> {
        public ProtoAdapter_EncourageReward() {
            // LENGTH_DELIMITED is how this message is framed when it is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, EncourageReward.class);
        }

        @Override
        public int encodedSize(EncourageReward value) {
            // Must mirror encode field for field, since the total is used as the length prefix;
            // for example reward_type CASH alone gives one tag byte plus one varint byte (2), and
            // amount 5.0 alone gives one tag byte plus four fixed bytes (5), so both together
            // total 7.
            return (value.reward_type != null ? EncourageRewardType.ADAPTER.encodedSizeWithTag(1, value.reward_type) : 0)
                    + (value.amount != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.amount) : 0)
                    + (value.expired_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.expired_time) : 0)
                    + (value.checkout_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.checkout_time) : 0)
                    + (value.prompting_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.prompting_message) : 0)
                    + (value.prompting_duration_ms != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.prompting_duration_ms) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EncourageReward value) throws IOException {
            // Tags are written in ascending order, and null fields are left out completely rather
            // than written as zero.
            if (value.reward_type != null) EncourageRewardType.ADAPTER.encodeWithTag(writer, 1, value.reward_type);
            if (value.amount != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.amount);
            if (value.expired_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expired_time);
            if (value.checkout_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.checkout_time);
            if (value.prompting_message != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.prompting_message);
            // As a protobuf int32, a negative duration takes ten bytes on the wire, not four.
            if (value.prompting_duration_ms != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.prompting_duration_ms);
            // Unknown fields are written back as raw bytes after the known fields, so data this
            // class cannot interpret still passes through.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EncourageReward decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop so the
            // reader checks that this message's bytes were consumed exactly.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; when a tag repeats, the later value
            // replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.reward_type(EncourageRewardType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no constant, such as 2, leaves reward_type null
                            // and keeps the raw number as an unknown varint under tag 1, so encode
                            // writes it back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.amount(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: builder.expired_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.checkout_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.prompting_message(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.prompting_duration_ms(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // with that encoding so it can be rewritten unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // A message with no tags decodes to a record whose fields are all null.
            return builder.build();
        }

        @Override
        public EncourageReward redact(EncourageReward value) {
            // None of the six fields is treated as sensitive here, so redacting keeps all of them
            // and drops only unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
