/*
 * Holds one module as an immutable protobuf message with three optional strings (tags 1, 4 and 6),
 * an optional nested ExtraData (tag 5), a repeated list of Section messages (tag 2) and a
 * string-to-string map (tag 3). The adapter decodes by filling a Builder and calling build(),
 * whose constructor freezes the list and the map; newBuilder() hands back mutable copies for
 * editing. Encoding walks the fields in declaration order, so tag 5 goes out before tags 2 and 3,
 * and then appends any unknown fields kept from decoding. Redaction recurses into ExtraData and
 * into each Section and drops unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class Module extends Message<Module, Module.Builder> {
    public static final ProtoAdapter<Module> ADAPTER = new ProtoAdapter_Module();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied by the constructor or the builder: a string left unset stays
     * null and is left out of the encoding and of toString().
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_MERGE_ID = "";
    public static final String DEFAULT_UNIQUE_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String id;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER")
    public final ExtraData extra_any_data;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.Section#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Section> sections;

    /**
     * On the wire, each map entry is its own tag-3 record holding one key and one value.
     */
    @WireField(tag = 3, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> report_dict;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String merge_id;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String unique_id;

    public Module(String id, ExtraData extra_any_data, List<Section> sections, Map<String, String> report_dict, String merge_id, String unique_id) {
        this(id, extra_any_data, sections, report_dict, merge_id, unique_id, ByteString.EMPTY);
    }

    /**
     * The strings and the ExtraData reference are stored as given and may be null; the list and
     * the map are frozen into immutable copies, and a null list or map is rejected.
     */
    public Module(String id, ExtraData extra_any_data, List<Section> sections, Map<String, String> report_dict, String merge_id, String unique_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.extra_any_data = extra_any_data;
        this.sections = Internal.immutableCopyOf("sections", sections);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.merge_id = merge_id;
        this.unique_id = unique_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.extra_any_data = extra_any_data;
        // The list and the map are copied into mutable containers, so edits made through the
        // builder leave this message unchanged.
        builder.sections = Internal.copyOf("sections", sections);
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.merge_id = merge_id;
        builder.unique_id = unique_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Module)) return false;
        Module o = (Module) other;
        // Optional fields are compared through Internal.equals, so two nulls count as equal; the
        // list and the map are never null here and are compared directly.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(id, o.id)
            && Internal.equals(extra_any_data, o.extra_any_data)
            && sections.equals(o.sections)
            && report_dict.equals(o.report_dict)
            && Internal.equals(merge_id, o.merge_id)
            && Internal.equals(unique_id, o.unique_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0 at its step. For example, with unknown-field hash u and id
            // unset, the result after this line is u*37, and each later line multiplies by 37
            // again before adding.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (extra_any_data != null ? extra_any_data.hashCode() : 0);
            result = result * 37 + sections.hashCode();
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (merge_id != null ? merge_id.hashCode() : 0);
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (extra_any_data != null) builder.append(", extra_any_data=").append(extra_any_data);
        if (!sections.isEmpty()) builder.append(", sections=").append(sections);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (merge_id != null) builder.append(", merge_id=").append(merge_id);
        if (unique_id != null) builder.append(", unique_id=").append(unique_id);
        // Only set or non-empty fields appear; for example, an instance with only id "a" prints
        // "Module{id=a}", and one with nothing set prints "Module{}".
        return builder.replace(0, 2, "Module{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Module, Builder> {
        public String id;
        public ExtraData extra_any_data;
        public List<Section> sections;
        public Map<String, String> report_dict;
        public String merge_id;
        public String unique_id;

        /**
         * The list and the map start empty and mutable so that decode() can add to them directly.
         */
        public Builder() {
            sections = Internal.newMutableList();
            report_dict = Internal.newMutableMap();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder extra_any_data(ExtraData extra_any_data) {
            this.extra_any_data = extra_any_data;
            return this;
        }

        public Builder sections(List<Section> sections) {
            // Keeps the caller's list itself after checking it and its elements for null; the
            // immutable copy is made in build().
            Internal.checkElementsNotNull(sections);
            this.sections = sections;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Checks the map and its entries for nulls, then keeps the caller's map itself until
            // build() copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder merge_id(String merge_id) {
            this.merge_id = merge_id;
            return this;
        }

        public Builder unique_id(String unique_id) {
            this.unique_id = unique_id;
            return this;
        }

        @Override
        public Module build() {
            return new Module(id, extra_any_data, sections, report_dict, merge_id, unique_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Module extends ProtoAdapter<Module> {
        /**
         * One map adapter for string keys and values, created once per adapter instance and reused
         * by encodedSize(), encode() and decode() for tag 3.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_Module() {
            super(FieldEncoding.LENGTH_DELIMITED, Module.class);
        }

        @Override
        public int encodedSize(Module module) {
            int size = 0;
            // Unset strings and an unset ExtraData add nothing, and the repeated and map adapters
            // add nothing for an empty list or map; the total must equal what encode() writes.
            if (module.id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, module.id);
            if (module.extra_any_data != null) size += ExtraData.ADAPTER.encodedSizeWithTag(5, module.extra_any_data);
            size += Section.ADAPTER.asRepeated().encodedSizeWithTag(2, module.sections);
            size += report_dict.encodedSizeWithTag(3, module.report_dict);
            if (module.merge_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, module.merge_id);
            if (module.unique_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, module.unique_id);
            return size + module.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Module module) throws IOException {
            if (module.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, module.id);
            // Fields are written in declaration order, not tag order; decode() accepts tags in any
            // order, so a round trip still restores every field.
            if (module.extra_any_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 5, module.extra_any_data);
            Section.ADAPTER.asRepeated().encodeWithTag(writer, 2, module.sections);
            report_dict.encodeWithTag(writer, 3, module.report_dict);
            if (module.merge_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, module.merge_id);
            if (module.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, module.unique_id);
            writer.writeBytes(module.unknownFields());
        }

        @Override
        public Module decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // When a string tag or tag 5 appears more than once, the setter replaces the
                    // earlier value, so the last occurrence wins.
                    case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.extra_any_data(ExtraData.ADAPTER.decode(reader)); break;
                    // Each tag-2 record adds one Section, so the list keeps wire order.
                    case 2: builder.sections.add(Section.ADAPTER.decode(reader)); break;
                    // Each tag-3 record decodes to a map that is merged in; a later entry with the
                    // same key overwrites the earlier one.
                    case 3: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 4: builder.merge_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire type and kept,
                        // so encode() writes it back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage() after the loop, which closes this
            // message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Module redact(Module value) {
            Builder builder = value.newBuilder();
            // Only the nested messages are redacted; the strings and the map keep their values,
            // and unknown fields are then dropped.
            if (builder.extra_any_data != null) builder.extra_any_data = ExtraData.ADAPTER.redact(builder.extra_any_data);
            Internal.redactElements(builder.sections, Section.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
