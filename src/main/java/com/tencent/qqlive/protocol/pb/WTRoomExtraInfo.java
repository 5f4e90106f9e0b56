/*
 * Carries a protobuf message that declares no fields, so every tag it reads is kept as
 * unknown-field bytes and written back unchanged. The nested adapter decodes by feeding each tag
 * into a Builder, and build() turns that into an immutable instance. encode and encodedSize both
 * work only from the stored bytes. newBuilder and redact go the other way: they load an instance
 * into a fresh Builder and rebuild it.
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

public final class WTRoomExtraInfo extends Message<WTRoomExtraInfo, WTRoomExtraInfo.Builder> {
    /**
     * This single shared adapter is handed to Message by the constructor, so encoding, decoding
     * and serializing an instance all go through ProtoAdapter_WTRoomExtraInfo.
     */
    public static final ProtoAdapter<WTRoomExtraInfo> ADAPTER = new ProtoAdapter_WTRoomExtraInfo();
    private static final long serialVersionUID = 0L;

    public WTRoomExtraInfo() {
        this(ByteString.EMPTY);
    }

    public WTRoomExtraInfo(ByteString unknownFields) {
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
        if (!(other instanceof WTRoomExtraInfo)) return false;
        WTRoomExtraInfo o = (WTRoomExtraInfo) other;
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet; if the bytes happen to hash to 0,
        // the work is repeated on each call.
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
        // The builder is empty, so replace simply inserts the name, and the result is always
        // "WTRoomExtraInfo{}".
        return builder.replace(0, 2, "WTRoomExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTRoomExtraInfo, Builder> {

        public Builder() {
        }

        @Override
        public WTRoomExtraInfo build() {
            return new WTRoomExtraInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WTRoomExtraInfo extends ProtoAdapter<WTRoomExtraInfo> {

        ProtoAdapter_WTRoomExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomExtraInfo.class);
        }

        @Override
        public int encodedSize(WTRoomExtraInfo wTRoomExtraInfo) {
            int size = 0;
            // The size is just the unknown-field byte count, matching what encode writes, which a
            // parent message relies on for its length prefix.
            return size + wTRoomExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRoomExtraInfo wTRoomExtraInfo) throws IOException {
            writer.writeBytes(wTRoomExtraInfo.unknownFields());
        }

        @Override
        public WTRoomExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Every tag ends up here; storing its wire encoding with it lets encode
                        // reproduce the input.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WTRoomExtraInfo redact(WTRoomExtraInfo value) {
            Builder builder = value.newBuilder();
            // Unknown fields are the only content, so redaction always yields an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
