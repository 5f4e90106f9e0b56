/*
 * Defines the protobuf message for entering a page from a channel: an action, a view type, a
 * string param and an integer business id, plus any tags this code does not know about. The nested
 * adapter turns bytes into an instance through the builder, and turns an instance back into bytes
 * with tags 1 to 4 followed by the retained unknown bytes. Instances are immutable. Changes go
 * through newBuilder, which copies every field and the unknown bytes, and buildInstance then
 * creates a fresh instance. The ViewType enum maps wire integers 0 to 8 to constants.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * Channel进页面的信息，view_type代表了真正Fragment的类型，param代表进页面带的参数
 */
public final class ChannelInfo extends Message<ChannelInfo, ChannelInfo.ChannelInfoBuilder> {
    private static final long serialVersionUID = 0L;
    /**
     * Single codec shared by the constructor, which passes it to the base Message, and by all
     * encoding and decoding of this type.
     */
    public static final ProtoAdapter<ChannelInfo> ADAPTER = new ChannelInfoAdapter();

    /**
     * These defaults are not applied anywhere in this class: an absent field stays null after
     * construction or decode, so callers must substitute the defaults themselves.
     */
    public static final ChannelInfo.ViewType DEFAULT_VIEW_TYPE = ViewType.CHANNEL_FRAGMENT_TYPE;
    public static final String DEFAULT_PARAM = "";
    public static final Integer DEFAULT_CHANNEL_BUSINESS = 0;

    /**
     * 动作
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.Action#ADAPTER"
    )
    public final Action action;

    /**
     * 页面类型
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInfo$ViewType#ADAPTER"
    )
    public final ViewType view_type;

    /**
     * 进页面需要的param
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String param;

    /**
     * 导航业务id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer channel_business;

    /**
     * Convenience form for building by hand; it starts with no unknown bytes.
     */
    public ChannelInfo(Action action, ChannelInfo.ViewType view_type, String param, Integer channel_business) {
        this(action, view_type, param, channel_business, ByteString.EMPTY);
    }

    public ChannelInfo(Action action, ChannelInfo.ViewType view_type, String param, Integer channel_business, ByteString unknownFields) {
        // Unknown bytes are stored here so encode can write them back out unchanged, which keeps
        // data from newer schemas intact through a decode and re-encode.
        super(ADAPTER, unknownFields);
        this.action = action;
        this.view_type = view_type;
        this.param = param;
        this.channel_business = channel_business;
    }

    @Override
    public ChannelInfo.ChannelInfoBuilder newBuilder() {
        // Copies the field values and the unknown bytes, so calling build on an untouched builder
        // yields an instance equal to this one.
        ChannelInfo.ChannelInfoBuilder builder = new ChannelInfo.ChannelInfoBuilder();
        builder.action = this.action;
        builder.viewType = this.view_type;
        builder.param = this.param;
        builder.channelBusiness = this.channel_business;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ChannelInfo)) {
            return false;
        } else {
            ChannelInfo o = (ChannelInfo)other;
            // Unknown bytes take part in equality, so two messages with the same four fields but
            // different retained unknown tags are not equal; Internal.equals treats two nulls as
            // equal.
            return this.unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.action, o.action) && com.squareup.wire.internal.Internal.equals(this.view_type, o.view_type) && com.squareup.wire.internal.Internal.equals(this.param, o.param) && com.squareup.wire.internal.Internal.equals(this.channel_business, o.channel_business);
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class field; a computed value of 0 cannot be told apart
        // from "not yet computed", so it is recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.action != null?this.action.hashCode():0);
            result = result * 37 + (this.view_type != null?this.view_type.hashCode():0);
            result = result * 37 + (this.param != null?this.param.hashCode():0);
            result = result * 37 + (this.channel_business != null?this.channel_business.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.action != null) {
            builder.append(", action=");
            builder.append(this.action);
        }

        if(this.view_type != null) {
            builder.append(", view_type=");
            builder.append(this.view_type);
        }

        if(this.param != null) {
            builder.append(", param=");
            builder.append(this.param);
        }

        if(this.channel_business != null) {
            builder.append(", channel_business=");
            builder.append(this.channel_business);
        }

        // Each present field adds a leading ", ", and the replace swaps the first two characters
        // for the class prefix; with every field null the builder is empty, replace clamps its end
        // to 0, and the result is "ChannelInfo{}".
        return builder.replace(0, 2, "ChannelInfo{").append('}').toString();
    }

    private static final class ChannelInfoAdapter extends ProtoAdapter<ChannelInfo> {
        ChannelInfoAdapter() {
            // A nested message is written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelInfo.class);
        }

        @Override
        public int encodedSize(ChannelInfo value) {
            // Must match what encode writes byte for byte, because the writer reserves this size
            // for the length prefix; null fields add nothing, and unknown bytes count at their raw
            // length.
            return(value.action != null?Action.ADAPTER.encodedSizeWithTag(1, value.action):0) + (value.view_type != null? ViewType.ADAPTER.encodedSizeWithTag(2, value.view_type):0) + (value.param != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.param):0) + (value.channel_business != null?ProtoAdapter.INT32.encodedSizeWithTag(4, value.channel_business):0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelInfo value) throws IOException {
            // Fields are written in tag order and only when non-null, so a null field is left out
            // of the output instead of being written as a default.
            if(value.action != null) {
                Action.ADAPTER.encodeWithTag(writer, 1, value.action);
            }

            if(value.view_type != null) {
                ViewType.ADAPTER.encodeWithTag(writer, 2, value.view_type);
            }

            if(value.param != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.param);
            }

            if(value.channel_business != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.channel_business);
            }

            // Retained unknown tags are appended after the known ones, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelInfo decode(ProtoReader reader) throws IOException {
            ChannelInfo.ChannelInfoBuilder builder = new ChannelInfo.ChannelInfoBuilder();
            // The token marks the end of this message's length-delimited region, and endMessage
            // checks it when the loop finishes.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the region that beginMessage opened has been fully read.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.buildInstance();
                }

                switch(tag) {
                    case 1:
                        builder.setAction(Action.ADAPTER.decode(reader));
                        break;
                    case 2:
                        try {
                            // If tag 2 appears more than once, setViewType overwrites the earlier
                            // value, so the last known constant wins.
                            builder.setViewType(ViewType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // unknown enum values are kept as unknown fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 3:
                        builder.setParam(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setChannelBusiness(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with its own wire encoding and kept as raw data,
                        // so it is carried through to encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public ChannelInfo redact(ChannelInfo value) {
            // The result keeps view_type, param and channel_business unchanged, passes action
            // through its own adapter's redaction, and drops all unknown bytes.
            ChannelInfo.ChannelInfoBuilder builder = value.newBuilder();
            if(builder.action != null) {
                builder.action = Action.ADAPTER.redact(builder.action);
            }

            builder.clearUnknownFields();
            return builder.buildInstance();
        }
    }

    /**
     * Holds no validation: any combination of fields, including all null, builds successfully.
     */
    public static final class ChannelInfoBuilder extends Message.Builder<ChannelInfo, ChannelInfo.ChannelInfoBuilder> {
        public Action action;
        public ChannelInfo.ViewType viewType;
        public String param;
        public Integer channelBusiness;

        public ChannelInfoBuilder() {
        }

        @Override
        public ChannelInfo build() {
            return this.buildInstance();
        }

        public ChannelInfo.ChannelInfoBuilder setAction(Action action) {
            this.action = action;
            return this;
        }

        public ChannelInfo.ChannelInfoBuilder setViewType(ChannelInfo.ViewType viewType) {
            this.viewType = viewType;
            return this;
        }

        public ChannelInfo.ChannelInfoBuilder setParam(String param) {
            this.param = param;
            return this;
        }

        public ChannelInfo.ChannelInfoBuilder setChannelBusiness(Integer channelBusiness) {
            this.channelBusiness = channelBusiness;
            return this;
        }

        /**
         * Joins the builder's fields with the unknown tags gathered by addUnknownField or
         * addUnknownFields.
         */
        public ChannelInfo buildInstance() {
            return new ChannelInfo(this.action, this.viewType, this.param, this.channelBusiness, super.buildUnknownFields());
        }
    }

    /**
     * 视图类型
     */
    public static enum ViewType implements WireEnum {
        /**
         * The number in parentheses is the value written on the wire, and is what getValue and
         * fromValue convert between.
         */
        CHANNEL_FRAGMENT_TYPE(0),
        HTML5_FRAGMENT_TYPE(1),
        EXHIBIT_FRAGMENT_TYPE(2),
        SMALL_VIDEO_TYPE(3),
        STAGGERED_CHANNEL_FRAGMENT_TYPE(4),
        VN_CHANNEL_FRAGMENT_TYPE(5),
        HOT_CHANNEL_FRAGMENT_TYPE(6),
        VERTICAL_CHANNEL_FRAGMENT_TYPE(7),
        MULTI_CHANNEL_FRAGMENT_TYPE(8);

        public static final ProtoAdapter<ChannelInfo.ViewType> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelInfo.ViewType.class);
        private final int value;

        private ViewType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        /**
         * Values outside 0 to 8 give null instead of throwing.
         */
        public static ChannelInfo.ViewType fromValue(int value) {
            switch(value) {
                case 0:
                    return CHANNEL_FRAGMENT_TYPE;
                case 1:
                    return HTML5_FRAGMENT_TYPE;
                case 2:
                    return EXHIBIT_FRAGMENT_TYPE;
                case 3:
                    return SMALL_VIDEO_TYPE;
                case 4:
                    return STAGGERED_CHANNEL_FRAGMENT_TYPE;
                case 5:
                    return VN_CHANNEL_FRAGMENT_TYPE;
                case 6:
                    return HOT_CHANNEL_FRAGMENT_TYPE;
                case 7:
                    return VERTICAL_CHANNEL_FRAGMENT_TYPE;
                case 8:
                    return MULTI_CHANNEL_FRAGMENT_TYPE;
                default:
                    return null;
            }
        }
    }
}
