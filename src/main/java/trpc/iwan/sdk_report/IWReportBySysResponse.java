/*
 * Holds an immutable protobuf response with an int32 code, a message string and a nested
 * ReportInfoBySys, and converts it to and from the wire format through the Wire runtime. Values
 * are set on IWReportBySysResponseBuilder and fixed by build(), while newBuilder() copies an
 * instance back for edits. The nested adapter writes non-null fields under tags 1 to 3. It hands
 * the nested message to ReportInfoBySys.ADAPTER for sizing, encoding, decoding and redaction, and
 * keeps unrecognised tags as unknown fields.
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

public final class IWReportBySysResponse extends Message<IWReportBySysResponse, IWReportBySysResponse.IWReportBySysResponseBuilder> {
    /**
     * Passed to the base constructor and used for every encode and decode of this type.
     */
    public static final ProtoAdapter<IWReportBySysResponse> ADAPTER = new ProtoAdapter_IWReportBySysResponse();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and builder do not apply these defaults; unset fields stay null and are
     * left out of the encoding.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    /**
     * Tag 1, an int32 varint; a negative code is sign-extended to ten bytes, so code -1 costs
     * eleven bytes including its tag.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer code;

    /**
     * 返回提示语
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String msg;

    /**
     * Tag 3, a nested message written length-prefixed by ReportInfoBySys.ADAPTER.
     */
    @WireField(
            adapter = "trpc.iwan.sdk_report.ReportInfoBySys#ADAPTER",
            tag = 3
    )
    public final ReportInfoBySys reportInfoBySys;

    public IWReportBySysResponse(Integer code, String msg, ReportInfoBySys reportInfoBySys) {
        // Starts with no unknown fields, so only the three tagged fields are encoded.
        this(code, msg, reportInfoBySys, ByteString.EMPTY);
    }

    public IWReportBySysResponse(Integer code, String msg, ReportInfoBySys reportInfoBySys,
                                 ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        this.reportInfoBySys = reportInfoBySys;
    }

    @Override
    public IWReportBySysResponseBuilder newBuilder() {
        IWReportBySysResponseBuilder builder = new IWReportBySysResponseBuilder();
        builder.code = code;
        builder.msg = msg;
        // The nested message is shared by reference, not copied.
        builder.reportInfoBySys = reportInfoBySys;
        // Unknown fields are carried over so a rebuilt message still re-emits them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IWReportBySysResponse)) {
            return false;
        }
        IWReportBySysResponse o = (IWReportBySysResponse) other;
        // Equality includes the unknown bytes and compares the nested message through its own
        // equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(msg, o.msg)
                && Internal.equals(reportInfoBySys, o.reportInfoBySys);
    }

    @Override
    public int hashCode() {
        // Uses the hash cache inherited from the Wire base class; zero means not yet computed, so
        // a result of zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (reportInfoBySys != null ? reportInfoBySys.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) {
            builder.append(", code=");
            builder.append(code);
        }
        if (msg != null) {
            builder.append(", msg=");
            builder.append(msg);
        }
        if (reportInfoBySys != null) {
            builder.append(", reportInfoBySys=");
            builder.append(reportInfoBySys);
        }
        // Replaces the leading ", " of the first present field; with all fields null the result is
        // IWReportBySysResponse{}.
        return builder.replace(0, 2, "IWReportBySysResponse{").append('}').toString();
    }

    public static final class IWReportBySysResponseBuilder extends Message.Builder<IWReportBySysResponse, IWReportBySysResponseBuilder> {
        public Integer code;

        public String msg;

        public ReportInfoBySys reportInfoBySys;

        public IWReportBySysResponseBuilder() {
        }

        public IWReportBySysResponseBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        /**
         * 返回提示语
         */
        public IWReportBySysResponseBuilder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public IWReportBySysResponseBuilder setReportInfoBySys(ReportInfoBySys reportInfoBySys) {
            this.reportInfoBySys = reportInfoBySys;
            return this;
        }

        @Override
        public IWReportBySysResponse build() {
            // Passes the unknown fields collected by decode or copied by newBuilder into the new
            // instance.
            return new IWReportBySysResponse(code, msg, reportInfoBySys, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_IWReportBySysResponse extends ProtoAdapter<IWReportBySysResponse> {
        public ProtoAdapter_IWReportBySysResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, IWReportBySysResponse.class);
        }

        @Override
        public int encodedSize(IWReportBySysResponse value) {
            // The size reported by ReportInfoBySys.ADAPTER for the nested message includes its tag
            // and length prefix.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + (value.reportInfoBySys != null ? ReportInfoBySys.ADAPTER.encodedSizeWithTag(3, value.reportInfoBySys) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IWReportBySysResponse value) throws IOException {
            if (value.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            }
            if (value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }
            if (value.reportInfoBySys != null) {
                ReportInfoBySys.ADAPTER.encodeWithTag(writer, 3, value.reportInfoBySys);
            }
            // Unknown bytes are written last, after the three known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IWReportBySysResponse decode(ProtoReader reader) throws IOException {
            IWReportBySysResponseBuilder builder = new IWReportBySysResponseBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setMsg(ProtoAdapter.STRING.decode(reader)); break;
                    // The nested message is decoded by its own adapter; a repeated tag 3 replaces
                    // the earlier value rather than merging with it.
                    case 3: builder.setReportInfoBySys(ReportInfoBySys.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw according to their wire type and kept for
                        // re-encoding.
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
        public IWReportBySysResponse redact(IWReportBySysResponse value) {
            IWReportBySysResponseBuilder builder = value.newBuilder();
            if (builder.reportInfoBySys != null) {
                // Redaction recurses into the nested message so that ReportInfoBySys's own rules
                // apply; the top-level code and msg are kept unchanged.
                builder.reportInfoBySys = ReportInfoBySys.ADAPTER.redact(builder.reportInfoBySys);
            }
            // Unknown fields are always removed from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
