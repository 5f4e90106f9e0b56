/*
 * Models the reply to a report call as an immutable Wire protobuf message holding an int32 code
 * (tag 1), a string msg (tag 2) and a nested ReportInfo (tag 3), each of which may be null.
 * Changes go through newBuilder, which copies the fields and unknown-field bytes into a mutable
 * ReportResponseBuilder whose build makes a new instance. The shared ADAPTER converts to and from
 * wire bytes. Null fields are skipped on write, and unrecognized tags are kept as unknown fields
 * and written back after the known ones.
 */
package trpc.iwan.sdk_report;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 上报接口返回
 */
public final class ReportResponse extends Message<ReportResponse, ReportResponse.ReportResponseBuilder> {
    private static final long serialVersionUID = 0;

    /**
     * One stateless adapter serves the whole type; each instance hands it to the superclass, which
     * serializes through it.
     */
    public static final ProtoAdapter<ReportResponse> ADAPTER = new ReportResponseAdapter();

    /**
     * The constructors do not substitute these defaults, so an unset code or msg stays null and is
     * left out of the encoding.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer code;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String msg;

    @WireField(
            adapter = "trpc.iwan.sdk_report.ReportInfo#ADAPTER",
            tag = 3
    )
    public final ReportInfo reportInfo;

    public ReportResponse(Integer code, String msg, ReportInfo reportInfo) {
        this(code, msg, reportInfo, ByteString.EMPTY);
    }

    public ReportResponse(Integer code, String msg, ReportInfo reportInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        this.reportInfo = reportInfo;
    }

    @Override
    public ReportResponseBuilder newBuilder() {
        ReportResponseBuilder builder = new ReportResponseBuilder();
        builder.code = code;
        builder.msg = msg;
        builder.reportInfo = reportInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReportResponse)) return false;
        ReportResponse o = (ReportResponse) other;
        // Unknown fields count toward equality, so messages with equal code, msg and reportInfo
        // still differ if one kept extra tags from the wire.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(msg, o.msg)
                && Internal.equals(reportInfo, o.reportInfo);
    }

    @Override
    public int hashCode() {
        // hashCode is the superclass's cache field, and 0 means not yet computed, so a hash that
        // really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (reportInfo != null ? reportInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (msg != null) builder.append(", msg=").append(msg);
        if (reportInfo != null) builder.append(", reportInfo=").append(reportInfo);
        // Every present field was prefixed with ", ", and replacing the first two characters swaps
        // that separator for the class name. So code=0 alone gives ReportResponse{code=0}, and
        // with all fields null the empty buffer yields ReportResponse{}.
        return builder.replace(0, 2, "ReportResponse{").append('}').toString();
    }

    public static final class ReportResponseBuilder extends Message.Builder<ReportResponse, ReportResponseBuilder> {
        public Integer code;

        public String msg;

        public ReportInfo reportInfo;

        public ReportResponseBuilder() {
        }

        public ReportResponseBuilder setCode(final Integer code) {
            this.code = code;
            return this;
        }

        public ReportResponseBuilder setMsg(final String msg) {
            this.msg = msg;
            return this;
        }

        public ReportResponseBuilder setReportInfo(final ReportInfo reportInfo) {
            this.reportInfo = reportInfo;
            return this;
        }

        @Override
        public ReportResponse build() {
            return new ReportResponse(code, msg, reportInfo, super.buildUnknownFields());
        }
    }

    public static final class ReportResponseAdapter extends ProtoAdapter<ReportResponse> {
        public ReportResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ReportResponse.class);
        }

        @Override
        public int encodedSize(ReportResponse value) {
            // Must equal the bytes encode writes. Example: code=5 and msg="ok" cost 2 bytes (key,
            // varint) plus 4 (key, length, two chars), 6 in all; a negative code costs 11, since
            // negative int32 values are written as 10-byte varints.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + (value.reportInfo != null ? ReportInfo.ADAPTER.encodedSizeWithTag(3, value.reportInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ReportResponse decode(ProtoReader reader) throws IOException {
            ReportResponseBuilder builder = new ReportResponseBuilder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are consumed, and a tag seen twice
            // keeps its last value because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setMsg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setReportInfo(ReportInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored, so they survive a decode and re-encode.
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
        public void encode(ProtoWriter writer, ReportResponse value) throws IOException {
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            if (value.reportInfo != null) ReportInfo.ADAPTER.encodeWithTag(writer, 3, value.reportInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReportResponse redact(ReportResponse value) {
            ReportResponseBuilder builder = value.newBuilder();
            // Only the nested reportInfo is redacted, by its own adapter; code and msg are kept
            // and unknown fields are dropped.
            if (builder.reportInfo != null) builder.reportInfo = ReportInfo.ADAPTER.redact(builder.reportInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
