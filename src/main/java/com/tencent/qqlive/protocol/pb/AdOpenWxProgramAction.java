/*
 * Immutable protobuf message with three optional strings (open_url, app_name, wxa_app_id), an
 * optional nested AdWebAction named failed_web_action and an optional disable_dialog flag on tags
 * 1 to 5, plus unknown fields kept as raw bytes. Values enter through the constructors, the
 * Builder or ADAPTER.decode, and newBuilder copies them back out for edits. AdWebAction.ADAPTER
 * handles the nested message in size, encode, decode and redact, so its rules apply inside this
 * one. encodedSize and encode must keep the same null checks and tag order for the length prefix
 * to match the written bytes.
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

public final class AdOpenWxProgramAction extends Message<AdOpenWxProgramAction, AdOpenWxProgramAction.Builder> {
    public static final ProtoAdapter<AdOpenWxProgramAction> ADAPTER = new ProtoAdapter_AdOpenWxProgramAction();
    private static final long serialVersionUID = 0L;
    /**
     * These are defaults for absent tags, but decode leaves such fields null, so a message without
     * tag 5 gives disable_dialog null, not false. No default is declared for failed_web_action.
     */
    public static final String DEFAULT_OPEN_URL = "";
    public static final String DEFAULT_APP_NAME = "";
    public static final String DEFAULT_WXA_APP_ID = "";
    public static final Boolean DEFAULT_DISABLE_DIALOG = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String open_url;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String app_name;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String wxa_app_id;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER")
    public final AdWebAction failed_web_action;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean disable_dialog;

    public AdOpenWxProgramAction(String open_url, String app_name, String wxa_app_id, AdWebAction failed_web_action, Boolean disable_dialog) {
        this(open_url, app_name, wxa_app_id, failed_web_action, disable_dialog, ByteString.EMPTY);
    }

    /**
     * The six-argument form lets decode and build carry over unknown bytes, and the five-argument
     * form passes ByteString.EMPTY.
     */
    public AdOpenWxProgramAction(String open_url, String app_name, String wxa_app_id, AdWebAction failed_web_action, Boolean disable_dialog, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.open_url = open_url;
        this.app_name = app_name;
        this.wxa_app_id = wxa_app_id;
        this.failed_web_action = failed_web_action;
        this.disable_dialog = disable_dialog;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.open_url = open_url;
        builder.app_name = app_name;
        builder.wxa_app_id = wxa_app_id;
        builder.failed_web_action = failed_web_action;
        builder.disable_dialog = disable_dialog;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdOpenWxProgramAction)) return false;
        AdOpenWxProgramAction o = (AdOpenWxProgramAction) other;
        // The comparison includes the unknown bytes, and failed_web_action is compared through
        // AdWebAction's own equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(open_url, o.open_url)
            && Internal.equals(app_name, o.app_name)
            && Internal.equals(wxa_app_id, o.wxa_app_id)
            && Internal.equals(failed_web_action, o.failed_web_action)
            && Internal.equals(disable_dialog, o.disable_dialog);
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, with 0 as the not-yet-computed marker. It starts
        // from the unknown bytes' hash, then for each field in tag order multiplies by 37 and adds
        // that field's hash, with null adding 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (open_url != null ? open_url.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (wxa_app_id != null ? wxa_app_id.hashCode() : 0);
            result = result * 37 + (failed_web_action != null ? failed_web_action.hashCode() : 0);
            result = result * 37 + (disable_dialog != null ? disable_dialog.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (open_url != null) builder.append(", open_url=").append(open_url);
        if (app_name != null) builder.append(", app_name=").append(app_name);
        if (wxa_app_id != null) builder.append(", wxa_app_id=").append(wxa_app_id);
        // The nested message is appended using its own toString.
        if (failed_web_action != null) builder.append(", failed_web_action=").append(failed_web_action);
        if (disable_dialog != null) builder.append(", disable_dialog=").append(disable_dialog);
        // Replacing the first two characters drops the leading ", " of the first present field;
        // with nothing set, the empty buffer becomes "AdOpenWxProgramAction{}".
        return builder.replace(0, 2, "AdOpenWxProgramAction{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdOpenWxProgramAction, Builder> {
        public String open_url;
        public String app_name;
        public String wxa_app_id;
        /**
         * Holds a reference to the nested message, which build passes through as is.
         */
        public AdWebAction failed_web_action;
        public Boolean disable_dialog;

        public Builder() {
        }

        public Builder open_url(String open_url) {
            this.open_url = open_url;
            return this;
        }

        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder wxa_app_id(String wxa_app_id) {
            this.wxa_app_id = wxa_app_id;
            return this;
        }

        public Builder failed_web_action(AdWebAction failed_web_action) {
            this.failed_web_action = failed_web_action;
            return this;
        }

        public Builder disable_dialog(Boolean disable_dialog) {
            this.disable_dialog = disable_dialog;
            return this;
        }

        @Override
        public AdOpenWxProgramAction build() {
            // Takes the builder's current values, and buildUnknownFields supplies any unknown
            // bytes added earlier through addUnknownField(s).
            return new AdOpenWxProgramAction(open_url, app_name, wxa_app_id, failed_web_action, disable_dialog, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdOpenWxProgramAction extends ProtoAdapter<AdOpenWxProgramAction> {

        ProtoAdapter_AdOpenWxProgramAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdOpenWxProgramAction.class);
        }

        @Override
        public int encodedSize(AdOpenWxProgramAction adOpenWxProgramAction) {
            int size = 0;
            if (adOpenWxProgramAction.open_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adOpenWxProgramAction.open_url);
            if (adOpenWxProgramAction.app_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adOpenWxProgramAction.app_name);
            if (adOpenWxProgramAction.wxa_app_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adOpenWxProgramAction.wxa_app_id);
            // The nested message's size under tag 4 includes its own length prefix, since it is a
            // LENGTH_DELIMITED field.
            if (adOpenWxProgramAction.failed_web_action != null) size += AdWebAction.ADAPTER.encodedSizeWithTag(4, adOpenWxProgramAction.failed_web_action);
            if (adOpenWxProgramAction.disable_dialog != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, adOpenWxProgramAction.disable_dialog);
            return size + adOpenWxProgramAction.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOpenWxProgramAction adOpenWxProgramAction) throws IOException {
            if (adOpenWxProgramAction.open_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adOpenWxProgramAction.open_url);
            if (adOpenWxProgramAction.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adOpenWxProgramAction.app_name);
            if (adOpenWxProgramAction.wxa_app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adOpenWxProgramAction.wxa_app_id);
            // AdWebAction.ADAPTER writes the nested message with its length prefix, so what it
            // writes must agree with its encodedSize.
            if (adOpenWxProgramAction.failed_web_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 4, adOpenWxProgramAction.failed_web_action);
            if (adOpenWxProgramAction.disable_dialog != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, adOpenWxProgramAction.disable_dialog);
            writer.writeBytes(adOpenWxProgramAction.unknownFields());
        }

        @Override
        public AdOpenWxProgramAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the message end. A tag seen twice keeps the
            // last value, and that includes tag 4, whose message is replaced, not merged.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.open_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.wxa_app_id(ProtoAdapter.STRING.decode(reader)); break;
                    // The nested message is decoded by its own adapter, which reads its length
                    // prefix and then its fields.
                    case 4: builder.failed_web_action(AdWebAction.ADAPTER.decode(reader)); break;
                    case 5: builder.disable_dialog(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Unknown tags are kept as raw values under their wire type, so
                        // re-encoding writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage, so an enclosing reader continues after
            // this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdOpenWxProgramAction redact(AdOpenWxProgramAction value) {
            Builder builder = value.newBuilder();
            // Redaction is applied to the nested message first, so AdWebAction's own redaction
            // rules apply to it. Then this message's unknown fields are cleared, while the other
            // four fields stay as they are.
            if (builder.failed_web_action != null) builder.failed_web_action = AdWebAction.ADAPTER.redact(builder.failed_web_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
