/*
 * Holds one immutable protobuf message with five optional fields: a nested room user record, a
 * live status enum, a status tip string, a publish-permission flag and a poster URL string. It
 * converts the message to and from the wire format through the Wire library. Values are assembled
 * in the nested Builder, either fresh or copied from an existing message with newBuilder, and
 * frozen by build. The nested adapter reads fields by tag into a Builder, writes non-null fields
 * in tag order followed by any retained unknown bytes, and computes the same size without writing.
 * Unrecognized tags and unknown enum numbers survive a decode and encode round trip as unknown
 * fields.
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

public final class WTAccompanyUserInfo extends Message<WTAccompanyUserInfo, WTAccompanyUserInfo.Builder> {
    /**
     * Single codec instance handed to the Message base class by the constructor; the WireField
     * annotations below name their per-field adapters in Class#FIELD form.
     */
    public static final ProtoAdapter<WTAccompanyUserInfo> ADAPTER = new ProtoAdapter_WTAccompanyUserInfo();
    private static final long serialVersionUID = 0;
    /**
     * build never applies these defaults, so a field missing from the input stays null rather than
     * taking these values.
     */
    public static final String DEFAULT_IDOL_POSTER_URL = "";
    public static final WTAccompanyLiveStatus DEFAULT_LIVE_STATUS = WTAccompanyLiveStatus.WT_ACCOMPANY_LIVE_STATUS_UNSPECIFIED;
    public static final Boolean DEFAULT_HAS_LIVE_PUBLISH_PERMISSION = false;
    public static final String DEFAULT_LIVE_STATUS_TIPS = "";

    /**
     * The tag is the field number on the wire, so changing it makes previously encoded data decode
     * into a different field or into unknown fields.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_live_publish_permission;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String idol_poster_url;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.WTAccompanyLiveStatus#ADAPTER"
    )
    public final WTAccompanyLiveStatus live_status;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String live_status_tips;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo#ADAPTER"
    )
    public final WTRoomUserInfo userInfo_info;

    public WTAccompanyUserInfo(WTRoomUserInfo userInfo_info, WTAccompanyLiveStatus live_status, String live_status_tips, Boolean has_live_publish_permission, String idol_poster_url) {
        // Messages created without an unknown-field payload carry ByteString.EMPTY, so
        // unknownFields() is not null for them.
        this(userInfo_info, live_status, live_status_tips, has_live_publish_permission, idol_poster_url, ByteString.EMPTY);
    }

    public WTAccompanyUserInfo(WTRoomUserInfo userInfo_info, WTAccompanyLiveStatus live_status, String live_status_tips, Boolean has_live_publish_permission, String idol_poster_url, ByteString unknownFields) {
        // Any of the five fields may be null; nothing is checked here.
        super(ADAPTER, unknownFields);
        this.userInfo_info = userInfo_info;
        this.live_status = live_status;
        this.live_status_tips = live_status_tips;
        this.has_live_publish_permission = has_live_publish_permission;
        this.idol_poster_url = idol_poster_url;
    }

    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.userInfo_info = this.userInfo_info;
        builder.live_status = this.live_status;
        builder.live_status_tips = this.live_status_tips;
        builder.has_live_publish_permission = this.has_live_publish_permission;
        builder.idol_poster_url = this.idol_poster_url;
        // Copying the unknown fields lets newBuilder().build() produce a message equal to this
        // one, including bytes the adapter did not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WTAccompanyUserInfo)) {
            return false;
        }
        WTAccompanyUserInfo other = (WTAccompanyUserInfo) obj;
        // Unknown fields are compared first, so two messages with the same known fields but
        // different retained unknown bytes are not equal; Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(this.userInfo_info, other.userInfo_info) && Internal.equals(this.live_status, other.live_status) && Internal.equals(this.live_status_tips, other.live_status_tips) && Internal.equals(this.has_live_publish_permission, other.has_live_publish_permission) && Internal.equals(this.idol_poster_url, other.idol_poster_url);
    }

    public final int hashCode() {
        // The hash is cached in the base class field, and 0 means not yet computed, so a message
        // whose hash really is 0 is recomputed on every call; this gives the same answer each time
        // because every field is final.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int fieldHash;
        // Each step multiplies the running total by 37 and adds the next field's hash, with null
        // counting as 0; for unknown-field hash u and only live_status_tips set with hash h, the
        // result is u*37^5 + h*37^2, wrapping silently on int overflow.
        int result = unknownFields().hashCode() * 37;
        WTRoomUserInfo userInfo = this.userInfo_info;
        // Stays 0 when idol_poster_url is null, so the last field adds nothing and, unlike the
        // others, is not followed by a multiply.
        int lastFieldHash = 0;
        if (userInfo != null) {
            fieldHash = userInfo.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        WTAccompanyLiveStatus liveStatus = this.live_status;
        if (liveStatus != null) {
            fieldHash = liveStatus.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        String liveStatusTips = this.live_status_tips;
        if (liveStatusTips != null) {
            fieldHash = liveStatusTips.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        Boolean hasLivePublishPermission = this.has_live_publish_permission;
        if (hasLivePublishPermission != null) {
            fieldHash = hasLivePublishPermission.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 37;
        String idolPosterUrl = this.idol_poster_url;
        if (idolPosterUrl != null) {
            lastFieldHash = idolPosterUrl.hashCode();
        }
        result += lastFieldHash;
        this.hashCode = result;
        return result;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.userInfo_info != null) {
            stringBuilder.append(", userInfo_info=");
            stringBuilder.append(this.userInfo_info);
        }
        if (this.live_status != null) {
            stringBuilder.append(", live_status=");
            stringBuilder.append(this.live_status);
        }
        if (this.live_status_tips != null) {
            stringBuilder.append(", live_status_tips=");
            stringBuilder.append(this.live_status_tips);
        }
        if (this.has_live_publish_permission != null) {
            stringBuilder.append(", has_live_publish_permission=");
            stringBuilder.append(this.has_live_publish_permission);
        }
        if (this.idol_poster_url != null) {
            stringBuilder.append(", idol_poster_url=");
            stringBuilder.append(this.idol_poster_url);
        }
        // Every appended field starts with ", ", so replacing the first two characters swaps the
        // leading separator for the type name and brace; with no field set the builder is empty,
        // replace clamps its end to the length, and the result is WTAccompanyUserInfo{}.
        StringBuilder replace = stringBuilder.replace(0, 2, "WTAccompanyUserInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_WTAccompanyUserInfo extends ProtoAdapter<WTAccompanyUserInfo> {
        public ProtoAdapter_WTAccompanyUserInfo() {
            // LENGTH_DELIMITED because, when nested in another message, this one is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, WTAccompanyUserInfo.class);
        }

        public final WTAccompanyUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must pair around the tag loop; the token lets the reader
            // restore the limit of the enclosing message afterwards.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bytes of this message are used up, which ends the
                // loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // A tag that appears twice overwrites the earlier value in the builder, so the
                // last occurrence wins.
                switch (tag) {
                    case 1:
                        builder.userInfo_info(WTRoomUserInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.live_status(WTAccompanyLiveStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number WTAccompanyLiveStatus does not know leaves live_status null
                            // and is kept as a varint unknown field, so re-encoding still writes
                            // the original number under tag 2.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.live_status_tips(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.has_live_publish_permission(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 5:
                        builder.idol_poster_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as unknown bytes instead of failing the decode.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Null fields are skipped and take no bytes; known fields go out in tag order and the
         * retained unknown bytes follow at the end, after tag 5, whatever their position was in
         * the input.
         */
        public final void encode(ProtoWriter writer, WTAccompanyUserInfo value) throws IOException {
            WTRoomUserInfo userInfo = value.userInfo_info;
            if (userInfo != null) {
                WTRoomUserInfo.ADAPTER.encodeWithTag(writer, 1, userInfo);
            }
            WTAccompanyLiveStatus liveStatus = value.live_status;
            if (liveStatus != null) {
                WTAccompanyLiveStatus.ADAPTER.encodeWithTag(writer, 2, liveStatus);
            }
            String liveStatusTips = value.live_status_tips;
            if (liveStatusTips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, liveStatusTips);
            }
            Boolean hasLivePublishPermission = value.has_live_publish_permission;
            if (hasLivePublishPermission != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, hasLivePublishPermission);
            }
            String idolPosterUrl = value.idol_poster_url;
            if (idolPosterUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, idolPosterUrl);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Must count exactly what encode writes, since the writer uses this size as the length
         * prefix when the message is nested; with only live_status_tips set to "ab" and no unknown
         * bytes, the size is 1 key byte (3<<3|2 = 26) plus 1 length byte plus 2 content bytes,
         * which is 4.
         */
        public final int encodedSize(WTAccompanyUserInfo value) {
            WTRoomUserInfo userInfo = value.userInfo_info;
            int size = userInfo != null ? WTRoomUserInfo.ADAPTER.encodedSizeWithTag(1, userInfo) : 0;
            WTAccompanyLiveStatus liveStatus = value.live_status;
            size += liveStatus != null ? WTAccompanyLiveStatus.ADAPTER.encodedSizeWithTag(2, liveStatus) : 0;
            String liveStatusTips = value.live_status_tips;
            size += liveStatusTips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, liveStatusTips) : 0;
            Boolean hasLivePublishPermission = value.has_live_publish_permission;
            size += hasLivePublishPermission != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, hasLivePublishPermission) : 0;
            String idolPosterUrl = value.idol_poster_url;
            return size + (idolPosterUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, idolPosterUrl) : 0) + value.unknownFields().size();
        }

        public final WTAccompanyUserInfo redact(WTAccompanyUserInfo value) {
            // Works on a copy, so the message passed in is left as it was.
            Builder builder = value.newBuilder();
            WTRoomUserInfo userInfo = builder.userInfo_info;
            if (userInfo != null) {
                // Only the nested room user record is redacted, through its own adapter; the other
                // four fields are copied unchanged.
                builder.userInfo_info = WTRoomUserInfo.ADAPTER.redact(userInfo);
            }
            // All unknown fields are dropped from the redacted result.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chaining setters;
     * build takes a snapshot of the current values, so one builder can produce several messages.
     */
    public static final class Builder extends Message.Builder<WTAccompanyUserInfo, Builder> {
        public Boolean has_live_publish_permission;
        public String idol_poster_url;
        public WTAccompanyLiveStatus live_status;
        public String live_status_tips;
        public WTRoomUserInfo userInfo_info;

        public final Builder has_live_publish_permission(Boolean has_live_publish_permission) {
            this.has_live_publish_permission = has_live_publish_permission;
            return this;
        }

        public final Builder idol_poster_url(String idol_poster_url) {
            this.idol_poster_url = idol_poster_url;
            return this;
        }

        public final Builder live_status(WTAccompanyLiveStatus live_status) {
            this.live_status = live_status;
            return this;
        }

        public final Builder live_status_tips(String live_status_tips) {
            this.live_status_tips = live_status_tips;
            return this;
        }

        public final Builder userInfo_info(WTRoomUserInfo userInfo_info) {
            this.userInfo_info = userInfo_info;
            return this;
        }

        public final WTAccompanyUserInfo build() {
            // Unset fields are passed as null, and buildUnknownFields supplies whatever
            // addUnknownField or newBuilder collected.
            return new WTAccompanyUserInfo(this.userInfo_info, this.live_status, this.live_status_tips, this.has_live_publish_permission, this.idol_poster_url, super.buildUnknownFields());
        }
    }
}
