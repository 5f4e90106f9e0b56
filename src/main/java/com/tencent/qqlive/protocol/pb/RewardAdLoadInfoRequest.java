/*
 * An immutable protobuf message holding a reward-ad scene enum under tag 1 and an opaque Any
 * payload under tag 2, plus any fields this code does not recognise. The Builder gathers field
 * values and turns them into a message, and newBuilder goes the other way, so a message can be
 * copied and edited. The nested adapter computes the encoded size, writes, reads and redacts
 * messages. Decoding fills a fresh Builder tag by tag and builds at the end of the message.
 * Encoding writes only the non-null fields, then the unknown bytes as they were.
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

public final class RewardAdLoadInfoRequest extends Message<RewardAdLoadInfoRequest, RewardAdLoadInfoRequest.Builder> {
    public static final ProtoAdapter<RewardAdLoadInfoRequest> ADAPTER = new ProtoAdapter_RewardAdLoadInfoRequest();

    /**
     * Exposed as a default value only; the constructors never apply it, so an absent scene_type
     * stays null.
     */
    public static final RewardAdSceneType DEFAULT_SCENE_TYPE = RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN;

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
    public final Any transfer;

    public RewardAdLoadInfoRequest(RewardAdSceneType scene_type, Any transfer) {
        // Convenience form for messages built in code, which carry no unknown fields.
        this(scene_type, transfer, ByteString.EMPTY);
    }

    public RewardAdLoadInfoRequest(RewardAdSceneType scene_type, Any transfer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        this.transfer = transfer;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_type = scene_type;
        builder.transfer = transfer;
        // Copying the unknown fields keeps a decode, edit and re-encode round trip lossless.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdLoadInfoRequest)) return false;
        RewardAdLoadInfoRequest o = (RewardAdLoadInfoRequest) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene_type, o.scene_type)
                && Internal.equals(transfer, o.transfer);
    }

    @Override
    public int hashCode() {
        // The inherited cached hash uses 0 to mean not yet computed, so a hash that really comes
        // out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // With unknown hash u, scene hash s and transfer hash t, the result is (u*37 + s)*37 +
            // t; a null field adds 0.
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            result = result * 37 + (transfer != null ? transfer.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene_type != null) builder.append(", scene_type=").append(scene_type);
        if (transfer != null) builder.append(", transfer=").append(transfer);
        // Each present field starts with ", ", so replacing the first two characters gives the
        // class prefix; with both fields null the builder is empty and the result is
        // RewardAdLoadInfoRequest{}.
        return builder.replace(0, 2, "RewardAdLoadInfoRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdLoadInfoRequest, Builder> {
        public RewardAdSceneType scene_type;

        public Any transfer;

        public Builder() {
        }

        public Builder scene_type(RewardAdSceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public Builder transfer(Any transfer) {
            this.transfer = transfer;
            return this;
        }

        @Override
        public RewardAdLoadInfoRequest build() {
            return new RewardAdLoadInfoRequest(scene_type, transfer, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RewardAdLoadInfoRequest extends ProtoAdapter<RewardAdLoadInfoRequest> {
        public ProtoAdapter_RewardAdLoadInfoRequest() {
            // A message is written as length-delimited bytes when it is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdLoadInfoRequest.class);
        }

        @Override
        public int encodedSize(RewardAdLoadInfoRequest value) {
            // Must match exactly what encode writes: null fields add nothing, and the unknown
            // bytes add their raw length.
            return (value.scene_type != null ? RewardAdSceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0)
                    + (value.transfer != null ? Any.ADAPTER.encodedSizeWithTag(2, value.transfer) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdLoadInfoRequest value) throws IOException {
            if (value.scene_type != null) RewardAdSceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            if (value.transfer != null) Any.ADAPTER.encodeWithTag(writer, 2, value.transfer);
            // Unknown fields go after the known ones, byte for byte as they were decoded.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdLoadInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage so the reader can check the
            // message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.scene_type(RewardAdSceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A scene number this enum lacks, such as 99, is kept as a varint
                            // unknown field under tag 1, so re-encoding still writes it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // If tag 2 appears more than once, each occurrence replaces the previous
                        // one, so the last one wins.
                        builder.transfer(Any.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read in their raw wire encoding and kept so they
                        // can be re-encoded.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdLoadInfoRequest redact(RewardAdLoadInfoRequest value) {
            Builder builder = value.newBuilder();
            // The Any payload is redacted recursively, the scene enum is kept, and the unknown
            // fields are dropped.
            if (builder.transfer != null) builder.transfer = Any.ADAPTER.redact(builder.transfer);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
