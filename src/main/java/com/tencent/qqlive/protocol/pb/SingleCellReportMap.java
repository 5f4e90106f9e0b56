/*
 * Holds a string-to-string map under tag 1 and an optional string under tag 2 as an immutable Wire
 * protobuf message. Callers fill the nested Builder and call build(). The private adapter decodes
 * wire bytes into a Builder and builds from it, and it encodes the fields in tag order followed by
 * any unknown fields kept from decoding. newBuilder copies the state back into a mutable Builder,
 * and redact uses that copy to drop the unknown fields. equals, hashCode and toString all cover
 * both fields, and equals and hashCode also cover the unknown-field bytes.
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

public final class SingleCellReportMap extends Message<SingleCellReportMap, SingleCellReportMap.Builder> {
    /**
     * Shared codec instance, handed to the Message constructor so that the inherited serialization
     * paths go through this adapter.
     */
    public static final ProtoAdapter<SingleCellReportMap> ADAPTER = new ProtoAdapter_SingleCellReportMap();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_REPORT_ID = "";

    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> report_dict;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String report_id;

    public SingleCellReportMap(Map<String, String> report_dict, String report_id) {
        this(report_dict, report_id, ByteString.EMPTY);
    }

    public SingleCellReportMap(Map<String, String> report_dict, String report_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf stores an unmodifiable copy, so later edits to the caller's map
        // or to a Builder's map do not reach this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.report_id = report_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy because the message's map is unmodifiable and must
        // not change when the builder is edited.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.report_id = report_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SingleCellReportMap)) return false;
        SingleCellReportMap o = (SingleCellReportMap) other;
        // Unknown-field bytes take part in equality, so messages with equal fields but different
        // unrecognised tags compare unequal.
        return unknownFields().equals(o.unknownFields())
            && report_dict.equals(o.report_dict)
            && Internal.equals(report_id, o.report_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed, so a message
        // whose real hash is 0 is recalculated on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (report_id != null) builder.append(", report_id=").append(report_id);
        // Each present field was appended with a leading ", " and replace(0, 2, ...) swaps that
        // first separator for the prefix. For example, report_id "a" alone gives
        // SingleCellReportMap{report_id=a}, and with nothing appended the result is
        // SingleCellReportMap{}.
        return builder.replace(0, 2, "SingleCellReportMap{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SingleCellReportMap, Builder> {
        public Map<String, String> report_dict;
        public String report_id;

        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects null keys or values up front, then keeps the caller's map itself; build()
            // takes the unmodifiable copy later.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder report_id(String report_id) {
            this.report_id = report_id;
            return this;
        }

        @Override
        public SingleCellReportMap build() {
            return new SingleCellReportMap(report_dict, report_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SingleCellReportMap extends ProtoAdapter<SingleCellReportMap> {
        /**
         * Writes each map entry as its own tag-1 field that wraps a key (field 1) and value (field
         * 2) pair, the standard protobuf map layout.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_SingleCellReportMap() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleCellReportMap.class);
        }

        @Override
        public int encodedSize(SingleCellReportMap singleCellReportMap) {
            int size = 0;
            // The map is always measured because an empty map adds 0 bytes. One entry ("k","v")
            // costs 8 bytes: a tag byte and a length byte around a 6-byte entry body.
            size += report_dict.encodedSizeWithTag(1, singleCellReportMap.report_dict);
            if (singleCellReportMap.report_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, singleCellReportMap.report_id);
            return size + singleCellReportMap.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SingleCellReportMap singleCellReportMap) throws IOException {
            report_dict.encodeWithTag(writer, 1, singleCellReportMap.report_dict);
            if (singleCellReportMap.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, singleCellReportMap.report_id);
            writer.writeBytes(singleCellReportMap.unknownFields());
        }

        @Override
        public SingleCellReportMap decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 field carries one entry, and putAll merges it into the builder's
                    // mutable map, so for a repeated key the value read last wins.
                    case 1: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 2: builder.report_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so encode can write it back unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SingleCellReportMap redact(SingleCellReportMap value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; the map and report_id pass through unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
