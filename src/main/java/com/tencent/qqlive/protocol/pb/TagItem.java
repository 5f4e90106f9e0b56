/*
 * Immutable protobuf message built on the Wire runtime. It carries a nested TagKey, four optional
 * scalars (title, icon, limit, text) and two string-to-string maps, report_dict and page_params.
 * Instances come from Builder, or from ProtoAdapter_TagItem.decode, which fills a Builder field by
 * field and calls build. Encoding runs through the shared ADAPTER: encodedSize and encode walk the
 * same fields in tag order and append preserved unknown bytes, so the two methods must stay in
 * step. newBuilder copies a message back into a Builder, and redact uses that copy to redact the
 * nested key and drop unknown fields.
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

public final class TagItem extends Message<TagItem, TagItem.Builder> {
    public static final String DEFAULT_ICON = "";

    public static final Integer DEFAULT_LIMIT = 0;

    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0L;

    /**
     * One adapter instance is shared by all TagItem objects; the constructor passes it to Message,
     * which uses it for serialization.
     */
    public static final ProtoAdapter<TagItem> ADAPTER = new ProtoAdapter_TagItem();

    /**
     * Fields are declared alphabetically, not by tag; the wire layout comes from the tag numbers,
     * and encode writes them 1 through 7.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.TagKey#ADAPTER"
    )
    public final TagKey key;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer limit;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_params;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    public TagItem(TagKey key, String title, String icon, Integer limit, String text, Map<String, String> report_dict, Map<String, String> page_params) {
        this(key, title, icon, limit, text, report_dict, page_params, ByteString.EMPTY);
    }

    /**
     * The key and scalars are stored as given, so a null means the field was absent; the DEFAULT_
     * constants are not applied here. Both maps pass through Wire's Internal.immutableCopyOf, so
     * later edits to the caller's maps do not reach the message.
     */
    public TagItem(TagKey key, String title, String icon, Integer limit, String text, Map<String, String> report_dict, Map<String, String> page_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.limit = limit;
        this.text = text;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.key = this.key;
        builder.title = this.title;
        builder.icon = this.icon;
        builder.limit = this.limit;
        builder.text = this.text;
        // The maps come back as mutable copies, so the builder can be edited without touching this
        // immutable message. Unknown fields are carried over so that a rebuilt message still
        // re-encodes them.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.page_params = Internal.copyOf("page_params", this.page_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TagItem)) {
            return false;
        }
        TagItem o = (TagItem) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different preserved unknown bytes are not equal. The maps are compared without null
        // checks and so are assumed non-null.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.key, o.key) && Internal.equals(this.title, o.title) && Internal.equals(this.icon, o.icon) && Internal.equals(this.limit, o.limit) && Internal.equals(this.text, o.text) && this.report_dict.equals(o.report_dict) && this.page_params.equals(o.page_params)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed; a
        // message whose real hash is 0 therefore recomputes on every call.
        int result = this.hashCode;
        if (result == 0) {
            // Each field folds in as 37 times the running value plus its own hash, with null
            // counting as 0. With every field null and both maps empty, the result is 37^7 times
            // the unknown-fields hash, wrapped to int.
            result = 37 * (37 * (37 * (37 * (37 * (37 * (37 * unknownFields().hashCode() + (this.key != null ? this.key.hashCode() : 0)) + (this.title != null ? this.title.hashCode() : 0)) + (this.icon != null ? this.icon.hashCode() : 0)) + (this.limit != null ? this.limit.hashCode() : 0)) + (this.text != null ? this.text.hashCode() : 0)) + this.report_dict.hashCode()) + this.page_params.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present part is appended with a leading ", " and absent or empty parts are
        // skipped.
        StringBuilder builder = new StringBuilder();
        if (this.key != null) {
            builder.append(", key=");
            builder.append(this.key);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.icon != null) {
            builder.append(", icon=");
            builder.append(this.icon);
        }
        if (this.limit != null) {
            builder.append(", limit=");
            builder.append(this.limit);
        }
        if (this.text != null) {
            builder.append(", text=");
            builder.append(this.text);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        if (!this.page_params.isEmpty()) {
            builder.append(", page_params=");
            builder.append(this.page_params);
        }
        // The leading comma and space are swapped for the prefix. For example, title "a" alone
        // gives "TagItem{title=a}", and with nothing set the empty builder yields "TagItem{}".
        StringBuilder replace = builder.replace(0, 2, "TagItem{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_TagItem extends ProtoAdapter<TagItem> {
        /**
         * Map adapters for fields 6 and 7 are built once per adapter instance and reused by
         * encodedSize, encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_TagItem() {
            super(FieldEncoding.LENGTH_DELIMITED, TagItem.class);
        }

        /**
         * Returns the byte count that encode writes for value: each non-null field's tagged size,
         * both maps' tagged sizes and the raw unknown bytes.
         */
        public int encodedSize(TagItem value) {
            int i = 0;
            int encodedSizeWithTag = value.key != null ? TagKey.ADAPTER.encodedSizeWithTag(1, value.key) : 0;
            if (value.title != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
            }
            // Any field added to encode must be added here too, or the computed length will not
            // match the bytes written.
            return ((((i + (encodedSizeWithTag + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon) : 0))) + (value.limit != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.limit) : 0)) + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text) : 0)) + this.report_dict.encodedSizeWithTag(6, value.report_dict)) + this.page_params.encodedSizeWithTag(7, value.page_params) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TagItem value) throws IOException {
            if (value.key != null) {
                TagKey.ADAPTER.encodeWithTag(writer, 1, value.key);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (value.icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon);
            }
            if (value.limit != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.limit);
            }
            if (value.text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
            }
            // The maps are encoded without a null check; an empty map adds no bytes.
            this.report_dict.encodeWithTag(writer, 6, value.report_dict);
            this.page_params.encodeWithTag(writer, 7, value.page_params);
            // Unknown fields captured during decode are written back verbatim after the known
            // ones.
            writer.writeBytes(value.unknownFields());
        }

        public TagItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds and must be handed back to
            // endMessage once nextTag reports the end.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 when the message's bytes are used up, which ends the loop
                // through build.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.key(TagKey.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.icon(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.limit(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.text(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            // Each tag 6 record decodes to one entry, which putAll merges in, so a
                            // key seen twice keeps the later value. Scalar tags repeated in the
                            // input likewise keep the last value.
                            builder.report_dict.putAll(this.report_dict.decode(reader));
                            break;
                        case 7:
                            builder.page_params.putAll(this.page_params.decode(reader));
                            break;
                        default:
                            // Tags this class does not know are read according to their wire
                            // encoding and kept in the builder, so they survive a decode and
                            // re-encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public TagItem redact(TagItem value) {
            // Works on a builder copy, so the original is untouched. Only the nested key passes
            // through TagKey's redaction; all other fields are kept.
            Builder builder = value.newBuilder();
            if (builder.key != null) {
                builder.key = TagKey.ADAPTER.redact(builder.key);
            }
            // Preserved unknown bytes are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging object whose public fields may be set directly or through the chained
     * setters; build snapshots them into a TagItem.
     */
    public static final class Builder extends Message.Builder<TagItem, Builder> {
        public String icon;

        public TagKey key;

        public Integer limit;

        public Map<String, String> page_params;

        public Map<String, String> report_dict;

        public String text;

        public String title;

        public Builder() {
            // The maps start empty and mutable so that decode can merge entries into them with
            // putAll.
            this.report_dict = Internal.newMutableMap();
            this.page_params = Internal.newMutableMap();
        }

        public Builder key(TagKey key) {
            this.key = key;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Wire's check rejects null keys or values; the caller's map itself is then kept
            // rather than a copy, and build copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder page_params(Map<String, String> page_params) {
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public TagItem build() {
            // Unknown fields gathered through addUnknownField or addUnknownFields are finalized
            // here and passed to the constructor.
            return new TagItem(this.key, this.title, this.icon, this.limit, this.text, this.report_dict, this.page_params, super.buildUnknownFields());
        }
    }
}
