/*
 * Defines a Wire protobuf message for a reward-ad reply with three optional fields: an enum status
 * at tag 1, an enum info type at tag 2 and a nested Any message at tag 3. The nested adapter
 * sizes, encodes and decodes these fields, and decoding fills a Builder whose build() makes the
 * immutable message. Unknown tags and enum numbers with no constant are kept as unknown fields and
 * written back on encode. Redaction drops unknown fields and recurses only into the nested Any.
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

public final class RewardAdInfoResponse extends Message<RewardAdInfoResponse, RewardAdInfoResponse.Builder> {
    public static final ProtoAdapter<RewardAdInfoResponse> ADAPTER = new ProtoAdapter_RewardAdInfoResponse();
    private static final long serialVersionUID = 0L;
    public static final RewardAdStatus DEFAULT_REWARD_STATUS = RewardAdStatus.REWARD_AD_STATUS_UNKNOWN;
    /**
     * Assigned in the static block below. Like DEFAULT_REWARD_STATUS, it is not applied by the
     * constructors or the builder, so an absent field stays null.
     */
    public static final RewardAdInfoType DEFAULT_INFO_TYPE;
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdStatus#ADAPTER"
    )
    public final RewardAdStatus reward_status;
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdInfoType#ADAPTER"
    )
    public final RewardAdInfoType info_type;
    /**
     * A nested Any message; it is the only field that redact processes recursively.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any data;

    public RewardAdInfoResponse(RewardAdStatus reward_status, RewardAdInfoType info_type, Any data) {
        this(reward_status, info_type, data, ByteString.EMPTY);
    }

    public RewardAdInfoResponse(RewardAdStatus reward_status, RewardAdInfoType info_type, Any data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reward_status = reward_status;
        this.info_type = info_type;
        this.data = data;
    }

    public RewardAdInfoResponse.Builder newBuilder() {
        RewardAdInfoResponse.Builder builder = new RewardAdInfoResponse.Builder();
        builder.reward_status = this.reward_status;
        builder.info_type = this.info_type;
        builder.data = this.data;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RewardAdInfoResponse)) {
            return false;
        } else {
            RewardAdInfoResponse o = (RewardAdInfoResponse)other;
            // Unknown fields are compared first, then the three fields in tag order, each
            // null-safe through Internal.equals.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.reward_status, o.reward_status) && Internal.equals(this.info_type, o.info_type) && Internal.equals(this.data, o.data);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Fields fold in tag order with multiplier 37. With unknown-field hash u and field
            // hashes a, b and c (0 for null), the result is ((u*37+a)*37+b)*37+c, and int overflow
            // wraps silently.
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.reward_status != null ? this.reward_status.hashCode() : 0);
            result = result * 37 + (this.info_type != null ? this.info_type.hashCode() : 0);
            result = result * 37 + (this.data != null ? this.data.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.reward_status != null) {
            builder.append(", reward_status=").append(this.reward_status);
        }

        if (this.info_type != null) {
            builder.append(", info_type=").append(this.info_type);
        }

        if (this.data != null) {
            builder.append(", data=").append(this.data);
        }

        // Only non-null fields appear. For example, status S with the other fields null gives
        // "RewardAdInfoResponse{reward_status=S}".
        return builder.replace(0, 2, "RewardAdInfoResponse{").append('}').toString();
    }

    static {
        // Runs once at class initialisation, after ADAPTER and DEFAULT_REWARD_STATUS have been set
        // in textual order.
        DEFAULT_INFO_TYPE = RewardAdInfoType.REWARD_INFO_TYPE_UNKNOWN;
    }

    public static final class ProtoAdapter_RewardAdInfoResponse extends ProtoAdapter<RewardAdInfoResponse> {
        public ProtoAdapter_RewardAdInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdInfoResponse.class);
        }

        public int encodedSize(RewardAdInfoResponse value) {
            // Each term must mirror a branch in encode. A null field contributes 0 bytes here and
            // is skipped there, keeping the declared length and the written bytes equal.
            return (value.reward_status != null ? RewardAdStatus.ADAPTER.encodedSizeWithTag(1, value.reward_status) : 0) + (value.info_type != null ? RewardAdInfoType.ADAPTER.encodedSizeWithTag(2, value.info_type) : 0) + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(3, value.data) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RewardAdInfoResponse value) throws IOException {
            if (value.reward_status != null) {
                RewardAdStatus.ADAPTER.encodeWithTag(writer, 1, value.reward_status);
            }

            if (value.info_type != null) {
                RewardAdInfoType.ADAPTER.encodeWithTag(writer, 2, value.info_type);
            }

            if (value.data != null) {
                Any.ADAPTER.encodeWithTag(writer, 3, value.data);
            }

            // Unknown fields go after the known tags, as raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        public RewardAdInfoResponse decode(ProtoReader reader) throws IOException {
            RewardAdInfoResponse.Builder builder = new RewardAdInfoResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // The end of this message's bytes; the token from beginMessage must be passed back
                // before the result is returned.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            builder.reward_status(RewardAdStatus.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 2:
                        try {
                            builder.info_type(RewardAdInfoType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 3:
                        // If tag 3 appears more than once, the last decoded Any replaces earlier
                        // ones, because the setter overwrites.
                        builder.data(Any.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unmodelled tags are decoded with the raw adapter for their wire encoding
                        // and stored, so they round-trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public RewardAdInfoResponse redact(RewardAdInfoResponse value) {
            RewardAdInfoResponse.Builder builder = value.newBuilder();
            // The nested Any is passed through its own adapter's redact before rebuilding; both
            // enum fields are copied unchanged.
            if (builder.data != null) {
                builder.data = Any.ADAPTER.redact(builder.data);
            }

            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RewardAdInfoResponse, RewardAdInfoResponse.Builder> {
        public RewardAdStatus reward_status;
        public RewardAdInfoType info_type;
        public Any data;

        public Builder() {
        }

        public RewardAdInfoResponse.Builder reward_status(RewardAdStatus reward_status) {
            this.reward_status = reward_status;
            return this;
        }

        public RewardAdInfoResponse.Builder info_type(RewardAdInfoType info_type) {
            this.info_type = info_type;
            return this;
        }

        public RewardAdInfoResponse.Builder data(Any data) {
            this.data = data;
            return this;
        }

        public RewardAdInfoResponse build() {
            // Any field left unset stays null in the built message, and the unknown fields
            // collected on the builder are attached.
            return new RewardAdInfoResponse(this.reward_status, this.info_type, this.data, super.buildUnknownFields());
        }
    }
}
