/*
 * Defines the response message with an integer code under tag 1 and a text message under tag 2,
 * plus a Builder and a Wire adapter that follow the same pattern as FeedHisItem. Decoding fills a
 * Builder from the tags present and then builds, keeping unrecognised tags as unknown fields that
 * encode writes back out. Either field may be null, meaning it was not present on the wire.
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
 * 上报历史响应
 */
public final class SetHistoryResponse extends Message<SetHistoryResponse, SetHistoryResponse.Builder> {

    public static final ProtoAdapter<SetHistoryResponse> ADAPTER = new ProtoAdapter_SetHistoryResponse();
    public static final Integer DEFAULT_ICODE = 0;
    public static final String DEFAULT_STRMSG = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer iCode;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String strMsg;

    public SetHistoryResponse(Integer iCode, String strMsg) {
        this(iCode, strMsg, ByteString.EMPTY);
    }

    /**
     * Values are stored as given with no default applied, so a reply decoded without tag 1 has
     * iCode null, not 0.
     */
    public SetHistoryResponse(Integer iCode, String strMsg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.iCode = iCode;
        this.strMsg = strMsg;
    }

    /**
     * Copies iCode and strMsg into the builder's code and msg fields along with the unknown
     * fields, so a changed copy can be built without touching this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = iCode;
        builder.msg = strMsg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetHistoryResponse)) return false;
        SetHistoryResponse o = (SetHistoryResponse) other;
        // Unknown fields count toward equality, so replies with the same code and message but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(iCode, o.iCode)
                && Internal.equals(strMsg, o.strMsg);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; each field
        // folds in as result * 37 plus its hash, or plus 0 when it is null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (iCode != null ? iCode.hashCode() : 0);
            result = result * 37 + (strMsg != null ? strMsg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Present fields are appended after ", " and the first two characters are then replaced,
        // so iCode 0 and strMsg "ok" give "SetHistoryResponse{iCode=0, strMsg=ok}".
        StringBuilder builder = new StringBuilder();
        if (iCode != null) builder.append(", iCode=").append(iCode);
        if (strMsg != null) builder.append(", strMsg=").append(strMsg);
        return builder.replace(0, 2, "SetHistoryResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SetHistoryResponse, Builder> {
        public Integer code;

        public String msg;

        public Builder() {
        }

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public SetHistoryResponse build() {
            return buildResponse();
        }

        /**
         * Both build and decode end here, so any unknown fields added to the builder are attached
         * to the reply.
         */
        public SetHistoryResponse buildResponse() {
            return new SetHistoryResponse(code, msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SetHistoryResponse extends ProtoAdapter<SetHistoryResponse> {
        ProtoAdapter_SetHistoryResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetHistoryResponse.class);
        }

        @Override
        public int encodedSize(SetHistoryResponse value) {
            // Must equal the number of bytes encode writes. For example, iCode 0 with strMsg "ok"
            // takes 2 bytes for tag 1 (a tag byte plus a one-byte varint) and 4 for tag 2 (tag,
            // length and two bytes), 6 in total.
            return (value.iCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.iCode) : 0)
                    + (value.strMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.strMsg) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SetHistoryResponse value) throws IOException {
            // The check is for null rather than for the default, so an explicit code of 0 is still
            // written.
            if (value.iCode != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.iCode);
            }
            if (value.strMsg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.strMsg);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SetHistoryResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // A repeated tag overwrites the earlier value, because each case calls the setter
            // again; the loop ends when nextTag returns -1.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setMsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public SetHistoryResponse redact(SetHistoryResponse other) {
            // Keeps the code and the message and removes only the unknown fields.
            Builder builder = other.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
