/*
 * Defines a message with no declared fields, so every tag read is kept as an unknown field and
 * written back unchanged, and the type only preserves and forwards raw bytes. Builder, equals and
 * hashCode all rest on those unknown bytes alone. Redact clears them, which leaves an instance
 * with no content at all.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdFeedDeviceStatus extends Message<AdFeedDeviceStatus, AdFeedDeviceStatus.Builder> {
    public static final ProtoAdapter<AdFeedDeviceStatus> ADAPTER = new ProtoAdapter_AdFeedDeviceStatus();
    private static final long serialVersionUID = 0L;

    public AdFeedDeviceStatus() {
        this(ByteString.EMPTY);
    }

    public AdFeedDeviceStatus(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedDeviceStatus)) return false;
        AdFeedDeviceStatus o = (AdFeedDeviceStatus) other;
        // Equality depends only on the preserved bytes, so two instances decoded from different
        // input are unequal even though neither has a readable field.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, and replace on an empty builder just inserts the prefix, so this
        // returns "AdFeedDeviceStatus{}" no matter what unknown content is held.
        return builder.replace(0, 2, "AdFeedDeviceStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedDeviceStatus, Builder> {

        public Builder() {
        }

        @Override
        public AdFeedDeviceStatus build() {
            return new AdFeedDeviceStatus(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedDeviceStatus extends ProtoAdapter<AdFeedDeviceStatus> {

        ProtoAdapter_AdFeedDeviceStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedDeviceStatus.class);
        }

        @Override
        public int encodedSize(AdFeedDeviceStatus adFeedDeviceStatus) {
            int size = 0;
            // The size is just the unknown byte count, so with none the encoded body is zero
            // bytes.
            return size + adFeedDeviceStatus.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedDeviceStatus adFeedDeviceStatus) throws IOException {
            writer.writeBytes(adFeedDeviceStatus.unknownFields());
        }

        @Override
        public AdFeedDeviceStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // With no declared tags, every field goes through the default branch and is kept
                // with its wire type, in order of arrival.
                switch (tag) {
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
        public AdFeedDeviceStatus redact(AdFeedDeviceStatus value) {
            Builder builder = value.newBuilder();
            // After clearing unknown fields there is nothing left, so the redacted result carries
            // no data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
