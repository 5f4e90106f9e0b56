/*
 * Models a protobuf message with no declared fields, so its entire content is whatever
 * unknown-field bytes were read from the wire. decode walks every tag into the Builder's
 * unknown-field buffer, build() freezes that buffer into the message, and encode and encodedSize
 * emit exactly those bytes. newBuilder turns an instance back into a Builder, and redact starts
 * from it.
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

public final class PlayVideoDuration extends Message<PlayVideoDuration, PlayVideoDuration.Builder> {
    public static final ProtoAdapter<PlayVideoDuration> ADAPTER = new ProtoAdapter_PlayVideoDuration();
    private static final long serialVersionUID = 0L;

    /**
     * Produces an instance with no content. It encodes to zero bytes and prints as
     * PlayVideoDuration{}.
     */
    public PlayVideoDuration() {
        this(ByteString.EMPTY);
    }

    public PlayVideoDuration(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Only the unknown bytes need copying, since there are no declared fields to transfer to
        // the builder.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayVideoDuration)) return false;
        PlayVideoDuration o = (PlayVideoDuration) other;
        // Two instances are equal exactly when their raw unknown bytes match. A decoded message
        // and new PlayVideoDuration() differ whenever the input carried any field.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Lazily computed and stored in the inherited field. Every input is final, so caching
        // cannot go stale.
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
        // replace on the empty builder clamps its end to 0 and just inserts the name, so the
        // output never shows the preserved bytes.
        return builder.replace(0, 2, "PlayVideoDuration{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayVideoDuration, Builder> {

        public Builder() {
        }

        @Override
        public PlayVideoDuration build() {
            return new PlayVideoDuration(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayVideoDuration extends ProtoAdapter<PlayVideoDuration> {

        ProtoAdapter_PlayVideoDuration() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayVideoDuration.class);
        }

        @Override
        public int encodedSize(PlayVideoDuration playVideoDuration) {
            int size = 0;
            // Must equal what encode writes. Here both are the unknown bytes; for example, 4
            // preserved bytes give 4.
            return size + playVideoDuration.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayVideoDuration playVideoDuration) throws IOException {
            writer.writeBytes(playVideoDuration.unknownFields());
        }

        @Override
        public PlayVideoDuration decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag returns -1 when this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The value type depends on the wire encoding peeked for this tag, and
                        // addUnknownField re-encodes it into the builder's buffer.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayVideoDuration redact(PlayVideoDuration value) {
            Builder builder = value.newBuilder();
            // Removing the unknown bytes empties the message completely.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
