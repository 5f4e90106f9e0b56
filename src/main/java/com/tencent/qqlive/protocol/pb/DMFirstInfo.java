/*
 * Provides a protobuf message type with no declared fields; its value is just the unknown-field
 * bytes kept from decoding or set on its Builder. The adapter decodes into a Builder, build()
 * wraps the buffered bytes, and encode and encodedSize write and measure those bytes unchanged.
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

public final class DMFirstInfo extends Message<DMFirstInfo, DMFirstInfo.Builder> {
    public static final ProtoAdapter<DMFirstInfo> ADAPTER = new ProtoAdapter_DMFirstInfo();
    private static final long serialVersionUID = 0L;

    public DMFirstInfo() {
        this(ByteString.EMPTY);
    }

    public DMFirstInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Reseeds the builder with the current bytes so build() yields an equal message unless
        // they are changed first.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMFirstInfo)) return false;
        DMFirstInfo o = (DMFirstInfo) other;
        // Two instances are equal when their captured bytes match, since no other state exists.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero is the not-yet-computed marker for the cached hash, so a true zero hash is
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
        // replace on the empty builder clamps the end index to zero and only inserts the name, so
        // the output is always DMFirstInfo{}.
        return builder.replace(0, 2, "DMFirstInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMFirstInfo, Builder> {

        public Builder() {
        }

        @Override
        public DMFirstInfo build() {
            return new DMFirstInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMFirstInfo extends ProtoAdapter<DMFirstInfo> {

        ProtoAdapter_DMFirstInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DMFirstInfo.class);
        }

        @Override
        public int encodedSize(DMFirstInfo dMFirstInfo) {
            int size = 0;
            // Kept equal to the number of bytes encode writes, because an outer message writes
            // this as the length prefix.
            return size + dMFirstInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMFirstInfo dMFirstInfo) throws IOException {
            writer.writeBytes(dMFirstInfo.unknownFields());
        }

        @Override
        public DMFirstInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message; with no named cases,
            // every field goes to the default branch.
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
        public DMFirstInfo redact(DMFirstInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
