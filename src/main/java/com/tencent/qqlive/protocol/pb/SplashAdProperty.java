/*
 * Defines an immutable protobuf message with six nullable fields, four strings and two booleans,
 * serialized with the Wire library. Callers build instances through the nested Builder or a
 * constructor. The nested adapter converts instances to and from the protobuf wire format. Tags
 * the decoder does not recognise are kept as unknown fields, carried through newBuilder and build,
 * and written back out by encode. The hash code is computed lazily and cached in the inherited
 * hashCode field.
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

public final class SplashAdProperty extends Message<SplashAdProperty, SplashAdProperty.Builder> {
    /**
     * Created first among the static fields so that every constructor can hand it to the
     * superclass; it is the serializer the message reports for itself.
     */
    public static final ProtoAdapter<SplashAdProperty> ADAPTER = new ProtoAdapter_SplashAdProperty();
    /**
     * The constructor and decoder never apply these DEFAULT_ constants, so a field that is absent
     * on the wire stays null in the built message.
     */
    public static final Boolean DEFAULT_INTRA_AD = Boolean.FALSE;
    public static final Boolean DEFAULT_IS_SUPER_PREVIEW = Boolean.FALSE;
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_UO_ID = "";
    public static final String DEFAULT_EFFECTIVE_TIME = "";
    public static final String DEFAULT_SERVER_DATA = "";
    public static final String DEFAULT_AD_CONTEXT = "";

    /**
     * Tag numbers 1 to 6 are the protobuf field numbers that encode, decode and encodedSize all
     * use; renumbering one makes previously encoded bytes decode into the wrong field or into
     * unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uo_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String effective_time;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String server_data;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean intra_ad;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_context;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_super_preview;
    public SplashAdProperty(String uo_id, String effective_time, String server_data, Boolean intra_ad, String ad_context, Boolean is_super_preview) {

        // Convenience form for messages built in code, with no unknown fields attached.
        this(uo_id, effective_time, server_data, intra_ad, ad_context, is_super_preview,ByteString.EMPTY);
    }

    public SplashAdProperty(String uo_id, String effective_time, String server_data, Boolean intra_ad, String ad_context, Boolean is_super_preview, ByteString unknownFields) {
        // The superclass keeps the unknown-field bytes, which equals, hashCode, encode and redact
        // later read back through unknownFields().
        super(ADAPTER, unknownFields);
        this.uo_id = uo_id;
        this.effective_time = effective_time;
        this.server_data = server_data;
        this.intra_ad = intra_ad;
        this.ad_context = ad_context;
        this.is_super_preview = is_super_preview;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies every field reference and the unknown fields, so calling build() on the untouched
        // builder yields a message equal to this one.
        builder.uo_id = this.uo_id;
        builder.effective_time = this.effective_time;
        builder.server_data = this.server_data;
        builder.intra_ad = this.intra_ad;
        builder.ad_context = this.ad_context;
        builder.is_super_preview = this.is_super_preview;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdProperty)) return false;
        SplashAdProperty o = (SplashAdProperty) other;
        // Unknown fields take part in equality, so two messages with the same six values but
        // different unrecognised bytes compare unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uo_id, o.uo_id)
                && Internal.equals(effective_time, o.effective_time)
                && Internal.equals(server_data, o.server_data)
                && Internal.equals(intra_ad, o.intra_ad)
                && Internal.equals(ad_context, o.ad_context)
                && Internal.equals(is_super_preview, o.is_super_preview);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty; a message whose computed hash is really 0 is recomputed
        // on every call, which costs time but returns the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, or 0 when the field is null,
            // so field order affects the result.
            result = result * 37 + (uo_id != null ? uo_id.hashCode() : 0);
            result = result * 37 + (effective_time != null ? effective_time.hashCode() : 0);
            result = result * 37 + (server_data != null ? server_data.hashCode() : 0);
            result = result * 37 + (intra_ad != null ? intra_ad.hashCode() : 0);
            result = result * 37 + (ad_context != null ? ad_context.hashCode() : 0);
            result = result * 37 + (is_super_preview != null ? is_super_preview.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uo_id != null) builder.append(", uo_id=").append(uo_id);
        if (effective_time != null) builder.append(", effective_time=").append(effective_time);
        if (server_data != null) builder.append(", server_data=").append(server_data);
        if (intra_ad != null) builder.append(", intra_ad=").append(intra_ad);
        if (ad_context != null) builder.append(", ad_context=").append(ad_context);
        if (is_super_preview != null) builder.append(", is_super_preview=").append(is_super_preview);
        // Each present field is appended with a leading ", ", and the first two characters are
        // then replaced by the class name. For example, with only intra_ad=true set, ",
        // intra_ad=true" becomes "SplashAdProperty{intra_ad=true}". With nothing set, the range is
        // clamped to the empty buffer and the result is "SplashAdProperty{}".
        return builder.replace(0, 2, "SplashAdProperty{").append('}').toString();
    }

    /**
     * Mutable accumulator used both by callers and by the decoder; the setters do no validation
     * and accept null, which marks the field as absent.
     */
    public static final class Builder extends Message.Builder<SplashAdProperty, Builder> {
        public String uo_id;

        public String effective_time;

        public String server_data;

        public Boolean intra_ad;

        public String ad_context;

        public Boolean is_super_preview;

        public Builder() {
        }

        public Builder uo_id(String uo_id) {
            this.uo_id = uo_id;
            return this;
        }

        public Builder effective_time(String effective_time) {
            this.effective_time = effective_time;
            return this;
        }

        public Builder server_data(String server_data) {
            this.server_data = server_data;
            return this;
        }

        public Builder intra_ad(Boolean intra_ad) {
            this.intra_ad = intra_ad;
            return this;
        }

        public Builder ad_context(String ad_context) {
            this.ad_context = ad_context;
            return this;
        }

        public Builder is_super_preview(Boolean is_super_preview) {
            this.is_super_preview = is_super_preview;
            return this;
        }

        @Override
        public SplashAdProperty build() {
            // Attaches the unknown fields gathered through addUnknownField or addUnknownFields.
            return new SplashAdProperty(uo_id, effective_time, server_data, intra_ad, ad_context, is_super_preview, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdProperty extends ProtoAdapter<SplashAdProperty> {
        public ProtoAdapter_SplashAdProperty() {
            // Length-delimited because the message is written as a byte block whenever it is
            // embedded in another message.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdProperty.class);
        }

        @Override
        public int encodedSize(SplashAdProperty value) {
            // Must count exactly the bytes encode writes: the tagged size of each non-null field
            // plus the raw unknown-field bytes. A mismatch corrupts the length prefix when this
            // message is nested.
            return (value.uo_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.uo_id) : 0)
                    + (value.effective_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.effective_time) : 0)
                    + (value.server_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.server_data) : 0)
                    + (value.intra_ad != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.intra_ad) : 0)
                    + (value.ad_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ad_context) : 0)
                    + (value.is_super_preview != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_super_preview) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdProperty value) throws IOException {
            // Fields are written in ascending tag order, and null fields are skipped entirely, so
            // they cost no bytes.
            if (value.uo_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uo_id);
            if (value.effective_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.effective_time);
            if (value.server_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.server_data);
            if (value.intra_ad != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.intra_ad);
            if (value.ad_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ad_context);
            if (value.is_super_preview != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_super_preview);
            // Unrecognised fields are appended verbatim after the known ones, which preserves data
            // this class cannot interpret.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SplashAdProperty decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token bounds this message inside the enclosing stream, and it must be passed to
            // endMessage once the loop finishes.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. If a tag appears more than once, the
            // later value overwrites the earlier one through its setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.uo_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.effective_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.server_data(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.intra_ad(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.ad_context(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.is_super_preview(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the wire encoding is peeked so the raw value
                        // can be read and stored, leaving the reader positioned at the next field.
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
        public SplashAdProperty redact(SplashAdProperty value) {
            // Keeps all six known values, because none is marked redacted, and drops only the
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
