/*
 * Holds one immutable protobuf message with six optional fields and serialises it through the
 * nested adapter, which writes each non-null field under its tag number. Decoding fills a Builder
 * and then builds, and newBuilder copies a message back into a Builder for edits. Tags the decoder
 * does not know are kept as raw unknown-field bytes, so they survive a decode followed by an
 * encode. A null field means "absent": it is skipped by encodedSize, encode and toString, and it
 * counts as 0 in hashCode.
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

public final class AdEasterEggInfo extends Message<AdEasterEggInfo, AdEasterEggInfo.Builder> {
    public static final ProtoAdapter<AdEasterEggInfo> ADAPTER = new ProtoAdapter_AdEasterEggInfo();

    /**
     * Fallback values a reader can use when the matching field is null; the constructor and
     * decoder leave absent fields null rather than filling these in.
     */
    public static final Boolean DEFAULT_ENABLEEASTEREGGPAGE = false;

    public static final Integer DEFAULT_VOLUMN = 0;

    public static final Boolean DEFAULT_MUTED = false;

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_COVERIMAGEURL = "";

    private static final long serialVersionUID = 0L;

    /**
     * Each tag number here must match the cases in encodedSize, encode and decode and the peer's
     * schema; renumbering a tag breaks compatibility with data already written.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean enableEasterEggPage;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer volumn;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean muted;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String vid;

    /**
     * Nested message, written length-prefixed by its own ADAPTER; redact recurses into it.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdEasterEggActionBtn#ADAPTER",
            tag = 5
    )
    public final AdEasterEggActionBtn actionBtn;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String coverImageUrl;

    /**
     * Builds a message with no retained unknown fields.
     */
    public AdEasterEggInfo(Boolean enableEasterEggPage, Integer volumn, Boolean muted, String vid, AdEasterEggActionBtn actionBtn, String coverImageUrl) {
        this(enableEasterEggPage, volumn, muted, vid, actionBtn, coverImageUrl, ByteString.EMPTY);
    }

    public AdEasterEggInfo(Boolean enableEasterEggPage, Integer volumn, Boolean muted, String vid, AdEasterEggActionBtn actionBtn, String coverImageUrl, ByteString unknownFields) {
        // The superclass keeps the adapter and unknownFields; equals, hashCode, encode and
        // encodedSize all read the stored bytes.
        super(ADAPTER, unknownFields);
        this.enableEasterEggPage = enableEasterEggPage;
        this.volumn = volumn;
        this.muted = muted;
        this.vid = vid;
        this.actionBtn = actionBtn;
        this.coverImageUrl = coverImageUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enableEasterEggPage = enableEasterEggPage;
        builder.volumn = volumn;
        builder.muted = muted;
        builder.vid = vid;
        builder.actionBtn = actionBtn;
        builder.coverImageUrl = coverImageUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown-field bytes take part in the comparison, so two messages with equal known fields
        // but different retained unknown data are not equal.
        if (other == this) return true;
        if (!(other instanceof AdEasterEggInfo)) return false;
        AdEasterEggInfo o = (AdEasterEggInfo) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(enableEasterEggPage, o.enableEasterEggPage)
                && Internal.equals(volumn, o.volumn)
                && Internal.equals(muted, o.muted)
                && Internal.equals(vid, o.vid)
                && Internal.equals(actionBtn, o.actionBtn)
                && Internal.equals(coverImageUrl, o.coverImageUrl);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, which is valid because every field is final;
        // 0 means "not yet computed", so a hash that works out to exactly 0 is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (enableEasterEggPage != null ? enableEasterEggPage.hashCode() : 0);
            result = result * 37 + (volumn != null ? volumn.hashCode() : 0);
            result = result * 37 + (muted != null ? muted.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (actionBtn != null ? actionBtn.hashCode() : 0);
            result = result * 37 + (coverImageUrl != null ? coverImageUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (enableEasterEggPage != null) builder.append(", enableEasterEggPage=").append(enableEasterEggPage);
        if (volumn != null) builder.append(", volumn=").append(volumn);
        if (muted != null) builder.append(", muted=").append(muted);
        if (vid != null) builder.append(", vid=").append(vid);
        if (actionBtn != null) builder.append(", actionBtn=").append(actionBtn);
        if (coverImageUrl != null) builder.append(", coverImageUrl=").append(coverImageUrl);
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) overwrites
        // the first separator; with only volumn=5 set, ", volumn=5" becomes
        // "AdEasterEggInfo{volumn=5}". If no field is set, the builder is empty and replace clamps
        // the end index to 0, so the result is "AdEasterEggInfo{}".
        return builder.replace(0, 2, "AdEasterEggInfo{").append('}').toString();
    }

    /**
     * A mutable collector for the message's fields; each setter returns this so calls can be
     * chained, and build snapshots whatever is set at that moment.
     */
    public static final class Builder extends Message.Builder<AdEasterEggInfo, Builder> {
        public Boolean enableEasterEggPage;

        public Integer volumn;

        public Boolean muted;

        public String vid;

        public AdEasterEggActionBtn actionBtn;

        public String coverImageUrl;

        public Builder() {
        }

        public Builder enableEasterEggPage(Boolean enableEasterEggPage) {
            this.enableEasterEggPage = enableEasterEggPage;
            return this;
        }

        public Builder volumn(Integer volumn) {
            this.volumn = volumn;
            return this;
        }

        public Builder muted(Boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder actionBtn(AdEasterEggActionBtn actionBtn) {
            this.actionBtn = actionBtn;
            return this;
        }

        public Builder coverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
            return this;
        }

        @Override
        public AdEasterEggInfo build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField and
            // addUnknownFields, such as those added by decode or newBuilder.
            return new AdEasterEggInfo(enableEasterEggPage, volumn, muted, vid, actionBtn, coverImageUrl, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdEasterEggInfo extends ProtoAdapter<AdEasterEggInfo> {
        public ProtoAdapter_AdEasterEggInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdEasterEggInfo.class);
        }

        @Override
        public int encodedSize(AdEasterEggInfo value) {
            // The total must equal exactly what encode writes, since an enclosing message uses it
            // as this message's length prefix. Sizes include tag bytes: volumn=5 alone gives one
            // key byte plus one varint byte, so 2.
            return (value.enableEasterEggPage != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enableEasterEggPage) : 0)
                    + (value.volumn != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.volumn) : 0)
                    + (value.muted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.muted) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vid) : 0)
                    + (value.actionBtn != null ? AdEasterEggActionBtn.ADAPTER.encodedSizeWithTag(5, value.actionBtn) : 0)
                    + (value.coverImageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.coverImageUrl) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdEasterEggInfo value) throws IOException {
            if (value.enableEasterEggPage != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enableEasterEggPage);
            if (value.volumn != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.volumn);
            if (value.muted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.muted);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vid);
            if (value.actionBtn != null) AdEasterEggActionBtn.ADAPTER.encodeWithTag(writer, 5, value.actionBtn);
            if (value.coverImageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.coverImageUrl);
            // Retained unknown fields are written after the known ones, in the order they were
            // read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdEasterEggInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed back to endMessage to close this message's
            // bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag repeats, the setter is called
            // again, so the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.enableEasterEggPage(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.volumn(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.muted(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.actionBtn(AdEasterEggActionBtn.ADAPTER.decode(reader)); break;
                    case 6: builder.coverImageUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its wire encoding into a raw value and
                        // stored with its tag, so fields from a newer schema are re-emitted on
                        // encode.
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
        public AdEasterEggInfo redact(AdEasterEggInfo value) {
            Builder builder = value.newBuilder();
            // The nested message is redacted through its own adapter and unknown fields are
            // dropped; the other five fields are copied unchanged.
            if (builder.actionBtn != null) builder.actionBtn = AdEasterEggActionBtn.ADAPTER.redact(builder.actionBtn);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
