/*
 * Holds a repeated list of Module messages under tag 1 and converts it to and from protobuf bytes
 * with the Wire runtime. The message is immutable: edits go through newBuilder, which hands out a
 * mutable copy, and build, which freezes it again. ADAPTER keeps fields with unrecognised tags as
 * raw unknownFields bytes, so they survive a decode and re-encode round trip.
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
import java.util.List;

import okio.ByteString;

public final class ModuleList extends Message<ModuleList, ModuleList.Builder> {
    public static final ProtoAdapter<ModuleList> ADAPTER = new ProtoAdapter_ModuleList();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Module> modules;

    public ModuleList(List<Module> modules) {
        this(modules, ByteString.EMPTY);
    }

    public ModuleList(List<Module> modules, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an immutable copy, so later edits to the caller's list or a builder's list do not
        // change this message.
        this.modules = Internal.immutableCopyOf("modules", modules);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so edits through it leave this message untouched.
        builder.modules = Internal.copyOf("modules", modules);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ModuleList)) return false;
        ModuleList o = (ModuleList) other;
        // Unknown bytes count toward equality, so equal module lists with different unrecognised
        // fields are not equal.
        return unknownFields().equals(o.unknownFields())
            && modules.equals(o.modules);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, where zero means not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + modules.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field starts with ", ", which the replace below swaps for the class name: ",
        // modules=[m]" becomes "ModuleList{modules=[m]}", and an empty list gives "ModuleList{}".
        if (!modules.isEmpty()) builder.append(", modules=").append(modules);
        return builder.replace(0, 2, "ModuleList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ModuleList, Builder> {
        public List<Module> modules;

        public Builder() {
            modules = Internal.newMutableList();
        }

        public Builder modules(List<Module> modules) {
            // Throws on a null element; the list is kept by reference until build copies it.
            Internal.checkElementsNotNull(modules);
            this.modules = modules;
            return this;
        }

        @Override
        public ModuleList build() {
            return new ModuleList(modules, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ModuleList extends ProtoAdapter<ModuleList> {

        ProtoAdapter_ModuleList() {
            super(FieldEncoding.LENGTH_DELIMITED, ModuleList.class);
        }

        @Override
        public int encodedSize(ModuleList moduleList) {
            int size = 0;
            // An empty list adds zero bytes; the total must match what encode writes.
            size += Module.ADAPTER.asRepeated().encodedSizeWithTag(1, moduleList.modules);
            return size + moduleList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ModuleList moduleList) throws IOException {
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, moduleList.modules);
            // Unknown fields are written after the known ones so their data is not lost.
            writer.writeBytes(moduleList.unknownFields());
        }

        @Override
        public ModuleList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; each tag-1 entry is appended in wire
            // order, so duplicates are kept.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.modules.add(Module.ADAPTER.decode(reader)); break;
                    default: {
                        // Other tags are read with the adapter for their own wire type and kept as
                        // unknown fields.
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
        public ModuleList redact(ModuleList value) {
            Builder builder = value.newBuilder();
            // Each module is redacted with Module's adapter, and unknown fields are dropped.
            Internal.redactElements(builder.modules, Module.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
