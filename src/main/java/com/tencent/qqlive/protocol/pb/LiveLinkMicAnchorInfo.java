/*
 * Protobuf message defined with Wire that declares no fields, so every field it receives is kept
 * as unknown-field bytes. The adapter decodes tag by tag into a Builder, and build() produces an
 * immutable instance; newBuilder() copies the bytes back out for edits. Size, encoding, equality
 * and hash are all derived from the one byte string, and redact returns an empty copy.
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

public final class LiveLinkMicAnchorInfo extends Message<LiveLinkMicAnchorInfo, LiveLinkMicAnchorInfo.Builder> {
    /**
     * Adapter passed to Message in the constructors so generic Wire calls serialize this type.
     */
    public static final ProtoAdapter<LiveLinkMicAnchorInfo> ADAPTER = new ProtoAdapter_LiveLinkMicAnchorInfo();
    private static final long serialVersionUID = 0L;

    public LiveLinkMicAnchorInfo() {
        this(ByteString.EMPTY);
    }

    public LiveLinkMicAnchorInfo(ByteString unknownFields) {
        // Every constructor ends here, pairing the retained bytes with ADAPTER.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Unknown fields added to the builder afterwards go after these copied bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveLinkMicAnchorInfo)) return false;
        LiveLinkMicAnchorInfo o = (LiveLinkMicAnchorInfo) other;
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
        // On an empty builder the replace works as an insert, giving "LiveLinkMicAnchorInfo{}".
        return builder.replace(0, 2, "LiveLinkMicAnchorInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveLinkMicAnchorInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveLinkMicAnchorInfo build() {
            return new LiveLinkMicAnchorInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveLinkMicAnchorInfo extends ProtoAdapter<LiveLinkMicAnchorInfo> {

        ProtoAdapter_LiveLinkMicAnchorInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicAnchorInfo.class);
        }

        @Override
        public int encodedSize(LiveLinkMicAnchorInfo liveLinkMicAnchorInfo) {
            int size = 0;
            // Size equals the stored byte count, for example 6 bytes give 6, and the outer length
            // prefix depends on it.
            return size + liveLinkMicAnchorInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveLinkMicAnchorInfo liveLinkMicAnchorInfo) throws IOException {
            writer.writeBytes(liveLinkMicAnchorInfo.unknownFields());
        }

        @Override
        public LiveLinkMicAnchorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // With no cases for specific field numbers, every field is read raw
                        // according to its wire type.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Needs the token from beginMessage so the reader leaves this nested message
            // correctly.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveLinkMicAnchorInfo redact(LiveLinkMicAnchorInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content leaves an instance that is empty and encodes to zero
            // bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
