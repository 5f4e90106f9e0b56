/*
 * An immutable protobuf message holding eight optional string fields, a repeated list of
 * KVRecordMarkLabel entries, an optional INT32 and any fields it did not recognize. Instances come
 * from the Builder or from ProtoAdapter_KVRecordPoster.decode, which reads tags into a Builder and
 * calls build(); newBuilder copies a message back into a Builder for edits. Encoding writes each
 * non-null field under its tag in ascending tag order, then the saved unknown bytes, and
 * encodedSize must add up exactly the same pieces. A null scalar means the field is absent and is
 * skipped on the wire, while the list is never null once a message exists.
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

public final class KVRecordPoster extends Message<KVRecordPoster, KVRecordPoster.Builder> {
    /**
     * The constructor and builder do not apply these defaults. An unset string stays null and is
     * left off the wire rather than sent as an empty string.
     */
    public static final String DEFAULT_ACTION_URL = "";
    public static final String DEFAULT_CREATOR_HEAD = "";
    public static final String DEFAULT_CREATOR_NICK = "";
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_THIRD_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0L;

    /**
     * This single adapter instance is handed to the Message superclass and used for encoding,
     * decoding and redaction.
     */
    public static final ProtoAdapter<KVRecordPoster> ADAPTER = new ProtoAdapter_KVRecordPoster();

    /**
     * This default is not applied either: an unset video_duration stays null, not 0.
     */
    public static final Integer DEFAULT_VIDEO_DURATION = 0;

    /**
     * The wire layout is set by the tag numbers in these annotations, not by the order of the
     * fields in the class. These tags must match the numbers hard-coded in the adapter below.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)

    public final String action_url;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)

    public final String creator_head;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)

    public final String creator_nick;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)

    public final String image_url;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)

    public final String sub_title;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)

    public final String third_title;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)

    public final String title;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)

    public final Integer video_duration;


    /**
     * Each element is written as its own tag 6 entry, and decoding appends one element for every
     * tag 6 it sees.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.KVRecordMarkLabel#ADAPTER", label = WireField.Label.REPEATED, tag = 6)

    public final List<KVRecordMarkLabel> mark_label_list;


    /**
     * Convenience constructor for a message that has no unknown fields.
     */
    public KVRecordPoster(String title, String sub_title, String third_title, String image_url, String action_url, List<KVRecordMarkLabel> mark_label_list, String creator_nick, String creator_head, Integer video_duration) {
        this(title, sub_title, third_title, image_url, action_url, mark_label_list, creator_nick, creator_head, video_duration, ByteString.EMPTY);
    }


    @Override

    public boolean equals(Object obj) {
        // Returns early when the object is compared with itself, before the field-by-field
        // comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KVRecordPoster)) {
            return false;
        }
        KVRecordPoster poster = (KVRecordPoster) obj;
        // Unknown fields take part in equality, so two posters with the same known fields but
        // different unrecognized bytes are not equal. mark_label_list is compared without a null
        // check because the constructor rejects a null list.
        return unknownFields().equals(poster.unknownFields()) && Internal.equals(this.title, poster.title) && Internal.equals(this.sub_title, poster.sub_title) && Internal.equals(this.third_title, poster.third_title) && Internal.equals(this.image_url, poster.image_url) && Internal.equals(this.action_url, poster.action_url) && this.mark_label_list.equals(poster.mark_label_list) && Internal.equals(this.creator_nick, poster.creator_nick) && Internal.equals(this.creator_head, poster.creator_head) && Internal.equals(this.video_duration, poster.video_duration);
    }


    @Override

    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed. A poster whose hash really works out to 0 is recomputed on each call and gets
        // the same answer each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int durationHash = 0;
        // Each step multiplies the running total by 37 and adds the next field's hash, in tag
        // order 1 to 8, with null counting as 0; int overflow simply wraps. For example, with an
        // unknown-fields hash of 1 and a title hash of 2, the title step gives 1*37+2 = 39. The
        // trailing *37 leaves room for the video_duration term added below.
        int partialHash = ((((((((((((((((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37) + (this.third_title != null ? this.third_title.hashCode() : 0)) * 37) + (this.image_url != null ? this.image_url.hashCode() : 0)) * 37) + (this.action_url != null ? this.action_url.hashCode() : 0)) * 37) + this.mark_label_list.hashCode()) * 37) + (this.creator_nick != null ? this.creator_nick.hashCode() : 0)) * 37) + (this.creator_head != null ? this.creator_head.hashCode() : 0)) * 37;
        if (this.video_duration != null) {
            durationHash = this.video_duration.hashCode();
        }
        // Adds the last field's term. The same fields feed equals, so equal posters always produce
        // equal hashes.
        int result = partialHash + durationHash;
        this.hashCode = result;
        return result;
    }


    @Override

    public String toString() {
        // Each present field is appended with a leading ", " so that the first separator can be
        // overwritten at the end.
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.sub_title != null) {
            sb.append(", sub_title=");
            sb.append(this.sub_title);
        }
        if (this.third_title != null) {
            sb.append(", third_title=");
            sb.append(this.third_title);
        }
        if (this.image_url != null) {
            sb.append(", image_url=");
            sb.append(this.image_url);
        }
        if (this.action_url != null) {
            sb.append(", action_url=");
            sb.append(this.action_url);
        }
        // An empty list is treated as absent and left out of the string.
        if (!this.mark_label_list.isEmpty()) {
            sb.append(", mark_label_list=");
            sb.append(this.mark_label_list);
        }
        if (this.creator_nick != null) {
            sb.append(", creator_nick=");
            sb.append(this.creator_nick);
        }
        if (this.creator_head != null) {
            sb.append(", creator_head=");
            sb.append(this.creator_head);
        }
        if (this.video_duration != null) {
            sb.append(", video_duration=");
            sb.append(this.video_duration);
        }
        // Replaces the leading ", " with the class name and an opening brace. For example, a
        // poster with only title "A" builds ", title=A", which becomes KVRecordPoster{title=A}.
        // With no fields set the builder is empty; replace then clamps its end index and the
        // result is KVRecordPoster{}.
        StringBuilder replace = sb.replace(0, 2, "KVRecordPoster{");
        replace.append('}');
        return replace.toString();
    }

    public KVRecordPoster(String title, String sub_title, String third_title, String image_url, String action_url, List<KVRecordMarkLabel> mark_label_list, String creator_nick, String creator_head, Integer video_duration, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes that encode later appends.
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.third_title = third_title;
        this.image_url = image_url;
        this.action_url = action_url;
        // Internal.immutableCopyOf throws on a null list. That is why equals, hashCode, toString
        // and the adapter use mark_label_list without null checks.
        this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
        this.creator_nick = creator_nick;
        this.creator_head = creator_head;
        this.video_duration = video_duration;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.third_title = this.third_title;
        builder.image_url = this.image_url;
        builder.action_url = this.action_url;
        builder.mark_label_list = Internal.copyOf("mark_label_list", this.mark_label_list);
        builder.creator_nick = this.creator_nick;
        builder.creator_head = this.creator_head;
        builder.video_duration = this.video_duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * A mutable holder for the same fields; each setter returns the builder for chaining. build()
     * makes a new poster from the current values every time it is called.
     */
    public static final class Builder extends Message.Builder<KVRecordPoster, Builder> {
        public String action_url;
        public String creator_head;
        public String creator_nick;
        public String image_url;
        public List<KVRecordMarkLabel> mark_label_list;
        public String sub_title;
        public String third_title;
        public String title;
        public Integer video_duration;


        public Builder() {
            // Starts with an empty mutable list, so decode can append to it directly and build()
            // never passes null for the list.
            this.mark_label_list = Internal.newMutableList();
        }



        public Builder action_url(String action_url) {
            this.action_url = action_url;
            return this;
        }



        public Builder creator_head(String creator_head) {
            this.creator_head = creator_head;
            return this;
        }



        public Builder creator_nick(String creator_nick) {
            this.creator_nick = creator_nick;
            return this;
        }



        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }



        public Builder mark_label_list(List<KVRecordMarkLabel> list) {
            // A null list or a null element throws here, so bad input is reported at the setter
            // rather than at build(). The given list object itself is stored.
            Internal.checkElementsNotNull(list);
            this.mark_label_list = list;
            return this;
        }



        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }



        public Builder third_title(String third_title) {
            this.third_title = third_title;
            return this;
        }



        public Builder title(String title) {
            this.title = title;
            return this;
        }



        public Builder video_duration(Integer video_duration) {
            this.video_duration = video_duration;
            return this;
        }

        @Override

        public KVRecordPoster build() {
            // Passes the builder's list to the constructor, which makes the immutable version.
            // buildUnknownFields gathers any fields that were added as unknown.
            return new KVRecordPoster(this.title, this.sub_title, this.third_title, this.image_url, this.action_url, this.mark_label_list, this.creator_nick, this.creator_head, this.video_duration, super.buildUnknownFields());
        }
    }


    /**
     * Reads and writes KVRecordPoster in protobuf wire format. LENGTH_DELIMITED marks it as a
     * message-typed value when it is embedded in another message.
     */
    public static final class ProtoAdapter_KVRecordPoster extends ProtoAdapter<KVRecordPoster> {
        public ProtoAdapter_KVRecordPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, KVRecordPoster.class);
        }

        @Override 
        public int encodedSize(KVRecordPoster poster) {
            String title = poster.title;
            int size1 = title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, title) : 0;
            String subTitle = poster.sub_title;
            int size2 = size1 + (subTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, subTitle) : 0);
            String thirdTitle = poster.third_title;
            int size3 = size2 + (thirdTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, thirdTitle) : 0);
            String imageUrl = poster.image_url;
            int size4 = size3 + (imageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, imageUrl) : 0);
            String actionUrl = poster.action_url;
            // The repeated size is added with no null check, relying on the constructor's non-null
            // list; an empty list adds 0.
            int size5 = size4 + (actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, actionUrl) : 0) + KVRecordMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(6, poster.mark_label_list);
            String creatorNick = poster.creator_nick;
            int size6 = size5 + (creatorNick != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, creatorNick) : 0);
            String creatorHead = poster.creator_head;
            int size7 = size6 + (creatorHead != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, creatorHead) : 0);
            Integer videoDuration = poster.video_duration;
            return size7 + (videoDuration != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, videoDuration) : 0) + poster.unknownFields().size();
        }

        @Override 
        public void encode(ProtoWriter protoWriter, KVRecordPoster poster) throws IOException {
            String title = poster.title;
            if (title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, title);
            }
            String subTitle = poster.sub_title;
            if (subTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, subTitle);
            }
            String thirdTitle = poster.third_title;
            if (thirdTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, thirdTitle);
            }
            String imageUrl = poster.image_url;
            if (imageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, imageUrl);
            }
            String actionUrl = poster.action_url;
            if (actionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, actionUrl);
            }
            KVRecordMarkLabel.ADAPTER.asRepeated().encodeWithTag(protoWriter, 6, poster.mark_label_list);
            String creatorNick = poster.creator_nick;
            if (creatorNick != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, creatorNick);
            }
            String creatorHead = poster.creator_head;
            if (creatorHead != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, creatorHead);
            }
            Integer videoDuration = poster.video_duration;
            if (videoDuration != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 9, videoDuration);
            }
            // Unrecognized fields read earlier are written back unchanged after the known ones, so
            // decoding and re-encoding keeps data this class does not understand.
            protoWriter.writeBytes(poster.unknownFields());
        }

        @Override 
        public KVRecordPoster decode(ProtoReader protoReader) throws IOException {
            // Fields are gathered in a Builder because the message itself is immutable.
            Builder builder = new Builder();
            // beginMessage returns a token that must be passed to endMessage once nextTag reports
            // -1; this closes the message's bounds in the reader.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // -1 marks the end of this message's bytes; any other value is a field tag.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // When a scalar tag appears more than once, each occurrence overwrites
                            // the earlier value, so the last one wins.
                            builder.title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.sub_title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.third_title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.image_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.action_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            // Each tag 6 entry is decoded as one KVRecordMarkLabel and appended,
                            // which keeps the wire order.
                            builder.mark_label_list.add(KVRecordMarkLabel.ADAPTER.decode(protoReader));
                            break;
                        case 7:
                            builder.creator_nick(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 8:
                            builder.creator_head(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 9:
                            builder.video_duration(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        default:
                            // An unknown tag is read with the raw adapter for its wire encoding
                            // and kept in the builder, which lets encode write it back later.
                            FieldEncoding encoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override 
        public KVRecordPoster redact(KVRecordPoster poster) {
            // Works on a builder copy, so the poster passed in is not changed.
            Builder builder = poster.newBuilder();
            // Redacts each label in the builder's list with the label adapter. None of this
            // class's own fields are marked redacted, so they are kept as they are.
            Internal.redactElements(builder.mark_label_list, KVRecordMarkLabel.ADAPTER);
            // Unknown fields are dropped entirely from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
