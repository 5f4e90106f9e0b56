/*
 * Holds a message with no declared fields: every field read off the wire is kept as raw
 * unknown-field bytes, and those bytes are its whole content. ADAPTER decodes by routing each tag
 * into the Builder's unknown-field buffer, and build wraps that buffer in an immutable TagKey.
 * Encode writes the buffer back unchanged, so a decode-then-encode round trip keeps the input
 * fields.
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

public final class TagKey extends Message<TagKey, TagKey.Builder> {
    public static final ProtoAdapter<TagKey> ADAPTER = new ProtoAdapter_TagKey();
    private static final long serialVersionUID = 0L;

    public TagKey() {
        this(ByteString.EMPTY);
    }

    public TagKey(ByteString unknownFields) {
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
        if (!(other instanceof TagKey)) return false;
        TagKey o = (TagKey) other;
        // Equality rests only on the unknown-field bytes, since there are no declared fields, so
        // two instances decoded from the same bytes compare equal.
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
        // With nothing appended the buffer is empty, so replace clamps the range to 0..0 and the
        // result is "TagKey{}".
        return builder.replace(0, 2, "TagKey{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TagKey, Builder> {

        public Builder() {
        }

        @Override
        public TagKey build() {
            return new TagKey(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TagKey extends ProtoAdapter<TagKey> {

        ProtoAdapter_TagKey() {
            super(FieldEncoding.LENGTH_DELIMITED, TagKey.class);
        }

        @Override
        public int encodedSize(TagKey tagKey) {
            int size = 0;
            // The size is just the byte length of the unknown fields, which matches exactly what
            // encode writes.
            return size + tagKey.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TagKey tagKey) throws IOException {
            writer.writeBytes(tagKey.unknownFields());
        }

        @Override
        public TagKey decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be called with the token from beginMessage to close this message's scope before
            // build.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TagKey redact(TagKey value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves nothing, so redacting always yields an empty
            // instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
