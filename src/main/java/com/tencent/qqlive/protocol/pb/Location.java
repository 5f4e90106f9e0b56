/*
 * Holds an immutable protobuf message with one enum field and two repeated lists, one of integers
 * and one of nested PageDetailLocation messages, plus any unrecognized bytes. A Builder collects
 * values and calls the full constructor, while the nested adapter sizes, writes and reads the wire
 * format through the Wire runtime. Decoding fills a Builder one tag at a time, appending to the
 * lists. An enum number with no PageType constant is kept as an unknown field. Redaction strips
 * unknown fields from this message and redacts each nested element.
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

public final class Location extends Message<Location, Location.Builder> {
    public static final ProtoAdapter<Location> ADAPTER = new ProtoAdapter_Location();

    private static final long serialVersionUID = 0L;

    /**
     * Default enum value, which decode does not apply, so mainLocation stays null when tag 1 is
     * absent.
     */
    public static final PageType DEFAULT_MAINLOCATION = PageType.PageTypeUnknown;

    /**
     * 主分类id
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PageType#ADAPTER"
    )
    public final PageType mainLocation;

    /**
     * 主分类下面的所有次分类
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> subLocation;

    /**
     * Nested messages, one per tag-3 record, kept in the order they arrive.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.PageDetailLocation#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PageDetailLocation> pageDetailLocation;

    public Location(PageType mainLocation, List<Integer> subLocation, List<PageDetailLocation> pageDetailLocation) {
        this(mainLocation, subLocation, pageDetailLocation, ByteString.EMPTY);
    }

    public Location(PageType mainLocation, List<Integer> subLocation, List<PageDetailLocation> pageDetailLocation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mainLocation = mainLocation;
        // Both lists are stored through immutableCopyOf, so the message exposes read-only lists
        // kept separate from the Builder's.
        this.subLocation = Internal.immutableCopyOf("subLocation", subLocation);
        this.pageDetailLocation = Internal.immutableCopyOf("pageDetailLocation", pageDetailLocation);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mainLocation = mainLocation;
        // The lists go back as mutable copies, so the Builder can append to them or replace them
        // without touching this message.
        builder.subLocation = Internal.copyOf("subLocation", subLocation);
        builder.pageDetailLocation = Internal.copyOf("pageDetailLocation", pageDetailLocation);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Location)) return false;
        Location o = (Location) other;
        // List equality is element by element and depends on order, so the same sub-locations in a
        // different order make two messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(mainLocation, o.mainLocation)
                && subLocation.equals(o.subLocation)
                && pageDetailLocation.equals(o.pageDetailLocation);
    }

    @Override
    public int hashCode() {
        // Same lazy hash scheme as the other messages here: multiply by 37 and add each field,
        // cached in the inherited field, with 0 meaning not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (mainLocation != null ? mainLocation.hashCode() : 0);
            result = result * 37 + subLocation.hashCode();
            result = result * 37 + pageDetailLocation.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mainLocation != null) builder.append(", mainLocation=").append(mainLocation);
        if (!subLocation.isEmpty()) builder.append(", subLocation=").append(subLocation);
        if (!pageDetailLocation.isEmpty()) builder.append(", pageDetailLocation=").append(pageDetailLocation);
        return builder.replace(0, 2, "Location{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Location, Builder> {
        public PageType mainLocation;

        public List<Integer> subLocation;

        public List<PageDetailLocation> pageDetailLocation;

        public Builder() {
            // Both lists start empty and mutable because decode appends to them directly.
            subLocation = Internal.newMutableList();
            pageDetailLocation = Internal.newMutableList();
        }

        /**
         * 主分类id
         */
        public Builder mainLocation(PageType mainLocation) {
            this.mainLocation = mainLocation;
            return this;
        }

        /**
         * 主分类下面的所有次分类
         */
        public Builder subLocation(List<Integer> subLocation) {
            // Rejects a list that contains null. The list is then kept by reference until build()
            // stores it through immutableCopyOf.
            Internal.checkElementsNotNull(subLocation);
            this.subLocation = subLocation;
            return this;
        }

        public Builder pageDetailLocation(List<PageDetailLocation> pageDetailLocation) {
            Internal.checkElementsNotNull(pageDetailLocation);
            this.pageDetailLocation = pageDetailLocation;
            return this;
        }

        @Override
        public Location build() {
            return new Location(mainLocation, subLocation, pageDetailLocation, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Location extends ProtoAdapter<Location> {
        public ProtoAdapter_Location() {
            super(FieldEncoding.LENGTH_DELIMITED, Location.class);
        }

        @Override
        public int encodedSize(Location value) {
            // asRepeated writes each element under its own tag, so the size grows with the list
            // length and an empty list adds nothing.
            return (value.mainLocation != null ? PageType.ADAPTER.encodedSizeWithTag(1, value.mainLocation) : 0)
                    + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.subLocation)
                    + PageDetailLocation.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pageDetailLocation)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Location value) throws IOException {
            if (value.mainLocation != null) PageType.ADAPTER.encodeWithTag(writer, 1, value.mainLocation);
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.subLocation);
            PageDetailLocation.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pageDetailLocation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Location decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // An enum number with no PageType constant throws
                        // EnumConstantNotFoundException. Catching it keeps the raw number as a
                        // VARINT unknown field, so it is encoded again instead of lost, while
                        // mainLocation keeps any value set earlier.
                        try {
                            builder.mainLocation(PageType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // Each tag-2 record appends one integer, so the values are collected in
                        // the order they are read.
                        builder.subLocation.add(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.pageDetailLocation.add(PageDetailLocation.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Location redact(Location value) {
            Builder builder = value.newBuilder();
            // Each nested PageDetailLocation is replaced by its own redacted form, so the nested
            // type's redaction rules apply before the unknown fields are cleared.
            Internal.redactElements(builder.pageDetailLocation, PageDetailLocation.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
