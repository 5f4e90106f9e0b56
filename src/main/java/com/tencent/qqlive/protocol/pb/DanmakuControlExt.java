/*
 * Wire protobuf message with no declared fields; its whole state is the unknown-field bytes handed
 * to the constructor. ADAPTER decodes every incoming field into the Builder as an unknown field
 * and encodes by writing those bytes back unchanged. equals, hashCode and toString therefore see
 * only those bytes. redact always produces an empty message.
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

public final class DanmakuControlExt extends Message<DanmakuControlExt, DanmakuControlExt.Builder> {
    public static final ProtoAdapter<DanmakuControlExt> ADAPTER = new ProtoAdapter_DanmakuControlExt();
    private static final long serialVersionUID = 0L;

    public DanmakuControlExt() {
        this(ByteString.EMPTY);
    }

    public DanmakuControlExt(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries the unknown fields over, so rebuilding without changes gives an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DanmakuControlExt)) return false;
        DanmakuControlExt o = (DanmakuControlExt) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is memoised in the inherited field; 0 marks it as not computed, so a real hash
        // of 0 is worked out again on each call.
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
        // The buffer starts empty, so replace only inserts the prefix and every instance prints as
        // DanmakuControlExt{}.
        return builder.replace(0, 2, "DanmakuControlExt{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DanmakuControlExt, Builder> {

        public Builder() {
        }

        @Override
        public DanmakuControlExt build() {
            return new DanmakuControlExt(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DanmakuControlExt extends ProtoAdapter<DanmakuControlExt> {

        ProtoAdapter_DanmakuControlExt() {
            super(FieldEncoding.LENGTH_DELIMITED, DanmakuControlExt.class);
        }

        @Override
        public int encodedSize(DanmakuControlExt danmakuControlExt) {
            int size = 0;
            // Equals the unknown-field length, matching the single raw write in encode.
            return size + danmakuControlExt.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DanmakuControlExt danmakuControlExt) throws IOException {
            writer.writeBytes(danmakuControlExt.unknownFields());
        }

        @Override
        public DanmakuControlExt decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Paired with endMessage below. Leaving that call out would leave the reader inside
            // this message's bounds.
            long token = reader.beginMessage();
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
        public DanmakuControlExt redact(DanmakuControlExt value) {
            Builder builder = value.newBuilder();
            // No declared fields remain after clearing, so the result equals new
            // DanmakuControlExt().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
