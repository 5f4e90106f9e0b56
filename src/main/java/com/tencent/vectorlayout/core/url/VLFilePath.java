/*
 * Holds a path as an unmodifiable list of segments and renders it joined by "/". convertRelative
 * forms a new path by dropping trailing segments and appending another path's segments. toString
 * builds its text lazily and caches it in mString.
 */
package com.tencent.vectorlayout.core.url;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VLFilePath {

    private final List<String> mArrayPath;

    private String mString;

    public VLFilePath(List<String> arrayPath) {
        mArrayPath = Collections.unmodifiableList(arrayPath);
    }

    public VLFilePath convertRelative(int level, VLFilePath targetPath) {
        // Example: [a, b, c] with level 1 and target [d] gives [a, b, d]. A level larger than the
        // size clamps to 0, so only the target segments remain.
        int temp = mArrayPath.size() - level;
        if (temp < 0) {
            temp = 0;
        }
        // The sublist is copied because mArrayPath cannot be modified and subList is only a view.
        List<String> tempLessPath = new ArrayList<>(mArrayPath.subList(0, temp));
        tempLessPath.addAll(targetPath.mArrayPath);
        return new VLFilePath(tempLessPath);
    }

    @Override
    public String toString() {
        if (mString == null) {
            // Segments are joined with no leading or trailing slash, and an empty list gives "".
            StringBuilder stringBuilder = new StringBuilder(260);
            int len = mArrayPath.size();
            for (int i = 0; i < len; i++) {
                String path = mArrayPath.get(i);
                stringBuilder.append(path);
                if (i < len - 1) {
                    stringBuilder.append("/");
                }
            }
            mString = stringBuilder.toString();
        }
        return mString;
    }

}
