/*
 * Immutable Wire protobuf message that carries a LiveUserPropertyType, a consume count, a
 * timestamp, a property id and a nested LiveIdentify message. The PB_* constants hold the service,
 * method and package names linked to this request. Messages come from the Builder or from the
 * nested adapter's decode, which routes each tag into the builder and keeps unrecognised tags as
 * unknown fields. encodedSize and encode walk tags 1 to 5 in the same order and then append those
 * unknown bytes, and redact also reaches into the nested LiveIdentify.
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

public final class ConsumedPropertyRequest extends Message<ConsumedPropertyRequest, ConsumedPropertyRequest.Builder> {
    public static final ProtoAdapter<ConsumedPropertyRequest> ADAPTER = new ProtoAdapter_ConsumedPropertyRequest();

    public static final String PB_SERVICE_NAME = "LiveUserPropertyService";

    public static final String PB_METHOD_NAME = "consumeUserProperty";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    private static final long serialVersionUID = 0L;

    public static final LiveUserPropertyType DEFAULT_TYPE = LiveUserPropertyType.LIVE_USER_PROPERTY_TYPE_UNSPECIFIED;

    /**
     * Defaults for the numeric fields. The constructor and Builder never substitute them, so an
     * unset field stays null and is left out of the encoding.
     */
    public static final Long DEFAULT_CONSUME_COUNT = 0L;

    public static final Long DEFAULT_CONSUME_TIMESTAMP = 0L;

    public static final Long DEFAULT_PROPERTY_ID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveUserPropertyType#ADAPTER",
            tag = 1
    )
    public final LiveUserPropertyType type;

    /**
     * INT64 is a plain varint. A non-negative value takes 1 to 9 bytes; a negative value always
     * takes 10.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long consume_count;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long consume_timestamp;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 4
    )
    public final Long property_id;

    /**
     * Nested message; when null it is simply omitted on the wire.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveIdentify#ADAPTER",
            tag = 5
    )
    public final LiveIdentify live_identify;

    public ConsumedPropertyRequest(LiveUserPropertyType type, Long consume_count, Long consume_timestamp,
            Long property_id, LiveIdentify live_identify) {
        this(type, consume_count, consume_timestamp, property_id, live_identify, ByteString.EMPTY);
    }

    public ConsumedPropertyRequest(LiveUserPropertyType type, Long consume_count, Long consume_timestamp,
            Long property_id, LiveIdentify live_identify, ByteString unknownFields) {
        // The unknown bytes are held by the Message base class and returned by unknownFields().
        super(ADAPTER, unknownFields);
        this.type = type;
        this.consume_count = consume_count;
        this.consume_timestamp = consume_timestamp;
        this.property_id = property_id;
        this.live_identify = live_identify;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.consume_count = consume_count;
        builder.consume_timestamp = consume_timestamp;
        builder.property_id = property_id;
        builder.live_identify = live_identify;
        // Carries over retained unknown fields so a rebuilt request still encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConsumedPropertyRequest)) return false;
        ConsumedPropertyRequest o = (ConsumedPropertyRequest) other;
        // Equality covers the unknown bytes, and it covers the nested LiveIdentify through that
        // type's own equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(consume_count, o.consume_count)
                && Internal.equals(consume_timestamp, o.consume_timestamp)
                && Internal.equals(property_id, o.property_id)
                && Internal.equals(live_identify, o.live_identify);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed. Each step is result*37 plus the field's hash, with 0
        // for null. With only consume_count set to 5, the result is (((u*37+0)*37+h)*37)*37, where
        // u is the unknown-fields hash and h is Long.hashCode of 5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (consume_count != null ? consume_count.hashCode() : 0);
            result = result * 37 + (consume_timestamp != null ? consume_timestamp.hashCode() : 0);
            result = result * 37 + (property_id != null ? property_id.hashCode() : 0);
            result = result * 37 + (live_identify != null ? live_identify.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (consume_count != null) builder.append(", consume_count=").append(consume_count);
        if (consume_timestamp != null) builder.append(", consume_timestamp=").append(consume_timestamp);
        if (property_id != null) builder.append(", property_id=").append(property_id);
        if (live_identify != null) builder.append(", live_identify=").append(live_identify);
        // Present fields get a leading ", ", and replace turns the first two characters into the
        // class name and brace. For example, property_id 7 alone prints
        // ConsumedPropertyRequest{property_id=7}.
        return builder.replace(0, 2, "ConsumedPropertyRequest{").append('}').toString();
    }

    /**
     * Every field starts null; there is no list to set up, unlike builders that hold repeated
     * fields.
     */
    public static final class Builder extends Message.Builder<ConsumedPropertyRequest, Builder> {
        public LiveUserPropertyType type;

        public Long consume_count;

        public Long consume_timestamp;

        public Long property_id;

        public LiveIdentify live_identify;

        public Builder() {
        }

        public Builder type(LiveUserPropertyType type) {
            this.type = type;
            return this;
        }

        public Builder consume_count(Long consume_count) {
            this.consume_count = consume_count;
            return this;
        }

        public Builder consume_timestamp(Long consume_timestamp) {
            this.consume_timestamp = consume_timestamp;
            return this;
        }

        public Builder property_id(Long property_id) {
            this.property_id = property_id;
            return this;
        }

        public Builder live_identify(LiveIdentify live_identify) {
            this.live_identify = live_identify;
            return this;
        }

        @Override
        public ConsumedPropertyRequest build() {
            // buildUnknownFields joins the fields gathered by addUnknownField(s) during decode or
            // copying.
            return new ConsumedPropertyRequest(type, consume_count, consume_timestamp, property_id, live_identify, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ConsumedPropertyRequest extends ProtoAdapter<ConsumedPropertyRequest> {
        public ProtoAdapter_ConsumedPropertyRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ConsumedPropertyRequest.class);
        }

        @Override
        public int encodedSize(ConsumedPropertyRequest value) {
            // Must match encode byte for byte, and null fields add 0. Example: consume_count 300
            // costs 3 bytes, one for the tag (field 2, varint type, key 16) and two for the varint
            // of 300.
            return LiveUserPropertyType.ADAPTER.encodedSizeWithTag(1, value.type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.consume_count)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.consume_timestamp)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.property_id)
                    + LiveIdentify.ADAPTER.encodedSizeWithTag(5, value.live_identify)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConsumedPropertyRequest value) throws IOException {
            LiveUserPropertyType.ADAPTER.encodeWithTag(writer, 1, value.type);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.consume_count);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.consume_timestamp);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.property_id);
            // The nested message is written as its tag, a length prefix, then its own encoded
            // fields.
            LiveIdentify.ADAPTER.encodeWithTag(writer, 5, value.live_identify);
            // Unknown fields are appended raw after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConsumedPropertyRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1. A repeated scalar tag overwrites the earlier value
            // through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.type(LiveUserPropertyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised property-type number is kept as an unknown varint
                            // under tag 1, so it survives re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.consume_count(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.consume_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.property_id(ProtoAdapter.INT64.decode(reader)); break;
                    // A second tag-5 record replaces the earlier LiveIdentify and is not merged
                    // with it.
                    case 5: builder.live_identify(LiveIdentify.ADAPTER.decode(reader)); break;
                    default: {
                        // Other tags are decoded with the raw adapter for their wire encoding and
                        // kept with that encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage so the reader leaves this nested message
            // correctly.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ConsumedPropertyRequest redact(ConsumedPropertyRequest value) {
            Builder builder = value.newBuilder();
            // Only a present identity is redacted. The LiveIdentify adapter decides which of its
            // own fields are cleared.
            if (builder.live_identify != null) {
                builder.live_identify = LiveIdentify.ADAPTER.redact(builder.live_identify);
            }
            // Unknown fields are dropped from the redacted copy, while the enum and the numeric
            // fields are kept as they were.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
