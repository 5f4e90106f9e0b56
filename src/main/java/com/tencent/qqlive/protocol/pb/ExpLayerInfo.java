/*
 * Defines an immutable protobuf message with seven tagged fields (an int32, a string, a repeated
 * ExpAlgInfo list, a string-to-string map, a bool and two more strings), together with its Builder
 * and binary codec. ProtoAdapter_ExpLayerInfo.decode reads tags into a fresh Builder and calls
 * build(). Encoding walks the same fields in tag order from 1 to 7. Scalars left null are skipped
 * on the wire, while the list and map are expected to be non-null and may be empty. Tags the codec
 * does not know are kept as unknown fields, so a decode-then-encode round trip does not lose them.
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
import java.util.Map;

import okio.ByteString;

public final class ExpLayerInfo extends Message<ExpLayerInfo, ExpLayerInfo.Builder> {
    /**
     * Codec instance passed to Message in the constructor; the encodedSize, encode, decode and
     * redact methods below are what it runs.
     */
    public static final ProtoAdapter<ExpLayerInfo> ADAPTER = new ProtoAdapter_ExpLayerInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Default values for the scalar fields; decode and build never substitute them, so an absent
     * field reads as null rather than 0, empty or false.
     */
    public static final Integer DEFAULT_LAYER_ID = 0;

    public static final String DEFAULT_STRATEGY_ID = "";

    public static final Boolean DEFAULT_IS_BASE = false;

    public static final String DEFAULT_LAYER_CONF = "";

    public static final String DEFAULT_LAYER_TYPE = "";

    /**
     * Tag 1; null means absent, and then encode and encodedSize both skip it.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer layer_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String strategy_id;

    /**
     * Tag 3; each element is written as its own tag-3 record, and decode appends one element per
     * record in wire order. equals, hashCode, toString and the codec call methods on it without a
     * null check, so it must not be null.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ExpAlgInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ExpAlgInfo> algo;

    /**
     * Tag 4; decode merges each incoming entry with putAll, so a key repeated on the wire keeps
     * its last value: entries a=x then a=y leave {a=y}. Like algo, it is used without null checks.
     */
    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> layer_paras;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_base;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String layer_conf;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String layer_type;

    public ExpLayerInfo(Integer layer_id, String strategy_id, List<ExpAlgInfo> algo, Map<String, String> layer_paras, Boolean is_base, String layer_conf, String layer_type) {
        // Convenience form for a message with no unknown fields.
        this(layer_id, strategy_id, algo, layer_paras, is_base, layer_conf, layer_type, ByteString.EMPTY);
    }

    public ExpLayerInfo(Integer layer_id, String strategy_id, List<ExpAlgInfo> algo, Map<String, String> layer_paras, Boolean is_base, String layer_conf, String layer_type, ByteString unknownFields) {
        // Passing ADAPTER and the unknown bytes up lets Message report unknownFields() and
        // serialize with this codec.
        super(ADAPTER, unknownFields);
        this.layer_id = layer_id;
        this.strategy_id = strategy_id;
        this.algo = Internal.immutableCopyOf("algo", algo);
        this.layer_paras = Internal.immutableCopyOf("layer_paras", layer_paras);
        this.is_base = is_base;
        this.layer_conf = layer_conf;
        this.layer_type = layer_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.layer_id = layer_id;
        builder.strategy_id = strategy_id;
        builder.algo = Internal.copyOf("algo", algo);
        builder.layer_paras = Internal.copyOf("layer_paras", layer_paras);
        builder.is_base = is_base;
        builder.layer_conf = layer_conf;
        builder.layer_type = layer_type;
        // Carrying unknown fields into the builder lets a newBuilder().build() round trip keep
        // tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExpLayerInfo)) return false;
        ExpLayerInfo o = (ExpLayerInfo) other;
        // Unknown fields count toward equality, so two messages with the same seven fields but
        // different unknown bytes are not equal. The nullable scalars go through Internal.equals,
        // while the list and map are compared directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(layer_id, o.layer_id)
                && Internal.equals(strategy_id, o.strategy_id)
                && algo.equals(o.algo)
                && layer_paras.equals(o.layer_paras)
                && Internal.equals(is_base, o.is_base)
                && Internal.equals(layer_conf, o.layer_conf)
                && Internal.equals(layer_type, o.layer_type);
    }

    @Override
    public int hashCode() {
        // hashCode is an inherited cache field where 0 means not yet computed; if the combined
        // hash happens to be 0, it is simply recomputed on each call. Each step multiplies by 37
        // and adds the next field's hash, with 0 for a null scalar, so field order affects the
        // result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (layer_id != null ? layer_id.hashCode() : 0);
            result = result * 37 + (strategy_id != null ? strategy_id.hashCode() : 0);
            result = result * 37 + algo.hashCode();
            result = result * 37 + layer_paras.hashCode();
            result = result * 37 + (is_base != null ? is_base.hashCode() : 0);
            result = result * 37 + (layer_conf != null ? layer_conf.hashCode() : 0);
            result = result * 37 + (layer_type != null ? layer_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present part starts with ", " and those two characters are later swapped for the
        // class prefix; null scalars and empty collections are left out.
        if (layer_id != null) builder.append(", layer_id=").append(layer_id);
        if (strategy_id != null) builder.append(", strategy_id=").append(strategy_id);
        if (!algo.isEmpty()) builder.append(", algo=").append(algo);
        if (!layer_paras.isEmpty()) builder.append(", layer_paras=").append(layer_paras);
        if (is_base != null) builder.append(", is_base=").append(is_base);
        if (layer_conf != null) builder.append(", layer_conf=").append(layer_conf);
        if (layer_type != null) builder.append(", layer_type=").append(layer_type);
        // With only layer_id 5 set, ", layer_id=5" becomes "ExpLayerInfo{layer_id=5}". With
        // nothing set the buffer is empty, replace clamps its end to length 0, and the result is
        // "ExpLayerInfo{}".
        return builder.replace(0, 2, "ExpLayerInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart whose public fields decode fills directly; build() turns them into a new
     * message.
     */
    public static final class Builder extends Message.Builder<ExpLayerInfo, Builder> {
        public Integer layer_id;

        public String strategy_id;

        public List<ExpAlgInfo> algo;

        public Map<String, String> layer_paras;

        public Boolean is_base;

        public String layer_conf;

        public String layer_type;

        public Builder() {
            // Collections start empty rather than null, so decode can add and putAll without
            // checks and build() receives non-null values.
            algo = Internal.newMutableList();
            layer_paras = Internal.newMutableMap();
        }

        public Builder layer_id(Integer layer_id) {
            this.layer_id = layer_id;
            return this;
        }

        public Builder strategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
            return this;
        }

        public Builder algo(List<ExpAlgInfo> algo) {
            // Elements are checked for null, then the caller's list itself is stored, so changes
            // the caller makes to it before build() are seen.
            Internal.checkElementsNotNull(algo);
            this.algo = algo;
            return this;
        }

        public Builder layer_paras(Map<String, String> layer_paras) {
            // Entries are checked as for algo, and the given map itself is kept.
            Internal.checkElementsNotNull(layer_paras);
            this.layer_paras = layer_paras;
            return this;
        }

        public Builder is_base(Boolean is_base) {
            this.is_base = is_base;
            return this;
        }

        public Builder layer_conf(String layer_conf) {
            this.layer_conf = layer_conf;
            return this;
        }

        public Builder layer_type(String layer_type) {
            this.layer_type = layer_type;
            return this;
        }

        @Override
        public ExpLayerInfo build() {
            // buildUnknownFields() gathers what addUnknownField collected, including tags decode
            // did not recognise.
            return new ExpLayerInfo(layer_id, strategy_id, algo, layer_paras, is_base, layer_conf, layer_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ExpLayerInfo extends ProtoAdapter<ExpLayerInfo> {
        /**
         * Map codec built once per adapter and reused for tag 4 by encodedSize, encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> layer_paras = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_ExpLayerInfo() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ExpLayerInfo.class);
        }

        @Override
        public int encodedSize(ExpLayerInfo value) {
            // Must equal the byte count encode writes, field for field: a null scalar adds 0 here
            // just as encode skips it, and unknown bytes add their raw size.
            return (value.layer_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.layer_id) : 0)
                    + (value.strategy_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.strategy_id) : 0)
                    + ExpAlgInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.algo)
                    + this.layer_paras.encodedSizeWithTag(4, value.layer_paras)
                    + (value.is_base != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_base) : 0)
                    + (value.layer_conf != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.layer_conf) : 0)
                    + (value.layer_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.layer_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExpLayerInfo value) throws IOException {
            if (value.layer_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.layer_id);
            if (value.strategy_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.strategy_id);
            // The list and map are handed to their adapters without a null check, unlike the
            // scalars around them.
            ExpAlgInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.algo);
            this.layer_paras.encodeWithTag(writer, 4, value.layer_paras);
            if (value.is_base != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_base);
            if (value.layer_conf != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.layer_conf);
            if (value.layer_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.layer_type);
            // Unknown fields go last, after all known tags, as raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ExpLayerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage below; nextTag returns -1 once this message's bytes
            // are used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A scalar tag seen twice keeps the later value, since each occurrence
                        // overwrites the builder field.
                        builder.layer_id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.strategy_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.algo.add(ExpAlgInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.layer_paras.putAll(this.layer_paras.decode(reader));
                        break;
                    case 5:
                        builder.is_base(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 6:
                        builder.layer_conf(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.layer_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unknown tags are read with the raw adapter for their wire encoding and
                        // stored, so nothing is dropped.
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
        public ExpLayerInfo redact(ExpLayerInfo value) {
            // Keeps all scalars and the map, redacts each algo element with ExpAlgInfo's adapter,
            // and drops unknown fields.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.algo, ExpAlgInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
