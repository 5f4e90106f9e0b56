/*
 * DMVideoAttentItem is an immutable Wire protobuf message with fifteen optional fields.
 * ProtoAdapter_DMVideoAttentItem serializes it: encodedSize and encode write each non-null field
 * in tag order 1 to 15, then the retained unknown bytes; decode reads tags back into a Builder.
 * Builder collects values for build() and for newBuilder() copies. Nested fields (poster,
 * calendar_item, attent_view_info, calendar, attent_time_config_type) delegate to their own types'
 * ADAPTER instances. The hash code is cached in the inherited hashCode field after the first
 * computation.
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

/**
 * Any field may be null, meaning absent on the wire. Value equality covers all fifteen fields plus
 * the unknown-field bytes kept from decoding.
 */
public final class DMVideoAttentItem extends Message<DMVideoAttentItem, DMVideoAttentItem.Builder> {
    public static final ProtoAdapter<DMVideoAttentItem> ADAPTER = new ProtoAdapter_DMVideoAttentItem();
    /**
     * Default constants are only published here; the constructor does not substitute them, so a
     * field missing from decoded input stays null rather than taking these values.
     */
    public static final String DEFAULT_ATTENT_FROM = "";
    public static final String DEFAULT_ATTENT_KEY = "";
    /**
     * Assigned in the static initializer below instead of inline, together with the two boxed
     * numeric defaults.
     */
    public static final DMAttentTimeConfigType DEFAULT_ATTENT_TIME_CONFIG_TYPE;
    public static final Integer DEFAULT_ATTENT_STATE;
    public static final String DEFAULT_BUTTONT_TITLE = "";
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_CLICKED_TITLE = "";
    public static final String DEFAULT_LID = "";
    public static final String DEFAULT_SHORT_TITLE = "";
    public static final Long DEFAULT_UPDATETIME;
    public static final String DEFAULT_VID = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared in a different order from their tag numbers, but every serialization
     * path below (size, encode, decode, constructor arguments) follows tag order 1 to 15. The
     * adapter string in each annotation names the codec used for that tag.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMVideoAttentViewInfo#ADAPTER", tag = 12)
    public final DMVideoAttentViewInfo attent_view_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMAttentTimeConfigType#ADAPTER", tag = 15)
    public final DMAttentTimeConfigType attent_time_config_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String attent_from;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String attent_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer attent_state;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String buttont_title;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMCalendarItem#ADAPTER", tag = 14)
    public final DMCalendarItem calendar;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMCalendarItem#ADAPTER", tag = 10)
    public final DMCalendarItem calendar_item;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String clicked_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String lid;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMPoster#ADAPTER", tag = 2)
    public final DMPoster poster;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String short_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
    public final Long updatetime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String vid;

    /**
     * Convenience constructor for callers with no unknown fields. It passes ByteString.EMPTY, so
     * such an instance encodes only its known fields.
     */
    public DMVideoAttentItem(String attent_key, DMPoster poster, Integer attent_state, String lid, String cid, String vid, Long updatetime, String short_title, String attent_from, DMCalendarItem calendar_item, String clicked_title, DMVideoAttentViewInfo attent_view_info, String buttont_title, DMCalendarItem calendar, DMAttentTimeConfigType attent_time_config_type) {
        this(attent_key, poster, attent_state, lid, cid, vid, updatetime, short_title, attent_from, calendar_item, clicked_title, attent_view_info, buttont_title, calendar, attent_time_config_type, ByteString.EMPTY);
    }

    /**
     * Parameters appear in tag order, which differs from field declaration order. Several
     * neighbouring parameters share the String type, so swapping arguments compiles but silently
     * stores values in the wrong fields.
     */
    public DMVideoAttentItem(String attent_key, DMPoster poster, Integer attent_state, String lid, String cid, String vid, Long updatetime, String short_title, String attent_from, DMCalendarItem calendar_item, String clicked_title, DMVideoAttentViewInfo attent_view_info, String buttont_title, DMCalendarItem calendar, DMAttentTimeConfigType attent_time_config_type, ByteString unknownFields) {
        // Hands the adapter and unknown bytes to the Wire base class, which backs unknownFields()
        // and the shared encoding machinery.
        super(ADAPTER, unknownFields);
        this.attent_key = attent_key;
        this.poster = poster;
        this.attent_state = attent_state;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.updatetime = updatetime;
        this.short_title = short_title;
        this.attent_from = attent_from;
        this.calendar_item = calendar_item;
        this.clicked_title = clicked_title;
        this.attent_view_info = attent_view_info;
        this.buttont_title = buttont_title;
        this.calendar = calendar;
        this.attent_time_config_type = attent_time_config_type;
    }

    /**
     * Two items are equal only if the raw unknown bytes also match. An item decoded from data
     * carrying an extra tag therefore differs from one built with the same known fields.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DMVideoAttentItem)) {
            return false;
        }
        DMVideoAttentItem other = (DMVideoAttentItem) obj;
        // Internal.equals treats two nulls as equal and null against a value as unequal, so an
        // absent field never matches a present one, even an empty string.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(this.attent_key, other.attent_key) && Internal.equals(this.poster, other.poster) && Internal.equals(this.attent_state, other.attent_state) && Internal.equals(this.lid, other.lid) && Internal.equals(this.cid, other.cid) && Internal.equals(this.vid, other.vid) && Internal.equals(this.updatetime, other.updatetime) && Internal.equals(this.short_title, other.short_title) && Internal.equals(this.attent_from, other.attent_from) && Internal.equals(this.calendar_item, other.calendar_item) && Internal.equals(this.clicked_title, other.clicked_title) && Internal.equals(this.attent_view_info, other.attent_view_info) && Internal.equals(this.buttont_title, other.buttont_title) && Internal.equals(this.calendar, other.calendar) && Internal.equals(this.attent_time_config_type, other.attent_time_config_type);
    }

    /**
     * Builds a 37-multiplier polynomial hash over the unknown fields and then each field in tag
     * order, with null counting as 0. The fold order must stay in step with equals so equal
     * objects hash alike.
     */
    public int hashCode() {
        // A cached 0 means "not yet computed". A message whose hash really is 0 is recomputed on
        // every call, but that only costs time.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // The seed is the unknown-field hash times 37. Each following step adds the next field's
        // hash and multiplies by 37 again; int overflow simply wraps.
        int hashStart = unknownFields().hashCode() * 37;
        String attent_key = this.attent_key;
        int lastHash = 0;
        int hashAttentKey = (hashStart + (attent_key != null ? attent_key.hashCode() : 0)) * 37;
        DMPoster poster = this.poster;
        int hashPoster = (hashAttentKey + (poster != null ? poster.hashCode() : 0)) * 37;
        Integer attent_state = this.attent_state;
        int hashAttentState = (hashPoster + (attent_state != null ? attent_state.hashCode() : 0)) * 37;
        String lid = this.lid;
        int hashLid = (hashAttentState + (lid != null ? lid.hashCode() : 0)) * 37;
        String cid = this.cid;
        int hashCid = (hashLid + (cid != null ? cid.hashCode() : 0)) * 37;
        String vid = this.vid;
        int hashVid = (hashCid + (vid != null ? vid.hashCode() : 0)) * 37;
        Long updatetime = this.updatetime;
        int hashUpdatetime = (hashVid + (updatetime != null ? updatetime.hashCode() : 0)) * 37;
        String short_title = this.short_title;
        int hashShortTitle = (hashUpdatetime + (short_title != null ? short_title.hashCode() : 0)) * 37;
        String attent_from = this.attent_from;
        int hashAttentFrom = (hashShortTitle + (attent_from != null ? attent_from.hashCode() : 0)) * 37;
        DMCalendarItem calendar_item = this.calendar_item;
        int hashCalendarItem = (hashAttentFrom + (calendar_item != null ? calendar_item.hashCode() : 0)) * 37;
        String clicked_title = this.clicked_title;
        int hashClickedTitle = (hashCalendarItem + (clicked_title != null ? clicked_title.hashCode() : 0)) * 37;
        DMVideoAttentViewInfo attent_view_info = this.attent_view_info;
        int hashAttentViewInfo = (hashClickedTitle + (attent_view_info != null ? attent_view_info.hashCode() : 0)) * 37;
        String buttont_title = this.buttont_title;
        int hashButtontTitle = (hashAttentViewInfo + (buttont_title != null ? buttont_title.hashCode() : 0)) * 37;
        DMCalendarItem calendar = this.calendar;
        int hashCalendar = (hashButtontTitle + (calendar != null ? calendar.hashCode() : 0)) * 37;
        DMAttentTimeConfigType attent_time_config_type = this.attent_time_config_type;
        // The last field is added without a trailing multiply by 37. lastHash starts at 0 so a
        // null attent_time_config_type adds nothing.
        if (attent_time_config_type != null) {
            lastHash = attent_time_config_type.hashCode();
        }
        // Stored in the base-class field so later calls return immediately. The message is
        // immutable, so the value cannot go stale.
        int result = hashCalendar + lastHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Appends ", name=value" for each non-null field, then swaps the first two characters for the
     * type name and opening brace. For example, with only cid "c1" set, the buffer ", cid=c1"
     * becomes "DMVideoAttentItem{cid=c1}".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.attent_key != null) {
            sb.append(", attent_key=");
            sb.append(this.attent_key);
        }
        if (this.poster != null) {
            sb.append(", poster=");
            sb.append(this.poster);
        }
        if (this.attent_state != null) {
            sb.append(", attent_state=");
            sb.append(this.attent_state);
        }
        if (this.lid != null) {
            sb.append(", lid=");
            sb.append(this.lid);
        }
        if (this.cid != null) {
            sb.append(", cid=");
            sb.append(this.cid);
        }
        if (this.vid != null) {
            sb.append(", vid=");
            sb.append(this.vid);
        }
        if (this.updatetime != null) {
            sb.append(", updatetime=");
            sb.append(this.updatetime);
        }
        if (this.short_title != null) {
            sb.append(", short_title=");
            sb.append(this.short_title);
        }
        if (this.attent_from != null) {
            sb.append(", attent_from=");
            sb.append(this.attent_from);
        }
        if (this.calendar_item != null) {
            sb.append(", calendar_item=");
            sb.append(this.calendar_item);
        }
        if (this.clicked_title != null) {
            sb.append(", clicked_title=");
            sb.append(this.clicked_title);
        }
        if (this.attent_view_info != null) {
            sb.append(", attent_view_info=");
            sb.append(this.attent_view_info);
        }
        if (this.buttont_title != null) {
            sb.append(", buttont_title=");
            sb.append(this.buttont_title);
        }
        if (this.calendar != null) {
            sb.append(", calendar=");
            sb.append(this.calendar);
        }
        if (this.attent_time_config_type != null) {
            sb.append(", attent_time_config_type=");
            sb.append(this.attent_time_config_type);
        }
        // With every field null the buffer is empty, and StringBuilder.replace clamps the end
        // index to the length, so the output is "DMVideoAttentItem{}" rather than an exception.
        StringBuilder result = sb.replace(0, 2, "DMVideoAttentItem{");
        result.append('}');
        return result.toString();
    }

    static {
        // Boxed defaults of 0 for attent_state and updatetime, plus the enum's unspecified
        // constant, fill the three non-String default constants declared above.
        Integer zeroState = Integer.valueOf(0);
        DEFAULT_ATTENT_STATE = zeroState;
        Long zeroTime = Long.valueOf(0);
        DEFAULT_UPDATETIME = zeroTime;
        DEFAULT_ATTENT_TIME_CONFIG_TYPE = DMAttentTimeConfigType.DMATTENT_TIME_CONFIG_TYPE_UNSPECIFIED;
    }

    /**
     * Copies every field reference, not a deep clone. Nested messages are shared, which is
     * harmless because they are immutable too.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.attent_key = this.attent_key;
        builder.poster = this.poster;
        builder.attent_state = this.attent_state;
        builder.lid = this.lid;
        builder.cid = this.cid;
        builder.vid = this.vid;
        builder.updatetime = this.updatetime;
        builder.short_title = this.short_title;
        builder.attent_from = this.attent_from;
        builder.calendar_item = this.calendar_item;
        builder.clicked_title = this.clicked_title;
        builder.attent_view_info = this.attent_view_info;
        builder.buttont_title = this.buttont_title;
        builder.calendar = this.calendar;
        builder.attent_time_config_type = this.attent_time_config_type;
        // Carries the unknown bytes over, so build() on an unchanged copy produces an object equal
        // to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chaining setters.
     * redact below assigns its fields directly.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DMVideoAttentItem, Builder> {
        public String attent_from;
        public String attent_key;
        public Integer attent_state;
        public DMAttentTimeConfigType attent_time_config_type;
        public DMVideoAttentViewInfo attent_view_info;
        public String buttont_title;
        public DMCalendarItem calendar;
        public DMCalendarItem calendar_item;
        public String cid;
        public String clicked_title;
        public String lid;
        public DMPoster poster;
        public String short_title;
        public Long updatetime;
        public String vid;

        /**
         * Creates a new message from the current values each time it is called, so one builder can
         * produce several independent items. buildUnknownFields returns whatever was added through
         * addUnknownField or addUnknownFields.
         */
        @Override
        public DMVideoAttentItem build() {
            return new DMVideoAttentItem(this.attent_key, this.poster, this.attent_state, this.lid, this.cid, this.vid, this.updatetime, this.short_title, this.attent_from, this.calendar_item, this.clicked_title, this.attent_view_info, this.buttont_title, this.calendar, this.attent_time_config_type, super.buildUnknownFields());
        }

        /**
         * Each setter only assigns and returns this for chaining. Passing null marks the field
         * absent, and a later call for the same field overwrites the earlier value.
         */
        public Builder attent_key(String attent_key) {
            this.attent_key = attent_key;
            return this;
        }

        public Builder poster(DMPoster poster) {
            this.poster = poster;
            return this;
        }

        public Builder attent_state(Integer attent_state) {
            this.attent_state = attent_state;
            return this;
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder updatetime(Long updatetime) {
            this.updatetime = updatetime;
            return this;
        }

        public Builder short_title(String short_title) {
            this.short_title = short_title;
            return this;
        }

        public Builder attent_from(String attent_from) {
            this.attent_from = attent_from;
            return this;
        }

        public Builder calendar_item(DMCalendarItem calendar_item) {
            this.calendar_item = calendar_item;
            return this;
        }

        public Builder clicked_title(String clicked_title) {
            this.clicked_title = clicked_title;
            return this;
        }

        public Builder attent_view_info(DMVideoAttentViewInfo attent_view_info) {
            this.attent_view_info = attent_view_info;
            return this;
        }

        public Builder buttont_title(String buttont_title) {
            this.buttont_title = buttont_title;
            return this;
        }

        public Builder calendar(DMCalendarItem calendar) {
            this.calendar = calendar;
            return this;
        }

        /**
         * Accepts any constant or null. Values not known to the enum never reach here during
         * decode; the adapter's catch block keeps them as unknown fields instead.
         */
        public Builder attent_time_config_type(DMAttentTimeConfigType attent_time_config_type) {
            this.attent_time_config_type = attent_time_config_type;
            return this;
        }
    }

    /**
     * LENGTH_DELIMITED tells Wire that, when embedded in another message, this item is written as
     * a length prefix followed by its bytes.
     */
    public static final class ProtoAdapter_DMVideoAttentItem extends ProtoAdapter<DMVideoAttentItem> {
        public ProtoAdapter_DMVideoAttentItem() {
            super(FieldEncoding.LENGTH_DELIMITED, DMVideoAttentItem.class);
        }

        /**
         * Must return exactly the number of bytes encode writes, because callers use it for length
         * prefixes. The logic here and in encode must change together.
         */
        public int encodedSize(DMVideoAttentItem item) {
            int attentKeySize;
            int posterSize;
            int attentStateSize;
            int lidSize;
            int cidSize;
            int vidSize;
            int updatetimeSize;
            int shortTitleSize;
            int attentFromSize;
            int calendarItemSize;
            int clickedTitleSize;
            int attentViewInfoSize;
            int buttontTitleSize;
            int calendarSize;
            String attent_key = item.attent_key;
            // Starts at 0 and is only overwritten when the enum field is present, so the final sum
            // needs no else branch for tag 15.
            int timeConfigTypeSize = 0;
            if (attent_key != null) {
                attentKeySize = ProtoAdapter.STRING.encodedSizeWithTag(1, attent_key);
            } else {
                attentKeySize = 0;
            }
            DMPoster poster = item.poster;
            if (poster != null) {
                posterSize = DMPoster.ADAPTER.encodedSizeWithTag(2, poster);
            } else {
                posterSize = 0;
            }
            // Running totals build the size up in tag order. For example, attent_key "ab" costs 1
            // tag byte plus 1 length byte plus 2 bytes, 4 in total, and attent_state 5 with tag 3
            // adds 1 tag byte plus 1 varint byte, 2 more.
            int totalToPoster = attentKeySize + posterSize;
            Integer attent_state = item.attent_state;
            if (attent_state != null) {
                attentStateSize = ProtoAdapter.INT32.encodedSizeWithTag(3, attent_state);
            } else {
                attentStateSize = 0;
            }
            int totalToAttentState = totalToPoster + attentStateSize;
            String lid = item.lid;
            if (lid != null) {
                lidSize = ProtoAdapter.STRING.encodedSizeWithTag(4, lid);
            } else {
                lidSize = 0;
            }
            int totalToLid = totalToAttentState + lidSize;
            String cid = item.cid;
            if (cid != null) {
                cidSize = ProtoAdapter.STRING.encodedSizeWithTag(5, cid);
            } else {
                cidSize = 0;
            }
            int totalToCid = totalToLid + cidSize;
            String vid = item.vid;
            if (vid != null) {
                vidSize = ProtoAdapter.STRING.encodedSizeWithTag(6, vid);
            } else {
                vidSize = 0;
            }
            int totalToVid = totalToCid + vidSize;
            Long updatetime = item.updatetime;
            if (updatetime != null) {
                updatetimeSize = ProtoAdapter.INT64.encodedSizeWithTag(7, updatetime);
            } else {
                updatetimeSize = 0;
            }
            int totalToUpdatetime = totalToVid + updatetimeSize;
            String short_title = item.short_title;
            if (short_title != null) {
                shortTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(8, short_title);
            } else {
                shortTitleSize = 0;
            }
            int totalToShortTitle = totalToUpdatetime + shortTitleSize;
            String attent_from = item.attent_from;
            if (attent_from != null) {
                attentFromSize = ProtoAdapter.STRING.encodedSizeWithTag(9, attent_from);
            } else {
                attentFromSize = 0;
            }
            int totalToAttentFrom = totalToShortTitle + attentFromSize;
            DMCalendarItem calendar_item = item.calendar_item;
            if (calendar_item != null) {
                calendarItemSize = DMCalendarItem.ADAPTER.encodedSizeWithTag(10, calendar_item);
            } else {
                calendarItemSize = 0;
            }
            int totalToCalendarItem = totalToAttentFrom + calendarItemSize;
            String clicked_title = item.clicked_title;
            if (clicked_title != null) {
                clickedTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(11, clicked_title);
            } else {
                clickedTitleSize = 0;
            }
            int totalToClickedTitle = totalToCalendarItem + clickedTitleSize;
            DMVideoAttentViewInfo attent_view_info = item.attent_view_info;
            if (attent_view_info != null) {
                attentViewInfoSize = DMVideoAttentViewInfo.ADAPTER.encodedSizeWithTag(12, attent_view_info);
            } else {
                attentViewInfoSize = 0;
            }
            int totalToAttentViewInfo = totalToClickedTitle + attentViewInfoSize;
            String buttont_title = item.buttont_title;
            if (buttont_title != null) {
                buttontTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(13, buttont_title);
            } else {
                buttontTitleSize = 0;
            }
            int totalToButtontTitle = totalToAttentViewInfo + buttontTitleSize;
            DMCalendarItem calendar = item.calendar;
            if (calendar != null) {
                calendarSize = DMCalendarItem.ADAPTER.encodedSizeWithTag(14, calendar);
            } else {
                calendarSize = 0;
            }
            int totalToCalendar = totalToButtontTitle + calendarSize;
            DMAttentTimeConfigType attent_time_config_type = item.attent_time_config_type;
            if (attent_time_config_type != null) {
                timeConfigTypeSize = DMAttentTimeConfigType.ADAPTER.encodedSizeWithTag(15, attent_time_config_type);
            }
            // The raw unknown bytes are counted as-is, because encode copies them verbatim after
            // the known fields.
            return totalToCalendar + timeConfigTypeSize + item.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, DMVideoAttentItem item) throws IOException {
            String attent_key = item.attent_key;
            if (attent_key != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, attent_key);
            }
            DMPoster poster = item.poster;
            if (poster != null) {
                DMPoster.ADAPTER.encodeWithTag(protoWriter, 2, poster);
            }
            Integer attent_state = item.attent_state;
            if (attent_state != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, attent_state);
            }
            String lid = item.lid;
            if (lid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, lid);
            }
            String cid = item.cid;
            if (cid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, cid);
            }
            String vid = item.vid;
            if (vid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, vid);
            }
            Long updatetime = item.updatetime;
            if (updatetime != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 7, updatetime);
            }
            String short_title = item.short_title;
            if (short_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, short_title);
            }
            String attent_from = item.attent_from;
            if (attent_from != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 9, attent_from);
            }
            DMCalendarItem calendar_item = item.calendar_item;
            if (calendar_item != null) {
                DMCalendarItem.ADAPTER.encodeWithTag(protoWriter, 10, calendar_item);
            }
            String clicked_title = item.clicked_title;
            if (clicked_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 11, clicked_title);
            }
            DMVideoAttentViewInfo attent_view_info = item.attent_view_info;
            if (attent_view_info != null) {
                DMVideoAttentViewInfo.ADAPTER.encodeWithTag(protoWriter, 12, attent_view_info);
            }
            String buttont_title = item.buttont_title;
            if (buttont_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 13, buttont_title);
            }
            DMCalendarItem calendar = item.calendar;
            if (calendar != null) {
                DMCalendarItem.ADAPTER.encodeWithTag(protoWriter, 14, calendar);
            }
            DMAttentTimeConfigType attent_time_config_type = item.attent_time_config_type;
            if (attent_time_config_type != null) {
                DMAttentTimeConfigType.ADAPTER.encodeWithTag(protoWriter, 15, attent_time_config_type);
            }
            // Retained unknown fields go out last, so data from tags this class does not model
            // round-trips unchanged.
            protoWriter.writeBytes(item.unknownFields());
        }

        /**
         * Each tag found on the wire goes through a builder setter. A repeated tag overwrites the
         * earlier value, so the last occurrence wins for every field here.
         */
        public DMVideoAttentItem decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed back to endMessage. The reader uses it to
            // check that this message's bytes were consumed exactly.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // A return value of -1 means the reader reached the end of this message's bytes,
                // which is the only way out of the loop.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.attent_key(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.poster(DMPoster.ADAPTER.decode(protoReader));
                            break;
                        case 3:
                            builder.attent_state(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 4:
                            builder.lid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.cid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.vid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 7:
                            builder.updatetime(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 8:
                            builder.short_title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 9:
                            builder.attent_from(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 10:
                            builder.calendar_item(DMCalendarItem.ADAPTER.decode(protoReader));
                            break;
                        case 11:
                            builder.clicked_title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 12:
                            builder.attent_view_info(DMVideoAttentViewInfo.ADAPTER.decode(protoReader));
                            break;
                        case 13:
                            builder.buttont_title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 14:
                            builder.calendar(DMCalendarItem.ADAPTER.decode(protoReader));
                            break;
                        case 15:
                            // An enum number this build does not know raises
                            // EnumConstantNotFoundException. It is caught so one unrecognised
                            // value does not make the whole item fail to decode.
                            try {
                                builder.attent_time_config_type(DMAttentTimeConfigType.ADAPTER.decode(protoReader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                // Keeps the raw number as a varint unknown field, so a later
                                // encode writes it back under tag 15 even though
                                // attent_time_config_type stays null.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        default:
                            // Any other tag is read using the wire type it declares and stored as
                            // an unknown field, which skips its bytes cleanly and keeps them for
                            // re-encoding.
                            FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // Closes the nested-message scope before building. Fields never seen on the
                    // wire stay null in the result.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        /**
         * Returns a copy whose four nested message fields are replaced by their own adapters'
         * redacted forms, while string and numeric fields pass through unchanged.
         */
        public DMVideoAttentItem redact(DMVideoAttentItem item) {
            DMVideoAttentItem redacted;
            // Working on a builder copy leaves the input item untouched, so callers still hold the
            // unredacted original.
            Builder newBuilder = item.newBuilder();
            DMPoster poster = newBuilder.poster;
            if (poster != null) {
                newBuilder.poster = DMPoster.ADAPTER.redact(poster);
            }
            DMCalendarItem calendar_item = newBuilder.calendar_item;
            if (calendar_item != null) {
                newBuilder.calendar_item = DMCalendarItem.ADAPTER.redact(calendar_item);
            }
            DMVideoAttentViewInfo attent_view_info = newBuilder.attent_view_info;
            if (attent_view_info != null) {
                newBuilder.attent_view_info = DMVideoAttentViewInfo.ADAPTER.redact(attent_view_info);
            }
            DMCalendarItem calendar = newBuilder.calendar;
            if (calendar != null) {
                newBuilder.calendar = DMCalendarItem.ADAPTER.redact(calendar);
            }
            // Drops all unknown fields as part of redaction, so the returned item encodes only the
            // known fields.
            newBuilder.clearUnknownFields();
            redacted = newBuilder.build();
            return redacted;
        }
    }
}
