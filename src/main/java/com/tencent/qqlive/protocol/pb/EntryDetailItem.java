/*
 * Protobuf message type that declares no fields and keeps only unknown-field bytes. Decoding turns
 * every tag into an unknown field on a fresh Builder, and encoding writes the stored bytes back,
 * so its content passes through in both directions. equals and hashCode compare and hash those
 * bytes, toString prints only the type name, and redact empties the message.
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

public final class EntryDetailItem extends Message<EntryDetailItem, EntryDetailItem.Builder> {
    /**
     * The one adapter for this type, given to the superclass by every constructor so encoding an
     * instance goes through it.
     */
    public static final ProtoAdapter<EntryDetailItem> ADAPTER = new ProtoAdapter_EntryDetailItem();
    private static final long serialVersionUID = 0L;

    public EntryDetailItem() {
        // Builds an instance with no unknown fields, which equals any other such instance.
        this(ByteString.EMPTY);
    }

    public EntryDetailItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The unknown fields are all the state, so copying them keeps the builder's output equal
        // to this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EntryDetailItem)) return false;
        EntryDetailItem o = (EntryDetailItem) other;
        // Equal exactly when the preserved unknown-field bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A value of 0 means the cached hash is unset, so if the bytes truly hash to 0 the hash is
        // recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder clamps to length 0 and just inserts the name, so every
        // instance prints as EntryDetailItem{}.
        return builder.replace(0, 2, "EntryDetailItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EntryDetailItem, Builder> {

        public Builder() {
        }

        @Override
        public EntryDetailItem build() {
            return new EntryDetailItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EntryDetailItem extends ProtoAdapter<EntryDetailItem> {

        ProtoAdapter_EntryDetailItem() {
            // As LENGTH_DELIMITED, this message is written with a length prefix when nested.
            super(FieldEncoding.LENGTH_DELIMITED, EntryDetailItem.class);
        }

        @Override
        public int encodedSize(EntryDetailItem entryDetailItem) {
            int size = 0;
            // Only the unknown-field bytes count, matching what encode writes.
            return size + entryDetailItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EntryDetailItem entryDetailItem) throws IOException {
            writer.writeBytes(entryDetailItem.unknownFields());
        }

        @Override
        public EntryDetailItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Runs until nextTag returns -1. Every tag lands in default because none is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Decodes one value with the raw adapter for the peeked wire type, so the
                        // next tag is read from the right position.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage to close the bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EntryDetailItem redact(EntryDetailItem value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves nothing, so redaction always gives an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
