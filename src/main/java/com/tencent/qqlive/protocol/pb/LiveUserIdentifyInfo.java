/*
 * Immutable Wire protobuf message with one enum field, identify_type (tag 1), whose three
 * constants carry wire numbers 0 to 2. The nested adapter reads and writes that field and stores
 * unrecognized enum numbers and other tags as unknown fields. Encoding writes those unknown fields
 * after the known field. A Builder collects decoded values and build turns them into the message,
 * while newBuilder goes the other way for edits.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LiveUserIdentifyInfo extends Message<LiveUserIdentifyInfo, LiveUserIdentifyInfo.Builder> {
    public static final ProtoAdapter<LiveUserIdentifyInfo> ADAPTER = new ProtoAdapter_LiveUserIdentifyInfo();

    public static final LiveUserIdentifyType DEFAULT_IDENTIFY_TYPE = LiveUserIdentifyType.LIVE_USER_GUEST_TYPE_VIEWER;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveUserIdentifyInfo$LiveUserIdentifyType#ADAPTER", tag = 1)
    public final LiveUserIdentifyType identify_type;

    /**
     * Constants are encoded by the int passed to each, which getValue returns, not by their
     * ordinal.
     */
    public enum LiveUserIdentifyType implements WireEnum {
        LIVE_USER_GUEST_TYPE_VIEWER(0),
        LIVE_USER_GUEST_TYPE_HOST(1),
        LIVE_USER_GUEST_TYPE_GUEST(2);
        
        public static final ProtoAdapter<LiveUserIdentifyType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveUserIdentifyType.class);
        private final int value;

        private LiveUserIdentifyType(int value) {
            this.value = value;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }

        /**
         * Returns null for any number outside 0 to 2, for example 5. Decode catches the resulting
         * EnumConstantNotFoundException and keeps the raw number as an unknown field.
         */
        public static LiveUserIdentifyType fromValue(int value) {
            if (value == 0) {
                return LIVE_USER_GUEST_TYPE_VIEWER;
            }
            if (value == 1) {
                return LIVE_USER_GUEST_TYPE_HOST;
            }
            if (value != 2) {
                return null;
            }
            return LIVE_USER_GUEST_TYPE_GUEST;
        }
    }

    public LiveUserIdentifyInfo(LiveUserIdentifyType liveUserIdentifyType) {
        this(liveUserIdentifyType, ByteString.EMPTY);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveUserIdentifyInfo)) {
            return false;
        }
        LiveUserIdentifyInfo o = (LiveUserIdentifyInfo) other;
        // Unknown fields count toward equality, and Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.identify_type, o.identify_type)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not yet computed, so a true
        // hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = (unknownFields().hashCode() * 37) + (this.identify_type != null ? this.identify_type.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object, com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.identify_type != null) {
            sb.append(", identify_type=").append(this.identify_type);
        }
        // With identify_type set to LIVE_USER_GUEST_TYPE_HOST, this gives
        // "LiveUserIdentifyInfo{identify_type=LIVE_USER_GUEST_TYPE_HOST}"; with it null, the empty
        // builder becomes "LiveUserIdentifyInfo{}".
        return sb.replace(0, 2, "LiveUserIdentifyInfo{").append('}').toString();
    }

    public LiveUserIdentifyInfo(LiveUserIdentifyType liveUserIdentifyType, ByteString byteString) {
        super(ADAPTER, byteString);
        this.identify_type = liveUserIdentifyType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.identify_type = this.identify_type;
        // Carrying the unknown fields over lets a rebuilt message write them back.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<LiveUserIdentifyInfo, Builder> {
        public LiveUserIdentifyType identify_type;

        public Builder identify_type(LiveUserIdentifyType liveUserIdentifyType) {
            this.identify_type = liveUserIdentifyType;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public LiveUserIdentifyInfo build() {
            return new LiveUserIdentifyInfo(this.identify_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveUserIdentifyInfo extends ProtoAdapter<LiveUserIdentifyInfo> {
        public ProtoAdapter_LiveUserIdentifyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveUserIdentifyInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(LiveUserIdentifyInfo value) {
            // Must match encode. For example, LIVE_USER_GUEST_TYPE_HOST costs 2 bytes, a key byte
            // and a one-byte varint, and LIVE_USER_GUEST_TYPE_VIEWER also costs 2, because only
            // null is skipped.
            return (value.identify_type != null ? LiveUserIdentifyType.ADAPTER.encodedSizeWithTag(1, value.identify_type) : 0) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, LiveUserIdentifyInfo value) throws IOException {
            if (value.identify_type != null) {
                LiveUserIdentifyType.ADAPTER.encodeWithTag(writer, 1, value.identify_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveUserIdentifyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // When nextTag returns -1, the message is closed and built right here inside
                    // the loop, so no code follows the loop.
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    try {
                        builder.identify_type(LiveUserIdentifyType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number with no constant is stored as a varint unknown field
                        // under tag 1, and identify_type stays unset.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveUserIdentifyInfo redact(LiveUserIdentifyInfo value) {
            Builder builder = value.newBuilder();
            // The only field is an enum, so redacting just drops unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
