/*
 * An immutable Wire protobuf message with seven optional fields on tags 1 to 7: two strings, an
 * int32, a string-to-string map and three nested messages, plus any unknown fields read from the
 * wire. Values are collected in the nested Builder, and build() freezes them into a message, while
 * newBuilder() copies a message back into a fresh Builder for edits. The static ADAPTER sizes,
 * writes, reads and redacts messages. Its decode fills a Builder tag by tag and finishes with
 * build(), so every decoded message passes through the same constructor as hand-built ones.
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

public final class SplashAdRealtimePollResponseInfo extends Message<SplashAdRealtimePollResponseInfo, SplashAdRealtimePollResponseInfo.Builder> {
    /**
     * One shared adapter instance; the constructor hands it to Message, and other messages' field
     * annotations refer to it by the "#ADAPTER" name.
     */
    public static final ProtoAdapter<SplashAdRealtimePollResponseInfo> ADAPTER = new ProtoAdapter_SplashAdRealtimePollResponseInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_EMPTY_ORDER_SELECT_INDEX = 0;

    public static final String DEFAULT_COOKIE = "";

    public static final String DEFAULT_UO_ID = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String cookie;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String uo_id;

    /**
     * 空order选择的索引
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer empty_order_select_index;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final Map<String, String> experiment_dict;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdRealtimeUpdateInfo#ADAPTER"
    )
    public final SplashAdRealtimeUpdateInfo update_info;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.AdResponseCommonInfo#ADAPTER"
    )
    public final AdResponseCommonInfo common_info;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdBestOrder#ADAPTER"
    )
    public final SplashAdBestOrder best_order;

    public SplashAdRealtimePollResponseInfo(String cookie, String uo_id, Integer empty_order_select_index, Map<String, String> experiment_dict, SplashAdRealtimeUpdateInfo update_info, AdResponseCommonInfo common_info, SplashAdBestOrder best_order) {
        this(cookie, uo_id, empty_order_select_index, experiment_dict, update_info, common_info, best_order, ByteString.EMPTY);
    }

    public SplashAdRealtimePollResponseInfo(String cookie, String uo_id, Integer empty_order_select_index, Map<String, String> experiment_dict, SplashAdRealtimeUpdateInfo update_info, AdResponseCommonInfo common_info, SplashAdBestOrder best_order, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cookie = cookie;
        this.uo_id = uo_id;
        this.empty_order_select_index = empty_order_select_index;
        // The map is stored as an immutable copy, so callers cannot change it through the message;
        // equals, hashCode and toString all call methods on it without a null check.
        this.experiment_dict = Internal.immutableCopyOf("experiment_dict", experiment_dict);
        this.update_info = update_info;
        this.common_info = common_info;
        this.best_order = best_order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cookie = cookie;
        builder.uo_id = uo_id;
        builder.empty_order_select_index = empty_order_select_index;
        // The builder gets its own mutable copy, so putting entries through the builder never
        // touches this message's frozen map.
        builder.experiment_dict = Internal.copyOf("experiment_dict", experiment_dict);
        builder.update_info = update_info;
        builder.common_info = common_info;
        builder.best_order = best_order;
        // Unknown fields carry over, so a message rebuilt from this builder still re-encodes tags
        // this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdRealtimePollResponseInfo)) return false;
        SplashAdRealtimePollResponseInfo o = (SplashAdRealtimePollResponseInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unread tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cookie, o.cookie)
                && Internal.equals(uo_id, o.uo_id)
                && Internal.equals(empty_order_select_index, o.empty_order_select_index)
                && experiment_dict.equals(o.experiment_dict)
                && Internal.equals(update_info, o.update_info)
                && Internal.equals(common_info, o.common_info)
                && Internal.equals(best_order, o.best_order);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means "not computed yet"; a
        // message whose hash really works out to 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field;
            // e.g. with only cookie set, result = unknownHash*37 + cookieHash, then times 37 for
            // each later null field.
            result = result * 37 + ( cookie != null ? cookie.hashCode() : 0 );
            result = result * 37 + ( uo_id != null ? uo_id.hashCode() : 0 );
            result = result * 37 + ( empty_order_select_index != null ? empty_order_select_index.hashCode() : 0 );
            result = result * 37 + experiment_dict.hashCode();
            result = result * 37 + ( update_info != null ? update_info.hashCode() : 0 );
            result = result * 37 + ( common_info != null ? common_info.hashCode() : 0 );
            result = result * 37 + ( best_order != null ? best_order.hashCode() : 0 );
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is prefixed with ", ", and unset fields and an empty map are
        // skipped.
        if (cookie != null) builder.append(", cookie=").append(cookie);
        if (uo_id != null) builder.append(", uo_id=").append(uo_id);
        if (empty_order_select_index != null) builder.append(", empty_order_select_index=").append(empty_order_select_index);
        if (!experiment_dict.isEmpty()) builder.append(", experiment_dict=").append(experiment_dict);
        if (update_info != null) builder.append(", update_info=").append(update_info);
        if (common_info != null) builder.append(", common_info=").append(common_info);
        if (best_order != null) builder.append(", best_order=").append(best_order);
        // Replacing the first two characters swaps the leading ", " for the class name; with only
        // cookie "a" set, ", cookie=a" becomes "SplashAdRealtimePollResponseInfo{cookie=a}", and
        // with nothing set the result is "SplashAdRealtimePollResponseInfo{}".
        return builder.replace(0, 2, "SplashAdRealtimePollResponseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdRealtimePollResponseInfo, Builder> {
        public String cookie;

        public String uo_id;

        public Integer empty_order_select_index;

        public Map<String, String> experiment_dict;

        public SplashAdRealtimeUpdateInfo update_info;

        public AdResponseCommonInfo common_info;

        public SplashAdBestOrder best_order;

        /**
         * Starting with an empty mutable map lets decode's case 4 call putAll straight away,
         * without a null check.
         */
        public Builder() {
            experiment_dict = Internal.newMutableMap();
        }

        public Builder cookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        public Builder uo_id(String uo_id) {
            this.uo_id = uo_id;
            return this;
        }

        public Builder empty_order_select_index(Integer empty_order_select_index) {
            this.empty_order_select_index = empty_order_select_index;
            return this;
        }

        /**
         * The map's entries are checked for nulls first, and then the caller's map object itself
         * is kept; build() copies it, so later edits to that map only reach messages built after
         * them.
         */
        public Builder experiment_dict(Map<String, String> experiment_dict) {
            Internal.checkElementsNotNull(experiment_dict);
            this.experiment_dict = experiment_dict;
            return this;
        }

        public Builder update_info(SplashAdRealtimeUpdateInfo update_info) {
            this.update_info = update_info;
            return this;
        }

        public Builder common_info(AdResponseCommonInfo common_info) {
            this.common_info = common_info;
            return this;
        }

        public Builder best_order(SplashAdBestOrder best_order) {
            this.best_order = best_order;
            return this;
        }

        @Override
        public SplashAdRealtimePollResponseInfo build() {
            // The unknown fields gathered by addUnknownField or addUnknownFields are attached
            // here, so they survive a decode and build round trip.
            return new SplashAdRealtimePollResponseInfo(cookie, uo_id, empty_order_select_index, experiment_dict, update_info, common_info, best_order, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdRealtimePollResponseInfo extends ProtoAdapter<SplashAdRealtimePollResponseInfo> {
        /**
         * One map adapter, built once per adapter instance, handles field 4 as repeated key/value
         * entries, both sides encoded as strings.
         */
        private final ProtoAdapter<Map<String, String>> experiment_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_SplashAdRealtimePollResponseInfo() {
            // LENGTH_DELIMITED means that, when nested in another message, this message is written
            // as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimePollResponseInfo.class);
        }

        @Override
        public int encodedSize(SplashAdRealtimePollResponseInfo value) {
            // This must add up exactly to what encode writes: null fields add nothing, the map
            // adds its entries (nothing when empty), and the raw unknown bytes are counted last.
            return (value.cookie != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cookie) : 0)
                    + (value.uo_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.uo_id) : 0)
                    + (value.empty_order_select_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.empty_order_select_index) : 0)
                    + experiment_dict.encodedSizeWithTag(4, value.experiment_dict)
                    + (value.update_info != null ? SplashAdRealtimeUpdateInfo.ADAPTER.encodedSizeWithTag(5, value.update_info) : 0)
                    + (value.common_info != null ? AdResponseCommonInfo.ADAPTER.encodedSizeWithTag(6, value.common_info) : 0)
                    + (value.best_order != null ? SplashAdBestOrder.ADAPTER.encodedSizeWithTag(7, value.best_order) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRealtimePollResponseInfo value) throws IOException {
            if (value.cookie != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cookie);
            if (value.uo_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uo_id);
            if (value.empty_order_select_index != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.empty_order_select_index);
            // The map is written without a null check; a message from the constructor always holds
            // a map, which is empty when no entries were set.
            experiment_dict.encodeWithTag(writer, 4, value.experiment_dict);
            if (value.update_info != null) SplashAdRealtimeUpdateInfo.ADAPTER.encodeWithTag(writer, 5, value.update_info);
            if (value.common_info != null) AdResponseCommonInfo.ADAPTER.encodeWithTag(writer, 6, value.common_info);
            if (value.best_order != null) SplashAdBestOrder.ADAPTER.encodeWithTag(writer, 7, value.best_order);
            // Unknown fields are written after all known tags, so they can come out in a different
            // place than in the input bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SplashAdRealtimePollResponseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage, which closes this
            // message's bounds before build.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a scalar tag seen twice keeps its
            // last value, because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.cookie(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.uo_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.empty_order_select_index(ProtoAdapter.INT32.decode(reader)); break;
                    // Map entries are merged with putAll, so field 4 may appear many times; a key
                    // repeated later replaces the earlier value.
                    case 4: builder.experiment_dict.putAll(experiment_dict.decode(reader)); break;
                    case 5: builder.update_info(SplashAdRealtimeUpdateInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.common_info(AdResponseCommonInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.best_order(SplashAdBestOrder.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read raw by their wire encoding and kept as
                        // unknown fields, rather than being dropped.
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
        public SplashAdRealtimePollResponseInfo redact(SplashAdRealtimePollResponseInfo value) {
            // Redaction works on a copy: the strings, the int32 and the map pass through
            // unchanged, and only the three nested messages are redacted by their own adapters.
            Builder builder = value.newBuilder();
            if (builder.update_info != null) builder.update_info = SplashAdRealtimeUpdateInfo.ADAPTER.redact(builder.update_info);
            if (builder.common_info != null) builder.common_info = AdResponseCommonInfo.ADAPTER.redact(builder.common_info);
            if (builder.best_order != null) builder.best_order = SplashAdBestOrder.ADAPTER.redact(builder.best_order);
            // Unknown fields are dropped from the redacted copy, since their contents cannot be
            // checked field by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
