/*
 * Describes one operation as an immutable Wire protobuf message: its type, a payload wrapped in an
 * Any message, a string-to-string report map and a report id. Values are made with Builder or the
 * constructors, copied back into a Builder by newBuilder, and converted to and from bytes by the
 * nested adapter held in ADAPTER. The adapter writes non-null fields under tags 1 to 4 and encodes
 * the map as one entry record per key. It keeps unrecognised tags and unknown enum numbers as
 * unknown fields, so they are written out again on encode.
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

public final class Operation extends Message<Operation, Operation.Builder> {
    public static final ProtoAdapter<Operation> ADAPTER = new ProtoAdapter_Operation();

    private static final long serialVersionUID = 0L;

    /**
     * A null operation_type stays null rather than taking this value, and is then omitted when
     * encoding.
     */
    public static final OperationType DEFAULT_OPERATION_TYPE = OperationType.OPERATION_TYPE_ACTION;

    public static final String DEFAULT_REPORT_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.OperationType#ADAPTER"
    )
    public final OperationType operation_type;


    /**
     * Encoded as a nested message under tag 2. redact passes it through Any.ADAPTER's own
     * redaction.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any operation;

    /**
     * Keys and values are both strings. The map is never null once constructed, and an empty map
     * writes no bytes.
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )

    public final Map<String, String> report_dict;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_id;

    public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict, String report_id) {
        this(operation_type, operation, report_dict, report_id, ByteString.EMPTY);
    }

    public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict, String report_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.operation_type = operation_type;
        this.operation = operation;
        // equals, hashCode and toString call methods on report_dict directly, so the map stored
        // here must not be null.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.report_id = report_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.operation_type = operation_type;
        builder.operation = operation;
        // decode and callers call putAll on builder.report_dict, so the builder needs the map
        // Internal.copyOf returns rather than this message's immutable map.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.report_id = report_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Operation)) return false;
        Operation o = (Operation) other;
        // Map equality ignores entry order, so dictionaries decoded from entries in different
        // orders still compare equal. Unknown fields also count toward equality.
        return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(operation_type, o.operation_type)
        && Internal.equals(operation, o.operation)
        && report_dict.equals(o.report_dict)
        && Internal.equals(report_id, o.report_id);
    }

    @Override
    public int hashCode() {
        // Cached in the hashCode field inherited from Message. A computed value of 0 is not kept
        // as the cache and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (operation_type != null) builder.append(", operation_type=").append(operation_type);
        if (operation != null) builder.append(", operation=").append(operation);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (report_id != null) builder.append(", report_id=").append(report_id);
        // Strips the leading ", " in favour of the class prefix. For example, a message with only
        // report_id "r1" gives "Operation{report_id=r1}", and an empty map is left out.
        return builder.replace(0, 2, "Operation{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Operation, Builder> {
        public OperationType operation_type;

        public Any operation;

        public Map<String, String> report_dict;

        public String report_id;

        public Builder() {
            // Starts with an empty mutable map so that decode can merge entries in without a map
            // being set first.
            report_dict = Internal.newMutableMap();
        }

        public Builder operation_type(OperationType operation_type) {
            this.operation_type = operation_type;
            return this;
        }

        public Builder operation(Any operation) {
            this.operation = operation;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // The entries are checked before the map is stored. The map is then kept by reference,
            // so changes to it before build() show up in the built message.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder report_id(String report_id) {
            this.report_id = report_id;
            return this;
        }

        @Override
        public Operation build() {
            return new Operation(operation_type, operation, report_dict, report_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Operation extends ProtoAdapter<Operation> {
        /**
         * Built once per adapter instance. It handles the map as repeated tag-3 records, each
         * holding one key and one value.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_Operation() {
            super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
            this.report_dict = ProtoAdapter.newMapAdapter(STRING, STRING);
        }

        @Override
        public int encodedSize(Operation value) {
            // Must match the bytes encode writes exactly, using the same null checks. For the map,
            // each entry counts its own tag, length prefix and key and value fields.
            return (value.operation_type != null ? OperationType.ADAPTER.encodedSizeWithTag(1, value.operation_type) : 0)
            + (value.operation != null ? Any.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
            + report_dict.encodedSizeWithTag(3, value.report_dict)
            + (value.report_id != null ? STRING.encodedSizeWithTag(4, value.report_id) : 0)
            + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Operation value) throws IOException {
            if (value.operation_type != null) OperationType.ADAPTER.encodeWithTag(writer, 1, value.operation_type);
            if (value.operation != null) Any.ADAPTER.encodeWithTag(writer, 2, value.operation);
            // Written in tag order between the optional fields. Unknown fields go last, after
            // report_id.
            report_dict.encodeWithTag(writer, 3, value.report_dict);
            if (value.report_id != null) STRING.encodeWithTag(writer, 4, value.report_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Operation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // An unknown enum number, for example 42, leaves operation_type null.
                            // The number is saved as an unknown varint under tag 1, so it is
                            // written back on encode.
                            builder.operation_type(OperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.operation(Any.ADAPTER.decode(reader)); break;
                    // Each tag-3 record decodes to a one-entry map that is merged into the
                    // builder's map. If a key repeats, the later entry wins.
                    case 3: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 4: builder.report_id(STRING.decode(reader)); break;
                    // Any other tag is read raw according to its wire type and kept as an unknown
                    // field.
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
        public Operation redact(Operation value) {
            Builder builder = value.newBuilder();
            // Only the Any payload is redacted. report_dict and report_id are kept unchanged, and
            // the unknown fields are dropped.
            if (builder.operation != null) builder.operation = Any.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
