/*
 * Holds a section's display style (a type enum, an integer layout code, a CSS name and a
 * string-keyed map of CommonStyleMap values) as an immutable Wire protobuf message with field tags
 * 1 to 4. The nested Adapter converts between instances and wire bytes. Its decode fills a Builder
 * tag by tag and then builds the message. Its encode writes each non-null field and then any
 * unknown fields kept from decoding. newBuilder copies an instance back into a Builder for
 * editing, and redact returns a copy with unknown fields removed and each map value redacted by
 * its own adapter.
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
import java.util.Map;

import okio.ByteString;

public final class SectionStyle extends Message<SectionStyle, SectionStyle.Builder> {
    /**
     * Shared codec that every instance passes to the Message superclass in its constructor.
     */
    public static final ProtoAdapter<SectionStyle> ADAPTER = new Adapter();

    /**
     * The Builder does not apply these defaults, so a field that was never set stays null and is
     * left out of both encoding and toString.
     */
    public static final SectionType DEFAULT_SECTION_TYPE = SectionType.SECTION_TYPE_SINGLE_BLOCK;

    public static final Integer DEFAULT_SECTION_LAYOUT_TYPE = 0;

    public static final String DEFAULT_CSS_NAME = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.videolite.android.datamodel.SectionType#ADAPTER",
            tag = 1
    )
    public final SectionType section_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer section_layout_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String css_name;

    /**
     * On the wire, each map entry is its own tag-4 field holding a string key and a CommonStyleMap
     * value.
     */
    @WireField(
            adapter = "com.tencent.videolite.android.datamodel.CommonStyleMap#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final Map<String, CommonStyleMap> style_sheet;

    public SectionStyle(SectionType section_type, Integer section_layout_type, String css_name, Map<String, CommonStyleMap> style_sheet) {
        this(section_type, section_layout_type, css_name, style_sheet, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes kept from decoding, and encode writes them back unchanged.
     */
    public SectionStyle(SectionType section_type, Integer section_layout_type, String css_name, Map<String, CommonStyleMap> style_sheet, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_type = section_type;
        this.section_layout_type = section_layout_type;
        this.css_name = css_name;
        // The map is stored as an unmodifiable copy, so later changes to the caller's or builder's
        // map do not reach this message. equals, hashCode and toString use it without a null
        // check.
        this.style_sheet = Internal.immutableCopyOf("style_sheet", style_sheet);
    }

    /**
     * The map is copied into the builder, so edits made through the builder leave this message
     * unchanged.
     */
    public SectionStyle.Builder newBuilder() {
        SectionStyle.Builder builder = new SectionStyle.Builder();
        builder.sectionType = this.section_type;
        builder.sectionLayoutType = this.section_layout_type;
        builder.cssName = this.css_name;
        builder.styleSheet = Internal.copyOf("style_sheet", this.style_sheet);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SectionStyle)) {
            return false;
        } else {
            SectionStyle o = (SectionStyle) other;
            // Fields are compared null-safely through Internal.equals. Unknown fields count too,
            // so two messages that differ only in unrecognized data are unequal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.section_type, o.section_type) && Internal.equals(this.section_layout_type, o.section_layout_type) && Internal.equals(this.css_name, o.css_name) && this.style_sheet.equals(o.style_sheet);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field. A computed value of 0 looks uncached
        // and is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.section_type != null ? this.section_type.hashCode() : 0);
            result = result * 37 + (this.section_layout_type != null ? this.section_layout_type.hashCode() : 0);
            result = result * 37 + (this.css_name != null ? this.css_name.hashCode() : 0);
            result = result * 37 + this.style_sheet.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.section_type != null) {
            builder.append(", section_type=").append(this.section_type);
        }

        if (this.section_layout_type != null) {
            builder.append(", section_layout_type=").append(this.section_layout_type);
        }

        if (this.css_name != null) {
            builder.append(", css_name=").append(this.css_name);
        }

        if (!this.style_sheet.isEmpty()) {
            builder.append(", style_sheet=").append(this.style_sheet);
        }

        // Each present field was appended with a leading ", ", and replacing the first two
        // characters turns that into the prefix. For example, with only section_type set the
        // result is "SectionStyle{section_type=SECTION_TYPE_SINGLE_BLOCK}", and with nothing set
        // the empty buffer gives "SectionStyle{}".
        return builder.replace(0, 2, "SectionStyle{").append('}').toString();
    }

    private static final class Adapter extends ProtoAdapter<SectionStyle> {
        private final ProtoAdapter<Map<String, CommonStyleMap>> styleSheetAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CommonStyleMap.ADAPTER);

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SectionStyle.class);
        }

        public int encodedSize(SectionStyle value) {
            // This must match encode byte for byte. Null fields add 0, the map adds the size of
            // each tagged entry (0 when empty), and the preserved unknown bytes add their length.
            return (value.section_type != null ? SectionType.ADAPTER.encodedSizeWithTag(1, value.section_type) : 0) + (value.section_layout_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.section_layout_type) : 0) + (value.css_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.css_name) : 0) + this.styleSheetAdapter.encodedSizeWithTag(4, value.style_sheet) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SectionStyle value) throws IOException {
            if (value.section_type != null) {
                SectionType.ADAPTER.encodeWithTag(writer, 1, value.section_type);
            }

            if (value.section_layout_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.section_layout_type);
            }

            if (value.css_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.css_name);
            }

            this.styleSheetAdapter.encodeWithTag(writer, 4, value.style_sheet);
            writer.writeBytes(value.unknownFields());
        }

        public SectionStyle decode(ProtoReader reader) throws IOException {
            SectionStyle.Builder builder = new SectionStyle.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                // Decoding a number with no SectionType constant, such as 5,
                                // leaves section_type null. The catch below stores the raw number
                                // under tag 1 so that re-encoding writes the same number back.
                                builder.setSectionType(SectionType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // an unrecognized enum value is kept as an unknown field
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 2:
                            builder.setSectionLayoutType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.setCssName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 occurrence carries one entry and putAll merges it in, so
                            // a key seen twice keeps the later value.
                            builder.styleSheet.putAll(this.styleSheetAdapter.decode(reader));
                            break;
                        default:
                            // Tags this message does not declare are read with their own wire
                            // encoding and kept rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }

                reader.endMessage(token);
                return builder.buildSectionStyle();
            }
        }

        public SectionStyle redact(SectionStyle value) {
            SectionStyle.Builder builder = value.newBuilder();
            // The map values are the only message-typed fields, so they are the only ones
            // redacted; the scalar fields are copied unchanged.
            Internal.redactElements(builder.styleSheet, CommonStyleMap.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildSectionStyle();
        }
    }

    public static final class Builder extends Message.Builder<SectionStyle, SectionStyle.Builder> {
        public SectionType sectionType;

        public Integer sectionLayoutType;

        public String cssName;

        /**
         * Starts as an empty mutable map and has no setter, so callers and decode add entries to
         * it directly.
         */
        public Map<String, CommonStyleMap> styleSheet;

        public Builder() {
            this.styleSheet = Internal.newMutableMap();
        }

        public SectionStyle.Builder setSectionType(SectionType sectionType) {
            this.sectionType = sectionType;
            return this;
        }

        public SectionStyle.Builder setSectionLayoutType(Integer sectionLayoutType) {
            this.sectionLayoutType = sectionLayoutType;
            return this;
        }

        public SectionStyle.Builder setCssName(String cssName) {
            this.cssName = cssName;
            return this;
        }

        /**
         * Unknown fields gathered by decode or addUnknownFields are attached here.
         */
        public SectionStyle buildSectionStyle() {
            return new SectionStyle(this.sectionType, this.sectionLayoutType, this.cssName, this.styleSheet, super.buildUnknownFields());
        }

        public SectionStyle build() {
            return this.buildSectionStyle();
        }
    }
}
