/*
 * Immutable protobuf message that holds an entrance type plus up to three nested info payloads:
 * normal, live and star. ADAPTER.decode reads tags into a Builder and then builds the message,
 * while encode writes each non-null field under its tag and then appends the unknown fields kept
 * from decoding. newBuilder copies a message back into a Builder so it can be changed and rebuilt,
 * and redact relies on that path. hashCode caches its result in the inherited hashCode field.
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

public final class IPDokiEntranceResponse extends Message<IPDokiEntranceResponse, IPDokiEntranceResponse.Builder> {
    /**
     * Shared codec for this message, which the constructor hands to the superclass; the tags it
     * uses (1 to 4) must stay in step with the WireField annotations below.
     */
    public static final ProtoAdapter<IPDokiEntranceResponse> ADAPTER = new ProtoAdapter_IPDokiEntranceResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies this default: the constructor and decode leave an absent type
     * as null, so callers that need a non-null type must fall back to it themselves.
     */
    public static final IPDokiEntranceType DEFAULT_TYPE = IPDokiEntranceType.IPDOKIENTRANCETYPE_NONE;

    /**
     * 入口类型
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.IPDokiEntranceType#ADAPTER")
    public final IPDokiEntranceType type;

    /**
     * 普通入口信息
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.IPDokiEntranceNormalInfo#ADAPTER")
    public final IPDokiEntranceNormalInfo normal;

    /**
     * live入口信息
     */
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.IPDokiEntranceActivityInfo#ADAPTER")
    public final IPDokiEntranceActivityInfo live_info;

    /**
     * Star entrance info uses the same message type as live_info, so only its tag (4 rather than
     * 3) tells the two apart on the wire.
     */
    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.IPDokiEntranceActivityInfo#ADAPTER")
    public final IPDokiEntranceActivityInfo star_info;

    public IPDokiEntranceResponse(IPDokiEntranceType type, IPDokiEntranceNormalInfo normal, IPDokiEntranceActivityInfo live_info, IPDokiEntranceActivityInfo star_info) {
        // Used when building a message by hand: there are no unrecognised bytes to keep, so
        // unknown fields start empty.
        this(type, normal, live_info, star_info, ByteString.EMPTY);
    }

    public IPDokiEntranceResponse(IPDokiEntranceType type, IPDokiEntranceNormalInfo normal, IPDokiEntranceActivityInfo live_info, IPDokiEntranceActivityInfo star_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.normal = normal;
        this.live_info = live_info;
        this.star_info = star_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.normal = normal;
        builder.live_info = live_info;
        builder.star_info = star_info;
        // Unknown fields are carried over so a rebuilt message still re-encodes the bytes this
        // class could not parse.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IPDokiEntranceResponse)) return false;
        IPDokiEntranceResponse o = (IPDokiEntranceResponse) other;
        // Unknown fields count toward equality, so two messages with identical known fields but
        // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(normal, o.normal)
                && Internal.equals(live_info, o.live_info)
                && Internal.equals(star_info, o.star_info);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so a hash that really
        // comes out as 0 is simply recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (normal != null ? normal.hashCode() : 0);
            result = result * 37 + (live_info != null ? live_info.hashCode() : 0);
            result = result * 37 + (star_info != null ? star_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (normal != null) builder.append(", normal=").append(normal);
        if (live_info != null) builder.append(", live_info=").append(live_info);
        if (star_info != null) builder.append(", star_info=").append(star_info);
        // Every field adds a leading ", ", and replacing the first two characters turns that
        // separator into the prefix: with only type set, ", type=X" becomes
        // "IPDokiEntranceResponse{type=X}". With no fields set, StringBuilder.replace clamps the
        // end to length 0 and the result is "IPDokiEntranceResponse{}".
        return builder.replace(0, 2, "IPDokiEntranceResponse{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message; its fields are public and the setters return this so
     * calls can be chained before build.
     */
    public static final class Builder extends Message.Builder<IPDokiEntranceResponse, Builder> {
        public IPDokiEntranceType type;

        public IPDokiEntranceNormalInfo normal;

        public IPDokiEntranceActivityInfo live_info;

        public IPDokiEntranceActivityInfo star_info;

        public Builder() {
        }

        public Builder type(IPDokiEntranceType type) {
            this.type = type;
            return this;
        }

        public Builder normal(IPDokiEntranceNormalInfo normal) {
            this.normal = normal;
            return this;
        }

        public Builder live_info(IPDokiEntranceActivityInfo live_info) {
            this.live_info = live_info;
            return this;
        }

        public Builder star_info(IPDokiEntranceActivityInfo star_info) {
            this.star_info = star_info;
            return this;
        }

        @Override
        public IPDokiEntranceResponse build() {
            // buildUnknownFields gathers whatever addUnknownField collected, for example the tags
            // decode did not recognise.
            return new IPDokiEntranceResponse(type, normal, live_info, star_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_IPDokiEntranceResponse extends ProtoAdapter<IPDokiEntranceResponse> {
        public ProtoAdapter_IPDokiEntranceResponse() {
            // LENGTH_DELIMITED because when this message is nested it is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, IPDokiEntranceResponse.class);
        }

        @Override
        public int encodedSize(IPDokiEntranceResponse value) {
            int size = 0;
            // Each line here has to match the bytes encode writes for the same field, or length
            // prefixes will be wrong; null fields contribute 0.
            size += value.type != null ? IPDokiEntranceType.ADAPTER.encodedSizeWithTag(1, value.type) : 0;
            size += value.normal != null ? IPDokiEntranceNormalInfo.ADAPTER.encodedSizeWithTag(2, value.normal) : 0;
            size += value.live_info != null ? IPDokiEntranceActivityInfo.ADAPTER.encodedSizeWithTag(3, value.live_info) : 0;
            size += value.star_info != null ? IPDokiEntranceActivityInfo.ADAPTER.encodedSizeWithTag(4, value.star_info) : 0;
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, IPDokiEntranceResponse value) throws IOException {
            if (value.type != null) IPDokiEntranceType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.normal != null) IPDokiEntranceNormalInfo.ADAPTER.encodeWithTag(writer, 2, value.normal);
            if (value.live_info != null) IPDokiEntranceActivityInfo.ADAPTER.encodeWithTag(writer, 3, value.live_info);
            if (value.star_info != null) IPDokiEntranceActivityInfo.ADAPTER.encodeWithTag(writer, 4, value.star_info);
            // Unknown fields are written back raw after the known ones, so data from newer senders
            // survives a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IPDokiEntranceResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage, and nextTag returns
            // -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                try {
                    switch (tag) {
                        case 1: builder.type(IPDokiEntranceType.ADAPTER.decode(reader)); break;
                        case 2: builder.normal(IPDokiEntranceNormalInfo.ADAPTER.decode(reader)); break;
                        case 3: builder.live_info(IPDokiEntranceActivityInfo.ADAPTER.decode(reader)); break;
                        case 4: builder.star_info(IPDokiEntranceActivityInfo.ADAPTER.decode(reader)); break;
                        default: {
                            // For an unrecognised tag, the wire encoding is peeked and the raw
                            // value is read so it is kept, not skipped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // If tag 1 carries a number with no enum constant, say 7, the enum adapter
                    // throws; the number is kept as a varint unknown field and type stays null.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public IPDokiEntranceResponse redact(IPDokiEntranceResponse value) {
            // Nested messages are redacted recursively, while the enum type is kept as is; unknown
            // fields are dropped because their contents cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.normal != null) builder.normal = IPDokiEntranceNormalInfo.ADAPTER.redact(builder.normal);
            if (builder.live_info != null) builder.live_info = IPDokiEntranceActivityInfo.ADAPTER.redact(builder.live_info);
            if (builder.star_info != null) builder.star_info = IPDokiEntranceActivityInfo.ADAPTER.redact(builder.star_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
