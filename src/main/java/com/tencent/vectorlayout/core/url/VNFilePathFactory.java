/*
 * Splits slash-separated strings into segment lists and builds VLFilePath objects, either as
 * absolute paths or resolved against a current path. In getFilePath, a leading "/" ignores the
 * current path. A leading "./" or a bare name replaces the last segment of the current path. Each
 * additional leading ".." removes one more segment, through convertRelative's level.
 */
package com.tencent.vectorlayout.core.url;

import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VNFilePathFactory {
    public static VLFilePath getAbsoluteFilePath(String urlStr) {
        // String.split drops trailing empty strings, so "/a/b/" gives ["", "a", "b"]. A bare "/"
        // gives an empty array, and get(0) then throws IndexOutOfBoundsException.
        String[] tempArray = urlStr.split("/");
        ArrayList<String> arrayPath = new ArrayList<String>(Arrays.asList(tempArray));
        // An absolute string splits with an empty first segment; "a/b" has first segment "a" and
        // is rejected.
        if (!Utils.isEmpty(arrayPath.get(0))) {
            throw new IllegalArgumentException("url is not absolute");
        }
        return new VLFilePath(getSubListPath(arrayPath, 1));
    }

    public static VLFilePath getFilePath(String urlStr, VLFilePath currentFilePath) {
        String[] tempArray = urlStr.split("/");
        ArrayList<String> arrayPath = new ArrayList<String>(Arrays.asList(tempArray));
        VLFilePath filePath;
        String firstPart = arrayPath.get(0);
        if (Utils.isEmpty(firstPart)) {//urlStr起始为 / 路径
            // Reassigning the parameter affects only this method's local copy.
            currentFilePath = new VLFilePath(getSubListPath(arrayPath, 1));
            filePath = currentFilePath;
        } else {
            int relativeLevel = 1;
            if (".".equals(firstPart)) {
                filePath = new VLFilePath(getSubListPath(arrayPath, 1));
            } else if ("..".equals(firstPart)) {
                int i = 0;
                // "../../x.png" stops with i = 2 and level 3, dropping the file name plus two
                // directories. A ".." after other segments, as in "a/../b", is kept literally.
                while (i < arrayPath.size() && "..".equals(arrayPath.get(i))) {
                    relativeLevel++;
                    i++;
                }
                filePath = new VLFilePath(getSubListPath(arrayPath, i));
            } else {
                filePath = new VLFilePath(getSubListPath(arrayPath, 0));
            }
            currentFilePath = currentFilePath.convertRelative(relativeLevel, filePath);
        }
        return currentFilePath;
    }

    /**
     * 获取subList
     *
     * @param arrayPath 原list
     * @param start     从列表获取字串的开始位置
     */
    private static List<String> getSubListPath(ArrayList<String> arrayPath, int start) {
        // Returns a view backed by arrayPath, not a copy.
        return arrayPath.subList(start, arrayPath.size());
    }
}
