/*
 * Runs every registered log checker on each call, the frequency checker first and then the tag
 * checker, from a static list filled once when the class loads. init only tunes the frequency
 * checker.
 */
package com.tencent.qqlive.modules.vb.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

class Checker {

    private static final List<ILogChecker> sLogCheckerList = new ArrayList<>();

    static {
        sLogCheckerList.add(new LogFrequencyChecker());
        sLogCheckerList.add(new LogTagChecker());
    }

    /**
     * A null config leaves every default in place; inside the setters, non-positive limits and a
     * null white list are also ignored.
     */
    public static void init(@Nullable IVBLogCheckConfig config) {
        if (config == null) {
            return;
        }
        LogFrequencyChecker.setMaxLogCountInOneSecond(config.getMaxLogCountInOneSecond());
        LogFrequencyChecker.setTagCacheMaxSize(config.getTagFrequencyCacheMaxSize());
        LogFrequencyChecker.setTagWhiteList(config.getTagWhiteList());
    }

    public static void check(@NonNull String[] tags, @Nullable String content) {
        for (ILogChecker checker : sLogCheckerList) {
            checker.check(tags, content);
        }
    }

}
