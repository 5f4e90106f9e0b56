/*
 * Defines a Wire protobuf message with one optional enum field, scene_type, at tag 1. The nested
 * adapter turns bytes into a Builder whose build() makes the immutable message, and newBuilder
 * copies a message back into a Builder for editing. Tags this class does not model, and enum
 * numbers with no matching constant, are kept as unknown fields so they survive a
 * decode-then-encode round trip.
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

public final class RewardAdInfoRequest extends Message<RewardAdInfoRequest, RewardAdInfoRequest.Builder> {
    public static final ProtoAdapter<RewardAdInfoRequest> ADAPTER = new ProtoAdapter_RewardAdInfoRequest();
    private static final long serialVersionUID = 0L;
    /**
     * The proto default for scene_type. Neither the constructors nor build() substitute it, so a
     * message decoded without tag 1 holds null and callers must treat null as absent.
     */
    public static final RewardAdSceneType DEFAULT_SCENE_TYPE = RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN;
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdSceneType#ADAPTER"
    )
    public final RewardAdSceneType scene_type;

    public RewardAdInfoRequest(RewardAdSceneType scene_type) {
        this(scene_type, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not model; the one-argument
     * constructor passes ByteString.EMPTY.
     */
    public RewardAdInfoRequest(RewardAdSceneType scene_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
    }

    public RewardAdInfoRequest.Builder newBuilder() {
        RewardAdInfoRequest.Builder builder = new RewardAdInfoRequest.Builder();
        builder.scene_type = this.scene_type;
        // The unknown bytes are copied too, so an edited copy still re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RewardAdInfoRequest)) {
            return false;
        } else {
            RewardAdInfoRequest o = (RewardAdInfoRequest)other;
            // Unknown fields take part in equality, so two messages with the same scene_type
            // differ if only one carries extra tags.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.scene_type, o.scene_type);
        }
    }

    public int hashCode() {
        // hashCode is a cache field on the Message base, and 0 means not yet computed. A message
        // whose hash really is 0 is recomputed on each call but still gets the right value.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.scene_type != null ? this.scene_type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.scene_type != null) {
            builder.append(", scene_type=").append(this.scene_type);
        }

        // Each part starts with ", ", and replacing the first two characters swaps that separator
        // for the prefix, so ", scene_type=X" becomes "RewardAdInfoRequest{scene_type=X}". With no
        // field set the buffer is empty, the end index clamps to 0, and the result is
        // "RewardAdInfoRequest{}".
        return builder.replace(0, 2, "RewardAdInfoRequest{").append('}').toString();
    }

    public static final class ProtoAdapter_RewardAdInfoRequest extends ProtoAdapter<RewardAdInfoRequest> {
        public ProtoAdapter_RewardAdInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdInfoRequest.class);
        }

        public int encodedSize(RewardAdInfoRequest value) {
            // This must match encode byte for byte: a null field adds nothing to either, and
            // unknown fields count at their raw length.
            return (value.scene_type != null ? RewardAdSceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RewardAdInfoRequest value) throws IOException {
            if (value.scene_type != null) {
                RewardAdSceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            }

            // Unknown fields are written last, unchanged from how they were read.
            writer.writeBytes(value.unknownFields());
        }

        public RewardAdInfoRequest decode(ProtoReader reader) throws IOException {
            RewardAdInfoRequest.Builder builder = new RewardAdInfoRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage(token) closes the
                // beginMessage call above before the built message is returned.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            builder.scene_type(RewardAdSceneType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    default:
                        // For any other tag, the value is read raw using its wire encoding and
                        // kept, so fields from a newer schema are not lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Redaction only drops unknown fields here; scene_type is copied unchanged.
         */
        public RewardAdInfoRequest redact(RewardAdInfoRequest value) {
            RewardAdInfoRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RewardAdInfoRequest, RewardAdInfoRequest.Builder> {
        public RewardAdSceneType scene_type;

        public Builder() {
        }

        public RewardAdInfoRequest.Builder scene_type(RewardAdSceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public RewardAdInfoRequest build() {
            // buildUnknownFields gathers everything added through addUnknownField(s); an unset
            // scene_type passes through as null.
            return new RewardAdInfoRequest(this.scene_type, super.buildUnknownFields());
        }
    }
}
