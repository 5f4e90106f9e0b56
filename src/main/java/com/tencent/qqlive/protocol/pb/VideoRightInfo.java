/*
 * Defines an immutable protobuf message with fourteen optional fields, tags 1 to 14, plus a
 * mutable Builder and a ProtoAdapter that converts it to and from the wire format. Decoding fills
 * a Builder field by field and ends with build(), which calls the full constructor. Encoding reads
 * the public final fields directly. Tags the adapter does not recognise, and enum numbers with no
 * matching constant, are kept as unknown fields. Those bytes are written back on encode and count
 * in equals and hashCode. The adapter is the only path between bytes and objects; redact is the
 * only step that drops the unknown fields.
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
 * Each scalar, enum and nested field may be null, and null means the field was absent: it is
 * skipped by encode, encodedSize and toString. The constructor stores nulls as they are, so code
 * reading a field must handle null itself. The map field is the exception and is never left null.
 */
public final class VideoRightInfo extends Message<VideoRightInfo, VideoRightInfo.Builder> {
    public static final String DEFAULT_PREVIEW_BUTTON_TITLE = "";

    public static final String DEFAULT_PUGC_PAY_BAR_PROMOTION_TIPS = "";

    public static final String DEFAULT_WEB_PLAY_URL = "";

    /**
     * One shared adapter instance; every constructor passes it to the Message superclass, so all
     * instances encode through it.
     */
    public static final ProtoAdapter<VideoRightInfo> ADAPTER = new ProtoAdapter_VideoRightInfo();

    /**
     * These defaults are zero, false or the enum's unspecified constant. Nothing in the
     * constructor or the Builder copies them into a field that was left null.
     */
    public static final Integer DEFAULT_PAY_TYPE = 0;

    public static final Integer DEFAULT_COPY_RIGHT = 0;

    public static final Long DEFAULT_PREVIEW_PLAY_TIME = 0L;

    public static final VideoItemShowState DEFAULT_SHOW_STATE = VideoItemShowState.VIDEO_ITEM_SHOW_STATE_UNSPECIFIED;

    public static final Boolean DEFAULT_IS_PUGC_KNOWLEDGE = false;

    public static final Integer DEFAULT_CID_PAY_TYPE = 0;

    public static final VideoItemVidEncryptState DEFAULT_VID_ENCRYPT = VideoItemVidEncryptState.VIDEO_ITEM_VID_ENCRYPT_STATE_UNKNOWN;

    public static final VideoItemCloundResourcesState DEFAULT_CLOUD_RES = VideoItemCloundResourcesState.VIDEO_ITEM_CLOUND_RESOURCES_STATE_UNKNOW;

    public static final Boolean DEFAULT_IS_AUDIO_PLAY_MODE = false;

    private static final long serialVersionUID = 0L;

    /**
     * The tag number, not the field name or its place in the class, identifies the field in
     * encoded bytes. Changing any tag in this class makes data encoded earlier decode into the
     * wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pay_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer copy_right;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long preview_play_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String preview_button_title;

    /**
     * Enum field: when decoding finds a number with no matching constant, this stays null and the
     * raw number is kept as an unknown field under tag 5.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.VideoItemShowState#ADAPTER"
    )
    public final VideoItemShowState show_state;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String web_play_url;

    /**
     * Nested message; the only field that redact changes instead of copying as is.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayCopyRightErrorInfo#ADAPTER"
    )
    public final VideoPlayCopyRightErrorInfo error_info;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_pugc_knowledge;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pugc_pay_bar_promotion_tips;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer cid_pay_type;

    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.VideoItemVidEncryptState#ADAPTER"
    )
    public final VideoItemVidEncryptState vid_encrypt;

    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.VideoItemCloundResourcesState#ADAPTER"
    )
    public final VideoItemCloundResourcesState cloud_res;

    /**
     * equals, hashCode and toString use this map without a null check, so it must never be null.
     * The constructor passes it through Internal.immutableCopyOf, and the Builder starts with an
     * empty mutable map.
     */
    @WireField(
            tag = 13,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> right_extra_params;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_audio_play_mode;

    /**
     * Convenience form for building in code; the message starts with no unknown fields.
     */
    public VideoRightInfo(Integer pay_type, Integer copy_right, Long preview_play_time,
            String preview_button_title, VideoItemShowState show_state, String web_play_url,
            VideoPlayCopyRightErrorInfo error_info, Boolean is_pugc_knowledge,
            String pugc_pay_bar_promotion_tips, Integer cid_pay_type,
            VideoItemVidEncryptState vid_encrypt, VideoItemCloundResourcesState cloud_res,
            Map<String, String> right_extra_params, Boolean is_audio_play_mode) {
        this(pay_type, copy_right, preview_play_time, preview_button_title, show_state, web_play_url, error_info, is_pugc_knowledge, pugc_pay_bar_promotion_tips, cid_pay_type, vid_encrypt, cloud_res, right_extra_params, is_audio_play_mode, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(), which also passes the unknown fields collected
     * while decoding.
     */
    public VideoRightInfo(Integer pay_type, Integer copy_right, Long preview_play_time,
            String preview_button_title, VideoItemShowState show_state, String web_play_url,
            VideoPlayCopyRightErrorInfo error_info, Boolean is_pugc_knowledge,
            String pugc_pay_bar_promotion_tips, Integer cid_pay_type,
            VideoItemVidEncryptState vid_encrypt, VideoItemCloundResourcesState cloud_res,
            Map<String, String> right_extra_params, Boolean is_audio_play_mode,
            ByteString unknownFields) {
        // The superclass keeps the adapter and unknown-field bytes that encode, equals and
        // hashCode read later.
        super(ADAPTER, unknownFields);
        this.pay_type = pay_type;
        this.copy_right = copy_right;
        this.preview_play_time = preview_play_time;
        this.preview_button_title = preview_button_title;
        this.show_state = show_state;
        this.web_play_url = web_play_url;
        this.error_info = error_info;
        this.is_pugc_knowledge = is_pugc_knowledge;
        this.pugc_pay_bar_promotion_tips = pugc_pay_bar_promotion_tips;
        this.cid_pay_type = cid_pay_type;
        this.vid_encrypt = vid_encrypt;
        this.cloud_res = cloud_res;
        // Copied into an immutable map so later changes to the caller's or the Builder's map
        // cannot change this message.
        this.right_extra_params = Internal.immutableCopyOf("right_extra_params", right_extra_params);
        this.is_audio_play_mode = is_audio_play_mode;
    }

    /**
     * Returns a Builder holding every field of this message plus its unknown fields, so an edit
     * and rebuild keeps fields the adapter did not recognise.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pay_type = pay_type;
        builder.copy_right = copy_right;
        builder.preview_play_time = preview_play_time;
        builder.preview_button_title = preview_button_title;
        builder.show_state = show_state;
        builder.web_play_url = web_play_url;
        builder.error_info = error_info;
        builder.is_pugc_knowledge = is_pugc_knowledge;
        builder.pugc_pay_bar_promotion_tips = pugc_pay_bar_promotion_tips;
        builder.cid_pay_type = cid_pay_type;
        builder.vid_encrypt = vid_encrypt;
        builder.cloud_res = cloud_res;
        // A mutable copy, so putAll or put on the builder's map leaves this message's immutable
        // map untouched.
        builder.right_extra_params = Internal.copyOf("right_extra_params", right_extra_params);
        builder.is_audio_play_mode = is_audio_play_mode;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first. Two messages with equal known fields but different
     * unknown bytes are therefore not equal. Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoRightInfo)) return false;
        VideoRightInfo o = (VideoRightInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pay_type, o.pay_type)
                && Internal.equals(copy_right, o.copy_right)
                && Internal.equals(preview_play_time, o.preview_play_time)
                && Internal.equals(preview_button_title, o.preview_button_title)
                && Internal.equals(show_state, o.show_state)
                && Internal.equals(web_play_url, o.web_play_url)
                && Internal.equals(error_info, o.error_info)
                && Internal.equals(is_pugc_knowledge, o.is_pugc_knowledge)
                && Internal.equals(pugc_pay_bar_promotion_tips, o.pugc_pay_bar_promotion_tips)
                && Internal.equals(cid_pay_type, o.cid_pay_type)
                && Internal.equals(vid_encrypt, o.vid_encrypt)
                && Internal.equals(cloud_res, o.cloud_res)
                && right_extra_params.equals(o.right_extra_params)
                && Internal.equals(is_audio_play_mode, o.is_audio_play_mode);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * message whose hash really is 0 therefore recomputes it on every call. Each step multiplies
     * by 37 and adds the next field's hash, and a null field adds 0. For example, with
     * unknown-field hash u and only pay_type = 5 set, the second step gives u*37+5. Each of the
     * thirteen later steps then multiplies by 37, and the empty map adds 0. Int overflow simply
     * wraps.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pay_type != null ? pay_type.hashCode() : 0);
            result = result * 37 + (copy_right != null ? copy_right.hashCode() : 0);
            result = result * 37 + (preview_play_time != null ? preview_play_time.hashCode() : 0);
            result = result * 37 + (preview_button_title != null ? preview_button_title.hashCode() : 0);
            result = result * 37 + (show_state != null ? show_state.hashCode() : 0);
            result = result * 37 + (web_play_url != null ? web_play_url.hashCode() : 0);
            result = result * 37 + (error_info != null ? error_info.hashCode() : 0);
            result = result * 37 + (is_pugc_knowledge != null ? is_pugc_knowledge.hashCode() : 0);
            result = result * 37 + (pugc_pay_bar_promotion_tips != null ? pugc_pay_bar_promotion_tips.hashCode() : 0);
            result = result * 37 + (cid_pay_type != null ? cid_pay_type.hashCode() : 0);
            result = result * 37 + (vid_encrypt != null ? vid_encrypt.hashCode() : 0);
            result = result * 37 + (cloud_res != null ? cloud_res.hashCode() : 0);
            result = result * 37 + right_extra_params.hashCode();
            result = result * 37 + (is_audio_play_mode != null ? is_audio_play_mode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Every present field is appended with a leading ", ". The map is appended only when
     * non-empty.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pay_type != null) builder.append(", pay_type=").append(pay_type);
        if (copy_right != null) builder.append(", copy_right=").append(copy_right);
        if (preview_play_time != null) builder.append(", preview_play_time=").append(preview_play_time);
        if (preview_button_title != null) builder.append(", preview_button_title=").append(preview_button_title);
        if (show_state != null) builder.append(", show_state=").append(show_state);
        if (web_play_url != null) builder.append(", web_play_url=").append(web_play_url);
        if (error_info != null) builder.append(", error_info=").append(error_info);
        if (is_pugc_knowledge != null) builder.append(", is_pugc_knowledge=").append(is_pugc_knowledge);
        if (pugc_pay_bar_promotion_tips != null) builder.append(", pugc_pay_bar_promotion_tips=").append(pugc_pay_bar_promotion_tips);
        if (cid_pay_type != null) builder.append(", cid_pay_type=").append(cid_pay_type);
        if (vid_encrypt != null) builder.append(", vid_encrypt=").append(vid_encrypt);
        if (cloud_res != null) builder.append(", cloud_res=").append(cloud_res);
        if (!right_extra_params.isEmpty()) builder.append(", right_extra_params=").append(right_extra_params);
        if (is_audio_play_mode != null) builder.append(", is_audio_play_mode=").append(is_audio_play_mode);
        // Replaces the first ", " with the class name and a brace. When nothing was appended, the
        // end index 2 is past the length, so StringBuilder.replace clamps it and the result is the
        // name followed by "{}".
        return builder.replace(0, 2, "VideoRightInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart used for decoding and for creating instances in code. Setters return
     * this so calls can be chained, and the public fields can also be assigned directly.
     */
    public static final class Builder extends Message.Builder<VideoRightInfo, Builder> {
        public Integer pay_type;

        public Integer copy_right;

        public Long preview_play_time;

        public String preview_button_title;

        public VideoItemShowState show_state;

        public String web_play_url;

        public VideoPlayCopyRightErrorInfo error_info;

        public Boolean is_pugc_knowledge;

        public String pugc_pay_bar_promotion_tips;

        public Integer cid_pay_type;

        public VideoItemVidEncryptState vid_encrypt;

        public VideoItemCloundResourcesState cloud_res;

        public Map<String, String> right_extra_params;

        public Boolean is_audio_play_mode;

        /**
         * The map starts empty and mutable, so decode can putAll into it and build never passes a
         * null map.
         */
        public Builder() {
            right_extra_params = Internal.newMutableMap();
        }

        public Builder pay_type(Integer pay_type) {
            this.pay_type = pay_type;
            return this;
        }

        public Builder copy_right(Integer copy_right) {
            this.copy_right = copy_right;
            return this;
        }

        public Builder preview_play_time(Long preview_play_time) {
            this.preview_play_time = preview_play_time;
            return this;
        }

        public Builder preview_button_title(String preview_button_title) {
            this.preview_button_title = preview_button_title;
            return this;
        }

        public Builder show_state(VideoItemShowState show_state) {
            this.show_state = show_state;
            return this;
        }

        public Builder web_play_url(String web_play_url) {
            this.web_play_url = web_play_url;
            return this;
        }

        public Builder error_info(VideoPlayCopyRightErrorInfo error_info) {
            this.error_info = error_info;
            return this;
        }

        public Builder is_pugc_knowledge(Boolean is_pugc_knowledge) {
            this.is_pugc_knowledge = is_pugc_knowledge;
            return this;
        }

        public Builder pugc_pay_bar_promotion_tips(String pugc_pay_bar_promotion_tips) {
            this.pugc_pay_bar_promotion_tips = pugc_pay_bar_promotion_tips;
            return this;
        }

        public Builder cid_pay_type(Integer cid_pay_type) {
            this.cid_pay_type = cid_pay_type;
            return this;
        }

        public Builder vid_encrypt(VideoItemVidEncryptState vid_encrypt) {
            this.vid_encrypt = vid_encrypt;
            return this;
        }

        public Builder cloud_res(VideoItemCloundResourcesState cloud_res) {
            this.cloud_res = cloud_res;
            return this;
        }

        /**
         * Internal.checkElementsNotNull rejects the map when the map or any key or value is null.
         * The caller's map is held by reference and not copied until build(), so changes the
         * caller makes before build() still appear in the message.
         */
        public Builder right_extra_params(Map<String, String> right_extra_params) {
            Internal.checkElementsNotNull(right_extra_params);
            this.right_extra_params = right_extra_params;
            return this;
        }

        public Builder is_audio_play_mode(Boolean is_audio_play_mode) {
            this.is_audio_play_mode = is_audio_play_mode;
            return this;
        }

        /**
         * Each call creates a new immutable instance from the current builder state. The builder
         * stays usable afterwards.
         */
        @Override
        public VideoRightInfo build() {
            return new VideoRightInfo(pay_type, copy_right, preview_play_time, preview_button_title, show_state, web_play_url, error_info, is_pugc_knowledge, pugc_pay_bar_promotion_tips, cid_pay_type, vid_encrypt, cloud_res, right_extra_params, is_audio_play_mode, super.buildUnknownFields());
        }
    }

    /**
     * Encodes fields in ascending tag order, then the unknown-field bytes. Decodes by reading tags
     * in any order into a Builder.
     */
    public static final class ProtoAdapter_VideoRightInfo extends ProtoAdapter<VideoRightInfo> {
        private final ProtoAdapter<Map<String, String>> right_extra_params;

        public ProtoAdapter_VideoRightInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, com.tencent.qqlive.protocol.pb.VideoRightInfo.class);
            // Built once per adapter. Each map entry is encoded as its own length-delimited
            // key/value record under tag 13.
            right_extra_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        /**
         * Must add up to exactly the bytes encode writes, because the adapter uses this size
         * before the encoded body. Each present field counts its tag plus its value. For example,
         * pay_type = 5 costs one byte for tag 1 with varint type and one byte for the varint 5, 2
         * bytes in total. A negative int32 takes ten varint bytes.
         */
        @Override
        public int encodedSize(VideoRightInfo value) {
            return (value.pay_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pay_type) : 0)
                    + (value.copy_right != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.copy_right) : 0)
                    + (value.preview_play_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.preview_play_time) : 0)
                    + (value.preview_button_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.preview_button_title) : 0)
                    + (value.show_state != null ? VideoItemShowState.ADAPTER.encodedSizeWithTag(5, value.show_state) : 0)
                    + (value.web_play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.web_play_url) : 0)
                    + (value.error_info != null ? VideoPlayCopyRightErrorInfo.ADAPTER.encodedSizeWithTag(7, value.error_info) : 0)
                    + (value.is_pugc_knowledge != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_pugc_knowledge) : 0)
                    + (value.pugc_pay_bar_promotion_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.pugc_pay_bar_promotion_tips) : 0)
                    + (value.cid_pay_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.cid_pay_type) : 0)
                    + (value.vid_encrypt != null ? VideoItemVidEncryptState.ADAPTER.encodedSizeWithTag(11, value.vid_encrypt) : 0)
                    + (value.cloud_res != null ? VideoItemCloundResourcesState.ADAPTER.encodedSizeWithTag(12, value.cloud_res) : 0)
                    + right_extra_params.encodedSizeWithTag(13, value.right_extra_params)
                    + (value.is_audio_play_mode != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.is_audio_play_mode) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Null fields write nothing, so a message with every field null and an empty map encodes
         * to just its unknown-field bytes.
         */
        @Override
        public void encode(ProtoWriter writer, VideoRightInfo value) throws IOException {
            if (value.pay_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pay_type);
            if (value.copy_right != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.copy_right);
            if (value.preview_play_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.preview_play_time);
            if (value.preview_button_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.preview_button_title);
            if (value.show_state != null) VideoItemShowState.ADAPTER.encodeWithTag(writer, 5, value.show_state);
            if (value.web_play_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.web_play_url);
            if (value.error_info != null) VideoPlayCopyRightErrorInfo.ADAPTER.encodeWithTag(writer, 7, value.error_info);
            if (value.is_pugc_knowledge != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_pugc_knowledge);
            if (value.pugc_pay_bar_promotion_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.pugc_pay_bar_promotion_tips);
            if (value.cid_pay_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.cid_pay_type);
            if (value.vid_encrypt != null) VideoItemVidEncryptState.ADAPTER.encodeWithTag(writer, 11, value.vid_encrypt);
            if (value.cloud_res != null) VideoItemCloundResourcesState.ADAPTER.encodeWithTag(writer, 12, value.cloud_res);
            // Called without a null check; an empty map writes no bytes for tag 13.
            right_extra_params.encodeWithTag(writer, 13, value.right_extra_params);
            if (value.is_audio_play_mode != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.is_audio_play_mode);
            // The unknown-field bytes already contain their own tags, so they are written out raw
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1. beginMessage and endMessage must be paired with the
         * same token to close this message's bounds. When a scalar, string or enum tag appears
         * more than once, the last value wins.
         */
        @Override
        public VideoRightInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.pay_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.copy_right(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.preview_play_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.preview_button_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: {
                        // For an unrecognised enum number, the exception carries the raw value.
                        // Storing it as a VARINT unknown field under the same tag lets a later
                        // encode write it back unchanged.
                        try { builder.show_state(VideoItemShowState.ADAPTER.decode(reader)); } catch (ProtoAdapter.EnumConstantNotFoundException e) { builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value); }
                        break;
                    }
                    case 6: builder.web_play_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.error_info(VideoPlayCopyRightErrorInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.is_pugc_knowledge(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.pugc_pay_bar_promotion_tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.cid_pay_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: {
                        try { builder.vid_encrypt(VideoItemVidEncryptState.ADAPTER.decode(reader)); } catch (ProtoAdapter.EnumConstantNotFoundException e) { builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value); }
                        break;
                    }
                    case 12: {
                        try { builder.cloud_res(VideoItemCloundResourcesState.ADAPTER.decode(reader)); } catch (ProtoAdapter.EnumConstantNotFoundException e) { builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value); }
                        break;
                    }
                    // Each occurrence of tag 13 carries one entry, and putAll merges it into the
                    // builder's map. A key that appears twice keeps the later value.
                    case 13: builder.right_extra_params.putAll(this.right_extra_params.decode(reader)); break;
                    case 14: builder.is_audio_play_mode(ProtoAdapter.BOOL.decode(reader)); break;
                    // For a tag this class does not declare, the value is read raw according to
                    // its wire encoding and kept. A newer sender's fields are then kept through a
                    // decode and re-encode round trip.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage before the message is built.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with the nested error_info redacted by its own adapter and all unknown
         * fields dropped. Every other field is copied unchanged.
         */
        @Override
        public VideoRightInfo redact(VideoRightInfo value) {
            Builder builder = value.newBuilder();
            // Only done when the field is present, so an absent error_info stays null.
            if (builder.error_info != null) builder.error_info = VideoPlayCopyRightErrorInfo.ADAPTER.redact(builder.error_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
