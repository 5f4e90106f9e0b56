/*
 * Immutable Wire protobuf message with four optional fields: a source enum (tag 1), an action enum
 * (tag 2), a nested LiveMicNickInfo message (tag 3) and a string (tag 4). Instances are made
 * through Builder or the constructors, and ProtoAdapter_LiveMicNickMessage sizes, encodes, decodes
 * and redacts them. A null field means absent: encodedSize and encode skip null fields with the
 * same checks, so the computed size matches the bytes written. Fields with unrecognised tags are
 * kept as unknown fields, written back on encode and counted in equals and hashCode.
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

public final class LiveMicNickMessage extends Message<LiveMicNickMessage, LiveMicNickMessage.Builder> {
    /**
     * These defaults are not applied by build or decode, so a field that is absent on the wire
     * stays null in the built message.
     */
    public static final String DEFAULT_ANCHOR_VUID = "";

    public static final LiveNickMessageAction DEFAULT_MSG_ACTION = LiveNickMessageAction.NICK_MSG_ACTION_DEFAULT;

    public static final LiveNickMessageFrom DEFAULT_MSG_FROM = LiveNickMessageFrom.NICK_MSG_FROM_DEFAULT;

    public static final ProtoAdapter<LiveMicNickMessage> ADAPTER = new ProtoAdapter_LiveMicNickMessage();

    private static final long serialVersionUID = 0L;

    /**
     * Declared first but numbered tag 4; tag numbers, not declaration order, fix the wire layout,
     * and encode writes tags 1 to 4 in ascending order.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String anchor_vuid;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.LiveNickMessageAction#ADAPTER"
    )
    public final LiveNickMessageAction msg_action;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LiveNickMessageFrom#ADAPTER"
    )
    public final LiveNickMessageFrom msg_from;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.LiveMicNickInfo#ADAPTER"
    )
    public final LiveMicNickInfo nick_info;

    /**
     * Convenience form with no unknown fields, delegating with ByteString.EMPTY.
     */
    public LiveMicNickMessage(LiveNickMessageFrom msg_from, LiveNickMessageAction msg_action, LiveMicNickInfo nick_info, String anchor_vuid) {
        this(msg_from, msg_action, nick_info, anchor_vuid, ByteString.EMPTY);
    }

    /**
     * Values are stored as given and any of them may be null.
     */
    public LiveMicNickMessage(LiveNickMessageFrom msg_from, LiveNickMessageAction msg_action, LiveMicNickInfo nick_info, String anchor_vuid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_from = msg_from;
        this.msg_action = msg_action;
        this.nick_info = nick_info;
        this.anchor_vuid = anchor_vuid;
    }

    /**
     * Field values are assigned by reference, so the builder shares the same nick_info object;
     * unknown fields are carried over too.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_from = this.msg_from;
        builder.msg_action = this.msg_action;
        builder.nick_info = this.nick_info;
        builder.anchor_vuid = this.anchor_vuid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveMicNickMessage)) {
            return false;
        }
        LiveMicNickMessage o = (LiveMicNickMessage) other;
        // Unknown fields take part, so two messages with identical known fields but different
        // unknown bytes are unequal; Internal.equals is null-safe, so two null fields match.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.msg_from, o.msg_from) && Internal.equals(this.msg_action, o.msg_action) && Internal.equals(this.nick_info, o.nick_info) && Internal.equals(this.anchor_vuid, o.anchor_vuid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; it
        // folds as ((((unknown*37+from)*37+action)*37+info)*37+vuid), each null field adding 0.
        int result = this.hashCode;
        if (result == 0) {
            result = ((((((((unknownFields().hashCode() * 37) + (this.msg_from != null ? this.msg_from.hashCode() : 0)) * 37) + (this.msg_action != null ? this.msg_action.hashCode() : 0)) * 37) + (this.nick_info != null ? this.nick_info.hashCode() : 0)) * 37) + (this.anchor_vuid != null ? this.anchor_vuid.hashCode() : 0));
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.msg_from != null) {
            builder.append(", msg_from=").append(this.msg_from);
        }
        if (this.msg_action != null) {
            builder.append(", msg_action=").append(this.msg_action);
        }
        if (this.nick_info != null) {
            builder.append(", nick_info=").append(this.nick_info);
        }
        if (this.anchor_vuid != null) {
            builder.append(", anchor_vuid=").append(this.anchor_vuid);
        }
        // Every appended part starts with ", ", and replace(0, 2, ...) swaps the first one for the
        // class name; with no fields set the builder is empty and the result is
        // "LiveMicNickMessage{}".
        return builder.replace(0, 2, "LiveMicNickMessage{").append('}').toString();
    }

    public static final class ProtoAdapter_LiveMicNickMessage extends ProtoAdapter<LiveMicNickMessage> {
        public ProtoAdapter_LiveMicNickMessage() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveMicNickMessage.class);
        }

        /**
         * Total bytes is the tagged size of each non-null field plus the raw unknown-field bytes;
         * the null checks must match those in encode.
         */
        public int encodedSize(LiveMicNickMessage value) {
            int i;
            int i2 = 0;
            if (value.msg_from != null) {
                i = LiveNickMessageFrom.ADAPTER.encodedSizeWithTag(1, value.msg_from);
            } else {
                i = 0;
            }
            if (value.msg_action != null) {
                i2 = LiveNickMessageAction.ADAPTER.encodedSizeWithTag(2, value.msg_action);
            }
            int encodedSize = (i + i2) + (value.nick_info != null ? LiveMicNickInfo.ADAPTER.encodedSizeWithTag(3, value.nick_info) : 0);
            return encodedSize + (value.anchor_vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.anchor_vuid) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LiveMicNickMessage value) throws IOException {
            if (value.msg_from != null) {
                LiveNickMessageFrom.ADAPTER.encodeWithTag(writer, 1, value.msg_from);
            }
            if (value.msg_action != null) {
                LiveNickMessageAction.ADAPTER.encodeWithTag(writer, 2, value.msg_action);
            }
            if (value.nick_info != null) {
                LiveMicNickInfo.ADAPTER.encodeWithTag(writer, 3, value.nick_info);
            }
            if (value.anchor_vuid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.anchor_vuid);
            }
            // Unknown fields go out last, as the raw bytes kept from decoding.
            writer.writeBytes(value.unknownFields());
        }

        public LiveMicNickMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this
            // length-delimited body.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the end of this message is reached, which ends the loop.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            try {
                                builder.msg_from(LiveNickMessageFrom.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                // An enum number with no LiveNickMessageFrom constant does not
                                // fail the decode; it is kept as an unknown varint under tag 1, so
                                // for example a value of 7 leaves msg_from null but is written
                                // back on encode.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 2:
                            try {
                                builder.msg_action(LiveNickMessageAction.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e2) {
                                // Same treatment for action numbers with no LiveNickMessageAction
                                // constant: kept as an unknown varint under tag 2, leaving
                                // msg_action null.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                                break;
                            }
                        case 3:
                            builder.nick_info(LiveMicNickInfo.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.anchor_vuid(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire encoding and
                            // stored as an unknown field, so it survives re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only nick_info is redacted, through its own adapter; the enum and string fields are
         * copied unchanged and all unknown fields are dropped.
         */
        public LiveMicNickMessage redact(LiveMicNickMessage value) {
            Builder builder = value.newBuilder();
            if (builder.nick_info != null) {
                builder.nick_info = LiveMicNickInfo.ADAPTER.redact(builder.nick_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder whose fields start null; each setter returns this for chaining, and build
     * checks nothing, so any field may be null in the result.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LiveMicNickMessage, Builder> {
        public String anchor_vuid;

        public LiveNickMessageAction msg_action;

        public LiveNickMessageFrom msg_from;

        public LiveMicNickInfo nick_info;

        public Builder msg_from(LiveNickMessageFrom msg_from) {
            this.msg_from = msg_from;
            return this;
        }

        public Builder msg_action(LiveNickMessageAction msg_action) {
            this.msg_action = msg_action;
            return this;
        }

        public Builder nick_info(LiveMicNickInfo nick_info) {
            this.nick_info = nick_info;
            return this;
        }

        public Builder anchor_vuid(String anchor_vuid) {
            this.anchor_vuid = anchor_vuid;
            return this;
        }

        public LiveMicNickMessage build() {
            return new LiveMicNickMessage(this.msg_from, this.msg_action, this.nick_info, this.anchor_vuid, super.buildUnknownFields());
        }
    }
}
