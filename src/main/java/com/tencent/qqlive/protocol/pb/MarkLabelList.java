/*
 * Wraps a repeated list of MarkLabel messages, carried under tag 1, as an immutable protobuf
 * message, with a Builder for construction and a private adapter for the wire format. Decoding
 * runs through the adapter, which fills a Builder one element at a time and then calls build();
 * the constructor called by build() freezes the list. newBuilder() goes the other way and returns
 * an editable copy. Unknown tags read from the wire are kept as raw bytes and written back after
 * the list on encode, so they survive a decode-encode round trip.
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

public final class MarkLabelList extends Message<MarkLabelList, MarkLabelList.Builder> {
    /**
     * Shared adapter that every instance passes to the Message base class; other messages use it
     * to size, encode or decode this type when it is nested in them.
     */
    public static final ProtoAdapter<MarkLabelList> ADAPTER = new ProtoAdapter_MarkLabelList();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.MarkLabel#ADAPTER", label = WireField.Label.REPEATED)
    public final List<MarkLabel> mark_label_list;

    public MarkLabelList(List<MarkLabel> mark_label_list) {
        this(mark_label_list, ByteString.EMPTY);
    }

    public MarkLabelList(List<MarkLabel> mark_label_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as an immutable copy, so later changes to the builder's or caller's list do not
        // reach this message; a null list is rejected here.
        this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so edits made through the builder leave this message
        // unchanged.
        builder.mark_label_list = Internal.copyOf("mark_label_list", mark_label_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MarkLabelList)) return false;
        MarkLabelList o = (MarkLabelList) other;
        return unknownFields().equals(o.unknownFields())
            && mark_label_list.equals(o.mark_label_list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, where 0 means not yet computed; a message
        // whose real hash is 0 recomputes it on every call and gets the same value each time,
        // because the fields are final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + mark_label_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!mark_label_list.isEmpty()) builder.append(", mark_label_list=").append(mark_label_list);
        // Each field part begins with ", ", so replacing the first two characters swaps that
        // separator for the class name. For example, a list [a] first gives ",
        // mark_label_list=[a]" and then "MarkLabelList{mark_label_list=[a]}". With an empty list
        // nothing is appended, the replace only inserts the prefix, and the result is
        // "MarkLabelList{}".
        return builder.replace(0, 2, "MarkLabelList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MarkLabelList, Builder> {
        public List<MarkLabel> mark_label_list;

        public Builder() {
            mark_label_list = Internal.newMutableList();
        }

        /**
         * Keeps the caller's list itself, not a copy, after checking that neither the list nor any
         * element is null; the copy is made only in build().
         */
        public Builder mark_label_list(List<MarkLabel> mark_label_list) {
            Internal.checkElementsNotNull(mark_label_list);
            this.mark_label_list = mark_label_list;
            return this;
        }

        @Override
        public MarkLabelList build() {
            return new MarkLabelList(mark_label_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MarkLabelList extends ProtoAdapter<MarkLabelList> {

        ProtoAdapter_MarkLabelList() {
            super(FieldEncoding.LENGTH_DELIMITED, MarkLabelList.class);
        }

        @Override
        public int encodedSize(MarkLabelList markLabelList) {
            int size = 0;
            // Must equal exactly the bytes that encode() writes: one tagged, length-prefixed
            // record per element, plus the raw unknown-field bytes.
            size += MarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(1, markLabelList.mark_label_list);
            return size + markLabelList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MarkLabelList markLabelList) throws IOException {
            MarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 1, markLabelList.mark_label_list);
            writer.writeBytes(markLabelList.unknownFields());
        }

        @Override
        public MarkLabelList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message's bounds; each tag-1 record appends
            // one element, so the list keeps wire order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.mark_label_list.add(MarkLabel.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // stored on the builder, which is what lets encode() write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage() and must receive the token that call
            // returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MarkLabelList redact(MarkLabelList value) {
            Builder builder = value.newBuilder();
            // Redacts each nested MarkLabel in the builder's copy and drops unknown fields, so the
            // result carries only the known field.
            Internal.redactElements(builder.mark_label_list, MarkLabel.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
