/*
 * Holds one protobuf message with eight optional fields (five strings, a nested GradientButton, an
 * int64 duration and a boolean flag), built on the Wire runtime. Values are created through the
 * nested Builder or decoded by the nested adapter, and they are immutable once built. The adapter
 * reads tags into a Builder and then calls build(). It writes the same tags back in ascending
 * order, so encode, decode and encodedSize must stay in step. Tags the adapter does not recognise
 * are carried along as unknown fields, so they survive a decode followed by an encode.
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

public final class PugcPlayerLearnPlanFeedback extends Message<PugcPlayerLearnPlanFeedback, PugcPlayerLearnPlanFeedback.Builder> {
    /**
     * The single adapter shared by every instance; the constructor passes it to Message so
     * serialization of this type routes through the nested adapter class.
     */
    public static final ProtoAdapter<PugcPlayerLearnPlanFeedback> ADAPTER = new ProtoAdapter_PugcPlayerLearnPlanFeedback();
    /**
     * Neither decode nor build() substitutes these constants, so a field that is absent from the
     * wire stays null on the built message; callers must apply the defaults themselves.
     */
    public static final Boolean DEFAULT_DEFAULT_SHOW_LOTTIE = false;
    public static final Long DEFAULT_SHOW_DURATION = 0L;
    public static final String DEFAULT_BACKGROUND_COLOR = "";
    public static final String DEFAULT_POSTER_URL = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_LOTTIE_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * Declared fields are sorted by name, not by tag; the tag numbers in these annotations are the
     * wire contract and must match the numbers used in decode, encode and encodedSize.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER", tag = 5)
    public final GradientButton action_button;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String background_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 7)
    public final Boolean default_show_lottie;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String lottie_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String poster_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long show_duration;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String title;

    /**
     * Parameters follow tag order 1 to 8, which differs from the field declaration order. This
     * overload starts with no unknown fields.
     */
    public PugcPlayerLearnPlanFeedback(String background_color, String poster_url, String title, String sub_title, GradientButton action_button, Long show_duration, Boolean default_show_lottie, String lottie_url) {
        this(background_color, poster_url, title, sub_title, action_button, show_duration, default_show_lottie, lottie_url, ByteString.EMPTY);
    }

    public PugcPlayerLearnPlanFeedback(String background_color, String poster_url, String title, String sub_title, GradientButton action_button, Long show_duration, Boolean default_show_lottie, String lottie_url, ByteString unknownFields) {
        // Message keeps the adapter and the unknown bytes; unknownFields() later returns these
        // bytes for equality, hashing and re-encoding.
        super(ADAPTER, unknownFields);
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
        // Copies every field and the unknown bytes, so calling build() on an unchanged builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.background_color = this.background_color;
        builder.poster_url = this.poster_url;
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.action_button = this.action_button;
        builder.show_duration = this.show_duration;
        builder.default_show_lottie = this.default_show_lottie;
        builder.lottie_url = this.lottie_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PugcPlayerLearnPlanFeedback)) {
            return false;
        }
        PugcPlayerLearnPlanFeedback o = (PugcPlayerLearnPlanFeedback) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognised tags compare unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.background_color, o.background_color) && Internal.equals(this.poster_url, o.poster_url) && Internal.equals(this.title, o.title) && Internal.equals(this.sub_title, o.sub_title) && Internal.equals(this.action_button, o.action_button) && Internal.equals(this.show_duration, o.show_duration) && Internal.equals(this.default_show_lottie, o.default_show_lottie) && Internal.equals(this.lottie_url, o.lottie_url);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with zero meaning not yet
        // computed. A hash that really comes out to zero is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        // Each step multiplies the running value by 37 and then adds the next field's hash, using
        // 0 for null. The unknown-fields hash ends up multiplied by 37 eight times in total. With
        // every field null, the result is just that hash times 37 to the eighth power, wrapping on
        // int overflow.
        int hashCode = ((((((((result2 * 37) + (this.background_color != null ? this.background_color.hashCode() : 0)) * 37) + (this.poster_url != null ? this.poster_url.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37;
        int result3 = this.action_button != null ? this.action_button.hashCode() : 0;
        int result4 = ((((((hashCode + result3) * 37) + (this.show_duration != null ? this.show_duration.hashCode() : 0)) * 37) + (this.default_show_lottie != null ? this.default_show_lottie.hashCode() : 0)) * 37) + (this.lottie_url != null ? this.lottie_url.hashCode() : 0);
        this.hashCode = result4;
        return result4;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading comma and space, and null fields are left
        // out entirely.
        StringBuilder builder = new StringBuilder();
        if (this.background_color != null) {
            builder.append(", background_color=");
            builder.append(this.background_color);
        }
        if (this.poster_url != null) {
            builder.append(", poster_url=");
            builder.append(this.poster_url);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }
        if (this.action_button != null) {
            builder.append(", action_button=");
            builder.append(this.action_button);
        }
        if (this.show_duration != null) {
            builder.append(", show_duration=");
            builder.append(this.show_duration);
        }
        if (this.default_show_lottie != null) {
            builder.append(", default_show_lottie=");
            builder.append(this.default_show_lottie);
        }
        if (this.lottie_url != null) {
            builder.append(", lottie_url=");
            builder.append(this.lottie_url);
        }
        // This replaces the first two characters, which are the leading comma and space, with the
        // type name. For example, with only title set to "a" the text ", title=a" becomes
        // "PugcPlayerLearnPlanFeedback{title=a}". With no fields set, the builder is empty and
        // replace clamps its end index, giving "PugcPlayerLearnPlanFeedback{}".
        StringBuilder replace = builder.replace(0, 2, "PugcPlayerLearnPlanFeedback{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Holds mutable, public copies of all eight fields. Each setter returns the builder for
     * chaining, and build() snapshots the current values and the buffered unknown fields into a
     * new immutable message.
     */
    public static final class Builder extends Message.Builder<PugcPlayerLearnPlanFeedback, Builder> {
        public GradientButton action_button;
        public String background_color;
        public Boolean default_show_lottie;
        public String lottie_url;
        public String poster_url;
        public Long show_duration;
        public String sub_title;
        public String title;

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
        public PugcPlayerLearnPlanFeedback build() {
            // The constructor arguments must stay in tag order 1 to 8; passing them in declaration
            // order would silently swap values of the same type, such as the string fields.
            return new PugcPlayerLearnPlanFeedback(this.background_color, this.poster_url, this.title, this.sub_title, this.action_button, this.show_duration, this.default_show_lottie, this.lottie_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PugcPlayerLearnPlanFeedback extends ProtoAdapter<PugcPlayerLearnPlanFeedback> {
        public ProtoAdapter_PugcPlayerLearnPlanFeedback() {
            // LENGTH_DELIMITED tells Wire to frame this message as a length-prefixed field when it
            // is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, PugcPlayerLearnPlanFeedback.class);
        }

        @Override
        public PugcPlayerLearnPlanFeedback decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // check that it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                // A tag of -1 means the message's bytes are exhausted. A tag that appears more
                // than once goes through the setter again, so its last occurrence wins.
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (nextTag) {
                    case 1:
                        builder.background_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.poster_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.sub_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        // The nested button is decoded by its own adapter from the
                        // length-delimited bytes under tag 5.
                        builder.action_button(GradientButton.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.show_duration(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.default_show_lottie(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 8:
                        builder.lottie_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded raw according to their wire encoding and
                        // stored in the builder, so re-encoding the message writes them back
                        // unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, PugcPlayerLearnPlanFeedback value) throws IOException {
            // Null fields are skipped, so an absent field produces no bytes at all. A field set to
            // an empty string or to zero is still written, because only null is checked.
            if (value.background_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_color);
            }
            if (value.poster_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.poster_url);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
            }
            if (value.action_button != null) {
                GradientButton.ADAPTER.encodeWithTag(writer, 5, value.action_button);
            }
            if (value.show_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.show_duration);
            }
            if (value.default_show_lottie != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.default_show_lottie);
            }
            if (value.lottie_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.lottie_url);
            }
            // Unknown fields are appended after all known tags. A decode then encode cycle can
            // therefore move them to the end but does not drop them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(PugcPlayerLearnPlanFeedback value) {
            // Must equal the byte count produced by encode, because Wire uses it to write length
            // prefixes; it mirrors encode's null checks and adds the size of the unknown bytes.
            return (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_color) : 0) + (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.poster_url) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0) + (value.action_button != null ? GradientButton.ADAPTER.encodedSizeWithTag(5, value.action_button) : 0) + (value.show_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.show_duration) : 0) + (value.default_show_lottie != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.default_show_lottie) : 0) + (value.lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.lottie_url) : 0) + value.unknownFields().size();
        }

        @Override
        public PugcPlayerLearnPlanFeedback redact(PugcPlayerLearnPlanFeedback value) {
            // Starts from a full copy; only the nested button is redacted and unknown fields are
            // dropped, and the string, duration and flag values pass through as they are.
            Builder builder = value.newBuilder();
            if (builder.action_button != null) {
                // The redaction is handed to the button's own adapter, so what the nested message
                // loses is decided there rather than here.
                builder.action_button = GradientButton.ADAPTER.redact(builder.action_button);
            }
            // Unknown fields are cleared because their content cannot be inspected here, so
            // nothing in them can be kept through redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
