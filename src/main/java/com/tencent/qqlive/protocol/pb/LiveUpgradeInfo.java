/*
 * Immutable protobuf message on the Wire runtime with four fields: a dialog type enum (tag 1),
 * nested UI and logic messages (tags 2 and 3) and a string-to-string map (tag 4). The nested
 * adapter decodes bytes into a Builder and builds the message from it. It encodes non-null fields
 * in tag order and then the unknown fields. Unknown tags and unrecognized enum numbers are kept as
 * unknown fields rather than dropped, so a decode followed by an encode writes them back. Changes
 * go through newBuilder, which seeds a Builder from a message, and build, which makes a new
 * message from it.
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

public final class LiveUpgradeInfo extends Message<LiveUpgradeInfo, LiveUpgradeInfo.Builder> {
    public static final ProtoAdapter<LiveUpgradeInfo> ADAPTER = new ProtoAdapter_LiveUpgradeInfo();

    public static final LiveUpgradeDialogType DEFAULT_UPGRADE_TYPE = LiveUpgradeDialogType.TYPE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UpgradeLogicInfo#ADAPTER",
            tag = 3
    )
    public final UpgradeLogicInfo logic_info;

    /**
     * Each key/value pair travels as its own tag-4 entry. equals, hashCode and toString call
     * methods on this map without a null check, so it must never be null.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final Map<String, String> report_map;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LiveUpgradeDialogType#ADAPTER"
    )
    public final LiveUpgradeDialogType upgrade_type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UpgradeUIInfo#ADAPTER",
            tag = 2
    )
    public final UpgradeUIInfo ui_info;

    public LiveUpgradeInfo(LiveUpgradeDialogType liveUpgradeDialogType, UpgradeUIInfo upgradeUIInfo, UpgradeLogicInfo upgradeLogicInfo, Map<String, String> map) {
        this(liveUpgradeDialogType, upgradeUIInfo, upgradeLogicInfo, map, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveUpgradeInfo)) {
            return false;
        }
        LiveUpgradeInfo o = (LiveUpgradeInfo) other;
        // Unknown fields count toward equality, so two messages whose known fields match but whose
        // preserved extra bytes differ are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.upgrade_type, o.upgrade_type) && Internal.equals(this.ui_info, o.ui_info) && Internal.equals(this.logic_info, o.logic_info) && this.report_map.equals(o.report_map)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds unknown fields and then each field in tag order with a multiplier of 37; a null
        // field adds 0.
        int hashCode = (((((((unknownFields().hashCode() * 37) + (this.upgrade_type != null ? this.upgrade_type.hashCode() : 0)) * 37) + (this.ui_info != null ? this.ui_info.hashCode() : 0)) * 37) + (this.logic_info != null ? this.logic_info.hashCode() : 0)) * 37) + this.report_map.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.upgrade_type != null) {
            sb.append(", upgrade_type=").append(this.upgrade_type);
        }
        if (this.ui_info != null) {
            sb.append(", ui_info=").append(this.ui_info);
        }
        if (this.logic_info != null) {
            sb.append(", logic_info=").append(this.logic_info);
        }
        if (!this.report_map.isEmpty()) {
            sb.append(", report_map=").append(this.report_map);
        }
        // Each present field adds ", name=value", and the first two characters are then replaced
        // by the prefix. For example, with only upgrade_type set the result is
        // "LiveUpgradeInfo{upgrade_type=...}". With nothing set, the result is
        // "LiveUpgradeInfo{}", because replace clamps its end to the builder's length of zero.
        return sb.replace(0, 2, "LiveUpgradeInfo{").append('}').toString();
    }

    public LiveUpgradeInfo(LiveUpgradeDialogType liveUpgradeDialogType, UpgradeUIInfo upgradeUIInfo, UpgradeLogicInfo upgradeLogicInfo, Map<String, String> map, ByteString byteString) {
        super(ADAPTER, byteString);
        this.upgrade_type = liveUpgradeDialogType;
        this.ui_info = upgradeUIInfo;
        this.logic_info = upgradeLogicInfo;
        // The field stores the result of Internal.immutableCopyOf, labelled with the field name,
        // not the caller's map reference.
        this.report_map = Internal.immutableCopyOf("report_map", map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.upgrade_type = this.upgrade_type;
        builder.ui_info = this.ui_info;
        builder.logic_info = this.logic_info;
        // The builder gets Internal.copyOf of the map rather than this message's field. Copying
        // unknownFields lets a rebuilt message write them back.
        builder.report_map = Internal.copyOf("report_map", this.report_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable staging area that decode and callers fill through the chained setters; build
     * combines its current state with the collected unknown fields into a new message.
     */
    public static final class Builder extends Message.Builder<LiveUpgradeInfo, Builder> {
        public UpgradeLogicInfo logic_info;
        /**
         * Starts as an empty mutable map so that decode can putAll each tag-4 record into it.
         */
        public Map<String, String> report_map = Internal.newMutableMap();
        public UpgradeUIInfo ui_info;
        public LiveUpgradeDialogType upgrade_type;

        public Builder upgrade_type(LiveUpgradeDialogType liveUpgradeDialogType) {
            this.upgrade_type = liveUpgradeDialogType;
            return this;
        }

        public Builder ui_info(UpgradeUIInfo upgradeUIInfo) {
            this.ui_info = upgradeUIInfo;
            return this;
        }

        public Builder logic_info(UpgradeLogicInfo upgradeLogicInfo) {
            this.logic_info = upgradeLogicInfo;
            return this;
        }

        public Builder report_map(Map<String, String> map) {
            // Rejects a map holding null keys or values. The builder then keeps the caller's map
            // object itself, replacing any entries set earlier rather than merging with them.
            Internal.checkElementsNotNull(map);
            this.report_map = map;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public LiveUpgradeInfo build() {
            return new LiveUpgradeInfo(this.upgrade_type, this.ui_info, this.logic_info, this.report_map, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveUpgradeInfo extends ProtoAdapter<LiveUpgradeInfo> {
        private final ProtoAdapter<Map<String, String>> report_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_LiveUpgradeInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveUpgradeInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(LiveUpgradeInfo message) {
            // Must agree byte for byte with encode, because Wire uses this size for length
            // prefixes. An absent enum or nested message adds 0, and the map adapter adds the size
            // of each entry.
            return (message.upgrade_type != null ? LiveUpgradeDialogType.ADAPTER.encodedSizeWithTag(1, message.upgrade_type) : 0) + (message.ui_info != null ? UpgradeUIInfo.ADAPTER.encodedSizeWithTag(2, message.ui_info) : 0) + (message.logic_info != null ? UpgradeLogicInfo.ADAPTER.encodedSizeWithTag(3, message.logic_info) : 0) + this.report_map.encodedSizeWithTag(4, message.report_map) + message.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, LiveUpgradeInfo message) throws IOException {
            if (message.upgrade_type != null) {
                LiveUpgradeDialogType.ADAPTER.encodeWithTag(writer, 1, message.upgrade_type);
            }
            if (message.ui_info != null) {
                UpgradeUIInfo.ADAPTER.encodeWithTag(writer, 2, message.ui_info);
            }
            if (message.logic_info != null) {
                UpgradeLogicInfo.ADAPTER.encodeWithTag(writer, 3, message.logic_info);
            }
            this.report_map.encodeWithTag(writer, 4, message.report_map);
            // Unknown fields are written last and unchanged, so bytes this adapter could not
            // interpret survive a round trip.
            writer.writeBytes(message.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveUpgradeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read of one length-delimited message, and
            // nextTag returns -1 when that message ends.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        try {
                            builder.upgrade_type(LiveUpgradeDialogType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        builder.ui_info(UpgradeUIInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.logic_info(UpgradeLogicInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Map entries arrive as separate tag-4 records and are merged in one at a
                        // time, so for a repeated key the last value seen wins.
                        builder.report_map.putAll(this.report_map.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveUpgradeInfo redact(LiveUpgradeInfo message) {
            // Nested messages go through their own redact, unknown fields are dropped, and
            // upgrade_type and report_map are kept as they are.
            Builder builder = message.newBuilder();
            if (builder.ui_info != null) {
                builder.ui_info = UpgradeUIInfo.ADAPTER.redact(builder.ui_info);
            }
            if (builder.logic_info != null) {
                builder.logic_info = UpgradeLogicInfo.ADAPTER.redact(builder.logic_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
