/*
 * Gives the integer keys used to label tab module extra data, as a Wire protobuf enum with values
 * 0 through 17. ADAPTER converts between these constants and their wire integers, and fromValue
 * maps an integer back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TabModuleInfoExtraKey implements WireEnum {
    TAB_MODULE_INFO_EXTRA_KEY_UNSPECIFIED(0),

    TAB_MODULE_INFO_EXTRA_KEY_LIVE(1),

    TAB_MODULE_INFO_EXTRA_KEY_REPORT(2),

    TAB_MODULE_INFO_EXTRA_KEY_LOCATION(3),

    TAB_MODULE_INFO_EXTRA_KEY_TIMEOUT(4),

    TAB_MODULE_INFO_EXTRA_KEY_COMMENT(5),

    TAB_MODULE_INFO_EXTRA_KEY_FAKE_PUBLISH(6),

    TAB_MODULE_INFO_EXTRA_KEY_PUBLISH_BASE_INFO(7),

    TAB_MODULE_INFO_EXTRA_KEY_TOPIC_PUBLISH_BUTTON_INFO(8),

    TAB_MODULE_INFO_EXTRA_KEY_PAGE_FEED_LAYOUT(9),

    TAB_MODULE_INFO_EXTRA_KEY_STYLE_CUSTOMIZATION(10),

    TAB_MODULE_INFO_EXTRA_KEY_CALLEE(11),

    TAB_MODULE_INFO_EXTRA_KEY_FUNC(12),

    TAB_MODULE_INFO_EXTRA_KEY_MODULE(13),

    TAB_MODULE_INFO_EXTRA_KEY_DEFAULT_MODULE(14),

    TAB_MODULE_INFO_EXTRA_KEY_NEED_SHOW_IN_SINGLE(15),

    TAB_MODULE_INFO_EXTRA_KEY_TOPIC_PUBLISH_INFO(16),

    TAB_MODULE_INFO_EXTRA_KEY_VIDEO_PUBLISH_BUTTON_INFO(17);

    /**
     * Enum adapter built by Wire from this class; it relies on each constant's getValue and on
     * fromValue to convert.
     */
    public static final ProtoAdapter<TabModuleInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(TabModuleInfoExtraKey.class);

    private final int value;

    /**
     * Each constant fixes its wire number here; these numbers must stay in step with the cases in
     * fromValue.
     */
    private TabModuleInfoExtraKey(int value) {
        this.value = value;
    }

    /**
     * @return the integer value of this enum constant.
     */
    @Override
    public int getValue() {
        // Returns the wire number given when the constant was declared, for example 9 for
        // TAB_MODULE_INFO_EXTRA_KEY_PAGE_FEED_LAYOUT.
        return value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static TabModuleInfoExtraKey fromValue(int value) {
        // The cases mirror the constructor arguments one to one; any value outside 0 to 17, such
        // as 18 or -1, falls to the default case, so callers must check for null.
        switch (value) {
            case 0: return TAB_MODULE_INFO_EXTRA_KEY_UNSPECIFIED;
            case 1: return TAB_MODULE_INFO_EXTRA_KEY_LIVE;
            case 2: return TAB_MODULE_INFO_EXTRA_KEY_REPORT;
            case 3: return TAB_MODULE_INFO_EXTRA_KEY_LOCATION;
            case 4: return TAB_MODULE_INFO_EXTRA_KEY_TIMEOUT;
            case 5: return TAB_MODULE_INFO_EXTRA_KEY_COMMENT;
            case 6: return TAB_MODULE_INFO_EXTRA_KEY_FAKE_PUBLISH;
            case 7: return TAB_MODULE_INFO_EXTRA_KEY_PUBLISH_BASE_INFO;
            case 8: return TAB_MODULE_INFO_EXTRA_KEY_TOPIC_PUBLISH_BUTTON_INFO;
            case 9: return TAB_MODULE_INFO_EXTRA_KEY_PAGE_FEED_LAYOUT;
            case 10: return TAB_MODULE_INFO_EXTRA_KEY_STYLE_CUSTOMIZATION;
            case 11: return TAB_MODULE_INFO_EXTRA_KEY_CALLEE;
            case 12: return TAB_MODULE_INFO_EXTRA_KEY_FUNC;
            case 13: return TAB_MODULE_INFO_EXTRA_KEY_MODULE;
            case 14: return TAB_MODULE_INFO_EXTRA_KEY_DEFAULT_MODULE;
            case 15: return TAB_MODULE_INFO_EXTRA_KEY_NEED_SHOW_IN_SINGLE;
            case 16: return TAB_MODULE_INFO_EXTRA_KEY_TOPIC_PUBLISH_INFO;
            case 17: return TAB_MODULE_INFO_EXTRA_KEY_VIDEO_PUBLISH_BUTTON_INFO;
            default: return null;
        }
    }
}
