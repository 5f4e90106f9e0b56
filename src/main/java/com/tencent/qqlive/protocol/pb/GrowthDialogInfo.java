/*
 * Immutable Wire protobuf message with eight optional fields, tags 1 to 8, one of them a
 * string-to-string map. Builder gathers values, and build() creates the message. newBuilder()
 * copies a message back into a Builder so it can be edited. The nested adapter decodes tags 1 to 8
 * into a Builder and keeps any other tag as unknown fields. It encodes only non-null fields, then
 * re-emits the stored unknown bytes, so data from newer senders survives a round trip.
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

public final class GrowthDialogInfo extends Message<GrowthDialogInfo, GrowthDialogInfo.Builder> {
    /**
     * These defaults are not applied by the constructor or by decode. A field missing on the wire
     * stays null, so readers must fall back to these constants themselves.
     */
    public static final String DEFAULT_ACTION_URL = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_HORIZONTAL_ACTION_URL = "";
    public static final String DEFAULT_IMG_URL = "";
    /**
     * Every instance hands this single shared adapter to the Message superclass constructor. Its
     * construction reads none of the other static fields.
     */
    public static final ProtoAdapter<GrowthDialogInfo> ADAPTER = new ProtoAdapter_GrowthDialogInfo();
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_DURATION = 0;
    public static final Boolean DEFAULT_SHOW_ACTION = Boolean.FALSE;
    /**
     * Aliases the same Boolean.FALSE instance, so both boolean fields default to false.
     */
    public static final Boolean DEFAULT_SHOW_NEW_FLOATING_LAYER_FLAG = DEFAULT_SHOW_ACTION;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer duration;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String content;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String img_url;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean show_action;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String action_url;
    
    /**
     * Encoded on the wire as one tag-6 entry per key/value pair. equals, hashCode, toString and
     * encode use this map without null checks, so every constructed message must hold a non-null
     * map.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, String> report_dict;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String horizontal_action_url;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 8)
    public final Boolean show_new_floating_layer_flag;
    
    public GrowthDialogInfo(Integer duration, String content, String img_url, Boolean show_action, String action_url, Map<String, String> report_dict, String horizontal_action_url, Boolean show_new_floating_layer_flag) {
        // Convenience constructor for messages that carry no unknown fields.
        this(duration, content, img_url, show_action, action_url, report_dict, horizontal_action_url, show_new_floating_layer_flag, ByteString.EMPTY);
    }
    
    public GrowthDialogInfo(Integer duration, String content, String img_url, Boolean show_action, String action_url, Map<String, String> report_dict, String horizontal_action_url, Boolean show_new_floating_layer_flag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.duration = duration;
        this.content = content;
        this.img_url = img_url;
        this.show_action = show_action;
        this.action_url = action_url;
        // Stores an immutable copy of the map, so changes made later to the Builder's map do not
        // reach this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.horizontal_action_url = horizontal_action_url;
        this.show_new_floating_layer_flag = show_new_floating_layer_flag;
    }
    
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.duration = duration;
        builder.content = content;
        builder.img_url = img_url;
        builder.show_action = show_action;
        builder.action_url = action_url;
        // Gives the Builder a mutable copy, so edits through the Builder cannot touch this
        // immutable map.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.horizontal_action_url = horizontal_action_url;
        builder.show_new_floating_layer_flag = show_new_floating_layer_flag;
        // Carrying the unknown fields over means a message rebuilt from this Builder still
        // re-emits them when encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GrowthDialogInfo)) return false;
        GrowthDialogInfo o = (GrowthDialogInfo) other;
        // Unknown fields are compared too. Two messages with equal known fields but different
        // retained unknown bytes are therefore unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(duration, o.duration)
                && Internal.equals(content, o.content)
                && Internal.equals(img_url, o.img_url)
                && Internal.equals(show_action, o.show_action)
                && Internal.equals(action_url, o.action_url)
                && report_dict.equals(o.report_dict)
                && Internal.equals(horizontal_action_url, o.horizontal_action_url)
                && Internal.equals(show_new_floating_layer_flag, o.show_new_floating_layer_flag);
    }
    
    @Override
    public int hashCode() {
        // The result is cached in the superclass field, and 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on every call.
        int result = hashCode;
        if (result != 0) return result;
        result = unknownFields().hashCode();
        // Each step multiplies by 37 and adds the field's hash, with null counting as 0. For
        // example, a start of 0 and duration 5 gives 0*37+5 = 5 after this line.
        result = result * 37 + (duration != null ? duration.hashCode() : 0);
        result = result * 37 + (content != null ? content.hashCode() : 0);
        result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
        result = result * 37 + (show_action != null ? show_action.hashCode() : 0);
        result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
        // No null guard is needed, because the constructor always sets a map.
        result = result * 37 + report_dict.hashCode();
        result = result * 37 + (horizontal_action_url != null ? horizontal_action_url.hashCode() : 0);
        result = result * 37 + (show_new_floating_layer_flag != null ? show_new_floating_layer_flag.hashCode() : 0);
        hashCode = result;
        return result;
    }
    
    @Override
    public String toString() {
        // Each present field appends ", name=value". For example, duration=5 alone gives ",
        // duration=5", and the replace below turns it into "GrowthDialogInfo{duration=5}". With no
        // fields set, the empty buffer becomes "GrowthDialogInfo{}".
        StringBuilder builder = new StringBuilder();
        if (duration != null)
            builder.append(", duration=").append(duration);
        if (content != null)
            builder.append(", content=").append(content);
        if (img_url != null)
            builder.append(", img_url=").append(img_url);
        if (show_action != null)
            builder.append(", show_action=").append(show_action);
        if (action_url != null)
            builder.append(", action_url=").append(action_url);
        // An empty map is left out, just as null scalar fields are.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (horizontal_action_url != null)
            builder.append(", horizontal_action_url=").append(horizontal_action_url);
        if (show_new_floating_layer_flag != null)
            builder.append(", show_new_floating_layer_flag=").append(show_new_floating_layer_flag);
        return builder.replace(0, 2, "GrowthDialogInfo{").append('}').toString();
    }
    
    public static final class ProtoAdapter_GrowthDialogInfo extends ProtoAdapter<GrowthDialogInfo> {
        /**
         * The map adapter is built once per adapter instance and reused for every encode, decode
         * and size call.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_GrowthDialogInfo() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written as
            // length-prefixed bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GrowthDialogInfo.class);
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        }
        
        @Override
        public GrowthDialogInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once the loop has
            // consumed every field of this message.
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are used up. Fields may arrive in any
            // order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a scalar tag appears more than once, each setter call overwrites the
                    // last, so the last value read wins.
                    case 1: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.show_action(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Each map entry arrives as its own tag-6 record, and putAll merges it in. A
                    // key seen twice keeps the later value.
                    case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 7: builder.horizontal_action_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.show_new_floating_layer_flag(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // For any other tag, the raw value is read by its wire encoding and kept,
                        // so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public void encode(ProtoWriter writer, GrowthDialogInfo value) throws IOException {
            // Only null is skipped, so a field explicitly set to a default such as 0 or false is
            // still written.
            if (value.duration != null)
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.duration);
            if (value.content != null)
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            if (value.img_url != null)
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img_url);
            if (value.show_action != null)
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.show_action);
            if (value.action_url != null)
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action_url);
            // The map adapter writes one tag-6 entry per pair and nothing for an empty map. A null
            // map would fail here.
            report_dict.encodeWithTag(writer, 6, value.report_dict);
            if (value.horizontal_action_url != null)
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.horizontal_action_url);
            if (value.show_new_floating_layer_flag != null)
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.show_new_floating_layer_flag);
            // Unknown fields are written last, after every known field.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public int encodedSize(GrowthDialogInfo value) {
            // The total must equal the byte count encode writes, so each term mirrors one encode
            // step, with the same null checks and tags.
            return (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.duration) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
            + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.img_url) : 0)
            + (value.show_action != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.show_action) : 0)
            + (value.action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.action_url) : 0)
            + report_dict.encodedSizeWithTag(6, value.report_dict)
            + (value.horizontal_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.horizontal_action_url) : 0)
            + (value.show_new_floating_layer_flag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.show_new_floating_layer_flag) : 0)
            + value.unknownFields().size();
        }
        
        @Override
        public GrowthDialogInfo redact(GrowthDialogInfo value) {
            // Only the unknown fields are dropped. Every known field is kept, since none of them
            // is marked as redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    /**
     * Fields can be assigned directly or through the fluent setters, each of which returns this
     * for chaining. Nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<GrowthDialogInfo, Builder> {
        public Integer duration;

        public String content;

        public String img_url;

        public Boolean show_action;

        public String action_url;

        public Map<String, String> report_dict;

        public String horizontal_action_url;

        public Boolean show_new_floating_layer_flag;

        public Builder() {
            // Starts with an empty mutable map, so decode can putAll into it and build() never
            // receives null unless a caller assigns the field directly.
            this.report_dict = Internal.newMutableMap();

        }
        
        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }
        
        public Builder content(String content) {
            this.content = content;
            return this;
        }
        
        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }
        
        public Builder show_action(Boolean show_action) {
            this.show_action = show_action;
            return this;
        }
        
        public Builder action_url(String action_url) {
            this.action_url = action_url;
            return this;
        }
        
        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects a map holding null keys or values. The caller's map is stored by reference,
            // so changes the caller makes to it before build() are still picked up.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }
        
        public Builder horizontal_action_url(String horizontal_action_url) {
            this.horizontal_action_url = horizontal_action_url;
            return this;
        }
        
        public Builder show_new_floating_layer_flag(Boolean show_new_floating_layer_flag) {
            this.show_new_floating_layer_flag = show_new_floating_layer_flag;
            return this;
        }
        
        public GrowthDialogInfo build() {
            // buildUnknownFields returns the unknown fields added so far, or an empty ByteString
            // if none were added. The constructor then takes its own immutable copy of the map.
            return new GrowthDialogInfo(duration, content, img_url, show_action, action_url, report_dict, horizontal_action_url, show_new_floating_layer_flag, super.buildUnknownFields());
        }
    }
}
