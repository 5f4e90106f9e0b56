/*
 * Wraps a CSS style name and a string-to-string map of extra data as an immutable protobuf message
 * encoded with Wire. The private adapter writes css_name as tag 1 and each map entry as its own
 * tag-2 record, then appends preserved unknown bytes. Decoding feeds the entries one at a time
 * into the builder's mutable map, and the constructor then stores an immutable copy in the
 * message. newBuilder hands back an editable copy of the map, and redact uses it to strip unknown
 * fields.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class CSSStruct extends Message<CSSStruct, CSSStruct.CSSStructBuilder> {
    public static final ProtoAdapter<CSSStruct> ADAPTER = new CSSStructAdapter();
    public static final String DEFAULT_CSS_NAME = "";
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String css_name;
    /**
     * A map is sent as repeated key/value entries under tag 2; an empty map encodes to nothing.
     */
    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> extra_data;

    public CSSStruct(String cssName, Map<String, String> map) {
        this(cssName, map, ByteString.EMPTY);
    }

    public CSSStruct(String cssName, Map<String, String> map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.css_name = cssName;
        // Stored as a copy, so later changes to the caller's or the builder's map do not reach
        // this message; equality, hashing and printing use it without null checks.
        this.extra_data = com.squareup.wire.internal.Internal.immutableCopyOf("extra_data", map);
    }

    @Override // com.squareup.wire.Message
    public CSSStructBuilder newBuilder() {
        CSSStructBuilder builder = new CSSStructBuilder();
        builder.css_name = this.css_name;
        // Gives the builder its own mutable copy, so edits there leave this message's map
        // untouched.
        builder.extra_data = com.squareup.wire.internal.Internal.copyOf("extra_data", this.extra_data);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CSSStruct)) {
            return false;
        }
        CSSStruct cssStruct = (CSSStruct) obj;
        // Maps compare by their entries, whatever their insertion order.
        if (unknownFields().equals(cssStruct.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.css_name, cssStruct.css_name) && this.extra_data.equals(cssStruct.extra_data)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = unknownFields().hashCode() * 37;
        String cssName = this.css_name;
        // (unknownHash*37 + nameHash)*37 + mapHash, with a null name counting as 0; a 0 result is
        // not cached.
        int result = ((hashCode + (cssName != null ? cssName.hashCode() : 0)) * 37) + this.extra_data.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.css_name != null) {
            sb.append(", css_name=");
            sb.append(this.css_name);
        }
        // An empty map is left out of the text, as a null css_name is; with neither field, the
        // output is CSSStruct{}.
        if (!this.extra_data.isEmpty()) {
            sb.append(", extra_data=");
            sb.append(this.extra_data);
        }
        StringBuilder replace = sb.replace(0, 2, "CSSStruct{");
        replace.append('}');
        return replace.toString();
    }

    private static final class CSSStructAdapter extends ProtoAdapter<CSSStruct> {
        /**
         * Built once per adapter; it encodes each entry as a small nested record holding the key
         * and value strings.
         */
        private final ProtoAdapter<Map<String, String>> mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        CSSStructAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CSSStruct.class);
        }

        public int encodedSize(CSSStruct cssStruct) {
            int nameSize;
            if (cssStruct.css_name != null) {
                nameSize = ProtoAdapter.STRING.encodedSizeWithTag(1, cssStruct.css_name);
            } else {
                nameSize = 0;
            }
            // The map size covers every entry's tag, length prefix and content; an empty map adds
            // 0.
            int encodedSizeWithTag = nameSize + this.mapAdapter.encodedSizeWithTag(2, cssStruct.extra_data);
            return encodedSizeWithTag + cssStruct.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CSSStruct cssStruct) throws IOException {
            if (cssStruct.css_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, cssStruct.css_name);
            }
            // Writes one tag-2 record per entry, and nothing when the map is empty.
            this.mapAdapter.encodeWithTag(writer, 2, cssStruct.extra_data);
            writer.writeBytes(cssStruct.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public CSSStruct decode(ProtoReader reader) throws IOException {
            CSSStructBuilder builder = new CSSStructBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildCSSStruct();
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-2 record decodes to a one-entry map; putAll merges it in, so a
                        // key seen twice keeps the value read last.
                        builder.extra_data.putAll(this.mapAdapter.decode(reader));
                    }
                } else {
                    builder.setCssName(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Keeps the name and the map and drops only the unknown fields.
         */
        public CSSStruct redact(CSSStruct cssStruct) {
            CSSStructBuilder newBuilder = cssStruct.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildCSSStruct();
        }
    }

    public static final class CSSStructBuilder extends Message.Builder<CSSStruct, CSSStructBuilder> {
        public String css_name;
        /**
         * Starts as an empty mutable map so decode can merge into it without a null check, and an
         * unset builder builds an empty extra_data.
         */
        public Map<String, String> extra_data = com.squareup.wire.internal.Internal.newMutableMap();

        @Override // com.squareup.wire.Message.Builder
        public CSSStruct build() {
            return buildCSSStruct();
        }

        public CSSStructBuilder setCssName(String cssName) {
            this.css_name = cssName;
            return this;
        }

        public CSSStruct buildCSSStruct() {
            // The constructor copies this map, so the builder can keep changing after building
            // without affecting the result.
            return new CSSStruct(this.css_name, this.extra_data, super.buildUnknownFields());
        }
    }
}
