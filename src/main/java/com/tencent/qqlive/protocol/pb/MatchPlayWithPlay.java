/*
 * Holds one protobuf message made of four strings, one optional HighLightText and a repeated
 * HighLightText list, using the Wire runtime. Instances are immutable: the nested Builder collects
 * values, and build() passes them to the full constructor, which freezes the list. The nested
 * adapter turns instances into tagged bytes and back. decode fills a Builder tag by tag and keeps
 * unrecognised tags as unknown fields, and encode writes those back after the known fields. equals
 * and hashCode cover all six fields plus the unknown fields, while toString lists only the known
 * fields that are set.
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
import java.util.List;

import okio.ByteString;

public final class MatchPlayWithPlay extends Message<MatchPlayWithPlay, MatchPlayWithPlay.Builder> {
    /**
     * The full constructor passes this to the Message base class, which is how encode and redact
     * calls on an instance reach the adapter below.
     */
    public static final ProtoAdapter<MatchPlayWithPlay> ADAPTER = new ProtoAdapter_MatchPlayWithPlay();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ICON_BACKGROUND = "";

    public static final String DEFAULT_ICON_CORNER = "";

    public static final String DEFAULT_STAGE_TIME = "";

    public static final String DEFAULT_CONTENT = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String icon_background;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String icon_corner;

    /**
     * 阶段赛时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String stage_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String content;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.HighLightText#ADAPTER",
            tag = 5
    )
    public final HighLightText ext_desc;

    /**
     * Each tag-6 record on the wire becomes one element, kept in wire order.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.HighLightText#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 6
    )
    public final List<HighLightText> score;

    public MatchPlayWithPlay(String icon_background, String icon_corner, String stage_time, String content, HighLightText ext_desc, List<HighLightText> score) {
        // Convenience form for messages built in code, which carry no unrecognised tags, so the
        // unknown fields are ByteString.EMPTY.
        this(icon_background, icon_corner, stage_time, content, ext_desc, score, ByteString.EMPTY);
    }

    public MatchPlayWithPlay(String icon_background, String icon_corner, String stage_time, String content, HighLightText ext_desc, List<HighLightText> score, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_background = icon_background;
        this.icon_corner = icon_corner;
        this.stage_time = stage_time;
        this.content = content;
        this.ext_desc = ext_desc;
        // Wraps the list as an unmodifiable copy, so later changes to the caller's or the
        // builder's list do not reach this message.
        this.score = Internal.immutableCopyOf("score", score);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_background = icon_background;
        builder.icon_corner = icon_corner;
        builder.stage_time = stage_time;
        builder.content = content;
        builder.ext_desc = ext_desc;
        // Gives the builder a mutable copy, so it can add or replace elements without touching
        // this message's unmodifiable list. Unknown fields are carried over so that a rebuilt
        // message still encodes them.
        builder.score = Internal.copyOf("score", score);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MatchPlayWithPlay)) return false;
        MatchPlayWithPlay o = (MatchPlayWithPlay) other;
        // Unknown fields take part in the comparison, so two messages with the same known values
        // but different unrecognised tags are unequal. The score list is compared element by
        // element, in order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(icon_background, o.icon_background)
                && Internal.equals(icon_corner, o.icon_corner)
                && Internal.equals(stage_time, o.stage_time)
                && Internal.equals(content, o.content)
                && Internal.equals(ext_desc, o.ext_desc)
                && score.equals(o.score);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache held by the Message base class, and zero means not yet computed. A
        // hash that truly works out to zero is therefore recomputed on every call, with the same
        // result each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. For example, a running value of 5 with a null icon_background
            // becomes 185.
            result = result * 37 + (icon_background != null ? icon_background.hashCode() : 0);
            result = result * 37 + (icon_corner != null ? icon_corner.hashCode() : 0);
            result = result * 37 + (stage_time != null ? stage_time.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (ext_desc != null ? ext_desc.hashCode() : 0);
            result = result * 37 + score.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (icon_background != null) builder.append(", icon_background=").append(icon_background);
        if (icon_corner != null) builder.append(", icon_corner=").append(icon_corner);
        if (stage_time != null) builder.append(", stage_time=").append(stage_time);
        if (content != null) builder.append(", content=").append(content);
        if (ext_desc != null) builder.append(", ext_desc=").append(ext_desc);
        if (!score.isEmpty()) builder.append(", score=").append(score);
        // Each field that is set was appended with a leading ", ". Replacing the first two
        // characters swaps that separator for the class prefix, so ", content=a" becomes
        // MatchPlayWithPlay{content=a}. With nothing set the buffer is empty, replace clamps its
        // end, and the result is MatchPlayWithPlay{}.
        return builder.replace(0, 2, "MatchPlayWithPlay{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MatchPlayWithPlay, Builder> {
        public String icon_background;

        public String icon_corner;

        public String stage_time;

        public String content;

        public HighLightText ext_desc;

        public List<HighLightText> score;

        public Builder() {
            // The list starts non-null so that decode can append score entries straight to it with
            // add.
            score = Internal.newMutableList();
        }

        public Builder icon_background(String icon_background) {
            this.icon_background = icon_background;
            return this;
        }

        public Builder icon_corner(String icon_corner) {
            this.icon_corner = icon_corner;
            return this;
        }

        public Builder stage_time(String stage_time) {
            this.stage_time = stage_time;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder ext_desc(HighLightText ext_desc) {
            this.ext_desc = ext_desc;
            return this;
        }

        public Builder score(List<HighLightText> score) {
            // Rejects a list that holds null elements. The list itself is kept by reference until
            // build copies it.
            Internal.checkElementsNotNull(score);
            this.score = score;
            return this;
        }

        @Override
        public MatchPlayWithPlay build() {
            // buildUnknownFields turns the fields gathered through addUnknownField(s) into the
            // bytes the message keeps.
            return new MatchPlayWithPlay(icon_background, icon_corner, stage_time, content, ext_desc, score, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_MatchPlayWithPlay extends ProtoAdapter<MatchPlayWithPlay> {
        public ProtoAdapter_MatchPlayWithPlay() {
            // The message is length-delimited when it is nested as a field inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, MatchPlayWithPlay.class);
        }

        @Override
        public int encodedSize(MatchPlayWithPlay value) {
            // Must match encode field for field. Null singular fields add nothing, and the
            // repeated adapter sums one tagged entry per element, giving zero for an empty list.
            return (value.icon_background != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_background) : 0)
                    + (value.icon_corner != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_corner) : 0)
                    + (value.stage_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.stage_time) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
                    + (value.ext_desc != null ? HighLightText.ADAPTER.encodedSizeWithTag(5, value.ext_desc) : 0)
                    + HighLightText.ADAPTER.asRepeated().encodedSizeWithTag(6, value.score)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MatchPlayWithPlay value) throws IOException {
            if (value.icon_background != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_background);
            if (value.icon_corner != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_corner);
            if (value.stage_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.stage_time);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
            if (value.ext_desc != null) HighLightText.ADAPTER.encodeWithTag(writer, 5, value.ext_desc);
            // Writes one tag-6 record per element, in list order. Unknown fields go last, as raw
            // bytes that already carry their own tags.
            HighLightText.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.score);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MatchPlayWithPlay decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes, bounded by the token from
            // beginMessage, are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a scalar tag appears twice, the later value overwrites the earlier one,
                    // so the last value wins.
                    case 1: builder.icon_background(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.icon_corner(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.stage_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.ext_desc(HighLightText.ADAPTER.decode(reader)); break;
                    // Appends rather than sets, so tag-6 records accumulate in wire order, even
                    // when repeated or interleaved with other tags.
                    case 6: builder.score.add(HighLightText.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so encoding the decoded message again preserves it.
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
        public MatchPlayWithPlay redact(MatchPlayWithPlay value) {
            Builder builder = value.newBuilder();
            // Redaction reaches into the nested HighLightText values. The four strings stay as
            // they are, and all unknown fields are dropped.
            if (builder.ext_desc != null) builder.ext_desc = HighLightText.ADAPTER.redact(builder.ext_desc);
            Internal.redactElements(builder.score, HighLightText.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
