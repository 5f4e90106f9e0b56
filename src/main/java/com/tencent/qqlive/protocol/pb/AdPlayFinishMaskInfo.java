/*
 * An immutable protobuf message with five optional fields: two strings, a 64-bit duration, an
 * image URL string and a nested AdActionButton, all built on the Wire runtime. Callers fill a
 * Builder and call build(), or decode bytes through ADAPTER, which reads each tag into a Builder.
 * Tags the adapter does not know are kept as raw unknown fields, and encoding writes them back out
 * after the known fields. A null field counts as absent, so it is skipped when sizing, encoding
 * and printing, and it adds 0 to the hash.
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

public final class AdPlayFinishMaskInfo extends Message<AdPlayFinishMaskInfo, AdPlayFinishMaskInfo.Builder> {
    /**
     * The superclass constructor receives this adapter, so it must be set before any instance is
     * built; as the first static initializer it always is.
     */
    public static final ProtoAdapter<AdPlayFinishMaskInfo> ADAPTER = new ProtoAdapter_AdPlayFinishMaskInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_SHOW_DURATION = 0L;
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_SUB_TITLE = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long show_duration;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String image_url;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER")
    public final AdActionButton action_button;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sub_title;

    public AdPlayFinishMaskInfo(String title, Long show_duration, String image_url, AdActionButton action_button, String sub_title) {
        // Starts with no retained unknown fields, so encoding this instance writes only the five
        // known tags.
        this(title, show_duration, image_url, action_button, sub_title, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as given: nulls stay null, and the DEFAULT_ constants are not
     * substituted here.
     */
    public AdPlayFinishMaskInfo(String title, Long show_duration, String image_url, AdActionButton action_button, String sub_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.show_duration = show_duration;
        this.image_url = image_url;
        this.action_button = action_button;
        this.sub_title = sub_title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.show_duration = show_duration;
        builder.image_url = image_url;
        builder.action_button = action_button;
        builder.sub_title = sub_title;
        // Unknown fields are carried into the builder, so a newBuilder().build() round trip keeps
        // the bytes this message did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPlayFinishMaskInfo)) return false;
        AdPlayFinishMaskInfo o = (AdPlayFinishMaskInfo) other;
        // Two messages whose known fields match but whose retained unknown bytes differ are not
        // equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(title, o.title)
            && Internal.equals(show_duration, o.show_duration)
            && Internal.equals(image_url, o.image_url)
            && Internal.equals(action_button, o.action_button)
            && Internal.equals(sub_title, o.sub_title);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed. A hash that
        // works out to exactly 0 is therefore recomputed on every call. Each step multiplies by
        // 37, so with only title set the result is unknownHash*37^5 + titleHash*37^4.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (show_duration != null ? show_duration.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (show_duration != null) builder.append(", show_duration=").append(show_duration);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        // Each present field is written with a leading ", ", and replacing the first two
        // characters swaps that comma for the prefix. With only title "a", ", title=a" becomes
        // "AdPlayFinishMaskInfo{title=a}". With no fields set the buffer is empty, replace clamps
        // the end index, and the result is "AdPlayFinishMaskInfo{}".
        return builder.replace(0, 2, "AdPlayFinishMaskInfo{").append('}').toString();
    }

    /**
     * The builder is mutable, and its public fields can be set directly or through the chained
     * setters. build() does not check any field, so a message with every field null is valid.
     */
    public static final class Builder extends Message.Builder<AdPlayFinishMaskInfo, Builder> {
        public String title;
        public Long show_duration;
        public String image_url;
        public AdActionButton action_button;
        public String sub_title;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder show_duration(Long show_duration) {
            this.show_duration = show_duration;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        @Override
        public AdPlayFinishMaskInfo build() {
            // Unknown fields added by decode or by newBuilder are gathered here into one
            // ByteString.
            return new AdPlayFinishMaskInfo(title, show_duration, image_url, action_button, sub_title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPlayFinishMaskInfo extends ProtoAdapter<AdPlayFinishMaskInfo> {

        ProtoAdapter_AdPlayFinishMaskInfo() {
            // LENGTH_DELIMITED fits how this message is nested inside a parent message: its bytes
            // follow a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, AdPlayFinishMaskInfo.class);
        }

        @Override
        public int encodedSize(AdPlayFinishMaskInfo adPlayFinishMaskInfo) {
            // This total must equal the bytes that encode writes, field for field, or a parent
            // message's length prefix would be wrong.
            int size = 0;
            if (adPlayFinishMaskInfo.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adPlayFinishMaskInfo.title);
            if (adPlayFinishMaskInfo.show_duration != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, adPlayFinishMaskInfo.show_duration);
            if (adPlayFinishMaskInfo.image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adPlayFinishMaskInfo.image_url);
            if (adPlayFinishMaskInfo.action_button != null) size += AdActionButton.ADAPTER.encodedSizeWithTag(4, adPlayFinishMaskInfo.action_button);
            if (adPlayFinishMaskInfo.sub_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, adPlayFinishMaskInfo.sub_title);
            return size + adPlayFinishMaskInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPlayFinishMaskInfo adPlayFinishMaskInfo) throws IOException {
            if (adPlayFinishMaskInfo.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adPlayFinishMaskInfo.title);
            if (adPlayFinishMaskInfo.show_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, adPlayFinishMaskInfo.show_duration);
            if (adPlayFinishMaskInfo.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adPlayFinishMaskInfo.image_url);
            if (adPlayFinishMaskInfo.action_button != null) AdActionButton.ADAPTER.encodeWithTag(writer, 4, adPlayFinishMaskInfo.action_button);
            if (adPlayFinishMaskInfo.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, adPlayFinishMaskInfo.sub_title);
            // The retained unknown bytes are already tag-encoded, so they are appended verbatim
            // after tags 1 to 5.
            writer.writeBytes(adPlayFinishMaskInfo.unknownFields());
        }

        @Override
        public AdPlayFinishMaskInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage pairs with endMessage below, which confirms the
            // reader consumed exactly this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears twice, the setter
            // overwrites the value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.show_duration(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.action_button(AdActionButton.ADAPTER.decode(reader)); break;
                    case 5: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For an unknown tag, the wire type is peeked and the value decoded raw,
                        // so it can be re-emitted unchanged when the message is encoded.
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
        public AdPlayFinishMaskInfo redact(AdPlayFinishMaskInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested button is passed to its own redactor, and the strings and duration
            // are copied unchanged. Unknown fields are dropped because their contents cannot be
            // inspected.
            if (builder.action_button != null) builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
