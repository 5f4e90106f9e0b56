/*
 * Wraps a protobuf message that declares no fields, so its whole content is the byte string of
 * unrecognized tags. Decode gathers each incoming tag into a Builder, build turns that into an
 * immutable instance, and encode writes the same bytes back out, giving a lossless round trip.
 * Equality, hashing and redaction look only at those bytes.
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

public final class AdFeedLiveInfo extends Message<AdFeedLiveInfo, AdFeedLiveInfo.Builder> {
    public static final ProtoAdapter<AdFeedLiveInfo> ADAPTER = new ProtoAdapter_AdFeedLiveInfo();
    private static final long serialVersionUID = 0L;

    public AdFeedLiveInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * Passing ByteString.EMPTY, as the no-argument constructor does, yields a message whose
     * encoded size is 0.
     */
    public AdFeedLiveInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdFeedLiveInfo)) return false;
        AdFeedLiveInfo o = (AdFeedLiveInfo) other;
        // Two instances are equal exactly when their unknown bytes match.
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
        // The buffer holds nothing, so the printed form is always "AdFeedLiveInfo{}", and unknown
        // bytes are never shown.
        return builder.replace(0, 2, "AdFeedLiveInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedLiveInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdFeedLiveInfo build() {
            return new AdFeedLiveInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedLiveInfo extends ProtoAdapter<AdFeedLiveInfo> {

        ProtoAdapter_AdFeedLiveInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedLiveInfo.class);
        }

        @Override
        public int encodedSize(AdFeedLiveInfo adFeedLiveInfo) {
            int size = 0;
            // The size is just the unknown byte count, which matches encode, since encode writes
            // only those bytes.
            return size + adFeedLiveInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedLiveInfo adFeedLiveInfo) throws IOException {
            writer.writeBytes(adFeedLiveInfo.unknownFields());
        }

        @Override
        public AdFeedLiveInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Every tag lands in the default branch, where it is read raw by its wire encoding
                // and appended, so repeated tags are all kept.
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
        public AdFeedLiveInfo redact(AdFeedLiveInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown bytes leaves nothing, so redact always returns an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
