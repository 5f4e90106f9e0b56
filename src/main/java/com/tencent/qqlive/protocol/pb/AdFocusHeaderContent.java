/*
 * Immutable Wire protobuf message holding a repeated list of AdFocusHeaderItem under tag 1 and an
 * optional int32 show_duration under tag 2. ADAPTER.decode fills a Builder tag by tag and then
 * calls build. newBuilder copies a message back into a Builder for edits. Encoding writes the same
 * fields again and appends any unrecognized tags kept in unknownFields, so they survive a decode
 * and encode round trip.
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

public final class AdFocusHeaderContent extends Message<AdFocusHeaderContent, AdFocusHeaderContent.Builder> {
    public static final ProtoAdapter<AdFocusHeaderContent> ADAPTER = new ProtoAdapter_AdFocusHeaderContent();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default for show_duration; the constructors and build do not fill it in, so an unset
     * show_duration stays null and is left out of the encoding.
     */
    public static final Integer DEFAULT_SHOW_DURATION = 0;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusHeaderItem#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<AdFocusHeaderItem> focus_header_list;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer show_duration;

    public AdFocusHeaderContent(List<AdFocusHeaderItem> focus_header_list, Integer show_duration) {
        this(focus_header_list, show_duration, ByteString.EMPTY);
    }

    public AdFocusHeaderContent(List<AdFocusHeaderItem> focus_header_list, Integer show_duration,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Takes an unmodifiable copy, so later changes to the caller's list or a Builder's list do
        // not reach this message.
        this.focus_header_list = Internal.immutableCopyOf("focus_header_list", focus_header_list);
        this.show_duration = show_duration;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so adding to the builder's list leaves this message's list untouched.
        builder.focus_header_list = Internal.copyOf("focus_header_list", focus_header_list);
        builder.show_duration = show_duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFocusHeaderContent)) return false;
        AdFocusHeaderContent o = (AdFocusHeaderContent) other;
        // Unknown fields take part in equality, so two messages that differ only in unrecognized
        // tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && focus_header_list.equals(o.focus_header_list)
                && Internal.equals(show_duration, o.show_duration);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + focus_header_list.hashCode();
            result = result * 37 + (show_duration != null ? show_duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!focus_header_list.isEmpty()) builder.append(", focus_header_list=").append(focus_header_list);
        if (show_duration != null) builder.append(", show_duration=").append(show_duration);
        // Each present field adds a leading ", " and replacing the first two characters swaps that
        // separator for the prefix. For example, an empty list with show_duration 5 gives
        // "AdFocusHeaderContent{show_duration=5}", and nothing set gives "AdFocusHeaderContent{}".
        return builder.replace(0, 2, "AdFocusHeaderContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusHeaderContent, Builder> {
        public List<AdFocusHeaderItem> focus_header_list;

        public Integer show_duration;

        public Builder() {
            focus_header_list = Internal.newMutableList();
        }

        public Builder focus_header_list(List<AdFocusHeaderItem> focus_header_list) {
            // Rejects null elements up front; the list itself is kept uncopied until build makes
            // the immutable copy.
            Internal.checkElementsNotNull(focus_header_list);
            this.focus_header_list = focus_header_list;
            return this;
        }

        public Builder show_duration(Integer show_duration) {
            this.show_duration = show_duration;
            return this;
        }

        @Override
        public AdFocusHeaderContent build() {
            return new AdFocusHeaderContent(focus_header_list, show_duration, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdFocusHeaderContent extends ProtoAdapter<AdFocusHeaderContent> {
        public ProtoAdapter_AdFocusHeaderContent() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusHeaderContent.class);
        }

        @Override
        public int encodedSize(AdFocusHeaderContent value) {
            // Adds up the same fields under the same null checks as encode, because this count
            // becomes the length prefix when the message is nested; each list element is sized
            // with its own tag 1.
            return AdFocusHeaderItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.focus_header_list) + (value.show_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.show_duration) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusHeaderContent value) throws IOException {
            // Writes one tag 1 entry per element and nothing for an empty list.
            AdFocusHeaderItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.focus_header_list);
            if (value.show_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.show_duration);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFocusHeaderContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; each tag 1 appends one more item,
            // while a later tag 2 overwrites an earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.focus_header_list.add(AdFocusHeaderItem.ADAPTER.decode(reader)); break;
                    case 2: builder.show_duration(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept, so re-encoding writes them back.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFocusHeaderContent redact(AdFocusHeaderContent value) {
            Builder builder = value.newBuilder();
            // Redacts each item through its own adapter inside the builder's copied list and drops
            // unknown fields; show_duration is kept as it is.
            Internal.redactElements(builder.focus_header_list, AdFocusHeaderItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
