/*
 * Stands for a protobuf message with no declared fields: the fields it reads are held as raw
 * unknown-field bytes and written back unchanged. The shared ADAPTER decodes into a Builder that
 * builds the immutable instance, and newBuilder copies the bytes back into a Builder, so content
 * survives both directions. equals, hashCode and encodedSize all work from those bytes.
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

public final class FeedTopicInfo extends Message<FeedTopicInfo, FeedTopicInfo.Builder> {
    /**
     * Initialised with the class and handed to the Message base by every constructor, so all
     * instances share one adapter.
     */
    public static final ProtoAdapter<FeedTopicInfo> ADAPTER = new ProtoAdapter_FeedTopicInfo();
    private static final long serialVersionUID = 0L;

    public FeedTopicInfo() {
        // An empty instance: zero unknown bytes, zero encoded size, equal to any other empty one.
        this(ByteString.EMPTY);
    }

    public FeedTopicInfo(ByteString unknownFields) {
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
        if (!(other instanceof FeedTopicInfo)) return false;
        FeedTopicInfo o = (FeedTopicInfo) other;
        // With nothing declared, equality depends only on matching unknown-field byte strings.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computes once and stores the hash in the base field; a real hash of 0 cannot be told
        // apart from "not computed" and is recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on an empty builder treats end 2 as 0 and just inserts the name, so toString
        // always yields "FeedTopicInfo{}".
        return builder.replace(0, 2, "FeedTopicInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedTopicInfo, Builder> {

        public Builder() {
        }

        @Override
        public FeedTopicInfo build() {
            // Turns the unknown fields gathered in this builder into the message's only content.
            return new FeedTopicInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedTopicInfo extends ProtoAdapter<FeedTopicInfo> {

        ProtoAdapter_FeedTopicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedTopicInfo.class);
        }

        @Override
        public int encodedSize(FeedTopicInfo feedTopicInfo) {
            int size = 0;
            // The size is the unknown-field length alone; it has to match the bytes encode writes,
            // for example 10 and 10.
            return size + feedTopicInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedTopicInfo feedTopicInfo) throws IOException {
            writer.writeBytes(feedTopicInfo.unknownFields());
        }

        @Override
        public FeedTopicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is required by endMessage after the loop; nextTag
            // returning -1 ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag falls to default: the wire type is peeked so the right raw
                        // adapter consumes the value, which is then kept as unknown for a later
                        // encode.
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
        public FeedTopicInfo redact(FeedTopicInfo value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves an empty message, so redacting always yields new
            // FeedTopicInfo() in effect.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
