/*
 * Holds a toolbar tag as an immutable protobuf message with an optional tag type enum and an
 * optional nested state tag message, plus unknown wire fields. Instances are made through Builder.
 * The nested adapter encodes tag 1, then tag 2, then the unknown bytes, and decodes back through
 * the Builder. The inner DetailTagType enum binds its constants to the fixed wire numbers 0 to 8.
 * An unrecognised number for tag 1 is kept as an unknown field instead of failing the decode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 工具栏tag信息
 * @type  message
 */
public final class DetailTagInfo extends Message<DetailTagInfo, DetailTagInfo.Builder> {
    public static final ProtoAdapter<DetailTagInfo> ADAPTER = new ProtoAdapter_DetailTagInfo();
    
    private static final long serialVersionUID = 0L;

    /**
     * Constant numbered 0. The constructor and build keep a null tag_type as null rather than
     * putting this value in its place.
     */
    public static final DetailTagType DEFAULT_TAG_TYPE = DetailTagType.DETAIL_TAG_TYPE_UNSPECIFIED;
    
    /**
     * tag类型
     * 
     * @optional
     * @type  enum
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.DetailTagInfo$DetailTagType#ADAPTER")
    public final DetailTagType tag_type;
    
    /**
     * 状态tag信息
     * 
     * @optional
     * @type  message
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.MultiStateTagInfo#ADAPTER")
    public final MultiStateTagInfo tag_info;
    
    /**
     * Delegates with empty unknown fields.
     */
    public DetailTagInfo(DetailTagType tag_type, MultiStateTagInfo tag_info) {
        this(tag_type, tag_info, ByteString.EMPTY);
    }
    
    /**
     * @param tag_info 状态tag信息
     * @param tag_type tag类型
     * @param unknownFields 源buffer有但没有被反序列化的字段
     */
    public DetailTagInfo(DetailTagType tag_type, MultiStateTagInfo tag_info, ByteString unknownFields) {
        // Nothing is checked here: either field, or both, may be null, and a null field is skipped
        // when encoding.
        super(ADAPTER, unknownFields);
        this.tag_type = tag_type;
        this.tag_info = tag_info;
    }
    
    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown bytes, so calling build on the returned builder gives
        // an equal message.
        Builder builder = new Builder();
        builder.tag_type = tag_type;
        builder.tag_info = tag_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailTagInfo)) return false;
        DetailTagInfo o = (DetailTagInfo) other;
        // Unknown fields take part in equality along with both declared fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tag_type, o.tag_type)
                && Internal.equals(tag_info, o.tag_info);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached, with 0 meaning not computed. With both fields null and unknown hash
        // u, the result is u * 37 * 37 = u * 1369.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tag_type != null ? tag_type.hashCode() : 0);
            result = result * 37 + (tag_info != null ? tag_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        // With only tag_type set to DETAIL_TAG_TYPE_DEFAULT, this yields
        // "DetailTagInfo{tag_type=DETAIL_TAG_TYPE_DEFAULT}", since the leading ", " is replaced by
        // the prefix.
        StringBuilder builder = new StringBuilder();
        if (tag_type != null) builder.append(", tag_type=").append(tag_type);
        if (tag_info != null) builder.append(", tag_info=").append(tag_info);
        return builder.replace(0, 2, "DetailTagInfo{").append('}').toString();
    }

    /**
     * tag类型
     */
    public enum DetailTagType implements WireEnum {
        /**
         * Each constant's argument is its wire number, which getValue returns and fromValue maps
         * back.
         */
        DETAIL_TAG_TYPE_UNSPECIFIED(0),

        DETAIL_TAG_TYPE_DEFAULT(1),

        DETAIL_SPECIAL_TAG_TYPE_ATTENT(2),

        DETAIL_TAT_TYPE_HEAT(3),

        DETAIL_TAT_TYPE_RANKING_LIST(4),

        DETAIL_TAG_TYPE_SEARCH_TOPIC(5),

        DETAIL_TAG_TYPE_PUGC_CHANNEL(6),

        DETAIL_TAG_TYPE_PUGC_RANKING_LIST(7),

        DETAIL_TAG_TYPE_PLAY_THEATER(8);

        /**
         * Adapter for the enum on its own, used by the message adapter for tag 1.
         */
        public static final ProtoAdapter<DetailTagType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailTagType.class);

        private final int value;

        DetailTagType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0 to 8, for example 9.
         */
        public static DetailTagType fromValue(int value) {
            switch (value) {
                case 0: return DETAIL_TAG_TYPE_UNSPECIFIED;
                case 1: return DETAIL_TAG_TYPE_DEFAULT;
                case 2: return DETAIL_SPECIAL_TAG_TYPE_ATTENT;
                case 3: return DETAIL_TAT_TYPE_HEAT;
                case 4: return DETAIL_TAT_TYPE_RANKING_LIST;
                case 5: return DETAIL_TAG_TYPE_SEARCH_TOPIC;
                case 6: return DETAIL_TAG_TYPE_PUGC_CHANNEL;
                case 7: return DETAIL_TAG_TYPE_PUGC_RANKING_LIST;
                case 8: return DETAIL_TAG_TYPE_PLAY_THEATER;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable builder. Its setters only assign and return this for chaining; unlike a one-of
     * builder, nothing else is cleared.
     */
    public static final class Builder extends Message.Builder<DetailTagInfo, Builder> {
        public DetailTagType tag_type;
        
        public MultiStateTagInfo tag_info;
        
        public Builder() {
        }
        
        /**
         * 状态tag信息
         */
        public Builder tag_info(MultiStateTagInfo tag_info) {
            this.tag_info = tag_info;
            return this;
        }
        
        /**
         * tag类型
         */
        public Builder tag_type(DetailTagType tag_type) {
            this.tag_type = tag_type;
            return this;
        }
        
        @Override
        public DetailTagInfo build() {
            // Performs no validation, so a builder with both fields null yields a valid empty
            // message.
            return new DetailTagInfo(tag_type, tag_info, super.buildUnknownFields());
        }
    }
    
    public static final class ProtoAdapter_DetailTagInfo extends ProtoAdapter<DetailTagInfo> {
        public ProtoAdapter_DetailTagInfo() {
            // Uses LENGTH_DELIMITED so the message can be nested as a length-prefixed run of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DetailTagInfo.class);
        }
        
        @Override
        public int encodedSize(DetailTagInfo value) {
            // For tag_type DETAIL_TAG_TYPE_DEFAULT, with wire number 1 and no other fields, the
            // size is 1 key byte plus 1 varint byte, giving 2.
            return (value.tag_type != null ? DetailTagType.ADAPTER.encodedSizeWithTag(1, value.tag_type) : 0)
                    + (value.tag_info != null ? MultiStateTagInfo.ADAPTER.encodedSizeWithTag(2, value.tag_info) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, DetailTagInfo value) throws IOException {
            // Writes tag 1, then tag 2, then the unknown bytes unchanged, matching what
            // encodedSize counts.
            if (value.tag_type != null) DetailTagType.ADAPTER.encodeWithTag(writer, 1, value.tag_type);
            if (value.tag_info != null) MultiStateTagInfo.ADAPTER.encodeWithTag(writer, 2, value.tag_info);
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public DetailTagInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A number the enum adapter does not know throws
                        // EnumConstantNotFoundException. The catch stores the raw number as an
                        // unknown varint field on tag 1, so tag_type keeps its earlier value (null
                        // if none) and the number is written back on re-encode. For example, 9
                        // leaves tag_type null and adds unknown field (1, VARINT, 9L).
                        try {
                            builder.tag_type(DetailTagType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.tag_info(MultiStateTagInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage using its token before the builder is
            // turned into the message.
            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public DetailTagInfo redact(DetailTagInfo value) {
            // tag_type is left as is, tag_info is redacted by its own adapter, and all unknown
            // fields are dropped, including any unrecognised tag_type number saved during decode.
            Builder builder = value.newBuilder();
            if (builder.tag_info != null) builder.tag_info = MultiStateTagInfo.ADAPTER.redact(builder.tag_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
