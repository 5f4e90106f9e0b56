/*
 * Defines an immutable protobuf message built on the Wire runtime. It carries seven optional
 * strings and two nested messages: a poster, titles, a hint, prices, extended text and rank info.
 * Callers either fill a Builder and call build(), or pass bytes through ADAPTER.decode, which
 * drives the same Builder tag by tag. ADAPTER also serialises instances field by field in tag
 * order. Tags it does not recognise are kept as unknown fields, written back out after the known
 * fields and counted in equality and hashing.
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
 * Instances are immutable; use newBuilder() to derive a changed copy. Equality and hashing cover
 * the nine fields plus any preserved unknown bytes.
 */
public final class KnowledgePackageData extends Message<KnowledgePackageData, KnowledgePackageData.Builder> {
    /**
     * The super constructor receives this adapter, so it is the one serialiser every instance
     * reports; it is declared first so it is set before any static code creates an instance.
     */
    public static final ProtoAdapter<KnowledgePackageData> ADAPTER = new ProtoAdapter_KnowledgePackageData();

    private static final long serialVersionUID = 0L;

    /**
     * These empty-string defaults are not applied by the constructors, the Builder or decode. An
     * absent field stays null, so callers must null-check or fall back to these constants
     * themselves.
     */
    public static final String DEFAULT_POSTER_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_PACKAGE_HINT = "";

    public static final String DEFAULT_FINAL_PRICE = "";

    public static final String DEFAULT_ORIGIN_PRICE = "";

    public static final String DEFAULT_PRICE_COMPARISON_HINT = "";

    /**
     * Tag numbers identify fields on the wire and must match the schema that produced existing
     * encoded data. Renumbering a tag silently misreads old payloads as different fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String poster_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String package_hint;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String final_price;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String origin_price;

    /**
     * Nested message fields name their adapter as a string, which the Wire runtime resolves by
     * reflection. The class and field named here must stay in step with the actual type.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.KnowledgePackageExtendText#ADAPTER"
    )
    public final KnowledgePackageExtendText extend_text;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String price_comparison_hint;

    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.RankInfo#ADAPTER"
    )
    public final RankInfo rank_info;

    /**
     * Convenience form for messages with no preserved unknown fields; it delegates with an empty
     * ByteString.
     */
    public KnowledgePackageData(String poster_url, String title, String sub_title, String package_hint, String final_price, String origin_price, KnowledgePackageExtendText extend_text, String price_comparison_hint, RankInfo rank_info) {
        this(poster_url, title, sub_title, package_hint, final_price, origin_price, extend_text, price_comparison_hint, rank_info, ByteString.EMPTY);
    }

    /**
     * Values are stored as given, with no null checks or defaulting, so null consistently means
     * "not set" throughout this class.
     */
    public KnowledgePackageData(String poster_url, String title, String sub_title, String package_hint, String final_price, String origin_price, KnowledgePackageExtendText extend_text, String price_comparison_hint, RankInfo rank_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster_url = poster_url;
        this.title = title;
        this.sub_title = sub_title;
        this.package_hint = package_hint;
        this.final_price = final_price;
        this.origin_price = origin_price;
        this.extend_text = extend_text;
        this.price_comparison_hint = price_comparison_hint;
        this.rank_info = rank_info;
    }

    /**
     * Copies field references, not deep copies; nested messages are shared, which is acceptable
     * because they are immutable too. Unknown fields are carried over so a rebuilt message
     * re-encodes them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster_url = poster_url;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.package_hint = package_hint;
        builder.final_price = final_price;
        builder.origin_price = origin_price;
        builder.extend_text = extend_text;
        builder.price_comparison_hint = price_comparison_hint;
        builder.rank_info = rank_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof KnowledgePackageData)) return false;
        KnowledgePackageData o = (KnowledgePackageData) other;
        // Unknown fields are compared first. Two messages with identical known fields but
        // different unrecognised bytes are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster_url, o.poster_url)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(package_hint, o.package_hint)
                && Internal.equals(final_price, o.final_price)
                && Internal.equals(origin_price, o.origin_price)
                && Internal.equals(extend_text, o.extend_text)
                && Internal.equals(price_comparison_hint, o.price_comparison_hint)
                && Internal.equals(rank_info, o.rank_info);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning "not yet computed". A
        // message whose real hash is 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, using 0 for
            // null. The result therefore depends on field order, and a null field still shifts the
            // value.
            result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (package_hint != null ? package_hint.hashCode() : 0);
            result = result * 37 + (final_price != null ? final_price.hashCode() : 0);
            result = result * 37 + (origin_price != null ? origin_price.hashCode() : 0);
            result = result * 37 + (extend_text != null ? extend_text.hashCode() : 0);
            result = result * 37 + (price_comparison_hint != null ? price_comparison_hint.hashCode() : 0);
            result = result * 37 + (rank_info != null ? rank_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is prefixed with ", "; null fields are left out entirely rather than
        // printed as null.
        StringBuilder builder = new StringBuilder();
        if (poster_url != null) builder.append(", poster_url=").append(poster_url);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (package_hint != null) builder.append(", package_hint=").append(package_hint);
        if (final_price != null) builder.append(", final_price=").append(final_price);
        if (origin_price != null) builder.append(", origin_price=").append(origin_price);
        if (extend_text != null) builder.append(", extend_text=").append(extend_text);
        if (price_comparison_hint != null) builder.append(", price_comparison_hint=").append(price_comparison_hint);
        if (rank_info != null) builder.append(", rank_info=").append(rank_info);
        // The first two characters, the leading ", ", are swapped for the class name and brace.
        // With every field null the buffer is empty, replace clamps its end to 0, and the result
        // is "KnowledgePackageData{}".
        return builder.replace(0, 2, "KnowledgePackageData{").append('}').toString();
    }

    /**
     * Mutable staging area whose public fields mirror the message. It can be reused, but it is not
     * synchronised.
     */
    public static final class Builder extends Message.Builder<KnowledgePackageData, Builder> {
        public String poster_url;

        public String title;

        public String sub_title;

        public String package_hint;

        public String final_price;

        public String origin_price;

        public KnowledgePackageExtendText extend_text;

        public String price_comparison_hint;

        public RankInfo rank_info;

        public Builder() {
        }

        /**
         * Each setter assigns and returns this so calls can be chained; passing null clears the
         * field.
         */
        public Builder poster_url(String poster_url) {
            this.poster_url = poster_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder package_hint(String package_hint) {
            this.package_hint = package_hint;
            return this;
        }

        public Builder final_price(String final_price) {
            this.final_price = final_price;
            return this;
        }

        public Builder origin_price(String origin_price) {
            this.origin_price = origin_price;
            return this;
        }

        public Builder extend_text(KnowledgePackageExtendText extend_text) {
            this.extend_text = extend_text;
            return this;
        }

        public Builder price_comparison_hint(String price_comparison_hint) {
            this.price_comparison_hint = price_comparison_hint;
            return this;
        }

        public Builder rank_info(RankInfo rank_info) {
            this.rank_info = rank_info;
            return this;
        }

        @Override
        public KnowledgePackageData build() {
            return new KnowledgePackageData(poster_url, title, sub_title, package_hint, final_price, origin_price, extend_text, price_comparison_hint, rank_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_KnowledgePackageData extends ProtoAdapter<KnowledgePackageData> {
        public ProtoAdapter_KnowledgePackageData() {
            // Messages are length-delimited so they can be embedded as a field of another message.
            super(FieldEncoding.LENGTH_DELIMITED, KnowledgePackageData.class);
        }

        @Override
        public int encodedSize(KnowledgePackageData value) {
            // This must agree byte for byte with encode, because writers use it to size length
            // prefixes. Each non-null field adds its tag, its length and its payload, and
            // preserved unknown bytes add their raw size.
            return (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.poster_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.package_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.package_hint) : 0)
                    + (value.final_price != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.final_price) : 0)
                    + (value.origin_price != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.origin_price) : 0)
                    + (value.extend_text != null ? KnowledgePackageExtendText.ADAPTER.encodedSizeWithTag(7, value.extend_text) : 0)
                    + (value.price_comparison_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.price_comparison_hint) : 0)
                    + (value.rank_info != null ? RankInfo.ADAPTER.encodedSizeWithTag(9, value.rank_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KnowledgePackageData value) throws IOException {
            // Fields are written in ascending tag order, skipping nulls. An empty string is still
            // written, because only null is treated as absent.
            if (value.poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.poster_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.package_hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.package_hint);
            if (value.final_price != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.final_price);
            if (value.origin_price != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.origin_price);
            if (value.extend_text != null) KnowledgePackageExtendText.ADAPTER.encodeWithTag(writer, 7, value.extend_text);
            if (value.price_comparison_hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.price_comparison_hint);
            if (value.rank_info != null) RankInfo.ADAPTER.encodeWithTag(writer, 9, value.rank_info);
            // Unknown bytes are appended verbatim, so data from newer schemas survives a decode
            // and re-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public KnowledgePackageData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed to endMessage once the loop finishes, so that
            // nested message boundaries are tracked correctly.
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are exhausted, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each known tag replaces the builder field. If a tag appears twice, the later
                    // value wins, nested messages included.
                    case 1: builder.poster_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.package_hint(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.final_price(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.origin_price(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.extend_text(KnowledgePackageExtendText.ADAPTER.decode(reader)); break;
                    case 8: builder.price_comparison_hint(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.rank_info(RankInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, its wire encoding is peeked so the matching raw
                        // adapter can consume the value. That keeps the reader aligned on the next
                        // field and retains the value for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Decoding never fails on a missing field; an empty input yields a message with every
            // field null.
            return builder.build();
        }

        @Override
        public KnowledgePackageData redact(KnowledgePackageData value) {
            // Works on a copy, so the input is untouched. Only the two nested messages are passed
            // to their own adapters' redact, and the string fields are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.extend_text != null) builder.extend_text = KnowledgePackageExtendText.ADAPTER.redact(builder.extend_text);
            if (builder.rank_info != null) builder.rank_info = RankInfo.ADAPTER.redact(builder.rank_info);
            // Unknown fields are dropped, since their content cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
