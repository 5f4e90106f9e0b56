/*
 * Defines an immutable Wire protobuf message with eleven nullable fields: an id, two image URLs, a
 * title, several description strings, an INT32 count and a BOOL flag. A null field is absent on
 * the wire. Values are collected in the mutable Builder and frozen by build().
 * ProtoAdapter_GuestCover computes sizes, writes fields in tag order and decodes tags back into a
 * Builder. Tags the adapter does not recognize are kept as raw unknown-field bytes, which are
 * written back on encode and compared in equals and hashCode. newBuilder copies an instance back
 * into a Builder, and redact uses it to drop those unknown bytes.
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

public final class GuestCover extends Message<GuestCover, GuestCover.Builder> {
    /**
     * Single shared adapter; the constructor hands it to Message, so encoding an instance through
     * the Message base uses this adapter's encodedSize and encode.
     */
    public static final ProtoAdapter<GuestCover> ADAPTER = new ProtoAdapter_GuestCover();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_COVER_DESC = "";
    public static final String DEFAULT_COVER_TYPE_DESC = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_UPDATE_DESC = "";
    public static final String DEFAULT_HORIZONTAL_IMAGE_URL = "";
    public static final String DEFAULT_PUBLISH_DATE_DESC = "";
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_VERTICAL_IMAGE_URL = "";
    public static final String DEFAULT_PLAY_COUNT_DESC = "";
    public static final Integer DEFAULT_VIDEO_NUM = 0;
    public static final Boolean DEFAULT_HAS_UPDATE = Boolean.FALSE;
    /**
     * Each field's wire identity is its tag, not its declaration position: fields are declared
     * alphabetically while tags run 1 to 11, and changing a tag makes previously encoded data
     * decode into the wrong field or into unknown fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String cid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String cover_desc;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String cover_type_desc;

    /**
     * BOOL is written as a one-byte varint, so Boolean.FALSE is still encoded and stays distinct
     * from null after a round trip.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 11)
    public final Boolean has_update;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String horizontal_image_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String play_count_desc;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String publish_date_desc;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String title;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String update_desc;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String vertical_image_url;

    /**
     * Encoded as a protobuf INT32 varint, so values 0 to 127 take one byte while any negative
     * count takes ten bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer video_num;

    /**
     * Mutable, unsynchronized accumulator for a GuestCover. Every field starts null and may be set
     * through the chaining setters or directly, and anything left null is omitted when the built
     * message is encoded.
     */
    public static final class Builder extends Message.Builder<GuestCover, Builder> {
        public String cid;
        public String cover_desc;
        public String cover_type_desc;
        public Boolean has_update;
        public String horizontal_image_url;
        public String play_count_desc;
        public String publish_date_desc;
        public String title;
        public String update_desc;
        public String vertical_image_url;
        public Integer video_num;

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder cover_desc(String cover_desc) {
            this.cover_desc = cover_desc;
            return this;
        }

        public Builder cover_type_desc(String cover_type_desc) {
            this.cover_type_desc = cover_type_desc;
            return this;
        }

        public Builder has_update(Boolean has_update) {
            this.has_update = has_update;
            return this;
        }

        public Builder horizontal_image_url(String horizontal_image_url) {
            this.horizontal_image_url = horizontal_image_url;
            return this;
        }

        public Builder play_count_desc(String play_count_desc) {
            this.play_count_desc = play_count_desc;
            return this;
        }

        public Builder publish_date_desc(String publish_date_desc) {
            this.publish_date_desc = publish_date_desc;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder update_desc(String update_desc) {
            this.update_desc = update_desc;
            return this;
        }

        public Builder vertical_image_url(String vertical_image_url) {
            this.vertical_image_url = vertical_image_url;
            return this;
        }

        public Builder video_num(Integer video_num) {
            this.video_num = video_num;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GuestCover build() {
            // Arguments follow tag order 1 to 11 to match the constructor signature, not the
            // alphabetical field order; buildUnknownFields supplies the bytes gathered by
            // addUnknownField or addUnknownFields.
            return new GuestCover(this.cid, this.vertical_image_url, this.horizontal_image_url, this.title, this.cover_type_desc, this.publish_date_desc, this.play_count_desc, this.cover_desc, this.video_num, this.update_desc, this.has_update, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GuestCover extends ProtoAdapter<GuestCover> {
        public ProtoAdapter_GuestCover() {
            // LENGTH_DELIMITED because a GuestCover embedded in another message is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GuestCover.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GuestCover value) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            int i6;
            int i7;
            int i8;
            int i9;
            int i10;
            int i11;
            if (value.cid != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid);
            } else {
                i = 0;
            }
            if (value.vertical_image_url != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.vertical_image_url);
            } else {
                i2 = 0;
            }
            // Running totals fold in one field at a time in tag order; a null field contributes
            // zero.
            int i13 = i + i2;
            if (value.horizontal_image_url != null) {
                i3 = ProtoAdapter.STRING.encodedSizeWithTag(3, value.horizontal_image_url);
            } else {
                i3 = 0;
            }
            int i14 = i13 + i3;
            if (value.title != null) {
                i4 = ProtoAdapter.STRING.encodedSizeWithTag(4, value.title);
            } else {
                i4 = 0;
            }
            int i15 = i14 + i4;
            if (value.cover_type_desc != null) {
                i5 = ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover_type_desc);
            } else {
                i5 = 0;
            }
            int i16 = i15 + i5;
            if (value.publish_date_desc != null) {
                i6 = ProtoAdapter.STRING.encodedSizeWithTag(6, value.publish_date_desc);
            } else {
                i6 = 0;
            }
            int i17 = i16 + i6;
            if (value.play_count_desc != null) {
                i7 = ProtoAdapter.STRING.encodedSizeWithTag(7, value.play_count_desc);
            } else {
                i7 = 0;
            }
            int i18 = i17 + i7;
            if (value.cover_desc != null) {
                i8 = ProtoAdapter.STRING.encodedSizeWithTag(8, value.cover_desc);
            } else {
                i8 = 0;
            }
            int i19 = i18 + i8;
            if (value.video_num != null) {
                i9 = ProtoAdapter.INT32.encodedSizeWithTag(9, value.video_num);
            } else {
                i9 = 0;
            }
            int i20 = i19 + i9;
            if (value.update_desc != null) {
                i10 = ProtoAdapter.STRING.encodedSizeWithTag(10, value.update_desc);
            } else {
                i10 = 0;
            }
            int i21 = i20 + i10;
            if (value.has_update != null) {
                i11 = ProtoAdapter.BOOL.encodedSizeWithTag(11, value.has_update);
            } else {
                i11 = 0;
            }
            int encodedSize = i21 + i11;
            // Unknown fields are counted at their stored byte length because encode writes them
            // back unchanged.
            return encodedSize + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, GuestCover value) throws IOException {
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            }
            if (value.vertical_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vertical_image_url);
            }
            if (value.horizontal_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.horizontal_image_url);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }
            if (value.cover_type_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover_type_desc);
            }
            if (value.publish_date_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.publish_date_desc);
            }
            if (value.play_count_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.play_count_desc);
            }
            if (value.cover_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cover_desc);
            }
            if (value.video_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.video_num);
            }
            if (value.update_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.update_desc);
            }
            if (value.has_update != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.has_update);
            }
            // Unknown fields are appended after all known fields, so a round trip can move them
            // relative to their position in the original input.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GuestCover decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Tag 11 is handled outside the switch but behaves exactly like a case: its BOOL
                // value goes into has_update.
                if (nextTag != 11) {
                    switch (nextTag) {
                        case 1:
                            builder.cid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.vertical_image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.horizontal_image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.cover_type_desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.publish_date_desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.play_count_desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.cover_desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.video_num(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 10:
                            builder.update_desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any tag other than 1 to 11 is read with the raw adapter matching its
                            // wire type and kept as an unknown field, so fields this class does
                            // not know survive decode and re-encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.has_update(ProtoAdapter.BOOL.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GuestCover redact(GuestCover value) {
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY.
     */
    public GuestCover(String cid, String vertical_image_url, String horizontal_image_url, String title, String cover_type_desc, String publish_date_desc, String play_count_desc, String cover_desc, Integer video_num, String update_desc, Boolean has_update) {
        this(cid, vertical_image_url, horizontal_image_url, title, cover_type_desc, publish_date_desc, play_count_desc, cover_desc, video_num, update_desc, has_update, ByteString.EMPTY);
    }

    /**
     * Parameters are positional in tag order 1 to 11, so swapping two String arguments compiles
     * but stores the values in the wrong fields. Values are stored as given, and null is accepted
     * for each.
     */
    public GuestCover(String cid, String vertical_image_url, String horizontal_image_url, String title, String cover_type_desc, String publish_date_desc, String play_count_desc, String cover_desc, Integer video_num, String update_desc, Boolean has_update, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.vertical_image_url = vertical_image_url;
        this.horizontal_image_url = horizontal_image_url;
        this.title = title;
        this.cover_type_desc = cover_type_desc;
        this.publish_date_desc = publish_date_desc;
        this.play_count_desc = play_count_desc;
        this.cover_desc = cover_desc;
        this.video_num = video_num;
        this.update_desc = update_desc;
        this.has_update = has_update;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = this.cid;
        builder.vertical_image_url = this.vertical_image_url;
        builder.horizontal_image_url = this.horizontal_image_url;
        builder.title = this.title;
        builder.cover_type_desc = this.cover_type_desc;
        builder.publish_date_desc = this.publish_date_desc;
        builder.play_count_desc = this.play_count_desc;
        builder.cover_desc = this.cover_desc;
        builder.video_num = this.video_num;
        builder.update_desc = this.update_desc;
        builder.has_update = this.has_update;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GuestCover)) {
            return false;
        }
        GuestCover o = (GuestCover) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.cid, o.cid) || !Internal.equals(this.vertical_image_url, o.vertical_image_url) || !Internal.equals(this.horizontal_image_url, o.horizontal_image_url) || !Internal.equals(this.title, o.title) || !Internal.equals(this.cover_type_desc, o.cover_type_desc) || !Internal.equals(this.publish_date_desc, o.publish_date_desc) || !Internal.equals(this.play_count_desc, o.play_count_desc) || !Internal.equals(this.cover_desc, o.cover_desc) || !Internal.equals(this.video_num, o.video_num) || !Internal.equals(this.update_desc, o.update_desc) || !Internal.equals(this.has_update, o.has_update)) {
            return false;
        }
        return true;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a message whose hash works out to 0 recomputes it on each call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // Starting from the unknown-field hash, each field in tag order is folded in as result *
        // 37 + its hash. Null contributes 0, and int overflow wraps silently.
        int result = (((((((((((((((((((((unknownFields().hashCode() * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.vertical_image_url != null ? this.vertical_image_url.hashCode() : 0)) * 37) + (this.horizontal_image_url != null ? this.horizontal_image_url.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.cover_type_desc != null ? this.cover_type_desc.hashCode() : 0)) * 37) + (this.publish_date_desc != null ? this.publish_date_desc.hashCode() : 0)) * 37) + (this.play_count_desc != null ? this.play_count_desc.hashCode() : 0)) * 37) + (this.cover_desc != null ? this.cover_desc.hashCode() : 0)) * 37) + (this.video_num != null ? this.video_num.hashCode() : 0)) * 37) + (this.update_desc != null ? this.update_desc.hashCode() : 0)) * 37) + (this.has_update != null ? this.has_update.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Each non-null field is appended with a leading ", " separator; unknown fields are not
        // shown.
        StringBuilder builder = new StringBuilder();
        if (this.cid != null) {
            builder.append(", cid=");
            builder.append(this.cid);
        }
        if (this.vertical_image_url != null) {
            builder.append(", vertical_image_url=");
            builder.append(this.vertical_image_url);
        }
        if (this.horizontal_image_url != null) {
            builder.append(", horizontal_image_url=");
            builder.append(this.horizontal_image_url);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.cover_type_desc != null) {
            builder.append(", cover_type_desc=");
            builder.append(this.cover_type_desc);
        }
        if (this.publish_date_desc != null) {
            builder.append(", publish_date_desc=");
            builder.append(this.publish_date_desc);
        }
        if (this.play_count_desc != null) {
            builder.append(", play_count_desc=");
            builder.append(this.play_count_desc);
        }
        if (this.cover_desc != null) {
            builder.append(", cover_desc=");
            builder.append(this.cover_desc);
        }
        if (this.video_num != null) {
            builder.append(", video_num=");
            builder.append(this.video_num);
        }
        if (this.update_desc != null) {
            builder.append(", update_desc=");
            builder.append(this.update_desc);
        }
        if (this.has_update != null) {
            builder.append(", has_update=");
            builder.append(this.has_update);
        }
        // Replaces the first separator with the prefix: with only title "x" set, ", title=x"
        // becomes "GuestCover{title=x}". When every field is null the buffer is empty, replace
        // clamps its end to length 0, and the output is "GuestCover{}".
        StringBuilder replace = builder.replace(0, 2, "GuestCover{");
        replace.append('}');
        return replace.toString();
    }
}
