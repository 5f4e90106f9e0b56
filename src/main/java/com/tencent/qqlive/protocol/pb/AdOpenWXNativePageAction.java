/*
 * Immutable protobuf message carrying an optional flag, disable_dialog, and two optional strings,
 * business_type and extra_info, on tags 1 to 3, plus unknown fields kept as raw bytes. Build it
 * through the constructors or the Builder, or read it with ADAPTER.decode; newBuilder copies all
 * fields and the unknown bytes back into a Builder. The adapter's encodedSize and encode test the
 * same null checks in the same tag order, so a field added to one must be added to the other.
 * Equality and hashing cover every field plus the unknown bytes.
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

public final class AdOpenWXNativePageAction extends Message<AdOpenWXNativePageAction, AdOpenWXNativePageAction.Builder> {
    public static final ProtoAdapter<AdOpenWXNativePageAction> ADAPTER = new ProtoAdapter_AdOpenWXNativePageAction();
    private static final long serialVersionUID = 0L;
    /**
     * Absent tags decode to null, not to these defaults: a message holding only tag 2 has
     * disable_dialog null, and a reader that wants false must use this constant.
     */
    public static final Boolean DEFAULT_DISABLE_DIALOG = false;
    public static final String DEFAULT_BUSINESS_TYPE = "";
    public static final String DEFAULT_EXTRA_INFO = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean disable_dialog;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String business_type;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String extra_info;

    public AdOpenWXNativePageAction(Boolean disable_dialog, String business_type, String extra_info) {
        this(disable_dialog, business_type, extra_info, ByteString.EMPTY);
    }

    /**
     * The three-argument constructor supplies ByteString.EMPTY for a message with no unknown
     * fields, while build and decode pass the collected bytes here.
     */
    public AdOpenWXNativePageAction(Boolean disable_dialog, String business_type, String extra_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.disable_dialog = disable_dialog;
        this.business_type = business_type;
        this.extra_info = extra_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.disable_dialog = disable_dialog;
        builder.business_type = business_type;
        builder.extra_info = extra_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdOpenWXNativePageAction)) return false;
        AdOpenWXNativePageAction o = (AdOpenWXNativePageAction) other;
        // Two messages differ if their unknown bytes differ, even when all three typed fields
        // match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(disable_dialog, o.disable_dialog)
            && Internal.equals(business_type, o.business_type)
            && Internal.equals(extra_info, o.extra_info);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in super.hashCode, but a real result of 0 cannot be
        // told apart from not cached, so it is recomputed each time. It starts from the unknown
        // bytes, then for each field multiplies by 37 and adds that field's hash, with null
        // counting as 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (disable_dialog != null ? disable_dialog.hashCode() : 0);
            result = result * 37 + (business_type != null ? business_type.hashCode() : 0);
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (disable_dialog != null) builder.append(", disable_dialog=").append(disable_dialog);
        if (business_type != null) builder.append(", business_type=").append(business_type);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        // Worked example: with only business_type "x" the buffer is ", business_type=x", and
        // replacing its first two characters yields "AdOpenWXNativePageAction{business_type=x}".
        return builder.replace(0, 2, "AdOpenWXNativePageAction{").append('}').toString();
    }

    /**
     * Fields are public and mutable, each setter returns this for chaining, and build copies the
     * current values into a new immutable message.
     */
    public static final class Builder extends Message.Builder<AdOpenWXNativePageAction, Builder> {
        public Boolean disable_dialog;
        public String business_type;
        public String extra_info;

        public Builder() {
        }

        public Builder disable_dialog(Boolean disable_dialog) {
            this.disable_dialog = disable_dialog;
            return this;
        }

        public Builder business_type(String business_type) {
            this.business_type = business_type;
            return this;
        }

        public Builder extra_info(String extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        @Override
        public AdOpenWXNativePageAction build() {
            return new AdOpenWXNativePageAction(disable_dialog, business_type, extra_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdOpenWXNativePageAction extends ProtoAdapter<AdOpenWXNativePageAction> {

        ProtoAdapter_AdOpenWXNativePageAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdOpenWXNativePageAction.class);
        }

        @Override
        public int encodedSize(AdOpenWXNativePageAction adOpenWXNativePageAction) {
            int size = 0;
            // Each present field contributes its tag plus its encoded value size, and nulls add
            // nothing, mirroring encode.
            if (adOpenWXNativePageAction.disable_dialog != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, adOpenWXNativePageAction.disable_dialog);
            if (adOpenWXNativePageAction.business_type != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adOpenWXNativePageAction.business_type);
            if (adOpenWXNativePageAction.extra_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adOpenWXNativePageAction.extra_info);
            return size + adOpenWXNativePageAction.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOpenWXNativePageAction adOpenWXNativePageAction) throws IOException {
            if (adOpenWXNativePageAction.disable_dialog != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, adOpenWXNativePageAction.disable_dialog);
            if (adOpenWXNativePageAction.business_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adOpenWXNativePageAction.business_type);
            if (adOpenWXNativePageAction.extra_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adOpenWXNativePageAction.extra_info);
            // Unknown bytes go last, after the known tags, exactly as stored.
            writer.writeBytes(adOpenWXNativePageAction.unknownFields());
        }

        @Override
        public AdOpenWXNativePageAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds, which ends the loop; a
            // repeated tag overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.disable_dialog(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.business_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // saved as unknown fields.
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
        public AdOpenWXNativePageAction redact(AdOpenWXNativePageAction value) {
            // Redaction keeps all three typed fields and clears only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
