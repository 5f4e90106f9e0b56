/*
 * An immutable protobuf message that carries the UI settings for a live view: a layout type, a
 * single poster plus a repeated poster list, a theme, a poster style, a string-to-string report
 * map and a UI style. Callers fill a Builder and call build(), or call newBuilder() on an existing
 * message to change a copy. The nested adapter writes and reads the fields by wire tags 1 through
 * 7. Any tag it does not recognise is kept as raw unknown-field bytes, so a decode followed by an
 * encode re-emits those bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class LiveUIConfigPack extends Message<LiveUIConfigPack, LiveUIConfigPack.Builder> {
    /**
     * This one codec instance is handed to the superclass in the constructor, and every encode,
     * decode and redact of this type goes through it.
     */
    public static final ProtoAdapter<LiveUIConfigPack> ADAPTER = new ProtoAdapter_LiveUIConfigPack();
    /**
     * Each of these defaults is the zero-numbered constant of its enum.
     */
    public static final LiveUIType DEFAULT_LIVE_UI_TYPE = LiveUIType.UNSPECIFIED;
    public static final CoverStyle DEFAULT_POSTER_STYLE = CoverStyle.COVER_STYLE_UNSPECIFIED;
    public static final LiveUIStyle DEFAULT_LIVE_UI_STYLE = LiveUIStyle.UNDEFINED;
    private static final long serialVersionUID = 0;
    /**
     * The fields are declared alphabetically, but the tag number in each annotation is what goes
     * on the wire; the constructor parameters follow tag order 1 to 7.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveTheme#ADAPTER", tag = 3)
    public final LiveTheme live_theme;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveUIConfigPack$LiveUIStyle#ADAPTER", tag = 6)
    public final LiveUIStyle live_ui_style;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveUIConfigPack$LiveUIType#ADAPTER", tag = 1)
    public final LiveUIType live_ui_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER", tag = 2)
    public final Poster poster;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CoverStyle#ADAPTER", tag = 4)
    public final CoverStyle poster_style;
    /**
     * A repeated field: each poster is written as its own tag-7 record, and decode appends one
     * element per record.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER", label = WireField.Label.REPEATED, tag = 7)
    public final List<Poster> posters;
    /**
     * A map field: each key/value pair travels as a separate tag-5 entry record.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final Map<String, String> report_map;

    public LiveUIConfigPack(LiveUIType live_ui_type, Poster poster, LiveTheme live_theme, CoverStyle poster_style, Map<String, String> report_map, LiveUIStyle live_ui_style, List<Poster> posters) {
        // Builds a message with no unknown fields, as if nothing unrecognised had been decoded.
        this(live_ui_type, poster, live_theme, poster_style, report_map, live_ui_style, posters, ByteString.EMPTY);
    }

    public LiveUIConfigPack(LiveUIType live_ui_type, Poster poster, LiveTheme live_theme, CoverStyle poster_style, Map<String, String> report_map, LiveUIStyle live_ui_style, List<Poster> posters, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.live_ui_type = live_ui_type;
        this.poster = poster;
        this.live_theme = live_theme;
        this.poster_style = poster_style;
        // The collections are stored as immutable copies, so later changes to a Builder's map or
        // list cannot reach a built message.
        this.report_map = Internal.immutableCopyOf("report_map", report_map);
        this.live_ui_style = live_ui_style;
        this.posters = Internal.immutableCopyOf("posters", posters);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.live_ui_type = this.live_ui_type;
        builder.poster = this.poster;
        builder.live_theme = this.live_theme;
        builder.poster_style = this.poster_style;
        // The builder gets mutable copies, so edits made through the builder leave this message
        // unchanged.
        builder.report_map = Internal.copyOf("report_map", this.report_map);
        builder.live_ui_style = this.live_ui_style;
        builder.posters = Internal.copyOf("posters", this.posters);
        // Carrying the unknown bytes over keeps them through a rebuild; redact clears them
        // afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveUIConfigPack)) {
            return false;
        }
        LiveUIConfigPack o = (LiveUIConfigPack) other;
        // The unknown bytes take part in equality, so two messages with identical known fields but
        // different unrecognised data are unequal. Nullable scalars use the null-tolerant
        // Internal.equals, while the map and the list are compared with equals directly.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.live_ui_type, o.live_ui_type) && Internal.equals(this.poster, o.poster) && Internal.equals(this.live_theme, o.live_theme) && Internal.equals(this.poster_style, o.poster_style) && this.report_map.equals(o.report_map) && Internal.equals(this.live_ui_style, o.live_ui_style) && this.posters.equals(o.posters)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in an inherited field where 0 means "not computed yet", so a hash
        // that really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, with a null
        // counting as 0. For example, a running value h followed by a null poster gives 37h. The
        // fields are mixed in the order unknown fields, then tags 1 to 7.
        int result2 = (unknownFields().hashCode() * 37) + (this.live_ui_type != null ? this.live_ui_type.hashCode() : 0);
        int result3 = (result2 * 37) + (this.poster != null ? this.poster.hashCode() : 0);
        int result4 = (result3 * 37) + (this.live_theme != null ? this.live_theme.hashCode() : 0);
        int result5 = (result4 * 37) + (this.poster_style != null ? this.poster_style.hashCode() : 0);
        // This line folds in report_map (tag 5) and then live_ui_style (tag 6) in one expression.
        int result6 = (((result5 * 37) + this.report_map.hashCode()) * 37) + (this.live_ui_style != null ? this.live_ui_style.hashCode() : 0);
        int result7 = (result6 * 37) + this.posters.hashCode();
        this.hashCode = result7;
        return result7;
    }

    public String toString() {
        // Every present field is appended with a leading ", ", and the replace below swaps the
        // first two characters for the class prefix. For example, setting only live_ui_type to
        // VERTICAL gives ", live_ui_type=VERTICAL", which becomes
        // "LiveUIConfigPack{live_ui_type=VERTICAL}". With nothing set, replace on the empty buffer
        // yields "LiveUIConfigPack{}".
        StringBuilder builder = new StringBuilder();
        if (this.live_ui_type != null) {
            builder.append(", live_ui_type=");
            builder.append(this.live_ui_type);
        }
        if (this.poster != null) {
            builder.append(", poster=");
            builder.append(this.poster);
        }
        if (this.live_theme != null) {
            builder.append(", live_theme=");
            builder.append(this.live_theme);
        }
        if (this.poster_style != null) {
            builder.append(", poster_style=");
            builder.append(this.poster_style);
        }
        // The map and the list are checked for emptiness rather than null, and they are left out
        // of the string when empty.
        if (!this.report_map.isEmpty()) {
            builder.append(", report_map=");
            builder.append(this.report_map);
        }
        if (this.live_ui_style != null) {
            builder.append(", live_ui_style=");
            builder.append(this.live_ui_style);
        }
        if (!this.posters.isEmpty()) {
            builder.append(", posters=");
            builder.append(this.posters);
        }
        StringBuilder replace = builder.replace(0, 2, "LiveUIConfigPack{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * A mutable builder with public fields; its collections start as empty mutable containers so
     * decode can add to them directly.
     */
    public static final class Builder extends Message.Builder<LiveUIConfigPack, Builder> {
        public LiveTheme live_theme;
        public LiveUIStyle live_ui_style;
        public LiveUIType live_ui_type;
        public Poster poster;
        public CoverStyle poster_style;
        public List<Poster> posters = Internal.newMutableList();
        public Map<String, String> report_map = Internal.newMutableMap();

        public Builder live_ui_type(LiveUIType live_ui_type) {
            this.live_ui_type = live_ui_type;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder live_theme(LiveTheme live_theme) {
            this.live_theme = live_theme;
            return this;
        }

        public Builder poster_style(CoverStyle poster_style) {
            this.poster_style = poster_style;
            return this;
        }

        /**
         * The caller's map is checked for null entries and then held by reference, not copied;
         * build() makes the immutable copy.
         */
        public Builder report_map(Map<String, String> report_map) {
            Internal.checkElementsNotNull(report_map);
            this.report_map = report_map;
            return this;
        }

        public Builder live_ui_style(LiveUIStyle live_ui_style) {
            this.live_ui_style = live_ui_style;
            return this;
        }

        /**
         * Like report_map, the list itself is kept by reference after the null-element check.
         */
        public Builder posters(List<Poster> posters) {
            Internal.checkElementsNotNull(posters);
            this.posters = posters;
            return this;
        }

        public LiveUIConfigPack build() {
            // The constructor copies the collections, so the builder can be changed and built
            // again without affecting earlier results.
            return new LiveUIConfigPack(this.live_ui_type, this.poster, this.live_theme, this.poster_style, this.report_map, this.live_ui_style, this.posters, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveUIConfigPack extends ProtoAdapter<LiveUIConfigPack> {
        /**
         * A map adapter for tag 5 that writes each entry as a length-delimited key/value record.
         */
        private final ProtoAdapter<Map<String, String>> report_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_LiveUIConfigPack() {
            // The whole message is length-delimited on the wire, as any embedded message is.
            super(FieldEncoding.LENGTH_DELIMITED, LiveUIConfigPack.class);
        }

        public int encodedSize(LiveUIConfigPack value) {
            // The result must match, byte for byte, what encode writes. Null scalars add 0, the
            // map and list adapters size every entry with its tag, and the raw unknown bytes are
            // counted at their length.
            return (value.live_ui_type != null ? LiveUIType.ADAPTER.encodedSizeWithTag(1, value.live_ui_type) : 0) + (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.poster) : 0) + (value.live_theme != null ? LiveTheme.ADAPTER.encodedSizeWithTag(3, value.live_theme) : 0) + (value.poster_style != null ? CoverStyle.ADAPTER.encodedSizeWithTag(4, value.poster_style) : 0) + this.report_map.encodedSizeWithTag(5, value.report_map) + (value.live_ui_style != null ? LiveUIStyle.ADAPTER.encodedSizeWithTag(6, value.live_ui_style) : 0) + Poster.ADAPTER.asRepeated().encodedSizeWithTag(7, value.posters) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order, null ones are skipped, and the preserved unknown bytes
         * are appended unchanged at the end.
         */
        public void encode(ProtoWriter writer, LiveUIConfigPack value) throws IOException {
            if (value.live_ui_type != null) {
                LiveUIType.ADAPTER.encodeWithTag(writer, 1, value.live_ui_type);
            }
            if (value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 2, value.poster);
            }
            if (value.live_theme != null) {
                LiveTheme.ADAPTER.encodeWithTag(writer, 3, value.live_theme);
            }
            if (value.poster_style != null) {
                CoverStyle.ADAPTER.encodeWithTag(writer, 4, value.poster_style);
            }
            this.report_map.encodeWithTag(writer, 5, value.report_map);
            if (value.live_ui_style != null) {
                LiveUIStyle.ADAPTER.encodeWithTag(writer, 6, value.live_ui_style);
            }
            Poster.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.posters);
            writer.writeBytes(value.unknownFields());
        }

        public LiveUIConfigPack decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage once nextTag reports
            // -1, which marks the end of this message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        try {
                            // An enum number with no matching constant throws. The catch stores
                            // the number as a VARINT unknown field under the same tag, so
                            // re-encoding still emits it; for example, tag 1 with value 5 is kept
                            // this way. The break leaves the switch and the loop reads the next
                            // tag.
                            builder.live_ui_type(LiveUIType.ADAPTER.decode(reader));
                            continue;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        builder.poster(Poster.ADAPTER.decode(reader));
                        continue;
                    case 3:
                        builder.live_theme(LiveTheme.ADAPTER.decode(reader));
                        continue;
                    case 4:
                        try {
                            // The same fallback as tag 1 applies to an unrecognised cover-style
                            // number.
                            builder.poster_style(CoverStyle.ADAPTER.decode(reader));
                            continue;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 5:
                        // Each tag-5 record decodes to a one-entry map that is merged in, so a
                        // later record with a duplicate key overwrites the earlier value.
                        builder.report_map.putAll(this.report_map.decode(reader));
                        continue;
                    case 6:
                        try {
                            // The same fallback as tag 1 applies to an unrecognised UI-style
                            // number.
                            builder.live_ui_style(LiveUIStyle.ADAPTER.decode(reader));
                            continue;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 7:
                        // Each tag-7 record appends one poster, keeping the order of the wire.
                        builder.posters.add(Poster.ADAPTER.decode(reader));
                        continue;
                    default:
                        // For an unknown tag, the wire type is peeked and the matching raw adapter
                        // reads the value, so it can be stored and later re-emitted by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Works on a builder copy. Nested messages are redacted through their own adapters, each
         * poster in the list is redacted in place, and the unknown fields are dropped. The enums
         * and report_map pass through as they are.
         */
        public LiveUIConfigPack redact(LiveUIConfigPack value) {
            Builder builder = value.newBuilder();
            if (builder.poster != null) {
                builder.poster = Poster.ADAPTER.redact(builder.poster);
            }
            if (builder.live_theme != null) {
                builder.live_theme = LiveTheme.ADAPTER.redact(builder.live_theme);
            }
            Internal.redactElements(builder.posters, Poster.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Layout type values on the wire: 0 unspecified, 1 vertical, 2 horizontal.
     */
    public enum LiveUIType implements WireEnum {
        UNSPECIFIED(0),
        VERTICAL(1),
        HORIZONTAL(2);
        
        public static final ProtoAdapter<LiveUIType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveUIType.class);
        private final int value;

        private LiveUIType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number to a constant and returns null for any other number, so 2 gives
         * HORIZONTAL and 3 gives null.
         */
        public static LiveUIType fromValue(int value) {
            if (value == 0) {
                return UNSPECIFIED;
            }
            if (value == 1) {
                return VERTICAL;
            }
            // Because 0 and 1 have already returned, any value other than 2 reaching this point
            // has no constant.
            if (value != 2) {
                return null;
            }
            return HORIZONTAL;
        }
    }

    /**
     * Style values on the wire: 0 undefined, 1 immersed.
     */
    public enum LiveUIStyle implements WireEnum {
        UNDEFINED(0),
        IMMERSED(1);
        
        public static final ProtoAdapter<LiveUIStyle> ADAPTER = ProtoAdapter.newEnumAdapter(LiveUIStyle.class);
        private final int value;

        private LiveUIStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * 0 gives UNDEFINED, 1 gives IMMERSED, and every other number gives null.
         */
        public static LiveUIStyle fromValue(int value) {
            if (value == 0) {
                return UNDEFINED;
            }
            if (value != 1) {
                return null;
            }
            return IMMERSED;
        }
    }
}
