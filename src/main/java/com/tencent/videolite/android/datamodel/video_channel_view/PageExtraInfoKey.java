/*
 * Enumerates the fifteen keys, numbered 0 to 14 in declaration order, that label extra page
 * information in the channel view data model. It also converts between each key and its protobuf
 * integer. getValue returns the stored number, fromValue maps numbers back to constants, and
 * ADAPTER encodes and decodes the enum through Wire.
 */
package com.tencent.videolite.android.datamodel.video_channel_view;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PageExtraInfoKey implements WireEnum {
    PAGE_EXTRA_INFO_KEY_CHANNEL_TOP_BAR_INFO(0),
    PAGE_EXTRA_INFO_KEY_PUBLISH_INFO(1),
    PAGE_EXTRA_INFO_KEY_REQUEST_CONTEXT(2),
    PAGE_EXTRA_INFO_KEY_REFRESH_CONTEXT(3),
    PAGE_EXTRA_INFO_KEY_AD_REQUEST_CONTEXT_INFO(4),
    PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO(5),
    PAGE_EXTRA_INFO_KEY_CHANNEL_DYNAMIC_ENTRY_LIST(6),
    PAGE_EXTRA_INFO_KEY_PROMOTION_EVENT_LIST(7),
    PAGE_EXTRA_INFO_KEY_PAGE_OPERATION(8),
    PAGE_EXTRA_INFO_KEY_PAGE_CONFIG(9),
    PAGE_EXTRA_INFO_KEY_PAGE_TITLE_DATA(10),
    PAGE_EXTRA_INFO_KEY_PAGE_TITLE_UI(11),
    PAGE_EXTRA_INFO_KEY_PAGE_RECOMMEND_CONFIG(12),
    PAGE_EXTRA_INFO_KEY_AUTO_PLAY_BLOCK_ID(13),
    PAGE_EXTRA_INFO_KEY_RESUME_AUTO_REFRESH_TIME_INTERVAL(14);

    /**
     * newEnumAdapter builds this adapter from the class itself and relies on getValue when writing
     * and on fromValue when reading.
     */
    public static final ProtoAdapter<PageExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(PageExtraInfoKey.class);
    private final int value;

    private PageExtraInfoKey(int value) {
        this.value = value;
    }

    /**
     * Checks the numbers one at a time, so any new constant must also be added here, or its number
     * decodes as null. For example, 7 gives PAGE_EXTRA_INFO_KEY_PROMOTION_EVENT_LIST.
     */
    public static PageExtraInfoKey fromValue(int value) {
        if (value == 0) {
            return PAGE_EXTRA_INFO_KEY_CHANNEL_TOP_BAR_INFO;
        }
        if (value == 1) {
            return PAGE_EXTRA_INFO_KEY_PUBLISH_INFO;
        }
        if (value == 2) {
            return PAGE_EXTRA_INFO_KEY_REQUEST_CONTEXT;
        }
        if (value == 3) {
            return PAGE_EXTRA_INFO_KEY_REFRESH_CONTEXT;
        }
        if (value == 4) {
            return PAGE_EXTRA_INFO_KEY_AD_REQUEST_CONTEXT_INFO;
        }
        if (value == 5) {
            return PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO;
        }
        if (value == 6) {
            return PAGE_EXTRA_INFO_KEY_CHANNEL_DYNAMIC_ENTRY_LIST;
        }
        if (value == 7) {
            return PAGE_EXTRA_INFO_KEY_PROMOTION_EVENT_LIST;
        }
        if (value == 8) {
            return PAGE_EXTRA_INFO_KEY_PAGE_OPERATION;
        }
        if (value == 9) {
            return PAGE_EXTRA_INFO_KEY_PAGE_CONFIG;
        }
        if (value == 10) {
            return PAGE_EXTRA_INFO_KEY_PAGE_TITLE_DATA;
        }
        if (value == 11) {
            return PAGE_EXTRA_INFO_KEY_PAGE_TITLE_UI;
        }
        if (value == 12) {
            return PAGE_EXTRA_INFO_KEY_PAGE_RECOMMEND_CONFIG;
        }
        if (value == 13) {
            return PAGE_EXTRA_INFO_KEY_AUTO_PLAY_BLOCK_ID;
        }
        // Any number outside 0 to 14, such as 15 or -1, returns null instead of throwing, so
        // callers must check the result.
        if (value != 14) {
            return null;
        }
        return PAGE_EXTRA_INFO_KEY_RESUME_AUTO_REFRESH_TIME_INTERVAL;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
