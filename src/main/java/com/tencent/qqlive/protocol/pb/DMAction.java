/*
 * Defines a Wire protobuf message that carries a URL, two integer type codes, several report
 * strings and a repeated list of DMExtraReportKV entries under tags 1 to 7. Instances are
 * immutable, so new values are built through the mutable Builder, and newBuilder copies an
 * instance back into one. ProtoAdapter_DMAction reads bytes into a Builder and then calls build,
 * and it writes each non-null field with its tag. Tags it does not recognise are kept as unknown
 * fields, so a decode followed by an encode writes them out again.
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
import java.util.List;

import okio.ByteString;

public final class DMAction extends Message<DMAction, DMAction.Builder> {
    /**
     * The constructor passes this adapter to super, so encoding any DMAction goes through
     * ProtoAdapter_DMAction below.
     */
    public static final ProtoAdapter<DMAction> ADAPTER = new ProtoAdapter_DMAction();

    private static final long serialVersionUID = 0L;

    /**
     * Decoding leaves an absent field null rather than filling in these constants, so code reading
     * the fields must handle null itself.
     */
    public static final String DEFAULT_URL = "";

    public static final Integer DEFAULT_CACHE_TYPE = 0;

    public static final Integer DEFAULT_PRE_READ_TYPE = 0;

    public static final String DEFAULT_REPORT_PARAMS = "";

    public static final String DEFAULT_REPORT_KEY = "";

    public static final String DEFAULT_REPORT_EVENT_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer cache_type;

    /**
     * 预读类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pre_read_type;

    /**
     * 上报字段
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_params;

    /**
     * 上报key
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_key;

    /**
     * 额外上报信息
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.DMExtraReportKV#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<DMExtraReportKV> extra_report_kvs;

    /**
     * 上报事件id
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_event_id;

    /**
     * Same as the full constructor but with no unknown fields, for messages built by hand rather
     * than decoded.
     */
    public DMAction(String url, Integer cache_type, Integer pre_read_type, String report_params, String report_key, List<DMExtraReportKV> extra_report_kvs, String report_event_id) {
        this(url, cache_type, pre_read_type, report_params, report_key, extra_report_kvs, report_event_id, ByteString.EMPTY);
    }

    public DMAction(String url, Integer cache_type, Integer pre_read_type, String report_params, String report_key, List<DMExtraReportKV> extra_report_kvs, String report_event_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
        this.cache_type = cache_type;
        this.pre_read_type = pre_read_type;
        this.report_params = report_params;
        this.report_key = report_key;
        // The list goes through Internal.immutableCopyOf so the message does not keep the caller's
        // mutable list. equals, hashCode, toString and the adapter all call it without a null
        // check, so it must be non-null here.
        this.extra_report_kvs = Internal.immutableCopyOf("extra_report_kvs", extra_report_kvs);
        this.report_event_id = report_event_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.cache_type = cache_type;
        builder.pre_read_type = pre_read_type;
        builder.report_params = report_params;
        builder.report_key = report_key;
        // Internal.copyOf gives the builder its own mutable list, so adding to it does not touch
        // this immutable message.
        builder.extra_report_kvs = Internal.copyOf("extra_report_kvs", extra_report_kvs);
        builder.report_event_id = report_event_id;
        // Unknown fields are carried over so that a message rebuilt from this builder still
        // encodes the tags it did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMAction)) return false;
        DMAction o = (DMAction) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(url, o.url)
                && Internal.equals(cache_type, o.cache_type)
                && Internal.equals(pre_read_type, o.pre_read_type)
                && Internal.equals(report_params, o.report_params)
                && Internal.equals(report_key, o.report_key)
                && extra_report_kvs.equals(o.extra_report_kvs)
                && Internal.equals(report_event_id, o.report_event_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. A hash
        // that really comes out as 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result*37 plus its hash, with null counting as 0. For
            // example, a previous result of 2 and a url hash of 5 gives 79.
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (cache_type != null ? cache_type.hashCode() : 0);
            result = result * 37 + (pre_read_type != null ? pre_read_type.hashCode() : 0);
            result = result * 37 + (report_params != null ? report_params.hashCode() : 0);
            result = result * 37 + (report_key != null ? report_key.hashCode() : 0);
            result = result * 37 + extra_report_kvs.hashCode();
            result = result * 37 + (report_event_id != null ? report_event_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (url != null) builder.append(", url=").append(url);
        if (cache_type != null) builder.append(", cache_type=").append(cache_type);
        if (pre_read_type != null) builder.append(", pre_read_type=").append(pre_read_type);
        if (report_params != null) builder.append(", report_params=").append(report_params);
        if (report_key != null) builder.append(", report_key=").append(report_key);
        if (!extra_report_kvs.isEmpty()) builder.append(", extra_report_kvs=").append(extra_report_kvs);
        if (report_event_id != null) builder.append(", report_event_id=").append(report_event_id);
        // Every part starts with ", ", and replacing the first two characters turns the leading
        // separator into the header. url="a" and cache_type=1 give ", url=a, cache_type=1", which
        // becomes "DMAction{url=a, cache_type=1}". With nothing set, the result is "DMAction{}".
        return builder.replace(0, 2, "DMAction{").append('}').toString();
    }

    /**
     * Mutable counterpart of DMAction: the setters return this for chaining, and the public fields
     * may also be written directly, as decode does for the list.
     */
    public static final class Builder extends Message.Builder<DMAction, Builder> {
        public String url;

        public Integer cache_type;

        public Integer pre_read_type;

        public String report_params;

        public String report_key;

        public List<DMExtraReportKV> extra_report_kvs;

        public String report_event_id;

        public Builder() {
            // The list starts empty and mutable so that decode can append tag 6 entries straight
            // into it.
            extra_report_kvs = Internal.newMutableList();
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder cache_type(Integer cache_type) {
            this.cache_type = cache_type;
            return this;
        }

        /**
         * 预读类型
         */
        public Builder pre_read_type(Integer pre_read_type) {
            this.pre_read_type = pre_read_type;
            return this;
        }

        /**
         * 上报字段
         */
        public Builder report_params(String report_params) {
            this.report_params = report_params;
            return this;
        }

        /**
         * 上报key
         */
        public Builder report_key(String report_key) {
            this.report_key = report_key;
            return this;
        }

        /**
         * 额外上报信息
         */
        public Builder extra_report_kvs(List<DMExtraReportKV> extra_report_kvs) {
            // Null elements are rejected here. The list is kept by reference until build passes it
            // through immutableCopyOf.
            Internal.checkElementsNotNull(extra_report_kvs);
            this.extra_report_kvs = extra_report_kvs;
            return this;
        }

        /**
         * 上报事件id
         */
        public Builder report_event_id(String report_event_id) {
            this.report_event_id = report_event_id;
            return this;
        }

        @Override
        public DMAction build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, including the fields copied by newBuilder.
            return new DMAction(url, cache_type, pre_read_type, report_params, report_key, extra_report_kvs, report_event_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMAction extends ProtoAdapter<DMAction> {
        public ProtoAdapter_DMAction() {
            // LENGTH_DELIMITED because a DMAction is written as an embedded message, with a length
            // prefix and then its fields.
            super(FieldEncoding.LENGTH_DELIMITED, DMAction.class);
        }

        @Override
        public int encodedSize(DMAction value) {
            // This must match encode byte for byte: null scalars add 0, an empty list adds 0, and
            // each list element is counted with its own tag 6 header.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
                    + (value.cache_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.cache_type) : 0)
                    + (value.pre_read_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pre_read_type) : 0)
                    + (value.report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_params) : 0)
                    + (value.report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.report_key) : 0)
                    + DMExtraReportKV.ADAPTER.asRepeated().encodedSizeWithTag(6, value.extra_report_kvs)
                    + (value.report_event_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.report_event_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMAction value) throws IOException {
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            if (value.cache_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cache_type);
            if (value.pre_read_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pre_read_type);
            if (value.report_params != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_params);
            if (value.report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.report_key);
            // Each element is written as a separate tag 6 record, in list order; an empty list
            // writes nothing.
            DMExtraReportKV.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.extra_report_kvs);
            if (value.report_event_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.report_event_id);
            // Unknown fields are written last, as the raw bytes kept from decoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this nested message ends and must be handed
            // back to endMessage once the loop finishes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, so fields may arrive in any order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A scalar tag that appears more than once overwrites the earlier value, so
                    // the last occurrence wins.
                    case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cache_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.pre_read_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.report_params(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.report_key(ProtoAdapter.STRING.decode(reader)); break;
                    // Repeated field: each occurrence is appended, so tag 6 seen three times
                    // yields three elements in wire order.
                    case 6: builder.extra_report_kvs.add(DMExtraReportKV.ADAPTER.decode(reader)); break;
                    case 7: builder.report_event_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the wire encoding is peeked, the raw value is
                        // read with the matching raw adapter, and it is stored so that re-encoding
                        // keeps it.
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
        public DMAction redact(DMAction value) {
            Builder builder = value.newBuilder();
            // Each list element is replaced by its own adapter's redacted form. Scalar fields
            // carry no redaction marker and are left unchanged.
            Internal.redactElements(builder.extra_report_kvs, DMExtraReportKV.ADAPTER);
            // Unknown fields are dropped because their contents cannot be checked for values that
            // should be redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
