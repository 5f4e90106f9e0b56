/*
 * ResourceActionBarInfo is a protobuf message that declares no fields, so its entire content is
 * whatever unknown-field bytes it decoded. ProtoAdapter_ResourceActionBarInfo reads each field
 * into a Builder and build() wraps the bytes in an immutable instance; newBuilder() starts a
 * builder from the same bytes, so rebuilding without changes gives an equal message. Encoding
 * writes those bytes back out unchanged, and redact() discards them.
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

public final class ResourceActionBarInfo extends Message<ResourceActionBarInfo, ResourceActionBarInfo.Builder> {
    /**
     * Passed to every instance through super(ADAPTER, ...), so all instances encode, size and
     * decode through the same adapter.
     */
    public static final ProtoAdapter<ResourceActionBarInfo> ADAPTER = new ProtoAdapter_ResourceActionBarInfo();
    private static final long serialVersionUID = 0L;

    public ResourceActionBarInfo() {
        this(ByteString.EMPTY);
    }

    public ResourceActionBarInfo(ByteString unknownFields) {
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
        if (!(other instanceof ResourceActionBarInfo)) return false;
        ResourceActionBarInfo o = (ResourceActionBarInfo) other;
        // Equal only when the unknown-field bytes are identical, byte for byte.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Zero in the base class hash field means the hash has not been computed; the first call
        // stores it for later calls.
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
        // Since nothing is appended first, the clamped replace(0, 2, ...) produces
        // "ResourceActionBarInfo{}" whatever the unknown fields hold.
        return builder.replace(0, 2, "ResourceActionBarInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ResourceActionBarInfo, Builder> {

        public Builder() {
        }

        @Override
        public ResourceActionBarInfo build() {
            return new ResourceActionBarInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ResourceActionBarInfo extends ProtoAdapter<ResourceActionBarInfo> {

        ProtoAdapter_ResourceActionBarInfo() {
            // With LENGTH_DELIMITED, an enclosing message writes this one as tag, byte length,
            // then the bytes from encode().
            super(FieldEncoding.LENGTH_DELIMITED, ResourceActionBarInfo.class);
        }

        @Override
        public int encodedSize(ResourceActionBarInfo resourceActionBarInfo) {
            int size = 0;
            // Equals the number of bytes encode() writes, since that is the only thing it writes;
            // a mismatch would corrupt an enclosing length prefix.
            return size + resourceActionBarInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResourceActionBarInfo resourceActionBarInfo) throws IOException {
            writer.writeBytes(resourceActionBarInfo.unknownFields());
        }

        @Override
        public ResourceActionBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag() returns -1; no tag is declared, so each is decoded raw
            // and kept with its tag and encoding.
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
        public ResourceActionBarInfo redact(ResourceActionBarInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, so the result equals new
            // ResourceActionBarInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
