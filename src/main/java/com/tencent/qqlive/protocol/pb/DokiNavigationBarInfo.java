/*
 * Protobuf message handled by Wire, with no declared fields, that carries only the unknown fields
 * found while decoding. decode collects them into a Builder, and build wraps them in an immutable
 * instance. encode writes the bytes back and encodedSize reports their length, so a parent's
 * length prefix matches. equals and hashCode rely on the same bytes, and newBuilder hands them to
 * a fresh Builder.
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

public final class DokiNavigationBarInfo extends Message<DokiNavigationBarInfo, DokiNavigationBarInfo.Builder> {
    /**
     * Shared adapter passed to the base class by every constructor.
     */
    public static final ProtoAdapter<DokiNavigationBarInfo> ADAPTER = new ProtoAdapter_DokiNavigationBarInfo();
    private static final long serialVersionUID = 0L;

    public DokiNavigationBarInfo() {
        // Uses empty unknown bytes, giving a message with no content.
        this(ByteString.EMPTY);
    }

    public DokiNavigationBarInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Transfers the stored bytes; otherwise build would yield an empty message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiNavigationBarInfo)) return false;
        DokiNavigationBarInfo o = (DokiNavigationBarInfo) other;
        // Because nothing else is stored, two instances are equal exactly when their unknown bytes
        // are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Stores the hash in the base field after the first computation. A value of 0 is taken as
        // "not cached", so a hash of 0 is recomputed each time.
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
        // With an empty builder, replace(0, 2, ...) clamps the end to 0 and inserts the text, so
        // this always returns "DokiNavigationBarInfo{}".
        return builder.replace(0, 2, "DokiNavigationBarInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiNavigationBarInfo, Builder> {

        public Builder() {
        }

        @Override
        public DokiNavigationBarInfo build() {
            return new DokiNavigationBarInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiNavigationBarInfo extends ProtoAdapter<DokiNavigationBarInfo> {

        ProtoAdapter_DokiNavigationBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiNavigationBarInfo.class);
        }

        @Override
        public int encodedSize(DokiNavigationBarInfo dokiNavigationBarInfo) {
            int size = 0;
            // The result is the unknown bytes' length; a single tag 3 varint field with value 7
            // takes two bytes, giving 2.
            return size + dokiNavigationBarInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiNavigationBarInfo dokiNavigationBarInfo) throws IOException {
            // Writes the retained bytes directly, with their original tags.
            writer.writeBytes(dokiNavigationBarInfo.unknownFields());
        }

        @Override
        public DokiNavigationBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Continues until nextTag returns -1, marking the end of the message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Each field goes to default: its peeked encoding chooses the raw adapter
                        // that reads it, and the value is added with that tag and encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the nested read begun with beginMessage, leaving the reader after this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiNavigationBarInfo redact(DokiNavigationBarInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, so the redacted form is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
