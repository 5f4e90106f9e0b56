/*
 * Defines an immutable protobuf message with eight optional fields, keyed by wire tags 1 to 8:
 * five strings, two nested GradientColor messages and one nested Attent message. Instances come
 * from the nested Builder, either directly or through the adapter's decode, which reads tag/value
 * pairs into a Builder and then calls build. The adapter writes only non-null fields, in tag
 * order, followed by any unknown fields kept from decoding, and encodedSize counts exactly that
 * same set. A null field means the field is absent on the wire, and newBuilder copies a message
 * back into a Builder for modified copies and for redact.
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

public final class HotMatchHead extends Message<HotMatchHead, HotMatchHead.Builder> {
    /**
     * The shared adapter handed to every instance through the constructor's super call; callers
     * and enclosing messages use it to encode, decode and redact this type.
     */
    public static final ProtoAdapter<HotMatchHead> ADAPTER = new ProtoAdapter_HotMatchHead();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_HEAD_SUB_TITLE = "";
    public static final String DEFAULT_HEAD_TITLE = "";
    public static final String DEFAULT_HEAD_TITLE_COLOR = "";
    public static final String DEFAULT_HEAD_TITLE_COLOR_DARK = "";
    public static final String DEFAULT_VIP_ICON_BACKGROUND = "";
    
    /**
     * Declaration order differs from tag order, and the wire layout follows the tag numbers, so
     * encode writes this field sixth, after gradient_color_dark.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.Attent#ADAPTER",
        tag = 6
    )
    public final Attent attent_item;
    
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 8
    )
    public final String head_sub_title;
    
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String head_title;
    
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String head_title_color;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String head_title_color_dark;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER",
        tag = 4
    )
    public final GradientColor gradient_color;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER",
        tag = 5
    )
    public final GradientColor gradient_color_dark;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 7
    )
    public final String vip_icon_background;


    /**
     * Used for messages built with no unknown fields; delegates with ByteString.EMPTY.
     */
    public HotMatchHead(String head_title, String head_title_color, String head_title_color_dark, GradientColor gradient_color, GradientColor gradient_color_dark, Attent attent_item, String vip_icon_background, String head_sub_title) {
        this(head_title, head_title_color, head_title_color_dark, gradient_color, gradient_color_dark, attent_item, vip_icon_background, head_sub_title, ByteString.EMPTY);
    }
    
    /**
     * Stores the given references as they are, with no null checks, so a null argument leaves that
     * field absent: encode skips it, equals treats two nulls as equal, and toString omits it.
     */
    public HotMatchHead(String head_title, String head_title_color, String head_title_color_dark, GradientColor gradient_color, GradientColor gradient_color_dark, Attent attent_item, String vip_icon_background, String head_sub_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.head_title = head_title;
        this.head_title_color = head_title_color;
        this.head_title_color_dark = head_title_color_dark;
        this.gradient_color = gradient_color;
        this.gradient_color_dark = gradient_color_dark;
        this.attent_item = attent_item;
        this.vip_icon_background = vip_icon_background;
        this.head_sub_title = head_sub_title;
    }
    
    /**
     * Copies every field and the unknown fields into a fresh Builder, so later changes to the
     * Builder never touch this instance; redact relies on this to produce its modified copy.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head_title = this.head_title;
        builder.head_title_color = this.head_title_color;
        builder.head_title_color_dark = this.head_title_color_dark;
        builder.gradient_color = this.gradient_color;
        builder.gradient_color_dark = this.gradient_color_dark;
        builder.attent_item = this.attent_item;
        builder.vip_icon_background = this.vip_icon_background;
        builder.head_sub_title = this.head_sub_title;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof HotMatchHead)) {
            return false;
        }
        HotMatchHead o = (HotMatchHead) object;
        // Unknown fields are compared first, then each field with a null-safe check, so two
        // messages that differ only in unrecognised tags are not equal.
        return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.head_title, o.head_title) && Internal.equals(this.head_title_color, o.head_title_color) && Internal.equals(this.head_title_color_dark, o.head_title_color_dark) && Internal.equals(this.gradient_color, o.gradient_color) && Internal.equals(this.gradient_color_dark, o.gradient_color_dark) && Internal.equals(this.attent_item, o.attent_item) && Internal.equals(this.vip_icon_background, o.vip_icon_background) && Internal.equals(this.head_sub_title, o.head_sub_title);
    }
    
    public int hashCode() {
        // The hashCode field is inherited from Message and caches the result, with zero meaning
        // not yet computed, so a message whose hash works out to zero is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        // Each step folds one field in as result*37 + fieldHash, with null adding 0; for example a
        // running value of 2 and a field hash of 5 give 2*37+5 = 79.
        result = result * 37 + ((this.head_title != null) ? this.head_title.hashCode() : 0);
        result = result * 37 + ((this.head_title_color != null) ? this.head_title_color.hashCode() : 0);
        result = result * 37 + ((this.head_title_color_dark != null) ? this.head_title_color_dark.hashCode() : 0);
        result = result * 37 + ((this.gradient_color != null) ? this.gradient_color.hashCode() : 0);
        result = result * 37 + ((this.gradient_color_dark != null) ? this.gradient_color_dark.hashCode() : 0);
        result = result * 37 + ((this.attent_item != null) ? this.attent_item.hashCode() : 0);
        result = result * 37 + ((this.vip_icon_background != null) ? this.vip_icon_background.hashCode() : 0);
        result = result * 37 + ((this.head_sub_title != null) ? this.head_sub_title.hashCode() : 0);
        this.hashCode = result;
        return result;
    }
    
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator, so the prefix can be fixed
        // once at the end.
        if (this.head_title != null) {
            builder.append(", head_title=");
            builder.append(this.head_title);
        }
        if (this.head_title_color != null) {
            builder.append(", head_title_color=");
            builder.append(this.head_title_color);
        }
        if (this.head_title_color_dark != null) {
            builder.append(", head_title_color_dark=");
            builder.append(this.head_title_color_dark);
        }
        if (this.gradient_color != null) {
            builder.append(", gradient_color=");
            builder.append(this.gradient_color);
        }
        if (this.gradient_color_dark != null) {
            builder.append(", gradient_color_dark=");
            builder.append(this.gradient_color_dark);
        }
        if (this.attent_item != null) {
            builder.append(", attent_item=");
            builder.append(this.attent_item);
        }
        if (this.vip_icon_background != null) {
            builder.append(", vip_icon_background=");
            builder.append(this.vip_icon_background);
        }
        if (this.head_sub_title != null) {
            builder.append(", head_sub_title=");
            builder.append(this.head_sub_title);
        }
        // Replaces the first two characters, which are the separator of the first present field,
        // with the class name: head_title "A" alone gives ", head_title=A" and then
        // "HotMatchHead{head_title=A}". With every field null the buffer is empty, replace clamps
        // its end to the length, and the result is "HotMatchHead{}".
        return builder.replace(0, 2, "HotMatchHead{").append('}').toString();
    }
    
    /**
     * Converts HotMatchHead to and from its length-delimited protobuf form, delegating nested
     * fields to the GradientColor and Attent adapters.
     */
    public static final class ProtoAdapter_HotMatchHead extends ProtoAdapter<HotMatchHead> {
        public ProtoAdapter_HotMatchHead() {
            super(FieldEncoding.LENGTH_DELIMITED, HotMatchHead.class);
        }
        
        public int encodedSize(HotMatchHead value) {
            // Must agree with encode field by field: each non-null field adds its tagged size,
            // nulls add nothing, and the raw unknown-field bytes add their length. Wire writes
            // this size as the length prefix when the message is nested, so a mismatch would
            // misframe the surrounding bytes.
            return (value.head_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.head_title) : 0) + (value.head_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.head_title_color) : 0) + (value.head_title_color_dark != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_title_color_dark) : 0) + (value.gradient_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(4, value.gradient_color) : 0) + (value.gradient_color_dark != null ? GradientColor.ADAPTER.encodedSizeWithTag(5, value.gradient_color_dark) : 0) + (value.attent_item != null ? Attent.ADAPTER.encodedSizeWithTag(6, value.attent_item) : 0) + (value.vip_icon_background != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.vip_icon_background) : 0) + (value.head_sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.head_sub_title) : 0) + value.unknownFields().size();
        }
        
        public void encode(ProtoWriter writer, HotMatchHead value) throws IOException {
            // Fields go out in ascending tag order, not declaration order, and nulls are skipped.
            if (value.head_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.head_title);
            }
            if (value.head_title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.head_title_color);
            }
            if (value.head_title_color_dark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_title_color_dark);
            }
            if (value.gradient_color != null) {
                GradientColor.ADAPTER.encodeWithTag(writer, 4, value.gradient_color);
            }
            if (value.gradient_color_dark != null) {
                GradientColor.ADAPTER.encodeWithTag(writer, 5, value.gradient_color_dark);
            }
            if (value.attent_item != null) {
                Attent.ADAPTER.encodeWithTag(writer, 6, value.attent_item);
            }
            if (value.vip_icon_background != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.vip_icon_background);
            }
            if (value.head_sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.head_sub_title);
            }
            // Unknown fields kept from decoding are written back unchanged after the known ones,
            // so tags this class does not define survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }
        
        public HotMatchHead decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must bracket the loop; the token marks where this
            // message's bytes end, so nextTag returns -1 there instead of reading into an
            // enclosing message.
            long token = reader.beginMessage();
            // If a tag appears more than once, the later value replaces the earlier one through
            // the Builder setter.
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                switch (tag) {
                    case 1:
                        builder.head_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.head_title_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.head_title_color_dark(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.gradient_color(GradientColor.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.gradient_color_dark(GradientColor.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.attent_item(Attent.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.vip_icon_background(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.head_sub_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 8 are read with their own wire encoding and kept as
                        // unknown fields instead of being dropped, so they are written back on
                        // re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // build makes no required-field checks, so any field missing from the input stays
            // null.
            return builder.build();
        }
        
        /**
         * Returns a copy in which the nested messages are passed through their own adapters'
         * redact and the unknown fields are cleared; the five string fields are carried over
         * unchanged.
         */
        public HotMatchHead redact(HotMatchHead value) {
            Builder builder = value.newBuilder();
            // Each nested value is redacted only when present, so absent ones stay null.
            if (builder.gradient_color != null) {
                builder.gradient_color = GradientColor.ADAPTER.redact(builder.gradient_color);
            }
            if (builder.gradient_color_dark != null) {
                builder.gradient_color_dark = GradientColor.ADAPTER.redact(builder.gradient_color_dark);
            }
            if (builder.attent_item != null) {
                builder.attent_item = Attent.ADAPTER.redact(builder.attent_item);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    /**
     * Mutable counterpart used by decode, newBuilder and callers; its fields are public and each
     * setter returns the Builder for chaining. Nothing is validated until build, which accepts any
     * combination of fields, including all null.
     */
    public static final class Builder extends Message.Builder<HotMatchHead, Builder> {
        public Attent attent_item;
        
        public String head_sub_title;
        
        public String head_title;
        
        public String head_title_color;
        
        public String head_title_color_dark;

        public GradientColor gradient_color;

        public GradientColor gradient_color_dark;

        public String vip_icon_background;
        
        public Builder head_title(String head_title) {
            this.head_title = head_title;
            return this;
        }
        
        public Builder head_title_color(String head_title_color) {
            this.head_title_color = head_title_color;
            return this;
        }
        
        public Builder head_title_color_dark(String head_title_color_dark) {
            this.head_title_color_dark = head_title_color_dark;
            return this;
        }

        public Builder gradient_color(GradientColor gradient_color) {
            this.gradient_color = gradient_color;
            return this;
        }

        public Builder gradient_color_dark(GradientColor gradient_color_dark) {
            this.gradient_color_dark = gradient_color_dark;
            return this;
        }
        
        public Builder attent_item(Attent attent_item) {
            this.attent_item = attent_item;
            return this;
        }
        
        public Builder vip_icon_background(String vip_icon_background) {
            this.vip_icon_background = vip_icon_background;
            return this;
        }
        
        public Builder head_sub_title(String head_sub_title) {
            this.head_sub_title = head_sub_title;
            return this;
        }
        
        public HotMatchHead build() {
            // Passes the fields in the constructor's parameter order, which is tag order rather
            // than the Builder's declaration order; buildUnknownFields supplies whatever
            // addUnknownField or addUnknownFields collected.
            return new HotMatchHead(head_title, head_title_color, head_title_color_dark, gradient_color, gradient_color_dark, attent_item, vip_icon_background, head_sub_title, super.buildUnknownFields());
        }
    }
}
