/*
 * Carries a request naming one task id and a string-to-string map of extra data, and converts it
 * to and from protobuf bytes through the Wire library. The nested ProtoAdapter writes task_id and
 * then the map, and also writes any unknown fields the message carries. Decoding runs the other
 * way: it fills a Builder field by field, keeps tags it does not recognise as unknown fields, and
 * calls build(). To change a message, call newBuilder(), set fields and build again, because every
 * field of the message is final.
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

public final class DokiTaskReportRequest extends Message<DokiTaskReportRequest, DokiTaskReportRequest.Builder> {
    public static final ProtoAdapter<DokiTaskReportRequest> ADAPTER = new ProtoAdapter_DokiTaskReportRequest();

    public static final String PB_METHOD_NAME = "DokiTaskReport";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "DokiTaskService";

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class puts this value in place of a null task_id; an unset id stays null.
     */
    public static final TaskId DEFAULT_TASK_ID = TaskId.TASK_ID_UNSPECIFIED;

    /**
     * 任务id
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.TaskId#ADAPTER"
    )
    public final TaskId task_id;

    /**
     * 扩展字段
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> ext_data;

    /**
     * Starts with empty unknown fields, for messages built in code rather than decoded.
     */
    public DokiTaskReportRequest(TaskId task_id, Map<String, String> ext_data) {
        this(task_id, ext_data, ByteString.EMPTY);
    }

    public DokiTaskReportRequest(TaskId task_id, Map<String, String> ext_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.task_id = task_id;
        // The map goes through Wire's copy helper, so equals, hashCode and the size and encode
        // methods read ext_data with no null check.
        this.ext_data = Internal.immutableCopyOf("ext_data", ext_data);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.task_id = task_id;
        // The builder gets its own mutable copy, so editing the builder's map does not change this
        // message.
        builder.ext_data = Internal.copyOf("ext_data", ext_data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiTaskReportRequest)) return false;
        DokiTaskReportRequest o = (DokiTaskReportRequest) other;
        // Unknown fields are part of equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(task_id, o.task_id)
                && ext_data.equals(o.ext_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed. With
        // unknown hash 1, task hash 2 and map hash 3 the result is (1*37+2)*37+3 = 1446.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
            result = result * 37 + ext_data.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (task_id != null) builder.append(", task_id=").append(task_id);
        if (!ext_data.isEmpty()) builder.append(", ext_data=").append(ext_data);
        // Each part starts with ", ", and the first two characters are replaced by the class name.
        // With no fields set, the empty buffer becomes "DokiTaskReportRequest{}".
        return builder.replace(0, 2, "DokiTaskReportRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiTaskReportRequest, Builder> {
        public TaskId task_id;

        public Map<String, String> ext_data;

        public Builder() {
            // Starts as an empty mutable map so that decode can putAll into it.
            ext_data = Internal.newMutableMap();
        }

        /**
         * 扩展字段
         */
        public Builder ext_data(Map<String, String> ext_data) {
            // Checks the entries, then keeps the caller's map reference; only the constructor
            // called from build() copies it.
            Internal.checkElementsNotNull(ext_data);
            this.ext_data = ext_data;
            return this;
        }

        /**
         * 任务id
         */
        public Builder task_id(TaskId task_id) {
            this.task_id = task_id;
            return this;
        }

        @Override
        public DokiTaskReportRequest build() {
            return new DokiTaskReportRequest(task_id, ext_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DokiTaskReportRequest extends ProtoAdapter<DokiTaskReportRequest> {
        private final ProtoAdapter<Map<String, String>> ext_data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_DokiTaskReportRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiTaskReportRequest.class);
        }

        @Override
        public int encodedSize(DokiTaskReportRequest value) {
            // Must add up the same fields and tags that encode writes, or the length prefix of an
            // enclosing message will be wrong.
            return (value.task_id != null ? TaskId.ADAPTER.encodedSizeWithTag(1, value.task_id) : 0)
                    + ext_data.encodedSizeWithTag(2, value.ext_data)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiTaskReportRequest value) throws IOException {
            if (value.task_id != null) TaskId.ADAPTER.encodeWithTag(writer, 1, value.task_id);
            ext_data.encodeWithTag(writer, 2, value.ext_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiTaskReportRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                    try {
                        // An enum number with no TaskId constant is not dropped. It is kept as an
                        // unknown varint on tag 1, so it is written back out unchanged.
                        builder.task_id(TaskId.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                    // Map entries that arrive under repeated tag-2 records build up here. A later
                    // entry with the same key overwrites the earlier one.
                    case 2: builder.ext_data.putAll(ext_data.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by their wire encoding and kept, so
                        // re-encoding keeps them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage and closes this message's bounds in the reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiTaskReportRequest redact(DokiTaskReportRequest value) {
            Builder builder = value.newBuilder();
            // This message has no fields to blank, so redacting only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
