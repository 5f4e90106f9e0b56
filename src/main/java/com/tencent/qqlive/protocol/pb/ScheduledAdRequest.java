/*
 * Protobuf request message with three optional fields (a string id, a boolean flag and a
 * ScheduledAdType) plus any unknown fields, handled with the Wire library. Instances are
 * immutable; changes go through newBuilder, the chained setters and build. ADAPTER turns wire
 * bytes into a Builder and back. A field that is absent is held as null and is skipped when
 * sizing, encoding, hashing and printing.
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

public final class ScheduledAdRequest extends Message<ScheduledAdRequest, ScheduledAdRequest.Builder> {
    public static final ProtoAdapter<ScheduledAdRequest> ADAPTER = new ProtoAdapter_ScheduledAdRequest();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_UNIQUE_ID = "";
    public static final Boolean DEFAULT_IS_APP_FIRST_REQUEST = false;

    /**
     * Tag 1 here must match the tag used for unique_id in encodedSize, encode and decode below.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String unique_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_app_first_request;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.ScheduledAdType#ADAPTER")
    public final ScheduledAdType scheduled_ad_type;

    public ScheduledAdRequest(String unique_id, Boolean is_app_first_request, ScheduledAdType scheduled_ad_type) {
        this(unique_id, is_app_first_request, scheduled_ad_type, ByteString.EMPTY);
    }

    /**
     * Stores the fields as given, with no null check; null means the field was not set.
     */
    public ScheduledAdRequest(String unique_id, Boolean is_app_first_request, ScheduledAdType scheduled_ad_type,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.unique_id = unique_id;
        this.is_app_first_request = is_app_first_request;
        this.scheduled_ad_type = scheduled_ad_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.unique_id = unique_id;
        builder.is_app_first_request = is_app_first_request;
        builder.scheduled_ad_type = scheduled_ad_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ScheduledAdRequest)) return false;
        ScheduledAdRequest o = (ScheduledAdRequest) other;
        // Unknown fields take part in equality, so two requests with identical known fields differ
        // if one carried extra wire data. Internal.equals compares the nullable values.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(unique_id, o.unique_id)
            && Internal.equals(is_app_first_request, o.is_app_first_request)
            && Internal.equals(scheduled_ad_type, o.scheduled_ad_type);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds each field in tag order with multiplier 37, where a null field adds 0. With
            // only scheduled_ad_type set, the result is u*37*37*37 + h, where u is the
            // unknown-field hash and h is the enum's hash.
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            result = result * 37 + (is_app_first_request != null ? is_app_first_request.hashCode() : 0);
            result = result * 37 + (scheduled_ad_type != null ? scheduled_ad_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (unique_id != null) builder.append(", unique_id=").append(unique_id);
        if (is_app_first_request != null) builder.append(", is_app_first_request=").append(is_app_first_request);
        if (scheduled_ad_type != null) builder.append(", scheduled_ad_type=").append(scheduled_ad_type);
        // Each present field is appended with a leading ", ", and replace swaps the first two
        // characters for the prefix. For example, only is_app_first_request=true gives
        // "ScheduledAdRequest{is_app_first_request=true}".
        return builder.replace(0, 2, "ScheduledAdRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ScheduledAdRequest, Builder> {
        public String unique_id;
        public Boolean is_app_first_request;
        public ScheduledAdType scheduled_ad_type;

        public Builder() {
        }

        /**
         * Each setter returns the builder for chaining and accepts null to leave the field unset.
         */
        public Builder unique_id(String unique_id) {
            this.unique_id = unique_id;
            return this;
        }

        public Builder is_app_first_request(Boolean is_app_first_request) {
            this.is_app_first_request = is_app_first_request;
            return this;
        }

        public Builder scheduled_ad_type(ScheduledAdType scheduled_ad_type) {
            this.scheduled_ad_type = scheduled_ad_type;
            return this;
        }

        @Override
        public ScheduledAdRequest build() {
            return new ScheduledAdRequest(unique_id, is_app_first_request, scheduled_ad_type,
                super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ScheduledAdRequest extends ProtoAdapter<ScheduledAdRequest> {

        ProtoAdapter_ScheduledAdRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ScheduledAdRequest.class);
        }

        @Override
        public int encodedSize(ScheduledAdRequest value) {
            // This sum must equal the bytes encode writes: each non-null field adds its tagged
            // size, then the raw unknown bytes are added.
            return (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.unique_id) : 0)
                + (value.is_app_first_request != null
                    ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_app_first_request) : 0)
                + (value.scheduled_ad_type != null
                    ? ScheduledAdType.ADAPTER.encodedSizeWithTag(3, value.scheduled_ad_type) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScheduledAdRequest value) throws IOException {
            // Writes fields in tag order 1, 2, 3, then appends the unknown bytes verbatim.
            if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unique_id);
            if (value.is_app_first_request != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_app_first_request);
            }
            if (value.scheduled_ad_type != null) {
                ScheduledAdType.ADAPTER.encodeWithTag(writer, 3, value.scheduled_ad_type);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ScheduledAdRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so "a" followed by "b" under
                    // tag 1 leaves unique_id as "b".
                    case 1: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.is_app_first_request(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: {
                        try {
                            // An enum number with no constant throws
                            // EnumConstantNotFoundException. The catch keeps the raw number as an
                            // unknown varint under tag 3, so re-encoding preserves it instead of
                            // losing it.
                            builder.scheduled_ad_type(ScheduledAdType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored as unknown, so fields this class does not declare survive a round
                        // trip.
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
        public ScheduledAdRequest redact(ScheduledAdRequest value) {
            // Only unknown fields are cleared. The three declared fields are kept as is, since
            // none of them is a nested message to redact.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
