/*
 * Defines a Wire protobuf message that pairs an optional ModuleType (field 1) with an ordered list
 * of Module entries (field 2), plus its codec, builder and the enum. Instances are immutable: the
 * constructors freeze the list, and newBuilder hands back a mutable copy to edit and rebuild. The
 * nested adapter writes field 1, then field 2, then any preserved unknown bytes. When decoding it
 * routes each tag into a Builder, keeping unrecognised tags and unrecognised enum numbers as
 * unknown fields so that re-encoding writes them back out. The inherited hashCode field caches the
 * computed hash.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class DisplayInPlayerModuleConfig extends Message<DisplayInPlayerModuleConfig, DisplayInPlayerModuleConfig.Builder> {
    /**
     * Shared codec for this message; the constructor passes it to Message so encoding and
     * redaction of any instance go through it.
     */
    public static final ProtoAdapter<DisplayInPlayerModuleConfig> ADAPTER = new ProtoAdapter_DisplayInPlayerModuleConfig();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply this constant, so a message decoded without tag 1
     * keeps module_type as null.
     */
    public static final ModuleType DEFAULT_MODULE_TYPE = ModuleType.TYPE_UNSPECIFIED;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DisplayInPlayerModuleConfig$ModuleType#ADAPTER"
    )
    public final ModuleType module_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Module> extra_modules;

    public DisplayInPlayerModuleConfig(ModuleType module_type, List<Module> extra_modules) {
        this(module_type, extra_modules, ByteString.EMPTY);
    }

    public DisplayInPlayerModuleConfig(ModuleType module_type, List<Module> extra_modules, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module_type = module_type;
        // Internal.immutableCopyOf gives the message its own unmodifiable list, so a builder or
        // caller list changed after construction cannot alter this instance.
        this.extra_modules = Internal.immutableCopyOf("extra_modules", extra_modules);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.module_type = module_type;
        // The builder gets a mutable copy, so adding to builder.extra_modules never touches this
        // message's frozen list.
        builder.extra_modules = Internal.copyOf("extra_modules", extra_modules);
        // Carrying the unknown bytes over keeps tags this class does not know through a
        // newBuilder().build() round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DisplayInPlayerModuleConfig)) return false;
        DisplayInPlayerModuleConfig o = (DisplayInPlayerModuleConfig) other;
        // Unknown fields take part in equality, so two configs with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(module_type, o.module_type)
                && extra_modules.equals(o.extra_modules);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks "not yet computed"; a hash that really is zero is simply recomputed on every
        // call, with the same result.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
            result = result * 37 + extra_modules.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (module_type != null) builder.append(", module_type=").append(module_type);
        if (!extra_modules.isEmpty()) builder.append(", extra_modules=").append(extra_modules);
        // Every part starts with ", ", and replace(0, 2, ...) swaps the first ", " for the class
        // name. With only TYPE_INTRO set this gives
        // "DisplayInPlayerModuleConfig{module_type=TYPE_INTRO}", and with nothing set it gives
        // "DisplayInPlayerModuleConfig{}".
        return builder.replace(0, 2, "DisplayInPlayerModuleConfig{").append('}').toString();
    }

    public static final class ProtoAdapter_DisplayInPlayerModuleConfig extends ProtoAdapter<DisplayInPlayerModuleConfig> {
        public ProtoAdapter_DisplayInPlayerModuleConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, DisplayInPlayerModuleConfig.class);
        }

        @Override
        public int encodedSize(DisplayInPlayerModuleConfig value) {
            // Must agree with encode byte for byte: a null module_type and an empty list each add
            // 0, and unknown bytes are counted at their raw length.
            return (value.module_type != null ? ModuleType.ADAPTER.encodedSizeWithTag(1, value.module_type) : 0)
                    + Module.ADAPTER.asRepeated().encodedSizeWithTag(2, value.extra_modules)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DisplayInPlayerModuleConfig value) throws IOException {
            if (value.module_type != null) ModuleType.ADAPTER.encodeWithTag(writer, 1, value.module_type);
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.extra_modules);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DisplayInPlayerModuleConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.module_type(ModuleType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no constant, such as 9, is kept as a varint
                            // unknown field under tag 1 so it is written back on re-encode.
                            // module_type keeps whatever value an earlier tag 1 gave it, or null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // Each occurrence of tag 2 appends one Module, so the list keeps the order
                        // the elements had on the wire.
                        builder.extra_modules.add(Module.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // Any other tag is read using its own wire encoding and saved as unknown
                        // rather than dropped.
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
        public DisplayInPlayerModuleConfig redact(DisplayInPlayerModuleConfig value) {
            Builder builder = value.newBuilder();
            // Redaction runs each Module through its own redact and removes the unknown fields,
            // while module_type passes through unchanged.
            Internal.redactElements(builder.extra_modules, Module.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<DisplayInPlayerModuleConfig, Builder> {
        public ModuleType module_type;

        public List<Module> extra_modules;

        public Builder() {
            // Starts with an empty mutable list so decode can add elements without first calling
            // extra_modules(List).
            extra_modules = Internal.newMutableList();
        }

        public Builder module_type(ModuleType module_type) {
            this.module_type = module_type;
            return this;
        }

        public Builder extra_modules(List<Module> extra_modules) {
            // Null elements are rejected here, but the list itself is stored as given, so changes
            // the caller makes before build still show up in the built message.
            Internal.checkElementsNotNull(extra_modules);
            this.extra_modules = extra_modules;
            return this;
        }

        @Override
        public DisplayInPlayerModuleConfig build() {
            return new DisplayInPlayerModuleConfig(module_type, extra_modules, super.buildUnknownFields());
        }
    }


    public enum ModuleType implements WireEnum {
        TYPE_UNSPECIFIED(0),
        TYPE_INTRO(1),
        TYPE_RECOMMEND_LIST(2),
        TYPE_EPISODE_LIST(3);

        /**
         * Decoding a number with no matching constant throws EnumConstantNotFoundException, which
         * decode above catches.
         */
        public static final ProtoAdapter<ModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(ModuleType.class);

        private final int value;

        private ModuleType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static ModuleType fromValue(int value) {
            // For example, fromValue(2) gives TYPE_RECOMMEND_LIST, and negative numbers fall to
            // the default branch like any unlisted one.
            switch (value) {
                case 0:
                    return TYPE_UNSPECIFIED;
                case 1:
                    return TYPE_INTRO;
                case 2:
                    return TYPE_RECOMMEND_LIST;
                case 3:
                    return TYPE_EPISODE_LIST;
                default:
                    return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
