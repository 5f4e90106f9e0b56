/*
 * Holds a paged coupon query and converts it to and from protobuf wire bytes. It carries an
 * activity id, a page size and page index, a give-time window as two 64-bit values, and a
 * string-to-string extra_info map. The Builder gathers values, with extra_info starting as an
 * empty mutable map; build() passes everything to the constructor, which stores an immutable copy
 * of the map, and newBuilder() reverses this with a mutable copy. The nested adapter encodes
 * scalars only when non-null and writes the map entry by entry under tag 6. On decode it merges
 * map entries and keeps unrecognized tags as unknownFields.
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
import java.util.Map;

import okio.ByteString;

/**
 * Scalar fields may be null when absent. equals, hashCode and toString use extra_info without a
 * null check, relying on the constructor's copy being present.
 */
public final class QueryVideoCouponsRequest extends Message<QueryVideoCouponsRequest, QueryVideoCouponsRequest.Builder> {
    public static final ProtoAdapter<QueryVideoCouponsRequest> ADAPTER = new ProtoAdapter_QueryVideoCouponsRequest();

    /**
     * Proto default for tag 1. Encoding skips a null activity_id instead of writing this value.
     */
    public static final Long DEFAULT_ACTIVITY_ID = 0L;

    public static final Integer DEFAULT_PAGE_SIZE = 0;

    public static final Integer DEFAULT_PAGE = 0;

    public static final Long DEFAULT_GIVE_BEGIN_TIME = 0L;

    public static final Long DEFAULT_GIVE_END_TIME = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long activity_id;

    /**
     * 分页大小
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page_size;

    /**
     * 分页索引
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page;

    /**
     * give_begin_time and give_end_time are read and written as plain INT64 values. Nothing here
     * checks that the begin time precedes the end time.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long give_begin_time;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long give_end_time;

    /**
     * Map field on tag 6 with string keys and values. On the wire each entry is its own tag-6
     * record, so an empty map writes nothing.
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extra_info;

    public QueryVideoCouponsRequest(Long activity_id, Integer page_size, Integer page, Long give_begin_time, Long give_end_time, Map<String, String> extra_info) {
        this(activity_id, page_size, page, give_begin_time, give_end_time, extra_info, ByteString.EMPTY);
    }

    public QueryVideoCouponsRequest(Long activity_id, Integer page_size, Integer page, Long give_begin_time, Long give_end_time, Map<String, String> extra_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.activity_id = activity_id;
        this.page_size = page_size;
        this.page = page;
        this.give_begin_time = give_begin_time;
        this.give_end_time = give_end_time;
        // The immutable copy detaches the message from later changes to the caller's map. This
        // matters because Builder.build passes in its own mutable map.
        this.extra_info = Internal.immutableCopyOf("extra_info", extra_info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.activity_id = activity_id;
        builder.page_size = page_size;
        builder.page = page;
        builder.give_begin_time = give_begin_time;
        builder.give_end_time = give_end_time;
        // A mutable copy goes to the builder, so putAll or setter calls there cannot change this
        // message's map.
        builder.extra_info = Internal.copyOf("extra_info", extra_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryVideoCouponsRequest)) return false;
        QueryVideoCouponsRequest o = (QueryVideoCouponsRequest) other;
        // Maps compare by entries, ignoring insertion order. Unknown bytes also take part, so
        // messages with equal known fields but different unrecognized tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(activity_id, o.activity_id)
                && Internal.equals(page_size, o.page_size)
                && Internal.equals(page, o.page)
                && Internal.equals(give_begin_time, o.give_begin_time)
                && Internal.equals(give_end_time, o.give_end_time)
                && extra_info.equals(o.extra_info);
    }

    @Override
    public int hashCode() {
        // Cached in the hashCode field inherited from Message, with 0 meaning not yet computed.
        // The map's hash is folded in last with the same multiply-by-37 step.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
            result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (give_begin_time != null ? give_begin_time.hashCode() : 0);
            result = result * 37 + (give_end_time != null ? give_end_time.hashCode() : 0);
            result = result * 37 + extra_info.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (page_size != null) builder.append(", page_size=").append(page_size);
        if (page != null) builder.append(", page=").append(page);
        if (give_begin_time != null) builder.append(", give_begin_time=").append(give_begin_time);
        if (give_end_time != null) builder.append(", give_end_time=").append(give_end_time);
        // An empty map is left out, just as null scalars are. With only page=2 set, the result is
        // "QueryVideoCouponsRequest{page=2}".
        if (!extra_info.isEmpty()) builder.append(", extra_info=").append(extra_info);
        return builder.replace(0, 2, "QueryVideoCouponsRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryVideoCouponsRequest, Builder> {
        public Long activity_id;

        public Integer page_size;

        public Integer page;

        public Long give_begin_time;

        public Long give_end_time;

        public Map<String, String> extra_info;

        public Builder() {
            // Starting with an empty mutable map lets decode call putAll on it directly, and lets
            // a builder with no map set still build.
            extra_info = Internal.newMutableMap();
        }

        public Builder activity_id(Long activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        /**
         * 分页大小
         */
        public Builder page_size(Integer page_size) {
            this.page_size = page_size;
            return this;
        }

        /**
         * 分页索引
         */
        public Builder page(Integer page) {
            this.page = page;
            return this;
        }

        public Builder give_begin_time(Long give_begin_time) {
            this.give_begin_time = give_begin_time;
            return this;
        }

        public Builder give_end_time(Long give_end_time) {
            this.give_end_time = give_end_time;
            return this;
        }

        public Builder extra_info(Map<String, String> extra_info) {
            // Rejects a map holding null keys or values before storing it. The map is kept by
            // reference until build copies it, so later changes made by the caller show up in the
            // next build.
            Internal.checkElementsNotNull(extra_info);
            this.extra_info = extra_info;
            return this;
        }

        @Override
        public QueryVideoCouponsRequest build() {
            return new QueryVideoCouponsRequest(activity_id, page_size, page, give_begin_time, give_end_time, extra_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_QueryVideoCouponsRequest extends ProtoAdapter<QueryVideoCouponsRequest> {
        /**
         * One map codec per adapter instance, reused for the size, encode and decode of tag 6.
         */
        private final ProtoAdapter<Map<String, String>> extra_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_QueryVideoCouponsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryVideoCouponsRequest.class);
        }

        @Override
        public int encodedSize(QueryVideoCouponsRequest value) {
            // Must match encode byte for byte, because an enclosing message writes this total as
            // its length prefix. Null scalars are skipped in both.
            int size = 0;
            if (value.activity_id != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.activity_id);
            if (value.page_size != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.page_size);
            if (value.page != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.page);
            if (value.give_begin_time != null) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.give_begin_time);
            if (value.give_end_time != null) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.give_end_time);
            // The map adapter sizes every entry with its own tag and length prefix, and an empty
            // map adds 0. Example: a single entry "a" to "b" is 1 tag byte, 1 length byte and a
            // 6-byte body holding key and value, 8 in all.
            size += this.extra_info.encodedSizeWithTag(6, value.extra_info);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, QueryVideoCouponsRequest value) throws IOException {
            // Fields go out in tag order: the map entries come after the scalars, and the
            // preserved unknown bytes come last.
            if (value.activity_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.activity_id);
            if (value.page_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page_size);
            if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page);
            if (value.give_begin_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.give_begin_time);
            if (value.give_end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.give_end_time);
            this.extra_info.encodeWithTag(writer, 6, value.extra_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QueryVideoCouponsRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the read to this message. The token returned by
            // the first must be passed to the second.
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message. A repeated scalar tag overwrites the
            // earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.activity_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.page_size(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.page(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.give_begin_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.give_end_time(ProtoAdapter.INT64.decode(reader)); break;
                    // Each tag-6 record decodes to a one-entry map that is merged into the
                    // builder's map. If a key repeats, the value that appears later in the input
                    // is kept.
                    case 6: builder.extra_info.putAll(this.extra_info.decode(reader)); break;
                    // Tags outside 1 to 6 are decoded with the generic adapter for their wire type
                    // and kept as unknown fields. Encode writes them back after the known fields.
                    default: {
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
        public QueryVideoCouponsRequest redact(QueryVideoCouponsRequest value) {
            // No field here is a nested message, so redaction only drops unknown fields. The map
            // and scalars are copied through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
