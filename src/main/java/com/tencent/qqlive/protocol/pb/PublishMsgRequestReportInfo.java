/*
 * Defines an immutable Wire protobuf message with five optional string fields, one repeated string
 * field and one enum field on tags 1 to 7, together with its Builder and its ProtoAdapter. Values
 * are collected in a Builder, and build() passes them to the full constructor, which freezes the
 * list. ADAPTER encodes by writing each non-null field under its tag and then the retained unknown
 * bytes. It decodes by feeding each tag into a fresh Builder. Unrecognized tags and enum numbers
 * are kept as unknown fields, so a decode followed by an encode does not lose them.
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

public final class PublishMsgRequestReportInfo extends Message<PublishMsgRequestReportInfo, PublishMsgRequestReportInfo.Builder> {
    /**
     * Shared adapter that the constructor hands to the Message superclass. It is also the entry
     * point for encoding and decoding this type.
     */
    public static final ProtoAdapter<PublishMsgRequestReportInfo> ADAPTER = new ProtoAdapter_PublishMsgRequestReportInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CLIENT_COMN_KV = "";

    public static final String DEFAULT_COLOR_ID = "";

    public static final LiveBarrageSendType DEFAULT_BARRAGE_SEND_TYPE = LiveBarrageSendType.LIVE_BARRAGE_SEND_TYPE_USER_INPUT;

    public static final String DEFAULT_PUNCHLINE_ID = "";

    public static final String DEFAULT_ROLE_ID = "";

    public static final String DEFAULT_SESSION_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String color_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String role_id;

    /**
     * Never null on a built message, because equals, hashCode and toString call methods on it
     * without checking. An absent field is an empty list, not null.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<String> emoji_id_list;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String client_comn_kv;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String session_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String punchline_id;

    /**
     * Decoding leaves this null when the wire number matches no LiveBarrageSendType constant. The
     * number is then kept among the unknown fields instead.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveBarrageSendType#ADAPTER",
            tag = 7
    )
    public final LiveBarrageSendType barrage_send_type;

    public PublishMsgRequestReportInfo(String color_id, String role_id, List<String> emoji_id_list, String client_comn_kv, String session_id, String punchline_id, LiveBarrageSendType barrage_send_type) {
        // Convenience form for messages built in code, with no unknown fields to carry.
        this(color_id, role_id, emoji_id_list, client_comn_kv, session_id, punchline_id, barrage_send_type, ByteString.EMPTY);
    }

    public PublishMsgRequestReportInfo(String color_id, String role_id, List<String> emoji_id_list, String client_comn_kv, String session_id, String punchline_id, LiveBarrageSendType barrage_send_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.color_id = color_id;
        this.role_id = role_id;
        // Stores an immutable copy, so later changes to the caller's or the Builder's list cannot
        // alter this message.
        this.emoji_id_list = Internal.immutableCopyOf("emoji_id_list", emoji_id_list);
        this.client_comn_kv = client_comn_kv;
        this.session_id = session_id;
        this.punchline_id = punchline_id;
        this.barrage_send_type = barrage_send_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.color_id = color_id;
        builder.role_id = role_id;
        // Gives the Builder its own mutable copy, so editing it leaves this message's frozen list
        // untouched.
        builder.emoji_id_list = Internal.copyOf("emoji_id_list", emoji_id_list);
        builder.client_comn_kv = client_comn_kv;
        builder.session_id = session_id;
        builder.punchline_id = punchline_id;
        builder.barrage_send_type = barrage_send_type;
        // Carries the unknown bytes over, so a message rebuilt from this Builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishMsgRequestReportInfo)) return false;
        PublishMsgRequestReportInfo o = (PublishMsgRequestReportInfo) other;
        // Unknown bytes take part in equality, so two messages with identical known fields but
        // different retained unknown fields are unequal. Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(color_id, o.color_id)
                && Internal.equals(role_id, o.role_id)
                && emoji_id_list.equals(o.emoji_id_list)
                && Internal.equals(client_comn_kv, o.client_comn_kv)
                && Internal.equals(session_id, o.session_id)
                && Internal.equals(punchline_id, o.punchline_id)
                && Internal.equals(barrage_send_type, o.barrage_send_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really comes out as 0 is therefore recomputed on every call, which is
        // harmless.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // with 0 for a null field. Because of this, the order of the fields changes the
            // result.
            result = result * 37 + (color_id != null ? color_id.hashCode() : 0);
            result = result * 37 + (role_id != null ? role_id.hashCode() : 0);
            result = result * 37 + emoji_id_list.hashCode();
            result = result * 37 + (client_comn_kv != null ? client_comn_kv.hashCode() : 0);
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (punchline_id != null ? punchline_id.hashCode() : 0);
            result = result * 37 + (barrage_send_type != null ? barrage_send_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (color_id != null) builder.append(", color_id=").append(color_id);
        if (role_id != null) builder.append(", role_id=").append(role_id);
        if (!emoji_id_list.isEmpty()) builder.append(", emoji_id_list=").append(emoji_id_list);
        if (client_comn_kv != null) builder.append(", client_comn_kv=").append(client_comn_kv);
        if (session_id != null) builder.append(", session_id=").append(session_id);
        if (punchline_id != null) builder.append(", punchline_id=").append(punchline_id);
        if (barrage_send_type != null) builder.append(", barrage_send_type=").append(barrage_send_type);
        // Every appended part starts with ", ", and this replaces the first two characters with
        // the class name and a brace. With only color_id "red" set, ", color_id=red" becomes
        // "PublishMsgRequestReportInfo{color_id=red}". With nothing set, StringBuilder clamps the
        // end index, giving "PublishMsgRequestReportInfo{}".
        return builder.replace(0, 2, "PublishMsgRequestReportInfo{").append('}').toString();
    }

    /**
     * Fields are public and mutable, and any of the single-valued ones may be left null to mean
     * absent.
     */
    public static final class Builder extends Message.Builder<PublishMsgRequestReportInfo, Builder> {
        public String color_id;

        public String role_id;

        public List<String> emoji_id_list;

        public String client_comn_kv;

        public String session_id;

        public String punchline_id;

        public LiveBarrageSendType barrage_send_type;

        public Builder() {
            // Starts with an empty mutable list so that decode can append repeated entries
            // directly, without calling the setter.
            emoji_id_list = Internal.newMutableList();
        }

        public Builder color_id(String color_id) {
            this.color_id = color_id;
            return this;
        }

        public Builder role_id(String role_id) {
            this.role_id = role_id;
            return this;
        }

        public Builder emoji_id_list(List<String> emoji_id_list) {
            // Rejects a list that contains a null element. The list itself is stored without
            // copying, and the copy happens only in build().
            Internal.checkElementsNotNull(emoji_id_list);
            this.emoji_id_list = emoji_id_list;
            return this;
        }

        public Builder client_comn_kv(String client_comn_kv) {
            this.client_comn_kv = client_comn_kv;
            return this;
        }

        public Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder punchline_id(String punchline_id) {
            this.punchline_id = punchline_id;
            return this;
        }

        public Builder barrage_send_type(LiveBarrageSendType barrage_send_type) {
            this.barrage_send_type = barrage_send_type;
            return this;
        }

        @Override
        public PublishMsgRequestReportInfo build() {
            // buildUnknownFields gathers whatever addUnknownField recorded, for example during
            // decode.
            return new PublishMsgRequestReportInfo(color_id, role_id, emoji_id_list, client_comn_kv, session_id, punchline_id, barrage_send_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PublishMsgRequestReportInfo extends ProtoAdapter<PublishMsgRequestReportInfo> {
        public ProtoAdapter_PublishMsgRequestReportInfo() {
            // Messages travel as length-delimited fields when nested inside other messages.
            super(FieldEncoding.LENGTH_DELIMITED, PublishMsgRequestReportInfo.class);
        }

        @Override
        public int encodedSize(PublishMsgRequestReportInfo value) {
            // Must use the same null checks as encode, or the declared length will not match the
            // bytes written. The repeated adapter contributes 0 for an empty list, and unknown
            // fields add their raw byte count.
            return (value.color_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.color_id) : 0)
                    + (value.role_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.role_id) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.emoji_id_list)
                    + (value.client_comn_kv != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.client_comn_kv) : 0)
                    + (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.session_id) : 0)
                    + (value.punchline_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.punchline_id) : 0)
                    + (value.barrage_send_type != null ? LiveBarrageSendType.ADAPTER.encodedSizeWithTag(7, value.barrage_send_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishMsgRequestReportInfo value) throws IOException {
            if (value.color_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.color_id);
            if (value.role_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.role_id);
            // No null check is needed, because the list is never null. Each string is written as
            // its own tag-3 field, and an empty list writes nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.emoji_id_list);
            if (value.client_comn_kv != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.client_comn_kv);
            if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.session_id);
            if (value.punchline_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.punchline_id);
            if (value.barrage_send_type != null) LiveBarrageSendType.ADAPTER.encodeWithTag(writer, 7, value.barrage_send_type);
            // Retained unknown fields are written after the known ones, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishMsgRequestReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds, and nextTag returns -1 once
            // they are reached. endMessage must receive the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a single-valued tag appears more than once, the setter overwrites the
                    // earlier value, so the last occurrence wins.
                    case 1: builder.color_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.role_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each occurrence of tag 3 appends one string, so the list keeps the order in
                    // which entries appear on the wire.
                    case 3: builder.emoji_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.client_comn_kv(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.punchline_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: {
                        try {
                            builder.barrage_send_type(LiveBarrageSendType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unknown enum number, for example 99, is saved as unknown field
                            // (7, VARINT, 99). barrage_send_type stays null, but re-encoding
                            // writes the 99 back out.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Reads the wire type of an unrecognized tag, decodes the raw value with
                        // the matching adapter and keeps it, so newer fields survive a round trip.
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
        public PublishMsgRequestReportInfo redact(PublishMsgRequestReportInfo value) {
            // Only the unknown fields are dropped, and every known field is kept as it is, because
            // none of them is marked as needing redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
