/*
 * Protobuf message type with no declared fields. Decoding stores every tag it reads as an unknown
 * field, encoding writes those bytes back, and equality, hashing and the builder all work from
 * that one unknown-field buffer. The fields it carries therefore survive a decode and encode round
 * trip, while redact reduces an instance to an empty message.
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

public final class DokiSquareLiveCardInfo extends Message<DokiSquareLiveCardInfo, DokiSquareLiveCardInfo.Builder> {
    /**
     * One shared adapter. Every constructor passes it to the Message superclass, so encoding any
     * instance goes through it.
     */
    public static final ProtoAdapter<DokiSquareLiveCardInfo> ADAPTER = new ProtoAdapter_DokiSquareLiveCardInfo();
    private static final long serialVersionUID = 0L;

    /**
     * An instance built here has no unknown fields, so it equals any other instance built without
     * them.
     */
    public DokiSquareLiveCardInfo() {
        this(ByteString.EMPTY);
    }

    public DokiSquareLiveCardInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown-field bytes into the builder, since they are the only state this
        // message has; without this, build() would return an empty message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiSquareLiveCardInfo)) return false;
        DokiSquareLiveCardInfo o = (DokiSquareLiveCardInfo) other;
        // With no declared fields, two instances are equal exactly when their preserved
        // unknown-field bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A value of 0 means the cached hash is not set yet. If the bytes really hash to 0, the
        // value is recomputed on every call, which costs only time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace(0, 2, ...) clamps its end to length 0 and only inserts
        // the name. Unknown fields are never printed, so every instance prints as
        // DokiSquareLiveCardInfo{}.
        return builder.replace(0, 2, "DokiSquareLiveCardInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiSquareLiveCardInfo, Builder> {

        public Builder() {
        }

        @Override
        public DokiSquareLiveCardInfo build() {
            return new DokiSquareLiveCardInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiSquareLiveCardInfo extends ProtoAdapter<DokiSquareLiveCardInfo> {

        ProtoAdapter_DokiSquareLiveCardInfo() {
            // LENGTH_DELIMITED means an enclosing message writes this one as a length prefix
            // followed by the bytes from encode.
            super(FieldEncoding.LENGTH_DELIMITED, DokiSquareLiveCardInfo.class);
        }

        @Override
        public int encodedSize(DokiSquareLiveCardInfo dokiSquareLiveCardInfo) {
            int size = 0;
            // Must equal what encode writes, which is only the unknown-field bytes.
            return size + dokiSquareLiveCardInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiSquareLiveCardInfo dokiSquareLiveCardInfo) throws IOException {
            writer.writeBytes(dokiSquareLiveCardInfo.unknownFields());
        }

        @Override
        public DokiSquareLiveCardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds. Every tag falls to default,
            // because none is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // peekFieldEncoding gives the wire type of the current tag, so the
                        // matching raw adapter consumes exactly that field's value.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage and needs the token that beginMessage
            // returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiSquareLiveCardInfo redact(DokiSquareLiveCardInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all the state, so the redacted copy is always an
            // empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
