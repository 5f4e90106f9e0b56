/*
 * Protobuf message type with no declared fields, handled by Wire, whose content is only the
 * unknown fields it carries. Decoding collects every tag into a Builder's unknown-field buffer,
 * and build turns that buffer into an immutable message. encodedSize, encode, equals and hashCode
 * all read that one buffer, so they stay consistent with each other. newBuilder seeds a Builder
 * from the same bytes so a copy can be rebuilt.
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

public final class DokiCardBaseInfo extends Message<DokiCardBaseInfo, DokiCardBaseInfo.Builder> {
    /**
     * One shared adapter instance that both constructors hand to the base Message.
     */
    public static final ProtoAdapter<DokiCardBaseInfo> ADAPTER = new ProtoAdapter_DokiCardBaseInfo();
    private static final long serialVersionUID = 0L;

    public DokiCardBaseInfo() {
        this(ByteString.EMPTY);
    }

    public DokiCardBaseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries over the stored bytes; without this, a rebuilt copy would lose them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiCardBaseInfo)) return false;
        DokiCardBaseInfo o = (DokiCardBaseInfo) other;
        // Two instances are equal exactly when their unknown bytes match, since nothing else is
        // stored.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Lazily caches the hash in the base field. Zero marks "not computed", so a true zero hash
        // is recomputed each time.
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
        // The builder starts empty, so replace(0, 2, ...) simply inserts the name, and the output
        // is always "DokiCardBaseInfo{}".
        return builder.replace(0, 2, "DokiCardBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiCardBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public DokiCardBaseInfo build() {
            return new DokiCardBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiCardBaseInfo extends ProtoAdapter<DokiCardBaseInfo> {

        ProtoAdapter_DokiCardBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiCardBaseInfo.class);
        }

        @Override
        public int encodedSize(DokiCardBaseInfo dokiCardBaseInfo) {
            int size = 0;
            // The starting 0 stands for no declared fields, so the total is the unknown bytes'
            // length; three stored bytes give 3.
            return size + dokiCardBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiCardBaseInfo dokiCardBaseInfo) throws IOException {
            // Writes the already-encoded unknown bytes directly, with no per-field tagging done
            // here.
            writer.writeBytes(dokiCardBaseInfo.unknownFields());
        }

        @Override
        public DokiCardBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The peeked encoding picks the raw adapter that reads the value, so a
                        // varint, fixed or length-delimited field each keeps its form when
                        // re-encoded.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage so the reader continues after this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiCardBaseInfo redact(DokiCardBaseInfo value) {
            Builder builder = value.newBuilder();
            // Redaction removes all unknown fields, so the result equals new DokiCardBaseInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
