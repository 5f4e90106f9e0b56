/*
 * Defines an immutable protobuf message with an optional clipboard category (tag 1) and a
 * string-to-string map (tag 2), along with its mutable Builder and the Wire ProtoAdapter that
 * reads and writes it. Decoding fills a Builder field by field and calls build(), which makes an
 * unmodifiable copy of the map. newBuilder() goes the other way, giving a mutable copy for edits.
 * Unrecognised tags and enum numbers are kept as unknown-field bytes so they survive a
 * decode/encode round trip, and encodedSize has to add up exactly what encode writes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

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

public final class SubmarineClipboardCateResponse extends Message<SubmarineClipboardCateResponse, SubmarineClipboardCateResponse.Builder> {
    public static final ProtoAdapter<SubmarineClipboardCateResponse> ADAPTER = new ProtoAdapter_SubmarineClipboardCateResponse();
    public static final ClipboardCategory DEFAULT_CATEGORY = ClipboardCategory.CLIPBOARD_CATEGORY_UNKNOWN;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.submarine.ClipboardCategory#ADAPTER", tag = 1)
    public final ClipboardCategory category;

    /**
     * Encoded as repeated map entries under tag 2, each with a string key and a string value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> action_info;

    public SubmarineClipboardCateResponse(ClipboardCategory clipboardCategory, Map<String, String> map) {
        this(clipboardCategory, map, ByteString.EMPTY);
    }

    /**
     * The category is stored as given and may be null, meaning absent. The map is copied into an
     * unmodifiable map, so later changes to the caller's map do not reach this message.
     */
    public SubmarineClipboardCateResponse(ClipboardCategory clipboardCategory, Map<String, String> map, ByteString byteString) {
        super(ADAPTER, byteString);
        this.category = clipboardCategory;
        this.action_info = Internal.immutableCopyOf("action_info", map);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.category = this.category;
        // Gives the builder its own mutable copy, so edits made through the builder cannot touch
        // this message's map.
        builder.action_info = Internal.copyOf("action_info", this.action_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubmarineClipboardCateResponse)) {
            return false;
        }
        SubmarineClipboardCateResponse submarineClipboardCateResponse = (SubmarineClipboardCateResponse) obj;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different preserved bytes are not equal. The category may be null, hence the null-safe
        // check; action_info is never null after construction.
        if (!unknownFields().equals(submarineClipboardCateResponse.unknownFields()) || !Internal.equals(this.category, submarineClipboardCateResponse.category) || !this.action_info.equals(submarineClipboardCateResponse.action_info)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a message whose real hash is 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // For example, with unknown-field hash u, a null category and an empty map (hash 0), the
        // result is (u*37 + 0)*37 + 0 = u*1369.
        int hashCode = (unknownFields().hashCode() * 37) + (this.category != null ? this.category.hashCode() : 0);
        this.hashCode = ((hashCode * 37) + this.action_info.hashCode());
        return this.hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.category != null) {
            sb.append(", category=");
            sb.append(this.category);
        }
        if (!this.action_info.isEmpty()) {
            sb.append(", action_info=");
            sb.append(this.action_info);
        }
        // Each present field is prefixed with ", ", and replacing the first two characters swaps
        // that separator for the class name and brace. With no fields set the builder is empty, so
        // the result is SubmarineClipboardCateResponse{}.
        StringBuilder replace = sb.replace(0, 2, "SubmarineClipboardCateResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<SubmarineClipboardCateResponse, Builder> {
        /**
         * Starts as an empty mutable map so that decode can merge entries into it with putAll.
         */
        public Map<String, String> action_info = Internal.newMutableMap();
        public ClipboardCategory category;

        public Builder action_info(Map<String, String> map) {
            // Null keys or values are rejected here. The map is kept by reference until build()
            // copies it.
            Internal.checkElementsNotNull(map);
            this.action_info = map;
            return this;
        }

        public Builder category(ClipboardCategory clipboardCategory) {
            this.category = clipboardCategory;
            return this;
        }

        public SubmarineClipboardCateResponse build() {
            return new SubmarineClipboardCateResponse(this.category, this.action_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SubmarineClipboardCateResponse extends ProtoAdapter<SubmarineClipboardCateResponse> {
        private final ProtoAdapter<Map<String, String>> action_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_SubmarineClipboardCateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineClipboardCateResponse.class);
        }

        /**
         * Reads tag by tag until nextTag returns -1, which marks the end of this message's bytes.
         * endMessage then closes the nested read before the builder is built.
         */
        public SubmarineClipboardCateResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            // Each map entry arrives as its own tag-2 record, so entries are
                            // merged rather than replaced, and a repeated key keeps the value read
                            // last.
                            builder.action_info.putAll(this.action_info.decode(protoReader));
                        }
                    } else {
                        try {
                            builder.category(ClipboardCategory.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number this build does not know is kept as a varint unknown
                            // field under tag 1 instead of failing, so re-encoding writes it back
                            // out. The category stays unset.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter protoWriter, SubmarineClipboardCateResponse submarineClipboardCateResponse) throws IOException {
            ClipboardCategory clipboardCategory = submarineClipboardCateResponse.category;
            if (clipboardCategory != null) {
                ClipboardCategory.ADAPTER.encodeWithTag(protoWriter, 1, clipboardCategory);
            }
            // The map adapter writes one tag-2 entry per map entry and writes nothing for an empty
            // map.
            this.action_info.encodeWithTag(protoWriter, 2, submarineClipboardCateResponse.action_info);
            protoWriter.writeBytes(submarineClipboardCateResponse.unknownFields());
        }

        public int encodedSize(SubmarineClipboardCateResponse submarineClipboardCateResponse) {
            ClipboardCategory clipboardCategory = submarineClipboardCateResponse.category;
            // Must equal the byte count that encode writes: the category only when it is non-null,
            // plus the map entries, plus the raw unknown-field bytes.
            return (clipboardCategory != null ? ClipboardCategory.ADAPTER.encodedSizeWithTag(1, clipboardCategory) : 0) + this.action_info.encodedSizeWithTag(2, submarineClipboardCateResponse.action_info) + submarineClipboardCateResponse.unknownFields().size();
        }

        public SubmarineClipboardCateResponse redact(SubmarineClipboardCateResponse submarineClipboardCateResponse) {
            // Keeps both known fields and drops only the preserved unknown bytes.
            Builder newBuilder = submarineClipboardCateResponse.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
