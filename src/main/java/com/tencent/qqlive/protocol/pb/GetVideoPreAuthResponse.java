/*
 * Response message for playback authorisation, exchanged as protobuf through the Wire runtime. The
 * scalar fields, the enum and the nested Any are nullable, with null meaning unset. The two string
 * maps are used as non-null throughout, so an empty map means no entries. Callers fill a Builder
 * and build an immutable message, while ADAPTER encodes it and decodes it back through a fresh
 * Builder. Decoding merges map entries and keeps unrecognised tags and unknown payinfo_status
 * numbers as unknown fields so a re-encode writes them back.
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
 * 播放鉴权返回结构
 */
public final class GetVideoPreAuthResponse extends Message<GetVideoPreAuthResponse, GetVideoPreAuthResponse.Builder> {
    /**
     * Shared codec; it owns the two map adapters used for tags 3 and 6.
     */
    public static final ProtoAdapter<GetVideoPreAuthResponse> ADAPTER = new ProtoAdapter_GetVideoPreAuthResponse();

    /**
     * Zero values; neither Builder nor decode applies them, so unset fields stay null.
     */
    public static final Integer DEFAULT_PLAYER_PLATFORM = 0;

    public static final String DEFAULT_BUSINESS_ID = "";

    public static final PayInfoStatus DEFAULT_PAYINFO_STATUS = PayInfoStatus.PAYINFO_STATUS_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    /**
     * 业务标识
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String business_id;

    /**
     * 播放平台
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer player_platform;

    /**
     * String-to-string map; on the wire each entry is its own tag-3 record, and decode merges all
     * such records into one map.
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> vod_video_info;

    /**
     * A number on the wire that PayInfoStatus does not define is not stored here; decode keeps it
     * as an unknown tag-4 varint and leaves this field null unless an earlier tag 4 set it.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.PayInfoStatus#ADAPTER"
    )
    public final PayInfoStatus payinfo_status;

    /**
     * 其他业务信息
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any data;

    /**
     * 其他信息
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extend_info;

    public GetVideoPreAuthResponse(String business_id, Integer player_platform, Map<String, String> vod_video_info,
                                   PayInfoStatus payinfo_status, Any data, Map<String, String> extend_info) {
        this(business_id, player_platform, vod_video_info, payinfo_status, data, extend_info, ByteString.EMPTY);
    }

    /**
     * immutableCopyOf gives the message its own read-only maps, so later changes to a builder's
     * maps do not reach it; scalars and data are stored as given.
     */
    public GetVideoPreAuthResponse(String business_id, Integer player_platform, Map<String, String> vod_video_info,
                                   PayInfoStatus payinfo_status, Any data, Map<String, String> extend_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.business_id = business_id;
        this.player_platform = player_platform;
        this.vod_video_info = Internal.immutableCopyOf("vod_video_info", vod_video_info);
        this.payinfo_status = payinfo_status;
        this.data = data;
        this.extend_info = Internal.immutableCopyOf("extend_info", extend_info);
    }

    /**
     * Internal.copyOf hands the builder mutable copies of the maps, so edits there leave this
     * message's maps untouched; data is passed by reference.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.business_id = business_id;
        builder.player_platform = player_platform;
        builder.vod_video_info = Internal.copyOf("vod_video_info", vod_video_info);
        builder.payinfo_status = payinfo_status;
        builder.data = data;
        builder.extend_info = Internal.copyOf("extend_info", extend_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The maps are compared with their own equals, without null guards, so two maps with the same
     * entries match regardless of insertion order.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetVideoPreAuthResponse)) return false;
        GetVideoPreAuthResponse o = (GetVideoPreAuthResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(business_id, o.business_id)
                && Internal.equals(player_platform, o.player_platform)
                && vod_video_info.equals(o.vod_video_info)
                && Internal.equals(payinfo_status, o.payinfo_status)
                && Internal.equals(data, o.data)
                && extend_info.equals(o.extend_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Map hashes are sums over entries and do not depend on order, so maps that equals
            // accepts also hash alike.
            result = unknownFields().hashCode();
            result = result * 37 + (business_id != null ? business_id.hashCode() : 0);
            result = result * 37 + (player_platform != null ? player_platform.hashCode() : 0);
            result = result * 37 + vod_video_info.hashCode();
            result = result * 37 + (payinfo_status != null ? payinfo_status.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + extend_info.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Maps appear only when non-empty and scalars only when non-null; with just
        // business_id="a" this yields "GetVideoPreAuthResponse{business_id=a}".
        StringBuilder builder = new StringBuilder();
        if (business_id != null) builder.append(", business_id=").append(business_id);
        if (player_platform != null) builder.append(", player_platform=").append(player_platform);
        if (!vod_video_info.isEmpty()) builder.append(", vod_video_info=").append(vod_video_info);
        if (payinfo_status != null) builder.append(", payinfo_status=").append(payinfo_status);
        if (data != null) builder.append(", data=").append(data);
        if (!extend_info.isEmpty()) builder.append(", extend_info=").append(extend_info);
        return builder.replace(0, 2, "GetVideoPreAuthResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetVideoPreAuthResponse, Builder> {
        public String business_id;

        public Integer player_platform;

        public Map<String, String> vod_video_info;

        public PayInfoStatus payinfo_status;

        public Any data;

        public Map<String, String> extend_info;

        public Builder() {
            // Maps start as empty mutable maps so decode can putAll into them straight away.
            vod_video_info = Internal.newMutableMap();
            extend_info = Internal.newMutableMap();
        }

        /**
         * 业务标识
         */
        public Builder business_id(String business_id) {
            this.business_id = business_id;
            return this;
        }

        /**
         * 播放平台
         */
        public Builder player_platform(Integer player_platform) {
            this.player_platform = player_platform;
            return this;
        }

        /**
         * Rejects null keys or values, then keeps the caller's map itself rather than a copy; the
         * copy happens in build, so changes made to that map before build are included.
         */
        public Builder vod_video_info(Map<String, String> vod_video_info) {
            Internal.checkElementsNotNull(vod_video_info);
            this.vod_video_info = vod_video_info;
            return this;
        }

        public Builder payinfo_status(PayInfoStatus payinfo_status) {
            this.payinfo_status = payinfo_status;
            return this;
        }

        /**
         * 其他业务信息
         */
        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        /**
         * 其他信息
         */
        public Builder extend_info(Map<String, String> extend_info) {
            Internal.checkElementsNotNull(extend_info);
            this.extend_info = extend_info;
            return this;
        }

        @Override
        public GetVideoPreAuthResponse build() {
            return new GetVideoPreAuthResponse(business_id, player_platform, vod_video_info, payinfo_status, data, extend_info, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetVideoPreAuthResponse extends ProtoAdapter<GetVideoPreAuthResponse> {
        /**
         * Each STRING-to-STRING map adapter is created once per codec and reused for size, encode
         * and decode.
         */
        private final ProtoAdapter<Map<String, String>> vod_video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> extend_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_GetVideoPreAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVideoPreAuthResponse.class);
        }

        @Override
        public int encodedSize(GetVideoPreAuthResponse value) {
            return (value.business_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.business_id) : 0)
                    + (value.player_platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.player_platform) : 0)
                    + vod_video_info.encodedSizeWithTag(3, value.vod_video_info)
                    + (value.payinfo_status != null ? PayInfoStatus.ADAPTER.encodedSizeWithTag(4, value.payinfo_status) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(5, value.data) : 0)
                    + extend_info.encodedSizeWithTag(6, value.extend_info)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVideoPreAuthResponse value) throws IOException {
            if (value.business_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.business_id);
            if (value.player_platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.player_platform);
            // Writes one tag-3 record per entry, in the map's iteration order.
            vod_video_info.encodeWithTag(writer, 3, value.vod_video_info);
            if (value.payinfo_status != null) PayInfoStatus.ADAPTER.encodeWithTag(writer, 4, value.payinfo_status);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 5, value.data);
            extend_info.encodeWithTag(writer, 6, value.extend_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVideoPreAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.business_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.player_platform(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-3 record decodes to a one-entry map that putAll merges in, so a
                    // repeated key keeps the last value read.
                    case 3: builder.vod_video_info.putAll(vod_video_info.decode(reader)); break;
                    case 4: {
                        try {
                            builder.payinfo_status(PayInfoStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unknown number is kept as a VARINT unknown field under tag 4, so
                            // encode writes it back, but after the known fields rather than where
                            // it first appeared.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.data(Any.ADAPTER.decode(reader)); break;
                    case 6: builder.extend_info.putAll(extend_info.decode(reader)); break;
                    default: {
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
        public GetVideoPreAuthResponse redact(GetVideoPreAuthResponse value) {
            Builder builder = value.newBuilder();
            // The nested Any is redacted by its own adapter; the scalars and maps are kept since
            // none is marked redacted, and the unknown fields are dropped.
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
