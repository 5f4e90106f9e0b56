/*
 * Defines an immutable protobuf message built on the Wire library, with three optional fields: a
 * nested Title message under tag 1 and two strings under tags 2 and 3. The nested adapter encodes
 * by writing each non-null field with its tag, and decodes by filling a RichTitleBuilder tag by
 * tag. Tags it does not recognise are kept as unknown fields, so re-encoding a decoded message
 * writes them back out. newBuilder and the builder's create() move all fields both ways, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RichTitle extends Message<RichTitle, RichTitle.RichTitleBuilder> {
    public static final String DEFAULT_LEFT_IMAGE = "";
    public static final String DEFAULT_RIGHT_IMAGE = "";
    /**
     * Every constructor passes this adapter to Message, so it must be initialised before any
     * instance is built; the static initialiser order guarantees that.
     */
    public static final ProtoAdapter<RichTitle> ADAPTER = new RichTitleAdapter();
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.tencent.videolite.android.datamodel.Title#ADAPTER",
            tag = 1
    )
    public final Title title;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String left_image;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String right_image;

    /**
     * Use this for messages built in code; there are no unknown fields to carry.
     */
    public RichTitle(Title title, String leftImage, String rightImage) {
        this(title, leftImage, rightImage, ByteString.EMPTY);
    }

    /**
     * Any field may be null, meaning absent: sizeOf, writeTo and toString all skip null fields,
     * and no defaults are filled in.
     */
    public RichTitle(Title title, String leftImage, String rightImage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.left_image = leftImage;
        this.right_image = rightImage;
    }

    @Override
    public com.tencent.videolite.android.datamodel.RichTitle.RichTitleBuilder newBuilder() {
        // Copies every field and the unknown fields, so calling create() on an unchanged builder
        // gives a message equal to this one.
        com.tencent.videolite.android.datamodel.RichTitle.RichTitleBuilder builder = new com.tencent.videolite.android.datamodel.RichTitle.RichTitleBuilder();
        builder.title = this.title;
        builder.leftImage = this.left_image;
        builder.rightImage = this.right_image;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RichTitle)) {
            return false;
        } else {
            RichTitle that = (RichTitle) other;
            // Internal.equals treats two nulls as equal, so absent fields on both sides still
            // match.
            return this.unknownFields().equals(that.unknownFields()) && Internal.equals(this.title, that.title) && Internal.equals(this.left_image, that.left_image) && Internal.equals(this.right_image, that.right_image);
        }
    }

    @Override
    public int hashCode() {
        // The inherited cache holds 0 until the first call; a hash that really is 0 is recomputed
        // each time but gives the same value.
        int result = this.hashCode;
        if (result == 0) {
            int partial = this.unknownFields().hashCode();
            Title titleValue = this.title;
            int fieldHash;
            if (titleValue != null) {
                fieldHash = titleValue.hashCode();
            } else {
                fieldHash = 0;
            }

            // The overall formula is ((unknown*37 + title)*37 + left)*37 + right, with 0 for each
            // null; for example, no unknown fields, no title and left_image "a" (hash 97) give
            // ((0*37+0)*37+97)*37+0 = 3589.
            partial = (partial * 37 + fieldHash) * 37;
            String image = this.left_image;
            if (image != null) {
                fieldHash = image.hashCode();
            } else {
                fieldHash = 0;
            }

            fieldHash = partial + fieldHash;
            image = this.right_image;
            // partial is reused here to hold the right_image hash.
            partial = 0;
            if (image != null) {
                partial = image.hashCode();
            }

            result = fieldHash * 37 + partial;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the first two characters are
        // swapped for the prefix afterwards.
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.left_image != null) {
            builder.append(", left_image=");
            builder.append(this.left_image);
        }

        if (this.right_image != null) {
            builder.append(", right_image=");
            builder.append(this.right_image);
        }

        // With only left_image "x" set, ", left_image=x" becomes "RichTitle{left_image=x}"; with
        // no fields the builder is empty, the end index is clamped, and the result is
        // "RichTitle{}".
        builder.replace(0, 2, "RichTitle{");
        builder.append('}');
        return builder.toString();
    }

    /**
     * It declares itself length-delimited, so a RichTitle nested inside another message is written
     * as a length-prefixed block.
     */
    private static final class RichTitleAdapter extends ProtoAdapter<RichTitle> {
        RichTitleAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RichTitle.class);
        }

        @Override
        public RichTitle decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, RichTitle value) throws IOException {
            writeTo(writer, value);
        }

        @Override
        public int encodedSize(RichTitle value) {
            return sizeOf(value);
        }

        @Override
        public RichTitle redact(RichTitle value) {
            return redactFields(value);
        }

        /**
         * This must count exactly the bytes writeTo emits: the tagged sizes of the non-null fields
         * plus the raw unknown field bytes.
         */
        public int sizeOf(RichTitle value) {
            int titleSize;
            if (value.title != null) {
                titleSize = Title.ADAPTER.encodedSizeWithTag(1, value.title);
            } else {
                titleSize = 0;
            }

            int leftImageSize;
            if (value.left_image != null) {
                leftImageSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.left_image);
            } else {
                leftImageSize = 0;
            }

            int rightImageSize;
            if (value.right_image != null) {
                rightImageSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_image);
            } else {
                rightImageSize = 0;
            }

            return titleSize + leftImageSize + rightImageSize + value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, RichTitle value) throws IOException {
            if (value.title != null) {
                Title.ADAPTER.encodeWithTag(writer, 1, value.title);
            }

            if (value.left_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.left_image);
            }

            if (value.right_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_image);
            }

            // Unknown fields go out as raw bytes after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public RichTitle readFrom(ProtoReader reader) throws IOException {
            RichTitle.RichTitleBuilder builder = new RichTitle.RichTitleBuilder();
            // The token from beginMessage must be handed to endMessage; nextTag returns -1 once
            // this message's bytes are used up.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.create();
                }

                switch (tag) {
                    case 1:
                        // If a tag appears twice, the later value overwrites the earlier one.
                        builder.setTitle(Title.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.setLeftImage(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setRightImage(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The field's wire encoding is peeked first so its raw value can be read
                        // and kept, letting writeTo emit it again.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * The copy keeps both image strings, replaces the title with its own redacted form and
         * drops all unknown fields.
         */
        public RichTitle redactFields(RichTitle value) {
            com.tencent.videolite.android.datamodel.RichTitle.RichTitleBuilder builder = value.newBuilder();
            if (builder.title != null) {
                builder.title = Title.ADAPTER.redact(builder.title);
            }

            builder.clearUnknownFields();
            return builder.create();
        }
    }

    /**
     * The fields are public and mutable; the setters only assign them and return the builder so
     * calls can be chained.
     */
    public static final class RichTitleBuilder extends Message.Builder<RichTitle, RichTitle.RichTitleBuilder> {
        public Title title;
        public String leftImage;
        public String rightImage;

        @Override
        public RichTitle build() {
            return this.create();
        }

        public com.tencent.videolite.android.datamodel.RichTitle.RichTitleBuilder setTitle(Title title) {
            this.title = title;
            return this;
        }

        public com.tencent.videolite.android.datamodel.RichTitle.RichTitleBuilder setLeftImage(String leftImage) {
            this.leftImage = leftImage;
            return this;
        }

        public com.tencent.videolite.android.datamodel.RichTitle.RichTitleBuilder setRightImage(String rightImage) {
            this.rightImage = rightImage;
            return this;
        }

        /**
         * buildUnknownFields returns whatever addUnknownField or addUnknownFields added, such as
         * tags skipped while decoding.
         */
        public RichTitle create() {
            return new RichTitle(this.title, this.leftImage, this.rightImage, super.buildUnknownFields());
        }
    }
}
