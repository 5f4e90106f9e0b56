/*
 * Two small readers for local files: one returns a file's full bytes, and the other returns the
 * rest of the first line that contains a given key. Both release their streams in finally blocks,
 * using closeQuietly or an inline close that ignores errors.
 */
package com.tencent.startrail.device;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * 文件操作工具类。
 * 提供读取文件与键值对的简单方法。
 */
public class FileUtils {
    /**
     * 读取文件字节内容。
     * @param file 文件路径
     */
    public static byte[] readFileBytes(final String file) throws IOException {
        // A missing or unreadable file returns an empty array instead of throwing, but I/O errors
        // during reading still propagate as IOException.
        byte[] bytes = "".getBytes();
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            boolean fileExists = new File(file).exists() && new File(file).canRead();
            if (!fileExists) {
                return bytes;
            }
            fileInputStream = new FileInputStream(file);
            // available() only sets the initial capacity. Reading continues in 4 KB chunks until
            // -1, so files larger than that estimate are still read completely.
            byteArrayOutputStream = new ByteArrayOutputStream(fileInputStream.available());
            byte[] buffer = new byte[4096];
            int n;

            while ((n = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();

            if (byteArray != null) {
                return byteArray;
            }
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(byteArrayOutputStream);
        }
        return bytes;
    }



    /**
     * 从文件中读取指定 key 的值。
     * @param filePath 文件路径
     * @param key 属性名
     */
    public static String readFileProperty(String filePath, String key) {
        // Returns the first line containing key, with key removed and the rest trimmed; no match
        // or any error gives an empty string. For example, key "Tgid:" and line "Tgid:\t1234" give
        // "1234". Since key is passed to replaceAll as a regex, regex metacharacters in it act as
        // patterns.
        String targetProperty = "", val = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            while ((targetProperty = reader.readLine()) != null) {
                if (targetProperty.contains(key)) {
                    val = targetProperty.replaceAll(key + "", "").trim(); // 去掉key值后，获取其值
                    return val;
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }

        }

        return val;
    }

    /**
     * 安静地关闭流/句柄。
     */
    public static void closeQuietly(Closeable i) {
        // A null argument is ignored, and errors from close are swallowed.
        if (i != null) {
            try {
                i.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
