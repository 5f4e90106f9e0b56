/*
 * Keeps a record across process launches of app foreground/background states, Java crash messages,
 * native crash records and memory-check snapshots, and turns them into a crash-level label and
 * readable history strings. init reads the thresholds, registers for lifecycle callbacks, gives
 * the native layer a crash file path under filesDir and records the first foreground activity on
 * MonitorExecutor. Lifecycle callbacks, the memory listener and uncaughtException append strings
 * to ProcessSequence stores that the obtain methods create lazily under the object lock.
 * getCrashLevel and the getAll readers combine those stores with the native crash file, and every
 * public reader returns "" until init has finished. The obtain methods read context and maxLaunch,
 * so they must first run after init has set both.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.crashmonitor

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.tencent.qqlive.modules.vb.stabilityguard.export.memorymonitor.IMemoryCheckListener
import com.tencent.qqlive.modules.vb.stabilityguard.impl.applifecycle.AppLifecycleMonitor
import com.tencent.qqlive.modules.vb.stabilityguard.impl.applifecycle.IAppStateCallback
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge
import com.tencent.qqlive.modules.vb.stabilityguard.impl.blockmonitor.MonitorExecutor
import com.tencent.qqlive.modules.vb.stabilityguard.impl.blockmonitor.ProcessSequence
import com.tencent.qqlive.modules.vb.stabilityguard.impl.memory.monitor.RDMemoryMonitor
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.ImplementedInterface
import com.tencent.roc.weaver.base.annotations.Skip
import org.json.JSONObject
import java.io.File

object CrashWatchDog : IAppStateCallback {

    const val TAG = "CrashWatchDog"

    private const val CRASH = "闪退"
    private const val STATE_INIT = "init"
    private const val STATE_BACKGROUND = "background"
    private const val APP_STATE_SEQUENCE_KEY = "app_state_items"

    /**
     * Passed to every ProcessSequence as its third constructor argument.
     */
    private const val DEFAULT_MAX_LAUNCH = 10
    /**
     * Threshold: a foreground or crash count at or above it selects the SERIOUS_CRASH prefix
     * instead of CRASH.
     */
    private const val DEFAULT_SERIOUS_CRASH_COUNT = 3

    // 用户侧保存crash 信息的searialkey
    private const val JAVA_CRASH_STATE_SEQUENCE_KEY = "java_crash_items"
    /**
     * Used here only as the file name of the native crash record path, never as a ProcessSequence
     * key.
     */
    private const val NATIVE_CRASH_STATE_SEQUENCE_KEY = "native_crash_items"

    private const val MEMORY_STATE_SEQUENCE_KEY = "memory_state_items"
    private const val SERIOUS_CRASH = "闪退严重"
    private const val CRASH_UNKNOWN = "无闪退"
    private const val CRASH_TYPE_JAVA = "java"
    private const val CRASH_TYPE_NATIVE = "native"
    private const val CRASH_TYPE_FOREGROUND = "前台"
    /**
     * Set only in init; any obtain method or getNativeCrashSavePath call before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * This and maxLaunch change only in init, and only for positive config values.
     */
    private var seriousCrashCount = DEFAULT_SERIOUS_CRASH_COUNT
    private var maxLaunch = DEFAULT_MAX_LAUNCH

    /**
     * These three stores are created on first use by their obtain methods and then reused for the
     * life of the process.
     */
    private var appStateSequence: ProcessSequence? = null
    private var crashStateSequence: ProcessSequence? = null
    private var memoryStateSequence: ProcessSequence? = null

    /**
     * Volatile so threads other than the one running init see the flag, which is set last so that
     * readers wait until lifecycle registration and the native path setup are done.
     */
    @Volatile
    private var isInitialized = false
    /**
     * Holds STATE_INIT, STATE_BACKGROUND or a "name:millis" string from wrapForegroundActivity;
     * getForegroundCount treats anything other than the two constants as foreground.
     */
    private var currentState: String = STATE_INIT

    // 内存检查回调时记录当前应用状态
    private val memoryMonitor: IMemoryCheckListener = IMemoryCheckListener {
        // Reaches context through obtainMemoryStateSequence, so memory checks should only arrive
        // after init.
        obtainMemoryStateSequence().putData(currentState)
    }
    /**
     * 启动内存监控
     */
    fun startMemoryWatch() {
        // The same listener instance is passed here and in stopMemoryWatch, which lets the
        // unregister call match it.
        RDMemoryMonitor.registerMemoryCheckListener(memoryMonitor)
    }

    /**
     * 停止内存监控
     */
    fun stopMemoryWatch() {
        RDMemoryMonitor.unregisterMemoryCheckListener(memoryMonitor)
    }
    /**
     * 初始化监控器配置。
     *
     * 可选配置项为 seriousCrashCount 和 maxLaunch，未配置或不大于 0 时使用默认值。
     *
     * @param jsonObject [JSONObject]配置对象，可为空。
     */
    @Synchronized
    fun init(context: Context, jsonObject: JSONObject?) {
        // Together with Synchronized this makes repeated init calls no-ops, so config passed to
        // later calls is ignored.
        if (isInitialized) return
        this.context = context;
        try {
            if (jsonObject != null) {
                // optInt gives 0 for a missing or non-numeric key, so the default stays; for
                // example {"maxLaunch":5} sets 5, while {"maxLaunch":-1} keeps 10.
                val count = jsonObject.optInt("seriousCrashCount")
                if (count > 0) seriousCrashCount = count
                val launchNum = jsonObject.optInt("maxLaunch")
                if (launchNum > 0) maxLaunch = launchNum

            }
        } catch (e: Throwable) {
            SGLogger.e(
                TAG,
                e,
                e.message,
            )
        }
        SGLogger.i(TAG, " maxLaunch:$maxLaunch, seriousCrashCount:$seriousCrashCount")
        AppLifecycleMonitor.register(this)
        // getNativeCrashCount and getAllNativeCrash read this same path, and getAllANRRecord reads
        // it with "_anr" appended.
        StabilityGuardJniBridge.enableNativeCrashWatchDog(getNativeCrashSavePath())

        // If the app turns out not to be in the foreground, the state stays STATE_INIT and nothing
        // is recorded for this launch here.
        currentState = STATE_INIT
        // The foreground check and the task lookup run on MonitorExecutor, so isInitialized can
        // become true before this block has run.
        executeHooked(MonitorExecutor) {
            if (isCurrentAppOnForeground(context)) {
                // A null top activity gives an entry of the form ":millis".
                currentState = wrapForegroundActivity(getTopActivity(context) ?: "")
                obtainAppStateSequence().putData(currentState)
            }
        }
        isInitialized = true
    }


    /**
     * Records the background state and then, on the executor, moves any CurrentProcessRecord
     * content into the Java crash store.
     */
    override fun onBackground() {
        currentState = STATE_BACKGROUND
        SGLogger.e(TAG, "onBackground:$currentState")
        obtainAppStateSequence().putData(currentState)
        dumpLog()
    }


    /**
     * Foreground entries come from onResume instead, which also knows the activity name.
     */
    override fun onForeground() {
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        // A null activity yields an empty name, stored as ":millis".
        val name = activity?.javaClass?.simpleName ?: ""
        currentState = wrapForegroundActivity(name)
        obtainAppStateSequence().putData(currentState)
    }





    /**
     * 未捕获的java异常回调
     */
    fun uncaughtException(thread: Thread?, throwable: Throwable?) {
        // Before init nothing is logged or stored.
        if (!isInitialized) return
        // The result looks like "time:<formatted>,tid:12,name:main,<throwable.toString()>"; a null
        // thread gives "tid:null,name:null".
        val message = "time:${TimeUtils.formatMillis(System.currentTimeMillis())},tid:${thread?.id},name:${thread?.name},$throwable"
        SGLogger.e(TAG, throwable, message)
        obtainCrashStateSequence().putData(
            message
        )
    }

    /**
     * Builds the label from foreground entries of earlier processes plus Java and native crash
     * counts. With seriousCrashCount 3, foreground 1, Java 2 and native 1, crashCount is 3, so the
     * result is SERIOUS_CRASH followed by "-java-native"; foreground is omitted because only tags
     * whose criterion reached the threshold are added. With foreground 2 and no crashes it is
     * CRASH followed by the foreground tag; with all zero it is CRASH_UNKNOWN.
     */
    fun getCrashLevel(): String {
        if (!isInitialized) return ""
        // Counts every foreground entry, not processes, so one earlier launch with several resumes
        // adds several.
        val foregroundCount = getForegroundCount(getAllAppStates())
        val javaCrashCount = getJavaCrashCount()
        val nativeCrashCount = getNativeCrashCount()

        var level = ""
        val crashCount = javaCrashCount + nativeCrashCount
        if (foregroundCount>= seriousCrashCount || crashCount>= seriousCrashCount) {
        
            if (foregroundCount >= seriousCrashCount) {
                level += "-${CRASH_TYPE_FOREGROUND}"
            }
            if (crashCount >= seriousCrashCount) {
                if (javaCrashCount > 0) {
                    level += "-${CRASH_TYPE_JAVA}"
                }
                if (nativeCrashCount > 0) {
                    level += "-${CRASH_TYPE_NATIVE}"
                }
            }
            level = SERIOUS_CRASH + level
        } else if (foregroundCount > 0 || crashCount > 0) {
        
            if (foregroundCount > 0) {
                level += "-${CRASH_TYPE_FOREGROUND}"
            }
            if (javaCrashCount > 0) {
                level += "-${CRASH_TYPE_JAVA}"
            }
            if (nativeCrashCount > 0) {
                level += "-${CRASH_TYPE_NATIVE}"
            }
            level = CRASH + level
        } else {
        
            level = CRASH_UNKNOWN
        }
        return level
    }

    /**
     * Splits the text into '|'-separated "pid=state" pairs, ignores any pair that does not split
     * into exactly two parts, and counts states that are neither init nor background; null input
     * gives 0.
     */
    private fun getForegroundCount(appStates: String?): Int {
        var count = 0
        try {
            appStates?.split("|")?.forEach { str ->
                val split = str.split("=")
                if (split.size == 2) {
                    val appState = split[1]
                    if (appState != STATE_INIT && appState != STATE_BACKGROUND) {
                        count++
                    }
                }
            }
        } catch (e: Throwable) {
            SGLogger.e(
                TAG,
                e,
                e.message,
            )
        }
        return count
    }

    /**
     * Lists app states from earlier processes in reverse getData order, each as "pid=state",
     * joined by '|'. An item such as "Home:12345" becomes "pid=Home:" plus formatMillis(12345);
     * "background" has no ':' and is copied unchanged.
     */
    fun getAllAppStates(): String {
        if (!isInitialized) return ""
        try {
            // The current pid is filtered out so that the report covers earlier launches only.
            val pid = android.os.Process.myPid().toString()
            val history = obtainAppStateSequence().getData();
            val histories = history.filter { it.pid != pid };
            val builder = StringBuilder();

            for (i in histories.size - 1 downTo 0) {
                run {
                    val item = histories[i];
                    builder.append(item.pid).append("=")
                    val str = item.item;
                    val prefix = (str ?: "").split(":");
                    if (prefix.size == 2) {
                        // An unparseable timestamp is formatted as 0.
                        val ts = prefix[1].toLongOrNull() ?: 0L
                        val timeStr = TimeUtils.formatMillis(ts);
                        builder.append(prefix[0]).append(':').append(timeStr);
                    } else {
                        builder.append(str);
                    }
                    if (i > 0) builder.append('|');
                }
            }
            return builder.toString()
        } catch (e: Throwable) {
            SGLogger.e(
                TAG,
                e,
                e.message,
            )
        }
        return ""
    }

    /**
     * Not filtered by pid, so entries of the current process, including those written by dumpLog,
     * are counted too.
     */
    private fun getJavaCrashCount(): Int {
        val crash = obtainCrashStateSequence()
        return crash.getData().size
    }

    /**
     * Lists every Java crash entry as "pid=message" in reverse getData order, joined by '|'.
     */
    fun getAllJavaCrash(): String {
        if (!isInitialized) return ""
        try {
            val crash = obtainCrashStateSequence()
            val builder = StringBuilder();
            for (i in crash.getData().size - 1 downTo 0) {
                run {
                    val item = crash.getData()[i];
                    builder.append(item.pid).append("=")
                    builder.append(item.item);
                    if (i > 0) builder.append('|');
                }
            }
            return builder.toString()
        } catch (e: Throwable) {
            SGLogger.e(
                TAG,
                e,
                e.message,
            )
        }
        return ""
    }


    /**
     * Counts the non-empty '|'-separated records in the native crash file; null content gives 0,
     * and a read failure is logged and gives 0.
     */
    private fun getNativeCrashCount(): Int {
        var count = 0
        try {
            val file = getNativeCrashSavePath()
            val content = IOUtils.readFilesAsString(file)
            val records = content?.split("|")?.filter { it.isNotEmpty() }
            records?.let { list ->
                count = list.size
            }
        } catch (e: Throwable) {
            SGLogger.e(
                TAG,
                e,
                e.message,
            )
        }
        return count
    }

    /**
     * Lists the native records in reverse file order. A record like "123=time:5000,sig:11" becomes
     * "123=time:" plus formatMillis(5000) plus ",sig:11"; records without exactly one '=' or
     * without a leading "time:<value>" property are copied unchanged.
     */
    fun getAllNativeCrash(): String {
        if (!isInitialized) return ""
        val builder = StringBuilder();
        try {
            val file = getNativeCrashSavePath()
            val content = IOUtils.readFilesAsString(file)
            val records = content?.split("|")
                    ?.filter { it.isNotEmpty() }

            if (records != null) {
                for ((index, value) in records.reversed().withIndex()) {
                    if (index > 0) builder.append("|")
                    var timeStr: String? = null;
                    val kv = value.split("=");
                    val props = if(kv.size==2){
                        kv[1].split(",").toMutableList()
                    }else{
                        null;
                    }
                    if (props != null && props.isNotEmpty()) {
                        val time = props[0].split(":")
                        // The first property must split into exactly "time" and one value; a
                        // non-numeric value is formatted as 0.
                        timeStr = if (time.size == 2 && time[0] == "time") {
                            TimeUtils.formatMillis(time[1].toLongOrNull() ?: 0L)
                        } else {
                            null
                        }

                    }
                    // An empty formatted time also keeps the raw record.
                    if (!timeStr.isNullOrEmpty()) {
                        builder.append(kv[0]).append('=')
                        props?.set(0, "time:${timeStr}")
                        builder.append(props?.joinToString(","))

                    }else{
                        builder.append(value)
                    }
                }
            }

            return builder.toString()
        } catch (e: Throwable) {
            SGLogger.e(
                TAG,
                e,
                e.message,
            )
        }
        return ""
    }


    /**
     * Reads "key,millis" records from the "_anr" file and keeps only those strictly before now and
     * less than 24 hours old, output as "key:time=<formatted>" joined by '|'. For example, with
     * now at 100000000 a record at 50000000 is 50000000 ms old and is kept; future timestamps are
     * dropped, and records without exactly one comma are skipped.
     */
    fun getAllANRRecord(): String {
        if (!isInitialized) return ""
        val builder = StringBuilder();
        val file = getNativeCrashSavePath() + "_anr"
        val content = IOUtils.readFilesAsString(file)
        val records = content?.split("|")
        if (records != null) {
            for ((_, value) in records.reversed().withIndex()) {
                val kv = value.split(",");
                if (kv.size != 2) continue;
                val key = kv[0];
                var time = kv[1].toLongOrNull() ?: 0L;

                val currentTime = System.currentTimeMillis();
                // 24*60*60*1000 is 86400000 ms, which fits in an Int.
                if (time < currentTime && currentTime - time < 24 * 60 * 60 * 1000) {
                    if (builder.isNotEmpty()) builder.append("|")
                    builder.append(key).append(':').append("time=")
                        .append(TimeUtils.formatMillis(time))
                }

            }
        }
        return builder.toString()

    }


    private fun getNativeCrashSavePath(): String {
        // Resolves to <filesDir>/process_sequence/native_crash_items; it is logged on every call,
        // including each native read.
        val path = context.filesDir.absolutePath + File.separator + "process_sequence" + File.separator + NATIVE_CRASH_STATE_SEQUENCE_KEY;
        SGLogger.i(TAG, "getNativeCrashSavePath:$path")
        return path
    }

    /**
     * Synchronized so concurrent first callers share one instance; maxLaunch is read at creation
     * time, which is why init must come first.
     */
    @Synchronized
    private fun obtainCrashStateSequence(): ProcessSequence {
        if (crashStateSequence == null) {
            crashStateSequence =
                    ProcessSequence(
                        context,
                        JAVA_CRASH_STATE_SEQUENCE_KEY,
                        maxLaunch,
                        true
                    )
        }
        return crashStateSequence!!
    }

    @Synchronized
    internal fun obtainAppStateSequence(): ProcessSequence {
        if (appStateSequence == null) {
            appStateSequence = ProcessSequence(
                context,
                APP_STATE_SEQUENCE_KEY,
                maxLaunch,
                true
            )
        }
        return appStateSequence!!
    }

    @Synchronized
    internal fun obtainMemoryStateSequence(): ProcessSequence {
        if (memoryStateSequence == null) {
            memoryStateSequence = ProcessSequence(
                context,
                MEMORY_STATE_SEQUENCE_KEY,
                maxLaunch,
                true
            )
        }
        return memoryStateSequence!!
    }

    /**
     * Lists memory entries in reverse getData order as "key=<state>(...)", where each entry's pid
     * field is passed to formatMillis, with 0 when it is not a number.
     */
    fun getAllMemoryState(): String {
        if (!isInitialized) return ""
        return obtainMemoryStateSequence().getData().reversed().joinToString("|") {
            "key=${it.item}(${TimeUtils.formatMillis(it.pid?.toLongOrNull() ?: 0L)})"
        }
    }

    /**
     * Takes the first running task's top activity and returns the text after the last '.', so
     * "a.b.MainActivity" gives "MainActivity"; a name with no dot or a trailing dot is returned
     * whole. No tasks or no name gives null, while any exception, such as an empty list, gives "".
     */
    internal fun getTopActivity(context: Context): String? {
        try {
            val servicetaskList =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val topActivity = servicetaskList.getRunningTasks(Int.MAX_VALUE)
            if (topActivity != null) {
                val className = topActivity[0].topActivity?.className
                if(!className.isNullOrEmpty()) {
                    val pos = className.lastIndexOf('.')
                    return if(pos >=0 && pos < className.length-1) className.substring(pos+1) else className
                }
            }
            return null
        } catch (e: Throwable) {
        }
        return ""
    }


    /**
     * Returns true only when this pid's process entry reports IMPORTANCE_FOREGROUND; the return
     * inside the inline any lambda leaves the whole function, and any exception gives false.
     */
    internal fun isCurrentAppOnForeground(context: Context): Boolean {
        try {
            val pid = android.os.Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.runningAppProcesses
                    ?.filter { appProcess -> appProcess?.pid == pid }
                    ?.any { appProcess ->
                        try {
                            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                return true
                            }
                        } catch (e: Throwable) {

                        }
                        false


                    }
        } catch (e: Throwable) {

        }
        return false
    }

    internal fun wrapForegroundActivity(tag: String): String {
        // getAllAppStates later splits this on ':' to format the millis, so a tag that itself
        // contains ':' is shown raw.
        return "$tag:${System.currentTimeMillis()}"
    }


    /**
     * The annotations are read by the weaver library. The method first offers the runnable to
     * ThreadHooker.execute and runs it directly on the executor only when that returns false; a
     * null runnable is never run here.
     */
    @HookCaller("execute")
    @ImplementedInterface(
        value = ["java.util.concurrent.Executor"],
        scope = Scope.ALL_SELF
    )
    @Skip(
        "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
        "com.tencent.rfix+",
        "com.tencent.tinker+",
        "com.tencent.mobileqq.qfix+",
        "com.tencent.mobileqq.commonutils+",
        "com.tencent.qqlive.log.XLogger"
    )
    @JvmStatic
    fun executeHooked(executor: MonitorExecutor, runnable: java.lang.Runnable?) {
        val handled = ThreadHooker.execute(executor, runnable)
        if (!handled && runnable != null) {
            executor.execute(runnable)
        }
    }

    private fun dumpLog() {
        // Runs off the calling thread; a non-empty CurrentProcessRecord is written into the Java
        // crash store, so its entries raise getJavaCrashCount.
        executeHooked(MonitorExecutor, java.lang.Runnable {
            if (CurrentProcessRecord.getSize() > 0) {
                CurrentProcessRecord.dump(obtainCrashStateSequence())
            }
        })
    }

}
