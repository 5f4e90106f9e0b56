/*
 * Defines an immutable Wire protobuf message with three optional fields: a scene-type enum at tag
 * 1, an Any payload at tag 2 and a reward-type enum at tag 3. It also keeps the bytes of any
 * fields it does not recognise. Messages are built through the constructors or the Builder, and
 * newBuilder copies a message back into a Builder for edits. The nested adapter, shared as
 * ADAPTER, sizes, encodes, decodes and redacts messages; decode fills a Builder tag by tag and
 * builds once the input ends. A null field counts as absent everywhere.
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

public final class RewardAdInAdTaskSceneInfo extends Message<RewardAdInAdTaskSceneInfo, RewardAdInAdTaskSceneInfo.Builder> {
    public static final ProtoAdapter<RewardAdInAdTaskSceneInfo> ADAPTER = new ProtoAdapter_RewardAdInAdTaskSceneInfo();

    private static final long serialVersionUID = 0L;

    /**
     * No shown code assigns these defaults. A field missing from the input stays null rather than
     * taking this value.
     */
    public static final RewardAdSceneType DEFAULT_ORIGIN_SCENE_TYPE = RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN;

    public static final RewardInAdTaskRewardType DEFAULT_REWARD_TYPE = RewardInAdTaskRewardType.REWARD_TYPE_COIN;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdSceneType#ADAPTER"
    )
    public final RewardAdSceneType origin_scene_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any origin_transfer_data;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.RewardInAdTaskRewardType#ADAPTER"
    )
    public final RewardInAdTaskRewardType reward_type;

    public RewardAdInAdTaskSceneInfo(RewardAdSceneType origin_scene_type, Any origin_transfer_data, RewardInAdTaskRewardType reward_type) {
        // ByteString.EMPTY means the message carries no unknown fields.
        this(origin_scene_type, origin_transfer_data, reward_type, ByteString.EMPTY);
    }

    public RewardAdInAdTaskSceneInfo(RewardAdSceneType origin_scene_type, Any origin_transfer_data, RewardInAdTaskRewardType reward_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.origin_scene_type = origin_scene_type;
        this.origin_transfer_data = origin_transfer_data;
        this.reward_type = reward_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.origin_scene_type = origin_scene_type;
        builder.origin_transfer_data = origin_transfer_data;
        builder.reward_type = reward_type;
        // Copying the unknown fields lets a message rebuilt from this Builder re-encode them
        // unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdInAdTaskSceneInfo)) return false;
        RewardAdInAdTaskSceneInfo o = (RewardAdInAdTaskSceneInfo) other;
        // Unknown bytes take part in equality, so two messages with the same three fields but
        // different unknown fields are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(origin_scene_type, o.origin_scene_type)
                && Internal.equals(origin_transfer_data, o.origin_transfer_data)
                && Internal.equals(reward_type, o.reward_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed. A message whose
        // real hash is 0 is recomputed on each call. When all three fields are null, each step
        // multiplies by 37 and adds 0, giving the unknown-field hash times 37 cubed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (origin_scene_type != null ? origin_scene_type.hashCode() : 0);
            result = result * 37 + (origin_transfer_data != null ? origin_transfer_data.hashCode() : 0);
            result = result * 37 + (reward_type != null ? reward_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (origin_scene_type != null) builder.append(", origin_scene_type=").append(origin_scene_type);
        if (origin_transfer_data != null) builder.append(", origin_transfer_data=").append(origin_transfer_data);
        if (reward_type != null) builder.append(", reward_type=").append(reward_type);
        // Each appended part starts with ", ", and replace swaps those first two characters for
        // the class prefix. With only reward_type set this yields
        // "RewardAdInAdTaskSceneInfo{reward_type=REWARD_TYPE_COIN}". With no fields set, the empty
        // buffer becomes "RewardAdInAdTaskSceneInfo{}".
        return builder.replace(0, 2, "RewardAdInAdTaskSceneInfo{").append('}').toString();
    }

    /**
     * Fields are public and mutable, and build does no validation, so any of them may be null.
     */
    public static final class Builder extends Message.Builder<RewardAdInAdTaskSceneInfo, Builder> {
        public RewardAdSceneType origin_scene_type;

        public Any origin_transfer_data;

        public RewardInAdTaskRewardType reward_type;

        public Builder origin_scene_type(RewardAdSceneType origin_scene_type) {
            this.origin_scene_type = origin_scene_type;
            return this;
        }

        public Builder origin_transfer_data(Any origin_transfer_data) {
            this.origin_transfer_data = origin_transfer_data;
            return this;
        }

        public Builder reward_type(RewardInAdTaskRewardType reward_type) {
            this.reward_type = reward_type;
            return this;
        }

        @Override
        public RewardAdInAdTaskSceneInfo build() {
            // Gathers the unknown fields added through addUnknownField or addUnknownFields,
            // including those recorded during decode.
            return new RewardAdInAdTaskSceneInfo(origin_scene_type, origin_transfer_data, reward_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RewardAdInAdTaskSceneInfo extends ProtoAdapter<RewardAdInAdTaskSceneInfo> {
        public ProtoAdapter_RewardAdInAdTaskSceneInfo() {
            // The encoding is length-delimited because a nested message is written as a
            // length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdInAdTaskSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdInAdTaskSceneInfo value) {
            // The total must match the bytes encode writes. Unknown fields are added at raw size
            // because their stored bytes already include their tags.
            return (value.origin_scene_type != null ? RewardAdSceneType.ADAPTER.encodedSizeWithTag(1, value.origin_scene_type) : 0)
                    + (value.origin_transfer_data != null ? Any.ADAPTER.encodedSizeWithTag(2, value.origin_transfer_data) : 0)
                    + (value.reward_type != null ? RewardInAdTaskRewardType.ADAPTER.encodedSizeWithTag(3, value.reward_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdInAdTaskSceneInfo value) throws IOException {
            if (value.origin_scene_type != null) RewardAdSceneType.ADAPTER.encodeWithTag(writer, 1, value.origin_scene_type);
            if (value.origin_transfer_data != null) Any.ADAPTER.encodeWithTag(writer, 2, value.origin_transfer_data);
            if (value.reward_type != null) RewardInAdTaskRewardType.ADAPTER.encodeWithTag(writer, 3, value.reward_type);
            // Unknown fields are written after the known ones, so re-encoding may reorder them
            // relative to the original input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdInAdTaskSceneInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message ends, and it must be passed back to endMessage.
            long token = reader.beginMessage();
            // nextTag returns -1 once the reader reaches the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.origin_scene_type(RewardAdSceneType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // An enum number this build does not know is kept as a varint unknown
                            // field under the same tag. It is re-encoded rather than lost.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // If tag 2 appears more than once, the setter overwrites the earlier value, so
                    // the last occurrence wins.
                    case 2: builder.origin_transfer_data(Any.ADAPTER.decode(reader)); break;
                    case 3: {
                        try {
                            builder.reward_type(RewardInAdTaskRewardType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // For an unrecognised tag, the adapter peeks the wire type and reads the
                        // raw value. The value is stored as an unknown field, so the data survives
                        // a round trip.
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
        public RewardAdInAdTaskSceneInfo redact(RewardAdInAdTaskSceneInfo value) {
            Builder builder = value.newBuilder();
            // Only the Any payload is redacted recursively, and both enum fields are kept as they
            // are. Clearing the unknown fields drops any data the redaction could not inspect.
            if (builder.origin_transfer_data != null) builder.origin_transfer_data = Any.ADAPTER.redact(builder.origin_transfer_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
