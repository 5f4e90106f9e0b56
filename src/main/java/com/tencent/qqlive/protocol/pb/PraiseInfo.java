/*
 * Wire protobuf message that declares no fields, so its whole content is the unknown-field bytes
 * collected during decoding. ProtoAdapter_PraiseInfo reads each tag into the Builder as an unknown
 * field and builds an instance around the result. Encoding writes the same bytes back, so a decode
 * followed by an encode reproduces the input, and equals, hashCode and redact look only at that
 * ByteString.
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

public final class PraiseInfo extends Message<PraiseInfo, PraiseInfo.Builder> {
    /**
     * Codec for PraiseInfo; the constructor also passes it to Message so instance serialization
     * routes through it.
     */
    public static final ProtoAdapter<PraiseInfo> ADAPTER = new ProtoAdapter_PraiseInfo();
    private static final long serialVersionUID = 0L;

    public PraiseInfo() {
        this(ByteString.EMPTY);
    }

    public PraiseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries the unknown bytes over, so an unmodified builder builds an equal instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PraiseInfo)) return false;
        PraiseInfo o = (PraiseInfo) other;
        // Two instances are equal exactly when they hold the same unknown-field bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the inherited field with zero meaning "not computed", so a hash
        // that is really zero gets recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is appended first, so the string is always "PraiseInfo{}".
        return builder.replace(0, 2, "PraiseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PraiseInfo, Builder> {

        public Builder() {
        }

        @Override
        public PraiseInfo build() {
            return new PraiseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PraiseInfo extends ProtoAdapter<PraiseInfo> {

        ProtoAdapter_PraiseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PraiseInfo.class);
        }

        @Override
        public int encodedSize(PraiseInfo praiseInfo) {
            int size = 0;
            // Equals the number of bytes encode writes, which is just the unknown-field bytes.
            return size + praiseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PraiseInfo praiseInfo) throws IOException {
            writer.writeBytes(praiseInfo.unknownFields());
        }

        @Override
        public PraiseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Every tag is unknown here; the raw adapter for its wire type reads the
                        // value, which is stored for later re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage is needed to close this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PraiseInfo redact(PraiseInfo value) {
            Builder builder = value.newBuilder();
            // The redacted copy has no unknown fields and therefore no content at all.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
