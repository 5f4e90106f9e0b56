/*
 * Defines an immutable protobuf message holding an optional AdPoster under tag 1 and an optional
 * DSP name string under tag 2, along with the Wire adapter that converts it to and from bytes.
 * Instances come from the constructors or the Builder, and newBuilder copies the fields and the
 * unknown-field bytes back into a Builder for edits. The adapter's decode path reads tags into a
 * Builder and builds the message at the end of the input. Encode and encodedSize walk the same
 * non-null fields in tag order and then add the unread unknown fields, so the two must stay in
 * step.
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

public final class AdFocusImagePoster extends Message<AdFocusImagePoster, AdFocusImagePoster.Builder> {
    /**
     * The adapter is created at class initialization and every constructor passes it to super, so
     * each instance serializes itself through it.
     */
    public static final ProtoAdapter<AdFocusImagePoster> ADAPTER = new AdFocusImagePosterAdapter();
    public static final String DEFAULT_DSP_NAME = "";
    private static final long serialVersionUID = 0L;
    @WireField
            (
                    tag = 2,
                    adapter = "com.squareup.wire.ProtoAdapter#STRING"
            )
    public final String dsp_name;
    @WireField
            (
                    tag = 1,
                    adapter = "com.tencent.qqlive.protocol.pb.AdPoster#ADAPTER"
            )
    public final AdPoster poster;

    /**
     * Passes no unknown fields, so an instance made here encodes only the two declared fields.
     */
    public AdFocusImagePoster(AdPoster poster, String dsp_name) {
        this(poster, dsp_name, ByteString.EMPTY);
    }

    public AdFocusImagePoster(AdPoster poster, String dsp_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.dsp_name = dsp_name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = this.poster;
        builder.dspName = this.dsp_name;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdFocusImagePoster)) {
            return false;
        } else {
            AdFocusImagePoster that = (AdFocusImagePoster) other;
            // Unknown-field bytes are compared first, so two posters with the same fields but
            // different preserved unknown data are not equal. Internal.equals treats two nulls as
            // equal.
            return !this.unknownFields().equals(that.unknownFields()) ? false : (!Internal.equals(this.poster, that.poster) ? false : Internal.equals(this.dsp_name, that.dsp_name));
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash comes out as 0 is recomputed on each call. The result is (u*37 +
        // p)*37 + d, where u, p and d are the hashes of the unknown fields, the poster and
        // dsp_name, and a null field counts as 0.
        int result = this.hashCode;
        if (result == 0) {
            int partial = this.unknownFields().hashCode() * 37;
            AdPoster poster;

            poster = this.poster;
            result = partial + (poster != null ? poster.hashCode() : 0);
            partial = result * 37;

            String dspName;

            dspName = this.dsp_name;
            result = partial + (dspName != null ? dspName.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.poster != null)
            builder.append(", poster=").append(this.poster);
        if (this.dsp_name != null)
            builder.append(", dsp_name=").append(this.dsp_name);
        // Each present field is appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the class name. With both fields null the builder is
        // empty, replace clamps its end to length 0, and the result is "AdFocusImagePoster{}".
        return builder.replace(0, 2, "AdFocusImagePoster{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusImagePoster, AdFocusImagePoster.Builder> {
        public String dspName;
        public AdPoster poster;

        @Override
        public AdFocusImagePoster build() {
            return this.buildAdFocusImagePoster();
        }

        /**
         * Setters overwrite the field and return the builder for chaining, so when decoding meets
         * the same tag twice the last value wins.
         */
        public Builder dsp_name(String dspName) {
            this.dspName = dspName;
            return this;
        }

        public Builder poster(AdPoster poster) {
            this.poster = poster;
            return this;
        }

        public AdFocusImagePoster buildAdFocusImagePoster() {
            // Fields left unset stay null; no defaults are filled in here, so a missing dsp_name
            // does not become DEFAULT_DSP_NAME.
            return new AdFocusImagePoster(this.poster, this.dspName, super.buildUnknownFields());
        }
    }

    private static final class AdFocusImagePosterAdapter extends ProtoAdapter {
        AdFocusImagePosterAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusImagePoster.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return decodeFields(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encodeFields(writer, (AdFocusImagePoster) value);
        }

        @Override
        public int encodedSize(Object value) {
            return computeSize((AdFocusImagePoster) value);
        }

        @Override
        public Object redact(Object value) {
            return redactFields((AdFocusImagePoster) value);
        }

        /**
         * The size is the tagged size of each non-null field plus the raw unknown-field bytes,
         * which matches exactly what encodeFields writes. For dsp_name "ab" the total is 4: one
         * key byte (18, tag 2 length-delimited), one length byte and two data bytes.
         */
        public int computeSize(AdFocusImagePoster message) {
            int posterSize;
            if (message.poster != null)
                posterSize = AdPoster.ADAPTER.encodedSizeWithTag(1, message.poster);
            else
                posterSize = 0;
            int dspNameSize;

            if (message.dsp_name != null)
                dspNameSize = ProtoAdapter.STRING.encodedSizeWithTag(2, message.dsp_name);
            else
                dspNameSize = 0;
            return posterSize + dspNameSize + message.unknownFields().size();
        }

        public void encodeFields(ProtoWriter writer, AdFocusImagePoster message) throws IOException {
            if (message.poster != null)
                AdPoster.ADAPTER.encodeWithTag(writer, 1, message.poster);
            if (message.dsp_name != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, message.dsp_name);
            // Unknown fields are written last as raw bytes that already carry their own tags and
            // wire types, so fields this class does not declare survive a decode and encode round
            // trip.
            writer.writeBytes(message.unknownFields());
        }

        public AdFocusImagePoster decodeFields(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed to endMessage. nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildAdFocusImagePoster();
                }

                switch (tag) {
                    case 1:
                        builder.poster(AdPoster.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.dsp_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // A tag other than 1 or 2 is read with the raw adapter for its wire type
                        // and stored, so encodeFields writes it out again.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public AdFocusImagePoster redactFields(AdFocusImagePoster message) {
            // Works on a copy, so the original message is left untouched. The nested poster is
            // redacted through its own adapter, dsp_name is kept as it is, and the unknown fields
            // are dropped.
            Builder builder = message.newBuilder();
            if (builder.poster != null)
                builder.poster = AdPoster.ADAPTER.redact(builder.poster);
            builder.clearUnknownFields();
            return builder.buildAdFocusImagePoster();
        }
    }
}
