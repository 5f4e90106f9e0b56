/*
 * Holds one splash ad link order record: an order type plus optional focus feed, picture and video
 * info, each of which may be null. The nested Builder gathers values and build() turns them into
 * the immutable message. ProtoAdapter_SplashAdLinkOrderInfo writes tags 1 to 4 in order followed
 * by retained unknown bytes, and its decode fills a Builder from the same tags. Nothing here
 * checks that the order type agrees with which info fields are set.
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

public final class SplashAdLinkOrderInfo extends Message<SplashAdLinkOrderInfo, SplashAdLinkOrderInfo.Builder> {
    public static final ProtoAdapter<SplashAdLinkOrderInfo> ADAPTER = new ProtoAdapter_SplashAdLinkOrderInfo();

    /**
     * Neither the constructors nor decode apply this constant; a missing order type stays null.
     */
    public static final SplashAdLinkOrderType DEFAULT_ORDER_TYPE = SplashAdLinkOrderType.LINK_ORDER_TYPE_INVALID;
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1 to 4 declared on these fields must match the numbers in encodedSize, encode and
     * decode.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER",
            tag = 2)
    public final AdFeedInfo focus_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdOneShotPlusPictureInfo#ADAPTER",
            tag = 3)
    public final SplashAdOneShotPlusPictureInfo pic_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdOneShotPlusVideoInfo#ADAPTER",
            tag = 4)
    public final SplashAdOneShotPlusVideoInfo video_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdLinkOrderType#ADAPTER",
            tag = 1)
    public final SplashAdLinkOrderType order_type;

    public SplashAdLinkOrderInfo(SplashAdLinkOrderType order_type, AdFeedInfo focus_info, SplashAdOneShotPlusPictureInfo pic_info, SplashAdOneShotPlusVideoInfo video_info) {
        this(order_type, focus_info, pic_info, video_info, ByteString.EMPTY);
    }

    /**
     * Any argument may be null; null fields are left out of encoding, equals compares them as
     * equal, and toString skips them.
     */
    public SplashAdLinkOrderInfo(SplashAdLinkOrderType order_type, AdFeedInfo focus_info, SplashAdOneShotPlusPictureInfo pic_info, SplashAdOneShotPlusVideoInfo video_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.order_type = order_type;
        this.focus_info = focus_info;
        this.pic_info = pic_info;
        this.video_info = video_info;
    }

    /**
     * The new Builder gets every field and the unknown bytes, so later builder edits leave this
     * message untouched.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order_type = order_type;
        builder.focus_info = focus_info;
        builder.pic_info = pic_info;
        builder.video_info = video_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdLinkOrderInfo)) return false;
        SplashAdLinkOrderInfo o = (SplashAdLinkOrderInfo) other;
        // Retained unknown bytes are compared as well as the four known fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(order_type, o.order_type)
                && Internal.equals(focus_info, o.focus_info)
                && Internal.equals(pic_info, o.pic_info)
                && Internal.equals(video_info, o.video_info);
    }

    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning not computed; with unknown hash u,
        // order type hash t and all three infos null, the value is (((u*37+t)*37)*37)*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (order_type != null ? order_type.hashCode() : 0);
            result = result * 37 + (focus_info != null ? focus_info.hashCode() : 0);
            result = result * 37 + (pic_info != null ? pic_info.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        // The first field present leaves a leading comma and space that replace overwrites with
        // the prefix; with only pic_info set the text begins SplashAdLinkOrderInfo{pic_info= and
        // ends with a closing brace.
        StringBuilder builder = new StringBuilder();
        if (order_type != null) builder.append(", order_type=").append(order_type);
        if (focus_info != null) builder.append(", focus_info=").append(focus_info);
        if (pic_info != null) builder.append(", pic_info=").append(pic_info);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        return builder.replace(0, 2, "SplashAdLinkOrderInfo{").append('}').toString();
    }

    /**
     * Mutable and unsynchronised; decode uses the chaining setters, while redact assigns fields
     * directly.
     */
    public static final class Builder extends Message.Builder<SplashAdLinkOrderInfo, Builder> {
        public AdFeedInfo focus_info;
        public SplashAdOneShotPlusPictureInfo pic_info;
        public SplashAdOneShotPlusVideoInfo video_info;
        public SplashAdLinkOrderType order_type;

        public Builder() {
        }

        public Builder order_type(SplashAdLinkOrderType order_type) {
            this.order_type = order_type;
            return this;
        }

        public Builder focus_info(AdFeedInfo focus_info) {
            this.focus_info = focus_info;
            return this;
        }

        public Builder pic_info(SplashAdOneShotPlusPictureInfo pic_info) {
            this.pic_info = pic_info;
            return this;
        }

        public Builder video_info(SplashAdOneShotPlusVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        public SplashAdLinkOrderInfo build() {
            return new SplashAdLinkOrderInfo(order_type, focus_info, pic_info, video_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdLinkOrderInfo extends ProtoAdapter<SplashAdLinkOrderInfo> {
        public ProtoAdapter_SplashAdLinkOrderInfo() {
            // Length delimited, as every embedded message is written with a byte length before its
            // content.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdLinkOrderInfo.class);
        }

        public int encodedSize(SplashAdLinkOrderInfo value) {
            // The sum must match encode byte for byte, counting only non-null fields plus the
            // unknown bytes, or the length prefix written by an enclosing message would be wrong.
            return (value.order_type != null ? SplashAdLinkOrderType.ADAPTER.encodedSizeWithTag(1, value.order_type) : 0)
                    + (value.focus_info != null ? AdFeedInfo.ADAPTER.encodedSizeWithTag(2, value.focus_info) : 0)
                    + (value.pic_info != null ? SplashAdOneShotPlusPictureInfo.ADAPTER.encodedSizeWithTag(3, value.pic_info) : 0)
                    + (value.video_info != null ? SplashAdOneShotPlusVideoInfo.ADAPTER.encodedSizeWithTag(4, value.video_info) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SplashAdLinkOrderInfo value) throws IOException {
            if (value.order_type != null)
                SplashAdLinkOrderType.ADAPTER.encodeWithTag(writer, 1, value.order_type);
            if (value.focus_info != null)
                AdFeedInfo.ADAPTER.encodeWithTag(writer, 2, value.focus_info);
            if (value.pic_info != null)
                SplashAdOneShotPlusPictureInfo.ADAPTER.encodeWithTag(writer, 3, value.pic_info);
            if (value.video_info != null)
                SplashAdOneShotPlusVideoInfo.ADAPTER.encodeWithTag(writer, 4, value.video_info);
            // Unknown data is appended after the known fields, in the bytes kept when it was
            // decoded.
            writer.writeBytes(value.unknownFields());
        }

        public SplashAdLinkOrderInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message; a repeated tag replaces
            // the earlier value, and endMessage needs the token from beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.order_type(SplashAdLinkOrderType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An order type number with no constant is stored as a varint unknown
                            // field so re-encoding keeps it, and order_type stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.focus_info(AdFeedInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.pic_info(SplashAdOneShotPlusPictureInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.video_info(SplashAdOneShotPlusVideoInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is decoded with the raw adapter for its wire encoding and
                        // stored as an unknown field, which also skips it in the stream.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Each non-null info message goes through its own adapter's redact, order_type is copied
         * unchanged, and all unknown fields are removed.
         */
        public SplashAdLinkOrderInfo redact(SplashAdLinkOrderInfo value) {
            Builder builder = value.newBuilder();
            if (builder.focus_info != null)
                builder.focus_info = AdFeedInfo.ADAPTER.redact(builder.focus_info);
            if (builder.pic_info != null)
                builder.pic_info = SplashAdOneShotPlusPictureInfo.ADAPTER.redact(builder.pic_info);
            if (builder.video_info != null)
                builder.video_info = SplashAdOneShotPlusVideoInfo.ADAPTER.redact(builder.video_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
