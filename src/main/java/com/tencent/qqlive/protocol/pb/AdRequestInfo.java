/*
 * Describes one ad request as a read-only protobuf message with ten fields. These are nested
 * scene, business and version messages, several strings, a 32-bit integer, a repeated string list
 * (tag 5) and a string-to-string map (tag 10). Single fields use null for absent, while the list
 * and map are empty rather than null when unset. Builder holds mutable collections that decode
 * fills by appending and merging, and build() freezes them. The adapter's encodedSize, encode and
 * decode follow the same tag order and carry unknown tags through. redact rewrites only the three
 * nested-message fields.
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
import java.util.Map;

import okio.ByteString;

public final class AdRequestInfo extends Message<AdRequestInfo, AdRequestInfo.Builder> {
    public static final ProtoAdapter<AdRequestInfo> ADAPTER = new ProtoAdapter_AdRequestInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdSceneDesc#ADAPTER")
    public final AdSceneDesc ad_scene_desc;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String request_cookie;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String request_id;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdBusinessInfo#ADAPTER")
    public final AdBusinessInfo ad_bussiness_info;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> ad_redirect_contexts;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String app_version;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer wx_version_code;

    @WireField(tag = 8, adapter = "com.tencent.qqlive.protocol.pb.WechatVersionInfo#ADAPTER")
    public final WechatVersionInfo wechat_version_info;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_qqOpenId;

    @WireField(tag = 10, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> vr_public_params_dict;

    public AdRequestInfo(AdSceneDesc ad_scene_desc, String request_cookie, String request_id, AdBusinessInfo ad_bussiness_info, List<String> ad_redirect_contexts, String app_version, Integer wx_version_code, WechatVersionInfo wechat_version_info, String ad_qqOpenId, Map<String, String> vr_public_params_dict) {
        this(ad_scene_desc, request_cookie, request_id, ad_bussiness_info, ad_redirect_contexts, app_version, wx_version_code, wechat_version_info, ad_qqOpenId, vr_public_params_dict, ByteString.EMPTY);
    }

    public AdRequestInfo(AdSceneDesc ad_scene_desc, String request_cookie, String request_id, AdBusinessInfo ad_bussiness_info, List<String> ad_redirect_contexts, String app_version, Integer wx_version_code, WechatVersionInfo wechat_version_info, String ad_qqOpenId, Map<String, String> vr_public_params_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_scene_desc = ad_scene_desc;
        this.request_cookie = request_cookie;
        this.request_id = request_id;
        this.ad_bussiness_info = ad_bussiness_info;
        // The list and map become read-only copies, so later edits to a Builder's or caller's
        // collections do not reach this message. The other eight fields are stored as given and
        // may be null.
        this.ad_redirect_contexts = Internal.immutableCopyOf("ad_redirect_contexts", ad_redirect_contexts);
        this.app_version = app_version;
        this.wx_version_code = wx_version_code;
        this.wechat_version_info = wechat_version_info;
        this.ad_qqOpenId = ad_qqOpenId;
        this.vr_public_params_dict = Internal.immutableCopyOf("vr_public_params_dict", vr_public_params_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_scene_desc = ad_scene_desc;
        builder.request_cookie = request_cookie;
        builder.request_id = request_id;
        builder.ad_bussiness_info = ad_bussiness_info;
        // Collections are copied into mutable form so the builder can be edited. Strings and
        // nested messages are shared by reference.
        builder.ad_redirect_contexts = Internal.copyOf("ad_redirect_contexts", ad_redirect_contexts);
        builder.app_version = app_version;
        builder.wx_version_code = wx_version_code;
        builder.wechat_version_info = wechat_version_info;
        builder.ad_qqOpenId = ad_qqOpenId;
        builder.vr_public_params_dict = Internal.copyOf("vr_public_params_dict", vr_public_params_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdRequestInfo)) return false;
        AdRequestInfo o = (AdRequestInfo) other;
        // The collections are compared with equals directly, while the eight nullable fields go
        // through Internal.equals, which accepts null on either side. An unset list and an
        // explicitly emptied list compare the same.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_scene_desc, o.ad_scene_desc)
            && Internal.equals(request_cookie, o.request_cookie)
            && Internal.equals(request_id, o.request_id)
            && Internal.equals(ad_bussiness_info, o.ad_bussiness_info)
            && ad_redirect_contexts.equals(o.ad_redirect_contexts)
            && Internal.equals(app_version, o.app_version)
            && Internal.equals(wx_version_code, o.wx_version_code)
            && Internal.equals(wechat_version_info, o.wechat_version_info)
            && Internal.equals(ad_qqOpenId, o.ad_qqOpenId)
            && vr_public_params_dict.equals(o.vr_public_params_dict);
    }

    @Override
    public int hashCode() {
        // Recomputed only while the cached value is 0. Absent nullable fields add 0, and the
        // collections always add their own hashCode. An empty list adds 1, the hash List defines
        // for no elements, while an empty map adds 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_scene_desc != null ? ad_scene_desc.hashCode() : 0);
            result = result * 37 + (request_cookie != null ? request_cookie.hashCode() : 0);
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (ad_bussiness_info != null ? ad_bussiness_info.hashCode() : 0);
            result = result * 37 + ad_redirect_contexts.hashCode();
            result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
            result = result * 37 + (wx_version_code != null ? wx_version_code.hashCode() : 0);
            result = result * 37 + (wechat_version_info != null ? wechat_version_info.hashCode() : 0);
            result = result * 37 + (ad_qqOpenId != null ? ad_qqOpenId.hashCode() : 0);
            result = result * 37 + vr_public_params_dict.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_scene_desc != null) builder.append(", ad_scene_desc=").append(ad_scene_desc);
        if (request_cookie != null) builder.append(", request_cookie=").append(request_cookie);
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (ad_bussiness_info != null) builder.append(", ad_bussiness_info=").append(ad_bussiness_info);
        // Empty collections are skipped like null fields. With only request_id set to "r1", the
        // output is AdRequestInfo{request_id=r1}.
        if (!ad_redirect_contexts.isEmpty()) builder.append(", ad_redirect_contexts=").append(ad_redirect_contexts);
        if (app_version != null) builder.append(", app_version=").append(app_version);
        if (wx_version_code != null) builder.append(", wx_version_code=").append(wx_version_code);
        if (wechat_version_info != null) builder.append(", wechat_version_info=").append(wechat_version_info);
        if (ad_qqOpenId != null) builder.append(", ad_qqOpenId=").append(ad_qqOpenId);
        if (!vr_public_params_dict.isEmpty()) builder.append(", vr_public_params_dict=").append(vr_public_params_dict);
        return builder.replace(0, 2, "AdRequestInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdRequestInfo, Builder> {
        public AdSceneDesc ad_scene_desc;
        public String request_cookie;
        public String request_id;
        public AdBusinessInfo ad_bussiness_info;
        public List<String> ad_redirect_contexts;
        public String app_version;
        public Integer wx_version_code;
        public WechatVersionInfo wechat_version_info;
        public String ad_qqOpenId;
        public Map<String, String> vr_public_params_dict;

        /**
         * The list and map start empty and mutable, so decode can call add and putAll on them
         * directly without null checks.
         */
        public Builder() {
            ad_redirect_contexts = Internal.newMutableList();
            vr_public_params_dict = Internal.newMutableMap();
        }

        public Builder ad_scene_desc(AdSceneDesc ad_scene_desc) {
            this.ad_scene_desc = ad_scene_desc;
            return this;
        }

        public Builder request_cookie(String request_cookie) {
            this.request_cookie = request_cookie;
            return this;
        }

        public Builder request_id(String request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder ad_bussiness_info(AdBusinessInfo ad_bussiness_info) {
            this.ad_bussiness_info = ad_bussiness_info;
            return this;
        }

        public Builder ad_redirect_contexts(List<String> ad_redirect_contexts) {
            // Rejects null elements, and for the map null keys or values. The collection is stored
            // by reference and copied only when build() runs, so edits made before then still show
            // up.
            Internal.checkElementsNotNull(ad_redirect_contexts);
            this.ad_redirect_contexts = ad_redirect_contexts;
            return this;
        }

        public Builder app_version(String app_version) {
            this.app_version = app_version;
            return this;
        }

        /**
         * A null value leaves tag 7 out of the output. A 0 is still written, as two bytes: the tag
         * byte plus a one-byte varint.
         */
        public Builder wx_version_code(Integer wx_version_code) {
            this.wx_version_code = wx_version_code;
            return this;
        }

        public Builder wechat_version_info(WechatVersionInfo wechat_version_info) {
            this.wechat_version_info = wechat_version_info;
            return this;
        }

        public Builder ad_qqOpenId(String ad_qqOpenId) {
            this.ad_qqOpenId = ad_qqOpenId;
            return this;
        }

        public Builder vr_public_params_dict(Map<String, String> vr_public_params_dict) {
            Internal.checkElementsNotNull(vr_public_params_dict);
            this.vr_public_params_dict = vr_public_params_dict;
            return this;
        }

        @Override
        public AdRequestInfo build() {
            // Freezes the collections, so calling build() twice yields two equal messages that
            // share no mutable state with the builder.
            return new AdRequestInfo(ad_scene_desc, request_cookie, request_id, ad_bussiness_info, ad_redirect_contexts, app_version, wx_version_code, wechat_version_info, ad_qqOpenId, vr_public_params_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdRequestInfo extends ProtoAdapter<AdRequestInfo> {
        /**
         * Map adapter for tag 10, built once per adapter. Each entry goes on the wire as its own
         * tag-10 field holding one key string and one value string.
         */
        private final ProtoAdapter<Map<String, String>> vr_public_params_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdRequestInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdRequestInfo.class);
        }

        @Override
        public int encodedSize(AdRequestInfo value) {
            int size = 0;
            if (value.ad_scene_desc != null) size += AdSceneDesc.ADAPTER.encodedSizeWithTag(1, value.ad_scene_desc);
            // A present string costs a tag byte, a length varint and its UTF-8 bytes, so
            // request_cookie "abc" gives 1 + 1 + 3 = 5 bytes. These sums must track encode
            // exactly, because the total becomes this message's length prefix.
            if (value.request_cookie != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.request_cookie);
            if (value.request_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.request_id);
            if (value.ad_bussiness_info != null) size += AdBusinessInfo.ADAPTER.encodedSizeWithTag(4, value.ad_bussiness_info);
            // Each list element is written with its own tag 5, and an empty list adds 0.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.ad_redirect_contexts);
            if (value.app_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_version);
            // INT32 is a varint. The value 300 takes 2 bytes plus the tag byte, 3 in total, and
            // any negative value takes 10 bytes plus the tag, 11 in total.
            if (value.wx_version_code != null) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.wx_version_code);
            if (value.wechat_version_info != null) size += WechatVersionInfo.ADAPTER.encodedSizeWithTag(8, value.wechat_version_info);
            if (value.ad_qqOpenId != null) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.ad_qqOpenId);
            size += vr_public_params_dict.encodedSizeWithTag(10, value.vr_public_params_dict);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRequestInfo value) throws IOException {
            if (value.ad_scene_desc != null) AdSceneDesc.ADAPTER.encodeWithTag(writer, 1, value.ad_scene_desc);
            if (value.request_cookie != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.request_cookie);
            if (value.request_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.request_id);
            if (value.ad_bussiness_info != null) AdBusinessInfo.ADAPTER.encodeWithTag(writer, 4, value.ad_bussiness_info);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.ad_redirect_contexts);
            if (value.app_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_version);
            if (value.wx_version_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.wx_version_code);
            if (value.wechat_version_info != null) WechatVersionInfo.ADAPTER.encodeWithTag(writer, 8, value.wechat_version_info);
            if (value.ad_qqOpenId != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ad_qqOpenId);
            vr_public_params_dict.encodeWithTag(writer, 10, value.vr_public_params_dict);
            // Unknown fields go last as raw bytes that already include their tags. Re-encoding a
            // decoded message keeps them, though their position among the known fields may change.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdRequestInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop with a token. nextTag returns -1 at
            // this message's end, so the loop never reads bytes of an enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ad_scene_desc(AdSceneDesc.ADAPTER.decode(reader)); break;
                    // Single fields go through setters, so when a tag appears twice the last value
                    // wins.
                    case 2: builder.request_cookie(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.ad_bussiness_info(AdBusinessInfo.ADAPTER.decode(reader)); break;
                    // Each tag 5 appends one string in wire order, and duplicates are kept.
                    case 5: builder.ad_redirect_contexts.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.wx_version_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.wechat_version_info(WechatVersionInfo.ADAPTER.decode(reader)); break;
                    case 9: builder.ad_qqOpenId(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-10 field decodes to one entry and putAll merges it in. A key that
                    // appears again later in the stream overwrites the earlier value.
                    case 10: builder.vr_public_params_dict.putAll(vr_public_params_dict.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unknown tags are stored with their wire type and raw value, so build()
                        // can attach them through buildUnknownFields.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdRequestInfo redact(AdRequestInfo value) {
            Builder builder = value.newBuilder();
            // Only the three nested-message fields go through their adapters' redact. The strings,
            // the integer, the list and the map are copied over as they are, and unknown fields
            // are then dropped.
            if (builder.ad_scene_desc != null) builder.ad_scene_desc = AdSceneDesc.ADAPTER.redact(builder.ad_scene_desc);
            if (builder.ad_bussiness_info != null) builder.ad_bussiness_info = AdBusinessInfo.ADAPTER.redact(builder.ad_bussiness_info);
            if (builder.wechat_version_info != null) builder.wechat_version_info = WechatVersionInfo.ADAPTER.redact(builder.wechat_version_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
