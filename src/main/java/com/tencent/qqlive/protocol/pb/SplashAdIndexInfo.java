/*
 * Groups splash ad properties under a string key as an immutable protobuf message: one first-brush
 * property and one ordered list each for cold and hot launches. The Builder starts with empty
 * mutable lists. The constructor turns them into immutable copies, and newBuilder() turns them
 * back into mutable copies, so a message and a builder never share a list. The private adapter
 * writes each singular field once and each list element under its own repeated tag, and decode()
 * appends elements in the order they arrive. Redaction passes both single properties and every
 * list element through SplashAdProperty's adapter.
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

public final class SplashAdIndexInfo extends Message<SplashAdIndexInfo, SplashAdIndexInfo.Builder> {
    public static final ProtoAdapter<SplashAdIndexInfo> ADAPTER = new ProtoAdapter_SplashAdIndexInfo();
    private static final long serialVersionUID = 0L;
    /**
     * An absent date_key decodes to null, not to this empty string.
     */
    public static final String DEFAULT_DATE_KEY = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String date_key;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdProperty#ADAPTER")
    public final SplashAdProperty cold_launch_first_brush_property;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.SplashAdProperty#ADAPTER")
    public final SplashAdProperty hot_launch_first_brush_property;

    /**
     * A repeated field: each element is a separate tag-4 entry on the wire, and order is kept in
     * both directions.
     */
    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.SplashAdProperty#ADAPTER", label = WireField.Label.REPEATED)
    public final List<SplashAdProperty> cold_launch_properties;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.SplashAdProperty#ADAPTER", label = WireField.Label.REPEATED)
    public final List<SplashAdProperty> hot_launch_properties;

    public SplashAdIndexInfo(String date_key, SplashAdProperty cold_launch_first_brush_property, SplashAdProperty hot_launch_first_brush_property, List<SplashAdProperty> cold_launch_properties, List<SplashAdProperty> hot_launch_properties) {
        this(date_key, cold_launch_first_brush_property, hot_launch_first_brush_property, cold_launch_properties, hot_launch_properties, ByteString.EMPTY);
    }

    public SplashAdIndexInfo(String date_key, SplashAdProperty cold_launch_first_brush_property, SplashAdProperty hot_launch_first_brush_property, List<SplashAdProperty> cold_launch_properties, List<SplashAdProperty> hot_launch_properties, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.date_key = date_key;
        this.cold_launch_first_brush_property = cold_launch_first_brush_property;
        this.hot_launch_first_brush_property = hot_launch_first_brush_property;
        // Taking immutable copies here means later changes to the caller's or builder's list
        // cannot alter the built message. The rest of the class uses both lists without null
        // checks, in equals, hashCode and toString.
        this.cold_launch_properties = Internal.immutableCopyOf("cold_launch_properties", cold_launch_properties);
        this.hot_launch_properties = Internal.immutableCopyOf("hot_launch_properties", hot_launch_properties);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.date_key = date_key;
        builder.cold_launch_first_brush_property = cold_launch_first_brush_property;
        builder.hot_launch_first_brush_property = hot_launch_first_brush_property;
        // Mutable copies, so edits through the builder, including the in-place redactElements in
        // redact(), leave this message's lists untouched.
        builder.cold_launch_properties = Internal.copyOf("cold_launch_properties", cold_launch_properties);
        builder.hot_launch_properties = Internal.copyOf("hot_launch_properties", hot_launch_properties);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdIndexInfo)) return false;
        SplashAdIndexInfo o = (SplashAdIndexInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(date_key, o.date_key)
            && Internal.equals(cold_launch_first_brush_property, o.cold_launch_first_brush_property)
            && Internal.equals(hot_launch_first_brush_property, o.hot_launch_first_brush_property)
            && cold_launch_properties.equals(o.cold_launch_properties)
            && hot_launch_properties.equals(o.hot_launch_properties);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (date_key != null ? date_key.hashCode() : 0);
            result = result * 37 + (cold_launch_first_brush_property != null ? cold_launch_first_brush_property.hashCode() : 0);
            result = result * 37 + (hot_launch_first_brush_property != null ? hot_launch_first_brush_property.hashCode() : 0);
            // An empty list still adds its List-contract hash of 1 rather than 0.
            result = result * 37 + cold_launch_properties.hashCode();
            result = result * 37 + hot_launch_properties.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (date_key != null) builder.append(", date_key=").append(date_key);
        if (cold_launch_first_brush_property != null) builder.append(", cold_launch_first_brush_property=").append(cold_launch_first_brush_property);
        if (hot_launch_first_brush_property != null) builder.append(", hot_launch_first_brush_property=").append(hot_launch_first_brush_property);
        // Empty lists are left out of the text, just as null singular fields are.
        if (!cold_launch_properties.isEmpty()) builder.append(", cold_launch_properties=").append(cold_launch_properties);
        if (!hot_launch_properties.isEmpty()) builder.append(", hot_launch_properties=").append(hot_launch_properties);
        return builder.replace(0, 2, "SplashAdIndexInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdIndexInfo, Builder> {
        public String date_key;
        public SplashAdProperty cold_launch_first_brush_property;
        public SplashAdProperty hot_launch_first_brush_property;
        public List<SplashAdProperty> cold_launch_properties;
        public List<SplashAdProperty> hot_launch_properties;

        public Builder() {
            // Starting with empty mutable lists lets decode() call add() directly.
            cold_launch_properties = Internal.newMutableList();
            hot_launch_properties = Internal.newMutableList();
        }

        public Builder date_key(String date_key) {
            this.date_key = date_key;
            return this;
        }

        public Builder cold_launch_first_brush_property(SplashAdProperty cold_launch_first_brush_property) {
            this.cold_launch_first_brush_property = cold_launch_first_brush_property;
            return this;
        }

        public Builder hot_launch_first_brush_property(SplashAdProperty hot_launch_first_brush_property) {
            this.hot_launch_first_brush_property = hot_launch_first_brush_property;
            return this;
        }

        public Builder cold_launch_properties(List<SplashAdProperty> cold_launch_properties) {
            // Rejects a list that contains a null element. The list is then stored by reference,
            // so the caller's later changes show up until build() copies it.
            Internal.checkElementsNotNull(cold_launch_properties);
            this.cold_launch_properties = cold_launch_properties;
            return this;
        }

        public Builder hot_launch_properties(List<SplashAdProperty> hot_launch_properties) {
            Internal.checkElementsNotNull(hot_launch_properties);
            this.hot_launch_properties = hot_launch_properties;
            return this;
        }

        @Override
        public SplashAdIndexInfo build() {
            // Attaches the unknown fields the builder gathered; the constructor takes snapshots of
            // the lists.
            return new SplashAdIndexInfo(date_key, cold_launch_first_brush_property, hot_launch_first_brush_property, cold_launch_properties, hot_launch_properties, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdIndexInfo extends ProtoAdapter<SplashAdIndexInfo> {

        ProtoAdapter_SplashAdIndexInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdIndexInfo.class);
        }

        @Override
        public int encodedSize(SplashAdIndexInfo splashAdIndexInfo) {
            int size = 0;
            if (splashAdIndexInfo.date_key != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdIndexInfo.date_key);
            if (splashAdIndexInfo.cold_launch_first_brush_property != null) size += SplashAdProperty.ADAPTER.encodedSizeWithTag(2, splashAdIndexInfo.cold_launch_first_brush_property);
            if (splashAdIndexInfo.hot_launch_first_brush_property != null) size += SplashAdProperty.ADAPTER.encodedSizeWithTag(3, splashAdIndexInfo.hot_launch_first_brush_property);
            // asRepeated() adds a key, a length prefix and the body for every element and gives 0
            // for an empty list, so lists need no null or empty check here.
            size += SplashAdProperty.ADAPTER.asRepeated().encodedSizeWithTag(4, splashAdIndexInfo.cold_launch_properties);
            size += SplashAdProperty.ADAPTER.asRepeated().encodedSizeWithTag(5, splashAdIndexInfo.hot_launch_properties);
            return size + splashAdIndexInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdIndexInfo splashAdIndexInfo) throws IOException {
            if (splashAdIndexInfo.date_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdIndexInfo.date_key);
            if (splashAdIndexInfo.cold_launch_first_brush_property != null) SplashAdProperty.ADAPTER.encodeWithTag(writer, 2, splashAdIndexInfo.cold_launch_first_brush_property);
            if (splashAdIndexInfo.hot_launch_first_brush_property != null) SplashAdProperty.ADAPTER.encodeWithTag(writer, 3, splashAdIndexInfo.hot_launch_first_brush_property);
            // Each list element becomes its own tag-4 entry, then tag-5, in list order; an empty
            // list writes nothing.
            SplashAdProperty.ADAPTER.asRepeated().encodeWithTag(writer, 4, splashAdIndexInfo.cold_launch_properties);
            SplashAdProperty.ADAPTER.asRepeated().encodeWithTag(writer, 5, splashAdIndexInfo.hot_launch_properties);
            writer.writeBytes(splashAdIndexInfo.unknownFields());
        }

        @Override
        public SplashAdIndexInfo decode(ProtoReader reader) throws IOException {
            // new Builder() supplies the empty lists that cases 4 and 5 append to.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.date_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cold_launch_first_brush_property(SplashAdProperty.ADAPTER.decode(reader)); break;
                    case 3: builder.hot_launch_first_brush_property(SplashAdProperty.ADAPTER.decode(reader)); break;
                    // Repeated tags append instead of overwrite: three tag-4 entries give a
                    // three-element list in arrival order. A duplicated tag 1, 2 or 3 keeps only
                    // its last value.
                    case 4: builder.cold_launch_properties.add(SplashAdProperty.ADAPTER.decode(reader)); break;
                    case 5: builder.hot_launch_properties.add(SplashAdProperty.ADAPTER.decode(reader)); break;
                    default: {
                        // Unknown tags are read raw by wire type and kept for re-encoding.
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
        public SplashAdIndexInfo redact(SplashAdIndexInfo value) {
            Builder builder = value.newBuilder();
            // Each present single property is redacted through its own adapter.
            if (builder.cold_launch_first_brush_property != null) builder.cold_launch_first_brush_property = SplashAdProperty.ADAPTER.redact(builder.cold_launch_first_brush_property);
            if (builder.hot_launch_first_brush_property != null) builder.hot_launch_first_brush_property = SplashAdProperty.ADAPTER.redact(builder.hot_launch_first_brush_property);
            // Replaces each element of the builder's list with its redacted form in place. The
            // original message's list is unaffected because newBuilder() handed the builder a
            // copy.
            Internal.redactElements(builder.cold_launch_properties, SplashAdProperty.ADAPTER);
            Internal.redactElements(builder.hot_launch_properties, SplashAdProperty.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
