/*
 * An immutable protobuf message that describes one followed user: profile strings, a numeric
 * follow state, a live flag and two enum statuses. Each value has its own tag number. The Builder
 * collects values and build() freezes them into a message. The nested adapter writes every
 * non-null field in tag order, then appends any preserved unknown bytes. Decoding reads tags into
 * a fresh Builder, and tags it does not recognise are carried along as unknown fields so they
 * survive re-encoding. newBuilder copies a message back into a Builder, and hashCode caches its
 * result in a field inherited from Message.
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

public final class FollowUserData extends Message<FollowUserData, FollowUserData.Builder> {
    /**
     * Empty-string fallbacks for the seven string fields; nothing in this class substitutes them
     * for null, so an absent field reads as null and callers choose whether to apply these.
     */
    public static final String DEFAULT_ACTOR_ID = "";

    public static final String DEFAULT_ACTOR_NAME = "";

    public static final String DEFAULT_FACE_IMAGE_URL = "";

    public static final String DEFAULT_HEAD_LOTTIE = "";

    public static final String DEFAULT_RECENT_FEED_KEY = "";

    public static final String DEFAULT_USER_IDENTIFICATION_DESC = "";

    public static final String DEFAULT_USER_IDENTIFICATION_ICON = "";

    private static final long serialVersionUID = 0L;

    /**
     * Single shared adapter handed to super in every constructor, so every instance encodes,
     * decodes and sizes itself through this one object.
     */
    public static final ProtoAdapter<FollowUserData> ADAPTER = new ProtoAdapter_FollowUserData();

    /**
     * Fallback values for the scalar fields, again only constants: decode leaves an absent
     * follow_state or live_status as null, not 0 or false.
     */
    public static final Integer DEFAULT_FOLLOW_STATE = 0;

    public static final Boolean DEFAULT_LIVE_STATUS = false;

    /**
     * Enum fallbacks point at each enum's UNSPECIFIED constant; as with the others, a missing
     * field stays null rather than taking this value.
     */
    public static final FollowUserAccountType DEFAULT_USER_ACCOUNT_TYPE = FollowUserAccountType.FOLLOW_USER_ACCOUNT_TYPE_UNSPECIFIED;

    public static final FollowStatus DEFAULT_SERVER_FOLLOW_STATUS = FollowStatus.FOLLOW_STATUS_UNSPECIFIED;

    /**
     * Tag numbers are the field identities on the wire, so renumbering a field makes previously
     * encoded bytes decode into the wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_identification_icon;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String recent_feed_key;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_identification_desc;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actor_name;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String face_image_url;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String actor_id;

    /**
     * Encoded as a protobuf varint, so a negative follow_state costs ten bytes on the wire under
     * the standard int32 encoding.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer follow_state;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean live_status;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String head_lottie;

    /**
     * Holds only values the enum adapter recognises; an unrecognised number found while decoding
     * goes to unknownFields instead and leaves this field unchanged.
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.FollowUserAccountType#ADAPTER"
    )
    public final FollowUserAccountType user_account_type;

    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.FollowStatus#ADAPTER"
    )
    public final FollowStatus server_follow_status;

    /**
     * Convenience form with no unknown fields, equivalent to passing ByteString.EMPTY to the full
     * constructor.
     */
    public FollowUserData(String user_identification_icon, String recent_feed_key, String user_identification_desc, String actor_name, String face_image_url, String actor_id, Integer follow_state, Boolean live_status, String head_lottie, FollowUserAccountType user_account_type, FollowStatus server_follow_status) {
        this(user_identification_icon, recent_feed_key, user_identification_desc, actor_name, face_image_url, actor_id, follow_state, live_status, head_lottie, user_account_type, server_follow_status, ByteString.EMPTY);
    }

    public FollowUserData(String user_identification_icon, String recent_feed_key, String user_identification_desc, String actor_name, String face_image_url, String actor_id, Integer follow_state, Boolean live_status, String head_lottie, FollowUserAccountType user_account_type, FollowStatus server_follow_status, ByteString unknownFields) {
        // Message keeps the adapter and the unknown bytes; each field below is stored as given,
        // including null.
        super(ADAPTER, unknownFields);
        this.user_identification_icon = user_identification_icon;
        this.recent_feed_key = recent_feed_key;
        this.user_identification_desc = user_identification_desc;
        this.actor_name = actor_name;
        this.face_image_url = face_image_url;
        this.actor_id = actor_id;
        this.follow_state = follow_state;
        this.live_status = live_status;
        this.head_lottie = head_lottie;
        this.user_account_type = user_account_type;
        this.server_follow_status = server_follow_status;
    }

    /**
     * Copies every field plus the unknown bytes, so build() on an untouched copy yields a message
     * equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_identification_icon = this.user_identification_icon;
        builder.recent_feed_key = this.recent_feed_key;
        builder.user_identification_desc = this.user_identification_desc;
        builder.actor_name = this.actor_name;
        builder.face_image_url = this.face_image_url;
        builder.actor_id = this.actor_id;
        builder.follow_state = this.follow_state;
        builder.live_status = this.live_status;
        builder.head_lottie = this.head_lottie;
        builder.user_account_type = this.user_account_type;
        builder.server_follow_status = this.server_follow_status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof FollowUserData)) {
            return false;
        } else {
            FollowUserData o = (FollowUserData)other;
            // Compares unknownFields first, then each field in tag order with null-safe
            // Internal.equals, so two messages with identical known fields but different preserved
            // unknown bytes are not equal.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.user_identification_icon, o.user_identification_icon)?false:(!Internal.equals(this.recent_feed_key, o.recent_feed_key)?false:(!Internal.equals(this.user_identification_desc, o.user_identification_desc)?false:(!Internal.equals(this.actor_name, o.actor_name)?false:(!Internal.equals(this.face_image_url, o.face_image_url)?false:(!Internal.equals(this.actor_id, o.actor_id)?false:(!Internal.equals(this.follow_state, o.follow_state)?false:(!Internal.equals(this.live_status, o.live_status)?false:(!Internal.equals(this.head_lottie, o.head_lottie)?false:(!Internal.equals(this.user_account_type, o.user_account_type)?false:Internal.equals(this.server_follow_status, o.server_follow_status)))))))))));
        }
    }

    public int hashCode() {
        // The inherited hashCode field is 0 until first computed; a message whose hash truly works
        // out to 0 is therefore recomputed on every call, with the same answer.
        int result = this.hashCode;
        if(result == 0) {
            // Polynomial fold with multiplier 37 that starts from the unknown bytes' hash and
            // wraps on int overflow; result briefly holds each field's own hash, with null
            // counting as 0, before it is added into result2.
            int result1 = this.unknownFields().hashCode() * 37;
            result = this.user_identification_icon != null?this.user_identification_icon.hashCode():0;
            int result2 = (result1 + result) * 37;
            result = this.recent_feed_key != null?this.recent_feed_key.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.user_identification_desc != null?this.user_identification_desc.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.actor_name != null?this.actor_name.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.face_image_url != null?this.face_image_url.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.actor_id != null?this.actor_id.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.follow_state != null?this.follow_state.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.live_status != null?this.live_status.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.head_lottie != null?this.head_lottie.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.user_account_type != null?this.user_account_type.hashCode():0;
            result2 = (result2 + result) * 37;
            result = this.server_follow_status != null?this.server_follow_status.hashCode():0;
            // The last field is added without a further multiply, giving u*37^11 + h1*37^10 + ...
            // + h10*37 + h11, where u is the unknown bytes' hash and h1..h11 are the field hashes
            // in tag order.
            result = result2 + result;
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", ", and only non-null fields appear;
        // unknown fields are never printed.
        StringBuilder builder = new StringBuilder();
        if(this.user_identification_icon != null) {
            builder.append(", user_identification_icon=").append(this.user_identification_icon);
        }

        if(this.recent_feed_key != null) {
            builder.append(", recent_feed_key=").append(this.recent_feed_key);
        }

        if(this.user_identification_desc != null) {
            builder.append(", user_identification_desc=").append(this.user_identification_desc);
        }

        if(this.actor_name != null) {
            builder.append(", actor_name=").append(this.actor_name);
        }

        if(this.face_image_url != null) {
            builder.append(", face_image_url=").append(this.face_image_url);
        }

        if(this.actor_id != null) {
            builder.append(", actor_id=").append(this.actor_id);
        }

        if(this.follow_state != null) {
            builder.append(", follow_state=").append(this.follow_state);
        }

        if(this.live_status != null) {
            builder.append(", live_status=").append(this.live_status);
        }

        if(this.head_lottie != null) {
            builder.append(", head_lottie=").append(this.head_lottie);
        }

        if(this.user_account_type != null) {
            builder.append(", user_account_type=").append(this.user_account_type);
        }

        if(this.server_follow_status != null) {
            builder.append(", server_follow_status=").append(this.server_follow_status);
        }

        // Replaces the first two characters, always a ", " when any field is set, with the class
        // prefix. Only actor_id="a" gives "FollowUserData{actor_id=a}", and with every field null
        // the end index is clipped to the empty length, giving "FollowUserData{}".
        return builder.replace(0, 2, "FollowUserData{").append('}').toString();
    }

    public static final class ProtoAdapter_FollowUserData extends ProtoAdapter<FollowUserData> {
        public ProtoAdapter_FollowUserData() {
            // LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte
            // block inside its parent.
            super(FieldEncoding.LENGTH_DELIMITED, FollowUserData.class);
        }

        /**
         * Sum of tag-plus-payload sizes for each non-null field plus the raw unknown byte count;
         * this must match exactly what encode writes, since a parent uses it as the length prefix.
         */
        public int encodedSize(FollowUserData value) {
            return (value.user_identification_icon != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_identification_icon):0) + (value.recent_feed_key != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.recent_feed_key):0) + (value.user_identification_desc != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_identification_desc):0) + (value.actor_name != null?ProtoAdapter.STRING.encodedSizeWithTag(4, value.actor_name):0) + (value.face_image_url != null?ProtoAdapter.STRING.encodedSizeWithTag(5, value.face_image_url):0) + (value.actor_id != null?ProtoAdapter.STRING.encodedSizeWithTag(6, value.actor_id):0) + (value.follow_state != null?ProtoAdapter.INT32.encodedSizeWithTag(7, value.follow_state):0) + (value.live_status != null?ProtoAdapter.BOOL.encodedSizeWithTag(8, value.live_status):0) + (value.head_lottie != null?ProtoAdapter.STRING.encodedSizeWithTag(9, value.head_lottie):0) + (value.user_account_type != null?FollowUserAccountType.ADAPTER.encodedSizeWithTag(10, value.user_account_type):0) + (value.server_follow_status != null?FollowStatus.ADAPTER.encodedSizeWithTag(11, value.server_follow_status):0) + value.unknownFields().size();
        }

        /**
         * Fields go out in ascending tag order and null ones are skipped entirely, so a null field
         * and an absent field give the same bytes.
         */
        public void encode(ProtoWriter writer, FollowUserData value) throws IOException {
            if(value.user_identification_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_identification_icon);
            }

            if(value.recent_feed_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.recent_feed_key);
            }

            if(value.user_identification_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_identification_desc);
            }

            if(value.actor_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.actor_name);
            }

            if(value.face_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.face_image_url);
            }

            if(value.actor_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.actor_id);
            }

            if(value.follow_state != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.follow_state);
            }

            if(value.live_status != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.live_status);
            }

            if(value.head_lottie != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.head_lottie);
            }

            if(value.user_account_type != null) {
                FollowUserAccountType.ADAPTER.encodeWithTag(writer, 10, value.user_account_type);
            }

            if(value.server_follow_status != null) {
                FollowStatus.ADAPTER.encodeWithTag(writer, 11, value.server_follow_status);
            }

            // Unknown bytes are written last and verbatim, which keeps fields from a newer schema
            // through a decode and re-encode cycle.
            writer.writeBytes(value.unknownFields());
        }

        public FollowUserData decode(ProtoReader reader) throws IOException {
            FollowUserData.Builder builder = new FollowUserData.Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // check that exactly this message's bytes were consumed.
            long token = reader.beginMessage();

            // Both loops are endless; the method leaves only by returning at the end marker or by
            // an IOException from the reader.
            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    // nextTag signals the end of this message's bytes with -1, and only then is
                    // the collected state built.
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // A tag seen twice calls the same setter again, so the last occurrence wins
                    // for every field here.
                    try {
                        switch(tag) {
                        case 1:
                            builder.user_identification_icon(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.recent_feed_key(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.user_identification_desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.actor_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.face_image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.actor_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.follow_state(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            builder.live_status(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 9:
                            builder.head_lottie(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.user_account_type(FollowUserAccountType.ADAPTER.decode(reader));
                            break;
                        case 11:
                            builder.server_follow_status(FollowStatus.ADAPTER.decode(reader));
                            break;
                        default:
                            // An unknown tag is read with its own wire encoding and stored raw
                            // under the same tag number, so it can be written back unchanged.
                            FieldEncoding e = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, e, e.rawProtoAdapter().decode(reader));
                        }
                    } catch (EnumConstantNotFoundException exception) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf((long)exception.value));
                    }
                }
            }
        }

        /**
         * Drops only the unknown fields; no known field is treated as sensitive, so every known
         * value passes through unchanged.
         */
        public FollowUserData redact(FollowUserData value) {
            FollowUserData.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area whose public fields mirror the message; setters return this for
     * chaining, and build() can be called repeatedly, each call making a new message from the
     * current values.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<FollowUserData, Builder> {
        public String actor_id;

        public String actor_name;

        public String face_image_url;

        public Integer follow_state;

        public String head_lottie;

        public Boolean live_status;

        public String recent_feed_key;

        public FollowStatus server_follow_status;

        public FollowUserAccountType user_account_type;

        public String user_identification_desc;

        public String user_identification_icon;

        public Builder() {
        }

        /**
         * Passing null clears the field, so it is left out of encoding, equality and toString.
         */
        public Builder actor_id(String actor_id) {
            this.actor_id = actor_id;
            return this;
        }

        public Builder actor_name(String actor_name) {
            this.actor_name = actor_name;
            return this;
        }

        public Builder face_image_url(String face_image_url) {
            this.face_image_url = face_image_url;
            return this;
        }

        /**
         * Accepts any Integer, including negatives; no range is enforced here or at decode.
         */
        public Builder follow_state(Integer follow_state) {
            this.follow_state = follow_state;
            return this;
        }

        public Builder head_lottie(String head_lottie) {
            this.head_lottie = head_lottie;
            return this;
        }

        /**
         * Null here means absent, which differs from false: false is still encoded under tag 8,
         * while null writes nothing.
         */
        public Builder live_status(Boolean live_status) {
            this.live_status = live_status;
            return this;
        }

        public Builder recent_feed_key(String recent_feed_key) {
            this.recent_feed_key = recent_feed_key;
            return this;
        }

        /**
         * Decode reaches this only for numbers FollowStatus recognises; others bypass the setter
         * and go to unknown fields.
         */
        public Builder server_follow_status(FollowStatus server_follow_status) {
            this.server_follow_status = server_follow_status;
            return this;
        }

        public Builder user_account_type(FollowUserAccountType user_account_type) {
            this.user_account_type = user_account_type;
            return this;
        }

        public Builder user_identification_desc(String user_identification_desc) {
            this.user_identification_desc = user_identification_desc;
            return this;
        }

        public Builder user_identification_icon(String user_identification_icon) {
            this.user_identification_icon = user_identification_icon;
            return this;
        }

        /**
         * Hands the current field values to the full constructor together with
         * buildUnknownFields(), which gathers fields added during decode or copied in by
         * newBuilder.
         */
        public FollowUserData build() {
            return new FollowUserData(this.user_identification_icon, this.recent_feed_key, this.user_identification_desc, this.actor_name, this.face_image_url, this.actor_id, this.follow_state, this.live_status, this.head_lottie, this.user_account_type, this.server_follow_status, this.buildUnknownFields());
        }
    }
}
