/*
 * Immutable Wire protobuf message with one enum field, device_source_type at tag 1, plus any
 * unrecognised fields kept as raw bytes. To change a value, call newBuilder, set fields on the
 * Builder, then call build. ADAPTER does the wire work. encode writes tag 1 only when the field is
 * non-null and then replays the stored unknown bytes. decode reads tags into a Builder.
 * encodedSize must sum exactly what encode writes.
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

import okio.ByteString;

public final class DeviceSourceInfo extends Message<DeviceSourceInfo, DeviceSourceInfo.Builder> {
    public static final ProtoAdapter<DeviceSourceInfo> ADAPTER = new ProtoAdapter_DeviceSourceInfo();

    /**
     * The constructors, the Builder and decode never apply this default; a missing tag 1 leaves
     * device_source_type null.
     */
    public static final DeviceSourceType DEFAULT_DEVICE_SOURCE_TYPE = DeviceSourceType.DEVICE_SOURCE_TYPE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DeviceSourceType#ADAPTER"
    )
    public final DeviceSourceType device_source_type;

    /**
     * Convenience constructor for messages built in code: there are no unknown fields, so
     * ByteString.EMPTY is passed.
     */
    public DeviceSourceInfo(DeviceSourceType device_source_type) {
        this(device_source_type, ByteString.EMPTY);
    }

    public DeviceSourceInfo(DeviceSourceType device_source_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.device_source_type = device_source_type;
    }

    /**
     * Copies the field and the unknown-field bytes into a fresh Builder, so a changed copy can be
     * built while this instance stays as it is.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.device_source_type = device_source_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeviceSourceInfo)) return false;
        DeviceSourceInfo o = (DeviceSourceInfo) other;
        // Unknown fields take part in equality, so two messages with the same device_source_type
        // but different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(device_source_type, o.device_source_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that works out to 0 is recomputed on every call; a null field adds 0, matching the
        // null-safe equals.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (device_source_type != null ? device_source_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (device_source_type != null) builder.append(", device_source_type=").append(device_source_type);
        // Each present field is appended with a leading ", " and replace(0, 2, ...) swaps that
        // first separator for the class prefix; with no field set the builder is empty, the end
        // index is clamped, and the result is "DeviceSourceInfo{}".
        return builder.replace(0, 2, "DeviceSourceInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DeviceSourceInfo, Builder> {
        public DeviceSourceType device_source_type;

        public Builder() {
        }

        public Builder device_source_type(DeviceSourceType device_source_type) {
            this.device_source_type = device_source_type;
            return this;
        }

        @Override
        public DeviceSourceInfo build() {
            // buildUnknownFields gathers the bytes from every addUnknownField call, whether made
            // by decode or copied in by newBuilder.
            return new DeviceSourceInfo(device_source_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DeviceSourceInfo extends ProtoAdapter<DeviceSourceInfo> {
        public ProtoAdapter_DeviceSourceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DeviceSourceInfo.class);
        }

        @Override
        public int encodedSize(DeviceSourceInfo value) {
            // Must match encode byte for byte, because a length-delimited message nested in
            // another is prefixed with this size; example: DEVICE_SOURCE_TYPE_TV takes 1 key byte
            // plus 1 varint byte for value 2, so 2 plus the unknown bytes.
            return (value.device_source_type != null ? DeviceSourceType.ADAPTER.encodedSizeWithTag(1, value.device_source_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeviceSourceInfo value) throws IOException {
            if (value.device_source_type != null) DeviceSourceType.ADAPTER.encodeWithTag(writer, 1, value.device_source_type);
            // Unknown fields are written after tag 1, so after a round trip they follow the known
            // field whatever their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DeviceSourceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes of this message, bounded by beginMessage, are used
            // up; a repeated tag 1 overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.device_source_type(DeviceSourceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The enum adapter throws when the number has no DeviceSourceType
                            // constant (fromValue gives null outside 0 to 3); the number is kept
                            // as a varint unknown field so re-encoding preserves it, and
                            // device_source_type keeps its earlier value or null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags other than 1 are read with the raw adapter for their wire type and
                        // stored with that encoding, so fields this class does not declare survive
                        // decode and encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the bounded read opened by beginMessage; the token must be the one
            // that call returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DeviceSourceInfo redact(DeviceSourceInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are stripped; device_source_type carries no redaction
            // marker, so it is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
