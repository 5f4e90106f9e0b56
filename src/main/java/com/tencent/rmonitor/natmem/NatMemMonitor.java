package com.tencent.rmonitor.natmem;

import android.os.Debug;

import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;
import com.tencent.rmonitor.common.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Native memory plugin. Allocation hooks need the monitor's native library, which the app does
 * not ship: without it, start fails (reported to the listeners) and no leak dump is written.
 * The usage dump needs no hooks: it writes the process's native heap and memory status.
 */
public class NatMemMonitor extends RMonitorPlugin {

    private static final String TAG = "RMonitor_NatMem_Monitor";
    private static final String NATIVE_LIBRARY = "rmonitor_natmem";
    public static final int CODE_NATIVE_LIBRARY_MISSING = 1;

    private static final NatMemMonitor INSTANCE = new NatMemMonitor();

    private volatile boolean started;

    public static NatMemMonitor getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return "native_memory";
    }

    @Override
    public boolean isEnabled() {
        return started;
    }

    @Override
    public void start() {
        try {
            System.loadLibrary(NATIVE_LIBRARY);
        } catch (Throwable t) {
            Logger.INSTANCE.e(TAG, "start fail, native library missing: ", String.valueOf(t));
            NatMemTools.notifyStartFail(CODE_NATIVE_LIBRARY_MISSING);
            return;
        }
        started = true;
        NatMemTools.notifyStartSuccess();
    }

    @Override
    public void stop() {
        started = false;
    }

    /**
     * Needs the allocation hooks; without them nothing is written.
     */
    public void dumpNatMemLeakInfo(String path) {
        if (!started) {
            Logger.INSTANCE.w(TAG, "dumpNatMemLeakInfo skipped, monitor not running");
        }
    }

    /**
     * Writes the native heap sizes and the process memory status (/proc/self/status) to path.
     */
    public void dumpNatMemUsageInfo(String path) {
        if (path == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("NativeHeapSize: ").append(Debug.getNativeHeapSize()).append('\n');
        builder.append("NativeHeapAllocatedSize: ").append(Debug.getNativeHeapAllocatedSize()).append('\n');
        builder.append("NativeHeapFreeSize: ").append(Debug.getNativeHeapFreeSize()).append('\n');
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Vm")) {
                    builder.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            Logger.INSTANCE.w(TAG, "read /proc/self/status fail: ", String.valueOf(e));
        }
        try (FileWriter writer = new FileWriter(new File(path))) {
            writer.write(builder.toString());
        } catch (IOException e) {
            Logger.INSTANCE.e(TAG, "dumpNatMemUsageInfo fail: ", String.valueOf(e));
        }
    }
}
