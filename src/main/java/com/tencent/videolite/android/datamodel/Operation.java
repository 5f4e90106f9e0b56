/*
 * Operation is an immutable Wire protobuf message with an optional OperationType enum (tag 1), an
 * optional Any payload (tag 2), a string-to-string report map (tag 3) and an optional report id
 * string (tag 4). OperationProtoAdapter sizes, writes and reads these fields in tag order,
 * building results through OperationBuilder, and its redact runs the payload through the Any
 * adapter's redaction and drops unknown data. Unrecognised tags, and enum numbers OperationType
 * does not define, are kept as unknown fields and re-emitted after the known ones on encode.
 * newBuilder copies a message into a mutable builder for edits.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.Any;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class Operation extends Message<Operation, Operation.OperationBuilder> {
    /**
     * Single adapter instance handed to the Message base class and used for every encode and
     * decode of an Operation.
     */
    public static final ProtoAdapter<Operation> ADAPTER = new OperationProtoAdapter();
    public static final OperationType DEFAULT_OPERATION_TYPE = OperationType.OPERATION_TYPE_ACTION;
    public static final String DEFAULT_REPORT_ID = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.videolite.android.datamodel.OperationType#ADAPTER", tag = 1)
    public final OperationType operation_type;
    /**
     * Handled only as an Any message: this class sizes, encodes and redacts it through Any.ADAPTER
     * but never looks inside.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER", tag = 2)
    public final Any operation;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String report_id;

    private static final class OperationProtoAdapter extends ProtoAdapter<Operation> {
        /**
         * Built once per adapter; each map entry is written as its own tag-3 record with a string
         * key and value.
         */
        private final ProtoAdapter<Map<String, String>> reportDictAdapter;

        OperationProtoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
            this.reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(Operation value) {
            // Sums the tagged sizes of present fields plus the unknown bytes; it has to equal the
            // byte count encode produces, because a nested Operation's length prefix is taken from
            // it. Example: report_id "id1" alone costs 1 tag byte + 1 length byte + 3 bytes = 5.
            int sizeWithTag;
            int sizeWithTag2;
            int sizeWithTag3 = 0;
            if (value.operation_type != null) {
                sizeWithTag = OperationType.ADAPTER.encodedSizeWithTag(1, value.operation_type);
            } else {
                sizeWithTag = 0;
            }
            if (value.operation != null) {
                sizeWithTag2 = Any.ADAPTER.encodedSizeWithTag(2, value.operation);
            } else {
                sizeWithTag2 = 0;
            }
            // An empty map sizes to 0, and the constructor keeps report_dict non-null.
            int encodedSizeWithTag = this.reportDictAdapter.encodedSizeWithTag(3, value.report_dict);
            if (value.report_id != null) {
                sizeWithTag3 = ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_id);
            }
            return ((encodedSizeWithTag + ((sizeWithTag + sizeWithTag2) + sizeWithTag3)) + value.unknownFields().size());
        }

        @Override
        public void encode(ProtoWriter writer, Operation value) throws IOException {
            // Absent optional fields are skipped entirely rather than written as defaults, so
            // decode leaves them null.
            if (value.operation_type != null) {
                OperationType.ADAPTER.encodeWithTag(writer, 1, value.operation_type);
            }
            if (value.operation != null) {
                Any.ADAPTER.encodeWithTag(writer, 2, value.operation);
            }
            this.reportDictAdapter.encodeWithTag(writer, 3, value.report_dict);
            if (value.report_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_id);
            }
            // Unknown fields, including enum numbers saved during decode, are appended after the
            // known fields byte for byte.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Operation decode(ProtoReader value) throws IOException {
            OperationBuilder builder = new OperationBuilder();
            // The token from beginMessage must be passed to endMessage to leave this message's
            // bounds; nextTag returns -1 once the message is used up.
            long token = value.beginMessage();
            while (true) {
                int tag = value.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                // If the number matches no OperationType, decoding throws before
                                // the setter runs, so operationType stays unset and the message
                                // reads it as null.
                                builder.setOperationType(OperationType.ADAPTER.decode(value));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                // unknown enum values are kept as raw varints
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            // A repeated tag 2 replaces the earlier payload rather than merging
                            // with it.
                            builder.setOperation(Any.ADAPTER.decode(value));
                            break;
                        case 3:
                            // Each map entry is a separate tag-3 record; a key seen twice keeps
                            // the later value.
                            builder.reportDict.putAll(this.reportDictAdapter.decode(value));
                            break;
                        case 4:
                            builder.setReportId(ProtoAdapter.STRING.decode(value));
                            break;
                        default:
                            // Any other tag is stored raw with the wire encoding peeked from its
                            // key, so encode can reproduce it.
                            FieldEncoding fieldEncoding = value.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(value));
                            break;
                    }
                } else {
                    break;
                }
            }
            value.endMessage(token);
            return builder.buildOperation();
        }

        @Override
        public Operation redact(Operation value) {
            // Redacts a copy: only the Any payload goes through redaction, operation_type,
            // report_dict and report_id keep their values, and all unknown fields, saved enum
            // numbers included, are discarded.
            OperationBuilder builder = value.newBuilder();
            if (builder.operation != null) {
                builder.operation = Any.ADAPTER.redact(builder.operation);
            }
            builder.clearUnknownFields();
            return builder.buildOperation();
        }
    }

    public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict, String report_id) {
        // Convenience form with no unknown fields.
        this(operation_type, operation, report_dict, report_id, ByteString.EMPTY);
    }

    public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict, String report_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation_type = operation_type;
        this.operation = operation;
        // Copied into an immutable map so later edits to the builder's map cannot change this
        // message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.report_id = report_id;
    }

    @Override
    public OperationBuilder newBuilder() {
        OperationBuilder builder = new OperationBuilder();
        builder.operationType = this.operation_type;
        builder.operation = this.operation;
        // The builder gets a mutable copy of the map; the other fields are handed over by
        // reference.
        builder.reportDict = Internal.copyOf("report_dict", this.report_dict);
        builder.reportId = this.report_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Operation)) {
            return false;
        }
        Operation o = (Operation) other;
        // Unknown fields are compared first, so messages that differ only in unrecognised data,
        // such as an enum number OperationType lacks, are unequal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.operation_type, o.operation_type) || !Internal.equals(this.operation, o.operation) || !this.report_dict.equals(o.report_dict) || !Internal.equals(this.report_id, o.report_id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed; a hash that really
        // is 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        int hashCode = unknownFields().hashCode() * 37;
        if (this.operation_type != null) {
            result2 = this.operation_type.hashCode();
        } else {
            result2 = 0;
        }
        // result and result2 are reused as scratch values; the fold runs unknownFields,
        // operation_type, operation, report_dict, report_id, multiplying by 37 at each step, with
        // nulls counting as 0.
        int result3 = (hashCode + result2) * 37;
        if (this.operation != null) {
            result = this.operation.hashCode();
        } else {
            result = 0;
        }
        result = ((result3 + result) * 37) + this.report_dict.hashCode();
        result2 = ((result * 37) + (this.report_id != null ? this.report_id.hashCode() : 0));
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        // Each present field gets a ", " prefix and the first two characters are swapped for the
        // class name: OPERATION_TYPE_ACTION alone gives ", operation_type=OPERATION_TYPE_ACTION"
        // and then "Operation{operation_type=OPERATION_TYPE_ACTION}", while an empty message
        // yields "Operation{}".
        StringBuilder builder = new StringBuilder();
        if (this.operation_type != null) {
            builder.append(", operation_type=");
            builder.append(this.operation_type);
        }
        if (this.operation != null) {
            builder.append(", operation=");
            builder.append(this.operation);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        if (this.report_id != null) {
            builder.append(", report_id=");
            builder.append(this.report_id);
        }
        return builder.replace(0, 2, "Operation{").append('}').toString();
    }

    public static final class OperationBuilder extends Message.Builder<Operation, OperationBuilder> {
        public Any operation;
        public OperationType operationType;
        /**
         * Starts empty and mutable; with no setter, decode and callers add entries to it directly.
         */
        public Map<String, String> reportDict = Internal.newMutableMap();
        public String reportId;

        public OperationBuilder setOperationType(OperationType operationType) {
            this.operationType = operationType;
            return this;
        }

        public OperationBuilder setOperation(Any operation) {
            this.operation = operation;
            return this;
        }

        public OperationBuilder setReportId(String reportId) {
            this.reportId = reportId;
            return this;
        }

        public Operation buildOperation() {
            // Unknown fields collected in the builder are attached, and the constructor copies the
            // map, so the builder can keep being edited afterwards.
            return new Operation(this.operationType, this.operation, this.reportDict, this.reportId, super.buildUnknownFields());
        }

        @Override
        public Operation build() {
            return buildOperation();
        }
    }
}
