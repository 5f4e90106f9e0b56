/*
 * Describes a floating ad card as an immutable protobuf message: three strings for title, subtitle
 * and image URL, plus a nested AdActionButton message. The private adapter decodes tags into a
 * Builder and builds the instance. It encodes non-null fields in tag order and then the retained
 * unknown bytes. It hands the nested message's sizing, encoding and redaction to
 * AdActionButton.ADAPTER. newBuilder copies all fields and unknown bytes into a fresh Builder,
 * which is how an instance is changed. Equality and the cached hash cover all four fields plus the
 * unknown bytes.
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

public final class PendantAdFloatCardInfo extends Message<PendantAdFloatCardInfo, PendantAdFloatCardInfo.Builder> {
    public static final ProtoAdapter<PendantAdFloatCardInfo> ADAPTER = new ProtoAdapter_PendantAdFloatCardInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Absent strings stay null after decoding or building rather than taking these empty values.
     */
    public static final String DEFAULT_CARD_TITLE = "";
    public static final String DEFAULT_CARD_SUBTITLE = "";
    public static final String DEFAULT_CARD_IMAGE_URL = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_subTitle;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_image_url;

    /**
     * Tag 4, a nested message encoded length-delimited through AdActionButton's own adapter; null
     * when absent.
     */
    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER")
    public final AdActionButton action_button;

    public PendantAdFloatCardInfo(String card_title, String card_subTitle, String card_image_url, AdActionButton action_button) {
        // Convenience constructor with no unknown bytes.
        this(card_title, card_subTitle, card_image_url, action_button, ByteString.EMPTY);
    }

    public PendantAdFloatCardInfo(String card_title, String card_subTitle, String card_image_url, AdActionButton action_button, ByteString unknownFields) {
        // Fields are stored as given; the nested button is held by reference, not copied.
        super(ADAPTER, unknownFields);
        this.card_title = card_title;
        this.card_subTitle = card_subTitle;
        this.card_image_url = card_image_url;
        this.action_button = action_button;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.card_title = card_title;
        builder.card_subTitle = card_subTitle;
        builder.card_image_url = card_image_url;
        builder.action_button = action_button;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PendantAdFloatCardInfo)) return false;
        PendantAdFloatCardInfo o = (PendantAdFloatCardInfo) other;
        // Unknown bytes are compared first, then each field with null-tolerant equality, so two
        // instances with all fields null and no unknown bytes are equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(card_title, o.card_title)
            && Internal.equals(card_subTitle, o.card_subTitle)
            && Internal.equals(card_image_url, o.card_image_url)
            && Internal.equals(action_button, o.action_button);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Same 37-multiplier fold as the other messages; for example, an unknown-bytes hash of
            // 0 and a null title give 0, and because the result is cached in the base field with
            // zero meaning uncomputed, an overall hash of zero is recomputed on each call.
            result = result * 37 + (card_title != null ? card_title.hashCode() : 0);
            result = result * 37 + (card_subTitle != null ? card_subTitle.hashCode() : 0);
            result = result * 37 + (card_image_url != null ? card_image_url.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (card_title != null) builder.append(", card_title=").append(card_title);
        if (card_subTitle != null) builder.append(", card_subTitle=").append(card_subTitle);
        if (card_image_url != null) builder.append(", card_image_url=").append(card_image_url);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        // The leading ", " of the first present field is replaced by the prefix; with nothing set,
        // replace inserts into an empty builder and the result is PendantAdFloatCardInfo{}.
        return builder.replace(0, 2, "PendantAdFloatCardInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PendantAdFloatCardInfo, Builder> {
        public String card_title;
        public String card_subTitle;
        public String card_image_url;
        public AdActionButton action_button;

        public Builder() {
        }

        public Builder card_title(String card_title) {
            this.card_title = card_title;
            return this;
        }

        public Builder card_subTitle(String card_subTitle) {
            this.card_subTitle = card_subTitle;
            return this;
        }

        public Builder card_image_url(String card_image_url) {
            this.card_image_url = card_image_url;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        @Override
        public PendantAdFloatCardInfo build() {
            // Passes the builder's current fields as they are; nothing is validated or defaulted.
            return new PendantAdFloatCardInfo(card_title, card_subTitle, card_image_url, action_button, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PendantAdFloatCardInfo extends ProtoAdapter<PendantAdFloatCardInfo> {

        ProtoAdapter_PendantAdFloatCardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PendantAdFloatCardInfo.class);
        }

        @Override
        public int encodedSize(PendantAdFloatCardInfo value) {
            int size = 0;
            // Each present string adds its tag byte, a length varint and its UTF-8 bytes; the
            // nested button adds its tag, a length prefix and its own encoded size.
            if (value.card_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.card_title);
            if (value.card_subTitle != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.card_subTitle);
            if (value.card_image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.card_image_url);
            if (value.action_button != null) size += AdActionButton.ADAPTER.encodedSizeWithTag(4, value.action_button);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PendantAdFloatCardInfo value) throws IOException {
            if (value.card_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_title);
            if (value.card_subTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.card_subTitle);
            if (value.card_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.card_image_url);
            // The nested button is written length-delimited under tag 4, before the unknown bytes,
            // matching the order counted in encodedSize.
            if (value.action_button != null) AdActionButton.ADAPTER.encodeWithTag(writer, 4, value.action_button);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PendantAdFloatCardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // String tags overwrite on repeat, so the last value in the input wins.
                    case 1: builder.card_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.card_subTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.card_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    // The nested message is decoded in full by AdActionButton's adapter; a second
                    // tag 4 replaces the first rather than merging with it.
                    case 4: builder.action_button(AdActionButton.ADAPTER.decode(reader)); break;
                    default: {
                        // Other tags are read according to their wire encoding and kept as unknown
                        // fields for re-encoding.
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
        public PendantAdFloatCardInfo redact(PendantAdFloatCardInfo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested button so its own redaction rules apply; the
            // three strings are kept unchanged.
            if (builder.action_button != null) builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
