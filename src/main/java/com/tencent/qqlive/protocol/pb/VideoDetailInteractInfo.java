/*
 * Holds one protobuf message with six optional fields and converts it to and from protobuf wire
 * bytes through the Wire library. Callers build instances with Builder, whose build() passes every
 * builder field to the full constructor; newBuilder goes the other way, so an existing message can
 * be edited into a new one. The nested adapter, exposed as ADAPTER and handed to the superclass,
 * counts encoded size, encodes, decodes and redacts; decode fills a fresh Builder tag by tag and
 * ends in build(). Tags the adapter does not recognise are kept as unknown fields and written back
 * out by encode, so they survive a decode/encode round trip.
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

/**
 * Instances are immutable: every field is final and set once in the constructor, and a null field
 * means its tag was absent.
 */
public final class VideoDetailInteractInfo extends Message<VideoDetailInteractInfo, VideoDetailInteractInfo.Builder> {
    private static final long serialVersionUID = 0;
    /**
     * Handed to Message by the constructor; messages that embed this one name it in their
     * WireField annotations, the way the fields below name Poster#ADAPTER and Operation#ADAPTER.
     */
    public static final ProtoAdapter<VideoDetailInteractInfo> ADAPTER = new ProtoAdapter_VideoDetailInteractInfo();
    /**
     * Proto defaults for the three scalar fields; the constructor does not apply them, so an
     * absent field stays null and a reader must substitute the default itself.
     */
    public static final Integer DEFAULT_INTERACT_TYPE = 0;
    public static final String DEFAULT_INTERACT_H5_URL = "";
    public static final Boolean DEFAULT_HIDE_STORY_LINE = false;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 6)
    public final Boolean hide_story_line;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String interact_h5_url;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER", tag = 3)
    public final Poster interact_poster;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 4)
    public final Operation operation;

    /**
     * Repeated tag 5: one entry per occurrence on the wire, kept in order; equals, hashCode and
     * toString call methods on it without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 5)
    public final List<String> jump_mask_data_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer interact_type;

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public VideoDetailInteractInfo(String interact_h5_url, Integer interact_type, Poster interact_poster, Operation operation, List<String> jump_mask_data_key, Boolean hide_story_line) {
        this(interact_h5_url, interact_type, interact_poster, operation, jump_mask_data_key, hide_story_line, ByteString.EMPTY);
    }

    public VideoDetailInteractInfo(String interact_h5_url, Integer interact_type, Poster interact_poster, Operation operation, List<String> jump_mask_data_key, Boolean hide_story_line, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.interact_h5_url = interact_h5_url;
        this.interact_type = interact_type;
        this.interact_poster = interact_poster;
        this.operation = operation;
        // Unlike the other fields, the list goes through Internal.immutableCopyOf, labelled with
        // the field name for Wire's error messages; the null-free reads in equals, hashCode and
        // toString rely on this yielding a list.
        this.jump_mask_data_key = Internal.immutableCopyOf("jump_mask_data_key", jump_mask_data_key);
        this.hide_story_line = hide_story_line;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.interact_h5_url = this.interact_h5_url;
        builder.interact_type = this.interact_type;
        builder.interact_poster = this.interact_poster;
        builder.operation = this.operation;
        // Internal.copyOf gives the builder its own mutable list, so entries added to the builder
        // do not change this message's list.
        builder.jump_mask_data_key = Internal.copyOf("jump_mask_data_key", this.jump_mask_data_key);
        builder.hide_story_line = this.hide_story_line;
        // Carries the unrecognised tags over so that build() reattaches them to the new message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoDetailInteractInfo)) {
            return false;
        }
        VideoDetailInteractInfo o = (VideoDetailInteractInfo) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognised tags are unequal; Internal.equals treats two nulls as equal, and
        // the list uses plain equals because it is never null here.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.interact_h5_url, o.interact_h5_url) && Internal.equals(this.interact_type, o.interact_type) && Internal.equals(this.interact_poster, o.interact_poster) && Internal.equals(this.operation, o.operation) && this.jump_mask_data_key.equals(o.jump_mask_data_key) && Internal.equals(this.hide_story_line, o.hide_story_line);
    }

    @Override
    public int hashCode() {
        // hashCode is Message's cache field, where 0 means not yet computed.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0; for example, partial hashes 1 and 2 combine to 1*37 + 2 = 39.
            int result2 = unknownFields().hashCode() * 37;
            String str = this.interact_h5_url;
            int hashCode = 0;
            int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 37;
            Integer num = this.interact_type;
            int result4 = (result3 + (num != null ? num.hashCode() : 0)) * 37;
            Poster poster = this.interact_poster;
            int result5 = (result4 + (poster != null ? poster.hashCode() : 0)) * 37;
            Operation operation = this.operation;
            int result6 = ((((result5 + (operation != null ? operation.hashCode() : 0)) * 37) + this.jump_mask_data_key.hashCode()) * 37) + (this.hide_story_line != null ? this.hide_story_line.hashCode() : 0);
            // A computed hash of 0 is stored as 0, which still reads as uncomputed, so such a
            // message recomputes its hash on every call.
            if (result6 != 0) {
                hashCode = result6;
            }
            this.hashCode = hashCode;
            return hashCode;
        }
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field appends a piece that begins with ", "; the first such prefix is
        // overwritten after the last field.
        if (this.interact_h5_url != null) {
            builder.append(", interact_h5_url=");
            builder.append(this.interact_h5_url);
        }
        if (this.interact_type != null) {
            builder.append(", interact_type=");
            builder.append(this.interact_type);
        }
        if (this.interact_poster != null) {
            builder.append(", interact_poster=");
            builder.append(this.interact_poster);
        }
        if (this.operation != null) {
            builder.append(", operation=");
            builder.append(this.operation);
        }
        // An empty list is left out, just as a null field is.
        if (!this.jump_mask_data_key.isEmpty()) {
            builder.append(", jump_mask_data_key=");
            builder.append(this.jump_mask_data_key);
        }
        if (this.hide_story_line != null) {
            builder.append(", hide_story_line=");
            builder.append(this.hide_story_line);
        }
        // Overwrites the leading ", " with the class name and a brace. StringBuilder.replace
        // clamps the end to the length, so with nothing set the result is
        // VideoDetailInteractInfo{}; with only interact_type = 3, ", interact_type=3" becomes
        // VideoDetailInteractInfo{interact_type=3}.
        StringBuilder replace = builder.replace(0, 2, "VideoDetailInteractInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<VideoDetailInteractInfo, Builder> {
        public Boolean hide_story_line;
        public String interact_h5_url;
        public Poster interact_poster;
        public Integer interact_type;
        public Operation operation;
        /**
         * Starts as a mutable list so that decode can append repeated entries directly without
         * going through the setter.
         */
        public List<String> jump_mask_data_key = Internal.newMutableList();

        public Builder interact_h5_url(String interact_h5_url) {
            this.interact_h5_url = interact_h5_url;
            return this;
        }

        public Builder interact_type(Integer interact_type) {
            this.interact_type = interact_type;
            return this;
        }

        public Builder interact_poster(Poster interact_poster) {
            this.interact_poster = interact_poster;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder jump_mask_data_key(List<String> jump_mask_data_key) {
            // Has Wire check the list for null elements; the caller's list object is then stored
            // as is, so later changes to it by the caller show up in the next build().
            Internal.checkElementsNotNull(jump_mask_data_key);
            this.jump_mask_data_key = jump_mask_data_key;
            return this;
        }

        public Builder hide_story_line(Boolean hide_story_line) {
            this.hide_story_line = hide_story_line;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public VideoDetailInteractInfo build() {
            // buildUnknownFields collects the fields added during decode or carried over by
            // newBuilder.
            return new VideoDetailInteractInfo(this.interact_h5_url, this.interact_type, this.interact_poster, this.operation, this.jump_mask_data_key, this.hide_story_line, buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VideoDetailInteractInfo extends ProtoAdapter<VideoDetailInteractInfo> {
        public ProtoAdapter_VideoDetailInteractInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VideoDetailInteractInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(VideoDetailInteractInfo value) {
            int i;
            String str = value.interact_h5_url;
            // The total must equal the bytes encode writes: an absent field adds 0, the list adds
            // one tagged string per entry (0 when empty), and unknown fields add their raw byte
            // length.
            int encodedSizeWithTag = (str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, str) : 0) + (value.interact_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.interact_type) : 0) + (value.interact_poster != null ? Poster.ADAPTER.encodedSizeWithTag(3, value.interact_poster) : 0) + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(4, value.operation) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.jump_mask_data_key);
            if (value.hide_story_line != null) {
                i = ProtoAdapter.BOOL.encodedSizeWithTag(6, value.hide_story_line);
            } else {
                i = 0;
            }
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, VideoDetailInteractInfo value) throws IOException {
            // Fields go out in tag order 1 to 6, each only when non-null, followed by the raw
            // unknown-field bytes.
            if (value.interact_h5_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.interact_h5_url);
            }
            if (value.interact_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interact_type);
            }
            if (value.interact_poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 3, value.interact_poster);
            }
            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 4, value.operation);
            }
            // Writes one tag-5 string per entry; an empty list writes nothing, so no null check is
            // needed.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.jump_mask_data_key);
            if (value.hide_story_line != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.hide_story_line);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public VideoDetailInteractInfo redact(VideoDetailInteractInfo value) {
            // Nested Poster and Operation are redacted by their own adapters and unknown fields
            // are dropped; the string, number, list and boolean fields pass through unchanged
            // because none is marked for redaction.
            Builder builder = value.newBuilder();
            if (builder.interact_poster != null) {
                builder.interact_poster = Poster.ADAPTER.redact(builder.interact_poster);
            }
            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public VideoDetailInteractInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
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
                        builder.interact_h5_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.interact_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.interact_poster(Poster.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.operation(Operation.ADAPTER.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 occurrence appends one string, keeping wire order.
                        builder.jump_mask_data_key.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.hide_story_line(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unrecognised tag: the value is read in its raw wire encoding and kept on
                        // the builder, so encode later writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
        }
    }
}
