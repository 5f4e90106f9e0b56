/*
 * Bundles three repeated lists for a preload response, each element a nested message with its own
 * adapter: properties under tag 1, index infos under tag 2 and orders under tag 3. The Builder
 * starts with empty mutable lists, and decode appends one element to them for each occurrence of a
 * tag. build() makes unmodifiable copies, so a built message's lists are never null and cannot
 * change afterward. newBuilder() hands back mutable copies for editing. The adapter writes each
 * list element by element, then any unknown bytes.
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

public final class SplashAdPreloadResponseOrdersInfo extends Message<SplashAdPreloadResponseOrdersInfo, SplashAdPreloadResponseOrdersInfo.Builder> {
    public static final ProtoAdapter<SplashAdPreloadResponseOrdersInfo> ADAPTER = new ProtoAdapter_SplashAdPreloadResponseOrdersInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Empty, never null, when no tag 1 was present. equals, hashCode and toString rely on this and
     * call list methods without null checks.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdProperty#ADAPTER", label = WireField.Label.REPEATED)
    public final List<SplashAdProperty> long_term_properties;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdIndexInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<SplashAdIndexInfo> index_infos;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.SplashAdOrder#ADAPTER", label = WireField.Label.REPEATED)
    public final List<SplashAdOrder> orders;

    public SplashAdPreloadResponseOrdersInfo(List<SplashAdProperty> long_term_properties, List<SplashAdIndexInfo> index_infos, List<SplashAdOrder> orders) {
        this(long_term_properties, index_infos, orders, ByteString.EMPTY);
    }

    /**
     * immutableCopyOf rejects a null list, naming the field in the error. It stores an
     * unmodifiable copy, so later changes to the caller's or builder's list do not reach this
     * message.
     */
    public SplashAdPreloadResponseOrdersInfo(List<SplashAdProperty> long_term_properties, List<SplashAdIndexInfo> index_infos, List<SplashAdOrder> orders, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.long_term_properties = Internal.immutableCopyOf("long_term_properties", long_term_properties);
        this.index_infos = Internal.immutableCopyOf("index_infos", index_infos);
        this.orders = Internal.immutableCopyOf("orders", orders);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // copyOf gives the builder its own mutable list, so adding to builder.orders leaves this
        // message untouched.
        builder.long_term_properties = Internal.copyOf("long_term_properties", long_term_properties);
        builder.index_infos = Internal.copyOf("index_infos", index_infos);
        builder.orders = Internal.copyOf("orders", orders);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdPreloadResponseOrdersInfo)) return false;
        SplashAdPreloadResponseOrdersInfo o = (SplashAdPreloadResponseOrdersInfo) other;
        // List equality depends on order: the same orders in a different sequence make two
        // messages unequal.
        return unknownFields().equals(o.unknownFields())
            && long_term_properties.equals(o.long_term_properties)
            && index_infos.equals(o.index_infos)
            && orders.equals(o.orders);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Cached in the inherited field with 0 meaning not yet computed. Each list hash folds
            // in every element's hash, so the first call walks all three lists.
            result = result * 37 + long_term_properties.hashCode();
            result = result * 37 + index_infos.hashCode();
            result = result * 37 + orders.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out rather than printed as []. With only orders set, the result is
        // "SplashAdPreloadResponseOrdersInfo{orders=[...]}" with each element's own toString
        // inside the brackets.
        if (!long_term_properties.isEmpty()) builder.append(", long_term_properties=").append(long_term_properties);
        if (!index_infos.isEmpty()) builder.append(", index_infos=").append(index_infos);
        if (!orders.isEmpty()) builder.append(", orders=").append(orders);
        return builder.replace(0, 2, "SplashAdPreloadResponseOrdersInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdPreloadResponseOrdersInfo, Builder> {
        public List<SplashAdProperty> long_term_properties;
        public List<SplashAdIndexInfo> index_infos;
        public List<SplashAdOrder> orders;

        public Builder() {
            // Lists start empty rather than null because decode calls add on them directly.
            long_term_properties = Internal.newMutableList();
            index_infos = Internal.newMutableList();
            orders = Internal.newMutableList();
        }

        public Builder long_term_properties(List<SplashAdProperty> long_term_properties) {
            // Throws if the list or any element is null. The list is stored as given, not copied,
            // so the caller's later edits show up until build() takes its own copy.
            Internal.checkElementsNotNull(long_term_properties);
            this.long_term_properties = long_term_properties;
            return this;
        }

        public Builder index_infos(List<SplashAdIndexInfo> index_infos) {
            Internal.checkElementsNotNull(index_infos);
            this.index_infos = index_infos;
            return this;
        }

        public Builder orders(List<SplashAdOrder> orders) {
            Internal.checkElementsNotNull(orders);
            this.orders = orders;
            return this;
        }

        @Override
        public SplashAdPreloadResponseOrdersInfo build() {
            // Each list is copied here, so the builder can keep being edited without affecting the
            // built message.
            return new SplashAdPreloadResponseOrdersInfo(long_term_properties, index_infos, orders, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdPreloadResponseOrdersInfo extends ProtoAdapter<SplashAdPreloadResponseOrdersInfo> {

        ProtoAdapter_SplashAdPreloadResponseOrdersInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdPreloadResponseOrdersInfo.class);
        }

        @Override
        public int encodedSize(SplashAdPreloadResponseOrdersInfo splashAdPreloadResponseOrdersInfo) {
            int size = 0;
            // Messages are not packed, so each element costs its own key byte, a length varint and
            // its body. Two orders with 10- and 200-byte bodies cost 1+1+10 and 1+2+200, 215 in
            // all. An empty list adds 0.
            size += SplashAdProperty.ADAPTER.asRepeated().encodedSizeWithTag(1, splashAdPreloadResponseOrdersInfo.long_term_properties);
            size += SplashAdIndexInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, splashAdPreloadResponseOrdersInfo.index_infos);
            size += SplashAdOrder.ADAPTER.asRepeated().encodedSizeWithTag(3, splashAdPreloadResponseOrdersInfo.orders);
            return size + splashAdPreloadResponseOrdersInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdPreloadResponseOrdersInfo splashAdPreloadResponseOrdersInfo) throws IOException {
            // Writes the lists in tag order 1, 2, 3, each element with its own tag, matching the
            // sizes counted above.
            SplashAdProperty.ADAPTER.asRepeated().encodeWithTag(writer, 1, splashAdPreloadResponseOrdersInfo.long_term_properties);
            SplashAdIndexInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, splashAdPreloadResponseOrdersInfo.index_infos);
            SplashAdOrder.ADAPTER.asRepeated().encodeWithTag(writer, 3, splashAdPreloadResponseOrdersInfo.orders);
            writer.writeBytes(splashAdPreloadResponseOrdersInfo.unknownFields());
        }

        @Override
        public SplashAdPreloadResponseOrdersInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each occurrence of a tag adds one element. Elements of one list keep their
                    // wire order even when tags of other lists are interleaved between them.
                    case 1: builder.long_term_properties.add(SplashAdProperty.ADAPTER.decode(reader)); break;
                    case 2: builder.index_infos.add(SplashAdIndexInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.orders.add(SplashAdOrder.ADAPTER.decode(reader)); break;
                    default: {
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
        public SplashAdPreloadResponseOrdersInfo redact(SplashAdPreloadResponseOrdersInfo value) {
            Builder builder = value.newBuilder();
            // redactElements replaces each element in the builder's list with its adapter's
            // redacted copy. It works in place, which leaves this message's lists alone because
            // newBuilder handed out copies.
            Internal.redactElements(builder.long_term_properties, SplashAdProperty.ADAPTER);
            Internal.redactElements(builder.index_infos, SplashAdIndexInfo.ADAPTER);
            Internal.redactElements(builder.orders, SplashAdOrder.ADAPTER);
            // Unknown fields are dropped after the lists are redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
