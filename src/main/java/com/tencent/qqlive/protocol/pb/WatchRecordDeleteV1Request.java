/*
 * Holds a request made of an int64 version number, a list of WatchRecordV1 records and a boolean
 * flag, and reads and writes it in protobuf form through ADAPTER. Instances are immutable: the
 * Builder collects values, build() stores the list as an immutable copy, and newBuilder hands a
 * mutable copy back for editing. decode routes tags 1 to 3 into the Builder and keeps any other
 * tag as unknown bytes. encode writes the fields in tag order followed by those bytes, and
 * encodedSize repeats encode's null checks so that both agree on the byte count.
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

public final class WatchRecordDeleteV1Request extends Message<WatchRecordDeleteV1Request, WatchRecordDeleteV1Request.Builder> {
    public static final ProtoAdapter<WatchRecordDeleteV1Request> ADAPTER = new ProtoAdapter_WatchRecordDeleteV1Request();
    private static final long serialVersionUID = 0L;
    /**
     * The constructor, build and decode never apply these defaults, so a field absent from the
     * input stays null rather than 0 or false.
     */
    public static final Long DEFAULT_DATA_VERSION = 0L;
    public static final Boolean DEFAULT_IS_DELETE_ALL = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long data_version;

    /**
     * This is a repeated message field, so each record is encoded as its own tag-2 entry.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.WatchRecordV1#ADAPTER", label = WireField.Label.REPEATED)
    public final List<WatchRecordV1> record_list;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_delete_all;

    public WatchRecordDeleteV1Request(Long data_version, List<WatchRecordV1> record_list, Boolean is_delete_all) {
        this(data_version, record_list, is_delete_all, ByteString.EMPTY);
    }

    public WatchRecordDeleteV1Request(Long data_version, List<WatchRecordV1> record_list, Boolean is_delete_all, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_version = data_version;
        // An immutable copy is stored, so equals, hashCode and toString below use the list without
        // a null check.
        this.record_list = Internal.immutableCopyOf("record_list", record_list);
        this.is_delete_all = is_delete_all;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_version = data_version;
        // The builder gets a mutable copy, so edits made through it leave this instance untouched.
        builder.record_list = Internal.copyOf("record_list", record_list);
        builder.is_delete_all = is_delete_all;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WatchRecordDeleteV1Request)) return false;
        WatchRecordDeleteV1Request o = (WatchRecordDeleteV1Request) other;
        // Unknown fields take part in equality, so two requests with the same three fields but
        // different unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(data_version, o.data_version)
            && record_list.equals(o.record_list)
            && Internal.equals(is_delete_all, o.is_delete_all);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in Message's hashCode field, with 0 marking "not
        // yet computed".
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // so the order of fields affects the result.
            result = result * 37 + (data_version != null ? data_version.hashCode() : 0);
            result = result * 37 + record_list.hashCode();
            result = result * 37 + (is_delete_all != null ? is_delete_all.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field that is present adds ", name=value", and replace then swaps the leading ", "
        // for the class name and brace; for example, data_version 5 alone gives
        // "WatchRecordDeleteV1Request{data_version=5}".
        if (data_version != null) builder.append(", data_version=").append(data_version);
        // An empty list is left out, just as it encodes to nothing.
        if (!record_list.isEmpty()) builder.append(", record_list=").append(record_list);
        if (is_delete_all != null) builder.append(", is_delete_all=").append(is_delete_all);
        return builder.replace(0, 2, "WatchRecordDeleteV1Request{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WatchRecordDeleteV1Request, Builder> {
        public Long data_version;
        public List<WatchRecordV1> record_list;
        public Boolean is_delete_all;

        public Builder() {
            // The builder starts with an empty mutable list so that decode can append records
            // directly.
            record_list = Internal.newMutableList();
        }

        public Builder data_version(Long data_version) {
            this.data_version = data_version;
            return this;
        }

        public Builder record_list(List<WatchRecordV1> record_list) {
            // Null elements are rejected here, but the list itself is stored as given, so changes
            // the caller makes before build() still appear.
            Internal.checkElementsNotNull(record_list);
            this.record_list = record_list;
            return this;
        }

        public Builder is_delete_all(Boolean is_delete_all) {
            this.is_delete_all = is_delete_all;
            return this;
        }

        @Override
        public WatchRecordDeleteV1Request build() {
            return new WatchRecordDeleteV1Request(data_version, record_list, is_delete_all, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WatchRecordDeleteV1Request extends ProtoAdapter<WatchRecordDeleteV1Request> {

        ProtoAdapter_WatchRecordDeleteV1Request() {
            super(FieldEncoding.LENGTH_DELIMITED, WatchRecordDeleteV1Request.class);
        }

        @Override
        public int encodedSize(WatchRecordDeleteV1Request watchRecordDeleteV1Request) {
            int size = 0;
            // A null field adds nothing; data_version 5 costs 2 bytes (a one-byte key for tag 1
            // and a one-byte varint), and a set is_delete_all adds 2 more.
            if (watchRecordDeleteV1Request.data_version != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, watchRecordDeleteV1Request.data_version);
            // An empty record list adds 0 bytes; otherwise each record costs its key, its length
            // prefix and its body.
            size += WatchRecordV1.ADAPTER.asRepeated().encodedSizeWithTag(2, watchRecordDeleteV1Request.record_list);
            if (watchRecordDeleteV1Request.is_delete_all != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, watchRecordDeleteV1Request.is_delete_all);
            return size + watchRecordDeleteV1Request.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WatchRecordDeleteV1Request watchRecordDeleteV1Request) throws IOException {
            if (watchRecordDeleteV1Request.data_version != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, watchRecordDeleteV1Request.data_version);
            WatchRecordV1.ADAPTER.asRepeated().encodeWithTag(writer, 2, watchRecordDeleteV1Request.record_list);
            if (watchRecordDeleteV1Request.is_delete_all != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, watchRecordDeleteV1Request.is_delete_all);
            // Unknown fields go last, after the declared fields, exactly as they were read.
            writer.writeBytes(watchRecordDeleteV1Request.unknownFields());
        }

        @Override
        public WatchRecordDeleteV1Request decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, the later value overwrites the earlier one.
                    case 1: builder.data_version(ProtoAdapter.INT64.decode(reader)); break;
                    // Each tag-2 entry appends one record, so records keep their wire order.
                    case 2: builder.record_list.add(WatchRecordV1.ADAPTER.decode(reader)); break;
                    case 3: builder.is_delete_all(ProtoAdapter.BOOL.decode(reader)); break;
                    // Unrecognized tags are kept with their wire encoding so that re-encoding
                    // preserves them.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This closes the length-bounded region that beginMessage opened; nextTag returned -1
            // at its end.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WatchRecordDeleteV1Request redact(WatchRecordDeleteV1Request value) {
            Builder builder = value.newBuilder();
            // Each record is replaced by its redacted form before the unknown fields are dropped;
            // data_version and is_delete_all are kept.
            Internal.redactElements(builder.record_list, WatchRecordV1.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
