/*
 * Holds an immutable protobuf message with an enum image type, a title string, a repeated list of
 * ad items and a string-to-string map. Edits go through newBuilder, which copies the fields into a
 * mutable Builder whose build call creates a fresh message. The nested adapter turns instances
 * into bytes and back: encodedSize and encode walk the same tags under the same null checks, and
 * decode fills a Builder tag by tag while keeping unrecognised fields as unknown bytes so they
 * survive a round trip.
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

public final class InnerAdListTextHeader extends Message<InnerAdListTextHeader, InnerAdListTextHeader.Builder> {
    public static final ProtoAdapter<InnerAdListTextHeader> ADAPTER = new ProtoAdapter_InnerAdListTextHeader();
    /**
     * These defaults are declared but the constructor does not substitute them; a null image_type
     * or title stays null and is left out of the encoding.
     */
    public static final ImageListType DEFAULT_IMAGE_TYPE = ImageListType.IMAGE_LIST_TYPE_UNKNOWN;
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageListType#ADAPTER", tag = 1)
    public final ImageListType image_type;
    /**
     * Repeated tag 3: each occurrence on the wire appends one item.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.InnerAdItem#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<InnerAdItem> item_list;
    /**
     * Protobuf map under tag 4, written as one entry record per key, with string keys and values.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final Map<String, String> report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;
    
    public InnerAdListTextHeader(ImageListType image_type, String title, List<InnerAdItem> item_list, Map<String, String> report_dict) {
        this(image_type, title, item_list, report_dict, ByteString.EMPTY);
    }
    
    /**
     * Used by build; the list and map are copied into immutable collections, so later edits to the
     * caller's or the builder's collections do not reach this message. Arguments follow the order
     * image_type, title, item_list, report_dict, not the declaration order of the fields.
     */
    public InnerAdListTextHeader(ImageListType image_type, String title, List<InnerAdItem> item_list, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_type = image_type;
        this.title = title;
        this.item_list = Internal.immutableCopyOf("item_list", item_list);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }
    
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_type = this.image_type;
        builder.title = this.title;
        // Copies the immutable collections so the builder gets its own collections it can add to;
        // unknown fields are carried over so a rebuilt message encodes them again.
        builder.item_list = Internal.copyOf("item_list", this.item_list);
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InnerAdListTextHeader)) {
            return false;
        }
        InnerAdListTextHeader o = (InnerAdListTextHeader) other;
        // Unknown fields take part in equality, so two messages with the same visible values but
        // different unrecognised bytes compare unequal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.image_type, o.image_type) || !Internal.equals(this.title, o.title) || !this.item_list.equals(o.item_list) || !this.report_dict.equals(o.report_dict)) {
            return false;
        }
        return true;
    }
    
    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where zero means not yet computed; a
        // message whose hash truly works out to zero is simply recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int result = unknownFields().hashCode();
        ImageListType imageListType = this.image_type;
        // Folds each part in with multiplier 37: if the unknown-field hash were 1 and every field
        // hashed to 0, the steps give 37, 1369, 50653, 1874161, and adding the map hash leaves
        // 1874161.
        int hashCode = (((result * 37) + (imageListType != null ? imageListType.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0);
        int result2 = ((hashCode * 37) + this.item_list.hashCode()) * 37;
        int result3 = result2 + this.report_dict.hashCode();
        this.hashCode = result3;
        return result3;
    }
    
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present part is appended with a leading comma and space; only non-null scalars and
        // non-empty collections appear.
        if (this.image_type != null) {
            builder.append(", image_type=");
            builder.append(this.image_type);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (!this.item_list.isEmpty()) {
            builder.append(", item_list=");
            builder.append(this.item_list);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        // Overwrites the leading comma and space with the class prefix; when nothing was appended,
        // replace clamps its range on the empty builder and the result is InnerAdListTextHeader{}.
        StringBuilder replace = builder.replace(0, 2, "InnerAdListTextHeader{");
        replace.append('}');
        return replace.toString();
    }
    
    public static final class Builder extends Message.Builder<InnerAdListTextHeader, Builder> {
        public ImageListType image_type;
        /**
         * Collections start empty rather than null so decode can add entries directly.
         */
        public List<InnerAdItem> item_list = Internal.newMutableList();
        public Map<String, String> report_dict = Internal.newMutableMap();
        public String title;
        
        public Builder image_type(ImageListType image_type) {
            this.image_type = image_type;
            return this;
        }
        
        public Builder title(String title) {
            this.title = title;
            return this;
        }
        
        /**
         * Rejects null elements but keeps the caller's list itself; the immutable copy is made
         * only when build runs the constructor.
         */
        public Builder item_list(List<InnerAdItem> item_list) {
            Internal.checkElementsNotNull(item_list);
            this.item_list = item_list;
            return this;
        }
        
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }
        
        @Override // com.squareup.wire.Message.Builder
        public InnerAdListTextHeader build() {
            return new InnerAdListTextHeader(this.image_type, this.title, this.item_list, this.report_dict, super.buildUnknownFields());
        }
    }
    
    public static final class ProtoAdapter_InnerAdListTextHeader extends ProtoAdapter<InnerAdListTextHeader> {
        /**
         * Map adapter created once per adapter instance and reused for tag 4 by encodedSize,
         * encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        
        public ProtoAdapter_InnerAdListTextHeader() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdListTextHeader.class);
        }
        
        /**
         * Must count exactly the bytes encode writes, or a parent message's length prefix will
         * disagree with them: absent scalars add nothing, an empty list or map adds zero, and
         * unknown fields add their raw byte length.
         */
        @Override
        public int encodedSize(InnerAdListTextHeader value) {
            int imageTypeSize;
            int titleSize = 0;
            if (value.image_type != null) {
                imageTypeSize = ImageListType.ADAPTER.encodedSizeWithTag(1, value.image_type);
            } else {
                imageTypeSize = 0;
            }
            if (value.title != null) {
                titleSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.title);
            }
            return imageTypeSize + titleSize + InnerAdItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.item_list) + this.report_dict.encodedSizeWithTag(4, value.report_dict) + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, InnerAdListTextHeader value) throws IOException {
            if (value.image_type != null) {
                ImageListType.ADAPTER.encodeWithTag(writer, 1, value.image_type);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            InnerAdItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.item_list);
            this.report_dict.encodeWithTag(writer, 4, value.report_dict);
            // Unknown fields captured during decode are written back last, unchanged.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public InnerAdListTextHeader decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag returns -1 at the end of this message; endMessage then closes the nested
                // scope opened by beginMessage.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    try {
                        builder.image_type(ImageListType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number this client does not know is kept as a varint unknown
                        // field instead of failing, so re-encoding writes it back; image_type is
                        // not set by that record.
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag == 2) {
                    // A scalar tag seen twice overwrites the earlier value, so the last title on
                    // the wire wins.
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.item_list.add(InnerAdItem.ADAPTER.decode(reader));
                } else if (nextTag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-4 record decodes to a one-entry map that is merged in, so a
                    // repeated key keeps the later value.
                    builder.report_dict.putAll(this.report_dict.decode(reader));
                }
            }
        }
        
        @Override
        public InnerAdListTextHeader redact(InnerAdListTextHeader value) {
            // Keeps image_type, title and the map, redacts each ad item through its own adapter in
            // place, and drops unknown fields.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.item_list, InnerAdItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
