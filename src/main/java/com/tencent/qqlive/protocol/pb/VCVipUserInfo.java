/*
 * Holds one user-info message (seven optional strings under tags 1 to 7, five optional Operation
 * values under tags 8 to 12, and a string-to-string map under tag 13) and converts it to and from
 * protobuf bytes. Instances are immutable: values are collected in the nested Builder and frozen
 * by build(), and newBuilder() copies them back out for editing. ProtoAdapter_VCVipUserInfo does
 * the byte work: decode feeds each field into a Builder and then builds, while encode writes the
 * set fields in tag order. Tags it does not recognise are kept as unknown fields and written back
 * out on encode, so they survive a decode and encode round trip.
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

public final class VCVipUserInfo extends Message<VCVipUserInfo, VCVipUserInfo.Builder> {
    /**
     * Shared adapter instance: the constructor hands it to Message, and the WireField annotations
     * on the fields below refer to it by name, so it must be created before any message is.
     */
    public static final ProtoAdapter<VCVipUserInfo> ADAPTER = new ProtoAdapter_VCVipUserInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_USER_ASSETS = "";

    public static final String DEFAULT_USER_ICON = "";

    public static final String DEFAULT_USER_NAME = "";

    public static final String DEFAULT_USER_POINTS = "";

    public static final String DEFAULT_USER_SPORTS_LEVEL_ICON = "";

    public static final String DEFAULT_USER_TYPE_ICON = "";

    public static final String DEFAULT_USER_VIP_LEVEL_ICON = "";

    /**
     * 用户昵称
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String user_name;

    /**
     * 用户头像
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String user_icon;

    /**
     * 用户类型图标
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String user_type_icon;

    /**
     * 用户VIP等级icon
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String user_vip_level_icon;

    /**
     * 用户体育VIP等级icon
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String user_sports_level_icon;

    /**
     * 用户积分
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String user_points;

    /**
     * 用户资产
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String user_assets;

    /**
     * 头像点击事件
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 8
    )
    public final Operation head_action;

    /**
     * vip级别icon点击事件
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 9
    )
    public final Operation vip_level_action;

    /**
     * 体育vip级别icon点击事件
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 10
    )
    public final Operation sports_level_action;

    /**
     * 积分点击事件
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 11
    )
    public final Operation points_action;

    /**
     * 资产点击事件
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
            tag = 12
    )
    public final Operation assets_action;

    /**
     * 上报的字典
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 13
    )
    public final Map<String, String> report_dict;

    /**
     * Convenience constructor for messages with no unknown fields; it delegates with an empty
     * ByteString.
     */
    public VCVipUserInfo(String user_name, String user_icon, String user_type_icon,
                         String user_vip_level_icon, String user_sports_level_icon,
                         String user_points, String user_assets, Operation head_action,
                         Operation vip_level_action, Operation sports_level_action,
                         Operation points_action, Operation assets_action,
                         Map<String, String> report_dict) {
        this(user_name, user_icon, user_type_icon, user_vip_level_icon, user_sports_level_icon,
                user_points, user_assets, head_action, vip_level_action, sports_level_action,
                points_action, assets_action, report_dict, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(); unknownFields holds raw bytes of unrecognised
     * tags, which encode later writes back out.
     */
    public VCVipUserInfo(String user_name, String user_icon, String user_type_icon,
                         String user_vip_level_icon, String user_sports_level_icon,
                         String user_points, String user_assets, Operation head_action,
                         Operation vip_level_action, Operation sports_level_action,
                         Operation points_action, Operation assets_action,
                         Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_name = user_name;
        this.user_icon = user_icon;
        this.user_type_icon = user_type_icon;
        this.user_vip_level_icon = user_vip_level_icon;
        this.user_sports_level_icon = user_sports_level_icon;
        this.user_points = user_points;
        this.user_assets = user_assets;
        this.head_action = head_action;
        this.vip_level_action = vip_level_action;
        this.sports_level_action = sports_level_action;
        this.points_action = points_action;
        this.assets_action = assets_action;
        // Stores a read-only copy, so changes the caller makes to its map afterwards do not reach
        // this message; equals, hashCode, toString and the adapter all call methods on report_dict
        // with no null check, so they depend on this copy being non-null.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        // Gives every field of this message to a fresh Builder so a caller can change a few values
        // and build a new message, leaving this one untouched.
        Builder builder = new Builder();
        builder.user_name = user_name;
        builder.user_icon = user_icon;
        builder.user_type_icon = user_type_icon;
        builder.user_vip_level_icon = user_vip_level_icon;
        builder.user_sports_level_icon = user_sports_level_icon;
        builder.user_points = user_points;
        builder.user_assets = user_assets;
        builder.head_action = head_action;
        builder.vip_level_action = vip_level_action;
        builder.sports_level_action = sports_level_action;
        builder.points_action = points_action;
        builder.assets_action = assets_action;
        // The map is copied into a new mutable map, because the message's own map is read-only and
        // a builder must accept puts, as decode does with putAll.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        // Without this step, unknown fields would be lost when a message is rebuilt from its
        // builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut; the instanceof test also makes a null argument return false.
        if (other == this) return true;
        if (!(other instanceof VCVipUserInfo)) return false;
        VCVipUserInfo o = (VCVipUserInfo) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different leftover bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_name, o.user_name)
                && Internal.equals(user_icon, o.user_icon)
                && Internal.equals(user_type_icon, o.user_type_icon)
                && Internal.equals(user_vip_level_icon, o.user_vip_level_icon)
                && Internal.equals(user_sports_level_icon, o.user_sports_level_icon)
                && Internal.equals(user_points, o.user_points)
                && Internal.equals(user_assets, o.user_assets)
                && Internal.equals(head_action, o.head_action)
                && Internal.equals(vip_level_action, o.vip_level_action)
                && Internal.equals(sports_level_action, o.sports_level_action)
                && Internal.equals(points_action, o.points_action)
                && Internal.equals(assets_action, o.assets_action)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where zero means not yet computed; a
        // message whose real hash is zero is simply recomputed on each call, with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result = result * 37 + fieldHash, and a null field adds 0; for example,
            // a running value of 2 followed by a null user_name gives 74.
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (user_icon != null ? user_icon.hashCode() : 0);
            result = result * 37 + (user_type_icon != null ? user_type_icon.hashCode() : 0);
            result = result * 37 + (user_vip_level_icon != null ? user_vip_level_icon.hashCode() : 0);
            result = result * 37 + (user_sports_level_icon != null ? user_sports_level_icon.hashCode() : 0);
            result = result * 37 + (user_points != null ? user_points.hashCode() : 0);
            result = result * 37 + (user_assets != null ? user_assets.hashCode() : 0);
            result = result * 37 + (head_action != null ? head_action.hashCode() : 0);
            result = result * 37 + (vip_level_action != null ? vip_level_action.hashCode() : 0);
            result = result * 37 + (sports_level_action != null ? sports_level_action.hashCode() : 0);
            result = result * 37 + (points_action != null ? points_action.hashCode() : 0);
            result = result * 37 + (assets_action != null ? assets_action.hashCode() : 0);
            // The map adds its own content-based hash, so equal maps give equal hashes in line
            // with equals above.
            result = result * 37 + report_dict.hashCode();
            // Fields never change after construction, so if two threads race here they both store
            // the same value.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present part is appended with a leading ", "; null fields and an empty map are left
        // out, but an empty string is still shown, as in ", user_name=".
        StringBuilder builder = new StringBuilder();
        if (user_name != null) builder.append(", user_name=").append(user_name);
        if (user_icon != null) builder.append(", user_icon=").append(user_icon);
        if (user_type_icon != null) builder.append(", user_type_icon=").append(user_type_icon);
        if (user_vip_level_icon != null) builder.append(", user_vip_level_icon=").append(user_vip_level_icon);
        if (user_sports_level_icon != null) builder.append(", user_sports_level_icon=").append(user_sports_level_icon);
        if (user_points != null) builder.append(", user_points=").append(user_points);
        if (user_assets != null) builder.append(", user_assets=").append(user_assets);
        if (head_action != null) builder.append(", head_action=").append(head_action);
        if (vip_level_action != null) builder.append(", vip_level_action=").append(vip_level_action);
        if (sports_level_action != null) builder.append(", sports_level_action=").append(sports_level_action);
        if (points_action != null) builder.append(", points_action=").append(points_action);
        if (assets_action != null) builder.append(", assets_action=").append(assets_action);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // Swaps the first ", " for the class prefix; with nothing appended the buffer is empty,
        // replace clamps its end to length 0, and the result is "VCVipUserInfo{}".
        return builder.replace(0, 2, "VCVipUserInfo{").append('}').toString();
    }

    /**
     * Mutable holder for building a VCVipUserInfo; its public fields can be set directly, as
     * redact does, or through the chained setters, each of which returns the same builder.
     */
    public static final class Builder extends Message.Builder<VCVipUserInfo, Builder> {
        public String user_name;

        public String user_icon;

        public String user_type_icon;

        public String user_vip_level_icon;

        public String user_sports_level_icon;

        public String user_points;

        public String user_assets;

        public Operation head_action;

        public Operation vip_level_action;

        public Operation sports_level_action;

        public Operation points_action;

        public Operation assets_action;

        public Map<String, String> report_dict;

        public Builder() {
            // The map starts empty rather than null, so decode can putAll entries into it straight
            // away and build never passes a null map to the constructor.
            report_dict = Internal.newMutableMap();
        }

        /**
         * 用户昵称
         */
        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        /**
         * 用户头像
         */
        public Builder user_icon(String user_icon) {
            this.user_icon = user_icon;
            return this;
        }

        /**
         * 用户类型图标
         */
        public Builder user_type_icon(String user_type_icon) {
            this.user_type_icon = user_type_icon;
            return this;
        }

        /**
         * 用户VIP等级icon
         */
        public Builder user_vip_level_icon(String user_vip_level_icon) {
            this.user_vip_level_icon = user_vip_level_icon;
            return this;
        }

        /**
         * 用户体育VIP等级icon
         */
        public Builder user_sports_level_icon(String user_sports_level_icon) {
            this.user_sports_level_icon = user_sports_level_icon;
            return this;
        }

        /**
         * 用户积分
         */
        public Builder user_points(String user_points) {
            this.user_points = user_points;
            return this;
        }

        /**
         * 用户资产
         */
        public Builder user_assets(String user_assets) {
            this.user_assets = user_assets;
            return this;
        }

        /**
         * 头像点击事件
         */
        public Builder head_action(Operation head_action) {
            this.head_action = head_action;
            return this;
        }

        /**
         * vip级别icon点击事件
         */
        public Builder vip_level_action(Operation vip_level_action) {
            this.vip_level_action = vip_level_action;
            return this;
        }

        /**
         * 体育vip级别icon点击事件
         */
        public Builder sports_level_action(Operation sports_level_action) {
            this.sports_level_action = sports_level_action;
            return this;
        }

        /**
         * 积分点击事件
         */
        public Builder points_action(Operation points_action) {
            this.points_action = points_action;
            return this;
        }

        /**
         * 资产点击事件
         */
        public Builder assets_action(Operation assets_action) {
            this.assets_action = assets_action;
            return this;
        }

        /**
         * 上报的字典
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects a null map or one with null keys or values before storing it; the caller's
            // map object itself is kept, so changes made to it before build() still appear in the
            // built message.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public VCVipUserInfo build() {
            // buildUnknownFields collects the bytes added through addUnknownField or
            // addUnknownFields; the constructor then copies report_dict, so later edits to this
            // builder do not change the built message.
            return new VCVipUserInfo(user_name, user_icon, user_type_icon, user_vip_level_icon, user_sports_level_icon, user_points, user_assets, head_action, vip_level_action, sports_level_action, points_action, assets_action, report_dict, super.buildUnknownFields());
        }
    }

    /**
     * Reads and writes the message as protobuf wire data; FieldEncoding.LENGTH_DELIMITED means
     * that, when nested in another message, it is written as a length-prefixed block.
     */
    public static final class ProtoAdapter_VCVipUserInfo extends ProtoAdapter<VCVipUserInfo> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_VCVipUserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VCVipUserInfo.class);
            // One map adapter is built once per adapter instance and reused for tag 13 by
            // encodedSize, encode and decode.
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(VCVipUserInfo value) {
            // Has to agree byte for byte with encode: each field that encode skips because it is
            // null adds 0 here, and each present field adds its tag, length and payload.
            return (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_name) : 0)
                    + (value.user_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_icon) : 0)
                    + (value.user_type_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_type_icon) : 0)
                    + (value.user_vip_level_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_vip_level_icon) : 0)
                    + (value.user_sports_level_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_sports_level_icon) : 0)
                    + (value.user_points != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_points) : 0)
                    + (value.user_assets != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.user_assets) : 0)
                    + (value.head_action != null ? Operation.ADAPTER.encodedSizeWithTag(8, value.head_action) : 0)
                    + (value.vip_level_action != null ? Operation.ADAPTER.encodedSizeWithTag(9, value.vip_level_action) : 0)
                    + (value.sports_level_action != null ? Operation.ADAPTER.encodedSizeWithTag(10, value.sports_level_action) : 0)
                    + (value.points_action != null ? Operation.ADAPTER.encodedSizeWithTag(11, value.points_action) : 0)
                    + (value.assets_action != null ? Operation.ADAPTER.encodedSizeWithTag(12, value.assets_action) : 0)
                    + report_dict.encodedSizeWithTag(13, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCVipUserInfo value) throws IOException {
            // Known fields are written in ascending tag order; fields that are null are left out
            // entirely rather than written as empty values.
            if (value.user_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_name);
            }
            if (value.user_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_icon);
            }
            if (value.user_type_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_type_icon);
            }
            if (value.user_vip_level_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_vip_level_icon);
            }
            if (value.user_sports_level_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_sports_level_icon);
            }
            if (value.user_points != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.user_points);
            }
            if (value.user_assets != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.user_assets);
            }
            if (value.head_action != null) {
                Operation.ADAPTER.encodeWithTag(writer, 8, value.head_action);
            }
            if (value.vip_level_action != null) {
                Operation.ADAPTER.encodeWithTag(writer, 9, value.vip_level_action);
            }
            if (value.sports_level_action != null) {
                Operation.ADAPTER.encodeWithTag(writer, 10, value.sports_level_action);
            }
            if (value.points_action != null) {
                Operation.ADAPTER.encodeWithTag(writer, 11, value.points_action);
            }
            if (value.assets_action != null) {
                Operation.ADAPTER.encodeWithTag(writer, 12, value.assets_action);
            }
            // Writes one tag-13 record per map entry; an empty map writes none.
            report_dict.encodeWithTag(writer, 13, value.report_dict);
            // Unknown fields go last as raw bytes, so after a round trip they come after all known
            // fields, whatever position they held in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VCVipUserInfo decode(ProtoReader reader) throws IOException {
            // Values read from the input go into a builder, and the message is only created once
            // all tags have been read.
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop, which pairs
            // the two calls for this message and its length limit.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a single-value tag appears more than once, each setter call replaces the
                    // previous value, so the last one read wins.
                    case 1: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.user_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.user_type_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.user_vip_level_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.user_sports_level_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.user_points(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.user_assets(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.head_action(Operation.ADAPTER.decode(reader)); break;
                    case 9: builder.vip_level_action(Operation.ADAPTER.decode(reader)); break;
                    case 10: builder.sports_level_action(Operation.ADAPTER.decode(reader)); break;
                    case 11: builder.points_action(Operation.ADAPTER.decode(reader)); break;
                    case 12: builder.assets_action(Operation.ADAPTER.decode(reader)); break;
                    // Each tag-13 record decodes to a map holding one entry, which is merged into
                    // the builder's map; a key seen twice keeps the later value.
                    case 13: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored with that tag, so encode can write it back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() sends the collected values and unknown fields through the full constructor,
            // which makes the read-only copy of report_dict.
            return builder.build();
        }

        @Override
        public VCVipUserInfo redact(VCVipUserInfo value) {
            // Redaction works on a copy built by newBuilder, so the original message is left
            // unchanged.
            Builder builder = value.newBuilder();
            // Each Operation field present is passed through Operation's own redact; the string
            // fields and report_dict are carried over unchanged.
            if (builder.head_action != null) builder.head_action = Operation.ADAPTER.redact(builder.head_action);
            if (builder.vip_level_action != null) builder.vip_level_action = Operation.ADAPTER.redact(builder.vip_level_action);
            if (builder.sports_level_action != null) builder.sports_level_action = Operation.ADAPTER.redact(builder.sports_level_action);
            if (builder.points_action != null) builder.points_action = Operation.ADAPTER.redact(builder.points_action);
            if (builder.assets_action != null) builder.assets_action = Operation.ADAPTER.redact(builder.assets_action);
            // Unknown fields are dropped, because their contents cannot be inspected here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
