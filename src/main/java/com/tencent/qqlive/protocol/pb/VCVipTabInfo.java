/*
 * Holds one tab entry as an immutable protobuf message: four optional strings, an optional
 * boolean, a string-to-string map, and any bytes whose field numbers it does not recognise.
 * Instances come from the nested Builder, or from ProtoAdapter_VCVipTabInfo.decode, which fills a
 * fresh Builder tag by tag and then calls build. encodedSize and encode walk the fields in the
 * same order and skip the same null values, so the computed size matches the bytes written.
 * newBuilder and build convert between the two forms, so a copy with one field changed is made by
 * going through the Builder.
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

public final class VCVipTabInfo extends Message<VCVipTabInfo, VCVipTabInfo.Builder> {
    /**
     * Both constructors end in the seven-argument one, which hands this adapter to the Message
     * superclass, so every instance serializes through ProtoAdapter_VCVipTabInfo.
     */
    public static final ProtoAdapter<VCVipTabInfo> ADAPTER = new ProtoAdapter_VCVipTabInfo();

    public static final Boolean DEFAULT_SELECTED_TAB = Boolean.FALSE;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_PAGE_TYPE = "";

    public static final String DEFAULT_TAB_NAME = "";

    public static final String DEFAULT_BACKGROUND_URL = "";

    public static final String DEFAULT_DARK_BACKGROUND_URL = "";

    /**
     * 页面类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_type;

    /**
     * tab名
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tab_name;

    /**
     * 背景图url
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_url;

    /**
     * 暗背景图url
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String dark_background_url;

    /**
     * 上报字段
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * 是否默认选中
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean selected_tab;

    public VCVipTabInfo(String page_type, String tab_name, String background_url, String dark_background_url, Map<String, String> report_dict, Boolean selected_tab) {
        // Starts with ByteString.EMPTY, so a value built here carries no unknown fields and equals
        // a decoded value only if that value had none either.
        this(page_type, tab_name, background_url, dark_background_url, report_dict, selected_tab, ByteString.EMPTY);
    }

    public VCVipTabInfo(String page_type, String tab_name, String background_url, String dark_background_url, Map<String, String> report_dict, Boolean selected_tab, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_type = page_type;
        this.tab_name = tab_name;
        this.background_url = background_url;
        this.dark_background_url = dark_background_url;
        // report_dict alone goes through Internal.immutableCopyOf. equals, hashCode and toString
        // later call methods on it without a null check, while the other fields are null-checked
        // everywhere.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.selected_tab = selected_tab;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page_type = page_type;
        builder.tab_name = tab_name;
        builder.background_url = background_url;
        builder.dark_background_url = dark_background_url;
        // The map goes through Internal.copyOf rather than being assigned directly, so the builder
        // does not hold the message's own field object.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.selected_tab = selected_tab;
        // Carries the unknown bytes over, so a value rebuilt from this builder still re-encodes
        // fields this class does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCVipTabInfo)) return false;
        VCVipTabInfo o = (VCVipTabInfo) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(page_type, o.page_type)
                && Internal.equals(tab_name, o.tab_name)
                && Internal.equals(background_url, o.background_url)
                && Internal.equals(dark_background_url, o.dark_background_url)
                && report_dict.equals(o.report_dict)
                && Internal.equals(selected_tab, o.selected_tab);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means "not computed yet". A
        // message whose hash really is 0 is recomputed on every call, which gives the same answer.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field, with null counted as 0. If
            // unknownFields hashes to u and only page_type is set, with hash p, the result is
            // ((((u*37+p)*37)*37)*37+m)*37, where m is the map's hash.
            result = result * 37 + (page_type != null ? page_type.hashCode() : 0);
            result = result * 37 + (tab_name != null ? tab_name.hashCode() : 0);
            result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
            result = result * 37 + (dark_background_url != null ? dark_background_url.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (selected_tab != null ? selected_tab.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (page_type != null) builder.append(", page_type=").append(page_type);
        if (tab_name != null) builder.append(", tab_name=").append(tab_name);
        if (background_url != null) builder.append(", background_url=").append(background_url);
        if (dark_background_url != null) builder.append(", dark_background_url=").append(dark_background_url);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (selected_tab != null) builder.append(", selected_tab=").append(selected_tab);
        // Each part starts with ", ", and replace(0, 2, ...) swaps the first of these for the
        // class prefix. If only tab_name "A" is set, ", tab_name=A" becomes
        // "VCVipTabInfo{tab_name=A}". With nothing set, the end index is clamped to the empty
        // length, giving "VCVipTabInfo{}".
        return builder.replace(0, 2, "VCVipTabInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VCVipTabInfo, Builder> {
        public String page_type;

        public String tab_name;

        public String background_url;

        public String dark_background_url;

        public Map<String, String> report_dict;

        public Boolean selected_tab;

        public Builder() {
            // The map exists from construction because decode adds entries with putAll on
            // builder.report_dict instead of calling the setter.
            report_dict = Internal.newMutableMap();
        }

        /**
         * 页面类型
         */
        public Builder page_type(String page_type) {
            this.page_type = page_type;
            return this;
        }

        /**
         * tab名
         */
        public Builder tab_name(String tab_name) {
            this.tab_name = tab_name;
            return this;
        }

        /**
         * 背景图url
         */
        public Builder background_url(String background_url) {
            this.background_url = background_url;
            return this;
        }

        /**
         * 暗背景图url
         */
        public Builder dark_background_url(String dark_background_url) {
            this.dark_background_url = dark_background_url;
            return this;
        }

        /**
         * 上报字段
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects null keys or values before storing. The caller's map object is then kept as
            // given, not copied, so later changes to it before build are seen by build.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         * 是否默认选中
         */
        public Builder selected_tab(Boolean selected_tab) {
            this.selected_tab = selected_tab;
            return this;
        }

        @Override
        public VCVipTabInfo build() {
            // Pulls in any unknown fields collected through addUnknownField or addUnknownFields,
            // so they survive a decode, rebuild and re-encode.
            return new VCVipTabInfo(page_type, tab_name, background_url, dark_background_url, report_dict, selected_tab, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VCVipTabInfo extends ProtoAdapter<VCVipTabInfo> {
        /**
         * A map adapter with string keys and values. encodedSize, encode and decode use it so that
         * each map entry is handled as its own tag-5 record.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_VCVipTabInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VCVipTabInfo.class);
        }

        @Override
        public int encodedSize(VCVipTabInfo value) {
            // Must stay in step with encode: same tags, same null skips, plus the raw unknown
            // bytes. Otherwise the length reported for a nested or length-prefixed message would
            // not match what encode writes.
            return (value.page_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_type) : 0)
                    + (value.tab_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_name) : 0)
                    + (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_url) : 0)
                    + (value.dark_background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.dark_background_url) : 0)
                    + report_dict.encodedSizeWithTag(5, value.report_dict)
                    + (value.selected_tab != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.selected_tab) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCVipTabInfo value) throws IOException {
            if (value.page_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_type);
            if (value.tab_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_name);
            if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_url);
            if (value.dark_background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.dark_background_url);
            // No null check here because report_dict is never null in a constructed message.
            report_dict.encodeWithTag(writer, 5, value.report_dict);
            if (value.selected_tab != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.selected_tab);
            // The unknown bytes are written after all known fields, in the same raw form they were
            // read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VCVipTabInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up. Until then each pass reads
            // exactly one field; a repeated scalar tag simply overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.page_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.tab_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.background_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.dark_background_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-5 record decodes to a map with one entry, and putAll merges it into
                    // the builder. Entries therefore accumulate, and a key that appears twice
                    // keeps the later value.
                    case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 6: builder.selected_tab(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // For a tag this class does not know, the wire encoding is read so the raw
                        // value can be consumed and stored, keeping the reader aligned with the
                        // next field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the region opened by beginMessage using its token; the two calls must pair up
            // around the tag loop.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VCVipTabInfo redact(VCVipTabInfo value) {
            // Keeps every declared field and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
