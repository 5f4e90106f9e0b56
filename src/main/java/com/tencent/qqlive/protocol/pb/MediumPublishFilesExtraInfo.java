/*
 * Defines a protobuf message with no declared fields: any fields found on the wire are kept as
 * unknown-field bytes, and those bytes are its entire state. The adapter's decode fills a Builder
 * with those fields and calls build(). encode() and encodedSize() both work only from those bytes,
 * so the two stay consistent. Equality, hashing and redaction likewise look only at the unknown
 * fields.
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

public final class MediumPublishFilesExtraInfo extends Message<MediumPublishFilesExtraInfo, MediumPublishFilesExtraInfo.Builder> {
    public static final ProtoAdapter<MediumPublishFilesExtraInfo> ADAPTER = new ProtoAdapter_MediumPublishFilesExtraInfo();
    private static final long serialVersionUID = 0L;

    public MediumPublishFilesExtraInfo() {
        this(ByteString.EMPTY);
    }

    public MediumPublishFilesExtraInfo(ByteString unknownFields) {
        // The base class stores the unknown-field bytes; nothing else is kept on an instance.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The new builder starts with the same unknown fields, so building it again reproduces
        // this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MediumPublishFilesExtraInfo)) return false;
        MediumPublishFilesExtraInfo o = (MediumPublishFilesExtraInfo) other;
        // Compares only the unknown-field bytes, because no declared fields exist.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Uses the hash cached in the base class unless it is still 0, in which case it is
        // computed from the unknown fields and saved.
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
        // The builder is empty when replace() runs, so the call only inserts the prefix, giving
        // "MediumPublishFilesExtraInfo{}" whether or not unknown fields are stored.
        return builder.replace(0, 2, "MediumPublishFilesExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MediumPublishFilesExtraInfo, Builder> {

        public Builder() {
        }

        @Override
        public MediumPublishFilesExtraInfo build() {
            return new MediumPublishFilesExtraInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MediumPublishFilesExtraInfo extends ProtoAdapter<MediumPublishFilesExtraInfo> {

        ProtoAdapter_MediumPublishFilesExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MediumPublishFilesExtraInfo.class);
        }

        @Override
        public int encodedSize(MediumPublishFilesExtraInfo mediumPublishFilesExtraInfo) {
            int size = 0;
            // The encoded size equals the unknown-field byte count, which is exactly what encode()
            // writes.
            return size + mediumPublishFilesExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MediumPublishFilesExtraInfo mediumPublishFilesExtraInfo) throws IOException {
            // Writes the stored unknown fields as they are; an instance built without any writes
            // nothing.
            writer.writeBytes(mediumPublishFilesExtraInfo.unknownFields());
        }

        @Override
        public MediumPublishFilesExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message; until then every tag goes to the
            // default branch below.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The wire type is peeked before reading, so the matching raw adapter
                        // consumes exactly that field's bytes, which are then recorded on the
                        // builder.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must run after the loop with the token from beginMessage(), so that the reader
            // leaves this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MediumPublishFilesExtraInfo redact(MediumPublishFilesExtraInfo value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared, the redacted copy carries no data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
