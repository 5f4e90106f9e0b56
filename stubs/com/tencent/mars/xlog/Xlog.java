/*
 * Small working replacement for the Mars xlog appender: writes each record as a plain text line
 * to "<prefix>_<yyyyMMddHH>.xlog" files in the log folder (one an hour, the stamp that the log
 * pickers read), starting a new numbered file once the size limit is reached. No compression, no
 * encryption, no mmap cache.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};

    private static String sLogDir;
    private static String sNamePrefix;
    private static long sMaxFileSize;
    private static boolean sConsoleLogOpen;
    private static Writer sWriter;
    private static File sCurrentFile;

    public static class XLoggerInfo {
        public int level;
        public String tag;
        public String s_tag;
        public String t_tag;
        public int pid;
        public long tid;
        public long maintid;
        public String t_name;
    }

    /**
     * Only the log folder and name prefix are kept. The level, mode, cache folder and key
     * arguments are ignored, so records of every level reach the file. Mars xlog instead drops
     * records below the level it was opened with.
     */
    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir,
                                         String logDir, String namePrefix, String pubKey) {
        sLogDir = logDir;
        sNamePrefix = namePrefix;
        if (logDir != null) {
            new File(logDir).mkdirs();
        }
    }

    /**
     * The handle is ignored here and in the other instance methods. One static appender serves
     * every caller, where Mars xlog keeps separate appenders per handle.
     */
    public void setMaxFileSize(long handle, long maxFileSize) {
        synchronized (Xlog.class) {
            sMaxFileSize = maxFileSize;
        }
    }

    public void setConsoleLogOpen(long handle, boolean isOpen) {
        synchronized (Xlog.class) {
            sConsoleLogOpen = isOpen;
        }
    }

    public void appenderFlush(long handle, boolean isSync) {
        synchronized (Xlog.class) {
            if (sWriter != null) {
                try {
                    sWriter.flush();
                } catch (IOException ignored) {
                    closeWriter();
                }
            }
        }
    }

    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
        }
    }

    public static void logWrite(XLoggerInfo info, String log) {
        logWrite3(0L, info.level, info.tag, info.s_tag, info.t_tag, info.t_name, info.pid, info.tid,
                info.maintid, System.currentTimeMillis(), log);
    }

    public static synchronized void logWrite3(long handle, int level, String tag, String sTag, String tTag,
                                              String threadName, int pid, long tid, long mainTid,
                                              long timestamp, String log) {
        StringBuilder line = new StringBuilder();
        line.append('[').append(level >= 0 && level < LEVELS.length ? LEVELS[level] : String.valueOf(level)).append(']');
        line.append('[').append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timestamp))).append(']');
        line.append('[').append(pid).append(", ").append(tid);
        if (threadName != null) {
            line.append('(').append(threadName).append(')');
        }
        if (tid == mainTid) {
            line.append('*');
        }
        line.append(']');
        for (String t : new String[]{tag, sTag, tTag}) {
            if (t != null && t.length() > 0) {
                line.append('[').append(t).append(']');
            }
        }
        line.append(' ').append(log).append('\n');
        if (sConsoleLogOpen) {
            android.util.Log.println(Math.min(Math.max(level, 0), 4) + android.util.Log.VERBOSE,
                    tag != null ? tag : String.valueOf(sTag), log);
        }
        try {
            Writer writer = writerFor(timestamp);
            if (writer != null) {
                writer.write(line.toString());
            }
        } catch (IOException ignored) {
            closeWriter();
        }
    }

    private static Writer writerFor(long timestamp) throws IOException {
        if (sLogDir == null) {
            return null;
        }
        String hour = new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date(timestamp));
        String base = (sNamePrefix == null ? "log" : sNamePrefix) + "_" + hour;
        File file = new File(sLogDir, base + ".xlog");
        for (int i = 1; sMaxFileSize > 0 && file.length() >= sMaxFileSize; i++) {
            file = new File(sLogDir, base + "_" + i + ".xlog");
        }
        if (sWriter == null || !file.equals(sCurrentFile)) {
            closeWriter();
            file.getParentFile().mkdirs();
            sWriter = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            sCurrentFile = file;
        }
        return sWriter;
    }

    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
        }
        sWriter = null;
        sCurrentFile = null;
    }
}
