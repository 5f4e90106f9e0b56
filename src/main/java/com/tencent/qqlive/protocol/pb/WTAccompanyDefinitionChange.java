/*
 * Protobuf message that declares no fields, so every tag met while decoding is kept as an unknown
 * field. ADAPTER.decode collects them in the Builder, encode writes those bytes back verbatim, and
 * encodedSize is their length. equals and the cached hashCode compare only those bytes, and redact
 * clears them, so a redacted instance encodes to nothing.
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

public final class WTAccompanyDefinitionChange extends Message<WTAccompanyDefinitionChange, WTAccompanyDefinitionChange.Builder> {
    public static final ProtoAdapter<WTAccompanyDefinitionChange> ADAPTER = new ProtoAdapter_WTAccompanyDefinitionChange();
    private static final long serialVersionUID = 0L;

    public WTAccompanyDefinitionChange() {
        // Passes an empty ByteString, giving an instance with no content that encodes to zero
        // bytes.
        this(ByteString.EMPTY);
    }

    public WTAccompanyDefinitionChange(ByteString unknownFields) {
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
        if (!(other instanceof WTAccompanyDefinitionChange)) return false;
        WTAccompanyDefinitionChange o = (WTAccompanyDefinitionChange) other;
        // Equality depends on the unknown bytes alone; the instanceof check rules out other
        // message classes that happen to hold the same bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The value cached in super.hashCode is 0 until first computed, so a hash that really is 0
        // is recalculated each call.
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
        // Nothing is appended, so replace inserts the prefix into the empty builder and the result
        // is always "WTAccompanyDefinitionChange{}".
        return builder.replace(0, 2, "WTAccompanyDefinitionChange{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTAccompanyDefinitionChange, Builder> {

        public Builder() {
        }

        @Override
        public WTAccompanyDefinitionChange build() {
            // buildUnknownFields returns whatever addUnknownField or addUnknownFields collected,
            // so the built message carries exactly those bytes.
            return new WTAccompanyDefinitionChange(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WTAccompanyDefinitionChange extends ProtoAdapter<WTAccompanyDefinitionChange> {

        ProtoAdapter_WTAccompanyDefinitionChange() {
            super(FieldEncoding.LENGTH_DELIMITED, WTAccompanyDefinitionChange.class);
        }

        @Override
        public int encodedSize(WTAccompanyDefinitionChange wTAccompanyDefinitionChange) {
            int size = 0;
            // Only unknown bytes contribute, since there are no declared fields; this must match
            // encode.
            return size + wTAccompanyDefinitionChange.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTAccompanyDefinitionChange wTAccompanyDefinitionChange) throws IOException {
            // Copies the stored unknown bytes to the writer unchanged.
            writer.writeBytes(wTAccompanyDefinitionChange.unknownFields());
        }

        @Override
        public WTAccompanyDefinitionChange decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessage after the loop so the reader returns to the
            // enclosing message's limits.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag is handled here: its encoding is peeked, the value read with the
                    // raw adapter for that encoding, and stored so encode can emit it again.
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
        public WTAccompanyDefinitionChange redact(WTAccompanyDefinitionChange value) {
            Builder builder = value.newBuilder();
            // Removing the unknown bytes removes all content, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
