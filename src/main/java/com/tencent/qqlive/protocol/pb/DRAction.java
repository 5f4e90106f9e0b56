/*
 * Defines a protobuf message built on the Wire library that carries two integer types, a url,
 * reporting strings and a string-to-string report map. Instances are immutable and are made
 * through Builder, whose build() passes the builder's fields to the full constructor.
 * ProtoAdapter_DRAction turns messages into bytes and back: encode writes each set field under
 * tags 1 to 6 and then any unknown fields, and decode fills a fresh Builder tag by tag before
 * building. newBuilder and redact go the other way, copying a message's fields back into a Builder
 * so it can be changed and rebuilt.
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
import java.util.Map;

import okio.ByteString;

public final class DRAction extends Message<DRAction, DRAction.Builder> {
    /**
     * Shared adapter used by the Message base class for encoding and by callers to decode; the
     * constructor passes it to super so every instance is tied to it.
     */
    public static final ProtoAdapter<DRAction> ADAPTER = new ProtoAdapter_DRAction();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_URL = "";

    /**
     * 上报的参数
     */
    public static final String DEFAULT_REPORT_PARAM = "";

    /**
     * 上报的event_id
     */
    public static final String DEFAULT_REPORT_EVENT_ID = "";

    public static final Integer DEFAULT_CACHE_TYPE = 0;

    /**
     * Takes the same value as DEFAULT_CACHE_TYPE, so both defaults are 0.
     */
    public static final Integer DEFAULT_PRE_READ_TYPE = DEFAULT_CACHE_TYPE;

    /**
     * cache类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer cache_type;

    /**
     * 预取数据类型
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pre_read_type;

    /**
     * url
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    /**
     * 上报的参数
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_param;

    /**
     * 上报的event_id
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_event_id;

    /**
     * 上报的map
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_map;

    public DRAction(Integer cache_type, Integer pre_read_type, String url, String report_param, String report_event_id, Map<String, String> report_map) {
        // Messages built this way carry no unknown fields.
        this(cache_type, pre_read_type, url, report_param, report_event_id, report_map, ByteString.EMPTY);
    }

    public DRAction(Integer cache_type, Integer pre_read_type, String url, String report_param, String report_event_id, Map<String, String> report_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cache_type = cache_type;
        this.pre_read_type = pre_read_type;
        this.url = url;
        this.report_param = report_param;
        this.report_event_id = report_event_id;
        // The map is stored as an immutable copy, so later changes to the caller's or builder's
        // map do not reach this message.
        this.report_map = Internal.immutableCopyOf("report_map", report_map);
    }

    @Override
    public Builder newBuilder() {
        // The builder gets a mutable copy of report_map, so editing it and calling build() yields
        // a new message and leaves this one as it was.
        Builder builder = new Builder();
        builder.cache_type = cache_type;
        builder.pre_read_type = pre_read_type;
        builder.url = url;
        builder.report_param = report_param;
        builder.report_event_id = report_event_id;
        builder.report_map = Internal.copyOf("report_map", report_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRAction)) return false;
        DRAction o = (DRAction) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cache_type, o.cache_type)
                && Internal.equals(pre_read_type, o.pre_read_type)
                && Internal.equals(url, o.url)
                && Internal.equals(report_param, o.report_param)
                && Internal.equals(report_event_id, o.report_event_id)
                && report_map.equals(o.report_map);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really is 0 is recomputed on each call, which gives the same result
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cache_type != null ? cache_type.hashCode() : 0);
            result = result * 37 + (pre_read_type != null ? pre_read_type.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (report_param != null ? report_param.hashCode() : 0);
            result = result * 37 + (report_event_id != null ? report_event_id.hashCode() : 0);
            result = result * 37 + report_map.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (cache_type != null) builder.append(", cache_type=").append(cache_type);
        if (pre_read_type != null) builder.append(", pre_read_type=").append(pre_read_type);
        if (url != null) builder.append(", url=").append(url);
        if (report_param != null) builder.append(", report_param=").append(report_param);
        if (report_event_id != null) builder.append(", report_event_id=").append(report_event_id);
        if (!report_map.isEmpty()) builder.append(", report_map=").append(report_map);
        // Every appended part begins with ", ", so replacing the first two characters turns, for
        // example, ", cache_type=3" into "DRAction{cache_type=3}". With nothing set, the builder
        // is empty, the replace clamps to length 0 and the result is "DRAction{}".
        return builder.replace(0, 2, "DRAction{").append('}').toString();
    }

    public static final class ProtoAdapter_DRAction extends ProtoAdapter<DRAction> {
        /**
         * Map adapter that writes each entry as its own tag-6 record with a string key and a
         * string value.
         */
        private final ProtoAdapter<Map<String, String>> report_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_DRAction() {
            super(FieldEncoding.LENGTH_DELIMITED, DRAction.class);
        }

        @Override
        public int encodedSize(DRAction value) {
            // Must add up exactly what encode writes: null fields add nothing, an empty map adds
            // nothing, and unknown fields count at their raw byte length.
            return (value.cache_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.cache_type) : 0)
                    + (value.pre_read_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pre_read_type) : 0)
                    + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
                    + (value.report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_param) : 0)
                    + (value.report_event_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.report_event_id) : 0)
                    + report_map.encodedSizeWithTag(6, value.report_map)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRAction value) throws IOException {
            if (value.cache_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cache_type);
            if (value.pre_read_type != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pre_read_type);
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
            if (value.report_param != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_param);
            if (value.report_event_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.report_event_id);
            // Each map entry is written under tag 6, and an empty map writes no bytes.
            report_map.encodeWithTag(writer, 6, value.report_map);
            // Unknown fields kept from an earlier decode are written back unchanged after the
            // known fields, so data from newer senders survives a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DRAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop. A scalar
            // tag that appears twice keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.cache_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.pre_read_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.report_param(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.report_event_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        // Each tag-6 record decodes to a one-entry map that is merged into the
                        // builder. For example, records a=1, b=2, a=3 give the map {a=3, b=2},
                        // because a later key overwrites an earlier one.
                        builder.report_map.putAll(report_map.decode(reader));
                        break;
                    default: {
                        // Tags this message does not know are read with their wire encoding and
                        // kept as unknown fields instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, using its token, before the message is
            // built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DRAction redact(DRAction value) {
            // Only the unknown fields are removed, and every known field is kept as it is.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<DRAction, Builder> {
        public Integer cache_type;

        public Integer pre_read_type;

        public String url;

        public String report_param;

        public String report_event_id;

        public Map<String, String> report_map;

        public Builder() {
            // Starts with an empty mutable map, so decode can putAll into it without a null check.
            report_map = Internal.newMutableMap();
        }

        /**
         * cache类型
         */
        public Builder cache_type(Integer cache_type) {
            this.cache_type = cache_type;
            return this;
        }

        /**
         * 预取数据类型
         */
        public Builder pre_read_type(Integer pre_read_type) {
            this.pre_read_type = pre_read_type;
            return this;
        }

        /**
         * url
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 上报的参数
         */
        public Builder report_param(String report_param) {
            this.report_param = report_param;
            return this;
        }

        /**
         * 上报的event_id
         */
        public Builder report_event_id(String report_event_id) {
            this.report_event_id = report_event_id;
            return this;
        }

        /**
         * 上报的map
         */
        public Builder report_map(Map<String, String> report_map) {
            // The map is checked for null entries and then stored without copying, so the caller's
            // map stays shared until build() copies it.
            Internal.checkElementsNotNull(report_map);
            this.report_map = report_map;
            return this;
        }

        @Override
        public DRAction build() {
            // Unknown fields added through addUnknownField are collected here, and the constructor
            // makes the immutable copy of report_map.
            return new DRAction(cache_type, pre_read_type, url, report_param, report_event_id, report_map, super.buildUnknownFields());
        }
    }
}
