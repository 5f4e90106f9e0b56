/*
 * Wire protobuf message describing a web action: a string map of extra link parameters at tag 1
 * and six optional scalar fields at tags 2 to 7, one of them the AdWebActionJumpType enum. Builder
 * collects values, and build passes them to the constructor, which stores an immutable copy of the
 * map; newBuilder reverses this with a mutable copy. The private adapter sizes, writes and reads
 * each field by tag and skips null scalars. It keeps any unrecognised tag, including an
 * unrecognised jump-type number, as raw unknown-field bytes that are written back on encode.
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

public final class AdWebAction extends Message<AdWebAction, AdWebAction.Builder> {
    public static final ProtoAdapter<AdWebAction> ADAPTER = new ProtoAdapter_AdWebAction();
    private static final long serialVersionUID = 0L;
    /**
     * Default values for the scalar fields; nothing in this class reads them, so the builder and
     * the decoder leave an absent field null.
     */
    public static final String DEFAULT_PACKAGE_NAME = "";
    public static final Integer DEFAULT_WEBVIEW_TYPE = 0;
    public static final String DEFAULT_URL = "";
    public static final Boolean DEFAULT_LANDING_URL_VALID = false;
    public static final AdWebActionJumpType DEFAULT_ACTION_JUMP_TYPE = AdWebActionJumpType.AD_WEB_ACTION_JUMP_TYPE_DEFAULT;
    public static final String DEFAULT_XJ_WECHAT_CANVAS_INFO = "";

    /**
     * On the wire each map entry is its own tag-1 record; equals, hashCode and toString call
     * methods on this field with no null check, so it is expected to be non-null.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> dst_link_url_append_params;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String package_name;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer webview_type;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean landing_url_valid;

    /**
     * Uses the generated enum adapter, so only the numbers 0 and 1 decode to a constant; decode
     * below handles any other number.
     */
    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdWebActionJumpType#ADAPTER")
    public final AdWebActionJumpType action_jump_type;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String xj_wechat_canvas_info;

    public AdWebAction(Map<String, String> dst_link_url_append_params, String package_name, Integer webview_type, String url, Boolean landing_url_valid, AdWebActionJumpType action_jump_type, String xj_wechat_canvas_info) {
        this(dst_link_url_append_params, package_name, webview_type, url, landing_url_valid, action_jump_type, xj_wechat_canvas_info, ByteString.EMPTY);
    }

    public AdWebAction(Map<String, String> dst_link_url_append_params, String package_name, Integer webview_type, String url, Boolean landing_url_valid, AdWebActionJumpType action_jump_type, String xj_wechat_canvas_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutable copy, so later edits to the passed map or to the builder's map do not
        // change this message.
        this.dst_link_url_append_params = Internal.immutableCopyOf("dst_link_url_append_params", dst_link_url_append_params);
        this.package_name = package_name;
        this.webview_type = webview_type;
        this.url = url;
        this.landing_url_valid = landing_url_valid;
        this.action_jump_type = action_jump_type;
        this.xj_wechat_canvas_info = xj_wechat_canvas_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so the builder's map can be changed without touching this message.
        builder.dst_link_url_append_params = Internal.copyOf("dst_link_url_append_params", dst_link_url_append_params);
        builder.package_name = package_name;
        builder.webview_type = webview_type;
        builder.url = url;
        builder.landing_url_valid = landing_url_valid;
        builder.action_jump_type = action_jump_type;
        builder.xj_wechat_canvas_info = xj_wechat_canvas_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdWebAction)) return false;
        AdWebAction o = (AdWebAction) other;
        // Unknown fields take part in equality; the map is compared with Map.equals and the rest
        // with Internal.equals, which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && dst_link_url_append_params.equals(o.dst_link_url_append_params)
            && Internal.equals(package_name, o.package_name)
            && Internal.equals(webview_type, o.webview_type)
            && Internal.equals(url, o.url)
            && Internal.equals(landing_url_valid, o.landing_url_valid)
            && Internal.equals(action_jump_type, o.action_jump_type)
            && Internal.equals(xj_wechat_canvas_info, o.xj_wechat_canvas_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result*37 plus the field hash, with null counting as 0; the arithmetic
            // overflows silently, and the step order is part of the value, so reordering these
            // lines changes the hashes.
            result = result * 37 + dst_link_url_append_params.hashCode();
            result = result * 37 + (package_name != null ? package_name.hashCode() : 0);
            result = result * 37 + (webview_type != null ? webview_type.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (landing_url_valid != null ? landing_url_valid.hashCode() : 0);
            result = result * 37 + (action_jump_type != null ? action_jump_type.hashCode() : 0);
            result = result * 37 + (xj_wechat_canvas_info != null ? xj_wechat_canvas_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map and null fields are omitted; with only url "x" set, the output is
        // AdWebAction{url=x}.
        if (!dst_link_url_append_params.isEmpty()) builder.append(", dst_link_url_append_params=").append(dst_link_url_append_params);
        if (package_name != null) builder.append(", package_name=").append(package_name);
        if (webview_type != null) builder.append(", webview_type=").append(webview_type);
        if (url != null) builder.append(", url=").append(url);
        if (landing_url_valid != null) builder.append(", landing_url_valid=").append(landing_url_valid);
        if (action_jump_type != null) builder.append(", action_jump_type=").append(action_jump_type);
        if (xj_wechat_canvas_info != null) builder.append(", xj_wechat_canvas_info=").append(xj_wechat_canvas_info);
        return builder.replace(0, 2, "AdWebAction{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdWebAction, Builder> {
        /**
         * These public fields can be assigned directly, which skips the null-element check that
         * the map setter performs.
         */
        public Map<String, String> dst_link_url_append_params;
        public String package_name;
        public Integer webview_type;
        public String url;
        public Boolean landing_url_valid;
        public AdWebActionJumpType action_jump_type;
        public String xj_wechat_canvas_info;

        public Builder() {
            dst_link_url_append_params = Internal.newMutableMap();
        }

        public Builder dst_link_url_append_params(Map<String, String> dst_link_url_append_params) {
            // Throws if any key or value is null; the given map is then held as it is, without a
            // copy, until build copies it.
            Internal.checkElementsNotNull(dst_link_url_append_params);
            this.dst_link_url_append_params = dst_link_url_append_params;
            return this;
        }

        public Builder package_name(String package_name) {
            this.package_name = package_name;
            return this;
        }

        public Builder webview_type(Integer webview_type) {
            this.webview_type = webview_type;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder landing_url_valid(Boolean landing_url_valid) {
            this.landing_url_valid = landing_url_valid;
            return this;
        }

        public Builder action_jump_type(AdWebActionJumpType action_jump_type) {
            this.action_jump_type = action_jump_type;
            return this;
        }

        public Builder xj_wechat_canvas_info(String xj_wechat_canvas_info) {
            this.xj_wechat_canvas_info = xj_wechat_canvas_info;
            return this;
        }

        @Override
        public AdWebAction build() {
            // Unknown bytes gathered by addUnknownField during decode, or copied in by newBuilder,
            // are attached to the new message here.
            return new AdWebAction(dst_link_url_append_params, package_name, webview_type, url, landing_url_valid, action_jump_type, xj_wechat_canvas_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdWebAction extends ProtoAdapter<AdWebAction> {
        /**
         * One map adapter per adapter instance, shared by encodedSize, encode and decode for tag
         * 1.
         */
        private final ProtoAdapter<Map<String, String>> dst_link_url_append_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdWebAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdWebAction.class);
        }

        @Override
        public int encodedSize(AdWebAction adWebAction) {
            int size = 0;
            // An empty map adds 0 bytes; each entry adds a tag-1 key, a length, and the nested key
            // and value fields.
            size += dst_link_url_append_params.encodedSizeWithTag(1, adWebAction.dst_link_url_append_params);
            if (adWebAction.package_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adWebAction.package_name);
            // INT32 writes negative numbers as ten-byte varints, so webview_type -1 adds 11 bytes
            // with its key, while 0 adds 2.
            if (adWebAction.webview_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, adWebAction.webview_type);
            if (adWebAction.url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, adWebAction.url);
            // A set BOOL adds 2 bytes, the key plus a 0 or 1 varint, even when the value is false,
            // since only null is skipped.
            if (adWebAction.landing_url_valid != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, adWebAction.landing_url_valid);
            // The enum adds its key plus the varint of getValue, which is 2 bytes for either
            // constant.
            if (adWebAction.action_jump_type != null) size += AdWebActionJumpType.ADAPTER.encodedSizeWithTag(6, adWebAction.action_jump_type);
            if (adWebAction.xj_wechat_canvas_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, adWebAction.xj_wechat_canvas_info);
            return size + adWebAction.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdWebAction adWebAction) throws IOException {
            // The write order follows tag order and must match encodedSize check for check;
            // unknown fields go last.
            dst_link_url_append_params.encodeWithTag(writer, 1, adWebAction.dst_link_url_append_params);
            if (adWebAction.package_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adWebAction.package_name);
            if (adWebAction.webview_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, adWebAction.webview_type);
            if (adWebAction.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, adWebAction.url);
            if (adWebAction.landing_url_valid != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, adWebAction.landing_url_valid);
            if (adWebAction.action_jump_type != null) AdWebActionJumpType.ADAPTER.encodeWithTag(writer, 6, adWebAction.action_jump_type);
            if (adWebAction.xj_wechat_canvas_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, adWebAction.xj_wechat_canvas_info);
            writer.writeBytes(adWebAction.unknownFields());
        }

        @Override
        public AdWebAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to a single entry that putAll merges in, so a
                    // repeated key keeps the last value seen.
                    case 1: builder.dst_link_url_append_params.putAll(dst_link_url_append_params.decode(reader)); break;
                    case 2: builder.package_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.webview_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.landing_url_valid(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: {
                        // The enum adapter throws for a number without a constant; that number is
                        // then saved as a varint unknown field at tag 6 instead of failing the
                        // whole decode. For example, 5 leaves action_jump_type null and re-encodes
                        // as tag 6 with value 5.
                        try {
                            builder.action_jump_type(AdWebActionJumpType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: builder.xj_wechat_canvas_info(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with its own wire encoding and kept as unknown
                        // bytes, so it survives a later encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message opened by beginMessage and must receive the token that call
            // returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdWebAction redact(AdWebAction value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; every declared field, url included, is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
