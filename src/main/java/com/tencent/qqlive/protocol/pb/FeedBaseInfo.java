/*
 * Wraps a protobuf message with no declared fields: anything decoded is kept as raw unknown fields
 * and re-emitted as is on encode. The shared ADAPTER reads tags into a Builder, the Builder builds
 * an immutable instance, and equals, hashCode and encodedSize all work on the stored unknown-field
 * bytes alone.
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

public final class FeedBaseInfo extends Message<FeedBaseInfo, FeedBaseInfo.Builder> {
    /**
     * Created during class initialisation and passed to the Message base by every constructor; all
     * reading and writing of this type goes through it.
     */
    public static final ProtoAdapter<FeedBaseInfo> ADAPTER = new ProtoAdapter_FeedBaseInfo();
    private static final long serialVersionUID = 0L;

    public FeedBaseInfo() {
        this(ByteString.EMPTY);
    }

    public FeedBaseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the retained unknown fields into the new builder, so building it unchanged yields
        // a message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedBaseInfo)) return false;
        FeedBaseInfo o = (FeedBaseInfo) other;
        // Only the unknown-field bytes decide equality here; two messages decoded from the same
        // bytes compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A cached value of 0 is treated as absent, so a byte hash of exactly 0 is recomputed on
        // each call instead of being cached.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Appending to an empty builder after replace(0, 2, ...) just inserts the prefix, because
        // the end index is clamped to the length 0, so the text is always "FeedBaseInfo{}".
        return builder.replace(0, 2, "FeedBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public FeedBaseInfo build() {
            return new FeedBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedBaseInfo extends ProtoAdapter<FeedBaseInfo> {

        ProtoAdapter_FeedBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedBaseInfo.class);
        }

        @Override
        public int encodedSize(FeedBaseInfo feedBaseInfo) {
            int size = 0;
            // Only the retained bytes count toward size, so a message holding 12 unknown bytes
            // reports 12 and an empty one reports 0.
            return size + feedBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedBaseInfo feedBaseInfo) throws IOException {
            // Writes the kept bytes back verbatim, so fields this type does not declare survive a
            // decode and encode round trip.
            writer.writeBytes(feedBaseInfo.unknownFields());
        }

        @Override
        public FeedBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs later to close this nested
            // message; the loop stops when nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag lands in default: the wire type is peeked first so the
                        // matching raw adapter consumes the value, which is then kept as an
                        // unknown field.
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
        public FeedBaseInfo redact(FeedBaseInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields empties the message completely, so redaction always
            // yields a value equal to new FeedBaseInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
