/*
 * Holds a request made of a list of WatchRecordV1 records and an int64 version number, and reads
 * and writes it in protobuf form through ADAPTER. Instances are immutable: the Builder gathers
 * values, build() stores an immutable copy of the list, and newBuilder returns a mutable copy for
 * editing. decode routes tag 1 to the list and tag 2 to the version, keeping other tags as unknown
 * bytes. encode writes the list, then the version when it is non-null, then those bytes, and
 * encodedSize must count exactly the same.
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
import java.util.List;

import okio.ByteString;

public final class WatchRecordUploadV1Request extends Message<WatchRecordUploadV1Request, WatchRecordUploadV1Request.Builder> {
    public static final ProtoAdapter<WatchRecordUploadV1Request> ADAPTER = new ProtoAdapter_WatchRecordUploadV1Request();
    private static final long serialVersionUID = 0L;
    /**
     * This default is never applied by the constructor, build or decode; an absent version stays
     * null.
     */
    public static final Long DEFAULT_DATA_VERSION = 0L;

    /**
     * This is a repeated message field: each record is its own tag-1 entry on the wire.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.WatchRecordV1#ADAPTER", label = WireField.Label.REPEATED)
    public final List<WatchRecordV1> record_list;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long data_version;

    public WatchRecordUploadV1Request(List<WatchRecordV1> record_list, Long data_version) {
        this(record_list, data_version, ByteString.EMPTY);
    }

    public WatchRecordUploadV1Request(List<WatchRecordV1> record_list, Long data_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // An immutable copy is stored, so the methods below use the list without a null check.
        this.record_list = Internal.immutableCopyOf("record_list", record_list);
        this.data_version = data_version;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy lets the builder be edited without touching this instance.
        builder.record_list = Internal.copyOf("record_list", record_list);
        builder.data_version = data_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WatchRecordUploadV1Request)) return false;
        WatchRecordUploadV1Request o = (WatchRecordUploadV1Request) other;
        // Unknown fields count toward equality, so otherwise identical requests with different
        // unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
            && record_list.equals(o.record_list)
            && Internal.equals(data_version, o.data_version);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in Message's field; 0 marks it as not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list's hash is folded in before the version, each step being result*37 plus the
            // next hash, with a null version counting as 0.
            result = result * 37 + record_list.hashCode();
            result = result * 37 + (data_version != null ? data_version.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is omitted; the leading ", " of the first field present is replaced below
        // by the class name and brace, e.g. data_version 3 alone gives
        // "WatchRecordUploadV1Request{data_version=3}".
        if (!record_list.isEmpty()) builder.append(", record_list=").append(record_list);
        if (data_version != null) builder.append(", data_version=").append(data_version);
        return builder.replace(0, 2, "WatchRecordUploadV1Request{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WatchRecordUploadV1Request, Builder> {
        public List<WatchRecordV1> record_list;
        public Long data_version;

        public Builder() {
            // Starts with an empty mutable list so decode can append to it directly.
            record_list = Internal.newMutableList();
        }

        public Builder record_list(List<WatchRecordV1> record_list) {
            // Null elements are rejected, but the list reference itself is kept, so later changes
            // by the caller before build() still take effect.
            Internal.checkElementsNotNull(record_list);
            this.record_list = record_list;
            return this;
        }

        public Builder data_version(Long data_version) {
            this.data_version = data_version;
            return this;
        }

        @Override
        public WatchRecordUploadV1Request build() {
            return new WatchRecordUploadV1Request(record_list, data_version, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WatchRecordUploadV1Request extends ProtoAdapter<WatchRecordUploadV1Request> {

        ProtoAdapter_WatchRecordUploadV1Request() {
            super(FieldEncoding.LENGTH_DELIMITED, WatchRecordUploadV1Request.class);
        }

        @Override
        public int encodedSize(WatchRecordUploadV1Request watchRecordUploadV1Request) {
            int size = 0;
            // An empty list adds 0 bytes; each record adds its key, length prefix and body.
            size += WatchRecordV1.ADAPTER.asRepeated().encodedSizeWithTag(1, watchRecordUploadV1Request.record_list);
            // data_version 3 costs 2 bytes: a one-byte key for tag 2 plus a one-byte varint.
            if (watchRecordUploadV1Request.data_version != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, watchRecordUploadV1Request.data_version);
            return size + watchRecordUploadV1Request.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WatchRecordUploadV1Request watchRecordUploadV1Request) throws IOException {
            WatchRecordV1.ADAPTER.asRepeated().encodeWithTag(writer, 1, watchRecordUploadV1Request.record_list);
            if (watchRecordUploadV1Request.data_version != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, watchRecordUploadV1Request.data_version);
            // Unknown fields follow the declared ones, written as they were read.
            writer.writeBytes(watchRecordUploadV1Request.unknownFields());
        }

        @Override
        public WatchRecordUploadV1Request decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 entry appends one record, so records keep their wire order.
                    case 1: builder.record_list.add(WatchRecordV1.ADAPTER.decode(reader)); break;
                    // If tag 2 repeats, the later value replaces the earlier one.
                    case 2: builder.data_version(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognized tags are stored with their encoding so that re-encoding
                        // keeps them.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This closes the length-bounded region beginMessage opened; nextTag returned -1 at
            // its end.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WatchRecordUploadV1Request redact(WatchRecordUploadV1Request value) {
            Builder builder = value.newBuilder();
            // Each record is replaced by its redacted form, then unknown fields are cleared;
            // data_version is kept.
            Internal.redactElements(builder.record_list, WatchRecordV1.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
