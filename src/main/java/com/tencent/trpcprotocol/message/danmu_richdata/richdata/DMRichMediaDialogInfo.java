/*
 * Holds six optional string fields of a protobuf message and converts them to and from the wire
 * format with the Wire runtime. Instances are immutable, so changes go through Builder: newBuilder
 * copies an existing instance into a builder, and build turns it back into a new instance. The
 * nested adapter sizes, writes and reads the fields by tags 1 to 6. Any tag it does not recognise
 * is kept as raw unknown-field bytes, so re-encoding carries that tag through. equals, hashCode
 * and toString each treat a null field as absent.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DMRichMediaDialogInfo extends Message<DMRichMediaDialogInfo, DMRichMediaDialogInfo.Builder> {
    /**
     * This is the shared adapter that the constructor hands to the Message base class, and
     * encoding and decoding of this type go through it.
     */
    public static final ProtoAdapter<DMRichMediaDialogInfo> ADAPTER = new ProtoAdapter_DMRichMediaDialogInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_LEFT = "";

    public static final String DEFAULT_RIGHT = "";

    public static final String DEFAULT_LEFT_ACTION_URL = "";

    public static final String DEFAULT_NEGATIVE_ACTION_URL = "";

    /**
     * The tag numbers in these annotations must match the cases in encodedSize, encode and decode,
     * or a field would be written under one tag and read back under another.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_action_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String negative_action_url;

    public DMRichMediaDialogInfo(String content, String title, String left, String right, String left_action_url,
                                 String negative_action_url) {
        // Passing ByteString.EMPTY means a message built this way carries no unknown fields, so it
        // encodes only the known tags.
        this(content, title, left, right, left_action_url, negative_action_url, ByteString.EMPTY);
    }

    public DMRichMediaDialogInfo(String content, String title, String left, String right, String left_action_url,
                                 String negative_action_url, ByteString unknownFields) {
        // unknownFields holds the bytes of tags this class does not know, as collected during
        // decode. They take part in equals, hashCode and encoding.
        super(ADAPTER, unknownFields);
        this.content = content;
        this.title = title;
        this.left = left;
        this.right = right;
        this.left_action_url = left_action_url;
        this.negative_action_url = negative_action_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.title = title;
        builder.left = left;
        builder.right = right;
        builder.left_action_url = left_action_url;
        builder.negative_action_url = negative_action_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMRichMediaDialogInfo)) return false;
        DMRichMediaDialogInfo o = (DMRichMediaDialogInfo) other;
        // Unknown fields are compared first, so two messages with the same six strings but
        // different unknown bytes are not equal. Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
               && Internal.equals(content, o.content)
               && Internal.equals(title, o.title)
               && Internal.equals(left, o.left)
               && Internal.equals(right, o.right)
               && Internal.equals(left_action_url, o.left_action_url)
               && Internal.equals(negative_action_url, o.negative_action_url)
               ;
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field in the Message base, and 0 means it has not been computed yet.
        // Every field is final, so the cached value stays valid. A hash that really works out to 0
        // is recomputed on each call, with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, with only content set to "a" (hash 97) and unknown fields hashing to h,
            // this step gives h*37+97, and that result is then multiplied by 37 five more times.
            result = result * 37
                     + (content != null ? content.hashCode() : 0);
            result = result * 37
                     + (title != null ? title.hashCode() : 0);
            result = result * 37
                     + (left != null ? left.hashCode() : 0);
            result = result * 37
                     + (right != null ? right.hashCode() : 0);
            result = result * 37
                     + (left_action_url != null ? left_action_url.hashCode() : 0);
            result = result * 37
                     + (negative_action_url != null ? negative_action_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        if (title != null) builder.append(", title=").append(title);
        if (left != null) builder.append(", left=").append(left);
        if (right != null) builder.append(", right=").append(right);
        if (left_action_url != null) builder.append(", left_action_url=").append(left_action_url);
        if (negative_action_url != null) builder.append(", negative_action_url=").append(negative_action_url);
        // Each present field was appended with a leading ", ", and replace swaps the first ", "
        // for the class prefix. With every field null the builder is empty, so replace just
        // inserts the prefix and the result is DMRichMediaDialogInfo{}.
        return builder.replace(0, 2, "DMRichMediaDialogInfo{").append('}').toString();
    }

    /**
     * The builder's fields are public and mutable, and each setter returns the builder for
     * chaining. build passes the fields on unchecked, so any of them can be null.
     */
    public static final class Builder extends Message.Builder<DMRichMediaDialogInfo, Builder> {
        public String content;

        public String title;

        public String left;

        public String right;

        public String left_action_url;

        public String negative_action_url;

        public Builder() {
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public Builder left_action_url(String left_action_url) {
            this.left_action_url = left_action_url;
            return this;
        }

        public Builder negative_action_url(String negative_action_url) {
            this.negative_action_url = negative_action_url;
            return this;
        }

        @Override
        public DMRichMediaDialogInfo build() {
            // buildUnknownFields gathers what addUnknownField added during decode, or what
            // addUnknownFields copied in newBuilder.
            return new DMRichMediaDialogInfo(content, title, left, right, left_action_url, negative_action_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMRichMediaDialogInfo extends ProtoAdapter<DMRichMediaDialogInfo> {
        public ProtoAdapter_DMRichMediaDialogInfo() {
            // LENGTH_DELIMITED means this message is framed with a length prefix when it is nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, DMRichMediaDialogInfo.class);
        }

        @Override
        public int encodedSize(DMRichMediaDialogInfo value) {
            // The sum of each present field's tag byte, length prefix and UTF-8 bytes, plus the
            // raw unknown bytes. It must agree with what encode writes, because it sizes the
            // length prefix when this message is nested. For example, content "hi" under tag 1
            // costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0) + (value.left != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.left) : 0) + (value.right != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.right) : 0) + (value.left_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.left_action_url) : 0) + (value.negative_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.negative_action_url) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMRichMediaDialogInfo value) throws IOException {
            // Only null is skipped, so an empty string is still written with its tag and a zero
            // length.
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (value.left != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.left);
            }
            if (value.right != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.right);
            }
            if (value.left_action_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.left_action_url);
            }
            if (value.negative_action_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.negative_action_url);
            }
            // Unknown fields are written after the known tags, which keeps them through a decode
            // and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMRichMediaDialogInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message's bytes end, so nextTag returns
            // -1 at that boundary and endMessage checks the position.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the later value wins, because each setter
                    // overwrites the earlier one.
                    case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.left(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.right(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.left_action_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.negative_action_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read in its own wire encoding and stored as a raw
                        // value, so its bytes are not lost.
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
        public DMRichMediaDialogInfo redact(DMRichMediaDialogInfo value) {
            // Redaction here only drops unknown fields, and all six strings are copied unchanged
            // because none of their annotations marks them as redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
