/*
 * Immutable protobuf message with eight optional fields on tags 1 to 8: six strings, one bool at
 * tag 6 and one int32 at tag 8. It is built through the nested Builder and serialized by the
 * nested ProtoAdapter_Video held in ADAPTER. Decoding fills a Builder tag by tag, keeps
 * unrecognized tags as unknown fields and then calls build(). Encoding writes the known tags in
 * ascending order and appends the stored unknown bytes, so those fields survive a decode/encode
 * round trip. A field absent on the wire stays null, and every method here skips or treats null
 * fields alike.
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

public final class Video extends Message<Video, Video.Builder> {
    public static final ProtoAdapter<Video> ADAPTER = new ProtoAdapter_Video();

    /**
     * Default values for each field; the constructors, build() and decode leave an absent field
     * null rather than substituting these.
     */
    public static final Boolean DEFAULT_IS_SELECTED = false;
    public static final Integer DEFAULT_LAST_PAGE_CONDITION = 0;
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_IMAGE = "";
    public static final String DEFAULT_DURATION = "";
    public static final String DEFAULT_PLAY_COUNT = "";

    public static final String DEFAULT_UPLOAD_TIME = "";

    /**
     * The tag numbers in these annotations are the field's wire identity; encodedSize, encode and
     * the decode switch repeat them by hand, so renumbering a field means editing all four places
     * consistently.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String duration;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )

    public final String play_count;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_selected;

    @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String upload_time;

    @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer last_page_condition;

    public Video(String vid, String title, String image, String duration, String play_count, Boolean is_selected,
                 String upload_time, Integer last_page_condition) {
        // Convenience form for messages with no unknown fields; it delegates with
        // ByteString.EMPTY.
        this(vid, title, image, duration, play_count, is_selected, upload_time, last_page_condition, ByteString.EMPTY);
    }

    public Video(String vid, String title, String image, String duration, String play_count, Boolean is_selected,
                 String upload_time, Integer last_page_condition, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes, which unknownFields(),
        // equals, hashCode and encode read later.
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.title = title;
        this.image = image;
        this.duration = duration;
        this.play_count = play_count;
        this.is_selected = is_selected;
        this.upload_time = upload_time;
        this.last_page_condition = last_page_condition;
    }

    /**
     * Copies every field plus the unknown fields into a fresh Builder, so the copy can be altered
     * and rebuilt without touching this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = this.vid;
        builder.title = this.title;
        builder.image = this.image;
        builder.duration = this.duration;
        builder.play_count = this.play_count;
        builder.is_selected = this.is_selected;

        builder.upload_time = this.upload_time;
        builder.last_page_condition = this.last_page_condition;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Video)) {
            return false;
        } else {
            Video o = (Video)other;
            // Unknown fields take part in equality, so two messages with identical known fields
            // but different unrecognized tags are unequal. Internal.equals treats two nulls as
            // equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.vid, o.vid) && Internal.equals(this.title, o.title) && Internal.equals(this.image, o.image) && Internal.equals(this.duration, o.duration) && Internal.equals(this.play_count, o.play_count) && Internal.equals(this.is_selected, o.is_selected) && Internal.equals(this.upload_time, o.upload_time) && Internal.equals(this.last_page_condition, o.last_page_condition);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means "not computed yet". A
        // message whose hash really is 0 is therefore recomputed on every call, which still gives
        // the same answer because the fields are final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // and a null field adds 0. With all fields null, the result is the unknown-fields hash
            // times 37 to the eighth power, with int overflow wrapping.
            result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.image != null ? this.image.hashCode() : 0);
            result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
            result = result * 37 + (this.play_count != null ? this.play_count.hashCode() : 0);
            result = result * 37 + (this.is_selected != null ? this.is_selected.hashCode() : 0);
            result = result * 37 + (this.upload_time != null ? this.upload_time.hashCode() : 0);
            result = result * 37 + (this.last_page_condition != null ? this.last_page_condition.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", " separator, and only the first
        // separator is replaced at the end.
        StringBuilder builder = new StringBuilder();
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }

        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.image != null) {
            builder.append(", image=");
            builder.append(this.image);
        }

        if (this.duration != null) {
            builder.append(", duration=");
            builder.append(this.duration);
        }

        if (this.play_count != null) {
            builder.append(", play_count=");
            builder.append(this.play_count);
        }

        if (this.is_selected != null) {
            builder.append(", is_selected=");
            builder.append(this.is_selected);
        }

        if (this.upload_time != null) {
            builder.append(", upload_time=");
            builder.append(this.upload_time);
        }

        if (this.last_page_condition != null) {
            builder.append(", last_page_condition=");
            builder.append(this.last_page_condition);
        }

        // The first two characters are swapped for "Video{". For example, ", vid=a" becomes
        // "Video{vid=a}". When every field is null the buffer is empty, replace clamps its end to
        // length 0, and the result is "Video{}".
        return builder.replace(0, 2, "Video{").append('}').toString();
    }

    /**
     * Mutable staging object whose public fields mirror the message. Setters do no validation,
     * accept null and return this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<Video, Builder> {
        public String vid;

        public String title;

        public String image;

        public String duration;

        public String play_count;

        public Boolean is_selected;

        public String upload_time;

        public Integer last_page_condition;

        public Builder() {
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder play_count(String play_count) {
            this.play_count = play_count;
            return this;
        }

        public Builder is_selected(Boolean is_selected) {
            this.is_selected = is_selected;
            return this;
        }

        public Builder upload_time(String upload_time) {
            this.upload_time = upload_time;
            return this;
        }

        public Builder last_page_condition(Integer last_page_condition) {
            this.last_page_condition = last_page_condition;
            return this;
        }

        /**
         * Snapshots the current builder values together with any unknown fields collected through
         * addUnknownField. Later setter calls do not affect the returned Video.
         */
        public Video build() {
            return new Video(this.vid, this.title, this.image, this.duration, this.play_count, this.is_selected, this.upload_time, this.last_page_condition, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Video extends ProtoAdapter<Video> {
        public ProtoAdapter_Video() {
            // LENGTH_DELIMITED makes an embedding message write a Video as a length-prefixed byte
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, Video.class);
        }

        public int encodedSize(Video value) {
            // Must equal the byte count that encode writes. For example, vid "abc" alone costs 1
            // key byte, 1 length byte and 3 data bytes, 5 in total, plus the raw unknown-field
            // size.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0) + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.image) : 0) + (value.duration != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.duration) : 0) + (value.play_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.play_count) : 0) + (value.is_selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_selected) : 0) + (value.upload_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.upload_time) : 0) + (value.last_page_condition != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.last_page_condition) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Video value) throws IOException {
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }

            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }

            if (value.image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image);
            }

            if (value.duration != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.duration);
            }

            if (value.play_count != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.play_count);
            }

            if (value.is_selected != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_selected);
            }

            if (value.upload_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.upload_time);
            }

            if (value.last_page_condition != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.last_page_condition);
            }

            // Unknown fields go out verbatim after the known tags, preserving whatever a decode
            // did not recognize.
            writer.writeBytes(value.unknownFields());
        }

        public Video decode(ProtoReader reader) throws IOException {
            Video.Builder builder = new Video.Builder();
            // The token records the reader's state for this nested message and must be handed back
            // to endMessage once the tags run out.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // nextTag returns -1 at the end of this message's bytes. If a tag appears more
                // than once, the later value overwrites the earlier one through the builder
                // setter.
                while((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.image(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.duration(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.play_count(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.is_selected(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 7:
                            builder.upload_time(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.last_page_condition(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire
                            // encoding and kept as unknown fields rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                // Closes the message scope opened by beginMessage; the outer loop body therefore
                // runs only once.
                reader.endMessage(token);
                return builder.build();
            }
        }

        /**
         * Clears only the unknown fields and leaves all eight known fields unchanged.
         */
        public Video redact(Video value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
