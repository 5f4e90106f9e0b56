/*
 * Carries one user's status in a room as an immutable protobuf message with five optional fields:
 * entry status, chat status, invite text, invite vuid and a heart time. Values are gathered in the
 * nested Builder, whose build passes them to the full constructor, and newBuilder copies a message
 * back into a Builder for edits. The nested adapter converts messages to and from bytes:
 * encodedSize and encode walk the same non-null fields in tag order, and decode fills a Builder
 * tag by tag. Unrecognised tags and unknown enum numbers are kept as unknown fields, so they
 * survive a decode and re-encode.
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

public final class WTRoomUserStatus extends Message<WTRoomUserStatus, WTRoomUserStatus.Builder> {
    /**
     * Shared codec that the full constructor passes to every instance through its super call.
     */
    public static final ProtoAdapter<WTRoomUserStatus> ADAPTER = new ProtoAdapter_WTRoomUserStatus();
    /**
     * Neither build nor the constructors read these defaults, so an unset field stays null and is
     * left out of the encoding instead of being written as this value.
     */
    public static final WTUserChatStatus DEFAULT_CHAT_STATUS = WTUserChatStatus.WT_USER_CHAT_STATUS_NORMAL;
    public static final WTUserEnterStatus DEFAULT_ENTER_STATUS = WTUserEnterStatus.WT_USER_ENTER_STATUS_DEFAULT;
    public static final Long DEFAULT_HEART_TIME = 0L;
    public static final String DEFAULT_INVITE_TEXT = "";
    public static final String DEFAULT_INVITE_VUID = "";
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers, not declaration order, decide the wire layout: chat_status is tag 2, while
     * enter_status, declared after it, is tag 1.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTUserChatStatus#ADAPTER", tag = 2)
    public final WTUserChatStatus chat_status;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WTUserEnterStatus#ADAPTER", tag = 1)
    public final WTUserEnterStatus enter_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long heart_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String invite_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String invite_vuid;

    /**
     * Mutable holder with fluent setters that store each argument as given, null included, and
     * return this for chaining.
     */
    public static final class Builder extends Message.Builder<WTRoomUserStatus, Builder> {
        public WTUserChatStatus chat_status;
        public WTUserEnterStatus enter_status;
        public Long heart_time;
        public String invite_text;
        public String invite_vuid;

        public Builder chat_status(WTUserChatStatus wTUserChatStatus) {
            this.chat_status = wTUserChatStatus;
            return this;
        }

        public Builder enter_status(WTUserEnterStatus wTUserEnterStatus) {
            this.enter_status = wTUserEnterStatus;
            return this;
        }

        public Builder heart_time(Long heartTime) {
            this.heart_time = heartTime;
            return this;
        }

        public Builder invite_text(String invite_text) {
            this.invite_text = invite_text;
            return this;
        }

        public Builder invite_vuid(String invite_vuid) {
            this.invite_vuid = invite_vuid;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public WTRoomUserStatus build() {
            // The arguments go in the order enter, chat, text, vuid, time, which matches the
            // constructor and not the field declarations. Swapping the two status arguments would
            // not compile, but the two Strings would silently trade places.
            return new WTRoomUserStatus(this.enter_status, this.chat_status, this.invite_text, this.invite_vuid, this.heart_time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTRoomUserStatus extends ProtoAdapter<WTRoomUserStatus> {
        public ProtoAdapter_WTRoomUserStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomUserStatus.class);
        }

        /**
         * The result must equal the byte count that encode writes. A null field adds 0. With only
         * heart_time = 0L set, the total is one key byte for tag 5 plus one varint byte, so 2. An
         * invite_text of "" still costs 2 bytes, a key byte and a zero length, because only null
         * is skipped.
         */
        public int encodedSize(WTRoomUserStatus wTRoomUserStatus) {
            int enterStatusSize;
            int chatStatusSize;
            int inviteTextSize;
            WTUserEnterStatus wTUserEnterStatus = wTRoomUserStatus.enter_status;
            int inviteVuidSize = 0;
            if (wTUserEnterStatus != null) {
                enterStatusSize = WTUserEnterStatus.ADAPTER.encodedSizeWithTag(1, wTUserEnterStatus);
            } else {
                enterStatusSize = 0;
            }
            WTUserChatStatus wTUserChatStatus = wTRoomUserStatus.chat_status;
            if (wTUserChatStatus != null) {
                chatStatusSize = WTUserChatStatus.ADAPTER.encodedSizeWithTag(2, wTUserChatStatus);
            } else {
                chatStatusSize = 0;
            }
            int sizeSoFar = enterStatusSize + chatStatusSize;
            String str = wTRoomUserStatus.invite_text;
            if (str != null) {
                inviteTextSize = ProtoAdapter.STRING.encodedSizeWithTag(3, str);
            } else {
                inviteTextSize = 0;
            }
            int sizeWithText = sizeSoFar + inviteTextSize;
            String str2 = wTRoomUserStatus.invite_vuid;
            if (str2 != null) {
                inviteVuidSize = ProtoAdapter.STRING.encodedSizeWithTag(4, str2);
            }
            int sizeWithVuid = sizeWithText + inviteVuidSize;
            Long heartTime = wTRoomUserStatus.heart_time;
            if (heartTime != null) {
                // Unknown fields add their raw length because encode writes them verbatim at the
                // end.
                return sizeWithVuid + ProtoAdapter.INT64.encodedSizeWithTag(5, heartTime) + wTRoomUserStatus.unknownFields().size();
            }
            return sizeWithVuid + wTRoomUserStatus.unknownFields().size();
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message. beginMessage and
         * endMessage bracket the loop so the reader returns to the enclosing message's limit. If a
         * tag appears twice, the last value wins, because each setter overwrites.
         */
        public WTRoomUserStatus decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    if (nextTag != 5) {
                                        // Any other tag is read with its own wire encoding and
                                        // kept as an unknown field, so fields this class does not
                                        // declare are carried through a re-encode.
                                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                    } else {
                                        builder.heart_time(ProtoAdapter.INT64.decode(protoReader));
                                    }
                                } else {
                                    builder.invite_vuid(ProtoAdapter.STRING.decode(protoReader));
                                }
                            } else {
                                builder.invite_text(ProtoAdapter.STRING.decode(protoReader));
                            }
                        } else {
                            // An enum number that WTUserChatStatus does not list makes the adapter
                            // throw. The raw number is stored under tag 2 as a varint unknown
                            // field, which leaves chat_status null but keeps the value for
                            // re-encoding.
                            try {
                                builder.chat_status(WTUserChatStatus.ADAPTER.decode(protoReader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                            }
                        }
                    } else {
                        // Same handling as for tag 2: an unlisted entry status is kept under tag 1
                        // as an unknown varint.
                        try {
                            builder.enter_status(WTUserEnterStatus.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                        }
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        /**
         * Writes the non-null fields in ascending tag order, 1 to 5, then the unknown field bytes.
         * Decoded unknown fields therefore always come after the known ones on output, wherever
         * they first appeared.
         */
        public void encode(ProtoWriter protoWriter, WTRoomUserStatus wTRoomUserStatus) throws IOException {
            WTUserEnterStatus wTUserEnterStatus = wTRoomUserStatus.enter_status;
            if (wTUserEnterStatus != null) {
                WTUserEnterStatus.ADAPTER.encodeWithTag(protoWriter, 1, wTUserEnterStatus);
            }
            WTUserChatStatus wTUserChatStatus = wTRoomUserStatus.chat_status;
            if (wTUserChatStatus != null) {
                WTUserChatStatus.ADAPTER.encodeWithTag(protoWriter, 2, wTUserChatStatus);
            }
            String str = wTRoomUserStatus.invite_text;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, str);
            }
            String str2 = wTRoomUserStatus.invite_vuid;
            if (str2 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, str2);
            }
            Long heartTime = wTRoomUserStatus.heart_time;
            if (heartTime != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 5, heartTime);
            }
            protoWriter.writeBytes(wTRoomUserStatus.unknownFields());
        }

        /**
         * Drops only the unknown fields. No field here is marked as redacted, so the copy keeps
         * all five known values.
         */
        public WTRoomUserStatus redact(WTRoomUserStatus wTRoomUserStatus) {
            Builder newBuilder = wTRoomUserStatus.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Builds a message with no unknown fields by passing ByteString.EMPTY.
     */
    public WTRoomUserStatus(WTUserEnterStatus wTUserEnterStatus, WTUserChatStatus wTUserChatStatus, String invite_text, String invite_vuid, Long heartTime) {
        this(wTUserEnterStatus, wTUserChatStatus, invite_text, invite_vuid, heartTime, ByteString.EMPTY);
    }

    /**
     * Unknown fields count toward equality, so two messages with the same known values but
     * different extra bytes are unequal. Internal.equals treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WTRoomUserStatus)) {
            return false;
        }
        WTRoomUserStatus wTRoomUserStatus = (WTRoomUserStatus) obj;
        if (!unknownFields().equals(wTRoomUserStatus.unknownFields()) || !Internal.equals(this.enter_status, wTRoomUserStatus.enter_status) || !Internal.equals(this.chat_status, wTRoomUserStatus.chat_status) || !Internal.equals(this.invite_text, wTRoomUserStatus.invite_text) || !Internal.equals(this.invite_vuid, wTRoomUserStatus.invite_vuid) || !Internal.equals(this.heart_time, wTRoomUserStatus.heart_time)) {
            return false;
        }
        return true;
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash is 0 is recomputed on every call. Fields are folded in the same order as
     * in equals, with multiplier 37 and 0 for null.
     */
    public int hashCode() {
        int cachedHash = this.hashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        int partialHash = ((((((((unknownFields().hashCode() * 37) + (this.enter_status != null ? this.enter_status.hashCode() : 0)) * 37) + (this.chat_status != null ? this.chat_status.hashCode() : 0)) * 37) + (this.invite_text != null ? this.invite_text.hashCode() : 0)) * 37) + (this.invite_vuid != null ? this.invite_vuid.hashCode() : 0)) * 37;
        Long heartTime = this.heart_time;
        int fullHash = partialHash + (heartTime != null ? heartTime.hashCode() : 0);
        this.hashCode = fullHash;
        return fullHash;
    }

    /**
     * Each present field is prefixed with ", ", and replacing the first two characters with the
     * class name and brace turns that leading separator into the opening. With every field null
     * the builder is empty, replace clamps its end to length 0, and the result is
     * "WTRoomUserStatus{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.enter_status != null) {
            builder.append(", enter_status=");
            builder.append(this.enter_status);
        }
        if (this.chat_status != null) {
            builder.append(", chat_status=");
            builder.append(this.chat_status);
        }
        if (this.invite_text != null) {
            builder.append(", invite_text=");
            builder.append(this.invite_text);
        }
        if (this.invite_vuid != null) {
            builder.append(", invite_vuid=");
            builder.append(this.invite_vuid);
        }
        if (this.heart_time != null) {
            builder.append(", heart_time=");
            builder.append(this.heart_time);
        }
        StringBuilder replace = builder.replace(0, 2, "WTRoomUserStatus{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Stores the references as given, with no null checks, so any field may be null, meaning
     * absent.
     */
    public WTRoomUserStatus(WTUserEnterStatus wTUserEnterStatus, WTUserChatStatus wTUserChatStatus, String invite_text, String invite_vuid, Long heartTime, ByteString byteString) {
        super(ADAPTER, byteString);
        this.enter_status = wTUserEnterStatus;
        this.chat_status = wTUserChatStatus;
        this.invite_text = invite_text;
        this.invite_vuid = invite_vuid;
        this.heart_time = heartTime;
    }

    /**
     * Copies the field references and unknown fields into a fresh Builder, so calling build on it
     * gives an equal message. Edits to the builder cannot change this instance, because its fields
     * are final.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enter_status = this.enter_status;
        builder.chat_status = this.chat_status;
        builder.invite_text = this.invite_text;
        builder.invite_vuid = this.invite_vuid;
        builder.heart_time = this.heart_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
}
