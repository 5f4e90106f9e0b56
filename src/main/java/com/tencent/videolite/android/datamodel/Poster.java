/*
 * Holds an immutable protobuf message made of three title strings, an image URL and a picture
 * ratio, each optional and null when absent. PosterAdapter decodes bytes by feeding each field
 * into a Builder and then calling buildPoster. It encodes a Poster by writing the non-null fields
 * in tag order, followed by any fields it did not recognise. Those unknown fields travel through
 * the builder and the message, so a decode-then-encode round trip keeps them, and they also count
 * in equals and hashCode. newBuilder copies a message into a mutable Builder for changes.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class Poster extends Message<com.tencent.videolite.android.datamodel.Poster, com.tencent.videolite.android.datamodel.Poster.Builder> {
    /**
     * The codec that every constructor hands to Message. It is used for encoding, decoding and
     * redact.
     */
    public static final ProtoAdapter<com.tencent.videolite.android.datamodel.Poster> ADAPTER = new PosterAdapter();
    /**
     * These defaults only describe protobuf defaults. The constructors store exactly what they are
     * given, so an absent field stays null rather than taking these values.
     */
    public static final String DEFAULT_IMAGE_URL = "";
    public static final Float DEFAULT_PICTURE_RATIO = Float.valueOf(0.0f);
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_THIRD_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order. Tags 1 to 5 fix the wire layout, so changing a tag
     * alters how data that is already encoded will decode.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String image_url;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float picture_ratio;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sub_title;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String third_title;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    /**
     * A convenience form that records no unknown fields, passing ByteString.EMPTY.
     */
    public Poster(String title2, String sub_title2, String third_title2, String image_url2, Float picture_ratio2) {
        this(title2, sub_title2, third_title2, image_url2, picture_ratio2, ByteString.EMPTY);
    }

    public Poster(String title2, String sub_title2, String third_title2, String image_url2, Float picture_ratio2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title2;
        this.sub_title = sub_title2;
        this.third_title = third_title2;
        this.image_url = image_url2;
        this.picture_ratio = picture_ratio2;
    }

    /**
     * Copies all five fields and the unknown fields, so newBuilder().build() gives a Poster equal
     * to this one.
     */
    @Override
    public com.tencent.videolite.android.datamodel.Poster.Builder newBuilder() {
        com.tencent.videolite.android.datamodel.Poster.Builder builder = new com.tencent.videolite.android.datamodel.Poster.Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.third_title = this.third_title;
        builder.image_url = this.image_url;
        builder.picture_ratio = this.picture_ratio;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof com.tencent.videolite.android.datamodel.Poster)) {
            return false;
        }
        com.tencent.videolite.android.datamodel.Poster o = (com.tencent.videolite.android.datamodel.Poster) other;
        // Internal.equals treats two nulls as equal. The unknown fields are compared as well, so
        // two posters with the same known fields but different unrecognised bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.title, o.title) && com.squareup.wire.internal.Internal.equals(this.sub_title, o.sub_title) && com.squareup.wire.internal.Internal.equals(this.third_title, o.third_title) && com.squareup.wire.internal.Internal.equals(this.image_url, o.image_url) && com.squareup.wire.internal.Internal.equals(this.picture_ratio, o.picture_ratio)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means it has not been computed
        // yet. A hash that happens to be 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        String str = this.title;
        int result2 = 0;
        // The hash is folded in a fixed order. It starts from the hash of the unknown fields, then
        // for each field multiplies the running value by 37 and adds that field's hash, counting
        // null as 0. picture_ratio is added last, without a further multiply.
        int result3 = ((unknownFields().hashCode() * 37) + (str != null ? str.hashCode() : 0)) * 37;
        String str2 = this.sub_title;
        int result4 = (result3 + (str2 != null ? str2.hashCode() : 0)) * 37;
        String str3 = this.third_title;
        int result5 = (result4 + (str3 != null ? str3.hashCode() : 0)) * 37;
        String str4 = this.image_url;
        int result6 = (result5 + (str4 != null ? str4.hashCode() : 0)) * 37;
        Float f = this.picture_ratio;
        if (f != null) {
            result2 = f.hashCode();
        }
        int result7 = result6 + result2;
        this.hashCode = result7;
        return result7;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }
        if (this.third_title != null) {
            builder.append(", third_title=");
            builder.append(this.third_title);
        }
        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }
        if (this.picture_ratio != null) {
            builder.append(", picture_ratio=");
            builder.append(this.picture_ratio);
        }
        // Each present field was appended with a leading ", ", so replacing the first two
        // characters turns that into "Poster{". For example, with only title "A" set, ", title=A"
        // becomes "Poster{title=A}". If every field is null the builder is empty, and replace
        // still yields "Poster{}".
        StringBuilder replace = builder.replace(0, 2, "Poster{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * A length-delimited codec. encodedSize and encode must cover exactly the same fields, because
     * the size is used as the length that comes before a nested Poster's bytes.
     */
    private static final class PosterAdapter extends ProtoAdapter<com.tencent.videolite.android.datamodel.Poster> {
        PosterAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, (Class<?>) com.tencent.videolite.android.datamodel.Poster.class);
        }

        @Override
        public int encodedSize(com.tencent.videolite.android.datamodel.Poster value) {
            int i = 0;
            // Each non-null field costs its tag plus its encoded value, and a STRING also carries
            // a length prefix. Null fields add nothing, which matches encode skipping them.
            int size = (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0) + (value.third_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.third_title) : 0) + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0);
            if (value.picture_ratio != null) {
                i = ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.picture_ratio);
            }
            // Unknown fields are held already encoded together with their tags, so their raw byte
            // count is added unchanged.
            return size + i + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, com.tencent.videolite.android.datamodel.Poster value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            }
            if (value.third_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.third_title);
            }
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
            }
            if (value.picture_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.picture_ratio);
            }
            // Writes the preserved unknown bytes after the known fields, so tags this adapter does
            // not know survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public com.tencent.videolite.android.datamodel.Poster decode(ProtoReader reader) throws IOException {
            com.tencent.videolite.android.datamodel.Poster.Builder builder = new com.tencent.videolite.android.datamodel.Poster.Builder();
            // The token from beginMessage must be passed back to endMessage once nextTag returns
            // -1 at the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.buildPoster();
                } else if (nextTag == 1) {
                    // A tag that appears more than once overwrites the earlier value through its
                    // setter, so the last occurrence wins.
                    builder.setTitle(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    builder.setSubTitle(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.setThirdTitle(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.setImageUrl(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 5) {
                    // Any tag other than 1 to 5 is read with the raw adapter for its wire encoding
                    // and kept on the builder rather than dropped.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    // Tag 5 lands here because the test just above excluded it from the
                    // unknown-field branch.
                    builder.setPictureRatio(ProtoAdapter.FLOAT.decode(reader));
                }
            }
        }

        @Override
        public com.tencent.videolite.android.datamodel.Poster redact(com.tencent.videolite.android.datamodel.Poster value) {
            // Only the unknown fields are removed. None of the five fields is marked as redacted,
            // so all of them keep their values.
            com.tencent.videolite.android.datamodel.Poster.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildPoster();
        }
    }

    /**
     * A mutable staging area. Its fields are public and can be set directly or through the
     * chaining setters. Nothing is validated, and any field may be left null.
     */
    public static final class Builder extends Message.Builder<com.tencent.videolite.android.datamodel.Poster, com.tencent.videolite.android.datamodel.Poster.Builder> {
        public String image_url;
        public Float picture_ratio;
        public String sub_title;
        public String third_title;
        public String title;

        /**
         * build and buildPoster produce the same result. decode and redact call buildPoster
         * directly.
         */
        @Override
        public com.tencent.videolite.android.datamodel.Poster build() {
            return buildPoster();
        }

        public com.tencent.videolite.android.datamodel.Poster.Builder setTitle(String value) {
            this.title = value;
            return this;
        }

        public com.tencent.videolite.android.datamodel.Poster.Builder setSubTitle(String value) {
            this.sub_title = value;
            return this;
        }

        public com.tencent.videolite.android.datamodel.Poster.Builder setThirdTitle(String value) {
            this.third_title = value;
            return this;
        }

        public com.tencent.videolite.android.datamodel.Poster.Builder setImageUrl(String value) {
            this.image_url = value;
            return this;
        }

        public com.tencent.videolite.android.datamodel.Poster.Builder setPictureRatio(Float value) {
            this.picture_ratio = value;
            return this;
        }

        public com.tencent.videolite.android.datamodel.Poster buildPoster() {
            // buildUnknownFields gathers whatever addUnknownField and addUnknownFields collected,
            // such as the fields copied in by newBuilder or added during decode.
            return new com.tencent.videolite.android.datamodel.Poster(this.title, this.sub_title, this.third_title, this.image_url, this.picture_ratio, super.buildUnknownFields());
        }
    }
}
