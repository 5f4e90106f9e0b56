/*
 * Models a protobuf message with no declared fields, preserving whatever it decodes as unknown
 * fields and encoding them back byte for byte. Reading goes from ProtoReader via the shared
 * ADAPTER into a Builder, then to an immutable instance. equals, hashCode and encodedSize all use
 * those unknown bytes and nothing else.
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

public final class FeedGradeInfo extends Message<FeedGradeInfo, FeedGradeInfo.Builder> {
    /**
     * The static adapter given to the Message base by each constructor; it handles every encode,
     * decode and redact for this type.
     */
    public static final ProtoAdapter<FeedGradeInfo> ADAPTER = new ProtoAdapter_FeedGradeInfo();
    private static final long serialVersionUID = 0L;

    public FeedGradeInfo() {
        this(ByteString.EMPTY);
    }

    public FeedGradeInfo(ByteString unknownFields) {
        // The supplied bytes are the message's only state; ByteString.EMPTY gives an empty
        // message.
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
        if (!(other instanceof FeedGradeInfo)) return false;
        FeedGradeInfo o = (FeedGradeInfo) other;
        // Two instances are equal when their unknown-field bytes are equal; an instance never
        // equals a different message type.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Cached after the first call in the base field; 0 doubles as "not computed", so a real
        // hash of 0 just triggers a recomputation each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps end 2 to 0 and only inserts the prefix; the
        // result is "FeedGradeInfo{}" no matter what the message holds.
        return builder.replace(0, 2, "FeedGradeInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedGradeInfo, Builder> {

        public Builder() {
        }

        @Override
        public FeedGradeInfo build() {
            // Wraps all unknown fields collected so far, whether copied from an existing message
            // or added while decoding.
            return new FeedGradeInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedGradeInfo extends ProtoAdapter<FeedGradeInfo> {

        ProtoAdapter_FeedGradeInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedGradeInfo.class);
        }

        @Override
        public int encodedSize(FeedGradeInfo feedGradeInfo) {
            int size = 0;
            // Reports only the unknown-field length, matching encode exactly; zero retained bytes
            // give 0.
            return size + feedGradeInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedGradeInfo feedGradeInfo) throws IOException {
            writer.writeBytes(feedGradeInfo.unknownFields());
        }

        @Override
        public FeedGradeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be given back to endMessage once the loop finishes, and the loop
            // stops when nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Without a case for any tag, every field is read by the raw adapter for
                        // its peeked wire type and recorded as unknown, so nothing from the input
                        // is lost.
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
        public FeedGradeInfo redact(FeedGradeInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields removes all content, leaving a message equal to new
            // FeedGradeInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
