/*
 * Holds a four-field protobuf message (an enum id, a 32-bit count and two page-context strings)
 * and converts it to and from wire format through the Wire library. Instances are immutable. A
 * Builder collects values, and the nested adapter's decode fills a Builder tag by tag before
 * build() produces the message. encode and encodedSize walk the same fields in tag order with the
 * same null checks, so the size reported matches the bytes written. Tags the adapter does not
 * model are kept as unknown fields and written back after the known ones, so a decode/encode round
 * trip keeps them.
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

public final class WTRoomFieldId extends Message<WTRoomFieldId, WTRoomFieldId.Builder> {
    public static final ProtoAdapter<WTRoomFieldId> ADAPTER = new ProtoAdapter_WTRoomFieldId();

    private static final long serialVersionUID = 0L;

    /**
     * These are the proto default values. decode does not apply them, so a field missing from the
     * input stays null in the built message rather than taking these values.
     */
    public static final WTRoomField DEFAULT_FIELD_ID = WTRoomField.WT_ROOM_FIELD_NULL;

    public static final Integer DEFAULT_REQ_NUM = 0;

    public static final String DEFAULT_PRE_PAGE_CONTEXT = "";

    public static final String DEFAULT_NEXT_PAGE_CONTEXT = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomField#ADAPTER"
    )
    public final WTRoomField field_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer req_num;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pre_page_context;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String next_page_context;

    public WTRoomFieldId(WTRoomField field_id, Integer req_num, String pre_page_context, String next_page_context) {
        this(field_id, req_num, pre_page_context, next_page_context, ByteString.EMPTY);
    }

    /**
     * Both the short constructor and Builder.build end here. unknownFields carries the bytes for
     * tags this class does not model, and encode writes them out again.
     */
    public WTRoomFieldId(WTRoomField field_id, Integer req_num, String pre_page_context, String next_page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.field_id = field_id;
        this.req_num = req_num;
        this.pre_page_context = pre_page_context;
        this.next_page_context = next_page_context;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.field_id = field_id;
        builder.req_num = req_num;
        builder.pre_page_context = pre_page_context;
        builder.next_page_context = next_page_context;
        // Copies the unknown fields too, so a message rebuilt from this builder re-encodes them
        // unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTRoomFieldId)) return false;
        WTRoomFieldId o = (WTRoomFieldId) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognised bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(field_id, o.field_id)
                && Internal.equals(req_num, o.req_num)
                && Internal.equals(pre_page_context, o.pre_page_context)
                && Internal.equals(next_page_context, o.next_page_context);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (field_id != null ? field_id.hashCode() : 0);
            result = result * 37 + (req_num != null ? req_num.hashCode() : 0);
            result = result * 37 + (pre_page_context != null ? pre_page_context.hashCode() : 0);
            result = result * 37 + (next_page_context != null ? next_page_context.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (field_id != null) builder.append(", field_id=").append(field_id);
        if (req_num != null) builder.append(", req_num=").append(req_num);
        if (pre_page_context != null) builder.append(", pre_page_context=").append(pre_page_context);
        if (next_page_context != null) builder.append(", next_page_context=").append(next_page_context);
        // Each present field is prefixed with ", ", and replacing the first two characters swaps
        // the leading separator for the class name. For example, only req_num=5 gives
        // "WTRoomFieldId{req_num=5}", and with every field null the empty builder yields
        // "WTRoomFieldId{}".
        return builder.replace(0, 2, "WTRoomFieldId{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTRoomFieldId, Builder> {
        public WTRoomField field_id;

        public Integer req_num;

        public String pre_page_context;

        public String next_page_context;

        public Builder() {
        }

        public Builder field_id(WTRoomField field_id) {
            this.field_id = field_id;
            return this;
        }

        public Builder req_num(Integer req_num) {
            this.req_num = req_num;
            return this;
        }

        public Builder pre_page_context(String pre_page_context) {
            this.pre_page_context = pre_page_context;
            return this;
        }

        public Builder next_page_context(String next_page_context) {
            this.next_page_context = next_page_context;
            return this;
        }

        @Override
        public WTRoomFieldId build() {
            return new WTRoomFieldId(field_id, req_num, pre_page_context, next_page_context, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTRoomFieldId extends ProtoAdapter<WTRoomFieldId> {
        public ProtoAdapter_WTRoomFieldId() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomFieldId.class);
        }

        @Override
        public int encodedSize(WTRoomFieldId value) {
            // Must mirror encode field for field: null fields add no bytes, and the unknown-field
            // bytes are counted as stored.
            return (value.field_id != null ? WTRoomField.ADAPTER.encodedSizeWithTag(1, value.field_id) : 0)
                    + (value.req_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.req_num) : 0)
                    + (value.pre_page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.pre_page_context) : 0)
                    + (value.next_page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.next_page_context) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRoomFieldId value) throws IOException {
            if (value.field_id != null) WTRoomField.ADAPTER.encodeWithTag(writer, 1, value.field_id);
            if (value.req_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_num);
            if (value.pre_page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pre_page_context);
            if (value.next_page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.next_page_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTRoomFieldId decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop. nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.field_id(WTRoomField.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number this code does not know leaves field_id null and is
                            // kept as an unknown varint on tag 1, so re-encoding still emits the
                            // original number.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // A repeated tag just calls the setter again, so the last occurrence in
                        // the input wins.
                        builder.req_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.pre_page_context(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.next_page_context(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored rather than skipped.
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
        public WTRoomFieldId redact(WTRoomFieldId value) {
            // No field of this message is marked for redaction, so redacting only drops the
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
