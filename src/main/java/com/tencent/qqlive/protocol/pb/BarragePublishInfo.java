/*
 * Holds one immutable protobuf message and converts it to and from Wire's binary format. The
 * message has nine optional scalar, enum or nested fields plus a string-to-string map. Builder
 * collects field values, and build() passes them, with any unknown fields it gathered, to the full
 * constructor. ProtoAdapter_BarragePublishInfo handles the wire path: decode reads tags into a
 * Builder, while encodedSize and encode walk the same fields in tag order 1 to 10 and then add the
 * kept unknown bytes. newBuilder turns a message back into an editable Builder, and redact uses it
 * to drop unknown fields and redact the nested doki info.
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
import java.util.Map;

import okio.ByteString;

/**
 * Instances are immutable because every field is final and set once in the constructor. To change
 * a value, call newBuilder, edit the builder and build a new message.
 */
public final class BarragePublishInfo extends Message<BarragePublishInfo, BarragePublishInfo.Builder> {
    /**
     * One shared adapter, handed to every instance through the constructor's super call.
     */
    public static final ProtoAdapter<BarragePublishInfo> ADAPTER = new ProtoAdapter_BarragePublishInfo();
    /**
     * Defaults of the optional fields. The constructor, build and decode do not apply them, so a
     * field that was never set, or was absent on the wire, stays null.
     */
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_COLOR_CONFIG = "";
    public static final String DEFAULT_LID = "";
    public static final String DEFAULT_ORIGINAL_BARRAGE_ID = "";
    public static final Long DEFAULT_RICH_ID = 0L;
    public static final BarrageRichType DEFAULT_RICH_TYPE = BarrageRichType.BARRAGE_RICH_TYPE_BUBBLE;
    /**
     * Reuses the same Long as DEFAULT_RICH_ID, so both int64 defaults are 0.
     */
    public static final Long DEFAULT_TIME_OFFSET = DEFAULT_RICH_ID;
    public static final String DEFAULT_VID = "";
    private static final long serialVersionUID = 0;

    /**
     * The tag numbers in these annotations must match the numbers used in encodedSize, encode and
     * decode below. Changing one without the others breaks round trips.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String cid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String color_config;

    /**
     * Map field under tag 10. equals, hashCode and toString call it without a null check, so it
     * must be non-null in a built message.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final Map<String, String> ext;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String lid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String original_barrage_id;

    /**
     * Nested message; redact runs it through its own adapter's redact.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.BarragePublishToDokiInfo#ADAPTER", tag = 9)
    public final BarragePublishToDokiInfo publish_to_doki_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long rich_id;

    /**
     * Stays null, or keeps an earlier value, when tag 3 carries a number outside the enum; decode
     * then stores that number among the unknown fields instead.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.BarrageRichType#ADAPTER", tag = 3)
    public final BarrageRichType rich_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
    public final Long time_offset;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String vid;

    /**
     * Convenience constructor for messages made in code, with no unknown fields.
     */
    public BarragePublishInfo(String original_barrage_id, Long rich_id, BarrageRichType rich_type, String vid, String cid, String lid, Long time_offset, String color_config, BarragePublishToDokiInfo publish_to_doki_info, Map<String, String> ext) {
        this(original_barrage_id, rich_id, rich_type, vid, cid, lid, time_offset, color_config, publish_to_doki_info, ext, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. unknownFields holds the bytes of tags this class
     * does not know, so encode can write them back.
     */
    public BarragePublishInfo(String original_barrage_id, Long rich_id, BarrageRichType rich_type, String vid, String cid, String lid, Long time_offset, String color_config, BarragePublishToDokiInfo publish_to_doki_info, Map<String, String> ext, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.original_barrage_id = original_barrage_id;
        this.rich_id = rich_id;
        this.rich_type = rich_type;
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
        this.time_offset = time_offset;
        this.color_config = color_config;
        this.publish_to_doki_info = publish_to_doki_info;
        // Stores ext through Wire's immutableCopyOf, so later changes to the caller's or a
        // builder's map do not reach this message.
        this.ext = Internal.immutableCopyOf("ext", ext);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.original_barrage_id = this.original_barrage_id;
        builder.rich_id = this.rich_id;
        builder.rich_type = this.rich_type;
        builder.vid = this.vid;
        builder.cid = this.cid;
        builder.lid = this.lid;
        builder.time_offset = this.time_offset;
        builder.color_config = this.color_config;
        builder.publish_to_doki_info = this.publish_to_doki_info;
        // Gives the builder its own map copy, so editing builder.ext leaves this message
        // unchanged.
        builder.ext = Internal.copyOf("ext", this.ext);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BarragePublishInfo)) {
            return false;
        }
        BarragePublishInfo o = (BarragePublishInfo) other;
        // Unknown fields are compared first, then each field in tag order with the null-safe
        // Internal.equals. ext uses Map.equals, so entry order does not matter.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.original_barrage_id, o.original_barrage_id) && Internal.equals(this.rich_id, o.rich_id) && Internal.equals(this.rich_type, o.rich_type) && Internal.equals(this.vid, o.vid) && Internal.equals(this.cid, o.cid) && Internal.equals(this.lid, o.lid) && Internal.equals(this.time_offset, o.time_offset) && Internal.equals(this.color_config, o.color_config) && Internal.equals(this.publish_to_doki_info, o.publish_to_doki_info) && this.ext.equals(o.ext);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed. A message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            // Folds in the unknown fields and then each field in tag order with multiplier 37,
            // counting null as 0. For example, if every part hashed to 1, the first steps would
            // give 1*37+1 = 38, then 38*37+1 = 1407, and so on.
            int result2 = (((((((((((((((((((unknownFields().hashCode() * 37) + (this.original_barrage_id != null ? this.original_barrage_id.hashCode() : 0)) * 37) + (this.rich_id != null ? this.rich_id.hashCode() : 0)) * 37) + (this.rich_type != null ? this.rich_type.hashCode() : 0)) * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.lid != null ? this.lid.hashCode() : 0)) * 37) + (this.time_offset != null ? this.time_offset.hashCode() : 0)) * 37) + (this.color_config != null ? this.color_config.hashCode() : 0)) * 37) + (this.publish_to_doki_info != null ? this.publish_to_doki_info.hashCode() : 0)) * 37) + this.ext.hashCode();
            this.hashCode = result2;
            return result2;
        }
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Each present field is appended with a leading ", ", which is replaced at the end. Only
        // non-null fields are printed, so an unset field and a missing one look the same.
        StringBuilder builder = new StringBuilder();
        if (this.original_barrage_id != null) {
            builder.append(", original_barrage_id=");
            builder.append(this.original_barrage_id);
        }
        if (this.rich_id != null) {
            builder.append(", rich_id=");
            builder.append(this.rich_id);
        }
        if (this.rich_type != null) {
            builder.append(", rich_type=");
            builder.append(this.rich_type);
        }
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.cid != null) {
            builder.append(", cid=");
            builder.append(this.cid);
        }
        if (this.lid != null) {
            builder.append(", lid=");
            builder.append(this.lid);
        }
        if (this.time_offset != null) {
            builder.append(", time_offset=");
            builder.append(this.time_offset);
        }
        if (this.color_config != null) {
            builder.append(", color_config=");
            builder.append(this.color_config);
        }
        if (this.publish_to_doki_info != null) {
            builder.append(", publish_to_doki_info=");
            builder.append(this.publish_to_doki_info);
        }
        // ext is never null here, so emptiness decides whether it is printed.
        if (!this.ext.isEmpty()) {
            builder.append(", ext=");
            builder.append(this.ext);
        }
        // Swaps the first field's leading ", " for the type name. With only vid "a", ", vid=a"
        // becomes "BarragePublishInfo{vid=a}". With no fields, the empty builder becomes
        // "BarragePublishInfo{}".
        StringBuilder replace = builder.replace(0, 2, "BarragePublishInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chained setters.
     * decode fills it directly.
     */
    public static final class Builder extends Message.Builder<BarragePublishInfo, Builder> {
        public String cid;
        public String color_config;
        public String lid;
        public String original_barrage_id;
        public BarragePublishToDokiInfo publish_to_doki_info;
        public Long rich_id;
        public BarrageRichType rich_type;
        public Long time_offset;
        public String vid;
        /**
         * Starts as an empty mutable map, so decode can putAll into it and build always gets a
         * non-null map.
         */
        public Map<String, String> ext = Internal.newMutableMap();

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder color_config(String color_config) {
            this.color_config = color_config;
            return this;
        }

        public Builder ext(Map<String, String> ext) {
            // Checks the entries, then keeps the caller's map object itself, so edits to that map
            // before build still show up in the built message.
            Internal.checkElementsNotNull(ext);
            this.ext = ext;
            return this;
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder original_barrage_id(String original_barrage_id) {
            this.original_barrage_id = original_barrage_id;
            return this;
        }

        public Builder publish_to_doki_info(BarragePublishToDokiInfo publish_to_doki_info) {
            this.publish_to_doki_info = publish_to_doki_info;
            return this;
        }

        public Builder rich_id(Long rich_id) {
            this.rich_id = rich_id;
            return this;
        }

        public Builder rich_type(BarrageRichType rich_type) {
            this.rich_type = rich_type;
            return this;
        }

        public Builder time_offset(Long time_offset) {
            this.time_offset = time_offset;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public BarragePublishInfo build() {
            // Arguments follow constructor order, not field declaration order, ending with the
            // unknown fields collected on this builder.
            return new BarragePublishInfo(this.original_barrage_id, this.rich_id, this.rich_type, this.vid, this.cid, this.lid, this.time_offset, this.color_config, this.publish_to_doki_info, this.ext, super.buildUnknownFields());
        }
    }

    /**
     * Encodes, decodes and redacts BarragePublishInfo as a length-delimited protobuf message.
     */
    public static final class ProtoAdapter_BarragePublishInfo extends ProtoAdapter<BarragePublishInfo> {
        /**
         * Map adapter built once per adapter instance; by the protobuf map encoding, each map
         * entry travels as its own tag-10 record.
         */
        private final ProtoAdapter<Map<String, String>> ext;

        public ProtoAdapter_BarragePublishInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BarragePublishInfo.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.ext = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(BarragePublishInfo value) {
            // Must add up exactly what encode writes: each non-null field's tagged size, the map's
            // size and the raw unknown bytes. A mismatch would give wrong length prefixes when
            // this message is nested in another.
            return (value.original_barrage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.original_barrage_id) : 0) + (value.rich_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.rich_id) : 0) + (value.rich_type != null ? BarrageRichType.ADAPTER.encodedSizeWithTag(3, value.rich_type) : 0) + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vid) : 0) + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.cid) : 0) + (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.lid) : 0) + (value.time_offset != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.time_offset) : 0) + (value.color_config != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.color_config) : 0) + (value.publish_to_doki_info != null ? BarragePublishToDokiInfo.ADAPTER.encodedSizeWithTag(9, value.publish_to_doki_info) : 0) + this.ext.encodedSizeWithTag(10, value.ext) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, BarragePublishInfo value) throws IOException {
            // Fields are written in tag order and null fields are skipped, which keeps an unset
            // optional field off the wire.
            if (value.original_barrage_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.original_barrage_id);
            }
            if (value.rich_id != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.rich_id);
            }
            if (value.rich_type != null) {
                BarrageRichType.ADAPTER.encodeWithTag(writer, 3, value.rich_type);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vid);
            }
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cid);
            }
            if (value.lid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lid);
            }
            if (value.time_offset != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.time_offset);
            }
            if (value.color_config != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.color_config);
            }
            if (value.publish_to_doki_info != null) {
                BarragePublishToDokiInfo.ADAPTER.encodeWithTag(writer, 9, value.publish_to_doki_info);
            }
            // The map is written without a null check; unknown fields go last as raw bytes.
            this.ext.encodeWithTag(writer, 10, value.ext);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public BarragePublishInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is what endMessage needs to close this message's bounds
            // once nextTag reports the end.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when the message's bytes are used up; that is the only exit
                // from the loop.
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // A repeated scalar tag overwrites the earlier value through the
                            // setter, so the last occurrence wins.
                            builder.original_barrage_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.rich_id(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 3:
                            // An enum number not in BarrageRichType is kept as an unknown varint
                            // field under tag 3, so re-encoding keeps it, and rich_type is left as
                            // it was.
                            try {
                                builder.rich_type(BarrageRichType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                                break;
                            }
                        case 4:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.cid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.lid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.time_offset(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 8:
                            builder.color_config(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.publish_to_doki_info(BarragePublishToDokiInfo.ADAPTER.decode(reader));
                            break;
                        case 10:
                            // Each tag-10 record adds its entries to the builder's map; a key seen
                            // twice keeps the later value.
                            builder.ext.putAll(this.ext.decode(reader));
                            break;
                        default:
                            // Unknown tags are read by their peeked wire encoding and kept, so
                            // they survive a decode and encode round trip.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public BarragePublishInfo redact(BarragePublishInfo value) {
            // Works on a copy from newBuilder. Only the nested doki info is redacted further,
            // other fields are kept, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.publish_to_doki_info != null) {
                builder.publish_to_doki_info = BarragePublishToDokiInfo.ADAPTER.redact(builder.publish_to_doki_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
