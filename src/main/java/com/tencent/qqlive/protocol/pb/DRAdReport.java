/*
 * Holds one protobuf message of report data (three optional strings, two repeated string lists and
 * an optional int) and converts it to and from protobuf bytes with the Wire runtime. Messages are
 * immutable: callers fill a Builder and call build(), and newBuilder() goes the other way, giving
 * a Builder with mutable lists so a message can be edited and rebuilt. ProtoAdapter_DRAdReport
 * writes the set fields by tag and reads tags back into a Builder. Any tag it does not know is
 * kept in unknownFields, so a decode-then-encode round trip writes it back out. equals, hashCode
 * and toString all cover the same six fields, and the first two also cover unknownFields.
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

public final class DRAdReport extends Message<DRAdReport, DRAdReport.Builder> {
    /**
     * The one codec for this type; the constructor passes it to Message, and it is created at
     * class load, before any instance exists.
     */
    public static final ProtoAdapter<DRAdReport> ADAPTER = new ProtoAdapter_DRAdReport();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_REPORT_TIME = 0;

    public static final String DEFAULT_REPORT_KEY = "";

    public static final String DEFAULT_REPORT_PARAM = "";

    public static final String DEFAULT_URL = "";

    /**
     * Tags 1 to 6 on these fields are what goes on the wire, so the Java field names never reach
     * encoded data but the tag numbers and adapters do; a null scalar field means absent and is
     * not written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_key;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_param;

    /**
     * 上报的url
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    /**
     * Repeated field: each element is written as its own tag-4 entry, and decoding appends one
     * element per entry, so order and duplicates are kept; an empty list writes nothing.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> api_report_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> sdk_report_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer report_time;

    /**
     * Builds a message that carries no unknown fields.
     */
    public DRAdReport(String report_key, String report_param, String url,
                      List<String> api_report_url, List<String> sdk_report_url, Integer report_time) {
        this(report_key, report_param, url, api_report_url, sdk_report_url, report_time, ByteString.EMPTY);
    }

    public DRAdReport(String report_key, String report_param, String url,
                      List<String> api_report_url, List<String> sdk_report_url, Integer report_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_key = report_key;
        this.report_param = report_param;
        this.url = url;
        // equals, hashCode and toString below call methods on both lists with no null check, so
        // they must never be null here; the Builder starts them as empty lists for that reason.
        this.api_report_url = Internal.immutableCopyOf("api_report_url", api_report_url);
        this.sdk_report_url = Internal.immutableCopyOf("sdk_report_url", sdk_report_url);
        this.report_time = report_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_key = report_key;
        builder.report_param = report_param;
        builder.url = url;
        // The Builder's lists must accept add(), which decode uses on builder.api_report_url
        // directly, so they come from Internal.copyOf instead of sharing this message's lists.
        builder.api_report_url = Internal.copyOf("api_report_url", api_report_url);
        builder.sdk_report_url = Internal.copyOf("sdk_report_url", sdk_report_url);
        builder.report_time = report_time;
        // Unknown fields carry over, so a message rebuilt from this builder still encodes tags
        // this class does not define.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRAdReport)) return false;
        DRAdReport o = (DRAdReport) other;
        // Lists compare with List.equals, element by element and in order; the other fields use
        // null-safe Internal.equals, so two nulls match but null and "" do not.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(report_key, o.report_key)
                && Internal.equals(report_param, o.report_param)
                && Internal.equals(url, o.url)
                && api_report_url.equals(o.api_report_url)
                && sdk_report_url.equals(o.sdk_report_url)
                && Internal.equals(report_time, o.report_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step is result * 37 plus the field's hash, with null adding 0 and int overflow
            // wrapping. Example: with unknown-fields hash h, all scalars null and both lists empty
            // (an empty List hashes to 1), the result is h*37^3 after url, h*37^4+1 after
            // api_report_url, h*37^5+38 after sdk_report_url and h*37^6+1406 after report_time.
            result = unknownFields().hashCode();
            result = result * 37 + (report_key != null ? report_key.hashCode() : 0);
            result = result * 37 + (report_param != null ? report_param.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + api_report_url.hashCode();
            result = result * 37 + sdk_report_url.hashCode();
            result = result * 37 + (report_time != null ? report_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", "; lists appear only when non-empty.
        if (report_key != null) builder.append(", report_key=").append(report_key);
        if (report_param != null) builder.append(", report_param=").append(report_param);
        if (url != null) builder.append(", url=").append(url);
        if (!api_report_url.isEmpty()) builder.append(", api_report_url=").append(api_report_url);
        if (!sdk_report_url.isEmpty()) builder.append(", sdk_report_url=").append(sdk_report_url);
        if (report_time != null) builder.append(", report_time=").append(report_time);
        // The first two characters, the ", " before the first field, become "DRAdReport{".
        // Example: only report_key "k" set gives ", report_key=k" and then
        // "DRAdReport{report_key=k}". With nothing set the buffer is empty, replace clamps its end
        // to the length, and the result is "DRAdReport{}".
        return builder.replace(0, 2, "DRAdReport{").append('}').toString();
    }

    /**
     * Codec for the message as a length-delimited protobuf value. encodedSize and encode must
     * check the same fields under the same tags, because when this message is nested the computed
     * size is written as its length prefix.
     */
    public static final class ProtoAdapter_DRAdReport extends ProtoAdapter<DRAdReport> {
        public ProtoAdapter_DRAdReport() {
            super(FieldEncoding.LENGTH_DELIMITED, DRAdReport.class);
        }

        @Override
        public int encodedSize(DRAdReport value) {
            // Sizes include each tag key. Example: report_key "ab" counts 1 key byte, 1 length
            // byte and 2 data bytes, 4 in all; report_time 5 counts 2 bytes; "" is not null and
            // still counts 2 bytes, while a null field counts 0.
            return (value.report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.report_key) : 0)
                    + (value.report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_param) : 0)
                    + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.api_report_url)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.sdk_report_url)
                    + (value.report_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.report_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRAdReport value) throws IOException {
            // Fields are written in tag order and nulls are skipped; the unknown fields go last as
            // raw bytes that already hold their own tags.
            if (value.report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.report_key);
            if (value.report_param != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_param);
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.api_report_url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.sdk_report_url);
            if (value.report_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.report_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DRAdReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read with a token, and nextTag returns -1 at
            // the end of this message rather than at the end of the whole input.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated occurrence of a scalar tag overwrites the earlier value, so the
                    // last one wins, while list tags 4 and 5 append; fields never seen stay null
                    // in the built message.
                    case 1: builder.report_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.report_param(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.api_report_url.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.sdk_report_url.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.report_time(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // For a tag outside 1 to 6, its wire type picks the raw adapter that reads
                        // the value, which is kept in the builder so encode writes it back.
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
        public DRAdReport redact(DRAdReport value) {
            // No field here is a nested message, so redaction only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder for the fields; build() can be called more than once, and each call makes a
     * new message from the current values.
     */
    public static final class Builder extends Message.Builder<DRAdReport, Builder> {
        public String report_key;

        public String report_param;

        public String url;

        public List<String> api_report_url;

        public List<String> sdk_report_url;

        public Integer report_time;

        public Builder() {
            // Both lists start empty and mutable so decode can add to them directly.
            api_report_url = Internal.newMutableList();
            sdk_report_url = Internal.newMutableList();
        }

        public Builder report_key(String report_key) {
            this.report_key = report_key;
            return this;
        }

        public Builder report_param(String report_param) {
            this.report_param = report_param;
            return this;
        }

        /**
         * 上报的url
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder api_report_url(List<String> api_report_url) {
            // Each element is checked for null, but the caller's list object itself is stored, so
            // changes the caller makes to it before build() still show up in the built message.
            Internal.checkElementsNotNull(api_report_url);
            this.api_report_url = api_report_url;
            return this;
        }

        public Builder sdk_report_url(List<String> sdk_report_url) {
            Internal.checkElementsNotNull(sdk_report_url);
            this.sdk_report_url = sdk_report_url;
            return this;
        }

        public Builder report_time(Integer report_time) {
            this.report_time = report_time;
            return this;
        }

        @Override
        public DRAdReport build() {
            // The lists go through the full constructor's Internal.immutableCopyOf, and the
            // unknown fields collected so far become the message's unknownFields.
            return new DRAdReport(report_key, report_param, url, api_report_url, sdk_report_url, report_time, super.buildUnknownFields());
        }
    }
}
