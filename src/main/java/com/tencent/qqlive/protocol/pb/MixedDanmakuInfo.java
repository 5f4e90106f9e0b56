/*
 * Holds one immutable protobuf message: a MixedDanmakuType code under tag 1, two nested messages
 * under tags 2 and 3, and a string-to-bytes map under tag 4. Instances come from the constructors
 * or from Builder, and newBuilder turns a message back into a Builder for editing.
 * ProtoAdapter_MixedDanmakuInfo writes the fields in tag order followed by any unknown fields, and
 * decoding fills a Builder tag by tag until the message ends. Unrecognised tags, and enum codes
 * with no constant, are kept as unknown fields so that re-encoding passes them on.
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
import java.util.Map;

import okio.ByteString;

public final class MixedDanmakuInfo extends Message<MixedDanmakuInfo, MixedDanmakuInfo.Builder> {
    public static final ProtoAdapter<MixedDanmakuInfo> ADAPTER = new ProtoAdapter_MixedDanmakuInfo();
    public static final MixedDanmakuType DEFAULT_TYPE = MixedDanmakuType.UNSPECIFIED;
    private static final long serialVersionUID = 0;
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.DanmakuControlExt#ADAPTER")
    public final DanmakuControlExt ctrl_ext;
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.DmContainer#ADAPTER")
    public final DmContainer dm_container;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final Map<String, ByteString> ext;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.MixedDanmakuInfo$MixedDanmakuType#ADAPTER", tag = 1)
    public final MixedDanmakuType type;

    /**
     * Each constant carries its own code instead of relying on its ordinal, which would differ
     * from 6 onward because 5 is skipped: TASK has ordinal 5 but code 6.
     */
    public enum MixedDanmakuType implements WireEnum {
        UNSPECIFIED(0),
        SHARE(1),
        SUBSCRIBE_ANCHOR(2),
        SUBSCRIBE_ALBUM(3),
        FLIP_CARD(4),
        TASK(6),
        ENTER_ROOM(7),
        LOTTERY_STARTING(8),
        LOTTERY_DETAIL(9),
        CURRENCY_EFFECT(10);
        
        public static final ProtoAdapter<MixedDanmakuType> ADAPTER = ProtoAdapter.newEnumAdapter(MixedDanmakuType.class);
        private final int value;

        private MixedDanmakuType(int value) {
            this.value = value;
        }

        /**
         * Returns null for codes with no constant, such as 5 or 11.
         */
        public static MixedDanmakuType fromValue(int value) {
            if (value == 0) {
                return UNSPECIFIED;
            }
            if (value == 1) {
                return SHARE;
            }
            if (value == 2) {
                return SUBSCRIBE_ANCHOR;
            }
            if (value == 3) {
                return SUBSCRIBE_ALBUM;
            }
            if (value == 4) {
                return FLIP_CARD;
            }
            if (value == 6) {
                return TASK;
            }
            if (value == 7) {
                return ENTER_ROOM;
            }
            if (value == 8) {
                return LOTTERY_STARTING;
            }
            if (value == 9) {
                return LOTTERY_DETAIL;
            }
            if (value != 10) {
                return null;
            }
            return CURRENCY_EFFECT;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }
    }

    public MixedDanmakuInfo(MixedDanmakuType type, DmContainer dm_container, DanmakuControlExt ctrl_ext, Map<String, ByteString> ext) {
        this(type, dm_container, ctrl_ext, ext, ByteString.EMPTY);
    }

    public MixedDanmakuInfo(MixedDanmakuType type, DmContainer dm_container, DanmakuControlExt ctrl_ext, Map<String, ByteString> ext, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.dm_container = dm_container;
        this.ctrl_ext = ctrl_ext;
        // The map is stored through Internal.immutableCopyOf, so the message does not share the
        // caller's map and cannot be changed through it later.
        this.ext = Internal.immutableCopyOf("ext", ext);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = this.type;
        builder.dm_container = this.dm_container;
        builder.ctrl_ext = this.ctrl_ext;
        // Copied into a mutable map so that edits made through the builder leave this message's
        // map as it was.
        builder.ext = Internal.copyOf("ext", this.ext);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MixedDanmakuInfo)) {
            return false;
        }
        MixedDanmakuInfo o = (MixedDanmakuInfo) other;
        // Unknown fields take part, so two messages with equal known fields but different unknown
        // bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.dm_container, o.dm_container) && Internal.equals(this.ctrl_ext, o.ctrl_ext) && this.ext.equals(o.ext)) {
            return true;
        }
        return false;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Message caches the hash in this.hashCode, with 0 meaning not yet computed; a hash that
        // really comes out as 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step is result*37 plus the next part's hash, 0 for a null field, with int overflow
        // wrapping; a running value R and a type hash T give R*37 + T before dm_container is
        // added.
        int result2 = (unknownFields().hashCode() * 37) + (this.type != null ? this.type.hashCode() : 0);
        int i = result2 * 37;
        int result3 = i + (this.dm_container != null ? this.dm_container.hashCode() : 0);
        int i2 = result3 * 37;
        int result4 = i2 + (this.ctrl_ext != null ? this.ctrl_ext.hashCode() : 0);
        int i3 = (result4 * 37) + this.ext.hashCode();
        this.hashCode = i3;
        return i3;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.type != null) {
            builder.append(", type=");
            builder.append(this.type);
        }
        if (this.dm_container != null) {
            builder.append(", dm_container=");
            builder.append(this.dm_container);
        }
        if (this.ctrl_ext != null) {
            builder.append(", ctrl_ext=");
            builder.append(this.ctrl_ext);
        }
        if (!this.ext.isEmpty()) {
            builder.append(", ext=");
            builder.append(this.ext);
        }
        // Replacing the first two characters swaps the leading ', ' for the class name, so
        // type=SHARE alone gives MixedDanmakuInfo{type=SHARE}; with nothing set the builder is
        // empty, replace clamps its end to 0, and the result is MixedDanmakuInfo{}.
        StringBuilder replace = builder.replace(0, 2, "MixedDanmakuInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable staging for one message; fields start null and ext starts as an empty mutable map,
     * so decode can add entries to it directly.
     */
    public static final class Builder extends Message.Builder<MixedDanmakuInfo, Builder> {
        public DanmakuControlExt ctrl_ext;
        public DmContainer dm_container;
        public Map<String, ByteString> ext = Internal.newMutableMap();
        public MixedDanmakuType type;

        public Builder type(MixedDanmakuType type) {
            this.type = type;
            return this;
        }

        public Builder dm_container(DmContainer dm_container) {
            this.dm_container = dm_container;
            return this;
        }

        public Builder ctrl_ext(DanmakuControlExt ctrl_ext) {
            this.ctrl_ext = ctrl_ext;
            return this;
        }

        /**
         * Stores the caller's map itself, not a copy, so changes to that map before build still
         * show in the built message.
         */
        public Builder ext(Map<String, ByteString> ext) {
            Internal.checkElementsNotNull(ext);
            this.ext = ext;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public MixedDanmakuInfo build() {
            // The constructor takes its own copy of ext, so the builder can be changed or reused
            // after build without affecting the result.
            return new MixedDanmakuInfo(this.type, this.dm_container, this.ctrl_ext, this.ext, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_MixedDanmakuInfo extends ProtoAdapter<MixedDanmakuInfo> {
        private final ProtoAdapter<Map<String, ByteString>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        public ProtoAdapter_MixedDanmakuInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MixedDanmakuInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(MixedDanmakuInfo value) {
            // Has to add up to exactly what encode writes: the non-null fields, the map records
            // and the raw unknown bytes; type=SHARE alone costs two bytes, one for the tag-1
            // varint key and one for the value 1.
            return (value.type != null ? MixedDanmakuType.ADAPTER.encodedSizeWithTag(1, value.type) : 0) + (value.dm_container != null ? DmContainer.ADAPTER.encodedSizeWithTag(2, value.dm_container) : 0) + (value.ctrl_ext != null ? DanmakuControlExt.ADAPTER.encodedSizeWithTag(3, value.ctrl_ext) : 0) + this.ext.encodedSizeWithTag(4, value.ext) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, MixedDanmakuInfo value) throws IOException {
            // Writes tags 1 to 4 in order and appends the kept unknown fields last, so unknown
            // tags end up after the known ones when re-encoded.
            if (value.type != null) {
                MixedDanmakuType.ADAPTER.encodeWithTag(writer, 1, value.type);
            }
            if (value.dm_container != null) {
                DmContainer.ADAPTER.encodeWithTag(writer, 2, value.dm_container);
            }
            if (value.ctrl_ext != null) {
                DanmakuControlExt.ADAPTER.encodeWithTag(writer, 3, value.ctrl_ext);
            }
            this.ext.encodeWithTag(writer, 4, value.ext);
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public MixedDanmakuInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed back to endMessage when nextTag returns
            // -1 at the end of this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag == 2) {
                        // A repeated tag 2 or 3 replaces the earlier nested message instead of
                        // merging with it.
                        builder.dm_container(DmContainer.ADAPTER.decode(reader));
                    } else if (tag == 3) {
                        builder.ctrl_ext(DanmakuControlExt.ADAPTER.decode(reader));
                    } else if (tag != 4) {
                        // An unrecognised tag is read raw using its peeked wire encoding and kept,
                        // so encode writes it back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each decode call yields the entries of one tag-4 record; putAll merges
                        // them, so a key seen twice keeps its last value.
                        builder.ext.putAll(this.ext.decode(reader));
                    }
                } else {
                    try {
                        // A code with no constant, such as 5, throws here; the catch keeps it as
                        // an unknown tag-1 varint instead of failing the whole message.
                        builder.type(MixedDanmakuType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                    }
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public MixedDanmakuInfo redact(MixedDanmakuInfo value) {
            // Keeps type and ext as they are, redacts the nested messages through their own
            // adapters, and drops the unknown fields.
            Builder builder = value.newBuilder();
            if (builder.dm_container != null) {
                builder.dm_container = DmContainer.ADAPTER.redact(builder.dm_container);
            }
            if (builder.ctrl_ext != null) {
                builder.ctrl_ext = DanmakuControlExt.ADAPTER.redact(builder.ctrl_ext);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
