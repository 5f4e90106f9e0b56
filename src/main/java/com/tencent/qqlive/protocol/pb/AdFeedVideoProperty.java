/*
 * Immutable protobuf message, built on the Wire library, that holds seven optional video playback
 * settings: five booleans and two 32-bit integers. Callers fill a Builder and call build() to get
 * an instance, or use newBuilder() to copy an existing one for changes. The shared ADAPTER decodes
 * bytes by feeding each recognised field into a Builder. It encodes by writing every non-null
 * field under its tag, then any preserved unknown bytes. A null field means "absent" throughout:
 * it is skipped when encoding and printing and counts as 0 in the hash.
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

public final class AdFeedVideoProperty extends Message<AdFeedVideoProperty, AdFeedVideoProperty.Builder> {
    /**
     * Single shared codec; every constructor passes it to the Message superclass, which uses it
     * for serialization.
     */
    public static final ProtoAdapter<AdFeedVideoProperty> ADAPTER = new ProtoAdapter_AdFeedVideoProperty();

    private static final long serialVersionUID = 0L;

    /**
     * Absent fields decode as null rather than as this value, so a reader checks for null or falls
     * back to this constant itself.
     */
    public static final Boolean DEFAULT_IS_AUTO_PLAYER = false;

    public static final Boolean DEFAULT_IS_AUTO_PLAY_NEXT = false;

    public static final Boolean DEFAULT_IS_SHOW_MUTE_BTN = false;

    public static final Boolean DEFAULT_MUTED_PLAY = false;

    public static final Integer DEFAULT_SOUND_RATE = 0;

    public static final Integer DEFAULT_PLAY_DELAY = 0;

    public static final Boolean DEFAULT_IGNORE_SYSTEM_MUTE = false;

    /**
     * Tag 1 must stay in step with decode case 1, encode and encodedSize. Changing it makes bytes
     * that were already encoded read into the wrong field.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean is_auto_player;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean is_auto_play_next;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean is_show_mute_btn;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean muted_play;

    /**
     * Encoded as a varint. A value of 300 takes 2 bytes, and any negative value takes 10 bytes
     * because int32 negatives are sign-extended on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer sound_rate;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer play_delay;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 7
    )
    public final Boolean ignore_system_mute;

    public AdFeedVideoProperty(Boolean is_auto_player, Boolean is_auto_play_next, Boolean is_show_mute_btn, Boolean muted_play, Integer sound_rate, Integer play_delay, Boolean ignore_system_mute) {
        // Convenience form for building in code, with no unknown fields to carry.
        this(is_auto_player, is_auto_play_next, is_show_mute_btn, muted_play, sound_rate, play_delay, ignore_system_mute, ByteString.EMPTY);
    }

    public AdFeedVideoProperty(Boolean is_auto_player, Boolean is_auto_play_next, Boolean is_show_mute_btn, Boolean muted_play, Integer sound_rate, Integer play_delay, Boolean ignore_system_mute, ByteString unknownFields) {
        // The superclass keeps the unknown bytes so they survive a decode/encode round trip.
        super(ADAPTER, unknownFields);
        this.is_auto_player = is_auto_player;
        this.is_auto_play_next = is_auto_play_next;
        this.is_show_mute_btn = is_show_mute_btn;
        this.muted_play = muted_play;
        this.sound_rate = sound_rate;
        this.play_delay = play_delay;
        this.ignore_system_mute = ignore_system_mute;
    }

    /**
     * Copies every field and the unknown bytes, so newBuilder().build() yields an instance equal
     * to this one.
     */
    public AdFeedVideoProperty.Builder newBuilder() {
        AdFeedVideoProperty.Builder builder = new AdFeedVideoProperty.Builder();
        builder.is_auto_player = this.is_auto_player;
        builder.is_auto_play_next = this.is_auto_play_next;
        builder.is_show_mute_btn = this.is_show_mute_btn;
        builder.muted_play = this.muted_play;
        builder.sound_rate = this.sound_rate;
        builder.play_delay = this.play_delay;
        builder.ignore_system_mute = this.ignore_system_mute;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdFeedVideoProperty)) {
            return false;
        } else {
            AdFeedVideoProperty o = (AdFeedVideoProperty)other;
            // Unknown bytes take part in equality, so two messages with identical settings but
            // different unrecognised fields are not equal. Internal.equals treats two nulls as
            // equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.is_auto_player, o.is_auto_player) && Internal.equals(this.is_auto_play_next, o.is_auto_play_next) && Internal.equals(this.is_show_mute_btn, o.is_show_mute_btn) && Internal.equals(this.muted_play, o.muted_play) && Internal.equals(this.sound_rate, o.sound_rate) && Internal.equals(this.play_delay, o.play_delay) && Internal.equals(this.ignore_system_mute, o.ignore_system_mute);
        }
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, which is sound only because every
        // field is final. Zero means "not yet computed", so a message whose hash really is 0
        // recomputes it on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // The usual multiply-by-37 fold; a null field adds 0, the same as if it were absent.
            result = result * 37 + (this.is_auto_player != null ? this.is_auto_player.hashCode() : 0);
            result = result * 37 + (this.is_auto_play_next != null ? this.is_auto_play_next.hashCode() : 0);
            result = result * 37 + (this.is_show_mute_btn != null ? this.is_show_mute_btn.hashCode() : 0);
            result = result * 37 + (this.muted_play != null ? this.muted_play.hashCode() : 0);
            result = result * 37 + (this.sound_rate != null ? this.sound_rate.hashCode() : 0);
            result = result * 37 + (this.play_delay != null ? this.play_delay.hashCode() : 0);
            result = result * 37 + (this.ignore_system_mute != null ? this.ignore_system_mute.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.is_auto_player != null) {
            builder.append(", is_auto_player=").append(this.is_auto_player);
        }

        if (this.is_auto_play_next != null) {
            builder.append(", is_auto_play_next=").append(this.is_auto_play_next);
        }

        if (this.is_show_mute_btn != null) {
            builder.append(", is_show_mute_btn=").append(this.is_show_mute_btn);
        }

        if (this.muted_play != null) {
            builder.append(", muted_play=").append(this.muted_play);
        }

        if (this.sound_rate != null) {
            builder.append(", sound_rate=").append(this.sound_rate);
        }

        if (this.play_delay != null) {
            builder.append(", play_delay=").append(this.play_delay);
        }

        if (this.ignore_system_mute != null) {
            builder.append(", ignore_system_mute=").append(this.ignore_system_mute);
        }

        // Every appended piece starts with ", ", so replacing the first two characters turns the
        // leading separator into the class name. With only sound_rate=5 set, ", sound_rate=5"
        // becomes "AdFeedVideoProperty{sound_rate=5}". With nothing set, the result is
        // "AdFeedVideoProperty{}".
        return builder.replace(0, 2, "AdFeedVideoProperty{").append('}').toString();
    }

    /**
     * Mutable collector whose fields all start null. Values can be set through the public fields
     * or the chaining setters, and build() does not check them.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AdFeedVideoProperty, AdFeedVideoProperty.Builder> {
        public Boolean is_auto_player;

        public Boolean is_auto_play_next;

        public Boolean is_show_mute_btn;

        public Boolean muted_play;

        public Integer sound_rate;

        public Integer play_delay;

        public Boolean ignore_system_mute;

        public Builder() {
        }

        /**
         * Returns this so calls can be chained; passing null marks the field absent again.
         */
        public AdFeedVideoProperty.Builder is_auto_player(Boolean is_auto_player) {
            this.is_auto_player = is_auto_player;
            return this;
        }

        public AdFeedVideoProperty.Builder is_auto_play_next(Boolean is_auto_play_next) {
            this.is_auto_play_next = is_auto_play_next;
            return this;
        }

        public AdFeedVideoProperty.Builder is_show_mute_btn(Boolean is_show_mute_btn) {
            this.is_show_mute_btn = is_show_mute_btn;
            return this;
        }

        public AdFeedVideoProperty.Builder muted_play(Boolean muted_play) {
            this.muted_play = muted_play;
            return this;
        }

        public AdFeedVideoProperty.Builder sound_rate(Integer sound_rate) {
            this.sound_rate = sound_rate;
            return this;
        }

        public AdFeedVideoProperty.Builder play_delay(Integer play_delay) {
            this.play_delay = play_delay;
            return this;
        }

        public AdFeedVideoProperty.Builder ignore_system_mute(Boolean ignore_system_mute) {
            this.ignore_system_mute = ignore_system_mute;
            return this;
        }

        public AdFeedVideoProperty build() {
            // Each call makes a new immutable instance from the current field values plus any
            // unknown fields gathered during decoding.
            return new AdFeedVideoProperty(this.is_auto_player, this.is_auto_play_next, this.is_show_mute_btn, this.muted_play, this.sound_rate, this.play_delay, this.ignore_system_mute, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdFeedVideoProperty extends ProtoAdapter<AdFeedVideoProperty> {
        public ProtoAdapter_AdFeedVideoProperty() {
            // A message nested in another is written length-prefixed, hence LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoProperty.class);
        }

        public AdFeedVideoProperty decode(ProtoReader reader) throws IOException {
            AdFeedVideoProperty.Builder builder = new AdFeedVideoProperty.Builder();
            // The token ties this read to its matching endMessage, which closes the message
            // boundary before the result is returned.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 means the reader has reached the end of this message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If a tag appears more than once, each decode overwrites the builder
                        // field, so the last occurrence wins.
                        builder.is_auto_player(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        builder.is_auto_play_next(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.is_show_mute_btn(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        builder.muted_play(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 5:
                        builder.sound_rate(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.play_delay(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.ignore_system_mute(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored with that encoding, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, AdFeedVideoProperty value) throws IOException {
            // Only null is skipped. An explicit false is still written, costing 2 bytes: one for
            // the tag and one for the value.
            if (value.is_auto_player != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_auto_player);
            }

            if (value.is_auto_play_next != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_auto_play_next);
            }

            if (value.is_show_mute_btn != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_show_mute_btn);
            }

            if (value.muted_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.muted_play);
            }

            if (value.sound_rate != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sound_rate);
            }

            if (value.play_delay != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.play_delay);
            }

            if (value.ignore_system_mute != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.ignore_system_mute);
            }

            // Preserved unknown bytes always go after the known fields, so re-encoded output may
            // order fields differently from the input it came from.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(AdFeedVideoProperty value) {
            // Must add up exactly what encode writes. For example, is_auto_player=true gives 2
            // bytes and sound_rate=300 gives 1 tag byte plus 2 varint bytes, so the total is 5
            // plus the size of the unknown bytes.
            return (value.is_auto_player != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_auto_player) : 0) + (value.is_auto_play_next != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_auto_play_next) : 0) + (value.is_show_mute_btn != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_show_mute_btn) : 0) + (value.muted_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.muted_play) : 0) + (value.sound_rate != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.sound_rate) : 0) + (value.play_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.play_delay) : 0) + (value.ignore_system_mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.ignore_system_mute) : 0) + value.unknownFields().size();
        }

        /**
         * No field here is marked for redaction, so all seven settings are kept and only the
         * unknown bytes are dropped.
         */
        public AdFeedVideoProperty redact(AdFeedVideoProperty value) {
            AdFeedVideoProperty.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
