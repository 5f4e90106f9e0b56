/*
 * Carries a string-to-string map, an int64, two int32 values and a string as protobuf fields 1 to
 * 5. The nested adapter encodes and decodes them, and the Builder constructs instances. Decoding
 * fills a fresh Builder tag by tag and keeps tags it does not know as unknown-field bytes.
 * Encoding writes the set fields in tag order and then those bytes, and encodedSize must count
 * exactly what encode writes. Scalar fields that are never set stay null rather than taking their
 * DEFAULT_ values.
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

public final class DownloadExtraInfo extends Message<DownloadExtraInfo, DownloadExtraInfo.Builder> {
    public static final ProtoAdapter<DownloadExtraInfo> ADAPTER = new ProtoAdapter_DownloadExtraInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Neither decode nor build applies these constants. An absent field stays null, so code that
     * needs a default has to substitute these constants itself.
     */
    public static final Long DEFAULT_VALID_TIME = 0L;
    public static final Integer DEFAULT_TOTAL_TIMES = 0;
    public static final Integer DEFAULT_UNLOCK_TIMES = 0;
    public static final String DEFAULT_LIMIT_TIPS = "";

    /**
     * Map field. On the wire each entry is a separate tag-1 record holding a string key and a
     * string value.
     */
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> extra_dict;

    /**
     * Written as a plain varint, so a negative value takes 10 bytes plus the tag.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long valid_time;

    /**
     * INT32 sign-extends negatives: -1 encodes as 10 bytes plus a 1-byte tag, while 100 takes 1
     * byte plus the tag.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer total_times;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer unlock_times;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String limit_tips;

    public DownloadExtraInfo(Map<String, String> extra_dict, Long valid_time, Integer total_times, Integer unlock_times, String limit_tips) {
        this(extra_dict, valid_time, total_times, unlock_times, limit_tips, ByteString.EMPTY);
    }

    public DownloadExtraInfo(Map<String, String> extra_dict, Long valid_time, Integer total_times, Integer unlock_times, String limit_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals and hashCode call methods on this map without a null check, so it must be
        // non-null. The Builder supplies an empty map by default.
        this.extra_dict = Internal.immutableCopyOf("extra_dict", extra_dict);
        this.valid_time = valid_time;
        this.total_times = total_times;
        this.unlock_times = unlock_times;
        this.limit_tips = limit_tips;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.extra_dict = Internal.copyOf("extra_dict", extra_dict);
        builder.valid_time = valid_time;
        builder.total_times = total_times;
        builder.unlock_times = unlock_times;
        builder.limit_tips = limit_tips;
        // Carries unknown tags over, so a message rebuilt from this builder still encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DownloadExtraInfo)) return false;
        DownloadExtraInfo o = (DownloadExtraInfo) other;
        // Compares unknownFields first, then the map with Map.equals. The nullable scalars go
        // through Internal.equals instead of calling equals on a field that may be null.
        return unknownFields().equals(o.unknownFields())
            && extra_dict.equals(o.extra_dict)
            && Internal.equals(valid_time, o.valid_time)
            && Internal.equals(total_times, o.total_times)
            && Internal.equals(unlock_times, o.unlock_times)
            && Internal.equals(limit_tips, o.limit_tips);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A value of 0 means the cached hash is not set yet, so a hash that really computes to 0
        // is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + extra_dict.hashCode();
            // Each step multiplies by 37 before adding, and null adds 0, so the order of fields
            // matters. For example, total_times=1 with unlock_times=2 adds 1*37+2=39 at those two
            // steps, while the swapped values add 2*37+1=75.
            result = result * 37 + (valid_time != null ? valid_time.hashCode() : 0);
            result = result * 37 + (total_times != null ? total_times.hashCode() : 0);
            result = result * 37 + (unlock_times != null ? unlock_times.hashCode() : 0);
            result = result * 37 + (limit_tips != null ? limit_tips.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " so that replace(0, 2, ...) can swap the first separator for
        // the class name. With only valid_time=5 set this gives DownloadExtraInfo{valid_time=5};
        // with nothing set and an empty map it gives DownloadExtraInfo{}.
        if (!extra_dict.isEmpty()) builder.append(", extra_dict=").append(extra_dict);
        if (valid_time != null) builder.append(", valid_time=").append(valid_time);
        if (total_times != null) builder.append(", total_times=").append(total_times);
        if (unlock_times != null) builder.append(", unlock_times=").append(unlock_times);
        if (limit_tips != null) builder.append(", limit_tips=").append(limit_tips);
        return builder.replace(0, 2, "DownloadExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DownloadExtraInfo, Builder> {
        public Map<String, String> extra_dict;
        public Long valid_time;
        public Integer total_times;
        public Integer unlock_times;
        public String limit_tips;

        public Builder() {
            // The map starts non-null because decode calls putAll on it directly, and equals and
            // hashCode on the built message dereference it.
            extra_dict = Internal.newMutableMap();
        }

        public Builder extra_dict(Map<String, String> extra_dict) {
            Internal.checkElementsNotNull(extra_dict);
            // The map reference is stored as passed in, so changes the caller makes to it before
            // build() are still seen.
            this.extra_dict = extra_dict;
            return this;
        }

        public Builder valid_time(Long valid_time) {
            this.valid_time = valid_time;
            return this;
        }

        public Builder total_times(Integer total_times) {
            this.total_times = total_times;
            return this;
        }

        public Builder unlock_times(Integer unlock_times) {
            this.unlock_times = unlock_times;
            return this;
        }

        public Builder limit_tips(String limit_tips) {
            this.limit_tips = limit_tips;
            return this;
        }

        @Override
        public DownloadExtraInfo build() {
            // Passes the fields as they stand, so unset scalars reach the message as null.
            return new DownloadExtraInfo(extra_dict, valid_time, total_times, unlock_times, limit_tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DownloadExtraInfo extends ProtoAdapter<DownloadExtraInfo> {
        /**
         * One map adapter, used for both sizing and writing field 1. It encodes each key/value
         * pair as its own entry record.
         */
        private final ProtoAdapter<Map<String, String>> extra_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_DownloadExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DownloadExtraInfo.class);
        }

        @Override
        public int encodedSize(DownloadExtraInfo downloadExtraInfo) {
            int size = 0;
            // The map is counted without a null check, unlike the scalars. An empty map adds
            // nothing, because protobuf writes no record for a map with no entries.
            size += extra_dict.encodedSizeWithTag(1, downloadExtraInfo.extra_dict);
            // Example: valid_time=5 adds 2 bytes (key 16, then varint 5), and a limit_tips of 2
            // ASCII characters adds 4 (key, length, then 2 bytes).
            if (downloadExtraInfo.valid_time != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, downloadExtraInfo.valid_time);
            if (downloadExtraInfo.total_times != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, downloadExtraInfo.total_times);
            if (downloadExtraInfo.unlock_times != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, downloadExtraInfo.unlock_times);
            if (downloadExtraInfo.limit_tips != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, downloadExtraInfo.limit_tips);
            // Must match encode exactly, because a length-prefixed enclosing field uses this count
            // as its prefix.
            return size + downloadExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DownloadExtraInfo downloadExtraInfo) throws IOException {
            // Fields go out in tag order, then the unknown bytes. Adding a field means updating
            // encodedSize, encode and decode together.
            extra_dict.encodeWithTag(writer, 1, downloadExtraInfo.extra_dict);
            if (downloadExtraInfo.valid_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, downloadExtraInfo.valid_time);
            if (downloadExtraInfo.total_times != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, downloadExtraInfo.total_times);
            if (downloadExtraInfo.unlock_times != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, downloadExtraInfo.unlock_times);
            if (downloadExtraInfo.limit_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, downloadExtraInfo.limit_tips);
            writer.writeBytes(downloadExtraInfo.unknownFields());
        }

        @Override
        public DownloadExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message. Tags may arrive in
            // any order, and a repeated scalar tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to a one-entry map and putAll merges it in, so a
                    // key seen twice keeps its last value.
                    case 1: builder.extra_dict.putAll(extra_dict.decode(reader)); break;
                    case 2: builder.valid_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.total_times(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.unlock_times(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.limit_tips(ProtoAdapter.STRING.decode(reader)); break;
                    // Keeps any unrecognised tag with its wire type, so it is written back by
                    // encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token must be the one beginMessage returned, so that nested reads stay within
            // this message's bounds.
            reader.endMessage(token);
            // A tag that never appears leaves its field null, since decode applies no default.
            return builder.build();
        }

        @Override
        public DownloadExtraInfo redact(DownloadExtraInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; all five declared fields are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
