/*
 * Holds a protobuf message whose one declared field is a string-to-string map under tag 1, and
 * converts it to and from protobuf bytes through the Wire library. Values are assembled in
 * OperationBuilder, whose build passes the map and any collected unknown bytes to the constructor,
 * and newBuilder turns a message back into a builder. ADAPTER does the byte work: encode writes
 * the map entries and then the kept unknown bytes, while decode reads tags into a fresh builder
 * and finishes with build. equals and hashCode both count the unknown bytes; toString leaves them
 * out.
 */
package trpc.vector_layout.page_view;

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

public final class Operation extends Message<Operation, Operation.OperationBuilder> {
    public static final ProtoAdapter<Operation> ADAPTER = new OperationAdapter();

    /**
     * serialVersionUID: 0
     */
    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> params;

    public Operation(Map<String, String> params) {
        this(params, ByteString.EMPTY);
    }

    public Operation(Map<String, String> params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf stores a read-only copy, so later edits to the map passed in,
        // such as a builder's map, do not show up in this message.
        this.params = Internal.immutableCopyOf("params", params);
    }

    @Override
    public OperationBuilder newBuilder() {
        OperationBuilder builder = new OperationBuilder();
        // The builder gets its own mutable copy, so editing it leaves this message's read-only map
        // untouched.
        builder.params = Internal.copyOf("params", params);
        builder.addUnknownFields(this.unknownFields());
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
        // The unknown bytes are compared too, so two messages with equal params but different
        // unrecognized fields are not equal.
        return Internal.equals(this.unknownFields(), o.unknownFields())
                && this.params.equals(o.params);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the field inherited from Message, and zero means not yet computed,
        // so a message whose hash really comes out as zero recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.params.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.params.isEmpty()) {
            builder.append(", params=");
            builder.append(this.params);
        }
        // Each present field is appended with a leading comma and space, and replacing the first
        // two characters swaps that separator for the class prefix; with empty params the buffer
        // is empty, replace clamps its end to the length, and the result is Operation{}.
        return builder.replace(0, 2, "Operation{").append('}').toString();
    }

    public static final class OperationBuilder extends Builder<Operation, OperationBuilder> {
        public Map<String, String> params;

        public OperationBuilder() {
            this.params = Internal.newMutableMap();
        }

        /**
         * Wire's check rejects null keys or values, and then the caller's map itself is kept
         * rather than a copy; build later takes the read-only copy.
         */
        public OperationBuilder setParams(Map<String, String> params) {
            Internal.checkElementsNotNull(params);
            this.params = params;
            return this;
        }

        @Override
        public Operation build() {
            return new Operation(this.params, super.buildUnknownFields());
        }
    }

    public static final class OperationAdapter extends ProtoAdapter<Operation> {
        public final ProtoAdapter<Map<String, String>> paramsAdapter;

        public OperationAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
            this.paramsAdapter = ProtoAdapter.newMapAdapter(
                    ProtoAdapter.STRING,
                    ProtoAdapter.STRING
            );
        }

        @Override
        public int encodedSize(Operation value) {
            // Must match the bytes encode writes: for params {k=v} each entry is a nested message
            // of key (tag, length, 1 byte) and value (3 bytes), 6 bytes, plus one tag byte and one
            // length byte, 8 in total, to which the unknown bytes are added as is.
            return this.paramsAdapter.encodedSizeWithTag(1, value.params)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Operation value) throws IOException {
            this.paramsAdapter.encodeWithTag(writer, 1, value.params);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Operation decode(ProtoReader reader) throws IOException {
            OperationBuilder builder = new OperationBuilder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the enclosing message is used up, which ends the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each map entry arrives as its own tag-1 field, so entries are merged
                        // into the builder's map, and a key seen twice keeps its last value.
                        builder.params.putAll(this.paramsAdapter.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read raw in its own wire encoding and kept, so encode
                        // can write it back after the known field.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Operation redact(Operation value) {
            // Redaction here only drops the unknown bytes; params is kept as it is.
            OperationBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
