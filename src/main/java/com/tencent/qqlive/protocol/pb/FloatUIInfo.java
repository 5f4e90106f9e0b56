/*
 * Immutable Wire protobuf message holding a float type enum (tag 1) and a title string (tag 2),
 * both optional and nullable. ProtoAdapter_FloatUIInfo encodes the non-null fields followed by any
 * unknown bytes it kept, and it decodes by filling a Builder. When the input holds an enum number
 * that FloatUIInfoType does not define, decoding keeps that number as an unknown varint instead of
 * failing. newBuilder and Builder.build convert between the immutable form and an editable one.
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

public final class FloatUIInfo extends Message<FloatUIInfo, FloatUIInfo.Builder> {
    public static final ProtoAdapter<FloatUIInfo> ADAPTER = new ProtoAdapter_FloatUIInfo();

    /**
     * This default is the enum's zero entry, but the constructors do not apply it, so an absent
     * float_type stays null.
     */
    public static final FloatUIInfoType DEFAULT_FLOAT_TYPE = FloatUIInfoType.FLOAT_UI_INFO_TYPE_UNSPECIFIED;
    public static final String DEFAULT_FLOAT_TITLE = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FloatUIInfoType#ADAPTER",
            tag = 1
    )
    public final FloatUIInfoType float_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String float_title;

    public FloatUIInfo(FloatUIInfoType float_type, String float_title) {
        this(float_type, float_title, ByteString.EMPTY);
    }

    /**
     * Stores both values as given, nulls included, next to the raw unknown bytes kept by the
     * Message base class.
     */
    public FloatUIInfo(FloatUIInfoType float_type, String float_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.float_type = float_type;
        this.float_title = float_title;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.float_type = this.float_type;
        builder.float_title = this.float_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FloatUIInfo)) {
            return false;
        }
        FloatUIInfo o = (FloatUIInfo) other;
        // Equal only when both fields and the unknown bytes match, with null matching only null.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.float_type, o.float_type) && Internal.equals(this.float_title, o.float_title)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Cached in the inherited field, with 0 meaning not yet computed; the hash is (unknownHash
        // * 37 + typeHash) * 37 + titleHash, with a null field counting as 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = ((((unknownFields().hashCode() * 37) + (this.float_type != null ? this.float_type.hashCode() : 0)) * 37) + (this.float_title != null ? this.float_title.hashCode() : 0));
        this.hashCode = result2;
        return result2;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.float_type != null) {
            builder.append(", float_type=");
            builder.append(this.float_type);
        }
        if (this.float_title != null) {
            builder.append(", float_title=");
            builder.append(this.float_title);
        }
        // Drops the leading ", " of the first entry; with both fields null the result is
        // "FloatUIInfo{}".
        return builder.replace(0, 2, "FloatUIInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_FloatUIInfo extends ProtoAdapter<FloatUIInfo> {
        public ProtoAdapter_FloatUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatUIInfo.class);
        }

        public int encodedSize(FloatUIInfo value) {
            // Adds the tagged sizes of the non-null fields to the raw unknown byte count, which
            // must match exactly what encode writes.
            return ((value.float_type != null ? FloatUIInfoType.ADAPTER.encodedSizeWithTag(1, value.float_type) : 0) + (value.float_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.float_title) : 0)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, FloatUIInfo value) throws IOException {
            if (value.float_type != null) {
                FloatUIInfoType.ADAPTER.encodeWithTag(writer, 1, value.float_type);
            }
            if (value.float_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.float_title);
            }
            // Unknown bytes are written after the declared fields, including any unknown enum
            // number kept by decode.
            writer.writeBytes(value.unknownFields());
        }

        public FloatUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                switch (nextTag) {
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    case 1:
                        // The enum adapter throws when the number has no constant (fromValue gives
                        // null). A value of 5, for example, is stored as unknown tag 1 with varint
                        // 5, float_type stays null, and encode writes the 5 out again.
                        try {
                            builder.float_type(FloatUIInfoType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        builder.float_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any tag other than 1 or 2 is kept in raw form so that encode can write
                        // it again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * There are no nested messages to redact, so only the unknown fields are removed.
         */
        public FloatUIInfo redact(FloatUIInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FloatUIInfo, Builder> {
        public String float_title;
        public FloatUIInfoType float_type;

        public Builder float_type(FloatUIInfoType float_type) {
            this.float_type = float_type;
            return this;
        }

        public Builder float_title(String float_title) {
            this.float_title = float_title;
            return this;
        }

        /**
         * Builds from the current values as they are, nulls included, together with the gathered
         * unknown fields.
         */
        public FloatUIInfo build() {
            return new FloatUIInfo(this.float_type, this.float_title, super.buildUnknownFields());
        }
    }
}
