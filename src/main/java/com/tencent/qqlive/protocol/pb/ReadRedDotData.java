/*
 * Defines an immutable protobuf message with three optional fields: two enum values and a string
 * id. It also defines a mutable Builder that assembles the message and an adapter that reads and
 * writes it in the protobuf wire format. Decoding walks the tags, fills a Builder and ends with
 * build(). Encoding writes each non-null field followed by the preserved unknown bytes. Unset
 * fields stay null, not the DEFAULT_ constants, and enum numbers this code does not recognise are
 * kept as unknown fields so they survive a re-encode.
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

public final class ReadRedDotData extends Message<ReadRedDotData, ReadRedDotData.Builder> {
    /**
     * Shared singleton passed to the superclass by every constructor call; it is the codec used
     * for serialising this message.
     */
    public static final ProtoAdapter<ReadRedDotData> ADAPTER = new ProtoAdapter_ReadRedDotData();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied by decode or build: a field missing from the input stays
     * null.
     */
    public static final DotDataTypeId DEFAULT_DOT_DATATYPE_ID = DotDataTypeId.DOT_DATATYPE_ID_UNSPECIFIED;

    public static final String DEFAULT_ID = "";

    public static final IdType DEFAULT_ID_TYPE = IdType.IDTYPE_UNSPECIFIED;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DotDataTypeId#ADAPTER"
    )
    public final DotDataTypeId dot_datatype_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.IdType#ADAPTER"
    )
    public final IdType id_type;

    public ReadRedDotData(DotDataTypeId dot_datatype_id, String id, IdType id_type) {
        // An empty ByteString means the message carries no unrecognised fields.
        this(dot_datatype_id, id, id_type, ByteString.EMPTY);
    }

    public ReadRedDotData(DotDataTypeId dot_datatype_id, String id, IdType id_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.dot_datatype_id = dot_datatype_id;
        this.id = id;
        this.id_type = id_type;
    }

    @Override
    public Builder newBuilder() {
        // Copies unknown fields as well, so a message decoded and then rebuilt through its builder
        // re-encodes those bytes unchanged.
        Builder builder = new Builder();
        builder.dot_datatype_id = dot_datatype_id;
        builder.id = id;
        builder.id_type = id_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReadRedDotData)) return false;
        ReadRedDotData o = (ReadRedDotData) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(dot_datatype_id, o.dot_datatype_id)
                && Internal.equals(id, o.id)
                && Internal.equals(id_type, o.id_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really is 0 is recomputed on every call. The fold is ((u*37 + d)*37 + i)*37 +
        // t, with 0 used for each null field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (dot_datatype_id != null ? dot_datatype_id.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (id_type != null ? id_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (dot_datatype_id != null) builder.append(", dot_datatype_id=").append(dot_datatype_id);
        if (id != null) builder.append(", id=").append(id);
        if (id_type != null) builder.append(", id_type=").append(id_type);
        // Each present field adds a leading ", ", and the first two characters are replaced by the
        // prefix. With only id "x" set this gives "ReadRedDotData{id=x}". With nothing set the
        // builder is empty, replace clamps its end to length 0, and the result is
        // "ReadRedDotData{}".
        return builder.replace(0, 2, "ReadRedDotData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReadRedDotData, Builder> {
        public DotDataTypeId dot_datatype_id;

        public String id;

        public IdType id_type;

        public Builder() {
        }

        public Builder dot_datatype_id(DotDataTypeId dot_datatype_id) {
            this.dot_datatype_id = dot_datatype_id;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder id_type(IdType id_type) {
            this.id_type = id_type;
            return this;
        }

        @Override
        public ReadRedDotData build() {
            return new ReadRedDotData(dot_datatype_id, id, id_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ReadRedDotData extends ProtoAdapter<ReadRedDotData> {
        public ProtoAdapter_ReadRedDotData() {
            super(FieldEncoding.LENGTH_DELIMITED, ReadRedDotData.class);
        }

        @Override
        public int encodedSize(ReadRedDotData value) {
            // Must skip exactly the null fields that encode skips, or the length prefix written
            // for a nested message would not match its bytes. For example, id "abc" costs 1 tag
            // byte + 1 length byte + 3 = 5.
            return (value.dot_datatype_id != null ? DotDataTypeId.ADAPTER.encodedSizeWithTag(1, value.dot_datatype_id) : 0)
                    + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.id) : 0)
                    + (value.id_type != null ? IdType.ADAPTER.encodedSizeWithTag(3, value.id_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReadRedDotData value) throws IOException {
            if (value.dot_datatype_id != null) DotDataTypeId.ADAPTER.encodeWithTag(writer, 1, value.dot_datatype_id);
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
            if (value.id_type != null) IdType.ADAPTER.encodeWithTag(writer, 3, value.id_type);
            // Unknown fields are written after the known ones, as their raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReadRedDotData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so that the reader
            // checks it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message; if a tag repeats, the later value
            // overwrites the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.dot_datatype_id(DotDataTypeId.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no matching constant is kept as a varint unknown
                            // field under the same tag instead of failing the decode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: {
                        try {
                            builder.id_type(IdType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags this message does not declare are read with their own wire encoding
                        // and stored, so re-encoding keeps them.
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
        public ReadRedDotData redact(ReadRedDotData value) {
            // Only unknown fields are dropped; all three declared fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
