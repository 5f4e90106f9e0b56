/*
 * Carries a protobuf message with no declared fields, so whatever tags arrive are kept verbatim as
 * unknown fields. The adapter's decode collects every tag into a Builder, build wraps those bytes
 * in a new immutable instance, and encode writes them back unchanged, so a decode followed by an
 * encode reproduces the payload. equals, hashCode and redact all work only on that unknown-field
 * byte string.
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

public final class AdFeedListIndFeedInfo extends Message<AdFeedListIndFeedInfo, AdFeedListIndFeedInfo.Builder> {
    public static final ProtoAdapter<AdFeedListIndFeedInfo> ADAPTER = new ProtoAdapter_AdFeedListIndFeedInfo();
    private static final long serialVersionUID = 0L;

    public AdFeedListIndFeedInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The given bytes become the whole content; the no-argument constructor passes
     * ByteString.EMPTY, giving an empty message that encodes to zero bytes.
     */
    public AdFeedListIndFeedInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdFeedListIndFeedInfo)) return false;
        AdFeedListIndFeedInfo o = (AdFeedListIndFeedInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed, so a hash
        // that really is 0 is recomputed on every call.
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
        // The buffer is empty, and replace clamps its end to the buffer length, so the output is
        // always "AdFeedListIndFeedInfo{}" whatever unknown fields are present.
        return builder.replace(0, 2, "AdFeedListIndFeedInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedListIndFeedInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdFeedListIndFeedInfo build() {
            return new AdFeedListIndFeedInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedListIndFeedInfo extends ProtoAdapter<AdFeedListIndFeedInfo> {

        ProtoAdapter_AdFeedListIndFeedInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedListIndFeedInfo.class);
        }

        @Override
        public int encodedSize(AdFeedListIndFeedInfo adFeedListIndFeedInfo) {
            int size = 0;
            return size + adFeedListIndFeedInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedListIndFeedInfo adFeedListIndFeedInfo) throws IOException {
            writer.writeBytes(adFeedListIndFeedInfo.unknownFields());
        }

        @Override
        public AdFeedListIndFeedInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; every tag, repeats included, is read
            // raw by its wire encoding and appended as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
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
        public AdFeedListIndFeedInfo redact(AdFeedListIndFeedInfo value) {
            Builder builder = value.newBuilder();
            // With no known fields, redacting leaves an empty message equal to new
            // AdFeedListIndFeedInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
