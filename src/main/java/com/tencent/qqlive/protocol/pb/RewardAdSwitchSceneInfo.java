/*
 * Immutable Wire protobuf message carrying an optional RewardAdSceneType enum at field 1 and an
 * optional int32 at field 2. newBuilder() copies both fields and the unknown fields into a
 * Builder, and build() makes a fresh message. The nested adapter writes fields in tag order and
 * sizes them the same way. On decode it keeps unrecognized tags, and enum numbers it cannot map,
 * as unknown fields, so they survive a decode and re-encode.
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

public final class RewardAdSwitchSceneInfo extends Message<RewardAdSwitchSceneInfo, RewardAdSwitchSceneInfo.Builder> {
    public static final ProtoAdapter<RewardAdSwitchSceneInfo> ADAPTER = new ProtoAdapter_RewardAdSwitchSceneInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdSceneType#ADAPTER"
    )
    public final RewardAdSceneType origin_scene_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer reward_switch_type;

    public RewardAdSwitchSceneInfo(RewardAdSceneType origin_scene_type, Integer reward_switch_type) {
        this(origin_scene_type, reward_switch_type, ByteString.EMPTY);
    }

    /**
     * build() and decode both use this three-argument form, so unknown fields read from the wire
     * reach the new instance.
     */
    public RewardAdSwitchSceneInfo(RewardAdSceneType origin_scene_type, Integer reward_switch_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.origin_scene_type = origin_scene_type;
        this.reward_switch_type = reward_switch_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.origin_scene_type = origin_scene_type;
        builder.reward_switch_type = reward_switch_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdSwitchSceneInfo)) return false;
        RewardAdSwitchSceneInfo o = (RewardAdSwitchSceneInfo) other;
        // Unknown-field bytes are compared first and count toward equality just like the two
        // declared fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(origin_scene_type, o.origin_scene_type)
                && Internal.equals(reward_switch_type, o.reward_switch_type);
    }

    @Override
    public int hashCode() {
        // A 0 in super.hashCode means the hash is not computed yet; the value is stored there
        // after the first computation.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (origin_scene_type != null ? origin_scene_type.hashCode() : 0);
            // Expanded, the result is u * 1369 + scene * 37 + switch, where u is the unknown-field
            // hash. For example, a null origin_scene_type with reward_switch_type 5 gives u * 1369
            // + 5. int overflow simply wraps.
            result = result * 37 + (reward_switch_type != null ? reward_switch_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (origin_scene_type != null) builder.append(", origin_scene_type=").append(origin_scene_type);
        if (reward_switch_type != null) builder.append(", reward_switch_type=").append(reward_switch_type);
        // With only reward_switch_type = 3 set, the buffer holds ", reward_switch_type=3" and the
        // result is "RewardAdSwitchSceneInfo{reward_switch_type=3}".
        return builder.replace(0, 2, "RewardAdSwitchSceneInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdSwitchSceneInfo, Builder> {
        public RewardAdSceneType origin_scene_type;

        public Integer reward_switch_type;

        public Builder() {
        }

        public Builder origin_scene_type(RewardAdSceneType origin_scene_type) {
            this.origin_scene_type = origin_scene_type;
            return this;
        }

        public Builder reward_switch_type(Integer reward_switch_type) {
            this.reward_switch_type = reward_switch_type;
            return this;
        }

        @Override
        public RewardAdSwitchSceneInfo build() {
            return new RewardAdSwitchSceneInfo(origin_scene_type, reward_switch_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdSwitchSceneInfo extends ProtoAdapter<RewardAdSwitchSceneInfo> {
        ProtoAdapter_RewardAdSwitchSceneInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdSwitchSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdSwitchSceneInfo value) {
            // Sums each present field with its key, plus the unknown bytes. For example,
            // reward_switch_type = 1 costs 2 bytes: one key byte for tag 2 as a varint and one
            // value byte. A negative int32 is sign-extended and takes 10 value bytes.
            return (value.origin_scene_type != null ? RewardAdSceneType.ADAPTER.encodedSizeWithTag(1, value.origin_scene_type) : 0)
                    + (value.reward_switch_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.reward_switch_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdSwitchSceneInfo value) throws IOException {
            // Fields are written in tag order and null fields write nothing, so a message with
            // neither field set encodes to just its unknown bytes.
            if (value.origin_scene_type != null) RewardAdSceneType.ADAPTER.encodeWithTag(writer, 1, value.origin_scene_type);
            if (value.reward_switch_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reward_switch_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdSwitchSceneInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // An enum number with no matching constant throws
                        // EnumConstantNotFoundException. The number is then kept as a varint
                        // unknown field under tag 1, and origin_scene_type keeps whatever an
                        // earlier tag 1 set, or stays null.
                        try {
                            builder.origin_scene_type(RewardAdSceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A later tag 2 overwrites an earlier one.
                    case 2: builder.reward_switch_type(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read by their wire type and kept as unknown
                        // fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage with the token it returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdSwitchSceneInfo redact(RewardAdSwitchSceneInfo value) {
            // Neither declared field is redacted here. Only unknown fields are dropped, so the
            // result keeps the enum and int values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
