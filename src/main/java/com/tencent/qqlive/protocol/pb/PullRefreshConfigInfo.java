/*
 * Holds a pull-to-refresh configuration message in protobuf form and converts it to and from the
 * wire format through the Wire library. Instances are immutable. Changes go through newBuilder,
 * which copies every field plus the unknown-field bytes into a mutable Builder, and then build,
 * which makes a new instance. The nested adapter writes set fields in tag order followed by the
 * unknown fields. It decodes by filling a Builder tag by tag, so fields this schema does not
 * declare survive a decode-then-encode round trip. Unset fields stay null and are skipped on the
 * wire.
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

public final class PullRefreshConfigInfo extends Message<PullRefreshConfigInfo, PullRefreshConfigInfo.Builder> {
    /**
     * Shared codec for this type; it is handed to the superclass so Message-level encoding and
     * decoding go through the adapter class below.
     */
    public static final ProtoAdapter<PullRefreshConfigInfo> ADAPTER = new ProtoAdapter_PullRefreshConfigInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Named fallback values for each field; the constructors and adapter here keep an unset field
     * as null rather than substituting these.
     */
    public static final PullRefreshType DEFAULT_PULL_REFRESH_TYPE = PullRefreshType.PULL_REFRESH_TYPE_UNKNOWN;

    public static final Integer DEFAULT_REFRESH_EXPAND_TIME = 0;

    public static final Long DEFAULT_START_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final PullRefreshEventType DEFAULT_PULL_REFRESH_EVENT_TYPE = PullRefreshEventType.PULL_REFRESH_EVENT_TYPE_UNKNOWN;

    public static final Boolean DEFAULT_CAN_EXPAND = false;

    /**
     * Tag numbers in these annotations must match the numbers used in encodedSize, encode and
     * decode. Tag 5 is not declared, so a field 5 in the input goes to the unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PullRefreshType#ADAPTER"
    )
    public final PullRefreshType pull_refresh_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer refresh_expand_time;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.PullRefreshEventType#ADAPTER"
    )
    public final PullRefreshEventType pull_refresh_event_type;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean can_expand;

    public PullRefreshConfigInfo(PullRefreshType pull_refresh_type, Integer refresh_expand_time, Long start_time, Long end_time, PullRefreshEventType pull_refresh_event_type, Boolean can_expand) {
        this(pull_refresh_type, refresh_expand_time, start_time, end_time, pull_refresh_event_type, can_expand, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build, and through it by decode; unknownFields holds the raw bytes
     * of undeclared fields so they can be written back unchanged.
     */
    public PullRefreshConfigInfo(PullRefreshType pull_refresh_type, Integer refresh_expand_time, Long start_time, Long end_time, PullRefreshEventType pull_refresh_event_type, Boolean can_expand, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pull_refresh_type = pull_refresh_type;
        this.refresh_expand_time = refresh_expand_time;
        this.start_time = start_time;
        this.end_time = end_time;
        this.pull_refresh_event_type = pull_refresh_event_type;
        this.can_expand = can_expand;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pull_refresh_type = pull_refresh_type;
        builder.refresh_expand_time = refresh_expand_time;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.pull_refresh_event_type = pull_refresh_event_type;
        builder.can_expand = can_expand;
        // Carrying unknown fields over keeps them when a decoded message is modified through its
        // builder and re-encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullRefreshConfigInfo)) return false;
        PullRefreshConfigInfo o = (PullRefreshConfigInfo) other;
        // Unknown fields take part in equality, so two messages with identical declared fields but
        // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pull_refresh_type, o.pull_refresh_type)
                && Internal.equals(refresh_expand_time, o.refresh_expand_time)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(pull_refresh_event_type, o.pull_refresh_event_type)
                && Internal.equals(can_expand, o.can_expand);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message where zero means not yet computed, so a
        // message whose hash really works out to zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds one field's hash, with null
            // counting as 0, so the order of the fields affects the result.
            result = result * 37 + (pull_refresh_type != null ? pull_refresh_type.hashCode() : 0);
            result = result * 37 + (refresh_expand_time != null ? refresh_expand_time.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (pull_refresh_event_type != null ? pull_refresh_event_type.hashCode() : 0);
            result = result * 37 + (can_expand != null ? can_expand.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each set field is appended with a leading ", ", and the replace below swaps those first
        // two characters for the class prefix. For example, with only can_expand=true set, ",
        // can_expand=true" becomes "PullRefreshConfigInfo{can_expand=true}". With nothing set the
        // buffer is empty, replace clamps its end index, and the result is
        // "PullRefreshConfigInfo{}".
        StringBuilder builder = new StringBuilder();
        if (pull_refresh_type != null) builder.append(", pull_refresh_type=").append(pull_refresh_type);
        if (refresh_expand_time != null) builder.append(", refresh_expand_time=").append(refresh_expand_time);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (pull_refresh_event_type != null) builder.append(", pull_refresh_event_type=").append(pull_refresh_event_type);
        if (can_expand != null) builder.append(", can_expand=").append(can_expand);
        return builder.replace(0, 2, "PullRefreshConfigInfo{").append('}').toString();
    }

    /**
     * Mutable staging object with public fields and chaining setters that return this; nothing is
     * validated, so any field may stay null through build.
     */
    public static final class Builder extends Message.Builder<PullRefreshConfigInfo, Builder> {
        public PullRefreshType pull_refresh_type;

        public Integer refresh_expand_time;

        public Long start_time;

        public Long end_time;

        public PullRefreshEventType pull_refresh_event_type;

        public Boolean can_expand;

        public Builder pull_refresh_type(PullRefreshType pull_refresh_type) {
            this.pull_refresh_type = pull_refresh_type;
            return this;
        }

        public Builder refresh_expand_time(Integer refresh_expand_time) {
            this.refresh_expand_time = refresh_expand_time;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder pull_refresh_event_type(PullRefreshEventType pull_refresh_event_type) {
            this.pull_refresh_event_type = pull_refresh_event_type;
            return this;
        }

        public Builder can_expand(Boolean can_expand) {
            this.can_expand = can_expand;
            return this;
        }

        @Override
        public PullRefreshConfigInfo build() {
            // buildUnknownFields gathers the fields added by addUnknownField during decode, or
            // copied in by newBuilder.
            return new PullRefreshConfigInfo(pull_refresh_type, refresh_expand_time, start_time, end_time, pull_refresh_event_type, can_expand, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PullRefreshConfigInfo extends ProtoAdapter<PullRefreshConfigInfo> {
        public ProtoAdapter_PullRefreshConfigInfo() {
            // LENGTH_DELIMITED because an instance is embedded in other messages as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PullRefreshConfigInfo.class);
        }

        @Override
        public int encodedSize(PullRefreshConfigInfo value) {
            // Must total exactly the bytes that encode writes, since enclosing messages use it for
            // the length prefix. Each set field costs its tag plus its value, a null field costs
            // nothing, and the unknown-field bytes are counted as they are.
            return (value.pull_refresh_type != null ? PullRefreshType.ADAPTER.encodedSizeWithTag(1, value.pull_refresh_type) : 0)
                    + (value.refresh_expand_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.refresh_expand_time) : 0)
                    + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_time) : 0)
                    + (value.pull_refresh_event_type != null ? PullRefreshEventType.ADAPTER.encodedSizeWithTag(6, value.pull_refresh_event_type) : 0)
                    + (value.can_expand != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.can_expand) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullRefreshConfigInfo value) throws IOException {
            if (value.pull_refresh_type != null) PullRefreshType.ADAPTER.encodeWithTag(writer, 1, value.pull_refresh_type);
            if (value.refresh_expand_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.refresh_expand_time);
            if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time);
            if (value.pull_refresh_event_type != null) PullRefreshEventType.ADAPTER.encodeWithTag(writer, 6, value.pull_refresh_event_type);
            if (value.can_expand != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.can_expand);
            // Unknown fields are written last and verbatim, after the declared fields in tag
            // order.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullRefreshConfigInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be passed to endMessage after the loop, which
            // closes the reading of this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag that appears twice is stored
            // through the setter again, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                try {
                    switch (tag) {
                        case 1: builder.pull_refresh_type(PullRefreshType.ADAPTER.decode(reader)); break;
                        case 2: builder.refresh_expand_time(ProtoAdapter.INT32.decode(reader)); break;
                        case 3: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                        case 4: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                        case 6: builder.pull_refresh_event_type(PullRefreshEventType.ADAPTER.decode(reader)); break;
                        case 7: builder.can_expand(ProtoAdapter.BOOL.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // An unrecognized tag is read with the raw adapter for its wire
                            // encoding and kept, so encode can emit it again.
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // The enum adapters throw this when fromValue returns null for a number that
                    // has no constant. For example, pull_refresh_type 9 on the wire is kept as
                    // unknown field 1 with varint 9 instead of failing the decode, and the
                    // declared field stays null.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PullRefreshConfigInfo redact(PullRefreshConfigInfo value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so redaction only drops the unknown fields and keeps
            // every declared value.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
