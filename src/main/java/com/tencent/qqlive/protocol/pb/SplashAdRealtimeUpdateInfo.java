/*
 * Holds one protobuf message for the Wire runtime: three optional boolean flags, two int32-keyed
 * maps of AdAction and AdReportList messages, an optional nested SplashAdOrder, and any unknown
 * fields kept as raw bytes. Instances are immutable, and callers fill a Builder whose build()
 * hands everything to the constructor, which copies both maps into unmodifiable maps. The nested
 * adapter writes present fields in tag order 1 to 6 and then the unknown bytes. Its decode feeds
 * each parsed field into a Builder before building. newBuilder and redact go the other way,
 * copying a message back into a mutable Builder.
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

public final class SplashAdRealtimeUpdateInfo extends Message<SplashAdRealtimeUpdateInfo, SplashAdRealtimeUpdateInfo.Builder> {
    /**
     * Stateless codec shared by every instance, and the constructor's super call gives it to the
     * Message base class.
     */
    public static final ProtoAdapter<SplashAdRealtimeUpdateInfo> ADAPTER = new ProtoAdapter_SplashAdRealtimeUpdateInfo();
    public static final Boolean DEFAULT_NEED_UPDATE_ACTION_INFO = false;
    /**
     * Assigned false in the static block below. The constructor never substitutes these defaults,
     * so an unset flag stays null and encode omits it.
     */
    public static final Boolean DEFAULT_NEED_UPDATE_ORDER;
    public static final Boolean DEFAULT_NEED_UPDATE_REPORT_INFO;
    private static final long serialVersionUID = 0;
    /**
     * Keys are int32 and values are AdAction messages. On the wire each entry is its own tag-2
     * record, which is why decode merges entries one at a time.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Map<Integer, AdAction> action_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean need_update_action_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean need_update_order;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean need_update_report_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdReportList#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Map<Integer, AdReportList> report_dict;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.SplashAdOrder#ADAPTER", tag = 6)
    public final SplashAdOrder update_order;

    static {
        Boolean bool = false;
        DEFAULT_NEED_UPDATE_REPORT_INFO = bool;
        DEFAULT_NEED_UPDATE_ORDER = bool;
    }

    public SplashAdRealtimeUpdateInfo(Boolean needUpdateActionInfo, Map<Integer, AdAction> actionDict, Boolean needUpdateReportInfo, Map<Integer, AdReportList> reportDict, Boolean needUpdateOrder, SplashAdOrder splashAdOrder) {
        this(needUpdateActionInfo, actionDict, needUpdateReportInfo, reportDict, needUpdateOrder, splashAdOrder, ByteString.EMPTY);
    }

    public SplashAdRealtimeUpdateInfo(Boolean needUpdateActionInfo, Map<Integer, AdAction> actionDict, Boolean needUpdateReportInfo, Map<Integer, AdReportList> reportDict, Boolean needUpdateOrder, SplashAdOrder splashAdOrder, ByteString byteString) {
        super(ADAPTER, byteString);
        this.need_update_action_info = needUpdateActionInfo;
        // Internal.immutableCopyOf snapshots the map into an unmodifiable copy, so later edits to
        // the caller's map do not reach the message. A null map is rejected here, which is why
        // equals, hashCode and toString use the map fields without null checks.
        this.action_dict = Internal.immutableCopyOf("action_dict", actionDict);
        this.need_update_report_info = needUpdateReportInfo;
        this.report_dict = Internal.immutableCopyOf("report_dict", reportDict);
        this.need_update_order = needUpdateOrder;
        this.update_order = splashAdOrder;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.need_update_action_info = this.need_update_action_info;
        // Internal.copyOf gives the builder mutable copies, so redactElements in redact can edit
        // them without touching this message's unmodifiable maps.
        builder.action_dict = Internal.copyOf("action_dict", this.action_dict);
        builder.need_update_report_info = this.need_update_report_info;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.need_update_order = this.need_update_order;
        builder.update_order = this.update_order;
        // Unknown fields are carried over so a rebuilt message re-encodes the same unrecognised
        // tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SplashAdRealtimeUpdateInfo)) {
            return false;
        }
        SplashAdRealtimeUpdateInfo splashAdRealtimeUpdateInfo = (SplashAdRealtimeUpdateInfo) obj;
        // Equal only when the unknown bytes and all six fields match. Internal.equals counts two
        // nulls as equal, and the maps are compared directly because the constructor guarantees
        // they are non-null.
        return unknownFields().equals(splashAdRealtimeUpdateInfo.unknownFields()) && Internal.equals(this.need_update_action_info, splashAdRealtimeUpdateInfo.need_update_action_info) && this.action_dict.equals(splashAdRealtimeUpdateInfo.action_dict) && Internal.equals(this.need_update_report_info, splashAdRealtimeUpdateInfo.need_update_report_info) && this.report_dict.equals(splashAdRealtimeUpdateInfo.report_dict) && Internal.equals(this.need_update_order, splashAdRealtimeUpdateInfo.need_update_order) && Internal.equals(this.update_order, splashAdRealtimeUpdateInfo.update_order);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Memoised in the base class's hashCode field, where 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on each call and gets the same value.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Fields are folded in declaration order as total * 37 + fieldHash, with a null flag
        // adding 0. For example, a running total of 2 followed by a field hash of 5 gives 2 * 37 +
        // 5 = 79. The next lines continue the same chain.
        int actionPart = (((unknownFields().hashCode() * 37) + (this.need_update_action_info != null ? this.need_update_action_info.hashCode() : 0)) * 37) + this.action_dict.hashCode();
        int reportInfoPart = (actionPart * 37) + (this.need_update_report_info != null ? this.need_update_report_info.hashCode() : 0);
        int orderFlagPart = (((reportInfoPart * 37) + this.report_dict.hashCode()) * 37) + (this.need_update_order != null ? this.need_update_order.hashCode() : 0);
        int shifted = orderFlagPart * 37;
        SplashAdOrder splashAdOrder = this.update_order;
        int result = shifted + (splashAdOrder != null ? splashAdOrder.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Each present field appends ", name=value", and null flags and empty maps are left out.
        StringBuilder sb = new StringBuilder();
        if (this.need_update_action_info != null) {
            sb.append(", need_update_action_info=");
            sb.append(this.need_update_action_info);
        }
        if (!this.action_dict.isEmpty()) {
            sb.append(", action_dict=");
            sb.append(this.action_dict);
        }
        if (this.need_update_report_info != null) {
            sb.append(", need_update_report_info=");
            sb.append(this.need_update_report_info);
        }
        if (!this.report_dict.isEmpty()) {
            sb.append(", report_dict=");
            sb.append(this.report_dict);
        }
        if (this.need_update_order != null) {
            sb.append(", need_update_order=");
            sb.append(this.need_update_order);
        }
        if (this.update_order != null) {
            sb.append(", update_order=");
            sb.append(this.update_order);
        }
        // Replacing the first two characters swaps the leading ", " for the class name and a
        // brace. With nothing appended, replace clamps its end to length 0 and the result is
        // SplashAdRealtimeUpdateInfo{}.
        StringBuilder replace = sb.replace(0, 2, "SplashAdRealtimeUpdateInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<SplashAdRealtimeUpdateInfo, Builder> {
        public Boolean need_update_action_info;
        public Boolean need_update_order;
        public Boolean need_update_report_info;
        public SplashAdOrder update_order;
        /**
         * Both maps start empty and mutable so decode can putAll into them directly.
         */
        public Map<Integer, AdAction> action_dict = Internal.newMutableMap();
        public Map<Integer, AdReportList> report_dict = Internal.newMutableMap();

        public Builder need_update_action_info(Boolean needUpdateActionInfo) {
            this.need_update_action_info = needUpdateActionInfo;
            return this;
        }

        public Builder action_dict(Map<Integer, AdAction> actionDict) {
            // Rejects null keys or values up front. The builder then keeps the caller's map
            // itself, so later changes to that map still show up when build copies it.
            Internal.checkElementsNotNull(actionDict);
            this.action_dict = actionDict;
            return this;
        }

        public Builder need_update_report_info(Boolean needUpdateReportInfo) {
            this.need_update_report_info = needUpdateReportInfo;
            return this;
        }

        public Builder report_dict(Map<Integer, AdReportList> reportDict) {
            Internal.checkElementsNotNull(reportDict);
            this.report_dict = reportDict;
            return this;
        }

        public Builder need_update_order(Boolean needUpdateOrder) {
            this.need_update_order = needUpdateOrder;
            return this;
        }

        public Builder update_order(SplashAdOrder splashAdOrder) {
            this.update_order = splashAdOrder;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public SplashAdRealtimeUpdateInfo build() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields. The constructor then copies both maps.
            return new SplashAdRealtimeUpdateInfo(this.need_update_action_info, this.action_dict, this.need_update_report_info, this.report_dict, this.need_update_order, this.update_order, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SplashAdRealtimeUpdateInfo extends ProtoAdapter<SplashAdRealtimeUpdateInfo> {
        /**
         * Map codecs built once per adapter, each pairing the INT32 key adapter with the value
         * message's ADAPTER.
         */
        private final ProtoAdapter<Map<Integer, AdAction>> action_dict;
        private final ProtoAdapter<Map<Integer, AdReportList>> report_dict;

        public ProtoAdapter_SplashAdRealtimeUpdateInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimeUpdateInfo.class);
            this.action_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdAction.ADAPTER);
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdReportList.ADAPTER);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(SplashAdRealtimeUpdateInfo splashAdRealtimeUpdateInfo) {
            int i = 0;
            // Sums the tagged size of each non-null flag and of both maps; an empty map adds 0.
            // update_order and the unknown bytes are added below. The total must match what encode
            // writes, because Wire uses it as the length prefix when this message is nested.
            int encodedSizeWithTag = (splashAdRealtimeUpdateInfo.need_update_action_info != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, splashAdRealtimeUpdateInfo.need_update_action_info) : 0) + this.action_dict.encodedSizeWithTag(2, splashAdRealtimeUpdateInfo.action_dict) + (splashAdRealtimeUpdateInfo.need_update_report_info != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, splashAdRealtimeUpdateInfo.need_update_report_info) : 0) + this.report_dict.encodedSizeWithTag(4, splashAdRealtimeUpdateInfo.report_dict) + (splashAdRealtimeUpdateInfo.need_update_order != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, splashAdRealtimeUpdateInfo.need_update_order) : 0);
            if (splashAdRealtimeUpdateInfo.update_order != null) {
                i = SplashAdOrder.ADAPTER.encodedSizeWithTag(6, splashAdRealtimeUpdateInfo.update_order);
            }
            return encodedSizeWithTag + i + splashAdRealtimeUpdateInfo.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, SplashAdRealtimeUpdateInfo splashAdRealtimeUpdateInfo) throws IOException {
            if (splashAdRealtimeUpdateInfo.need_update_action_info != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 1, splashAdRealtimeUpdateInfo.need_update_action_info);
            }
            // Writes one tag-2 record per entry, and an empty map writes nothing.
            this.action_dict.encodeWithTag(protoWriter, 2, splashAdRealtimeUpdateInfo.action_dict);
            if (splashAdRealtimeUpdateInfo.need_update_report_info != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 3, splashAdRealtimeUpdateInfo.need_update_report_info);
            }
            this.report_dict.encodeWithTag(protoWriter, 4, splashAdRealtimeUpdateInfo.report_dict);
            if (splashAdRealtimeUpdateInfo.need_update_order != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 5, splashAdRealtimeUpdateInfo.need_update_order);
            }
            if (splashAdRealtimeUpdateInfo.update_order != null) {
                SplashAdOrder.ADAPTER.encodeWithTag(protoWriter, 6, splashAdRealtimeUpdateInfo.update_order);
            }
            // Unknown fields go last and unchanged, so unrecognised tags survive a
            // decode-then-encode round trip.
            protoWriter.writeBytes(splashAdRealtimeUpdateInfo.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SplashAdRealtimeUpdateInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 at the end of this message's bytes, which ends the loop.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.need_update_action_info(ProtoAdapter.BOOL.decode(protoReader));
                        break;
                    case 2:
                        // Each tag-2 record decodes as a one-entry map that is merged in. If a key
                        // appears twice, the later entry overwrites the earlier one.
                        builder.action_dict.putAll(this.action_dict.decode(protoReader));
                        break;
                    case 3:
                        builder.need_update_report_info(ProtoAdapter.BOOL.decode(protoReader));
                        break;
                    case 4:
                        builder.report_dict.putAll(this.report_dict.decode(protoReader));
                        break;
                    case 5:
                        builder.need_update_order(ProtoAdapter.BOOL.decode(protoReader));
                        break;
                    case 6:
                        // A repeated tag 6 replaces the earlier SplashAdOrder rather than merging
                        // with it. Likewise, a repeated flag tag keeps only its last value.
                        builder.update_order(SplashAdOrder.ADAPTER.decode(protoReader));
                        break;
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // Other tags are read by the raw adapter for their wire encoding and kept
                        // as unknown fields.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // Closes the length-delimited scope, using the token that beginMessage returned.
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public SplashAdRealtimeUpdateInfo redact(SplashAdRealtimeUpdateInfo splashAdRealtimeUpdateInfo) {
            Builder newBuilder = splashAdRealtimeUpdateInfo.newBuilder();
            // Redacts each map value in place in the builder's copy. Keys and the boolean flags
            // carry no redacted annotation and pass through unchanged, and the message passed in
            // is left as it was.
            Internal.redactElements(newBuilder.action_dict, AdAction.ADAPTER);
            Internal.redactElements(newBuilder.report_dict, AdReportList.ADAPTER);
            if (newBuilder.update_order != null) {
                newBuilder.update_order = SplashAdOrder.ADAPTER.redact(newBuilder.update_order);
            }
            // Unknown fields are dropped entirely from the redacted copy.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
