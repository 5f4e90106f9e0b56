/*
 * Keeps per-key lists of FPS, memory and CPU samples in three static maps, and averages a list of
 * FPS samples into one record. Save methods append a non-null sample to the list for its key,
 * creating that list on first use. The getters hand back that same stored list, or null if nothing
 * was saved under the key. recycle returns each element to its type's pool and empties the lists,
 * which stay in the maps, so later saves for the key append to the same list. The release methods
 * drop every key without recycling its elements.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBCpuCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsSkippedFrameData;
import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBMemoryCollectData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于保存、获取或释放数据采集数据用的
 */
public class VBCollectDataPack {

    //FPS采集保存
    private final static Map<String, List<VBFpsCollectData>> FPS_COLLECT_DATA_MAP = new HashMap<>();
    //内存采集保存
    private final static Map<String, List<VBMemoryCollectData>> MEMORY_COLLECT_DATA_MAP = new HashMap<>();
    //Cpu采集保存
    private final static Map<String, List<VBCpuCollectData>> CPU_COLLECT_DATA_MAP = new HashMap<>();

    /**
     * 获取fps采集影响的平均值
     * @param fpsCollectDataList 数据来源
     * @return VBFpsCollectData 平均值，可能为null
     */
    @Nullable
    public static VBFpsCollectData getAvgFpsData(@Nullable List<VBFpsCollectData> fpsCollectDataList) {
        // Null or empty input returns null before anything is summed, which also keeps sumSize
        // from being zero in the divisions below.
        if (fpsCollectDataList == null || fpsCollectDataList.isEmpty()) return null;
        VBFpsFrameData fpsFrameData;
        VBFpsSkippedFrameData levelOneData;
        VBFpsSkippedFrameData levelTwoData;
        VBFpsSkippedFrameData smoothRateData;
        // Every output field is a plain mean over this count: each field is summed across all
        // entries and divided by it once, after the loop.
        int sumSize = fpsCollectDataList.size();
        double maxFps = Integer.MIN_VALUE;
        double minFps = Integer.MAX_VALUE;

        float frameCount = 0f;
        // Time totals are long, so their averages below are integer divisions that drop the
        // remainder: frame times 17 and 16 over two entries give 33 / 2 = 16, not 16.5. The float
        // counts and double rates keep their fractions.
        long frameTime = 0;
        long skippedFrameTime = 0;
        double avgFps = 0;
        double avgSkippedFps = 0;

        long levelOneTime = 0;
        float levelOneCount = 0f;
        double levelOneFps = 0;

        long levelTwoTime = 0;
        float levelTwoCount = 0f;
        double levelTwoFps = 0;

        long smoothRateTime = 0;
        double smoothRateFps = 0;
        float smoothRateCount = 0f;
        // Each entry must be non-null, and so must its frame, level-one, level-two and smooth
        // sub-records; otherwise the loop throws NullPointerException.
        for (VBFpsCollectData collectData : fpsCollectDataList) {
            fpsFrameData = collectData.getFpsFrameData();
            double fps = fpsFrameData.getAvgFrameRate();
            //计算平均值
            frameCount += fpsFrameData.getFrameCount();
            // This sums each entry's own average rate, so the result is a mean of means that
            // ignores frame counts: 60 fps over 10 frames and 30 fps over 100 frames average to
            // 45.
            avgFps += fps;
            maxFps = Math.max(fps, maxFps);
            minFps = Math.min(fps, minFps);
            frameTime += fpsFrameData.getFrameTime();
            skippedFrameTime += fpsFrameData.getSkippedFrameTime();
            avgSkippedFps += fpsFrameData.getAvgSkippedFrameRate();

            //计算一级卡顿
            levelOneData = collectData.getSkippedFrameDataLevelOne();
            levelOneCount += levelOneData.getSkippedFrameCount();
            levelOneTime += levelOneData.getSkippedFrameTime();
            levelOneFps += levelOneData.getAvgSkippedFrameRate();

            //计算二级卡顿
            levelTwoData = collectData.getSkippedFrameDataLevelTwo();
            levelTwoCount += levelTwoData.getSkippedFrameCount();
            levelTwoTime += levelTwoData.getSkippedFrameTime();
            levelTwoFps += levelTwoData.getAvgSkippedFrameRate();

            //计算流畅度
            smoothRateData = collectData.getSmoothFrameData();
            // The smooth-frame record is read through the same skipped-frame getters as the two
            // stall levels and is averaged the same way.
            smoothRateCount += smoothRateData.getSkippedFrameCount();
            smoothRateFps += smoothRateData.getAvgSkippedFrameRate();
            smoothRateTime += smoothRateData.getSkippedFrameTime();
        }
        //计算fps
        fpsFrameData = VBFpsFrameData.obtain(frameTime/sumSize,
                skippedFrameTime/sumSize, frameCount/sumSize,
                avgFps/sumSize, avgSkippedFps/sumSize);
        //计算一级卡顿
        levelOneData = VBFpsSkippedFrameData.obtain(levelOneTime/sumSize,
                levelOneCount/sumSize, levelOneFps/sumSize);

        //计算二级卡顿
        levelTwoData = VBFpsSkippedFrameData.obtain(levelTwoTime/sumSize,
                levelTwoCount/sumSize, levelTwoFps/sumSize);

        //计算流畅度
        smoothRateData = VBFpsSkippedFrameData.obtain(smoothRateTime/sumSize,
                smoothRateCount/sumSize, smoothRateFps/sumSize);

        // The averaged record is stamped with the current wall-clock time, not with the time of
        // any input entry.
        return VBFpsCollectData.obtain(System.currentTimeMillis(), fpsFrameData, levelOneData, levelTwoData, smoothRateData);
    }

    /**
     * 获取Cpu采集数据
     * @param dataKey 数据key
     * @return List<VBCpuCollectData>
     */
    public static List<VBCpuCollectData> getCpuCollectDataList(@NonNull String dataKey) {
        // Returns the stored list itself, not a copy, or null when no CPU sample was saved under
        // this key since the last release. Changes the caller makes, such as the clear in recycle,
        // show up in later reads.
        return CPU_COLLECT_DATA_MAP.get(dataKey);
    }

    /**
     * 获取fps采集数据
     * @param dataKey 数据key
     * @return List<VBFpsCollectData>
     */
    public static List<VBFpsCollectData> getFpsCollectDataList(@NonNull String dataKey) {
        // Same contract as the CPU getter: the live stored list, or null.
        return FPS_COLLECT_DATA_MAP.get(dataKey);
    }

    /**
     * 获取内存采集数据
     * @param dataKey 数据key
     * @return List<VBMemoryCollectData>
     */
    public static List<VBMemoryCollectData> getMemoryCollectDataList(@NonNull String dataKey) {
        // Same contract as the CPU getter: the live stored list, or null.
        return MEMORY_COLLECT_DATA_MAP.get(dataKey);
    }

    /**
     * 回收采集数据到对象池
     * @param fpsCollectDataList fps采集数据
     * @param memoryCollectDataList 内存采集数据
     * @param cpuCollectDataList Cpu采集数据
     */
    public static void recycle(@Nullable List<VBFpsCollectData> fpsCollectDataList,
                               @Nullable List<VBMemoryCollectData> memoryCollectDataList,
                               @Nullable List<VBCpuCollectData> cpuCollectDataList) {
        // Each list may be null on its own and is then skipped. A non-null list has every element
        // returned to its pool and is then cleared, so no holder of those elements may use them
        // afterwards.
        if (fpsCollectDataList != null) {
            for (VBFpsCollectData collectData : fpsCollectDataList) {
                VBFpsCollectData.recycle(collectData);
            }
            // Clearing rather than removing leaves an emptied list in its map when it came from a
            // getter, so the next save for that key appends to it.
            fpsCollectDataList.clear();
        }
        if (memoryCollectDataList != null) {
            for (VBMemoryCollectData collectData : memoryCollectDataList) {
                VBMemoryCollectData.recycle(collectData);
            }
            memoryCollectDataList.clear();
        }
        if (cpuCollectDataList != null) {
            for (VBCpuCollectData cpuCollectData : cpuCollectDataList) {
                VBCpuCollectData.recycle(cpuCollectData);
            }
            cpuCollectDataList.clear();
        }
    }

    /**
     * 释放Cpu数据
     */
    public static void releaseCpuCollectData() {
        // Drops every key and list without recycling the elements; call recycle first if the
        // pooled objects should go back to their pool.
        CPU_COLLECT_DATA_MAP.clear();
    }


    /**
     * 释放Fps数据
     */
    public static void releaseFpsCollectData() {
        FPS_COLLECT_DATA_MAP.clear();
    }


    /**
     * 释放内存数据
     */
    public static void releaseMemoryCollectData() {
        MEMORY_COLLECT_DATA_MAP.clear();
    }


    /**
     * 保存Cpu采集数据
     * @param dataKey 数据key
     * @param cpuCollectData 需要保存的Cpu采集数据
     */
    public static void saveCpuCollectData(@NonNull String dataKey,
                                          @Nullable VBCpuCollectData cpuCollectData) {
        // Null samples are ignored, so no list is created for a key until a real sample arrives.
        if (cpuCollectData == null) return;
        List<VBCpuCollectData> cpuCollectDataList = CPU_COLLECT_DATA_MAP.get(dataKey);
        if (cpuCollectDataList == null) {
            cpuCollectDataList = new ArrayList<>();
            CPU_COLLECT_DATA_MAP.put(dataKey, cpuCollectDataList);
        }
        cpuCollectDataList.add(cpuCollectData);
    }

    /**
     * 保存fps采集数据
     * @param dataKey 数据key
     * @param fpsCollectData 需要保存的Fps采集数据
     */
    public static void saveFpsCollectData(@NonNull String dataKey,
                                          @Nullable VBFpsCollectData fpsCollectData) {
        if (fpsCollectData == null) return;
        List<VBFpsCollectData> fpsCollectDataList = FPS_COLLECT_DATA_MAP.get(dataKey);
        if (fpsCollectDataList == null) {
            // FPS lists start with room for 60 entries; the memory and CPU lists use ArrayList's
            // default capacity.
            fpsCollectDataList = new ArrayList<>(60);
            FPS_COLLECT_DATA_MAP.put(dataKey, fpsCollectDataList);
        }
        fpsCollectDataList.add(fpsCollectData);
    }

    /**
     * 保存内存采集数据
     * @param dataKey 数据key
     * @param memoryCollectData 需要保存的采集数据
     */
    public static void saveMemoryCollectData(@NonNull String dataKey,
                                             @Nullable VBMemoryCollectData memoryCollectData) {
        if (memoryCollectData == null) return;
        List<VBMemoryCollectData> memoryCollectDataList = MEMORY_COLLECT_DATA_MAP.get(dataKey);
        if (memoryCollectDataList == null) {
            memoryCollectDataList = new ArrayList<>();
            MEMORY_COLLECT_DATA_MAP.put(dataKey, memoryCollectDataList);
        }
        memoryCollectDataList.add(memoryCollectData);
    }
}
