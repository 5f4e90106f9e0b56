/*
 * Defines a protobuf message with a single optional enum field, module_type, together with its
 * Builder and a Wire ProtoAdapter that encodes and decodes it. Decoding is unusual in one way: an
 * enum number with no DynamicModuleType constant is stored under tag 1 as an unknown varint
 * instead of being dropped. Because of this, encoding a decoded message writes the original number
 * back out even though module_type is null.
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

public final class DynamicModuleExtraInfo extends Message<DynamicModuleExtraInfo, DynamicModuleExtraInfo.Builder> {
    public static final ProtoAdapter<DynamicModuleExtraInfo> ADAPTER = new ProtoAdapter_DynamicModuleExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by the constructor or by decode: a message without tag 1 keeps module_type as
     * null.
     */
    public static final DynamicModuleType DEFAULT_MODULE_TYPE = DynamicModuleType.DYNAMIC_MODULE_TYPE_UNSPECIFIED;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DynamicModuleType#ADAPTER"
    )
    public final DynamicModuleType module_type;

    /**
     * Delegates with ByteString.EMPTY, so no unknown fields are attached.
     */
    public DynamicModuleExtraInfo(DynamicModuleType module_type) {
        this(module_type, ByteString.EMPTY);
    }

    public DynamicModuleExtraInfo(DynamicModuleType module_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module_type = module_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.module_type = module_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DynamicModuleExtraInfo)) return false;
        DynamicModuleExtraInfo o = (DynamicModuleExtraInfo) other;
        // Unknown fields are compared first. This includes any unrecognised enum number kept under
        // tag 1, so two messages with null module_type can still differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(module_type, o.module_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Hash is unknownFields().hashCode()*37 plus the enum's hash, or plus 0 when
            // module_type is null. It is cached in Message unless the result is 0.
            result = unknownFields().hashCode();
            result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (module_type != null) builder.append(", module_type=").append(module_type);
        // Drops the leading ", " of the first field. An unset module_type gives
        // "DynamicModuleExtraInfo{}", because replace clamps the end to the empty builder's
        // length.
        return builder.replace(0, 2, "DynamicModuleExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DynamicModuleExtraInfo, Builder> {
        public DynamicModuleType module_type;

        public Builder() {
        }

        public Builder module_type(DynamicModuleType module_type) {
            this.module_type = module_type;
            return this;
        }

        @Override
        public DynamicModuleExtraInfo build() {
            return new DynamicModuleExtraInfo(module_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DynamicModuleExtraInfo extends ProtoAdapter<DynamicModuleExtraInfo> {
        public ProtoAdapter_DynamicModuleExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DynamicModuleExtraInfo.class);
        }

        @Override
        public int encodedSize(DynamicModuleExtraInfo value) {
            // Must skip null exactly as encode does, so the size matches the bytes written.
            return (value.module_type != null ? DynamicModuleType.ADAPTER.encodedSizeWithTag(1, value.module_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DynamicModuleExtraInfo value) throws IOException {
            if (value.module_type != null) DynamicModuleType.ADAPTER.encodeWithTag(writer, 1, value.module_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DynamicModuleExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // For tag 1, an unrecognised enum number such as 10 makes the adapter throw
                    // instead of returning a value. The catch stores that number as a VARINT
                    // unknown field under tag 1 and leaves module_type unchanged (null if nothing
                    // was set before).
                    case 1: {
                        try {
                            builder.module_type(DynamicModuleType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    }
                    // Other tags are kept as raw unknown fields with their own wire type, so
                    // encode writes them back after module_type.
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
        public DynamicModuleExtraInfo redact(DynamicModuleExtraInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields also discards any unrecognised module_type number that
            // decode kept under tag 1.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
