/*
 * Holds one channel-list response as a Wire protobuf message: two repeated sub-message lists (tags
 * 1 and 2), four optional scalars and an optional Action (tags 3 to 7). Instances keep final
 * fields, and their lists are stored through Internal.immutableCopyOf. Changes go through Builder,
 * whose build() makes a new instance. The nested adapter writes fields in tag order and decodes by
 * looping over wire tags into a Builder. Tags it does not recognise are kept as raw unknown
 * fields, so they survive a decode and re-encode round trip.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class ChannelListResponse extends Message<ChannelListResponse, ChannelListResponse.Builder> {
    public static final ProtoAdapter<ChannelListResponse> ADAPTER = new ProtoAdapter_ChannelListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * The proto default values (empty string, 0). The adapter below never puts them into fields,
     * so an absent field reads as null on an instance rather than as one of these.
     */
    public static final String DEFAULT_DEFAULT_CHANNEL_ID = "";

    public static final Integer DEFAULT_SERVER_SORT_TYPE = 0;

    public static final Integer DEFAULT_AREA_TYPE = 0;

    public static final String DEFAULT_NAV_BUCKET_ID = "";

    /**
     * Repeated field: on the wire, each element is its own tag-1 record, and decode appends them
     * in the order they arrive.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChannelItem> channel_item_list;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelCategory#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ChannelCategory> category_list;

    /**
     * Optional scalar: null means "not present", and encode then writes nothing for tag 3. The
     * same applies to the other boxed and object fields below.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer server_sort_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String default_channel_id;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer area_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nav_bucket_id;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.modules.vb.pbdata.Action#ADAPTER"
    )
    public final Action action;

    public ChannelListResponse(
            List<ChannelItem> channel_item_list, List<ChannelCategory> category_list,
            Integer server_sort_type, String default_channel_id, Integer area_type,
            String nav_bucket_id, Action action) {
        // Convenience form for callers with no unknown fields to carry; it uses an empty byte
        // string.
        this(channel_item_list, category_list, server_sort_type, default_channel_id, area_type,
                nav_bucket_id, action, ByteString.EMPTY);
    }

    public ChannelListResponse(
            List<ChannelItem> channel_item_list, List<ChannelCategory> category_list,
            Integer server_sort_type, String default_channel_id, Integer area_type,
            String nav_bucket_id, Action action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores a copy that cannot be modified, so later changes to the caller's list, or to a
        // builder's list, do not reach this message.
        this.channel_item_list = Internal.immutableCopyOf("channel_item_list", channel_item_list);
        this.category_list = Internal.immutableCopyOf("category_list", category_list);
        this.server_sort_type = server_sort_type;
        this.default_channel_id = default_channel_id;
        this.area_type = area_type;
        this.nav_bucket_id = nav_bucket_id;
        this.action = action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copies, so editing the builder leaves this instance
        // untouched.
        builder.channel_item_list = Internal.copyOf("channel_item_list", channel_item_list);
        builder.category_list = Internal.copyOf("category_list", category_list);
        builder.server_sort_type = server_sort_type;
        builder.default_channel_id = default_channel_id;
        builder.area_type = area_type;
        builder.nav_bucket_id = nav_bucket_id;
        builder.action = action;
        // Carries unknown tags over, so a builder made from a decoded message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelListResponse)) return false;
        ChannelListResponse o = (ChannelListResponse) other;
        // Unknown fields take part in equality: two messages with equal known fields but different
        // unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && channel_item_list.equals(o.channel_item_list)
                && category_list.equals(o.category_list)
                && Internal.equals(server_sort_type, o.server_sort_type)
                && Internal.equals(default_channel_id, o.default_channel_id)
                && Internal.equals(area_type, o.area_type)
                && Internal.equals(nav_bucket_id, o.nav_bucket_id)
                && Internal.equals(action, o.action);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning "not yet computed". A
        // message whose real hash is 0 is recomputed on every call, which still gives the same
        // value.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step folds in one field with multiplier 37. For example, empty unknown fields
            // and lists and only area_type=3 give
            // ((((((u*37+l1)*37+l2)*37+0)*37+0)*37+3)*37+0)*37+0.
            result = result * 37 + channel_item_list.hashCode();
            result = result * 37 + category_list.hashCode();
            result = result * 37 + (server_sort_type != null ? server_sort_type.hashCode() : 0);
            result = result * 37 + (default_channel_id != null ? default_channel_id.hashCode() : 0);
            result = result * 37 + (area_type != null ? area_type.hashCode() : 0);
            result = result * 37 + (nav_bucket_id != null ? nav_bucket_id.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-empty lists and non-null fields are printed, each prefixed by ", ".
        if (!channel_item_list.isEmpty()) {
            builder.append(", channel_item_list=");
            builder.append(channel_item_list);
        }
        if (!category_list.isEmpty()) {
            builder.append(", category_list=");
            builder.append(category_list);
        }
        if (server_sort_type != null) {
            builder.append(", server_sort_type=");
            builder.append(server_sort_type);
        }
        if (default_channel_id != null) {
            builder.append(", default_channel_id=");
            builder.append(default_channel_id);
        }
        if (area_type != null) {
            builder.append(", area_type=");
            builder.append(area_type);
        }
        if (nav_bucket_id != null) {
            builder.append(", nav_bucket_id=");
            builder.append(nav_bucket_id);
        }
        if (action != null) {
            builder.append(", action=");
            builder.append(action);
        }
        // Swaps the leading ", " for the class name. For example, only area_type=3 gives
        // "ChannelListResponse{area_type=3}", and an all-empty message gives
        // "ChannelListResponse{}" because replace clamps its end index to the length.
        return builder.replace(0, 2, "ChannelListResponse{").append('}').toString();
    }

    /**
     * Mutable staging area for a ChannelListResponse. The list fields have no setters, so callers
     * add to them directly.
     */
    public static final class Builder extends Message.Builder<ChannelListResponse, Builder> {
        public List<ChannelItem> channel_item_list;

        public List<ChannelCategory> category_list;

        public Integer server_sort_type;

        public String default_channel_id;

        public Integer area_type;

        public String nav_bucket_id;

        public Action action;

        public Builder() {
            // Lists start empty and mutable, which decode relies on when it appends elements.
            channel_item_list = Internal.newMutableList();
            category_list = Internal.newMutableList();
        }

        public Builder setServerSortType(Integer server_sort_type) {
            this.server_sort_type = server_sort_type;
            return this;
        }

        public Builder setDefaultChannelId(String default_channel_id) {
            this.default_channel_id = default_channel_id;
            return this;
        }

        public Builder setAreaType(Integer area_type) {
            this.area_type = area_type;
            return this;
        }

        public Builder setNavBucketId(String nav_bucket_id) {
            this.nav_bucket_id = nav_bucket_id;
            return this;
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public ChannelListResponse build() {
            // The constructor copies the lists, so this builder can keep being edited or reused
            // after build() without affecting the result.
            return new ChannelListResponse(channel_item_list, category_list, server_sort_type,
                    default_channel_id, area_type, nav_bucket_id, action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChannelListResponse extends ProtoAdapter<ChannelListResponse> {
        ProtoAdapter_ChannelListResponse() {
            // LENGTH_DELIMITED is how this message is framed when it is nested inside another
            // message's field.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelListResponse.class);
        }

        @Override
        public int encodedSize(ChannelListResponse value) {
            // The total must equal the number of bytes encode writes. Null optionals and empty
            // lists each add 0, and the unknown bytes are counted at their raw size because encode
            // copies them verbatim.
            return ChannelItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channel_item_list)
                    + ChannelCategory.ADAPTER.asRepeated().encodedSizeWithTag(2, value.category_list)
                    + (value.server_sort_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.server_sort_type) : 0)
                    + (value.default_channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.default_channel_id) : 0)
                    + (value.area_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.area_type) : 0)
                    + (value.nav_bucket_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.nav_bucket_id) : 0)
                    + (value.action != null ? Action.ADAPTER.encodedSizeWithTag(7, value.action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelListResponse value) throws IOException {
            // Known fields go out in tag order 1 to 7, then the unknown bytes. Protobuf readers
            // accept fields in any order, so this order only fixes the byte layout.
            ChannelItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channel_item_list);
            ChannelCategory.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.category_list);
            if (value.server_sort_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.server_sort_type);
            }
            if (value.default_channel_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.default_channel_id);
            }
            if (value.area_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.area_type);
            }
            if (value.nav_bucket_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.nav_bucket_id);
            }
            if (value.action != null) {
                Action.ADAPTER.encodeWithTag(writer, 7, value.action);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, so nextTag stops at its
            // end and does not run into an enclosing message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                // Repeated tags append on each occurrence. For the single-valued tags 3 to 7, a
                // later occurrence overwrites an earlier one, so the last value wins.
                case 1: builder.channel_item_list.add(ChannelItem.ADAPTER.decode(reader)); break;
                case 2: builder.category_list.add(ChannelCategory.ADAPTER.decode(reader)); break;
                case 3: builder.setServerSortType(ProtoAdapter.INT32.decode(reader)); break;
                case 4: builder.setDefaultChannelId(ProtoAdapter.STRING.decode(reader)); break;
                case 5: builder.setAreaType(ProtoAdapter.INT32.decode(reader)); break;
                case 6: builder.setNavBucketId(ProtoAdapter.STRING.decode(reader)); break;
                case 7: builder.setAction(Action.ADAPTER.decode(reader)); break;
                default: {
                    // An unrecognised tag is read raw according to its wire encoding and stored
                    // with that encoding, so it can be written back unchanged.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelListResponse redact(ChannelListResponse value) {
            // Starts from a copy, so the input message is not altered.
            Builder builder = value.newBuilder();
            // Each nested element is replaced by its own adapter's redacted form. The scalar
            // fields are not changed.
            Internal.redactElements(builder.channel_item_list, ChannelItem.ADAPTER);
            Internal.redactElements(builder.category_list, ChannelCategory.ADAPTER);
            if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
