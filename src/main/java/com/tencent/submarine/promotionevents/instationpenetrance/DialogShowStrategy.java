/*
 * Holds the home-page invite-friend dialog switch and its display quota, read from the tab
 * manager's toggle and config when the lazily created singleton is first requested. Later config
 * changes are not seen, because the values are cached in fields.
 */
package com.tencent.submarine.promotionevents.instationpenetrance;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页邀请好友弹窗显示策略
 */
public class DialogShowStrategy {
    /**
     * 默认显示频率-天数
     */
    public static final int DEFAULT_DAYS = 7;

    /**
     * 默认显示频率-次数
     */
    public static final int DEFAULT_TIMES = 3;

    private static final String TAG = DialogShowStrategy.class.getSimpleName();
    private static final String JSON_KEY_DAYS = "period";
    private static final String JSON_KEY_TIMES = "max_time";
    /**
     * Evaluated once, as a field initializer, before the constructor body runs.
     */
    private boolean mIsShow = TabManagerHelper.isToggleOn(
            "toggle_show_first_page_invite_friend_dialog");
    private int mDays = DEFAULT_DAYS;
    private int mTimes = DEFAULT_TIMES;

    private DialogShowStrategy() {
        initDaysAndTimes();
    }

    public static DialogShowStrategy getInstance() {
        return SingleInstance.sInstance;
    }

    /**
     * Holder class: the JVM creates sInstance on first access to this class, so construction is
     * lazy and happens only once even with concurrent callers.
     */
    public static class SingleInstance {
        private static final DialogShowStrategy sInstance = new DialogShowStrategy();

        private SingleInstance() {
        }
    }

    /**
     * 从云开关尝试获取最新配置，尝试获取到的数据解析有问题或者json不合法，统一使用默认配置DEFAULT_DAYS和DEFAULT_TIMES。
     * {"period":7,"max_time":3}
     */
    private void initDaysAndTimes() {
        String msg = TabManagerHelper.getConfigString("config_show_dialog_days_scope_and_times");
        if (StringUtils.isEmpty(msg)) {
            QQLiveLog.i(TAG, "initDaysAndTimes default");
            return;
        }
        try {
            JSONObject object = new JSONObject(msg);
            // Keys are read one at a time: a config of {"period":5} sets mDays to 5, then getInt
            // throws for max_time and mTimes stays at 3.
            mDays = object.getInt(JSON_KEY_DAYS);
            mTimes = object.getInt(JSON_KEY_TIMES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启并展示首页邀请好友弹窗
     *
     * @return 云开关打开返回True,其他情况返回False
     */
    public boolean enableShowInviteFriendDialog() {

        return mIsShow;
    }

    /**
     * 返回邀请好友弹窗每隔N天重置
     *
     * @return N
     */
    public int getDays() {
        return mDays;
    }

    /**
     * 返回邀请好友弹窗在每隔N天中显示M次
     *
     * @return M
     */
    public int getTimes() {
        return mTimes;
    }
}
