/*
 * A Wire protobuf message that names no fields and so keeps everything as raw unknown-field bytes.
 * decode feeds each tag into the Builder, and build() stores the collected bytes. encode and
 * encodedSize write them back byte for byte, equality and hashing rest on them alone, and redact
 * removes them. It is framed length-delimited when nested.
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

public final class RecItem extends Message<RecItem, RecItem.Builder> {
    /**
     * A shared adapter given to the superclass by every constructor and used to encode and decode
     * this type.
     */
    public static final ProtoAdapter<RecItem> ADAPTER = new ProtoAdapter_RecItem();
    private static final long serialVersionUID = 0L;

    public RecItem() {
        this(ByteString.EMPTY);
    }

    public RecItem(ByteString unknownFields) {
        // Stores the supplied byte string as the complete content.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Starts the builder from the current bytes so a built copy is equal to this instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecItem)) return false;
        RecItem o = (RecItem) other;
        // Equality is decided by the stored bytes alone.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in super.hashCode. A real hash of 0 is indistinguishable from "unset"
        // and gets recomputed each call.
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
        // replace clamps end 2 to the empty builder's length 0 and inserts the name, so the output
        // is always RecItem{}.
        return builder.replace(0, 2, "RecItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecItem, Builder> {

        public Builder() {
        }

        @Override
        public RecItem build() {
            return new RecItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecItem extends ProtoAdapter<RecItem> {

        ProtoAdapter_RecItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RecItem.class);
        }

        @Override
        public int encodedSize(RecItem recItem) {
            int size = 0;
            // The stored byte count. For example, two bytes under tag 2 encode as 12 02 plus the
            // two bytes, giving 4.
            return size + recItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecItem recItem) throws IOException {
            // Emits the bytes without a tag or length. The parent adds the length prefix.
            writer.writeBytes(recItem.unknownFields());
        }

        @Override
        public RecItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the limit set by beginMessage, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // No tag has its own case, so each one is read raw by wire type and stored
                        // as an unknown field.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back to restore the parent's limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecItem redact(RecItem value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, so the redacted value equals new
            // RecItem().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
