/*
 * Wire protobuf message holding one string-to-string map at tag 1, plus any unknown fields. The
 * message keeps an immutable copy of the map, newBuilder hands back a mutable copy, and
 * Builder.build passes that copy through the constructor again. The nested adapter writes each map
 * entry as its own tag-1 record. On decode it merges those records into the builder's map before
 * building.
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

public final class AdVRReportList extends Message<AdVRReportList, AdVRReportList.Builder> {
    public static final ProtoAdapter<AdVRReportList> ADAPTER = new ProtoAdapter_AdVRReportList();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> report_dict;

    public AdVRReportList(Map<String, String> report_dict) {
        this(report_dict, ByteString.EMPTY);
    }

    public AdVRReportList(Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutable copy, so later changes to the caller's map or the builder's map do not
        // reach this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so edits made through the builder leave this message untouched.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdVRReportList)) return false;
        AdVRReportList o = (AdVRReportList) other;
        return unknownFields().equals(o.unknownFields())
            && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Combined with multiplier 37: for an unknown-field hash u and a map hash m the result
            // is u*37+m, and it overflows silently as int arithmetic.
            result = result * 37 + report_dict.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out; each appended part starts with ", ", and the replace below
        // swaps those first two characters for the class prefix.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        return builder.replace(0, 2, "AdVRReportList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdVRReportList, Builder> {
        public Map<String, String> report_dict;

        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects null keys or values; the map itself is stored without a copy until build
            // copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public AdVRReportList build() {
            return new AdVRReportList(report_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdVRReportList extends ProtoAdapter<AdVRReportList> {
        /**
         * Map adapter for string keys and values; it encodes each entry as a nested record with a
         * key field and a value field.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdVRReportList() {
            super(FieldEncoding.LENGTH_DELIMITED, AdVRReportList.class);
        }

        @Override
        public int encodedSize(AdVRReportList adVRReportList) {
            int size = 0;
            // An empty map contributes no bytes; this size must match what encode writes, because
            // Wire uses it for the length prefix when this message is nested.
            size += report_dict.encodedSizeWithTag(1, adVRReportList.report_dict);
            return size + adVRReportList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdVRReportList adVRReportList) throws IOException {
            report_dict.encodeWithTag(writer, 1, adVRReportList.report_dict);
            writer.writeBytes(adVRReportList.unknownFields());
        }

        @Override
        public AdVRReportList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes to one entry and putAll merges it in, so if a key
                    // repeats, the later entry replaces the earlier one.
                    case 1: builder.report_dict.putAll(report_dict.decode(reader)); break;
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
        public AdVRReportList redact(AdVRReportList value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; the map is kept as it is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
