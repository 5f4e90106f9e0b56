/*
 * Holds two optional request fields, an int32 count under tag 1 and an AdFeedListIndPageScene enum
 * under tag 2, plus any unrecognized tags. Messages are immutable, and changes go through
 * newBuilder, the chained Builder setters and build. The nested adapter turns instances into
 * protobuf bytes and back. It writes the known fields in tag order before the retained unknown
 * bytes, so unknown data survives a decode and re-encode. A null field means absent and is neither
 * sized nor written.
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

public final class AdFeedListIndRequestExtraInfo extends Message<AdFeedListIndRequestExtraInfo, AdFeedListIndRequestExtraInfo.Builder> {
    public static final ProtoAdapter<AdFeedListIndRequestExtraInfo> ADAPTER = new ProtoAdapter_AdFeedListIndRequestExtraInfo();
    private static final long serialVersionUID = 0L;
    /**
     * These are declared defaults for readers only; build does not apply them, so an unset field
     * stays null rather than becoming 0 or the unspecified scene.
     */
    public static final Integer DEFAULT_EXPOSED_COUNT = 0;
    public static final AdFeedListIndPageScene DEFAULT_PAGE_SCENE = AdFeedListIndPageScene.AD_FEED_LIST_IND_PAGE_SCENE_UNSPECIFIED;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer exposed_count;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFeedListIndPageScene#ADAPTER")
    public final AdFeedListIndPageScene page_scene;

    public AdFeedListIndRequestExtraInfo(Integer exposed_count, AdFeedListIndPageScene page_scene) {
        this(exposed_count, page_scene, ByteString.EMPTY);
    }

    public AdFeedListIndRequestExtraInfo(Integer exposed_count, AdFeedListIndPageScene page_scene, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.exposed_count = exposed_count;
        this.page_scene = page_scene;
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown bytes, so calling build on an unchanged builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.exposed_count = exposed_count;
        builder.page_scene = page_scene;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedListIndRequestExtraInfo)) return false;
        AdFeedListIndRequestExtraInfo o = (AdFeedListIndRequestExtraInfo) other;
        // Unknown bytes are compared first, and Internal.equals treats two nulls as equal, so
        // messages that differ only in unrecognized tags are still unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(exposed_count, o.exposed_count)
            && Internal.equals(page_scene, o.page_scene);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, or 0 for null, so the order of
            // the fields affects the result.
            result = result * 37 + (exposed_count != null ? exposed_count.hashCode() : 0);
            result = result * 37 + (page_scene != null ? page_scene.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", ", and replace then swaps the first two
        // characters for the class name. So exposed_count=5 alone gives
        // "AdFeedListIndRequestExtraInfo{exposed_count=5}", and no fields give
        // "AdFeedListIndRequestExtraInfo{}".
        if (exposed_count != null) builder.append(", exposed_count=").append(exposed_count);
        if (page_scene != null) builder.append(", page_scene=").append(page_scene);
        return builder.replace(0, 2, "AdFeedListIndRequestExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedListIndRequestExtraInfo, Builder> {
        public Integer exposed_count;
        public AdFeedListIndPageScene page_scene;

        public Builder() {
        }

        public Builder exposed_count(Integer exposed_count) {
            this.exposed_count = exposed_count;
            return this;
        }

        public Builder page_scene(AdFeedListIndPageScene page_scene) {
            this.page_scene = page_scene;
            return this;
        }

        @Override
        public AdFeedListIndRequestExtraInfo build() {
            // No validation happens here, and null fields pass straight into the message.
            return new AdFeedListIndRequestExtraInfo(exposed_count, page_scene, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedListIndRequestExtraInfo extends ProtoAdapter<AdFeedListIndRequestExtraInfo> {

        ProtoAdapter_AdFeedListIndRequestExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedListIndRequestExtraInfo.class);
        }

        @Override
        public int encodedSize(AdFeedListIndRequestExtraInfo adFeedListIndRequestExtraInfo) {
            int size = 0;
            // This must agree byte for byte with encode, since the length is written as the prefix
            // when the message is nested. For example, exposed_count=0 costs 2 bytes, one key byte
            // and one varint byte, because only null is skipped, not zero.
            if (adFeedListIndRequestExtraInfo.exposed_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, adFeedListIndRequestExtraInfo.exposed_count);
            if (adFeedListIndRequestExtraInfo.page_scene != null) size += AdFeedListIndPageScene.ADAPTER.encodedSizeWithTag(2, adFeedListIndRequestExtraInfo.page_scene);
            return size + adFeedListIndRequestExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedListIndRequestExtraInfo adFeedListIndRequestExtraInfo) throws IOException {
            if (adFeedListIndRequestExtraInfo.exposed_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, adFeedListIndRequestExtraInfo.exposed_count);
            if (adFeedListIndRequestExtraInfo.page_scene != null) AdFeedListIndPageScene.ADAPTER.encodeWithTag(writer, 2, adFeedListIndRequestExtraInfo.page_scene);
            writer.writeBytes(adFeedListIndRequestExtraInfo.unknownFields());
        }

        @Override
        public AdFeedListIndRequestExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.exposed_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: {
                        try {
                            builder.page_scene(AdFeedListIndPageScene.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read raw according to its wire encoding and stored, so
                        // encode can write it back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nesting level opened by beginMessage; the token ties the two calls
            // together.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedListIndRequestExtraInfo redact(AdFeedListIndRequestExtraInfo value) {
            // Only the unknown bytes are dropped; both declared fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
