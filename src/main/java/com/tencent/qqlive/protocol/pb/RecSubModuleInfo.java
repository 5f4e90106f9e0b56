/*
 * Holds a Wire protobuf message that declares no fields, so its content is only the raw
 * unknown-field bytes. The adapter's decode passes each tag to the Builder, build() packs the
 * bytes into an instance, and encode and encodedSize write the same bytes back. equals and
 * hashCode use only that byte string, and redact clears it. When nested, it is length-delimited.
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

public final class RecSubModuleInfo extends Message<RecSubModuleInfo, RecSubModuleInfo.Builder> {
    /**
     * The one adapter that every constructor passes to the superclass, used for all encoding and
     * decoding of this type.
     */
    public static final ProtoAdapter<RecSubModuleInfo> ADAPTER = new ProtoAdapter_RecSubModuleInfo();
    private static final long serialVersionUID = 0L;

    public RecSubModuleInfo() {
        this(ByteString.EMPTY);
    }

    public RecSubModuleInfo(ByteString unknownFields) {
        // The given bytes are the message's full state.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the builder with the stored bytes so a built copy keeps every field.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecSubModuleInfo)) return false;
        RecSubModuleInfo o = (RecSubModuleInfo) other;
        // Equal exactly when the stored bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the hash. Because 0 marks "not computed", a true hash of 0 is
        // recomputed each call.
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
        // On the empty StringBuilder, replace clamps end 2 to 0 and inserts the name, so the text
        // is RecSubModuleInfo{} for any content.
        return builder.replace(0, 2, "RecSubModuleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecSubModuleInfo, Builder> {

        public Builder() {
        }

        @Override
        public RecSubModuleInfo build() {
            // Wraps the unknown fields the builder collected. An untouched builder produces an
            // empty message.
            return new RecSubModuleInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecSubModuleInfo extends ProtoAdapter<RecSubModuleInfo> {

        ProtoAdapter_RecSubModuleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RecSubModuleInfo.class);
        }

        @Override
        public int encodedSize(RecSubModuleInfo recSubModuleInfo) {
            int size = 0;
            // Only the byte count of the stored fields. For example, a fixed32 field under tag 3
            // counts 5.
            return size + recSubModuleInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecSubModuleInfo recSubModuleInfo) throws IOException {
            // Writes the stored bytes as they are, with no tag or length.
            writer.writeBytes(recSubModuleInfo.unknownFields());
        }

        @Override
        public RecSubModuleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads fields until nextTag returns -1 at this message's end.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each tag is handled by default: its wire type is peeked, its raw value
                        // is decoded, and both are kept as an unknown field.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage is handed back so the reader resumes the parent's limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecSubModuleInfo redact(RecSubModuleInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the bytes removes everything, so the result equals new RecSubModuleInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
