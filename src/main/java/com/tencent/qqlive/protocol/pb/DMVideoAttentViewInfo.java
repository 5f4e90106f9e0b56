/*
 * Holds six optional values (an image URL, three titles, an int32 and an int64) as an immutable
 * protobuf message on the Wire runtime. Instances come from the Builder or from
 * ProtoAdapter_DMVideoAttentViewInfo.decode, which reads tagged fields into a Builder and then
 * calls build(). encode and encodedSize walk the same six tags in order and then append the
 * unknown fields kept from decoding. newBuilder turns an instance back into a Builder, and redact
 * uses that path to drop unknown fields. A field left unset stays null throughout and is skipped
 * on the wire.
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

public final class DMVideoAttentViewInfo extends Message<DMVideoAttentViewInfo, DMVideoAttentViewInfo.Builder> {
    /**
     * Single adapter handed to each instance through the superclass constructor; encoding, sizing
     * and decoding all go through it.
     */
    public static final ProtoAdapter<DMVideoAttentViewInfo> ADAPTER = new ProtoAdapter_DMVideoAttentViewInfo();

    /**
     * Defaults are declared per field, but the constructors and decode leave an absent field null
     * instead of filling one of these in. Readers who want the proto default must substitute it
     * themselves.
     */
    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_FIRST_TITLE = "";

    public static final String DEFAULT_SECOND_TITLE = "";

    public static final String DEFAULT_THIRD_TITLE = "";

    public static final Integer DEFAULT_SHOW_ATTENT_PROGRESS = 0;

    public static final Long DEFAULT_SHOW_TIME = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers here must match those used in encodedSize, encode and the decode switch;
     * changing only one place breaks round-tripping.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String img_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String first_title;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String second_title;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String third_title;

    /**
     * Encoded as a protobuf int32 varint, so a small non-negative value takes one byte while any
     * negative value takes ten.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer show_attent_progress;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long show_time;

    public DMVideoAttentViewInfo(String img_url, String first_title, String second_title,
                                 String third_title, Integer show_attent_progress, Long show_time) {
        // Messages created directly carry no unknown fields.
        this(img_url, first_title, second_title, third_title, show_attent_progress, show_time, ByteString.EMPTY);
    }

    public DMVideoAttentViewInfo(String img_url, String first_title, String second_title,
                                 String third_title, Integer show_attent_progress, Long show_time, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes that unknownFields() later
        // returns.
        super(ADAPTER, unknownFields);
        this.img_url = img_url;
        this.first_title = first_title;
        this.second_title = second_title;
        this.third_title = third_title;
        this.show_attent_progress = show_attent_progress;
        this.show_time = show_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.img_url = img_url;
        builder.first_title = first_title;
        builder.second_title = second_title;
        builder.third_title = third_title;
        builder.show_attent_progress = show_attent_progress;
        builder.show_time = show_time;
        // Carrying unknown fields over means a decode, rebuild and encode cycle still writes back
        // tags this class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMVideoAttentViewInfo)) return false;
        DMVideoAttentViewInfo o = (DMVideoAttentViewInfo) other;
        // Unknown fields take part in equality, so two instances with the same six values but
        // different preserved unknown bytes are not equal. Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(img_url, o.img_url)
                && Internal.equals(first_title, o.first_title)
                && Internal.equals(second_title, o.second_title)
                && Internal.equals(third_title, o.third_title)
                && Internal.equals(show_attent_progress, o.show_attent_progress)
                && Internal.equals(show_time, o.show_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really is 0 is recomputed on each call, which gives the same answer
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, or 0
            // for null. For example, a running value of 1 followed by a null img_url gives 37.
            result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
            result = result * 37 + (first_title != null ? first_title.hashCode() : 0);
            result = result * 37 + (second_title != null ? second_title.hashCode() : 0);
            result = result * 37 + (third_title != null ? third_title.hashCode() : 0);
            result = result * 37 + (show_attent_progress != null ? show_attent_progress.hashCode() : 0);
            result = result * 37 + (show_time != null ? show_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (img_url != null) builder.append(", img_url=").append(img_url);
        if (first_title != null) builder.append(", first_title=").append(first_title);
        if (second_title != null) builder.append(", second_title=").append(second_title);
        if (third_title != null) builder.append(", third_title=").append(third_title);
        if (show_attent_progress != null) builder.append(", show_attent_progress=").append(show_attent_progress);
        if (show_time != null) builder.append(", show_time=").append(show_time);
        // Each present field was appended with a leading ", ", so replacing the first two
        // characters with the class prefix drops that separator. With every field null the builder
        // is empty, replace clamps its end to length 0, and the result is DMVideoAttentViewInfo{}.
        return builder.replace(0, 2, "DMVideoAttentViewInfo{").append('}').toString();
    }

    /**
     * Mutable collector of field values. Setters return the builder for chaining, and any field
     * not set stays null in the built message.
     */
    public static final class Builder extends Message.Builder<DMVideoAttentViewInfo, Builder> {
        public String img_url;

        public String first_title;

        public String second_title;

        public String third_title;

        public Integer show_attent_progress;

        public Long show_time;

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder first_title(String first_title) {
            this.first_title = first_title;
            return this;
        }

        public Builder second_title(String second_title) {
            this.second_title = second_title;
            return this;
        }

        public Builder third_title(String third_title) {
            this.third_title = third_title;
            return this;
        }

        public Builder show_attent_progress(Integer show_attent_progress) {
            this.show_attent_progress = show_attent_progress;
            return this;
        }

        public Builder show_time(Long show_time) {
            this.show_time = show_time;
            return this;
        }

        @Override
        public DMVideoAttentViewInfo build() {
            // buildUnknownFields packs whatever was added through addUnknownField or
            // addUnknownFields into the bytes the new message keeps.
            return new DMVideoAttentViewInfo(img_url, first_title, second_title,
                    third_title, show_attent_progress, show_time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMVideoAttentViewInfo extends ProtoAdapter<DMVideoAttentViewInfo> {
        public ProtoAdapter_DMVideoAttentViewInfo() {
            // LENGTH_DELIMITED makes this message travel as a length-prefixed field when it is
            // nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, DMVideoAttentViewInfo.class);
        }

        @Override
        public int encodedSize(DMVideoAttentViewInfo value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes. For img_url
            // "ab" that is one tag byte, one length byte and two data bytes, four in total. The
            // sum must agree with encode, since it sizes the length prefix when this message is
            // nested.
            return (value.img_url != null ? STRING.encodedSizeWithTag(1, value.img_url) : 0)
                    + (value.first_title != null ? STRING.encodedSizeWithTag(2, value.first_title) : 0)
                    + (value.second_title != null ? STRING.encodedSizeWithTag(3, value.second_title) : 0)
                    + (value.third_title != null ? STRING.encodedSizeWithTag(4, value.third_title) : 0)
                    + (value.show_attent_progress != null ? INT32.encodedSizeWithTag(5, value.show_attent_progress) : 0)
                    + (value.show_time != null ? INT64.encodedSizeWithTag(6, value.show_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMVideoAttentViewInfo value) throws IOException {
            if (value.img_url != null) STRING.encodeWithTag(writer, 1, value.img_url);
            if (value.first_title != null) STRING.encodeWithTag(writer, 2, value.first_title);
            if (value.second_title != null) STRING.encodeWithTag(writer, 3, value.second_title);
            if (value.third_title != null) STRING.encodeWithTag(writer, 4, value.third_title);
            if (value.show_attent_progress != null) INT32.encodeWithTag(writer, 5, value.show_attent_progress);
            if (value.show_time != null) INT64.encodeWithTag(writer, 6, value.show_time);
            // Unknown fields are written last as raw bytes that already carry their tags, so they
            // end up after all known fields whatever their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMVideoAttentViewInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the end of this message's bytes. nextTag returns -1 once that end is
            // reached, and endMessage must receive the same token to return the reader to the
            // enclosing scope.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each setter overwrites, so if a tag appears twice the later value wins.
                    case 1: builder.img_url(STRING.decode(reader)); break;
                    case 2: builder.first_title(STRING.decode(reader)); break;
                    case 3: builder.second_title(STRING.decode(reader)); break;
                    case 4: builder.third_title(STRING.decode(reader)); break;
                    case 5: builder.show_attent_progress(INT32.decode(reader)); break;
                    case 6: builder.show_time(INT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded raw according to their wire type and
                        // stored, so they survive re-encoding.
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
        public DMVideoAttentViewInfo redact(DMVideoAttentViewInfo value) {
            // Redaction copies the message and drops only its unknown fields; none of the six
            // fields is cleared or changed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
