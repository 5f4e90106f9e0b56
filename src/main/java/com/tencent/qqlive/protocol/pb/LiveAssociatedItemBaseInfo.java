/*
 * Wraps a single optional LiveStatus enum as an immutable Wire message, with a Builder for
 * construction and ProtoAdapter_LiveAssociatedItemBaseInfo, exposed as ADAPTER, for the binary
 * form. Decoding puts an unrecognised status number into the unknown fields instead of failing,
 * and encoding writes those bytes back. Such a number therefore round-trips even though liveStatus
 * itself reads as null.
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

public final class LiveAssociatedItemBaseInfo extends Message<LiveAssociatedItemBaseInfo, LiveAssociatedItemBaseInfo.Builder> {
    public static final ProtoAdapter<LiveAssociatedItemBaseInfo> ADAPTER = new ProtoAdapter_LiveAssociatedItemBaseInfo();

    /**
     * A constant for callers only. A missing or unrecognised status leaves liveStatus null, not
     * LIVE_STATUS_UNSPECIFIED.
     */
    public static final LiveStatus DEFAULT_LIVESTATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    /**
     * 伴随item的直播状态
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER",
            tag = 1
    )
    public final LiveStatus liveStatus;

    public LiveAssociatedItemBaseInfo(LiveStatus liveStatus) {
        this(liveStatus, ByteString.EMPTY);
    }

    public LiveAssociatedItemBaseInfo(LiveStatus liveStatus, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.liveStatus = liveStatus;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.liveStatus = liveStatus;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveAssociatedItemBaseInfo)) return false;
        LiveAssociatedItemBaseInfo o = (LiveAssociatedItemBaseInfo) other;
        // Unknown bytes take part in equality, so a message holding an unrecognised status number
        // differs from one with no status at all.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(liveStatus, o.liveStatus);
    }

    @Override
    public int hashCode() {
        // Uses the same caching as the other messages: 0 marks an uncomputed hash, and the first
        // computed value is stored in the inherited field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (liveStatus != null ? liveStatus.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (liveStatus != null) builder.append(", liveStatus=").append(liveStatus);
        // When liveStatus is null the builder is empty, and the result is
        // "LiveAssociatedItemBaseInfo{}".
        return builder.replace(0, 2, "LiveAssociatedItemBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveAssociatedItemBaseInfo, Builder> {
        public LiveStatus liveStatus;

        public Builder liveStatus(LiveStatus liveStatus) {
            this.liveStatus = liveStatus;
            return this;
        }

        @Override
        public LiveAssociatedItemBaseInfo build() {
            return new LiveAssociatedItemBaseInfo(liveStatus, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveAssociatedItemBaseInfo extends ProtoAdapter<LiveAssociatedItemBaseInfo> {
        public ProtoAdapter_LiveAssociatedItemBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveAssociatedItemBaseInfo.class);
        }

        @Override
        public int encodedSize(LiveAssociatedItemBaseInfo value) {
            // An enum is encoded as a varint of its number, so the cost is the tag key plus that
            // varint. With no status, only the raw unknown bytes count.
            return (value.liveStatus != null ? LiveStatus.ADAPTER.encodedSizeWithTag(1, value.liveStatus) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveAssociatedItemBaseInfo value) throws IOException {
            // The unknown bytes follow the status, including any status number that decode could
            // not map to a constant.
            if (value.liveStatus != null) LiveStatus.ADAPTER.encodeWithTag(writer, 1, value.liveStatus);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveAssociatedItemBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // LiveStatus.ADAPTER throws EnumConstantNotFoundException for a number
                        // with no constant. The catch keeps that number as an unknown VARINT field
                        // under tag 1 and leaves liveStatus unset, so the message still decodes
                        // and re-encodes the same number.
                        try {
                            builder.liveStatus(LiveStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // Other tags are preserved through the raw adapter for their wire type.
                    default: {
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
        public LiveAssociatedItemBaseInfo redact(LiveAssociatedItemBaseInfo value) {
            Builder builder = value.newBuilder();
            // No field here is redacted, so redaction only drops the unknown fields. That also
            // discards any unrecognised status number kept under tag 1.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
