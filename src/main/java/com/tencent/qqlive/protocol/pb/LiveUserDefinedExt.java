/*
 * Immutable Wire protobuf message with a business type enum (tag 1) and a string field vuid (tag
 * 2). The nested enum maps wire numbers to constants, and the adapter uses it to read and write
 * tag 1. Decoding fills a Builder tag by tag and builds the message at the end, while encoding
 * writes each non-null field and then the unknown fields. Enum numbers with no constant, and tags
 * other than 1 and 2, are kept as unknown fields so they are written back unchanged.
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

public final class LiveUserDefinedExt extends Message<LiveUserDefinedExt, LiveUserDefinedExt.Builder> {
    public static final ProtoAdapter<LiveUserDefinedExt> ADAPTER = new ProtoAdapter_LiveUserDefinedExt();

    public static final LiveBusinessType DEFAULT_BUSINESS_TYPE = LiveBusinessType.DEFAULT;
    public static final String DEFAULT_VUID = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveUserDefinedExt$LiveBusinessType#ADAPTER", tag = 1)
    public final LiveBusinessType business_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String vuid;

    /**
     * The number written on the wire is the int given to each constant, not its ordinal, and
     * getValue exposes it.
     */
    public enum LiveBusinessType implements WireEnum {
        DEFAULT(0),
        TXVIDEO_TYPE(1),
        YIQIKAN_TYPE(2);
        
        public static final ProtoAdapter<LiveBusinessType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveBusinessType.class);
        private final int value;

        private LiveBusinessType(int value) {
            this.value = value;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number back to its constant. Any other number, for example 3, yields null,
         * which decode catches as EnumConstantNotFoundException and stores as an unknown field.
         */
        public static LiveBusinessType fromValue(int value) {
            if (value == 0) {
                return DEFAULT;
            }
            if (value == 1) {
                return TXVIDEO_TYPE;
            }
            if (value != 2) {
                return null;
            }
            return YIQIKAN_TYPE;
        }
    }

    public LiveUserDefinedExt(LiveBusinessType liveBusinessType, String vuid) {
        this(liveBusinessType, vuid, ByteString.EMPTY);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveUserDefinedExt)) {
            return false;
        }
        LiveUserDefinedExt o = (LiveUserDefinedExt) other;
        // Unknown fields take part in equality, and Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.business_type, o.business_type) && Internal.equals(this.vuid, o.vuid)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Cached in the inherited field, where 0 means not yet computed; null fields add 0 to the
        // fold with multiplier 37.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.business_type != null ? this.business_type.hashCode() : 0)) * 37) + (this.vuid != null ? this.vuid.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // java.lang.Object, com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.business_type != null) {
            sb.append(", business_type=").append(this.business_type);
        }
        if (this.vuid != null) {
            sb.append(", vuid=").append(this.vuid);
        }
        // Only null fields are skipped, so a vuid of any non-null value is printed. With both
        // fields null, the result is "LiveUserDefinedExt{}".
        return sb.replace(0, 2, "LiveUserDefinedExt{").append('}').toString();
    }

    public LiveUserDefinedExt(LiveBusinessType liveBusinessType, String vuid, ByteString byteString) {
        super(ADAPTER, byteString);
        this.business_type = liveBusinessType;
        this.vuid = vuid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.business_type = this.business_type;
        builder.vuid = this.vuid;
        builder.addUnknownFields(unknownFields());
        // Copying the unknown fields lets a message rebuilt from this builder write them back.
        return builder;
    }

    public static final class Builder extends Message.Builder<LiveUserDefinedExt, Builder> {
        public LiveBusinessType business_type;
        public String vuid;

        public Builder business_type(LiveBusinessType liveBusinessType) {
            this.business_type = liveBusinessType;
            return this;
        }

        public Builder vuid(String vuid) {
            this.vuid = vuid;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public LiveUserDefinedExt build() {
            // No defaults are filled in, so an unset field stays null and is skipped when
            // encoding.
            return new LiveUserDefinedExt(this.business_type, this.vuid, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveUserDefinedExt extends ProtoAdapter<LiveUserDefinedExt> {
        public ProtoAdapter_LiveUserDefinedExt() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveUserDefinedExt.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(LiveUserDefinedExt value) {
            int i;
            int i2 = 0;
            if (value.business_type != null) {
                i = LiveBusinessType.ADAPTER.encodedSizeWithTag(1, value.business_type);
            } else {
                i = 0;
            }
            if (value.vuid != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.vuid);
            }
            // Must match encode. For example, TXVIDEO_TYPE with vuid "ab" gives 2 bytes for tag 1
            // (a key byte and a one-byte varint) plus 4 for tag 2 (key, length and two bytes),
            // which is 6 before unknown fields. DEFAULT still costs 2 bytes, because only null is
            // skipped.
            return i + i2 + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, LiveUserDefinedExt value) throws IOException {
            if (value.business_type != null) {
                LiveBusinessType.ADAPTER.encodeWithTag(writer, 1, value.business_type);
            }
            if (value.vuid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vuid);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveUserDefinedExt decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    try {
                        builder.business_type(LiveBusinessType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.vuid(ProtoAdapter.STRING.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveUserDefinedExt redact(LiveUserDefinedExt value) {
            Builder builder = value.newBuilder();
            // Neither field is a nested message, so redacting only drops unknown fields and keeps
            // both known fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
