/*
 * Ranks the device as LOW, MIDDLE or HIGH from its available memory, total memory and highest CPU
 * clock. defineRank first compares available memory with a megabyte floor and returns LOW at or
 * below it; otherwise getRankByScore gives zero to two points each for total memory and CPU
 * frequency and maps the sum to a rank. Memory comes from ActivityManager or /proc/meminfo, and
 * CPU frequency from per-core cpufreq files with /proc/cpuinfo as fallback, using a core count
 * read from sysfs. The thresholds are static, so setClassifyCordon changes them for every
 * instance.
 */
package com.tencent.submarine.modules.submarinedeviceclassifier;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.submarine.modules.submarinedeviceclassifier.interfaces.ClassifierApi;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.SubmarineClassifierCordon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SubmarineClassifier implements ClassifierApi {
    private static final String TAG = "SubmarineClassifier";
    /**
     * Sentinel returned by the core-count helpers; getNumberOfCPUCores moves to the next source
     * while it sees this value.
     */
    private static final int DEVICE_UNKNOWN = -1;
    private static final String CPU_CORES_INFO_PATH = "/sys/devices/system/cpu/";
    private static final String CPU_CORES_INFO_PATH1 = "/sys/devices/system/cpu/possible";
    private static final String CPU_CORES_INFO_PATH2 = "/sys/devices/system/cpu/present";
    private static final String CPU_INFO_PATH = "/proc/cpuinfo";
    private static final String MEMORY_INFO_PATH = "/proc/meminfo";
    private static final String MAX_FREQ_INFO_START = "/sys/devices/system/cpu/cpu";
    private static final String MAX_FREQ_INFO_END = "/cpufreq/cpuinfo_max_freq";
    /**
     * Thresholds are compared with strict greater-than, so a device exactly on a bound falls in
     * the lower band; for example exactly 2.0 GB earns no memory points.
     */
    private static float totalMemoryLowToMid = 2.0f;//GB
    private static float totalMemoryMidToHigh = 4.0f;//GB
    private static float cpuLowToMid = 1.5f;//GHz
    private static float cpuMidToHigh = 2.4f;//GHz
    /**
     * Floor in megabytes for available memory; at or below it defineRank returns LOW without
     * scoring.
     */
    private static float availMemoryCordon = 256f;

    /**
     * Used by listFiles to count cores: accepts names that are "cpu" followed only by digits, so
     * entries such as cpufreq or cpuidle are skipped.
     */
    private final FileFilter cpuFilter = file -> getFileType(file.getName()) == TYPE.CPU;

    public enum TYPE {
        CPU,
        UNKNOWN
    }

    public SubmarineClassifier() {
    }

    /**
     * Returns the first run of digits from index up to the next newline, or -1 if that line has
     * none; for "MemTotal:   3809812 kB" it returns 3809812. A run too long for an int makes
     * parseInt throw NumberFormatException, which parseFileForValue catches.
     */
    private int extractValue(byte[] buf, int index) {
        while (index < buf.length && buf[index] != '\n') {
            if (Character.isDigit(buf[index])) {
                int start = index;
                index++;
                while (index < buf.length && Character.isDigit(buf[index])) {
                    index++;
                }
                String str = new String(buf, start, index - start);
                return Integer.parseInt(str);
            }
            index++;
        }
        return -1;
    }

    /**
     * Converts availMem from bytes to whole megabytes; a null context or service gives -1, which
     * defineRank treats as below the floor and ranks LOW.
     */
    private int getAvailableMemoryMB(Context context) {
        int result = -1;
        if (context == null) {
            Log.e(TAG, "getAvailableMemoryMB : context is null");
            return result;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            Log.e(TAG, "getAvailableMemoryMB : ActivityManager is null.");
            return result;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        result = (int) (memoryInfo.availMem / Math.pow(1024, 2));
        return result;
    }

    /**
     * Keeps the largest cpuinfo_max_freq over all cores; the running maximum holds kHz, so 2841600
     * kHz / 1000000 gives 2.8416 GHz. getNumberOfCPUCores is called again on each loop test. When
     * all fails the -1 becomes -0.000001 GHz, below any positive threshold, so no CPU points are
     * scored.
     */
    private float getCPUMaxFreqGHz() {
        float maxCPUFreqMHz = -1;
        try {
            for (int c = 0; c < getNumberOfCPUCores(); c++) {
                String path = getMaxFreqInfoPath(c);
                File file = new File(path);
                if (file.exists() && file.canRead()) {
                    byte[] buf = new byte[128];
                    try (FileInputStream is = new FileInputStream(file)) {
                        // Reads the digits at the start of the file up to the first non-digit,
                        // such as the trailing newline.
                        if (is.read(buf) > 0) {
                            int index = 0;
                            while (Character.isDigit(buf[index])) {
                                index++;
                            }
                            //value in KHz
                            int value = Integer.parseInt(new String(buf, 0, index));
                            if (value > maxCPUFreqMHz) {
                                maxCPUFreqMHz = value;
                            }
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "get CPU Max Frequency fail : get info from /proc/cpuinfo fail : " + e);
                    }
                }
            }
            // No per-core value was read, so fall back to the first "cpu MHz" line of
            // /proc/cpuinfo.
            if (maxCPUFreqMHz == -1) {
                try (FileInputStream is = new FileInputStream(CPU_INFO_PATH)) {
                    int freqGHz = parseFileForValue("cpu MHz", is);
                    //value in KHz
                    float max = freqGHz * 1000;
                    if (max > maxCPUFreqMHz) {
                        maxCPUFreqMHz = max;
                    }
                }
            }
        } catch (IOException e) {
            // any read failure makes the frequency unknown
            maxCPUFreqMHz = -1;
        }
        //value in GHz
        return maxCPUFreqMHz / 1000000;
    }

    /**
     * Returns DEVICE_UNKNOWN when listFiles gives null, as for a missing or unreadable directory.
     */
    private int getCoresFromCPUFileList() {
        int result;
        File dir = new File(CPU_CORES_INFO_PATH);
        File[] files = dir.listFiles(cpuFilter);
        if (files == null) {
            Log.e(TAG, "getCoresFromCPUFileList fail :  null after filtering.");
            return DEVICE_UNKNOWN;
        } else {
            result = files.length;
        }
        return result;
    }

    /**
     * Only the first line is parsed; any IOException yields -1, the same value as DEVICE_UNKNOWN.
     */
    private int getCoresFromFileInfo(String fileLocation) {
        InputStream is = null;
        try {
            is = new FileInputStream(fileLocation);
            BufferedReader buf = new BufferedReader(new InputStreamReader(is));
            String fileContents = buf.readLine();
            buf.close();
            return getCoresFromFileString(fileContents);
        } catch (IOException e) {
            Log.i(TAG, "getCoresFromFileInfo fail : " + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.i(TAG, "getCoresFromFileInfo fail : " + e);
                }
            }
        }
        return -1;
    }

    private int getCoresFromFileString(String str) {
        // matches needs the whole string to be a range starting at 0: "0-7" gives 8 cores, while a
        // lone "0" or a list like "0-3,5" is unknown.
        if (str == null || !str.matches("0-[\\d]+$")) {
            return DEVICE_UNKNOWN;
        }
        return Integer.parseInt(str.substring(2)) + 1;
    }

    private TYPE getFileType(String path) {
        if (path.startsWith("cpu")) {
            for (int i = 3; i < path.length(); i++) {
                if (!Character.isDigit(path.charAt(i))) {
                    return TYPE.UNKNOWN;
                }
            }
            // The bare name "cpu" also counts, because the digit loop then has nothing to check.
            return TYPE.CPU;
        } else {
            return TYPE.UNKNOWN;
        }
    }

    private String getMaxFreqInfoPath(int index) {
        return MAX_FREQ_INFO_START + index + MAX_FREQ_INFO_END;
    }

    /**
     * Tries the "possible" range, then "present", then counts cpuN directories; a
     * SecurityException or NullPointerException is logged and the last value set is returned.
     */
    private int getNumberOfCPUCores() {
        int result = -1;
        try {
            result = getCoresFromFileInfo(CPU_CORES_INFO_PATH1);
            if (result == DEVICE_UNKNOWN) {
                result = getCoresFromFileInfo(CPU_CORES_INFO_PATH2);
            }

            if (result == DEVICE_UNKNOWN) {
                result = getCoresFromCPUFileList();
            }
        } catch (SecurityException e) {
            Log.i(TAG, "getNumberOfCPUCores fail : SecurityException " + e);
        } catch (NullPointerException e2) {
            Log.i(TAG, "getNumberOfCPUCores fail : NullPointerException " + e2);
        }
        return result;
    }

    /**
     * Each metric adds 0, 1 or 2 points; 4 is HIGH, 3 MIDDLE and 0 to 2 LOW. For example 3 GB (1
     * point) and 2.8 GHz (2 points) sum to 3, MIDDLE; HIGH needs both metrics above their upper
     * bounds.
     */
    private Rank getRankByScore(Context context) {
        int score = 0;
        //get total memory
        float totalMemoryGB = getTotalMemoryGB(context);
        if (totalMemoryGB > totalMemoryLowToMid) {
            if (totalMemoryGB > totalMemoryMidToHigh) {
                score += 2;
            } else {
                score += 1;
            }
        }

        //get cpu freq
        float maxCPUFreqGHz = getCPUMaxFreqGHz();
        if (maxCPUFreqGHz > cpuLowToMid) {
            if (maxCPUFreqGHz > cpuMidToHigh) {
                score += 2;
            } else {
                score += 1;
            }
        }
        if (score >= 4) {
            return Rank.HIGH;
        } else if (score <= 2) {
            return Rank.LOW;
        } else {
            return Rank.MIDDLE;
        }
    }

    /**
     * Below API 16, MemTotal in kB is multiplied by 1024 to bytes and divided by 1024^3 to GB, so
     * 3809812 kB is about 3.63 GB. A missing MemTotal gives -1024 bytes and an IOException leaves
     * -1, both negative sizes that score no points.
     */
    private float getTotalMemoryGB(Context context) {
        long totalMemory = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return getTotalMemoryGBHighApi(context);
        } else {
            try (FileInputStream is = new FileInputStream(MEMORY_INFO_PATH)) {
                int value = parseFileForValue("MemTotal", is);
                totalMemory = value * 1024L;
            } catch (IOException e) {
                Log.i(TAG, "get total memory fail : " + e);
            }
        }
        return (float) (totalMemory / Math.pow(1024, 3));
    }

    @TargetApi(16)
    private float getTotalMemoryGBHighApi(Context context) {
        long totalMemory = -1;
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        actManager.getMemoryInfo(memInfo);
        // A non-positive totalMem leaves -1 bytes, a negative size that scores no memory points.
        if (memInfo.totalMem > 0) {
            totalMemory = memInfo.totalMem;
        }
        return (float) (totalMemory / Math.pow(1024, 3));
    }

    /**
     * Examines only what a single read returns, at most 1024 bytes, so a key further on is not
     * found. At each line start (offset 0 or just after a newline) bytes are compared with
     * textToMatch; on a full match the first number on the rest of that line is returned,
     * otherwise -1.
     */
    private int parseFileForValue(String textToMatch, FileInputStream is) {
        byte[] buffer = new byte[1024];
        try {
            int length = is.read(buffer);
            for (int i = 0; i < length; i++) {
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') {
                        i++;
                    }
                    for (int j = i, index = 0; j < length; j++, index++) {
                        int textIndex = j - i;
                        if (buffer[j] == textToMatch.charAt(textIndex)) {
                            if (index == textToMatch.length() - 1) {
                                return extractValue(buffer, j);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            Log.e(TAG, "parseFileForValue fail : " + e);
        }
        return -1;
    }

    /**
     * Only positive fields replace the current thresholds, so zero or negative keeps the old
     * value; the change applies to later defineRank calls on every instance.
     */
    public static void setClassifyCordon(@NonNull SubmarineClassifierCordon classifierCordon) {
        if (classifierCordon.cpuLowToMid > 0) {
            cpuLowToMid = classifierCordon.cpuLowToMid;
        }
        if (classifierCordon.cpuMidToHigh > 0) {
            cpuMidToHigh = classifierCordon.cpuMidToHigh;
        }
        if (classifierCordon.totalMemoryLowToMid > 0) {
            totalMemoryLowToMid = classifierCordon.totalMemoryLowToMid;
        }
        if (classifierCordon.totalMemoryMidToHigh > 0) {
            totalMemoryMidToHigh = classifierCordon.totalMemoryMidToHigh;
        }
        if (classifierCordon.availMemoryCordon > 0) {
            availMemoryCordon = classifierCordon.availMemoryCordon;
        }
    }

    @Override
    public Rank defineRank(@NonNull Context context) {
        //get available memory
        int availableMemoryMB = getAvailableMemoryMB(context);
        // A failed lookup returns -1, which also lands here and gives LOW.
        if (availableMemoryMB <= availMemoryCordon) {
            return Rank.LOW;
        } else {
            return getRankByScore(context);
        }
    }
}
