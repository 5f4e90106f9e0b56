/*
 * Immutable protobuf message made of nine optional fields: a show flag, a colour, a poster URL, a
 * title and a subtitle, a nested GradientButton, a duration, a lottie flag and a lottie URL.
 * Instances are made with the nested Builder or read by ADAPTER. Its decode reads tags into a
 * Builder and then calls build, while encode and encodedSize walk the same nine tags in the same
 * order. Unset fields stay null rather than taking the DEFAULT_ constants, and a null field is
 * never written. Tags the adapter does not know are kept as unknown fields, so they come back out
 * when the message is encoded again.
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

public final class PugcPlayerStudyPlanFeedbackResponse extends Message<PugcPlayerStudyPlanFeedbackResponse, PugcPlayerStudyPlanFeedbackResponse.Builder> {
    /**
     * Shared codec for this message; the constructor passes it to Message, so the instance
     * serializes itself through this same adapter.
     */
    public static final ProtoAdapter<PugcPlayerStudyPlanFeedbackResponse> ADAPTER = new ProtoAdapter_PugcPlayerStudyPlanFeedbackResponse();

    /**
     * Defaults are only exposed to callers: neither the constructors nor the Builder use them, so
     * an absent is_show reads as null, not false.
     */
    public static final Boolean DEFAULT_IS_SHOW = false;

    public static final Long DEFAULT_SHOW_DURATION = 0L;

    /**
     * Takes its value from DEFAULT_IS_SHOW, so it is false, and changing DEFAULT_IS_SHOW changes
     * this default too.
     */
    public static final Boolean DEFAULT_DEFAULT_SHOW_LOTTIE = DEFAULT_IS_SHOW;

    private static final long serialVersionUID = 0L;

    /**
     * Empty-string defaults for the five string fields; decode still leaves an absent string field
     * null instead of using these.
     */
    public static final String DEFAULT_BACKGROUND_COLOR = "";
    public static final String DEFAULT_POSTER_URL = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_LOTTIE_URL = "";
    /**
     * The tag number here matches the case in decode and the encodeWithTag and encodedSizeWithTag
     * calls in the adapter, so all of these must change together.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean is_show;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String background_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String poster_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String sub_title;

    /**
     * Nested message; redact replaces it with the copy returned by the GradientButton adapter's
     * redact.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER",
            tag = 6
    )
    public final GradientButton action_button;

    /**
     * Encoded as an INT64 varint, so a negative value takes ten bytes on the wire, while a value
     * from 0 to 127 takes one byte plus the tag byte.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 7
    )
    public final Long show_duration;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 8
    )
    public final Boolean default_show_lottie;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String lottie_url;

    /**
     * Builds a message with no unknown fields by delegating with ByteString.EMPTY.
     */
    public PugcPlayerStudyPlanFeedbackResponse(Boolean is_show, String background_color, String poster_url, String title, String sub_title, GradientButton action_button, Long show_duration, Boolean default_show_lottie, String lottie_url) {
        this(is_show, background_color, poster_url, title, sub_title, action_button, show_duration, default_show_lottie, lottie_url, ByteString.EMPTY);
    }

    public PugcPlayerStudyPlanFeedbackResponse(Boolean is_show, String background_color, String poster_url, String title, String sub_title, GradientButton action_button, Long show_duration, Boolean default_show_lottie, String lottie_url, ByteString unknownFields) {
        // Hands the adapter and unknownFields to Message; encode later appends those bytes after
        // the known fields.
        super(ADAPTER, unknownFields);
        this.is_show = is_show;
        this.background_color = background_color;
        this.poster_url = poster_url;
        this.title = title;
        this.sub_title = sub_title;
        this.action_button = action_button;
        this.show_duration = show_duration;
        this.default_show_lottie = default_show_lottie;
        this.lottie_url = lottie_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_show = is_show;
        builder.background_color = background_color;
        builder.poster_url = poster_url;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.action_button = action_button;
        builder.show_duration = show_duration;
        builder.default_show_lottie = default_show_lottie;
        builder.lottie_url = lottie_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PugcPlayerStudyPlanFeedbackResponse)) return false;
        PugcPlayerStudyPlanFeedbackResponse o = (PugcPlayerStudyPlanFeedbackResponse) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // preserved unknown tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(is_show, o.is_show)
                && Internal.equals(background_color, o.background_color)
                && Internal.equals(poster_url, o.poster_url)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(action_button, o.action_button)
                && Internal.equals(show_duration, o.show_duration)
                && Internal.equals(default_show_lottie, o.default_show_lottie)
                && Internal.equals(lottie_url, o.lottie_url);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message in which 0 means not yet computed; a message
        // whose hash really comes out as 0 is recomputed on every call, which costs time but gives
        // the same answer.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field's hash, with 0 for null, so
            // field order matters. For example, if unknownFields hashed to 1 and is_show were
            // true, this line gives 1*37 + Boolean.TRUE.hashCode() = 37 + 1231 = 1268.
            result = result * 37 + (is_show != null ? is_show.hashCode() : 0);
            result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
            result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            result = result * 37 + (show_duration != null ? show_duration.hashCode() : 0);
            result = result * 37 + (default_show_lottie != null ? default_show_lottie.hashCode() : 0);
            result = result * 37 + (lottie_url != null ? lottie_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each appended piece starts with ", ", and the replace below overwrites the first one
        // with the class name.
        StringBuilder builder = new StringBuilder();
        if (is_show != null) builder.append(", is_show=").append(is_show);
        if (background_color != null) builder.append(", background_color=").append(background_color);
        if (poster_url != null) builder.append(", poster_url=").append(poster_url);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        if (show_duration != null) builder.append(", show_duration=").append(show_duration);
        if (default_show_lottie != null) builder.append(", default_show_lottie=").append(default_show_lottie);
        if (lottie_url != null) builder.append(", lottie_url=").append(lottie_url);
        // Puts the class name and brace in place of the leading ", ". With no fields set the
        // builder is empty, replace clamps its end to the length, and the result is
        // PugcPlayerStudyPlanFeedbackResponse{}.
        return builder.replace(0, 2, "PugcPlayerStudyPlanFeedbackResponse{").append('}').toString();
    }

    /**
     * Mutable collector used by decode and by callers; its public fields may also be set directly,
     * and build takes whatever they hold at that moment, nulls included.
     */
    public static final class Builder extends Message.Builder<PugcPlayerStudyPlanFeedbackResponse, Builder> {
        public Boolean is_show;

        public String background_color;

        public String poster_url;

        public String title;

        public String sub_title;

        public GradientButton action_button;

        public Long show_duration;

        public Boolean default_show_lottie;

        public String lottie_url;

        public Builder() {
        }

        /**
         * Each setter overwrites its field and returns this for chaining; passing null clears the
         * field, which is then left out of encoding.
         */
        public Builder is_show(Boolean is_show) {
            this.is_show = is_show;
            return this;
        }

        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder poster_url(String poster_url) {
            this.poster_url = poster_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder action_button(GradientButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder show_duration(Long show_duration) {
            this.show_duration = show_duration;
            return this;
        }

        public Builder default_show_lottie(Boolean default_show_lottie) {
            this.default_show_lottie = default_show_lottie;
            return this;
        }

        public Builder lottie_url(String lottie_url) {
            this.lottie_url = lottie_url;
            return this;
        }

        @Override
        public PugcPlayerStudyPlanFeedbackResponse build() {
            // buildUnknownFields joins the unknown fields added through addUnknownField or
            // addUnknownFields into the ByteString handed to the new message.
            return new PugcPlayerStudyPlanFeedbackResponse(is_show, background_color, poster_url, title, sub_title, action_button, show_duration, default_show_lottie, lottie_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PugcPlayerStudyPlanFeedbackResponse extends ProtoAdapter<PugcPlayerStudyPlanFeedbackResponse> {
        public ProtoAdapter_PugcPlayerStudyPlanFeedbackResponse() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PugcPlayerStudyPlanFeedbackResponse.class);
        }

        @Override
        public int encodedSize(PugcPlayerStudyPlanFeedbackResponse value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes, and it must
            // match encode byte for byte, because that size becomes the length prefix when this
            // message is nested. For example, a message with only is_show=true is 2 bytes: one key
            // byte for tag 1 and one value byte.
            return (value.is_show != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_show) : 0)
                    + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_color) : 0)
                    + (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.poster_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_title) : 0)
                    + (value.action_button != null ? GradientButton.ADAPTER.encodedSizeWithTag(6, value.action_button) : 0)
                    + (value.show_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.show_duration) : 0)
                    + (value.default_show_lottie != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.default_show_lottie) : 0)
                    + (value.lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.lottie_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PugcPlayerStudyPlanFeedbackResponse value) throws IOException {
            // Fields go out in tag order and only null ones are skipped, so a field set to false,
            // 0 or "" is still written.
            if (value.is_show != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_show);
            if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_color);
            if (value.poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.poster_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_title);
            if (value.action_button != null) GradientButton.ADAPTER.encodeWithTag(writer, 6, value.action_button);
            if (value.show_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.show_duration);
            if (value.default_show_lottie != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.default_show_lottie);
            if (value.lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.lottie_url);
            // Preserved unknown fields are written last, after all known tags, so a round trip
            // keeps them but not their original position among the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PugcPlayerStudyPlanFeedbackResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes; the token returned here is
            // handed back to endMessage once nextTag reports -1.
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message; a tag that appears more than once just
            // calls its setter again, so the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.is_show(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.poster_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.action_button(GradientButton.ADAPTER.decode(reader)); break;
                    case 7: builder.show_duration(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.default_show_lottie(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.lottie_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw using the wire type from their key and
                        // kept as unknown fields, so encode writes them out again.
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
        public PugcPlayerStudyPlanFeedbackResponse redact(PugcPlayerStudyPlanFeedbackResponse value) {
            // Starts from a copy, redacts the nested button through its own adapter and drops
            // every unknown field; the flag, string and duration fields pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.action_button != null) builder.action_button = GradientButton.ADAPTER.redact(builder.action_button);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
