/*
 * Immutable protobuf message for a calendar entry: start and end times, an all-day flag, a title,
 * a description, a lead time in seconds, two jump targets and a string-to-string map. Values are
 * gathered in the nested Builder, frozen by build into a CalendarItem, and turned to and from
 * bytes by ProtoAdapter_CalendarItem, whose decode fills a fresh Builder tag by tag. newBuilder
 * copies a message back into a Builder for edits. Unknown tags met while decoding ride along in
 * unknownFields, so re-encoding, equality and hashing all keep them.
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
import java.util.Map;

import okio.ByteString;

public final class CalendarItem extends Message<CalendarItem, CalendarItem.Builder> {
    /**
     * Singleton adapter that the constructor hands to the Message superclass, so every instance
     * encodes through it.
     */
    public static final ProtoAdapter<CalendarItem> ADAPTER = new ProtoAdapter_CalendarItem();
    /**
     * Default values for the proto fields. The builder and decoder never apply them, so an absent
     * field stays null and callers wanting a default must apply these themselves. The three Long
     * defaults are the same boxed zero, because end time and before-seconds are aliased to
     * DEFAULT_START_TIME.
     */
    public static final Boolean DEFAULT_IS_FULL_DAY = Boolean.valueOf(false);
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_JUMP_URL = "";
    public static final String DEFAULT_JUMP_URL_SCHEME = "";
    public static final Long DEFAULT_START_TIME = Long.valueOf(0);
    public static final Long DEFAULT_END_TIME = DEFAULT_START_TIME;
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_BEFORE_SECONDS = DEFAULT_END_TIME;
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the tag in each WireField annotation fixes the wire
     * number; a null field means absent and is skipped when encoding.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long before_seconds;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String description;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long end_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean is_full_day;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String jump_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String jump_url_scheme;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long start_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String title;
    /**
     * Map field sent as repeated key/value entries under tag 9; after construction it holds an
     * immutable copy of the map given.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final Map<String, String> service_type;

    /**
     * Mutable staging area whose setters return this for chaining; build passes the fields
     * unchanged, nulls included, to the full constructor along with any unknown fields gathered.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CalendarItem, Builder> {
        public Long before_seconds;
        public String description;
        public Long end_time;
        public Boolean is_full_day;
        public String jump_url;
        public String jump_url_scheme;
        /**
         * Starts as an empty mutable map so decode can putAll the entries for tag 9 straight away
         * without a null check.
         */
        public Map<String, String> service_type = Internal.newMutableMap();
        public Long start_time;
        public String title;

        public Builder before_seconds(Long before_seconds) {
            this.before_seconds = before_seconds;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder is_full_day(Boolean is_full_day) {
            this.is_full_day = is_full_day;
            return this;
        }

        public Builder jump_url(String jump_url) {
            this.jump_url = jump_url;
            return this;
        }

        public Builder jump_url_scheme(String jump_url_scheme) {
            this.jump_url_scheme = jump_url_scheme;
            return this;
        }

        /**
         * Rejects a map with null keys or values before storing it; the map is kept by reference
         * here and copied only when build creates the message.
         */
        public Builder service_type(Map<String, String> map) {
            Internal.checkElementsNotNull(map);
            this.service_type = map;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a new message with its own immutable copy of the map, so the builder can
         * be changed and reused afterwards.
         */
        public CalendarItem build() {
            return new CalendarItem(this.start_time, this.is_full_day, this.description, this.title, this.end_time, this.before_seconds, this.jump_url, this.jump_url_scheme, this.service_type, super.buildUnknownFields());
        }
    }

    /**
     * Encodes as a length-delimited message; the map adapter is created once per adapter instance
     * and reused for the size, encode and decode of tag 9.
     */
    public static final class ProtoAdapter_CalendarItem extends ProtoAdapter<CalendarItem> {
        private final ProtoAdapter<Map<String, String>> service_type = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_CalendarItem() {
            super(FieldEncoding.LENGTH_DELIMITED, CalendarItem.class);
        }

        /**
         * Returns the exact byte count that encode writes: each non-null field's tag plus value
         * size, the map entries, and the raw unknown bytes. It must stay in step with encode,
         * because a writer uses it for the length prefix when this message is nested. For example,
         * a message with only is_full_day=true costs 2 bytes: one tag byte and one value byte.
         */
        public int encodedSize(CalendarItem calendarItem) {
            int i;
            if (calendarItem.start_time != null) {
                i = ProtoAdapter.INT64.encodedSizeWithTag(1, calendarItem.start_time);
            } else {
                i = 0;
            }
            if (calendarItem.is_full_day != null) {
                i += ProtoAdapter.BOOL.encodedSizeWithTag(2, calendarItem.is_full_day);
            }
            if (calendarItem.description != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(3, calendarItem.description);
            }
            if (calendarItem.title != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(4, calendarItem.title);
            }
            if (calendarItem.end_time != null) {
                i += ProtoAdapter.INT64.encodedSizeWithTag(5, calendarItem.end_time);
            }
            if (calendarItem.before_seconds != null) {
                i += ProtoAdapter.INT64.encodedSizeWithTag(6, calendarItem.before_seconds);
            }
            if (calendarItem.jump_url != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(7, calendarItem.jump_url);
            }
            if (calendarItem.jump_url_scheme != null) {
                i += ProtoAdapter.STRING.encodedSizeWithTag(8, calendarItem.jump_url_scheme);
            }
            // An empty map adds nothing; each entry is sized as its own tag-9 record.
            i += this.service_type.encodedSizeWithTag(9, calendarItem.service_type);
            return i + calendarItem.unknownFields().size();
        }

        /**
         * Writes the present fields in ascending tag order, then the map entries, then the unknown
         * fields copied byte for byte, so fields this class does not know survive a decode-encode
         * round trip.
         */
        public void encode(ProtoWriter protoWriter, CalendarItem calendarItem) throws IOException {
            if (calendarItem.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 1, calendarItem.start_time);
            }
            if (calendarItem.is_full_day != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, calendarItem.is_full_day);
            }
            if (calendarItem.description != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, calendarItem.description);
            }
            if (calendarItem.title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, calendarItem.title);
            }
            if (calendarItem.end_time != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 5, calendarItem.end_time);
            }
            if (calendarItem.before_seconds != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 6, calendarItem.before_seconds);
            }
            if (calendarItem.jump_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, calendarItem.jump_url);
            }
            if (calendarItem.jump_url_scheme != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, calendarItem.jump_url_scheme);
            }
            this.service_type.encodeWithTag(protoWriter, 9, calendarItem.service_type);
            protoWriter.writeBytes(calendarItem.unknownFields());
        }

        /**
         * Reads fields until nextTag returns -1 at the end of this message, then closes the scope
         * opened by beginMessage and builds. A repeated scalar tag overwrites the earlier value,
         * so the last one wins, and the order of tags in the input does not matter.
         */
        public CalendarItem decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                switch (nextTag) {
                    case 1:
                        builder.start_time(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 2:
                        builder.is_full_day(ProtoAdapter.BOOL.decode(protoReader));
                        break;
                    case 3:
                        builder.description(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        builder.title(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        builder.end_time(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 6:
                        builder.before_seconds(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 7:
                        builder.jump_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 8:
                        builder.jump_url_scheme(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 9:
                        // Each tag-9 record holds one entry, and putAll merges it, so a key seen
                        // twice keeps its later value.
                        builder.service_type.putAll(this.service_type.decode(protoReader));
                        break;
                    // Unrecognised tags are read as raw values of their wire encoding and stored
                    // on the builder, which keeps them for unknownFields.
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        /**
         * No field here is marked redacted, so redaction only drops the unknown fields and returns
         * a copy with every known field intact.
         */
        public CalendarItem redact(CalendarItem calendarItem) {
            Builder newBuilder = calendarItem.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience form for building by hand, with no unknown fields.
     */
    public CalendarItem(Long start_time, Boolean is_full_day, String description, String title, Long end_time, Long before_seconds, String jump_url, String jump_url_scheme, Map<String, String> map) {
        this(start_time, is_full_day, description, title, end_time, before_seconds, jump_url, jump_url_scheme, map, ByteString.EMPTY);
    }

    /**
     * Assigns the fields as given. Only the map is copied, into an immutable one, so later changes
     * to the caller's map do not reach the message.
     */
    public CalendarItem(Long start_time, Boolean is_full_day, String description, String title, Long end_time, Long before_seconds, String jump_url, String jump_url_scheme, Map<String, String> map, ByteString byteString) {
        super(ADAPTER, byteString);
        this.start_time = start_time;
        this.is_full_day = is_full_day;
        this.description = description;
        this.title = title;
        this.end_time = end_time;
        this.before_seconds = before_seconds;
        this.jump_url = jump_url;
        this.jump_url_scheme = jump_url_scheme;
        this.service_type = Internal.immutableCopyOf("service_type", map);
    }

    /**
     * Copies the message into a fresh builder; the map becomes a mutable copy, so edits to the
     * builder leave this message unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.start_time = this.start_time;
        builder.is_full_day = this.is_full_day;
        builder.description = this.description;
        builder.title = this.title;
        builder.end_time = this.end_time;
        builder.before_seconds = this.before_seconds;
        builder.jump_url = this.jump_url;
        builder.jump_url_scheme = this.jump_url_scheme;
        builder.service_type = Internal.copyOf("service_type", this.service_type);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equal when the other object is also a CalendarItem and all of these match: the unknown
     * bytes, each nullable field by null-aware comparison, and the map by content.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CalendarItem)) {
            return false;
        }
        CalendarItem calendarItem = (CalendarItem) obj;
        if (!(unknownFields().equals(calendarItem.unknownFields()) && Internal.equals(this.start_time, calendarItem.start_time) && Internal.equals(this.is_full_day, calendarItem.is_full_day) && Internal.equals(this.description, calendarItem.description) && Internal.equals(this.title, calendarItem.title) && Internal.equals(this.end_time, calendarItem.end_time) && Internal.equals(this.before_seconds, calendarItem.before_seconds) && Internal.equals(this.jump_url, calendarItem.jump_url) && Internal.equals(this.jump_url_scheme, calendarItem.jump_url_scheme) && this.service_type.equals(calendarItem.service_type))) {
            z = false;
        }
        return z;
    }

    /**
     * Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a hash
     * that comes out as 0 is simply recomputed on each call. It folds in the unknown fields and
     * then each field in tag order as h*37 + part, with a null field adding 0.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        i = ((unknownFields().hashCode() * 37) + (this.start_time != null ? this.start_time.hashCode() : 0)) * 37;
        int hashCode = (i + (this.is_full_day != null ? this.is_full_day.hashCode() : 0)) * 37;
        hashCode = ((((((((((((hashCode + (this.description != null ? this.description.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.end_time != null ? this.end_time.hashCode() : 0)) * 37) + (this.before_seconds != null ? this.before_seconds.hashCode() : 0)) * 37) + (this.jump_url != null ? this.jump_url.hashCode() : 0)) * 37) + (this.jump_url_scheme != null ? this.jump_url_scheme.hashCode() : 0)) * 37) + this.service_type.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.start_time != null) {
            stringBuilder.append(", start_time=");
            stringBuilder.append(this.start_time);
        }
        if (this.is_full_day != null) {
            stringBuilder.append(", is_full_day=");
            stringBuilder.append(this.is_full_day);
        }
        if (this.description != null) {
            stringBuilder.append(", description=");
            stringBuilder.append(this.description);
        }
        if (this.title != null) {
            stringBuilder.append(", title=");
            stringBuilder.append(this.title);
        }
        if (this.end_time != null) {
            stringBuilder.append(", end_time=");
            stringBuilder.append(this.end_time);
        }
        if (this.before_seconds != null) {
            stringBuilder.append(", before_seconds=");
            stringBuilder.append(this.before_seconds);
        }
        if (this.jump_url != null) {
            stringBuilder.append(", jump_url=");
            stringBuilder.append(this.jump_url);
        }
        if (this.jump_url_scheme != null) {
            stringBuilder.append(", jump_url_scheme=");
            stringBuilder.append(this.jump_url_scheme);
        }
        // The map shows only when non-empty, unlike the other fields, which show whenever they are
        // non-null.
        if (!this.service_type.isEmpty()) {
            stringBuilder.append(", service_type=");
            stringBuilder.append(this.service_type);
        }
        // Each present field was appended with a leading comma and space, and replacing the first
        // two characters with the class name opens the text. With only title=A this gives
        // CalendarItem{title=A}, and with nothing set the empty builder still yields
        // CalendarItem{}.
        StringBuilder replace = stringBuilder.replace(0, 2, "CalendarItem{");
        replace.append('}');
        return replace.toString();
    }
}
