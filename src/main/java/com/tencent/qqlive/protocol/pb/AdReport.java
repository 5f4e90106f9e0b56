/*
 * Represents a protobuf message with three repeated string lists, an optional int32 and an
 * optional string, plus the unknown-field bytes, and converts it to and from the wire format. The
 * nested Builder starts each list empty. Decode appends one element per matching tag and then
 * calls build, which passes all the fields to the constructor. Size calculation and encoding walk
 * the five tags in the same order with the same null checks, so the two agree. Redaction only
 * drops the unknown fields.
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

public final class AdReport extends Message<AdReport, AdReport.Builder> {
    public static final ProtoAdapter<AdReport> ADAPTER = new ProtoAdapter_AdReport();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are declared but not applied by this class, so report_begin and header_info
     * stay null when absent.
     */
    public static final Integer DEFAULT_REPORT_BEGIN = 0;
    public static final String DEFAULT_HEADER_INFO = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> report_urls;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer report_begin;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String header_info;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> api_urls;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> sdk_urls;

    public AdReport(List<String> report_urls, Integer report_begin, String header_info, List<String> api_urls, List<String> sdk_urls) {
        this(report_urls, report_begin, header_info, api_urls, sdk_urls, ByteString.EMPTY);
    }

    public AdReport(List<String> report_urls, Integer report_begin, String header_info, List<String> api_urls, List<String> sdk_urls, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The three lists are stored through Internal.immutableCopyOf, while report_begin and
        // header_info are stored as given, null included.
        this.report_urls = Internal.immutableCopyOf("report_urls", report_urls);
        this.report_begin = report_begin;
        this.header_info = header_info;
        this.api_urls = Internal.immutableCopyOf("api_urls", api_urls);
        this.sdk_urls = Internal.immutableCopyOf("sdk_urls", sdk_urls);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_urls = Internal.copyOf("report_urls", report_urls);
        builder.report_begin = report_begin;
        builder.header_info = header_info;
        builder.api_urls = Internal.copyOf("api_urls", api_urls);
        builder.sdk_urls = Internal.copyOf("sdk_urls", sdk_urls);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdReport)) return false;
        AdReport o = (AdReport) other;
        // Lists compare in element order, so the same URLs in a different order make two messages
        // unequal.
        return unknownFields().equals(o.unknownFields())
            && report_urls.equals(o.report_urls)
            && Internal.equals(report_begin, o.report_begin)
            && Internal.equals(header_info, o.header_info)
            && api_urls.equals(o.api_urls)
            && sdk_urls.equals(o.sdk_urls);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, where zero marks a hash not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + report_urls.hashCode();
            result = result * 37 + (report_begin != null ? report_begin.hashCode() : 0);
            result = result * 37 + (header_info != null ? header_info.hashCode() : 0);
            result = result * 37 + api_urls.hashCode();
            result = result * 37 + sdk_urls.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists and null scalars are omitted, so with everything absent the output is
        // "AdReport{}".
        if (!report_urls.isEmpty()) builder.append(", report_urls=").append(report_urls);
        if (report_begin != null) builder.append(", report_begin=").append(report_begin);
        if (header_info != null) builder.append(", header_info=").append(header_info);
        if (!api_urls.isEmpty()) builder.append(", api_urls=").append(api_urls);
        if (!sdk_urls.isEmpty()) builder.append(", sdk_urls=").append(sdk_urls);
        return builder.replace(0, 2, "AdReport{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdReport, Builder> {
        public List<String> report_urls;
        public Integer report_begin;
        public String header_info;
        public List<String> api_urls;
        public List<String> sdk_urls;

        /**
         * The lists start empty and mutable so that decode can add to them without going through
         * the setters.
         */
        public Builder() {
            report_urls = Internal.newMutableList();
            api_urls = Internal.newMutableList();
            sdk_urls = Internal.newMutableList();
        }

        public Builder report_urls(List<String> report_urls) {
            // Each list setter checks the elements and then replaces the builder's list with the
            // one passed in, discarding anything appended before.
            Internal.checkElementsNotNull(report_urls);
            this.report_urls = report_urls;
            return this;
        }

        public Builder report_begin(Integer report_begin) {
            this.report_begin = report_begin;
            return this;
        }

        public Builder header_info(String header_info) {
            this.header_info = header_info;
            return this;
        }

        public Builder api_urls(List<String> api_urls) {
            Internal.checkElementsNotNull(api_urls);
            this.api_urls = api_urls;
            return this;
        }

        public Builder sdk_urls(List<String> sdk_urls) {
            Internal.checkElementsNotNull(sdk_urls);
            this.sdk_urls = sdk_urls;
            return this;
        }

        @Override
        public AdReport build() {
            return new AdReport(report_urls, report_begin, header_info, api_urls, sdk_urls, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdReport extends ProtoAdapter<AdReport> {

        ProtoAdapter_AdReport() {
            super(FieldEncoding.LENGTH_DELIMITED, AdReport.class);
        }

        @Override
        public int encodedSize(AdReport adReport) {
            int size = 0;
            // Each element of a repeated string costs one key byte, a varint length and its UTF-8
            // bytes; ["ab"] on tag 1 adds 4 bytes, and an empty list adds 0.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, adReport.report_urls);
            // An int32 is written as a varint after a one-byte key. A report_begin of 0 takes 2
            // bytes, while a negative value is sign-extended to a ten-byte varint, 11 bytes in
            // all.
            if (adReport.report_begin != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, adReport.report_begin);
            if (adReport.header_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adReport.header_info);
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, adReport.api_urls);
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, adReport.sdk_urls);
            return size + adReport.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdReport adReport) throws IOException {
            // The write order must follow encodedSize: tags go out in ascending order, with the
            // unknown fields last.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, adReport.report_urls);
            if (adReport.report_begin != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, adReport.report_begin);
            if (adReport.header_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adReport.header_info);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, adReport.api_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, adReport.sdk_urls);
            writer.writeBytes(adReport.unknownFields());
        }

        @Override
        public AdReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The three list tags each append one element per occurrence, while tags 2 and
                    // 3 overwrite, so the last report_begin in the input wins.
                    case 1: builder.report_urls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.report_begin(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.header_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.api_urls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.sdk_urls.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are kept as raw values along with their wire type, so a
                        // later encode writes them back.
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
        public AdReport redact(AdReport value) {
            Builder builder = value.newBuilder();
            // The URL lists and header_info are kept; only the unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
