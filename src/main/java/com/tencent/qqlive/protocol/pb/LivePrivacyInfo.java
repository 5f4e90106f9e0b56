/*
 * Models a protobuf message that declares nothing, so Wire keeps its whole content as unknown
 * fields: decoding collects each field into the Builder, build wraps the resulting bytes, and
 * encoding copies them out again verbatim. Equality, hashing and the textual form depend on those
 * bytes or on nothing at all, and redact strips them to give an empty message.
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

public final class LivePrivacyInfo extends Message<LivePrivacyInfo, LivePrivacyInfo.Builder> {
    public static final ProtoAdapter<LivePrivacyInfo> ADAPTER = new ProtoAdapter_LivePrivacyInfo();
    private static final long serialVersionUID = 0L;

    public LivePrivacyInfo() {
        // An empty byte string gives a message that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public LivePrivacyInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The new builder receives the stored fields, so building it at once yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePrivacyInfo)) return false;
        LivePrivacyInfo o = (LivePrivacyInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The computed hash is written into the inherited field so later calls skip the work;
            // 0 is the marker for not yet computed.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LivePrivacyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LivePrivacyInfo, Builder> {

        public Builder() {
        }

        @Override
        public LivePrivacyInfo build() {
            // buildUnknownFields joins every field added during decode, in order, into the one
            // byte string the message keeps.
            return new LivePrivacyInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePrivacyInfo extends ProtoAdapter<LivePrivacyInfo> {

        ProtoAdapter_LivePrivacyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePrivacyInfo.class);
        }

        @Override
        public int encodedSize(LivePrivacyInfo livePrivacyInfo) {
            int size = 0;
            return size + livePrivacyInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePrivacyInfo livePrivacyInfo) throws IOException {
            // The bytes already hold each tag and value in wire form, so they are written as is
            // with no framing added here.
            writer.writeBytes(livePrivacyInfo.unknownFields());
        }

        @Override
        public LivePrivacyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each field is appended with its own tag and encoding, so repeated tags
                        // are kept as separate entries, not merged.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LivePrivacyInfo redact(LivePrivacyInfo value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared nothing remains, so the result equals new
            // LivePrivacyInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
