/*
 * Holds one collection card as an immutable Wire protobuf message with six optional fields, any of
 * which may be null to mean absent. A card is made through the constructors, or by filling a
 * Builder and calling build(); newBuilder() turns a card back into a Builder for edits.
 * ProtoAdapter_FloatCollectionCard converts between cards and bytes. encodedSize and encode walk
 * tags 1 to 6 and skip null fields, and decode fills a Builder tag by tag. Tags the reader does
 * not recognise are kept as unknown fields, so decoding and then re-encoding carries them through.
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

public final class FloatCollectionCard extends Message<FloatCollectionCard, FloatCollectionCard.Builder> {
    /**
     * Single shared adapter handed to the superclass by both constructors; nested fields use their
     * own types' ADAPTER constants in the same way.
     */
    public static final ProtoAdapter<FloatCollectionCard> ADAPTER = new ProtoAdapter_FloatCollectionCard();

    public static final String DEFAULT_COLLECTION_ID = "";

    public static final String DEFAULT_VID = "";

    private static final long serialVersionUID = 0L;

    /**
     * 合集ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String collection_id;

    /**
     * 合集标题
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title collection_title;

    /**
     * 合集对应vid
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * 海报
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    /**
     * 信息标签
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER"
    )
    public final MarkLabelList mark_label_list;

    /**
     * Tag 6 must match case 6 in decode and the tag used in encodedSize and encode; the tag
     * numbers, not the field order, define the wire format.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    /**
     * Convenience constructor for a card with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public FloatCollectionCard(String collection_id, Title collection_title, String vid, Poster poster,
                               MarkLabelList mark_label_list, ExtraData extra_data) {
        this(collection_id, collection_title, vid, poster, mark_label_list, extra_data, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given with no null checks. Null means the field is absent and is left
     * out of encoding and toString.
     */
    public FloatCollectionCard(String collection_id, Title collection_title, String vid, Poster poster,
                               MarkLabelList mark_label_list, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.collection_id = collection_id;
        this.collection_title = collection_title;
        this.vid = vid;
        this.poster = poster;
        this.mark_label_list = mark_label_list;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.collection_id = collection_id;
        builder.collection_title = collection_title;
        builder.vid = vid;
        builder.poster = poster;
        builder.mark_label_list = mark_label_list;
        builder.extra_data = extra_data;
        // Unknown fields are carried into the builder as well, so build() on an unchanged builder
        // gives a card equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatCollectionCard)) return false;
        FloatCollectionCard o = (FloatCollectionCard) other;
        // Unknown fields take part in equality, so two cards with the same six fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(collection_id, o.collection_id)
                && Internal.equals(collection_title, o.collection_title)
                && Internal.equals(vid, o.vid)
                && Internal.equals(poster, o.poster)
                && Internal.equals(mark_label_list, o.mark_label_list)
                && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value kept by Message, and 0 means not yet computed, so a hash
        // that really comes out as 0 is recomputed on every call. Fields are folded in declaration
        // order with a factor of 37, and a null field counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (collection_id != null ? collection_id.hashCode() : 0);
            result = result * 37 + (collection_title != null ? collection_title.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (mark_label_list != null ? mark_label_list.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (collection_id != null) builder.append(", collection_id=").append(collection_id);
        if (collection_title != null) builder.append(", collection_title=").append(collection_title);
        if (vid != null) builder.append(", vid=").append(vid);
        if (poster != null) builder.append(", poster=").append(poster);
        if (mark_label_list != null) builder.append(", mark_label_list=").append(mark_label_list);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        // Each present field adds a leading ", ", so replace(0, 2, ...) swaps the first separator
        // for the class name. With every field null the buffer is empty and the result is just
        // "FloatCollectionCard{}".
        return builder.replace(0, 2, "FloatCollectionCard{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FloatCollectionCard, Builder> {
        public String collection_id;

        public Title collection_title;

        public String vid;

        public Poster poster;

        public MarkLabelList mark_label_list;

        public ExtraData extra_data;

        /**
         * 合集ID
         */
        public Builder collection_id(String collection_id) {
            this.collection_id = collection_id;
            return this;
        }

        /**
         * 合集标题
         */
        public Builder collection_title(Title collection_title) {
            this.collection_title = collection_title;
            return this;
        }

        /**
         * 合集对应vid
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * 海报
         */
        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        /**
         * 信息标签
         */
        public Builder mark_label_list(MarkLabelList mark_label_list) {
            this.mark_label_list = mark_label_list;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public FloatCollectionCard build() {
            // buildUnknownFields() gathers the fields added during decode or copied in by
            // newBuilder. No field is required, so build() succeeds even with every field null.
            return new FloatCollectionCard(collection_id, collection_title, vid, poster, mark_label_list, extra_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FloatCollectionCard extends ProtoAdapter<FloatCollectionCard> {
        public ProtoAdapter_FloatCollectionCard() {
            // LENGTH_DELIMITED because a card nested in another message is written as a
            // length-prefixed submessage.
            super(FieldEncoding.LENGTH_DELIMITED, FloatCollectionCard.class);
        }

        @Override
        public int encodedSize(FloatCollectionCard value) {
            // Must add up to exactly the bytes encode writes, since the length prefix of an
            // enclosing message is taken from it. Example: a card holding only collection_id "abc"
            // costs one key byte (tag 1, wire type 2 gives 10), one length byte and three bytes of
            // text, 5 in all.
            return (value.collection_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.collection_id) : 0)
                    + (value.collection_title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.collection_title) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0)
                    + (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(4, value.poster) : 0)
                    + (value.mark_label_list != null ? MarkLabelList.ADAPTER.encodedSizeWithTag(5, value.mark_label_list) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FloatCollectionCard value) throws IOException {
            if (value.collection_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection_id);
            if (value.collection_title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.collection_title);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 4, value.poster);
            if (value.mark_label_list != null) MarkLabelList.ADAPTER.encodeWithTag(writer, 5, value.mark_label_list);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
            // Unknown fields go after all known ones, written as raw bytes already in wire form.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FloatCollectionCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. A tag seen twice replaces
            // the earlier value, because each setter just assigns.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.collection_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.collection_title(Title.ADAPTER.decode(reader)); break;
                    case 3: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 5: builder.mark_label_list(MarkLabelList.ADAPTER.decode(reader)); break;
                    case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its wire type and kept, so re-encoding
                        // the card writes it back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, so the reader can carry on in any enclosing
            // message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FloatCollectionCard redact(FloatCollectionCard value) {
            // Works on a new builder, so the input card is left unchanged. collection_id and vid
            // are kept as they are, each nested message goes through its own adapter's redact, and
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.collection_title != null) builder.collection_title = Title.ADAPTER.redact(builder.collection_title);
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.mark_label_list != null) builder.mark_label_list = MarkLabelList.ADAPTER.redact(builder.mark_label_list);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
