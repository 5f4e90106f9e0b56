/*
 * MaterialInfo is an immutable protobuf message that holds fourteen optional string fields under
 * tags 1 to 14: a cover URL, title texts, button texts, a forward URL, video ids, advertisement
 * ids and a timestamp. Instances are made directly through the constructors, or through Builder,
 * which newBuilder fills from an existing message. ProtoAdapter_MaterialInfo turns instances into
 * bytes and back, and decode goes through Builder as well. Every path treats null as "field
 * absent": absent fields are skipped by encode, encodedSize and toString. Tags the code does not
 * know are kept as unknown-field bytes, so they survive a decode, copy and encode round trip.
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

public final class MaterialInfo extends Message<MaterialInfo, MaterialInfo.Builder> {
    /**
     * A shared adapter instance. It is passed to the Message superclass in the constructor, so
     * every instance encodes and decodes through it.
     */
    public static final ProtoAdapter<MaterialInfo> ADAPTER = new ProtoAdapter_MaterialInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Each DEFAULT_ constant pairs with the field of the same name. Instances still hold null for
     * a missing field, and encode skips only nulls, so a null field and an empty-string field
     * differ on the wire: the empty string is written with its tag and a zero length.
     */
    public static final String DEFAULT_COVER_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_FORWARD_BUTTON_NAME = "";

    public static final String DEFAULT_QUIT_BUTTON_NAME = "";

    public static final String DEFAULT_FORWARD_URL = "";

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_ADVERTISEMENT_CHANNEL_ID = "";

    public static final String DEFAULT_ADVERTISEMENT_ACCOUNT_ID = "";

    public static final String DEFAULT_ADVERTISEMENT_CAMPAIGN_ID = "";

    public static final String DEFAULT_ADVERTISEMENT_GROUP_ID = "";

    public static final String DEFAULT_ADVERTISEMENT_CREATIVE_ID = "";

    public static final String DEFAULT_TIMESTAMP = "";

    /**
     * 封面图URL
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String cover_url;

    /**
     * 标题文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String title;

    /**
     * 副标题文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String sub_title;

    /**
     * 转去键文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String forward_button_name;

    /**
     * 退去键文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String quit_button_name;

    /**
     * 跳转链接URL
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String forward_url;

    /**
     * 视频vid
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String vid;

    /**
     * 视频cid
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String cid;

    /**
     * Tags 9 to 13 carry advertisement ids as opaque strings, and nothing here parses or checks
     * them. Tag numbers are part of the encoded format, so changing one makes old bytes decode
     * into the wrong field or into unknown fields.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String advertisement_channel_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String advertisement_account_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String advertisement_campaign_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String advertisement_group_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 13
    )
    public final String advertisement_creative_id;

    /**
     * The timestamp is carried as a string and is never parsed here, so any text is accepted and
     * round-trips unchanged.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 14
    )
    public final String timestamp;

    public MaterialInfo(String cover_url, String title, String sub_title,
                        String forward_button_name, String quit_button_name, String forward_url,
                        String vid, String cid, String advertisement_channel_id,
                        String advertisement_account_id, String advertisement_campaign_id,
                        String advertisement_group_id, String advertisement_creative_id,
                        String timestamp) {
        // This is the convenience form with no unknown fields, passing ByteString.EMPTY. It is the
        // normal choice when a message is built by hand rather than decoded.
        this(cover_url, title, sub_title, forward_button_name, quit_button_name, forward_url, vid, cid, advertisement_channel_id, advertisement_account_id, advertisement_campaign_id, advertisement_group_id, advertisement_creative_id, timestamp, ByteString.EMPTY);
    }

    public MaterialInfo(String cover_url, String title, String sub_title,
                        String forward_button_name, String quit_button_name, String forward_url,
                        String vid, String cid, String advertisement_channel_id,
                        String advertisement_account_id, String advertisement_campaign_id,
                        String advertisement_group_id, String advertisement_creative_id,
                        String timestamp, ByteString unknownFields) {
        // Java requires the superclass call to come first. It stores the adapter and the
        // unknown-field bytes that equals, hashCode, encode and newBuilder read later.
        super(ADAPTER, unknownFields);
        this.cover_url = cover_url;
        this.title = title;
        this.sub_title = sub_title;
        this.forward_button_name = forward_button_name;
        this.quit_button_name = quit_button_name;
        this.forward_url = forward_url;
        this.vid = vid;
        this.cid = cid;
        this.advertisement_channel_id = advertisement_channel_id;
        this.advertisement_account_id = advertisement_account_id;
        this.advertisement_campaign_id = advertisement_campaign_id;
        this.advertisement_group_id = advertisement_group_id;
        this.advertisement_creative_id = advertisement_creative_id;
        this.timestamp = timestamp;
    }

    /**
     * Copies every field reference and the unknown-field bytes into a fresh Builder. Calling
     * build() on it without changes therefore gives a message equal to this one, while setters on
     * the builder leave this instance untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cover_url = cover_url;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.forward_button_name = forward_button_name;
        builder.quit_button_name = quit_button_name;
        builder.forward_url = forward_url;
        builder.vid = vid;
        builder.cid = cid;
        builder.advertisement_channel_id = advertisement_channel_id;
        builder.advertisement_account_id = advertisement_account_id;
        builder.advertisement_campaign_id = advertisement_campaign_id;
        builder.advertisement_group_id = advertisement_group_id;
        builder.advertisement_creative_id = advertisement_creative_id;
        builder.timestamp = timestamp;
        // Without this line the copy would lose any tags that decode did not recognise, and
        // re-encoding would drop them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check is a shortcut. The instanceof test also returns false for null, so
        // equals(null) is false.
        if (other == this) return true;
        if (!(other instanceof MaterialInfo)) return false;
        MaterialInfo o = (MaterialInfo) other;
        // Unknown fields are compared first, so two messages with equal known fields are still
        // unequal if one carried extra unrecognised tags. Internal.equals treats two nulls as
        // equal, and a null as unequal to any string.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cover_url, o.cover_url)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(forward_button_name, o.forward_button_name)
                && Internal.equals(quit_button_name, o.quit_button_name)
                && Internal.equals(forward_url, o.forward_url)
                && Internal.equals(vid, o.vid)
                && Internal.equals(cid, o.cid)
                && Internal.equals(advertisement_channel_id, o.advertisement_channel_id)
                && Internal.equals(advertisement_account_id, o.advertisement_account_id)
                && Internal.equals(advertisement_campaign_id, o.advertisement_campaign_id)
                && Internal.equals(advertisement_group_id, o.advertisement_group_id)
                && Internal.equals(advertisement_creative_id, o.advertisement_creative_id)
                && Internal.equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        // The result is cached in the Message superclass field hashCode, where 0 means "not
        // computed yet". If a message truly hashes to 0, it is recomputed on every call, but the
        // result is the same each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null; int overflow simply wraps. For example, a running value r and a title hash
            // h give r*37+h. The fields are folded in the same order that equals compares them.
            result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (forward_button_name != null ? forward_button_name.hashCode() : 0);
            result = result * 37 + (quit_button_name != null ? quit_button_name.hashCode() : 0);
            result = result * 37 + (forward_url != null ? forward_url.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (advertisement_channel_id != null ? advertisement_channel_id.hashCode() : 0);
            result = result * 37 + (advertisement_account_id != null ? advertisement_account_id.hashCode() : 0);
            result = result * 37 + (advertisement_campaign_id != null ? advertisement_campaign_id.hashCode() : 0);
            result = result * 37 + (advertisement_group_id != null ? advertisement_group_id.hashCode() : 0);
            result = result * 37 + (advertisement_creative_id != null ? advertisement_creative_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended as ", name=value", and null fields are left out.
        StringBuilder builder = new StringBuilder();
        if (cover_url != null) builder.append(", cover_url=").append(cover_url);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (forward_button_name != null) builder.append(", forward_button_name=").append(forward_button_name);
        if (quit_button_name != null) builder.append(", quit_button_name=").append(quit_button_name);
        if (forward_url != null) builder.append(", forward_url=").append(forward_url);
        if (vid != null) builder.append(", vid=").append(vid);
        if (cid != null) builder.append(", cid=").append(cid);
        if (advertisement_channel_id != null) builder.append(", advertisement_channel_id=").append(advertisement_channel_id);
        if (advertisement_account_id != null) builder.append(", advertisement_account_id=").append(advertisement_account_id);
        if (advertisement_campaign_id != null) builder.append(", advertisement_campaign_id=").append(advertisement_campaign_id);
        if (advertisement_group_id != null) builder.append(", advertisement_group_id=").append(advertisement_group_id);
        if (advertisement_creative_id != null) builder.append(", advertisement_creative_id=").append(advertisement_creative_id);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        // The first two characters, the leading ", ", are replaced by "MaterialInfo{". For
        // example, if only title="A" is set, ", title=A" becomes "MaterialInfo{title=A}". If every
        // field is null the buffer is empty; replace clamps the end index, so the result is
        // "MaterialInfo{}".
        return builder.replace(0, 2, "MaterialInfo{").append('}').toString();
    }

    /**
     * Builder is a mutable holder. Its public fields can be set directly or through the chaining
     * setters, which return this. Setters do no checks, so null is accepted and means the field is
     * absent. One builder can call build() more than once.
     */
    public static final class Builder extends Message.Builder<MaterialInfo, Builder> {
        public String cover_url;

        public String title;

        public String sub_title;

        public String forward_button_name;

        public String quit_button_name;

        public String forward_url;

        public String vid;

        public String cid;

        public String advertisement_channel_id;

        public String advertisement_account_id;

        public String advertisement_campaign_id;

        public String advertisement_group_id;

        public String advertisement_creative_id;

        public String timestamp;

        /**
         * Every field starts as null, so a fresh builder builds a message with all fields absent.
         * It encodes to zero bytes apart from any unknown fields.
         */
        public Builder() {
        }

        /**
         * 封面图URL
         */
        public Builder cover_url(String cover_url) {
            this.cover_url = cover_url;
            return this;
        }

        /**
         * 标题文案
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 副标题文案
         */
        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        /**
         * 转去键文案
         */
        public Builder forward_button_name(String forward_button_name) {
            this.forward_button_name = forward_button_name;
            return this;
        }

        /**
         * 退去键文案
         */
        public Builder quit_button_name(String quit_button_name) {
            this.quit_button_name = quit_button_name;
            return this;
        }

        /**
         * 跳转链接URL
         */
        public Builder forward_url(String forward_url) {
            this.forward_url = forward_url;
            return this;
        }

        /**
         * 视频vid
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * 视频cid
         */
        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        /**
         * Like the setters above, this overwrites any earlier value. When decode meets the same
         * tag twice, the last value read is the one kept.
         */
        public Builder advertisement_channel_id(String advertisement_channel_id) {
            this.advertisement_channel_id = advertisement_channel_id;
            return this;
        }

        public Builder advertisement_account_id(String advertisement_account_id) {
            this.advertisement_account_id = advertisement_account_id;
            return this;
        }

        public Builder advertisement_campaign_id(String advertisement_campaign_id) {
            this.advertisement_campaign_id = advertisement_campaign_id;
            return this;
        }

        public Builder advertisement_group_id(String advertisement_group_id) {
            this.advertisement_group_id = advertisement_group_id;
            return this;
        }

        public Builder advertisement_creative_id(String advertisement_creative_id) {
            this.advertisement_creative_id = advertisement_creative_id;
            return this;
        }

        public Builder timestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * super.buildUnknownFields() gathers the bytes added through addUnknownField and
         * addUnknownFields, including those copied in by newBuilder. These go to the constructor
         * together with the fourteen fields.
         */
        @Override
        public MaterialInfo build() {
            return new MaterialInfo(cover_url, title, sub_title, forward_button_name, quit_button_name, forward_url, vid, cid, advertisement_channel_id, advertisement_account_id, advertisement_campaign_id, advertisement_group_id, advertisement_creative_id, timestamp, super.buildUnknownFields());
        }
    }

    /**
     * The adapter is declared LENGTH_DELIMITED because a MaterialInfo is written as a
     * length-prefixed byte block when it is nested in another message.
     */
    public static final class ProtoAdapter_MaterialInfo extends ProtoAdapter<MaterialInfo> {
        public ProtoAdapter_MaterialInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MaterialInfo.class);
        }

        @Override
        public int encodedSize(MaterialInfo value) {
            // The size must match exactly what encode writes. Both skip the same null fields and
            // both add the raw unknown-field bytes, so a change to one method must be mirrored in
            // the other. For example, title="ab" costs 4 bytes: a 1-byte key (2<<3|2=18), a 1-byte
            // length and 2 bytes of text. Every tag up to 14 fits in a one-byte key.
            return (value.cover_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cover_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.forward_button_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.forward_button_name) : 0)
                    + (value.quit_button_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.quit_button_name) : 0)
                    + (value.forward_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.forward_url) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.vid) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.cid) : 0)
                    + (value.advertisement_channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.advertisement_channel_id) : 0)
                    + (value.advertisement_account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.advertisement_account_id) : 0)
                    + (value.advertisement_campaign_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.advertisement_campaign_id) : 0)
                    + (value.advertisement_group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.advertisement_group_id) : 0)
                    + (value.advertisement_creative_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.advertisement_creative_id) : 0)
                    + (value.timestamp != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.timestamp) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MaterialInfo value) throws IOException {
            // Known fields are written in ascending tag order, and only the non-null ones are
            // written.
            if (value.cover_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cover_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.forward_button_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.forward_button_name);
            if (value.quit_button_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.quit_button_name);
            if (value.forward_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.forward_url);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.vid);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cid);
            if (value.advertisement_channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.advertisement_channel_id);
            if (value.advertisement_account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.advertisement_account_id);
            if (value.advertisement_campaign_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.advertisement_campaign_id);
            if (value.advertisement_group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.advertisement_group_id);
            if (value.advertisement_creative_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.advertisement_creative_id);
            if (value.timestamp != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.timestamp);
            // The unknown-field bytes are appended raw after all known fields, already in wire
            // form. Tags kept from an earlier decode therefore come out after tag 14, whatever
            // their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MaterialInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message ends in the stream. It must be
            // passed back to endMessage once the loop has finished.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, so the loop reads exactly
            // one message. Fields may arrive in any order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each known tag reads one string and stores it through the Builder setter,
                    // replacing any value from an earlier occurrence of the same tag.
                    case 1: builder.cover_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.forward_button_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.quit_button_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.forward_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.advertisement_channel_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.advertisement_account_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.advertisement_campaign_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.advertisement_group_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.advertisement_creative_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.timestamp(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For a tag with no case, the wire type is peeked and the matching raw
                        // adapter consumes the value, which keeps the reader aligned on the next
                        // field. The value is then kept with its tag and wire type as an unknown
                        // field, so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage checks the reader against the token and steps it past this message.
            // Skipping this call would leave a reader of an enclosing message out of step.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MaterialInfo redact(MaterialInfo value) {
            // No field here is marked as redacted, so all fourteen strings are kept and only the
            // unknown-field bytes are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
