/*
 * Holds an immutable protobuf message with five strings and one nested GradientButton, and
 * converts it to and from the wire format through the Wire runtime.
 * ProtoAdapter_VIPExclusiveCard.decode reads tags 1 to 6 into a Builder and keeps any other tag as
 * raw unknown-field bytes. It then calls build, which hands everything to the seven-argument
 * constructor. encode and encodedSize walk the same fields in tag order, skip the null ones and
 * append the stored unknown bytes, so a decoded card re-encodes with foreign fields kept.
 * newBuilder turns an instance back into an editable Builder, and redact goes through it.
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

public final class VIPExclusiveCard extends Message<VIPExclusiveCard, VIPExclusiveCard.Builder> {
    public static final ProtoAdapter<VIPExclusiveCard> ADAPTER = new ProtoAdapter_VIPExclusiveCard();
    private static final long serialVersionUID = 0;
    /**
     * No code shown here reads the DEFAULT_ constants, so a field missing from the input stays
     * null rather than taking one of them.
     */
    public static final String DEFAULT_BACKGROUND_URL = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_SUB_TITLE_COLOR = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TITLE_COLOR = "";
    /**
     * The tags in these annotations must match the case numbers in decode and the tags used in
     * encode and encodedSize. Declaration order here differs from tag order, which runs from title
     * (1) to background_url (6).
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER",
        tag = 5
    )
    public final GradientButton button;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 6
    )
    public final String background_url;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String sub_title;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4
    )
    public final String sub_title_color;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String title;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String title_color;

    public VIPExclusiveCard(String type, String titleColor, String subTitle, String subTitleColor, GradientButton button, String backgroundUrl) {
        this(type, titleColor, subTitle, subTitleColor, button, backgroundUrl, ByteString.EMPTY);
    }

    /**
     * Stores the values without any check, so any field may be null, meaning absent. The first
     * parameter, type, becomes title. Message keeps unknownFields, and encode writes those bytes
     * back out.
     */
    public VIPExclusiveCard(String type, String titleColor, String subTitle, String subTitleColor, GradientButton button, String backgroundUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = type;
        this.title_color = titleColor;
        this.sub_title = subTitle;
        this.sub_title_color = subTitleColor;
        this.button = button;
        this.background_url = backgroundUrl;
    }

    /**
     * Puts every field and the unknown bytes into a fresh Builder, so build() on the result gives
     * a card equal to this one. The button reference is shared, not duplicated.
     */
    @Override
    public Builder newBuilder() {
        Builder type = new Builder();
        type.title = this.title;
        type.title_color = this.title_color;
        type.sub_title = this.sub_title;
        type.sub_title_color = this.sub_title_color;
        type.button = this.button;
        type.background_url = this.background_url;
        type.addUnknownFields(this.unknownFields());
        return type;
    }

    /**
     * Compares unknown fields first, then each field in tag order with Internal.equals, which
     * treats two nulls as equal. Two cards decoded from inputs that differ only in an unrecognised
     * tag are therefore unequal.
     */
    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof VIPExclusiveCard)) {
            return false;
        } else {
            VIPExclusiveCard card = (VIPExclusiveCard)other;
            return !this.unknownFields().equals(card.unknownFields())?false:(!Internal.equals(this.title, card.title)?false:(!Internal.equals(this.title_color, card.title_color)?false:(!Internal.equals(this.sub_title, card.sub_title)?false:(!Internal.equals(this.sub_title_color, card.sub_title_color)?false:(!Internal.equals(this.button, card.button)?false:Internal.equals(this.background_url, card.background_url))))));
        }
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a hash
     * that really is 0 gets recomputed on each call. Let u be the unknown-field hash and h1 to h6
     * the field hashes in tag order, with 0 for null. The result is then
     * ((((((u*37+h1)*37+h2)*37+h3)*37+h4)*37+h5)*37+h6), wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            int fieldHash;
            int hash = this.unknownFields().hashCode() * 37;
            if(this.title != null) {
                fieldHash = this.title.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if(this.title_color != null) {
                fieldHash = this.title_color.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if(this.sub_title != null) {
                fieldHash = this.sub_title.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if(this.sub_title_color != null) {
                fieldHash = this.sub_title_color.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if(this.button != null) {
                fieldHash = this.button.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = (hash + fieldHash) * 37;
            if(this.background_url != null) {
                fieldHash = this.background_url.hashCode();
            } else {
                fieldHash = 0;
            }

            hash = hash + fieldHash;
            this.hashCode = hash;
            result = hash;
        }

        return result;
    }

    /**
     * Each present field is appended with a leading ", ", and the first two characters are then
     * replaced by the class name and a brace. With only title "A", ", title=A" becomes
     * "VIPExclusiveCard{title=A}". With every field null, the empty buffer becomes
     * "VIPExclusiveCard{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if(this.title_color != null) {
            builder.append(", title_color=");
            builder.append(this.title_color);
        }

        if(this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }

        if(this.sub_title_color != null) {
            builder.append(", sub_title_color=");
            builder.append(this.sub_title_color);
        }

        if(this.button != null) {
            builder.append(", button=");
            builder.append(this.button);
        }

        if(this.background_url != null) {
            builder.append(", background_url=");
            builder.append(this.background_url);
        }

        StringBuilder wrapped = builder.replace(0, 2, "VIPExclusiveCard{");
        wrapped.append('}');
        return wrapped.toString();
    }

    public static final class ProtoAdapter_VIPExclusiveCard extends ProtoAdapter<VIPExclusiveCard> {
        public ProtoAdapter_VIPExclusiveCard() {
            // LENGTH_DELIMITED because a nested message is written as a length-prefixed run of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VIPExclusiveCard.class);
        }

        @Override
        public VIPExclusiveCard decode(ProtoReader reader) throws IOException {
            VIPExclusiveCard.Builder builder = new VIPExclusiveCard.Builder();
            // The token from beginMessage must be handed to endMessage after the loop; together
            // they limit reading to this message's bytes.
            long token = reader.beginMessage();

            long tag;
            // nextTag returns -1 at the end of the message. If a tag appears twice, the later
            // value wins, because the Builder setters simply assign.
            while((tag = reader.nextTag()) != -1L) {
                switch((int)tag) {
                case 1:
                    builder.title(ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.title_color(ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.sub_title(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.sub_title_color(ProtoAdapter.STRING.decode(reader));
                    break;
                case 5:
                    builder.button(GradientButton.ADAPTER.decode(reader));
                    break;
                case 6:
                    builder.background_url(ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    // An unrecognised tag is read with the raw adapter for its wire type and
                    // stored on the builder, so build() carries it as unknownFields instead of
                    // dropping it.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    Object value = encoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField((int)tag, encoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Must equal the number of bytes encode writes. It sums encodedSizeWithTag for each
         * non-null field plus the raw length of the unknown bytes, with size and total taking
         * turns as the running sum.
         */
        @Override
        public int encodedSize(VIPExclusiveCard card) {
            int size;
            if(card.title != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, card.title);
            } else {
                size = 0;
            }

            int total = size;
            if(card.title_color != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(2, card.title_color);
            }

            size = total;
            if(card.sub_title != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(3, card.sub_title);
            }

            total = size;
            if(card.sub_title_color != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(4, card.sub_title_color);
            }

            size = total;
            if(card.button != null) {
                size = total + GradientButton.ADAPTER.encodedSizeWithTag(5, card.button);
            }

            total = size;
            if(card.background_url != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(6, card.background_url);
            }

            return total + card.unknownFields().size();
        }

        /**
         * Works on a builder copy, so the original is left untouched. Only button has a nested
         * adapter to redact; the strings are kept as they are, and unknown fields are dropped.
         */
        @Override
        public VIPExclusiveCard redact(VIPExclusiveCard card) {
            VIPExclusiveCard.Builder builder = card.newBuilder();
            if(builder.button != null) {
                builder.button = GradientButton.ADAPTER.redact(builder.button);
            }

            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Writes the non-null fields in tag order 1 to 6 and then the unknown bytes unchanged, so
         * unknown tags come after the known ones in the output.
         */
        @Override
        public void encode(ProtoWriter writer, VIPExclusiveCard card) throws IOException {
            if(card.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, card.title);
            }

            if(card.title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, card.title_color);
            }

            if(card.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, card.sub_title);
            }

            if(card.sub_title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, card.sub_title_color);
            }

            if(card.button != null) {
                GradientButton.ADAPTER.encodeWithTag(writer, 5, card.button);
            }

            if(card.background_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, card.background_url);
            }

            writer.writeBytes(card.unknownFields());
        }
    }

    /**
     * Mutable counterpart with public fields, filled by decode and newBuilder. The setters return
     * this for chaining and validate nothing.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VIPExclusiveCard, VIPExclusiveCard.Builder> {
        public String background_url;
        public GradientButton button;
        public String sub_title;
        public String sub_title_color;
        public String title;
        public String title_color;

        public VIPExclusiveCard.Builder background_url(String background_url) {
            this.background_url = background_url;
            return this;
        }

        @Override
        public VIPExclusiveCard build() {
            // Arguments follow the constructor's order, title first. buildUnknownFields gathers
            // whatever addUnknownField or addUnknownFields collected.
            return new VIPExclusiveCard(this.title, this.title_color, this.sub_title, this.sub_title_color, this.button, this.background_url, super.buildUnknownFields());
        }

        public VIPExclusiveCard.Builder button(GradientButton button) {
            this.button = button;
            return this;
        }

        public VIPExclusiveCard.Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public VIPExclusiveCard.Builder sub_title_color(String sub_title_color) {
            this.sub_title_color = sub_title_color;
            return this;
        }

        public VIPExclusiveCard.Builder title(String title) {
            this.title = title;
            return this;
        }

        public VIPExclusiveCard.Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }
    }
}
