/*
 * Models a set of report switches as an immutable Wire protobuf message with five optional fields:
 * strings sceneTest (tag 1) and reportOn (tag 2), and Booleans specialReportOn, attaReportOn and
 * h5SpecialReportOn (tags 3 to 5). A ReportSwitchInfoBuilder, filled by setters or copied from an
 * existing message by newBuilder, produces new instances through build. ReportSwitchInfoAdapter
 * reads and writes the protobuf form, omitting null fields and carrying unrecognized tags through
 * as unknown fields.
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
 * 上报开关
 */
public final class ReportSwitchInfo extends Message<ReportSwitchInfo, ReportSwitchInfo.ReportSwitchInfoBuilder> {
    private static final long serialVersionUID = 0;

    /**
     * A shared stateless adapter that every constructor call passes to the superclass.
     */
    public static final ProtoAdapter<ReportSwitchInfo> ADAPTER = new ReportSwitchInfoAdapter();

    /**
     * Nothing here substitutes these defaults. A field the sender left out decodes to null, so
     * null, not "" or false, marks it as unset.
     */
    public static final String DEFAULT_SCENETEST = "";

    public static final String DEFAULT_REPORTON = "";

    public static final Boolean DEFAULT_SPECIALREPORTON = false;

    public static final Boolean DEFAULT_ATTAREPORTON = false;

    /**
     * app端接入H5活动特殊页上报开关 true打开   false关闭
     */
    public static final Boolean DEFAULT_H5SPECIALREPORTON = false;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String sceneTest;

    /**
     * Although named like a switch, reportOn is carried as a string, unlike the bool fields at
     * tags 3 to 5.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String reportOn;

    /**
     * A boxed Boolean has three states: null is absent from the wire, while an explicit false is
     * still written, as a one-byte key plus a one-byte value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean specialReportOn;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean attaReportOn;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 5
    )
    public final Boolean h5SpecialReportOn;

    public ReportSwitchInfo(String sceneTest, String reportOn, Boolean specialReportOn,
            Boolean attaReportOn, Boolean h5SpecialReportOn) {
        // Used when there are no unknown fields to carry.
        this(sceneTest, reportOn, specialReportOn, attaReportOn, h5SpecialReportOn, ByteString.EMPTY);
    }

    public ReportSwitchInfo(String sceneTest, String reportOn, Boolean specialReportOn,
            Boolean attaReportOn, Boolean h5SpecialReportOn, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sceneTest = sceneTest;
        this.reportOn = reportOn;
        this.specialReportOn = specialReportOn;
        this.attaReportOn = attaReportOn;
        this.h5SpecialReportOn = h5SpecialReportOn;
    }

    @Override
    public ReportSwitchInfoBuilder newBuilder() {
        // Copies all five fields and the unknown bytes, so building the untouched builder returns
        // an equal message.
        ReportSwitchInfoBuilder builder = new ReportSwitchInfoBuilder();
        builder.sceneTest = sceneTest;
        builder.reportOn = reportOn;
        builder.specialReportOn = specialReportOn;
        builder.attaReportOn = attaReportOn;
        builder.h5SpecialReportOn = h5SpecialReportOn;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReportSwitchInfo)) return false;
        ReportSwitchInfo o = (ReportSwitchInfo) other;
        // Compares unknown fields first, then each switch with null-safe equality, so null and
        // false are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(sceneTest, o.sceneTest)
                && Internal.equals(reportOn, o.reportOn)
                && Internal.equals(specialReportOn, o.specialReportOn)
                && Internal.equals(attaReportOn, o.attaReportOn)
                && Internal.equals(h5SpecialReportOn, o.h5SpecialReportOn);
    }

    @Override
    public int hashCode() {
        // Lazily caches the hash in the superclass field, treating 0 as not yet computed. Fields
        // are folded in order as result*37+hash, with null adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (sceneTest != null ? sceneTest.hashCode() : 0);
            result = result * 37 + (reportOn != null ? reportOn.hashCode() : 0);
            result = result * 37 + (specialReportOn != null ? specialReportOn.hashCode() : 0);
            result = result * 37 + (attaReportOn != null ? attaReportOn.hashCode() : 0);
            result = result * 37 + (h5SpecialReportOn != null ? h5SpecialReportOn.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (sceneTest != null) builder.append(", sceneTest=").append(sceneTest);
        if (reportOn != null) builder.append(", reportOn=").append(reportOn);
        if (specialReportOn != null) builder.append(", specialReportOn=").append(specialReportOn);
        if (attaReportOn != null) builder.append(", attaReportOn=").append(attaReportOn);
        if (h5SpecialReportOn != null) builder.append(", h5SpecialReportOn=").append(h5SpecialReportOn);
        // Drops the leading ", " of the first present field. For example, only attaReportOn=true
        // yields ReportSwitchInfo{attaReportOn=true}, and no fields yields ReportSwitchInfo{}.
        return builder.replace(0, 2, "ReportSwitchInfo{").append('}').toString();
    }

    /**
     * A mutable holder whose public fields are filled by the setters and by newBuilder; setters
     * return the builder for chaining.
     */
    public static final class ReportSwitchInfoBuilder extends Message.Builder<ReportSwitchInfo, ReportSwitchInfoBuilder> {
        public String sceneTest;

        public String reportOn;

        public Boolean specialReportOn;

        public Boolean attaReportOn;

        public Boolean h5SpecialReportOn;

        public ReportSwitchInfoBuilder() {
        }

        public ReportSwitchInfoBuilder setSceneTest(final String sceneTest) {
            this.sceneTest = sceneTest;
            return this;
        }

        public ReportSwitchInfoBuilder setReportOn(final String reportOn) {
            this.reportOn = reportOn;
            return this;
        }

        public ReportSwitchInfoBuilder setSpecialReportOn(final Boolean specialReportOn) {
            this.specialReportOn = specialReportOn;
            return this;
        }

        public ReportSwitchInfoBuilder setAttaReportOn(final Boolean attaReportOn) {
            this.attaReportOn = attaReportOn;
            return this;
        }

        /**
         * app端接入H5活动特殊页上报开关 true打开   false关闭
         */
        public ReportSwitchInfoBuilder setH5SpecialReportOn(final Boolean h5SpecialReportOn) {
            this.h5SpecialReportOn = h5SpecialReportOn;
            return this;
        }

        @Override
        public ReportSwitchInfo build() {
            // Unset builder fields pass through as null, and buildUnknownFields supplies the
            // unknown bytes gathered while decoding or copied by newBuilder.
            return new ReportSwitchInfo(sceneTest, reportOn, specialReportOn, attaReportOn,
                    h5SpecialReportOn, super.buildUnknownFields());
        }
    }

    public static final class ReportSwitchInfoAdapter extends ProtoAdapter<ReportSwitchInfo> {
        public ReportSwitchInfoAdapter() {
            // Length-delimited, as a protobuf message is when nested in another.
            super(FieldEncoding.LENGTH_DELIMITED, ReportSwitchInfo.class);
        }

        @Override
        public int encodedSize(ReportSwitchInfo value) {
            // Sum of what encode writes per field plus the raw unknown bytes. Example:
            // sceneTest="ab" costs 4 (key, length, two chars), and all three switches set cost 2
            // each, giving 10.
            return (value.sceneTest != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sceneTest) : 0)
                    + (value.reportOn != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reportOn) : 0)
                    + (value.specialReportOn != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.specialReportOn) : 0)
                    + (value.attaReportOn != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.attaReportOn) : 0)
                    + (value.h5SpecialReportOn != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.h5SpecialReportOn) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ReportSwitchInfo decode(ProtoReader reader) throws IOException {
            ReportSwitchInfoBuilder builder = new ReportSwitchInfoBuilder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1 at this message's end; endMessage with the same
            // token then closes it.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setSceneTest(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setReportOn(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag overwrites the earlier value, as the setter replaces the
                    // field.
                    case 3: builder.setSpecialReportOn(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.setAttaReportOn(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.setH5SpecialReportOn(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 5 are decoded by the raw adapter for their wire
                        // type and kept, so a re-encode writes them back.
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
        public void encode(ProtoWriter writer, ReportSwitchInfo value) throws IOException {
            if (value.sceneTest != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sceneTest);
            if (value.reportOn != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reportOn);
            if (value.specialReportOn != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.specialReportOn);
            if (value.attaReportOn != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.attaReportOn);
            if (value.h5SpecialReportOn != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.h5SpecialReportOn);
            // Unknown fields go after the known ones, in the bytes they were read as.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReportSwitchInfo redact(ReportSwitchInfo value) {
            // No field is a nested message, so redaction keeps all five switch values and only
            // drops unknown fields.
            ReportSwitchInfoBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
