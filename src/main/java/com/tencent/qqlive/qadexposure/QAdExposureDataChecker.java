/*
 * Runs debug-only checks on the arguments given to the ad exposure bind, registerOrder and
 * exposure calls. Each check collects its problems into one message, logs it and shows one alert
 * dialog on the top activity. Bind records views bound to empty orders, and the exposure check
 * then skips those views, so the skip only works when bind runs first. The dialog's negative
 * button saves today's day of year in memory and in shared preferences, and isIgnoreCheck compares
 * against that value to silence every check for the rest of that day. sHasShowDialog stops a
 * second dialog from opening until the first is dismissed.
 */
package com.tencent.qqlive.qadexposure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.Calendar;
import java.util.WeakHashMap;

/**
 * 广告曝光数据检测器。
 * {@link #checkRegisterDataAvailableInDebug(Object, Object)}、
 * {@link #checkBindDataAvailableInDebug(View, Object, boolean)}、
 * {@link #checkExposureDataAvailableInDebug(WeakHashMap, View, String, boolean)}
 * 只在Debug模式下做运行时检测。
 * <p>
 * 检测结果弹窗提示开发人员。
 */
class QAdExposureDataChecker {
    private static final String TAG = "QAdExposureDataChecker";
    /**
     * Set once a dialog has been shown and cleared when it is dismissed. While it is true,
     * showDialog returns early, so later problems are only logged.
     */
    private static boolean sHasShowDialog = false;
    /**
     * The day of year (1 to 366) on which the user chose to ignore checks. A value of 0 means
     * nothing is loaded yet, so isIgnoreCheck reads preferences again while it stays 0.
     */
    private static long sIgnoreDayOfYear = 0;

    //有些广告是空单，这个列表用来标识哪些View绑定了空单，以及是不是最终空单上报
    private static WeakHashMap<View, Boolean> sEmptyReportMap = new WeakHashMap<>();

    /**
     * Views whose final total exposure has been reported, filled by setReportFinish. Once a view
     * maps to true, the exposure check returns early for it. Weak keys let views that are no
     * longer used be collected.
     */
    private static WeakHashMap<View, Boolean> sexposureReportFinish = new WeakHashMap<>();

    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void showDialogGuarded(final AlertDialog alertDialog) {
        // Shows the dialog. On any throwable it may record window token details, then rethrows the
        // same throwable so the caller still sees the failure. showDialog catches Exception around
        // this call.
        try {
            alertDialog.show();
        } catch (Throwable t) {
            // The extra details are only collected when the stability guard config turns on the
            // window token hook. The throwable is rethrown in both cases.
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", alertDialog, t);
            }
            throw t;
        }
    }

    /**
     * 广告绑定数据的校验接口。
     *
     * @param view      需要绑定的View
     * @param order     绑定的广告订单
     * @param isRefresh 是否是最终上报？
     */
    public static void checkBindDataAvailableInDebug(View view, Object order, boolean isRefresh) {
        // Does nothing outside debug builds or on an ignored day. Every problem is appended to one
        // builder, so a single dialog reports all of them. For example, a null order fails the
        // null test, is not an empty order, and then also fails isOrderItem, so the message holds
        // two lines.
        if (QADUtilsConfig.isDebug()) {
            if (isIgnoreCheck()) {
                return;
            }
            boolean hasException = false;
            StringBuilder sb = new StringBuilder("\n\n广告曝光参数校验抛出的异常！\n");
            if (view == null) {
                hasException = true;
                sb.append("广告绑定的曝光参数：View 为null！！");
                sb.append("类：QAdExposure 方法：bind");
            }
            if (order == null) {
                hasException = true;
                sb.append("广告绑定的曝光参数：AdOrderItem 为null！！");
                sb.append("类：QAdExposure 方法：bind！！！\n\n");
            }
            // An empty order is stored against the view together with the isRefresh flag, and the
            // exposure check later skips that view. It still counts as an exception, so the dialog
            // shows it. A null view is stored under WeakHashMap's null key.
            if (isEmptyOrder(order)) {
                hasException = true;
                sEmptyReportMap.put(view, Boolean.valueOf(isRefresh));
                sb.append("广告绑定的曝光参数：AdOrderItem 为空单！！");
                sb.append("类：QAdExposure 方法：bind");
                sb.append("\n原因:是空单上报！！！！最终上报：");
                sb.append(isRefresh);
                sb.append(",空单类为：");
                sb.append(order.getClass());
            } else if (!isOrderItem(order)) {
                hasException = true;
                sb.append("广告绑定的曝光参数：AdOrderItem 无效！！");
                sb.append("类：QAdExposure 方法：bind");
                sb.append("\n原因:传入的不是com.tencent.qqlive.protocol.pb.AdOrderItem对象！！！！\n\n");
            }

            if (hasException) {
                String exceptionMsg = sb.toString();
                QAdLog.e(TAG, exceptionMsg);
                showDialog(exceptionMsg);
            }
        }
    }

    /**
     * 广告曝光的校验接口。
     *
     * @param viewExposureCheckerMap View与ExposureChecker的映射
     * @param view                   打点传入的View
     * @param from                   哪种曝光
     * @param isRefresh              是否是最终上报
     */
    public static void checkExposureDataAvailableInDebug(WeakHashMap<View, ExposureChecker> viewExposureCheckerMap, View view, String from, boolean isRefresh) {
        if (QADUtilsConfig.isDebug()) {
            // Only the final exposure is checked. It is also skipped on an ignored day and once
            // the view's final report is marked finished.
            if (!isRefresh) {
                return; //只检查最终曝光
            }

            if (isIgnoreCheck()) {
                return;
            }

            // == 如果上报完毕，则不再检查。
            Boolean sExposureReportFinish = sexposureReportFinish.get(view);
            if (sExposureReportFinish != null && sExposureReportFinish) {
                return;
            }

            boolean hasException = false;
            StringBuilder sb = new StringBuilder();

            Boolean isEmptyOrder = sEmptyReportMap.get(view);
            // Any entry, true or false, ends the check. So a view bound to an empty order is never
            // checked here, whether that bind was final or not.
            if (isEmptyOrder != null) { //空单不做检查
                return;
            }

            sb.append("\n\n广告曝光参数校验抛出的异常！！！\n");

            if (view == null) {
                hasException = true;
                sb.append("广告曝光时传入的View是null！！");
                sb.append("类：QAdExposure 方法：");
                sb.append(from);
            }

            // WeakHashMap accepts a null key, so a null view looks up the null-key entry. If bind
            // never stored one, a null view produces both the null-view message and the
            // missing-checker message.
            ExposureChecker exposureChecker = viewExposureCheckerMap.get(view);
            if (exposureChecker == null) {//这个为null，说明前面的绑定代码有问题。
                hasException = true;
                sb.append("广告曝光检测时ExposureChecker为null！！！");
                sb.append("类：QAdExposure 方法：");
                sb.append(from);
                sb.append("\n原因：1.没有调用 QAdExposure.bind 方法，2.调用 QAdExposure.bind 方法时传入的View");
                sb.append("与调用 QAdExposure.");
                sb.append(from);
                sb.append(" 方法时传入的View不是同一个对象！！！\n\n");
            }

            if (hasException) {
                String exceptionMsg = sb.toString();
                QAdLog.e(TAG, exceptionMsg);
                showDialog(exceptionMsg);
            }
        }
    }

    /**
     * 广告曝光注册入口的校验接口。
     *
     * @param orderKey   订单key，不能为null。
     * @param orderAlias 订单别名，不能为null。
     */
    public static void checkRegisterDataAvailableInDebug(Object orderKey, Object orderAlias) {
        // Both arguments are checked on their own, so when both are null the one message lists
        // both problems.
        if (QADUtilsConfig.isDebug()) {

            if (isIgnoreCheck()) {
                return;
            }

            boolean hasException = false;
            StringBuilder sb = new StringBuilder("广告曝光参数校验抛出的异常！！！\n");

            if (orderKey == null) {
                hasException = true;
                sb.append("广告注册曝光检测时orderKey为null！！");
                sb.append("类：QAdExposure 方法：registerOrder！！！\n\n");
            }

            if (orderAlias == null) {
                hasException = true;
                sb.append("广告注册曝光检测时orderAlias为null！！");
                sb.append("类：QAdExposure 方法：registerOrder！！！\n\n");
            }

            if (hasException) {
                String exceptionMsg = sb.toString();
                QAdLog.e(TAG, exceptionMsg);
                showDialog(exceptionMsg);
            }
        }
    }

    private static void doIgnore() {
        //添加忽略数据。
        saveIgnoreDayOfYear();
    }

    /**
     * 获取忽略校验的日期
     *
     * @return dayOfYear
     */
    private static long getIgnoreDayOfYear() {
        SharedPreferences preferences = getPreference();
        // The default 0 stands for never saved. DAY_OF_YEAR starts at 1, so a 0 never equals today
        // and checks go on.
        return preferences.getLong("ignoreDayOfYear", 0);
    }

    private static SharedPreferences getPreference() {
        return QADUtilsConfig.getAppContext().getSharedPreferences("QAdExposureChecker", Context.MODE_PRIVATE);
    }

    /**
     * 是否是空订单？
     *
     * @param order
     * @return true，空订单。
     */
    private static boolean isEmptyOrder(Object order) {
        // Either the protobuf AdEmptyInfo or the JCE AdInsideEmptyItem counts as an empty order.
        return order instanceof AdEmptyInfo || order instanceof AdInsideEmptyItem;
    }

    /**
     * 用户是否忽略今天的广告校验？
     *
     * @return true：忽略所有的广告校验，false：不忽略。
     */
    private static boolean isIgnoreCheck() {
        // While nothing is saved, the stored value is 0 and the field stays 0, so preferences are
        // read on every call.
        if (sIgnoreDayOfYear == 0) {
            //内存中没有值时才去存储中取值，之后直接采用内存中的值。
            sIgnoreDayOfYear = getIgnoreDayOfYear();
        }
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Only the day of year is compared. For example, if the user ignored on day 120, a check
        // on day 120 returns true and a check on day 121 returns false.
        return dayOfYear == sIgnoreDayOfYear;
    }

    /**
     * 是否是OrderItem？
     *
     * @param order
     * @return true，是AdOrderItem对象。
     */
    private static boolean isOrderItem(Object order) {
        // Accepts either the protobuf AdOrderItem or the JCE AdOrderItem.
        return order instanceof AdOrderItem || order instanceof com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
    }

    /**
     * 记住忽略哪天的广告校验，同时更新内存值。
     */
    private static void saveIgnoreDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // The in-memory field is updated first, so isIgnoreCheck sees it at once. apply() then
        // writes the preference asynchronously.
        sIgnoreDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences preferences = getPreference();
        preferences.edit().putLong("ignoreDayOfYear", sIgnoreDayOfYear).apply();
    }

    //设置是否已经最终上报了总曝光事件
    public static void setReportFinish(View view, boolean isReport) {
        //当最终上报了总曝光后将该view记录下来
        sexposureReportFinish.put(view, isReport);
    }

    /**
     * 显示异常详情。
     *
     * @param msg
     */
    private static void showDetail(String msg) {
        // Opens the detail screen from the application context with the full message.
        QAdExposureCheckDetailActivity.show(QADUtilsConfig.getAppContext(), msg);
    }

    /**
     * 显示异常对话框
     *
     * @param msg
     */
    private static void showDialog(final String msg) {
        // Only one dialog at a time. Messages that arrive while it is open are only logged by the
        // callers.
        if (sHasShowDialog) {
            //弹窗正在展示，不再重复展示。
            return;
        }
        // The dialog needs a live top activity as its window. If there is none, or it is
        // destroyed, nothing is shown.
        Activity activity = QADActivityServiceAdapter.getTopActivity();
        if (activity != null && !activity.isDestroyed()) {
            try {
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("广告曝光检测异常")
                        .setMessage("广告曝光检测异常弹窗，Debug包会出现，Release包不会出现！点击详情可以查看具体原因！如果是正式环境弹出请务必重视！")
                        .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showDetail(msg);
                            }
                        })
                        .setNegativeButton("今天不再弹出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Saves today, so every check returns early for the rest of this
                                // day of year.
                                doIgnore();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Resetting here lets the next problem show a new dialog.
                                sHasShowDialog = false;
                            }
                        })
                        .create();
                // Touches outside the dialog do not close it, so the user has to respond to it.
                alertDialog.setCanceledOnTouchOutside(false);
                showDialogGuarded(alertDialog);
                // The flag is set only after show returns. If show throws, the catch logs the
                // failure and the flag stays false, so a later problem can try again.
                sHasShowDialog = true;
            } catch (Exception e) {
                QAdLog.e(TAG, "showDialog failed!");
            }
        }
    }

}
