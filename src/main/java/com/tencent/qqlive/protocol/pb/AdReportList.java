/*
 * Holds a protobuf message with a repeated list of AdReport messages (tag 1) and a
 * string-to-string map (tag 2), and converts it to and from bytes through the Wire library.
 * Instances are read-only: newBuilder() copies the collections into a mutable Builder, and build()
 * freezes them again. ProtoAdapter_AdReportList does the byte work. encodedSize and encode walk
 * the fields in the same order, decode fills a fresh Builder tag by tag, and tags it does not know
 * are kept and written back out unchanged.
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
import java.util.Map;

import okio.ByteString;

public final class AdReportList extends Message<AdReportList, AdReportList.Builder> {
    public static final ProtoAdapter<AdReportList> ADAPTER = new ProtoAdapter_AdReportList();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdReport#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdReport> report_list;

    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> reporter_dict;

    public AdReportList(List<AdReport> report_list, Map<String, String> reporter_dict) {
        this(report_list, reporter_dict, ByteString.EMPTY);
    }

    public AdReportList(List<AdReport> report_list, Map<String, String> reporter_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores read-only copies, so later edits to the caller's or a Builder's list or map do
        // not change this message.
        this.report_list = Internal.immutableCopyOf("report_list", report_list);
        this.reporter_dict = Internal.immutableCopyOf("reporter_dict", reporter_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the Builder mutable copies, so add and putAll calls on the builder leave this
        // message untouched.
        builder.report_list = Internal.copyOf("report_list", report_list);
        builder.reporter_dict = Internal.copyOf("reporter_dict", reporter_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdReportList)) return false;
        AdReportList o = (AdReportList) other;
        // Unknown fields count toward equality. Two messages with the same list and map but
        // different unrecognized bytes are not equal, and hashCode mixes those bytes in too.
        return unknownFields().equals(o.unknownFields())
            && report_list.equals(o.report_list)
            && reporter_dict.equals(o.reporter_dict);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. A
        // message whose hash really comes out as 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + report_list.hashCode();
            result = result * 37 + reporter_dict.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!report_list.isEmpty()) builder.append(", report_list=").append(report_list);
        if (!reporter_dict.isEmpty()) builder.append(", reporter_dict=").append(reporter_dict);
        // Each part starts with ", " and replace swaps the first two characters for the class
        // prefix. With both collections empty, replace clamps the range and the result is
        // AdReportList{}.
        return builder.replace(0, 2, "AdReportList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdReportList, Builder> {
        public List<AdReport> report_list;
        public Map<String, String> reporter_dict;

        public Builder() {
            report_list = Internal.newMutableList();
            reporter_dict = Internal.newMutableMap();
        }

        public Builder report_list(List<AdReport> report_list) {
            // Rejects null entries. The collection is kept by reference until build() makes the
            // read-only copy.
            Internal.checkElementsNotNull(report_list);
            this.report_list = report_list;
            return this;
        }

        public Builder reporter_dict(Map<String, String> reporter_dict) {
            Internal.checkElementsNotNull(reporter_dict);
            this.reporter_dict = reporter_dict;
            return this;
        }

        @Override
        public AdReportList build() {
            return new AdReportList(report_list, reporter_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdReportList extends ProtoAdapter<AdReportList> {
        private final ProtoAdapter<Map<String, String>> reporter_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdReportList() {
            super(FieldEncoding.LENGTH_DELIMITED, AdReportList.class);
        }

        @Override
        public int encodedSize(AdReportList adReportList) {
            int size = 0;
            // Must add up exactly what encode writes, because an enclosing message uses this
            // number as the length prefix. An empty list or map adds 0.
            size += AdReport.ADAPTER.asRepeated().encodedSizeWithTag(1, adReportList.report_list);
            size += reporter_dict.encodedSizeWithTag(2, adReportList.reporter_dict);
            return size + adReportList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdReportList adReportList) throws IOException {
            AdReport.ADAPTER.asRepeated().encodeWithTag(writer, 1, adReportList.report_list);
            reporter_dict.encodeWithTag(writer, 2, adReportList.reporter_dict);
            writer.writeBytes(adReportList.unknownFields());
        }

        @Override
        public AdReportList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the range opened by beginMessage. Fields may arrive
            // in any order and any number of times.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.report_list.add(AdReport.ADAPTER.decode(reader)); break;
                    // Each tag 2 carries one map entry and putAll merges it in, so a key seen
                    // twice keeps the later value. Each tag 1 appends one AdReport in wire order.
                    case 2: builder.reporter_dict.putAll(reporter_dict.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept on the builder, so encode writes them back after the known fields.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdReportList redact(AdReportList value) {
            Builder builder = value.newBuilder();
            // Redacts each AdReport and then drops unknown fields. reporter_dict is carried over
            // as it is.
            Internal.redactElements(builder.report_list, AdReport.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
