/*
 * Holds a request made of an int64 version number and a paging string, and reads and writes it in
 * protobuf form through ADAPTER. Values pass through the Builder into an immutable instance, and
 * newBuilder copies an instance back when it needs changing. decode assigns tags 1 and 2 and keeps
 * any other tag as unknown bytes. encode writes the non-null fields in tag order followed by those
 * bytes, and encodedSize counts the same bytes so that a parent message can prefix the length.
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

public final class WatchRecordListV1Request extends Message<WatchRecordListV1Request, WatchRecordListV1Request.Builder> {
    public static final ProtoAdapter<WatchRecordListV1Request> ADAPTER = new ProtoAdapter_WatchRecordListV1Request();
    private static final long serialVersionUID = 0L;
    /**
     * The constructor and decode never apply these constants, so an absent field stays null rather
     * than becoming 0 or an empty string.
     */
    public static final Long DEFAULT_DATA_VERSION = 0L;
    public static final String DEFAULT_PAGE_CONTEXT = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long data_version;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String page_context;

    public WatchRecordListV1Request(Long data_version, String page_context) {
        this(data_version, page_context, ByteString.EMPTY);
    }

    public WatchRecordListV1Request(Long data_version, String page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_version = data_version;
        this.page_context = page_context;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_version = data_version;
        builder.page_context = page_context;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WatchRecordListV1Request)) return false;
        WatchRecordListV1Request o = (WatchRecordListV1Request) other;
        // Internal.equals handles nulls, so two null fields count as equal; unknown fields must
        // also match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(data_version, o.data_version)
            && Internal.equals(page_context, o.page_context);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, and 0 means it has not been computed
        // yet.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (data_version != null ? data_version.hashCode() : 0);
            // Each field is folded in as result*37 plus its hash, with null counting as 0.
            result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (data_version != null) builder.append(", data_version=").append(data_version);
        // Null fields are omitted; with data_version 2 and page_context "abc" the output is
        // "WatchRecordListV1Request{data_version=2, page_context=abc}".
        if (page_context != null) builder.append(", page_context=").append(page_context);
        // replace swaps the leading ", " of the first field for the class name; with no fields set
        // it just inserts the name.
        return builder.replace(0, 2, "WatchRecordListV1Request{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WatchRecordListV1Request, Builder> {
        public Long data_version;
        public String page_context;

        /**
         * Both fields start null, so calling build() with no setters gives a request that encodes
         * to nothing but its unknown bytes.
         */
        public Builder() {
        }

        public Builder data_version(Long data_version) {
            this.data_version = data_version;
            return this;
        }

        public Builder page_context(String page_context) {
            this.page_context = page_context;
            return this;
        }

        @Override
        public WatchRecordListV1Request build() {
            return new WatchRecordListV1Request(data_version, page_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WatchRecordListV1Request extends ProtoAdapter<WatchRecordListV1Request> {

        ProtoAdapter_WatchRecordListV1Request() {
            super(FieldEncoding.LENGTH_DELIMITED, WatchRecordListV1Request.class);
        }

        @Override
        public int encodedSize(WatchRecordListV1Request watchRecordListV1Request) {
            int size = 0;
            // data_version 2 costs 2 bytes: a one-byte key for tag 1 plus a one-byte varint.
            if (watchRecordListV1Request.data_version != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, watchRecordListV1Request.data_version);
            // page_context "abc" costs 5 bytes: a key byte, a length byte and three UTF-8 bytes;
            // an empty string still costs 2, since only null is skipped.
            if (watchRecordListV1Request.page_context != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, watchRecordListV1Request.page_context);
            return size + watchRecordListV1Request.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WatchRecordListV1Request watchRecordListV1Request) throws IOException {
            if (watchRecordListV1Request.data_version != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, watchRecordListV1Request.data_version);
            if (watchRecordListV1Request.page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, watchRecordListV1Request.page_context);
            // Unknown fields are written after the declared ones, in the form they were read.
            writer.writeBytes(watchRecordListV1Request.unknownFields());
        }

        @Override
        public WatchRecordListV1Request decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.data_version(ProtoAdapter.INT64.decode(reader)); break;
                    // If tag 2 repeats, the last string wins.
                    case 2: builder.page_context(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are kept along with their encoding so that a round
                        // trip preserves them.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This closes the region beginMessage opened; nextTag returned -1 at its boundary.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WatchRecordListV1Request redact(WatchRecordListV1Request value) {
            Builder builder = value.newBuilder();
            // Neither field is altered; redaction only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
