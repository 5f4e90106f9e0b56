/*
 * Immutable Wire protobuf message holding three optional strings, with tags 1 to 3, plus any wire
 * fields it does not recognise. Instances come from the constructors or the nested Builder.
 * ADAPTER encodes them, decodes bytes back through a fresh Builder, and strips unknown fields in
 * redact. newBuilder copies every field and the unknown bytes, so rebuilding gives an equal
 * message. equals, hashCode and encoding all include the unknown fields, so those fields survive a
 * decode and encode round trip.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TopicAwardInfo
        extends Message<TopicAwardInfo, TopicAwardInfo.Builder> {
    public static final ProtoAdapter<TopicAwardInfo> ADAPTER = new ProtoAdapter_TopicAwardInfo();

    /**
     * The DEFAULT_ constants are never applied by the constructors or by decode, so a field
     * missing from the wire stays null.
     */
    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_DESCRIPTION = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;

    public TopicAwardInfo(String image_url, String title, String description) {
        this(image_url, title, description, ByteString.EMPTY);
    }

    public TopicAwardInfo(String image_url, String title, String description, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.title = title;
        this.description = description;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.title = title;
        builder.description = description;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TopicAwardInfo)) return false;
        TopicAwardInfo o = (TopicAwardInfo) other;
        // Unknown fields take part in equality, so two messages with the same three strings but
        // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(title, o.title)
                && Internal.equals(description, o.description);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, but a computed value of exactly 0 is
        // not remembered and is recomputed on every call. With unknown-field hash u and only title
        // set, the result is ((u*37 + 0)*37 + title.hashCode())*37 + 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (title != null) builder.append(", title=").append(title);
        if (description != null) builder.append(", description=").append(description);
        // Every append begins with ", ", so replacing the first two characters gives e.g.
        // TopicAwardInfo{title=x}; with all fields null the builder is empty and the result is
        // TopicAwardInfo{}.
        return builder.replace(0, 2, "TopicAwardInfo{").append('}').toString();
    }

    /**
     * Mutable accumulator whose setters return this for chaining; build() captures the current
     * values together with any unknown fields added by decode or newBuilder.
     */
    public static final class Builder
            extends Message.Builder<TopicAwardInfo, Builder> {
        public String image_url;

        public String title;

        public String description;

        public Builder() {
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        @Override
        public TopicAwardInfo build() {
            return new TopicAwardInfo(image_url, title, description, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_TopicAwardInfo extends ProtoAdapter<TopicAwardInfo> {
        public ProtoAdapter_TopicAwardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicAwardInfo.class);
        }

        @Override
        public int encodedSize(TopicAwardInfo value) {
            // A null field adds nothing. A set string adds one key byte for these small tags, a
            // varint length and its UTF-8 bytes, so title "ab" adds 1+1+2 = 4; unknown bytes are
            // counted as they are.
            return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicAwardInfo value) throws IOException {
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
            // Unknown fields are written back verbatim after the known ones, so fields this class
            // does not know are kept when re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicAwardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds; a repeated tag overwrites
            // the earlier value in the builder, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.description(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field rather than dropped.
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
        public TopicAwardInfo redact(TopicAwardInfo value) {
            // No field is marked redacted, so redaction keeps all three strings and only discards
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
