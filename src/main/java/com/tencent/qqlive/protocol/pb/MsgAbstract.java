/*
 * Holds an immutable protocol message made of a content type, a text and a 64-bit time, each
 * optional and null when absent. Instances come from the Builder or the constructors, and
 * ProtoAdapter_MsgAbstract converts them to and from protobuf bytes using tags 1, 2 and 3. Bytes
 * for tags this class does not know are kept in the unknown-fields buffer, so decoding and then
 * re-encoding keeps them, and equals and hashCode take that buffer into account.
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

public final class MsgAbstract extends Message<MsgAbstract, MsgAbstract.Builder> {
    public static final ProtoAdapter<MsgAbstract> ADAPTER = new ProtoAdapter_MsgAbstract();
    /**
     * The builder and constructors never apply these defaults. A field left unset stays null and
     * is left out when the message is encoded.
     */
    public static final MsgAbstractType DEFAULT_ABSTRACT_TYPE = MsgAbstractType.MSG_ABSTRACT_TYPE_UNSPECIFIED;
    public static final String DEFAULT_MSG = "";
    public static final Long DEFAULT_TIME = Long.valueOf(0);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.MsgAbstractType#ADAPTER", tag = 1)
    public final MsgAbstractType abstract_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String msg;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long time;

    public static final class Builder extends com.squareup.wire.Message.Builder<MsgAbstract, Builder> {
        public MsgAbstractType abstract_type;
        public String msg;
        public Long time;

        public Builder abstract_type(MsgAbstractType msgAbstractType) {
            this.abstract_type = msgAbstractType;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        /**
         * buildUnknownFields passes on any unknown fields that were added during decoding or
         * copied in by newBuilder.
         */
        public MsgAbstract build() {
            return new MsgAbstract(this.abstract_type, this.msg, this.time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_MsgAbstract extends ProtoAdapter<MsgAbstract> {
        public ProtoAdapter_MsgAbstract() {
            super(FieldEncoding.LENGTH_DELIMITED, MsgAbstract.class);
        }

        /**
         * Must agree byte for byte with encode. It sums the tag-prefixed size of each non-null
         * field plus the raw unknown bytes. For example, msg "hi" on its own costs 1 tag byte, 1
         * length byte and 2 data bytes, for a total of 4.
         */
        public int encodedSize(MsgAbstract msgAbstract) {
            int i;
            MsgAbstractType msgAbstractType = msgAbstract.abstract_type;
            int i2 = 0;
            if (msgAbstractType != null) {
                i = MsgAbstractType.ADAPTER.encodedSizeWithTag(1, msgAbstractType);
            } else {
                i = 0;
            }
            String str = msgAbstract.msg;
            if (str != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, str);
            }
            int i3 = i + i2;
            Long l = msgAbstract.time;
            return i3 + (l != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, l) : 0) + msgAbstract.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, MsgAbstract msgAbstract) throws IOException {
            MsgAbstractType msgAbstractType = msgAbstract.abstract_type;
            if (msgAbstractType != null) {
                MsgAbstractType.ADAPTER.encodeWithTag(protoWriter, 1, msgAbstractType);
            }
            String str = msgAbstract.msg;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, str);
            }
            Long l = msgAbstract.time;
            if (l != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 3, l);
            }
            // Unknown fields are written last, after the known tags, as the raw bytes captured
            // during decoding.
            protoWriter.writeBytes(msgAbstract.unknownFields());
        }

        public MsgAbstract decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be passed to endMessage once nextTag returns
            // -1, which marks the end of this message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    try {
                        builder.abstract_type(MsgAbstractType.ADAPTER.decode(protoReader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                    }
                } else if (nextTag == 2) {
                    builder.msg(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 3) {
                    // Any other tag is read with the raw adapter for its peeked encoding and
                    // stored, so it survives a later encode.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.time(ProtoAdapter.INT64.decode(protoReader));
                }
            }
        }

        /**
         * Strips only the unknown fields and copies the three declared fields unchanged.
         */
        public MsgAbstract redact(MsgAbstract msgAbstract) {
            Builder newBuilder = msgAbstract.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public MsgAbstract(MsgAbstractType msgAbstractType, String msg, Long time) {
        this(msgAbstractType, msg, time, ByteString.EMPTY);
    }

    public MsgAbstract(MsgAbstractType msgAbstractType, String msg, Long time, ByteString byteString) {
        super(ADAPTER, byteString);
        this.abstract_type = msgAbstractType;
        this.msg = msg;
        this.time = time;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.abstract_type = this.abstract_type;
        builder.msg = this.msg;
        builder.time = this.time;
        // Also copies the unknown fields, so a message rebuilt from this builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MsgAbstract)) {
            return false;
        }
        MsgAbstract msgAbstract = (MsgAbstract) obj;
        // Because unknown fields are compared, two messages with equal declared fields but
        // different preserved unknown bytes are not equal.
        if (unknownFields().equals(msgAbstract.unknownFields()) && Internal.equals(this.abstract_type, msgAbstract.abstract_type) && Internal.equals(this.msg, msgAbstract.msg) && Internal.equals(this.time, msgAbstract.time)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really is 0 is therefore recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        int i = 0;
        // The hash is ((unknown*37 + type)*37 + msg)*37 + time, and each null field counts as 0.
        int hashCode2 = ((unknownFields().hashCode() * 37) + (this.abstract_type != null ? this.abstract_type.hashCode() : 0)) * 37;
        String str = this.msg;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 37;
        Long l = this.time;
        if (l != null) {
            i = l.hashCode();
        }
        int i2 = hashCode3 + i;
        this.hashCode = i2;
        return i2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.abstract_type != null) {
            sb.append(", abstract_type=");
            sb.append(this.abstract_type);
        }
        if (this.msg != null) {
            sb.append(", msg=");
            sb.append(this.msg);
        }
        if (this.time != null) {
            sb.append(", time=");
            sb.append(this.time);
        }
        // Each present field is prefixed with ", ", and the first two characters are then replaced
        // by the opening. If every field is null the builder is empty and the result is
        // MsgAbstract{}.
        StringBuilder replace = sb.replace(0, 2, "MsgAbstract{");
        replace.append('}');
        return replace.toString();
    }
}
