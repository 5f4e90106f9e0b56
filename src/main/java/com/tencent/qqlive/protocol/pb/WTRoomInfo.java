/*
 * An immutable protobuf message that groups a room's details into eight fields: seven optional
 * nested messages and one repeated list of owner entries. Values are gathered in the nested
 * Builder, and build() passes them, along with any collected unknown fields, to the full
 * constructor. The shared adapter writes the fields in tag order and then appends the retained
 * unknown bytes. Decoding reads tags into a fresh Builder and keeps any unrecognised tag as an
 * unknown field. Redaction rebuilds the message through newBuilder, redacts each nested message
 * and drops the unknown fields.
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

public final class WTRoomInfo extends Message<WTRoomInfo, WTRoomInfo.Builder> {
    /**
     * The constructor passes this adapter to the superclass, so every instance shares one codec
     * for encode, decode, size and redact.
     */
    public static final ProtoAdapter<WTRoomInfo> ADAPTER = new ProtoAdapter_WTRoomInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 field. Null means absent: encode, encodedSize, toString and redact skip it, and equals
     * and hashCode treat null as a value of its own.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomBaseInfo#ADAPTER"
    )
    public final WTRoomBaseInfo base_info;
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomCtrlInfo#ADAPTER"
    )
    public final WTRoomCtrlInfo ctrl_info;
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomVideoInfo#ADAPTER"
    )
    public final WTRoomVideoInfo video_info;
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomOwnerInfo#ADAPTER"
    )
    public final WTRoomOwnerInfo owner_info;
    /**
     * Tag 5 is the only repeated field. equals, hashCode, toString and the adapter use it with no
     * null check, so a null list here would break them.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomOwnerInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<WTRoomOwnerInfo> owner_history;
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomShowInfo#ADAPTER"
    )
    public final WTRoomShowInfo show_info;
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomExtraInfo#ADAPTER"
    )
    public final WTRoomExtraInfo extra_info;
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomAccompanyInfo#ADAPTER"
    )
    public final WTRoomAccompanyInfo room_accompany_info;

    /**
     * Use this for messages built by hand: they start with no unknown fields.
     */
    public WTRoomInfo(WTRoomBaseInfo base_info, WTRoomCtrlInfo ctrl_info, WTRoomVideoInfo video_info, WTRoomOwnerInfo owner_info, List<WTRoomOwnerInfo> owner_history, WTRoomShowInfo show_info, WTRoomExtraInfo extra_info, WTRoomAccompanyInfo room_accompany_info) {
        this(base_info, ctrl_info, video_info, owner_info, owner_history, show_info, extra_info, room_accompany_info, ByteString.EMPTY);
    }

    /**
     * unknownFields holds tags that a decode did not recognise, so re-encoding keeps them.
     */
    public WTRoomInfo(WTRoomBaseInfo base_info, WTRoomCtrlInfo ctrl_info, WTRoomVideoInfo video_info, WTRoomOwnerInfo owner_info, List<WTRoomOwnerInfo> owner_history, WTRoomShowInfo show_info, WTRoomExtraInfo extra_info, WTRoomAccompanyInfo room_accompany_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.ctrl_info = ctrl_info;
        this.video_info = video_info;
        this.owner_info = owner_info;
        // Only the list goes through Internal.immutableCopyOf. The singular fields are stored
        // exactly as passed.
        this.owner_history = Internal.immutableCopyOf("owner_history", owner_history);
        this.show_info = show_info;
        this.extra_info = extra_info;
        this.room_accompany_info = room_accompany_info;
    }

    /**
     * Seeds a Builder with the current values and unknown fields, so calling build() unchanged
     * gives an equal message. The list goes through Internal.copyOf and is not handed over
     * directly, because redact later changes the builder's list in place.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = base_info;
        builder.ctrl_info = ctrl_info;
        builder.video_info = video_info;
        builder.owner_info = owner_info;
        builder.owner_history = Internal.copyOf("owner_history", owner_history);
        builder.show_info = show_info;
        builder.extra_info = extra_info;
        builder.room_accompany_info = room_accompany_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count toward equality, so two messages with the same known fields but
     * different unrecognised tags are not equal. Nullable fields use Internal.equals, and the list
     * is compared directly.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTRoomInfo)) return false;
        WTRoomInfo o = (WTRoomInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_info, o.base_info)
                && Internal.equals(ctrl_info, o.ctrl_info)
                && Internal.equals(video_info, o.video_info)
                && Internal.equals(owner_info, o.owner_info)
                && owner_history.equals(o.owner_history)
                && Internal.equals(show_info, o.show_info)
                && Internal.equals(extra_info, o.extra_info)
                && Internal.equals(room_accompany_info, o.room_accompany_info);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means not yet computed. If the
        // real hash works out to 0, it is simply recomputed on each call. Each step multiplies by
        // 37 and adds the next field's hash, with 0 for a null field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            result = result * 37 + (ctrl_info != null ? ctrl_info.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            result = result * 37 + (owner_info != null ? owner_info.hashCode() : 0);
            result = result * 37 + owner_history.hashCode();
            result = result * 37 + (show_info != null ? show_info.hashCode() : 0);
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            result = result * 37 + (room_accompany_info != null ? room_accompany_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". Absent singular fields and an empty
        // list are left out.
        StringBuilder builder = new StringBuilder();
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (ctrl_info != null) builder.append(", ctrl_info=").append(ctrl_info);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        if (owner_info != null) builder.append(", owner_info=").append(owner_info);
        if (!owner_history.isEmpty()) builder.append(", owner_history=").append(owner_history);
        if (show_info != null) builder.append(", show_info=").append(show_info);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        if (room_accompany_info != null)
            builder.append(", room_accompany_info=").append(room_accompany_info);
        // The first two characters are overwritten with the class prefix. For example, ",
        // ctrl_info=X" becomes "WTRoomInfo{ctrl_info=X}". With no fields set, the buffer is empty
        // and the result is "WTRoomInfo{}".
        return builder.replace(0, 2, "WTRoomInfo{").append('}').toString();
    }

    /**
     * A mutable counterpart of the message. Its public fields can be set directly or through the
     * chained setters, and none of them are checked until build().
     */
    public static final class Builder extends Message.Builder<WTRoomInfo, Builder> {
        public WTRoomBaseInfo base_info;

        public WTRoomCtrlInfo ctrl_info;

        public WTRoomVideoInfo video_info;

        public WTRoomOwnerInfo owner_info;

        public List<WTRoomOwnerInfo> owner_history;

        public WTRoomShowInfo show_info;

        public WTRoomExtraInfo extra_info;

        public WTRoomAccompanyInfo room_accompany_info;

        /**
         * The list starts empty and not null, so decode can append to it straight away.
         */
        public Builder() {
            owner_history = Internal.newMutableList();
        }

        public Builder base_info(WTRoomBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder ctrl_info(WTRoomCtrlInfo ctrl_info) {
            this.ctrl_info = ctrl_info;
            return this;
        }

        public Builder video_info(WTRoomVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        public Builder owner_info(WTRoomOwnerInfo owner_info) {
            this.owner_info = owner_info;
            return this;
        }

        /**
         * Rejects null elements, but takes the list reference as given. The immutable copy happens
         * only when build() calls the constructor.
         */
        public Builder owner_history(List<WTRoomOwnerInfo> owner_history) {
            Internal.checkElementsNotNull(owner_history);
            this.owner_history = owner_history;
            return this;
        }

        public Builder show_info(WTRoomShowInfo show_info) {
            this.show_info = show_info;
            return this;
        }

        public Builder extra_info(WTRoomExtraInfo extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        public Builder room_accompany_info(WTRoomAccompanyInfo room_accompany_info) {
            this.room_accompany_info = room_accompany_info;
            return this;
        }

        /**
         * Hands over the unknown fields that decode gathered through addUnknownField, or those
         * copied in by newBuilder.
         */
        @Override
        public WTRoomInfo build() {
            return new WTRoomInfo(base_info, ctrl_info, video_info, owner_info, owner_history, show_info, extra_info, room_accompany_info, super.buildUnknownFields());
        }
    }

    /**
     * Messages are length-delimited on the wire, so this adapter encodes a nested record as a
     * prefixed byte block.
     */
    public static final class ProtoAdapter_WTRoomInfo extends ProtoAdapter<WTRoomInfo> {
        public ProtoAdapter_WTRoomInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomInfo.class);
        }

        /**
         * The result must equal the number of bytes encode writes, since enclosing messages use it
         * as the length prefix. Absent fields add 0, and the unknown fields add their raw byte
         * length.
         */
        @Override
        public int encodedSize(WTRoomInfo value) {
            return (value.base_info != null ? WTRoomBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
                    + (value.ctrl_info != null ? WTRoomCtrlInfo.ADAPTER.encodedSizeWithTag(2, value.ctrl_info) : 0)
                    + (value.video_info != null ? WTRoomVideoInfo.ADAPTER.encodedSizeWithTag(3, value.video_info) : 0)
                    + (value.owner_info != null ? WTRoomOwnerInfo.ADAPTER.encodedSizeWithTag(4, value.owner_info) : 0)
                    + WTRoomOwnerInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.owner_history)
                    + (value.show_info != null ? WTRoomShowInfo.ADAPTER.encodedSizeWithTag(6, value.show_info) : 0)
                    + (value.extra_info != null ? WTRoomExtraInfo.ADAPTER.encodedSizeWithTag(7, value.extra_info) : 0)
                    + (value.room_accompany_info != null ? WTRoomAccompanyInfo.ADAPTER.encodedSizeWithTag(8, value.room_accompany_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRoomInfo value) throws IOException {
            // Fields are written in ascending tag order and skipped when null. The owner list goes
            // through the repeated adapter, which writes one tagged entry per element.
            if (value.base_info != null)
                WTRoomBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            if (value.ctrl_info != null)
                WTRoomCtrlInfo.ADAPTER.encodeWithTag(writer, 2, value.ctrl_info);
            if (value.video_info != null)
                WTRoomVideoInfo.ADAPTER.encodeWithTag(writer, 3, value.video_info);
            if (value.owner_info != null)
                WTRoomOwnerInfo.ADAPTER.encodeWithTag(writer, 4, value.owner_info);
            WTRoomOwnerInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.owner_history);
            if (value.show_info != null)
                WTRoomShowInfo.ADAPTER.encodeWithTag(writer, 6, value.show_info);
            if (value.extra_info != null)
                WTRoomExtraInfo.ADAPTER.encodeWithTag(writer, 7, value.extra_info);
            if (value.room_accompany_info != null)
                WTRoomAccompanyInfo.ADAPTER.encodeWithTag(writer, 8, value.room_accompany_info);
            // Unknown fields are appended unchanged after the known ones, so data from newer
            // senders survives a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTRoomInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be given back to endMessage. Together they limit
            // reading to this message's own bytes inside the enclosing stream.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // For singular tags, a repeated occurrence calls the setter again, so the
                        // last value read replaces any earlier one.
                        builder.base_info(WTRoomBaseInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.ctrl_info(WTRoomCtrlInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.video_info(WTRoomVideoInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.owner_info(WTRoomOwnerInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 5: {
                        // Each tag-5 entry appends one element, so the list keeps the order it had
                        // on the wire. For example, three tag-5 entries produce a list of three.
                        builder.owner_history.add(WTRoomOwnerInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.show_info(WTRoomShowInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.extra_info(WTRoomExtraInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.room_accompany_info(WTRoomAccompanyInfo.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // For an unrecognised tag, the wire encoding is peeked and the raw value
                        // is read so the reader moves past it. The value is then kept with its tag
                        // and encoding so encode can write it back.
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
        public WTRoomInfo redact(WTRoomInfo value) {
            // Redaction works on a builder copy, so the original message is left unchanged. Each
            // present nested message is replaced by its own adapter's redacted form.
            Builder builder = value.newBuilder();
            if (builder.base_info != null)
                builder.base_info = WTRoomBaseInfo.ADAPTER.redact(builder.base_info);
            if (builder.ctrl_info != null)
                builder.ctrl_info = WTRoomCtrlInfo.ADAPTER.redact(builder.ctrl_info);
            if (builder.video_info != null)
                builder.video_info = WTRoomVideoInfo.ADAPTER.redact(builder.video_info);
            if (builder.owner_info != null)
                builder.owner_info = WTRoomOwnerInfo.ADAPTER.redact(builder.owner_info);
            // Redacts each list element in place in the builder's copied list, which is why
            // newBuilder must not share the message's list.
            Internal.redactElements(builder.owner_history, WTRoomOwnerInfo.ADAPTER);
            if (builder.show_info != null)
                builder.show_info = WTRoomShowInfo.ADAPTER.redact(builder.show_info);
            if (builder.extra_info != null)
                builder.extra_info = WTRoomExtraInfo.ADAPTER.redact(builder.extra_info);
            if (builder.room_accompany_info != null)
                builder.room_accompany_info = WTRoomAccompanyInfo.ADAPTER.redact(builder.room_accompany_info);
            // Unknown fields are dropped because their contents cannot be checked for data that
            // should be hidden.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
