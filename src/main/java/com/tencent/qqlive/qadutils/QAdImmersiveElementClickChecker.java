/*
 * Decides whether individual immersive ad views may respond to clicks. It maps each view id to an
 * element name, then looks that name up in a config map of element name to Boolean.
 * checkViewClickEnable follows the chain view id, element name, flag, and falls back to clickable
 * whenever any link is missing. disallowViewClickIfNeed runs that check on several views; for each
 * disabled one it installs a listener that only reports the click to the event collector. Both
 * static maps are filled once, when the class is initialized.
 */
package com.tencent.qqlive.qadutils;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeedui.R;

import java.util.HashMap;

/**
 * 沉浸式个别元素点击开关
 * 通过配置按元素控制点击，配置为不可点击的元素将不响应点击。
 */
public class QAdImmersiveElementClickChecker {
    private static final String TAG = "QAdImmersiveElementClickChecker";
    // 沉浸式元素映射表
    private static final HashMap<Integer, String> mElements = new HashMap<>();
    // 元素点击开关配置，按元素名控制是否可点击
    private static final HashMap<String, Boolean> mClickEnableMap = QAdFeedAdConfig.sEnableImmersiveElementClickMap.get();

    static {
        // 顶部标题
        mElements.put(R.id.immersive_title_view, "top_subtitle");
        // Both top title views map to "top_subtitle", so one config entry switches both at once.
        mElements.put(R.id.immersive_top_title_view, "top_subtitle");
        // The config key is the element name on the right, not the resource id name.
        mElements.put(R.id.immersive_user_name, "top_title");
        // 底部主副标题
        mElements.put(R.id.interactive_immersive_ad_bottom_title, "bottom_title");
        mElements.put(R.id.interactive_immersive_ad_bottom_subtitle, "bottom_subtitle");
        ////////////////////////////////自驱按钮/////////////////////////////////////
        // 自驱按钮:图标
        mElements.put(R.id.ad_view_avatar, "avatar");
        // 自驱按钮: 自驱文字
        mElements.put(R.id.ad_action_btn, "action_btn");
        // 自驱按钮: 标签区域
        mElements.put(R.id.immersive_label_layout, "label");
        ////////////////////////////////三卡/////////////////////////////////////
        // 顶部主标题
        mElements.put(R.id.immersive_float_card_title_top, "float_card_top_title");
        // 三卡: 图标
        mElements.put(R.id.immersive_float_card_icon, "float_card_avatar");
        // 底部主标题
        mElements.put(R.id.immersive_float_card_title, "float_card_title");
        // 底部副标题
        mElements.put(R.id.immersive_float_card_subtitle, "float_card_subtitle");
        // 底部标签
        mElements.put(R.id.mCommonLabelLayout, "float_card_label");
        // 底部价格区/商品信息
        mElements.put(R.id.mPriceLayout, "float_card_price");
        // 底部按钮
        mElements.put(R.id.immersive_float_card_action_btn, "float_card_action_btn");
        // 卡片根布局
        mElements.put(R.id.float_card, "float_card_root");
        // The card root and mLayoutActionNormal share "float_card_root", so a single switch covers
        // both.
        mElements.put(R.id.mLayoutActionNormal, "float_card_root");
        ////////////////////////////////尾帧/////////////////////////////////////
        // 尾帧图标
        mElements.put(R.id.immersive_end_mask_icon, "end_mask_avatar");
        // 尾帧主副标题
        mElements.put(R.id.immersive_end_mask_title, "end_mask_title");
        // Title and subtitle get separate keys, so each can be disabled on its own.
        mElements.put(R.id.immersive_end_mask_subtitle, "end_mask_subtitle");
        // 尾帧按钮
        mElements.put(R.id.immersive_end_mask_action_btn, "end_mask_action_btn");
        // 尾帧点击区域
        mElements.put(R.id.immersive_end_mask_player_poster, "end_mask_root");
        // The config map was read by the field initializer above, which runs before this block.
        // That one reference is used by every later check.
        QAdLog.i(TAG, "init, mClickEnableMap:" + mClickEnableMap);
    }

    /**
     * 检查view的点击开关是否开启，未配置时默认可点击
     */
    public static boolean checkViewClickEnable(View view) {
        // A null view counts as clickable. disallowViewClickIfNeed relies on this to skip null
        // entries without touching them.
        if (view == null) {
            QAdLog.i(TAG, "checkViewClickEnable, view == null");
            return true;
        }
        final HashMap<String, Boolean> clickEnableMap = mClickEnableMap;
        // No config or an empty config means no element is restricted.
        if (AdCoreUtils.isEmpty(clickEnableMap)) {
            QAdLog.i(TAG, "checkViewClickEnable, clickEnableMap empty");
            return true;
        }
        int viewId = view.getId();
        // Ids outside the table stay clickable, including views that have no id.
        if (!mElements.containsKey(viewId)) {
            QAdLog.i(TAG, "checkViewClickEnable, not contain viewId");
            return true;
        }
        String element = mElements.get(viewId);
        // Example: a view with id ad_action_btn resolves to "action_btn". With config
        // {"action_btn": false} the result is false. If the config lacks that key, get returns
        // null and the view stays clickable.
        Boolean clickEnable = clickEnableMap.get(element);
        if (clickEnable == null) {
            QAdLog.i(TAG, "checkViewClickEnable, not contain element");
            return true;
        }
        QAdLog.i(TAG, "checkViewClickEnable, element:" + element + ", clickEnable:" + clickEnable);
        // Only an explicit false entry reaches this point and blocks the click.
        return clickEnable;
    }

    /**
     * 不允许部分控件的点击事件
     */
    public static void disallowViewClickIfNeed(View... views) {
        // A null or empty varargs array does nothing.
        if (AdCoreUtils.isEmpty(views)) {
            QAdLog.i(TAG, "disallowViewClickIfNeed, views empty");
            return;
        }
        for (View view : views) {
            if (!checkViewClickEnable(view)) {
                // This replaces any listener already on the view, so it must run after the normal
                // listener is set. A later setOnClickListener would restore the normal click
                // behavior.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 只做点击埋点上报，不执行实际的点击逻辑
                        EventCollector.getInstance().onViewClickedBefore(view);
                        QAdLog.i(TAG, "disallowViewClickIfNeed, click view:" + view);
                        // The before and after collector hooks wrap the log, so the click is still
                        // reported while no other click logic runs.
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
            }
        }
    }
}
