/*
 * Immutable protobuf message carrying a nested BlockList at tag 1, a string next_data_key at tag
 * 2, a repeated list of strings at tag 3 and an optional Boolean has_next_page at tag 4. The
 * adapter decodes by filling a Builder field by field, appending each tag-3 record to the
 * Builder's list. It encodes by writing each present field in tag order, followed by the unknown
 * fields. The nested BlockList is sized, encoded, decoded and redacted through BlockList.ADAPTER.
 * The code calls equals, hashCode and isEmpty on the list directly, while the other three fields
 * may be null to mean absent.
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

public final class ExtraBlockListResponse extends Message<ExtraBlockListResponse, ExtraBlockListResponse.Builder> {
    public static final ProtoAdapter<ExtraBlockListResponse> ADAPTER = new ProtoAdapter_ExtraBlockListResponse();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_NEXT_DATA_KEY = "";
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

    /**
     * The adapter named here is the nested message's own. A null value means tag 1 was absent and
     * nothing is written for it.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.BlockList#ADAPTER")
    public final BlockList block_list;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String next_data_key;

    /**
     * Tag 3 repeats. When the tag is absent, decode produces an empty list rather than null,
     * because the Builder starts with an empty mutable list.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> permanent_block_id_list;

    /**
     * Boxed, so null can mean absent. encode writes tag 4 only when the value is non-null, so
     * false and absent stay distinct in this object.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean has_next_page;

    public ExtraBlockListResponse(BlockList block_list, String next_data_key, List<String> permanent_block_id_list, Boolean has_next_page) {
        this(block_list, next_data_key, permanent_block_id_list, has_next_page, ByteString.EMPTY);
    }

    public ExtraBlockListResponse(BlockList block_list, String next_data_key, List<String> permanent_block_id_list, Boolean has_next_page, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.block_list = block_list;
        this.next_data_key = next_data_key;
        this.permanent_block_id_list = Internal.immutableCopyOf("permanent_block_id_list", permanent_block_id_list);
        this.has_next_page = has_next_page;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.block_list = block_list;
        builder.next_data_key = next_data_key;
        builder.permanent_block_id_list = Internal.copyOf("permanent_block_id_list", permanent_block_id_list);
        builder.has_next_page = has_next_page;
        // The unknown fields travel with the builder, so a modified response still keeps tags this
        // class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExtraBlockListResponse)) return false;
        ExtraBlockListResponse o = (ExtraBlockListResponse) other;
        // List equality compares elements in order, so the same ids in a different order make two
        // responses unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(block_list, o.block_list)
            && Internal.equals(next_data_key, o.next_data_key)
            && permanent_block_id_list.equals(o.permanent_block_id_list)
            && Internal.equals(has_next_page, o.has_next_page);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (block_list != null ? block_list.hashCode() : 0);
            result = result * 37 + (next_data_key != null ? next_data_key.hashCode() : 0);
            // There is no null guard here. An empty list still adds its List.hashCode() value of 1
            // before the next multiply.
            result = result * 37 + permanent_block_id_list.hashCode();
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (block_list != null) builder.append(", block_list=").append(block_list);
        if (next_data_key != null) builder.append(", next_data_key=").append(next_data_key);
        // An empty list is left out of the text, just like a null field, so a message with nothing
        // set prints ExtraBlockListResponse{}.
        if (!permanent_block_id_list.isEmpty()) builder.append(", permanent_block_id_list=").append(permanent_block_id_list);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        return builder.replace(0, 2, "ExtraBlockListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExtraBlockListResponse, Builder> {
        public BlockList block_list;
        public String next_data_key;
        public List<String> permanent_block_id_list;
        public Boolean has_next_page;

        public Builder() {
            // Starting with an empty mutable list lets decode append tag-3 values directly without
            // calling the setter.
            permanent_block_id_list = Internal.newMutableList();
        }

        public Builder block_list(BlockList block_list) {
            this.block_list = block_list;
            return this;
        }

        public Builder next_data_key(String next_data_key) {
            this.next_data_key = next_data_key;
            return this;
        }

        /**
         * The caller's list is stored as given once Internal.checkElementsNotNull has checked it,
         * so changes the caller makes to it before build() are picked up.
         */
        public Builder permanent_block_id_list(List<String> permanent_block_id_list) {
            Internal.checkElementsNotNull(permanent_block_id_list);
            this.permanent_block_id_list = permanent_block_id_list;
            return this;
        }

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        @Override
        public ExtraBlockListResponse build() {
            // The builder's current field values and the unknown bytes gathered so far are passed
            // to the full constructor.
            return new ExtraBlockListResponse(block_list, next_data_key, permanent_block_id_list, has_next_page, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExtraBlockListResponse extends ProtoAdapter<ExtraBlockListResponse> {

        ProtoAdapter_ExtraBlockListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ExtraBlockListResponse.class);
        }

        @Override
        public int encodedSize(ExtraBlockListResponse extraBlockListResponse) {
            int size = 0;
            // The nested message is sized through BlockList.ADAPTER, and the count includes its
            // tag and length prefix.
            if (extraBlockListResponse.block_list != null) size += BlockList.ADAPTER.encodedSizeWithTag(1, extraBlockListResponse.block_list);
            if (extraBlockListResponse.next_data_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, extraBlockListResponse.next_data_key);
            // The repeated adapter sizes each string as its own tag-3 record, and an empty list
            // adds 0. For example, ["a","b"] costs 3 bytes per element (key, length, one byte), 6
            // bytes in all.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, extraBlockListResponse.permanent_block_id_list);
            // A present Boolean always costs 2 bytes: a key byte for varint field 4, then a 0 or 1
            // byte.
            if (extraBlockListResponse.has_next_page != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, extraBlockListResponse.has_next_page);
            return size + extraBlockListResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExtraBlockListResponse extraBlockListResponse) throws IOException {
            if (extraBlockListResponse.block_list != null) BlockList.ADAPTER.encodeWithTag(writer, 1, extraBlockListResponse.block_list);
            if (extraBlockListResponse.next_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, extraBlockListResponse.next_data_key);
            // Called without a null check, so the list must be non-null. Each element becomes a
            // separate tag-3 record in list order.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, extraBlockListResponse.permanent_block_id_list);
            if (extraBlockListResponse.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, extraBlockListResponse.has_next_page);
            writer.writeBytes(extraBlockListResponse.unknownFields());
        }

        @Override
        public ExtraBlockListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.block_list(BlockList.ADAPTER.decode(reader)); break;
                    case 2: builder.next_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 record appends one string in wire order, and duplicates are kept.
                    case 3: builder.permanent_block_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag 4 overwrites the earlier value, so the last Boolean on the
                    // wire wins.
                    case 4: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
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
        public ExtraBlockListResponse redact(ExtraBlockListResponse value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested BlockList through its own adapter. The string,
            // the list and the Boolean are kept as they are.
            if (builder.block_list != null) builder.block_list = BlockList.ADAPTER.redact(builder.block_list);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
