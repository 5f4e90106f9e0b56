/*
 * Holds one room system message as an immutable protobuf value and converts it to and from the
 * wire format. Callers fill a Builder and call build(), or start from newBuilder() on an existing
 * message, and the builder's fields pass straight into the constructor, which keeps vuids as an
 * unmodifiable copy. ProtoAdapter_WTRoomSystemMsg, held in ADAPTER, sizes and writes each non-null
 * field by tag and then appends the unknown bytes. Its decode reads tags back into a Builder and
 * keeps unrecognised tags and enum numbers as unknown fields, so they survive a re-encode. equals,
 * hashCode and toString cover every field, and equals and hashCode also cover the unknown bytes.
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

public final class WTRoomSystemMsg extends Message<WTRoomSystemMsg, WTRoomSystemMsg.Builder> {
    public static final ProtoAdapter<WTRoomSystemMsg> ADAPTER = new ProtoAdapter_WTRoomSystemMsg();
    public static final String DEFAULT_CONTENT = "";
    public static final WTRoomSystemMsgType DEFAULT_MSG_TYPE = WTRoomSystemMsgType.WT_ROOM_SYSTEM_MSG_TYPE_UNSPECIFIED;
    public static final WTRoomSystemMsgShowType DEFAULT_SHOW_TYPE = WTRoomSystemMsgShowType.WT_ROOM_SYSTEM_MSG_SHOW_TYPE_UNSPECIFIED;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Long DEFAULT_ROOM_ID = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER", tag = 6)
    public final Any data;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 9)
    public final ExtraData extra_data;
    /**
     * Left null when unset or when decode meets a number with no constant; in that case decode
     * keeps the number among the unknown fields.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTRoomSystemMsgType#ADAPTER", tag = 5)
    public final WTRoomSystemMsgType msg_type;
    /**
     * Read and written as an unsigned 64-bit varint, so a value above Long.MAX_VALUE is held here
     * as a negative long.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long room_id;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER", tag = 2)
    public final UserInfo sender;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTRoomSystemMsgShowType#ADAPTER", tag = 7)
    public final WTRoomSystemMsgShowType show_type;
    /**
     * Signed int64 varint, so a negative timestamp takes ten bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long timestamp;
    /**
     * Each element is written as its own tag-8 string record, and an empty list writes nothing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 8)
    public final List<String> vuids;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String content;

    /**
     * Same as the next constructor, with no unknown fields.
     */
    public WTRoomSystemMsg(Long room_id, UserInfo sender, String content, Long timestamp, WTRoomSystemMsgType msg_type, Any data, WTRoomSystemMsgShowType show_type, List<String> vuids, ExtraData extra_data) {
        this(room_id, sender, content, timestamp, msg_type, data, show_type, vuids, extra_data, ByteString.EMPTY);
    }

    public WTRoomSystemMsg(Long room_id, UserInfo sender, String content, Long timestamp, WTRoomSystemMsgType msg_type, Any data, WTRoomSystemMsgShowType show_type, List<String> vuids, ExtraData extra_data, ByteString unknownFields) {
        // unknownFields holds the encoded bytes of tags this class does not model, so they can be
        // written back unchanged.
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.sender = sender;
        this.content = content;
        this.timestamp = timestamp;
        this.msg_type = msg_type;
        this.data = data;
        this.show_type = show_type;
        // Stores an unmodifiable copy, so later edits to the caller's or the builder's list do not
        // reach this message.
        this.vuids = Internal.immutableCopyOf("vuids", vuids);
        this.extra_data = extra_data;
    }

    /**
     * Copies every field into a fresh Builder. vuids becomes a mutable copy, so adding to it
     * leaves this message untouched, and unknown fields carry over so a rebuilt message writes
     * them out again.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.room_id = this.room_id;
        builder.sender = this.sender;
        builder.content = this.content;
        builder.timestamp = this.timestamp;
        builder.msg_type = this.msg_type;
        builder.data = this.data;
        builder.show_type = this.show_type;
        builder.vuids = Internal.copyOf("vuids", this.vuids);
        builder.extra_data = this.extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WTRoomSystemMsg)) {
            return false;
        }
        WTRoomSystemMsg o = (WTRoomSystemMsg) other;
        // Unknown fields count, so two messages with equal known fields but different unknown
        // bytes are unequal; vuids is compared with List.equals directly.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.room_id, o.room_id) || !Internal.equals(this.sender, o.sender) || !Internal.equals(this.content, o.content) || !Internal.equals(this.timestamp, o.timestamp) || !Internal.equals(this.msg_type, o.msg_type) || !Internal.equals(this.data, o.data) || !Internal.equals(this.show_type, o.show_type) || !this.vuids.equals(o.vuids) || !Internal.equals(this.extra_data, o.extra_data)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where zero means not yet computed; a
        // message whose hash works out to zero is therefore recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step is h = h * 37 + hash(field) in tag order 1 to 8, and a null field adds 0; for
        // example h = 2 followed by a field hash of 5 gives 79.
        int hashCode = ((((((((((((((((unknownFields().hashCode() * 37) + (this.room_id != null ? this.room_id.hashCode() : 0)) * 37) + (this.sender != null ? this.sender.hashCode() : 0)) * 37) + (this.content != null ? this.content.hashCode() : 0)) * 37) + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 37) + (this.msg_type != null ? this.msg_type.hashCode() : 0)) * 37) + (this.data != null ? this.data.hashCode() : 0)) * 37) + (this.show_type != null ? this.show_type.hashCode() : 0)) * 37) + this.vuids.hashCode()) * 37;
        int extraDataHash = 0;
        if (this.extra_data != null) {
            extraDataHash = this.extra_data.hashCode();
        }
        // extra_data closes the chain, and the sum is cached for later calls.
        int computed = hashCode + extraDataHash;
        this.hashCode = computed;
        return computed;
    }

    @Override // java.lang.Object
    public String toString() {
        // Each present field adds a leading comma and space; null fields and an empty vuids list
        // are left out.
        StringBuilder builder = new StringBuilder();
        if (this.room_id != null) {
            builder.append(", room_id=");
            builder.append(this.room_id);
        }
        if (this.sender != null) {
            builder.append(", sender=");
            builder.append(this.sender);
        }
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        if (this.timestamp != null) {
            builder.append(", timestamp=");
            builder.append(this.timestamp);
        }
        if (this.msg_type != null) {
            builder.append(", msg_type=");
            builder.append(this.msg_type);
        }
        if (this.data != null) {
            builder.append(", data=");
            builder.append(this.data);
        }
        if (this.show_type != null) {
            builder.append(", show_type=");
            builder.append(this.show_type);
        }
        if (!this.vuids.isEmpty()) {
            builder.append(", vuids=");
            builder.append(this.vuids);
        }
        if (this.extra_data != null) {
            builder.append(", extra_data=");
            builder.append(this.extra_data);
        }
        // Swaps the first two characters, the leading comma and space, for the class prefix, so
        // with only room_id 5 set ", room_id=5" becomes "WTRoomSystemMsg{room_id=5}". With nothing
        // set the buffer is empty, and replace clamps the end index, giving "WTRoomSystemMsg{}".
        StringBuilder replace = builder.replace(0, 2, "WTRoomSystemMsg{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable staging area for a message. Each setter returns the builder for chaining, and each
     * build() call makes a new message from the current values.
     */
    public static final class Builder extends Message.Builder<WTRoomSystemMsg, Builder> {
        public String content;
        public Any data;
        public ExtraData extra_data;
        public WTRoomSystemMsgType msg_type;
        public Long room_id;
        public UserInfo sender;
        public WTRoomSystemMsgShowType show_type;
        public Long timestamp;
        /**
         * Starts as an empty mutable list, so decode can append tag-8 values one at a time.
         */
        public List<String> vuids = Internal.newMutableList();

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder msg_type(WTRoomSystemMsgType msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder room_id(Long room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder sender(UserInfo sender) {
            this.sender = sender;
            return this;
        }

        public Builder show_type(WTRoomSystemMsgShowType show_type) {
            this.show_type = show_type;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Rejects a list that holds null elements, then keeps the caller's list itself rather than
         * a copy, so edits made to it before build() are picked up.
         */
        public Builder vuids(List<String> vuids) {
            Internal.checkElementsNotNull(vuids);
            this.vuids = vuids;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public WTRoomSystemMsg build() {
            // buildUnknownFields gathers whatever decode or newBuilder added as unknown fields.
            return new WTRoomSystemMsg(this.room_id, this.sender, this.content, this.timestamp, this.msg_type, this.data, this.show_type, this.vuids, this.extra_data, super.buildUnknownFields());
        }
    }

    /**
     * Encodes the whole message; it is written as a length-delimited field when nested inside
     * another message.
     */
    public static final class ProtoAdapter_WTRoomSystemMsg extends ProtoAdapter<WTRoomSystemMsg> {
        public ProtoAdapter_WTRoomSystemMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomSystemMsg.class);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw unknown bytes. This must match
         * what encode writes, byte for byte, because the writer relies on it for length prefixes.
         */
        public int encodedSize(WTRoomSystemMsg value) {
            int roomIdSize;
            int senderSize;
            int contentSize = 0;
            if (value.room_id != null) {
                roomIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.room_id);
            } else {
                roomIdSize = 0;
            }
            if (value.sender != null) {
                senderSize = UserInfo.ADAPTER.encodedSizeWithTag(2, value.sender);
            } else {
                senderSize = 0;
            }
            int headSize = roomIdSize + senderSize;
            if (value.content != null) {
                contentSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.content);
            }
            int size = headSize + contentSize;
            if (value.timestamp != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp);
            }
            if (value.msg_type != null) {
                size += WTRoomSystemMsgType.ADAPTER.encodedSizeWithTag(5, value.msg_type);
            }
            if (value.data != null) {
                size += Any.ADAPTER.encodedSizeWithTag(6, value.data);
            }
            if (value.show_type != null) {
                size += WTRoomSystemMsgShowType.ADAPTER.encodedSizeWithTag(7, value.show_type);
            }
            // The repeated adapter counts a tag for each element, so an empty list adds 0.
            int encodedSizeWithTag = size + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.vuids);
            if (value.extra_data != null) {
                encodedSizeWithTag += ExtraData.ADAPTER.encodedSizeWithTag(9, value.extra_data);
            }
            // Unknown fields are already encoded together with their tags, so their byte count is
            // added as it is.
            return encodedSizeWithTag + value.unknownFields().size();
        }

        /**
         * Writes the fields in tag order 1 to 9 and skips nulls; unknown fields go last, as the
         * raw bytes they were read as.
         */
        public void encode(ProtoWriter writer, WTRoomSystemMsg value) throws IOException {
            if (value.room_id != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.room_id);
            }
            if (value.sender != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 2, value.sender);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            }
            if (value.timestamp != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp);
            }
            if (value.msg_type != null) {
                WTRoomSystemMsgType.ADAPTER.encodeWithTag(writer, 5, value.msg_type);
            }
            if (value.data != null) {
                Any.ADAPTER.encodeWithTag(writer, 6, value.data);
            }
            if (value.show_type != null) {
                WTRoomSystemMsgShowType.ADAPTER.encodeWithTag(writer, 7, value.show_type);
            }
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.vuids);
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 9, value.extra_data);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message; endMessage(token) then
         * closes it and the builder makes the result. A repeated tag for a single field overwrites
         * the earlier value, so the last one wins, while tag 8 appends instead.
         */
        public WTRoomSystemMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.room_id(ProtoAdapter.UINT64.decode(reader));
                } else if (nextTag == 2) {
                    builder.sender(UserInfo.ADAPTER.decode(reader));
                } else if (nextTag == 3) {
                    builder.content(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.timestamp(ProtoAdapter.INT64.decode(reader));
                } else if (nextTag == 5) {
                    try {
                        // A number with no constant, such as 9999, leaves msg_type null and is
                        // stored as a tag-5 varint unknown field, so encode writes it back.
                        builder.msg_type(WTRoomSystemMsgType.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag == 6) {
                    builder.data(Any.ADAPTER.decode(reader));
                } else if (nextTag != 7) {
                    if (nextTag == 8) {
                        builder.vuids.add(ProtoAdapter.STRING.decode(reader));
                    } else if (nextTag != 9) {
                        // Reads the value with the raw adapter for its wire type, so the bytes can
                        // be written back without knowing what they mean.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                    }
                } else {
                    try {
                        // Handled like tag 5: a show type number with no constant becomes a tag-7
                        // varint unknown field.
                        builder.show_type(WTRoomSystemMsgShowType.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        /**
         * Returns a copy whose nested messages are redacted by their own adapters and whose
         * unknown fields are dropped. No field here is marked redacted, so scalars, enums and
         * vuids stay as they are.
         */
        public WTRoomSystemMsg redact(WTRoomSystemMsg value) {
            Builder builder = value.newBuilder();
            if (builder.sender != null) {
                builder.sender = UserInfo.ADAPTER.redact(builder.sender);
            }
            if (builder.data != null) {
                builder.data = Any.ADAPTER.redact(builder.data);
            }
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
