/*
 * Pairs an optional AdAction under tag 1 with an optional image URL string under tag 2 in an
 * immutable protobuf message. Instances change only through newBuilder and build, which carry
 * unknown fields across. The private adapter hands the nested action to AdAction.ADAPTER for
 * sizing, writing, reading and redaction, and handles the URL as a plain string. It keeps any
 * unrecognised tags and writes them back after the known ones.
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

public final class AdFocusHeaderItem extends Message<AdFocusHeaderItem, AdFocusHeaderItem.Builder> {
    public static final ProtoAdapter<AdFocusHeaderItem> ADAPTER = new ProtoAdapter_AdFocusHeaderItem();
    private static final long serialVersionUID = 0L;
    /**
     * No default is declared for click_action, and this URL default is not applied, so absent
     * values stay null.
     */
    public static final String DEFAULT_IMAGE_URL = "";

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER")
    public final AdAction click_action;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String image_url;

    public AdFocusHeaderItem(AdAction click_action, String image_url) {
        this(click_action, image_url, ByteString.EMPTY);
    }

    /**
     * Stores both references as given; click_action is shared with the caller rather than copied.
     */
    public AdFocusHeaderItem(AdAction click_action, String image_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.click_action = click_action;
        this.image_url = image_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.click_action = click_action;
        builder.image_url = image_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFocusHeaderItem)) return false;
        AdFocusHeaderItem o = (AdFocusHeaderItem) other;
        // Equality also depends on the unknown fields and on AdAction's own equals for the nested
        // action.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(click_action, o.click_action)
            && Internal.equals(image_url, o.image_url);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null click_action contributes 0; otherwise its hash is folded in before the URL's,
            // with each step multiplying by 37.
            result = result * 37 + (click_action != null ? click_action.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (click_action != null) builder.append(", click_action=").append(click_action);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        // image_url "x" alone gives AdFocusHeaderItem{image_url=x}; with both fields null the
        // result is AdFocusHeaderItem{}.
        return builder.replace(0, 2, "AdFocusHeaderItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusHeaderItem, Builder> {
        public AdAction click_action;
        public String image_url;

        public Builder() {
        }

        public Builder click_action(AdAction click_action) {
            this.click_action = click_action;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        @Override
        public AdFocusHeaderItem build() {
            return new AdFocusHeaderItem(click_action, image_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFocusHeaderItem extends ProtoAdapter<AdFocusHeaderItem> {

        ProtoAdapter_AdFocusHeaderItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusHeaderItem.class);
        }

        @Override
        public int encodedSize(AdFocusHeaderItem adFocusHeaderItem) {
            int size = 0;
            // The action costs a key, a length varint and AdAction's own encodedSize, which must
            // equal what AdAction.ADAPTER writes or the enclosing length prefix is wrong.
            if (adFocusHeaderItem.click_action != null) size += AdAction.ADAPTER.encodedSizeWithTag(1, adFocusHeaderItem.click_action);
            if (adFocusHeaderItem.image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adFocusHeaderItem.image_url);
            return size + adFocusHeaderItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusHeaderItem adFocusHeaderItem) throws IOException {
            if (adFocusHeaderItem.click_action != null) AdAction.ADAPTER.encodeWithTag(writer, 1, adFocusHeaderItem.click_action);
            if (adFocusHeaderItem.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adFocusHeaderItem.image_url);
            // Known fields go out in tag order and then the unknown bytes, mirroring the sum in
            // encodedSize.
            writer.writeBytes(adFocusHeaderItem.unknownFields());
        }

        @Override
        public AdFocusHeaderItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; a repeated tag 1 replaces the earlier action instead
            // of merging with it.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.click_action(AdAction.ADAPTER.decode(reader)); break;
                    case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are decoded raw by wire type and stored, so re-encoding
                        // keeps them.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFocusHeaderItem redact(AdFocusHeaderItem value) {
            Builder builder = value.newBuilder();
            // Redacts the nested action through its adapter before clearing this message's unknown
            // fields; the URL is left as it is.
            if (builder.click_action != null) builder.click_action = AdAction.ADAPTER.redact(builder.click_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
