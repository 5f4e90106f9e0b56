/*
 * Defines a Wire protobuf message with no declared fields, so decoding turns every field into
 * unknown bytes and encoding writes exactly those bytes back. ADAPTER drives that path through the
 * nested Builder. newBuilder() and build() copy the bytes between the immutable message and a
 * mutable builder. equals and the cached hashCode look only at the bytes, and redact returns an
 * instance without them.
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

public final class UserCenterIdentifierInfo extends Message<UserCenterIdentifierInfo, UserCenterIdentifierInfo.Builder> {
    public static final ProtoAdapter<UserCenterIdentifierInfo> ADAPTER = new ProtoAdapter_UserCenterIdentifierInfo();
    private static final long serialVersionUID = 0L;

    public UserCenterIdentifierInfo() {
        this(ByteString.EMPTY);
    }

    public UserCenterIdentifierInfo(ByteString unknownFields) {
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
        if (!(other instanceof UserCenterIdentifierInfo)) return false;
        UserCenterIdentifierInfo o = (UserCenterIdentifierInfo) other;
        // Equality is decided by the unknown bytes alone.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The first nonzero result is stored in the base class; a zero hash is recomputed on
            // each call.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps its end index and just inserts the prefix,
        // producing "UserCenterIdentifierInfo{}".
        return builder.replace(0, 2, "UserCenterIdentifierInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserCenterIdentifierInfo, Builder> {

        public Builder() {
        }

        @Override
        public UserCenterIdentifierInfo build() {
            return new UserCenterIdentifierInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCenterIdentifierInfo extends ProtoAdapter<UserCenterIdentifierInfo> {

        ProtoAdapter_UserCenterIdentifierInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterIdentifierInfo.class);
        }

        @Override
        public int encodedSize(UserCenterIdentifierInfo userCenterIdentifierInfo) {
            int size = 0;
            // The length equals the unknown bytes' count. It must match encode's output, because a
            // parent message uses it as the length prefix when nesting this one.
            return size + userCenterIdentifierInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCenterIdentifierInfo userCenterIdentifierInfo) throws IOException {
            writer.writeBytes(userCenterIdentifierInfo.unknownFields());
        }

        @Override
        public UserCenterIdentifierInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; endMessage then closes the
            // scope opened by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unknown tags keep their wire type, so the same encoding is used when
                        // they are written again.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserCenterIdentifierInfo redact(UserCenterIdentifierInfo value) {
            Builder builder = value.newBuilder();
            // With its unknown fields removed, the result carries no data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
