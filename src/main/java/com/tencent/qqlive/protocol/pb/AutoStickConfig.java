/*
 * Holds one auto-stick configuration as an immutable protobuf message and converts it to and from
 * the wire format with the Wire library. Callers fill a mutable Builder, and build() hands its
 * fields and any unknown fields to the full constructor, which stores an immutable copy of the
 * module list. ProtoAdapter_AutoStickConfig writes fields 1 to 7 in tag order and reads them back
 * into a fresh Builder. It keeps unrecognised tags as unknown fields, so a decode followed by an
 * encode retains them. newBuilder copies a message back into a Builder for edits, and redact
 * builds a copy with nested messages redacted and unknown fields dropped.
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

public final class AutoStickConfig extends Message<AutoStickConfig, AutoStickConfig.Builder> {
    /**
     * Shared adapter instance that the constructors pass to Message, so serializing any instance
     * goes through ProtoAdapter_AutoStickConfig.
     */
    public static final ProtoAdapter<AutoStickConfig> ADAPTER = new ProtoAdapter_AutoStickConfig();

    /**
     * Proto default values. Decode leaves an absent field null and does not fill in these values,
     * so a field set to its default is still written on encode while a null one is not.
     */
    public static final String DEFAULT_MSG_LIFT_TO_TOP = "";

    public static final String DEFAULT_MSG_PULL_TO_TOP = "";

    public static final Boolean DEFAULT_ENABLE_PULL_TO_REFRESH = false;

    public static final Boolean DEFAULT_ENABLE_SCROLL_STICK = false;

    private static final long serialVersionUID = 0L;

    /**
     * 指定页面滚动到顶部时 会显示的消息
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String msg_pull_to_top;

    /**
     * Wire tag 2; like tag 1 it is written only when non-null.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String msg_lift_to_top;

    /**
     * 指定的 module_id list
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ModuleCategoryInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<ModuleCategoryInfo> anchor_module_category_list;

    /**
     * 是否开启 滚动吸顶 功能
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean enable_scroll_stick;

    /**
     * 通过 action 跳转 的方式触发 吸顶 的配置
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ActionJumpAutoStickConfig#ADAPTER",
            tag = 5
    )
    public final ActionJumpAutoStickConfig action_jump_auto_stick_config;

    /**
     *  页面tab切换 时 的吸顶配置
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PageSwitchAutoStickConfig#ADAPTER",
            tag = 6
    )
    public final PageSwitchAutoStickConfig page_switch_auto_stick_config;

    /**
     * 是否开启下拉刷新功能
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 7
    )
    public final Boolean enable_pull_to_refresh;

    /**
     * Convenience constructor for a message with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public AutoStickConfig(String msg_pull_to_top, String msg_lift_to_top,
            List<ModuleCategoryInfo> anchor_module_category_list, Boolean enable_scroll_stick,
            ActionJumpAutoStickConfig action_jump_auto_stick_config,
            PageSwitchAutoStickConfig page_switch_auto_stick_config,
            Boolean enable_pull_to_refresh) {
        this(msg_pull_to_top, msg_lift_to_top, anchor_module_category_list, enable_scroll_stick, action_jump_auto_stick_config, page_switch_auto_stick_config, enable_pull_to_refresh, ByteString.EMPTY);
    }

    /**
     * Main constructor, used by build(). The module list is stored as an immutable copy, so later
     * changes to the list passed in do not reach the message.
     */
    public AutoStickConfig(String msg_pull_to_top, String msg_lift_to_top,
            List<ModuleCategoryInfo> anchor_module_category_list, Boolean enable_scroll_stick,
            ActionJumpAutoStickConfig action_jump_auto_stick_config,
            PageSwitchAutoStickConfig page_switch_auto_stick_config,
            Boolean enable_pull_to_refresh, ByteString unknownFields) {
        // The unknown fields handed to Message here come back from unknownFields() in equals,
        // hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.msg_pull_to_top = msg_pull_to_top;
        this.msg_lift_to_top = msg_lift_to_top;
        this.anchor_module_category_list = Internal.immutableCopyOf("anchor_module_category_list", anchor_module_category_list);
        this.enable_scroll_stick = enable_scroll_stick;
        this.action_jump_auto_stick_config = action_jump_auto_stick_config;
        this.page_switch_auto_stick_config = page_switch_auto_stick_config;
        this.enable_pull_to_refresh = enable_pull_to_refresh;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_pull_to_top = msg_pull_to_top;
        builder.msg_lift_to_top = msg_lift_to_top;
        // The message's list is immutable, so the builder gets its own mutable copy, and adding to
        // it leaves this message unchanged.
        builder.anchor_module_category_list = Internal.copyOf("anchor_module_category_list", anchor_module_category_list);
        builder.enable_scroll_stick = enable_scroll_stick;
        builder.action_jump_auto_stick_config = action_jump_auto_stick_config;
        builder.page_switch_auto_stick_config = page_switch_auto_stick_config;
        builder.enable_pull_to_refresh = enable_pull_to_refresh;
        // Carries unrecognised tags over so that a rebuilt message still encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first, then a type check. Unknown fields take part in the comparison,
        // so two messages with the same known fields but different unknown bytes are not equal.
        if (other == this) return true;
        if (!(other instanceof AutoStickConfig)) return false;
        AutoStickConfig o = (AutoStickConfig) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(msg_pull_to_top, o.msg_pull_to_top)
                && Internal.equals(msg_lift_to_top, o.msg_lift_to_top)
                && anchor_module_category_list.equals(o.anchor_module_category_list)
                && Internal.equals(enable_scroll_stick, o.enable_scroll_stick)
                && Internal.equals(action_jump_auto_stick_config, o.action_jump_auto_stick_config)
                && Internal.equals(page_switch_auto_stick_config, o.page_switch_auto_stick_config)
                && Internal.equals(enable_pull_to_refresh, o.enable_pull_to_refresh);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on every call, and gets the same value each
        // time because all fields are final.
        int result = hashCode;
        if (result == 0) {
            // Each field folds in as result * 37 + fieldHash, with 0 for a null field. For
            // example, with unknown-field hash u and both message strings null, the result is 37 *
            // (37 * u + 0) + 0 = 1369u before the list is added.
            result = unknownFields().hashCode();
            result = result * 37 + (msg_pull_to_top != null ? msg_pull_to_top.hashCode() : 0);
            result = result * 37 + (msg_lift_to_top != null ? msg_lift_to_top.hashCode() : 0);
            result = result * 37 + anchor_module_category_list.hashCode();
            result = result * 37 + (enable_scroll_stick != null ? enable_scroll_stick.hashCode() : 0);
            result = result * 37 + (action_jump_auto_stick_config != null ? action_jump_auto_stick_config.hashCode() : 0);
            result = result * 37 + (page_switch_auto_stick_config != null ? page_switch_auto_stick_config.hashCode() : 0);
            result = result * 37 + (enable_pull_to_refresh != null ? enable_pull_to_refresh.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading comma and space, and null fields and an
        // empty list are skipped.
        StringBuilder builder = new StringBuilder();
        if (msg_pull_to_top != null) builder.append(", msg_pull_to_top=").append(msg_pull_to_top);
        if (msg_lift_to_top != null) builder.append(", msg_lift_to_top=").append(msg_lift_to_top);
        if (!anchor_module_category_list.isEmpty()) builder.append(", anchor_module_category_list=").append(anchor_module_category_list);
        if (enable_scroll_stick != null) builder.append(", enable_scroll_stick=").append(enable_scroll_stick);
        if (action_jump_auto_stick_config != null) builder.append(", action_jump_auto_stick_config=").append(action_jump_auto_stick_config);
        if (page_switch_auto_stick_config != null) builder.append(", page_switch_auto_stick_config=").append(page_switch_auto_stick_config);
        if (enable_pull_to_refresh != null) builder.append(", enable_pull_to_refresh=").append(enable_pull_to_refresh);
        // replace(0, 2) swaps the first ", " for the class prefix. With only msg_pull_to_top = "a"
        // set this gives AutoStickConfig{msg_pull_to_top=a}. With nothing set, the empty builder
        // becomes AutoStickConfig{}, because replace clamps the end to the length.
        return builder.replace(0, 2, "AutoStickConfig{").append('}').toString();
    }

    /**
     * Public fields mirror the message, and setters return this for chaining. build() creates a
     * new immutable AutoStickConfig from the current state, so one builder can produce several
     * messages.
     */
    public static final class Builder extends Message.Builder<AutoStickConfig, Builder> {
        public String msg_pull_to_top;

        public String msg_lift_to_top;

        public List<ModuleCategoryInfo> anchor_module_category_list;

        public Boolean enable_scroll_stick;

        public ActionJumpAutoStickConfig action_jump_auto_stick_config;

        public PageSwitchAutoStickConfig page_switch_auto_stick_config;

        public Boolean enable_pull_to_refresh;

        /**
         * Starts with an empty mutable list, so decode can append tag 3 elements directly and a
         * fresh builder never passes a null list to build().
         */
        public Builder() {
            anchor_module_category_list = Internal.newMutableList();
        }

        /**
         * 指定页面滚动到顶部时 会显示的消息
         */
        public Builder msg_pull_to_top(String msg_pull_to_top) {
            this.msg_pull_to_top = msg_pull_to_top;
            return this;
        }

        public Builder msg_lift_to_top(String msg_lift_to_top) {
            this.msg_lift_to_top = msg_lift_to_top;
            return this;
        }

        /**
         * 指定的 module_id list
         */
        public Builder anchor_module_category_list(List<ModuleCategoryInfo> anchor_module_category_list) {
            // Rejects null elements before storing the list. The list is kept by reference, so
            // caller changes made before build() still show up in the built message.
            Internal.checkElementsNotNull(anchor_module_category_list);
            this.anchor_module_category_list = anchor_module_category_list;
            return this;
        }

        /**
         * 是否开启 滚动吸顶 功能
         */
        public Builder enable_scroll_stick(Boolean enable_scroll_stick) {
            this.enable_scroll_stick = enable_scroll_stick;
            return this;
        }

        /**
         * 通过 action 跳转 的方式触发 吸顶 的配置
         */
        public Builder action_jump_auto_stick_config(ActionJumpAutoStickConfig action_jump_auto_stick_config) {
            this.action_jump_auto_stick_config = action_jump_auto_stick_config;
            return this;
        }

        /**
         *  页面tab切换 时 的吸顶配置
         */
        public Builder page_switch_auto_stick_config(PageSwitchAutoStickConfig page_switch_auto_stick_config) {
            this.page_switch_auto_stick_config = page_switch_auto_stick_config;
            return this;
        }

        /**
         * 是否开启下拉刷新功能
         */
        public Builder enable_pull_to_refresh(Boolean enable_pull_to_refresh) {
            this.enable_pull_to_refresh = enable_pull_to_refresh;
            return this;
        }

        @Override
        public AutoStickConfig build() {
            // super.buildUnknownFields() gathers the fields added through addUnknownField into one
            // ByteString for the message.
            return new AutoStickConfig(msg_pull_to_top, msg_lift_to_top, anchor_module_category_list, enable_scroll_stick, action_jump_auto_stick_config, page_switch_auto_stick_config, enable_pull_to_refresh, super.buildUnknownFields());
        }
    }

    /**
     * Adapter behind ADAPTER that sizes, writes, reads and redacts AutoStickConfig values.
     */
    public static final class ProtoAdapter_AutoStickConfig extends ProtoAdapter<AutoStickConfig> {
        public ProtoAdapter_AutoStickConfig() {
            // LENGTH_DELIMITED is the protobuf wire type for an embedded message, and
            // AutoStickConfig.class is the type this adapter produces.
            super(FieldEncoding.LENGTH_DELIMITED, AutoStickConfig.class);
        }

        @Override
        public int encodedSize(AutoStickConfig value) {
            // Must agree byte for byte with encode: a null field and an empty list each add 0, and
            // unknown bytes count at their raw length. For example, msg_pull_to_top = "ab" costs 1
            // key byte, 1 length byte and 2 data bytes, 4 in all, and enable_scroll_stick = true
            // costs 1 key byte plus 1 value byte.
            return (value.msg_pull_to_top != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_pull_to_top) : 0)
                    + (value.msg_lift_to_top != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg_lift_to_top) : 0)
                    + ModuleCategoryInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.anchor_module_category_list)
                    + (value.enable_scroll_stick != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.enable_scroll_stick) : 0)
                    + (value.action_jump_auto_stick_config != null ? ActionJumpAutoStickConfig.ADAPTER.encodedSizeWithTag(5, value.action_jump_auto_stick_config) : 0)
                    + (value.page_switch_auto_stick_config != null ? PageSwitchAutoStickConfig.ADAPTER.encodedSizeWithTag(6, value.page_switch_auto_stick_config) : 0)
                    + (value.enable_pull_to_refresh != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.enable_pull_to_refresh) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AutoStickConfig value) throws IOException {
            // Known fields go out in tag order and only when non-null. Unknown fields are written
            // last as raw bytes, so their position relative to known fields can differ from the
            // bytes originally read.
            if (value.msg_pull_to_top != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_pull_to_top);
            if (value.msg_lift_to_top != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg_lift_to_top);
            // Each list element is written as its own tag 3 field, and an empty list writes
            // nothing.
            ModuleCategoryInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.anchor_module_category_list);
            if (value.enable_scroll_stick != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.enable_scroll_stick);
            if (value.action_jump_auto_stick_config != null) ActionJumpAutoStickConfig.ADAPTER.encodeWithTag(writer, 5, value.action_jump_auto_stick_config);
            if (value.page_switch_auto_stick_config != null) PageSwitchAutoStickConfig.ADAPTER.encodeWithTag(writer, 6, value.page_switch_auto_stick_config);
            if (value.enable_pull_to_refresh != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.enable_pull_to_refresh);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AutoStickConfig decode(ProtoReader reader) throws IOException {
            // A new Builder for each call keeps decodes independent and starts the list empty.
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at
            // the end, which stops the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A scalar tag seen twice keeps the later value, because the setter overwrites
                    // the earlier one.
                    case 1: builder.msg_pull_to_top(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.msg_lift_to_top(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 3 occurrence appends one element, so repeated entries accumulate in
                    // arrival order.
                    case 3: builder.anchor_module_category_list.add(ModuleCategoryInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.enable_scroll_stick(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.action_jump_auto_stick_config(ActionJumpAutoStickConfig.ADAPTER.decode(reader)); break;
                    case 6: builder.page_switch_auto_stick_config(PageSwitchAutoStickConfig.ADAPTER.decode(reader)); break;
                    case 7: builder.enable_pull_to_refresh(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so that encode writes it back.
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
        public AutoStickConfig redact(AutoStickConfig value) {
            // Works on a builder copy, so the input message is left unchanged.
            Builder builder = value.newBuilder();
            // Replaces each list element in the builder's copy with its redacted form.
            Internal.redactElements(builder.anchor_module_category_list, ModuleCategoryInfo.ADAPTER);
            if (builder.action_jump_auto_stick_config != null) builder.action_jump_auto_stick_config = ActionJumpAutoStickConfig.ADAPTER.redact(builder.action_jump_auto_stick_config);
            if (builder.page_switch_auto_stick_config != null) builder.page_switch_auto_stick_config = PageSwitchAutoStickConfig.ADAPTER.redact(builder.page_switch_auto_stick_config);
            // No field here is marked redacted, so the strings and booleans are kept as they are;
            // only the unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
