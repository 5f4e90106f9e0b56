/*
 * Module is an immutable Wire protobuf message with an optional string id (tag 1), a repeated list
 * of Section messages (tag 2), a string-to-string report map (tag 3) and an optional ExtraData
 * (tag 5). The nested ModuleProtoAdapter serializes it: encodedSize and encode walk the fields in
 * the same order, decode rebuilds a message through a ModuleBuilder, and redact cleans nested
 * content on a copy. Edits go through newBuilder and then buildModule, which copies the
 * collections again. Tags that decode does not recognise are kept as raw unknown fields and
 * written back after the known ones, so a round trip keeps them.
 */
package com.tencent.videolite.android.datamodel;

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

public final class Module extends Message<Module, Module.ModuleBuilder> {
    /**
     * Single shared adapter handed to the Message base class by the constructors; it is the codec
     * used whenever a Module is encoded or decoded.
     */
    public static final ProtoAdapter<Module> ADAPTER = new ModuleProtoAdapter();
    public static final String DEFAULT_ID = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String id;

    @WireField(adapter = "com.tencent.videolite.android.datamodel.ExtraData#ADAPTER", tag = 5)
    public final ExtraData extra_any_data;
    /**
     * The constructor replaces the given list with an immutable copy, so this is never null once
     * built and an empty list means no sections.
     */
    @WireField(adapter = "com.tencent.videolite.android.datamodel.Section#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<Section> sections;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> report_dict;

    private static final class ModuleProtoAdapter extends ProtoAdapter<Module> {
        /**
         * Built once per adapter; it encodes each map entry as its own tag-3 record holding a
         * string key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> reportDictAdapter;

        ModuleProtoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Module.class);
            this.reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(Module value) {
            // Sums the tagged sizes of present fields plus the raw unknown bytes; it must equal
            // what encode writes, because a nested Module's length prefix is taken from it.
            // Example: id "ab" alone costs 1 tag byte + 1 length byte + 2 bytes = 4, and the empty
            // list and map add 0.
            int sizeWithTag;
            int i = 0;
            if (value.id != null) {
                sizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, value.id);
            } else {
                sizeWithTag = 0;
            }
            // Repeated and map adapters give 0 for an empty collection, and the constructor keeps
            // both non-null, so no null check is needed.
            int encodedSizeWithTag = Section.ADAPTER.asRepeated().encodedSizeWithTag(2, value.sections);
            int encodedSizeWithTag2 = this.reportDictAdapter.encodedSizeWithTag(3, value.report_dict);
            if (value.extra_any_data != null) {
                i = ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_any_data);
            }
            return ((encodedSizeWithTag2 + ((encodedSizeWithTag + sizeWithTag) + i)) + value.unknownFields().size());
        }

        @Override
        public void encode(ProtoWriter writer, Module value) throws IOException {
            // Fields go out in tag order 1, 2, 3, 5 with absent optional ones skipped; unknown
            // fields follow last, unchanged.
            if (value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }
            Section.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.sections);
            this.reportDictAdapter.encodeWithTag(writer, 3, value.report_dict);
            if (value.extra_any_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_any_data);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Module decode(ProtoReader value) throws IOException {
            ModuleBuilder builder = new ModuleBuilder();
            // The token from beginMessage must be passed to endMessage to leave this message's
            // bounds; nextTag returns -1 once the message is used up.
            long token = value.beginMessage();
            while (true) {
                int tag = value.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier id, so the last one wins.
                        builder.setId(ProtoAdapter.STRING.decode(value));
                        break;
                    case 2:
                        // Each tag-2 record appends one Section, keeping wire order; this relies
                        // on the builder's list still being mutable.
                        builder.sections.add(Section.ADAPTER.decode(value));
                        break;
                    case 3:
                        // Each map entry arrives as a separate tag-3 record and is merged in; a
                        // key seen twice keeps the later value.
                        builder.reportDict.putAll(this.reportDictAdapter.decode(value));
                        break;
                    case 5:
                        builder.setExtraAnyData(ExtraData.ADAPTER.decode(value));
                        break;
                    default:
                        // Any other tag, including 4, is stored raw with its peeked wire encoding
                        // so encode can write it back as it was.
                        FieldEncoding fieldEncoding = value.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(value));
                        break;
                }
            }
            value.endMessage(token);
            return builder.buildModule();
        }

        @Override
        public Module redact(Module value) {
            // Works on a builder copy so the original is untouched; sections and extra data are
            // redacted recursively, while id and report_dict keep their values.
            ModuleBuilder builder = value.newBuilder();
            Internal.redactElements(builder.sections, Section.ADAPTER);
            if (builder.extraAnyData != null) {
                builder.extraAnyData = ExtraData.ADAPTER.redact(builder.extraAnyData);
            }
            // Unknown fields are discarded outright, so a redacted message carries none of the raw
            // bytes.
            builder.clearUnknownFields();
            return builder.buildModule();
        }
    }

    public Module(String id, List<Section> sections, Map<String, String> report_dict, ExtraData extra_any_data) {
        // Convenience form with no unknown fields.
        this(id, sections, report_dict, extra_any_data, ByteString.EMPTY);
    }

    public Module(String id, List<Section> sections, Map<String, String> report_dict, ExtraData extra_any_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        // Both collections become immutable copies, so later changes to a builder's list or map
        // cannot reach this message.
        this.sections = Internal.immutableCopyOf("sections", sections);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.extra_any_data = extra_any_data;
    }

    @Override
    public ModuleBuilder newBuilder() {
        ModuleBuilder builder = new ModuleBuilder();
        builder.id = this.id;
        // The builder gets mutable copies of the list and map; id and extra_any_data are handed
        // over by reference.
        builder.sections = Internal.copyOf("sections", this.sections);
        builder.reportDict = Internal.copyOf("report_dict", this.report_dict);
        builder.extraAnyData = this.extra_any_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Module)) {
            return false;
        }
        Module o = (Module) other;
        // Unknown fields take part in equality, so messages with equal known fields but different
        // unrecognised data are unequal; Internal.equals covers the nullable fields.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.id, o.id) || !this.sections.equals(o.sections) || !this.report_dict.equals(o.report_dict) || !Internal.equals(this.extra_any_data, o.extra_any_data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2;
        int hashCode = unknownFields().hashCode() * 37;
        if (this.id != null) {
            result2 = this.id.hashCode();
        } else {
            result2 = 0;
        }
        // Terms are folded with multiplier 37 in the same order equals compares them; null
        // optional fields count as 0.
        result = ((((((hashCode + result2) * 37) + this.sections.hashCode()) * 37) + this.report_dict.hashCode()) * 37) + (this.extra_any_data != null ? this.extra_any_data.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Every present part gets a ", " prefix and the first two characters are then replaced by
        // the class name. Example: only id "x" gives ", id=x", then "Module{id=x}"; with nothing
        // present, replace clamps to the empty buffer and yields "Module{}".
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }
        if (!this.sections.isEmpty()) {
            builder.append(", sections=");
            builder.append(this.sections);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        if (this.extra_any_data != null) {
            builder.append(", extra_any_data=");
            builder.append(this.extra_any_data);
        }
        return builder.replace(0, 2, "Module{").append('}').toString();
    }

    public static final class ModuleBuilder extends Message.Builder<Module, ModuleBuilder> {
        public ExtraData extraAnyData;
        public String id;
        /**
         * Starts as an empty mutable map; there is no setter, so decode and callers add entries to
         * it directly.
         */
        public Map<String, String> reportDict = Internal.newMutableMap();
        /**
         * Must stay mutable because decode appends to it; setSections swaps in the caller's list.
         */
        public List<Section> sections = Internal.newMutableList();

        public ModuleBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ModuleBuilder setSections(List<Section> sections) {
            // Lists holding null elements are rejected; the list itself is stored uncopied, and
            // buildModule makes the immutable copy.
            Internal.checkElementsNotNull(sections);
            this.sections = sections;
            return this;
        }

        public ModuleBuilder setExtraAnyData(ExtraData extraAnyData) {
            this.extraAnyData = extraAnyData;
            return this;
        }

        public Module buildModule() {
            // buildUnknownFields gathers everything added through addUnknownField or
            // addUnknownFields.
            return new Module(this.id, this.sections, this.reportDict, this.extraAnyData, super.buildUnknownFields());
        }

        @Override
        public Module build() {
            return buildModule();
        }
    }
}
