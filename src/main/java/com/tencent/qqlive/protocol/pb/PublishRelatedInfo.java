/*
 * An immutable Wire protocol-buffer message holding one optional nested StarInfo (tag 1), one
 * optional string (tag 4) and seven repeated nested-message lists (tags 2, 3 and 5 to 9).
 * Instances are made either through the Builder, whose mutable lists are filled one by one, or
 * through the constructors, which freeze every list into an immutable copy. The nested adapter
 * writes fields in tag order and reads them back into a fresh Builder. It keeps unrecognized tags
 * as unknown fields, so a decode followed by an encode does not drop them. The cached hash code is
 * the only state that changes after construction.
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
 * Field declarations follow neither tag order nor constructor order; the tag numbers in the
 * annotations are what fix the wire layout, so reordering these declarations changes nothing on
 * the wire.
 */
public final class PublishRelatedInfo extends Message<PublishRelatedInfo, PublishRelatedInfo.Builder> {
    /**
     * A single shared adapter instance. It is passed to the superclass in every constructor and is
     * what the Wire runtime uses to serialize this type.
     */
    public static final ProtoAdapter<PublishRelatedInfo> ADAPTER = new ProtoAdapter_PublishRelatedInfo();
    /**
     * Neither the constructors nor the Builder apply this default: an unset vipLevelIcon stays
     * null, and a null value is what makes encode skip tag 4.
     */
    public static final String DEFAULT_VIPLEVELICON = "";
    private static final long serialVersionUID = 0;
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.PublishActorInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<PublishActorInfo> actors;
    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.OvertImageContent#ADAPTER", label = WireField.Label.REPEATED)
    public final List<OvertImageContent> image_contents;
    @WireField(tag = 9, adapter = "com.tencent.qqlive.protocol.pb.InteractInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<InteractInfo> interact_infos;
    @WireField(tag = 7, adapter = "com.tencent.qqlive.protocol.pb.EmojiItemInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<EmojiItemInfo> emoji_infos;
    /**
     * The only singular message field; it may be null, in which case encode, encodedSize and
     * toString all skip it.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.StarInfo#ADAPTER")
    public final StarInfo star_info;
    @WireField(tag = 8, adapter = "com.tencent.qqlive.protocol.pb.OvertTimePointContent#ADAPTER", label = WireField.Label.REPEATED)
    public final List<OvertTimePointContent> time_point_infos;
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.TopicBaseInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<TopicBaseInfo> topics;
    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.OvertUserContent#ADAPTER", label = WireField.Label.REPEATED)
    public final List<OvertUserContent> user_infos;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vipLevelIcon;

    /**
     * Delegates with an empty unknown-fields payload, for callers building a message from known
     * fields only.
     */
    public PublishRelatedInfo(StarInfo star_info, List<PublishActorInfo> actors, List<TopicBaseInfo> topics, String vipLevelIcon, List<OvertUserContent> user_infos, List<OvertImageContent> image_contents, List<EmojiItemInfo> emoji_infos, List<OvertTimePointContent> time_point_infos, List<InteractInfo> interact_infos) {
        this(star_info, actors, topics, vipLevelIcon, user_infos, image_contents, emoji_infos, time_point_infos, interact_infos, ByteString.EMPTY);
    }

    public PublishRelatedInfo(StarInfo star_info, List<PublishActorInfo> actors, List<TopicBaseInfo> topics, String vipLevelIcon, List<OvertUserContent> user_infos, List<OvertImageContent> image_contents, List<EmojiItemInfo> emoji_infos, List<OvertTimePointContent> time_point_infos, List<InteractInfo> interact_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.star_info = star_info;
        // Each list is frozen into its own immutable copy, so later changes to the list that was
        // passed in, such as a Builder's, do not reach this message.
        this.actors = Internal.immutableCopyOf("actors", actors);
        this.topics = Internal.immutableCopyOf("topics", topics);
        this.vipLevelIcon = vipLevelIcon;
        this.user_infos = Internal.immutableCopyOf("user_infos", user_infos);
        this.image_contents = Internal.immutableCopyOf("image_contents", image_contents);
        this.emoji_infos = Internal.immutableCopyOf("emoji_infos", emoji_infos);
        this.time_point_infos = Internal.immutableCopyOf("time_point_infos", time_point_infos);
        this.interact_infos = Internal.immutableCopyOf("interact_infos", interact_infos);
    }

    /**
     * Returns a Builder seeded with mutable copies of every list, so adding to or removing from
     * the Builder's lists never alters this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.star_info = this.star_info;
        builder.actors = Internal.copyOf("actors", this.actors);
        builder.topics = Internal.copyOf("topics", this.topics);
        builder.vipLevelIcon = this.vipLevelIcon;
        builder.user_infos = Internal.copyOf("user_infos", this.user_infos);
        builder.image_contents = Internal.copyOf("image_contents", this.image_contents);
        builder.emoji_infos = Internal.copyOf("emoji_infos", this.emoji_infos);
        builder.time_point_infos = Internal.copyOf("time_point_infos", this.time_point_infos);
        builder.interact_infos = Internal.copyOf("interact_infos", this.interact_infos);
        // Carries the unrecognized tags over as well, so a message edited through its Builder and
        // rebuilt still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality. Two messages with identical known fields but different
     * unrecognized bytes are therefore unequal, and list fields compare element by element in
     * order.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishRelatedInfo)) {
            return false;
        }
        PublishRelatedInfo o = (PublishRelatedInfo) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.star_info, o.star_info) && this.actors.equals(o.actors) && this.topics.equals(o.topics) && Internal.equals(this.vipLevelIcon, o.vipLevelIcon) && this.user_infos.equals(o.user_infos) && this.image_contents.equals(o.image_contents) && this.emoji_infos.equals(o.emoji_infos) && this.time_point_infos.equals(o.time_point_infos) && this.interact_infos.equals(o.interact_infos)) {
            return true;
        }
        return false;
    }

    /**
     * The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
     * message whose real hash is 0 is recomputed on every call, which is harmless because the
     * fields are immutable.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the fields in tag order with multiplier 37, starting from the unknown-fields hash.
        // With only star_info set and hashing to 5 and empty unknown fields hashing to h, the
        // first step gives h*37+5, and each later empty list adds its own list hash after another
        // multiplication by 37.
        int hashCode = (((((((((((((((((unknownFields().hashCode() * 37) + (this.star_info != null ? this.star_info.hashCode() : 0)) * 37) + this.actors.hashCode()) * 37) + this.topics.hashCode()) * 37) + (this.vipLevelIcon != null ? this.vipLevelIcon.hashCode() : 0)) * 37) + this.user_infos.hashCode()) * 37) + this.image_contents.hashCode()) * 37) + this.emoji_infos.hashCode()) * 37) + this.time_point_infos.hashCode()) * 37) + this.interact_infos.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Every present field appends a part beginning with ", ". Null singulars and empty lists are
     * left out entirely rather than printed as empty.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.star_info != null) {
            builder.append(", star_info=");
            builder.append(this.star_info);
        }
        if (!this.actors.isEmpty()) {
            builder.append(", actors=");
            builder.append(this.actors);
        }
        if (!this.topics.isEmpty()) {
            builder.append(", topics=");
            builder.append(this.topics);
        }
        if (this.vipLevelIcon != null) {
            builder.append(", vipLevelIcon=");
            builder.append(this.vipLevelIcon);
        }
        if (!this.user_infos.isEmpty()) {
            builder.append(", user_infos=");
            builder.append(this.user_infos);
        }
        if (!this.image_contents.isEmpty()) {
            builder.append(", image_contents=");
            builder.append(this.image_contents);
        }
        if (!this.emoji_infos.isEmpty()) {
            builder.append(", emoji_infos=");
            builder.append(this.emoji_infos);
        }
        if (!this.time_point_infos.isEmpty()) {
            builder.append(", time_point_infos=");
            builder.append(this.time_point_infos);
        }
        if (!this.interact_infos.isEmpty()) {
            builder.append(", interact_infos=");
            builder.append(this.interact_infos);
        }
        // Swaps the leading ", " of the first part for the type name. When nothing was appended
        // the buffer is empty, replace clamps its end index to 0, and the result is
        // "PublishRelatedInfo{}".
        StringBuilder replace = builder.replace(0, 2, "PublishRelatedInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * A mutable accumulator. Its list fields are public so that decode can append to them
     * directly; build copies everything into a new immutable message.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PublishRelatedInfo, Builder> {
        /**
         * Each list starts as an empty mutable list, so decode can call add on the first
         * occurrence of a tag without a null check.
         */
        public List<PublishActorInfo> actors = Internal.newMutableList();
        public List<OvertImageContent> image_contents = Internal.newMutableList();
        public List<InteractInfo> interact_infos = Internal.newMutableList();
        public List<EmojiItemInfo> emoji_infos = Internal.newMutableList();
        public StarInfo star_info;
        public List<OvertTimePointContent> time_point_infos = Internal.newMutableList();
        public List<TopicBaseInfo> topics = Internal.newMutableList();
        public List<OvertUserContent> user_infos = Internal.newMutableList();
        public String vipLevelIcon;

        public Builder star_info(StarInfo star_info) {
            this.star_info = star_info;
            return this;
        }

        /**
         * Stores the caller's list itself rather than a copy, after rejecting null elements.
         * Changes the caller makes to it before build are still picked up, and so are later adds
         * by decode on this Builder.
         */
        public Builder actors(List<PublishActorInfo> actors) {
            Internal.checkElementsNotNull(actors);
            this.actors = actors;
            return this;
        }

        public Builder topics(List<TopicBaseInfo> topics) {
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        public Builder vipLevelIcon(String vipLevelIcon) {
            this.vipLevelIcon = vipLevelIcon;
            return this;
        }

        public Builder user_infos(List<OvertUserContent> user_infos) {
            Internal.checkElementsNotNull(user_infos);
            this.user_infos = user_infos;
            return this;
        }

        public Builder image_contents(List<OvertImageContent> image_contents) {
            Internal.checkElementsNotNull(image_contents);
            this.image_contents = image_contents;
            return this;
        }

        public Builder emoji_infos(List<EmojiItemInfo> emoji_infos) {
            Internal.checkElementsNotNull(emoji_infos);
            this.emoji_infos = emoji_infos;
            return this;
        }

        public Builder time_point_infos(List<OvertTimePointContent> time_point_infos) {
            Internal.checkElementsNotNull(time_point_infos);
            this.time_point_infos = time_point_infos;
            return this;
        }

        public Builder interact_infos(List<InteractInfo> interact_infos) {
            Internal.checkElementsNotNull(interact_infos);
            this.interact_infos = interact_infos;
            return this;
        }

        /**
         * The constructor copies every list, so reusing or modifying this Builder after build does
         * not affect messages already built.
         */
        public PublishRelatedInfo build() {
            return new PublishRelatedInfo(this.star_info, this.actors, this.topics, this.vipLevelIcon, this.user_infos, this.image_contents, this.emoji_infos, this.time_point_infos, this.interact_infos, super.buildUnknownFields());
        }
    }

    /**
     * Messages are encoded as length-delimited fields when nested inside another message.
     */
    public static final class ProtoAdapter_PublishRelatedInfo extends ProtoAdapter<PublishRelatedInfo> {
        public ProtoAdapter_PublishRelatedInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishRelatedInfo.class);
        }

        /**
         * Must add up exactly the bytes encode writes, using the same tags and the same null
         * checks. Empty repeated lists contribute 0 bytes, and the unknown-fields bytes are
         * counted as-is.
         */
        public int encodedSize(PublishRelatedInfo value) {
            return (value.star_info != null ? StarInfo.ADAPTER.encodedSizeWithTag(1, value.star_info) : 0) + PublishActorInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.actors) + TopicBaseInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topics) + (value.vipLevelIcon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vipLevelIcon) : 0) + OvertUserContent.ADAPTER.asRepeated().encodedSizeWithTag(5, value.user_infos) + OvertImageContent.ADAPTER.asRepeated().encodedSizeWithTag(6, value.image_contents) + EmojiItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.emoji_infos) + OvertTimePointContent.ADAPTER.asRepeated().encodedSizeWithTag(8, value.time_point_infos) + InteractInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.interact_infos) + value.unknownFields().size();
        }

        /**
         * Writes tags 1 through 9 in ascending order. Each repeated element is written as its own
         * tagged field, and the preserved unknown bytes are appended last.
         */
        public void encode(ProtoWriter writer, PublishRelatedInfo value) throws IOException {
            if (value.star_info != null) {
                StarInfo.ADAPTER.encodeWithTag(writer, 1, value.star_info);
            }
            PublishActorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.actors);
            TopicBaseInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topics);
            if (value.vipLevelIcon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vipLevelIcon);
            }
            OvertUserContent.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.user_infos);
            OvertImageContent.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.image_contents);
            EmojiItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.emoji_infos);
            OvertTimePointContent.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.time_point_infos);
            InteractInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.interact_infos);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of this message, then builds. Each
         * occurrence of a repeated tag appends one element, so input carrying tag 2 twice yields
         * two actors. A singular tag seen twice keeps the later value: for tag 4 sent as "a" then
         * "b", vipLevelIcon ends up "b".
         */
        public PublishRelatedInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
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
                        builder.star_info(StarInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.actors.add(PublishActorInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.topics.add(TopicBaseInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.vipLevelIcon(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.user_infos.add(OvertUserContent.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.image_contents.add(OvertImageContent.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.emoji_infos.add(EmojiItemInfo.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.time_point_infos.add(OvertTimePointContent.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.interact_infos.add(InteractInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any tag outside 1 to 9 is read with the raw adapter for its wire
                        // encoding and stored on the Builder. This keeps unrecognized fields so
                        // they are written back out by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Works on a Builder copy, so the input message is left unchanged. Nested messages are
         * redacted through their own adapters; vipLevelIcon is passed through untouched.
         */
        public PublishRelatedInfo redact(PublishRelatedInfo value) {
            Builder builder = value.newBuilder();
            if (builder.star_info != null) {
                builder.star_info = StarInfo.ADAPTER.redact(builder.star_info);
            }
            // Replaces each element of the Builder's list with its redacted form in place. This is
            // possible because newBuilder handed the Builder mutable copies rather than the
            // message's own immutable lists.
            Internal.redactElements(builder.actors, PublishActorInfo.ADAPTER);
            Internal.redactElements(builder.topics, TopicBaseInfo.ADAPTER);
            Internal.redactElements(builder.user_infos, OvertUserContent.ADAPTER);
            Internal.redactElements(builder.image_contents, OvertImageContent.ADAPTER);
            Internal.redactElements(builder.emoji_infos, EmojiItemInfo.ADAPTER);
            Internal.redactElements(builder.time_point_infos, OvertTimePointContent.ADAPTER);
            Internal.redactElements(builder.interact_infos, InteractInfo.ADAPTER);
            // Unknown fields are dropped from the redacted result, since their contents cannot be
            // inspected field by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
