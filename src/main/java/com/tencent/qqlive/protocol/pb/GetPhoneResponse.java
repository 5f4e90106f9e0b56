/*
 * Holds one immutable protobuf message with a message id, a data type enum, nested phone data, a
 * url and a token, and converts it to and from the wire format through the Wire library. The
 * ADAPTER writes each non-null field under its tag and then the unknown-field bytes. It reads tags
 * back into a Builder, whose build() makes the message. newBuilder() goes the other way, so a
 * message can be copied, changed and rebuilt, and redact() uses it to redact the nested phone data
 * and drop unknown fields. Fields left null are absent on the wire and in equals, hashCode and
 * toString.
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

public final class GetPhoneResponse extends Message<GetPhoneResponse, GetPhoneResponse.Builder> {
    /**
     * The shared adapter is passed to the superclass by every constructor, and encoding, decoding,
     * sizing and redaction of this type all go through it.
     */
    public static final ProtoAdapter<GetPhoneResponse> ADAPTER = new ProtoAdapter_GetPhoneResponse();

    public static final DataType DEFAULT_DATA_TYPE = DataType.NOT_VALID;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MSG_ID = "";

    public static final String DEFAULT_URL = "";

    public static final String DEFAULT_TOKEN = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_id;

    /**
     * This is the tag 2 enum. A number read from the wire that DataType.ADAPTER can't map is kept
     * in the unknown fields instead, so in that case it is not set here.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DataType#ADAPTER"
    )
    public final DataType data_type;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.PhoneData#ADAPTER"
    )
    public final PhoneData phone_data;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    public GetPhoneResponse(String msg_id, DataType data_type, PhoneData phone_data, String url, String token) {
        this(msg_id, data_type, phone_data, url, token, ByteString.EMPTY);
    }

    /**
     * Takes the fields as given, without null checks. unknownFields carries bytes for tags this
     * class doesn't know, and the shorter constructor passes ByteString.EMPTY.
     */
    public GetPhoneResponse(String msg_id, DataType data_type, PhoneData phone_data, String url, String token, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_id = msg_id;
        this.data_type = data_type;
        this.phone_data = phone_data;
        this.url = url;
        this.token = token;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_id = msg_id;
        builder.data_type = data_type;
        builder.phone_data = phone_data;
        builder.url = url;
        builder.token = token;
        // Unknown fields are carried over too, so a message rebuilt from this builder still writes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPhoneResponse)) return false;
        GetPhoneResponse o = (GetPhoneResponse) other;
        // Unknown-field bytes take part in equality, so two messages with equal named fields but
        // different unknown tags are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(data_type, o.data_type)
                && Internal.equals(phone_data, o.phone_data)
                && Internal.equals(url, o.url)
                && Internal.equals(token, o.token);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on each call, which gives the same value
        // since every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
            result = result * 37 + (phone_data != null ? phone_data.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_id != null) builder.append(", msg_id=").append(msg_id);
        if (data_type != null) builder.append(", data_type=").append(data_type);
        if (phone_data != null) builder.append(", phone_data=").append(phone_data);
        if (url != null) builder.append(", url=").append(url);
        if (token != null) builder.append(", token=").append(token);
        // Each part starts with ", ", and replacing the first two characters with the class name
        // removes the leading one. For example, msg_id "a" alone gives ", msg_id=a" and then
        // GetPhoneResponse{msg_id=a}. With nothing set, the buffer is empty and the result is
        // GetPhoneResponse{}.
        return builder.replace(0, 2, "GetPhoneResponse{").append('}').toString();
    }

    /**
     * Mutable holder for the fields. Its fields are public, and redact sets one directly while
     * decode uses the chained setters.
     */
    public static final class Builder extends Message.Builder<GetPhoneResponse, Builder> {
        public String msg_id;

        public DataType data_type;

        public PhoneData phone_data;

        public String url;

        public String token;

        public Builder() {
        }

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder data_type(DataType data_type) {
            this.data_type = data_type;
            return this;
        }

        public Builder phone_data(PhoneData phone_data) {
            this.phone_data = phone_data;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public GetPhoneResponse build() {
            // buildUnknownFields collects what addUnknownField and addUnknownFields gathered, so
            // values decode couldn't place end up in the message.
            return new GetPhoneResponse(msg_id, data_type, phone_data, url, token, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetPhoneResponse extends ProtoAdapter<GetPhoneResponse> {
        public ProtoAdapter_GetPhoneResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPhoneResponse.class);
        }

        @Override
        public int encodedSize(GetPhoneResponse value) {
            // The sum must match the bytes encode writes: the same null checks and tags, plus the
            // raw unknown-field bytes, which encode appends unchanged.
            return (value.msg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_id) : 0)
                    + (value.data_type != null ? DataType.ADAPTER.encodedSizeWithTag(2, value.data_type) : 0)
                    + (value.phone_data != null ? PhoneData.ADAPTER.encodedSizeWithTag(3, value.phone_data) : 0)
                    + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.url) : 0)
                    + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.token) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPhoneResponse value) throws IOException {
            if (value.msg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_id);
            if (value.data_type != null) DataType.ADAPTER.encodeWithTag(writer, 2, value.data_type);
            if (value.phone_data != null) PhoneData.ADAPTER.encodeWithTag(writer, 3, value.phone_data);
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url);
            if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.token);
            // Unknown fields go after all known ones, exactly as stored, so they survive a decode
            // and re-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPhoneResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this message, and
            // nextTag returns -1 once its bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen more than once overwrites the earlier value, so for these single
                    // fields the last one read wins.
                    case 1:
                        builder.msg_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.data_type(DataType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognized enum number is kept as a varint under tag 2, so it
                            // is written back on encode instead of being lost.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.phone_data(PhoneData.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.token(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetPhoneResponse redact(GetPhoneResponse value) {
            Builder builder = value.newBuilder();
            // Only the nested message is redacted, and the strings keep their values. Clearing the
            // unknown fields drops them from the returned copy.
            if (builder.phone_data != null) builder.phone_data = PhoneData.ADAPTER.redact(builder.phone_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
