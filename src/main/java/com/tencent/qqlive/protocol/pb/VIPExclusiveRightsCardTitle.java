/*
 * Holds an immutable protobuf message made of four optional strings, a repeated string list and a
 * nested Operation, and converts it to and from the wire format through the Wire runtime. The
 * adapter's decode collects tags 1 to 6 into a Builder. It appends each tag 3 occurrence to the
 * list and keeps any other tag as raw bytes. build then hands everything to the constructor, which
 * stores an immutable copy of the list. encode writes the fields in tag order followed by the
 * unknown bytes, and encodedSize must total exactly those bytes. newBuilder gives an editable
 * copy, which redact uses to drop unknown fields and redact the Operation.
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

public final class VIPExclusiveRightsCardTitle extends Message<VIPExclusiveRightsCardTitle, VIPExclusiveRightsCardTitle.Builder> {
    public static final ProtoAdapter<VIPExclusiveRightsCardTitle> ADAPTER = new ProtoAdapter_VIPExclusiveRightsCardTitle();
    private static final long serialVersionUID = 0;
    /**
     * No code shown here reads the DEFAULT_ constants; an absent string field stays null.
     */
    public static final String DEFAULT_RIGHT_TEXT_HIDE = "";
    public static final String DEFAULT_RIGHT_TEXT_NORMAL = "";
    public static final String DEFAULT_TITLE_HIDE = "";
    public static final String DEFAULT_TITLE_NORMAL = "";
    /**
     * These tags must match decode's case numbers and the tags written by encode and encodedSize.
     * Tag order runs title_hide (1), right_text_hide (2), title_carousel_hide (3), title_normal
     * (4), right_text_normal (5), action_right_text (6).
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
        tag = 6
    )
    public final Operation action_right_text;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String right_text_hide;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 5
    )
    public final String right_text_normal;
    /**
     * equals, hashCode and toString use this list without a null check, so it must be non-null
     * once constructed. An empty list means no tag 3 was present, and each element travels as its
     * own tag 3 record.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        tag = 3
    )
    public final List<String> title_carousel_hide;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String title_hide;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4
    )
    public final String title_normal;

    public VIPExclusiveRightsCardTitle(String type, String rightTextHide, List<String> titleCarouselHide, String titleNormal, String rightTextNormal, Operation actionRightText) {
        this(type, rightTextHide, titleCarouselHide, titleNormal, rightTextNormal, actionRightText, ByteString.EMPTY);
    }

    /**
     * The first parameter, type, becomes title_hide. The list goes through
     * Internal.immutableCopyOf, so later changes to the caller's list or a builder's list do not
     * reach this message. The other fields are stored unchecked and may be null.
     */
    public VIPExclusiveRightsCardTitle(String type, String rightTextHide, List<String> titleCarouselHide, String titleNormal, String rightTextNormal, Operation actionRightText, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title_hide = type;
        this.right_text_hide = rightTextHide;
        this.title_carousel_hide = Internal.immutableCopyOf("title_carousel_hide", titleCarouselHide);
        this.title_normal = titleNormal;
        this.right_text_normal = rightTextNormal;
        this.action_right_text = actionRightText;
    }

    /**
     * Internal.copyOf gives the builder its own list to add to without touching this instance's
     * list. The other fields, including the Operation reference, are assigned directly.
     */
    @Override
    public Builder newBuilder() {
        Builder type = new Builder();
        type.title_hide = this.title_hide;
        type.right_text_hide = this.right_text_hide;
        type.title_carousel_hide = Internal.copyOf("title_carousel_hide", this.title_carousel_hide);
        type.title_normal = this.title_normal;
        type.right_text_normal = this.right_text_normal;
        type.action_right_text = this.action_right_text;
        type.addUnknownFields(this.unknownFields());
        return type;
    }

    /**
     * The list is compared with List.equals, which requires the same elements in the same order,
     * so ["a","b"] and ["b","a"] make two titles unequal. Unknown fields are compared first, as
     * with the other fields.
     */
    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof VIPExclusiveRightsCardTitle)) {
            return false;
        } else {
            VIPExclusiveRightsCardTitle title = (VIPExclusiveRightsCardTitle)other;
            return !this.unknownFields().equals(title.unknownFields())?false:(!Internal.equals(this.title_hide, title.title_hide)?false:(!Internal.equals(this.right_text_hide, title.right_text_hide)?false:(!this.title_carousel_hide.equals(title.title_carousel_hide)?false:(!Internal.equals(this.title_normal, title.title_normal)?false:(!Internal.equals(this.right_text_normal, title.right_text_normal)?false:Internal.equals(this.action_right_text, title.action_right_text))))));
        }
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed. Let u be
     * the unknown-field hash and h1 to h6 the field hashes in tag order, with 0 for a null field
     * and the list's own hashCode for tag 3. The result is then
     * ((((((u*37+h1)*37+h2)*37+h3)*37+h4)*37+h5)*37+h6).
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            int partial;
            int hash = this.unknownFields().hashCode() * 37;
            if(this.title_hide != null) {
                partial = this.title_hide.hashCode();
            } else {
                partial = 0;
            }

            hash = (hash + partial) * 37;
            if(this.right_text_hide != null) {
                partial = this.right_text_hide.hashCode();
            } else {
                partial = 0;
            }

            // Both partial and hash are reused as accumulator and field hash from here on, but
            // each step still adds one field and multiplies by 37. The list needs no null check;
            // by the List contract an empty list hashes to 1.
            partial = ((hash + partial) * 37 + this.title_carousel_hide.hashCode()) * 37;
            if(this.title_normal != null) {
                hash = this.title_normal.hashCode();
            } else {
                hash = 0;
            }

            hash = (partial + hash) * 37;
            if(this.right_text_normal != null) {
                partial = this.right_text_normal.hashCode();
            } else {
                partial = 0;
            }

            partial = (hash + partial) * 37;
            if(this.action_right_text != null) {
                hash = this.action_right_text.hashCode();
            } else {
                hash = 0;
            }

            hash = partial + hash;
            this.hashCode = hash;
            result = hash;
        }

        return result;
    }

    /**
     * An empty list is left out just as null fields are. With title_hide "T" and list ["x"], the
     * buffer ", title_hide=T, title_carousel_hide=[x]" becomes
     * "VIPExclusiveRightsCardTitle{title_hide=T, title_carousel_hide=[x]}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.title_hide != null) {
            builder.append(", title_hide=");
            builder.append(this.title_hide);
        }

        if(this.right_text_hide != null) {
            builder.append(", right_text_hide=");
            builder.append(this.right_text_hide);
        }

        if(!this.title_carousel_hide.isEmpty()) {
            builder.append(", title_carousel_hide=");
            builder.append(this.title_carousel_hide);
        }

        if(this.title_normal != null) {
            builder.append(", title_normal=");
            builder.append(this.title_normal);
        }

        if(this.right_text_normal != null) {
            builder.append(", right_text_normal=");
            builder.append(this.right_text_normal);
        }

        if(this.action_right_text != null) {
            builder.append(", action_right_text=");
            builder.append(this.action_right_text);
        }

        StringBuilder wrapped = builder.replace(0, 2, "VIPExclusiveRightsCardTitle{");
        wrapped.append('}');
        return wrapped.toString();
    }

    public static final class ProtoAdapter_VIPExclusiveRightsCardTitle extends ProtoAdapter<VIPExclusiveRightsCardTitle> {
        public ProtoAdapter_VIPExclusiveRightsCardTitle() {
            // LENGTH_DELIMITED because a nested message is written as a length-prefixed run of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VIPExclusiveRightsCardTitle.class);
        }

        @Override
        public VIPExclusiveRightsCardTitle decode(ProtoReader reader) throws IOException {
            VIPExclusiveRightsCardTitle.Builder builder = new VIPExclusiveRightsCardTitle.Builder();
            // The token must be handed to endMessage after the loop, which limits reading to this
            // message's bytes. nextTag returns -1 at the end.
            long token = reader.beginMessage();

            long tag;
            while((tag = reader.nextTag()) != -1L) {
                switch((int)tag) {
                case 1:
                    builder.title_hide(ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.right_text_hide(ProtoAdapter.STRING.decode(reader));
                    break;
                // Tag 3 appends rather than replaces, so three tag 3 records in the input give a
                // three-element list in arrival order. A repeated single-valued tag instead
                // overwrites, and the last value wins.
                case 3:
                    builder.title_carousel_hide.add(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.title_normal(ProtoAdapter.STRING.decode(reader));
                    break;
                case 5:
                    builder.right_text_normal(ProtoAdapter.STRING.decode(reader));
                    break;
                case 6:
                    builder.action_right_text(Operation.ADAPTER.decode(reader));
                    break;
                default:
                    // An unrecognised tag is read with the raw adapter for its wire type and kept
                    // on the builder, so it survives into unknownFields and is written out again
                    // by encode.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    Object value = encoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField((int)tag, encoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Must equal the bytes encode writes. It sums the non-null single fields with size and
         * total taking turns as the running sum, then adds the list and the raw unknown bytes.
         */
        @Override
        public int encodedSize(VIPExclusiveRightsCardTitle title) {
            int size;
            if(title.title_hide != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, title.title_hide);
            } else {
                size = 0;
            }

            int total = size;
            if(title.right_text_hide != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(2, title.right_text_hide);
            }

            size = total;
            if(title.title_normal != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(4, title.title_normal);
            }

            total = size;
            if(title.right_text_normal != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(5, title.right_text_normal);
            }

            size = total;
            if(title.action_right_text != null) {
                size = total + Operation.ADAPTER.encodedSizeWithTag(6, title.action_right_text);
            }

            // The repeated size is added last although encode writes tag 3 third; the total is the
            // same. For ["ab","c"] it counts two tagged entries, one per element, and an empty
            // list adds 0.
            return size + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, title.title_carousel_hide) + title.unknownFields().size();
        }

        /**
         * Works on a builder copy, so the original is untouched. Only action_right_text has a
         * nested adapter to redact; the strings and the list are kept, and unknown fields are
         * dropped.
         */
        @Override
        public VIPExclusiveRightsCardTitle redact(VIPExclusiveRightsCardTitle title) {
            VIPExclusiveRightsCardTitle.Builder builder = title.newBuilder();
            if(builder.action_right_text != null) {
                builder.action_right_text = Operation.ADAPTER.redact(builder.action_right_text);
            }

            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, VIPExclusiveRightsCardTitle title) throws IOException {
            if(title.title_hide != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, title.title_hide);
            }

            if(title.right_text_hide != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, title.right_text_hide);
            }

            // Written without a null check or an emptiness check: the repeated adapter writes one
            // tag 3 record per element and nothing for an empty list, which keeps output in tag
            // order 1 to 6.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, title.title_carousel_hide);
            if(title.title_normal != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, title.title_normal);
            }

            if(title.right_text_normal != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, title.right_text_normal);
            }

            if(title.action_right_text != null) {
                Operation.ADAPTER.encodeWithTag(writer, 6, title.action_right_text);
            }

            // Unknown bytes go last and unchanged, after every known tag.
            writer.writeBytes(title.unknownFields());
        }
    }

    /**
     * Mutable counterpart with public fields, filled by decode and newBuilder. The setters return
     * this for chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VIPExclusiveRightsCardTitle, VIPExclusiveRightsCardTitle.Builder> {
        public Operation action_right_text;
        public String right_text_hide;
        public String right_text_normal;
        public List<String> title_carousel_hide;
        public String title_hide;
        public String title_normal;

        /**
         * Starts with an empty mutable list so that decode can call add on it directly.
         */
        public Builder() {
            this.title_carousel_hide = Internal.newMutableList();
        }

        public VIPExclusiveRightsCardTitle.Builder action_right_text(Operation action_right_text) {
            this.action_right_text = action_right_text;
            return this;
        }

        @Override
        public VIPExclusiveRightsCardTitle build() {
            // Arguments follow the constructor's order, title_hide first. The constructor makes
            // its own immutable copy of the list, so editing this builder after build does not
            // alter the message.
            return new VIPExclusiveRightsCardTitle(this.title_hide, this.right_text_hide, this.title_carousel_hide, this.title_normal, this.right_text_normal, this.action_right_text, super.buildUnknownFields());
        }

        public VIPExclusiveRightsCardTitle.Builder right_text_hide(String right_text_hide) {
            this.right_text_hide = right_text_hide;
            return this;
        }

        public VIPExclusiveRightsCardTitle.Builder right_text_normal(String right_text_normal) {
            this.right_text_normal = right_text_normal;
            return this;
        }

        /**
         * Checks the elements with Internal.checkElementsNotNull, then keeps the given list itself
         * rather than a copy. The copy is made only when build calls the constructor.
         */
        public VIPExclusiveRightsCardTitle.Builder title_carousel_hide(List<String> title_carousel_hide) {
            Internal.checkElementsNotNull(title_carousel_hide);
            this.title_carousel_hide = title_carousel_hide;
            return this;
        }

        public VIPExclusiveRightsCardTitle.Builder title_hide(String title_hide) {
            this.title_hide = title_hide;
            return this;
        }

        public VIPExclusiveRightsCardTitle.Builder title_normal(String title_normal) {
            this.title_normal = title_normal;
            return this;
        }
    }
}
