/*
 * Immutable protobuf message with one optional enum field, open_failed_action_type, plus any
 * unknown fields kept as raw bytes so they survive a decode and re-encode. Instances come from the
 * constructors, the Builder or ADAPTER.decode, and newBuilder copies an instance back into a
 * Builder for edits. The nested adapter sizes, encodes, decodes and redacts it, and its
 * encodedSize and encode must skip and write exactly the same fields or the length prefix will not
 * match the bytes.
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

public final class AdOpenHapAppAction extends Message<AdOpenHapAppAction, AdOpenHapAppAction.Builder> {
    public static final ProtoAdapter<AdOpenHapAppAction> ADAPTER = new ProtoAdapter_AdOpenHapAppAction();
    private static final long serialVersionUID = 0L;
    /**
     * Decode leaves the field null when tag 1 is absent, and this constant is the proto default a
     * caller can fall back to.
     */
    public static final AdActionType DEFAULT_OPEN_FAILED_ACTION_TYPE = AdActionType.AD_ACTION_TYPE_UNKNOWN;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdActionType#ADAPTER")
    public final AdActionType open_failed_action_type;

    public AdOpenHapAppAction(AdActionType open_failed_action_type) {
        this(open_failed_action_type, ByteString.EMPTY);
    }

    public AdOpenHapAppAction(AdActionType open_failed_action_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.open_failed_action_type = open_failed_action_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.open_failed_action_type = open_failed_action_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdOpenHapAppAction)) return false;
        AdOpenHapAppAction o = (AdOpenHapAppAction) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(open_failed_action_type, o.open_failed_action_type);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 means not yet computed, so a hash that really
        // comes out as 0 is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (open_failed_action_type != null ? open_failed_action_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (open_failed_action_type != null) builder.append(", open_failed_action_type=").append(open_failed_action_type);
        // Each present field is appended with a leading ", ", and replace swaps those first two
        // characters for the class prefix; with no field set, the empty buffer becomes
        // "AdOpenHapAppAction{}".
        return builder.replace(0, 2, "AdOpenHapAppAction{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdOpenHapAppAction, Builder> {
        public AdActionType open_failed_action_type;

        public Builder() {
        }

        public Builder open_failed_action_type(AdActionType open_failed_action_type) {
            this.open_failed_action_type = open_failed_action_type;
            return this;
        }

        @Override
        public AdOpenHapAppAction build() {
            // buildUnknownFields collects the bytes added through addUnknownField(s), so they are
            // carried into the new instance.
            return new AdOpenHapAppAction(open_failed_action_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdOpenHapAppAction extends ProtoAdapter<AdOpenHapAppAction> {

        ProtoAdapter_AdOpenHapAppAction() {
            // LENGTH_DELIMITED means the message is written with a length prefix when it is nested
            // in another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdOpenHapAppAction.class);
        }

        @Override
        public int encodedSize(AdOpenHapAppAction adOpenHapAppAction) {
            int size = 0;
            // A null field adds nothing, matching encode, which skips it; unknown field bytes are
            // counted as stored.
            if (adOpenHapAppAction.open_failed_action_type != null) size += AdActionType.ADAPTER.encodedSizeWithTag(1, adOpenHapAppAction.open_failed_action_type);
            return size + adOpenHapAppAction.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOpenHapAppAction adOpenHapAppAction) throws IOException {
            if (adOpenHapAppAction.open_failed_action_type != null) AdActionType.ADAPTER.encodeWithTag(writer, 1, adOpenHapAppAction.open_failed_action_type);
            writer.writeBytes(adOpenHapAppAction.unknownFields());
        }

        @Override
        public AdOpenHapAppAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            // A number with no AdActionType constant raises
                            // EnumConstantNotFoundException, and the raw number is then kept as an
                            // unknown varint field under tag 1, so re-encoding reproduces it while
                            // the typed field stays unset.
                            builder.open_failed_action_type(AdActionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as an unknown field instead of being dropped.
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
        public AdOpenHapAppAction redact(AdOpenHapAppAction value) {
            // Redaction only drops unknown fields; the enum field is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
