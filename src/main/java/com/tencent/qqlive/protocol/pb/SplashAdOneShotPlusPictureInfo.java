/*
 * Holds an immutable protobuf message that pairs an optional AdFeedInfo (tag 1) with an optional
 * AdPictureInfo (tag 2), and converts it to and from the Wire binary format. The nested adapter
 * writes each non-null field under its tag and then the raw bytes of any unknown fields, so tags
 * from a newer schema survive a decode and re-encode. Decoding fills a Builder tag by tag and
 * builds at the end. newBuilder copies an instance back into a Builder, which redact uses to
 * produce a copy with nested messages redacted and unknown fields dropped.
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

public final class SplashAdOneShotPlusPictureInfo extends Message<SplashAdOneShotPlusPictureInfo, SplashAdOneShotPlusPictureInfo.Builder> {
    /**
     * Shared adapter instance; the base Message constructor receives it, so encoding an instance
     * goes through the nested adapter class.
     */
    public static final ProtoAdapter<SplashAdOneShotPlusPictureInfo> ADAPTER = new ProtoAdapter_SplashAdOneShotPlusPictureInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Null when absent on the wire; a null value is neither encoded nor counted in encodedSize.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER"
    )
    public final AdFeedInfo focus_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdPictureInfo#ADAPTER"
    )
    public final AdPictureInfo action_button_pic_info;

    public SplashAdOneShotPlusPictureInfo(AdFeedInfo focus_info, AdPictureInfo action_button_pic_info) {
        // Starts with no unknown fields, for instances built in code rather than decoded.
        this(focus_info, action_button_pic_info, ByteString.EMPTY);
    }

    public SplashAdOneShotPlusPictureInfo(AdFeedInfo focus_info, AdPictureInfo action_button_pic_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.focus_info = focus_info;
        this.action_button_pic_info = action_button_pic_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.focus_info = focus_info;
        builder.action_button_pic_info = action_button_pic_info;
        // Carries unknown fields across so that build() on the unchanged copy yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdOneShotPlusPictureInfo)) return false;
        SplashAdOneShotPlusPictureInfo o = (SplashAdOneShotPlusPictureInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different extra tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(focus_info, o.focus_info)
                && Internal.equals(action_button_pic_info, o.action_button_pic_info);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a
        // hash that really comes to 0 is recomputed on every call. With both fields null the
        // result is the unknown-fields hash times 37 times 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (focus_info != null ? focus_info.hashCode() : 0);
            result = result * 37 + (action_button_pic_info != null ? action_button_pic_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (focus_info != null) builder.append(", focus_info=").append(focus_info);
        if (action_button_pic_info != null) builder.append(", action_button_pic_info=").append(action_button_pic_info);
        // Each present field is appended with a leading ", ", and the first two characters are
        // then replaced by the class prefix. With only action_button_pic_info=X set this gives
        // SplashAdOneShotPlusPictureInfo{action_button_pic_info=X}. With nothing set, replace on
        // the empty builder just inserts the prefix, giving SplashAdOneShotPlusPictureInfo{}.
        return builder.replace(0, 2, "SplashAdOneShotPlusPictureInfo{").append('}').toString();
    }

    /**
     * Mutable builder whose fields may be set directly or through the chaining setters; fields
     * left unset stay null in the built message.
     */
    public static final class Builder extends Message.Builder<SplashAdOneShotPlusPictureInfo, Builder> {
        public AdFeedInfo focus_info;

        public AdPictureInfo action_button_pic_info;

        public Builder() {
        }

        public Builder focus_info(AdFeedInfo focus_info) {
            this.focus_info = focus_info;
            return this;
        }

        public Builder action_button_pic_info(AdPictureInfo action_button_pic_info) {
            this.action_button_pic_info = action_button_pic_info;
            return this;
        }

        @Override
        public SplashAdOneShotPlusPictureInfo build() {
            // buildUnknownFields packs whatever addUnknownField or addUnknownFields collected into
            // the ByteString that the message stores.
            return new SplashAdOneShotPlusPictureInfo(focus_info, action_button_pic_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdOneShotPlusPictureInfo extends ProtoAdapter<SplashAdOneShotPlusPictureInfo> {
        public ProtoAdapter_SplashAdOneShotPlusPictureInfo() {
            // Messages are length-delimited when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdOneShotPlusPictureInfo.class);
        }

        @Override
        public int encodedSize(SplashAdOneShotPlusPictureInfo value) {
            // Must add up to exactly the bytes that encode writes: each tag-prefixed field only
            // when it is non-null, plus the unknown-field bytes copied verbatim.
            return (value.focus_info != null ? AdFeedInfo.ADAPTER.encodedSizeWithTag(1, value.focus_info) : 0)
                    + (value.action_button_pic_info != null ? AdPictureInfo.ADAPTER.encodedSizeWithTag(2, value.action_button_pic_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdOneShotPlusPictureInfo value) throws IOException {
            if (value.focus_info != null) AdFeedInfo.ADAPTER.encodeWithTag(writer, 1, value.focus_info);
            if (value.action_button_pic_info != null) AdPictureInfo.ADAPTER.encodeWithTag(writer, 2, value.action_button_pic_info);
            // Unknown fields are written last, after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SplashAdOneShotPlusPictureInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds reading to this message's bytes and must be
            // handed back to endMessage.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag appears more than once, the
            // setter keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.focus_info(AdFeedInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.action_button_pic_info(AdPictureInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read raw using its wire encoding and kept as an unknown
                        // field, so encode writes it back out.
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
        public SplashAdOneShotPlusPictureInfo redact(SplashAdOneShotPlusPictureInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters; unknown fields are cleared
            // because their contents are not known.
            if (builder.focus_info != null) builder.focus_info = AdFeedInfo.ADAPTER.redact(builder.focus_info);
            if (builder.action_button_pic_info != null) builder.action_button_pic_info = AdPictureInfo.ADAPTER.redact(builder.action_button_pic_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
