/*
 * Holds an immutable protobuf message that pairs an optional AdFeedInfo (tag 1) with an optional
 * video id string (tag 2), and converts it to and from the Wire binary format. Encoding writes
 * each non-null field with its tag and then the raw bytes of the unknown fields. Decoding fills a
 * Builder tag by tag before building. newBuilder copies an instance back into a Builder, both for
 * edits and for redaction.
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

public final class SplashAdOneShotPlusVideoInfo extends Message<SplashAdOneShotPlusVideoInfo, SplashAdOneShotPlusVideoInfo.Builder> {
    /**
     * Adapter passed to the Message base constructor; it handles encoding, decoding and redaction
     * for this type.
     */
    public static final ProtoAdapter<SplashAdOneShotPlusVideoInfo> ADAPTER = new ProtoAdapter_SplashAdOneShotPlusVideoInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VID = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER"
    )
    public final AdFeedInfo focus_info;

    /**
     * Encoded with the standard length-prefixed UTF-8 string adapter; null means absent and is
     * skipped on encode.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    public SplashAdOneShotPlusVideoInfo(AdFeedInfo focus_info, String vid) {
        this(focus_info, vid, ByteString.EMPTY);
    }

    public SplashAdOneShotPlusVideoInfo(AdFeedInfo focus_info, String vid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.focus_info = focus_info;
        this.vid = vid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.focus_info = focus_info;
        builder.vid = vid;
        // Copies the unknown fields too, so a rebuilt copy equals the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdOneShotPlusVideoInfo)) return false;
        SplashAdOneShotPlusVideoInfo o = (SplashAdOneShotPlusVideoInfo) other;
        // Compares the unknown fields as well as both known fields; Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(focus_info, o.focus_info)
                && Internal.equals(vid, o.vid);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field and computed once unless the result is 0. For
        // example, with focus_info null and vid "a" (String hash 97), the value is (u*37 + 0)*37 +
        // 97, where u is the unknown-fields hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (focus_info != null ? focus_info.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (focus_info != null) builder.append(", focus_info=").append(focus_info);
        if (vid != null) builder.append(", vid=").append(vid);
        // The leading ", " of the first appended field is replaced by the class prefix, so with
        // only vid=abc set the output is SplashAdOneShotPlusVideoInfo{vid=abc}.
        return builder.replace(0, 2, "SplashAdOneShotPlusVideoInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdOneShotPlusVideoInfo, Builder> {
        public AdFeedInfo focus_info;

        public String vid;

        public Builder() {
        }

        public Builder focus_info(AdFeedInfo focus_info) {
            this.focus_info = focus_info;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public SplashAdOneShotPlusVideoInfo build() {
            // Packs the unknown fields gathered on the builder into the message.
            return new SplashAdOneShotPlusVideoInfo(focus_info, vid, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdOneShotPlusVideoInfo extends ProtoAdapter<SplashAdOneShotPlusVideoInfo> {
        public ProtoAdapter_SplashAdOneShotPlusVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdOneShotPlusVideoInfo.class);
        }

        @Override
        public int encodedSize(SplashAdOneShotPlusVideoInfo value) {
            // The sum has to equal what encode writes: tagged bytes only for non-null fields, plus
            // the unknown-field bytes.
            return (value.focus_info != null ? AdFeedInfo.ADAPTER.encodedSizeWithTag(1, value.focus_info) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdOneShotPlusVideoInfo value) throws IOException {
            if (value.focus_info != null) AdFeedInfo.ADAPTER.encodeWithTag(writer, 1, value.focus_info);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SplashAdOneShotPlusVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1. The token from beginMessage limits the loop to
            // this message's bytes and is passed to endMessage after the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.focus_info(AdFeedInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded raw by their wire encoding and stored as
                        // unknown fields, so encode writes them out again.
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
        public SplashAdOneShotPlusVideoInfo redact(SplashAdOneShotPlusVideoInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested message goes through its adapter for redaction; vid is copied
            // unchanged and the unknown fields are cleared.
            if (builder.focus_info != null) builder.focus_info = AdFeedInfo.ADAPTER.redact(builder.focus_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
