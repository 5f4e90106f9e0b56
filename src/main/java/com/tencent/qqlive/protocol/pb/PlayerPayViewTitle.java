/*
 * Defines an immutable protobuf message in the Wire style for a title block: four optional strings
 * (title, hint, hint colour, hint icon URL), an optional nested Operation, and a string-to-string
 * report map. As in the other messages of this package, a Builder collects values and build()
 * hands them to the full constructor, which freezes the map. The static ADAPTER sizes and writes
 * each non-null field under tags 1 to 6, followed by the unknown-field bytes. Decoding fills a
 * Builder tag by tag and keeps unrecognised tags. redact() redacts only the nested Operation and
 * drops the unknown bytes.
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
import java.util.Map;

import okio.ByteString;

public final class PlayerPayViewTitle extends Message<PlayerPayViewTitle, PlayerPayViewTitle.Builder> {
    /**
     * The shared static adapter, also named in annotations elsewhere as
     * "PlayerPayViewTitle#ADAPTER" and passed to the superclass constructor.
     */
    public static final ProtoAdapter<PlayerPayViewTitle> ADAPTER = new ProtoAdapter_PlayerPayViewTitle();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_HINT = "";

    public static final String DEFAULT_HINT_COLOR = "";

    public static final String DEFAULT_HINT_ICON_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hint;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hint_color;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hint_icon_url;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * Map field at tag 6: each entry is its own record with a string key and a string value, and
     * decode merges them so that a repeated key keeps the later value.
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    public PlayerPayViewTitle(String title, String hint, String hint_color, String hint_icon_url, Operation operation, Map<String, String> report_dict) {
        // Delegates with ByteString.EMPTY for messages built without unknown fields.
        this(title, hint, hint_color, hint_icon_url, operation, report_dict, ByteString.EMPTY);
    }

    public PlayerPayViewTitle(String title, String hint, String hint_color, String hint_icon_url, Operation operation, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.hint = hint;
        this.hint_color = hint_color;
        this.hint_icon_url = hint_icon_url;
        this.operation = operation;
        // Only the map is frozen; the strings and operation may stay null, and null means the tag
        // is simply absent when encoding.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.hint = hint;
        builder.hint_color = hint_color;
        builder.hint_icon_url = hint_icon_url;
        builder.operation = operation;
        // A mutable map copy plus the unknown bytes give the builder everything needed to rebuild
        // an equal message.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerPayViewTitle)) return false;
        PlayerPayViewTitle o = (PlayerPayViewTitle) other;
        // Unknown bytes are compared first, and fields that may be null go through
        // Internal.equals, so two nulls count as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(hint, o.hint)
                && Internal.equals(hint_color, o.hint_color)
                && Internal.equals(hint_icon_url, o.hint_icon_url)
                && Internal.equals(operation, o.operation)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. Each step
        // multiplies by 37 and adds the field's hash, or 0 for null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (hint != null ? hint.hashCode() : 0);
            result = result * 37 + (hint_color != null ? hint_color.hashCode() : 0);
            result = result * 37 + (hint_icon_url != null ? hint_icon_url.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (hint != null) builder.append(", hint=").append(hint);
        if (hint_color != null) builder.append(", hint_color=").append(hint_color);
        if (hint_icon_url != null) builder.append(", hint_icon_url=").append(hint_icon_url);
        if (operation != null) builder.append(", operation=").append(operation);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // The leading ", " of the first part is replaced with the class prefix; if every field is
        // null or empty, the result is "PlayerPayViewTitle{}".
        return builder.replace(0, 2, "PlayerPayViewTitle{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerPayViewTitle, Builder> {
        public String title;

        public String hint;

        public String hint_color;

        public String hint_icon_url;

        public Operation operation;

        public Map<String, String> report_dict;

        /**
         * The map starts empty and mutable so that decode can putAll into it straight away.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder hint_color(String hint_color) {
            this.hint_color = hint_color;
            return this;
        }

        public Builder hint_icon_url(String hint_icon_url) {
            this.hint_icon_url = hint_icon_url;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Null keys or values are rejected, but the caller's own map is kept, so the caller's
            // later edits still count until build() freezes it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public PlayerPayViewTitle build() {
            // buildUnknownFields supplies the bytes gathered from unrecognised tags or copied in
            // by newBuilder.
            return new PlayerPayViewTitle(title, hint, hint_color, hint_icon_url, operation, report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PlayerPayViewTitle extends ProtoAdapter<PlayerPayViewTitle> {
        /**
         * The map adapter is built once and reused for tag 6 in encodedSize, encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_PlayerPayViewTitle() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayViewTitle.class);
        }

        @Override
        public int encodedSize(PlayerPayViewTitle value) {
            // Has to mirror encode field for field: null fields add 0, an empty map adds 0, and
            // the unknown bytes add their raw length.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hint) : 0)
                    + (value.hint_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.hint_color) : 0)
                    + (value.hint_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.hint_icon_url) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.operation) : 0)
                    + report_dict.encodedSizeWithTag(6, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayViewTitle value) throws IOException {
            // Fields go out in tag order 1 to 6, and the preserved unknown bytes are written after
            // all of them.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hint);
            if (value.hint_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hint_color);
            if (value.hint_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.hint_icon_url);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
            report_dict.encodeWithTag(writer, 6, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerPayViewTitle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1, which marks the end of the range opened by
            // beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A string tag that repeats is set again each time, so the final occurrence
                    // wins.
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.hint(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.hint_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.hint_icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    // Entries are merged into the builder's map rather than replacing it, so
                    // several tag-6 records add up.
                    case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    // An unrecognised tag is read by its peeked wire encoding and stored as an
                    // unknown field, which lets it survive a re-encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage and must use the same token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerPayViewTitle redact(PlayerPayViewTitle value) {
            Builder builder = value.newBuilder();
            // Only the nested Operation goes through redaction; the four strings and report_dict
            // are copied through unchanged, and the unknown bytes are cleared next.
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
