/*
 * Groups up to nine nested action messages, one of each type, under tags 1 to 9 of a protobuf
 * message. Every field is optional and independent: nothing here limits an item to one action, and
 * each non-null field is sized, written and redacted. newBuilder copies all nine references and
 * the unknown bytes into a mutable Builder, and its build() makes a new immutable item. The
 * private adapter delegates each field to that type's own ADAPTER, and it keeps unrecognised tags
 * as unknown fields so they survive a decode and re-encode.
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

public final class AdActionItem extends Message<AdActionItem, AdActionItem.Builder> {
    /**
     * The single shared codec; each constructor passes it to Message so that instance methods such
     * as encode can reach it.
     */
    public static final ProtoAdapter<AdActionItem> ADAPTER = new ProtoAdapter_AdActionItem();
    private static final long serialVersionUID = 0L;

    /**
     * Each adapter string names the ADAPTER field of the field's type. Its tag must agree with the
     * literal tags used in the adapter below.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdDownloadAction#ADAPTER")
    public final AdDownloadAction download_action;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdJumpAction#ADAPTER")
    public final AdJumpAction jump_action;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdOpenAppAction#ADAPTER")
    public final AdOpenAppAction open_app_action;

    /**
     * Some field names differ from their types, for example open_canvas holds an
     * AdOpenCanvasAction and open_mini_program holds an AdOpenWxProgramAction. The setters and
     * toString use the field names.
     */
    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdOpenCanvasAction#ADAPTER")
    public final AdOpenCanvasAction open_canvas;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdOpenHapAppAction#ADAPTER")
    public final AdOpenHapAppAction open_hap_app;

    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdOpenWXNativePageAction#ADAPTER")
    public final AdOpenWXNativePageAction open_wx_native_page;

    @WireField(tag = 7, adapter = "com.tencent.qqlive.protocol.pb.AdOpenWxAction#ADAPTER")
    public final AdOpenWxAction open_wx;

    @WireField(tag = 8, adapter = "com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction#ADAPTER")
    public final AdOpenWxProgramAction open_mini_program;

    @WireField(tag = 9, adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER")
    public final AdWebAction web_action;

    /**
     * Convenience form for callers that have no unknown bytes.
     */
    public AdActionItem(AdDownloadAction download_action, AdJumpAction jump_action, AdOpenAppAction open_app_action, AdOpenCanvasAction open_canvas, AdOpenHapAppAction open_hap_app, AdOpenWXNativePageAction open_wx_native_page, AdOpenWxAction open_wx, AdOpenWxProgramAction open_mini_program, AdWebAction web_action) {
        this(download_action, jump_action, open_app_action, open_canvas, open_hap_app, open_wx_native_page, open_wx, open_mini_program, web_action, ByteString.EMPTY);
    }

    /**
     * Stores the nine references as given. Nulls are allowed and mean the action is absent.
     */
    public AdActionItem(AdDownloadAction download_action, AdJumpAction jump_action, AdOpenAppAction open_app_action, AdOpenCanvasAction open_canvas, AdOpenHapAppAction open_hap_app, AdOpenWXNativePageAction open_wx_native_page, AdOpenWxAction open_wx, AdOpenWxProgramAction open_mini_program, AdWebAction web_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.download_action = download_action;
        this.jump_action = jump_action;
        this.open_app_action = open_app_action;
        this.open_canvas = open_canvas;
        this.open_hap_app = open_hap_app;
        this.open_wx_native_page = open_wx_native_page;
        this.open_wx = open_wx;
        this.open_mini_program = open_mini_program;
        this.web_action = web_action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.download_action = download_action;
        builder.jump_action = jump_action;
        builder.open_app_action = open_app_action;
        builder.open_canvas = open_canvas;
        builder.open_hap_app = open_hap_app;
        builder.open_wx_native_page = open_wx_native_page;
        builder.open_wx = open_wx;
        builder.open_mini_program = open_mini_program;
        builder.web_action = web_action;
        // Without this line the copy would lose unrecognised fields and would no longer equal the
        // original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdActionItem)) return false;
        AdActionItem o = (AdActionItem) other;
        // The unknown bytes are compared first, then each action by value through its own equals.
        // Two items match only if every slot is null in both or equal in both.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(download_action, o.download_action)
            && Internal.equals(jump_action, o.jump_action)
            && Internal.equals(open_app_action, o.open_app_action)
            && Internal.equals(open_canvas, o.open_canvas)
            && Internal.equals(open_hap_app, o.open_hap_app)
            && Internal.equals(open_wx_native_page, o.open_wx_native_page)
            && Internal.equals(open_wx, o.open_wx)
            && Internal.equals(open_mini_program, o.open_mini_program)
            && Internal.equals(web_action, o.web_action);
    }

    @Override
    public int hashCode() {
        // The hash is built once and stored in the superclass field, where zero marks it as not
        // yet computed. Each step is result*37 plus the next field's hash, or 0 for null, in tag
        // order, so reordering these lines changes the hash. With nine fields folded in, the
        // product overflows and wraps as ordinary int arithmetic.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (download_action != null ? download_action.hashCode() : 0);
            result = result * 37 + (jump_action != null ? jump_action.hashCode() : 0);
            result = result * 37 + (open_app_action != null ? open_app_action.hashCode() : 0);
            result = result * 37 + (open_canvas != null ? open_canvas.hashCode() : 0);
            result = result * 37 + (open_hap_app != null ? open_hap_app.hashCode() : 0);
            result = result * 37 + (open_wx_native_page != null ? open_wx_native_page.hashCode() : 0);
            result = result * 37 + (open_wx != null ? open_wx.hashCode() : 0);
            result = result * 37 + (open_mini_program != null ? open_mini_program.hashCode() : 0);
            result = result * 37 + (web_action != null ? web_action.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nested actions print through their own toString. With only jump_action set to a value
        // that prints as X, the result is "AdActionItem{jump_action=X}"; with nothing set it is
        // "AdActionItem{}".
        StringBuilder builder = new StringBuilder();
        if (download_action != null) builder.append(", download_action=").append(download_action);
        if (jump_action != null) builder.append(", jump_action=").append(jump_action);
        if (open_app_action != null) builder.append(", open_app_action=").append(open_app_action);
        if (open_canvas != null) builder.append(", open_canvas=").append(open_canvas);
        if (open_hap_app != null) builder.append(", open_hap_app=").append(open_hap_app);
        if (open_wx_native_page != null) builder.append(", open_wx_native_page=").append(open_wx_native_page);
        if (open_wx != null) builder.append(", open_wx=").append(open_wx);
        if (open_mini_program != null) builder.append(", open_mini_program=").append(open_mini_program);
        if (web_action != null) builder.append(", web_action=").append(web_action);
        return builder.replace(0, 2, "AdActionItem{").append('}').toString();
    }

    /**
     * Fields can be assigned directly or through the chained setters. Neither path validates
     * anything, and several actions may be set together.
     */
    public static final class Builder extends Message.Builder<AdActionItem, Builder> {
        public AdDownloadAction download_action;
        public AdJumpAction jump_action;
        public AdOpenAppAction open_app_action;
        public AdOpenCanvasAction open_canvas;
        public AdOpenHapAppAction open_hap_app;
        public AdOpenWXNativePageAction open_wx_native_page;
        public AdOpenWxAction open_wx;
        public AdOpenWxProgramAction open_mini_program;
        public AdWebAction web_action;

        public Builder() {
        }

        public Builder download_action(AdDownloadAction download_action) {
            this.download_action = download_action;
            return this;
        }

        public Builder jump_action(AdJumpAction jump_action) {
            this.jump_action = jump_action;
            return this;
        }

        public Builder open_app_action(AdOpenAppAction open_app_action) {
            this.open_app_action = open_app_action;
            return this;
        }

        public Builder open_canvas(AdOpenCanvasAction open_canvas) {
            this.open_canvas = open_canvas;
            return this;
        }

        public Builder open_hap_app(AdOpenHapAppAction open_hap_app) {
            this.open_hap_app = open_hap_app;
            return this;
        }

        public Builder open_wx_native_page(AdOpenWXNativePageAction open_wx_native_page) {
            this.open_wx_native_page = open_wx_native_page;
            return this;
        }

        public Builder open_wx(AdOpenWxAction open_wx) {
            this.open_wx = open_wx;
            return this;
        }

        public Builder open_mini_program(AdOpenWxProgramAction open_mini_program) {
            this.open_mini_program = open_mini_program;
            return this;
        }

        public Builder web_action(AdWebAction web_action) {
            this.web_action = web_action;
            return this;
        }

        @Override
        public AdActionItem build() {
            // The current references are passed in, so reassigning builder fields later does not
            // change an item that was already built.
            return new AdActionItem(download_action, jump_action, open_app_action, open_canvas, open_hap_app, open_wx_native_page, open_wx, open_mini_program, web_action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdActionItem extends ProtoAdapter<AdActionItem> {

        ProtoAdapter_AdActionItem() {
            // LENGTH_DELIMITED because, when nested, a message is written as a length prefix
            // followed by its body.
            super(FieldEncoding.LENGTH_DELIMITED, AdActionItem.class);
        }

        @Override
        public int encodedSize(AdActionItem adActionItem) {
            int size = 0;
            // Each present action contributes its tag key, length prefix and body, as computed by
            // that type's adapter; absent ones add nothing. The unknown bytes are added last,
            // matching encode byte for byte.
            if (adActionItem.download_action != null) size += AdDownloadAction.ADAPTER.encodedSizeWithTag(1, adActionItem.download_action);
            if (adActionItem.jump_action != null) size += AdJumpAction.ADAPTER.encodedSizeWithTag(2, adActionItem.jump_action);
            if (adActionItem.open_app_action != null) size += AdOpenAppAction.ADAPTER.encodedSizeWithTag(3, adActionItem.open_app_action);
            if (adActionItem.open_canvas != null) size += AdOpenCanvasAction.ADAPTER.encodedSizeWithTag(4, adActionItem.open_canvas);
            if (adActionItem.open_hap_app != null) size += AdOpenHapAppAction.ADAPTER.encodedSizeWithTag(5, adActionItem.open_hap_app);
            if (adActionItem.open_wx_native_page != null) size += AdOpenWXNativePageAction.ADAPTER.encodedSizeWithTag(6, adActionItem.open_wx_native_page);
            if (adActionItem.open_wx != null) size += AdOpenWxAction.ADAPTER.encodedSizeWithTag(7, adActionItem.open_wx);
            if (adActionItem.open_mini_program != null) size += AdOpenWxProgramAction.ADAPTER.encodedSizeWithTag(8, adActionItem.open_mini_program);
            if (adActionItem.web_action != null) size += AdWebAction.ADAPTER.encodedSizeWithTag(9, adActionItem.web_action);
            return size + adActionItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdActionItem adActionItem) throws IOException {
            // Writes the present actions in tag order 1 to 9, each through its own adapter. The
            // null checks must match those in encodedSize, or the length prefix written for this
            // item would be wrong.
            if (adActionItem.download_action != null) AdDownloadAction.ADAPTER.encodeWithTag(writer, 1, adActionItem.download_action);
            if (adActionItem.jump_action != null) AdJumpAction.ADAPTER.encodeWithTag(writer, 2, adActionItem.jump_action);
            if (adActionItem.open_app_action != null) AdOpenAppAction.ADAPTER.encodeWithTag(writer, 3, adActionItem.open_app_action);
            if (adActionItem.open_canvas != null) AdOpenCanvasAction.ADAPTER.encodeWithTag(writer, 4, adActionItem.open_canvas);
            if (adActionItem.open_hap_app != null) AdOpenHapAppAction.ADAPTER.encodeWithTag(writer, 5, adActionItem.open_hap_app);
            if (adActionItem.open_wx_native_page != null) AdOpenWXNativePageAction.ADAPTER.encodeWithTag(writer, 6, adActionItem.open_wx_native_page);
            if (adActionItem.open_wx != null) AdOpenWxAction.ADAPTER.encodeWithTag(writer, 7, adActionItem.open_wx);
            if (adActionItem.open_mini_program != null) AdOpenWxProgramAction.ADAPTER.encodeWithTag(writer, 8, adActionItem.open_mini_program);
            if (adActionItem.web_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 9, adActionItem.web_action);
            writer.writeBytes(adActionItem.unknownFields());
        }

        @Override
        public AdActionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds reading to this message. endMessage, reached
            // after the loop, restores the outer limit.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each nested decode consumes exactly one body. If a tag repeats, the setter
                    // overwrites the earlier action, so the last one read is kept.
                    case 1: builder.download_action(AdDownloadAction.ADAPTER.decode(reader)); break;
                    case 2: builder.jump_action(AdJumpAction.ADAPTER.decode(reader)); break;
                    case 3: builder.open_app_action(AdOpenAppAction.ADAPTER.decode(reader)); break;
                    case 4: builder.open_canvas(AdOpenCanvasAction.ADAPTER.decode(reader)); break;
                    case 5: builder.open_hap_app(AdOpenHapAppAction.ADAPTER.decode(reader)); break;
                    case 6: builder.open_wx_native_page(AdOpenWXNativePageAction.ADAPTER.decode(reader)); break;
                    case 7: builder.open_wx(AdOpenWxAction.ADAPTER.decode(reader)); break;
                    case 8: builder.open_mini_program(AdOpenWxProgramAction.ADAPTER.decode(reader)); break;
                    case 9: builder.web_action(AdWebAction.ADAPTER.decode(reader)); break;
                    // Any other tag is read as a raw value of its wire encoding and appended to
                    // the unknown fields in arrival order.
                    default: {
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
        public AdActionItem redact(AdActionItem value) {
            // Works on a copy made by newBuilder, so the original item is not changed. Each
            // present action is replaced by its adapter's redacted form, and absent ones stay
            // null.
            Builder builder = value.newBuilder();
            if (builder.download_action != null) builder.download_action = AdDownloadAction.ADAPTER.redact(builder.download_action);
            if (builder.jump_action != null) builder.jump_action = AdJumpAction.ADAPTER.redact(builder.jump_action);
            if (builder.open_app_action != null) builder.open_app_action = AdOpenAppAction.ADAPTER.redact(builder.open_app_action);
            if (builder.open_canvas != null) builder.open_canvas = AdOpenCanvasAction.ADAPTER.redact(builder.open_canvas);
            if (builder.open_hap_app != null) builder.open_hap_app = AdOpenHapAppAction.ADAPTER.redact(builder.open_hap_app);
            if (builder.open_wx_native_page != null) builder.open_wx_native_page = AdOpenWXNativePageAction.ADAPTER.redact(builder.open_wx_native_page);
            if (builder.open_wx != null) builder.open_wx = AdOpenWxAction.ADAPTER.redact(builder.open_wx);
            if (builder.open_mini_program != null) builder.open_mini_program = AdOpenWxProgramAction.ADAPTER.redact(builder.open_mini_program);
            if (builder.web_action != null) builder.web_action = AdWebAction.ADAPTER.redact(builder.web_action);
            // The unknown bytes are dropped, so a redacted item re-encodes to tags 1 to 9 only.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
