/*
 * Holds an immutable protobuf message with three optional strings, an optional flag and an
 * optional int32, tagged 1 to 5, and serializes it with the Wire library. Callers fill the nested
 * Builder and call build(); newBuilder() copies an instance back into a fresh builder for editing.
 * The private adapter, exposed as ADAPTER, writes present fields in tag order, sizes them by the
 * same rules, reads them back into a builder, and strips unknown fields on redaction. Absent
 * fields are null after decode rather than taking the DEFAULT_ values.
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

public final class SplashAdTagInfo extends Message<SplashAdTagInfo, SplashAdTagInfo.Builder> {
    /**
     * Passed to Message by every constructor; Message routes its own encoding through it.
     */
    public static final ProtoAdapter<SplashAdTagInfo> ADAPTER = new ProtoAdapter_SplashAdTagInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_SKIP_TEXT = "";
    public static final String DEFAULT_ICON_TEXT = "";
    public static final String DEFAULT_DSP_NAME = "";
    public static final Boolean DEFAULT_HIDE_SKIP_BTN = false;
    public static final Integer DEFAULT_SKIP_BTN_DELAY_SHOW_TIME = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String skip_text;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_text;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String dsp_name;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean hide_skip_btn;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer skip_btn_delay_show_time;

    public SplashAdTagInfo(String skip_text, String icon_text, String dsp_name, Boolean hide_skip_btn, Integer skip_btn_delay_show_time) {
        this(skip_text, icon_text, dsp_name, hide_skip_btn, skip_btn_delay_show_time, ByteString.EMPTY);
    }

    /**
     * Fields are assigned as given. Null means absent and is kept, and no DEFAULT_ value is
     * substituted.
     */
    public SplashAdTagInfo(String skip_text, String icon_text, String dsp_name, Boolean hide_skip_btn, Integer skip_btn_delay_show_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.skip_text = skip_text;
        this.icon_text = icon_text;
        this.dsp_name = dsp_name;
        this.hide_skip_btn = hide_skip_btn;
        this.skip_btn_delay_show_time = skip_btn_delay_show_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.skip_text = skip_text;
        builder.icon_text = icon_text;
        builder.dsp_name = dsp_name;
        builder.hide_skip_btn = hide_skip_btn;
        builder.skip_btn_delay_show_time = skip_btn_delay_show_time;
        // Carries the unknown bytes into the builder so build() can reattach them; without this,
        // an edit through newBuilder() would drop fields this class does not declare.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdTagInfo)) return false;
        SplashAdTagInfo o = (SplashAdTagInfo) other;
        // Unknown fields are compared first, then each field with Internal.equals, which treats
        // two nulls as equal; a null and an empty string differ.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(skip_text, o.skip_text)
            && Internal.equals(icon_text, o.icon_text)
            && Internal.equals(dsp_name, o.dsp_name)
            && Internal.equals(hide_skip_btn, o.hide_skip_btn)
            && Internal.equals(skip_btn_delay_show_time, o.skip_btn_delay_show_time);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and stored in the inherited hashCode field, with 0 meaning not
        // computed. For each field in tag order, the running value is multiplied by 37 and the
        // field's hash, or 0 for null, is added. For skip_btn_delay_show_time = 3 the last step
        // adds 3, since an Integer hashes to its value.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (skip_text != null ? skip_text.hashCode() : 0);
            result = result * 37 + (icon_text != null ? icon_text.hashCode() : 0);
            result = result * 37 + (dsp_name != null ? dsp_name.hashCode() : 0);
            result = result * 37 + (hide_skip_btn != null ? hide_skip_btn.hashCode() : 0);
            result = result * 37 + (skip_btn_delay_show_time != null ? skip_btn_delay_show_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (skip_text != null) builder.append(", skip_text=").append(skip_text);
        if (icon_text != null) builder.append(", icon_text=").append(icon_text);
        if (dsp_name != null) builder.append(", dsp_name=").append(dsp_name);
        if (hide_skip_btn != null) builder.append(", hide_skip_btn=").append(hide_skip_btn);
        if (skip_btn_delay_show_time != null) builder.append(", skip_btn_delay_show_time=").append(skip_btn_delay_show_time);
        // Only non-null fields appear, each prefixed with ", ", and the replace swaps the first
        // separator for SplashAdTagInfo{. For example, dsp_name=x, hide_skip_btn=true gives
        // SplashAdTagInfo{dsp_name=x, hide_skip_btn=true}.
        return builder.replace(0, 2, "SplashAdTagInfo{").append('}').toString();
    }

    /**
     * Mutable builder whose public fields may be set directly or through the chained setters; each
     * setter stores its argument as is, including null.
     */
    public static final class Builder extends Message.Builder<SplashAdTagInfo, Builder> {
        public String skip_text;
        public String icon_text;
        public String dsp_name;
        public Boolean hide_skip_btn;
        public Integer skip_btn_delay_show_time;

        public Builder() {
        }

        public Builder skip_text(String skip_text) {
            this.skip_text = skip_text;
            return this;
        }

        public Builder icon_text(String icon_text) {
            this.icon_text = icon_text;
            return this;
        }

        public Builder dsp_name(String dsp_name) {
            this.dsp_name = dsp_name;
            return this;
        }

        public Builder hide_skip_btn(Boolean hide_skip_btn) {
            this.hide_skip_btn = hide_skip_btn;
            return this;
        }

        public Builder skip_btn_delay_show_time(Integer skip_btn_delay_show_time) {
            this.skip_btn_delay_show_time = skip_btn_delay_show_time;
            return this;
        }

        @Override
        public SplashAdTagInfo build() {
            // buildUnknownFields returns the bytes added through addUnknownField or
            // addUnknownFields. The known fields are passed as they stand, so any left unset
            // become null.
            return new SplashAdTagInfo(skip_text, icon_text, dsp_name, hide_skip_btn, skip_btn_delay_show_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdTagInfo extends ProtoAdapter<SplashAdTagInfo> {

        ProtoAdapter_SplashAdTagInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdTagInfo.class);
        }

        @Override
        public int encodedSize(SplashAdTagInfo splashAdTagInfo) {
            int size = 0;
            if (splashAdTagInfo.skip_text != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdTagInfo.skip_text);
            if (splashAdTagInfo.icon_text != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, splashAdTagInfo.icon_text);
            if (splashAdTagInfo.dsp_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, splashAdTagInfo.dsp_name);
            if (splashAdTagInfo.hide_skip_btn != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, splashAdTagInfo.hide_skip_btn);
            if (splashAdTagInfo.skip_btn_delay_show_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, splashAdTagInfo.skip_btn_delay_show_time);
            // Kept in step with encode: each present field adds its tag plus its payload. For
            // skip_text=Skip and hide_skip_btn=true that is (1 + 1 + 4) + (1 + 1) = 8 bytes, plus
            // the raw unknown-field length.
            return size + splashAdTagInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdTagInfo splashAdTagInfo) throws IOException {
            // Fields are written in tag order 1 to 5 and only when non-null, so an empty string is
            // written as a zero-length value while null writes nothing.
            if (splashAdTagInfo.skip_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdTagInfo.skip_text);
            if (splashAdTagInfo.icon_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, splashAdTagInfo.icon_text);
            if (splashAdTagInfo.dsp_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, splashAdTagInfo.dsp_name);
            if (splashAdTagInfo.hide_skip_btn != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, splashAdTagInfo.hide_skip_btn);
            if (splashAdTagInfo.skip_btn_delay_show_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, splashAdTagInfo.skip_btn_delay_show_time);
            writer.writeBytes(splashAdTagInfo.unknownFields());
        }

        @Override
        public SplashAdTagInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token saved here must be passed to endMessage after the loop, which restores the
            // reader to the enclosing message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each known tag decodes with the matching scalar adapter; if a tag repeats,
                    // the later value replaces the earlier one.
                    case 1: builder.skip_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.icon_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.dsp_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.hide_skip_btn(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.skip_btn_delay_show_time(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any tag other than 1 to 5 is read by its wire type and stored, so it
                        // survives a later encode.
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
        public SplashAdTagInfo redact(SplashAdTagInfo value) {
            // Redaction here drops only unknown fields; all five declared fields pass through
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
