/*
 * Carries a protobuf message that declares no fields, so each field decoded from the wire is kept
 * only among its unknown-field bytes. ProtoAdapter_IPDokiEntranceActivityInfo decodes into a
 * Builder and builds the instance, encodes by writing the stored bytes back, and redacts by
 * clearing them. equals and hashCode depend on those bytes alone.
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

public final class IPDokiEntranceActivityInfo extends Message<IPDokiEntranceActivityInfo, IPDokiEntranceActivityInfo.Builder> {
    public static final ProtoAdapter<IPDokiEntranceActivityInfo> ADAPTER = new ProtoAdapter_IPDokiEntranceActivityInfo();
    private static final long serialVersionUID = 0L;

    public IPDokiEntranceActivityInfo() {
        // ByteString.EMPTY gives a message with no content that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public IPDokiEntranceActivityInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Starts from this message's unknown bytes, so building without changes returns an equal
        // message.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IPDokiEntranceActivityInfo)) return false;
        IPDokiEntranceActivityInfo o = (IPDokiEntranceActivityInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Lazily computes the hash from the unknown bytes and caches it in super.hashCode, where a
        // cached 0 counts as absent.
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
        // Since the builder is empty, replace(0, 2, ...) works as an insert and the text is always
        // "IPDokiEntranceActivityInfo{}".
        return builder.replace(0, 2, "IPDokiEntranceActivityInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IPDokiEntranceActivityInfo, Builder> {

        public Builder() {
        }

        @Override
        public IPDokiEntranceActivityInfo build() {
            // Wraps whatever buildUnknownFields has gathered, which is empty when nothing was
            // added.
            return new IPDokiEntranceActivityInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IPDokiEntranceActivityInfo extends ProtoAdapter<IPDokiEntranceActivityInfo> {

        ProtoAdapter_IPDokiEntranceActivityInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, IPDokiEntranceActivityInfo.class);
        }

        @Override
        public int encodedSize(IPDokiEntranceActivityInfo iPDokiEntranceActivityInfo) {
            int size = 0;
            // Matches encode's output size, so 5 unknown bytes report 5.
            return size + iPDokiEntranceActivityInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IPDokiEntranceActivityInfo iPDokiEntranceActivityInfo) throws IOException {
            writer.writeBytes(iPDokiEntranceActivityInfo.unknownFields());
        }

        @Override
        public IPDokiEntranceActivityInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Ends when nextTag returns -1, and every tag goes to the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token returned by beginMessage above.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public IPDokiEntranceActivityInfo redact(IPDokiEntranceActivityInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
