/*
 * Holds an immutable protobuf message for an app-open step. It has an open_url, a clipboard
 * string, four optional nested action messages under tags 1 to 4, and an open_failed_action under
 * tag 6 whose adapter reports unrecognized enum numbers. It converts to and from the wire format
 * via Wire, and size, encode, decode and redact each walk the fields in tag order, delegating
 * nested fields to their own ADAPTER. decode keeps unrecognized tags, and unrecognized
 * open_failed_action numbers, as unknown-field bytes so that re-encoding preserves them.
 * newBuilder and build move all seven values and the unknown fields between this form and the
 * Builder.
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

public final class AdOpenAppAction extends Message<AdOpenAppAction, AdOpenAppAction.Builder> {
    public static final ProtoAdapter<AdOpenAppAction> ADAPTER = new ProtoAdapter_AdOpenAppAction();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied anywhere here, so an absent open_url or clipboard_str decodes
     * as null.
     */
    public static final String DEFAULT_OPEN_URL = "";
    public static final String DEFAULT_CLIPBOARD_STR = "";

    /**
     * Fields 1 to 4 are independent nested messages; nothing here makes them exclusive, so any
     * combination can be set and encoded, including none.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER")
    public final AdWebAction failed_web_action;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction#ADAPTER")
    public final AdOpenWxProgramAction failed_miniapp_action;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdOpenHapAppAction#ADAPTER")
    public final AdOpenHapAppAction failed_hap_app_action;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdDownloadAction#ADAPTER")
    public final AdDownloadAction download_item;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String open_url;

    /**
     * This field is decoded under a guard: a number its adapter does not know leaves the field
     * null and keeps the number among the unknown fields.
     */
    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdOpenAppFailedAction#ADAPTER")
    public final AdOpenAppFailedAction open_failed_action;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String clipboard_str;

    /**
     * Builds an instance with no unknown fields. The parameters follow tag order 1 to 7, and
     * because open_url and clipboard_str are both Strings, swapping them still compiles.
     */
    public AdOpenAppAction(AdWebAction failed_web_action, AdOpenWxProgramAction failed_miniapp_action, AdOpenHapAppAction failed_hap_app_action, AdDownloadAction download_item, String open_url, AdOpenAppFailedAction open_failed_action, String clipboard_str) {
        this(failed_web_action, failed_miniapp_action, failed_hap_app_action, download_item, open_url, open_failed_action, clipboard_str, ByteString.EMPTY);
    }

    /**
     * Any of the seven fields may be null, and each is stored as given.
     */
    public AdOpenAppAction(AdWebAction failed_web_action, AdOpenWxProgramAction failed_miniapp_action, AdOpenHapAppAction failed_hap_app_action, AdDownloadAction download_item, String open_url, AdOpenAppFailedAction open_failed_action, String clipboard_str, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.failed_web_action = failed_web_action;
        this.failed_miniapp_action = failed_miniapp_action;
        this.failed_hap_app_action = failed_hap_app_action;
        this.download_item = download_item;
        this.open_url = open_url;
        this.open_failed_action = open_failed_action;
        this.clipboard_str = clipboard_str;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.failed_web_action = failed_web_action;
        builder.failed_miniapp_action = failed_miniapp_action;
        builder.failed_hap_app_action = failed_hap_app_action;
        builder.download_item = download_item;
        builder.open_url = open_url;
        builder.open_failed_action = open_failed_action;
        builder.clipboard_str = clipboard_str;
        // Copying unknown fields keeps any preserved tag 6 number when the message is edited and
        // rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdOpenAppAction)) return false;
        AdOpenAppAction o = (AdOpenAppAction) other;
        // Unknown fields are compared first, so two messages whose open_failed_action is null are
        // unequal if only one of them kept an unrecognized tag 6 number.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(failed_web_action, o.failed_web_action)
            && Internal.equals(failed_miniapp_action, o.failed_miniapp_action)
            && Internal.equals(failed_hap_app_action, o.failed_hap_app_action)
            && Internal.equals(download_item, o.download_item)
            && Internal.equals(open_url, o.open_url)
            && Internal.equals(open_failed_action, o.open_failed_action)
            && Internal.equals(clipboard_str, o.clipboard_str);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each nested action contributes its own cached hash, and a null field adds 0 before
            // the next multiply by 37.
            result = result * 37 + (failed_web_action != null ? failed_web_action.hashCode() : 0);
            result = result * 37 + (failed_miniapp_action != null ? failed_miniapp_action.hashCode() : 0);
            result = result * 37 + (failed_hap_app_action != null ? failed_hap_app_action.hashCode() : 0);
            result = result * 37 + (download_item != null ? download_item.hashCode() : 0);
            result = result * 37 + (open_url != null ? open_url.hashCode() : 0);
            result = result * 37 + (open_failed_action != null ? open_failed_action.hashCode() : 0);
            result = result * 37 + (clipboard_str != null ? clipboard_str.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (failed_web_action != null) builder.append(", failed_web_action=").append(failed_web_action);
        if (failed_miniapp_action != null) builder.append(", failed_miniapp_action=").append(failed_miniapp_action);
        if (failed_hap_app_action != null) builder.append(", failed_hap_app_action=").append(failed_hap_app_action);
        if (download_item != null) builder.append(", download_item=").append(download_item);
        if (open_url != null) builder.append(", open_url=").append(open_url);
        if (open_failed_action != null) builder.append(", open_failed_action=").append(open_failed_action);
        if (clipboard_str != null) builder.append(", clipboard_str=").append(clipboard_str);
        // Nested actions print through their own toString, and unset fields are left out entirely.
        return builder.replace(0, 2, "AdOpenAppAction{").append('}').toString();
    }

    /**
     * Mutable counterpart with public fields. The setters return the builder for chaining and
     * store references as given, without copying.
     */
    public static final class Builder extends Message.Builder<AdOpenAppAction, Builder> {
        public AdWebAction failed_web_action;
        public AdOpenWxProgramAction failed_miniapp_action;
        public AdOpenHapAppAction failed_hap_app_action;
        public AdDownloadAction download_item;
        public String open_url;
        public AdOpenAppFailedAction open_failed_action;
        public String clipboard_str;

        public Builder() {
        }

        public Builder failed_web_action(AdWebAction failed_web_action) {
            this.failed_web_action = failed_web_action;
            return this;
        }

        public Builder failed_miniapp_action(AdOpenWxProgramAction failed_miniapp_action) {
            this.failed_miniapp_action = failed_miniapp_action;
            return this;
        }

        public Builder failed_hap_app_action(AdOpenHapAppAction failed_hap_app_action) {
            this.failed_hap_app_action = failed_hap_app_action;
            return this;
        }

        public Builder download_item(AdDownloadAction download_item) {
            this.download_item = download_item;
            return this;
        }

        public Builder open_url(String open_url) {
            this.open_url = open_url;
            return this;
        }

        public Builder open_failed_action(AdOpenAppFailedAction open_failed_action) {
            this.open_failed_action = open_failed_action;
            return this;
        }

        public Builder clipboard_str(String clipboard_str) {
            this.clipboard_str = clipboard_str;
            return this;
        }

        @Override
        public AdOpenAppAction build() {
            // The unknown fields gathered by decode, including any kept tag 6 number, are attached
            // here.
            return new AdOpenAppAction(failed_web_action, failed_miniapp_action, failed_hap_app_action, download_item, open_url, open_failed_action, clipboard_str, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdOpenAppAction extends ProtoAdapter<AdOpenAppAction> {

        ProtoAdapter_AdOpenAppAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdOpenAppAction.class);
        }

        @Override
        public int encodedSize(AdOpenAppAction adOpenAppAction) {
            int size = 0;
            // Example: open_url "abc" adds 5 bytes, 1 tag byte, 1 length byte and 3 content bytes.
            // Each non-null nested action adds its own size plus its tag and length bytes.
            if (adOpenAppAction.failed_web_action != null) size += AdWebAction.ADAPTER.encodedSizeWithTag(1, adOpenAppAction.failed_web_action);
            if (adOpenAppAction.failed_miniapp_action != null) size += AdOpenWxProgramAction.ADAPTER.encodedSizeWithTag(2, adOpenAppAction.failed_miniapp_action);
            if (adOpenAppAction.failed_hap_app_action != null) size += AdOpenHapAppAction.ADAPTER.encodedSizeWithTag(3, adOpenAppAction.failed_hap_app_action);
            if (adOpenAppAction.download_item != null) size += AdDownloadAction.ADAPTER.encodedSizeWithTag(4, adOpenAppAction.download_item);
            if (adOpenAppAction.open_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, adOpenAppAction.open_url);
            // open_failed_action is sized with its own adapter like the other fields; only decode
            // treats it differently.
            if (adOpenAppAction.open_failed_action != null) size += AdOpenAppFailedAction.ADAPTER.encodedSizeWithTag(6, adOpenAppAction.open_failed_action);
            if (adOpenAppAction.clipboard_str != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, adOpenAppAction.clipboard_str);
            return size + adOpenAppAction.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOpenAppAction adOpenAppAction) throws IOException {
            if (adOpenAppAction.failed_web_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 1, adOpenAppAction.failed_web_action);
            if (adOpenAppAction.failed_miniapp_action != null) AdOpenWxProgramAction.ADAPTER.encodeWithTag(writer, 2, adOpenAppAction.failed_miniapp_action);
            if (adOpenAppAction.failed_hap_app_action != null) AdOpenHapAppAction.ADAPTER.encodeWithTag(writer, 3, adOpenAppAction.failed_hap_app_action);
            if (adOpenAppAction.download_item != null) AdDownloadAction.ADAPTER.encodeWithTag(writer, 4, adOpenAppAction.download_item);
            if (adOpenAppAction.open_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, adOpenAppAction.open_url);
            if (adOpenAppAction.open_failed_action != null) AdOpenAppFailedAction.ADAPTER.encodeWithTag(writer, 6, adOpenAppAction.open_failed_action);
            if (adOpenAppAction.clipboard_str != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, adOpenAppAction.clipboard_str);
            // Unknown bytes go last, so an unrecognized open_failed_action number stored by decode
            // reappears after tag 7 when the message is re-encoded.
            writer.writeBytes(adOpenAppAction.unknownFields());
        }

        @Override
        public AdOpenAppAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.failed_web_action(AdWebAction.ADAPTER.decode(reader)); break;
                    case 2: builder.failed_miniapp_action(AdOpenWxProgramAction.ADAPTER.decode(reader)); break;
                    case 3: builder.failed_hap_app_action(AdOpenHapAppAction.ADAPTER.decode(reader)); break;
                    case 4: builder.download_item(AdDownloadAction.ADAPTER.decode(reader)); break;
                    case 5: builder.open_url(ProtoAdapter.STRING.decode(reader)); break;
                    // A number the AdOpenAppFailedAction adapter does not recognize raises
                    // EnumConstantNotFoundException after the varint has been consumed. Catching
                    // it lets decoding go on with the remaining tags instead of failing the whole
                    // message.
                    case 6: {
                        try {
                            builder.open_failed_action(AdOpenAppFailedAction.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number is stored under tag 6 as a varint unknown field. It
                            // is cast to long because the raw varint adapter works with Long
                            // values. Example: an unknown 42 leaves open_failed_action null and
                            // writes tag 6 with 42 back out on encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated tag here or above overwrites the earlier value, so the last
                    // occurrence in the bytes wins.
                    case 7: builder.clipboard_str(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must get the token from this call's beginMessage so the reader returns to
            // the enclosing message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdOpenAppAction redact(AdOpenAppAction value) {
            // The four nested actions are redacted recursively. open_url, clipboard_str and
            // open_failed_action are kept as they are, and all unknown fields are dropped,
            // including any kept tag 6 number.
            Builder builder = value.newBuilder();
            if (builder.failed_web_action != null) builder.failed_web_action = AdWebAction.ADAPTER.redact(builder.failed_web_action);
            if (builder.failed_miniapp_action != null) builder.failed_miniapp_action = AdOpenWxProgramAction.ADAPTER.redact(builder.failed_miniapp_action);
            if (builder.failed_hap_app_action != null) builder.failed_hap_app_action = AdOpenHapAppAction.ADAPTER.redact(builder.failed_hap_app_action);
            if (builder.download_item != null) builder.download_item = AdDownloadAction.ADAPTER.redact(builder.download_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
