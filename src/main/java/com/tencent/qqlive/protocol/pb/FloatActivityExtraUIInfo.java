/*
 * An immutable Wire protocol-buffer message holding nine optional display fields, eight strings
 * plus one nested FloatActivityButton, with a mutable Builder and a nested ProtoAdapter that
 * converts it to and from wire bytes. Decoding feeds each recognised tag into a Builder and then
 * calls build(), while newBuilder() copies a message back into a Builder so it can be changed and
 * rebuilt. The encode and encodedSize methods apply the same null checks in the same tag order, so
 * the size they report matches the bytes written. Unrecognised tags are kept as unknown-field
 * bytes through decode, newBuilder, build and encode, and are dropped only by redact.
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

public final class FloatActivityExtraUIInfo extends Message<FloatActivityExtraUIInfo, FloatActivityExtraUIInfo.Builder> {
    /**
     * Shared adapter instance: the constructor hands it to the Message superclass, and
     * FloatActivityButton.ADAPTER plays the same role for the nested button field.
     */
    public static final ProtoAdapter<FloatActivityExtraUIInfo> ADAPTER = new ProtoAdapter_FloatActivityExtraUIInfo();
    public static final String DEFAULT_BG_COLOR = "";
    public static final String DEFAULT_BOTTOM_ARROW_URL = "";
    public static final String DEFAULT_HEAD_IMAGE_LOTTIE = "";
    public static final String DEFAULT_HEAD_IMAGE_URL = "";
    public static final String DEFAULT_SUB_TEXT = "";
    public static final String DEFAULT_SUB_TEXT_COLOR = "";
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_TEXT_COLOR = "";
    private static final long serialVersionUID = 0;
    /**
     * Each tag here must match the case label in decode and the tag passed to encodeWithTag and
     * encodedSizeWithTag. The fields are declared alphabetically, but everything on the wire
     * follows tag order 1 to 9, and any field whose tag was absent stays null rather than taking a
     * DEFAULT_ value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String bg_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String bottom_arrow_url;
    /**
     * Nested message field, read and written through FloatActivityButton.ADAPTER rather than
     * ProtoAdapter.STRING, and the only field that redact walks into.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FloatActivityButton#ADAPTER", tag = 3)
    public final FloatActivityButton button;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String head_image_lottie;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String head_image_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String sub_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String sub_text_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String text_color;

    /**
     * Mutable collector used by decode and by callers. The setters only assign and return this for
     * chaining, with no checks, so any field never set reaches build() as null.
     */
    public static final class Builder extends Message.Builder<FloatActivityExtraUIInfo, Builder> {
        public String bg_color;
        public String bottom_arrow_url;
        public FloatActivityButton button;
        public String head_image_lottie;
        public String head_image_url;
        public String sub_text;
        public String sub_text_color;
        public String text;
        public String text_color;

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder bottom_arrow_url(String bottom_arrow_url) {
            this.bottom_arrow_url = bottom_arrow_url;
            return this;
        }

        public Builder button(FloatActivityButton floatActivityButton) {
            this.button = floatActivityButton;
            return this;
        }

        public Builder head_image_lottie(String head_image_lottie) {
            this.head_image_lottie = head_image_lottie;
            return this;
        }

        public Builder head_image_url(String head_image_url) {
            this.head_image_url = head_image_url;
            return this;
        }

        public Builder sub_text(String sub_text) {
            this.sub_text = sub_text;
            return this;
        }

        public Builder sub_text_color(String sub_text_color) {
            this.sub_text_color = sub_text_color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public FloatActivityExtraUIInfo build() {
            // The arguments follow tag order 1 to 9, not the declaration order of the fields.
            // buildUnknownFields() supplies the bytes of unrecognised tags collected by
            // addUnknownField or addUnknownFields, so they are written out again by encode.
            return new FloatActivityExtraUIInfo(this.head_image_url, this.bg_color, this.button, this.text, this.sub_text, this.text_color, this.sub_text_color, this.head_image_lottie, this.bottom_arrow_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FloatActivityExtraUIInfo extends ProtoAdapter<FloatActivityExtraUIInfo> {
        public ProtoAdapter_FloatActivityExtraUIInfo() {
            // Embedded messages are length-prefixed on the wire, so this type is declared
            // LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, FloatActivityExtraUIInfo.class);
        }

        @Override
        public FloatActivityExtraUIInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed back to endMessage at the end, which closes
            // the scope this call opens.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // A return value of -1 means the bytes of this message are used up, so the loop
                // falls through to build the result.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // If a tag appears twice, the setter simply overwrites, so the last occurrence
                    // wins. This holds for the button too, whose later value replaces the earlier
                    // one instead of being merged with it.
                    switch (nextTag) {
                        case 1:
                            builder.head_image_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.bg_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.button(FloatActivityButton.ADAPTER.decode(protoReader));
                            break;
                        case 4:
                            builder.text(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.sub_text(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.text_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 7:
                            builder.sub_text_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 8:
                            builder.head_image_lottie(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 9:
                            builder.bottom_arrow_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire
                            // encoding and kept, so a newer sender's extra fields pass through
                            // this message without being lost.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, FloatActivityExtraUIInfo floatActivityExtraUIInfo) throws IOException {
            String head_image_url = floatActivityExtraUIInfo.head_image_url;
            if (head_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, head_image_url);
            }
            String bg_color = floatActivityExtraUIInfo.bg_color;
            if (bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, bg_color);
            }
            FloatActivityButton floatActivityButton = floatActivityExtraUIInfo.button;
            if (floatActivityButton != null) {
                FloatActivityButton.ADAPTER.encodeWithTag(protoWriter, 3, floatActivityButton);
            }
            String text = floatActivityExtraUIInfo.text;
            if (text != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, text);
            }
            String sub_text = floatActivityExtraUIInfo.sub_text;
            if (sub_text != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, sub_text);
            }
            String text_color = floatActivityExtraUIInfo.text_color;
            if (text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, text_color);
            }
            String sub_text_color = floatActivityExtraUIInfo.sub_text_color;
            if (sub_text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, sub_text_color);
            }
            String head_image_lottie = floatActivityExtraUIInfo.head_image_lottie;
            if (head_image_lottie != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, head_image_lottie);
            }
            String bottom_arrow_url = floatActivityExtraUIInfo.bottom_arrow_url;
            if (bottom_arrow_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 9, bottom_arrow_url);
            }
            // Writes the preserved bytes of unrecognised tags unchanged, which lets data decoded
            // from a newer schema be re-encoded without loss.
            protoWriter.writeBytes(floatActivityExtraUIInfo.unknownFields());
        }

        @Override
        public int encodedSize(FloatActivityExtraUIInfo floatActivityExtraUIInfo) {
            String head_image_url = floatActivityExtraUIInfo.head_image_url;
            // This holds the size of tag 9 and stays 0 when bottom_arrow_url is null.
            int i = 0;
            int encodedSizeWithTag = (head_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, head_image_url) : 0) + (floatActivityExtraUIInfo.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, floatActivityExtraUIInfo.bg_color) : 0);
            FloatActivityButton floatActivityButton = floatActivityExtraUIInfo.button;
            int encodedSizeWithTag2 = encodedSizeWithTag + (floatActivityButton != null ? FloatActivityButton.ADAPTER.encodedSizeWithTag(3, floatActivityButton) : 0);
            String text = floatActivityExtraUIInfo.text;
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, text) : 0);
            String sub_text = floatActivityExtraUIInfo.sub_text;
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (sub_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, sub_text) : 0);
            String text_color = floatActivityExtraUIInfo.text_color;
            int encodedSizeWithTag5 = encodedSizeWithTag4 + (text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, text_color) : 0);
            String sub_text_color = floatActivityExtraUIInfo.sub_text_color;
            int encodedSizeWithTag6 = encodedSizeWithTag5 + (sub_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, sub_text_color) : 0);
            String head_image_lottie = floatActivityExtraUIInfo.head_image_lottie;
            int encodedSizeWithTag7 = encodedSizeWithTag6 + (head_image_lottie != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, head_image_lottie) : 0);
            String bottom_arrow_url = floatActivityExtraUIInfo.bottom_arrow_url;
            if (bottom_arrow_url != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(9, bottom_arrow_url);
            }
            // The unknown-field bytes count at their raw length because encode writes them
            // unchanged.
            return encodedSizeWithTag7 + i + floatActivityExtraUIInfo.unknownFields().size();
        }

        @Override
        public FloatActivityExtraUIInfo redact(FloatActivityExtraUIInfo floatActivityExtraUIInfo) {
            Builder newBuilder = floatActivityExtraUIInfo.newBuilder();
            FloatActivityButton floatActivityButton = newBuilder.button;
            if (floatActivityButton != null) {
                newBuilder.button = FloatActivityButton.ADAPTER.redact(floatActivityButton);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience constructor for building a message in code, with no unknown fields.
     */
    public FloatActivityExtraUIInfo(String head_image_url, String bg_color, FloatActivityButton floatActivityButton, String text, String sub_text, String text_color, String sub_text_color, String head_image_lottie, String bottom_arrow_url) {
        this(head_image_url, bg_color, floatActivityButton, text, sub_text, text_color, sub_text_color, head_image_lottie, bottom_arrow_url, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given. The byteString argument becomes the unknown-field bytes that
     * encode appends and that equals and hashCode take into account.
     */
    public FloatActivityExtraUIInfo(String head_image_url, String bg_color, FloatActivityButton floatActivityButton, String text, String sub_text, String text_color, String sub_text_color, String head_image_lottie, String bottom_arrow_url, ByteString byteString) {
        super(ADAPTER, byteString);
        this.head_image_url = head_image_url;
        this.bg_color = bg_color;
        this.button = floatActivityButton;
        this.text = text;
        this.sub_text = sub_text;
        this.text_color = text_color;
        this.sub_text_color = sub_text_color;
        this.head_image_lottie = head_image_lottie;
        this.bottom_arrow_url = bottom_arrow_url;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head_image_url = this.head_image_url;
        builder.bg_color = this.bg_color;
        builder.button = this.button;
        builder.text = this.text;
        builder.sub_text = this.sub_text;
        builder.text_color = this.text_color;
        builder.sub_text_color = this.sub_text_color;
        builder.head_image_lottie = this.head_image_lottie;
        builder.bottom_arrow_url = this.bottom_arrow_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FloatActivityExtraUIInfo)) {
            return false;
        }
        FloatActivityExtraUIInfo floatActivityExtraUIInfo = (FloatActivityExtraUIInfo) obj;
        return unknownFields().equals(floatActivityExtraUIInfo.unknownFields()) && Internal.equals(this.head_image_url, floatActivityExtraUIInfo.head_image_url) && Internal.equals(this.bg_color, floatActivityExtraUIInfo.bg_color) && Internal.equals(this.button, floatActivityExtraUIInfo.button) && Internal.equals(this.text, floatActivityExtraUIInfo.text) && Internal.equals(this.sub_text, floatActivityExtraUIInfo.sub_text) && Internal.equals(this.text_color, floatActivityExtraUIInfo.text_color) && Internal.equals(this.sub_text_color, floatActivityExtraUIInfo.sub_text_color) && Internal.equals(this.head_image_lottie, floatActivityExtraUIInfo.head_image_lottie) && Internal.equals(this.bottom_arrow_url, floatActivityExtraUIInfo.bottom_arrow_url);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Accumulates in the same order as equals compares, starting with the unknown fields, then
        // fields in tag order, multiplying by 37 between terms. A null field contributes 0.
        int hashCode = ((((unknownFields().hashCode() * 37) + (this.head_image_url != null ? this.head_image_url.hashCode() : 0)) * 37) + (this.bg_color != null ? this.bg_color.hashCode() : 0)) * 37;
        FloatActivityButton floatActivityButton = this.button;
        int hashCode2 = (hashCode + (floatActivityButton != null ? floatActivityButton.hashCode() : 0)) * 37;
        String text = this.text;
        int hashCode3 = (hashCode2 + (text != null ? text.hashCode() : 0)) * 37;
        String sub_text = this.sub_text;
        int hashCode4 = (hashCode3 + (sub_text != null ? sub_text.hashCode() : 0)) * 37;
        String text_color = this.text_color;
        int hashCode5 = (hashCode4 + (text_color != null ? text_color.hashCode() : 0)) * 37;
        String sub_text_color = this.sub_text_color;
        int hashCode6 = (hashCode5 + (sub_text_color != null ? sub_text_color.hashCode() : 0)) * 37;
        String head_image_lottie = this.head_image_lottie;
        int hashCode7 = (hashCode6 + (head_image_lottie != null ? head_image_lottie.hashCode() : 0)) * 37;
        String bottom_arrow_url = this.bottom_arrow_url;
        int hashCode8 = hashCode7 + (bottom_arrow_url != null ? bottom_arrow_url.hashCode() : 0);
        this.hashCode = hashCode8;
        return hashCode8;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.head_image_url != null) {
            sb.append(", head_image_url=");
            sb.append(this.head_image_url);
        }
        if (this.bg_color != null) {
            sb.append(", bg_color=");
            sb.append(this.bg_color);
        }
        if (this.button != null) {
            sb.append(", button=");
            sb.append(this.button);
        }
        if (this.text != null) {
            sb.append(", text=");
            sb.append(this.text);
        }
        if (this.sub_text != null) {
            sb.append(", sub_text=");
            sb.append(this.sub_text);
        }
        if (this.text_color != null) {
            sb.append(", text_color=");
            sb.append(this.text_color);
        }
        if (this.sub_text_color != null) {
            sb.append(", sub_text_color=");
            sb.append(this.sub_text_color);
        }
        if (this.head_image_lottie != null) {
            sb.append(", head_image_lottie=");
            sb.append(this.head_image_lottie);
        }
        if (this.bottom_arrow_url != null) {
            sb.append(", bottom_arrow_url=");
            sb.append(this.bottom_arrow_url);
        }
        StringBuilder replace = sb.replace(0, 2, "FloatActivityExtraUIInfo{");
        replace.append('}');
        return replace.toString();
    }
}
