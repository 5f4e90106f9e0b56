/*
 * An immutable protobuf request message holding an integer type and a string data key, serialized
 * with the Wire library. Values are created through the Builder or the constructors. The private
 * adapter decodes into a Builder and builds, and it encodes each non-null field by tag, followed
 * by any unknown bytes kept from decoding.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class ChannelListRequest extends Message<ChannelListRequest, ChannelListRequest.Builder> {
    public static final ProtoAdapter<ChannelListRequest> ADAPTER = new ChannelListRequestAdapter();

    public static final Integer DEFAULT_TYPE = 0;

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.modules.vb.pbdata";

    public static final String PB_SERVICE_NAME = "ChannelListService";

    public static final String PB_METHOD_NAME = "getChannelList";

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_DATA_KEY = "";

    /**
     * Tags 1 and 2 are the wire identities of these fields; encode, decode and encodedSize all
     * rely on these numbers.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String data_key;

    /**
     * Delegates with ByteString.EMPTY, so a request built this way carries no unknown fields.
     */
    public ChannelListRequest(Integer type, String data_key) {
        this(type, data_key, ByteString.EMPTY);
    }

    public ChannelListRequest(Integer type, String data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.data_key = data_key;
    }

    /**
     * Seeds the Builder with both fields and the unknown bytes, so rebuilding without changes
     * gives an equal request.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.dataKey = data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelListRequest)) return false;
        ChannelListRequest o = (ChannelListRequest) other;
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(type, o.type)
                && com.squareup.wire.internal.Internal.equals(data_key, o.data_key);
    }

    /**
     * Cached in the inherited hashCode field, where 0 means not yet computed. With type 1 and
     * data_key null, the value is (u*37 + 1)*37 + 0, where u is the unknown-fields hash and 1 is
     * Integer.valueOf(1).hashCode().
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * With type 2 and data_key null, the buffer holds ", type=2" and the result is
     * "ChannelListRequest{type=2}". With neither field set, the result is "ChannelListRequest{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        return builder.replace(0, 2, "ChannelListRequest{").append('}').toString();
    }

    /**
     * Fields left unset stay null and reach the constructor as null, which encode then skips.
     */
    public static final class Builder extends Message.Builder<ChannelListRequest, Builder> {
        public Integer type;

        public String dataKey;

        public Builder() {
        }

        public Builder setType(Integer type) {
            this.type = type;
            return this;
        }

        public Builder setDataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        @Override
        public ChannelListRequest build() {
            return new ChannelListRequest(type, dataKey, super.buildUnknownFields());
        }
    }

    private static final class ChannelListRequestAdapter extends ProtoAdapter<ChannelListRequest> {
        ChannelListRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListRequest.class);
        }

        /**
         * Must equal the number of bytes encode writes; null fields count as zero here, just as
         * encode skips them.
         */
        @Override
        public int encodedSize(ChannelListRequest value) {
            return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListRequest value) throws IOException {
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * If tag 1 or 2 appears more than once, the last value wins. Any other tag is kept as raw
         * unknown bytes and written back by encode.
         */
        @Override
        public ChannelListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setType(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setDataKey(ProtoAdapter.STRING.decode(reader)); break;
                    default:
                        // keep fields this version does not know as raw values
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * This message has no nested messages to redact, so redaction only drops the unknown
         * fields and keeps type and data_key unchanged.
         */
        @Override
        public ChannelListRequest redact(ChannelListRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
