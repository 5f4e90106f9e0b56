/*
 * Summarizes the process's virtual memory mappings from /proc/<pid>/maps for 32-bit processes
 * whose address space is nearly full or whose crash stack shows a failed thread creation.
 * readVmaInfo parses each line with parseVmaInfo, merges mappings under a name from resolveName,
 * and tracks the total size and the largest gap between neighbouring mappings. collectMapsInfo
 * sorts those groups by size, folds them into coarse types through buildTypedVmaList and
 * resolveMapContentType, and emits a typed summary as an extra plus the per-name list as byte
 * data. The three static match tables are filled once in the static block and only read after
 * that.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.MemoryUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps 相关信息收集
 * 当前采集方式：VMA 分类
 */
class MapsInfoCollector extends AbsCrashInfoCollector {

    public static final String MAP_TYPE_SO = "so";
    public static final String MAP_TYPE_DALVIK = "dalvik";
    public static final String MAP_TYPE_ASHMEM = "Ashmem";
    public static final String MAP_TYPE_ALLOC = "malloc";
    public static final String MAP_TYPE_APK = "apk";
    public static final String MAP_TYPE_KV = "kv";
    public static final String MAP_TYPE_GPU = "gpu";
    public static final String MAP_TYPE_THREAD = "thread";

    // 字体
    public static final String MAP_TYPE_FONT = "font";
    // java 相关（art/dex/jar/vdex/odex ...）不包含 dalvik
    public static final String MAP_TYPE_JAVA = "java";

    public static final String MAP_TYPE_OTHERS = "others";

    // 数据结构
    public class VmaInfo {
        public String name;
        public long startAddress;
        public long endAddress;
        public int count;
        public long size;
    }

    // 名称到类型的匹配表
    private static Map<String, String> contentTypeContainsMap = new HashMap<>();
    private static Map<String, String> contentTypePrefixMap = new HashMap<>();
    private static Map<String, String> contentTypeSuffixMap = new HashMap<>();

    static {
        contentTypeContainsMap.put("[anon:libc_malloc]", MAP_TYPE_ALLOC);
        contentTypeContainsMap.put("/mmkv/", MAP_TYPE_KV);
        contentTypeContainsMap.put("[stack]", MAP_TYPE_THREAD);
        contentTypeContainsMap.put("[anon:thread signal stack]", MAP_TYPE_THREAD);
        contentTypeContainsMap.put("stack_and_tls", MAP_TYPE_THREAD);

        contentTypeContainsMap.put(".vdex", MAP_TYPE_JAVA);
        contentTypeContainsMap.put(".odex", MAP_TYPE_JAVA);
        contentTypeContainsMap.put(".dex", MAP_TYPE_JAVA);
        contentTypeContainsMap.put(".jar", MAP_TYPE_JAVA);
        contentTypeContainsMap.put(".art", MAP_TYPE_JAVA);
        contentTypeContainsMap.put(":jit-cache", MAP_TYPE_JAVA);
        contentTypeContainsMap.put(":jit-zygote-cache", MAP_TYPE_JAVA);
        contentTypeContainsMap.put(".oat", MAP_TYPE_JAVA);

        contentTypePrefixMap.put("/dev/ashmem/", MAP_TYPE_ASHMEM);
        contentTypePrefixMap.put("/dev/kgsl-", MAP_TYPE_GPU);

        contentTypeSuffixMap.put(".ttf", MAP_TYPE_FONT);
        contentTypeSuffixMap.put(".ttc", MAP_TYPE_FONT);
        contentTypeSuffixMap.put(".otf", MAP_TYPE_FONT);
        contentTypeSuffixMap.put(".apk", MAP_TYPE_APK);
        contentTypeSuffixMap.put(".so", MAP_TYPE_SO);
    }

    /**
     * 4 GiB, the whole 32-bit address space, used as the denominator of the VSS ratio.
     */
    private static final long MAX_VSS_FOR_32_BIT_PROCESS = 4294967296L; // byte

    public MapsInfoCollector() {}

    @Override
    public CrashCollectInfo collect(CrashMetaInfo crashMetaInfo, CrashInfoCollectRequest request) {
        if (!needCollectMapsInfo(request)) {
            return null;
        }

        String packageName = request.context.getPackageName();
        return collectMapsInfo(packageName);
    }

    public CrashCollectInfo collectMapsInfo(final String packageName) {
        Object[] data = readVmaInfo(packageName);

        List<VmaInfo> vmaInfoList = new ArrayList<>();
        // The indexes follow the array built at the end of readVmaInfo: 0 is the largest gap, 1
        // the total size, and 2 the name-to-info map.
        Map<String, VmaInfo> vmaMap = (Map<String, VmaInfo>) data[2];
        vmaInfoList.addAll(vmaMap.values());

        // Largest groups come first, both in the detail list and as input to the typed summary.
        Collections.sort(vmaInfoList, (o1, o2) -> Long.compare(o2.size, o1.size));

        List<VmaInfo> typedVmaInfoList = buildTypedVmaList(vmaInfoList);
        StringBuilder builder = new StringBuilder("VMA Summary:");
        builder.append("\nTotal size: ");
        builder.append(MemoryUtils.getReadableSizeString((long) data[1]));
        builder.append("\nMax Continues size: ");
        builder.append(MemoryUtils.getReadableSizeString((long) data[0]));
        for (VmaInfo info : typedVmaInfoList) {
            builder.append("\n");
            builder.append(info.name);
            builder.append(", count: ");
            builder.append(info.count);
            builder.append(", size: ");
            builder.append(MemoryUtils.getReadableSizeString(info.size));
        }

        CrashCollectInfo collectInfo = new CrashCollectInfo();
        collectInfo.putExtra("VmaSummary", builder.toString());

        StringBuilder detailBuilder = new StringBuilder();

        for (VmaInfo info: vmaInfoList) {
            detailBuilder.append("\n");
            detailBuilder.append(info.name);
            detailBuilder.append(", count: ");
            detailBuilder.append(info.count);
            detailBuilder.append(", size: ");
            detailBuilder.append(MemoryUtils.getReadableSizeString(info.size));
        }
        // The per-name detail is stored as raw bytes in the platform default charset rather than
        // as an extra.
        collectInfo.putByteData("VmaDetail", detailBuilder.toString().getBytes());

        return collectInfo;
    }

    private List<VmaInfo> buildTypedVmaList(List<VmaInfo> vmaInfoList) {
        Map<String, VmaInfo> vmaMap = new HashMap<>();
        for (VmaInfo vmaInfo : vmaInfoList) {
            // resolveName already split thread mappings into thread_tls and thread_stack; both
            // fold back into one thread type here, and all other names go through the match
            // tables.
            String type = (MAP_TYPE_THREAD + "_tls").equals(vmaInfo.name)
                    || (MAP_TYPE_THREAD + "_stack").equals(vmaInfo.name)
                    ? MAP_TYPE_THREAD : resolveMapContentType(vmaInfo.name);
            VmaInfo info = vmaMap.get(type);
            if (info == null) {
                info = new VmaInfo();
                info.name = type;
                vmaMap.put(type, info);
            }

            info.count += vmaInfo.count;
            info.size += vmaInfo.size;
        }

        List<VmaInfo> typedVmaInfoList = new ArrayList<>();
        for (VmaInfo info : vmaMap.values()) {
            typedVmaInfoList.add(info);
        }
        Collections.sort(typedVmaInfoList, (o1, o2) -> Long.compare(o2.size, o1.size));
        return typedVmaInfoList;
    }

    @VisibleForTesting
    public boolean isThreadMaps(String name) {
        for (Map.Entry<String, String> entry : contentTypeContainsMap.entrySet()) {
            // Only keys whose type is thread count here: [stack], [anon:thread signal stack] and
            // stack_and_tls.
            if (name.contains(entry.getKey()) && MAP_TYPE_THREAD.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @VisibleForTesting
    public boolean needCollectMapsInfo(CrashInfoCollectRequest request) {
        // 如果是 64 位，就不存在虚拟地址不足用完的情况
        if (DeviceUtils.isProcess64Bit()) {
            return false;
        }

        // 如果 vss 占比超过了请求中定义的阈值
        long[] vss = MemoryUtils.getVss(android.os.Process.myPid());
        // Example: a first VSS value of 3.6 GiB gives 0.9, which triggers collection when
        // vssCellingRatio is 0.85.
        float memoryCellingRatio = (float) vss[0] / MAX_VSS_FOR_32_BIT_PROCESS;
        if (memoryCellingRatio > request.vssCellingRatio) {
            return true;
        }

        // 线程创建失败
        if (StatisticUtils.isThreadCreateFailed(request.stack)) {
            return true;
        }
        return false;
    }

    // /proc/pid/maps
    private Object[] readVmaInfo(String packageName) {
        long totalSize = 0;
        BufferedReader reader = null;
        long maxContinuesSize = 0;
        VmaInfo lastVmaInfo = null;

        Map<String, VmaInfo> vmaMap = new HashMap<>();

        // Any exception ends the loop silently, and whatever was gathered up to that point is
        // still returned, so the summary may cover only part of the file.
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/maps")));

            String line;
            // 遍历整个文件
            while ((line = reader.readLine()) != null) {
                VmaInfo vmaInfo = parseVmaInfo(line);
                if (vmaInfo == null) {
                    continue;
                }

                // The gap is the distance from the previous parsed mapping's end to this one's
                // start, which relies on the file listing mappings in ascending address order; the
                // largest gap is reported as Max Continues size.
                if (lastVmaInfo != null
                        && vmaInfo.startAddress - lastVmaInfo.endAddress > maxContinuesSize) {
                    maxContinuesSize = vmaInfo.startAddress - lastVmaInfo.endAddress;
                }

                // Mappings with the same resolved name are merged into a fresh aggregate entry,
                // not into the parsed object.
                String name = resolveName(vmaInfo.name, packageName, vmaInfo.size);
                VmaInfo info = vmaMap.get(name);
                if (info == null) {
                    info = new VmaInfo();
                    vmaMap.put(name, info);
                }
                info.size += vmaInfo.size;
                info.count++;
                info.name = name;

                lastVmaInfo = vmaInfo;
                totalSize += vmaInfo.size;
            }
        } catch (Exception e) {
            // NO-OP
        } finally {
            IOUtils.closeQuietly(reader);
        }

        // The longs are boxed here and unboxed by the casts in collectMapsInfo, so element order
        // and types must stay in step with that method.
        return new Object[] { maxContinuesSize, totalSize, vmaMap };
    }


    // address             perms    offset    dev     inode    pathname
    // 7cad112000-7cad11e000 rw-p 00000000 07:12 0     /dev/kgsl-3d0
    // 7cad11e000-7cadfa3000  --p 000fc000  b3:21 622234 /apex/com.android.runtime/lib64/libart.so
    @VisibleForTesting
    public VmaInfo parseVmaInfo(String line) {
        // Lines of 38 characters or fewer cannot hold a name column and are skipped.
        if (line.length() <= 38) {
            return null;
        }

        // The name search starts at column 38 and stops at the first non-space character that
        // follows a space; if there is none, offset ends at the line length, the name is empty,
        // and resolveName turns it into unknown.
        int offset = 38;
        boolean startWhiteSpace = false;
        for (; offset < line.length(); offset++) {
            if (line.charAt(offset) == ' ') {
                startWhiteSpace = true;
                continue;
            }

            if (startWhiteSpace && line.charAt(offset) != ' ') {
                break;
            }
        }

        try {
            VmaInfo mapInfo = new VmaInfo();
            // Only the 8 hex digits on each side of the dash are read; e.g. 12c00000-12d00000
            // gives start 0x12c00000, end 0x12d00000 and size 0x100000, which is 1 MiB.
            mapInfo.startAddress = Long.parseLong(line.substring(0, 8), 16);
            mapInfo.endAddress = Long.parseLong(line.substring(9, 17), 16);

            mapInfo.name = line.substring(offset);
            mapInfo.count = 1;
            mapInfo.size = mapInfo.endAddress - mapInfo.startAddress;
            return mapInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @VisibleForTesting
    public String resolveMapContentType(String name) {
        // Tables are tried in this order: contains, then prefix, then suffix, then the dalvik
        // test; the first hit returns.
        for (Map.Entry<String, String> entry : contentTypeContainsMap.entrySet()) {
            if (name.contains(entry.getKey())) {
                return entry.getValue();
            }
        }

        for (Map.Entry<String, String> entry : contentTypePrefixMap.entrySet()) {
            if (name.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }

        for (Map.Entry<String, String> entry : contentTypeSuffixMap.entrySet()) {
            if (name.endsWith(entry.getKey())) {
                return entry.getValue();
            }
        }

        // Example: [anon:dalvik-main space] matches none of the tables above and lands here as
        // dalvik.
        if (name.contains(MAP_TYPE_DALVIK) && !name.contains(".dex")) {
            return MAP_TYPE_DALVIK;
        }
        return MAP_TYPE_OTHERS;
    }

    public String resolveName(String name, String packageName, long size) {
        if (TextUtils.isEmpty(name)) {
            return "unknown";
        }

        // 线程栈
        if (isThreadMaps(name)) {
            // Thread mappings under 50 * 1024 = 51200 bytes count as TLS and larger ones as
            // stacks; e.g. a 16 KiB mapping becomes thread_tls and a 1 MiB one thread_stack.
            if (size < 50 * 1024) {
                return MAP_TYPE_THREAD + "_tls";
            }
            return MAP_TYPE_THREAD + "_stack";
        }

        // All other names are shortened relative to the package name, so this short form is the
        // merge key used in readVmaInfo.
        return StatisticUtils.convertPath2ShortPath(name, packageName);
    }
}
