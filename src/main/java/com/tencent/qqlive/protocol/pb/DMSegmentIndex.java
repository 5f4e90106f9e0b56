/*
 * Defines a protobuf message with no fields of its own whose content is the unknown-field bytes
 * kept from decoding or added to its Builder. The nested adapter decodes into a Builder, build()
 * wraps the bytes, and encode and encodedSize write and measure them verbatim, so the payload
 * survives a round trip.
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

public final class DMSegmentIndex extends Message<DMSegmentIndex, DMSegmentIndex.Builder> {
    public static final ProtoAdapter<DMSegmentIndex> ADAPTER = new ProtoAdapter_DMSegmentIndex();
    private static final long serialVersionUID = 0L;

    public DMSegmentIndex() {
        this(ByteString.EMPTY);
    }

    public DMSegmentIndex(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the captured bytes is what preserves them across newBuilder().build().
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMSegmentIndex)) return false;
        DMSegmentIndex o = (DMSegmentIndex) other;
        // Equal when the captured bytes match, the only state this message has.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks the cache as empty, so a hash that happens to be zero is recomputed on each
        // call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on an empty builder clamps the end index to zero and just inserts the name, so
        // this always returns DMSegmentIndex{}.
        return builder.replace(0, 2, "DMSegmentIndex{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMSegmentIndex, Builder> {

        public Builder() {
        }

        @Override
        public DMSegmentIndex build() {
            return new DMSegmentIndex(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMSegmentIndex extends ProtoAdapter<DMSegmentIndex> {

        ProtoAdapter_DMSegmentIndex() {
            super(FieldEncoding.LENGTH_DELIMITED, DMSegmentIndex.class);
        }

        @Override
        public int encodedSize(DMSegmentIndex dMSegmentIndex) {
            int size = 0;
            return size + dMSegmentIndex.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMSegmentIndex dMSegmentIndex) throws IOException {
            // Emits the stored fields, tags included, exactly as read; encodedSize must report the
            // same byte count.
            writer.writeBytes(dMSegmentIndex.unknownFields());
        }

        @Override
        public DMSegmentIndex decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage goes back to endMessage once the loop ends, returning
            // the reader to the enclosing message.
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
        public DMSegmentIndex redact(DMSegmentIndex value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields removes all content, leaving an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
