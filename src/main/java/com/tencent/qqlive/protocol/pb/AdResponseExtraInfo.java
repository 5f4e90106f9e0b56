/*
 * Holds an immutable protobuf message made of a string-to-string map (tag 1) and two optional
 * nested scroll-info messages (tags 2 and 3), using the Wire library. Instances come from the
 * constructors or from Builder, and the nested adapter converts them to and from wire bytes.
 * Decoding fills a fresh Builder tag by tag and then calls build. build copies the map into an
 * immutable one, while newBuilder copies it back into a mutable one so builder edits never reach
 * the message. Tags the code does not know are kept as unknown fields and written back out on
 * encode.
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

public final class AdResponseExtraInfo extends Message<AdResponseExtraInfo, AdResponseExtraInfo.Builder> {
    /**
     * Shared codec that the constructor hands to Message; encoding, decoding and redaction all go
     * through it.
     */
    public static final ProtoAdapter<AdResponseExtraInfo> ADAPTER = new ProtoAdapter_AdResponseExtraInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> ad_extra_dict;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFeedAutoScrollInfo#ADAPTER")
    public final AdFeedAutoScrollInfo auto_scroll_info;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedStopScrollInfo#ADAPTER")
    public final AdFeedStopScrollInfo stop_scroll_info;

    public AdResponseExtraInfo(Map<String, String> ad_extra_dict, AdFeedAutoScrollInfo auto_scroll_info, AdFeedStopScrollInfo stop_scroll_info) {
        // Convenience form that carries no unknown fields.
        this(ad_extra_dict, auto_scroll_info, stop_scroll_info, ByteString.EMPTY);
    }

    public AdResponseExtraInfo(Map<String, String> ad_extra_dict, AdFeedAutoScrollInfo auto_scroll_info, AdFeedStopScrollInfo stop_scroll_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The copy means later changes to the caller's map do not show through here; equals,
        // hashCode and toString use this field without a null check.
        this.ad_extra_dict = Internal.immutableCopyOf("ad_extra_dict", ad_extra_dict);
        this.auto_scroll_info = auto_scroll_info;
        this.stop_scroll_info = stop_scroll_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so puts on the builder leave this message's map untouched.
        builder.ad_extra_dict = Internal.copyOf("ad_extra_dict", ad_extra_dict);
        builder.auto_scroll_info = auto_scroll_info;
        builder.stop_scroll_info = stop_scroll_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdResponseExtraInfo)) return false;
        AdResponseExtraInfo o = (AdResponseExtraInfo) other;
        // Unknown fields take part, so two messages with the same known fields but different
        // unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
            && ad_extra_dict.equals(o.ad_extra_dict)
            && Internal.equals(auto_scroll_info, o.auto_scroll_info)
            && Internal.equals(stop_scroll_info, o.stop_scroll_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed; a real
        // hash of 0 is just recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ad_extra_dict.hashCode();
            // An absent nested message adds 0 to the hash.
            result = result * 37 + (auto_scroll_info != null ? auto_scroll_info.hashCode() : 0);
            result = result * 37 + (stop_scroll_info != null ? stop_scroll_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", ". With only the map {a=b}, the text is ",
        // ad_extra_dict={a=b}".
        if (!ad_extra_dict.isEmpty()) builder.append(", ad_extra_dict=").append(ad_extra_dict);
        if (auto_scroll_info != null) builder.append(", auto_scroll_info=").append(auto_scroll_info);
        if (stop_scroll_info != null) builder.append(", stop_scroll_info=").append(stop_scroll_info);
        // Swaps the leading ", " for the class name, so the example gives
        // "AdResponseExtraInfo{ad_extra_dict={a=b}}". With every field empty, it gives
        // "AdResponseExtraInfo{}".
        return builder.replace(0, 2, "AdResponseExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdResponseExtraInfo, Builder> {
        public Map<String, String> ad_extra_dict;
        public AdFeedAutoScrollInfo auto_scroll_info;
        public AdFeedStopScrollInfo stop_scroll_info;

        public Builder() {
            // Starts with an empty mutable map so that decode can putAll into it directly.
            ad_extra_dict = Internal.newMutableMap();
        }

        public Builder ad_extra_dict(Map<String, String> ad_extra_dict) {
            // Rejects null keys or values; the map is kept by reference until build copies it.
            Internal.checkElementsNotNull(ad_extra_dict);
            this.ad_extra_dict = ad_extra_dict;
            return this;
        }

        public Builder auto_scroll_info(AdFeedAutoScrollInfo auto_scroll_info) {
            this.auto_scroll_info = auto_scroll_info;
            return this;
        }

        public Builder stop_scroll_info(AdFeedStopScrollInfo stop_scroll_info) {
            this.stop_scroll_info = stop_scroll_info;
            return this;
        }

        @Override
        public AdResponseExtraInfo build() {
            // buildUnknownFields gathers whatever addUnknownField collected during decode.
            return new AdResponseExtraInfo(ad_extra_dict, auto_scroll_info, stop_scroll_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdResponseExtraInfo extends ProtoAdapter<AdResponseExtraInfo> {
        /**
         * Writes each map pair as its own tag-1 entry, so an empty map adds no bytes.
         */
        private final ProtoAdapter<Map<String, String>> ad_extra_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdResponseExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdResponseExtraInfo.class);
        }

        @Override
        public int encodedSize(AdResponseExtraInfo value) {
            int size = 0;
            size += ad_extra_dict.encodedSizeWithTag(1, value.ad_extra_dict);
            if (value.auto_scroll_info != null) size += AdFeedAutoScrollInfo.ADAPTER.encodedSizeWithTag(2, value.auto_scroll_info);
            if (value.stop_scroll_info != null) size += AdFeedStopScrollInfo.ADAPTER.encodedSizeWithTag(3, value.stop_scroll_info);
            // Must match exactly what encode writes, including the raw unknown-field bytes.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdResponseExtraInfo value) throws IOException {
            ad_extra_dict.encodeWithTag(writer, 1, value.ad_extra_dict);
            if (value.auto_scroll_info != null) AdFeedAutoScrollInfo.ADAPTER.encodeWithTag(writer, 2, value.auto_scroll_info);
            if (value.stop_scroll_info != null) AdFeedStopScrollInfo.ADAPTER.encodeWithTag(writer, 3, value.stop_scroll_info);
            // Unknown fields are written last, as raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdResponseExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence decodes to a one-pair map, and putAll merges it; if a
                    // key repeats, its last value wins.
                    case 1: builder.ad_extra_dict.putAll(ad_extra_dict.decode(reader)); break;
                    // A repeated tag 2 or 3 replaces the earlier value.
                    case 2: builder.auto_scroll_info(AdFeedAutoScrollInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.stop_scroll_info(AdFeedStopScrollInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Keeps the field's encoding with its value so that re-encoding writes it
                        // back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdResponseExtraInfo redact(AdResponseExtraInfo value) {
            Builder builder = value.newBuilder();
            if (builder.auto_scroll_info != null) builder.auto_scroll_info = AdFeedAutoScrollInfo.ADAPTER.redact(builder.auto_scroll_info);
            if (builder.stop_scroll_info != null) builder.stop_scroll_info = AdFeedStopScrollInfo.ADAPTER.redact(builder.stop_scroll_info);
            // Nested messages are redacted recursively and unknown fields are dropped, but the map
            // is kept as it is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
