/*
 * Defines an immutable protobuf message on the Wire runtime that holds a metric name, two 64-bit
 * numbers, an Operator, a string payload and a MetricsStyle under tags 1 to 6. Instances come from
 * the Builder or from ProtoAdapter_CMetrics.decode, which fills a Builder tag by tag. Encoding
 * walks the same tags in order and then appends any fields the decoder did not recognise, so
 * unknown data survives a decode followed by a re-encode. Any field may be null, and a null field
 * is simply absent on the wire.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CMetrics extends Message<CMetrics, CMetrics.Builder> {
    /**
     * The constructors hand this single adapter to Message, and ConditionDaily encodes and decodes
     * its nested CMetrics fields through it as well.
     */
    public static final ProtoAdapter<CMetrics> ADAPTER = new ProtoAdapter_CMetrics();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply these defaults. A field missing from the input
     * stays null, so callers that need 0, OPERATOR_UNDEFINED or an empty string must substitute
     * these constants themselves.
     */
    public static final Long DEFAULT_VALUE = 0L;

    public static final Long DEFAULT_ACTUAL = 0L;

    public static final Operator DEFAULT_OPERATOR = Operator.OPERATOR_UNDEFINED;

    public static final String DEFAULT_METRICS = "";

    public static final String DEFAULT_PAY_LOAD = "";

    /**
     * Fields are identified on the wire by their tag numbers, not their names. Changing a tag
     * makes previously encoded bytes decode into a different field, or into unknown fields.
     */
    @WireField(
            tag = 1,

            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String metrics;

    @WireField(
            tag = 2,

            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long value;

    @WireField(
            tag = 3,

            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long actual;

    /**
     * A decoded number that matches no Operator constant never lands here. decode keeps it as an
     * unknown field under tag 4 and leaves this field null.
     */
    @WireField(
            tag = 4,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.Operator#ADAPTER"
    )
    public final Operator operator;

    @WireField(
            tag = 5,

            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pay_load;

    @WireField(
            tag = 6,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.MetricsStyle#ADAPTER"
    )
    public final MetricsStyle style;

    public CMetrics(String metrics, Long value, Long actual, Operator operator, String pay_load, MetricsStyle style) {
        // This convenience form is for callers with no unknown fields; it delegates to the full
        // constructor with ByteString.EMPTY.
        this(metrics, value, actual, operator, pay_load, style, ByteString.EMPTY);
    }

    /**
     * The references are stored as given, with no validation. Message keeps unknownFields so that
     * encode can write them back out.
     */
    public CMetrics(String metrics, Long value, Long actual, Operator operator, String pay_load, MetricsStyle style, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.metrics = metrics;
        this.value = value;
        this.actual = actual;
        this.operator = operator;
        this.pay_load = pay_load;
        this.style = style;
    }

    @Override
    public Builder newBuilder() {
        // All six fields and the unknown fields are copied, so calling build() on an untouched
        // builder yields an equal message. Because the fields here are final, editing the builder
        // never changes this message.
        Builder builder = new Builder();
        builder.metrics = metrics;
        builder.value = value;
        builder.actual = actual;
        builder.operator = operator;
        builder.pay_load = pay_load;
        builder.style = style;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CMetrics)) return false;
        CMetrics o = (CMetrics) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(metrics, o.metrics)
                && Internal.equals(value, o.value)
                && Internal.equals(actual, o.actual)
                && Internal.equals(operator, o.operator)
                && Internal.equals(pay_load, o.pay_load)
                && Internal.equals(style, o.style);
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, where 0 means not yet computed; a hash
        // that really is 0 is just recomputed on each call. Each step multiplies by 37 and adds
        // the next field's hash, using 0 for null. For example, with unknown-field hash u and only
        // style set with hash s, the result is u*37^6 + s, wrapping on int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (metrics != null ? metrics.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
            result = result * 37 + (actual != null ? actual.hashCode() : 0);
            result = result * 37 + (operator != null ? operator.hashCode() : 0);
            result = result * 37 + (pay_load != null ? pay_load.hashCode() : 0);
            result = result * 37 + (style != null ? style.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", ", so metrics "a" and value 5 build the text ",
        // metrics=a, value=5".
        if (metrics != null) builder.append(", metrics=").append(metrics);
        if (value != null) builder.append(", value=").append(value);
        if (actual != null) builder.append(", actual=").append(actual);
        if (operator != null) builder.append(", operator=").append(operator);
        if (pay_load != null) builder.append(", pay_load=").append(pay_load);
        if (style != null) builder.append(", style=").append(style);
        // The replace swaps the leading ", " for the class prefix, which turns the example above
        // into CMetrics{metrics=a, value=5}. With every field null the buffer is empty, replace
        // clamps its end to length 0, and the result is CMetrics{}.
        return builder.replace(0, 2, "CMetrics{").append('}').toString();
    }

    /**
     * The builder's fields are public and can be set directly or through the chaining setters.
     * build() checks nothing, so an empty builder yields a message with every field null.
     */
    public static final class Builder extends Message.Builder<CMetrics, Builder> {
        public String metrics;

        public Long value;

        public Long actual;

        public Operator operator;

        public String pay_load;

        public MetricsStyle style;

        public Builder() {
        }

        public Builder metrics(String metrics) {
            this.metrics = metrics;
            return this;
        }

        public Builder value(Long value) {
            this.value = value;
            return this;
        }

        public Builder actual(Long actual) {
            this.actual = actual;
            return this;
        }

        public Builder operator(Operator operator) {
            this.operator = operator;
            return this;
        }

        public Builder pay_load(String pay_load) {
            this.pay_load = pay_load;
            return this;
        }

        public Builder style(MetricsStyle style) {
            this.style = style;
            return this;
        }

        @Override
        public CMetrics build() {
            // buildUnknownFields gathers whatever was added through addUnknownField during decode
            // or addUnknownFields in newBuilder.
            return new CMetrics(metrics, value, actual, operator, pay_load, style, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CMetrics extends ProtoAdapter<CMetrics> {
        public ProtoAdapter_CMetrics() {
            // LENGTH_DELIMITED tells enclosing messages to write a CMetrics as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CMetrics.class);
        }

        @Override
        public int encodedSize(CMetrics value) {
            // This total must equal exactly what encode writes, because an enclosing message uses
            // it as the length prefix. For example, metrics "ab" costs 1 key byte + 1 length byte
            // + 2 = 4 bytes, and value 5 adds 2 (a key byte plus one varint byte). A negative
            // value takes a 10-byte varint plus its key.
            return (value.metrics != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.metrics) : 0)
                    + (value.value != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.value) : 0)
                    + (value.actual != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.actual) : 0)
                    + (value.operator != null ? Operator.ADAPTER.encodedSizeWithTag(4, value.operator) : 0)
                    + (value.pay_load != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.pay_load) : 0)
                    + (value.style != null ? MetricsStyle.ADAPTER.encodedSizeWithTag(6, value.style) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CMetrics value) throws IOException {
            // Non-null fields are written in tag order. The saved unknown-field bytes follow raw,
            // since they already carry their own tags.
            if (value.metrics != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.metrics);
            if (value.value != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.value);
            if (value.actual != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.actual);
            if (value.operator != null) Operator.ADAPTER.encodeWithTag(writer, 4, value.operator);
            if (value.pay_load != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.pay_load);
            if (value.style != null) MetricsStyle.ADAPTER.encodeWithTag(writer, 6, value.style);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CMetrics decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // nextTag returns -1 at the end of this message's bounds, and the token from
            // beginMessage must be passed back to endMessage to close them.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the later value wins, because each setter
                    // simply replaces the field.
                    case 1: builder.metrics(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.value(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.actual(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: {
                        try {
                            builder.operator(Operator.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // The unmatched operator number is stored as a varint under tag 4, so
                            // re-encoding writes the original number back even though operator
                            // stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.pay_load(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.style(MetricsStyle.ADAPTER.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the raw adapter for its wire type reads the
                        // value, which is kept so that encode can replay it unchanged.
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
        public CMetrics redact(CMetrics value) {
            // Redaction starts from a full copy. metrics, value, actual, operator and pay_load
            // pass through unchanged, style goes through its own adapter's redact, and every
            // unknown field is dropped.
            Builder builder = value.newBuilder();
            if (builder.style != null) builder.style = MetricsStyle.ADAPTER.redact(builder.style);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
