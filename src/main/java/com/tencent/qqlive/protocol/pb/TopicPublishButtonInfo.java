/*
 * Holds a protobuf message describing a topic publish button: an enum type, two optional strings
 * and a nested Operation message, each of which may be null. The Builder gathers values and
 * build() creates the message, while newBuilder() goes the other way. The nested Wire adapter
 * sizes, writes and reads tags 1 to 4 plus any unknown-field bytes, decoding into a fresh Builder
 * tag by tag. Enum numbers with no matching constant are kept as unknown fields rather than lost,
 * and redacting passes the nested message to Operation's own adapter.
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

public final class TopicPublishButtonInfo extends Message<TopicPublishButtonInfo, TopicPublishButtonInfo.Builder> {
    public static final ProtoAdapter<TopicPublishButtonInfo> ADAPTER = new ProtoAdapter_TopicPublishButtonInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for the type and string fields; nothing in this class applies them, so an unset
     * field is null and omitted on the wire.
     */
    public static final TopicPublishButtonType DEFAULT_TYPE = TopicPublishButtonType.TOPIC_PUBLISH_BUTTON_TYPE_UNDEFINE;

    public static final String DEFAULT_PUBLISHIMAGEURL = "";

    public static final String DEFAULT_PUBLISH_TITLE = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.TopicPublishButtonType#ADAPTER"
    )
    public final TopicPublishButtonType type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String publishImageUrl;

    /**
     * Tag 3, a nested message written length-delimited through Operation's own adapter.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation publishOperation;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String publish_title;

    /**
     * Convenience constructor for messages without unrecognized fields; it forwards
     * ByteString.EMPTY.
     */
    public TopicPublishButtonInfo(TopicPublishButtonType type, String publishImageUrl, Operation publishOperation, String publish_title) {
        this(type, publishImageUrl, publishOperation, publish_title, ByteString.EMPTY);
    }

    public TopicPublishButtonInfo(TopicPublishButtonType type, String publishImageUrl, Operation publishOperation, String publish_title, ByteString unknownFields) {
        // Stores all four values as given, with no checks, so any of them may be null.
        super(ADAPTER, unknownFields);
        this.type = type;
        this.publishImageUrl = publishImageUrl;
        this.publishOperation = publishOperation;
        this.publish_title = publish_title;
    }

    @Override
    public Builder newBuilder() {
        // Copies the field references and unknown fields into a new Builder; the nested Operation
        // reference is shared rather than copied.
        Builder builder = new Builder();
        builder.type = type;
        builder.publishImageUrl = publishImageUrl;
        builder.publishOperation = publishOperation;
        builder.publish_title = publish_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TopicPublishButtonInfo)) return false;
        TopicPublishButtonInfo o = (TopicPublishButtonInfo) other;
        // Unknown fields count toward equality, and publishOperation is compared through its own
        // equals.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(publishImageUrl, o.publishImageUrl)
                && Internal.equals(publishOperation, o.publishOperation)
                && Internal.equals(publish_title, o.publish_title);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. Each null field
        // adds 0 before the next multiply, so with all four fields null and an unknown-field hash
        // u the result is u*37*37*37*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (publishImageUrl != null ? publishImageUrl.hashCode() : 0);
            result = result * 37 + (publishOperation != null ? publishOperation.hashCode() : 0);
            result = result * 37 + (publish_title != null ? publish_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null fields are left out, and the leading ", " of the first entry is swapped for the
        // class name, so a message with only publish_title "x" prints
        // TopicPublishButtonInfo{publish_title=x}.
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (publishImageUrl != null) builder.append(", publishImageUrl=").append(publishImageUrl);
        if (publishOperation != null) builder.append(", publishOperation=").append(publishOperation);
        if (publish_title != null) builder.append(", publish_title=").append(publish_title);
        return builder.replace(0, 2, "TopicPublishButtonInfo{").append('}').toString();
    }

    /**
     * No collection fields, so the constructor has nothing to set up and every field starts null.
     */
    public static final class Builder extends Message.Builder<TopicPublishButtonInfo, Builder> {
        public TopicPublishButtonType type;

        public String publishImageUrl;

        public Operation publishOperation;

        public String publish_title;

        public Builder() {
        }

        public Builder type(TopicPublishButtonType type) {
            this.type = type;
            return this;
        }

        public Builder publishImageUrl(String publishImageUrl) {
            this.publishImageUrl = publishImageUrl;
            return this;
        }

        public Builder publishOperation(Operation publishOperation) {
            this.publishOperation = publishOperation;
            return this;
        }

        public Builder publish_title(String publish_title) {
            this.publish_title = publish_title;
            return this;
        }

        @Override
        public TopicPublishButtonInfo build() {
            // Hands over the unknown-field bytes gathered during decode, so they are written again
            // when the message is encoded.
            return new TopicPublishButtonInfo(type, publishImageUrl, publishOperation, publish_title, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_TopicPublishButtonInfo extends ProtoAdapter<TopicPublishButtonInfo> {
        public ProtoAdapter_TopicPublishButtonInfo() {
            // Encodes as a length-delimited message, which lets it be nested as a field of other
            // messages.
            super(FieldEncoding.LENGTH_DELIMITED, TopicPublishButtonInfo.class);
        }

        @Override
        public int encodedSize(TopicPublishButtonInfo value) {
            // Mirrors encode field for field: a null field adds 0 bytes, and the enum's size comes
            // from its numeric wire value.
            return (value.type != null ? TopicPublishButtonType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.publishImageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.publishImageUrl) : 0)
                    + (value.publishOperation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.publishOperation) : 0)
                    + (value.publish_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.publish_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicPublishButtonInfo value) throws IOException {
            // Writes known fields in tag order, skipping nulls, then appends the unknown-field
            // bytes unchanged.
            if (value.type != null) TopicPublishButtonType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.publishImageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.publishImageUrl);
            if (value.publishOperation != null) Operation.ADAPTER.encodeWithTag(writer, 3, value.publishOperation);
            if (value.publish_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.publish_title);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicPublishButtonInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read; nextTag returns -1 at the message end,
            // and a tag seen twice keeps its last value.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // A number with no matching constant throws EnumConstantNotFoundException.
                        // The catch stores that raw number as a varint unknown field under tag 1,
                        // so type stays null but the value is written back on re-encode; for
                        // example a wire value of 7 leaves type null and keeps 7 among the unknown
                        // fields.
                        try {
                            builder.type(TopicPublishButtonType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.publishImageUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.publishOperation(Operation.ADAPTER.decode(reader)); break;
                    case 4: builder.publish_title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read in its raw wire encoding and kept, so it survives
                        // to build() and encode.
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
        public TopicPublishButtonInfo redact(TopicPublishButtonInfo value) {
            Builder builder = value.newBuilder();
            // The nested Operation is redacted by its own adapter before unknown fields are
            // cleared; the null check is needed because the field is optional.
            if (builder.publishOperation != null) builder.publishOperation = Operation.ADAPTER.redact(builder.publishOperation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
