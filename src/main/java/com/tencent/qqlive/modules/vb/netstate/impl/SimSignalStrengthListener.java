/*
 * Receives signal-strength updates and derives two values from each. The network type is parsed
 * from SignalStrength.toString() into a static counter shared by all instances: 5 for an NR
 * primary cell, 4 for LTE, -3 otherwise. The signal level, from -1 to 4, goes into the
 * AtomicInteger the caller passes in. The type is stored first because the level calculation reads
 * it: on Android 10 and above with type 5, the system level is compared with levels parsed from
 * the text after the NR cell entry and the larger is kept, while other cases use getLevel directly
 * or through reflection.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.os.Build;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监听sim卡信号强度变化，并记录信号等级与由信号强度推断的网络类型
 */
class SimSignalStrengthListener extends PhoneStateListener {

    private static final String TAG = "VBNetStateService_SimSignalStrengthListener";
    private static final String SIGNAL_STRENGTH_ATTR_PRIMARY = "primary=";
    private static final String SIGNAL_STRENGTH_ATTR_LEVEL_EQUAL = "level=";
    private static final String SIGNAL_STRENGTH_ATTR_LEVEL_WHITE_SPACE_EQUAL = "level = ";

    /**
     * -3 is the unknown value used before the first update and whenever no primary NR or LTE entry
     * is found; being static, the latest update from any instance wins.
     */
    private static final AtomicInteger sNetTypeFromSignalStrength = new AtomicInteger(-3);

    /**
     * Owned by the caller, which reads the level this listener writes; -1 means no level was
     * obtained.
     */
    private final AtomicInteger mSimSignalLevel;
    private Method mGetLevelMethod;

    public static AtomicInteger getNetTypeFromSignalStrength() {
        return sNetTypeFromSignalStrength;
    }

    public SimSignalStrengthListener(AtomicInteger simSignalLevel) {
        mSimSignalLevel = simSignalLevel;
        // 低版本系统通过反射调用 SignalStrength#getLevel
        mGetLevelMethod = ReflectUtils.findMethod(SignalStrength.class, "getLevel");
    }
    
    /**
     * 在 {@link SignalStrength#toString()} 的结果中，从 CellSignalStrengthNr 开始查找 matcher，
     * 读取其后的一位数字作为等级，多次出现时取最大值，结果减一后返回。
     * 参数为空或不含 CellSignalStrengthNr 时返回 -1
     * @return
     */
    private int getRom5GSignalStrengthExtraLevel(String signalStrength, String matcher) {
        if (TextUtils.isEmpty(signalStrength) || TextUtils.isEmpty(matcher)) {
            VBNetLog.w(TAG, "getRom5GSignalStrengthExtraLevel signalStrength empty or matcher " + matcher + " empty");
            return -1;
        }
        int level = 0;
        // 查找 CellSignalStrengthNr 字段，取其后的子串
        String matchCellSignalStrengthNrKey = CellSignalStrengthNr.class.getSimpleName();
        // The search ignores case, and only text from the first NR entry onward is scanned, so
        // level labels printed earlier in the string are not counted.
        int cellSignalStrengthNrIndex = signalStrength.toLowerCase().indexOf(matchCellSignalStrengthNrKey.toLowerCase());
        VBNetLog.i(TAG, "getRom5GSignalStrengthExtraLevel cellSignalStrengthNrIndex:"+cellSignalStrengthNrIndex+" matcher:"+matcher);
        String cellSignalStrengthNr;
        if (cellSignalStrengthNrIndex >= 0) {
            cellSignalStrengthNr = signalStrength.substring(cellSignalStrengthNrIndex);
            VBNetLog.i(TAG, "getRom5GSignalStrengthExtraLevel cellSignalStrengthNr:"+cellSignalStrengthNr);
        } else {
            VBNetLog.w(TAG, "getRom5GSignalStrengthExtraLevel signalStrength not contains " + matchCellSignalStrengthNrKey);
            return -1;
        }
        // 循环查找 CellSignalStrengthNr 字符串中是否包含 matcher
        int startAt = 0;
        do {
            // Each match moves startAt past the matcher, so the next indexOf searches after it. A
            // non-digit makes continue jump to the while test, which still holds because startAt
            // is non-negative. If the matcher ends the string, charAt throws and the exception is
            // logged; the next indexOf from beyond the end then returns -1 and ends the loop.
            startAt = cellSignalStrengthNr.toLowerCase().indexOf(matcher.toLowerCase(), startAt);
            if (startAt >= 0) {
                startAt += matcher.length();
                try {
                    // 获取 matcher 之后的字符，判断是否为数字
                    char levelChar = cellSignalStrengthNr.charAt(startAt);
                    VBNetLog.i(TAG, "get5GSignalStrengthExtraLevel levelChar:" + levelChar);
                    if (!Character.isDigit(levelChar)) {
                        VBNetLog.i(TAG, "get5GSignalStrengthExtraLevel levelChar:" + levelChar + " is not digit");
                        continue;
                    }
                    int tempLevel = Character.getNumericValue(levelChar); // 获取char的数字
                    if (level < tempLevel) {
                        level = tempLevel;
                    }
                    VBNetLog.i(TAG, "get5GSignalStrengthExtraLevel level:" + tempLevel);
                } catch (Exception e) {
                    VBNetLog.e(TAG, "get5GSignalStrengthExtraLevel fail:", e);
                }
            }
        } while (startAt >= 0);
        // 遍历完成，最大值减一
        level = level - 1;
        VBNetLog.i(TAG, "get5GSignalStrengthExtraLevel cellSignalStrengthNr traverse finish maxLevel:"+level);
        return level;
    }

    /**
     * 判断 signalStrength 中 primary 开始的字串是否含有 CellSignalStrengthNr
     * @param signalStrength
     * @return
     */
    private boolean isContainsCellSignalStrengthNr(String signalStrength) {
        if (TextUtils.isEmpty(signalStrength)) {
            VBNetLog.w(TAG, "isContainsCellSignalStrengthNr signalStrength empty");
            return false;
        }
        // 查找 primary 字段
        String matchPrimaryKey = SIGNAL_STRENGTH_ATTR_PRIMARY;
        // Only text from the first "primary=" onward is checked, so an NR entry printed before it
        // does not count.
        int primaryIndex = signalStrength.toLowerCase().indexOf(matchPrimaryKey.toLowerCase());
        if (primaryIndex < 0) {
            VBNetLog.w(TAG, "isContainsCellSignalStrengthNr signalStrength not contains CellSignalStrengthNr");
            return false;
        }
        String primary = signalStrength.substring(primaryIndex);
        // 查找 CellSignalStrengthNr 字段
        String matchCellSignalStrengthNrKey = CellSignalStrengthNr.class.getSimpleName();
        return primary.toLowerCase().contains(matchCellSignalStrengthNrKey.toLowerCase());
    }

    private int adjustSignalStrengthLevel(int aospLevel) {
        // Clamps into -1..4: for instance -5 becomes -1, 6 becomes 4 and 3 stays 3.
        int valLevel = -1;
        if (aospLevel < 0) {
            valLevel = -1;
        } else if (aospLevel > 4) {
            valLevel = 4;
        } else {
            valLevel = aospLevel;
        }
        return valLevel;
    }

    /**
     * 获取信号等级；Android 10 及以上且当前为 5G 时，取系统等级与 ROM 附加等级中的较大值
     * @param signalStrength
     * @return
     */
    private int getSignalStrengthLevel(SignalStrength signalStrength) {
        if (signalStrength == null) {
            VBNetLog.w(TAG, "onSignalStrengthsChanged signalStrength empty");
            return -1;
        }

        // Relies on onSignalStrengthsChanged having just stored this update's network type. Both
        // spacings of the level label are parsed, and the larger value, clamped, is compared with
        // the clamped system level; for example, a system level of 2 with parsed values 3 and -1
        // gives max(2, 3) = 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && 5 == sNetTypeFromSignalStrength.get()) {
            String valSignalStrength = signalStrength.toString();
            int level = getRom5GSignalStrengthExtraLevel(valSignalStrength, SIGNAL_STRENGTH_ATTR_LEVEL_WHITE_SPACE_EQUAL);
            int extraLevel = getRom5GSignalStrengthExtraLevel(valSignalStrength, SIGNAL_STRENGTH_ATTR_LEVEL_EQUAL);
            int aospLevel = signalStrength.getLevel();
            VBNetLog.i(TAG, "getSignalStrengthLevel max level:" + level + " aospLevel:" + aospLevel+" rom2Level:"+extraLevel);
            return Math.max(adjustSignalStrengthLevel(aospLevel), adjustSignalStrengthLevel(Math.max(level, extraLevel)));
        }

        // Any Throwable here, including a failed cast of the reflected result, is logged and falls
        // through to -1.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int level = signalStrength.getLevel();
                VBNetLog.i(TAG, "onSignalStrengthsChanged level:" + level);
                return adjustSignalStrengthLevel(level);
            } else if (mGetLevelMethod != null) {
                int level = (Integer)mGetLevelMethod.invoke(signalStrength);
                VBNetLog.i(TAG, "onSignalStrengthsChanged invoke getLevel:" + level);
                return  adjustSignalStrengthLevel(level);
            } else {
                VBNetLog.i(TAG, "onSignalStrengthsChanged mGetLevel method empty");
            }
        } catch (Throwable e) {
            VBNetLog.e(TAG, "SimSignalStrengthListener invoke getLevel fail ", e);
        }
        return -1;
    }

    public void setSubId(int subId) {
        // Writes subId into a field named mSubId on this object through ReflectUtils; this class
        // declares no such field itself.
        ReflectUtils.setFieldValue(this, "mSubId", subId);
    }

    private int getNetTypeFromSignalStrength(SignalStrength signalStrength) {
        if (signalStrength == null) {
            return -3;
        }

        // The whole string is lowercased once, so "primary=" and the cell class names are matched
        // regardless of case.
        String valSignalStrength = signalStrength.toString().toLowerCase();
        if (TextUtils.isEmpty(valSignalStrength)) {
            VBNetLog.w(TAG, "getNetTypeFromSignalStrength signalStrength empty");
            return -3;
        }

        // 查找 primary 字段
        String matchPrimaryKey = SIGNAL_STRENGTH_ATTR_PRIMARY;
        int primaryIndex = valSignalStrength.indexOf(matchPrimaryKey.toLowerCase());
        if (primaryIndex < 0) {
            VBNetLog.w(TAG, "getNetTypeFromSignalStrength signalStrength not contains primary");
            return -3;
        }

        String primary = valSignalStrength.substring(primaryIndex);
        primary = primary.toLowerCase();
        VBNetLog.w(TAG, "getNetTypeFromSignalStrength primary:" + primary);
        String matchCellSignalStrengthNrKey = CellSignalStrengthNr.class.getSimpleName();
        // NR is tested before LTE, so a primary section naming both cell types reports 5.
        if (primary.contains(matchCellSignalStrengthNrKey.toLowerCase())) {
            return 5;
        }
        String matchCellSignalStrengthLteKey = CellSignalStrengthLte.class.getSimpleName();
        if (primary.contains(matchCellSignalStrengthLteKey.toLowerCase())) {
            return 4;
        }
        return -3;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // The type must be stored before the level, because getSignalStrengthLevel chooses its 5G
        // path by reading sNetTypeFromSignalStrength.
        sNetTypeFromSignalStrength.set(getNetTypeFromSignalStrength(signalStrength));
        mSimSignalLevel.set(getSignalStrengthLevel(signalStrength));
        VBNetLog.i(TAG,"onSignalStrengthsChanged :" + signalStrength + " mSimSignalLevel:" + mSimSignalLevel);
    }
}
