/*
 * Wire protobuf message for a web preload entry: an optional boolean flag at tag 1, an optional
 * string at tag 2 and a repeated string list at tag 3, plus unknown fields. Builder accumulates
 * values, and build hands them to the constructor, which keeps an immutable copy of the list;
 * newBuilder gives back a mutable copy. The private adapter encodes each list element as its own
 * tag-3 record. While decoding, it appends each record to the builder's list in wire order.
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

public final class AdWebPreloadItem extends Message<AdWebPreloadItem, AdWebPreloadItem.Builder> {
    public static final ProtoAdapter<AdWebPreloadItem> ADAPTER = new ProtoAdapter_AdWebPreloadItem();
    private static final long serialVersionUID = 0L;
    /**
     * Default values; nothing in this class reads them, so a message decoded without tag 1 has
     * enable_preload null, not false.
     */
    public static final Boolean DEFAULT_ENABLE_PRELOAD = false;
    public static final String DEFAULT_CREATIVE_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_preload;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String creative_id;

    /**
     * Repeated field whose order is kept; equals, hashCode and toString call methods on it with no
     * null check.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> dest_url_list;

    public AdWebPreloadItem(Boolean enable_preload, String creative_id, List<String> dest_url_list) {
        this(enable_preload, creative_id, dest_url_list, ByteString.EMPTY);
    }

    public AdWebPreloadItem(Boolean enable_preload, String creative_id, List<String> dest_url_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enable_preload = enable_preload;
        this.creative_id = creative_id;
        // Wire's immutable copy, so appending to the builder's list after build leaves this
        // message unchanged.
        this.dest_url_list = Internal.immutableCopyOf("dest_url_list", dest_url_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enable_preload = enable_preload;
        builder.creative_id = creative_id;
        // Mutable copy, so adding to newBuilder().dest_url_list does not alter this message.
        builder.dest_url_list = Internal.copyOf("dest_url_list", dest_url_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdWebPreloadItem)) return false;
        AdWebPreloadItem o = (AdWebPreloadItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(enable_preload, o.enable_preload)
            && Internal.equals(creative_id, o.creative_id)
            && dest_url_list.equals(o.dest_url_list);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (enable_preload != null ? enable_preload.hashCode() : 0);
            result = result * 37 + (creative_id != null ? creative_id.hashCode() : 0);
            // The list hash depends on element order, so the same URLs in another order can hash
            // differently, in line with the order-sensitive equals.
            result = result * 37 + dest_url_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (enable_preload != null) builder.append(", enable_preload=").append(enable_preload);
        if (creative_id != null) builder.append(", creative_id=").append(creative_id);
        // An empty list is omitted; enable_preload true with one URL u prints
        // AdWebPreloadItem{enable_preload=true, dest_url_list=[u]}.
        if (!dest_url_list.isEmpty()) builder.append(", dest_url_list=").append(dest_url_list);
        return builder.replace(0, 2, "AdWebPreloadItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdWebPreloadItem, Builder> {
        public Boolean enable_preload;
        public String creative_id;
        public List<String> dest_url_list;

        public Builder() {
            // Starts with an empty mutable list so that decode can append to it directly.
            dest_url_list = Internal.newMutableList();
        }

        public Builder enable_preload(Boolean enable_preload) {
            this.enable_preload = enable_preload;
            return this;
        }

        public Builder creative_id(String creative_id) {
            this.creative_id = creative_id;
            return this;
        }

        public Builder dest_url_list(List<String> dest_url_list) {
            // Throws if any element is null; the list itself is kept without a copy until build
            // copies it.
            Internal.checkElementsNotNull(dest_url_list);
            this.dest_url_list = dest_url_list;
            return this;
        }

        @Override
        public AdWebPreloadItem build() {
            return new AdWebPreloadItem(enable_preload, creative_id, dest_url_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdWebPreloadItem extends ProtoAdapter<AdWebPreloadItem> {

        ProtoAdapter_AdWebPreloadItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdWebPreloadItem.class);
        }

        @Override
        public int encodedSize(AdWebPreloadItem adWebPreloadItem) {
            int size = 0;
            // false is still written, as a 2-byte key and value, because only null is skipped.
            if (adWebPreloadItem.enable_preload != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, adWebPreloadItem.enable_preload);
            if (adWebPreloadItem.creative_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adWebPreloadItem.creative_id);
            // Each element adds its own key, length and bytes: URLs "ab" and "c" add
            // (1+1+2)+(1+1+1) = 7 bytes, and an empty list adds none.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, adWebPreloadItem.dest_url_list);
            return size + adWebPreloadItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdWebPreloadItem adWebPreloadItem) throws IOException {
            if (adWebPreloadItem.enable_preload != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, adWebPreloadItem.enable_preload);
            if (adWebPreloadItem.creative_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adWebPreloadItem.creative_id);
            // Elements are written in list order, each as a separate tag-3 record, which is how
            // decode reads them back one by one.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, adWebPreloadItem.dest_url_list);
            writer.writeBytes(adWebPreloadItem.unknownFields());
        }

        @Override
        public AdWebPreloadItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.enable_preload(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.creative_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends one string per tag-3 record, so duplicates are kept and the order
                    // follows the wire.
                    case 3: builder.dest_url_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are stored with their wire encoding and written back
                        // by encode after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build runs the constructor, which copies the decoded list into an immutable one.
            return builder.build();
        }

        @Override
        public AdWebPreloadItem redact(AdWebPreloadItem value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; the flag, creative_id and URL list are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
