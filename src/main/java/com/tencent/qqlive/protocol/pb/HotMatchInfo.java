/*
 * Describes a protobuf message with no declared fields, whose wire content is held only as
 * unknown-field bytes. Decoding routes each tag through ProtoAdapter_HotMatchInfo into a Builder,
 * and encode and encodedSize work from the stored byte string. equals and hashCode use that string
 * alone.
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

public final class HotMatchInfo extends Message<HotMatchInfo, HotMatchInfo.Builder> {
    public static final ProtoAdapter<HotMatchInfo> ADAPTER = new ProtoAdapter_HotMatchInfo();
    private static final long serialVersionUID = 0L;

    public HotMatchInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * Keeps the given bytes as the message's whole content.
     */
    public HotMatchInfo(ByteString unknownFields) {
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
        if (!(other instanceof HotMatchInfo)) return false;
        HotMatchInfo o = (HotMatchInfo) other;
        // Two instances holding the same unknown bytes are equal, for example two empty ones.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Uses the superclass field as a lazy cache, with 0 meaning nothing is stored yet.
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
        // replace clamps end 2 to the empty builder's length 0 and inserts, so the output is
        // "HotMatchInfo{}" no matter what the message holds.
        return builder.replace(0, 2, "HotMatchInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HotMatchInfo, Builder> {

        public Builder() {
        }

        @Override
        public HotMatchInfo build() {
            return new HotMatchInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HotMatchInfo extends ProtoAdapter<HotMatchInfo> {

        ProtoAdapter_HotMatchInfo() {
            // Marks the type as length-delimited, the wire encoding of a protobuf message field.
            super(FieldEncoding.LENGTH_DELIMITED, HotMatchInfo.class);
        }

        @Override
        public int encodedSize(HotMatchInfo hotMatchInfo) {
            int size = 0;
            return size + hotMatchInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HotMatchInfo hotMatchInfo) throws IOException {
            // Emits the unknown bytes unchanged, so with none, nothing is written.
            writer.writeBytes(hotMatchInfo.unknownFields());
        }

        @Override
        public HotMatchInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // rawProtoAdapter reads one value of the peeked wire type, moving the
                        // reader on to the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public HotMatchInfo redact(HotMatchInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
