/*
 * An immutable protobuf message built on the Wire library, carrying an error code, error message,
 * ticket and ticket expiry time. The nested adapter converts between this class and the wire
 * format: encode writes each non-null field with its tag, then any unknown fields kept from
 * decoding, and decode fills a Builder tag by tag. newBuilder and Builder.build convert between
 * the immutable message and a mutable copy. equals, hashCode and toString cover the four fields
 * plus the unknown fields.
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

public final class GetTicketResponse extends Message<GetTicketResponse, GetTicketResponse.Builder> {
    public static final ProtoAdapter<GetTicketResponse> ADAPTER = new ProtoAdapter_GetTicketResponse();

    /**
     * Defaults for absent fields as the proto declares them. Neither the Builder nor decode
     * applies them, so an absent field stays null.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;
    public static final String DEFAULT_ERR_MSG = "";
    public static final String DEFAULT_TICKET = "";
    public static final Integer DEFAULT_TICKET_EXPIRE_TIME = 0;

    private static final long serialVersionUID = 0L;

    /**
     * A uint32 carried in a signed Integer, so values of 2^31 and above appear negative in Java.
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

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ticket;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ticket_expire_time;

    public GetTicketResponse(Integer err_code, String err_msg, String ticket,
            Integer ticket_expire_time) {
        this(err_code, err_msg, ticket, ticket_expire_time, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes of tags this class does not declare, so they survive a decode
     * followed by a re-encode.
     */
    public GetTicketResponse(Integer err_code, String err_msg, String ticket,
            Integer ticket_expire_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.err_msg = err_msg;
        this.ticket = ticket;
        this.ticket_expire_time = ticket_expire_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.err_code = err_code;
        builder.err_msg = err_msg;
        builder.ticket = ticket;
        builder.ticket_expire_time = ticket_expire_time;
        // Copies the unknown fields too, so build() on an unchanged builder gives an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetTicketResponse)) return false;
        GetTicketResponse o = (GetTicketResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg)
                && Internal.equals(ticket, o.ticket)
                && Internal.equals(ticket_expire_time, o.ticket_expire_time);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, where 0 means not yet computed. A
        // real hash of 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (ticket != null ? ticket.hashCode() : 0);
            result = result * 37 + (ticket_expire_time != null ? ticket_expire_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        if (ticket != null) builder.append(", ticket=").append(ticket);
        if (ticket_expire_time != null) builder.append(", ticket_expire_time=").append(ticket_expire_time);
        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the class name. With every field null, the builder is empty and the result is
        // GetTicketResponse{}.
        return builder.replace(0, 2, "GetTicketResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_GetTicketResponse extends ProtoAdapter<GetTicketResponse> {
        ProtoAdapter_GetTicketResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetTicketResponse.class);
        }

        @Override
        public int encodedSize(GetTicketResponse value) {
            // Absent fields add nothing. The sum must match what encode writes, since it is used
            // for the length prefix when this message is nested in another.
            return (value.err_code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.err_code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
                    + (value.ticket != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ticket) : 0)
                    + (value.ticket_expire_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.ticket_expire_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetTicketResponse value) throws IOException {
            if (value.err_code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.err_code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            if (value.ticket != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ticket);
            if (value.ticket_expire_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.ticket_expire_time);
            // Unknown fields are written last, after the declared ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetTicketResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A repeated tag overwrites the
            // earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.err_code(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.ticket(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.ticket_expire_time(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their wire encoding and kept as unknown
                        // fields rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the region opened by beginMessage; the token must come from that same call.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetTicketResponse redact(GetTicketResponse value) {
            // Clears only the unknown fields; the four declared fields, ticket included, are
            // copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetTicketResponse, Builder> {
        public Integer err_code;

        public String err_msg;

        public String ticket;

        public Integer ticket_expire_time;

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

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder ticket_expire_time(Integer ticket_expire_time) {
            this.ticket_expire_time = ticket_expire_time;
            return this;
        }

        @Override
        public GetTicketResponse build() {
            // Builder fields left unset stay null in the message.
            return new GetTicketResponse(err_code, err_msg, ticket, ticket_expire_time, super.buildUnknownFields());
        }
    }
}
