/*
 * Holds one optional enum setting, card_type, as an immutable protobuf message built on the Wire
 * library. Instances come from the constructors or from Builder, and
 * ProtoAdapter_OperationCardConfig turns them to and from wire bytes. Fields it does not recognise
 * are kept in unknownFields, so they survive a decode and encode round trip. equals, hashCode and
 * newBuilder all take unknownFields into account alongside card_type. The nested OperationCardType
 * enum maps wire numbers 0 to 2 to constants, and the message adapter hands tag 1 to its adapter.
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

public final class OperationCardConfig
        extends Message<OperationCardConfig, OperationCardConfig.Builder> {
    /**
     * Assigned in the static block and passed to super by every constructor, so it is set before
     * any instance exists.
     */
    public static final ProtoAdapter<OperationCardConfig> ADAPTER;
    /**
     * Nothing in this class puts this value in place of a null card_type; a message without the
     * field keeps null.
     */
    public static final OperationCardType DEFAULT_CARD_TYPE;
    private static final long serialVersionUID = 0L;
    /**
     * Tag 1 is the field number that decode matches and that encode and encodedSize write.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.OperationCardConfig$OperationCardType#ADAPTER", tag = 1)
    public final OperationCardType card_type;

    public OperationCardConfig(OperationCardType operationCardType) {
        // For values with no unrecognised fields; ByteString.EMPTY stands for an empty
        // unknown-field set.
        this(operationCardType, ByteString.EMPTY);
    }

    public OperationCardConfig(OperationCardType operationCardType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.card_type = operationCardType;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OperationCardConfig)) {
            return false;
        }
        OperationCardConfig other = (OperationCardConfig) obj;
        // Unknown fields take part in equality, so two messages with the same card_type but
        // different unrecognised tags are not equal.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(this.card_type, other.card_type);
    }

    public OperationCardConfig.Builder newBuilder() {
        Builder builder = new Builder();
        builder.card_type = this.card_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public int hashCode() {
        // The hashCode field caches the result, and 0 means not yet computed; a message whose hash
        // really is 0 is recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The unknown-fields hash times 37, plus the card_type hash or 0 when card_type is null.
        int hashCode = (unknownFields().hashCode() * 37) + (this.card_type != null ? this.card_type.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.card_type != null) {
            stringBuilder.append(", card_type=");
            stringBuilder.append(this.card_type);
        }
        // Each field is appended with a leading ", ", and replace(0, 2, ...) swaps those two
        // characters for the prefix. With card_type NORMAL the result is
        // "OperationCardConfig{card_type=OPERATION_CARD_TYPE_NORMAL}". With null the builder is
        // empty, replace clamps the end to length 0, and the result is "OperationCardConfig{}".
        return stringBuilder.replace(0, 2, "OperationCardConfig{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_OperationCardConfig();
        DEFAULT_CARD_TYPE = OperationCardType.OPERATION_CARD_TYPE_UNSPECIFIED;
    }

    public enum OperationCardType implements WireEnum {
        OPERATION_CARD_TYPE_UNSPECIFIED(0),
        OPERATION_CARD_TYPE_NORMAL(1),
        OPERATION_CARD_TYPE_SPECIAL(2);

        public static final ProtoAdapter<OperationCardType> ADAPTER;
        private final int value;

        static {
            ADAPTER = ProtoAdapter.newEnumAdapter(OperationCardType.class);
        }

        private OperationCardType(int value) {
            this.value = value;
        }

        /**
         * Any number outside 0 to 2 gives null; for example, 3 returns null.
         */
        public static OperationCardType fromValue(int value) {
            if (value == 0) {
                return OperationCardType.OPERATION_CARD_TYPE_UNSPECIFIED;
            }
            if (value == 1) {
                return OperationCardType.OPERATION_CARD_TYPE_NORMAL;
            }
            if (value != 2) {
                return null;
            }
            return OperationCardType.OPERATION_CARD_TYPE_SPECIAL;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static final class ProtoAdapter_OperationCardConfig extends ProtoAdapter<OperationCardConfig> {
        public ProtoAdapter_OperationCardConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, OperationCardConfig.class);
        }

        /**
         * Reads tags until nextTag returns -1, which marks the end of this message. Every tag
         * other than 1 is decoded raw by its own encoding and kept as an unknown field.
         */
        public OperationCardConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    try {
                        builder.card_type(OperationCardType.ADAPTER.decode(reader));
                    } catch (EnumConstantNotFoundException e) {
                        // A tag-1 number with no matching constant, such as 5, is kept as a varint
                        // unknown field rather than failing the decode. card_type then stays null,
                        // and encode writes the number back out.
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
            // Must receive the token from beginMessage so the reader closes this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        public void encode(ProtoWriter writer, OperationCardConfig obj) throws IOException {
            if (obj.card_type != null) {
                OperationCardType.ADAPTER.encodeWithTag(writer, 1, obj.card_type);
            }
            // Unknown fields are written after card_type, so data kept from decode is emitted
            // again.
            writer.writeBytes(obj.unknownFields());
        }

        public int encodedSize(OperationCardConfig obj) {
            // Must agree byte for byte with what encode writes: the tagged card_type when present,
            // plus the raw unknown-field bytes.
            return (obj.card_type != null ? OperationCardType.ADAPTER.encodedSizeWithTag(1, obj.card_type) : 0) + obj.unknownFields().size();
        }

        public OperationCardConfig redact(OperationCardConfig obj) {
            Builder builder = obj.newBuilder();
            // Redaction only drops unknown fields; card_type is copied unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<OperationCardConfig, Builder> {
        public OperationCardType card_type;

        public Builder card_type(OperationCardType card_type) {
            this.card_type = card_type;
            return this;
        }

        public OperationCardConfig build() {
            // buildUnknownFields gathers what addUnknownField and addUnknownFields collected,
            // including enum numbers that decode could not map.
            return new OperationCardConfig(this.card_type, super.buildUnknownFields());
        }
    }
}
