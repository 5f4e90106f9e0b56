/*
 * A protobuf message for a card with eight optional string fields (tags 1 to 8), made of an
 * immutable value class, a mutable Builder and an adapter that converts it to and from bytes.
 * Decoding reads each tag into a Builder, keeps unrecognized tags as unknown fields, then calls
 * build(); encoding writes each non-null field in tag order, followed by the unknown bytes
 * unchanged. A null field means the field is absent: it is neither encoded nor printed. equals and
 * hashCode include the unknown fields, and hashCode caches its result in the inherited hashCode
 * field.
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

public final class VIPKingKongCard extends Message<VIPKingKongCard, VIPKingKongCard.Builder> {
    /**
     * One shared adapter instance, handed to every instance through the constructor's super call,
     * so the base Message class serializes with these field rules.
     */
    public static final ProtoAdapter<VIPKingKongCard> ADAPTER = new ProtoAdapter_VIPKingKongCard();

    private static final long serialVersionUID = 0L;

    /**
     * These empty-string defaults are never assigned by the constructors or the Builder, so a
     * field left unset stays null rather than "".
     */
    public static final String DEFAULT_BACKGROUND_URL = "";

    public static final String DEFAULT_MARK_LABEL = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_SUB_TITLE_COLOR = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_TITLE_COLOR = "";

    public static final String DEFAULT_UNIT_ICON_FIRST = "";

    public static final String DEFAULT_UNIT_ICON_SECOND = "";

    /**
     * Tag numbers identify fields on the wire; renumbering a field makes previously encoded bytes
     * decode into the wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_color;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title_color;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mark_label;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unit_icon_first;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unit_icon_second;

    public VIPKingKongCard(String title, String title_color, String sub_title, String sub_title_color, String background_url, String mark_label, String unit_icon_first, String unit_icon_second) {
        // Delegates with ByteString.EMPTY, so a card built this way equals a decoded card only if
        // the decoded bytes carried no unrecognized tags.
        this(title, title_color, sub_title, sub_title_color, background_url, mark_label, unit_icon_first, unit_icon_second, ByteString.EMPTY);
    }

    public VIPKingKongCard(String title, String title_color, String sub_title, String sub_title_color, String background_url, String mark_label, String unit_icon_first, String unit_icon_second, ByteString unknownFields) {
        // The base class stores the adapter and unknown bytes; unknownFields() later returns these
        // bytes for equality, hashing, encoding and newBuilder.
        super(ADAPTER, unknownFields);
        this.title = title;
        this.title_color = title_color;
        this.sub_title = sub_title;
        this.sub_title_color = sub_title_color;
        this.background_url = background_url;
        this.mark_label = mark_label;
        this.unit_icon_first = unit_icon_first;
        this.unit_icon_second = unit_icon_second;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown bytes, so building the copy unchanged yields a card
        // equal to this one; redact depends on this before it clears the unknown part.
        Builder builder = new Builder();
        builder.title = title;
        builder.title_color = title_color;
        builder.sub_title = sub_title;
        builder.sub_title_color = sub_title_color;
        builder.background_url = background_url;
        builder.mark_label = mark_label;
        builder.unit_icon_first = unit_icon_first;
        builder.unit_icon_second = unit_icon_second;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPKingKongCard)) return false;
        VIPKingKongCard o = (VIPKingKongCard) other;
        // Unknown bytes take part in equality, so two cards with identical strings but different
        // unrecognized tags compare unequal; Internal.equals lets two nulls match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(title_color, o.title_color)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(sub_title_color, o.sub_title_color)
                && Internal.equals(background_url, o.background_url)
                && Internal.equals(mark_label, o.mark_label)
                && Internal.equals(unit_icon_first, o.unit_icon_first)
                && Internal.equals(unit_icon_second, o.unit_icon_second);
    }

    @Override
    public int hashCode() {
        // Zero marks "not yet computed", so a card whose real hash is 0 is recomputed on every
        // call, giving the same result each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds one field's hash, with null counting as 0; for
            // example, accumulated value 1 and title "a" (hash 97) gives 1*37+97 = 134; int
            // overflow simply wraps.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (sub_title_color != null ? sub_title_color.hashCode() : 0);
            result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
            result = result * 37 + (mark_label != null ? mark_label.hashCode() : 0);
            result = result * 37 + (unit_icon_first != null ? unit_icon_first.hashCode() : 0);
            result = result * 37 + (unit_icon_second != null ? unit_icon_second.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is prefixed with ", ", and only non-null fields appear.
        if (title != null) builder.append(", title=").append(title);
        if (title_color != null) builder.append(", title_color=").append(title_color);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (sub_title_color != null) builder.append(", sub_title_color=").append(sub_title_color);
        if (background_url != null) builder.append(", background_url=").append(background_url);
        if (mark_label != null) builder.append(", mark_label=").append(mark_label);
        if (unit_icon_first != null) builder.append(", unit_icon_first=").append(unit_icon_first);
        if (unit_icon_second != null) builder.append(", unit_icon_second=").append(unit_icon_second);
        // Replaces the leading ", " with the class prefix; with only title "x" set, ", title=x"
        // becomes "VIPKingKongCard{title=x}", and with every field null the empty buffer becomes
        // "VIPKingKongCard{}", because replace clamps the end index to the length.
        return builder.replace(0, 2, "VIPKingKongCard{").append('}').toString();
    }

    /**
     * Mutable accumulator used both by callers and by decode; setters do no validation, accept
     * null and return this for chaining.
     */
    public static final class Builder extends Message.Builder<VIPKingKongCard, Builder> {
        public String title;

        public String title_color;

        public String sub_title;

        public String sub_title_color;

        public String background_url;

        public String mark_label;

        public String unit_icon_first;

        public String unit_icon_second;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder sub_title_color(String sub_title_color) {
            this.sub_title_color = sub_title_color;
            return this;
        }

        public Builder background_url(String background_url) {
            this.background_url = background_url;
            return this;
        }

        public Builder mark_label(String mark_label) {
            this.mark_label = mark_label;
            return this;
        }

        public Builder unit_icon_first(String unit_icon_first) {
            this.unit_icon_first = unit_icon_first;
            return this;
        }

        public Builder unit_icon_second(String unit_icon_second) {
            this.unit_icon_second = unit_icon_second;
            return this;
        }

        @Override
        public VIPKingKongCard build() {
            // buildUnknownFields returns whatever was collected through addUnknownField during
            // decode or through addUnknownFields in newBuilder.
            return new VIPKingKongCard(title, title_color, sub_title, sub_title_color, background_url, mark_label, unit_icon_first, unit_icon_second, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VIPKingKongCard extends ProtoAdapter<VIPKingKongCard> {
        public ProtoAdapter_VIPKingKongCard() {
            // LENGTH_DELIMITED because a nested message of this type is written as a length prefix
            // followed by its field bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VIPKingKongCard.class);
        }

        @Override
        public int encodedSize(VIPKingKongCard value) {
            // Must agree byte for byte with encode, using the same null checks and tags; the size
            // of a containing message is computed here, so any mismatch breaks the length prefixes
            // written around this card.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_color) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.sub_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title_color) : 0)
                    + (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.background_url) : 0)
                    + (value.mark_label != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.mark_label) : 0)
                    + (value.unit_icon_first != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.unit_icon_first) : 0)
                    + (value.unit_icon_second != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.unit_icon_second) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPKingKongCard value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_color);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.sub_title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title_color);
            if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.background_url);
            if (value.mark_label != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mark_label);
            if (value.unit_icon_first != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unit_icon_first);
            if (value.unit_icon_second != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.unit_icon_second);
            // Unknown bytes are appended after the known fields, unchanged, so tags this class
            // does not recognize survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPKingKongCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds; nextTag returns -1 once they are reached, and
            // endMessage must receive the same token to leave the nested scope.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag occurs more than once, each setter call overwrites the previous
                    // value, so the last occurrence wins.
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.sub_title_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.background_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.mark_label(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.unit_icon_first(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.unit_icon_second(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For an unrecognized tag, the wire encoding is peeked so that the
                        // matching raw adapter consumes exactly that value, which is then stored
                        // so encode can write it back.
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
        public VIPKingKongCard redact(VIPKingKongCard value) {
            // No field here is marked as redacted, so redaction keeps all eight strings and only
            // drops the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
