/*
 * Immutable protobuf message with three optional strings at tags 1 to 3: data_key, page_id and
 * old_section_id. Instances come from the constructors, from Builder.build, or from the adapter's
 * decode, which fills a Builder field by field; newBuilder copies the values back into a Builder
 * for changes. The adapter's encodedSize and encode must agree field by field, and both skip null
 * fields, so null means absent on the wire. Tags the adapter does not know are kept as unknown
 * fields and written back after the known ones.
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

public final class ExtraBlockList extends Message<ExtraBlockList, ExtraBlockList.Builder> {
    public static final ProtoAdapter<ExtraBlockList> ADAPTER = new ProtoAdapter_ExtraBlockList();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_DATA_KEY = "";
    public static final String DEFAULT_PAGE_ID = "";
    public static final String DEFAULT_OLD_SECTION_ID = "";

    /**
     * Stays null when tag 1 is absent, because decode leaves it unset rather than putting in
     * DEFAULT_DATA_KEY.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String data_key;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String page_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String old_section_id;

    public ExtraBlockList(String data_key, String page_id, String old_section_id) {
        this(data_key, page_id, old_section_id, ByteString.EMPTY);
    }

    /**
     * Stores the string references as given, with no null checks. unknownFields holds the bytes of
     * tags this class does not model.
     */
    public ExtraBlockList(String data_key, String page_id, String old_section_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.page_id = page_id;
        this.old_section_id = old_section_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = data_key;
        builder.page_id = page_id;
        builder.old_section_id = old_section_id;
        // Carrying the unknown fields into the builder lets a modified copy still re-encode tags
        // this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraBlockList)) return false;
        ExtraBlockList o = (ExtraBlockList) other;
        // Internal.equals is null-safe, so two messages are equal only when their unknown bytes
        // and all three strings match, with null matching only null.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(data_key, o.data_key)
            && Internal.equals(page_id, o.page_id)
            && Internal.equals(old_section_id, o.old_section_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with multiplier 37, and a null field counts as 0. The order
            // of these lines fixes the result, so reordering them changes every hash.
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            result = result * 37 + (old_section_id != null ? old_section_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (page_id != null) builder.append(", page_id=").append(page_id);
        if (old_section_id != null) builder.append(", old_section_id=").append(old_section_id);
        // Each present field is appended with a leading comma and space, and replace(0, 2, ...)
        // swaps the first pair for the prefix. For example, a message with only page_id "p" builds
        // ", page_id=p", which becomes ExtraBlockList{page_id=p}.
        return builder.replace(0, 2, "ExtraBlockList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExtraBlockList, Builder> {
        public String data_key;
        public String page_id;
        public String old_section_id;

        public Builder() {
        }

        /**
         * The setters return this so calls can be chained. Null is accepted and means the field is
         * left out when encoding.
         */
        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder page_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        public Builder old_section_id(String old_section_id) {
            this.old_section_id = old_section_id;
            return this;
        }

        @Override
        public ExtraBlockList build() {
            return new ExtraBlockList(data_key, page_id, old_section_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExtraBlockList extends ProtoAdapter<ExtraBlockList> {

        ProtoAdapter_ExtraBlockList() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockList.class);
        }

        @Override
        public int encodedSize(ExtraBlockList extraBlockList) {
            int size = 0;
            // Worked size: data_key "ab" costs one key byte (field 1, length-delimited), one
            // length byte and two UTF-8 bytes, 4 bytes in all. Null fields add nothing.
            if (extraBlockList.data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, extraBlockList.data_key);
            if (extraBlockList.page_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, extraBlockList.page_id);
            if (extraBlockList.old_section_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, extraBlockList.old_section_id);
            return size + extraBlockList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraBlockList extraBlockList) throws IOException {
            if (extraBlockList.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, extraBlockList.data_key);
            if (extraBlockList.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, extraBlockList.page_id);
            if (extraBlockList.old_section_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, extraBlockList.old_section_id);
            // Unknown fields are written last, after the known tags, and their byte count is the
            // same one encodedSize added.
            writer.writeBytes(extraBlockList.unknownFields());
        }

        @Override
        public ExtraBlockList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag occurs more than once, each setter call overwrites the last, so the
                    // final occurrence of a string field wins.
                    case 1: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.old_section_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage so the reader returns to the enclosing
            // scope once this message's bytes are used up.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ExtraBlockList redact(ExtraBlockList value) {
            // Only the unknown fields are removed; the three strings carry over unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
