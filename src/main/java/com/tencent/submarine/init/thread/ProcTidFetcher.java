/*
 * Polls the current process's /proc task directory for up to five seconds, reading each thread's
 * stat line until one whose name field is "(RenderThread)" appears, then hands that thread id to
 * IFetcher.onFetch. A timeout or any thrown error goes to onError instead. Threads already read
 * and found not to match are remembered in a static list, so later passes and later calls skip
 * rereading them. The call blocks its thread for the whole search, which is why
 * ThreadPriorityManager submits it to an executor.
 */
package com.tencent.submarine.init.thread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeoutException;

class ProcTidFetcher {

    /**
     * Task paths whose stat was read and did not match; static, so entries persist across calls
     * and are never removed here.
     */
    private static final List<String> checkFile = new LinkedList<>();

    /**
     * Search deadline in milliseconds, measured from the start of each call.
     */
    private static final long MAX_FETCH_TIME = 5000;

    public interface IFetcher {
        void onFetch(int tid);

        void onError(Throwable t);
    }

    public static void getRenderThreadId(IFetcher fetcher) {
        try {
            // Raises the calling thread to nice -20, the most favourable value, and nothing here
            // lowers it again afterwards.
            android.os.Process.setThreadPriority(-20);
            long timeMillis = System.currentTimeMillis();
            while (System.currentTimeMillis() - timeMillis < MAX_FETCH_TIME) {
                // A 1 ms pause per pass keeps the loop from spinning; threads created since the
                // last pass appear when the directory is listed again.
                Thread.sleep(1);
                final File procDir = new File("/proc/" + android.os.Process.myPid() + "/task/");
                if (!procDir.isDirectory()) {
                    continue;
                }

                final File[] files = procDir.listFiles();
                if (files == null) {
                    continue;
                }

                for (File f : files) {
                    if (!checkFile.contains(f.getPath())) {
                        BufferedReader bufferedReader = null;
                        String s = "";
                        try {
                            // A stat line looks like "<tid> (<comm>) <state> ...", so a 100-char
                            // buffer is enough for the first two fields.
                            bufferedReader = new BufferedReader(new FileReader(f.getPath() + "/stat"), 100);
                            s = bufferedReader.readLine();
                        } catch (Throwable ignore) {
                            // the thread may have exited; skip it
                        }
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                        // An empty string means the read failed, so the path is not recorded and
                        // the thread is tried again on the next pass.
                        if (!s.isEmpty()) {
                            String[] s1 = s.split(" ");
                            // Splitting on spaces puts the tid in field 0 and the parenthesised
                            // name in field 1, e.g. "1234 (RenderThread) S ..." yields tid 1234.
                            if (s1[1].equals("(RenderThread)")) {
                                fetcher.onFetch(Integer.parseInt(s1[0]));
                                return;
                            } else {
                                checkFile.add(f.getPath());
                            }
                        }
                    }
                }
            }
            fetcher.onError(new TimeoutException("too long to fetch RenderThread tid"));
        } catch (Throwable t) {
            fetcher.onError(t);
        }
    }
}
