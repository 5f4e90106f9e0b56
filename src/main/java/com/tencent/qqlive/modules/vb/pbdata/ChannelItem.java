/*
 * Defines an immutable protobuf message for one channel entry, serialized with the Wire library.
 * Callers create a ChannelItem through the nested Builder or the constructors, and newBuilder
 * copies an existing item back into a Builder for changes. The private adapter does all the
 * encoding and decoding. Decode reads tags into a Builder and then calls build. Encode writes each
 * set field in tag order, followed by any unknown bytes, and encodedSize must add up to exactly
 * what encode writes. Nested messages such as NavItemConfig are encoded, decoded and redacted
 * through their own ADAPTER fields.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ChannelItem extends Message<ChannelItem, ChannelItem.Builder> {
    /**
     * Each constructor passes this to the Message superclass, so encoding an instance through the
     * inherited Message methods goes through this adapter.
     */
    public static final ProtoAdapter<ChannelItem> ADAPTER = new ChannelItemAdapter();

    public static final Integer DEFAULT_IS_FIX_POS = 0;

    public static final Long DEFAULT_CREATED_TIME = 0L;

    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TYPE = "";

    public static final String DEFAULT_ICON_URL = "";

    /**
     * The tag numbers are the fields' identities on the wire and must agree with encode, decode
     * and encodedSize below. Renumbering one makes data written earlier decode into the wrong
     * field or land among the unknown fields.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.modules.vb.pbdata.NavItemConfig#ADAPTER")
    public final NavItemConfig nav_item_config;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer is_fix_pos;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long created_time;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String type;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_url;

    /**
     * Unlike the other fields, this list is never null after construction, which is why equals,
     * hashCode and toString use it without a null check.
     */
    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> category_list;

    @WireField(tag = 9, adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInfo#ADAPTER")
    public final ChannelInfo channel_info;

    @WireField(tag = 10, adapter = "com.tencent.qqlive.modules.vb.pbdata.SearchConfig#ADAPTER")
    public final SearchConfig search_config;

    @WireField(tag = 11, adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInsertItem#ADAPTER")
    public final ChannelInsertItem channel_insert_item;

    @WireField(tag = 12, adapter = "com.tencent.qqlive.modules.vb.pbdata.PageReportData#ADAPTER")
    public final PageReportData page_report_data;

    @WireField(tag = 13, adapter = "com.tencent.qqlive.modules.vb.pbdata.RequestConfig#ADAPTER")
    public final RequestConfig request_config;

    /**
     * Convenience constructor for an item with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public ChannelItem(String id, String title, NavItemConfig nav_item_config, Integer is_fix_pos, Long created_time, String type, String icon_url, List<String> category_list, ChannelInfo channel_info, SearchConfig search_config, ChannelInsertItem channel_insert_item, PageReportData page_report_data, RequestConfig request_config) {
        this(id, title, nav_item_config, is_fix_pos, created_time, type, icon_url, category_list, channel_info, search_config, channel_insert_item, page_report_data, request_config, ByteString.EMPTY);
    }

    public ChannelItem(String id, String title, NavItemConfig nav_item_config, Integer is_fix_pos, Long created_time, String type, String icon_url, List<String> category_list, ChannelInfo channel_info, SearchConfig search_config, ChannelInsertItem channel_insert_item, PageReportData page_report_data, RequestConfig request_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.title = title;
        this.nav_item_config = nav_item_config;
        this.is_fix_pos = is_fix_pos;
        this.created_time = created_time;
        this.type = type;
        this.icon_url = icon_url;
        // Wire's immutableCopyOf stores an unmodifiable copy, so later changes to the caller's or
        // a Builder's list do not alter this message.
        this.category_list = com.squareup.wire.internal.Internal.immutableCopyOf("category_list", category_list);
        this.channel_info = channel_info;
        this.search_config = search_config;
        this.channel_insert_item = channel_insert_item;
        this.page_report_data = page_report_data;
        this.request_config = request_config;
    }

    /**
     * Seeds a Builder with every field and the unknown bytes of this message, so calling build on
     * an unchanged Builder yields an equal item.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.title = title;
        builder.navItemConfig = nav_item_config;
        builder.isFixPos = is_fix_pos;
        builder.createdTime = created_time;
        builder.type = type;
        builder.iconUrl = icon_url;
        // copyOf gives the Builder its own mutable list, because category_list is immutable and
        // the Builder's list is appended to directly.
        builder.categoryList = com.squareup.wire.internal.Internal.copyOf("category_list", category_list);
        builder.channelInfo = channel_info;
        builder.searchConfig = search_config;
        builder.channelInsertItem = channel_insert_item;
        builder.pageReportData = page_report_data;
        builder.requestConfig = request_config;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two items are equal only if their unknown fields match as well as all thirteen known fields.
     * So an item that carried an extra tag from a newer sender is not equal to one without it.
     * Nested messages are compared through their own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelItem)) return false;
        ChannelItem o = (ChannelItem) other;
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(id, o.id)
                && com.squareup.wire.internal.Internal.equals(title, o.title)
                && com.squareup.wire.internal.Internal.equals(nav_item_config, o.nav_item_config)
                && com.squareup.wire.internal.Internal.equals(is_fix_pos, o.is_fix_pos)
                && com.squareup.wire.internal.Internal.equals(created_time, o.created_time)
                && com.squareup.wire.internal.Internal.equals(type, o.type)
                && com.squareup.wire.internal.Internal.equals(icon_url, o.icon_url)
                && category_list.equals(o.category_list)
                && com.squareup.wire.internal.Internal.equals(channel_info, o.channel_info)
                && com.squareup.wire.internal.Internal.equals(search_config, o.search_config)
                && com.squareup.wire.internal.Internal.equals(channel_insert_item, o.channel_insert_item)
                && com.squareup.wire.internal.Internal.equals(page_report_data, o.page_report_data)
                && com.squareup.wire.internal.Internal.equals(request_config, o.request_config);
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed; a message
     * whose hash comes out as 0 recomputes on every call. Each field folds in as result*37 +
     * fieldHash, with null counting as 0. For two fields a and b this gives (u*37 + a)*37 + b,
     * where u is the unknown-fields hash.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (nav_item_config != null ? nav_item_config.hashCode() : 0);
            result = result * 37 + (is_fix_pos != null ? is_fix_pos.hashCode() : 0);
            result = result * 37 + (created_time != null ? created_time.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + category_list.hashCode();
            result = result * 37 + (channel_info != null ? channel_info.hashCode() : 0);
            result = result * 37 + (search_config != null ? search_config.hashCode() : 0);
            result = result * 37 + (channel_insert_item != null ? channel_insert_item.hashCode() : 0);
            result = result * 37 + (page_report_data != null ? page_report_data.hashCode() : 0);
            result = result * 37 + (request_config != null ? request_config.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field appends ", name=value", and then the first two characters are replaced by
     * "ChannelItem{". With only id set to "a", the buffer holds ", id=a" and the result is
     * "ChannelItem{id=a}". With nothing set the buffer is empty, replace clamps to its length, and
     * the result is "ChannelItem{}". An empty category_list is left out just like a null field.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (title != null) builder.append(", title=").append(title);
        if (nav_item_config != null) builder.append(", nav_item_config=").append(nav_item_config);
        if (is_fix_pos != null) builder.append(", is_fix_pos=").append(is_fix_pos);
        if (created_time != null) builder.append(", created_time=").append(created_time);
        if (type != null) builder.append(", type=").append(type);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (!category_list.isEmpty()) builder.append(", category_list=").append(category_list);
        if (channel_info != null) builder.append(", channel_info=").append(channel_info);
        if (search_config != null) builder.append(", search_config=").append(search_config);
        if (channel_insert_item != null) builder.append(", channel_insert_item=").append(channel_insert_item);
        if (page_report_data != null) builder.append(", page_report_data=").append(page_report_data);
        if (request_config != null) builder.append(", request_config=").append(request_config);
        return builder.replace(0, 2, "ChannelItem{").append('}').toString();
    }

    /**
     * Mutable counterpart of ChannelItem with public camel-case fields. Fields left unset stay
     * null, reach the constructor as null, and are then skipped by encode.
     */
    public static final class Builder extends Message.Builder<ChannelItem, Builder> {
        public String id;

        public String title;

        public NavItemConfig navItemConfig;

        public Integer isFixPos;

        public Long createdTime;

        public String type;

        public String iconUrl;

        /**
         * There is no setter for this field; decode and callers add elements to this list
         * directly.
         */
        public List<String> categoryList;

        public ChannelInfo channelInfo;

        public SearchConfig searchConfig;

        public ChannelInsertItem channelInsertItem;

        public PageReportData pageReportData;

        public RequestConfig requestConfig;

        /**
         * The list starts empty rather than null, so decode can append tag-8 values without a
         * check and build always passes a non-null list.
         */
        public Builder() {
            categoryList = com.squareup.wire.internal.Internal.newMutableList();
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNavItemConfig(NavItemConfig navItemConfig) {
            this.navItemConfig = navItemConfig;
            return this;
        }

        public Builder setIsFixPos(Integer isFixPos) {
            this.isFixPos = isFixPos;
            return this;
        }

        public Builder setCreatedTime(Long createdTime) {
            this.createdTime = createdTime;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setChannelInfo(ChannelInfo channelInfo) {
            this.channelInfo = channelInfo;
            return this;
        }

        public Builder setSearchConfig(SearchConfig searchConfig) {
            this.searchConfig = searchConfig;
            return this;
        }

        public Builder setChannelInsertItem(ChannelInsertItem channelInsertItem) {
            this.channelInsertItem = channelInsertItem;
            return this;
        }

        public Builder setPageReportData(PageReportData pageReportData) {
            this.pageReportData = pageReportData;
            return this;
        }

        public Builder setRequestConfig(RequestConfig requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }

        @Override
        public ChannelItem build() {
            // Each call creates a new item from the current field values plus the unknown fields
            // gathered by addUnknownField.
            return new ChannelItem(id, title, navItemConfig, isFixPos, createdTime, type, iconUrl, categoryList, channelInfo, searchConfig, channelInsertItem, pageReportData, requestConfig, super.buildUnknownFields());
        }
    }

    /**
     * Codec for ChannelItem. Length-delimited encoding means that when an item is nested inside
     * another message, it is written as a length prefix followed by these bytes.
     */
    private static final class ChannelItemAdapter extends ProtoAdapter<ChannelItem> {
        ChannelItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelItem.class);
        }

        /**
         * Must return exactly the number of bytes encode writes, because an enclosing writer uses
         * it as the length prefix. A field counted here but not written, or the reverse, misaligns
         * the surrounding message. Null fields add 0, matching the null checks in encode.
         */
        @Override
        public int encodedSize(ChannelItem value) {
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.nav_item_config != null ? NavItemConfig.ADAPTER.encodedSizeWithTag(3, value.nav_item_config) : 0)
                    + (value.is_fix_pos != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.is_fix_pos) : 0)
                    + (value.created_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.created_time) : 0)
                    + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.type) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.icon_url) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.category_list)
                    + (value.channel_info != null ? ChannelInfo.ADAPTER.encodedSizeWithTag(9, value.channel_info) : 0)
                    + (value.search_config != null ? SearchConfig.ADAPTER.encodedSizeWithTag(10, value.search_config) : 0)
                    + (value.channel_insert_item != null ? ChannelInsertItem.ADAPTER.encodedSizeWithTag(11, value.channel_insert_item) : 0)
                    + (value.page_report_data != null ? PageReportData.ADAPTER.encodedSizeWithTag(12, value.page_report_data) : 0)
                    + (value.request_config != null ? RequestConfig.ADAPTER.encodedSizeWithTag(13, value.request_config) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, skipping nulls. The preserved unknown bytes go
         * last, so fields from a newer schema survive a decode and re-encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, ChannelItem value) throws IOException {
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.nav_item_config != null) NavItemConfig.ADAPTER.encodeWithTag(writer, 3, value.nav_item_config);
            if (value.is_fix_pos != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.is_fix_pos);
            if (value.created_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.created_time);
            if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.icon_url);
            // A repeated string writes one tag-8 record per element and nothing at all for an
            // empty list, so no null check is needed here.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.category_list);
            if (value.channel_info != null) ChannelInfo.ADAPTER.encodeWithTag(writer, 9, value.channel_info);
            if (value.search_config != null) SearchConfig.ADAPTER.encodeWithTag(writer, 10, value.search_config);
            if (value.channel_insert_item != null) ChannelInsertItem.ADAPTER.encodeWithTag(writer, 11, value.channel_insert_item);
            if (value.page_report_data != null) PageReportData.ADAPTER.encodeWithTag(writer, 12, value.page_report_data);
            if (value.request_config != null) RequestConfig.ADAPTER.encodeWithTag(writer, 13, value.request_config);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of this message. A scalar tag seen
         * twice keeps the last value, because each setter overwrites. Tag 8 instead adds every
         * occurrence in order: "a" then "b" gives category_list ["a", "b"].
         */
        @Override
        public ChannelItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage so that exactly this
            // message's bounds are closed, keeping nested reads from running into the parent.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.setNavItemConfig(NavItemConfig.ADAPTER.decode(reader)); break;
                    case 4: builder.setIsFixPos(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.setCreatedTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.setType(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.setIconUrl(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends rather than replaces, since each tag-8 record holds a single list
                    // element.
                    case 8: builder.categoryList.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.setChannelInfo(ChannelInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.setSearchConfig(SearchConfig.ADAPTER.decode(reader)); break;
                    case 11: builder.setChannelInsertItem(ChannelInsertItem.ADAPTER.decode(reader)); break;
                    case 12: builder.setPageReportData(PageReportData.ADAPTER.decode(reader)); break;
                    case 13: builder.setRequestConfig(RequestConfig.ADAPTER.decode(reader)); break;
                    default:
                        // keep fields this version does not know as raw values
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter reads the value according to its wire type, so encode
                        // can later write it back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Builds a copy in which each nested message is replaced by its own adapter's redacted
         * form and the unknown fields are dropped. This message's own string and number fields are
         * kept as they are.
         */
        @Override
        public ChannelItem redact(ChannelItem value) {
            Builder builder = value.newBuilder();
            if (builder.navItemConfig != null) builder.navItemConfig = NavItemConfig.ADAPTER.redact(builder.navItemConfig);
            if (builder.channelInfo != null) builder.channelInfo = ChannelInfo.ADAPTER.redact(builder.channelInfo);
            if (builder.searchConfig != null) builder.searchConfig = SearchConfig.ADAPTER.redact(builder.searchConfig);
            if (builder.channelInsertItem != null) builder.channelInsertItem = ChannelInsertItem.ADAPTER.redact(builder.channelInsertItem);
            if (builder.pageReportData != null) builder.pageReportData = PageReportData.ADAPTER.redact(builder.pageReportData);
            if (builder.requestConfig != null) builder.requestConfig = RequestConfig.ADAPTER.redact(builder.requestConfig);
            // Unknown fields are removed because, without a schema, their contents cannot be
            // redacted field by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
