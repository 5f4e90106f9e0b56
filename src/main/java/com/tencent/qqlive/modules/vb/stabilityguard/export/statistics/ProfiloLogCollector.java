/*
 * Attaches recent Profilo trace files from <external files>/profilo/upload to ANR reports and type
 * 4 requests, when the request asks for them. collect marks the report, then fillProfiloLog takes
 * the per-process file map from getNeedUploadFileMap and adds each file as a flag, an attachment
 * path and, when readable, its bytes. File names are parsed by position: the first 19 characters
 * are a timestamp in the static format, and the process name runs from index 20 up to the next
 * dash. The static getExternalFilesDirHooked resolves the directory and caches it in
 * ContextPathHooker while path pre-calling is active.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfiloLogCollector extends AbsCrashInfoCollector {
    private static final String TAG = "ProfiloLogCollector";

    private static final String MAIN_PROC_NAME = "main";
    private static final int LOG_FILE_PREFIX_LENGTH = 20;
    private static final String LOG_FILE_SPLIT = "-";

    /**
     * The pattern is 19 characters long, matching the prefix read by getLogFileTime, and parsing
     * uses the default time zone.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss");

    // Context.getExternalFilesDir 的代理，预调用时使用缓存的目录
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDirHooked(Context context, String type) {
        // Outside pre-call mode the call goes straight to the given context.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Double-checked lazy init: the root is fetched once, with a null type, from the
        // pre-caller's context rather than the passed one, then reused for every type.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        // Typed requests are built beneath the cached root instead of asking the system again.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    private boolean needProfiloLog(CrashMetaInfo crashMetaInfo, CrashInfoCollectRequest request) {
        boolean need = false;
        // Either an ANR or a type 4 request qualifies, but the request's own needProfiloLog flag
        // must also be set.
        if (crashMetaInfo.isAnrOccurred || request.type == 4) {
            need = true;
        }
        return need && request.needProfiloLog;
    }

    @Override
    public CrashCollectInfo collect(CrashMetaInfo crashMetaInfo, CrashInfoCollectRequest request) {
        if (!needProfiloLog(crashMetaInfo, request)) {
            return null;
        }

        CrashCollectInfo collectInfo = new CrashCollectInfo();
        // These params are set even if no matching file is found later.
        collectInfo.putParam("Profilo", true);
        collectInfo.putParam("ProfiloAll", request.needProfiloAllProcess);

        fillProfiloLog(request, collectInfo);
        return collectInfo;
    }

    private void fillProfiloLog(CrashInfoCollectRequest request, CrashCollectInfo collectInfo) {
        if (request.context == null) {
            return;
        }
        Map<String, File> fileMap = getNeedUploadFileMap(request);
        if (fileMap == null) {
            return;
        }
        for (Map.Entry<String, File> entry : fileMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The key is the process name, so each process contributes at most one file and one
            // param, e.g. Profilo_main.
            collectInfo.putParam("Profilo_" + entry.getKey(), true);
            collectInfo.putAttachmentPath(entry.getValue().getAbsolutePath());

            // The path is recorded as an attachment even when reading the bytes fails.
            byte[] data = IOUtils.readFile(entry.getValue());
            if (data == null) {
                continue;
            }
            collectInfo.putByteData(entry.getKey(), data);
        }
    }

    private Map<String, File> getNeedUploadFileMap(CrashInfoCollectRequest request) {
        File profiloDir = getExternalFilesDirHooked(request.context, "profilo");
        File uploadDir = new File(profiloDir, "upload");
        // Without an upload directory there is no map, and the report carries only the two params
        // set in collect.
        if (!uploadDir.exists()) {
            return null;
        }
        final String trimProcName = getTrimProcName(request.context);
        List<File> logFiles = Arrays.asList(uploadDir.listFiles());

        // 进程内按照时间排序，实际上已经按照时间命名了，所以按文件名排序即可
        Collections.sort(logFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        Map<String, File> map = new HashMap<>();
        for (File file : logFiles) {
            String procName = getLogFileProcName(file);
            if (TextUtils.isEmpty(procName)) {
                continue;
            }

            // 需要收集所有进程的 Profilo 日志 或者 为当前进程 Profilo 日志才收集
            if (request.needProfiloAllProcess || TextUtils.equals(trimProcName, procName)) {
                long logFileTime = getLogFileTime(file);
                // 一分钟内数据
                if (request.crashTime - logFileTime <= 60 * 1000L) {
                    map.put(procName, file);
                }
            }
        }
        return map;
    }

    private String getTrimProcName(Context context) {
        String procName = ProcessUtils.currProcessName();
        if (!TextUtils.isEmpty(procName)) {
            // Example: for package com.example.app, the process com.example.app:push becomes push,
            // and the main process becomes empty and falls back to main.
            procName = procName.replace(context.getPackageName(), "");
            procName = procName.replace(":", "");
        }
        if (TextUtils.isEmpty(procName)) {
            procName = MAIN_PROC_NAME;
        }
        return procName;
    }

    private String getLogFileProcName(File file) {
        String fileName = file.getName();
        // Names must be longer than the 20-character prefix: the 19-character stamp plus one
        // separator.
        if (fileName.length() <= LOG_FILE_PREFIX_LENGTH) {
            return null;
        }
        String procNameSubStr = fileName.substring(LOG_FILE_PREFIX_LENGTH);
        int endIndex = procNameSubStr.indexOf(LOG_FILE_SPLIT);
        if (endIndex == -1) {
            return null;
        }
        // endIndex is relative to the substring, so the prefix length is added back; e.g. if the
        // text after the prefix is push-1.bin, the result is push.
        return fileName.substring(LOG_FILE_PREFIX_LENGTH, endIndex + LOG_FILE_PREFIX_LENGTH);
    }

    private long getLogFileTime(File file) {
        String fileName = file.getName();
        if (fileName.length() <= LOG_FILE_PREFIX_LENGTH) {
            return -1L;
        }

        // Takes the first 19 characters and drops the separator at index 19.
        String timeStr = fileName.substring(0, LOG_FILE_PREFIX_LENGTH - 1);
        try {
            Date date = sdf.parse(timeStr);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            SGLogger.e(TAG, e);
        }
        // A failed parse yields -1, so with an epoch-millisecond crashTime the one-minute window
        // check rejects the file.
        return -1L;
    }
}
