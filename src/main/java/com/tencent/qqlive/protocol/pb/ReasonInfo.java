/*
 * Defines an immutable protobuf message that holds an int and string pair for a reason, a second
 * int and string pair for a related item, a report id and two string-to-string maps. A Builder
 * collects the values and produces the message, and an adapter converts it to and from the
 * protobuf wire format. Decoding feeds each tag into a fresh Builder, merging map entries as they
 * arrive, and finishes with build(). Encoding writes the fields in tag order and then appends any
 * unknown bytes. Scalar fields may be null. The two maps in a built message are never null, which
 * is why equals, hashCode and toString use them without null checks.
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

public final class ReasonInfo extends Message<ReasonInfo, ReasonInfo.Builder> {
    public static final ProtoAdapter<ReasonInfo> ADAPTER = new ProtoAdapter_ReasonInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_REASON_TYPE = 0;

    public static final String DEFAULT_REASON = "";

    /**
     * Takes its value from DEFAULT_REASON_TYPE, so both defaults are 0; changing one changes the
     * other.
     */
    public static final Integer DEFAULT_RELATED_TYPE = ReasonInfo.DEFAULT_REASON_TYPE;

    public static final String DEFAULT_RELATED_ID = "";

    public static final String DEFAULT_REPORT_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer reason_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer related_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String related_id;

    /**
     * On the wire each map entry is its own tag-5 record holding key field 1 and value field 2.
     * For example, {"a":"b"} costs 1 + 1 + 3 + 3 = 8 bytes.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_id;

    @WireField(
            tag = 7,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extra_data;

    public ReasonInfo(Integer reason_type, String reason, Integer related_type, String related_id, Map<String, String> report_dict, String report_id, Map<String, String> extra_data) {
        this(reason_type, reason, related_type, related_id, report_dict, report_id, extra_data, ByteString.EMPTY);
    }

    public ReasonInfo(Integer reason_type, String reason, Integer related_type, String related_id, Map<String, String> report_dict, String report_id, Map<String, String> extra_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reason_type = reason_type;
        this.reason = reason;
        this.related_type = related_type;
        this.related_id = related_id;
        // immutableCopyOf throws NullPointerException, naming the field, when the map is null, so
        // a built message always has a non-null map.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.report_id = report_id;
        this.extra_data = Internal.immutableCopyOf("extra_data", extra_data);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reason_type = reason_type;
        builder.reason = reason;
        builder.related_type = related_type;
        builder.related_id = related_id;
        // The builder gets mutable maps, so edits made through the builder leave this message's
        // maps untouched.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.report_id = report_id;
        builder.extra_data = Internal.copyOf("extra_data", extra_data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReasonInfo)) return false;
        ReasonInfo o = (ReasonInfo) other;
        // Maps are compared with equals directly because construction guarantees they are
        // non-null. Unknown fields are part of equality here too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(reason_type, o.reason_type)
                && Internal.equals(reason, o.reason)
                && Internal.equals(related_type, o.related_type)
                && Internal.equals(related_id, o.related_id)
                && report_dict.equals(o.report_dict)
                && Internal.equals(report_id, o.report_id)
                && extra_data.equals(o.extra_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached the same way as other messages: 0 means not computed, so a real hash
        // of 0 is recomputed on each call. Maps are hashed without null guards.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reason_type != null ? reason_type.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (related_type != null ? related_type.hashCode() : 0);
            result = result * 37 + (related_id != null ? related_id.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
            result = result * 37 + extra_data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reason_type != null) builder.append(", reason_type=").append(reason_type);
        if (reason != null) builder.append(", reason=").append(reason);
        if (related_type != null) builder.append(", related_type=").append(related_type);
        if (related_id != null) builder.append(", related_id=").append(related_id);
        // Maps are omitted from the text when empty rather than when null, because they cannot be
        // null.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (report_id != null) builder.append(", report_id=").append(report_id);
        if (!extra_data.isEmpty()) builder.append(", extra_data=").append(extra_data);
        return builder.replace(0, 2, "ReasonInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReasonInfo, Builder> {
        public Integer reason_type;

        public String reason;

        public Integer related_type;

        public String related_id;

        public Map<String, String> report_dict;

        public String report_id;

        public Map<String, String> extra_data;

        public Builder() {
            // Both maps start out empty and mutable so that decode can putAll into them directly
            // and build never receives a null map.
            report_dict = Internal.newMutableMap();
            extra_data = Internal.newMutableMap();
        }

        public Builder extra_data(Map<String, String> extra_data) {
            // Rejects a map that contains a null key or value before it is stored.
            Internal.checkElementsNotNull(extra_data);
            // The map reference itself is stored, so changes the caller makes to it before build()
            // appear in the built message.
            this.extra_data = extra_data;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder reason_type(Integer reason_type) {
            this.reason_type = reason_type;
            return this;
        }

        public Builder related_id(String related_id) {
            this.related_id = related_id;
            return this;
        }

        public Builder related_type(Integer related_type) {
            this.related_type = related_type;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder report_id(String report_id) {
            this.report_id = report_id;
            return this;
        }

        @Override
        public ReasonInfo build() {
            // The maps pass through the constructor's immutableCopyOf, and the unknown fields
            // gathered so far become the message's unknown bytes.
            return new ReasonInfo(reason_type, reason, related_type, related_id, report_dict, report_id, extra_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ReasonInfo extends ProtoAdapter<ReasonInfo> {
        /**
         * The map adapters are created once per adapter instance and reused for every message,
         * since the static adapters cover only scalar types.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        private final ProtoAdapter<Map<String, String>> extra_data;

        public ProtoAdapter_ReasonInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ReasonInfo.class);
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
            // Both maps use string keys and string values, which gives the entry layout of key tag
            // 1 and value tag 2.
            this.extra_data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(ReasonInfo value) {
            // The map terms have no null check: an empty map contributes 0 bytes because it writes
            // no entries. A negative int32 takes the full 10-byte varint.
            return (value.reason_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.reason_type) : 0)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
                    + (value.related_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.related_type) : 0)
                    + (value.related_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.related_id) : 0)
                    + this.report_dict.encodedSizeWithTag(5, value.report_dict)
                    + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.report_id) : 0)
                    + this.extra_data.encodedSizeWithTag(7, value.extra_data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReasonInfo value) throws IOException {
            if (value.reason_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.reason_type);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.related_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.related_type);
            if (value.related_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.related_id);
            // Writes one tag-5 record per entry; an empty map writes nothing.
            this.report_dict.encodeWithTag(writer, 5, value.report_dict);
            if (value.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.report_id);
            this.extra_data.encodeWithTag(writer, 7, value.extra_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReasonInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // When a scalar tag appears more than once, the last value read replaces the
                    // earlier ones.
                    case 1: builder.reason_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.related_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.related_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-5 record decodes to a one-entry map that is merged in, so later
                    // duplicates win. Records {"k":"1"} then {"k":"2"} leave "k" mapped to "2".
                    case 5: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
                    case 6: builder.report_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.extra_data.putAll(this.extra_data.decode(reader)); break;
                    default: {
                        // Undeclared tags are read with the encoding the wire reports and kept, so
                        // re-encoding keeps them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Hands the token back so the reader can check that this message's bytes were consumed
            // exactly.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ReasonInfo redact(ReasonInfo value) {
            // Only the unknown fields are dropped; reasons, ids and both maps are kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
