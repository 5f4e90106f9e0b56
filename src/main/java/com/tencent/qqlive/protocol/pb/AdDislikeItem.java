/*
 * Holds three optional strings, a title, an identifier and an action type, as a protobuf message
 * under tags 1 to 3. The constructor stores them as given, with null meaning absent. The nested
 * adapter sizes and writes only the non-null fields, in tag order, and then appends any unknown
 * bytes kept from decoding. Decode fills a Builder tag by tag and builds the message at its end,
 * and newBuilder copies everything back, so round trips stay equal.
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

public final class AdDislikeItem extends Message<AdDislikeItem, AdDislikeItem.Builder> {
    public static final ProtoAdapter<AdDislikeItem> ADAPTER = new ProtoAdapter_AdDislikeItem();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_DISLIKE_TITLE = "";
    public static final String DEFAULT_DISLIKE_VR_ID = "";
    public static final String DEFAULT_DISLIKE_ACTION_TYPE = "";

    /**
     * All three fields use the STRING adapter, so each one is written as a length-prefixed UTF-8
     * value.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String dislike_title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String dislike_vr_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String dislike_action_type;

    public AdDislikeItem(String dislike_title, String dislike_vr_id, String dislike_action_type) {
        this(dislike_title, dislike_vr_id, dislike_action_type, ByteString.EMPTY);
    }

    /**
     * No checks are made, so any of the three strings may be null; the unknown bytes are kept for
     * re-encoding.
     */
    public AdDislikeItem(String dislike_title, String dislike_vr_id, String dislike_action_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dislike_title = dislike_title;
        this.dislike_vr_id = dislike_vr_id;
        this.dislike_action_type = dislike_action_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.dislike_title = dislike_title;
        builder.dislike_vr_id = dislike_vr_id;
        builder.dislike_action_type = dislike_action_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDislikeItem)) return false;
        AdDislikeItem o = (AdDislikeItem) other;
        // unknownFields is compared first, then the strings through the null-aware
        // Internal.equals, so null equals only null and "" differs from null.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(dislike_title, o.dislike_title)
            && Internal.equals(dislike_vr_id, o.dislike_vr_id)
            && Internal.equals(dislike_action_type, o.dislike_action_type);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The result is cached in super.hashCode after the first call; a result of exactly 0
            // is recomputed each time because 0 marks an empty cache.
            result = result * 37 + (dislike_title != null ? dislike_title.hashCode() : 0);
            result = result * 37 + (dislike_vr_id != null ? dislike_vr_id.hashCode() : 0);
            result = result * 37 + (dislike_action_type != null ? dislike_action_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (dislike_title != null) builder.append(", dislike_title=").append(dislike_title);
        if (dislike_vr_id != null) builder.append(", dislike_vr_id=").append(dislike_vr_id);
        if (dislike_action_type != null) builder.append(", dislike_action_type=").append(dislike_action_type);
        // With only dislike_title "x" set, the builder holds ", dislike_title=x", and replacing
        // its first two characters gives "AdDislikeItem{dislike_title=x}".
        return builder.replace(0, 2, "AdDislikeItem{").append('}').toString();
    }

    /**
     * The fields are public and the setters chain; nothing is validated, so build works even when
     * every field is null.
     */
    public static final class Builder extends Message.Builder<AdDislikeItem, Builder> {
        public String dislike_title;
        public String dislike_vr_id;
        public String dislike_action_type;

        public Builder() {
        }

        public Builder dislike_title(String dislike_title) {
            this.dislike_title = dislike_title;
            return this;
        }

        public Builder dislike_vr_id(String dislike_vr_id) {
            this.dislike_vr_id = dislike_vr_id;
            return this;
        }

        public Builder dislike_action_type(String dislike_action_type) {
            this.dislike_action_type = dislike_action_type;
            return this;
        }

        @Override
        public AdDislikeItem build() {
            // Passes on the unknown fields collected by decode or by newBuilder.
            return new AdDislikeItem(dislike_title, dislike_vr_id, dislike_action_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdDislikeItem extends ProtoAdapter<AdDislikeItem> {

        ProtoAdapter_AdDislikeItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDislikeItem.class);
        }

        @Override
        public int encodedSize(AdDislikeItem adDislikeItem) {
            int size = 0;
            // An empty string still costs 2 bytes, one tag byte and a zero length, whereas null
            // costs nothing because it is skipped.
            if (adDislikeItem.dislike_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adDislikeItem.dislike_title);
            if (adDislikeItem.dislike_vr_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adDislikeItem.dislike_vr_id);
            if (adDislikeItem.dislike_action_type != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adDislikeItem.dislike_action_type);
            return size + adDislikeItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDislikeItem adDislikeItem) throws IOException {
            // Must write exactly the fields counted in encodedSize, in the same order, or the
            // length prefix written for this message will not match its bytes.
            if (adDislikeItem.dislike_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adDislikeItem.dislike_title);
            if (adDislikeItem.dislike_vr_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adDislikeItem.dislike_vr_id);
            if (adDislikeItem.dislike_action_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adDislikeItem.dislike_action_type);
            writer.writeBytes(adDislikeItem.unknownFields());
        }

        @Override
        public AdDislikeItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order; each case overwrites its field, so a repeated tag
            // keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.dislike_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.dislike_vr_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.dislike_action_type(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag other than 1 to 3 is read as its raw wire type and kept, so
                        // fields this class does not declare survive a decode followed by an
                        // encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the span opened by beginMessage so that reading continues after this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdDislikeItem redact(AdDislikeItem value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are cleared; the three strings stay as they were.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
