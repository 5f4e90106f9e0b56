/*
 * Holds a crash record: a level taken from the three constants, a count, crash timestamps and
 * per-crash parameter maps. clear empties the record, and clone copies it.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.crashmonitor

/**
 * 崩溃上下文
 */
class CrashContext : Cloneable {

    companion object {
        const val CRASH_LEVEL_NONE = 0
        const val CRASH_LEVEL_NORMAL = 5
        const val CRASH_LEVEL_FATAL = 10

    }

    /**
     * 崩溃等级
     */
    @CRASH_LEVEL
    var crashLevel = CRASH_LEVEL_NONE

    /**
     * 崩溃次数
     */
    var crashCount = 0

    /**
     * 崩溃时间戳
     */
    var crashTimeList: MutableList<Long> = ArrayList()

    /**
     * 崩溃参数
     */
    var crashParams: MutableList<Map<String, String>> = ArrayList()


    internal fun clear() {
        crashLevel = CRASH_LEVEL_NONE
        crashCount = 0
        // The lists are replaced rather than cleared, so any list a caller took from this record
        // earlier keeps its contents.
        crashTimeList = ArrayList()
        crashParams = ArrayList()
    }

    public override fun clone(): Any {
        val crashContext = CrashContext()
        crashContext.crashLevel = this.crashLevel
        crashContext.crashCount = this.crashCount
        // The clone gets new lists holding the same elements, so adding to one copy's lists leaves
        // the other unchanged, but the maps inside are shared.
        crashContext.crashParams.addAll(this.crashParams)
        crashContext.crashTimeList.addAll(this.crashTimeList)
        return crashContext
    }

}
