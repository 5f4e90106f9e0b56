/*
 * Immutable protobuf message with two optional strings, data_key at tag 1 and page_id at tag 2,
 * plus any unknown fields read alongside them. Its adapter decodes through a Builder and writes
 * instances back with encode, while encodedSize must report exactly the bytes encode produces.
 * newBuilder and build form a copy-and-change cycle that keeps unknown tags, so a message passed
 * through it re-encodes fields this class does not declare.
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

public final class ExtraBlockListRequest extends Message<ExtraBlockListRequest, ExtraBlockListRequest.Builder> {
    public static final ProtoAdapter<ExtraBlockListRequest> ADAPTER = new ProtoAdapter_ExtraBlockListRequest();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_DATA_KEY = "";
    public static final String DEFAULT_PAGE_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String data_key;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String page_id;

    /**
     * This form is the same as passing ByteString.EMPTY, that is, no unknown fields.
     */
    public ExtraBlockListRequest(String data_key, String page_id) {
        this(data_key, page_id, ByteString.EMPTY);
    }

    /**
     * Neither string is checked, so null is allowed and treated as absent by the adapter.
     */
    public ExtraBlockListRequest(String data_key, String page_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.page_id = page_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = data_key;
        builder.page_id = page_id;
        // The unknown bytes are passed on so a rebuilt request still carries tags from a newer
        // sender.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraBlockListRequest)) return false;
        ExtraBlockListRequest o = (ExtraBlockListRequest) other;
        // Equality needs the same unknown bytes as well as null-safe matches on both strings, so
        // two requests that differ only in unknown tags are unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(data_key, o.data_key)
            && Internal.equals(page_id, o.page_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            // Order matters: data_key is folded in before page_id, each step multiplying by 37,
            // with null counting as 0.
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (page_id != null) builder.append(", page_id=").append(page_id);
        // Example: with data_key "k" and page_id null the buffer holds ", data_key=k", which gives
        // ExtraBlockListRequest{data_key=k}. With both null the text is ExtraBlockListRequest{}.
        return builder.replace(0, 2, "ExtraBlockListRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExtraBlockListRequest, Builder> {
        public String data_key;
        public String page_id;

        public Builder() {
        }

        /**
         * Returns this so calls can be chained. The value is not validated.
         */
        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        @Override
        public ExtraBlockListRequest build() {
            // buildUnknownFields gathers the bytes added through addUnknownField during decode or
            // through addUnknownFields in newBuilder.
            return new ExtraBlockListRequest(data_key, page_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExtraBlockListRequest extends ProtoAdapter<ExtraBlockListRequest> {

        ProtoAdapter_ExtraBlockListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockListRequest.class);
        }

        @Override
        public int encodedSize(ExtraBlockListRequest extraBlockListRequest) {
            int size = 0;
            // Worked size: page_id "xyz" costs one key byte, one length byte and three UTF-8
            // bytes, 5 bytes in all. A null field adds 0.
            if (extraBlockListRequest.data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, extraBlockListRequest.data_key);
            if (extraBlockListRequest.page_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, extraBlockListRequest.page_id);
            return size + extraBlockListRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraBlockListRequest extraBlockListRequest) throws IOException {
            // Tags are written in ascending order, and a null field writes nothing, so decode
            // later finds it absent and leaves it null.
            if (extraBlockListRequest.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, extraBlockListRequest.data_key);
            if (extraBlockListRequest.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, extraBlockListRequest.page_id);
            writer.writeBytes(extraBlockListRequest.unknownFields());
        }

        @Override
        public ExtraBlockListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order; the switch routes each tag on its own until nextTag
            // returns -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // peekFieldEncoding reads the wire type of the unrecognised tag, so
                        // rawProtoAdapter consumes exactly that field's bytes and its value can be
                        // kept.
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
        public ExtraBlockListRequest redact(ExtraBlockListRequest value) {
            // Redaction removes only the unknown fields and leaves both strings as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
