/*
 * Holds one line of text made of an ordered list of VCColorText segments, as an immutable Wire
 * protobuf message with a single repeated field at tag 1. The Builder collects segments, build()
 * freezes them, and the nested adapter writes each segment as its own tag-1 record and appends
 * records in arrival order when decoding. Unknown tags are kept and written back after the list.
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

/**
 * mix_text is never null; an absent field is an empty list. equals, hashCode and toString rely on
 * that and make no null checks.
 */
public final class VCMixColorRowText extends Message<VCMixColorRowText, VCMixColorRowText.Builder> {
    public static final ProtoAdapter<VCMixColorRowText> ADAPTER = new ProtoAdapter_VCMixColorRowText();

    private static final long serialVersionUID = 0L;

    /**
     * 一行由多段文字、颜色组成
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VCColorText> mix_text;

    public VCMixColorRowText(List<VCColorText> mix_text) {
        this(mix_text, ByteString.EMPTY);
    }

    /**
     * Precondition: mix_text must not be null. immutableCopyOf stores an unmodifiable copy, so
     * changes to the builder's list afterwards do not affect this message.
     */
    public VCMixColorRowText(List<VCColorText> mix_text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mix_text = Internal.immutableCopyOf("mix_text", mix_text);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy of the list, so adding segments to it leaves this
        // message unchanged.
        builder.mix_text = Internal.copyOf("mix_text", mix_text);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCMixColorRowText)) return false;
        VCMixColorRowText o = (VCMixColorRowText) other;
        return unknownFields().equals(o.unknownFields())
                && mix_text.equals(o.mix_text);
    }

    /**
     * The hash is cached in the inherited field once it is non-zero. List order changes the hash,
     * just as it does equality.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + mix_text.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty list nothing is appended, and the replace below then yields
        // "VCMixColorRowText{}".
        if (!mix_text.isEmpty()) builder.append(", mix_text=").append(mix_text);
        return builder.replace(0, 2, "VCMixColorRowText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VCMixColorRowText, Builder> {
        public List<VCColorText> mix_text;

        public Builder() {
            // The list starts empty and mutable, so decode can add segments to it directly.
            mix_text = Internal.newMutableList();
        }

        /**
         * 一行由多段文字、颜色组成
         */
        public Builder mix_text(List<VCColorText> mix_text) {
            // A null list or a null segment is rejected here. The list is then kept by reference
            // until build() copies it.
            Internal.checkElementsNotNull(mix_text);
            this.mix_text = mix_text;
            return this;
        }

        @Override
        public VCMixColorRowText build() {
            return new VCMixColorRowText(mix_text, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VCMixColorRowText extends ProtoAdapter<VCMixColorRowText> {
        public ProtoAdapter_VCMixColorRowText() {
            super(FieldEncoding.LENGTH_DELIMITED, VCMixColorRowText.class);
        }

        @Override
        public int encodedSize(VCMixColorRowText value) {
            // The repeated adapter sizes one tagged record per segment, so an empty list adds
            // nothing. This must match encode exactly.
            return VCColorText.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mix_text)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCMixColorRowText value) throws IOException {
            VCColorText.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mix_text);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VCMixColorRowText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record adds one segment in the order read. For example, three
                    // records yield a three-element list.
                    case 1: builder.mix_text.add(VCColorText.ADAPTER.decode(reader)); break;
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
        public VCMixColorRowText redact(VCMixColorRowText value) {
            Builder builder = value.newBuilder();
            // Each segment in the builder's list is replaced by its redacted form before the
            // unknown fields are cleared and a new message is built.
            Internal.redactElements(builder.mix_text, VCColorText.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
