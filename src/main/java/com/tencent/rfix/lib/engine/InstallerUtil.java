/*
 * Chooses which directory prefix inside a patch zip to read, switching to an arm64-suffixed
 * variant when the device is arm64 and the zip has one.
 */
package com.tencent.rfix.lib.engine;

import android.os.Build;

import com.tencent.rfix.loader.log.RFixLog;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InstallerUtil {

    private static final String TAG = "RFix.InstallerUtil";

    public static String getDirName(ZipFile zipFile, String path) {
        // Lower-cased so the arm64 check below ignores case.
        String cpuAbi = Build.CPU_ABI.toLowerCase();
        //判断CPU类型
        RFixLog.i(TAG, "CPU_ABI = " + cpuAbi);
        String dirName = path;
        // Example: on an arm64 device with path "lib", an entry starting "lib-arm64/" makes the
        // result "lib-arm64"; on other devices, or with no such entry, "lib" is returned
        // unchanged.
        if (cpuAbi.contains("arm64")) {
            // The trailing separator means an entry such as "lib-arm64x/a.so" does not match.
            String check = path + "-arm64" + File.separator;
            Enumeration entries = zipFile.entries();
            //判断zip中是否含有arm64目录
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                if (zipEntry.getName().startsWith(check)) {
                    dirName += "-arm64";
                    break;
                }
            }
        }
        RFixLog.i(TAG, "select dir = " + dirName);
        return dirName;
    }

}
