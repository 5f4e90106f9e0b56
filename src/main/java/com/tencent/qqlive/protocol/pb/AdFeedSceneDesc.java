/*
 * Groups two optional nested values, an AdFeedDeviceStatus under tag 1 and an AdChannelStatus
 * under tag 2, together with any unrecognized tags. Each value is encoded and decoded by its own
 * type's ADAPTER. The private adapter delegates field by field: encodedSize and encode skip null
 * fields, decode dispatches on the tag number, and redact recurses into the nested values.
 * Instances are immutable, and a modified copy comes from newBuilder, the chained setters and
 * build.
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

public final class AdFeedSceneDesc extends Message<AdFeedSceneDesc, AdFeedSceneDesc.Builder> {
    public static final ProtoAdapter<AdFeedSceneDesc> ADAPTER = new ProtoAdapter_AdFeedSceneDesc();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFeedDeviceStatus#ADAPTER")
    public final AdFeedDeviceStatus feed_device_status;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdChannelStatus#ADAPTER")
    public final AdChannelStatus channel_status;

    public AdFeedSceneDesc(AdFeedDeviceStatus feed_device_status, AdChannelStatus channel_status) {
        this(feed_device_status, channel_status, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the raw bytes of tags this class does not declare; the shorter
     * constructor passes ByteString.EMPTY.
     */
    public AdFeedSceneDesc(AdFeedDeviceStatus feed_device_status, AdChannelStatus channel_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.feed_device_status = feed_device_status;
        this.channel_status = channel_status;
    }

    @Override
    public Builder newBuilder() {
        // The builder receives the same nested instances, not copies, together with the unknown
        // bytes.
        Builder builder = new Builder();
        builder.feed_device_status = feed_device_status;
        builder.channel_status = channel_status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedSceneDesc)) return false;
        AdFeedSceneDesc o = (AdFeedSceneDesc) other;
        // Nested values are compared through their own equals via the null-safe Internal.equals,
        // and the unknown bytes must also match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(feed_device_status, o.feed_device_status)
            && Internal.equals(channel_status, o.channel_status);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Combines the unknown-bytes hash with each field as result * 37 plus its hash, or 0
            // for null. The total is then cached unless it is 0.
            result = result * 37 + (feed_device_status != null ? feed_device_status.hashCode() : 0);
            result = result * 37 + (channel_status != null ? channel_status.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested values print through their own toString. replace swaps the leading ", " for
        // "AdFeedSceneDesc{", so with no fields set the result is "AdFeedSceneDesc{}".
        if (feed_device_status != null) builder.append(", feed_device_status=").append(feed_device_status);
        if (channel_status != null) builder.append(", channel_status=").append(channel_status);
        return builder.replace(0, 2, "AdFeedSceneDesc{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedSceneDesc, Builder> {
        public AdFeedDeviceStatus feed_device_status;
        public AdChannelStatus channel_status;

        public Builder() {
        }

        public Builder feed_device_status(AdFeedDeviceStatus feed_device_status) {
            this.feed_device_status = feed_device_status;
            return this;
        }

        public Builder channel_status(AdChannelStatus channel_status) {
            this.channel_status = channel_status;
            return this;
        }

        @Override
        public AdFeedSceneDesc build() {
            return new AdFeedSceneDesc(feed_device_status, channel_status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedSceneDesc extends ProtoAdapter<AdFeedSceneDesc> {

        ProtoAdapter_AdFeedSceneDesc() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedSceneDesc.class);
        }

        @Override
        public int encodedSize(AdFeedSceneDesc adFeedSceneDesc) {
            int size = 0;
            // Each nested adapter reports the size of its field including the tag. This total must
            // equal what encode writes, since it is used as the length prefix when this message is
            // itself nested.
            if (adFeedSceneDesc.feed_device_status != null) size += AdFeedDeviceStatus.ADAPTER.encodedSizeWithTag(1, adFeedSceneDesc.feed_device_status);
            if (adFeedSceneDesc.channel_status != null) size += AdChannelStatus.ADAPTER.encodedSizeWithTag(2, adFeedSceneDesc.channel_status);
            return size + adFeedSceneDesc.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedSceneDesc adFeedSceneDesc) throws IOException {
            // Tag 1 is written before tag 2, followed by the unknown bytes; a null field produces
            // no bytes at all.
            if (adFeedSceneDesc.feed_device_status != null) AdFeedDeviceStatus.ADAPTER.encodeWithTag(writer, 1, adFeedSceneDesc.feed_device_status);
            if (adFeedSceneDesc.channel_status != null) AdChannelStatus.ADAPTER.encodeWithTag(writer, 2, adFeedSceneDesc.channel_status);
            writer.writeBytes(adFeedSceneDesc.unknownFields());
        }

        @Override
        public AdFeedSceneDesc decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each nested adapter reads its own value from the reader. A repeated tag
                    // replaces the earlier value through the setter rather than combining with it.
                    case 1: builder.feed_device_status(AdFeedDeviceStatus.ADAPTER.decode(reader)); break;
                    case 2: builder.channel_status(AdChannelStatus.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read raw by their wire encoding and kept, so
                        // encode can emit them again.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedSceneDesc redact(AdFeedSceneDesc value) {
            Builder builder = value.newBuilder();
            // Each present nested value is replaced by its adapter's redacted form before this
            // message's own unknown bytes are cleared. Whatever the nested adapters strip is
            // therefore stripped here too.
            if (builder.feed_device_status != null) builder.feed_device_status = AdFeedDeviceStatus.ADAPTER.redact(builder.feed_device_status);
            if (builder.channel_status != null) builder.channel_status = AdChannelStatus.ADAPTER.redact(builder.channel_status);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
