/*
 * Implements a protobuf message with no declared fields, keeping all wire content as unknown-field
 * bytes. ProtoAdapter_IPDokiEntranceNormalInfo decodes each tag into a Builder before building,
 * encodes and sizes from the stored byte string, and redacts by emptying it. equals and hashCode
 * read nothing but those bytes.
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

public final class IPDokiEntranceNormalInfo extends Message<IPDokiEntranceNormalInfo, IPDokiEntranceNormalInfo.Builder> {
    /**
     * Created when the class initialises, so it exists before any constructor hands it to Message.
     */
    public static final ProtoAdapter<IPDokiEntranceNormalInfo> ADAPTER = new ProtoAdapter_IPDokiEntranceNormalInfo();
    private static final long serialVersionUID = 0L;

    public IPDokiEntranceNormalInfo() {
        this(ByteString.EMPTY);
    }

    public IPDokiEntranceNormalInfo(ByteString unknownFields) {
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
        if (!(other instanceof IPDokiEntranceNormalInfo)) return false;
        IPDokiEntranceNormalInfo o = (IPDokiEntranceNormalInfo) other;
        // With no declared fields, equality reduces to comparing the unknown bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // 0 is the not-yet-cached marker, so a real hash of 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder clamps end 2 down to 0 and inserts, giving
        // "IPDokiEntranceNormalInfo{}".
        return builder.replace(0, 2, "IPDokiEntranceNormalInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IPDokiEntranceNormalInfo, Builder> {

        public Builder() {
        }

        @Override
        public IPDokiEntranceNormalInfo build() {
            return new IPDokiEntranceNormalInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IPDokiEntranceNormalInfo extends ProtoAdapter<IPDokiEntranceNormalInfo> {

        ProtoAdapter_IPDokiEntranceNormalInfo() {
            // Length-delimited is the protobuf wire type for embedded messages, so nested uses
            // carry a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, IPDokiEntranceNormalInfo.class);
        }

        @Override
        public int encodedSize(IPDokiEntranceNormalInfo iPDokiEntranceNormalInfo) {
            int size = 0;
            return size + iPDokiEntranceNormalInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IPDokiEntranceNormalInfo iPDokiEntranceNormalInfo) throws IOException {
            // Writes exactly the bytes encodedSize counted, so the two stay consistent.
            writer.writeBytes(iPDokiEntranceNormalInfo.unknownFields());
        }

        @Override
        public IPDokiEntranceNormalInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Peeks the wire type so that the matching raw adapter reads the value and
                        // the reader advances past this field.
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
        public IPDokiEntranceNormalInfo redact(IPDokiEntranceNormalInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content makes the redacted copy equal to new
            // IPDokiEntranceNormalInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
