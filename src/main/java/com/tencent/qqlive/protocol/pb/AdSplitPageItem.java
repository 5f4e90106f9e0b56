/*
 * Defines a Wire protobuf message with a string vid (tag 1), an enum style (tag 2) and a string
 * sdtfrom (tag 3), plus preserved unknown fields. The shorter constructors chain down to the
 * four-argument one, filling null for the missing fields and no unknown bytes. The builder has a
 * setter only for vid, so decodeItem and newBuilder assign the other two through its public
 * fields. When decoding, an enum number the AdSplitPageType adapter does not recognize is kept as
 * an unknown varint under tag 2 instead of failing the whole message.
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
 * vid stays null when tag 1 is absent, and DEFAULT_VID is never substituted.
 */
public final class AdSplitPageItem extends Message<AdSplitPageItem, AdSplitPageItem.AdSplitPageItemBuilder> {
    public static final ProtoAdapter<AdSplitPageItem> ADAPTER = new AdSplitPageItemAdapter();
    public static final String DEFAULT_VID = "";
    private static final long serialVersionUID = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;

    /**
     * Encoded, sized and decoded through AdSplitPageType.ADAPTER rather than a built-in scalar
     * adapter.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdSplitPageType#ADAPTER")
    public final AdSplitPageType ad_split_style;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sdtfrom;

    /**
     * Only vid is given here; the style and sdtfrom stay null, and there are no unknown fields.
     */
    public AdSplitPageItem(String vid) {
        this(vid, null, ByteString.EMPTY);
    }

    public AdSplitPageItem(String vid, ByteString unknownFields) {
        this(vid, null, unknownFields);
    }

    /**
     * Leaves sdtfrom null, so a message built this way never encodes tag 3.
     */
    public AdSplitPageItem(String vid, AdSplitPageType ad_split_style, ByteString unknownFields) {
        this(vid, ad_split_style, null, unknownFields);
    }

    /**
     * Every other constructor ends here, and this is the only place the three fields are assigned.
     */
    public AdSplitPageItem(String vid, AdSplitPageType ad_split_style, String sdtfrom, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.ad_split_style = ad_split_style;
        this.sdtfrom = sdtfrom;
    }

    @Override
    public AdSplitPageItemBuilder newBuilder() {
        // The builder fields share the message's field names, and the unknown fields are copied
        // along with them.
        AdSplitPageItemBuilder builder = new AdSplitPageItemBuilder();
        builder.vid = this.vid;
        builder.ad_split_style = this.ad_split_style;
        builder.sdtfrom = this.sdtfrom;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdSplitPageItem)) {
            return false;
        }
        AdSplitPageItem o = (AdSplitPageItem) other;
        // Unknown fields are compared too, so a style value kept as unknown makes two otherwise
        // equal items unequal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.vid, o.vid)
                && Internal.equals(this.ad_split_style, o.ad_split_style)
                && Internal.equals(this.sdtfrom, o.sdtfrom);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Same 37-multiplier chain in tag order; with only vid set to v, the result is (U*37 +
        // v.hashCode())*37*37, where U is the unknown-fields hash.
        int result2 = (unknownFields().hashCode() * 37) + (this.vid != null ? this.vid.hashCode() : 0);
        result2 = result2 * 37 + (this.ad_split_style != null ? this.ad_split_style.hashCode() : 0);
        result2 = result2 * 37 + (this.sdtfrom != null ? this.sdtfrom.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.vid != null) {
            builder.append(", vid=").append(this.vid);
        }
        if (this.ad_split_style != null) {
            builder.append(", ad_split_style=").append(this.ad_split_style);
        }
        if (this.sdtfrom != null) {
            builder.append(", sdtfrom=").append(this.sdtfrom);
        }
        // Swaps the leading ", " for the class name; an item with no fields set prints
        // "AdSplitPageItem{}".
        return builder.replace(0, 2, "AdSplitPageItem{").append('}').toString();
    }

    /**
     * ad_split_style and sdtfrom have no setters and are filled by direct field assignment.
     */
    public static final class AdSplitPageItemBuilder extends Message.Builder<AdSplitPageItem, AdSplitPageItemBuilder> {
        public String vid;
        public AdSplitPageType ad_split_style;
        public String sdtfrom;

        @Override
        public AdSplitPageItem build() {
            return buildItem();
        }

        public AdSplitPageItemBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public AdSplitPageItem buildItem() {
            // Passes the unknown fields gathered during decoding or copied by newBuilder on to the
            // new message.
            return new AdSplitPageItem(this.vid, this.ad_split_style, this.sdtfrom, super.buildUnknownFields());
        }
    }

    private static final class AdSplitPageItemAdapter extends ProtoAdapter<AdSplitPageItem> {
        AdSplitPageItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSplitPageItem.class);
        }

        @Override
        public AdSplitPageItem decode(ProtoReader reader) throws IOException {
            return decodeItem(reader);
        }

        @Override
        public void encode(ProtoWriter writer, AdSplitPageItem value) throws IOException {
            encodeItem(writer, value);
        }

        @Override
        public int encodedSize(AdSplitPageItem value) {
            return sizeOf(value);
        }

        @Override
        public AdSplitPageItem redact(AdSplitPageItem value) {
            return redactItem(value);
        }

        public int sizeOf(AdSplitPageItem value) {
            // Must add the same fields that encodeItem writes, with the enum sized by its own
            // adapter, or a length prefix computed from this size would not match the bytes
            // written.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
                    + (value.ad_split_style != null ? AdSplitPageType.ADAPTER.encodedSizeWithTag(2, value.ad_split_style) : 0)
                    + (value.sdtfrom != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sdtfrom) : 0)
                    + value.unknownFields().size();
        }

        public void encodeItem(ProtoWriter writer, AdSplitPageItem value) throws IOException {
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }
            if (value.ad_split_style != null) {
                AdSplitPageType.ADAPTER.encodeWithTag(writer, 2, value.ad_split_style);
            }
            if (value.sdtfrom != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sdtfrom);
            }
            // Unknown bytes, including an enum number that was not recognized, come after the
            // known fields.
            writer.writeBytes(value.unknownFields());
        }

        public AdSplitPageItem decodeItem(ProtoReader reader) throws IOException {
            AdSplitPageItemBuilder builder = new AdSplitPageItemBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 2) {
                    // If the number read is not a constant of the enum, Wire throws
                    // EnumConstantNotFoundException holding the raw value, and ad_split_style
                    // keeps whatever it held before.
                    try {
                        builder.ad_split_style = AdSplitPageType.ADAPTER.decode(reader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // Stores the unrecognized number as a varint under tag 2, so an
                        // unrecognized style survives a decode and re-encode round trip as an
                        // unknown field.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag == 3) {
                    builder.sdtfrom = ProtoAdapter.STRING.decode(reader);
                } else if (tag != 1) {
                    // Other tags are kept with their own wire encoding, which keeps re-encoded
                    // output faithful to the input.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.setVid(ProtoAdapter.STRING.decode(reader));
                }
            }
            // Closes the range opened by beginMessage before the item is built.
            reader.endMessage(token);
            return builder.buildItem();
        }

        public AdSplitPageItem redactItem(AdSplitPageItem value) {
            // Only unknown fields are removed; vid and the style are kept.
            AdSplitPageItemBuilder builder = value.newBuilder();
            // Clearing the builder's unknown fields also drops any style number that was saved as
            // unknown while decoding.
            builder.clearUnknownFields();
            return builder.buildItem();
        }
    }
}
