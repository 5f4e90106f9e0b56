/*
 * Describes a node with an id, a type, five string-keyed maps and an optional StaticConfig, as an
 * immutable protobuf message handled by the Wire library. The maps hold string params and nested
 * CardList, ReportInfo, Operation and FlipInfo messages, so a Card can hold child lists and with
 * them further cards. The Builder starts with empty mutable maps so that decoding can merge
 * entries into them, and building passes those maps through Internal.immutableCopyOf, so a built
 * Card's map fields are never null. The nested adapter makes one map adapter per map field, merges
 * each decoded entry into the matching builder map, writes every entry back under its tag, and
 * keeps unrecognized tags as raw bytes. Redaction recurses into nested message values and
 * StaticConfig and drops unknown fields.
 */
package trpc.vector_layout.page_view;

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

public final class Card extends Message<Card, Card.Builder> {
    /**
     * Shared by every instance and passed to the superclass in the constructor. Its constructor
     * reads the ADAPTER fields of CardList, ReportInfo, Operation and FlipInfo, so those classes
     * are initialized when this one is.
     */
    public static final ProtoAdapter<Card> ADAPTER = new ProtoAdapter_Card();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and decode do not apply these defaults; an unset id or type stays null.
     */
    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_TYPE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String type;

    /**
     * In the wire format, each map entry is its own occurrence of the tag, holding a key and a
     * value. Tags 3 to 7 must agree with the cases in decode and the numbers used in encode and
     * encodedSize.
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> params;

    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "trpc.vector_layout.page_view.CardList#ADAPTER"
    )
    public final Map<String, CardList> children_list;

    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "trpc.vector_layout.page_view.ReportInfo#ADAPTER"
    )
    public final Map<String, ReportInfo> report_infos;

    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "trpc.vector_layout.page_view.Operation#ADAPTER"
    )
    public final Map<String, Operation> operations;

    @WireField(
            tag = 7,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "trpc.vector_layout.page_view.FlipInfo#ADAPTER"
    )
    public final Map<String, FlipInfo> flip_infos;

    /**
     * A single nested message that stays null when absent, unlike the maps, which are empty when
     * absent.
     */
    @WireField(
            tag = 8,
            adapter = "trpc.vector_layout.page_view.StaticConfig#ADAPTER"
    )
    public final StaticConfig static_conf;

    public Card(String id, String type, Map<String, String> params, Map<String, CardList> children_list, Map<String, ReportInfo> report_infos, Map<String, Operation> operations, Map<String, FlipInfo> flip_infos, StaticConfig static_conf) {
        // Messages created this way carry no unknown fields. The five maps must not be null,
        // because Internal.immutableCopyOf rejects a null argument, naming the field.
        this(id, type, params, children_list, report_infos, operations, flip_infos, static_conf, ByteString.EMPTY);
    }

    public Card(String id, String type, Map<String, String> params, Map<String, CardList> children_list, Map<String, ReportInfo> report_infos, Map<String, Operation> operations, Map<String, FlipInfo> flip_infos, StaticConfig static_conf, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.type = type;
        // Storing unmodifiable copies means that later changes to the builder's maps, including
        // decode's putAll calls, cannot reach a built Card.
        this.params = Internal.immutableCopyOf("params", params);
        this.children_list = Internal.immutableCopyOf("children_list", children_list);
        this.report_infos = Internal.immutableCopyOf("report_infos", report_infos);
        this.operations = Internal.immutableCopyOf("operations", operations);
        this.flip_infos = Internal.immutableCopyOf("flip_infos", flip_infos);
        this.static_conf = static_conf;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.type = type;
        // Internal.copyOf gives the builder mutable maps of its own, so editing them or merging
        // more entries does not touch this immutable Card.
        builder.params = Internal.copyOf("params", params);
        builder.children_list = Internal.copyOf("children_list", children_list);
        builder.report_infos = Internal.copyOf("report_infos", report_infos);
        builder.operations = Internal.copyOf("operations", operations);
        builder.flip_infos = Internal.copyOf("flip_infos", flip_infos);
        builder.static_conf = static_conf;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Card)) return false;
        Card o = (Card) other;
        // The maps are compared with equals directly, with no null guard, because the constructor
        // never leaves them null. The unknown bytes are compared first.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(type, o.type)
                && params.equals(o.params)
                && children_list.equals(o.children_list)
                && report_infos.equals(o.report_infos)
                && operations.equals(o.operations)
                && flip_infos.equals(o.flip_infos)
                && Internal.equals(static_conf, o.static_conf);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. The maps are hashed
        // without a null check because they are never null. Each step multiplies by 37 and adds
        // the next field's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + params.hashCode();
            result = result * 37 + children_list.hashCode();
            result = result * 37 + report_infos.hashCode();
            result = result * 37 + operations.hashCode();
            result = result * 37 + flip_infos.hashCode();
            result = result * 37 + (static_conf != null ? static_conf.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (type != null) builder.append(", type=").append(type);
        // Empty maps are left out, like null scalars. For example, id "x" and params {k=v} print
        // as "Card{id=x, params={k=v}}".
        if (!params.isEmpty()) builder.append(", params=").append(params);
        if (!children_list.isEmpty()) builder.append(", children_list=").append(children_list);
        if (!report_infos.isEmpty()) builder.append(", report_infos=").append(report_infos);
        if (!operations.isEmpty()) builder.append(", operations=").append(operations);
        if (!flip_infos.isEmpty()) builder.append(", flip_infos=").append(flip_infos);
        if (static_conf != null) builder.append(", static_conf=").append(static_conf);
        // The first ", " is replaced by the class name. A Card with nothing set prints as
        // "Card{}".
        return builder.replace(0, 2, "Card{").append('}').toString();
    }

    /**
     * Setters for map fields check the contents but keep a reference to the caller's map. Later
     * decode merges, or build's copy, therefore act on that very map.
     */
    public static final class Builder extends Message.Builder<Card, Builder> {
        public String id;

        public String type;

        public Map<String, String> params;

        public Map<String, CardList> children_list;

        public Map<String, ReportInfo> report_infos;

        public Map<String, Operation> operations;

        public Map<String, FlipInfo> flip_infos;

        public StaticConfig static_conf;

        public Builder() {
            // The maps start empty and mutable so that decode can call putAll on them without a
            // null check.
            params = Internal.newMutableMap();
            children_list = Internal.newMutableMap();
            report_infos = Internal.newMutableMap();
            operations = Internal.newMutableMap();
            flip_infos = Internal.newMutableMap();
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            // A null key or value inside the map is rejected here, before the map is stored.
            Internal.checkElementsNotNull(params);
            this.params = params;
            return this;
        }

        public Builder setChildrenList(Map<String, CardList> children_list) {
            Internal.checkElementsNotNull(children_list);
            this.children_list = children_list;
            return this;
        }

        public Builder setReportInfos(Map<String, ReportInfo> report_infos) {
            Internal.checkElementsNotNull(report_infos);
            this.report_infos = report_infos;
            return this;
        }

        public Builder setOperations(Map<String, Operation> operations) {
            Internal.checkElementsNotNull(operations);
            this.operations = operations;
            return this;
        }

        public Builder setFlipInfos(Map<String, FlipInfo> flip_infos) {
            Internal.checkElementsNotNull(flip_infos);
            this.flip_infos = flip_infos;
            return this;
        }

        public Builder setStaticConf(StaticConfig static_conf) {
            this.static_conf = static_conf;
            return this;
        }

        @Override
        public Card build() {
            // build hands the builder's maps to the constructor, which copies them. The builder
            // can therefore be reused without affecting the Card it returned.
            return new Card(id, type, params, children_list, report_infos, operations, flip_infos, static_conf, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Card extends ProtoAdapter<Card> {
        public final ProtoAdapter<Map<String, String>> params;

        public final ProtoAdapter<Map<String, CardList>> children_list;

        public final ProtoAdapter<Map<String, ReportInfo>> report_infos;

        public final ProtoAdapter<Map<String, Operation>> operations;

        public final ProtoAdapter<Map<String, FlipInfo>> flip_infos;

        /**
         * The map adapters are built once per adapter and reused by decode, encode and
         * encodedSize.
         */
        public ProtoAdapter_Card() {
            super(FieldEncoding.LENGTH_DELIMITED, Card.class);
            ProtoAdapter<String> string = ProtoAdapter.STRING;
            this.params = ProtoAdapter.newMapAdapter(string, string);
            this.children_list = ProtoAdapter.newMapAdapter(string, CardList.ADAPTER);
            this.report_infos = ProtoAdapter.newMapAdapter(string, ReportInfo.ADAPTER);
            this.operations = ProtoAdapter.newMapAdapter(string, Operation.ADAPTER);
            this.flip_infos = ProtoAdapter.newMapAdapter(string, FlipInfo.ADAPTER);
        }

        @Override
        public Card decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each loop turn reads one field, and the loop ends when nextTag returns -1.
            // endMessage below must follow the loop to close this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setType(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // Each occurrence of tag 3 decodes one entry, and putAll merges it in, so
                        // entries from repeated tags add up. If a key repeats, the later value
                        // replaces the earlier one. The same holds for tags 4 to 7.
                        builder.params.putAll(this.params.decode(reader));
                        break;
                    case 4:
                        builder.children_list.putAll(this.children_list.decode(reader));
                        break;
                    case 5:
                        builder.report_infos.putAll(this.report_infos.decode(reader));
                        break;
                    case 6:
                        builder.operations.putAll(this.operations.decode(reader));
                        break;
                    case 7:
                        builder.flip_infos.putAll(this.flip_infos.decode(reader));
                        break;
                    case 8:
                        // A second occurrence of tag 8 replaces the earlier StaticConfig rather
                        // than merging with it.
                        builder.setStaticConf(StaticConfig.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored, so re-encoding writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, Card value) throws IOException {
            if (value.id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.type != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type);
            // Map fields need no null check. The map adapter writes one tagged entry per key, so
            // an empty map writes nothing.
            this.params.encodeWithTag(writer, 3, value.params);
            this.children_list.encodeWithTag(writer, 4, value.children_list);
            this.report_infos.encodeWithTag(writer, 5, value.report_infos);
            this.operations.encodeWithTag(writer, 6, value.operations);
            this.flip_infos.encodeWithTag(writer, 7, value.flip_infos);
            if (value.static_conf != null)
                StaticConfig.ADAPTER.encodeWithTag(writer, 8, value.static_conf);
            // Unknown bytes come last, after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Card value) {
            // This must follow the same rules as encode; otherwise a parent message's length
            // prefix would be wrong. For example, id "ab" adds 1 key byte, 1 length byte and 2
            // data bytes, 4 in all, and each map entry adds its own tag and length on top of its
            // key and value.
            int size = 0;
            if (value.id != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id);
            if (value.type != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type);
            size += this.params.encodedSizeWithTag(3, value.params);
            size += this.children_list.encodedSizeWithTag(4, value.children_list);
            size += this.report_infos.encodedSizeWithTag(5, value.report_infos);
            size += this.operations.encodedSizeWithTag(6, value.operations);
            size += this.flip_infos.encodedSizeWithTag(7, value.flip_infos);
            if (value.static_conf != null)
                size += StaticConfig.ADAPTER.encodedSizeWithTag(8, value.static_conf);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public Card redact(Card value) {
            Builder builder = value.newBuilder();
            // Values in the message maps are redacted with their own adapters. The string params
            // map has no message values and stays as it is.
            Internal.redactElements(builder.children_list, CardList.ADAPTER);
            Internal.redactElements(builder.report_infos, ReportInfo.ADAPTER);
            Internal.redactElements(builder.operations, Operation.ADAPTER);
            Internal.redactElements(builder.flip_infos, FlipInfo.ADAPTER);
            if (builder.static_conf != null)
                builder.static_conf = StaticConfig.ADAPTER.redact(builder.static_conf);
            // Unknown fields are dropped, because their contents cannot be checked for data that
            // should be redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
