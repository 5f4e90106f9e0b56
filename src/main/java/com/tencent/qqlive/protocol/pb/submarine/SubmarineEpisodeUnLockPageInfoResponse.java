/*
 * Immutable Wire protobuf message for an episode unlock page: a title string and five optional
 * nested messages at tags 1 to 6, with any unrecognized tags kept as raw unknown-field bytes.
 * Instances come from the constructors or from the mutable Builder, and newBuilder copies every
 * field back into a Builder so a changed copy can be made. The nested ADAPTER handles the wire
 * format: encode and encodedSize skip null fields and append unknown bytes last, decode fills a
 * Builder tag by tag, and redact rebuilds a copy with nested messages redacted and unknown fields
 * dropped.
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

public final class SubmarineEpisodeUnLockPageInfoResponse extends Message<SubmarineEpisodeUnLockPageInfoResponse, SubmarineEpisodeUnLockPageInfoResponse.Builder> {
    /**
     * Single shared codec; the second constructor passes it to Message so the base class can
     * serialize this instance.
     */
    public static final ProtoAdapter<SubmarineEpisodeUnLockPageInfoResponse> ADAPTER = new ProtoAdapter_SubmarineEpisodeUnLockPageInfoResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    /**
     * Every field is nullable, and null means absent on the wire; each tag number here must match
     * the case labels in decode and the tags used in encode and encodedSize.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.submarine.ADUnlockProcess#ADAPTER", tag = 2)
    public final ADUnlockProcess ad_unlock;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.submarine.GoldUnlock#ADAPTER", tag = 3)
    public final GoldUnlock gold_unlock;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.submarine.ErrorMessage#ADAPTER", tag = 4)
    public final ErrorMessage error;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.submarine.PurchaseActivity#ADAPTER", tag = 5)
    public final PurchaseActivity activity;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.submarine.AppUnlockProcess#ADAPTER", tag = 6)
    public final AppUnlockProcess app_unlock;

    /**
     * Convenience constructor for a message with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public SubmarineEpisodeUnLockPageInfoResponse(String title, ADUnlockProcess ad_unlock, GoldUnlock gold_unlock, ErrorMessage error, PurchaseActivity activity, AppUnlockProcess app_unlock) {
        this(title, ad_unlock, gold_unlock, error, activity, app_unlock, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, with no null checks; unknownFields holds the raw bytes of tags
     * this class doesn't model, so they survive a decode and encode round trip.
     */
    public SubmarineEpisodeUnLockPageInfoResponse(String title, ADUnlockProcess ad_unlock, GoldUnlock gold_unlock, ErrorMessage error, PurchaseActivity activity, AppUnlockProcess app_unlock, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.ad_unlock = ad_unlock;
        this.gold_unlock = gold_unlock;
        this.error = error;
        this.activity = activity;
        this.app_unlock = app_unlock;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.ad_unlock = ad_unlock;
        builder.gold_unlock = gold_unlock;
        builder.error = error;
        builder.activity = activity;
        builder.app_unlock = app_unlock;
        // Carries unknown fields over so that a builder round trip keeps data that arrived from
        // the wire.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubmarineEpisodeUnLockPageInfoResponse)) return false;
        SubmarineEpisodeUnLockPageInfoResponse o = (SubmarineEpisodeUnLockPageInfoResponse) other;
        // Unknown fields take part in equality, so two messages with the same named fields but
        // different unrecognized bytes are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(ad_unlock, o.ad_unlock)
                && Internal.equals(gold_unlock, o.gold_unlock)
                && Internal.equals(error, o.error)
                && Internal.equals(activity, o.activity)
                && Internal.equals(app_unlock, o.app_unlock);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, where 0 means not yet computed; a
        // hash that really works out to 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0, so
            // field order matters: swapping two different non-null values generally changes the
            // result.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (ad_unlock != null ? ad_unlock.hashCode() : 0);
            result = result * 37 + (gold_unlock != null ? gold_unlock.hashCode() : 0);
            result = result * 37 + (error != null ? error.hashCode() : 0);
            result = result * 37 + (activity != null ? activity.hashCode() : 0);
            result = result * 37 + (app_unlock != null ? app_unlock.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out, and each present field adds a leading ", " separator.
        if (title != null) builder.append(", title=").append(title);
        if (ad_unlock != null) builder.append(", ad_unlock=").append(ad_unlock);
        if (gold_unlock != null) builder.append(", gold_unlock=").append(gold_unlock);
        if (error != null) builder.append(", error=").append(error);
        if (activity != null) builder.append(", activity=").append(activity);
        if (app_unlock != null) builder.append(", app_unlock=").append(app_unlock);
        // Replaces the first ", " with the class name and an opening brace; with every field null
        // the builder is empty, replace clamps its end to length 0, and the output is
        // SubmarineEpisodeUnLockPageInfoResponse{}.
        return builder.replace(0, 2, "SubmarineEpisodeUnLockPageInfoResponse{").append('}').toString();
    }

    /**
     * Mutable counterpart used by decode and newBuilder; its fields are public, its setters return
     * this for chaining, and the unknown-field buffer lives in Message.Builder.
     */
    public static final class Builder extends Message.Builder<SubmarineEpisodeUnLockPageInfoResponse, Builder> {
        public String title;

        public ADUnlockProcess ad_unlock;

        public GoldUnlock gold_unlock;

        public ErrorMessage error;

        public PurchaseActivity activity;

        public AppUnlockProcess app_unlock;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder ad_unlock(ADUnlockProcess ad_unlock) {
            this.ad_unlock = ad_unlock;
            return this;
        }

        public Builder gold_unlock(GoldUnlock gold_unlock) {
            this.gold_unlock = gold_unlock;
            return this;
        }

        public Builder error(ErrorMessage error) {
            this.error = error;
            return this;
        }

        public Builder activity(PurchaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder app_unlock(AppUnlockProcess app_unlock) {
            this.app_unlock = app_unlock;
            return this;
        }

        @Override
        public SubmarineEpisodeUnLockPageInfoResponse build() {
            // buildUnknownFields turns whatever addUnknownField collected during decode into the
            // byte string the new message keeps.
            return new SubmarineEpisodeUnLockPageInfoResponse(title, ad_unlock, gold_unlock, error, activity, app_unlock, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SubmarineEpisodeUnLockPageInfoResponse extends ProtoAdapter<SubmarineEpisodeUnLockPageInfoResponse> {
        public ProtoAdapter_SubmarineEpisodeUnLockPageInfoResponse() {
            // LENGTH_DELIMITED because a nested message is written as a length-prefixed block of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineEpisodeUnLockPageInfoResponse.class);
        }

        @Override
        public int encodedSize(SubmarineEpisodeUnLockPageInfoResponse value) {
            // Must equal exactly the number of bytes encode writes; each present field counts its
            // tag, length prefix and payload, and unknown fields add their raw byte size.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.ad_unlock != null ? ADUnlockProcess.ADAPTER.encodedSizeWithTag(2, value.ad_unlock) : 0)
                    + (value.gold_unlock != null ? GoldUnlock.ADAPTER.encodedSizeWithTag(3, value.gold_unlock) : 0)
                    + (value.error != null ? ErrorMessage.ADAPTER.encodedSizeWithTag(4, value.error) : 0)
                    + (value.activity != null ? PurchaseActivity.ADAPTER.encodedSizeWithTag(5, value.activity) : 0)
                    + (value.app_unlock != null ? AppUnlockProcess.ADAPTER.encodedSizeWithTag(6, value.app_unlock) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmarineEpisodeUnLockPageInfoResponse value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.ad_unlock != null) ADUnlockProcess.ADAPTER.encodeWithTag(writer, 2, value.ad_unlock);
            if (value.gold_unlock != null) GoldUnlock.ADAPTER.encodeWithTag(writer, 3, value.gold_unlock);
            if (value.error != null) ErrorMessage.ADAPTER.encodeWithTag(writer, 4, value.error);
            if (value.activity != null) PurchaseActivity.ADAPTER.encodeWithTag(writer, 5, value.activity);
            if (value.app_unlock != null) AppUnlockProcess.ADAPTER.encodeWithTag(writer, 6, value.app_unlock);
            // Unknown fields are written verbatim after the known ones, so re-encoding a decoded
            // message reproduces unrecognized tags, though not necessarily in their original
            // positions.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmarineEpisodeUnLockPageInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage pairs with endMessage below, which closes this message's
            // bounds in the reader once the loop ends.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag repeats, its setter
            // overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ad_unlock(ADUnlockProcess.ADAPTER.decode(reader)); break;
                    case 3: builder.gold_unlock(GoldUnlock.ADAPTER.decode(reader)); break;
                    case 4: builder.error(ErrorMessage.ADAPTER.decode(reader)); break;
                    case 5: builder.activity(PurchaseActivity.ADAPTER.decode(reader)); break;
                    case 6: builder.app_unlock(AppUnlockProcess.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognized tag is decoded as a raw value of its wire encoding and
                        // stored instead of skipped, so it can be written out again later.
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
        public SubmarineEpisodeUnLockPageInfoResponse redact(SubmarineEpisodeUnLockPageInfoResponse value) {
            // Works on a copy made by newBuilder, so the input is left unchanged; title is kept as
            // is, while each present nested message is replaced by its own adapter's redacted
            // form.
            Builder builder = value.newBuilder();
            if (builder.ad_unlock != null) builder.ad_unlock = ADUnlockProcess.ADAPTER.redact(builder.ad_unlock);
            if (builder.gold_unlock != null) builder.gold_unlock = GoldUnlock.ADAPTER.redact(builder.gold_unlock);
            if (builder.error != null) builder.error = ErrorMessage.ADAPTER.redact(builder.error);
            if (builder.activity != null) builder.activity = PurchaseActivity.ADAPTER.redact(builder.activity);
            if (builder.app_unlock != null) builder.app_unlock = AppUnlockProcess.ADAPTER.redact(builder.app_unlock);
            // Unknown fields are cleared entirely, so a redacted message never carries
            // unrecognized bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
