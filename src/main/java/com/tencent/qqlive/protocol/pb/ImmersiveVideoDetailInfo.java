/*
 * Wire message with no declared fields that keeps everything it decodes as raw unknown-field bytes
 * and writes them back on encode. The nested adapter handles size, encoding, decoding and
 * redaction. Builder gathers unknown fields while decoding and build wraps them in an immutable
 * instance, and newBuilder reverses that. Equality and the hash rest on the raw buffer alone.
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

public final class ImmersiveVideoDetailInfo extends Message<ImmersiveVideoDetailInfo, ImmersiveVideoDetailInfo.Builder> {
    public static final ProtoAdapter<ImmersiveVideoDetailInfo> ADAPTER = new ProtoAdapter_ImmersiveVideoDetailInfo();
    private static final long serialVersionUID = 0L;

    public ImmersiveVideoDetailInfo() {
        this(ByteString.EMPTY);
    }

    public ImmersiveVideoDetailInfo(ByteString unknownFields) {
        // Passing ADAPTER to the superclass ties each instance to this class's adapter.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        // The returned builder starts with this message's unknown bytes, so build gives back an
        // equal instance.
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImmersiveVideoDetailInfo)) return false;
        ImmersiveVideoDetailInfo o = (ImmersiveVideoDetailInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached 0 triggers the computation, and the computed hash is stored back so later calls
        // skip it.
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
        // Always produces "ImmersiveVideoDetailInfo{}", because nothing precedes the replace.
        return builder.replace(0, 2, "ImmersiveVideoDetailInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ImmersiveVideoDetailInfo, Builder> {

        public Builder() {
        }

        @Override
        public ImmersiveVideoDetailInfo build() {
            return new ImmersiveVideoDetailInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImmersiveVideoDetailInfo extends ProtoAdapter<ImmersiveVideoDetailInfo> {

        ProtoAdapter_ImmersiveVideoDetailInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ImmersiveVideoDetailInfo.class);
        }

        @Override
        public int encodedSize(ImmersiveVideoDetailInfo immersiveVideoDetailInfo) {
            int size = 0;
            // This must equal the bytes encode writes, since an enclosing message uses it as the
            // length prefix.
            return size + immersiveVideoDetailInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImmersiveVideoDetailInfo immersiveVideoDetailInfo) throws IOException {
            writer.writeBytes(immersiveVideoDetailInfo.unknownFields());
        }

        @Override
        public ImmersiveVideoDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag reports -1 at this message's end. Each field, with any
            // tag number, is decoded raw and appended, so if a tag repeats, both copies are kept
            // in order.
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
        public ImmersiveVideoDetailInfo redact(ImmersiveVideoDetailInfo value) {
            Builder builder = value.newBuilder();
            // Drops all content, so the redacted form encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
