/*
 * Defines an immutable protobuf message, built on the Wire library, that carries the icon, texts,
 * button, close flag and string map of a gift pop-up. Instances are made through Builder or the
 * constructors. ProtoAdapter_VIPSurpriseGiftWindow turns them to and from bytes: its decode fills
 * a Builder tag by tag and then calls build. newBuilder copies a message back into a mutable
 * Builder, which redact also uses. Null fields are skipped on encode and in toString, and
 * unrecognised tags survive a decode and encode round trip as unknown fields.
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

public final class VIPSurpriseGiftWindow extends Message<VIPSurpriseGiftWindow, VIPSurpriseGiftWindow.Builder> {
    public static final ProtoAdapter<VIPSurpriseGiftWindow> ADAPTER = new ProtoAdapter_VIPSurpriseGiftWindow();

    public static final String DEFAULT_GIFT_ICON = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TIPS = "";

    public static final Boolean DEFAULT_SHOW_CLOSE = false;

    private static final long serialVersionUID = 0L;

    /**
     * 礼盒图标
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_icon;

    /**
     * 标题
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 副标题
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    /**
     * 提示
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tips;

    /**
     * 按钮
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
    )
    public final GradientButton btn;

    /**
     * A Boolean rather than a boolean, so an absent tag 6 stays null and is left out on encode,
     * which keeps it distinct from an explicit false.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean show_close;

    /**
     * 打点参数
     */
    @WireField(
            tag = 7,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dic;

    /**
     * Used when building a message directly rather than decoding, so the result carries no unknown
     * fields.
     */
    public VIPSurpriseGiftWindow(String gift_icon, String title, String sub_title, String tips, GradientButton btn, Boolean show_close, Map<String, String> report_dic) {
        this(gift_icon, title, sub_title, tips, btn, show_close, report_dic, ByteString.EMPTY);
    }

    public VIPSurpriseGiftWindow(String gift_icon, String title, String sub_title, String tips, GradientButton btn, Boolean show_close, Map<String, String> report_dic, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gift_icon = gift_icon;
        this.title = title;
        this.sub_title = sub_title;
        this.tips = tips;
        this.btn = btn;
        this.show_close = show_close;
        // The map is copied into an unmodifiable one, so later changes to the caller's or
        // Builder's map don't reach this message.
        this.report_dic = Internal.immutableCopyOf("report_dic", report_dic);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gift_icon = gift_icon;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.tips = tips;
        builder.btn = btn;
        builder.show_close = show_close;
        // Copies into a fresh mutable map so that adding entries through the Builder leaves this
        // message's unmodifiable map untouched.
        builder.report_dic = Internal.copyOf("report_dic", report_dic);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPSurpriseGiftWindow)) return false;
        VIPSurpriseGiftWindow o = (VIPSurpriseGiftWindow) other;
        // Unknown fields take part in equality, so two decoded messages with the same declared
        // fields but different unrecognised tags are not equal. report_dic is dereferenced without
        // a null check here, in hashCode and in toString, because the constructor assigns it from
        // Internal.immutableCopyOf instead of taking the argument as is.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(gift_icon, o.gift_icon)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(tips, o.tips)
                && Internal.equals(btn, o.btn)
                && Internal.equals(show_close, o.show_close)
                && report_dic.equals(o.report_dic);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash happens to be 0 recomputes it on every call. Fields are folded in
        // declaration order with multiplier 37, a null contributing 0. For example, starting from
        // unknown-fields hash h, a gift_icon with hash g gives h*37+g, and int overflow simply
        // wraps.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (gift_icon != null ? gift_icon.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (tips != null ? tips.hashCode() : 0);
            result = result * 37 + (btn != null ? btn.hashCode() : 0);
            result = result * 37 + (show_close != null ? show_close.hashCode() : 0);
            result = result * 37 + report_dic.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gift_icon != null) builder.append(", gift_icon=").append(gift_icon);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (tips != null) builder.append(", tips=").append(tips);
        if (btn != null) builder.append(", btn=").append(btn);
        if (show_close != null) builder.append(", show_close=").append(show_close);
        if (!report_dic.isEmpty()) builder.append(", report_dic=").append(report_dic);
        // Each present field is appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the type name. For example, with only title="A" the
        // buffer is ", title=A", which becomes "VIPSurpriseGiftWindow{title=A}". When nothing is
        // present, the empty buffer becomes "VIPSurpriseGiftWindow{}".
        return builder.replace(0, 2, "VIPSurpriseGiftWindow{").append('}').toString();
    }

    /**
     * A mutable, unsynchronised builder whose public fields can be set directly or through the
     * chained setters. build passes them to the full constructor, which copies report_dic.
     */
    public static final class Builder extends Message.Builder<VIPSurpriseGiftWindow, Builder> {
        public String gift_icon;

        public String title;

        public String sub_title;

        public String tips;

        public GradientButton btn;

        public Boolean show_close;

        public Map<String, String> report_dic;

        public Builder() {
            // report_dic starts as an empty mutable map so that decode can putAll into it, and a
            // fresh Builder never hands build a null map.
            report_dic = Internal.newMutableMap();
        }

        /**
         * 礼盒图标
         */
        public Builder gift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
            return this;
        }

        /**
         * 标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 副标题
         */
        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        /**
         * 提示
         */
        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        /**
         * 按钮
         */
        public Builder btn(GradientButton btn) {
            this.btn = btn;
            return this;
        }

        public Builder show_close(Boolean show_close) {
            this.show_close = show_close;
            return this;
        }

        /**
         * 打点参数
         */
        public Builder report_dic(Map<String, String> report_dic) {
            // Rejects null keys or values before storing the map, which is kept by reference until
            // build copies it.
            Internal.checkElementsNotNull(report_dic);
            this.report_dic = report_dic;
            return this;
        }

        @Override
        public VIPSurpriseGiftWindow build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected,
            // for example in decode's default branch or in newBuilder.
            return new VIPSurpriseGiftWindow(gift_icon, title, sub_title, tips, btn, show_close, report_dic, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VIPSurpriseGiftWindow extends ProtoAdapter<VIPSurpriseGiftWindow> {
        private final ProtoAdapter<Map<String, String>> report_dic;

        public ProtoAdapter_VIPSurpriseGiftWindow() {
            // LENGTH_DELIMITED means that, when nested in another message, this type is written as
            // a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, VIPSurpriseGiftWindow.class);
            // The map adapter writes each entry as its own tag-7 record holding a string key and a
            // string value.
            this.report_dic = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(VIPSurpriseGiftWindow value) {
            // This total must match exactly the bytes that encode writes, because Wire uses it for
            // length prefixes; each null check here mirrors one in encode.
            return (value.gift_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.gift_icon) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.tips) : 0)
                    + (value.btn != null ? GradientButton.ADAPTER.encodedSizeWithTag(5, value.btn) : 0)
                    + (value.show_close != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.show_close) : 0)
                    + report_dic.encodedSizeWithTag(7, value.report_dic)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPSurpriseGiftWindow value) throws IOException {
            // Fields are written in tag order, and null fields are skipped entirely, so a decoded
            // copy sees them as null rather than as defaults.
            if (value.gift_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_icon);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tips);
            if (value.btn != null) GradientButton.ADAPTER.encodeWithTag(writer, 5, value.btn);
            if (value.show_close != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.show_close);
            report_dic.encodeWithTag(writer, 7, value.report_dic);
            // Unknown fields kept from an earlier decode are written back raw after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPSurpriseGiftWindow decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, so nextTag returns -1 at
            // the end of this message even when it is nested inside a larger stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a scalar tag repeats, the later value replaces the earlier one through
                    // the setter.
                    case 1: builder.gift_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.btn(GradientButton.ADAPTER.decode(reader)); break;
                    case 6: builder.show_close(ProtoAdapter.BOOL.decode(reader)); break;
                    // Each tag-7 occurrence decodes one entry, and putAll merges them into the
                    // Builder's map, so a repeated key keeps its last value.
                    case 7: builder.report_dic.putAll(this.report_dic.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read according to its wire type and stored, so
                        // encode writes it out again.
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
        public VIPSurpriseGiftWindow redact(VIPSurpriseGiftWindow value) {
            Builder builder = value.newBuilder();
            // Only the nested button is passed through redaction; the strings, flag and map are
            // kept as they are, and unknown fields are dropped.
            if (builder.btn != null) builder.btn = GradientButton.ADAPTER.redact(builder.btn);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
