/*
 * Holds an immutable protobuf reply with three optional 64-bit counts, two optional AllReward
 * messages and a string-keyed map of AllReward values, and converts it to and from bytes through
 * Wire. Callers fill a Builder and call build, or decode bytes through ADAPTER, whose decode
 * drives that same Builder. newBuilder turns a message back into a Builder for edits. Tags this
 * class does not know are kept as unknown fields, so they survive a decode and re-encode.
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
import java.util.Map;

import okio.ByteString;

public final class GetRewardCountResponse extends Message<GetRewardCountResponse, GetRewardCountResponse.Builder> {
    public static final ProtoAdapter<GetRewardCountResponse> ADAPTER = new ProtoAdapter_GetRewardCountResponse();

    private static final long serialVersionUID = 0L;

    /**
     * These zero defaults are never applied by the constructor, builder or decoder, so an absent
     * count stays null and readers must fall back to the constant themselves.
     */
    public static final Long DEFAULT_DICE_COUNT = 0L;

    public static final Long DEFAULT_GOLDEN_DICE_COUNT = 0L;

    public static final Long DEFAULT_GOLD_COUNT = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long dice_count;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long golden_dice_count;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long gold_count;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.AllReward#ADAPTER"
    )
    public final AllReward daily_task_reward_count;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.AllReward#ADAPTER"
    )
    public final AllReward achieve_task_reward_count;

    /**
     * A protobuf map travels as repeated key/value entries under tag 6. equals, hashCode and
     * toString dereference this field without a null check, so it is expected to be non-null.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.AllReward#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, AllReward> group_reward_count;

    /**
     * Supplies ByteString.EMPTY, so the message carries no unknown fields.
     */
    public GetRewardCountResponse(Long dice_count, Long golden_dice_count, Long gold_count, AllReward daily_task_reward_count, AllReward achieve_task_reward_count, Map<String, AllReward> group_reward_count) {
        this(dice_count, golden_dice_count, gold_count, daily_task_reward_count, achieve_task_reward_count, group_reward_count, ByteString.EMPTY);
    }

    public GetRewardCountResponse(Long dice_count, Long golden_dice_count, Long gold_count, AllReward daily_task_reward_count, AllReward achieve_task_reward_count, Map<String, AllReward> group_reward_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dice_count = dice_count;
        this.golden_dice_count = golden_dice_count;
        this.gold_count = gold_count;
        this.daily_task_reward_count = daily_task_reward_count;
        this.achieve_task_reward_count = achieve_task_reward_count;
        // Only the map goes through Internal.immutableCopyOf; the Long and AllReward values are
        // stored as given.
        this.group_reward_count = Internal.immutableCopyOf("group_reward_count", group_reward_count);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.dice_count = dice_count;
        builder.golden_dice_count = golden_dice_count;
        builder.gold_count = gold_count;
        builder.daily_task_reward_count = daily_task_reward_count;
        builder.achieve_task_reward_count = achieve_task_reward_count;
        builder.group_reward_count = Internal.copyOf("group_reward_count", group_reward_count);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields must match too, so two responses with equal known fields but different
        // unrecognised tags are unequal. Internal.equals tolerates null optional fields, while the
        // map is compared directly.
        if (other == this) return true;
        if (!(other instanceof GetRewardCountResponse)) return false;
        GetRewardCountResponse o = (GetRewardCountResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(dice_count, o.dice_count)
                && Internal.equals(golden_dice_count, o.golden_dice_count)
                && Internal.equals(gold_count, o.gold_count)
                && Internal.equals(daily_task_reward_count, o.daily_task_reward_count)
                && Internal.equals(achieve_task_reward_count, o.achieve_task_reward_count)
                && group_reward_count.equals(o.group_reward_count);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose real hash is 0 is recomputed on every call. Each step multiplies by 37
        // and adds the next field's hash, a null field adding 0. With only dice_count=5 set and
        // unknown-field hash h, the second step gives h*37+5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (dice_count != null ? dice_count.hashCode() : 0);
            result = result * 37 + (golden_dice_count != null ? golden_dice_count.hashCode() : 0);
            result = result * 37 + (gold_count != null ? gold_count.hashCode() : 0);
            result = result * 37 + (daily_task_reward_count != null ? daily_task_reward_count.hashCode() : 0);
            result = result * 37 + (achieve_task_reward_count != null ? achieve_task_reward_count.hashCode() : 0);
            result = result * 37 + group_reward_count.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first separator for the class name. For example, dice_count=3 alone gives
        // "GetRewardCountResponse{dice_count=3}". With nothing set, the end index clamps to 0 and
        // the result is "GetRewardCountResponse{}".
        StringBuilder builder = new StringBuilder();
        if (dice_count != null) builder.append(", dice_count=").append(dice_count);
        if (golden_dice_count != null) builder.append(", golden_dice_count=").append(golden_dice_count);
        if (gold_count != null) builder.append(", gold_count=").append(gold_count);
        if (daily_task_reward_count != null) builder.append(", daily_task_reward_count=").append(daily_task_reward_count);
        if (achieve_task_reward_count != null) builder.append(", achieve_task_reward_count=").append(achieve_task_reward_count);
        if (!group_reward_count.isEmpty()) builder.append(", group_reward_count=").append(group_reward_count);
        return builder.replace(0, 2, "GetRewardCountResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetRewardCountResponse, Builder> {
        public Long dice_count;

        public Long golden_dice_count;

        public Long gold_count;

        public AllReward daily_task_reward_count;

        public AllReward achieve_task_reward_count;

        public Map<String, AllReward> group_reward_count;

        public Builder() {
            // Starts with an empty mutable map, so decode can putAll into it and a fresh builder
            // never hands build a null map.
            group_reward_count = Internal.newMutableMap();
        }

        public Builder dice_count(Long dice_count) {
            this.dice_count = dice_count;
            return this;
        }

        public Builder golden_dice_count(Long golden_dice_count) {
            this.golden_dice_count = golden_dice_count;
            return this;
        }

        public Builder gold_count(Long gold_count) {
            this.gold_count = gold_count;
            return this;
        }

        public Builder daily_task_reward_count(AllReward daily_task_reward_count) {
            this.daily_task_reward_count = daily_task_reward_count;
            return this;
        }

        public Builder achieve_task_reward_count(AllReward achieve_task_reward_count) {
            this.achieve_task_reward_count = achieve_task_reward_count;
            return this;
        }

        /**
         * Replaces the whole map rather than merging into it, after Internal.checkElementsNotNull
         * examines it.
         */
        public Builder group_reward_count(Map<String, AllReward> group_reward_count) {
            Internal.checkElementsNotNull(group_reward_count);
            this.group_reward_count = group_reward_count;
            return this;
        }

        @Override
        public GetRewardCountResponse build() {
            return new GetRewardCountResponse(dice_count, golden_dice_count, gold_count, daily_task_reward_count, achieve_task_reward_count, group_reward_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetRewardCountResponse extends ProtoAdapter<GetRewardCountResponse> {
        /**
         * Created once per adapter instance and reused for sizing, encoding and decoding tag 6.
         */
        private final ProtoAdapter<Map<String, AllReward>> group_reward_count = ProtoAdapter.newMapAdapter(STRING, AllReward.ADAPTER);

        public ProtoAdapter_GetRewardCountResponse() {
            // LENGTH_DELIMITED because a nested message is written as a byte-length prefix
            // followed by its fields.
            super(FieldEncoding.LENGTH_DELIMITED, GetRewardCountResponse.class);
        }

        @Override
        public int encodedSize(GetRewardCountResponse value) {
            // Must total exactly the bytes encode writes: each null field adds 0 just as encode
            // skips it, and unknown fields add their raw length. A mismatch corrupts the length
            // prefix of any enclosing message.
            return (value.dice_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.dice_count) : 0)
                    + (value.golden_dice_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.golden_dice_count) : 0)
                    + (value.gold_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.gold_count) : 0)
                    + (value.daily_task_reward_count != null ? AllReward.ADAPTER.encodedSizeWithTag(4, value.daily_task_reward_count) : 0)
                    + (value.achieve_task_reward_count != null ? AllReward.ADAPTER.encodedSizeWithTag(5, value.achieve_task_reward_count) : 0)
                    + group_reward_count.encodedSizeWithTag(6, value.group_reward_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetRewardCountResponse value) throws IOException {
            // Fields are written in tag order 1 to 6, then the preserved unknown-field bytes are
            // appended unchanged.
            if (value.dice_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.dice_count);
            if (value.golden_dice_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.golden_dice_count);
            if (value.gold_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.gold_count);
            if (value.daily_task_reward_count != null) AllReward.ADAPTER.encodeWithTag(writer, 4, value.daily_task_reward_count);
            if (value.achieve_task_reward_count != null) AllReward.ADAPTER.encodeWithTag(writer, 5, value.achieve_task_reward_count);
            group_reward_count.encodeWithTag(writer, 6, value.group_reward_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetRewardCountResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage needs the token from beginMessage to close this message, and nextTag
            // returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated scalar or nested-message tag overwrites the earlier value, so the
                    // last occurrence wins.
                    case 1: builder.dice_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.golden_dice_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.gold_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.daily_task_reward_count(AllReward.ADAPTER.decode(reader)); break;
                    case 5: builder.achieve_task_reward_count(AllReward.ADAPTER.decode(reader)); break;
                    // putAll merges each tag-6 record's entries into the builder's map, so entries
                    // spread over many records accumulate and a repeated key keeps the later
                    // value.
                    case 6: builder.group_reward_count.putAll(group_reward_count.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // recorded, so encode writes them back out instead of dropping them.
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
        public GetRewardCountResponse redact(GetRewardCountResponse value) {
            // Redacts both nested messages and every map value through AllReward's adapter, keeps
            // the three counts as they are, and discards unknown fields.
            Builder builder = value.newBuilder();
            if (builder.daily_task_reward_count != null) builder.daily_task_reward_count = AllReward.ADAPTER.redact(builder.daily_task_reward_count);
            if (builder.achieve_task_reward_count != null) builder.achieve_task_reward_count = AllReward.ADAPTER.redact(builder.achieve_task_reward_count);
            Internal.redactElements(builder.group_reward_count, AllReward.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
