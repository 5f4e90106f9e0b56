/*
 * Holds a protobuf message with no declared fields; all of its content is the unknown-field bytes
 * from Wire's Message base. ADAPTER.decode stores each tag read as an unknown field on a Builder,
 * and build() makes the instance from those bytes. ADAPTER.encode writes them back unchanged, so
 * the content passes through a decode and re-encode intact. Equality, hashing, printing and
 * redaction depend only on those bytes.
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

public final class ForegroundInfo extends Message<ForegroundInfo, ForegroundInfo.Builder> {
    /**
     * One shared adapter, passed to the superclass by the constructor and used for every read and
     * write of this type.
     */
    public static final ProtoAdapter<ForegroundInfo> ADAPTER = new ProtoAdapter_ForegroundInfo();
    private static final long serialVersionUID = 0L;

    public ForegroundInfo() {
        // Gives an instance with ByteString.EMPTY, so it encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public ForegroundInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder inherits this message's unknown fields, so an unchanged build() is equal to
        // it.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForegroundInfo)) return false;
        ForegroundInfo o = (ForegroundInfo) other;
        // Equality rests on the unknown-field bytes, since there are no declared fields to
        // compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The cached hash uses 0 as "unset"; if the computed hash is itself 0 it is recomputed on
        // every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace clamps end 2 to the empty builder's length, so it only inserts the prefix; the
        // output is always "ForegroundInfo{}" and leaves out unknown fields.
        return builder.replace(0, 2, "ForegroundInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ForegroundInfo, Builder> {

        public Builder() {
        }

        @Override
        public ForegroundInfo build() {
            // The new instance holds just the unknown-field bytes gathered so far.
            return new ForegroundInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForegroundInfo extends ProtoAdapter<ForegroundInfo> {

        ProtoAdapter_ForegroundInfo() {
            // Embedded messages carry a length prefix before their bytes, which is why the
            // encoding is LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, ForegroundInfo.class);
        }

        @Override
        public int encodedSize(ForegroundInfo foregroundInfo) {
            int size = 0;
            // Encoded size equals the unknown-field byte count, 0 when there are none.
            return size + foregroundInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForegroundInfo foregroundInfo) throws IOException {
            writer.writeBytes(foregroundInfo.unknownFields());
        }

        @Override
        public ForegroundInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessage to close exactly this message's limits.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag falls through to this branch because none is declared; the value is
                    // decoded by wire type and kept as an unknown field for encode to write.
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
        public ForegroundInfo redact(ForegroundInfo value) {
            Builder builder = value.newBuilder();
            // After the unknown fields are cleared nothing is left, so the result equals an empty
            // ForegroundInfo.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
