/*
 * Defines a protobuf message with no declared fields, so its payload lives entirely in
 * unknown-field bytes. ProtoAdapter_HalfScreenInfo's decode loop collects each field into a
 * Builder, and encoding and size reporting use the stored byte string. equals and hashCode depend
 * only on those bytes, while toString prints just the type name.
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

public final class HalfScreenInfo extends Message<HalfScreenInfo, HalfScreenInfo.Builder> {
    public static final ProtoAdapter<HalfScreenInfo> ADAPTER = new ProtoAdapter_HalfScreenInfo();
    private static final long serialVersionUID = 0L;

    public HalfScreenInfo() {
        // An empty ByteString makes a message with no content, which encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public HalfScreenInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Starts the builder from this message's unknown bytes so build can reproduce it.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HalfScreenInfo)) return false;
        HalfScreenInfo o = (HalfScreenInfo) other;
        // Equal unknown bytes mean equal messages, since nothing else is stored.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Reads the hash cached in Message, and a cached value of 0 makes this call compute and
        // store it.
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
        // replace on an empty builder acts as an insert, since end 2 is clamped to length 0, so
        // the output is "HalfScreenInfo{}".
        return builder.replace(0, 2, "HalfScreenInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HalfScreenInfo, Builder> {

        public Builder() {
        }

        @Override
        public HalfScreenInfo build() {
            return new HalfScreenInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HalfScreenInfo extends ProtoAdapter<HalfScreenInfo> {

        ProtoAdapter_HalfScreenInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, HalfScreenInfo.class);
        }

        @Override
        public int encodedSize(HalfScreenInfo halfScreenInfo) {
            int size = 0;
            return size + halfScreenInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HalfScreenInfo halfScreenInfo) throws IOException {
            // Writes the unknown bytes unchanged, which encodedSize counts exactly.
            writer.writeBytes(halfScreenInfo.unknownFields());
        }

        @Override
        public HalfScreenInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1, and all tags fall to the default branch.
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
        public HalfScreenInfo redact(HalfScreenInfo value) {
            Builder builder = value.newBuilder();
            // With its only content cleared, the redacted copy is an empty message equal to new
            // HalfScreenInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
