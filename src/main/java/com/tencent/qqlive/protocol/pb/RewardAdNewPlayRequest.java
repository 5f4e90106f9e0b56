/*
 * Represents a play request with two enum fields (tags 1 and 3), two nested messages (tags 2 and
 * 4) and one optional string (tag 5), as an immutable message, a Builder and a private adapter.
 * Every field is optional: encode and encodedSize skip nulls in the same way, so the declared size
 * equals the bytes written. Decoding goes through a fresh Builder. An enum number with no matching
 * constant is kept as an unknown field under its own tag instead of failing the whole message.
 * Redaction descends into the two nested messages only.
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

public final class RewardAdNewPlayRequest extends Message<RewardAdNewPlayRequest, RewardAdNewPlayRequest.Builder> {
    public static final ProtoAdapter<RewardAdNewPlayRequest> ADAPTER = new ProtoAdapter_RewardAdNewPlayRequest();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdSceneType#ADAPTER"
    )
    public final RewardAdSceneType scene_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any scene_info;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdPlayType#ADAPTER"
    )
    public final RewardAdPlayType play_type;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo#ADAPTER"
    )
    public final RewardAdPlayRequestInfo request_info;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String penetrate_info;

    public RewardAdNewPlayRequest(RewardAdSceneType scene_type, Any scene_info, RewardAdPlayType play_type, RewardAdPlayRequestInfo request_info, String penetrate_info) {
        this(scene_type, scene_info, play_type, request_info, penetrate_info, ByteString.EMPTY);
    }

    public RewardAdNewPlayRequest(RewardAdSceneType scene_type, Any scene_info, RewardAdPlayType play_type, RewardAdPlayRequestInfo request_info, String penetrate_info, ByteString unknownFields) {
        // All five fields may be null; nothing here checks them, and the later methods test each
        // one before using it.
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        this.scene_info = scene_info;
        this.play_type = play_type;
        this.request_info = request_info;
        this.penetrate_info = penetrate_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_type = scene_type;
        builder.scene_info = scene_info;
        builder.play_type = play_type;
        builder.request_info = request_info;
        builder.penetrate_info = penetrate_info;
        // Unknown fields travel with the copy, including enum numbers that decode could not map to
        // a constant.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // The instanceof test also rejects null.
        if (!(other instanceof RewardAdNewPlayRequest)) return false;
        RewardAdNewPlayRequest o = (RewardAdNewPlayRequest) other;
        // Internal.equals treats two nulls as equal, so fields left unset on both sides match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene_type, o.scene_type)
                && Internal.equals(scene_info, o.scene_info)
                && Internal.equals(play_type, o.play_type)
                && Internal.equals(request_info, o.request_info)
                && Internal.equals(penetrate_info, o.penetrate_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Five fields each multiply the running value by 37 before adding their hash; for
            // example, unknown hash 1 with every field null gives 1 * 37^5 = 69343957.
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            result = result * 37 + (scene_info != null ? scene_info.hashCode() : 0);
            result = result * 37 + (play_type != null ? play_type.hashCode() : 0);
            result = result * 37 + (request_info != null ? request_info.hashCode() : 0);
            result = result * 37 + (penetrate_info != null ? penetrate_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene_type != null) builder.append(", scene_type=").append(scene_type);
        if (scene_info != null) builder.append(", scene_info=").append(scene_info);
        if (play_type != null) builder.append(", play_type=").append(play_type);
        if (request_info != null) builder.append(", request_info=").append(request_info);
        if (penetrate_info != null) builder.append(", penetrate_info=").append(penetrate_info);
        // With no fields set, the empty buffer becomes "RewardAdNewPlayRequest{}".
        return builder.replace(0, 2, "RewardAdNewPlayRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdNewPlayRequest, Builder> {
        public RewardAdSceneType scene_type;

        public Any scene_info;

        public RewardAdPlayType play_type;

        public RewardAdPlayRequestInfo request_info;

        public String penetrate_info;

        public Builder() {
        }

        public Builder scene_type(RewardAdSceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public Builder scene_info(Any scene_info) {
            this.scene_info = scene_info;
            return this;
        }

        public Builder play_type(RewardAdPlayType play_type) {
            this.play_type = play_type;
            return this;
        }

        public Builder request_info(RewardAdPlayRequestInfo request_info) {
            this.request_info = request_info;
            return this;
        }

        public Builder penetrate_info(String penetrate_info) {
            this.penetrate_info = penetrate_info;
            return this;
        }

        @Override
        public RewardAdNewPlayRequest build() {
            // build() runs no checks, so a request with every field null is accepted and encodes
            // to just its unknown bytes.
            return new RewardAdNewPlayRequest(scene_type, scene_info, play_type, request_info, penetrate_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewPlayRequest extends ProtoAdapter<RewardAdNewPlayRequest> {
        ProtoAdapter_RewardAdNewPlayRequest() {
            // Length-delimited, so when embedded this request is written behind a byte-count
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewPlayRequest.class);
        }

        @Override
        public int encodedSize(RewardAdNewPlayRequest value) {
            // Must stay in step with encode: each term uses the same null check and tag, and the
            // unknown bytes are added at their raw size.
            return (value.scene_type != null ? RewardAdSceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0)
                    + (value.scene_info != null ? Any.ADAPTER.encodedSizeWithTag(2, value.scene_info) : 0)
                    + (value.play_type != null ? RewardAdPlayType.ADAPTER.encodedSizeWithTag(3, value.play_type) : 0)
                    + (value.request_info != null ? RewardAdPlayRequestInfo.ADAPTER.encodedSizeWithTag(4, value.request_info) : 0)
                    + (value.penetrate_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.penetrate_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewPlayRequest value) throws IOException {
            if (value.scene_type != null) RewardAdSceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            if (value.scene_info != null) Any.ADAPTER.encodeWithTag(writer, 2, value.scene_info);
            if (value.play_type != null) RewardAdPlayType.ADAPTER.encodeWithTag(writer, 3, value.play_type);
            if (value.request_info != null) RewardAdPlayRequestInfo.ADAPTER.encodeWithTag(writer, 4, value.request_info);
            if (value.penetrate_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.penetrate_info);
            // Unknown bytes, including any preserved enum numbers, are written after the five
            // known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdNewPlayRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop reads until nextTag returns -1 at the end of the region opened by
            // beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number outside the known constants makes the adapter throw
                            // EnumConstantNotFoundException instead of returning a value.
                            builder.scene_type(RewardAdSceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The number is stored as a varint unknown field under tag 1, so
                            // scene_type stays null but the value survives re-encoding. For
                            // example, an unmapped 7 leaves scene_type null and is written back as
                            // 7 under tag 1.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A nested message is read as one length-prefixed sub-message; a repeated tag
                    // replaces the earlier value.
                    case 2: builder.scene_info(Any.ADAPTER.decode(reader)); break;
                    case 3: {
                        try {
                            builder.play_type(RewardAdPlayType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same fallback for tag 3: play_type stays null and the raw number
                            // goes to the unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.request_info(RewardAdPlayRequestInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.penetrate_info(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its wire type and kept
                        // verbatim for re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // If the same tag repeats, the last value read is the one kept, because each setter
            // overwrites.
            return builder.build();
        }

        @Override
        public RewardAdNewPlayRequest redact(RewardAdNewPlayRequest value) {
            Builder builder = value.newBuilder();
            // Only the two nested messages are redacted. The enums and penetrate_info are copied
            // as they are, and clearing unknown fields also discards any preserved enum numbers.
            if (builder.scene_info != null) builder.scene_info = Any.ADAPTER.redact(builder.scene_info);
            if (builder.request_info != null) builder.request_info = RewardAdPlayRequestInfo.ADAPTER.redact(builder.request_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
