/*
 * Defines the immutable Wire protobuf message CreatorBackgroundData, with its Builder and its
 * binary adapter. The message holds a HeaderPageImageStatus (tag 1) and two strings,
 * background_desc (tag 2) and background_img_url (tag 3). decode reads tags into a Builder and
 * calls build(). encode writes only the non-null fields and then the saved unknown bytes, so
 * absent fields and unrecognized data both round-trip.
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

/**
 * equals, hashCode and toString include unknownFields alongside the three known fields.
 */
public final class CreatorBackgroundData extends Message<CreatorBackgroundData, CreatorBackgroundData.Builder> {
    /**
     * Single adapter passed to the superclass by both constructors.
     */
    public static final ProtoAdapter<CreatorBackgroundData> ADAPTER = new ProtoAdapter_CreatorBackgroundData();

    private static final long serialVersionUID = 0L;

    public static final HeaderPageImageStatus DEFAULT_BACKGROUND_IMG_STATUS = HeaderPageImageStatus.HEADER_PAGE_IMAGE_STATUS_UNSPECIFIED;

    public static final String DEFAULT_BACKGROUND_DESC = "";

    public static final String DEFAULT_BACKGROUND_IMG_URL = "";

    /**
     * Tag numbers must match encodedSize, encode and decode. A null field means the value was
     * absent on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.HeaderPageImageStatus#ADAPTER",
            label = WireField.Label.OPTIONAL
    )
    public final HeaderPageImageStatus background_img_status;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String background_desc;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OPTIONAL
    )
    public final String background_img_url;

    public CreatorBackgroundData(HeaderPageImageStatus background_img_status, String background_desc, String background_img_url) {
        // Convenience form with no unknown fields.
        this(background_img_status, background_desc, background_img_url, ByteString.EMPTY);
    }

    public CreatorBackgroundData(HeaderPageImageStatus background_img_status, String background_desc, String background_img_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.background_img_status = background_img_status;
        this.background_desc = background_desc;
        this.background_img_url = background_img_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.background_img_status = background_img_status;
        builder.background_desc = background_desc;
        builder.background_img_url = background_img_url;
        // Carries over unrecognized bytes, so a message rebuilt from this builder still writes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreatorBackgroundData)) return false;
        CreatorBackgroundData o = (CreatorBackgroundData) other;
        // Internal.equals treats two nulls as equal, so two messages with the same fields unset
        // compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(background_img_status, o.background_img_status)
                && Internal.equals(background_desc, o.background_desc)
                && Internal.equals(background_img_url, o.background_img_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means "not computed". A
        // message whose true hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (background_img_status != null ? background_img_status.hashCode() : 0);
            result = result * 37 + (background_desc != null ? background_desc.hashCode() : 0);
            result = result * 37 + (background_img_url != null ? background_img_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (background_img_status != null) builder.append(", background_img_status=").append(background_img_status);
        if (background_desc != null) builder.append(", background_desc=").append(background_desc);
        if (background_img_url != null) builder.append(", background_img_url=").append(background_img_url);
        // Swaps the leading ", " for the class name. With only background_desc "x" set, the result
        // is "CreatorBackgroundData{background_desc=x}"; with nothing set, it is
        // "CreatorBackgroundData{}".
        return builder.replace(0, 2, "CreatorBackgroundData{").append('}').toString();
    }

    /**
     * Mutable counterpart; fields can be assigned directly or through the chained setters.
     */
    public static final class Builder extends Message.Builder<CreatorBackgroundData, Builder> {
        public HeaderPageImageStatus background_img_status;

        public String background_desc;

        public String background_img_url;

        /**
         * No repeated fields exist, so no list has to be set up here.
         */
        public Builder() {
        }

        public Builder background_img_status(HeaderPageImageStatus background_img_status) {
            this.background_img_status = background_img_status;
            return this;
        }

        public Builder background_desc(String background_desc) {
            this.background_desc = background_desc;
            return this;
        }

        public Builder background_img_url(String background_img_url) {
            this.background_img_url = background_img_url;
            return this;
        }

        @Override
        public CreatorBackgroundData build() {
            // buildUnknownFields supplies bytes gathered by addUnknownField during decode or
            // copied in by newBuilder.
            return new CreatorBackgroundData(background_img_status, background_desc, background_img_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CreatorBackgroundData extends ProtoAdapter<CreatorBackgroundData> {
        public ProtoAdapter_CreatorBackgroundData() {
            // LENGTH_DELIMITED means that when this message is nested it is written with a length
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, CreatorBackgroundData.class);
        }

        @Override
        public int encodedSize(CreatorBackgroundData value) {
            // Must equal what encode writes. For example, background_img_url "ab" costs 1 tag
            // byte, 1 length byte and 2 data bytes, so 4.
            return (value.background_img_status != null ? HeaderPageImageStatus.ADAPTER.encodedSizeWithTag(1, value.background_img_status) : 0)
                    + (value.background_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_desc) : 0)
                    + (value.background_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_img_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorBackgroundData value) throws IOException {
            if (value.background_img_status != null) HeaderPageImageStatus.ADAPTER.encodeWithTag(writer, 1, value.background_img_status);
            if (value.background_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_desc);
            if (value.background_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_img_url);
            // Unknown bytes are written last, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreatorBackgroundData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The beginMessage token pairs with endMessage, and nextTag returns -1 at the end of
            // this message's bytes.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.background_img_status(HeaderPageImageStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An image status number with no matching constant is kept as a VARINT
                            // unknown field instead of being dropped, so re-encoding writes it
                            // back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.background_desc(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.background_img_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For any other tag, the wire type decides how to read the value, which is
                        // stored as an unknown field.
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
        public CreatorBackgroundData redact(CreatorBackgroundData value) {
            // Only unknown fields are removed; the three known fields pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
