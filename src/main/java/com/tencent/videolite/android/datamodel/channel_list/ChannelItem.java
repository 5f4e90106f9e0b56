/*
 * Wire protobuf message for one channel entry, holding four strings, two int32 values and three
 * string-to-string maps, plus any unknown fields kept as raw bytes. Instances are immutable: to
 * change one, call newBuilder, edit the ChannelItemBuilder and build a new message.
 * ChannelItemAdapter decodes bytes by feeding a fresh builder tag by tag in decodeItem. It writes
 * an instance back with encodeItem, whose byte count encodedSizeOf must match exactly. toString
 * skips null scalars and empty maps, and hashCode is computed once and cached.
 */
package com.tencent.videolite.android.datamodel.channel_list;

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

public final class ChannelItem extends Message<ChannelItem, ChannelItem.ChannelItemBuilder> {
    /**
     * Single shared adapter; the constructor hands it to Message, so every instance encodes and
     * decodes through ChannelItemAdapter.
     */
    public static final ProtoAdapter<ChannelItem> ADAPTER = new ChannelItemAdapter();
    /**
     * The constructors and builder never substitute these defaults, so a scalar field that was
     * never set stays null.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_ICONURL = "";
    public static final String DEFAULT_ICONPOSITION = "";
    public static final Integer DEFAULT_BUSINESS = 0;

    public static final Integer DEFAULT_SEARCHTYPE = 0;
    private static final long serialVersionUID = 0;
    /**
     * Tags 1 to 9 are the protobuf field numbers written on the wire; renumbering one makes bytes
     * encoded under the old number decode into a different field or into the unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iconUrl;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iconPosition;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer business;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer searchType;

    /**
     * Map fields are never null after construction, because equals, hashCode, toString and the
     * adapter all call methods on them without null checks.
     */
    @WireField(
        tag = 7,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> feedDataKeyMap;

    @WireField(
        tag = 8,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> feedBusinessMap;
    @WireField(
        tag = 9,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> pbRequestMap;

    /**
     * Convenience constructor for code that has no unknown fields to carry.
     */
    public ChannelItem(String id, String title, String iconUrl, String iconPosition, Integer business, Integer searchType,
                       Map<String, String> feedDataKeyMap, Map<String, String> feedBusinessMap, Map<String, String> pbRequestMap) {
        this(id, title, iconUrl, iconPosition, business, searchType, feedDataKeyMap, feedBusinessMap, pbRequestMap, ByteString.EMPTY);
    }

    /**
     * Full constructor; buildChannelItem uses it to pass on the unknown-field bytes gathered while
     * decoding.
     */
    public ChannelItem(String id, String title, String iconUrl, String iconPosition, Integer business, Integer searchType,
                       Map<String, String> feedDataKeyMap, Map<String, String> feedBusinessMap, Map<String, String> pbRequestMap, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.iconPosition = iconPosition;
        this.business = business;
        this.searchType = searchType;
        // The map fields are assigned only through Internal.immutableCopyOf, never the caller's
        // reference directly.
        this.feedDataKeyMap = Internal.immutableCopyOf("feedDataKeyMap", feedDataKeyMap);
        this.feedBusinessMap = Internal.immutableCopyOf("feedBusinessMap", feedBusinessMap);
        this.pbRequestMap = Internal.immutableCopyOf("pbRequestMap", pbRequestMap);
    }

    @Override
    public ChannelItemBuilder newBuilder() {
        // Preloads the builder with every field and the unknown-field bytes, so building an
        // unchanged builder yields a message equal to this one; redactItem depends on that.
        ChannelItemBuilder builder = new ChannelItemBuilder();
        builder.id = this.id;
        builder.title = this.title;
        builder.iconUrl = this.iconUrl;
        builder.iconPosition = this.iconPosition;
        builder.business = this.business;
        builder.searchType = this.searchType;
        builder.feedDataKeyMap = Internal.copyOf("feedDataKeyMap", this.feedDataKeyMap);
        builder.feedBusinessMap = Internal.copyOf("feedBusinessMap", this.feedBusinessMap);
        builder.pbRequestMap = Internal.copyOf("pbRequestMap", this.pbRequestMap);
        // Carrying the unknown fields over lets a decode, edit and re-encode round trip keep tags
        // this class does not declare.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ChannelItem)) {
            return false;
        } else {
            ChannelItem o = (ChannelItem)other;
            // Two items are equal only when their unknown bytes and all nine fields match;
            // Internal.equals handles the nullable scalars, while the maps are compared directly
            // because they are never null.
            return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.id, o.id) || !Internal.equals(this.title, o.title) || !Internal.equals(this.iconUrl, o.iconUrl) || !Internal.equals(this.iconPosition, o.iconPosition) || !Internal.equals(this.business, o.business) || !Internal.equals(this.searchType, o.searchType) || !this.feedDataKeyMap.equals(o.feedDataKeyMap) || !this.feedBusinessMap.equals(o.feedBusinessMap) || !this.pbRequestMap.equals(o.pbRequestMap));
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so an
        // item whose real hash is 0 is simply recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Each field is folded in as result * 37 + its hash, with null counting as 0; for
            // example, a running value of 5 and an id hash of 2 give 5 * 37 + 2 = 187, and int
            // overflow just wraps.
            result = result * 37 + (this.id != null?this.id.hashCode():0);
            result = result * 37 + (this.title != null?this.title.hashCode():0);
            result = result * 37 + (this.iconUrl != null?this.iconUrl.hashCode():0);
            result = result * 37 + (this.iconPosition != null?this.iconPosition.hashCode():0);
            result = result * 37 + (this.business != null?this.business.hashCode():0);
            result = result * 37 + (this.searchType != null?this.searchType.hashCode():0);
            result = result * 37 + this.feedDataKeyMap.hashCode();
            result = result * 37 + this.feedBusinessMap.hashCode();
            result = result * 37 + this.pbRequestMap.hashCode();
            // All fields are final, so the cached value cannot go stale.
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present part is appended with a leading ", ", and the final step swaps the first
        // two characters for the class prefix.
        StringBuilder builder = new StringBuilder();
        if(this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }

        if(this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if(this.iconUrl != null) {
            builder.append(", iconUrl=");
            builder.append(this.iconUrl);
        }

        if(this.iconPosition != null) {
            builder.append(", iconPosition=");
            builder.append(this.iconPosition);
        }

        if(this.business != null) {
            builder.append(", business=");
            builder.append(this.business);
        }

        if(this.searchType != null) {
            builder.append(", searchType=");
            builder.append(this.searchType);
        }

        if(!this.feedDataKeyMap.isEmpty()) {
            builder.append(", feedDataKeyMap=");
            builder.append(this.feedDataKeyMap);
        }

        if(!this.feedBusinessMap.isEmpty()) {
            builder.append(", feedBusinessMap=");
            builder.append(this.feedBusinessMap);
        }
        if(!this.pbRequestMap.isEmpty()) {
            builder.append(", pbRequestMap=");
            builder.append(this.pbRequestMap);
        }

        // For example, with only title "News" set, the text ", title=News" becomes
        // "ChannelItem{title=News}". With nothing set the builder is empty, replace clamps the end
        // index to 0, and the result is "ChannelItem{}".
        return builder.replace(0, 2, "ChannelItem{").append('}').toString();
    }

    /**
     * Declared LENGTH_DELIMITED because an item nested in another message is written as a
     * length-prefixed block; each of the four overrides simply delegates to a public helper below.
     */
    private static final class ChannelItemAdapter extends ProtoAdapter<ChannelItem> {
        /**
         * The three map adapters are built once per adapter instance and encode each entry as a
         * string key and string value under the field's tag.
         */
        private final ProtoAdapter<Map<String, String>> feedDataKeyMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> feedBusinessMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> pbRequestMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ChannelItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelItem.class);
        }

        @Override
        public ChannelItem decode(ProtoReader reader) throws IOException {
            return decodeItem(reader);
        }

        @Override
        public void encode(ProtoWriter writer, ChannelItem value) throws IOException {
            encodeItem(writer, value);
        }

        @Override
        public int encodedSize(ChannelItem value) {
            return encodedSizeOf(value);
        }

        @Override
        public ChannelItem redact(ChannelItem value) {
            return redactItem(value);
        }

        public int encodedSizeOf(ChannelItem value) {
            // The total must equal the bytes encodeItem writes, since a parent message uses it for
            // the length prefix; null scalars add 0. The unknown bytes are added at their raw size
            // because encodeItem writes them back unchanged, tags included.
            return (value.id != null? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id):0) + (value.title != null? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title):0) + (value.iconUrl != null? ProtoAdapter.STRING.encodedSizeWithTag(3, value.iconUrl):0) + (value.iconPosition != null? ProtoAdapter.STRING.encodedSizeWithTag(4, value.iconPosition):0) + (value.business != null? ProtoAdapter.INT32.encodedSizeWithTag(5, value.business):0) + (value.searchType != null? ProtoAdapter.INT32.encodedSizeWithTag(6, value.searchType):0) + this.feedDataKeyMapAdapter.encodedSizeWithTag(7, value.feedDataKeyMap) + this.feedBusinessMapAdapter.encodedSizeWithTag(8, value.feedBusinessMap) +
                    this.pbRequestMapAdapter.encodedSizeWithTag(9, value.pbRequestMap)+  value.unknownFields().size();
        }

        public void encodeItem(ProtoWriter writer, ChannelItem value) throws IOException {
            if(value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }

            if(value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }

            if(value.iconUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.iconUrl);
            }

            if(value.iconPosition != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.iconPosition);
            }

            if(value.business != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.business);
            }

            if(value.searchType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.searchType);
            }

            // Protobuf writes each map entry as its own record under the field tag, so one tag may
            // appear many times in the output.
            this.feedDataKeyMapAdapter.encodeWithTag(writer, 7, value.feedDataKeyMap);
            this.feedBusinessMapAdapter.encodeWithTag(writer, 8, value.feedBusinessMap);
            this.pbRequestMapAdapter.encodeWithTag(writer, 9, value.pbRequestMap);
            // Unknown fields go last as raw bytes, after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads until nextTag returns -1 at the end of this message, which is the only way out of
         * the loops; reader errors propagate as IOException.
         */
        public ChannelItem decodeItem(ProtoReader reader) throws IOException {
            ChannelItemBuilder builder = new ChannelItemBuilder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // close this message's boundary correctly when it is nested.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.buildChannelItem();
                    }

                    switch(tag) {
                        case 1:
                            // If a scalar tag repeats, the setter keeps the last value read.
                            builder.setId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.setTitle(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setIconUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.setIconPosition(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.setBusiness(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 6:
                            builder.setSearchType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            // Each occurrence of the tag carries one entry, so putAll accumulates
                            // entries across occurrences, and a later entry with the same key
                            // replaces the earlier one.
                            builder.feedDataKeyMap.putAll(this.feedDataKeyMapAdapter.decode(reader));
                            break;
                        case 8:
                            builder.feedBusinessMap.putAll(this.feedBusinessMapAdapter.decode(reader));
                            break;
                        case 9:
                            builder.pbRequestMap.putAll(this.pbRequestMapAdapter.decode(reader));
                            break;
                        default:
                            // An undeclared tag is stored with its wire encoding, so encodeItem
                            // can write it back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        /**
         * Drops only the unknown fields and keeps every declared field, because none of them is
         * marked for redaction here.
         */
        public ChannelItem redactItem(ChannelItem value) {
            ChannelItemBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildChannelItem();
        }
    }

    /**
     * Public, mutable fields let decodeItem and callers fill the builder directly as well as
     * through the chained setters.
     */
    public static final class ChannelItemBuilder extends Message.Builder<ChannelItem, ChannelItemBuilder> {
        public String id;
        public String title;
        public String iconUrl;
        public String iconPosition;
        public Integer business;
        public Integer searchType;
        /**
         * The maps start empty rather than null, so decodeItem can putAll into them without
         * checks.
         */
        public Map<String, String> feedDataKeyMap = Internal.newMutableMap();
        public Map<String, String> feedBusinessMap = Internal.newMutableMap();
        public Map<String, String> pbRequestMap = Internal.newMutableMap();

        public ChannelItemBuilder() {
        }

        public ChannelItemBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ChannelItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ChannelItemBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public ChannelItemBuilder setIconPosition(String iconPosition) {
            this.iconPosition = iconPosition;
            return this;
        }

        public ChannelItemBuilder setBusiness(Integer business) {
            this.business = business;
            return this;
        }

        public ChannelItemBuilder setSearchType(Integer searchType) {
            this.searchType = searchType;
            return this;
        }

        /**
         * super.buildUnknownFields returns the bytes collected by addUnknownField and
         * addUnknownFields.
         */
        public ChannelItem buildChannelItem() {
            return new ChannelItem(this.id, this.title, this.iconUrl, this.iconPosition, this.business, this.searchType,this.feedDataKeyMap, this.feedBusinessMap,this.pbRequestMap, super.buildUnknownFields());
        }

        /**
         * Message.Builder requires build; it just delegates.
         */
        @Override
        public ChannelItem build() {
            return this.buildChannelItem();
        }
    }
}
