/*
 * Defines an immutable protobuf message with an optional nested image, four optional strings and
 * an optional float, plus any unknown fields read from the wire. Instances come from the
 * constructors, from Builder.build or from ADAPTER.decode, and newBuilder copies an instance back
 * into a mutable Builder for editing. ADAPTER's encodedSize and encode check the same six fields
 * for null, in tag order, so the computed size matches the bytes written. decode feeds each tag it
 * reads into a Builder. A null field means absent: encode, toString and hashCode all skip it.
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

public final class DokiTopicCardInfo extends Message<DokiTopicCardInfo, DokiTopicCardInfo.Builder> {
    /**
     * The single adapter for encoding, decoding and redacting. The full constructor passes it to
     * Message, so every instance serializes through this one object.
     */
    public static final ProtoAdapter<DokiTopicCardInfo> ADAPTER = new ProtoAdapter_DokiTopicCardInfo();

    public static final Float DEFAULT_LOTTIE_RATIO = 0.0F;

    public static final String DEFAULT_LOTTIE_URL = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TAG_URL = "";

    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER",
            tag = 1
    )
    public final ImageInfo image_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            tag = 6
    )
    public final Float lottie_ratio;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String lottie_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String sub_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String tag_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String title;

    /**
     * Convenience constructor for messages built in code. It passes ByteString.EMPTY, so the
     * instance carries no unknown fields.
     */
    public DokiTopicCardInfo(ImageInfo imageInfo, String tagUrl, String title, String subTitle, String lottieUrl, Float lottieRatio) {
        this(imageInfo, tagUrl, title, subTitle, lottieUrl, lottieRatio, ByteString.EMPTY);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DokiTopicCardInfo)) {
            return false;
        }
        DokiTopicCardInfo dokiTopicCardInfo = (DokiTopicCardInfo) obj;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // leftover wire bytes are not equal. Internal.equals treats two nulls as equal and a null
        // against a value as unequal.
        return unknownFields().equals(dokiTopicCardInfo.unknownFields()) && Internal.equals(this.image_info, dokiTopicCardInfo.image_info) && Internal.equals(this.tag_url, dokiTopicCardInfo.tag_url) && Internal.equals(this.title, dokiTopicCardInfo.title) && Internal.equals(this.sub_title, dokiTopicCardInfo.sub_title) && Internal.equals(this.lottie_url, dokiTopicCardInfo.lottie_url) && Internal.equals(this.lottie_ratio, dokiTopicCardInfo.lottie_ratio);
    }

    /**
     * Computes the hash lazily and stores it in the hashCode field inherited from Message. Every
     * field is final, so the stored value stays valid for the life of the instance.
     */
    public int hashCode() {
        int result = this.hashCode;
        // Zero means "not computed yet", so a message whose hash is exactly 0 is recomputed on
        // every call.
        if (result == 0) {
            int withUnknown = unknownFields().hashCode() * 37;
            ImageInfo imageInfo = this.image_info;
            int lottieRatioHash = 0;
            // Each step adds one field's hash (0 when null) and multiplies by 37, following the
            // equals order. With unknown hash u and only title set to t, the result is
            // ((u*37*37*37)+t)*37*37*37, and int overflow simply wraps.
            int withImageInfo = (withUnknown + (imageInfo != null ? imageInfo.hashCode() : 0)) * 37;
            String tagUrl = this.tag_url;
            int withTagUrl = (withImageInfo + (tagUrl != null ? tagUrl.hashCode() : 0)) * 37;
            String title = this.title;
            int withTitle = (withTagUrl + (title != null ? title.hashCode() : 0)) * 37;
            String subTitle = this.sub_title;
            int withSubTitle = (withTitle + (subTitle != null ? subTitle.hashCode() : 0)) * 37;
            String lottieUrl = this.lottie_url;
            int withLottieUrl = (withSubTitle + (lottieUrl != null ? lottieUrl.hashCode() : 0)) * 37;
            Float lottieRatio = this.lottie_ratio;
            if (lottieRatio != null) {
                lottieRatioHash = lottieRatio.hashCode();
            }
            result = withLottieUrl + lottieRatioHash;
            this.hashCode = result;
        }
        return result;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_info = this.image_info;
        builder.tag_url = this.tag_url;
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.lottie_url = this.lottie_url;
        builder.lottie_ratio = this.lottie_ratio;
        // Unknown fields are copied too, so a decode, edit and encode round trip keeps tags this
        // class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Each present field is appended with a leading ", " separator, and absent fields are left out
     * entirely.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.image_info != null) {
            sb.append(", image_info=");
            sb.append(this.image_info);
        }
        if (this.tag_url != null) {
            sb.append(", tag_url=");
            sb.append(this.tag_url);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.sub_title != null) {
            sb.append(", sub_title=");
            sb.append(this.sub_title);
        }
        if (this.lottie_url != null) {
            sb.append(", lottie_url=");
            sb.append(this.lottie_url);
        }
        if (this.lottie_ratio != null) {
            sb.append(", lottie_ratio=");
            sb.append(this.lottie_ratio);
        }
        // replace(0, 2, ...) swaps the first ", " for the class prefix, so ", title=x" becomes
        // "DokiTopicCardInfo{title=x}". With no fields set the buffer is empty; StringBuilder
        // clamps the end index to the length, giving "DokiTopicCardInfo{}".
        StringBuilder result = sb.replace(0, 2, "DokiTopicCardInfo{");
        result.append('}');
        return result.toString();
    }

    /**
     * Full constructor, used by Builder.build and decode. It stores the values exactly as passed,
     * nulls included, and does not substitute the DEFAULT_ constants.
     */
    public DokiTopicCardInfo(ImageInfo imageInfo, String tagUrl, String title, String subTitle, String lottieUrl, Float lottieRatio, ByteString byteString) {
        super(ADAPTER, byteString);
        this.image_info = imageInfo;
        this.tag_url = tagUrl;
        this.title = title;
        this.sub_title = subTitle;
        this.lottie_url = lottieUrl;
        this.lottie_ratio = lottieRatio;
    }

    public static final class ProtoAdapter_DokiTopicCardInfo extends ProtoAdapter<DokiTopicCardInfo> {
        public ProtoAdapter_DokiTopicCardInfo() {
            // LENGTH_DELIMITED means that when this message is nested inside another, its bytes
            // are written after a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, DokiTopicCardInfo.class);
        }

        /**
         * Must stay in step with encode: the same fields, null checks and tags, or a nested
         * message's length prefix will not match its body. A string costs one key byte, a varint
         * length and its UTF-8 bytes, so a title of "abc" adds 1 + 1 + 3 = 5.
         */
        public int encodedSize(DokiTopicCardInfo dokiTopicCardInfo) {
            int size = dokiTopicCardInfo.image_info != null ? ImageInfo.ADAPTER.encodedSizeWithTag(1, dokiTopicCardInfo.image_info) : 0;
            if (dokiTopicCardInfo.tag_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, dokiTopicCardInfo.tag_url);
            }
            if (dokiTopicCardInfo.title != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, dokiTopicCardInfo.title);
            }
            if (dokiTopicCardInfo.sub_title != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, dokiTopicCardInfo.sub_title);
            }
            if (dokiTopicCardInfo.lottie_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, dokiTopicCardInfo.lottie_url);
            }
            if (dokiTopicCardInfo.lottie_ratio != null) {
                // A float is fixed 32-bit on the wire, so a present lottie_ratio adds 5 bytes
                // here: one key byte for tag 6 and four data bytes.
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(6, dokiTopicCardInfo.lottie_ratio);
            }
            // Unknown fields are counted at their raw byte length because encode writes them back
            // verbatim.
            return size + dokiTopicCardInfo.unknownFields().size();
        }

        /**
         * Writes the present fields in ascending tag order, then appends the preserved
         * unknown-field bytes unchanged.
         */
        public void encode(ProtoWriter protoWriter, DokiTopicCardInfo dokiTopicCardInfo) throws IOException {
            if (dokiTopicCardInfo.image_info != null) {
                ImageInfo.ADAPTER.encodeWithTag(protoWriter, 1, dokiTopicCardInfo.image_info);
            }
            if (dokiTopicCardInfo.tag_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, dokiTopicCardInfo.tag_url);
            }
            if (dokiTopicCardInfo.title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, dokiTopicCardInfo.title);
            }
            if (dokiTopicCardInfo.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, dokiTopicCardInfo.sub_title);
            }
            if (dokiTopicCardInfo.lottie_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, dokiTopicCardInfo.lottie_url);
            }
            if (dokiTopicCardInfo.lottie_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 6, dokiTopicCardInfo.lottie_ratio);
            }
            protoWriter.writeBytes(dokiTopicCardInfo.unknownFields());
        }

        public DokiTopicCardInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // -1, which closes this message's bounds before returning.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 means this message has no more fields, so the builder is finalized, and any
                // field never seen stays null.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // If a tag appears more than once, each setter call overwrites the earlier
                    // value, so the last occurrence wins, including for the nested image.
                    builder.image_info(ImageInfo.ADAPTER.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.tag_url(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.sub_title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.lottie_url(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 6) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Reached only for tag 6, since every other value was tested above.
                    builder.lottie_ratio(ProtoAdapter.FLOAT.decode(protoReader));
                }
            }
        }

        /**
         * Returns a copy in which the nested image is redacted through its own adapter and all
         * unknown fields are dropped. The string and float fields carry over unchanged.
         */
        public DokiTopicCardInfo redact(DokiTopicCardInfo dokiTopicCardInfo) {
            Builder builder = dokiTopicCardInfo.newBuilder();
            if (builder.image_info != null) {
                builder.image_info = ImageInfo.ADAPTER.redact(builder.image_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder whose public fields can be set directly, as newBuilder does, or through the
     * setters, each of which returns this for chaining.
     */
    public static final class Builder extends Message.Builder<DokiTopicCardInfo, Builder> {
        public ImageInfo image_info;

        public Float lottie_ratio;

        public String lottie_url;

        public String sub_title;

        public String tag_url;

        public String title;

        /**
         * Creates a new immutable message from the current values and the gathered unknown fields.
         * The setters do no validation, so any field may be null.
         */
        public DokiTopicCardInfo build() {
            return new DokiTopicCardInfo(this.image_info, this.tag_url, this.title, this.sub_title, this.lottie_url, this.lottie_ratio, super.buildUnknownFields());
        }

        public Builder image_info(ImageInfo imageInfo) {
            this.image_info = imageInfo;
            return this;
        }

        public Builder lottie_ratio(Float lottieRatio) {
            this.lottie_ratio = lottieRatio;
            return this;
        }

        public Builder lottie_url(String lottieUrl) {
            this.lottie_url = lottieUrl;
            return this;
        }

        public Builder sub_title(String subTitle) {
            this.sub_title = subTitle;
            return this;
        }

        public Builder tag_url(String tagUrl) {
            this.tag_url = tagUrl;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
