package com.tencent.qqlive.ad.util;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;

/**
 * Cached protocol objects on disk: written and read as JCE bytes (see JceFileUtils).
 */
public class ObjectFileUtils {

    public static boolean writeObject(JceStruct object, String path) {
        return JceFileUtils.writeToFile(object, path);
    }

    public static boolean readObject(JceStruct object, String path) {
        return JceFileUtils.readFromFile(object, path);
    }

    public static boolean fileExists(String path) {
        return path != null && QADFileUtil.isFileExist(path);
    }
}
