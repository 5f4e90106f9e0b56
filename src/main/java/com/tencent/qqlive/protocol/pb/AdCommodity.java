/*
 * Holds an advertised commodity as an immutable protobuf message: its name, image URL, original
 * price, current price, discount text and a list of label strings. The message is converted to and
 * from the wire format through the Wire library. Instances come from the constructors or from
 * Builder, whose build() passes its fields and any buffered unknown fields to the full
 * constructor; newBuilder() goes the other way and copies a message back into a mutable Builder.
 * ProtoAdapter_AdCommodity writes each non-null string under tags 1 to 5, then the labels as
 * repeated tag 6, then any unknown fields. Its decode loop fills a Builder tag by tag until the
 * message ends.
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
import java.util.List;

import okio.ByteString;

public final class AdCommodity extends Message<AdCommodity, AdCommodity.Builder> {
    /**
     * One adapter instance is shared by every message, and the constructor hands it to the Message
     * superclass.
     */
    public static final ProtoAdapter<AdCommodity> ADAPTER = new ProtoAdapter_AdCommodity();
    /**
     * The DEFAULT_ constants are empty strings, but nothing in this class applies them. An unset
     * field stays null and is left out of encoding, size, equals, hashCode and toString.
     */
    public static final String DEFAULT_COMMODITY_CURRENT_PRICE = "";
    public static final String DEFAULT_COMMODITY_DISCOUNT = "";
    public static final String DEFAULT_COMMODITY_IMAGE_URL = "";
    public static final String DEFAULT_COMMODITY_NAME = "";
    public static final String DEFAULT_COMMODITY_ORIGINAL_PRICE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String commodity_current_price;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String commodity_discount;
    /**
     * Unlike the string fields, this list is dereferenced without a null check in equals, hashCode
     * and toString, so it is expected to be non-null.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 6)
    public final List<String> commodity_label_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String commodity_image_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String commodity_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String commodity_original_price;

    /**
     * Builds a message that carries no unknown fields by delegating with ByteString.EMPTY.
     */
    public AdCommodity(String commodity_name2, String commodity_image_url2, String commodity_original_price2, String commodity_current_price2, String commodity_discount2, List<String> commodity_label_list2) {
        this(commodity_name2, commodity_image_url2, commodity_original_price2, commodity_current_price2, commodity_discount2, commodity_label_list2, ByteString.EMPTY);
    }

    /**
     * Builder.build() uses this constructor. unknownFields holds tags this class does not
     * recognise, and encode writes them back out, so they survive a decode-then-encode round trip.
     */
    public AdCommodity(String commodity_name2, String commodity_image_url2, String commodity_original_price2, String commodity_current_price2, String commodity_discount2, List<String> commodity_label_list2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.commodity_name = commodity_name2;
        this.commodity_image_url = commodity_image_url2;
        this.commodity_original_price = commodity_original_price2;
        this.commodity_current_price = commodity_current_price2;
        this.commodity_discount = commodity_discount2;
        // The label list is stored through Internal.immutableCopyOf rather than kept as the passed
        // reference.
        this.commodity_label_list = Internal.immutableCopyOf("commodity_label_list", commodity_label_list2);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.commodity_name = this.commodity_name;
        builder.commodity_image_url = this.commodity_image_url;
        builder.commodity_original_price = this.commodity_original_price;
        builder.commodity_current_price = this.commodity_current_price;
        builder.commodity_discount = this.commodity_discount;
        builder.commodity_label_list = Internal.copyOf("commodity_label_list", this.commodity_label_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object, com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdCommodity)) {
            return false;
        }
        AdCommodity o = (AdCommodity) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.commodity_name, o.commodity_name) && Internal.equals(this.commodity_image_url, o.commodity_image_url) && Internal.equals(this.commodity_original_price, o.commodity_original_price) && Internal.equals(this.commodity_current_price, o.commodity_current_price) && Internal.equals(this.commodity_discount, o.commodity_discount) && this.commodity_label_list.equals(o.commodity_label_list);
    }

    @Override // java.lang.Object, com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose hash really is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds with multiplier 37: it starts from the unknown fields' hash, then for tags 1 to 5
        // and then the label list it multiplies by 37 and adds that field's hash. A null string
        // counts as 0, and int overflow simply wraps.
        int result2 = (((((((((((unknownFields().hashCode() * 37) + (this.commodity_name != null ? this.commodity_name.hashCode() : 0)) * 37) + (this.commodity_image_url != null ? this.commodity_image_url.hashCode() : 0)) * 37) + (this.commodity_original_price != null ? this.commodity_original_price.hashCode() : 0)) * 37) + (this.commodity_current_price != null ? this.commodity_current_price.hashCode() : 0)) * 37) + (this.commodity_discount != null ? this.commodity_discount.hashCode() : 0)) * 37) + this.commodity_label_list.hashCode();
        this.hashCode = result2;
        return result2;
    }

    @Override // java.lang.Object
    public String toString() {
        // Each present field is appended with a leading ", ", and the final replace turns the
        // first two characters into the class-name prefix.
        StringBuilder builder = new StringBuilder();
        if (this.commodity_name != null) {
            builder.append(", commodity_name=");
            builder.append(this.commodity_name);
        }
        if (this.commodity_image_url != null) {
            builder.append(", commodity_image_url=");
            builder.append(this.commodity_image_url);
        }
        if (this.commodity_original_price != null) {
            builder.append(", commodity_original_price=");
            builder.append(this.commodity_original_price);
        }
        if (this.commodity_current_price != null) {
            builder.append(", commodity_current_price=");
            builder.append(this.commodity_current_price);
        }
        if (this.commodity_discount != null) {
            builder.append(", commodity_discount=");
            builder.append(this.commodity_discount);
        }
        if (!this.commodity_label_list.isEmpty()) {
            builder.append(", commodity_label_list=");
            builder.append(this.commodity_label_list);
        }
        // Overwrites the leading ", " of the first appended field. With only commodity_name "x"
        // set this gives "AdCommodity{commodity_name=x}". With nothing set the builder is empty,
        // replace clamps its end to length 0, and the result is "AdCommodity{}".
        StringBuilder replace = builder.replace(0, 2, "AdCommodity{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * LENGTH_DELIMITED because an AdCommodity nested in another message is written as a
     * length-prefixed byte block.
     */
    public static final class ProtoAdapter_AdCommodity extends ProtoAdapter<AdCommodity> {
        public ProtoAdapter_AdCommodity() {
            super(FieldEncoding.LENGTH_DELIMITED, AdCommodity.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdCommodity value) {
            int i;
            int i2 = 0;
            if (value.commodity_name != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.commodity_name);
            } else {
                i = 0;
            }
            int encodedSizeWithTag = i + (value.commodity_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.commodity_image_url) : 0) + (value.commodity_original_price != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.commodity_original_price) : 0) + (value.commodity_current_price != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.commodity_current_price) : 0);
            if (value.commodity_discount != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(5, value.commodity_discount);
            }
            // An empty label list adds nothing, since the repeated adapter emits no entries for
            // it.
            return encodedSizeWithTag + i2 + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.commodity_label_list) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AdCommodity value) throws IOException {
            if (value.commodity_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.commodity_name);
            }
            if (value.commodity_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.commodity_image_url);
            }
            if (value.commodity_original_price != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.commodity_original_price);
            }
            if (value.commodity_current_price != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.commodity_current_price);
            }
            if (value.commodity_discount != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.commodity_discount);
            }
            // Each label becomes its own tag-6 entry.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.commodity_label_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdCommodity decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.commodity_name(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    builder.commodity_image_url(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.commodity_original_price(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.commodity_current_price(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 5) {
                    builder.commodity_discount(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 6) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.commodity_label_list.add(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public AdCommodity redact(AdCommodity value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging object whose fields are public. They can be set directly or through the
     * setters, which return this for chaining.
     */
    public static final class Builder extends Message.Builder<AdCommodity, Builder> {
        public String commodity_current_price;
        public String commodity_discount;
        /**
         * Starts as an empty mutable list so decode can append labels without a null check.
         */
        public List<String> commodity_label_list = Internal.newMutableList();
        public String commodity_image_url;
        public String commodity_name;
        public String commodity_original_price;

        public Builder commodity_name(String commodity_name2) {
            this.commodity_name = commodity_name2;
            return this;
        }

        public Builder commodity_image_url(String commodity_image_url2) {
            this.commodity_image_url = commodity_image_url2;
            return this;
        }

        public Builder commodity_original_price(String commodity_original_price2) {
            this.commodity_original_price = commodity_original_price2;
            return this;
        }

        public Builder commodity_current_price(String commodity_current_price2) {
            this.commodity_current_price = commodity_current_price2;
            return this;
        }

        public Builder commodity_discount(String commodity_discount2) {
            this.commodity_discount = commodity_discount2;
            return this;
        }

        /**
         * Internal.checkElementsNotNull runs on the list before it replaces the current one. The
         * list is then stored as the same reference, so the caller's later edits show up in this
         * Builder until build().
         */
        public Builder commodity_label_list(List<String> commodity_label_list2) {
            Internal.checkElementsNotNull(commodity_label_list2);
            this.commodity_label_list = commodity_label_list2;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdCommodity build() {
            return new AdCommodity(this.commodity_name, this.commodity_image_url, this.commodity_original_price, this.commodity_current_price, this.commodity_discount, this.commodity_label_list, super.buildUnknownFields());
        }
    }
}
