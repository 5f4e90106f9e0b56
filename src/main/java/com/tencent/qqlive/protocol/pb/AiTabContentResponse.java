/*
 * Defines the immutable Wire protobuf reply that carries a tab type and a list of
 * AiInteractPenInfo entries, with a Builder and an adapter. Decoding fills a Builder, and build()
 * freezes the list. Encoding writes the known fields and then the raw unknown bytes. Field numbers
 * start at 2: a tag 1 arriving on the wire falls into decode's default branch and is kept as an
 * unknown field, so it is echoed back on encode rather than lost.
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

public final class AiTabContentResponse extends Message<AiTabContentResponse, AiTabContentResponse.Builder> {
    public static final ProtoAdapter<AiTabContentResponse> ADAPTER = new ProtoAdapter_AiTabContentResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied anywhere in this class; an unset tab_type stays null and is left out of the
     * encoding.
     */
    public static final AiInteractTabType DEFAULT_TAB_TYPE = AiInteractTabType.AI_INTERACT_TAB_TYPE_UNKNOWN;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AiInteractTabType#ADAPTER"
    )
    public final AiInteractTabType tab_type;

    /**
     * Must be non-null after construction, because equals, hashCode and toString call methods on
     * it without checks.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AiInteractPenInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AiInteractPenInfo> pen_info_list;

    public AiTabContentResponse(AiInteractTabType tab_type, List<AiInteractPenInfo> pen_info_list) {
        this(tab_type, pen_info_list, ByteString.EMPTY);
    }

    public AiTabContentResponse(AiInteractTabType tab_type, List<AiInteractPenInfo> pen_info_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tab_type = tab_type;
        // Stored as a frozen copy, so the Builder's list can keep changing after build() without
        // affecting this response.
        this.pen_info_list = Internal.immutableCopyOf("pen_info_list", pen_info_list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AiTabContentResponse)) return false;
        AiTabContentResponse o = (AiTabContentResponse) other;
        // Unknown bytes count toward equality as well as the two declared fields.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(tab_type, o.tab_type)
                && pen_info_list.equals(o.pen_info_list);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed; a real result of 0
        // is simply recalculated each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
            result = result * 37 + pen_info_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tab_type = tab_type;
        // Mutable copy for the builder, which leaves this message's immutable list untouched.
        builder.pen_info_list = Internal.copyOf("pen_info_list", pen_info_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tab_type != null) builder.append(", tab_type=").append(tab_type);
        if (!pen_info_list.isEmpty()) builder.append(", pen_info_list=").append(pen_info_list);
        // Removes the ", " placed before the first field. With only tab_type set the text is
        // "AiTabContentResponse{tab_type=...}", and with nothing set it is
        // "AiTabContentResponse{}".
        return builder.replace(0, 2, "AiTabContentResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AiTabContentResponse, Builder> {
        public AiInteractTabType tab_type;

        public List<AiInteractPenInfo> pen_info_list;

        public Builder() {
            // Empty list up front, so decode can append pen info entries without creating the list
            // first.
            pen_info_list = Internal.newMutableList();
        }

        public Builder tab_type(AiInteractTabType tab_type) {
            this.tab_type = tab_type;
            return this;
        }

        public Builder pen_info_list(List<AiInteractPenInfo> pen_info_list) {
            // Throws on null elements; the list is kept by reference until build() copies it.
            Internal.checkElementsNotNull(pen_info_list);
            this.pen_info_list = pen_info_list;
            return this;
        }

        @Override
        public AiTabContentResponse build() {
            return new AiTabContentResponse(tab_type, pen_info_list, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AiTabContentResponse extends ProtoAdapter<AiTabContentResponse> {
        public ProtoAdapter_AiTabContentResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AiTabContentResponse.class);
        }

        @Override
        public int encodedSize(AiTabContentResponse value) {
            // Must cover exactly the fields that encode writes: tab_type only when non-null, one
            // tag 3 entry per list element, and the unknown bytes.
            return (value.tab_type != null ? AiInteractTabType.ADAPTER.encodedSizeWithTag(2, value.tab_type) : 0)
                    + AiInteractPenInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pen_info_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiTabContentResponse value) throws IOException {
            if (value.tab_type != null) AiInteractTabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type);
            AiInteractPenInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pen_info_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AiTabContentResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 2: {
                        try {
                            builder.tab_type(AiInteractTabType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised enum number is stored as a tag 2 varint among the
                            // unknown fields. tab_type stays null, but the value is preserved for
                            // re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each tag 3 occurrence appends one entry, in wire order.
                    case 3: builder.pen_info_list.add(AiInteractPenInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Reads the unrecognised field in its own wire type, so the reader stays
                        // aligned on the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AiTabContentResponse redact(AiTabContentResponse value) {
            Builder builder = value.newBuilder();
            // Redacts every pen info entry and drops unknown fields; tab_type is kept as it is.
            Internal.redactElements(builder.pen_info_list, AiInteractPenInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
