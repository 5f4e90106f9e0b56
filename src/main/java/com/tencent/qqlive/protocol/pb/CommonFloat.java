/*
 * Defines an immutable Wire protobuf message with four string fields, an enum style and a nested
 * extra-data message, plus a nested builder and adapter. Builder collects values, and build()
 * passes them with any unknown bytes to the full constructor; newBuilder() goes the other way.
 * ProtoAdapter_CommonFloat encodes tags 1 to 6 in order followed by unknown fields, and its decode
 * fills a Builder tag by tag. An enum number on tag 3 that CommonFloatUIType can't map is kept as
 * an unknown field instead of failing the decode.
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

public final class CommonFloat extends Message<CommonFloat, CommonFloat.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<CommonFloat> ADAPTER;
    /**
     * The string defaults are declared but never applied by the constructor or the builder; an
     * unset field stays null and is left out of encoding.
     */
    public static final String DEFAULT_DATA_KEY = "";
    public static final String DEFAULT_PAGE_ID = "";
    public static final String DEFAULT_PAGE_TYPE = "";
    public static final String DEFAULT_TITLE = "";
    /**
     * Assigned in the static block; like the other defaults it is never substituted for a null
     * ui_type.
     */
    public static final CommonFloatUIType DEFAULT_UI_TYPE;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String data_key;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;

    /**
     * 当前浮层的样式
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CommonFloatUIType#ADAPTER", tag = 3)
    public final CommonFloatUIType ui_type;

    /**
     * 页面id
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String page_id;

    /**
     * 页面类型
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String page_type;

    /**
     * 扩展数据结构
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 6)
    public final ExtraData extra_data;

    static {
        // ADAPTER is assigned here because every constructor passes it to super.
        ADAPTER = new ProtoAdapter_CommonFloat();
        DEFAULT_UI_TYPE = CommonFloatUIType.COMMON_FLOAT_TYPE_UNSPECIFIED;
    }

    public CommonFloat(String data_key, String title, CommonFloatUIType ui_type, String page_id, String page_type, ExtraData extra_data) {
        // Convenience constructor for messages with no unknown fields.
        this(data_key, title, ui_type, page_id, page_type, extra_data, ByteString.EMPTY);
    }

    public CommonFloat(String data_key, String title, CommonFloatUIType ui_type, String page_id, String page_type, ExtraData extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.title = title;
        this.ui_type = ui_type;
        this.page_id = page_id;
        this.page_type = page_type;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = this.data_key;
        builder.title = this.title;
        builder.ui_type = this.ui_type;
        builder.page_id = this.page_id;
        builder.page_type = this.page_type;
        builder.extra_data = this.extra_data;
        // Copies the unknown fields so that re-encoding a rebuilt message keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CommonFloat)) {
            return false;
        }
        CommonFloat o = (CommonFloat) other;
        // Unknown fields take part in equality; Internal.equals treats two nulls as equal and
        // otherwise compares with equals.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.data_key, o.data_key) && Internal.equals(this.title, o.title) && Internal.equals(this.ui_type, o.ui_type) && Internal.equals(this.page_id, o.page_id) && Internal.equals(this.page_type, o.page_type) && Internal.equals(this.extra_data, o.extra_data)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed, so a hash that
        // really is 0 is recomputed on each call with the same result.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        // Each field folds in as h*37 + fieldHash, with null counting as 0; for example a running
        // value of 3 and a title hash of 4 give 3*37 + 4 = 115 before the next multiply.
        int hashCode = ((((((((((unknownFields().hashCode() * 37) + (this.data_key != null ? this.data_key.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.ui_type != null ? this.ui_type.hashCode() : 0)) * 37) + (this.page_id != null ? this.page_id.hashCode() : 0)) * 37) + (this.page_type != null ? this.page_type.hashCode() : 0)) * 37;
        if (this.extra_data != null) {
            i = this.extra_data.hashCode();
        } else {
            i = 0;
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.data_key != null) {
            builder.append(", data_key=").append(this.data_key);
        }
        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }
        if (this.ui_type != null) {
            builder.append(", ui_type=").append(this.ui_type);
        }
        if (this.page_id != null) {
            builder.append(", page_id=").append(this.page_id);
        }
        if (this.page_type != null) {
            builder.append(", page_type=").append(this.page_type);
        }
        if (this.extra_data != null) {
            builder.append(", extra_data=").append(this.extra_data);
        }
        // Drops the leading ", " of the first pair: ", title=Hi" becomes "CommonFloat{title=Hi}",
        // and with nothing set the empty builder yields "CommonFloat{}".
        return builder.replace(0, 2, "CommonFloat{").append('}').toString();
    }

    /**
     * Every field starts null and build() passes the values through unchanged, so an untouched
     * builder yields a message with every field absent.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CommonFloat, Builder> {
        public String data_key;
        public ExtraData extra_data;
        public String page_id;
        public String page_type;
        public String title;
        public CommonFloatUIType ui_type;

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder ui_type(CommonFloatUIType ui_type) {
            this.ui_type = ui_type;
            return this;
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        public Builder page_type(String page_type) {
            this.page_type = page_type;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public CommonFloat build() {
            return new CommonFloat(this.data_key, this.title, this.ui_type, this.page_id, this.page_type, this.extra_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CommonFloat extends ProtoAdapter<CommonFloat> {
        public ProtoAdapter_CommonFloat() {
            super(FieldEncoding.LENGTH_DELIMITED, CommonFloat.class);
        }

        @Override
        public int encodedSize(CommonFloat value) {
            // Mirrors encode: each field is counted only when non-null, plus the raw unknown
            // bytes, so the length prefix written for a nested CommonFloat matches the bytes
            // encode produces.
            return (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.ui_type != null ? CommonFloatUIType.ADAPTER.encodedSizeWithTag(3, value.ui_type) : 0)
                    + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.page_id) : 0)
                    + (value.page_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.page_type) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommonFloat value) throws IOException {
            if (value.data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            // The enum adapter writes the constant's numeric value as a varint under tag 3.
            if (value.ui_type != null) {
                CommonFloatUIType.ADAPTER.encodeWithTag(writer, 3, value.ui_type);
            }
            if (value.page_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.page_id);
            }
            if (value.page_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page_type);
            }
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
            }
            // Unknown fields go last, so unrecognized tags survive a round trip, though they may
            // move after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommonFloat decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage once nextTag reports -1.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // If a singular tag appears more than once, the setter overwrites the
                        // earlier value with the later one.
                        builder.data_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // A number with no matching CommonFloatUIType constant throws
                        // EnumConstantNotFoundException; catching it stores the raw value as a
                        // varint unknown field under tag 3, so decoding goes on and encode writes
                        // the number back out.
                        try {
                            builder.ui_type(CommonFloatUIType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 4:
                        builder.page_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.page_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CommonFloat redact(CommonFloat value) {
            // extra_data is the only nested message, so it is the only field redacted; the strings
            // and ui_type are copied as they are, and the unknown fields are cleared.
            Builder builder = value.newBuilder();
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
