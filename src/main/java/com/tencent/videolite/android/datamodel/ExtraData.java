/*
 * Wire protobuf message whose only field, tag 1, maps int32 keys to Any values. The nested adapter
 * writes the map under tag 1 and then the preserved unknown-field bytes. On decode it merges each
 * tag-1 entry into a Builder's mutable map and keeps every other tag as an unknown field. The
 * constructor and newBuilder copy the map, so built instances stay unmodifiable while builders can
 * be edited.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.tencent.qqlive.protocol.pb.Any;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * Protobuf message holding extra data keyed by integer.
 */
public final class ExtraData extends Message<ExtraData, ExtraData.Builder> {
    
    public static final ProtoAdapter<ExtraData> ADAPTER = new ExtraDataAdapter();
    
    private static final long serialVersionUID = 0L;
    
    @WireField(
            tag=1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter="com.tencent.qqlive.protocol.pb.Any#ADAPTER")
    public final Map<Integer, Any> data;
    
    public ExtraData(Map<Integer, Any> data) {
        this(data, ByteString.EMPTY);
    }
    
    public ExtraData(Map<Integer, Any> data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The map is held as an immutable copy, so later changes to the caller's map do not reach
        // this message.
        this.data = com.squareup.wire.internal.Internal.immutableCopyOf("data", data);
    }
    
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so editing it leaves this instance's map unchanged.
        builder.data = com.squareup.wire.internal.Internal.copyOf("data", data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraData)) return false;
        ExtraData o = (ExtraData) other;
        return unknownFields().equals(o.unknownFields())
                && data.equals(o.data);
    }
    
    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // true hash of 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + data.hashCode();
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!data.isEmpty()) builder.append(", data=").append(data);
        // Each field is appended with a leading ", ", which replace swaps for the class name; with
        // an empty map the builder is empty and the result is "ExtraData{}".
        return builder.replace(0, 2, "ExtraData{").append('}').toString();
    }
    
    public static final class Builder extends Message.Builder<ExtraData, Builder> {
        public Map<Integer, Any> data;
        
        public Builder() {
            data = com.squareup.wire.internal.Internal.newMutableMap();
        }
        
        public ExtraData buildExtraData() {
            return new ExtraData(data, super.buildUnknownFields());
        }
        
        @Override
        public ExtraData build() {
            return buildExtraData();
        }
    }
    
    private static final class ExtraDataAdapter extends ProtoAdapter<ExtraData> {
        /**
         * Builds a map adapter that handles every map entry as its own tag-1 key/value record.
         */
        private final ProtoAdapter<Map<Integer, Any>> mapAdapter = newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);
        
        ExtraDataAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraData.class);
        }
        
        @Override
        public int encodedSize(ExtraData value) {
            // The size counts the map records plus the raw unknown bytes, in the same order that
            // encode writes them.
            return mapAdapter.encodedSizeWithTag(1, value.data)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, ExtraData value) throws IOException {
            mapAdapter.encodeWithTag(writer, 1, value.data);
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public ExtraData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Read tags until the end of the message; unrecognised tags are kept as unknown fields
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each decode call reads one entry record, and putAll merges it into the
                    // builder, so a key seen twice keeps its last value.
                    case 1: builder.data.putAll(mapAdapter.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the value so that encode
                        // can write it back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the message that beginMessage opened, using the same token, before the result
            // is built.
            reader.endMessage(token);
            return builder.buildExtraData();
        }
        
        @Override
        public ExtraData redact(ExtraData value) {
            Builder builder = value.newBuilder();
            com.squareup.wire.internal.Internal.redactElements(builder.data, Any.ADAPTER);
            // Unknown fields are dropped from the redacted copy, because their contents cannot be
            // checked for sensitive values.
            builder.clearUnknownFields();
            return builder.buildExtraData();
        }
    }
    
}
