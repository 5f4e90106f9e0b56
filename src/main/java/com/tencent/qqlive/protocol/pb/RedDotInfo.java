/*
 * RedDotInfo is a protobuf message that declares no fields, so every field it decodes is kept as
 * unknown-field bytes and written back unchanged. The adapter collects fields into a Builder
 * during decode, and build() turns them into an immutable instance; newBuilder() goes the other
 * way. Equality, hash and encoded size depend only on those raw bytes, and redact() drops them.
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

public final class RedDotInfo extends Message<RedDotInfo, RedDotInfo.Builder> {
    /**
     * One shared adapter is passed to every instance through super(ADAPTER, ...), so encoding any
     * RedDotInfo goes through ProtoAdapter_RedDotInfo.
     */
    public static final ProtoAdapter<RedDotInfo> ADAPTER = new ProtoAdapter_RedDotInfo();
    private static final long serialVersionUID = 0L;

    public RedDotInfo() {
        this(ByteString.EMPTY);
    }

    public RedDotInfo(ByteString unknownFields) {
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
        if (!(other instanceof RedDotInfo)) return false;
        RedDotInfo o = (RedDotInfo) other;
        // Two instances are equal only when their unknown-field bytes match exactly, so the same
        // fields in a different order compare unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero means the cached hash has not been computed yet; a hash that really is zero is
        // recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is empty, so replace(0, 2, ...) clamps the end to length 0 and only inserts
        // the prefix, giving "RedDotInfo{}"; unknown fields never show.
        return builder.replace(0, 2, "RedDotInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RedDotInfo, Builder> {

        public Builder() {
        }

        @Override
        public RedDotInfo build() {
            return new RedDotInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RedDotInfo extends ProtoAdapter<RedDotInfo> {

        ProtoAdapter_RedDotInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RedDotInfo.class);
        }

        @Override
        public int encodedSize(RedDotInfo redDotInfo) {
            int size = 0;
            // Only the unknown-field bytes count because encode() writes nothing else; the two
            // must agree exactly, or an enclosing message writes a wrong length prefix.
            return size + redDotInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RedDotInfo redDotInfo) throws IOException {
            writer.writeBytes(redDotInfo.unknownFields());
        }

        @Override
        public RedDotInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message, and every tag falls through to
            // default because none is declared.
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
        public RedDotInfo redact(RedDotInfo value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared nothing is left, so the result equals a newly built
            // empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
