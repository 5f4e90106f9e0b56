/*
 * Defines a protobuf message with no declared fields, so its whole content is whatever
 * unknown-field bytes it carries. Decoding routes every tag into the builder's unknown fields, and
 * encoding writes those bytes back unchanged. This keeps any data present in the input across a
 * decode and re-encode, even though none of it is readable here. Equality, hashing, size and
 * redaction therefore all act on those bytes alone.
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

public final class TabModuleInfoList extends Message<TabModuleInfoList, TabModuleInfoList.Builder> {
    public static final ProtoAdapter<TabModuleInfoList> ADAPTER = new ProtoAdapter_TabModuleInfoList();
    private static final long serialVersionUID = 0L;

    /**
     * Builds an empty message; encoding it yields zero bytes.
     */
    public TabModuleInfoList() {
        this(ByteString.EMPTY);
    }

    public TabModuleInfoList(ByteString unknownFields) {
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
        if (!(other instanceof TabModuleInfoList)) return false;
        TabModuleInfoList o = (TabModuleInfoList) other;
        // Two instances are equal exactly when their unknown-field bytes match, so messages
        // decoded from different inputs differ.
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
        // The buffer is always empty here, so replace just inserts the prefix. The result is
        // always "TabModuleInfoList{}", whatever bytes are held.
        return builder.replace(0, 2, "TabModuleInfoList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TabModuleInfoList, Builder> {

        public Builder() {
        }

        @Override
        public TabModuleInfoList build() {
            return new TabModuleInfoList(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TabModuleInfoList extends ProtoAdapter<TabModuleInfoList> {

        ProtoAdapter_TabModuleInfoList() {
            super(FieldEncoding.LENGTH_DELIMITED, TabModuleInfoList.class);
        }

        @Override
        public int encodedSize(TabModuleInfoList tabModuleInfoList) {
            int size = 0;
            // Size is the unknown-byte count alone, for example 0 for a message built with the
            // no-argument constructor.
            return size + tabModuleInfoList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TabModuleInfoList tabModuleInfoList) throws IOException {
            writer.writeBytes(tabModuleInfoList.unknownFields());
        }

        @Override
        public TabModuleInfoList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // The switch has only a default branch, so every tag, whatever its number, is
                // stored as an unknown field.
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
        public TabModuleInfoList redact(TabModuleInfoList value) {
            // Clearing the unknown fields leaves nothing, so redaction always returns an empty
            // message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
