/*
 * Holds a configuration response and converts it to and from protobuf wire bytes. Its fields are
 * two 64-bit timestamps, a 32-bit rain_fall_time, a project_id string and two nested config
 * messages. The Builder collects field values, build() freezes them into the immutable message,
 * and newBuilder() copies them back out for changes. The nested adapter class handles bytes:
 * decode reads tags into a Builder, while encode and encodedSize walk the same six fields in tag
 * order and skip any that are null. Tags the class does not recognize are carried along as
 * unknownFields, so they survive a decode-then-encode round trip.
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

/**
 * Instances cannot change once built. Any field may be null, meaning its tag was absent from the
 * input or never set on the builder.
 */
public final class QueryConfigRespData extends Message<QueryConfigRespData, QueryConfigRespData.Builder> {
    /**
     * Shared codec, passed to the Message base class in the constructor and referenced by name
     * from the WireField annotations of any message that embeds this one.
     */
    public static final ProtoAdapter<QueryConfigRespData> ADAPTER = new ProtoAdapter_QueryConfigRespData();

    /**
     * Proto default for tag 1. Encoding skips a null start_timestamp instead of writing this
     * value.
     */
    public static final Long DEFAULT_START_TIMESTAMP = 0L;

    public static final Long DEFAULT_END_TIMESTAMP = 0L;

    public static final Integer DEFAULT_RAIN_FALL_TIME = 0;

    public static final String DEFAULT_PROJECT_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_timestamp;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_timestamp;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer rain_fall_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String project_id;

    /**
     * Nested message on tag 5. It is encoded as a length-delimited sub-message through
     * MaterialConfig.ADAPTER, and redact() recurses into it.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.MaterialConfig#ADAPTER"
    )
    public final MaterialConfig material_config;

    /**
     * fission 配置
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.FissionConfigData#ADAPTER"
    )
    public final FissionConfigData fission_config;

    /**
     * Constructor for messages built in code, with no unrecognized bytes to preserve.
     */
    public QueryConfigRespData(Long start_timestamp, Long end_timestamp, Integer rain_fall_time, String project_id, MaterialConfig material_config, FissionConfigData fission_config) {
        this(start_timestamp, end_timestamp, rain_fall_time, project_id, material_config, fission_config, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, so the nested message objects are shared with the caller
     * rather than copied. unknownFields holds the raw bytes of unrecognized tags kept from
     * decoding.
     */
    public QueryConfigRespData(Long start_timestamp, Long end_timestamp, Integer rain_fall_time, String project_id, MaterialConfig material_config, FissionConfigData fission_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.start_timestamp = start_timestamp;
        this.end_timestamp = end_timestamp;
        this.rain_fall_time = rain_fall_time;
        this.project_id = project_id;
        this.material_config = material_config;
        this.fission_config = fission_config;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field into a fresh Builder, so changing the builder's fields later never
        // alters this message. The nested message references are shared, not cloned.
        Builder builder = new Builder();
        builder.start_timestamp = start_timestamp;
        builder.end_timestamp = end_timestamp;
        builder.rain_fall_time = rain_fall_time;
        builder.project_id = project_id;
        builder.material_config = material_config;
        builder.fission_config = fission_config;
        // Keeping the unknown bytes means a message rebuilt from this builder re-encodes the same
        // unrecognized tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryConfigRespData)) return false;
        QueryConfigRespData o = (QueryConfigRespData) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognized bytes compare unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(start_timestamp, o.start_timestamp)
                && Internal.equals(end_timestamp, o.end_timestamp)
                && Internal.equals(rain_fall_time, o.rain_fall_time)
                && Internal.equals(project_id, o.project_id)
                && Internal.equals(material_config, o.material_config)
                && Internal.equals(fission_config, o.fission_config);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. If the
        // mix below truly yields 0, the work is redone on every call, which still gives the right
        // answer.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // so field order affects the result. Int overflow simply wraps around.
            result = result * 37 + (start_timestamp != null ? start_timestamp.hashCode() : 0);
            result = result * 37 + (end_timestamp != null ? end_timestamp.hashCode() : 0);
            result = result * 37 + (rain_fall_time != null ? rain_fall_time.hashCode() : 0);
            result = result * 37 + (project_id != null ? project_id.hashCode() : 0);
            result = result * 37 + (material_config != null ? material_config.hashCode() : 0);
            result = result * 37 + (fission_config != null ? fission_config.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading comma and space. Afterwards the first two
        // characters are swapped for the class name.
        StringBuilder builder = new StringBuilder();
        if (start_timestamp != null) builder.append(", start_timestamp=").append(start_timestamp);
        if (end_timestamp != null) builder.append(", end_timestamp=").append(end_timestamp);
        if (rain_fall_time != null) builder.append(", rain_fall_time=").append(rain_fall_time);
        if (project_id != null) builder.append(", project_id=").append(project_id);
        if (material_config != null) builder.append(", material_config=").append(material_config);
        if (fission_config != null) builder.append(", fission_config=").append(fission_config);
        // With only start_timestamp=5 set, the buffer ", start_timestamp=5" becomes
        // "QueryConfigRespData{start_timestamp=5}". With no fields set, replace on the empty
        // buffer just inserts the prefix, giving "QueryConfigRespData{}".
        return builder.replace(0, 2, "QueryConfigRespData{").append('}').toString();
    }

    /**
     * Mutable, unsynchronized holder whose public fields can be set directly or through the
     * chaining setters. Each setter replaces the previous value, including with null.
     */
    public static final class Builder extends Message.Builder<QueryConfigRespData, Builder> {
        public Long start_timestamp;

        public Long end_timestamp;

        public Integer rain_fall_time;

        public String project_id;

        public MaterialConfig material_config;

        public FissionConfigData fission_config;

        public Builder() {
        }

        public Builder start_timestamp(Long start_timestamp) {
            this.start_timestamp = start_timestamp;
            return this;
        }

        public Builder end_timestamp(Long end_timestamp) {
            this.end_timestamp = end_timestamp;
            return this;
        }

        public Builder rain_fall_time(Integer rain_fall_time) {
            this.rain_fall_time = rain_fall_time;
            return this;
        }

        public Builder project_id(String project_id) {
            this.project_id = project_id;
            return this;
        }

        public Builder material_config(MaterialConfig material_config) {
            this.material_config = material_config;
            return this;
        }

        /**
         * fission 配置
         */
        public Builder fission_config(FissionConfigData fission_config) {
            this.fission_config = fission_config;
            return this;
        }

        @Override
        public QueryConfigRespData build() {
            // Unknown fields added during decoding, or copied in by newBuilder, are packed into
            // bytes here. No field is required, so an empty builder still builds.
            return new QueryConfigRespData(start_timestamp, end_timestamp, rain_fall_time, project_id, material_config, fission_config, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_QueryConfigRespData extends ProtoAdapter<QueryConfigRespData> {
        public ProtoAdapter_QueryConfigRespData() {
            // Declares the message as length-delimited, which is how it is framed when nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, QueryConfigRespData.class);
        }

        @Override
        public int encodedSize(QueryConfigRespData value) {
            // The total must equal the bytes encode writes, because an enclosing message writes it
            // as this message's length prefix, and both skip null fields. Example:
            // start_timestamp=1 alone costs 1 tag byte plus 1 varint byte, 2 in all. A negative
            // INT64 takes a 10-byte varint.
            int size = 0;
            if (value.start_timestamp != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_timestamp);
            if (value.end_timestamp != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.end_timestamp);
            if (value.rain_fall_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.rain_fall_time);
            if (value.project_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.project_id);
            if (value.material_config != null) size += MaterialConfig.ADAPTER.encodedSizeWithTag(5, value.material_config);
            if (value.fission_config != null) size += FissionConfigData.ADAPTER.encodedSizeWithTag(6, value.fission_config);
            // Unknown fields are already encoded bytes, so their raw length is added as it is.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, QueryConfigRespData value) throws IOException {
            // Known fields go out in tag order 1 to 6, with the preserved unknown bytes appended
            // after them. A round trip can therefore reorder fields relative to the input.
            if (value.start_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_timestamp);
            if (value.end_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.end_timestamp);
            if (value.rain_fall_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rain_fall_time);
            if (value.project_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.project_id);
            if (value.material_config != null) MaterialConfig.ADAPTER.encodeWithTag(writer, 5, value.material_config);
            if (value.fission_config != null) FissionConfigData.ADAPTER.encodeWithTag(writer, 6, value.fission_config);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QueryConfigRespData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes so reading stops at its
            // boundary. The token must be passed back unchanged.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. A tag repeated in the input overwrites
            // the earlier value, so the last one wins; this also holds for the two nested
            // messages, which are replaced rather than merged.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.start_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.end_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.rain_fall_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.project_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.material_config(MaterialConfig.ADAPTER.decode(reader)); break;
                    case 6: builder.fission_config(FissionConfigData.ADAPTER.decode(reader)); break;
                    // Unrecognized tags are read with the generic adapter for their wire type and
                    // stored, so they are kept for re-encoding instead of being dropped.
                    default: {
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
        public QueryConfigRespData redact(QueryConfigRespData value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into each present nested message through its own adapter. The
            // four scalar fields are kept unchanged.
            if (builder.material_config != null) builder.material_config = MaterialConfig.ADAPTER.redact(builder.material_config);
            if (builder.fission_config != null) builder.fission_config = FissionConfigData.ADAPTER.redact(builder.fission_config);
            // Unknown fields are cleared, so the redacted copy carries only the six known fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
