/*
 * Requests thread trace dumps through TraceDumper and attaches the resulting trace and flock files
 * to the crash report as byte data, with counts as params. When clipping is requested, a trace is
 * re-read from its "DALVIK THREADS" line onward as blank-line-separated thread blocks. Each block
 * is split into a head line, a schedstat line and stack lines. Blocks for listed background
 * threads, or for threads whose stack holds a listed frame, are dropped; the main thread (tid=1)
 * is kept whenever its block has both a head line and a stack.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.TraceDumper;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ThreadTraceCollector extends AbsCrashInfoCollector {
    private static final String TAG = " " + ThreadTraceCollector.class.getSimpleName();

    /**
     * Thread names, matched as prefixes right after the opening quote of a block's head line.
     */
    private static final List<String> uninterestedThreads = new ArrayList<>();
    /**
     * Frame fragments matched by substring; a thread whose stack contains any of them is dropped
     * unless it is tid=1.
     */
    private static final List<String> uninterestedStacks = new ArrayList<>();

    static {
        uninterestedThreads.add("Jit thread");
        uninterestedThreads.add("HeapTaskDaemon");
        uninterestedThreads.add("ReferenceQueueDaemon");
        uninterestedThreads.add("FinalizerDaemon");
        uninterestedThreads.add("FinalizerWatchdogDaemon");
        uninterestedThreads.add("Profile Saver");
        uninterestedThreads.add("Signal Catcher");

        uninterestedStacks.add("android::IPCThreadState::getAndExecuteCommand");
        uninterestedStacks.add("java.util.concurrent.ThreadPoolExecutor.getTask");
        uninterestedStacks.add("art::ThreadPool::GetTask");
        uninterestedStacks.add("android.os.MessageQueue.nativePollOnce");
        uninterestedStacks.add(TraceDumper.class.getName());
    }

    /**
     * Handles one line of a block and returns the updated ignore flag, which readThreadStackInfo
     * carries between calls. The first line becomes the head line and sets the flag from the
     * thread name; a line containing schedstat= becomes the schedule line; lines starting with '|'
     * after trimming are dropped.
     */
    private boolean appendLine(String line, ThreadStackInfo threadTrace, StringBuilder threadStack,
                               boolean shouldIgnore) {
        if (threadTrace.headLine == null) {
            threadTrace.headLine = line;
            shouldIgnore = shouldIgnoreThreadName(line);
        } else if (line.contains("schedstat=")) {
            threadTrace.scheduleLine = line;
        } else if (!line.trim().startsWith("|")) {
            // On the first listed frame the stack is replaced by that single frame and later lines
            // are not appended; because stack is then non-null, readThreadStackInfo keeps it, so a
            // kept main thread shows only that frame.
            if (!shouldIgnore && shouldIgnoreStack(line)) {
                shouldIgnore = true;
                threadTrace.stack = line;
            }
            if (!shouldIgnore) {
                if (threadStack.length() > 0) {
                    threadStack.append("\n");
                }
                threadStack.append(line);
            }
        }
        return shouldIgnore;
    }

    private boolean needCollect(CrashInfoCollectRequest request) {
        return request.needTraceOtherProcess || request.needTraceCurrProcess;
    }

    private ThreadStackInfo readThreadStackInfo(BufferedReader br) throws IOException {
        ThreadStackInfo threadTrace = null;
        StringBuilder threadStack = new StringBuilder();
        String line;
        boolean shouldIgnore = false;
        // Null is returned only when input ends before any line is read, which is how readTrace
        // knows the dump is finished.
        while((line = br.readLine()) != null) {
            String trimLine = line.trim();
            if (threadTrace != null && trimLine.isEmpty()) {
                break;
            }
            if (threadTrace == null) {
                threadTrace = new ThreadStackInfo();
            }
            shouldIgnore = appendLine(line, threadTrace, threadStack, shouldIgnore);
        }
        // If no listed frame replaced it, the stack is the kept lines joined by newlines.
        if (threadTrace != null && threadTrace.stack == null) {
            threadTrace.stack = threadStack.toString();
        }
        return threadTrace;
    }

    private String readTrace(String path, boolean clipTrace) {
        if (!clipTrace) {
            return IOUtils.readFilesAsString(new File(path));
        }
        StringBuilder traceBuilder = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String line;
            while ((line = br.readLine()) != null) {
                // Everything before the first "DALVIK THREADS" line is skipped; after it, blocks
                // are read to end of file and the outer loop is left, so a file without that line
                // yields an empty string.
                if (!line.startsWith("DALVIK THREADS")) {
                    continue;
                }
                while (true) {
                    ThreadStackInfo threadTrace = readThreadStackInfo(br);
                    if (threadTrace == null) {
                        break;
                    }
                    if (!shouldIgnoreThread(threadTrace)) {
                        traceBuilder.append("\n\n");
                        traceBuilder.append(threadTrace);
                    }
                }
                break;
            }
            return traceBuilder.toString();
        } catch (IOException e) {
            SGLogger.e(TAG, e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(br);
        }
        return null;
    }

    private boolean shouldIgnoreStack(String line) {
        for (String stack : uninterestedStacks) {
            if (line.contains(stack)) {
                return true;
            }
        }
        return false;
    }

    private boolean shouldIgnoreThread(ThreadStackInfo threadStackInfo) {
        // A block with no head line or no stack, e.g. one whose name matched the list so no frames
        // were kept, is dropped before the tid=1 check.
        if (TextUtils.isEmpty(threadStackInfo.headLine) || TextUtils.isEmpty(threadStackInfo.stack)) {
            return true;
        }
        // The trailing space keeps tid=10 and higher from matching.
        if (threadStackInfo.headLine.contains("tid=1 ")) {
            return false;
        }
        return shouldIgnoreThreadName(threadStackInfo.headLine)
                || shouldIgnoreStack(threadStackInfo.stack);
    }

    private boolean shouldIgnoreThreadName(String headLine) {
        if (TextUtils.isEmpty(headLine)) return true;
        for (String thread : uninterestedThreads) {
            // Head lines start with the quoted thread name, so the quote is prepended before the
            // prefix test.
            if (headLine.startsWith("\"" + thread)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CrashCollectInfo collect(CrashMetaInfo crashMetaInfo,
                                    CrashInfoCollectRequest request) {
        if (!needCollect(request)) {
            return null;
        }
        CrashCollectInfo collectTraceInfo = new CrashCollectInfo();
        // 采集线程堆栈
        List<String> dumpTraces = TraceDumper.dump(request.context, request.needTraceCurrProcess,
                request.needTraceOtherProcess, request.traceTimeout, collectTraceInfo);
        // Anything TraceDumper wrote into collectTraceInfo is discarded when no files come back.
        if (dumpTraces == null || dumpTraces.isEmpty()) {
            return null;
        }
        int traceCount = 0;
        int flockCount = 0;
        for (String traceFile : dumpTraces) {
            // Files are told apart by path substring: thread traces may be clipped, while flock
            // files are attached whole. Each file is stored under its own name, and files that
            // read as empty are skipped and not counted.
            if (traceFile.contains("thread_trace")) {
                String traceStack = readTrace(traceFile, request.clipTrace);
                if (!TextUtils.isEmpty(traceStack)) {
                    ++traceCount;
                    collectTraceInfo.putByteData(new File(traceFile).getName(), traceStack.getBytes());
                }
            } else if (traceFile.contains("flock")) {
                String flockFile = IOUtils.readFilesAsString(new File(traceFile));
                if (!TextUtils.isEmpty(flockFile)) {
                    ++flockCount;
                    collectTraceInfo.putByteData(new File(traceFile).getName(), flockFile.getBytes());
                }
            }
        }
        if (traceCount > 0) {
            collectTraceInfo.putParam("HasTrace", true);
            collectTraceInfo.putParam("TraceCount", traceCount);
        }
        if (flockCount > 0) {
            collectTraceInfo.putParam("HasFlock", true);
            collectTraceInfo.putParam("FlockCount", flockCount);
        }
        return collectTraceInfo;
    }

    /**
     * One thread block from a trace dump, as split by appendLine.
     */
    public static class ThreadStackInfo {
        public String headLine;// "name tid=1 Native"，第一行
        public String scheduleLine;// 第二行
        public String stack; // 所有堆栈

        @Override
        public String toString() {
            // The schedule line is indented by three spaces; a block without a schedstat line
            // prints null there.
            return headLine + "\n   " + scheduleLine + "\n" + stack;
        }
    }
}
