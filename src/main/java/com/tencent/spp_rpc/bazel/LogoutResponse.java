/*
 * An immutable protobuf message built on the Wire library that carries an error code and an error
 * message for a logout reply. Its nested adapter encodes the non-null fields by tag and then
 * replays unknown fields; it decodes by filling a Builder until the message ends. newBuilder
 * copies a message into a Builder and Builder.build turns it back, carrying unknown fields both
 * ways.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LogoutResponse extends Message<LogoutResponse, LogoutResponse.Builder> {
    public static final ProtoAdapter<LogoutResponse> ADAPTER = new ProtoAdapter_LogoutResponse();

    /**
     * Declared defaults only. Nothing here fills them in, so a reply without tag 1 decodes to a
     * null err_code.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;
    public static final String DEFAULT_ERR_MSG = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 on the wire, a uint32 held in a signed Integer, so values of 2^31 and above read as
     * negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer err_code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    public LogoutResponse(Integer err_code, String err_msg) {
        this(err_code, err_msg, ByteString.EMPTY);
    }

    /**
     * Used by decode and the Builder so that unknown tags are kept; the two-argument form passes
     * an empty ByteString.
     */
    public LogoutResponse(Integer err_code, String err_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.err_code = err_code;
        builder.err_msg = err_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LogoutResponse)) return false;
        LogoutResponse o = (LogoutResponse) other;
        // Unknown fields count too, so two replies with the same code and message but different
        // extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg);
    }

    @Override
    public int hashCode() {
        // Computed once and stored in the inherited hashCode field. Each step multiplies by 37 and
        // adds the next field's hash, using 0 for a null field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        // Null fields are left out. Example: err_code 5 and err_msg "x" build ", err_code=5,
        // err_msg=x"; the first two characters become "LogoutResponse{", and adding '}' gives
        // LogoutResponse{err_code=5, err_msg=x}.
        return builder.replace(0, 2, "LogoutResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_LogoutResponse extends ProtoAdapter<LogoutResponse> {
        ProtoAdapter_LogoutResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LogoutResponse.class);
        }

        @Override
        public int encodedSize(LogoutResponse value) {
            // Must stay in step with encode: it counts the same fields under the same null checks.
            return (value.err_code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.err_code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LogoutResponse value) throws IOException {
            if (value.err_code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.err_code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LogoutResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end of the message with -1; tags 1 and 2 go to the
            // Builder setters.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.err_code(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is kept raw with its encoding, so encode can write it back
                        // unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LogoutResponse redact(LogoutResponse value) {
            // Returns a copy with the unknown fields removed and err_code and err_msg kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LogoutResponse, Builder> {
        public Integer err_code;

        public String err_msg;

        public Builder() {
        }

        public Builder err_code(Integer err_code) {
            this.err_code = err_code;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        @Override
        public LogoutResponse build() {
            // Collects the unknown fields added during decode or copied in by newBuilder.
            return new LogoutResponse(err_code, err_msg, super.buildUnknownFields());
        }
    }
}
