/*
 * Holds one tab module description as an immutable protobuf message on the Wire runtime: scalar
 * fields, a string-to-string parameter map, an extra-data message, and a nested list message that
 * lets tabs contain sub-tabs. Messages come from Builder.build, or from
 * ProtoAdapter_TabModuleInfo.decode, which reads tags into a fresh Builder and then builds.
 * Encoding goes back through the same adapter, which sizes and writes each non-null field by tag
 * and then appends any unknown fields kept from decoding. The parameter map is copied when a
 * message is built and again when newBuilder makes a builder, so a message and a builder never
 * share a mutable map.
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

/**
 * Immutable once constructed; change a value by calling newBuilder, setting fields, and building a
 * new instance.
 */
public final class TabModuleInfo extends Message<TabModuleInfo, TabModuleInfo.Builder> {
    /**
     * The single adapter passed to the Message superclass; encode, decode, encodedSize and redact
     * for this type all go through it.
     */
    public static final ProtoAdapter<TabModuleInfo> ADAPTER = new ProtoAdapter_TabModuleInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants hold the protobuf zero values, but the encode and decode code below
     * neither reads nor applies them, so a field that is absent stays null.
     */
    public static final Integer DEFAULT_MOD_TYPE = 0;

    public static final String DEFAULT_TAB_ID = "";

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_DATA_TYPE = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUBTITLE = "";

    public static final String DEFAULT_ICON_URL = "";

    public static final Long DEFAULT_NUMBER_INFO = 0L;

    public static final Boolean DEFAULT_NEED_PRELOAD = false;

    /**
     * Every scalar and message field is nullable, and null means absent: encodedSize and encode
     * skip it, and toString leaves it out.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mod_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tab_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String subtitle;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    /**
     * Nested message, sized, written, read and redacted through ExtraData.ADAPTER.
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long number_info;

    /**
     * Protobuf map on tag 10 with string keys and string values; unlike the other fields it is
     * never null after construction and is empty when no entries were given.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_params;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_preload;

    /**
     * Nests another list of tab modules, so a decoded tree can be as deep as the input bytes; each
     * level is handled by TabModuleInfoList.ADAPTER.
     */
    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER"
    )
    public final TabModuleInfoList sub_tab_module_list;

    /**
     * Convenience form with no unknown fields, for messages built in code rather than decoded.
     */
    public TabModuleInfo(Integer mod_type, String tab_id, String data_key, String data_type, String title, String subtitle, String icon_url, ExtraData extra_data, Long number_info, Map<String, String> page_params, Boolean need_preload, TabModuleInfoList sub_tab_module_list) {
        this(mod_type, tab_id, data_key, data_type, title, subtitle, icon_url, extra_data, number_info, page_params, need_preload, sub_tab_module_list, ByteString.EMPTY);
    }

    public TabModuleInfo(Integer mod_type, String tab_id, String data_key, String data_type, String title, String subtitle, String icon_url, ExtraData extra_data, Long number_info, Map<String, String> page_params, Boolean need_preload, TabModuleInfoList sub_tab_module_list, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes; encode writes those bytes
        // back out, and equals and hashCode include them.
        super(ADAPTER, unknownFields);
        this.mod_type = mod_type;
        this.tab_id = tab_id;
        this.data_key = data_key;
        this.data_type = data_type;
        this.title = title;
        this.subtitle = subtitle;
        this.icon_url = icon_url;
        this.extra_data = extra_data;
        this.number_info = number_info;
        // Stores an unmodifiable copy, so a caller changing its map or builder afterwards cannot
        // alter this message.
        this.page_params = Internal.immutableCopyOf("page_params", page_params);
        this.need_preload = need_preload;
        this.sub_tab_module_list = sub_tab_module_list;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mod_type = mod_type;
        builder.tab_id = tab_id;
        builder.data_key = data_key;
        builder.data_type = data_type;
        builder.title = title;
        builder.subtitle = subtitle;
        builder.icon_url = icon_url;
        builder.extra_data = extra_data;
        builder.number_info = number_info;
        // Gives the builder a mutable copy so edits through the builder never reach this message's
        // unmodifiable map.
        builder.page_params = Internal.copyOf("page_params", page_params);
        builder.need_preload = need_preload;
        builder.sub_tab_module_list = sub_tab_module_list;
        // Carries over unknown fields so a decode, edit and re-encode round trip keeps tags this
        // class does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TabModuleInfo)) return false;
        TabModuleInfo o = (TabModuleInfo) other;
        // Unknown fields take part, so two messages with the same known values but different
        // leftover bytes are unequal; page_params is compared directly because it is never null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(mod_type, o.mod_type)
                && Internal.equals(tab_id, o.tab_id)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(data_type, o.data_type)
                && Internal.equals(title, o.title)
                && Internal.equals(subtitle, o.subtitle)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(number_info, o.number_info)
                && page_params.equals(o.page_params)
                && Internal.equals(need_preload, o.need_preload)
                && Internal.equals(sub_tab_module_list, o.sub_tab_module_list);
    }

    @Override
    public int hashCode() {
        // Reuses the value cached in the inherited hashCode field; 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // Each field folds in as result * 37 plus its hash, with 0 for a null field, matching
            // the null-safe comparisons in equals.
            result = unknownFields().hashCode();
            result = result * 37 + (mod_type != null ? mod_type.hashCode() : 0);
            result = result * 37 + (tab_id != null ? tab_id.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (number_info != null ? number_info.hashCode() : 0);
            result = result * 37 + page_params.hashCode();
            result = result * 37 + (need_preload != null ? need_preload.hashCode() : 0);
            result = result * 37 + (sub_tab_module_list != null ? sub_tab_module_list.hashCode() : 0);
            // Caching is safe because every field is final and the map is unmodifiable.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mod_type != null) builder.append(", mod_type=").append(mod_type);
        if (tab_id != null) builder.append(", tab_id=").append(tab_id);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (data_type != null) builder.append(", data_type=").append(data_type);
        if (title != null) builder.append(", title=").append(title);
        if (subtitle != null) builder.append(", subtitle=").append(subtitle);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (number_info != null) builder.append(", number_info=").append(number_info);
        // Map entries print only when the map is non-empty, since the map is never null.
        if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
        if (need_preload != null) builder.append(", need_preload=").append(need_preload);
        if (sub_tab_module_list != null) builder.append(", sub_tab_module_list=").append(sub_tab_module_list);
        // With mod_type 1 and nothing else set, the buffer ", mod_type=1" becomes
        // "TabModuleInfo{mod_type=1}"; with nothing set, replace on the empty buffer gives
        // "TabModuleInfo{}".
        return builder.replace(0, 2, "TabModuleInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_TabModuleInfo extends ProtoAdapter<TabModuleInfo> {
        /**
         * Builds one map adapter per instance; it writes each entry as its own tag-10 record
         * holding a key and a value.
         */
        private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_TabModuleInfo() {
            // A message is carried as a length-delimited field when it is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, TabModuleInfo.class);
        }

        @Override
        public int encodedSize(TabModuleInfo value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes; for example
            // mod_type 1 takes a one-byte key plus a one-byte varint (2 bytes), and tab_id "ab"
            // takes a key, a length byte and 2 bytes (4), giving 6. This total must match what
            // encode writes, because enclosing messages use it as the length prefix.
            return (value.mod_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.mod_type) : 0)
                    + (value.tab_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_id) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0)
                    + (value.data_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.data_type) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.title) : 0)
                    + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.subtitle) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.icon_url) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(8, value.extra_data) : 0)
                    + (value.number_info != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.number_info) : 0)
                    + page_params.encodedSizeWithTag(10, value.page_params)
                    + (value.need_preload != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.need_preload) : 0)
                    + (value.sub_tab_module_list != null ? TabModuleInfoList.ADAPTER.encodedSizeWithTag(12, value.sub_tab_module_list) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TabModuleInfo value) throws IOException {
            // Fields are written in tag order and skipped when null, mirroring encodedSize term
            // for term.
            if (value.mod_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mod_type);
            if (value.tab_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_id);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
            if (value.data_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data_type);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
            if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.subtitle);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.icon_url);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 8, value.extra_data);
            if (value.number_info != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.number_info);
            // No null check is needed because page_params is always a map, and an empty map writes
            // nothing.
            page_params.encodeWithTag(writer, 10, value.page_params);
            if (value.need_preload != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.need_preload);
            if (value.sub_tab_module_list != null) TabModuleInfoList.ADAPTER.encodeWithTag(writer, 12, value.sub_tab_module_list);
            // Unknown fields go last, as the raw bytes collected during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TabModuleInfo decode(ProtoReader reader) throws IOException {
            // A fresh Builder starts with every field null and an empty mutable map, so tags
            // missing from the input stay absent.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a tag that repeats overwrites the
            // earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.mod_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.tab_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.data_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.subtitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 9: builder.number_info(ProtoAdapter.INT64.decode(reader)); break;
                    // Each tag-10 record decodes to a single entry that is merged into the
                    // builder's map, so entries spread over many records build up and a repeated
                    // key keeps its last value.
                    case 10: builder.page_params.putAll(page_params.decode(reader)); break;
                    case 11: builder.need_preload(ProtoAdapter.BOOL.decode(reader)); break;
                    case 12: builder.sub_tab_module_list(TabModuleInfoList.ADAPTER.decode(reader)); break;
                    // Tags without a case are read with their own wire encoding and kept, so later
                    // re-encoding does not lose them.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build runs the constructor, which copies the map and attaches the collected unknown
            // fields.
            return builder.build();
        }

        @Override
        public TabModuleInfo redact(TabModuleInfo value) {
            // Works on a builder copy, so the given message is left unchanged.
            Builder builder = value.newBuilder();
            // Redaction recurses into both nested messages; the string, number and map fields are
            // kept as they are.
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            if (builder.sub_tab_module_list != null) builder.sub_tab_module_list = TabModuleInfoList.ADAPTER.redact(builder.sub_tab_module_list);
            // Drops unknown fields, because their contents cannot be inspected here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable staging area used by decode, by newBuilder and by callers; it is not synchronized,
     * and a setter stores its argument as given without copying.
     */
    public static final class Builder extends Message.Builder<TabModuleInfo, Builder> {
        public Integer mod_type;

        public String tab_id;

        public String data_key;

        public String data_type;

        public String title;

        public String subtitle;

        public String icon_url;

        public ExtraData extra_data;

        public Long number_info;

        /**
         * Holds a mutable map from the constructor, which decode fills with putAll, or whatever
         * map the page_params setter was given.
         */
        public Map<String, String> page_params;

        public Boolean need_preload;

        public TabModuleInfoList sub_tab_module_list;

        public Builder() {
            // Starts with an empty mutable map so decode can merge entries without a null check.
            page_params = Internal.newMutableMap();
        }

        public Builder mod_type(Integer mod_type) {
            this.mod_type = mod_type;
            return this;
        }

        public Builder tab_id(String tab_id) {
            this.tab_id = tab_id;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder data_type(String data_type) {
            this.data_type = data_type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder number_info(Long number_info) {
            this.number_info = number_info;
            return this;
        }

        public Builder page_params(Map<String, String> page_params) {
            // Rejects the map if it contains null elements, then keeps the caller's map by
            // reference until build copies it.
            Internal.checkElementsNotNull(page_params);
            this.page_params = page_params;
            return this;
        }

        public Builder need_preload(Boolean need_preload) {
            this.need_preload = need_preload;
            return this;
        }

        public Builder sub_tab_module_list(TabModuleInfoList sub_tab_module_list) {
            this.sub_tab_module_list = sub_tab_module_list;
            return this;
        }

        @Override
        public TabModuleInfo build() {
            // Each call makes a new immutable message, so one builder can produce several
            // independent instances.
            return new TabModuleInfo(mod_type, tab_id, data_key, data_type, title, subtitle, icon_url, extra_data, number_info, page_params, need_preload, sub_tab_module_list, super.buildUnknownFields());
        }
    }
}
