/*
 * Protobuf message that declares no fields and carries only the unknown fields found while
 * decoding. ADAPTER.decode stores each tag in the Builder as raw data, encode writes those bytes
 * back as they were, and encodedSize is their length. equals and the cached hashCode consider only
 * those bytes, and redact removes them.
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

public final class WTExternInfo extends Message<WTExternInfo, WTExternInfo.Builder> {
    public static final ProtoAdapter<WTExternInfo> ADAPTER = new ProtoAdapter_WTExternInfo();
    private static final long serialVersionUID = 0L;

    public WTExternInfo() {
        // Empty unknown fields make an instance that encodes to no bytes.
        this(ByteString.EMPTY);
    }

    public WTExternInfo(ByteString unknownFields) {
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
        if (!(other instanceof WTExternInfo)) return false;
        WTExternInfo o = (WTExternInfo) other;
        // Equality rests on the unknown bytes, and the class check keeps other message types from
        // matching.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode holds 0 until computed, so a hash that really is 0 is recomputed on every
        // call.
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
        // With nothing appended, replace inserts the prefix and the output is always
        // "WTExternInfo{}".
        return builder.replace(0, 2, "WTExternInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTExternInfo, Builder> {

        public Builder() {
        }

        @Override
        public WTExternInfo build() {
            return new WTExternInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WTExternInfo extends ProtoAdapter<WTExternInfo> {

        ProtoAdapter_WTExternInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTExternInfo.class);
        }

        @Override
        public int encodedSize(WTExternInfo wTExternInfo) {
            int size = 0;
            // The unknown byte count is the whole size, matching what encode writes.
            return size + wTExternInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTExternInfo wTExternInfo) throws IOException {
            writer.writeBytes(wTExternInfo.unknownFields());
        }

        @Override
        public WTExternInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token goes back to endMessage after nextTag returns -1, closing this message in
            // the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag is read with the raw adapter for its peeked encoding and kept so
                    // encode can write it back.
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
        public WTExternInfo redact(WTExternInfo value) {
            Builder builder = value.newBuilder();
            // With the unknown bytes cleared nothing remains, so redact gives an empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
