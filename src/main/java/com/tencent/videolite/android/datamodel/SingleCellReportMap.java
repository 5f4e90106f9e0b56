/*
 * Carries reporting data for one cell as an immutable Wire protobuf message: a string-to-string
 * dictionary under tag 1 and a report identifier under tag 2. The nested Adapter encodes the
 * dictionary entries, then the identifier if set, then any preserved unknown fields. Its decode
 * rebuilds an instance through the Builder. newBuilder and redact use the same Builder, and redact
 * only drops unknown fields because neither field holds a nested message.
 */
package com.tencent.videolite.android.datamodel;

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
    public static final ProtoAdapter<SingleCellReportMap> ADAPTER = new Adapter();
    /**
     * The Builder does not apply this default, so an unset report_id stays null and is left out
     * when encoding.
     */
    public static final String DEFAULT_REPORT_ID = "";
    private static final long serialVersionUID = 0L;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final Map<String, String> report_dict;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String report_id;

    public SingleCellReportMap(Map<String, String> report_dict, String report_id) {
        this(report_dict, report_id, ByteString.EMPTY);
    }

    public SingleCellReportMap(Map<String, String> report_dict, String report_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Kept as an unmodifiable copy, so edits to the source map after construction do not show
        // up here.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.report_id = report_id;
    }

    @Override
    public SingleCellReportMap.Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so changing it leaves this message intact.
        builder.reportDict = Internal.copyOf("report_dict", this.report_dict);
        builder.reportId = this.report_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SingleCellReportMap)) {
            return false;
        } else {
            SingleCellReportMap o = (SingleCellReportMap) other;
            // Unknown fields take part in equality alongside both declared fields.
            return this.unknownFields().equals(o.unknownFields()) && this.report_dict.equals(o.report_dict) && Internal.equals(this.report_id, o.report_id);
        }
    }

    public int hashCode() {
        // Cached in the inherited field; a result of exactly 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.report_dict.hashCode();
            result = result * 37 + (this.report_id != null ? this.report_id.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=").append(this.report_dict);
        }

        if (this.report_id != null) {
            builder.append(", report_id=").append(this.report_id);
        }

        // Drops the leading ", " of the first appended field. For example, with only report_id "a"
        // set the result is "SingleCellReportMap{report_id=a}".
        return builder.replace(0, 2, "SingleCellReportMap{").append('}').toString();
    }

    private static final class Adapter extends ProtoAdapter<SingleCellReportMap> {
        private final ProtoAdapter<Map<String, String>> reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SingleCellReportMap.class);
        }

        public int encodedSize(SingleCellReportMap value) {
            // This has to agree with encode. An empty dictionary adds 0, each entry adds its own
            // tagged size, and a null report_id adds 0.
            return this.reportDictAdapter.encodedSizeWithTag(1, value.report_dict) + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_id) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SingleCellReportMap value) throws IOException {
            this.reportDictAdapter.encodeWithTag(writer, 1, value.report_dict);
            if (value.report_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_id);
            }

            writer.writeBytes(value.unknownFields());
        }

        public SingleCellReportMap decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 field is one key/value entry, so a repeated key keeps the
                            // value read last.
                            builder.reportDict.putAll(this.reportDictAdapter.decode(reader));
                            break;
                        case 2:
                            builder.setReportId(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognized tags are stored with their wire encoding so that encode
                            // can write them back at the end.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.buildSingleCellReportMap();
            }
        }

        public SingleCellReportMap redact(SingleCellReportMap value) {
            Builder builder = value.newBuilder();
            // Both fields are plain strings, so only unknown fields are removed.
            builder.clearUnknownFields();
            return builder.buildSingleCellReportMap();
        }
    }

    public static final class Builder extends Message.Builder<SingleCellReportMap, Builder> {
        /**
         * Mutable and without a setter; entries are added to it directly, as decode does.
         */
        public Map<String, String> reportDict;

        public String reportId;

        public Builder() {
            this.reportDict = Internal.newMutableMap();
        }

        public Builder setReportId(String reportId) {
            this.reportId = reportId;
            return this;
        }

        public SingleCellReportMap buildSingleCellReportMap() {
            // Attaches the unknown fields gathered through addUnknownField.
            return new SingleCellReportMap(this.reportDict, this.reportId, super.buildUnknownFields());
        }

        public SingleCellReportMap build() {
            return this.buildSingleCellReportMap();
        }
    }
}
