/*
 * An immutable protobuf message holding an int32 err_code, a string err_msg, one ChangeInfo, one
 * LayerInfo, a repeated list of ChangeList entries, an int32 is_partition, a string page_ctx and
 * an int32 has_next_page, each under a fixed tag from 1 to 8. Callers fill a Builder and call
 * build(), which makes an immutable copy of the list. ProtoAdapter_LiveChangeRsp turns a message
 * into bytes and back. Decoding fills a fresh Builder tag by tag, and any tag it does not know is
 * kept as an unknown field, so encoding again writes those bytes back out. The nested types are
 * handled by their own ADAPTER instances.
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

public final class LiveChangeRsp extends Message<LiveChangeRsp, LiveChangeRsp.Builder> {
    /**
     * One shared adapter instance; the constructor hands it to Message, so the message can
     * serialize itself through it.
     */
    public static final ProtoAdapter<LiveChangeRsp> ADAPTER = new ProtoAdapter_LiveChangeRsp();

    private static final long serialVersionUID = 0L;

    /**
     * Scalars that are never set stay null in this class: neither decode nor build substitutes
     * these constants, so a reader who needs a value must fall back to them.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    public static final Integer DEFAULT_IS_PARTITION = 0;

    public static final String DEFAULT_PAGE_CTX = "";

    public static final Integer DEFAULT_HAS_NEXT_PAGE = 0;

    /**
     * Tag numbers, not field names, identify fields on the wire, so changing a tag breaks
     * compatibility with bytes encoded earlier.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer err_code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ChangeInfo#ADAPTER"
    )
    public final ChangeInfo main_info;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.LayerInfo#ADAPTER"
    )
    public final LayerInfo layer_info;

    /**
     * Each list element is written as its own tag-5 record, and decode appends one element per
     * record it reads.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ChangeList#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChangeList> change_list;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_partition;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_ctx;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer has_next_page;

    /**
     * Same as the full constructor but with no unknown fields.
     */
    public LiveChangeRsp(Integer err_code, String err_msg, ChangeInfo main_info, LayerInfo layer_info, List<ChangeList> change_list, Integer is_partition, String page_ctx, Integer has_next_page) {
        this(err_code, err_msg, main_info, layer_info, change_list, is_partition, page_ctx, has_next_page, ByteString.EMPTY);
    }

    public LiveChangeRsp(Integer err_code, String err_msg, ChangeInfo main_info, LayerInfo layer_info, List<ChangeList> change_list, Integer is_partition, String page_ctx, Integer has_next_page, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.err_msg = err_msg;
        this.main_info = main_info;
        this.layer_info = layer_info;
        // The list is stored as an immutable copy, so later edits to the caller's or builder's
        // list cannot change this message.
        this.change_list = Internal.immutableCopyOf("change_list", change_list);
        this.is_partition = is_partition;
        this.page_ctx = page_ctx;
        this.has_next_page = has_next_page;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.err_code = err_code;
        builder.err_msg = err_msg;
        builder.main_info = main_info;
        builder.layer_info = layer_info;
        builder.change_list = Internal.copyOf("change_list", change_list);
        builder.is_partition = is_partition;
        builder.page_ctx = page_ctx;
        builder.has_next_page = has_next_page;
        // Carrying the unknown fields across means a message rebuilt from this builder still
        // re-encodes fields that this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are not equal.
        if (other == this) return true;
        if (!(other instanceof LiveChangeRsp)) return false;
        LiveChangeRsp o = (LiveChangeRsp) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg)
                && Internal.equals(main_info, o.main_info)
                && Internal.equals(layer_info, o.layer_info)
                && change_list.equals(o.change_list)
                && Internal.equals(is_partition, o.is_partition)
                && Internal.equals(page_ctx, o.page_ctx)
                && Internal.equals(has_next_page, o.has_next_page);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a
        // message whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running hash by 37 and adds the field's hash, with 0 for a
            // null field, so field order affects the result.
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (main_info != null ? main_info.hashCode() : 0);
            result = result * 37 + (layer_info != null ? layer_info.hashCode() : 0);
            result = result * 37 + change_list.hashCode();
            result = result * 37 + (is_partition != null ? is_partition.hashCode() : 0);
            result = result * 37 + (page_ctx != null ? page_ctx.hashCode() : 0);
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only set fields are printed, and each is prefixed with ", " so the first separator can
        // be swapped out at the end.
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        if (main_info != null) builder.append(", main_info=").append(main_info);
        if (layer_info != null) builder.append(", layer_info=").append(layer_info);
        if (!change_list.isEmpty()) builder.append(", change_list=").append(change_list);
        if (is_partition != null) builder.append(", is_partition=").append(is_partition);
        if (page_ctx != null) builder.append(", page_ctx=").append(page_ctx);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        // With only err_code=5 set, ", err_code=5" becomes "LiveChangeRsp{err_code=5}"; with
        // nothing set the buffer is empty, replace clamps the end index, and the result is
        // "LiveChangeRsp{}".
        return builder.replace(0, 2, "LiveChangeRsp{").append('}').toString();
    }

    /**
     * A mutable holder with public fields and chaining setters; nothing is checked until build
     * copies the list.
     */
    public static final class Builder extends Message.Builder<LiveChangeRsp, Builder> {
        public Integer err_code;

        public String err_msg;

        public ChangeInfo main_info;

        public LayerInfo layer_info;

        public List<ChangeList> change_list;

        public Integer is_partition;

        public String page_ctx;

        public Integer has_next_page;

        public Builder() {
            // The list starts empty and mutable, so decode can append repeated elements to it
            // directly.
            change_list = Internal.newMutableList();
        }

        public Builder err_code(Integer err_code) {
            this.err_code = err_code;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder main_info(ChangeInfo main_info) {
            this.main_info = main_info;
            return this;
        }

        public Builder layer_info(LayerInfo layer_info) {
            this.layer_info = layer_info;
            return this;
        }

        public Builder change_list(List<ChangeList> change_list) {
            // Rejects a list that contains a null element; the list itself is stored by reference
            // and is only copied when build runs.
            Internal.checkElementsNotNull(change_list);
            this.change_list = change_list;
            return this;
        }

        public Builder is_partition(Integer is_partition) {
            this.is_partition = is_partition;
            return this;
        }

        public Builder page_ctx(String page_ctx) {
            this.page_ctx = page_ctx;
            return this;
        }

        public Builder has_next_page(Integer has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        @Override
        public LiveChangeRsp build() {
            // Unknown fields gathered by addUnknownField during decode are packed into a
            // ByteString here.
            return new LiveChangeRsp(err_code, err_msg, main_info, layer_info, change_list, is_partition, page_ctx, has_next_page, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveChangeRsp extends ProtoAdapter<LiveChangeRsp> {
        public ProtoAdapter_LiveChangeRsp() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written
            // with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, LiveChangeRsp.class);
        }

        @Override
        public int encodedSize(LiveChangeRsp value) {
            // The sum has to match exactly the bytes that encode writes: absent fields add 0, an
            // empty list adds 0, and the unknown bytes add their raw length.
            return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
                    + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
                    + (value.main_info != null ? ChangeInfo.ADAPTER.encodedSizeWithTag(3, value.main_info) : 0)
                    + (value.layer_info != null ? LayerInfo.ADAPTER.encodedSizeWithTag(4, value.layer_info) : 0)
                    + ChangeList.ADAPTER.asRepeated().encodedSizeWithTag(5, value.change_list)
                    + (value.is_partition != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.is_partition) : 0)
                    + (value.page_ctx != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.page_ctx) : 0)
                    + (value.has_next_page != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.has_next_page) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveChangeRsp value) throws IOException {
            if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
            if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            if (value.main_info != null) ChangeInfo.ADAPTER.encodeWithTag(writer, 3, value.main_info);
            if (value.layer_info != null) LayerInfo.ADAPTER.encodeWithTag(writer, 4, value.layer_info);
            // An empty list writes nothing; otherwise each element is written separately under tag
            // 5.
            ChangeList.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.change_list);
            if (value.is_partition != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.is_partition);
            if (value.page_ctx != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.page_ctx);
            if (value.has_next_page != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.has_next_page);
            // Unknown fields are written last as the raw bytes kept from decoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveChangeRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be passed to endMessage, which closes this
            // message's bounds in the stream.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // For tags other than 5, the setter overwrites the field, so if a tag appears
                    // twice the later value replaces the earlier one, embedded messages included.
                    case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.main_info(ChangeInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.layer_info(LayerInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.change_list.add(ChangeList.ADAPTER.decode(reader)); break;
                    case 6: builder.is_partition(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.page_ctx(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.has_next_page(ProtoAdapter.INT32.decode(reader)); break;
                    // An unrecognized tag is read with the raw adapter for its wire encoding and
                    // stored, so the bytes are not lost.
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
        public LiveChangeRsp redact(LiveChangeRsp value) {
            // Redaction works on a builder copy, so the original message is left unchanged.
            Builder builder = value.newBuilder();
            // None of this message's own fields is marked redacted, so the scalars are kept and
            // only the nested messages are redacted by their own adapters.
            if (builder.main_info != null) builder.main_info = ChangeInfo.ADAPTER.redact(builder.main_info);
            if (builder.layer_info != null) builder.layer_info = LayerInfo.ADAPTER.redact(builder.layer_info);
            // Replaces each list element with its redacted form, in place in the builder's copied
            // list.
            Internal.redactElements(builder.change_list, ChangeList.ADAPTER);
            // Unknown fields are dropped because their contents cannot be checked for data that
            // should be redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
