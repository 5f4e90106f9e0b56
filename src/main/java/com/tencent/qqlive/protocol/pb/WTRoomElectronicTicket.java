/*
 * Defines an immutable protobuf message that carries seven optional strings and a repeated list of
 * UserInfo entries, with Wire-style encoding and decoding. Callers build an instance through
 * Builder or one of the constructors, and ADAPTER turns it into wire bytes or back. Decoding fills
 * a fresh Builder tag by tag and then calls build(). The constructor freezes the list, and
 * newBuilder() copies it again so it can be edited. Tags the adapter does not recognise are kept
 * as unknown fields, so decoding and then re-encoding keeps them; redact() drops them.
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
 * Every string field may be null, meaning it was absent on the wire. msg_to_user is always a list,
 * which is empty when no entries were present.
 */
public final class WTRoomElectronicTicket extends Message<WTRoomElectronicTicket, WTRoomElectronicTicket.Builder> {
    /**
     * The constructor hands this same adapter to Message, so serialising any instance goes through
     * ProtoAdapter_WTRoomElectronicTicket below.
     */
    public static final ProtoAdapter<WTRoomElectronicTicket> ADAPTER = new ProtoAdapter_WTRoomElectronicTicket();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ACTION_URL = "";

    public static final String DEFAULT_FIRST_TITLE = "";

    public static final String DEFAULT_LEFT_ICON_URL = "";

    public static final String DEFAULT_RIGHT_ICON_URL = "";

    public static final String DEFAULT_SECOND_TITLE = "";

    public static final String DEFAULT_THIRD_TITLE = "";

    public static final String DEFAULT_TICKET_ID = "";

    /**
     * The tag numbers in these annotations must match the ones used in encodedSize, encode and the
     * decode switch. If only one place changes, data is written under one field and read back as
     * another or as unknown.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ticket_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_icon_url;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_icon_url;

    /**
     * A repeated field has no packed form for messages, so each UserInfo is written as its own
     * tag-4 entry.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<UserInfo> msg_to_user;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String first_title;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String second_title;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String third_title;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_url;

    /**
     * Use this constructor for messages built locally, where there are no unrecognised tags to
     * preserve.
     */
    public WTRoomElectronicTicket(String ticket_id, String left_icon_url, String right_icon_url, List<UserInfo> msg_to_user, String first_title, String second_title, String third_title, String action_url) {
        this(ticket_id, left_icon_url, right_icon_url, msg_to_user, first_title, second_title, third_title, action_url, ByteString.EMPTY);
    }

    public WTRoomElectronicTicket(String ticket_id, String left_icon_url, String right_icon_url, List<UserInfo> msg_to_user, String first_title, String second_title, String third_title, String action_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ticket_id = ticket_id;
        this.left_icon_url = left_icon_url;
        this.right_icon_url = right_icon_url;
        // The caller's list is copied into an immutable one, so later changes to a Builder's list
        // cannot alter this message.
        this.msg_to_user = Internal.immutableCopyOf("msg_to_user", msg_to_user);
        this.first_title = first_title;
        this.second_title = second_title;
        this.third_title = third_title;
        this.action_url = action_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ticket_id = ticket_id;
        builder.left_icon_url = left_icon_url;
        builder.right_icon_url = right_icon_url;
        // A mutable copy is made so that edits through the builder leave this message untouched.
        builder.msg_to_user = Internal.copyOf("msg_to_user", msg_to_user);
        builder.first_title = first_title;
        builder.second_title = second_title;
        builder.third_title = third_title;
        builder.action_url = action_url;
        // Unknown fields are carried over, so a message rebuilt from newBuilder() still encodes
        // the unrecognised tags it was decoded with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTRoomElectronicTicket)) return false;
        WTRoomElectronicTicket o = (WTRoomElectronicTicket) other;
        // Unknown fields are compared as well, so two messages with equal known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ticket_id, o.ticket_id)
                && Internal.equals(left_icon_url, o.left_icon_url)
                && Internal.equals(right_icon_url, o.right_icon_url)
                && msg_to_user.equals(o.msg_to_user)
                && Internal.equals(first_title, o.first_title)
                && Internal.equals(second_title, o.second_title)
                && Internal.equals(third_title, o.third_title)
                && Internal.equals(action_url, o.action_url);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose hash really comes out as 0 is therefore recomputed on every call, which is
        // only extra work.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 plus its hash, and a null field counts as 0.
            // Field order therefore matters, so keep it in step with equals.
            result = result * 37 + (ticket_id != null ? ticket_id.hashCode() : 0);
            result = result * 37 + (left_icon_url != null ? left_icon_url.hashCode() : 0);
            result = result * 37 + (right_icon_url != null ? right_icon_url.hashCode() : 0);
            result = result * 37 + msg_to_user.hashCode();
            result = result * 37 + (first_title != null ? first_title.hashCode() : 0);
            result = result * 37 + (second_title != null ? second_title.hashCode() : 0);
            result = result * 37 + (third_title != null ? third_title.hashCode() : 0);
            result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ticket_id != null) builder.append(", ticket_id=").append(ticket_id);
        if (left_icon_url != null)
            builder.append(", left_icon_url=").append(left_icon_url);
        if (right_icon_url != null)
            builder.append(", right_icon_url=").append(right_icon_url);
        // An empty list is left out, the same way null strings are.
        if (!msg_to_user.isEmpty()) builder.append(", msg_to_user=").append(msg_to_user);
        if (first_title != null) builder.append(", first_title=").append(first_title);
        if (second_title != null) builder.append(", second_title=").append(second_title);
        if (third_title != null) builder.append(", third_title=").append(third_title);
        if (action_url != null) builder.append(", action_url=").append(action_url);
        // Each present field adds a leading ", ", and the first two characters are replaced by the
        // class prefix. For example, ticket_id "7" alone gives ", ticket_id=7", which becomes
        // "WTRoomElectronicTicket{ticket_id=7}". When nothing is set, the empty builder becomes
        // "WTRoomElectronicTicket{}".
        return builder.replace(0, 2, "WTRoomElectronicTicket{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTRoomElectronicTicket, Builder> {
        public String ticket_id;

        public String left_icon_url;

        public String right_icon_url;

        public List<UserInfo> msg_to_user;

        public String first_title;

        public String second_title;

        public String third_title;

        public String action_url;

        public Builder() {
            // The list starts out mutable so that decode can append entries to it directly without
            // calling the setter.
            msg_to_user = Internal.newMutableList();
        }

        public Builder ticket_id(String ticket_id) {
            this.ticket_id = ticket_id;
            return this;
        }

        public Builder left_icon_url(String left_icon_url) {
            this.left_icon_url = left_icon_url;
            return this;
        }

        public Builder right_icon_url(String right_icon_url) {
            this.right_icon_url = right_icon_url;
            return this;
        }

        public Builder msg_to_user(List<UserInfo> msg_to_user) {
            // A list containing a null element is rejected here. The list itself is stored as
            // given and is copied only when build() is called.
            Internal.checkElementsNotNull(msg_to_user);
            this.msg_to_user = msg_to_user;
            return this;
        }

        public Builder first_title(String first_title) {
            this.first_title = first_title;
            return this;
        }

        public Builder second_title(String second_title) {
            this.second_title = second_title;
            return this;
        }

        public Builder third_title(String third_title) {
            this.third_title = third_title;
            return this;
        }

        public Builder action_url(String action_url) {
            this.action_url = action_url;
            return this;
        }

        @Override
        public WTRoomElectronicTicket build() {
            // The constructor makes the immutable copy of msg_to_user, so changing this builder
            // after build() does not affect the message returned.
            return new WTRoomElectronicTicket(ticket_id, left_icon_url, right_icon_url, msg_to_user, first_title, second_title, third_title, action_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTRoomElectronicTicket extends ProtoAdapter<WTRoomElectronicTicket> {
        public ProtoAdapter_WTRoomElectronicTicket() {
            // LENGTH_DELIMITED is the encoding for an embedded message, so a ticket nested in
            // another message is written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomElectronicTicket.class);
        }

        @Override
        public int encodedSize(WTRoomElectronicTicket value) {
            // This total must equal exactly the bytes encode writes, because an enclosing message
            // uses it as the length prefix. Null strings add 0, each list element adds its own
            // tagged size, and unknown fields add their raw byte count.
            return (value.ticket_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ticket_id) : 0)
                    + (value.left_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.left_icon_url) : 0)
                    + (value.right_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_icon_url) : 0)
                    + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.msg_to_user)
                    + (value.first_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.first_title) : 0)
                    + (value.second_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.second_title) : 0)
                    + (value.third_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.third_title) : 0)
                    + (value.action_url !=
                    null ? ProtoAdapter.STRING
                    .encodedSizeWithTag(8, value.action_url) : 0) + value
                    .unknownFields()
                    .size();
        }

        @Override
        public void encode(ProtoWriter writer,
                           WTRoomElectronicTicket value) throws IOException {
            if (value.ticket_id
                    != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ticket_id);
            if (value.left_icon_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.left_icon_url);
            if (value.right_icon_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_icon_url);
            // An empty list writes no bytes, matching its zero contribution in encodedSize.
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.msg_to_user);
            if (value.first_title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.first_title);
            if (value.second_title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.second_title);
            if (value.third_title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.third_title);
            if (value.action_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.action_url);
            // Unknown fields are written back raw after all known tags, so the output keeps them
            // even though their tag order can differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTRoomElectronicTicket decode(ProtoReader reader) throws
                IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds, and nextTag() returns -1 once the reader
            // reaches its end. The token must be passed to endMessage after the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.ticket_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.left_icon_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.right_icon_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 entry appends to the list, so entries build up in wire order.
                        // For string tags the setter overwrites, so if a tag appears twice the
                        // last value wins.
                        builder.msg_to_user.add(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.first_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.second_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.third_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.action_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Any tag not listed here is read using its own wire encoding and kept, so
                        // fields added later to the schema survive a round trip.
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
        public WTRoomElectronicTicket redact(WTRoomElectronicTicket value) {
            Builder builder = value.newBuilder();
            // String fields are kept unchanged, each UserInfo is passed through its own adapter's
            // redact, and all unknown fields are removed.
            Internal.redactElements(builder.msg_to_user, UserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
