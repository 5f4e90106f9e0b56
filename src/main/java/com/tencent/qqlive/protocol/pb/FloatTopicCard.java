/*
 * Immutable Wire protobuf message for a floating topic card with eight optional, nullable fields:
 * two strings, one int and five nested messages. Instances come from Builder.build() or from
 * ProtoAdapter_FloatTopicCard.decode, which fills a Builder tag by tag, and newBuilder copies an
 * instance back into a Builder for changes. The shared ADAPTER writes only the non-null fields, in
 * ascending tag order, and then appends any unrecognised fields it kept while decoding, so unknown
 * data survives a decode and re-encode round trip. equals, hashCode and toString all cover the
 * same eight fields, and equals and hashCode also cover the unknown bytes.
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

public final class FloatTopicCard extends Message<FloatTopicCard, FloatTopicCard.Builder> {
    /**
     * Handed to the Message base class by the constructor and used for all encoding, decoding and
     * redaction of this type.
     */
    public static final ProtoAdapter<FloatTopicCard> ADAPTER = new ProtoAdapter_FloatTopicCard();

    /**
     * Neither the constructors nor Builder.build apply these defaults, so a field that was never
     * set stays null rather than taking one of these values.
     */
    public static final Integer DEFAULT_CARD_INDEX = 0;
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_VID = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers are what identifies each field on the wire and do not follow declaration order;
     * no field here has tag 7, so a tag-7 field in the input ends up among the unknown fields.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer card_index;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FloatTopicEntryBar#ADAPTER",
            tag = 8
    )
    public final FloatTopicEntryBar entry_bar;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER",
            tag = 2
    )
    public final Title float_title_bar;

    /**
     * Two fields share the Operation type and are told apart only by their tags: 3 for the title
     * operation and 9 for the post button operation.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 3
    )
    public final Operation float_title_operation;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 9
    )
    public final Operation post_btn_operation;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
            tag = 5
    )
    public final Poster poster;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String topic_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String vid;

    /**
     * Shortcut for callers that have no unknown fields to carry; it passes an empty ByteString.
     */
    public FloatTopicCard(String topic_id, Title float_title_bar, Operation float_title_operation, String vid, Poster poster, Integer card_index, FloatTopicEntryBar entry_bar, Operation post_btn_operation) {
        this(topic_id, float_title_bar, float_title_operation, vid, poster, card_index, entry_bar, post_btn_operation, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, nulls included; unknownFields holds the raw encoded bytes of
     * tags this class does not declare and is kept by the Message base class.
     */
    public FloatTopicCard(String topic_id, Title float_title_bar, Operation float_title_operation, String vid, Poster poster, Integer card_index, FloatTopicEntryBar entry_bar, Operation post_btn_operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topic_id = topic_id;
        this.float_title_bar = float_title_bar;
        this.float_title_operation = float_title_operation;
        this.vid = vid;
        this.poster = poster;
        this.card_index = card_index;
        this.entry_bar = entry_bar;
        this.post_btn_operation = post_btn_operation;
    }

    /**
     * Copies all eight fields and the unknown bytes into a fresh Builder; nested message objects
     * are passed by reference, not copied.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topic_id = this.topic_id;
        builder.float_title_bar = this.float_title_bar;
        builder.float_title_operation = this.float_title_operation;
        builder.vid = this.vid;
        builder.poster = this.poster;
        builder.card_index = this.card_index;
        builder.entry_bar = this.entry_bar;
        builder.post_btn_operation = this.post_btn_operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FloatTopicCard)) {
            return false;
        }
        FloatTopicCard o = (FloatTopicCard) other;
        // Two cards are equal only when all eight fields and the unknown bytes match;
        // Internal.equals treats two nulls as equal, so an unset field matches only another unset
        // field.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.topic_id, o.topic_id) || !Internal.equals(this.float_title_bar, o.float_title_bar) || !Internal.equals(this.float_title_operation, o.float_title_operation) || !Internal.equals(this.vid, o.vid) || !Internal.equals(this.poster, o.poster) || !Internal.equals(this.card_index, o.card_index) || !Internal.equals(this.entry_bar, o.entry_bar) || !Internal.equals(this.post_btn_operation, o.post_btn_operation)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a card whose hash really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // Each step computes result = result * 37 + fieldHash in declaration order, with a null
        // field adding 0; for example, an unknown-field hash of 1 and a topic_id hash of 5 give 1
        // * 37 + 5 = 42 before the next field is folded in. The last field is added below.
        result = ((((((((((((((unknownFields().hashCode() * 37) + (this.topic_id != null ? this.topic_id.hashCode() : 0)) * 37) + (this.float_title_bar != null ? this.float_title_bar.hashCode() : 0)) * 37) + (this.float_title_operation != null ? this.float_title_operation.hashCode() : 0)) * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37) + (this.poster != null ? this.poster.hashCode() : 0)) * 37) + (this.card_index != null ? this.card_index.hashCode() : 0)) * 37) + (this.entry_bar != null ? this.entry_bar.hashCode() : 0)) * 37;
        if (this.post_btn_operation != null) {
            i = this.post_btn_operation.hashCode();
        }
        int result3 = result + i;
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        // Only non-null fields are listed, each prefixed with ", ".
        StringBuilder builder = new StringBuilder();
        if (this.topic_id != null) {
            builder.append(", topic_id=");
            builder.append(this.topic_id);
        }
        if (this.float_title_bar != null) {
            builder.append(", float_title_bar=");
            builder.append(this.float_title_bar);
        }
        if (this.float_title_operation != null) {
            builder.append(", float_title_operation=");
            builder.append(this.float_title_operation);
        }
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.poster != null) {
            builder.append(", poster=");
            builder.append(this.poster);
        }
        if (this.card_index != null) {
            builder.append(", card_index=");
            builder.append(this.card_index);
        }
        if (this.entry_bar != null) {
            builder.append(", entry_bar=");
            builder.append(this.entry_bar);
        }
        if (this.post_btn_operation != null) {
            builder.append(", post_btn_operation=");
            builder.append(this.post_btn_operation);
        }
        // Swaps the leading ", " of the first entry for the class name and brace; with every field
        // null the buffer is empty, replace clamps its end to length 0, and the result is
        // "FloatTopicCard{}".
        return builder.replace(0, 2, "FloatTopicCard{").append('}').toString();
    }

    /**
     * Treats the card as a length-delimited message, so encodedSize must match exactly what encode
     * writes, because that size becomes the length prefix when the card is nested in another
     * message.
     */
    public static final class ProtoAdapter_FloatTopicCard extends ProtoAdapter<FloatTopicCard> {
        public ProtoAdapter_FloatTopicCard() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatTopicCard.class);
        }

        public int encodedSize(FloatTopicCard value) {
            int i = 0;
            // Adds up the tagged size of each non-null field, then adds the raw length of the
            // unknown bytes, which encode copies out unchanged.
            int encodedSizeWithTag = (value.topic_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic_id) : 0) + (value.float_title_bar != null ? Title.ADAPTER.encodedSizeWithTag(2, value.float_title_bar) : 0) + (value.float_title_operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.float_title_operation) : 0) + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vid) : 0) + (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(5, value.poster) : 0) + (value.card_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.card_index) : 0) + (value.entry_bar != null ? FloatTopicEntryBar.ADAPTER.encodedSizeWithTag(8, value.entry_bar) : 0);
            if (value.post_btn_operation != null) {
                i = Operation.ADAPTER.encodedSizeWithTag(9, value.post_btn_operation);
            }
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, FloatTopicCard value) throws IOException {
            // Fields are written in ascending tag order and nulls are skipped entirely, so an
            // unset field decodes back as null.
            if (value.topic_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic_id);
            }
            if (value.float_title_bar != null) {
                Title.ADAPTER.encodeWithTag(writer, 2, value.float_title_bar);
            }
            if (value.float_title_operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 3, value.float_title_operation);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vid);
            }
            if (value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 5, value.poster);
            }
            if (value.card_index != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.card_index);
            }
            if (value.entry_bar != null) {
                FloatTopicEntryBar.ADAPTER.encodeWithTag(writer, 8, value.entry_bar);
            }
            if (value.post_btn_operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 9, value.post_btn_operation);
            }
            // Unknown fields go last and unchanged, so data from tags this class does not declare
            // survives a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public FloatTopicCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Reads tags until the end of this message and sets the matching Builder field for
            // each; if a tag repeats, the later value overwrites the earlier one, so the last
            // occurrence wins.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                switch (nextTag) {
                    // nextTag returns -1 at the end of the current message; endMessage closes the
                    // scope opened by beginMessage before the Builder becomes a card.
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    case 1:
                        builder.topic_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.float_title_bar(Title.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.float_title_operation(Operation.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.vid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.poster(Poster.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.card_index(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.entry_bar(FloatTopicEntryBar.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.post_btn_operation(Operation.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag, such as 7 or 10, is decoded in its raw wire form and
                        // stored so that encode can write it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        public FloatTopicCard redact(FloatTopicCard value) {
            // Builds a copy in which each non-null nested message passes through its own adapter's
            // redact; topic_id, vid and card_index are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.float_title_bar != null) {
                builder.float_title_bar = Title.ADAPTER.redact(builder.float_title_bar);
            }
            if (builder.float_title_operation != null) {
                builder.float_title_operation = Operation.ADAPTER.redact(builder.float_title_operation);
            }
            if (builder.poster != null) {
                builder.poster = Poster.ADAPTER.redact(builder.poster);
            }
            if (builder.entry_bar != null) {
                builder.entry_bar = FloatTopicEntryBar.ADAPTER.redact(builder.entry_bar);
            }
            if (builder.post_btn_operation != null) {
                builder.post_btn_operation = Operation.ADAPTER.redact(builder.post_btn_operation);
            }
            // All unknown fields are dropped from the redacted copy, whatever they held.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Collects field values before build(); its fields are public so that redact can rewrite them
     * directly.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<FloatTopicCard, Builder> {
        public Integer card_index;
        public FloatTopicEntryBar entry_bar;
        public Title float_title_bar;
        public Operation float_title_operation;
        public Operation post_btn_operation;
        public Poster poster;
        public String topic_id;
        public String vid;

        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public Builder float_title_bar(Title float_title_bar) {
            this.float_title_bar = float_title_bar;
            return this;
        }

        public Builder float_title_operation(Operation operation) {
            this.float_title_operation = operation;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder card_index(Integer card_index) {
            this.card_index = card_index;
            return this;
        }

        public Builder entry_bar(FloatTopicEntryBar entry_bar) {
            this.entry_bar = entry_bar;
            return this;
        }

        public Builder post_btn_operation(Operation operation) {
            this.post_btn_operation = operation;
            return this;
        }

        public FloatTopicCard build() {
            // Builds the card from the current field values, nulls included, together with the
            // unknown fields gathered through addUnknownField.
            return new FloatTopicCard(this.topic_id, this.float_title_bar, this.float_title_operation, this.vid, this.poster, this.card_index, this.entry_bar, this.post_btn_operation, super.buildUnknownFields());
        }
    }
}
