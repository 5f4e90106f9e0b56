/*
 * Decides, per source type, whether the invite-friend dialog may appear, using a cycle record read
 * from and written back to the default config. A cycle lasts a configured number of days and
 * allows a configured number of showings, at most one per calendar day. isShowInviteFriend is the
 * entry point, and inviteFriend and rejectInviteFriend update the same record after the user acts.
 * When a cycle's showings run out with no invite, a separate never-show flag blocks that source
 * for good. Otherwise the next cycle starts one cycle length after the previous start.
 */
package com.tencent.submarine.promotionevents.util;

import android.text.TextUtils;

import com.tencent.submarine.basic.basicapi.time.SystemTimeSync;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.promotionevents.instationpenetrance.DialogShowStrategy;
import com.tencent.submarine.promotionevents.manager.entity.InviteFriendBean;

/**
 * 邀请好友弹窗的周期展示规则
 */
public class InviteFriendCircleHelper {
    private static final String TAG = "InviteFriendCircleHelper";
    /**
     * Base keys; the source type is appended as "_<type>", so each source keeps its own record and
     * never-show flag, e.g. "invite_friend_key_3".
     */
    private static final String INVITE_FRIEND_KEY = "invite_friend_key";
    private static final String INVITE_FRIEND_NEVER_SHOW_KEY = "invite_friend_never_show_key";

    public static final String INVITE_FRIEND_DATE_PATTERN = "yyyy-MM-dd";
    /**
     * The formatted last-show time is compared with this date, so a last-show time on the epoch
     * date counts as no showing yet.
     */
    private static final String UNIX_START_DATE = "1970-01-01";
    /**
     * Config key for the time of the last app start that isFirstStartAppToday recorded.
     */
    private static final String APP_START_DATE = "app_start_date";

    /**
     * Cycle length and per-cycle show limit are cached in statics shared by the whole process. A
     * value of 0 means not loaded yet, so a strategy that returns 0 is queried again on every
     * call.
     */
    private static int oneCircleDays;
    private static int oneCircleShowTimes;

    private InviteFriendCircleHelper() {
    }

    /**
     * Returns the holder's instance, which is created when the holder class is first initialised.
     */
    public static InviteFriendCircleHelper getInstance() {
        return InviteFriendCircleHolder.INSTANCE;
    }

    private String getInviteFriendKey(int sourceType) {
        return INVITE_FRIEND_KEY + "_" + sourceType;
    }

    private String getInviteFriendNeverShowKey(int sourceType) {
        return INVITE_FRIEND_NEVER_SHOW_KEY + "_" + sourceType;
    }

    private int getOneCircleDays() {
        if (oneCircleDays == 0) {
            oneCircleDays = DialogShowStrategy.getInstance().getDays();
        }
        return oneCircleDays;
    }

    private int getShowTimesOneCircle() {
        if (oneCircleShowTimes == 0) {
            oneCircleShowTimes = DialogShowStrategy.getInstance().getTimes();
        }
        return oneCircleShowTimes;
    }

    private boolean isUnixStartDate(long date) {
        String dateStr = TimeUtils.formatTime(date, INVITE_FRIEND_DATE_PATTERN);
        return TextUtils.equals(UNIX_START_DATE, dateStr);
    }

    /**
     * 获取缓存的InviteFriendbean，没有则设置一个
     *
     * @param sourceType 来源类型
     * @return InviteFriendBean
     */
    public InviteFriendBean getCacheInviteFriendBean(int sourceType) {
        // Returns the stored record for this source. If none exists, it creates one whose first
        // constructor argument is the current time and whose other fields are zero. It saves that
        // record at once, so later calls see the same cycle start.
        InviteFriendBean inviteFriendBean = ConfigHelper.getInstance()
                .getDefaultConfig()
                .getObject(getInviteFriendKey(sourceType), InviteFriendBean.class);

        // 没有数据，设置一个
        if (inviteFriendBean == null) {
            inviteFriendBean = new InviteFriendBean(getCurrentTime(),
                    0L, 0, 0);
            ConfigHelper.getInstance().getDefaultConfig()
                    .putObject(getInviteFriendKey(sourceType), inviteFriendBean);
        }

        return inviteFriendBean;
    }

    /**
     * 当前时间，优先使用同步的时间
     *
     * @return 当前时间ms
     */
    public long getCurrentTime() {
        // Uses the synced time whenever it is positive and otherwise the TimeUtils timestamp; the
        // synced getter is read twice, once to test and once to return.
        if (SystemTimeSync.getInstance().getCurrTime() > 0) {
            return SystemTimeSync.getInstance().getCurrTime();
        }

        return TimeUtils.getCurrentGreenTimestamp();
    }

    /**
     * 设置下一个周期的状态
     *
     * @param inviteFriendBean InviteFriendBean
     */
    public void initNextCircleState(InviteFriendBean inviteFriendBean, boolean showFirstTime) {
        // 下一个周期的开始时间 首次展示为当前时间 否则为上个周期加上周期天数
        long cycleStartTime = showFirstTime
                ? getCurrentTime() : (inviteFriendBean.getStartDate() + getOneCircleDays() * 24L * 60 * 60 * 1000L);
        // With showFirstTime true, the new cycle starts now and already counts today's showing:
        // the show count is 1 and the last-show time is now. With false, the start moves forward
        // exactly one cycle length and the show count and last-show time are zeroed. For a 7-day
        // cycle starting at T, the new start is T + 604,800,000 ms, which can lie in the future.
        // The bean is only changed here; callers must save it.
        inviteFriendBean.setStartDate(cycleStartTime);
        // 下个周期的展示次数
        int nextCycleShowTimes = showFirstTime ? 1 : 0;
        inviteFriendBean.setShowTimes(nextCycleShowTimes);

        // 邀请次数清零
        inviteFriendBean.setInviteTimes(0);
        // 首次展示时记录当前时间为上次展示日期
        inviteFriendBean.setCurrentDate(showFirstTime ? getCurrentTime() : 0);
    }

    /**
     * 点击邀请好友 更新当前周期的邀请次数
     * 如果展示次数已达当前周期的上限，则进入下一周期
     *
     * @param sourceType 来源类型
     * @return 是否在当前周期内记录了邀请
     */
    public boolean inviteFriend(int sourceType) {
        InviteFriendBean inviteFriendBean = getCacheInviteFriendBean(sourceType);

        boolean isShow;
        // If this cycle's showings are used up, the invite is not counted; the record moves to the
        // next cycle and false is returned. Otherwise the invite count grows, which later keeps
        // the never-show flag from being set. The record is saved in both cases.
        if (inviteFriendBean.getShowTimes() >= getShowTimesOneCircle()) {
            // 开启下一周期 设置第零次展示
            initNextCircleState(inviteFriendBean, false);
            isShow = false;
        } else {
            inviteFriendBean.setInviteTimes(inviteFriendBean.getInviteTimes() + 1);
            isShow = true;
        }

        QQLiveLog.i(TAG, "inviteFriend:" + inviteFriendBean.toStringValue(getCurrentTime()));
        // 保存周期状态
        ConfigHelper.getInstance().getDefaultConfig().putObject(
                getInviteFriendKey(sourceType), inviteFriendBean);

        return isShow;
    }

    /**
     * 是否已超出当前周期
     *
     * @param startDate   周期开始时间
     * @param currentDate 当前时间
     * @return 是否已超出当前周期
     */
    public boolean isDifferentCircle(long startDate, long currentDate) {
        // The 24L forces long arithmetic; a 30-day cycle is 2,592,000,000 ms, past the int
        // maximum. The cycle counts as elapsed once at least the full length has passed since the
        // start.
        boolean isDifferentCircle = currentDate - startDate >= getOneCircleDays() * 24L * 60 * 60 * 1000L;

        QQLiveLog.i(TAG, "isDifferentCircle startDate: "
                + TimeUtils.formatTime(startDate, INVITE_FRIEND_DATE_PATTERN)
                + ", current: " + TimeUtils.formatTime(currentDate, INVITE_FRIEND_DATE_PATTERN)
                + ", isDifferentCircle: " + isDifferentCircle);
        return isDifferentCircle;
    }

    /**
     * 今天是否首次展示邀请好友弹窗
     */
    public boolean isFirstShowInviteFriendToday(int sourceType) {
        InviteFriendBean inviteFriendBean = getCacheInviteFriendBean(sourceType);
        // There are three outcomes based on the time since the cycle start. A full cycle or more
        // starts a fresh cycle that counts this showing, and true is returned. Zero or negative
        // elapsed time, as after the start was moved ahead, returns false. Otherwise the per-day
        // check below runs. With 7 days and a limit of 3, the dialog shows on days 0, 1 and 2. On
        // day 3 the limit is hit, and after an invite the start moves to day 7 at the same clock
        // time, so nothing shows until just after that moment.
        long currentDate = getCurrentTime();
        // 如果是新周期的第一次，置周期的开始时间，展示次数，首次展示今天的更新
        if (isDifferentCircle(inviteFriendBean.getStartDate(), currentDate)) {
            initNextCircleState(inviteFriendBean, true);
            ConfigHelper.getInstance().getDefaultConfig().putObject(
                    getInviteFriendKey(sourceType), inviteFriendBean);

            QQLiveLog.i(TAG, "isFirstShowInviteFriendToday different"
                    + inviteFriendBean.toStringValue(currentDate) + ", sourceType: " + sourceType);

            return true;
        } else if (!isSameCircle(inviteFriendBean.getStartDate(), currentDate)) {
            QQLiveLog.i(TAG, "isFirstShowInviteFriendToday same"
                    + inviteFriendBean.toStringValue(currentDate) + ", sourceType: " + sourceType);

            return false;
        }

        QQLiveLog.i(TAG, "isFirstShowInviteFriendToday"
                + inviteFriendBean.toStringValue(currentDate) + ", sourceType: " + sourceType);

        // If the last showing was on an earlier day or the epoch date, one showing is allowed
        // today as long as the count plus one stays within the limit; the new count and today's
        // time are saved. Once the limit would be passed, a cycle with no invite sets the
        // never-show flag, and otherwise the record moves to the next cycle. Either way, and on
        // the same day, false is returned.
        long lastDate = inviteFriendBean.getCurrentDate();
        // 当前不是同一天
        if (isUnixStartDate(lastDate) || !TimeUtils.isSameDay(currentDate, lastDate)) {
            // 当前周期下，下一次展示次数未超过设置的展示次数
            int nextCycleShowTimes = inviteFriendBean.getShowTimes() + 1;
            if (nextCycleShowTimes <= getShowTimesOneCircle()) {
                // 更新上次展示日期
                inviteFriendBean.setCurrentDate(currentDate);
                // 更新展示次数
                inviteFriendBean.setShowTimes(nextCycleShowTimes);
                ConfigHelper.getInstance().getDefaultConfig().putObject(
                        getInviteFriendKey(sourceType), inviteFriendBean);
                return true;
            } else {
                // 一个展示周期内从未点击邀请，则不再展示
                if (inviteFriendBean.getInviteTimes() == 0) {
                    ConfigHelper.getInstance().getDefaultConfig().put(getInviteFriendNeverShowKey(sourceType),
                            true);
                    QQLiveLog.i(TAG, "isFirstShowInviteFriendToday never show");
                } else {
                    // 开启下一周期
                    initNextCircleState(inviteFriendBean, false);
                    // 保存周期状态
                    ConfigHelper.getInstance().getDefaultConfig().putObject(
                            getInviteFriendKey(sourceType), inviteFriendBean);
                }
            }
        }

        return false;
    }

    /**
     * APP 是否今日首次启动
     */
    public boolean isFirstStartAppToday() {
        // A missing key reads as 0, so the very first call counts as a new day. Each new day's
        // time is stored, so only the first call on each calendar day returns true.
        long lastDate = ConfigHelper.getInstance().getDefaultConfig().getLong(APP_START_DATE,  0L);
        long currentDate = getCurrentTime();
        boolean isSameDay = TimeUtils.isSameDay(lastDate, currentDate);
        if (!isSameDay) {
            ConfigHelper.getInstance().getDefaultConfig().put(APP_START_DATE,  currentDate);
        }

        QQLiveLog.i(TAG, "isFirstStartAppToday lastDate:" + TimeUtils.formatTime(lastDate, INVITE_FRIEND_DATE_PATTERN)
                + ", currentDate:" + TimeUtils.formatTime(currentDate, INVITE_FRIEND_DATE_PATTERN)
                + ", isSameDate: " + isSameDay);
        return !isSameDay;
    }

    /**
     * 从未点击过邀请好友
     * 周期耗尽未点击过邀请好友，则不再弹出
     */
    public boolean isNeverShowInviteFriend(int sourceType) {
        // The flag is set by isFirstShowInviteFriendToday and rejectInviteFriend and is never
        // cleared in this class.
        return ConfigHelper.getInstance().getDefaultConfig().getBool(getInviteFriendNeverShowKey(sourceType),
                false);
    }

    /**
     * 是否处于当前周期内
     *
     * @param startDate   周期开始时间
     * @param currentDate 当前时间
     * @return 是否处于当前周期内
     */
    public boolean isSameCircle(long startDate, long currentDate) {
        // Only strictly positive elapsed time below the cycle length counts. A difference of 0 or
        // less, including a start moved ahead by initNextCircleState(false), is neither the same
        // cycle nor a different one.
        long diff = currentDate - startDate;
        long cycleDays = getOneCircleDays() * 24L * 60 * 60 * 1000L;
        boolean isSameCircle = diff > 0 && diff < cycleDays;

        QQLiveLog.i(TAG, "isSameCircle startDate: "
                + TimeUtils.formatTime(startDate, INVITE_FRIEND_DATE_PATTERN)
                + ", current: " + TimeUtils.formatTime(currentDate, INVITE_FRIEND_DATE_PATTERN)
                + ", isSameCircle: " + isSameCircle);
        return isSameCircle;
    }

    /**
     * 是否需要展示邀请好友弹窗
     */
    public boolean isShowInviteFriend(int sourceType) {
        // The never-show flag is checked first, so a blocked source skips the cycle update in
        // isFirstShowInviteFriendToday.
        if (isNeverShowInviteFriend(sourceType)) {
            QQLiveLog.i(TAG, "isShowInviteFriend never show, source: " + sourceType);
            return false;
        }

        return isFirstShowInviteFriendToday(sourceType);
    }

    /**
     * 拒绝邀请好友 未达当前周期的展示次数上限时不改变周期状态
     * 达到上限时，从未邀请则不再展示，否则进入下一周期
     *
     * @param sourceType 来源类型
     * @return 弹窗是否需要展示
     */
    public boolean rejectInviteFriend(int sourceType) {
        InviteFriendBean inviteFriendBean = getCacheInviteFriendBean(sourceType);
        // 未达展示次数 不改变周期状态
        if (inviteFriendBean.getShowTimes() < getShowTimesOneCircle()) {
            QQLiveLog.i(TAG, "rejectInviteFriend:" + inviteFriendBean.toStringValue(getCurrentTime()));
            return true;
        }

        // 达到展示次数上限且从未邀请 不再展示
        if (inviteFriendBean.getInviteTimes() == 0) {
            ConfigHelper.getInstance().getDefaultConfig().put(getInviteFriendNeverShowKey(sourceType), true);
            QQLiveLog.i(TAG, "rejectInviteFriend never show");
        } else {
            // 使能下一周期
            initNextCircleState(inviteFriendBean, false);
            // 保存周期状态
            ConfigHelper.getInstance().getDefaultConfig().putObject(
                    getInviteFriendKey(sourceType), inviteFriendBean);
            QQLiveLog.i(TAG, "rejectInviteFriend initNextCircleState");
        }

        return false;
    }

    /**
     * The JVM loads the holder once, on first access, which gives a single lazily built instance.
     */
    public static class InviteFriendCircleHolder {
        private static final InviteFriendCircleHelper INSTANCE = new InviteFriendCircleHelper();

        private InviteFriendCircleHolder() {
        }
    }
}
