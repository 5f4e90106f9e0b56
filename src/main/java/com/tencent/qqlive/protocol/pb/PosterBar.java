/*
 * An immutable protobuf message with six optional fields under tags 1 to 6: a poster, a button, a
 * repeated list of title infos, two rich titles and column info. The Builder collects values, and
 * build() turns them into an immutable instance. ADAPTER decodes by reading tags into a fresh
 * Builder. It encodes each present field in tag order, then the retained unknown-field bytes.
 * encodedSize mirrors encode exactly. Unknown tags survive a decode-then-encode round trip, and
 * redact returns a copy with nested messages redacted and unknown fields dropped.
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
import java.util.List;

import okio.ByteString;

public final class PosterBar extends Message<PosterBar, PosterBar.Builder> {
    /**
     * The one shared adapter, passed to super in the constructor and used for all encoding and
     * decoding of this type.
     */
    public static final ProtoAdapter<PosterBar> ADAPTER = new ProtoAdapter_PosterBar();

    private static final long serialVersionUID = 0L;

    /**
     * Singular message fields may be null, which means absent: encode, encodedSize, toString and
     * redact all skip a null field.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
    )
    public final Button button;

    /**
     * Built through Internal.immutableCopyOf, so this list is never null, and equals and hashCode
     * use it without null checks.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.FeedDetailTitleInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedDetailTitleInfo> extra_title_info_list;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.RichTitle#ADAPTER"
    )
    public final RichTitle highlight_title;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ColumnInfo#ADAPTER"
    )
    public final ColumnInfo column_info;

    /**
     * Uses the same RichTitle adapter as highlight_title; on the wire the two differ only by tag,
     * 4 or 6.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.RichTitle#ADAPTER"
    )
    public final RichTitle audience_count_title;

    public PosterBar(Poster poster, Button button, List<FeedDetailTitleInfo> extra_title_info_list, RichTitle highlight_title, ColumnInfo column_info, RichTitle audience_count_title) {
        // Builds a message with no unknown fields.
        this(poster, button, extra_title_info_list, highlight_title, column_info, audience_count_title, ByteString.EMPTY);
    }

    public PosterBar(Poster poster, Button button, List<FeedDetailTitleInfo> extra_title_info_list, RichTitle highlight_title, ColumnInfo column_info, RichTitle audience_count_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.button = button;
        // Yields an unmodifiable list, so later edits to the list passed in through a Builder
        // cannot change this message.
        this.extra_title_info_list = Internal.immutableCopyOf("extra_title_info_list", extra_title_info_list);
        this.highlight_title = highlight_title;
        this.column_info = column_info;
        this.audience_count_title = audience_count_title;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        builder.button = button;
        // Gives the builder a mutable list, so adds and redaction on the builder leave this
        // message's own list untouched.
        builder.extra_title_info_list = Internal.copyOf("extra_title_info_list", extra_title_info_list);
        builder.highlight_title = highlight_title;
        builder.column_info = column_info;
        builder.audience_count_title = audience_count_title;
        // Carries the unknown fields over so a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PosterBar)) return false;
        PosterBar o = (PosterBar) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(button, o.button)
                && extra_title_info_list.equals(o.extra_title_info_list)
                && Internal.equals(highlight_title, o.highlight_title)
                && Internal.equals(column_info, o.column_info)
                && Internal.equals(audience_count_title, o.audience_count_title);
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 recomputes on every call. Each null field adds 0 before the
        // next multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (button != null ? button.hashCode() : 0);
            result = result * 37 + extra_title_info_list.hashCode();
            result = result * 37 + (highlight_title != null ? highlight_title.hashCode() : 0);
            result = result * 37 + (column_info != null ? column_info.hashCode() : 0);
            result = result * 37 + (audience_count_title != null ? audience_count_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (poster != null) builder.append(", poster=").append(poster);
        if (button != null) builder.append(", button=").append(button);
        if (!extra_title_info_list.isEmpty()) builder.append(", extra_title_info_list=").append(extra_title_info_list);
        if (highlight_title != null) builder.append(", highlight_title=").append(highlight_title);
        if (column_info != null) builder.append(", column_info=").append(column_info);
        if (audience_count_title != null) builder.append(", audience_count_title=").append(audience_count_title);
        // Each present field is written with a leading ", ", and replace(0, 2, ...) turns the
        // first separator into the class name. With only a button set, ", button=B" becomes
        // "PosterBar{button=B}". With no fields set, replace clamps to the empty buffer and gives
        // "PosterBar{}".
        return builder.replace(0, 2, "PosterBar{").append('}').toString();
    }

    public static final class ProtoAdapter_PosterBar extends ProtoAdapter<PosterBar> {
        public ProtoAdapter_PosterBar() {
            super(FieldEncoding.LENGTH_DELIMITED, PosterBar.class);
        }

        @Override
        public PosterBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop so the
            // reader can check that the message's length-delimited bounds were consumed.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated singular tag simply overwrites through the setter, so the last
                    // occurrence on the wire wins.
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 2: builder.button(Button.ADAPTER.decode(reader)); break;
                    // Each tag-3 occurrence appends one element to the builder's initially empty
                    // mutable list, so elements accumulate in wire order.
                    case 3: builder.extra_title_info_list.add(FeedDetailTitleInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.highlight_title(RichTitle.ADAPTER.decode(reader)); break;
                    case 5: builder.column_info(ColumnInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.audience_count_title(RichTitle.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read raw according to their wire encoding and kept on
                        // the builder, so build() keeps them in the message.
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
        public void encode(ProtoWriter writer, PosterBar value) throws IOException {
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            if (value.button != null) Button.ADAPTER.encodeWithTag(writer, 2, value.button);
            // No null check is needed because the list is never null; an empty list writes
            // nothing.
            FeedDetailTitleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.extra_title_info_list);
            if (value.highlight_title != null) RichTitle.ADAPTER.encodeWithTag(writer, 4, value.highlight_title);
            if (value.column_info != null) ColumnInfo.ADAPTER.encodeWithTag(writer, 5, value.column_info);
            if (value.audience_count_title != null) RichTitle.ADAPTER.encodeWithTag(writer, 6, value.audience_count_title);
            // Unknown fields go after all known fields, as raw bytes already holding their own
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PosterBar value) {
            int size = 0;
            if (value.poster != null) size += Poster.ADAPTER.encodedSizeWithTag(1, value.poster);
            if (value.button != null) size += Button.ADAPTER.encodedSizeWithTag(2, value.button);
            size += FeedDetailTitleInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.extra_title_info_list);
            if (value.highlight_title != null) size += RichTitle.ADAPTER.encodedSizeWithTag(4, value.highlight_title);
            if (value.column_info != null) size += ColumnInfo.ADAPTER.encodedSizeWithTag(5, value.column_info);
            if (value.audience_count_title != null) size += RichTitle.ADAPTER.encodedSizeWithTag(6, value.audience_count_title);
            // Must equal the byte count that encode writes, because an enclosing message uses this
            // size as the length prefix.
            return size + value.unknownFields().size();
        }

        @Override
        public PosterBar redact(PosterBar value) {
            // Redaction works on a builder copy, so the original message is unchanged; nested
            // messages are redacted through their own adapters.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.button != null) builder.button = Button.ADAPTER.redact(builder.button);
            // Replaces elements in place, which works because newBuilder gave the builder its own
            // mutable list.
            Internal.redactElements(builder.extra_title_info_list, FeedDetailTitleInfo.ADAPTER);
            if (builder.highlight_title != null) builder.highlight_title = RichTitle.ADAPTER.redact(builder.highlight_title);
            if (builder.column_info != null) builder.column_info = ColumnInfo.ADAPTER.redact(builder.column_info);
            if (builder.audience_count_title != null) builder.audience_count_title = RichTitle.ADAPTER.redact(builder.audience_count_title);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<PosterBar, Builder> {
        public Poster poster;
        public Button button;
        public List<FeedDetailTitleInfo> extra_title_info_list;
        public RichTitle highlight_title;
        public ColumnInfo column_info;
        public RichTitle audience_count_title;

        public Builder() {
            // Starts with an empty mutable list so decode can add elements directly without
            // calling the list setter.
            this.extra_title_info_list = Internal.newMutableList();
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder button(Button button) {
            this.button = button;
            return this;
        }

        public Builder extra_title_info_list(List<FeedDetailTitleInfo> extra_title_info_list) {
            // Rejects null elements up front; the list itself is stored as given until build()
            // makes the unmodifiable list.
            Internal.checkElementsNotNull(extra_title_info_list);
            this.extra_title_info_list = extra_title_info_list;
            return this;
        }

        public Builder highlight_title(RichTitle highlight_title) {
            this.highlight_title = highlight_title;
            return this;
        }

        public Builder column_info(ColumnInfo column_info) {
            this.column_info = column_info;
            return this;
        }

        public Builder audience_count_title(RichTitle audience_count_title) {
            this.audience_count_title = audience_count_title;
            return this;
        }

        @Override
        public PosterBar build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, in the order added.
            return new PosterBar(poster, button, extra_title_info_list, highlight_title, column_info, audience_count_title, super.buildUnknownFields());
        }
    }
}
