/*
 * Wraps a protobuf message that defines no fields of its own, carrying only the raw unknown fields
 * met during decoding. ProtoAdapter_DMEmojiAnimateInfo fills a Builder from the reader, build()
 * turns the buffered bytes into an immutable instance, and encodedSize and encode report and write
 * those bytes unchanged.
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

public final class DMEmojiAnimateInfo extends Message<DMEmojiAnimateInfo, DMEmojiAnimateInfo.Builder> {
    public static final ProtoAdapter<DMEmojiAnimateInfo> ADAPTER = new ProtoAdapter_DMEmojiAnimateInfo();
    private static final long serialVersionUID = 0L;

    public DMEmojiAnimateInfo() {
        this(ByteString.EMPTY);
    }

    public DMEmojiAnimateInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries the preserved bytes into the builder so that a rebuilt instance encodes to the
        // same output.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMEmojiAnimateInfo)) return false;
        DMEmojiAnimateInfo o = (DMEmojiAnimateInfo) other;
        // Nothing but unknown fields exists to compare, so equality is byte equality of the
        // captured payload.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computed lazily and stored in the superclass field; a real hash of zero is never cached
        // and is recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Replacing indexes 0 to 2 of an empty builder clamps the end to zero, so the output is
        // always DMEmojiAnimateInfo{}, with no field data.
        return builder.replace(0, 2, "DMEmojiAnimateInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMEmojiAnimateInfo, Builder> {

        public Builder() {
        }

        @Override
        public DMEmojiAnimateInfo build() {
            return new DMEmojiAnimateInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMEmojiAnimateInfo extends ProtoAdapter<DMEmojiAnimateInfo> {

        ProtoAdapter_DMEmojiAnimateInfo() {
            // LENGTH_DELIMITED means that when nested, this message is framed with a byte count
            // taken from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, DMEmojiAnimateInfo.class);
        }

        @Override
        public int encodedSize(DMEmojiAnimateInfo dMEmojiAnimateInfo) {
            int size = 0;
            return size + dMEmojiAnimateInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMEmojiAnimateInfo dMEmojiAnimateInfo) throws IOException {
            writer.writeBytes(dMEmojiAnimateInfo.unknownFields());
        }

        @Override
        public DMEmojiAnimateInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // peekFieldEncoding reports the wire type of the pending field so the
                        // matching raw adapter can read exactly its bytes.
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
        public DMEmojiAnimateInfo redact(DMEmojiAnimateInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
