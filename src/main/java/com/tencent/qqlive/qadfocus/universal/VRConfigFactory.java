/*
 * Holds two static lookup tables that are filled once when the class is initialized. One maps a
 * layout view id to a config key plus a vrBind flag; the other maps a config key to a
 * VRConfigItem. Callers resolve a view id to a key and then the key to an item; unknown ids and
 * keys come back as -1 and null. Several view ids share a key, such as focus_ad_title and
 * feed_ad_title (both key 13, differing only in the bind flag), while keys 11, 15 and 16 have
 * configs but no view id, so they can only be reached by key.
 */
package com.tencent.qqlive.qadfocus.universal;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.ad.focusad.R;

public class VRConfigFactory {

    /**
     * Keyed by config key; read-only after the static block runs.
     */
    private static final SparseArray<VRConfigItem> mVRConfigs = new SparseArray<>();
    /**
     * Keyed by view resource id. Bulk click registration iterates it in SparseArray key order.
     */
    private static final SparseArray<VRConfigKeyWrap> mVRConfigKeys = new SparseArray<>();

    /**
     * Each constant is the same key in both tables; 15 and 16 are used as bare literals, and the
     * controller compares against 25 directly.
     */
    private static final int CONFIG_KEY_POSTER = 1; //海报
    private static final int CONFIG_KEY_HEADER = 25; //海报+Icon
    private static final int CONFIG_KEY_TAG = 2; //AD标记
    private static final int CONFIG_KEY_INS_TAG = 3; //AD标记
    private static final int CONFIG_KEY_END_MASK_TAG = 4; //尾帧AD标记
    private static final int CONFIG_KEY_END_MASK_ROOT = 5; //遮罩根部
    private static final int CONFIG_KEY_ICON = 6; //icon
    private static final int CONFIG_KEY_BTN = 7; //按钮
    private static final int CONFIG_KEY_NAME = 8; //名称
    private static final int CONFIG_KEY_REPLAY = 9; //重播按钮
    private static final int CONFIG_KEY_END_REAPLY = 10; //尾帧重播按钮
    private static final int CONFIG_KEY_END_MOR = 11; //更多
    private static final int CONFIG_KEY_FLOAT_BTN = 12; //浮窗按钮
    private static final int CONFIG_KEY_TITLE = 13; //标题
    private static final int CONFIG_KEY_UNDER_TITLE = 14; //副标题
    private static final int CONFIG_KEY_BOTTOM = 17; //底部标识容器
    private static final int CONFIG_KEY_FLOAT_VIP_BTN = 18; //底部标识图标

    private static final int CONFIG_KEY_CLOSE_BTN = 19; // 关闭按钮
    private static final int CONFIG_KEY_CLOSE_END_BTN = 20; // 尾帧关闭按钮
    private static final int CONFIG_KEY_TEXT_SHAKE = 21; // 文本摇一摇
    private static final int CONFIG_KEY_END_MASK_SHAKE = 22; // 尾帧摇一摇
    private static final int CONFIG_KEY_TEXT_EMPTY_REPORT_HELPER = 23; // 文本摇一摇空白上报辅助
    private static final int CONFIG_KEY_END_MASK_EMPTY_REPORT_HELPER = 24; // 遮罩摇一摇空白上报辅助

    static {
        initVRConfigs();
        initVRConfigKeys();
    }

    /**
     * Returns null for a key with no entry, including the -1 returned for an unmapped view id.
     */
    public static VRConfigItem getVRConfig(int vrConfigKey) {
        return mVRConfigs.get(vrConfigKey);

    }

    /**
     * Returns -1 for an unmapped view id, which getVRConfig then resolves to null.
     */
    public static int getVRConfigKeyByViewId(int viewId) {
        VRConfigKeyWrap configKeyWrap = mVRConfigKeys.get(viewId);
        if (configKeyWrap == null) {
            return -1;
        }
        return configKeyWrap.configKey;
    }

    /**
     * Returns the shared static array itself, so any change a caller makes to it affects every
     * later lookup.
     */
    @NonNull
    public static SparseArray<VRConfigKeyWrap> getVRConfigKeys() {
        return mVRConfigKeys;
    }

    /**
     * 维护的时候，需要注意，在有新按钮，或者view结构发生变化的时候，下面的viewId能够及时更新，
     * 否则，会导致上报丢失
     * 对于空白vr上报辅助，是用于动态调整上报容器范围的，对于没有摇一摇的样式，可以不做处理
     */
    private static void initVRConfigKeys() {
        /**
         * 海报图区容器上报
         */
        mVRConfigKeys.append(R.id.focus_ad_image, new VRConfigKeyWrap(CONFIG_KEY_POSTER, true));
        /**
         * AD标识
         */
        mVRConfigKeys.append(R.id.focus_ad_tag, new VRConfigKeyWrap(CONFIG_KEY_TAG, true));
        /**
         * 海报AD标识
         */
        mVRConfigKeys.append(R.id.ad_poster_ins_tag, new VRConfigKeyWrap(CONFIG_KEY_INS_TAG, true));
        /**
         * 尾帧AD标识
         */
        mVRConfigKeys.append(R.id.focus_ad_end_mask_tag,
                new VRConfigKeyWrap(CONFIG_KEY_END_MASK_TAG, true));
        /**
         * 尾帧遮罩根部
         */
        mVRConfigKeys.append(R.id.mask_root, new VRConfigKeyWrap(CONFIG_KEY_END_MASK_ROOT, true));
        /**
         * 尾帧icon
         */
        mVRConfigKeys.append(R.id.mask_icon, new VRConfigKeyWrap(CONFIG_KEY_ICON, true));
        /**
         * 尾帧按钮
         */
        mVRConfigKeys.append(R.id.mask_action_btn, new VRConfigKeyWrap(CONFIG_KEY_BTN, true));
        /**
         * 尾帧name
         */
        mVRConfigKeys.append(R.id.mask_name, new VRConfigKeyWrap(CONFIG_KEY_NAME, true));
        /**
         * 播放中重播
         */
        mVRConfigKeys.append(R.id.focus_ad_replay_btn,
                new VRConfigKeyWrap(CONFIG_KEY_REPLAY, false));
        /**
         * 尾帧重播
         */
        mVRConfigKeys.append(R.id.mask_replay_layout,
                new VRConfigKeyWrap(CONFIG_KEY_END_REAPLY, false));
        /**
         * 播放中浮窗
         */
        mVRConfigKeys.append(R.id.float_action_button,
                new VRConfigKeyWrap(CONFIG_KEY_FLOAT_BTN, false));
        /**
         * 标题，不绑定vr上报
         */
        mVRConfigKeys.append(R.id.focus_ad_title, new VRConfigKeyWrap(CONFIG_KEY_TITLE, false));

        /**
         * title和subtitle的vr上报
         */
        mVRConfigKeys.append(R.id.feed_ad_title, new VRConfigKeyWrap(CONFIG_KEY_TITLE, true));
        // Key 14 carries element id ad_name, the same as the end-frame name key 8, but with layer
        // 1 and action type 1003.
        mVRConfigKeys.append(R.id.feed_ad_subtitle,
                new VRConfigKeyWrap(CONFIG_KEY_UNDER_TITLE, true));
        /**
         * 底部标识容器
         */
        mVRConfigKeys.append(R.id.ad_bottom_layout,
                new VRConfigKeyWrap(CONFIG_KEY_BOTTOM, true));
        /**
         * 底部标识图标
         */
        mVRConfigKeys.append(R.id.ad_bottom_image_icon,
                new VRConfigKeyWrap(CONFIG_KEY_FLOAT_VIP_BTN, true));
        /**
         * 关闭按钮
         */
        mVRConfigKeys.append(R.id.focus_close_style_close_ad,
                new VRConfigKeyWrap(CONFIG_KEY_CLOSE_BTN, true));
        /**
         * 尾帧关闭按钮
         */
        mVRConfigKeys.append(R.id.focus_close_end_mask_close_ad,
                new VRConfigKeyWrap(CONFIG_KEY_CLOSE_END_BTN, true));
        /**
         * 文本摇一摇
         */
        mVRConfigKeys.append(R.id.tv_shake_focus_desc,
                new VRConfigKeyWrap(CONFIG_KEY_TEXT_SHAKE, true));
        /**
         * 尾帧摇一摇
         */
        mVRConfigKeys.append(R.id.ad_end_mask_focus_shake,
                new VRConfigKeyWrap(CONFIG_KEY_END_MASK_SHAKE, true));
        /**
         * 文本摇一摇空白辅助区
         */
        mVRConfigKeys.append(R.id.v_shake_empty_report_view,
                new VRConfigKeyWrap(CONFIG_KEY_TEXT_EMPTY_REPORT_HELPER, true));
        /**
         * 尾帧空白辅助区
         */
        mVRConfigKeys.append(R.id.v_mask_shake_empty_report_view,
                new VRConfigKeyWrap(CONFIG_KEY_END_MASK_EMPTY_REPORT_HELPER, true));
        /**
         * header上报容器
         */
        mVRConfigKeys.append(R.id.ad_focus_header_item,
                new VRConfigKeyWrap(CONFIG_KEY_HEADER, true));

    }

    /**
     * Each entry holds action type, element id, layer and param type, in that order. Keys 1 and 25
     * are identical, so header clicks look like poster clicks apart from the ad_act_status the
     * controller adds for key 25.
     */
    private static void initVRConfigs() {
        /**
         * 海报
         */
        mVRConfigs.append(CONFIG_KEY_POSTER, new VRConfigItem(
                1014, "poster",
                1,
                4));
        /**
         * header
         */
        mVRConfigs.append(CONFIG_KEY_HEADER, new VRConfigItem(
                1014, "poster",
                1,
                4));
        // The three ad tag keys (2, 3 and 4) use action type -1 and param type 9, and differ only
        // in layer: 1 for key 2, 2 for keys 3 and 4.
        mVRConfigs.append(CONFIG_KEY_TAG, new VRConfigItem(
                -1, "ad_nfb",
                1, 9));
        /**
         * 海报AD标识
         */
        mVRConfigs.append(CONFIG_KEY_INS_TAG, new VRConfigItem(
                -1, "ad_nfb",
                2, 9));
        /**
         * 尾帧AD标识
         */
        mVRConfigs.append(CONFIG_KEY_END_MASK_TAG, new VRConfigItem(
                -1, "ad_nfb",
                2, 9));
        /**
         * 尾帧遮罩根部
         */
        mVRConfigs.append(CONFIG_KEY_END_MASK_ROOT, new VRConfigItem(
                1014, "poster",
                2, 4));
        /**
         * 尾帧icon
         */
        mVRConfigs.append(CONFIG_KEY_ICON, new VRConfigItem(
                1031, "ad_head",
                2, 4));
        /**
         * 尾帧name
         */
        mVRConfigs.append(CONFIG_KEY_NAME, new VRConfigItem(
                1030, "ad_name",
                2, 4));
        /**
         * 按钮
         */
        mVRConfigs.append(CONFIG_KEY_BTN, new VRConfigItem(
                1023, "ad_action",
                2, 3));
        /**
         * 重播
         */
        mVRConfigs.append(CONFIG_KEY_REPLAY, new VRConfigItem(
                1028, "ad_replay",
                1, 9));
        /**
         * 重播
         */
        mVRConfigs.append(CONFIG_KEY_END_REAPLY, new VRConfigItem(
                1028, "ad_replay",
                2, 9));
        /**
         * 更多
         */
        mVRConfigs.append(CONFIG_KEY_END_MOR, new VRConfigItem(
                1014, "ad_more",
                2, 4));
        /**
         * 按钮
         */
        mVRConfigs.append(CONFIG_KEY_FLOAT_BTN, new VRConfigItem(
                1021, "ad_action",
                1, 3));
        /**
         * 标题
         */
        mVRConfigs.append(CONFIG_KEY_TITLE, new VRConfigItem(
                1011, "ad_title",
                1, 4));
        /**
         * 副标题
         */
        mVRConfigs.append(CONFIG_KEY_UNDER_TITLE, new VRConfigItem(
                1003, "ad_name",
                1, 4));
        /**
         * 底部标识容器
         */
        mVRConfigs.append(CONFIG_KEY_BOTTOM, new VRConfigItem(
                1024, "poster_rlt",
                1, 4));
        /**
         * 底部标识图标
         */
        mVRConfigs.append(CONFIG_KEY_FLOAT_VIP_BTN, new VRConfigItem(
                1002, "ad_head",
                1, 4));
        /**
         * 关闭按钮
         */
        mVRConfigs.append(CONFIG_KEY_CLOSE_BTN, new VRConfigItem(
                -1, "close", 1,
                4));
        /**
         * 尾帧关闭按钮
         */
        mVRConfigs.append(CONFIG_KEY_CLOSE_END_BTN, new VRConfigItem(
                -1, "close", 1,
                4));
        /**
         * 文本摇一摇
         */
        mVRConfigs.append(CONFIG_KEY_TEXT_SHAKE,
                new VRConfigItem(1021, "ad_turn",
                1, 3));
        /**
         * 尾帧摇一摇
         */
        mVRConfigs.append(CONFIG_KEY_END_MASK_SHAKE, new VRConfigItem(
                1023, "ad_turn",
                2, 3));
        /**
         * 文本摇一摇空白区域
         */
        mVRConfigs.append(CONFIG_KEY_TEXT_EMPTY_REPORT_HELPER,
                new VRConfigItem(1046,
                "ad_turn", 1,
                3));
        /**
         * 尾帧摇一摇空白区域
         */
        mVRConfigs.append(CONFIG_KEY_END_MASK_EMPTY_REPORT_HELPER,
                new VRConfigItem(1046,
                "ad_turn", 2,
                3));
        /**
         * 更多
         */
        mVRConfigs.append(15, new VRConfigItem(
                1014, "ad_more",
                5, 4));
        // Keys 15 and 16 have no named constant and no view id mapped to them, so only a direct
        // getVRConfig call reaches them; they differ from key 11 only in layer.
        mVRConfigs.append(16, new VRConfigItem(
                1014, "ad_more",
                3, 4));
    }
}
